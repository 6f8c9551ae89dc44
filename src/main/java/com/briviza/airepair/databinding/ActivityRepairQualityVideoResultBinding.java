/*
 * Caches typed references to the eighteen required child views of the video quality-result screen,
 * laid out in R.layout.activity_repair_quality_video_result. The screen includes two PlayerView
 * instances, a SeekBar, a CustomSeekbar and radio controls. inflate creates the view tree and
 * passes its root to bind. bind looks each id up in turn and either constructs the binding with
 * all views or throws naming the first missing id. The fields are final and public, so owners read
 * them directly after binding. getRoot returns the inflated root for use as the content view.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;
import com.briviza.airepair.view.CustomSeekbar;

public final class ActivityRepairQualityVideoResultBinding implements ViewBinding {
  /**
   * Private so the root is reached only via getRoot. It is a LinearLayout because bind casts the
   * root to that type.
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

  /**
   * A media3 PlayerView found under R.id.finish_optimize_player. Any player attached to it is
   * managed outside this class.
   */
  @NonNull
  public final PlayerView finishOptimizePlayer;

  @NonNull
  public final RadioButton finishOptimizeRb;

  @NonNull
  public final FrameLayout finishOriginLayout;

  /**
   * The second PlayerView, found under R.id.finish_origin_player. Like the other references, this
   * class only stores it.
   */
  @NonNull
  public final PlayerView finishOriginPlayer;

  @NonNull
  public final RadioButton finishOriginRb;

  @NonNull
  public final ImageView finishPlayIv;

  /**
   * A platform SeekBar, typed separately from finishDividerSeek, which uses the app's
   * CustomSeekbar class.
   */
  @NonNull
  public final SeekBar finishSeekBar;

  @NonNull
  public final FrameLayout finishVideoContainer;

  @NonNull
  public final TextView finishVideoTimeTv;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed TextView despite its name, matching the type bind requests for R.id.iv_save.
   */
  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView previewErrorTipTv;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has returned a view. Argument order must match the
   * field order the constructor assigns.
   */
  private ActivityRepairQualityVideoResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton finishCompareRb, @NonNull CustomSeekbar finishDividerSeek,
      @NonNull RadioGroup finishModeRg, @NonNull FrameLayout finishOptimizeLayout,
      @NonNull PlayerView finishOptimizePlayer, @NonNull RadioButton finishOptimizeRb,
      @NonNull FrameLayout finishOriginLayout, @NonNull PlayerView finishOriginPlayer,
      @NonNull RadioButton finishOriginRb, @NonNull ImageView finishPlayIv,
      @NonNull SeekBar finishSeekBar, @NonNull FrameLayout finishVideoContainer,
      @NonNull TextView finishVideoTimeTv, @NonNull ImageView ivBack, @NonNull TextView ivSave,
      @NonNull TextView previewErrorTipTv, @NonNull TextView tvReport, @NonNull TextView tvTitle) {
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
    this.previewErrorTipTv = previewErrorTipTv;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairQualityVideoResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so inflation happens without container layout params and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairQualityVideoResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps attachment under this method's
    // control, while parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_repair_quality_video_result, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairQualityVideoResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block. Control then skips the return and reaches the
    // exception code with id set to the failing resource. Lookups run in the order written, so
    // when both R.id.finish_play_iv and R.id.tv_title are missing, only finish_play_iv is
    // reported.
    missingId: {
      id = R.id.finish_compare_rb;
      // findChildViewById searches below rootView and returns null for an absent id, which drives
      // the break.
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
      // The generic lookup infers PlayerView from the assignment. A view of an incompatible class
      // under this id would fail with a ClassCastException rather than reach the null check.
      PlayerView finishOptimizePlayer = ViewBindings.findChildViewById(rootView, id);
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
      PlayerView finishOriginPlayer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.preview_error_tip_tv;
      TextView previewErrorTipTv = ViewBindings.findChildViewById(rootView, id);
      if (previewErrorTipTv == null) {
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

      // Only reached after all eighteen lookups succeeded. The cast throws if the layout root is
      // not a LinearLayout.
      return new ActivityRepairQualityVideoResultBinding((LinearLayout) rootView, finishCompareRb,
          finishDividerSeek, finishModeRg, finishOptimizeLayout, finishOptimizePlayer,
          finishOptimizeRb, finishOriginLayout, finishOriginPlayer, finishOriginRb, finishPlayIv,
          finishSeekBar, finishVideoContainer, finishVideoTimeTv, ivBack, ivSave, previewErrorTipTv,
          tvReport, tvTitle);
    }
    // Resolves the failed numeric id to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
