/*
 * Binds the views of the creative result layout to typed fields. These are a radio group with two
 * radio buttons, two framed sections, a photo container holding two rounded images, and the title,
 * back, save and report controls. inflate builds the layout and then calls bind. bind finds the
 * twelve child views in a fixed order and gives up at the first missing one, throwing an exception
 * that carries its resource name. Once construction succeeds, every field points at a live view
 * under the same root, and that root is returned by getRoot(). No field is ever reassigned.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class ActivityCreativeResultBinding implements ViewBinding {
  /**
   * The only non-public view. It is reached through getRoot() and typed as LinearLayout because of
   * the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is set from a lookup that bind has already checked for null,
   * so code that uses the binding can dereference these fields directly.
   */
  @NonNull
  public final RadioGroup finishModeRg;

  @NonNull
  public final FrameLayout finishOptimizeLayout;

  @NonNull
  public final RadioButton finishOptimizeRb;

  @NonNull
  public final FrameLayout finishOriginLayout;

  @NonNull
  public final RadioButton finishOriginRb;

  @NonNull
  public final FrameLayout finishPhotoContainer;

  @NonNull
  public final RoundedImageView finishPhotoOptimizedIv;

  @NonNull
  public final RoundedImageView finishPhotoOriginIv;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as TextView. Code that uses it has only TextView methods available, whatever the field
   * is named.
   */
  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, because only bind may construct a binding. That guarantees all twelve arguments are
   * non-null views found under rootView.
   */
  private ActivityCreativeResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup finishModeRg, @NonNull FrameLayout finishOptimizeLayout,
      @NonNull RadioButton finishOptimizeRb, @NonNull FrameLayout finishOriginLayout,
      @NonNull RadioButton finishOriginRb, @NonNull FrameLayout finishPhotoContainer,
      @NonNull RoundedImageView finishPhotoOptimizedIv,
      @NonNull RoundedImageView finishPhotoOriginIv, @NonNull ImageView ivBack,
      @NonNull TextView ivSave, @NonNull TextView tvReport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.finishModeRg = finishModeRg;
    this.finishOptimizeLayout = finishOptimizeLayout;
    this.finishOptimizeRb = finishOptimizeRb;
    this.finishOriginLayout = finishOriginLayout;
    this.finishOriginRb = finishOriginRb;
    this.finishPhotoContainer = finishPhotoContainer;
    this.finishPhotoOptimizedIv = finishPhotoOptimizedIv;
    this.finishPhotoOriginIv = finishPhotoOriginIv;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreativeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params only, and the false flag makes the inflater
    // return the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_creative_result, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run top to bottom in a fixed order. If finish_mode_rg were missing, the
      // message would name it even if later views such as tv_report were missing too, because the
      // lookup stops at the first gap.
      id = R.id.finish_mode_rg;
      // findChildViewById searches the descendants of rootView, so a view with this id placed
      // outside the layout is not matched.
      RadioGroup finishModeRg = ViewBindings.findChildViewById(rootView, id);
      if (finishModeRg == null) {
        break missingId;
      }

      id = R.id.finish_optimize_layout;
      FrameLayout finishOptimizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishOptimizeLayout == null) {
        break missingId;
      }

      id = R.id.finish_optimize_rb;
      RadioButton finishOptimizeRb = ViewBindings.findChildViewById(rootView, id);
      if (finishOptimizeRb == null) {
        break missingId;
      }

      id = R.id.finish_origin_layout;
      FrameLayout finishOriginLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishOriginLayout == null) {
        break missingId;
      }

      id = R.id.finish_origin_rb;
      RadioButton finishOriginRb = ViewBindings.findChildViewById(rootView, id);
      if (finishOriginRb == null) {
        break missingId;
      }

      id = R.id.finish_photo_container;
      FrameLayout finishPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishPhotoContainer == null) {
        break missingId;
      }

      id = R.id.finish_photo_optimized_iv;
      RoundedImageView finishPhotoOptimizedIv = ViewBindings.findChildViewById(rootView, id);
      if (finishPhotoOptimizedIv == null) {
        break missingId;
      }

      id = R.id.finish_photo_origin_iv;
      RoundedImageView finishPhotoOriginIv = ViewBindings.findChildViewById(rootView, id);
      if (finishPhotoOriginIv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This id is looked up as a TextView, matching the field type, so the generic lookup infers
      // TextView for it.
      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed. A root of any
      // other class throws here instead of reaching the missing-view message.
      return new ActivityCreativeResultBinding((LinearLayout) rootView, finishModeRg,
          finishOptimizeLayout, finishOptimizeRb, finishOriginLayout, finishOriginRb,
          finishPhotoContainer, finishPhotoOptimizedIv, finishPhotoOriginIv, ivBack, ivSave,
          tvReport, tvTitle);
    }
    // The id still holds the value set just before the failed lookup, so getResourceName reports
    // exactly that view in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
