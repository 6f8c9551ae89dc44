/*
 * Inflates activity_setting and binds the ImageView, four TextViews and one LinearLayout it must
 * contain, with inflate leading to bind and bind to the private constructor. The references are
 * final and assigned once, and the binding adds no behaviour to the views.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

/**
 * Holds the views of activity_setting. Its root is a FrameLayout, and getRoot returns that type.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView userAboutUsTv;

  @NonNull
  public final TextView userPrivacyPolicyTv;

  @NonNull
  public final TextView userServiceAgreementTv;

  @NonNull
  public final LinearLayout userVersionLayout;

  @NonNull
  public final TextView userVersionTv;

  /**
   * Private; instances come only from bind after all six lookups succeed.
   */
  private ActivitySettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView userAboutUsTv, @NonNull TextView userPrivacyPolicyTv,
      @NonNull TextView userServiceAgreementTv, @NonNull LinearLayout userVersionLayout,
      @NonNull TextView userVersionTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.userAboutUsTv = userAboutUsTv;
    this.userPrivacyPolicyTv = userPrivacyPolicyTv;
    this.userServiceAgreementTv = userServiceAgreementTv;
    this.userVersionLayout = userVersionLayout;
    this.userVersionTv = userVersionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's FrameLayout root rather than
    // parent, with attaching done separately; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a null result exits with id identifying the missing
    // view. The lookups run in the order written, and the first absent id is the one reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.user_about_us_tv;
      TextView userAboutUsTv = ViewBindings.findChildViewById(rootView, id);
      if (userAboutUsTv == null) {
        break missingId;
      }

      id = R.id.user_privacy_policy_tv;
      TextView userPrivacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.user_service_agreement_tv;
      TextView userServiceAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userServiceAgreementTv == null) {
        break missingId;
      }

      id = R.id.user_version_layout;
      LinearLayout userVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (userVersionLayout == null) {
        break missingId;
      }

      id = R.id.user_version_tv;
      TextView userVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (userVersionTv == null) {
        break missingId;
      }

      // Binding a view that is not a FrameLayout, such as a LinearLayout root, throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ActivitySettingBinding((FrameLayout) rootView, ivBack, userAboutUsTv,
          userPrivacyPolicyTv, userServiceAgreementTv, userVersionLayout, userVersionTv);
    }
    // Example: a layout lacking user_version_tv gets through the first five lookups, then reports
    // "Missing required view with ID: <package>:id/user_version_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
