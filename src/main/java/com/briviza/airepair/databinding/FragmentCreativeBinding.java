/*
 * Binds the seven child views of the fragment_creative layout, whose root is a LinearLayout, into
 * typed fields, among them a ViewPager2, a RecyclerView and a CustomEmptyView. Callers either
 * inflate, which creates the layout and binds it at once, or call bind on a view they already
 * hold. bind checks the views in a fixed order and fails on the first absent one with a
 * NullPointerException naming its resource.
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
import androidx.viewpager2.widget.ViewPager2;

import com.briviza.airepair.R;
import com.briviza.airepair.view.CustomEmptyView;

public final class FragmentCreativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final LinearLayout creativeCoinLayout;

  @NonNull
  public final TextView creativeCoinTv;

  @NonNull
  public final ImageView creativeTaskIv;

  @NonNull
  public final TextView creativeTitleTv;

  @NonNull
  public final ViewPager2 creativeViewPager;

  @NonNull
  public final CustomEmptyView emptyView;

  private FragmentCreativeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRv, @NonNull LinearLayout creativeCoinLayout,
      @NonNull TextView creativeCoinTv, @NonNull ImageView creativeTaskIv,
      @NonNull TextView creativeTitleTv, @NonNull ViewPager2 creativeViewPager,
      @NonNull CustomEmptyView emptyView) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.creativeCoinLayout = creativeCoinLayout;
    this.creativeCoinTv = creativeCoinTv;
    this.creativeTaskIv = creativeTaskIv;
    this.creativeTitleTv = creativeTitleTv;
    this.creativeViewPager = creativeViewPager;
    this.emptyView = emptyView;
  }

  /**
   * Returns the root with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root stays detached until the caller adds getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching is done by hand below, so bind receives the layout
    // root and not the parent that LayoutInflater would return for true.
    View root = inflater.inflate(R.layout.fragment_creative, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order follows the field order; if both category_rv and empty_view were missing,
      // only category_rv is reported, because the first null breaks out.
      id = R.id.category_rv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.creative_coin_layout;
      LinearLayout creativeCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (creativeCoinLayout == null) {
        break missingId;
      }

      id = R.id.creative_coin_tv;
      TextView creativeCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (creativeCoinTv == null) {
        break missingId;
      }

      id = R.id.creative_task_iv;
      ImageView creativeTaskIv = ViewBindings.findChildViewById(rootView, id);
      if (creativeTaskIv == null) {
        break missingId;
      }

      id = R.id.creative_title_tv;
      TextView creativeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (creativeTitleTv == null) {
        break missingId;
      }

      id = R.id.creative_view_pager;
      ViewPager2 creativeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (creativeViewPager == null) {
        break missingId;
      }

      // empty_view is searched only under this root, so another layout that uses the same id does
      // not clash with it.
      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentCreativeBinding((LinearLayout) rootView, categoryRv, creativeCoinLayout,
          creativeCoinTv, creativeTaskIv, creativeTitleTv, creativeViewPager, emptyView);
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
