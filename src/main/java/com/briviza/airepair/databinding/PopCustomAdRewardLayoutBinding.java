/*
 * Binds the pop_custom_ad_reward_layout layout: a FrameLayout root holding a close image, a group
 * of reward text views, two image and layout containers, and a second LinearLayout. inflate
 * creates the view tree without letting the inflater attach it, optionally adds the root to a
 * parent, and passes it to bind. bind resolves twelve required children by ID under the root, one
 * after another, and stops at the first that is absent by throwing with that view's resource name.
 * Only when all twelve are found does it build the binding, so every public field is non-null for
 * the binding's whole life.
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

import com.briviza.airepair.R;

public final class PopCustomAdRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView popCloseIv;

  @NonNull
  public final TextView rewardExitTv;

  @NonNull
  public final TextView rewardFreeBackTv;

  @NonNull
  public final TextView rewardFreeFrontTv;

  @NonNull
  public final TextView rewardFreeNumTv;

  @NonNull
  public final TextView rewardGetTv;

  @NonNull
  public final TextView rewardObtainBackTv;

  @NonNull
  public final TextView rewardObtainFrontTv;

  @NonNull
  public final TextView rewardObtainNumTv;

  @NonNull
  public final LinearLayout rewardTimeLayout;

  @NonNull
  public final ImageView rewardTimesIv;

  @NonNull
  public final LinearLayout rewardWatchLabelLayout;

  /**
   * Private; bind is the sole caller and only after all twelve lookups returned non-null views.
   */
  private PopCustomAdRewardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView popCloseIv, @NonNull TextView rewardExitTv,
      @NonNull TextView rewardFreeBackTv, @NonNull TextView rewardFreeFrontTv,
      @NonNull TextView rewardFreeNumTv, @NonNull TextView rewardGetTv,
      @NonNull TextView rewardObtainBackTv, @NonNull TextView rewardObtainFrontTv,
      @NonNull TextView rewardObtainNumTv, @NonNull LinearLayout rewardTimeLayout,
      @NonNull ImageView rewardTimesIv, @NonNull LinearLayout rewardWatchLabelLayout) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.rewardExitTv = rewardExitTv;
    this.rewardFreeBackTv = rewardFreeBackTv;
    this.rewardFreeFrontTv = rewardFreeFrontTv;
    this.rewardFreeNumTv = rewardFreeNumTv;
    this.rewardGetTv = rewardGetTv;
    this.rewardObtainBackTv = rewardObtainBackTv;
    this.rewardObtainFrontTv = rewardObtainFrontTv;
    this.rewardObtainNumTv = rewardObtainNumTv;
    this.rewardTimeLayout = rewardTimeLayout;
    this.rewardTimesIv = rewardTimesIv;
    this.rewardWatchLabelLayout = rewardWatchLabelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCustomAdRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCustomAdRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the inflater return this layout's FrameLayout root rather than the
    // parent, so bind gets the view it casts.
    View root = inflater.inflate(R.layout.pop_custom_ad_reward_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCustomAdRewardLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The block can only be left early by a break, which first stores the failing ID; falling out
    // of it therefore always means one lookup failed.
    missingId: {
      // Lookups go in field order and the first miss ends the search: if both reward_get_tv and
      // reward_time_layout are absent, only reward_get_tv is reported.
      ImageView popCloseIv = ViewBindings.findChildViewById(rootView, R.id.pop_close_iv);
      if (popCloseIv == null) {
        id = R.id.pop_close_iv;
        break missingId;
      }

      // Each lookup is typed by its assignment target; a view with this ID that is not a TextView
      // would fail with ClassCastException, not the missing-view error.
      TextView rewardExitTv = ViewBindings.findChildViewById(rootView, R.id.reward_exit_tv);
      if (rewardExitTv == null) {
        id = R.id.reward_exit_tv;
        break missingId;
      }

      TextView rewardFreeBackTv = ViewBindings.findChildViewById(rootView, R.id.reward_free_back_tv);
      if (rewardFreeBackTv == null) {
        id = R.id.reward_free_back_tv;
        break missingId;
      }

      TextView rewardFreeFrontTv = ViewBindings.findChildViewById(rootView, R.id.reward_free_front_tv);
      if (rewardFreeFrontTv == null) {
        id = R.id.reward_free_front_tv;
        break missingId;
      }

      TextView rewardFreeNumTv = ViewBindings.findChildViewById(rootView, R.id.reward_free_num_tv);
      if (rewardFreeNumTv == null) {
        id = R.id.reward_free_num_tv;
        break missingId;
      }

      TextView rewardGetTv = ViewBindings.findChildViewById(rootView, R.id.reward_get_tv);
      if (rewardGetTv == null) {
        id = R.id.reward_get_tv;
        break missingId;
      }

      TextView rewardObtainBackTv = ViewBindings.findChildViewById(rootView, R.id.reward_obtain_back_tv);
      if (rewardObtainBackTv == null) {
        id = R.id.reward_obtain_back_tv;
        break missingId;
      }

      TextView rewardObtainFrontTv = ViewBindings.findChildViewById(rootView, R.id.reward_obtain_front_tv);
      if (rewardObtainFrontTv == null) {
        id = R.id.reward_obtain_front_tv;
        break missingId;
      }

      TextView rewardObtainNumTv = ViewBindings.findChildViewById(rootView, R.id.reward_obtain_num_tv);
      if (rewardObtainNumTv == null) {
        id = R.id.reward_obtain_num_tv;
        break missingId;
      }

      // The two LinearLayout lookups are checked like the text views; a missing container aborts
      // the bind just as a missing text does.
      LinearLayout rewardTimeLayout = ViewBindings.findChildViewById(rootView, R.id.reward_time_layout);
      if (rewardTimeLayout == null) {
        id = R.id.reward_time_layout;
        break missingId;
      }

      // This image is a separate view from popCloseIv and is looked up under its own ID.
      ImageView rewardTimesIv = ViewBindings.findChildViewById(rootView, R.id.reward_times_iv);
      if (rewardTimesIv == null) {
        id = R.id.reward_times_iv;
        break missingId;
      }

      LinearLayout rewardWatchLabelLayout = ViewBindings.findChildViewById(rootView, R.id.reward_watch_label_layout);
      if (rewardWatchLabelLayout == null) {
        id = R.id.reward_watch_label_layout;
        break missingId;
      }

      // Reached only when all twelve children were found; the root cast throws ClassCastException
      // if it is not a FrameLayout.
      return new PopCustomAdRewardLayoutBinding((FrameLayout) rootView, popCloseIv, rewardExitTv,
          rewardFreeBackTv, rewardFreeFrontTv, rewardFreeNumTv, rewardGetTv, rewardObtainBackTv,
          rewardObtainFrontTv, rewardObtainNumTv, rewardTimeLayout, rewardTimesIv,
          rewardWatchLabelLayout);
    }
    // The int ID is turned into its full resource name (package:id/entry), so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, the same type as a null-root error, but
    // with the view named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
