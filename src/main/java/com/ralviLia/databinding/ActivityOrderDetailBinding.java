/*
 * Binds the activity_order_detail layout: a LinearLayout root holding one RoundImageView, two
 * ShadowLayouts and twelve TextViews. inflate builds the tree, attaches it to a parent only on
 * request, and hands it to bind. bind checks the fifteen children in a fixed order and either
 * returns a binding carrying all of them or throws a NullPointerException naming the first absent
 * id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.RoundImageView;
import com.lihang.ShadowLayout;

/**
 * 订单详情
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the public fields below are looked up under it and
   * are never null once bind returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ShadowLayout slColorful;

  @NonNull
  public final ShadowLayout slHollow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvColorful;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHollow;

  @NonNull
  public final TextView tvLessonAmount;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build one, which ensures each argument was found in the
   * tree.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imgCover, @NonNull ShadowLayout slColorful,
      @NonNull ShadowLayout slHollow, @NonNull TextView tvAmount, @NonNull TextView tvColorful,
      @NonNull TextView tvCreateTime, @NonNull TextView tvEndTime, @NonNull TextView tvHollow,
      @NonNull TextView tvLessonAmount, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvPeriod,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.slColorful = slColorful;
    this.slHollow = slHollow;
    this.tvAmount = tvAmount;
    this.tvColorful = tvColorful;
    this.tvCreateTime = tvCreateTime;
    this.tvEndTime = tvEndTime;
    this.tvHollow = tvHollow;
    this.tvLessonAmount = tvLessonAmount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPeriod = tvPeriod;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so attributes that need a parent's layout params are dropped and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned root is this layout's
    // view and not the parent; a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error code after it,
    // instead of repeating the throw fifteen times.
    missingId: {
      id = R.id.imgCover;
      // findChildViewById is generic, so if this id belongs to a view of another class, the
      // assignment throws ClassCastException rather than breaking out.
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.slColorful;
      ShadowLayout slColorful = ViewBindings.findChildViewById(rootView, id);
      if (slColorful == null) {
        break missingId;
      }

      id = R.id.slHollow;
      ShadowLayout slHollow = ViewBindings.findChildViewById(rootView, id);
      if (slHollow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      // Example: if tvAmount is absent, imgCover and both ShadowLayouts pass, id becomes
      // R.id.tvAmount, and the break leaves it set for the error message.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvColorful;
      TextView tvColorful = ViewBindings.findChildViewById(rootView, id);
      if (tvColorful == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvHollow;
      TextView tvHollow = ViewBindings.findChildViewById(rootView, id);
      if (tvHollow == null) {
        break missingId;
      }

      id = R.id.tvLessonAmount;
      TextView tvLessonAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; casting the root to LinearLayout throws if
      // bind was given a root of another type.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, imgCover, slColorful, slHollow,
          tvAmount, tvColorful, tvCreateTime, tvEndTime, tvHollow, tvLessonAmount, tvOrderNumber,
          tvPayTime, tvPayType, tvPeriod, tvStatus, tvTitle);
    }
    // Builds the name from the last id assigned, in package:id/name form, e.g. ending in
    // id/tvAmount for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
