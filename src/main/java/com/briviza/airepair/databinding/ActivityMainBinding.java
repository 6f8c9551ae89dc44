/*
 * Maps activity_main's root FrameLayout and its four required children to fields. inflate builds
 * the tree and hands it to bind. bind looks up the function list, the setting icon, the task icon
 * and the task count text in that order. It stops at the first one that is missing and throws. The
 * fields are final and set once, so a binding always holds views from a single inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

/**
 * Holds the views of activity_main: the setting and task icons, the task count badge and the
 * function list.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeFunRv;

  @NonNull
  public final ImageView homeSettingIv;

  @NonNull
  public final ImageView homeTaskIv;

  @NonNull
  public final TextView homeTaskNumTv;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView homeFunRv,
      @NonNull ImageView homeSettingIv, @NonNull ImageView homeTaskIv,
      @NonNull TextView homeTaskNumTv) {
    this.rootView = rootView;
    this.homeFunRv = homeFunRv;
    this.homeSettingIv = homeSettingIv;
    this.homeTaskIv = homeTaskIv;
    this.homeTaskNumTv = homeTaskNumTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must attach
    // the root, usually through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflating, so bind always gets the layout's own root
    // rather than the parent. A null parent with attachToParent true throws here.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds that view's id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.home_fun_rv;
      // The lookup searches every level below the root but never matches the root itself.
      RecyclerView homeFunRv = ViewBindings.findChildViewById(rootView, id);
      if (homeFunRv == null) {
        break missingId;
      }

      id = R.id.home_setting_iv;
      ImageView homeSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingIv == null) {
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

      // The cast to FrameLayout fails with ClassCastException if the layout's top element changes
      // type.
      return new ActivityMainBinding((FrameLayout) rootView, homeFunRv, homeSettingIv, homeTaskIv,
          homeTaskNumTv);
    }
    // Turns the id of the first view not found into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
