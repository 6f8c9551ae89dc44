/*
 * Binds the pop_ads_layout views, a FrameLayout root with an ImageView, a RoundedImageView and a
 * LinearLayout, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the three children in order and either builds the binding or throws, naming
 * the first missing ID.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class PopAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final RoundedImageView coverIv;

  /**
   * A LinearLayout found by ID below the root, separate from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout popupAnima;

  private PopAdsLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancelIv,
      @NonNull RoundedImageView coverIv, @NonNull LinearLayout popupAnima) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.coverIv = coverIv;
    this.popupAnima = popupAnima;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachment happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdsLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // Last lookup: if cancel_iv and cover_iv are found but this is not, id is R.id.popup_anima
      // at the break and that name is reported.
      id = R.id.popup_anima;
      LinearLayout popupAnima = ViewBindings.findChildViewById(rootView, id);
      if (popupAnima == null) {
        break missingId;
      }

      return new PopAdsLayoutBinding((FrameLayout) rootView, cancelIv, coverIv, popupAnima);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
