/*
 * Binds the item_home_fun_layout views, a LinearLayout root with a RecyclerView and a TextView, to
 * typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind finds
 * each required child by ID and either builds the binding or throws, naming the first child it
 * could not find.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ItemHomeFunLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemListRv;

  @NonNull
  public final TextView itemTypeTv;

  private ItemHomeFunLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemListRv,
      @NonNull TextView itemTypeTv) {
    this.rootView = rootView;
    this.itemListRv = itemListRv;
    this.itemTypeTv = itemTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params; attaching
    // is done by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_fun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the ID of the missing view.
    int id;
    missingId: {
      // If the RecyclerView is found but item_type_tv is not, id still holds R.id.item_type_tv at
      // the break, so that name is reported.
      id = R.id.item_list_rv;
      RecyclerView itemListRv = ViewBindings.findChildViewById(rootView, id);
      if (itemListRv == null) {
        break missingId;
      }

      id = R.id.item_type_tv;
      TextView itemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTv == null) {
        break missingId;
      }

      return new ItemHomeFunLayoutBinding((LinearLayout) rootView, itemListRv, itemTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
