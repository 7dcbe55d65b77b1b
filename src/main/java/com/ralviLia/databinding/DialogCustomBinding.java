/*
 * Gives typed, non-null references to the views of the dialog_custom layout: a title, content
 * text, two buttons, an interval layout, and a progress bar with its container and label. Both
 * inflate overloads build the tree from R.layout.dialog_custom and hand it to bind. bind finds
 * each child by ID and either returns a filled instance or throws. Every field is final and set
 * once by the private constructor, so a returned instance never holds a null view.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final LinearLayout intervalLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout progressbarLayout;

  @NonNull
  public final TextView progressbarTv;

  private DialogCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogContentTv,
      @NonNull Button dialogLeftBtn, @NonNull Button dialogRightBtn,
      @NonNull TextView dialogTitleTv, @NonNull LinearLayout intervalLayout,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout progressbarLayout,
      @NonNull TextView progressbarTv) {
    this.rootView = rootView;
    this.dialogContentTv = dialogContentTv;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.intervalLayout = intervalLayout;
    this.progressbar = progressbar;
    this.progressbarLayout = progressbarLayout;
    this.progressbarTv = progressbarTv;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the root that bind cast and stored, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params; attaching is then done with addView.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is assigned before every lookup, so after a break it holds the ID of the view that was
    // not found, and the error path reports that ID.
    missingId: {
      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.interval_layout;
      LinearLayout intervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (intervalLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_layout;
      RelativeLayout progressbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLayout == null) {
        break missingId;
      }

      id = R.id.progressbar_tv;
      TextView progressbarTv = ViewBindings.findChildViewById(rootView, id);
      if (progressbarTv == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout, as the inflate path gives; a root of any other class
      // throws ClassCastException here.
      return new DialogCustomBinding((LinearLayout) rootView, dialogContentTv, dialogLeftBtn,
          dialogRightBtn, dialogTitleTv, intervalLayout, progressbar, progressbarLayout,
          progressbarTv);
    }
    // getResourceName gives the full name in package:id/entry form, so a missing label produces a
    // message ending in ":id/progressbar_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
