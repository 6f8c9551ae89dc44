/*
 * Looks up the twelve child views of the activity_video_edit layout once and keeps them as typed,
 * non-null fields, so callers never call findViewById themselves. Both inflate overloads end in
 * bind, which is the only place an instance is built, and bind can also be called on a view
 * inflated elsewhere. Construction is all-or-nothing: either every required view is found and
 * cast, or a NullPointerException names the first missing one. The layout's root must be a
 * FrameLayout, which getRoot returns.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.luck.picture.lib.widget.MediaPlayerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.briviza.airepair.R;

public final class ActivityVideoEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RangeSeekBar cutSeekBar;

  @NonNull
  public final TextView loadingErrorTv;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final View loadingMaskView;

  @NonNull
  public final CircularProgressBar loadingPb;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final RecyclerView videoFrameRv;

  @NonNull
  public final View videoPlayIndicator;

  @NonNull
  public final ImageView videoPlayIv;

  @NonNull
  public final MediaPlayerView videoView;

  /**
   * Private so that bind is the only caller, which means every argument was already checked for
   * null.
   */
  private ActivityVideoEditBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull RangeSeekBar cutSeekBar, @NonNull TextView loadingErrorTv,
      @NonNull FrameLayout loadingLayout, @NonNull View loadingMaskView,
      @NonNull CircularProgressBar loadingPb, @NonNull TextView saveTv,
      @NonNull FrameLayout videoFrameLayout, @NonNull RecyclerView videoFrameRv,
      @NonNull View videoPlayIndicator, @NonNull ImageView videoPlayIv,
      @NonNull MediaPlayerView videoView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.cutSeekBar = cutSeekBar;
    this.loadingErrorTv = loadingErrorTv;
    this.loadingLayout = loadingLayout;
    this.loadingMaskView = loadingMaskView;
    this.loadingPb = loadingPb;
    this.saveTv = saveTv;
    this.videoFrameLayout = videoFrameLayout;
    this.videoFrameRv = videoFrameRv;
    this.videoPlayIndicator = videoPlayIndicator;
    this.videoPlayIv = videoPlayIv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true: with true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view. The parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null the break leaves
    // id holding exactly that view's id, and later lookups never run.
    missingId: {
      id = R.id.cancel_tv;
      // findChildViewById searches only the root's descendants, so an id placed on the root view
      // itself would not be found.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cutSeekBar;
      RangeSeekBar cutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cutSeekBar == null) {
        break missingId;
      }

      id = R.id.loadingErrorTv;
      TextView loadingErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorTv == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingMaskView;
      View loadingMaskView = ViewBindings.findChildViewById(rootView, id);
      if (loadingMaskView == null) {
        break missingId;
      }

      id = R.id.loadingPb;
      CircularProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      FrameLayout videoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoFrameRv;
      RecyclerView videoFrameRv = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameRv == null) {
        break missingId;
      }

      id = R.id.videoPlayIndicator;
      View videoPlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIndicator == null) {
        break missingId;
      }

      id = R.id.videoPlayIv;
      ImageView videoPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIv == null) {
        break missingId;
      }

      id = R.id.videoView;
      MediaPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityVideoEditBinding((FrameLayout) rootView, cancelTv, cutSeekBar,
          loadingErrorTv, loadingLayout, loadingMaskView, loadingPb, saveTv, videoFrameLayout,
          videoFrameRv, videoPlayIndicator, videoPlayIv, videoView);
    }
    // Turns the numeric id into its package:type/entry resource name; a missing seek bar gives a
    // message ending in id/cutSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
