/*
 * Binds the pop_custom_repair_auth_layout layout, a LinearLayout root with title, content,
 * comment, ad and pay text views and a close image. inflate creates the views with parent-derived
 * layout params but no automatic attachment, optionally adds the root to the parent, and calls
 * bind. bind finds the six children by ID under the root in a fixed order and throws naming the
 * first one missing, so a returned binding always has every field set. Callers use getRoot to
 * place the popup content and the public fields to set texts and click handlers.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class PopCustomRepairAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popAdTv;

  @NonNull
  public final ImageView popCloseIv;

  @NonNull
  public final TextView popCommentTv;

  @NonNull
  public final TextView popContentTv;

  @NonNull
  public final TextView popPayTv;

  @NonNull
  public final TextView popTitleTv;

  /**
   * Private: bind is the only caller, after each of the six lookups has produced a non-null view.
   */
  private PopCustomRepairAuthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popAdTv, @NonNull ImageView popCloseIv, @NonNull TextView popCommentTv,
      @NonNull TextView popContentTv, @NonNull TextView popPayTv, @NonNull TextView popTitleTv) {
    this.rootView = rootView;
    this.popAdTv = popAdTv;
    this.popCloseIv = popCloseIv;
    this.popCommentTv = popCommentTv;
    this.popContentTv = popContentTv;
    this.popPayTv = popPayTv;
    this.popTitleTv = popTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCustomRepairAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCustomRepairAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false returns this layout's LinearLayout root instead of the parent, which is what
    // bind requires.
    View root = inflater.inflate(R.layout.pop_custom_repair_auth_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCustomRepairAuthLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Leaving this block early always goes through a break that has set id, so the code after it
    // runs only on a failed lookup.
    missingId: {
      // The order of checks decides the error text: if pop_ad_tv and pop_pay_tv are both missing,
      // the message names pop_ad_tv.
      TextView popAdTv = ViewBindings.findChildViewById(rootView, R.id.pop_ad_tv);
      if (popAdTv == null) {
        id = R.id.pop_ad_tv;
        break missingId;
      }

      // The pop_close_iv ID also appears in the ad reward popup; the search is limited to this
      // root, so each binding finds its own view.
      ImageView popCloseIv = ViewBindings.findChildViewById(rootView, R.id.pop_close_iv);
      if (popCloseIv == null) {
        id = R.id.pop_close_iv;
        break missingId;
      }

      TextView popCommentTv = ViewBindings.findChildViewById(rootView, R.id.pop_comment_tv);
      if (popCommentTv == null) {
        id = R.id.pop_comment_tv;
        break missingId;
      }

      TextView popContentTv = ViewBindings.findChildViewById(rootView, R.id.pop_content_tv);
      if (popContentTv == null) {
        id = R.id.pop_content_tv;
        break missingId;
      }

      TextView popPayTv = ViewBindings.findChildViewById(rootView, R.id.pop_pay_tv);
      if (popPayTv == null) {
        id = R.id.pop_pay_tv;
        break missingId;
      }

      TextView popTitleTv = ViewBindings.findChildViewById(rootView, R.id.pop_title_tv);
      if (popTitleTv == null) {
        id = R.id.pop_title_tv;
        break missingId;
      }

      // Reached only with all six children found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PopCustomRepairAuthLayoutBinding((LinearLayout) rootView, popAdTv, popCloseIv,
          popCommentTv, popContentTv, popPayTv, popTitleTv);
    }
    // Resolves the failing ID to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
