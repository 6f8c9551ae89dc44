/*
 * Binds the two child views of item_creative_card_layout, a RoundedImageView and a TextView under
 * a LinearLayout root, into typed fields. inflate creates the layout and passes its root to bind.
 * bind returns a binding only when both views exist and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class ItemCreativeCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemCreativeCoverIv;

  @NonNull
  public final TextView itemCreativeTitleTv;

  private ItemCreativeCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemCreativeCoverIv, @NonNull TextView itemCreativeTitleTv) {
    this.rootView = rootView;
    this.itemCreativeCoverIv = itemCreativeCoverIv;
    this.itemCreativeTitleTv = itemCreativeTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreativeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreativeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never attaches here, so the root itself reaches
    // bind; the addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creative_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreativeCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the cover view is missing, the title view is never searched and the error names
      // item_creative_cover_iv.
      id = R.id.item_creative_cover_iv;
      RoundedImageView itemCreativeCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCreativeCoverIv == null) {
        break missingId;
      }

      id = R.id.item_creative_title_tv;
      TextView itemCreativeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCreativeTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemCreativeCardLayoutBinding((LinearLayout) rootView, itemCreativeCoverIv,
          itemCreativeTitleTv);
    }
    // Resolves the one failing id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
