/*
 * Binds the three child views of the fragment_creative_sub layout, a CustomEmptyView, a
 * SwipeRefreshLayout and a RecyclerView, under a FrameLayout root. inflate creates the layout and
 * hands its root to bind. bind returns a binding only when all three are found and otherwise
 * throws, naming the first missing id.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;
import com.briviza.airepair.view.CustomEmptyView;

public final class FragmentCreativeSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView subRv;

  private FragmentCreativeSubBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull SwipeRefreshLayout refreshView,
      @NonNull RecyclerView subRv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshView = refreshView;
    this.subRv = subRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreativeSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreativeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the addView below, so bind always gets the inflated root; a true
    // attachToParent with a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_creative_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreativeSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order empty_view, refresh_view, sub_rv; if refresh_view is absent,
      // sub_rv is never searched and the error names refresh_view.
      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.sub_rv;
      RecyclerView subRv = ViewBindings.findChildViewById(rootView, id);
      if (subRv == null) {
        break missingId;
      }

      // The root view must itself be a FrameLayout for this cast to succeed.
      return new FragmentCreativeSubBinding((FrameLayout) rootView, emptyView, refreshView, subRv);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
