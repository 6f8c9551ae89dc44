/*
 * Binds the item_home_banner_layout layout, a FrameLayout root holding one cover image. inflate
 * creates the views, optionally attaches the root, and delegates to bind, which finds the image by
 * ID and throws if it is absent. The binding's getRoot yields the FrameLayout, and itemCoverIv is
 * the image callers fill in.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ItemHomeBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemCoverIv;

  private ItemHomeBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemCoverIv) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach=false here and calling addView below ensures bind receives the inflated
    // FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.item_home_banner_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The search runs under rootView; a null result means no view with item_cover_iv exists in
      // this layout.
      ImageView itemCoverIv = ViewBindings.findChildViewById(rootView, R.id.item_cover_iv);
      if (itemCoverIv == null) {
        id = R.id.item_cover_iv;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemHomeBannerLayoutBinding((FrameLayout) rootView, itemCoverIv);
    }
    // Converts the missing ID into its full resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
