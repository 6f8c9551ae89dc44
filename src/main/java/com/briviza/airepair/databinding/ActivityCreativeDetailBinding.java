/*
 * Binds the views of the creative detail layout to typed fields. Callers use inflate, which builds
 * the layout and then calls bind, or they call bind on a root that already exists. bind resolves
 * the nine child views one at a time in a fixed order, and the first missing id ends the lookup
 * and is reported by name in an exception. Only when every view is found does the private
 * constructor run, so a binding object never holds a missing view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class ActivityCreativeDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot(). This is the view that an activity or a parent container actually
   * displays.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other view fields, this is a final reference that is assigned once from a lookup that
   * bind has already checked for null.
   */
  @NonNull
  public final TextView creativeAdviceTv;

  @NonNull
  public final RoundedImageView creativeCoverIv;

  @NonNull
  public final TextView creativeNameTv;

  @NonNull
  public final LinearLayout creativePointsLayout;

  @NonNull
  public final TextView creativePointsTv;

  @NonNull
  public final TextView creativeSubtitleTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView uploadBtn;

  /**
   * Only bind calls this constructor, so each argument has already been found under the rootView
   * that is passed with it.
   */
  private ActivityCreativeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creativeAdviceTv, @NonNull RoundedImageView creativeCoverIv,
      @NonNull TextView creativeNameTv, @NonNull LinearLayout creativePointsLayout,
      @NonNull TextView creativePointsTv, @NonNull TextView creativeSubtitleTv,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView uploadBtn) {
    this.rootView = rootView;
    this.creativeAdviceTv = creativeAdviceTv;
    this.creativeCoverIv = creativeCoverIv;
    this.creativeNameTv = creativeNameTv;
    this.creativePointsLayout = creativePointsLayout;
    this.creativePointsTv = creativePointsTv;
    this.creativeSubtitleTv = creativeSubtitleTv;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it detached, which suits an activity that
    // passes getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose, so the inflater returns the layout's own root rather than the
    // parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.activity_creative_detail, parent, false);
    // A true flag with a null parent fails on this call, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when the block exits, id always names the view
      // that could not be found.
      id = R.id.creative_advice_tv;
      TextView creativeAdviceTv = ViewBindings.findChildViewById(rootView, id);
      if (creativeAdviceTv == null) {
        break missingId;
      }

      id = R.id.creative_cover_iv;
      RoundedImageView creativeCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (creativeCoverIv == null) {
        break missingId;
      }

      id = R.id.creative_name_tv;
      TextView creativeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (creativeNameTv == null) {
        break missingId;
      }

      id = R.id.creative_points_layout;
      LinearLayout creativePointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creativePointsLayout == null) {
        break missingId;
      }

      id = R.id.creative_points_tv;
      TextView creativePointsTv = ViewBindings.findChildViewById(rootView, id);
      if (creativePointsTv == null) {
        break missingId;
      }

      id = R.id.creative_subtitle_tv;
      TextView creativeSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (creativeSubtitleTv == null) {
        break missingId;
      }

      // iv_back and tv_title are the same id constants used by the other creative screens, but the
      // search only covers the descendants of this rootView.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      TextView uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other class throws even when
      // all nine views are present.
      return new ActivityCreativeDetailBinding((LinearLayout) rootView, creativeAdviceTv,
          creativeCoverIv, creativeNameTv, creativePointsLayout, creativePointsTv,
          creativeSubtitleTv, ivBack, tvTitle, uploadBtn);
    }
    // Reached only through a break, never after the return above, and it turns the stored numeric
    // id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
