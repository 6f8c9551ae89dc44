/*
 * Binds the activity_video_quality_deal layout to fourteen typed view references held in public
 * final fields. inflate builds the view tree from the layout resource and passes its root to bind.
 * bind finds each child by id and only then calls the private constructor, so a binding holds
 * every view or is never made. If any id is absent, a NullPointerException names the first missing
 * view. The root must be a LinearLayout, or the cast in bind fails.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityVideoQualityDealBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind fills it by casting the inflated root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RadioButton repairBdRb;

  @NonNull
  public final RadioButton repairHdRb;

  @NonNull
  public final ImageView repairPlayIv;

  @NonNull
  public final RadioGroup repairResolutionRg;

  @NonNull
  public final RadioButton repairSdRb;

  @NonNull
  public final SeekBar repairSeekBar;

  @NonNull
  public final TextView repairSetLabelTv;

  @NonNull
  public final LinearLayout repairSetLayout;

  @NonNull
  public final TextView repairTv;

  /**
   * Only the view is kept here; this binding creates no player and attaches none.
   */
  @NonNull
  public final StyledPlayerView repairVideo;

  @NonNull
  public final TextView repairVideoTimeTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has checked each argument for null before
   * calling it.
   */
  private ActivityVideoQualityDealBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull RadioButton repairBdRb, @NonNull RadioButton repairHdRb,
      @NonNull ImageView repairPlayIv, @NonNull RadioGroup repairResolutionRg,
      @NonNull RadioButton repairSdRb, @NonNull SeekBar repairSeekBar,
      @NonNull TextView repairSetLabelTv, @NonNull LinearLayout repairSetLayout,
      @NonNull TextView repairTv, @NonNull StyledPlayerView repairVideo,
      @NonNull TextView repairVideoTimeTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.repairBdRb = repairBdRb;
    this.repairHdRb = repairHdRb;
    this.repairPlayIv = repairPlayIv;
    this.repairResolutionRg = repairResolutionRg;
    this.repairSdRb = repairSdRb;
    this.repairSeekBar = repairSeekBar;
    this.repairSetLabelTv = repairSetLabelTv;
    this.repairSetLayout = repairSetLayout;
    this.repairTv = repairTv;
    this.repairVideo = repairVideo;
    this.repairVideoTimeTv = repairVideoTimeTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoQualityDealBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoQualityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true, inflate would return the parent instead of the
    // new root. The parent here only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_video_quality_deal, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoQualityDealBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // The lookup order decides which id is reported: if both repair_hd_rb and tv_title are absent,
    // the block exits at repair_hd_rb and only that name reaches the message.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches below rootView and returns null when no view carries the id;
      // every null check below depends on that.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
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

      id = R.id.repair_sd_rb;
      RadioButton repairSdRb = ViewBindings.findChildViewById(rootView, id);
      if (repairSdRb == null) {
        break missingId;
      }

      id = R.id.repair_seek_bar;
      SeekBar repairSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (repairSeekBar == null) {
        break missingId;
      }

      id = R.id.repair_set_label_tv;
      TextView repairSetLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (repairSetLabelTv == null) {
        break missingId;
      }

      id = R.id.repair_set_layout;
      LinearLayout repairSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (repairSetLayout == null) {
        break missingId;
      }

      id = R.id.repair_tv;
      TextView repairTv = ViewBindings.findChildViewById(rootView, id);
      if (repairTv == null) {
        break missingId;
      }

      id = R.id.repair_video;
      StyledPlayerView repairVideo = ViewBindings.findChildViewById(rootView, id);
      if (repairVideo == null) {
        break missingId;
      }

      id = R.id.repair_video_time_tv;
      TextView repairVideoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (repairVideoTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityVideoQualityDealBinding((LinearLayout) rootView, ivBack, ivHelp,
          repairBdRb, repairHdRb, repairPlayIv, repairResolutionRg, repairSdRb, repairSeekBar,
          repairSetLabelTv, repairSetLayout, repairTv, repairVideo, repairVideoTimeTv, tvTitle);
    }
    // Only reachable through a break, so id still holds the id that failed; getResourceName turns
    // it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException fits the @NonNull contract of the fields that could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
