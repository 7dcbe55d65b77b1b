/*
 * Binds the activity_order_pay layout: a LinearLayout root holding two ConstraintLayouts, two
 * ImageViews, the slPay ShadowLayout and four TextViews. inflate builds the tree and passes it to
 * bind. bind requires all nine children and throws naming the first id it cannot find.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

/**
 * 订单支付
 */
public final class ActivityOrderPayBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; every public field is a view found under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAliPay;

  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final ImageView imgAliPayRadio;

  @NonNull
  public final ImageView imgWechatRadio;

  @NonNull
  public final ShadowLayout slPay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvEffectiveTypeName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTips;

  private ActivityOrderPayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAliPay, @NonNull ConstraintLayout clWechat,
      @NonNull ImageView imgAliPayRadio, @NonNull ImageView imgWechatRadio,
      @NonNull ShadowLayout slPay, @NonNull TextView tvAmount,
      @NonNull TextView tvEffectiveTypeName, @NonNull TextView tvPay, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clAliPay = clAliPay;
    this.clWechat = clWechat;
    this.imgAliPayRadio = imgAliPayRadio;
    this.imgWechatRadio = imgWechatRadio;
    this.slPay = slPay;
    this.tvAmount = tvAmount;
    this.tvEffectiveTypeName = tvEffectiveTypeName;
    this.tvPay = tvPay;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root even when a parent is
    // given; the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.activity_order_pay, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.clAliPay;
      // The generic lookup casts on assignment, so an id that resolves to a view other than a
      // ConstraintLayout throws ClassCastException instead of breaking out.
      ConstraintLayout clAliPay = ViewBindings.findChildViewById(rootView, id);
      if (clAliPay == null) {
        break missingId;
      }

      id = R.id.clWechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.imgAliPayRadio;
      ImageView imgAliPayRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgAliPayRadio == null) {
        break missingId;
      }

      id = R.id.imgWechatRadio;
      ImageView imgWechatRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgWechatRadio == null) {
        break missingId;
      }

      id = R.id.slPay;
      ShadowLayout slPay = ViewBindings.findChildViewById(rootView, id);
      if (slPay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      // Example: with clAliPay through slPay present but tvAmount absent, five lookups pass, id is
      // left at R.id.tvAmount and the break skips the return.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvEffectiveTypeName;
      TextView tvEffectiveTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTypeName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a missing
      // child is reported before a wrong root type.
      return new ActivityOrderPayBinding((LinearLayout) rootView, clAliPay, clWechat,
          imgAliPayRadio, imgWechatRadio, slPay, tvAmount, tvEffectiveTypeName, tvPay, tvTips);
    }
    // Resolves the failed id to its package:id/name text; for the example above it ends in
    // id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
