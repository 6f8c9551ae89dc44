/*
 * Binds the six child views of fragment_home into non-null public fields: a SwipeRefreshLayout, a
 * RecyclerView, two TextViews, an ImageView and a nested FrameLayout, all under a FrameLayout
 * root. An instance exists only after bind has found every one of them; inflate is a shortcut that
 * creates the layout and then binds it. A failure is reported by a NullPointerException carrying
 * the missing view's resource name.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeFreeLayout;

  @NonNull
  public final TextView homeFreeTimeTv;

  @NonNull
  public final SwipeRefreshLayout homeFunRefreshView;

  @NonNull
  public final RecyclerView homeFunRv;

  @NonNull
  public final ImageView homeTaskIv;

  @NonNull
  public final TextView homeTaskNumTv;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeFreeLayout, @NonNull TextView homeFreeTimeTv,
      @NonNull SwipeRefreshLayout homeFunRefreshView, @NonNull RecyclerView homeFunRv,
      @NonNull ImageView homeTaskIv, @NonNull TextView homeTaskNumTv) {
    this.rootView = rootView;
    this.homeFreeLayout = homeFreeLayout;
    this.homeFreeTimeTv = homeFreeTimeTv;
    this.homeFunRefreshView = homeFunRefreshView;
    this.homeFunRv = homeFunRv;
    this.homeTaskIv = homeTaskIv;
    this.homeTaskNumTv = homeTaskNumTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and attach false, so no container supplies layout params and the caller decides
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params from that parent
    // without joining it yet; the explicit addView follows only if asked for.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id variable is updated before each search so that, on a null result, the break carries
      // that id out of the labelled block.
      id = R.id.home_free_layout;
      FrameLayout homeFreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFreeLayout == null) {
        break missingId;
      }

      id = R.id.home_free_time_tv;
      TextView homeFreeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFreeTimeTv == null) {
        break missingId;
      }

      id = R.id.home_fun_refresh_view;
      // findChildViewById searches below the root at any depth, so this view need not be a direct
      // child of the root.
      SwipeRefreshLayout homeFunRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (homeFunRefreshView == null) {
        break missingId;
      }

      id = R.id.home_fun_rv;
      RecyclerView homeFunRv = ViewBindings.findChildViewById(rootView, id);
      if (homeFunRv == null) {
        break missingId;
      }

      id = R.id.home_task_iv;
      ImageView homeTaskIv = ViewBindings.findChildViewById(rootView, id);
      if (homeTaskIv == null) {
        break missingId;
      }

      id = R.id.home_task_num_tv;
      TextView homeTaskNumTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTaskNumTv == null) {
        break missingId;
      }

      // Every argument is non-null here, because any null result would already have left the
      // block.
      return new FragmentHomeBinding((FrameLayout) rootView, homeFreeLayout, homeFreeTimeTv,
          homeFunRefreshView, homeFunRv, homeTaskIv, homeTaskNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
