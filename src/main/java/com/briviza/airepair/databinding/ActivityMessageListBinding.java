/*
 * Binds the four child views of the message-list layout to typed fields, so callers need no
 * repeated lookups. Callers get an instance from either inflate overload or from bind on a root
 * that is already inflated. Both inflate paths end in bind, which looks up the children in a fixed
 * order and either builds the binding or throws an error naming the first child it could not find.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;
import com.briviza.airepair.view.CustomEmptyView;

/**
 * Holds the views of activity_message_list: the clear button, the empty view, and the message list
 * inside its refresh layout.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Private, so every instance comes through bind, which has already checked that each view
   * exists.
   */
  private ActivityMessageListBinding(@NonNull FrameLayout rootView, @NonNull TextView clearTv,
      @NonNull CustomEmptyView emptyView, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.clearTv = clearTv;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToRoot true it would return the parent
    // instead of the layout's own root, and bind needs that root. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds that view's id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout. Any other root makes this cast throw a
      // ClassCastException, not the missing-view error.
      return new ActivityMessageListBinding((FrameLayout) rootView, clearTv, emptyView,
          recycleView, refreshView);
    }
    // Reached only through a break. getResourceName turns the id left in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
