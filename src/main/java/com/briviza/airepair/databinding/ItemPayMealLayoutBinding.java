/*
 * Binds the item_pay_meal_layout views to typed fields: a FrameLayout root, five TextViews and an
 * inner LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves six children by ID in a fixed order and either builds the binding through the private
 * constructor or throws, naming the first missing child.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ItemPayMealLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemCurrencyTv;

  @NonNull
  public final TextView itemLabelTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemPriceTv;

  /**
   * An inner LinearLayout found by ID under the root; distinct from rootView, which is the
   * FrameLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final TextView itemTitleTv;

  private ItemPayMealLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemCurrencyTv, @NonNull TextView itemLabelTv,
      @NonNull TextView itemNameTv, @NonNull TextView itemPriceTv,
      @NonNull LinearLayout itemRootLayout, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemCurrencyTv = itemCurrencyTv;
    this.itemLabelTv = itemLabelTv;
    this.itemNameTv = itemNameTv;
    this.itemPriceTv = itemPriceTv;
    this.itemRootLayout = itemRootLayout;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root element in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the addView call below rather than by the inflater, so the
    // parent, when given, only provides layout params here.
    View root = inflater.inflate(R.layout.item_pay_meal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMealLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.item_currency_tv;
      TextView itemCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrencyTv == null) {
        break missingId;
      }

      id = R.id.item_label_tv;
      TextView itemLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_price_tv;
      TextView itemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTv == null) {
        break missingId;
      }

      // A view that exists under this ID but is not a LinearLayout throws ClassCastException on
      // assignment rather than taking the missing-ID path.
      id = R.id.item_root_layout;
      LinearLayout itemRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRootLayout == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast assumes a FrameLayout.
      return new ItemPayMealLayoutBinding((FrameLayout) rootView, itemCurrencyTv, itemLabelTv,
          itemNameTv, itemPriceTv, itemRootLayout, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
