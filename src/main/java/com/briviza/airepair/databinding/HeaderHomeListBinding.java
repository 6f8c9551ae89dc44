/*
 * Binds the header_home_list layout: a FrameLayout root with one TextView, home_task_num_tv. bind
 * must find that TextView among the root's descendants, or it throws a NullPointerException naming
 * the id. Otherwise it wraps the root and the view in a new binding.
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

public final class HeaderHomeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView homeTaskNumTv;

  private HeaderHomeListBinding(@NonNull FrameLayout rootView, @NonNull TextView homeTaskNumTv) {
    this.rootView = rootView;
    this.homeTaskNumTv = homeTaskNumTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the header root itself, which bind needs; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.header_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeListBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.home_task_num_tv;
    TextView homeTaskNumTv = ViewBindings.findChildViewById(rootView, id);
    // A single lookup needs no labeled block; failure throws at once with the resource name of
    // home_task_num_tv.
    if (homeTaskNumTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new HeaderHomeListBinding((FrameLayout) rootView, homeTaskNumTv);
  }
}
