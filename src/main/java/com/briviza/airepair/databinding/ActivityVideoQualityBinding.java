/*
 * Wraps the activity_video_quality layout in typed, final references for a back icon, a help icon,
 * a CustomSeekbar, three text views and a FrameLayout video container. inflate inflates the layout
 * without attaching it and forwards the root to bind. bind resolves seven required IDs in order
 * and builds the instance only when all are found, casting the root to LinearLayout. It reuses
 * R.id constants such as preview_divider_seek, which also appear in
 * ActivityVideoPortraitPreviewBinding. Because R.id values are shared across the app, each lookup
 * searches only this layout's tree.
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
import com.briviza.airepair.view.CustomSeekbar;

public final class ActivityVideoQualityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the LinearLayout type.
   */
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
  public final TextView previewSelectTv;

  @NonNull
  public final TextView previewTitleTv;

  @NonNull
  public final FrameLayout previewVideoContainer;

  /**
   * Private, so only bind creates instances. Four parameters share the TextView type, and a
   * swapped argument would compile unnoticed.
   */
  private ActivityVideoQualityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull CustomSeekbar previewDividerSeek,
      @NonNull TextView previewIntroTv, @NonNull TextView previewSelectTv,
      @NonNull TextView previewTitleTv, @NonNull FrameLayout previewVideoContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.previewDividerSeek = previewDividerSeek;
    this.previewIntroTv = previewIntroTv;
    this.previewSelectTv = previewSelectTv;
    this.previewTitleTv = previewTitleTv;
    this.previewVideoContainer = previewVideoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root view. Attaching to parent is
    // handled separately below.
    View root = inflater.inflate(R.layout.activity_video_quality, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoQualityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id first. The first failure breaks out with id naming that
    // view, so later lookups do not run.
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
      CustomSeekbar previewDividerSeek = ViewBindings.findChildViewById(rootView, id);
      if (previewDividerSeek == null) {
        break missingId;
      }

      id = R.id.preview_intro_tv;
      TextView previewIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (previewIntroTv == null) {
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

      id = R.id.preview_video_container;
      FrameLayout previewVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoContainer == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVideoQualityBinding((LinearLayout) rootView, ivBack, ivHelp,
          previewDividerSeek, previewIntroTv, previewSelectTv, previewTitleTv,
          previewVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if preview_video_container is missing, the first six lookups pass and the
    // message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
