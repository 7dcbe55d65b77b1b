/*
 * Holds typed references to the views of the activity_register_msg layout, rooted in a
 * ConstraintLayout: a round submit button, three divider views, two text inputs, an image and an
 * address text view. Either inflate method inflates the layout and then calls bind, which looks up
 * all eight children by id in a fixed order. Binding stops with a NullPointerException naming the
 * first id it cannot find.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityRegisterMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as QMUIRoundButton, so the view with id btnSubmit must be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton btnSubmit;

  /**
   * The three dividers are typed as plain View, so any view class under those ids binds.
   */
  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView tvAddress;

  private ActivityRegisterMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnSubmit, @NonNull View divider12, @NonNull View divider13,
      @NonNull View divider14, @NonNull EditText etName, @NonNull EditText etUnit,
      @NonNull ImageView imageView11, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.etName = etName;
    this.etUnit = etUnit;
    this.imageView11 = imageView11;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. For
    // example, if btnSubmit, the three dividers and etName are present but etUnit is not, the
    // sixth lookup breaks out with id equal to R.id.etUnit.
    missingId: {
      id = R.id.btnSubmit;
      QMUIRoundButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etUnit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast without a check, so a root
      // of another type throws a ClassCastException here.
      return new ActivityRegisterMsgBinding((ConstraintLayout) rootView, btnSubmit, divider12,
          divider13, divider14, etName, etUnit, imageView11, tvAddress);
    }
    // Turns the missing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
