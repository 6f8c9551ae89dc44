/*
 * Wraps the item_video_frame_layout layout, whose only view is an ImageView root. bind reuses that
 * root as frameIv instead of searching for a child.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.airepair.R;

public final class ItemVideoFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Identical to rootView; the image view is the entire layout.
   */
  @NonNull
  public final ImageView frameIv;

  private ItemVideoFrameLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView frameIv) {
    this.rootView = rootView;
    this.frameIv = frameIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the ImageView as the returned root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoFrameLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an ImageView throws ClassCastException here.
    ImageView frameIv = (ImageView) rootView;

    return new ItemVideoFrameLayoutBinding((ImageView) rootView, frameIv);
  }
}
