/*
 * Binds the radio_head layout: a RelativeLayout header with a back button, two right-side image
 * buttons, a right button, a divider line and a RadioGroup with two radio buttons. inflate creates
 * the layout detached and adds it to the parent only when asked, then bind checks every required
 * child by id. The root serves as both the private root field and the public headArea field, so
 * getRoot and headArea return the same object.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class RadioHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton HeadRightImageButton;

  @NonNull
  public final ImageButton HeadRightImageButton2;

  @NonNull
  public final RelativeLayout headArea;

  @NonNull
  public final ImageButton headBackButton;

  @NonNull
  public final View headDivideLine;

  @NonNull
  public final Button headRightButton;

  @NonNull
  public final RadioGroup headpagerView;

  @NonNull
  public final RadioButton leftView;

  @NonNull
  public final RadioButton rightView;

  private RadioHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton HeadRightImageButton, @NonNull ImageButton HeadRightImageButton2,
      @NonNull RelativeLayout headArea, @NonNull ImageButton headBackButton,
      @NonNull View headDivideLine, @NonNull Button headRightButton,
      @NonNull RadioGroup headpagerView, @NonNull RadioButton leftView,
      @NonNull RadioButton rightView) {
    this.rootView = rootView;
    this.HeadRightImageButton = HeadRightImageButton;
    this.HeadRightImageButton2 = HeadRightImageButton2;
    this.headArea = headArea;
    this.headBackButton = headBackButton;
    this.headDivideLine = headDivideLine;
    this.headRightButton = headRightButton;
    this.headpagerView = headpagerView;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the new root view
    // rather than parent, and the root is added by hand below. If attachToParent is true while
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.radio_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first so the error path after the block can report which view
      // was absent.
      id = R.id.HeadRightImageButton;
      ImageButton HeadRightImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (HeadRightImageButton == null) {
        break missingId;
      }

      id = R.id.HeadRightImageButton2;
      ImageButton HeadRightImageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (HeadRightImageButton2 == null) {
        break missingId;
      }

      // headArea is not looked up by id but taken from the root itself. It has no missing-id
      // check, and a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout headArea = (RelativeLayout) rootView;

      id = R.id.headBackButton;
      ImageButton headBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (headBackButton == null) {
        break missingId;
      }

      id = R.id.head_divide_line;
      // No cast because the field is declared as a plain View, so any view type with this id is
      // accepted.
      View headDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (headDivideLine == null) {
        break missingId;
      }

      id = R.id.headRightButton;
      Button headRightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (headRightButton == null) {
        break missingId;
      }

      id = R.id.headpagerView;
      RadioGroup headpagerView = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (headpagerView == null) {
        break missingId;
      }

      id = R.id.leftView;
      RadioButton leftView = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.rightView;
      RadioButton rightView = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, which is the same object stored as headArea.
      return new RadioHeadBinding((RelativeLayout) rootView, HeadRightImageButton,
          HeadRightImageButton2, headArea, headBackButton, headDivideLine, headRightButton,
          headpagerView, leftView, rightView);
    }
    // Only reached by a break, so id names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
