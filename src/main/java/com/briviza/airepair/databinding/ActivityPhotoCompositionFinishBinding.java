/*
 * Inflates the activity_photo_composition_finish layout and keeps typed references to six of its
 * views and to its LinearLayout root. Both inflate overloads end in bind, which finds each view by
 * id and passes all of them to the private constructor, so a binding exists only when every one of
 * the six was found. The fields are final and set once, so a fresh inflate or bind is needed to
 * get references to a new view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.airepair.R;

public final class ActivityPhotoCompositionFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView finishElementsRv;

  @NonNull
  public final RoundedImageView finishPreviewIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhotoCompositionFinishBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView finishElementsRv, @NonNull RoundedImageView finishPreviewIv,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.finishElementsRv = finishElementsRv;
    this.finishPreviewIv = finishPreviewIv;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCompositionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and gets no layout parameters from a
    // container; the caller must place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCompositionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent is used only to build layout parameters, and the call
    // returns the layout's own root rather than parent; attaching is then done by hand. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_photo_composition_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCompositionFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on leaving this block it holds the id whose lookup
    // came back null. Lookups stop at the first gap: if both iv_back and tv_title are absent, only
    // iv_back is reported.
    missingId: {
      id = R.id.finish_elements_rv;
      RecyclerView finishElementsRv = ViewBindings.findChildViewById(rootView, id);
      if (finishElementsRv == null) {
        break missingId;
      }

      id = R.id.finish_preview_iv;
      RoundedImageView finishPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (finishPreviewIv == null) {
        break missingId;
      }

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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPhotoCompositionFinishBinding((LinearLayout) rootView, finishElementsRv,
          finishPreviewIv, ivBack, ivHelp, tvSave, tvTitle);
    }
    // getResourceName gives the package:id/name form, so a missing finish_preview_iv reports
    // "Missing required view with ID: <package>:id/finish_preview_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
