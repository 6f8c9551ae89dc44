/*
 * Binds the pop_login_layout views, a LinearLayout root with a CheckBox, two TextViews and two
 * FrameLayouts, to typed fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves the five children by ID in a fixed order and either builds the binding or
 * throws, naming the first missing one.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class PopLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView privacyTv;

  /**
   * Typed as FrameLayout containers, so bind fails with ClassCastException if either ID maps to
   * another view type.
   */
  @NonNull
  public final FrameLayout wxLoginLayout;

  @NonNull
  public final FrameLayout wxQqLayout;

  private PopLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCb,
      @NonNull TextView agreementTv, @NonNull TextView privacyTv,
      @NonNull FrameLayout wxLoginLayout, @NonNull FrameLayout wxQqLayout) {
    this.rootView = rootView;
    this.agreeCb = agreeCb;
    this.agreementTv = agreementTv;
    this.privacyTv = privacyTv;
    this.wxLoginLayout = wxLoginLayout;
    this.wxQqLayout = wxQqLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the parent only supplies
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoginLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the ID of the missing view.
    int id;
    missingId: {
      // The CheckBox is checked first; if it and privacy_tv are both absent, id is R.id.agree_cb
      // at the break and that name is reported.
      id = R.id.agree_cb;
      CheckBox agreeCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeCb == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.wx_login_layout;
      FrameLayout wxLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginLayout == null) {
        break missingId;
      }

      id = R.id.wx_qq_layout;
      FrameLayout wxQqLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxQqLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes a LinearLayout root.
      return new PopLoginLayoutBinding((LinearLayout) rootView, agreeCb, agreementTv, privacyTv,
          wxLoginLayout, wxQqLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
