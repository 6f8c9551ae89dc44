/*
 * Binds the quality-preview screen by looking up seven required child views of
 * R.layout.activity_repair_quality_preview once and storing them in final public fields. Callers
 * either inflate, which creates the tree and then delegates to bind, or call bind on a tree that
 * already exists. bind either returns a fully populated instance or throws when any id is absent.
 * The root is reachable through getRoot.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ActivityRepairQualityPreviewBinding implements ViewBinding {
  /**
   * Private because getRoot is the only access point. Its LinearLayout type follows from the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView previewIntroTv;

  @NonNull
  public final ImageView previewPhotoIv;

  @NonNull
  public final TextView previewSelectTv;

  @NonNull
  public final TextView previewTitleTv;

  @NonNull
  public final TextView tvReport;

  /**
   * Invoked solely from bind once all seven lookups have returned non-null views.
   */
  private ActivityRepairQualityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull TextView previewIntroTv,
      @NonNull ImageView previewPhotoIv, @NonNull TextView previewSelectTv,
      @NonNull TextView previewTitleTv, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.previewIntroTv = previewIntroTv;
    this.previewPhotoIv = previewPhotoIv;
    this.previewSelectTv = previewSelectTv;
    this.previewTitleTv = previewTitleTv;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairQualityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairQualityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while parent, if given, still shapes its
    // layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_repair_quality_preview, parent, false);
    // This path dereferences parent, so attachToParent true is valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairQualityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this block early by break means a lookup failed. The code after the block then
    // reports the id stored by the most recent assignment. For example, a missing
    // R.id.preview_photo_iv is reported after ivBack, ivHelp and previewIntroTv were found.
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

      id = R.id.preview_intro_tv;
      TextView previewIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (previewIntroTv == null) {
        break missingId;
      }

      id = R.id.preview_photo_iv;
      ImageView previewPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoIv == null) {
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

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reaching here means no lookup failed. The root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityRepairQualityPreviewBinding((LinearLayout) rootView, ivBack, ivHelp,
          previewIntroTv, previewPhotoIv, previewSelectTv, previewTitleTv, tvReport);
    }
    // getResourceName gives the readable resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
