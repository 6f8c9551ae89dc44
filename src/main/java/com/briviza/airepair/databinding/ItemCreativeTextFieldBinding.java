/*
 * Binds the item_creative_text_field layout, a LinearLayout holding an input field, a counter text
 * and a label text. inflate builds the views without letting the inflater attach them, adds the
 * root itself if asked, then hands it to bind. bind looks up each required child by ID under the
 * root and stops at the first one that is missing. The public fields then give callers direct
 * references, so they need no further findViewById calls.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ItemCreativeTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so bind is the only place instances are created, after every child has been found
   * non-null.
   */
  private ItemCreativeTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull TextView tvCounter, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCounter = tvCounter;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreativeTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreativeTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the returned view as the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.item_creative_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreativeTextFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first miss wins: if both tv_counter and tv_label are
      // absent, only tv_counter is reported.
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, R.id.et_input);
      if (etInput == null) {
        id = R.id.et_input;
        break missingId;
      }

      TextView tvCounter = ViewBindings.findChildViewById(rootView, R.id.tv_counter);
      if (tvCounter == null) {
        id = R.id.tv_counter;
        break missingId;
      }

      TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
      if (tvLabel == null) {
        id = R.id.tv_label;
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemCreativeTextFieldBinding((LinearLayout) rootView, etInput, tvCounter, tvLabel);
    }
    // Turns the int ID into its full resource name (package:id/entry) so the exception names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
