/*
 * Binds the person-info layout's avatar image, header row and name text to typed fields. Both
 * inflate overloads end in bind. Bind checks the three children in order and either builds the
 * binding or throws an error naming the first one missing.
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

/**
 * Holds the views of activity_person_info: the header row with its image, and the nickname text.
 */
public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView userHeaderIv;

  @NonNull
  public final LinearLayout userHeaderLl;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so every instance comes through bind, which has already confirmed that each view is
   * present.
   */
  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView userHeaderIv, @NonNull LinearLayout userHeaderLl,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.userHeaderIv = userHeaderIv;
    this.userHeaderLl = userHeaderLl;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, not in the inflater, so bind always receives the layout's
    // own root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds that view's id, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.user_header_iv;
      RoundedImageView userHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderIv == null) {
        break missingId;
      }

      id = R.id.user_header_ll;
      LinearLayout userHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderLl == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws a ClassCastException instead of the
      // missing-view error.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, userHeaderIv, userHeaderLl,
          userNameTv);
    }
    // Only reached by a break, this turns the failing id into its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
