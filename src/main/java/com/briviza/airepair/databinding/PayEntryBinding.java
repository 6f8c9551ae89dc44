/*
 * Wraps the pay_entry layout, whose root is a FrameLayout with no bound children; the binding
 * exposes only that root. The inflate overloads create the view and pass it to bind.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.airepair.R;

public final class PayEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PayEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach=false means the returned view is the FrameLayout root; addView below attaches it only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups: the only check is the cast, which throws ClassCastException for a view
    // that is not a FrameLayout.
    return new PayEntryBinding((FrameLayout) rootView);
  }
}
