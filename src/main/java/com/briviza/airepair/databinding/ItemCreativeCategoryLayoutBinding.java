/*
 * Wraps the item_creative_category_layout layout, whose root is itself a TextView, so no child
 * lookup is needed. The two inflate overloads create the view and pass it to bind, and callers
 * holding an already inflated view call bind directly.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.airepair.R;

public final class ItemCreativeCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView, because the text view is the whole layout.
   */
  @NonNull
  public final TextView itemCategoryTv;

  private ItemCreativeCategoryLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView itemCategoryTv) {
    this.rootView = rootView;
    this.itemCategoryTv = itemCategoryTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreativeCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreativeCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false makes the inflater return the new root instead of the parent,
    // while parent still shapes its layout params; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_creative_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreativeCategoryLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A plain cast: a view that is not a TextView throws ClassCastException here.
    TextView itemCategoryTv = (TextView) rootView;

    return new ItemCreativeCategoryLayoutBinding((TextView) rootView, itemCategoryTv);
  }
}
