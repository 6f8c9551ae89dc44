/*
 * Binds the fifteen child views of fragment_user, under a FrameLayout root, into public final
 * fields: mostly TextViews, plus LinearLayouts, a nested FrameLayout, a plain View and a
 * RoundedImageView. Instances come only from bind, reached directly or through inflate, which
 * creates the layout first. bind tries the ids one by one in declaration order and stops at the
 * first absent view, so a partly filled binding is never returned; the caller gets a
 * NullPointerException with that view's resource name instead. getRoot hands back the FrameLayout
 * for the caller to place.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View msgUnreadView;

  @NonNull
  public final TextView userCommendTv;

  @NonNull
  public final LinearLayout userFeedbackLayout;

  @NonNull
  public final RoundedImageView userHeaderIv;

  @NonNull
  public final LinearLayout userIntroLayout;

  @NonNull
  public final TextView userIntroTv;

  @NonNull
  public final TextView userLogoutTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final FrameLayout userPayLayout;

  @NonNull
  public final TextView userRecommendTv;

  @NonNull
  public final TextView userSettingTv;

  @NonNull
  public final TextView userTaskTv;

  @NonNull
  public final TextView vipEntryIntroTv;

  @NonNull
  public final TextView vipEntryPayTv;

  @NonNull
  public final TextView vipEntryTitleTv;

  /**
   * Takes sixteen arguments in the same order as the fields, and bind is its only caller. Many of
   * them are TextViews, so a swapped pair would still compile; keep this order in step with the
   * call in bind.
   */
  private FragmentUserBinding(@NonNull FrameLayout rootView, @NonNull View msgUnreadView,
      @NonNull TextView userCommendTv, @NonNull LinearLayout userFeedbackLayout,
      @NonNull RoundedImageView userHeaderIv, @NonNull LinearLayout userIntroLayout,
      @NonNull TextView userIntroTv, @NonNull TextView userLogoutTv, @NonNull TextView userNameTv,
      @NonNull FrameLayout userPayLayout, @NonNull TextView userRecommendTv,
      @NonNull TextView userSettingTv, @NonNull TextView userTaskTv, @NonNull TextView vipEntryIntroTv,
      @NonNull TextView vipEntryPayTv, @NonNull TextView vipEntryTitleTv) {
    // Assignments only; there is no null check here because bind has already rejected nulls.
    this.rootView = rootView;
    this.msgUnreadView = msgUnreadView;
    this.userCommendTv = userCommendTv;
    this.userFeedbackLayout = userFeedbackLayout;
    this.userHeaderIv = userHeaderIv;
    this.userIntroLayout = userIntroLayout;
    this.userIntroTv = userIntroTv;
    this.userLogoutTv = userLogoutTv;
    this.userNameTv = userNameTv;
    this.userPayLayout = userPayLayout;
    this.userRecommendTv = userRecommendTv;
    this.userSettingTv = userSettingTv;
    this.userTaskTv = userTaskTv;
    this.vipEntryIntroTv = vipEntryIntroTv;
    this.vipEntryPayTv = vipEntryPayTv;
    this.vipEntryTitleTv = vipEntryTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root has no layout params from a container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the value returned is the layout root; with true, LayoutInflater would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first lookup sets id before searching; if msg_unread_view is missing, none of the
      // other fourteen are searched and the message names msg_unread_view.
      id = R.id.msg_unread_view;
      View msgUnreadView = ViewBindings.findChildViewById(rootView, id);
      if (msgUnreadView == null) {
        break missingId;
      }

      id = R.id.user_commend_tv;
      TextView userCommendTv = ViewBindings.findChildViewById(rootView, id);
      if (userCommendTv == null) {
        break missingId;
      }

      id = R.id.user_feedback_layout;
      LinearLayout userFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.user_header_iv;
      RoundedImageView userHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderIv == null) {
        break missingId;
      }

      id = R.id.user_intro_layout;
      LinearLayout userIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIntroLayout == null) {
        break missingId;
      }

      id = R.id.user_intro_tv;
      TextView userIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (userIntroTv == null) {
        break missingId;
      }

      id = R.id.user_logout_tv;
      TextView userLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (userLogoutTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_pay_layout;
      FrameLayout userPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPayLayout == null) {
        break missingId;
      }

      id = R.id.user_recommend_tv;
      TextView userRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (userRecommendTv == null) {
        break missingId;
      }

      id = R.id.user_setting_tv;
      TextView userSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (userSettingTv == null) {
        break missingId;
      }

      id = R.id.user_task_tv;
      TextView userTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (userTaskTv == null) {
        break missingId;
      }

      id = R.id.vip_entry_intro_tv;
      TextView vipEntryIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryIntroTv == null) {
        break missingId;
      }

      id = R.id.vip_entry_pay_tv;
      TextView vipEntryPayTv = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryPayTv == null) {
        break missingId;
      }

      // This is the last lookup, so reaching it means the other fourteen views were all found.
      id = R.id.vip_entry_title_tv;
      TextView vipEntryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryTitleTv == null) {
        break missingId;
      }

      // Reachable only when all fifteen lookups returned non-null; the cast requires the layout
      // root to be a FrameLayout.
      return new FragmentUserBinding((FrameLayout) rootView, msgUnreadView, userCommendTv,
          userFeedbackLayout, userHeaderIv, userIntroLayout, userIntroTv, userLogoutTv, userNameTv,
          userPayLayout, userRecommendTv, userSettingTv, userTaskTv, vipEntryIntroTv, vipEntryPayTv,
          vipEntryTitleTv);
    }
    // getResourceName maps the id of the first missing view to a package:id/name string; if
    // vip_entry_title_tv alone were absent, the message would end in id/vip_entry_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
