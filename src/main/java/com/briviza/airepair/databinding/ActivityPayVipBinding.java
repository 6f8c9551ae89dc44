/*
 * Ties the VIP payment screen's layout to typed references for its back image, two RecyclerViews,
 * and four text views. inflate builds the tree from R.layout.activity_pay_vip and passes its root
 * to bind. bind resolves each child by id in a fixed order and fails with the name of the first
 * one it cannot find. Every field is final and non-null, so a successful instance needs no further
 * checks.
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

import com.briviza.airepair.R;

public final class ActivityPayVipBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView vipContactUsTv;

  /**
   * Like the other fields, this RecyclerView is only located here. Its adapter and layout manager
   * are not set by this class.
   */
  @NonNull
  public final RecyclerView vipMealRv;

  @NonNull
  public final TextView vipPayAgreementTv;

  @NonNull
  public final TextView vipPayTv;

  @NonNull
  public final RecyclerView vipPowerRv;

  @NonNull
  public final TextView vipPrivacyPolicyTv;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private ActivityPayVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView vipContactUsTv, @NonNull RecyclerView vipMealRv,
      @NonNull TextView vipPayAgreementTv, @NonNull TextView vipPayTv,
      @NonNull RecyclerView vipPowerRv, @NonNull TextView vipPrivacyPolicyTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.vipContactUsTv = vipContactUsTv;
    this.vipMealRv = vipMealRv;
    this.vipPayAgreementTv = vipPayAgreementTv;
    this.vipPayTv = vipPayTv;
    this.vipPowerRv = vipPowerRv;
    this.vipPrivacyPolicyTv = vipPrivacyPolicyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater generate layout params from
    // parent without adding the view yet. The explicit addView below then attaches it only when
    // asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayVipBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block. Only a full run reaches the return
    // inside it.
    missingId: {
      // Assigning id first means a break leaves id pointing at exactly the view that was missing.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.vip_contact_us_tv;
      TextView vipContactUsTv = ViewBindings.findChildViewById(rootView, id);
      if (vipContactUsTv == null) {
        break missingId;
      }

      id = R.id.vip_meal_rv;
      // The generic lookup infers its type from the variable. If the view with this id is not a
      // RecyclerView, the assignment throws ClassCastException rather than breaking out.
      RecyclerView vipMealRv = ViewBindings.findChildViewById(rootView, id);
      if (vipMealRv == null) {
        break missingId;
      }

      id = R.id.vip_pay_agreement_tv;
      TextView vipPayAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (vipPayAgreementTv == null) {
        break missingId;
      }

      id = R.id.vip_pay_tv;
      TextView vipPayTv = ViewBindings.findChildViewById(rootView, id);
      if (vipPayTv == null) {
        break missingId;
      }

      id = R.id.vip_power_rv;
      RecyclerView vipPowerRv = ViewBindings.findChildViewById(rootView, id);
      if (vipPowerRv == null) {
        break missingId;
      }

      id = R.id.vip_privacy_policy_tv;
      TextView vipPrivacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivacyPolicyTv == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast fails.
      return new ActivityPayVipBinding((LinearLayout) rootView, backIv, vipContactUsTv, vipMealRv,
          vipPayAgreementTv, vipPayTv, vipPowerRv, vipPrivacyPolicyTv);
    }
    // Worked case: with back_iv present but vip_contact_us_tv absent, the break happens with id =
    // R.id.vip_contact_us_tv. The thrown message then names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
