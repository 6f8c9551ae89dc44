/*
 * Wraps the activity_video_portrait_preview layout in typed, final references. These include two
 * ExoPlayer StyledPlayerView instances, each with its own FrameLayout, a CustomSeekbar, a video
 * container, and header and text views. inflate inflates the layout without attaching it and then
 * calls bind, which also serves callers that already have a root view. bind resolves eleven
 * required IDs in a fixed order, and the first one that is missing aborts with a
 * NullPointerException naming it. Otherwise it casts the root to LinearLayout and builds the
 * instance, so every public field refers to a found view. The class only holds these references;
 * nothing here configures the players or the seek bar.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.briviza.airepair.R;
import com.briviza.airepair.view.CustomSeekbar;

public final class ActivityVideoPortraitPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout to match the cast in bind.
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
  public final FrameLayout previewOptimizeLayout;

  @NonNull
  public final StyledPlayerView previewOptimizePlayer;

  @NonNull
  public final FrameLayout previewOriginLayout;

  @NonNull
  public final StyledPlayerView previewOriginPlayer;

  @NonNull
  public final TextView previewSelectTv;

  @NonNull
  public final TextView previewTitleTv;

  @NonNull
  public final FrameLayout previewVideoContainer;

  /**
   * Private, so only bind constructs instances. The two StyledPlayerView parameters and the three
   * FrameLayout parameters have matching types, so an argument swap in bind would compile silently
   * and cross the origin and optimize views.
   */
  private ActivityVideoPortraitPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp,
      @NonNull CustomSeekbar previewDividerSeek, @NonNull TextView previewIntroTv,
      @NonNull FrameLayout previewOptimizeLayout, @NonNull StyledPlayerView previewOptimizePlayer,
      @NonNull FrameLayout previewOriginLayout, @NonNull StyledPlayerView previewOriginPlayer,
      @NonNull TextView previewSelectTv, @NonNull TextView previewTitleTv,
      @NonNull FrameLayout previewVideoContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.previewDividerSeek = previewDividerSeek;
    this.previewIntroTv = previewIntroTv;
    this.previewOptimizeLayout = previewOptimizeLayout;
    this.previewOptimizePlayer = previewOptimizePlayer;
    this.previewOriginLayout = previewOriginLayout;
    this.previewOriginPlayer = previewOriginPlayer;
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
  public static ActivityVideoPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root and not the parent.
    // The parent, when non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_portrait_preview, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, because addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPortraitPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the ID being sought. On the first null result the break
    // leaves this block with id still naming that view, and the remaining lookups are skipped.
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

      id = R.id.preview_optimize_layout;
      FrameLayout previewOptimizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewOptimizeLayout == null) {
        break missingId;
      }

      id = R.id.preview_optimize_player;
      // The generic return of findChildViewById is cast unchecked. A view with this ID that is not
      // a StyledPlayerView throws ClassCastException here instead of yielding null.
      StyledPlayerView previewOptimizePlayer = ViewBindings.findChildViewById(rootView, id);
      if (previewOptimizePlayer == null) {
        break missingId;
      }

      id = R.id.preview_origin_layout;
      FrameLayout previewOriginLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewOriginLayout == null) {
        break missingId;
      }

      id = R.id.preview_origin_player;
      StyledPlayerView previewOriginPlayer = ViewBindings.findChildViewById(rootView, id);
      if (previewOriginPlayer == null) {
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

      // This is reached only when all eleven views are found. The cast then requires the layout
      // root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityVideoPortraitPreviewBinding((LinearLayout) rootView, ivBack, ivHelp,
          previewDividerSeek, previewIntroTv, previewOptimizeLayout, previewOptimizePlayer,
          previewOriginLayout, previewOriginPlayer, previewSelectTv, previewTitleTv,
          previewVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if preview_origin_player alone is absent, the seven lookups before it pass and
    // the message names preview_origin_player.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
