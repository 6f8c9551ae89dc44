/*
 * Binds the item_fun_grid_layout layout, whose FrameLayout root holds two ImageViews and a
 * TextView. bind finds item_icon_iv, item_label_iv and item_text_tv by id. The root is stored
 * twice, as rootView for getRoot and as the public itemRootLayout field, so both refer to one
 * object. A missing child id throws a NullPointerException naming the first one absent.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ItemFunGridLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final ImageView itemLabelIv;

  /**
   * Changes made through this field apply to the very view getRoot returns, because bind fills
   * both from one reference.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  @NonNull
  public final TextView itemTextTv;

  private ItemFunGridLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull ImageView itemLabelIv, @NonNull FrameLayout itemRootLayout,
      @NonNull TextView itemTextTv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemLabelIv = itemLabelIv;
    this.itemRootLayout = itemRootLayout;
    this.itemTextTv = itemTextTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, which bind needs; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fun_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunGridLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Lookups run in the order icon, label, text, so with item_label_iv and item_text_tv both
    // absent, only item_label_iv is reported.
    missingId: {
      // findChildViewById looks only inside the root's children, so it could not return the root
      // by its own id; that is why the root is taken by a cast below rather than a lookup.
      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_label_iv;
      ImageView itemLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelIv == null) {
        break missingId;
      }

      // The root view itself is the item_root_layout view.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      id = R.id.item_text_tv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      // This cast cannot fail here, since the same cast of rootView already succeeded for
      // itemRootLayout.
      return new ItemFunGridLayoutBinding((FrameLayout) rootView, itemIconIv, itemLabelIv,
          itemRootLayout, itemTextTv);
    }
    // Reached only through break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
