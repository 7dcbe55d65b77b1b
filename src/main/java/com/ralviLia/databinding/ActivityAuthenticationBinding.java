/*
 * Typed view references for the activity_authentication layout: a TextView, an EditText, a
 * SmsButtonView and a QMUI round button under a ConstraintLayout root. Inflation and binding are
 * split, so a tree inflated elsewhere can still be bound by calling bind directly.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ralviLia.R;
import com.ralviLia.widget.smsButton.SmsButtonView;

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final SmsButtonView sbvVerify;

  @NonNull
  public final QMUIRoundButton btnNext;

  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVerify,
      @NonNull EditText etVerify,
      @NonNull SmsButtonView sbvVerify,
      @NonNull QMUIRoundButton btnNext) {
    this.rootView = rootView;
    this.tvVerify = tvVerify;
    this.etVerify = etVerify;
    this.sbvVerify = sbvVerify;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree whose root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the addView below attaches instead, and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the first missing id in the order
    // tvVerify, etVerify, sbvVerify, btnNext.
    missingId: {
      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.etVerify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.sbvVerify;
      // The SmsButtonView is found by id like the platform views; a view of a different class
      // under this id fails at the implicit cast.
      SmsButtonView sbvVerify = ViewBindings.findChildViewById(rootView, id);
      if (sbvVerify == null) {
        break missingId;
      }

      id = R.id.btnNext;
      QMUIRoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only when all four views are found; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, tvVerify, etVerify, sbvVerify, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
