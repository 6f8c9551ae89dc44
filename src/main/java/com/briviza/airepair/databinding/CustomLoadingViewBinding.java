/*
 * Binds the custom_loading_view layout: a LinearLayout root with an icon, a nested LinearLayout, a
 * tip TextView and a ProgressBar. inflate creates the views, and bind resolves each one by id
 * before building the binding. If any lookup fails, bind throws a NullPointerException with the
 * resource name of the first absent id.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class CustomLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadingIcon;

  /**
   * A LinearLayout found among the root's descendants, distinct from rootView, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTvTip;

  @NonNull
  public final ProgressBar progressBar;

  private CustomLoadingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoadingIcon,
      @NonNull LinearLayout loadingLl, @NonNull TextView loadingTvTip,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivLoadingIcon = ivLoadingIcon;
    this.loadingLl = loadingLl;
    this.loadingTvTip = loadingTvTip;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of the parent; attachment is done by hand
    // just after.
    View root = inflater.inflate(R.layout.custom_loading_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_loading_icon;
      ImageView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.loading_tv_tip;
      TextView loadingTvTip = ViewBindings.findChildViewById(rootView, id);
      if (loadingTvTip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four views were found; rootView must be a LinearLayout for the cast.
      return new CustomLoadingViewBinding((LinearLayout) rootView, ivLoadingIcon, loadingLl,
          loadingTvTip, progressBar);
    }
    // id is the one whose lookup returned null, because the block is left only by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
