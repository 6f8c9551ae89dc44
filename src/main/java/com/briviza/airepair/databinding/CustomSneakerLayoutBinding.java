/*
 * Binds the custom_sneaker_layout layout, a FrameLayout root holding one TextView, content_tv.
 * inflate builds the views, and bind finds the TextView, throwing a NullPointerException with the
 * id's resource name if it is absent.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class CustomSneakerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  private CustomSneakerLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSneakerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSneakerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not the parent, to bind.
    // Attachment follows by hand and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.custom_sneaker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSneakerLayoutBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.content_tv;
    TextView contentTv = ViewBindings.findChildViewById(rootView, id);
    // With a single view there is no labeled block; the check throws straight away, naming
    // content_tv through getResourceName.
    if (contentTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast needs the root to be a FrameLayout; any other class throws ClassCastException.
    return new CustomSneakerLayoutBinding((FrameLayout) rootView, contentTv);
  }
}
