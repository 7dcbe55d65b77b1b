/*
 * Holds typed references to the views of the activity_course_pay layout so that callers do not
 * need their own lookups. Both inflate methods build the layout and pass its root to bind. bind is
 * the only place an instance is created, because the constructor is private. bind resolves all
 * twenty required children by ID. It either returns a binding with every field filled or throws a
 * NullPointerException naming the first absent ID. After construction the fields are final and
 * point only at views inside the tree returned by getRoot.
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
import com.kproduce.roundcorners.RoundImageView;
import com.lihang.ShadowLayout;

/**
 * 课程支付页
 */
public final class ActivityCoursePayBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. It is kept private
   * and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a child found under the root by its layout ID and set once in the
   * constructor. bind null-checks every one first, which is what makes the NonNull annotations
   * hold.
   */
  @NonNull
  public final ConstraintLayout clAliPay;

  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final ImageView imgAliPay;

  @NonNull
  public final ImageView imgAliPayRadio;

  /**
   * Declared as the rounded-corner library view, so the layout must use that class or a subclass
   * under imgCover. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView imgWechatRadio;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ShadowLayout slPay;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tvAliPay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountBottom;

  @NonNull
  public final TextView tvCourseInfo;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private, so an instance exists only after bind has checked every view. The argument order
   * mirrors the lookup order in bind.
   */
  private ActivityCoursePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAliPay, @NonNull ConstraintLayout clWechat,
      @NonNull ImageView imgAliPay, @NonNull ImageView imgAliPayRadio,
      @NonNull RoundImageView imgCover, @NonNull ImageView imgWechat,
      @NonNull ImageView imgWechatRadio, @NonNull LinearLayout linearLayout,
      @NonNull ShadowLayout slPay, @NonNull TextView textView33, @NonNull TextView textView35,
      @NonNull TextView tvAliPay, @NonNull TextView tvAmount, @NonNull TextView tvAmountBottom,
      @NonNull TextView tvCourseInfo, @NonNull TextView tvCourseName, @NonNull TextView tvPay,
      @NonNull TextView tvPeriod, @NonNull TextView tvTips, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.clAliPay = clAliPay;
    this.clWechat = clWechat;
    this.imgAliPay = imgAliPay;
    this.imgAliPayRadio = imgAliPayRadio;
    this.imgCover = imgCover;
    this.imgWechat = imgWechat;
    this.imgWechatRadio = imgWechatRadio;
    this.linearLayout = linearLayout;
    this.slPay = slPay;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.tvAliPay = tvAliPay;
    this.tvAmount = tvAmount;
    this.tvAmountBottom = tvAmountBottom;
    this.tvCourseInfo = tvCourseInfo;
    this.tvCourseName = tvCourseName;
    this.tvPay = tvPay;
    this.tvPeriod = tvPeriod;
    this.tvTips = tvTips;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached for
   * the caller to place.
   */
  @NonNull
  public static ActivityCoursePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. A non-null parent still lets
    // LayoutInflater build layout params for the root, and attaching here would make inflate
    // return parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_course_pay, parent, false);
    // A true flag with a null parent throws NullPointerException on addView, so attaching needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws even though the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // Each step stores its ID in id before searching, so after a break id still names the view
    // that was not found.
    missingId: {
      id = R.id.clAliPay;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared type on assignment.
      ConstraintLayout clAliPay = ViewBindings.findChildViewById(rootView, id);
      if (clAliPay == null) {
        break missingId;
      }

      id = R.id.clWechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.imgAliPay;
      ImageView imgAliPay = ViewBindings.findChildViewById(rootView, id);
      if (imgAliPay == null) {
        break missingId;
      }

      id = R.id.imgAliPayRadio;
      ImageView imgAliPayRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgAliPayRadio == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgWechat;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.imgWechatRadio;
      ImageView imgWechatRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgWechatRadio == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.slPay;
      ShadowLayout slPay = ViewBindings.findChildViewById(rootView, id);
      if (slPay == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tvAliPay;
      TextView tvAliPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountBottom;
      TextView tvAmountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBottom == null) {
        break missingId;
      }

      id = R.id.tvCourseInfo;
      TextView tvCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseInfo == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ActivityCoursePayBinding((ConstraintLayout) rootView, clAliPay, clWechat, imgAliPay,
          imgAliPayRadio, imgCover, imgWechat, imgWechatRadio, linearLayout, slPay, textView33,
          textView35, tvAliPay, tvAmount, tvAmountBottom, tvCourseInfo, tvCourseName, tvPay,
          tvPeriod, tvTips, tvWechat);
    }
    // For example, if only tvPay is absent, every earlier step passed and id holds R.id.tvPay. The
    // message then ends with the resource name in package:id/tvPay form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
