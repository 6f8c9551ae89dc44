/*
 * Binds the scan screen's single required child, a RecyclerView with id home_fun_rv, under a
 * FrameLayout root inflated from R.layout.activity_scan. inflate delegates to bind, which throws
 * when the list is absent.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeFunRv;

  /**
   * Reached only from bind, after homeFunRv has been found.
   */
  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView homeFunRv) {
    this.rootView = rootView;
    this.homeFunRv = homeFunRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below; passing false still lets parent set layout params.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // With one lookup there is no labeled block; the check and the exception sit inline.
    int id = R.id.home_fun_rv;
    RecyclerView homeFunRv = ViewBindings.findChildViewById(rootView, id);
    if (homeFunRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout.
    return new ActivityScanBinding((FrameLayout) rootView, homeFunRv);
  }
}
