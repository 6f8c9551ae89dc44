/*
 * Binds the item_power_banner_layout views, a FrameLayout root holding one RoundedImageView, to
 * typed fields. The inflate overloads inflate the layout and pass the root to bind, which either
 * wraps the found image view or throws naming its missing ID.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class ItemPowerBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView itemCoverIv;

  private ItemPowerBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView itemCoverIv) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only lends layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_power_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerBannerLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the ID of the missing view.
    int id;
    missingId: {
      // With only one required child, a failure here always reports R.id.item_cover_iv.
      id = R.id.item_cover_iv;
      RoundedImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemPowerBannerLayoutBinding((FrameLayout) rootView, itemCoverIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
