/*
 * Wraps the pay_result layout, a single FrameLayout root that bind stores in two fields. getRoot
 * returns it through rootLayout, and the public rootView field refers to the same view.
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

public final class PayResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Despite the name, this is not what getRoot reads; it holds the same object as rootLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  private PayResultBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the root as the returned view; attaching to a parent happens below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Separate local only so the same FrameLayout can fill both constructor arguments; the cast
    // throws for other view types.
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new PayResultBinding((FrameLayout) rootView, rootView_);
  }
}
