/*
 * Typed view references for the activity_bind_phone layout: two EditTexts, a SmsButtonView and a
 * QMUI round button under a ConstraintLayout root. Both inflate overloads funnel into bind. bind
 * resolves the four children in field order and refuses to build a binding if any of them is
 * missing.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ralviLia.R;
import com.ralviLia.widget.smsButton.SmsButtonView;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final SmsButtonView sbvVerify;

  @NonNull
  public final QMUIRoundButton btnBind;

  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone,
      @NonNull EditText etVerify,
      @NonNull SmsButtonView sbvVerify,
      @NonNull QMUIRoundButton btnBind) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.sbvVerify = sbvVerify;
    this.btnBind = btnBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller, for example setContentView, places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is done below, so the inflater returns
    // the root and never the parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still naming that view, and the code after
    // the block turns it into an error.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etVerify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.sbvVerify;
      SmsButtonView sbvVerify = ViewBindings.findChildViewById(rootView, id);
      if (sbvVerify == null) {
        break missingId;
      }

      id = R.id.btnBind;
      QMUIRoundButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      // All four lookups passed; the root is cast to ConstraintLayout, so a layout with another
      // root type throws ClassCastException.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, etPhone, etVerify, sbvVerify, btnBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, such as one ending in id/btnBind, makes the missing view readable in the
    // crash message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
