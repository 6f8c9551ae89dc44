/*
 * Binds the video-processing screen's sixteen children to typed fields. These include a media3
 * PlayerView inside a FrameLayout, a SeekBar, a play image, time and error texts, and the same
 * four-button RadioGroup and header views found in the photo screen. inflate creates the tree from
 * R.layout.activity_repair_quality_deal_video and passes its root to bind. bind resolves every id
 * in a fixed order, and on the first miss throws a NullPointerException carrying that id's
 * resource name. Construction happens only after all lookups succeed, so every final field is
 * non-null in any returned instance.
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

public final class ActivityRepairQualityDealVideoBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Located like every other field, and required: its visibility is not set here, so showing or
   * hiding it is up to the caller.
   */
  @NonNull
  public final TextView previewErrorTipTv;

  @NonNull
  public final RadioButton repair2kRb;

  @NonNull
  public final RadioButton repair4kRb;

  @NonNull
  public final RadioButton repairBdRb;

  @NonNull
  public final RadioButton repairHdRb;

  @NonNull
  public final ImageView repairPlayIv;

  @NonNull
  public final RadioGroup repairResolutionRg;

  @NonNull
  public final SeekBar repairSeekBar;

  @NonNull
  public final TextView repairTv;

  /**
   * A media3 PlayerView. This class only finds it and never attaches a player, so playback setup
   * falls to the caller.
   */
  @NonNull
  public final PlayerView repairVideo;

  /**
   * Typed FrameLayout because the lookup casts to the declared type. The layout view with this id
   * must match, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout repairVideoLayout;

  @NonNull
  public final TextView repairVideoTimeTv;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, with seventeen parameters. bind passes them in exactly this order, so any reordering
   * here must be mirrored in bind's constructor call.
   */
  private ActivityRepairQualityDealVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull TextView previewErrorTipTv,
      @NonNull RadioButton repair2kRb, @NonNull RadioButton repair4kRb,
      @NonNull RadioButton repairBdRb, @NonNull RadioButton repairHdRb,
      @NonNull ImageView repairPlayIv, @NonNull RadioGroup repairResolutionRg,
      @NonNull SeekBar repairSeekBar, @NonNull TextView repairTv, @NonNull PlayerView repairVideo,
      @NonNull FrameLayout repairVideoLayout, @NonNull TextView repairVideoTimeTv,
      @NonNull TextView tvReport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.previewErrorTipTv = previewErrorTipTv;
    this.repair2kRb = repair2kRb;
    this.repair4kRb = repair4kRb;
    this.repairBdRb = repairBdRb;
    this.repairHdRb = repairHdRb;
    this.repairPlayIv = repairPlayIv;
    this.repairResolutionRg = repairResolutionRg;
    this.repairSeekBar = repairSeekBar;
    this.repairTv = repairTv;
    this.repairVideo = repairVideo;
    this.repairVideoLayout = repairVideoLayout;
    this.repairVideoTimeTv = repairVideoTimeTv;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairQualityDealVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairQualityDealVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params. The explicit addView afterwards attaches the root, but only when requested, and it
    // fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_repair_quality_deal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairQualityDealVideoBinding bind(@NonNull View rootView) {
    int id;
    // One label serves all sixteen checks. Breaking out skips the constructor and lands on the
    // shared error path.
    missingId: {
      // id is overwritten before every lookup, so at a break it still holds the failing id, and
      // bind never has to track which lookup was running.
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

      id = R.id.preview_error_tip_tv;
      TextView previewErrorTipTv = ViewBindings.findChildViewById(rootView, id);
      if (previewErrorTipTv == null) {
        break missingId;
      }

      id = R.id.repair_2k_rb;
      RadioButton repair2kRb = ViewBindings.findChildViewById(rootView, id);
      if (repair2kRb == null) {
        break missingId;
      }

      id = R.id.repair_4k_rb;
      RadioButton repair4kRb = ViewBindings.findChildViewById(rootView, id);
      if (repair4kRb == null) {
        break missingId;
      }

      id = R.id.repair_bd_rb;
      RadioButton repairBdRb = ViewBindings.findChildViewById(rootView, id);
      if (repairBdRb == null) {
        break missingId;
      }

      id = R.id.repair_hd_rb;
      RadioButton repairHdRb = ViewBindings.findChildViewById(rootView, id);
      if (repairHdRb == null) {
        break missingId;
      }

      id = R.id.repair_play_iv;
      ImageView repairPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (repairPlayIv == null) {
        break missingId;
      }

      id = R.id.repair_resolution_rg;
      RadioGroup repairResolutionRg = ViewBindings.findChildViewById(rootView, id);
      if (repairResolutionRg == null) {
        break missingId;
      }

      // The SeekBar is only found here. Its range, progress and listeners are not set by this
      // class.
      id = R.id.repair_seek_bar;
      SeekBar repairSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (repairSeekBar == null) {
        break missingId;
      }

      id = R.id.repair_tv;
      TextView repairTv = ViewBindings.findChildViewById(rootView, id);
      if (repairTv == null) {
        break missingId;
      }

      // Must resolve to a PlayerView or subclass. A mismatched view type throws ClassCastException
      // at this assignment instead of taking the break.
      id = R.id.repair_video;
      PlayerView repairVideo = ViewBindings.findChildViewById(rootView, id);
      if (repairVideo == null) {
        break missingId;
      }

      id = R.id.repair_video_layout;
      FrameLayout repairVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (repairVideoLayout == null) {
        break missingId;
      }

      id = R.id.repair_video_time_tv;
      TextView repairVideoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (repairVideoTimeTv == null) {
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

      // The root must be a LinearLayout, or this cast throws. There are sixteen children plus the
      // root, matching the constructor's parameters one for one.
      return new ActivityRepairQualityDealVideoBinding((LinearLayout) rootView, ivBack, ivHelp,
          previewErrorTipTv, repair2kRb, repair4kRb, repairBdRb, repairHdRb, repairPlayIv,
          repairResolutionRg, repairSeekBar, repairTv, repairVideo, repairVideoLayout,
          repairVideoTimeTv, tvReport, tvTitle);
    }
    // Example: with fifteen children present but repair_video_time_tv absent, the break occurs at
    // that lookup with id = R.id.repair_video_time_tv. The message then ends with its full
    // resource name. If several are absent, only the earliest one in the lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
