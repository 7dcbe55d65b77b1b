/*
 * Typed view references for the activity_account_bind layout: two ImageViews, two TextViews and a
 * QMUI round button under a ConstraintLayout root. bind is the single place where views are
 * resolved: both inflate overloads end there, and a caller with an already inflated tree can call
 * it directly.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ralviLia.R;

public final class ActivityAccountBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView imgWxAvatar;

  @NonNull
  public final TextView tvWxName;

  @NonNull
  public final QMUIRoundButton btnUnbind;

  private ActivityAccountBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar,
      @NonNull TextView tvName,
      @NonNull ImageView imgWxAvatar,
      @NonNull TextView tvWxName,
      @NonNull QMUIRoundButton btnUnbind) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvName = tvName;
    this.imgWxAvatar = imgWxAvatar;
    this.tvWxName = tvWxName;
    this.btnUnbind = btnUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding attachment lets the root's layout_ attributes resolve
    // against it. With attachToParent true, a null parent would throw NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view not found,
    // in field order.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      // findChildViewById searches below the root, not the root itself. The result is cast to
      // ImageView on assignment, so a view with this id but another class throws
      // ClassCastException.
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.imgWxAvatar;
      ImageView imgWxAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgWxAvatar == null) {
        break missingId;
      }

      id = R.id.tvWxName;
      TextView tvWxName = ViewBindings.findChildViewById(rootView, id);
      if (tvWxName == null) {
        break missingId;
      }

      id = R.id.btnUnbind;
      QMUIRoundButton btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      return new ActivityAccountBindBinding((ConstraintLayout) rootView, imgAvatar, tvName, imgWxAvatar, tvWxName, btnUnbind);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/btnUnbind when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
