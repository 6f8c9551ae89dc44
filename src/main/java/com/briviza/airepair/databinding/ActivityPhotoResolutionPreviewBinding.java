/*
 * Turns activity_photo_resolution_preview into a typed handle over its views. inflate builds the
 * tree, bind walks a fixed list of ids, and the private constructor stores what bind found. The
 * views include a CustomSeekbar, three FrameLayouts and two RoundedImageViews, along with two
 * ImageViews and four TextViews. The only state is the final references, fixed at construction,
 * and nothing here reacts to input.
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
import com.briviza.airepair.view.CustomSeekbar;

/**
 * Holds the views of activity_photo_resolution_preview. All eleven are required, and bind throws
 * if any is missing. Code using this class never needs null checks on the fields.
 */
public final class ActivityPhotoResolutionPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final CustomSeekbar previewDividerSeek;

  @NonNull
  public final TextView previewIntroTv;

  @NonNull
  public final FrameLayout previewOptimizeLayout;

  @NonNull
  public final FrameLayout previewOriginLayout;

  @NonNull
  public final FrameLayout previewPhotoContainer;

  @NonNull
  public final RoundedImageView previewPhotoOptimizedIv;

  @NonNull
  public final RoundedImageView previewPhotoOriginIv;

  @NonNull
  public final TextView previewSelectTv;

  @NonNull
  public final TextView previewTitleTv;

  /**
   * Reachable only from bind, so each field it assigns comes from a lookup that returned non-null.
   */
  private ActivityPhotoResolutionPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull CustomSeekbar previewDividerSeek, @NonNull TextView previewIntroTv,
      @NonNull FrameLayout previewOptimizeLayout, @NonNull FrameLayout previewOriginLayout,
      @NonNull FrameLayout previewPhotoContainer,
      @NonNull RoundedImageView previewPhotoOptimizedIv,
      @NonNull RoundedImageView previewPhotoOriginIv, @NonNull TextView previewSelectTv,
      @NonNull TextView previewTitleTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.previewDividerSeek = previewDividerSeek;
    this.previewIntroTv = previewIntroTv;
    this.previewOptimizeLayout = previewOptimizeLayout;
    this.previewOriginLayout = previewOriginLayout;
    this.previewPhotoContainer = previewPhotoContainer;
    this.previewPhotoOptimizedIv = previewPhotoOptimizedIv;
    this.previewPhotoOriginIv = previewPhotoOriginIv;
    this.previewSelectTv = previewSelectTv;
    this.previewTitleTv = previewTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the root view given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoResolutionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the result is detached and its root has no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoResolutionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // needs; parent only shapes layout parameters. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_photo_resolution_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoResolutionPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id already set
    // to the failing id. Because ViewBindings.findChildViewById looks only beneath rootView's
    // children, an id carried by the root itself counts as absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.preview_divider_seek;
      // The element with id preview_divider_seek must be a CustomSeekbar or subclass; any other
      // view type fails with ClassCastException at this assignment.
      CustomSeekbar previewDividerSeek = ViewBindings.findChildViewById(rootView, id);
      if (previewDividerSeek == null) {
        break missingId;
      }

      id = R.id.preview_intro_tv;
      TextView previewIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (previewIntroTv == null) {
        break missingId;
      }

      id = R.id.preview_optimize_layout;
      FrameLayout previewOptimizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewOptimizeLayout == null) {
        break missingId;
      }

      id = R.id.preview_origin_layout;
      FrameLayout previewOriginLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewOriginLayout == null) {
        break missingId;
      }

      id = R.id.preview_photo_container;
      FrameLayout previewPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoContainer == null) {
        break missingId;
      }

      id = R.id.preview_photo_optimized_iv;
      RoundedImageView previewPhotoOptimizedIv = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoOptimizedIv == null) {
        break missingId;
      }

      id = R.id.preview_photo_origin_iv;
      RoundedImageView previewPhotoOriginIv = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoOriginIv == null) {
        break missingId;
      }

      id = R.id.preview_select_tv;
      TextView previewSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (previewSelectTv == null) {
        break missingId;
      }

      id = R.id.preview_title_tv;
      TextView previewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTitleTv == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind rejects, with ClassCastException, a root of
      // any other type even when every child id was found.
      return new ActivityPhotoResolutionPreviewBinding((LinearLayout) rootView, ivBack, ivHelp,
          previewDividerSeek, previewIntroTv, previewOptimizeLayout, previewOriginLayout,
          previewPhotoContainer, previewPhotoOptimizedIv, previewPhotoOriginIv, previewSelectTv,
          previewTitleTv);
    }
    // Example: if preview_intro_tv and preview_select_tv are both absent, the walk stops at
    // preview_intro_tv, since it comes first, and the message names <package>:id/preview_intro_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
