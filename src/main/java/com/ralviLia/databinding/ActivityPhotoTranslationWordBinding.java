/*
 * Holds typed references to the views of the activity_photo_translation_word layout, whose root is
 * a ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated tree to bind. Both routes end in bind, which looks up each required
 * child by id and builds the instance through the private constructor. A child missing from the
 * tree stops binding with a NullPointerException that names the missing resource, so the layout
 * and this class must agree on ids and view types.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityPhotoTranslationWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clTranslationTop;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivSelectPhoto;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final FrameLayout layoutGroup;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final TextView tvForm;

  /**
   * Typed as AppCompatTextView, so the view with id tv_take_photo must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTakePhoto;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTo;

  private ActivityPhotoTranslationWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clTranslationTop, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivSelectPhoto,
      @NonNull ImageView ivSwitch, @NonNull FrameLayout layoutGroup,
      @NonNull ConstraintLayout layoutParent, @NonNull TextView tvForm,
      @NonNull AppCompatTextView tvTakePhoto, @NonNull TextView tvTip, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.clTranslationTop = clTranslationTop;
    this.ivArrow = ivArrow;
    this.ivArrowDown = ivArrowDown;
    this.ivSelectPhoto = ivSelectPhoto;
    this.ivSwitch = ivSwitch;
    this.layoutGroup = layoutGroup;
    this.layoutParent = layoutParent;
    this.tvForm = tvForm;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTip = tvTip;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTranslationWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTranslationWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate still lets the root take layout params from it, while attaching is
    // always done by hand below. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_photo_translation_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTranslationWordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps the id of the current lookup in id, and each failed lookup breaks
    // out with id still naming the missing view. For example, if iv_switch is absent, the first
    // four lookups succeed, the fifth breaks out, id holds R.id.iv_switch, and the message below
    // names that entry.
    missingId: {
      id = R.id.cl_translation_top;
      LinearLayout clTranslationTop = ViewBindings.findChildViewById(rootView, id);
      if (clTranslationTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_select_photo;
      ImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_group;
      FrameLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      // An unchecked cast: a root of any other type fails here with a ClassCastException rather
      // than with the missing-id error.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.tv_form;
      TextView tvForm = ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      AppCompatTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityPhotoTranslationWordBinding((ConstraintLayout) rootView, clTranslationTop,
          ivArrow, ivArrowDown, ivSelectPhoto, ivSwitch, layoutGroup, layoutParent, tvForm,
          tvTakePhoto, tvTip, tvTo);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
