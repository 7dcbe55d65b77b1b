/*
 * Binds a ConstraintLayout-rooted layout that pairs two NumberPickerView wheels with text views
 * and an image view. inflate creates the tree without attaching it, optionally adds it to a
 * parent, and then calls bind. bind casts the root and looks up the seven children by id in a
 * fixed order. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that id; otherwise every field is set once through the private
 * constructor.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.ralviLia.R;

public final class ViewTakePhotoSelectTranslationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; clLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind takes the root view itself for this field.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * npLeft and npRight have the library's NumberPickerView type, so a view with either id but
   * another type fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final NumberPickerView npLeft;

  @NonNull
  public final NumberPickerView npRight;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvTo;

  private ViewTakePhotoSelectTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView ivSwitch,
      @NonNull NumberPickerView npLeft, @NonNull NumberPickerView npRight,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvForm,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivSwitch = ivSwitch;
    this.npLeft = npLeft;
    this.npRight = npRight;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvForm = tvForm;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakePhotoSelectTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and no parent can supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTakePhotoSelectTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root itself, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.view_take_photo_select_translation, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTakePhotoSelectTranslationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException without any children being checked.
      final ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.np_left;
      NumberPickerView npLeft = ViewBindings.findChildViewById(rootView, id);
      if (npLeft == null) {
        break missingId;
      }

      id = R.id.np_right;
      NumberPickerView npRight = ViewBindings.findChildViewById(rootView, id);
      if (npRight == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_form;
      TextView tvForm = ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      // Last of the seven checks; reaching the return below means every child was found.
      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new ViewTakePhotoSelectTranslationBinding((ConstraintLayout) rootView, clLayout,
          ivSwitch, npLeft, npRight, tvCancel, tvConfirm, tvForm, tvTo);
    }
    // For example, a missing tv_confirm leaves id at that value, so the message ends with its
    // resource name in package:type/entry form, finishing in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
