/*
 * Inflates activity_photo_resolution_finish and binds thirteen of its views to public final
 * fields: three RadioButtons and a RadioGroup, a CustomSeekbar, three FrameLayouts, two
 * RoundedImageViews, an ImageView and two TextViews. The inflate overloads build the view tree,
 * and bind looks up each id in a fixed order and stops at the first absent one. Only a complete
 * set reaches the private constructor. The binding keeps no state beyond these references and
 * wires up no behaviour, so reading and listening to the views is left to the caller.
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

public final class ActivityPhotoResolutionFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton finishCompareRb;

  /**
   * CustomSeekbar is an app view type; the element with id finish_divider_seek must be that class
   * or a subclass for bind to succeed.
   */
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

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the sole caller and passes only references it has already null-checked.
   */
  private ActivityPhotoResolutionFinishBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton finishCompareRb, @NonNull CustomSeekbar finishDividerSeek,
      @NonNull RadioGroup finishModeRg, @NonNull FrameLayout finishOptimizeLayout,
      @NonNull RadioButton finishOptimizeRb, @NonNull FrameLayout finishOriginLayout,
      @NonNull RadioButton finishOriginRb, @NonNull FrameLayout finishPhotoContainer,
      @NonNull RoundedImageView finishPhotoOptimizedIv,
      @NonNull RoundedImageView finishPhotoOriginIv, @NonNull ImageView ivBack,
      @NonNull TextView ivSave, @NonNull TextView tvTitle) {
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
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoResolutionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is responsible for putting getRoot()
    // into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoResolutionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still reads parent's layout parameter rules but returns
    // the layout root itself; the manual addView below then attaches it when requested. A true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_photo_resolution_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoResolutionFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each block first stores the id it is about to look up, so a break leaves id naming the view
    // that was not found. Thirteen lookups run before the constructor is reached.
    missingId: {
      id = R.id.finish_compare_rb;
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
      // findChildViewById is generic, and the result is cast to TextView at this assignment, so a
      // view under iv_save that is not a TextView throws ClassCastException instead of taking the
      // missing-view path.
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all thirteen lookups pass; a root of another
      // type throws ClassCastException at this point.
      return new ActivityPhotoResolutionFinishBinding((LinearLayout) rootView, finishCompareRb,
          finishDividerSeek, finishModeRg, finishOptimizeLayout, finishOptimizeRb,
          finishOriginLayout, finishOriginRb, finishPhotoContainer, finishPhotoOptimizedIv,
          finishPhotoOriginIv, ivBack, ivSave, tvTitle);
    }
    // Example: if finish_mode_rg is the first absent id, the two earlier lookups succeed, id holds
    // R.id.finish_mode_rg, and the exception message ends in <package>:id/finish_mode_rg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
