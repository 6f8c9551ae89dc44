/*
 * Binds the item_pay_power_layout layout, a LinearLayout root with a content text and an icon
 * image. inflate creates the views without attaching them through the inflater, adds the root
 * itself if asked, and calls bind. bind finds both children by ID under the root and throws on the
 * first one absent, so a binding that exists always holds non-null references.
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

import com.briviza.airepair.R;

public final class ItemPayPowerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final ImageView itemIconIv;

  private ItemPayPowerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContentTv, @NonNull ImageView itemIconIv) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemIconIv = itemIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayPowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the inflater return the LinearLayout root itself, which bind needs;
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.item_pay_power_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayPowerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the icon, so when both are missing the reported ID is item_content_tv.
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, R.id.item_content_tv);
      if (itemContentTv == null) {
        id = R.id.item_content_tv;
        break missingId;
      }

      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, R.id.item_icon_iv);
      if (itemIconIv == null) {
        id = R.id.item_icon_iv;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemPayPowerLayoutBinding((LinearLayout) rootView, itemContentTv, itemIconIv);
    }
    // getResourceName gives the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
