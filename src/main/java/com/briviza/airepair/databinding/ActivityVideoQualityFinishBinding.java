/*
 * Binds the activity_video_quality_finish layout to sixteen typed view references. inflate builds
 * the view tree and passes its root to bind. bind finds each child by id in a fixed order and only
 * then calls the private constructor, so a binding either holds every view or is never made. Two
 * separate StyledPlayerView fields and their FrameLayout containers sit side by side, along with a
 * CustomSeekbar from the app's own view package. A missing id ends in a NullPointerException
 * naming the first absent view; a root that is not a LinearLayout ends in a ClassCastException.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.briviza.airepair.R;
import com.briviza.airepair.view.CustomSeekbar;

public final class ActivityVideoQualityFinishBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton finishCompareRb;

  /**
   * findChildViewById is generic, so the type declared where this view is assigned in bind decides
   * the cast. A view of another class under finish_divider_seek throws ClassCastException there.
   */
  @NonNull
  public final CustomSeekbar finishDividerSeek;

  @NonNull
  public final RadioGroup finishModeRg;

  @NonNull
  public final FrameLayout finishOptimizeLayout;

  /**
   * Both player fields hold only views; this binding creates no player and attaches none to either
   * of them.
   */
  @NonNull
  public final StyledPlayerView finishOptimizePlayer;

  @NonNull
  public final RadioButton finishOptimizeRb;

  @NonNull
  public final FrameLayout finishOriginLayout;

  @NonNull
  public final StyledPlayerView finishOriginPlayer;

  @NonNull
  public final RadioButton finishOriginRb;

  @NonNull
  public final ImageView finishPlayIv;

  @NonNull
  public final SeekBar finishSeekBar;

  @NonNull
  public final FrameLayout finishVideoContainer;

  @NonNull
  public final TextView finishVideoTimeTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only path to an instance is bind, after every argument has passed its null
   * check.
   */
  private ActivityVideoQualityFinishBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton finishCompareRb, @NonNull CustomSeekbar finishDividerSeek,
      @NonNull RadioGroup finishModeRg, @NonNull FrameLayout finishOptimizeLayout,
      @NonNull StyledPlayerView finishOptimizePlayer, @NonNull RadioButton finishOptimizeRb,
      @NonNull FrameLayout finishOriginLayout, @NonNull StyledPlayerView finishOriginPlayer,
      @NonNull RadioButton finishOriginRb, @NonNull ImageView finishPlayIv,
      @NonNull SeekBar finishSeekBar, @NonNull FrameLayout finishVideoContainer,
      @NonNull TextView finishVideoTimeTv, @NonNull ImageView ivBack, @NonNull TextView ivSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.finishCompareRb = finishCompareRb;
    this.finishDividerSeek = finishDividerSeek;
    this.finishModeRg = finishModeRg;
    this.finishOptimizeLayout = finishOptimizeLayout;
    this.finishOptimizePlayer = finishOptimizePlayer;
    this.finishOptimizeRb = finishOptimizeRb;
    this.finishOriginLayout = finishOriginLayout;
    this.finishOriginPlayer = finishOriginPlayer;
    this.finishOriginRb = finishOriginRb;
    this.finishPlayIv = finishPlayIv;
    this.finishSeekBar = finishSeekBar;
    this.finishVideoContainer = finishVideoContainer;
    this.finishVideoTimeTv = finishVideoTimeTv;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoQualityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoQualityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true returns the parent rather
    // than the new root, and bind needs the root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_quality_finish, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoQualityFinishBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // The order of these lookups is the order of reporting: with finish_mode_rg and iv_save both
    // absent, the break happens at finish_mode_rg and the message names only that id.
    missingId: {
      id = R.id.finish_compare_rb;
      // Returns null both when no descendant of rootView has the id and when rootView is not a
      // ViewGroup; either case takes the break.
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

      id = R.id.finish_optimize_player;
      StyledPlayerView finishOptimizePlayer = ViewBindings.findChildViewById(rootView, id);
      if (finishOptimizePlayer == null) {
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

      id = R.id.finish_origin_player;
      StyledPlayerView finishOriginPlayer = ViewBindings.findChildViewById(rootView, id);
      if (finishOriginPlayer == null) {
        break missingId;
      }

      id = R.id.finish_origin_rb;
      RadioButton finishOriginRb = ViewBindings.findChildViewById(rootView, id);
      if (finishOriginRb == null) {
        break missingId;
      }

      id = R.id.finish_play_iv;
      ImageView finishPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (finishPlayIv == null) {
        break missingId;
      }

      id = R.id.finish_seek_bar;
      SeekBar finishSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (finishSeekBar == null) {
        break missingId;
      }

      id = R.id.finish_video_container;
      FrameLayout finishVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishVideoContainer == null) {
        break missingId;
      }

      id = R.id.finish_video_time_tv;
      TextView finishVideoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (finishVideoTimeTv == null) {
        break missingId;
      }

      // iv_back and tv_title reuse ids seen in the deal layout, but the search stays inside this
      // rootView, so views of another screen are not matched.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when every lookup found a view, so no field of the new binding is null.
      return new ActivityVideoQualityFinishBinding((LinearLayout) rootView, finishCompareRb,
          finishDividerSeek, finishModeRg, finishOptimizeLayout, finishOptimizePlayer,
          finishOptimizeRb, finishOriginLayout, finishOriginPlayer, finishOriginRb, finishPlayIv,
          finishSeekBar, finishVideoContainer, finishVideoTimeTv, ivBack, ivSave, tvTitle);
    }
    // id still holds the id that failed, since the block is left only by break; getResourceName
    // gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
