/*
 * Wraps the login screen's LinearLayout root and nine required child views (agreement checkbox and
 * text, back image, code and phone inputs, the get-code, login, login-wx and privacy texts) in one
 * object with typed final fields. The two inflate overloads build the view tree and pass its root
 * to bind. bind finds every child by id or throws before any binding exists. A returned instance
 * therefore always has all fields set. Callers keep it and read the fields directly.
 */
package com.briviza.airepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.airepair.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field holds a view that bind has already found, so none is ever null and callers
   * need no checks before using it.
   */
  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final AppCompatEditText inputCodeEt;

  @NonNull
  public final AppCompatEditText inputPhoneEt;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView loginWxTv;

  @NonNull
  public final TextView privacyTv;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreementCb,
      @NonNull TextView agreementTv, @NonNull ImageView backIv, @NonNull TextView getCodeTv,
      @NonNull AppCompatEditText inputCodeEt, @NonNull AppCompatEditText inputPhoneEt,
      @NonNull TextView loginTv, @NonNull TextView loginWxTv, @NonNull TextView privacyTv) {
    this.rootView = rootView;
    this.agreementCb = agreementCb;
    this.agreementTv = agreementTv;
    this.backIv = backIv;
    this.getCodeTv = getCodeTv;
    this.inputCodeEt = inputCodeEt;
    this.inputPhoneEt = inputPhoneEt;
    this.loginTv = loginTv;
    this.loginWxTv = loginWxTv;
    this.privacyTv = privacyTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes get no parent to resolve against, and the
    // root is left detached for the caller to place, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, even when parent is given, so
    // parent only supplies layout params here. Attaching happens in the step below, and only on
    // request. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup, so the error path is written
    // once instead of nine times.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found. Because lookups run in this fixed order, if several views are missing, only
      // the first one in this sequence is reported.
      id = R.id.agreement_cb;
      CheckBox agreementCb = ViewBindings.findChildViewById(rootView, id);
      if (agreementCb == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.input_code_et;
      AppCompatEditText inputCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEt == null) {
        break missingId;
      }

      id = R.id.input_phone_et;
      AppCompatEditText inputPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneEt == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.login_wx_tv;
      TextView loginWxTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWxTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityLoginBinding((LinearLayout) rootView, agreementCb, agreementTv, backIv,
          getCodeTv, inputCodeEt, inputPhoneEt, loginTv, loginWxTv, privacyTv);
    }
    // getResourceName turns the int into a readable name. For example, if only input_phone_et is
    // absent, id still equals R.id.input_phone_et, and the message ends with a name such as
    // com.briviza.airepair:id/input_phone_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
