/*
 * Binds the photo-processing screen: two header images, a RoundedImageView preview, a RadioGroup
 * with four RadioButtons, and three text views. The inflate overloads produce the tree and
 * delegate to bind. bind looks up all eleven children by id before calling the private
 * constructor. The first absent id stops the process with a NullPointerException naming it, so a
 * binding that exists always has every field set.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityRepairQualityDealPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  /**
   * The four radio buttons and repairResolutionRg are separate references. This class does not
   * connect them or set a checked state, so any selection logic belongs to the caller.
   */
  @NonNull
  public final RadioButton repair2kRb;

  @NonNull
  public final RadioButton repair4kRb;

  @NonNull
  public final RadioButton repairBdRb;

  @NonNull
  public final RadioButton repairHdRb;

  /**
   * RoundedImageView comes from the makeramen library. The layout's view with this id must be that
   * class or a subclass, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView repairPhotoIv;

  @NonNull
  public final RadioGroup repairResolutionRg;

  @NonNull
  public final TextView repairTv;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. bind is the only path here, and it passes eleven views already checked for null.
   */
  private ActivityRepairQualityDealPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull RadioButton repair2kRb,
      @NonNull RadioButton repair4kRb, @NonNull RadioButton repairBdRb,
      @NonNull RadioButton repairHdRb, @NonNull RoundedImageView repairPhotoIv,
      @NonNull RadioGroup repairResolutionRg, @NonNull TextView repairTv, @NonNull TextView tvReport,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.repair2kRb = repair2kRb;
    this.repair4kRb = repair4kRb;
    this.repairBdRb = repairBdRb;
    this.repairHdRb = repairHdRb;
    this.repairPhotoIv = repairPhotoIv;
    this.repairResolutionRg = repairResolutionRg;
    this.repairTv = repairTv;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairQualityDealPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent for layout params, for callers that set it as content
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairQualityDealPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here. parent only provides layout params, and the
    // addView below attaches the root only on request. Asking to attach without a parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_repair_quality_deal_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairQualityDealPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups leave this block early. Only when all eleven succeed does the return inside
    // it run.
    missingId: {
      // Each id assignment comes before its lookup, so on a break id names the missing view.
      // Lookup order decides which missing view is reported when several are absent.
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

      // Each of the four buttons is required. Hiding one in the layout is fine, but removing its
      // id makes bind throw.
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

      id = R.id.repair_photo_iv;
      RoundedImageView repairPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (repairPhotoIv == null) {
        break missingId;
      }

      id = R.id.repair_resolution_rg;
      RadioGroup repairResolutionRg = ViewBindings.findChildViewById(rootView, id);
      if (repairResolutionRg == null) {
        break missingId;
      }

      id = R.id.repair_tv;
      TextView repairTv = ViewBindings.findChildViewById(rootView, id);
      if (repairTv == null) {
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

      // The root has to be a LinearLayout for this cast to succeed. The argument order here
      // matches the constructor's parameter order.
      return new ActivityRepairQualityDealPhotoBinding((LinearLayout) rootView, ivBack, ivHelp,
          repair2kRb, repair4kRb, repairBdRb, repairHdRb, repairPhotoIv, repairResolutionRg,
          repairTv, tvReport, tvTitle);
    }
    // Trace: if iv_back and iv_help are found but repair_2k_rb is not, the break leaves id =
    // R.id.repair_2k_rb. getResourceName then gives its full name, for example
    // com.briviza.airepair:id/repair_2k_rb, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
