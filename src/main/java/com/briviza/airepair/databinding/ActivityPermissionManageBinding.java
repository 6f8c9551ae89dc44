/*
 * Gives typed access to the permission-management screen: a back image plus, for images and for
 * videos, a LinearLayout row and a status TextView. Its root is a
 * FrameLayout. inflate creates the tree, and bind looks up the five children in order, throwing on
 * the first one that is absent. A binding that is returned always holds all five views.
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

import com.briviza.airepair.R;

public final class ActivityPermissionManageBinding implements ViewBinding {
  /**
   * A FrameLayout here, so getRoot also returns FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LinearLayout because the lookup in bind casts to the variable's type. The view with
   * this id must therefore be a LinearLayout, or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout readImagesPermissionLayout;

  @NonNull
  public final TextView readImagesStatusTv;

  @NonNull
  public final LinearLayout readVideosPermissionLayout;

  @NonNull
  public final TextView readVideosStatusTv;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ActivityPermissionManageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout readImagesPermissionLayout, @NonNull TextView readImagesStatusTv,
      @NonNull LinearLayout readVideosPermissionLayout, @NonNull TextView readVideosStatusTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.readImagesPermissionLayout = readImagesPermissionLayout;
    this.readImagesStatusTv = readImagesStatusTv;
    this.readVideosPermissionLayout = readVideosPermissionLayout;
    this.readVideosStatusTv = readVideosStatusTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root comes back as-is. parent, when given, only
    // shapes its layout params, and attachment is done below. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManageBinding bind(@NonNull View rootView) {
    int id;
    // The break target skips the constructor call, so no partially filled binding is ever created.
    missingId: {
      // Updating id before every lookup keeps it equal to the most recent, and so the failing, id
      // when the break fires.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.read_images_permission_layout;
      LinearLayout readImagesPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (readImagesPermissionLayout == null) {
        break missingId;
      }

      id = R.id.read_images_status_tv;
      TextView readImagesStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (readImagesStatusTv == null) {
        break missingId;
      }

      id = R.id.read_videos_permission_layout;
      LinearLayout readVideosPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (readVideosPermissionLayout == null) {
        break missingId;
      }

      id = R.id.read_videos_status_tv;
      TextView readVideosStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (readVideosStatusTv == null) {
        break missingId;
      }

      // Requires a FrameLayout root. A LinearLayout root would pass the lookups but fail this
      // cast.
      return new ActivityPermissionManageBinding((FrameLayout) rootView, ivBack,
          readImagesPermissionLayout, readImagesStatusTv, readVideosPermissionLayout,
          readVideosStatusTv);
    }
    // For example, a missing read_videos_status_tv leaves id at that value, and the exception text
    // includes its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
