/*
 * Holds typed references to the views of the photo quality-result screen, so callers avoid
 * repeated id lookups. inflate builds the tree from R.layout.activity_repair_quality_photo_result
 * and passes its root to bind. bind resolves fourteen child views by id and hands them, with the
 * root, to the private constructor. Every reference is required: one absent id aborts binding with
 * an exception, so a returned instance always has all fields set. Instances keep no state beyond
 * these final references.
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
import com.briviza.airepair.view.CustomSeekbar;

public final class ActivityRepairQualityPhotoResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton finishCompareRb;

  @NonNull
  public final CustomSeekbar finishDividerSeek;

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
   * Declared as a TextView despite the name; bind looks it up under R.id.iv_save with that type,
   * so the layout must place a TextView-compatible view there.
   */
  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments can be null.
   */
  private ActivityRepairQualityPhotoResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton finishCompareRb, @NonNull CustomSeekbar finishDividerSeek,
      @NonNull RadioGroup finishModeRg, @NonNull FrameLayout finishOptimizeLayout,
      @NonNull RadioButton finishOptimizeRb, @NonNull FrameLayout finishOriginLayout,
      @NonNull RadioButton finishOriginRb, @NonNull FrameLayout finishPhotoContainer,
      @NonNull RoundedImageView finishPhotoOptimizedIv,
      @NonNull RoundedImageView finishPhotoOriginIv, @NonNull ImageView ivBack,
      @NonNull TextView ivSave, @NonNull TextView tvReport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.finishCompareRb = finishCompareRb;
    this.finishDividerSeek = finishDividerSeek;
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
  public static ActivityRepairQualityPhotoResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairQualityPhotoResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, because false is passed. A given parent still supplies
    // layout params, and the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_repair_quality_photo_result, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairQualityPhotoResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception,
    // with id still holding the failed lookup. For example, if R.id.finish_mode_rg is absent, the
    // first two lookups succeed, id is set to it, and the message names that resource. When
    // several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.finish_compare_rb;
      // findChildViewById searches the views below rootView rather than rootView itself, and
      // returns null when no child has the id.
      RadioButton finishCompareRb = ViewBindings.findChildViewById(rootView, id);
      if (finishCompareRb == null) {
        break missingId;
      }

      id = R.id.finish_divider_seek;
      CustomSeekbar finishDividerSeek = ViewBindings.findChildViewById(rootView, id);
      if (finishDividerSeek == null) {
        break missingId;
      }

      id = R.id.finish_mode_rg;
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

      // Reached only when all fourteen lookups found a view. The cast requires the layout root to
      // be a LinearLayout; otherwise a ClassCastException is thrown here.
      return new ActivityRepairQualityPhotoResultBinding((LinearLayout) rootView, finishCompareRb,
          finishDividerSeek, finishModeRg, finishOptimizeLayout, finishOptimizeRb,
          finishOriginLayout, finishOriginRb, finishPhotoContainer, finishPhotoOptimizedIv,
          finishPhotoOriginIv, ivBack, ivSave, tvReport, tvTitle);
    }
    // Converts the numeric id into its full resource name so the exception message identifies the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
