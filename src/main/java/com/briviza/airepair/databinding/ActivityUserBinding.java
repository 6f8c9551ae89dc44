/*
 * Wraps the activity_user layout in typed, final references for its back icon, rounded header
 * image, intro block, pay block and a set of text rows. A caller gets an instance either from
 * inflate, which inflates the layout and passes its root on, or directly from bind. bind searches
 * the view tree for fifteen required IDs, one after another, and stops at the first one it cannot
 * find. Only when all fifteen are present does bind call the private constructor with the
 * FrameLayout root, so a returned binding never holds a null field. A missing view ends in a
 * NullPointerException that names the missing resource instead of returning a partial binding.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView userCommendTv;

  @NonNull
  public final TextView userFeedbackTv;

  @NonNull
  public final RoundedImageView userHeaderIv;

  @NonNull
  public final LinearLayout userIntroLayout;

  @NonNull
  public final TextView userIntroTv;

  @NonNull
  public final TextView userLogoutTv;

  @NonNull
  public final TextView userMessageTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final FrameLayout userPayLayout;

  @NonNull
  public final TextView userRecommendTv;

  @NonNull
  public final TextView userSettingTv;

  @NonNull
  public final TextView userTicketLabelTv;

  @NonNull
  public final TextView userTicketNumTv;

  @NonNull
  public final TextView userTicketPayTv;

  /**
   * Private, so only bind creates instances. Most parameters share the TextView type, so swapping
   * two arguments would still compile; the argument order in bind must match this parameter order
   * exactly.
   */
  private ActivityUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView userCommendTv, @NonNull TextView userFeedbackTv,
      @NonNull RoundedImageView userHeaderIv, @NonNull LinearLayout userIntroLayout,
      @NonNull TextView userIntroTv, @NonNull TextView userLogoutTv, @NonNull TextView userMessageTv,
      @NonNull TextView userNameTv, @NonNull FrameLayout userPayLayout,
      @NonNull TextView userRecommendTv, @NonNull TextView userSettingTv,
      @NonNull TextView userTicketLabelTv, @NonNull TextView userTicketNumTv,
      @NonNull TextView userTicketPayTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.userCommendTv = userCommendTv;
    this.userFeedbackTv = userFeedbackTv;
    this.userHeaderIv = userHeaderIv;
    this.userIntroLayout = userIntroLayout;
    this.userIntroTv = userIntroTv;
    this.userLogoutTv = userLogoutTv;
    this.userMessageTv = userMessageTv;
    this.userNameTv = userNameTv;
    this.userPayLayout = userPayLayout;
    this.userRecommendTv = userRecommendTv;
    this.userSettingTv = userSettingTv;
    this.userTicketLabelTv = userTicketLabelTv;
    this.userTicketNumTv = userTicketNumTv;
    this.userTicketPayTv = userTicketPayTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root view has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the layout's own view rather than parent.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is invoked on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. A break from this labeled block therefore leaves id
    // equal to the first ID that was not found, and the lookups after it are never tried.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.user_commend_tv;
      TextView userCommendTv = ViewBindings.findChildViewById(rootView, id);
      if (userCommendTv == null) {
        break missingId;
      }

      id = R.id.user_feedback_tv;
      TextView userFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackTv == null) {
        break missingId;
      }

      id = R.id.user_header_iv;
      // findChildViewById returns its generic type unchecked, so a view with this ID that is not a
      // RoundedImageView fails with ClassCastException at this assignment rather than returning
      // null.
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

      id = R.id.user_message_tv;
      TextView userMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (userMessageTv == null) {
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

      id = R.id.user_ticket_label_tv;
      TextView userTicketLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (userTicketLabelTv == null) {
        break missingId;
      }

      id = R.id.user_ticket_num_tv;
      TextView userTicketNumTv = ViewBindings.findChildViewById(rootView, id);
      if (userTicketNumTv == null) {
        break missingId;
      }

      id = R.id.user_ticket_pay_tv;
      TextView userTicketPayTv = ViewBindings.findChildViewById(rootView, id);
      if (userTicketPayTv == null) {
        break missingId;
      }

      // This is reached only after all fifteen lookups succeed. The cast requires the layout root
      // to be a FrameLayout, separate from the user_pay_layout FrameLayout found above.
      return new ActivityUserBinding((FrameLayout) rootView, ivBack, userCommendTv, userFeedbackTv,
          userHeaderIv, userIntroLayout, userIntroTv, userLogoutTv, userMessageTv, userNameTv,
          userPayLayout, userRecommendTv, userSettingTv, userTicketLabelTv, userTicketNumTv,
          userTicketPayTv);
    }
    // getResourceName yields the full "package:type/entry" form, e.g.
    // "com.briviza.airepair:id/user_name_tv", which names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps callers from ever receiving a binding with an absent view. For example,
    // with user_logout_tv missing, the six lookups before it pass, and the seventh breaks out with
    // id set to user_logout_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
