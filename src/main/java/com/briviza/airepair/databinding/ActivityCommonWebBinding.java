/*
 * Ties the activity_common_web layout to typed fields. inflate builds the view tree, then bind
 * looks up each required child by id and creates the binding only once all four are found. Callers
 * then read fields instead of calling findViewById again. A layout missing any of these views
 * makes bind throw a NullPointerException. A root that is not a LinearLayout makes the cast fail.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

/**
 * Holds the views of activity_common_web: the back image, the title, the page progress bar and the
 * WebView.
 */
public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WebView webView;

  private ActivityCommonWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ProgressBar progressHorizontal, @NonNull TextView titleTv,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.progressHorizontal = progressHorizontal;
    this.titleTv = titleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached; the
    // caller attaches the root itself, such as through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind gets the same root either
    // way. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds that view's id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the root's descendants at any depth, but never the root itself.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ActivityCommonWebBinding((LinearLayout) rootView, backIv, progressHorizontal,
          titleTv, webView);
    }
    // getResourceName turns the numeric id into its resource name, such as the package, id type
    // and web_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
