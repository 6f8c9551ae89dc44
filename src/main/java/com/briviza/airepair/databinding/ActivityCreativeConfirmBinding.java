/*
 * Binds the views of the creative confirm layout to typed fields so that callers can reach them
 * without their own findViewById calls. Callers either use one of the inflate methods, which
 * create the layout and then call bind, or they pass an already inflated root straight to bind.
 * bind looks up each required view by id, stops at the first one that is missing, and throws an
 * exception that names that id. Otherwise it hands every view to the private constructor, and each
 * field is then fixed for the life of the binding.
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

public final class ActivityCreativeConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). It is typed as LinearLayout because bind
   * casts the root it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the ones below it are set once in the constructor from lookups that bind has
   * already checked for null, so callers need no null checks of their own.
   */
  @NonNull
  public final TextView confirmBalanceTv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RoundedImageView confirmPhotoIv;

  @NonNull
  public final TextView confirmTipTv;

  @NonNull
  public final FrameLayout flImageContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llInputContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * verified.
   */
  private ActivityCreativeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmBalanceTv, @NonNull TextView confirmBtn,
      @NonNull RoundedImageView confirmPhotoIv, @NonNull TextView confirmTipTv,
      @NonNull FrameLayout flImageContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContentContainer, @NonNull LinearLayout llInputContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.confirmBalanceTv = confirmBalanceTv;
    this.confirmBtn = confirmBtn;
    this.confirmPhotoIv = confirmPhotoIv;
    this.confirmTipTv = confirmTipTv;
    this.flImageContainer = flImageContainer;
    this.ivBack = ivBack;
    this.llContentContainer = llContentContainer;
    this.llInputContainer = llInputContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreativeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for the common case: there is no parent, so the new root stays detached and the
    // caller attaches it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can build layout params from it, but attachment is
    // always deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_creative_confirm, parent, false);
    // If attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeConfirmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order and id is reassigned before each one. For example, if
      // confirm_btn is missing, the block exits with id set to R.id.confirm_btn, and the later
      // lookups never run.
      id = R.id.confirm_balance_tv;
      TextView confirmBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmBalanceTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_photo_iv;
      RoundedImageView confirmPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhotoIv == null) {
        break missingId;
      }

      id = R.id.confirm_tip_tv;
      TextView confirmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTipTv == null) {
        break missingId;
      }

      id = R.id.fl_image_container;
      FrameLayout flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_input_container;
      LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even when every
      // child view was found.
      return new ActivityCreativeConfirmBinding((LinearLayout) rootView, confirmBalanceTv,
          confirmBtn, confirmPhotoIv, confirmTipTv, flImageContainer, ivBack, llContentContainer,
          llInputContainer, tvTitle);
    }
    // The numeric id is turned into its resource name, such as package:id/confirm_btn, so the
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
