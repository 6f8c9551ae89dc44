/*
 * Binds the item_composition_photo_layout layout: a LinearLayout root holding an ImageView and a
 * TextView. inflate creates the tree, and bind looks up item_cover_iv and then item_text_tv. The
 * binding is built only when both exist; otherwise bind throws a NullPointerException naming the
 * first one missing.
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

public final class ItemCompositionPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView itemTextTv;

  private ItemCompositionPhotoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCoverIv, @NonNull TextView itemTextTv) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
    this.itemTextTv = itemTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompositionPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompositionPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the value of inflate; attaching follows manually and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_composition_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompositionPhotoLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // If both ids are absent, the break happens at item_cover_iv, so only that id appears in the
    // message.
    missingId: {
      id = R.id.item_cover_iv;
      ImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.item_text_tv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of a different class throws
      // ClassCastException.
      return new ItemCompositionPhotoLayoutBinding((LinearLayout) rootView, itemCoverIv,
          itemTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
