/*
 * Binds the pop_custom_confirm_layout views, a LinearLayout root with four TextViews, to typed
 * fields. The inflate overloads inflate the layout and hand the root to bind. bind finds the
 * cancel, confirm, content and title views in that order and either builds the binding or throws,
 * naming the first missing ID.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class PopCustomConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popCancelTv;

  @NonNull
  public final TextView popConfirmTv;

  @NonNull
  public final TextView popContentTv;

  @NonNull
  public final TextView popTitleTv;

  private PopCustomConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popCancelTv, @NonNull TextView popConfirmTv, @NonNull TextView popContentTv,
      @NonNull TextView popTitleTv) {
    // Fields are assigned once here; bind is the only caller, so each value has already been
    // checked non-null.
    this.rootView = rootView;
    this.popCancelTv = popCancelTv;
    this.popConfirmTv = popConfirmTv;
    this.popContentTv = popContentTv;
    this.popTitleTv = popTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCustomConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCustomConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below attaches only when asked and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.pop_custom_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCustomConfirmLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.pop_cancel_tv;
      TextView popCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (popCancelTv == null) {
        break missingId;
      }

      id = R.id.pop_confirm_tv;
      TextView popConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (popConfirmTv == null) {
        break missingId;
      }

      id = R.id.pop_content_tv;
      TextView popContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popContentTv == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the other three were found; for example, a
      // layout lacking both pop_confirm_tv and pop_title_tv reports pop_confirm_tv.
      id = R.id.pop_title_tv;
      TextView popTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popTitleTv == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new PopCustomConfirmLayoutBinding((LinearLayout) rootView, popCancelTv, popConfirmTv,
          popContentTv, popTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
