/*
 * Inflates activity_photo_resolution_deal and binds eleven of its views to public final fields: a
 * RadioGroup, three RadioButtons, a RoundedImageView, two ImageViews, three TextViews and a nested
 * LinearLayout. Control runs from either inflate overload into bind, which resolves each id in a
 * fixed order and only then calls the private constructor. Each radio button is bound by its own
 * id, apart from the group, and the binding sets no listener or checked state. All behaviour is
 * left to the code that reads these fields.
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

public final class ActivityPhotoResolutionDealBinding implements ViewBinding {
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
  public final RoundedImageView repairPhotoIv;

  @NonNull
  public final RadioGroup repairResolutionRg;

  @NonNull
  public final RadioButton repairSdRb;

  @NonNull
  public final TextView repairSetLabelTv;

  /**
   * A LinearLayout inside the tree, a separate object from the LinearLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout repairSetLayout;

  @NonNull
  public final TextView repairTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * all eleven arguments are non-null.
   */
  private ActivityPhotoResolutionDealBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull RadioButton repairBdRb,
      @NonNull RadioButton repairHdRb, @NonNull RoundedImageView repairPhotoIv,
      @NonNull RadioGroup repairResolutionRg, @NonNull RadioButton repairSdRb,
      @NonNull TextView repairSetLabelTv, @NonNull LinearLayout repairSetLayout,
      @NonNull TextView repairTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.repairBdRb = repairBdRb;
    this.repairHdRb = repairHdRb;
    this.repairPhotoIv = repairPhotoIv;
    this.repairResolutionRg = repairResolutionRg;
    this.repairSdRb = repairSdRb;
    this.repairSetLabelTv = repairSetLabelTv;
    this.repairSetLayout = repairSetLayout;
    this.repairTv = repairTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received as rootView, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoResolutionDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoResolutionDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout root rather than
    // parent; when attachToParent is true the root is added afterwards, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_photo_resolution_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoResolutionDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ViewBindings.findChildViewById searches below rootView's children, not rootView itself, so
    // an id placed only on the root element would be treated as missing. The order of the blocks
    // below decides which id is reported when several are absent.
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

      id = R.id.repair_sd_rb;
      RadioButton repairSdRb = ViewBindings.findChildViewById(rootView, id);
      if (repairSdRb == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast demands that the view passed to bind is a LinearLayout; another root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityPhotoResolutionDealBinding((LinearLayout) rootView, ivBack, ivHelp,
          repairBdRb, repairHdRb, repairPhotoIv, repairResolutionRg, repairSdRb, repairSetLabelTv,
          repairSetLayout, repairTv, tvTitle);
    }
    // Example: if repair_hd_rb is absent while iv_back, iv_help and repair_bd_rb were found, id
    // still holds R.id.repair_hd_rb, and the message ends in <package>:id/repair_hd_rb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
