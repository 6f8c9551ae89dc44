/*
 * Binds the item_task_list_layout views to typed fields: a FrameLayout root with a
 * RoundedImageView, an ImageView and five TextViews. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves seven children by ID in a fixed order. It returns a binding
 * only when all are found and otherwise throws, naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class ItemTaskListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as RoundedImageView, so the view with this ID must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final RoundedImageView itemCoverIv;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemInfoTv;

  @NonNull
  public final TextView itemSizeTv;

  @NonNull
  public final TextView itemStateTv;

  @NonNull
  public final TextView itemTimeTv;

  @NonNull
  public final TextView itemTitleTv;

  private ItemTaskListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView itemCoverIv, @NonNull ImageView itemIconIv,
      @NonNull TextView itemInfoTv, @NonNull TextView itemSizeTv, @NonNull TextView itemStateTv,
      @NonNull TextView itemTimeTv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
    this.itemIconIv = itemIconIv;
    this.itemInfoTv = itemInfoTv;
    this.itemSizeTv = itemSizeTv;
    this.itemStateTv = itemStateTv;
    this.itemTimeTv = itemTimeTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the layout params on its XML root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView call below does, only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.item_task_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the ID of the missing view.
    int id;
    missingId: {
      // The seven lookups run in field order; for example, if both item_info_tv and item_title_tv
      // are absent, id is R.id.item_info_tv at the break and that name is reported.
      id = R.id.item_cover_iv;
      RoundedImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_info_tv;
      TextView itemInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoTv == null) {
        break missingId;
      }

      id = R.id.item_size_tv;
      TextView itemSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSizeTv == null) {
        break missingId;
      }

      id = R.id.item_state_tv;
      TextView itemStateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStateTv == null) {
        break missingId;
      }

      id = R.id.item_time_tv;
      TextView itemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // All seven references are non-null here, matching the @NonNull fields; the cast assumes a
      // FrameLayout root.
      return new ItemTaskListLayoutBinding((FrameLayout) rootView, itemCoverIv, itemIconIv,
          itemInfoTv, itemSizeTv, itemStateTv, itemTimeTv, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
