/*
 * Wraps the activity_task_list layout in typed, final references so callers can reach its views
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up eight required child views by ID in a fixed order and passes them, with the
 * FrameLayout root, to the private constructor. Because bind is the only caller of that
 * constructor, every field of a returned instance refers to a view that was found. If any view is
 * absent, bind throws a NullPointerException naming that view's resource ID.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;
import com.briviza.airepair.view.CustomEmptyView;

public final class ActivityTaskListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final CustomEmptyView taskEmptyView;

  @NonNull
  public final RecyclerView taskListRv;

  @NonNull
  public final SwipeRefreshLayout taskRefreshView;

  @NonNull
  public final ImageView taskTipCloseIv;

  @NonNull
  public final LinearLayout taskTipLayout;

  @NonNull
  public final TextView taskTipTv;

  private ActivityTaskListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull CustomEmptyView taskEmptyView,
      @NonNull RecyclerView taskListRv, @NonNull SwipeRefreshLayout taskRefreshView,
      @NonNull ImageView taskTipCloseIv, @NonNull LinearLayout taskTipLayout,
      @NonNull TextView taskTipTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.taskEmptyView = taskEmptyView;
    this.taskListRv = taskListRv;
    this.taskRefreshView = taskRefreshView;
    this.taskTipCloseIv = taskTipCloseIv;
    this.taskTipLayout = taskTipLayout;
    this.taskTipTv = taskTipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated layout's own root is returned rather than
    // the parent. The parent, if given, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. The first lookup that returns null breaks
    // out of this block, so id still holds the missing view's ID when the message is built below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.task_empty_view;
      CustomEmptyView taskEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (taskEmptyView == null) {
        break missingId;
      }

      id = R.id.task_list_rv;
      RecyclerView taskListRv = ViewBindings.findChildViewById(rootView, id);
      if (taskListRv == null) {
        break missingId;
      }

      id = R.id.task_refresh_view;
      SwipeRefreshLayout taskRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (taskRefreshView == null) {
        break missingId;
      }

      id = R.id.task_tip_close_iv;
      ImageView taskTipCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTipCloseIv == null) {
        break missingId;
      }

      id = R.id.task_tip_layout;
      LinearLayout taskTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskTipLayout == null) {
        break missingId;
      }

      id = R.id.task_tip_tv;
      TextView taskTipTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTipTv == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast assumes the layout's root is
      // a FrameLayout and throws ClassCastException if it is not.
      return new ActivityTaskListBinding((FrameLayout) rootView, ivBack, ivHelp, taskEmptyView,
          taskListRv, taskRefreshView, taskTipCloseIv, taskTipLayout, taskTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only task_tip_tv is absent, the first seven lookups pass and the message
    // names the task_tip_tv resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
