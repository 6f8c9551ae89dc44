/*
 * Binds the item_pay_points_layout layout: a FrameLayout root containing a points text and a price
 * text. inflate builds the tree and passes the root to bind, which resolves the two text views by
 * ID in order and throws naming the first one missing. The root is also exposed as itemRootLayout,
 * so callers can reach it by that field name as well as through getRoot.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ItemPayPointsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemPointsTv;

  @NonNull
  public final TextView itemPriceTv;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  private ItemPayPointsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemPointsTv, @NonNull TextView itemPriceTv,
      @NonNull FrameLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemPointsTv = itemPointsTv;
    this.itemPriceTv = itemPriceTv;
    this.itemRootLayout = itemRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayPointsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the root as the returned view; the optional addView below then attaches
    // it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_points_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayPointsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with both text views absent, the exception names
      // item_points_tv.
      TextView itemPointsTv = ViewBindings.findChildViewById(rootView, R.id.item_points_tv);
      if (itemPointsTv == null) {
        id = R.id.item_points_tv;
        break missingId;
      }

      TextView itemPriceTv = ViewBindings.findChildViewById(rootView, R.id.item_price_tv);
      if (itemPriceTv == null) {
        id = R.id.item_price_tv;
        break missingId;
      }

      // No lookup for the root: the view passed in is reused, and the cast throws
      // ClassCastException if it is not a FrameLayout.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      return new ItemPayPointsLayoutBinding((FrameLayout) rootView, itemPointsTv, itemPriceTv,
          itemRootLayout);
    }
    // Builds the exception message from the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
