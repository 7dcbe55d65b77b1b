/*
 * Binds the activity_exchange layout to typed references for twelve child views plus the
 * ConstraintLayout root: three EditText fields, five ShadowLayout containers and four TextViews.
 * inflate builds the tree from that layout, attaches it to a parent only on request, and hands the
 * root to bind. bind resolves the twelve ids one after another and builds the binding only if
 * every one is found. Otherwise the first absent id ends the search and is named in a
 * NullPointerException, so a returned instance never holds a null field.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

public final class ActivityExchangeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etExchangeCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * bind requires each of the five ShadowLayout ids to resolve to that imported type; a view of
   * another type under one of these ids fails the assignment with ClassCastException.
   */
  @NonNull
  public final ShadowLayout slColorful;

  @NonNull
  public final ShadowLayout slExchangeCode;

  @NonNull
  public final ShadowLayout slGetVerify;

  @NonNull
  public final ShadowLayout slMobile;

  @NonNull
  public final ShadowLayout slVerifyCode;

  /**
   * textView34 and textView4 are required by bind just like the named inputs, so removing either
   * id from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvColorful;

  @NonNull
  public final TextView tvVerify;

  /**
   * Private, with bind as the only caller, so each reference arrives already checked.
   */
  private ActivityExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etExchangeCode, @NonNull EditText etMobile, @NonNull EditText etVerifyCode,
      @NonNull ShadowLayout slColorful, @NonNull ShadowLayout slExchangeCode,
      @NonNull ShadowLayout slGetVerify, @NonNull ShadowLayout slMobile,
      @NonNull ShadowLayout slVerifyCode, @NonNull TextView textView34, @NonNull TextView textView4,
      @NonNull TextView tvColorful, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.etExchangeCode = etExchangeCode;
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.slColorful = slColorful;
    this.slExchangeCode = slExchangeCode;
    this.slGetVerify = slGetVerify;
    this.slMobile = slMobile;
    this.slVerifyCode = slVerifyCode;
    this.textView34 = textView34;
    this.textView4 = textView4;
    this.tvColorful = tvColorful;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is nothing to attach to and no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater; true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error. With etMobile and tvVerify both absent, the lookup stops
      // at etMobile and the message names it.
      id = R.id.etExchangeCode;
      EditText etExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeCode == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.slColorful;
      ShadowLayout slColorful = ViewBindings.findChildViewById(rootView, id);
      if (slColorful == null) {
        break missingId;
      }

      id = R.id.slExchangeCode;
      ShadowLayout slExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (slExchangeCode == null) {
        break missingId;
      }

      id = R.id.slGetVerify;
      ShadowLayout slGetVerify = ViewBindings.findChildViewById(rootView, id);
      if (slGetVerify == null) {
        break missingId;
      }

      id = R.id.slMobile;
      ShadowLayout slMobile = ViewBindings.findChildViewById(rootView, id);
      if (slMobile == null) {
        break missingId;
      }

      id = R.id.slVerifyCode;
      ShadowLayout slVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (slVerifyCode == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvColorful;
      TextView tvColorful = ViewBindings.findChildViewById(rootView, id);
      if (tvColorful == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // All twelve lookups succeeded by this point; only the root cast can still fail, with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ActivityExchangeBinding((ConstraintLayout) rootView, etExchangeCode, etMobile,
          etVerifyCode, slColorful, slExchangeCode, slGetVerify, slMobile, slVerifyCode, textView34,
          textView4, tvColorful, tvVerify);
    }
    // getResourceName gives the full package:type/entry name for id, so the message identifies the
    // resource unambiguously across packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
