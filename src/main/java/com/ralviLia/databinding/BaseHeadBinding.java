/*
 * Binds the base_head layout by inflating it, finding each required child view by id, and holding
 * those views in public final fields so callers need no further lookups. Both inflate overloads
 * hand the inflated root to bind. bind either builds the binding or throws, naming the first id it
 * could not find. The root must be a RelativeLayout, and that same object is exposed both by
 * getRoot and by the headArea field.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class BaseHeadBinding implements ViewBinding {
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
  public final FrameLayout headRightView;

  @NonNull
  public final TextView headTitle;

  private BaseHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton HeadRightImageButton, @NonNull ImageButton HeadRightImageButton2,
      @NonNull RelativeLayout headArea, @NonNull ImageButton headBackButton,
      @NonNull View headDivideLine, @NonNull Button headRightButton,
      @NonNull FrameLayout headRightView, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.HeadRightImageButton = HeadRightImageButton;
    this.HeadRightImageButton2 = HeadRightImageButton2;
    this.headArea = headArea;
    this.headBackButton = headBackButton;
    this.headDivideLine = headDivideLine;
    this.headRightButton = headRightButton;
    this.headRightView = headRightView;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // done below through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and id still holds the id
    // whose view was missing. For example, if headBackButton is absent, the message names
    // R.id.headBackButton and the later ids are never checked.
    missingId: {
      id = R.id.HeadRightImageButton;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view has the id.
      ImageButton HeadRightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (HeadRightImageButton == null) {
        break missingId;
      }

      id = R.id.HeadRightImageButton2;
      ImageButton HeadRightImageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (HeadRightImageButton2 == null) {
        break missingId;
      }

      // The root itself is used as headArea; this cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout headArea = (RelativeLayout) rootView;

      id = R.id.headBackButton;
      ImageButton headBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headBackButton == null) {
        break missingId;
      }

      id = R.id.head_divide_line;
      View headDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (headDivideLine == null) {
        break missingId;
      }

      id = R.id.headRightButton;
      Button headRightButton = ViewBindings.findChildViewById(rootView, id);
      if (headRightButton == null) {
        break missingId;
      }

      id = R.id.headRightView;
      FrameLayout headRightView = ViewBindings.findChildViewById(rootView, id);
      if (headRightView == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new BaseHeadBinding((RelativeLayout) rootView, HeadRightImageButton,
          HeadRightImageButton2, headArea, headBackButton, headDivideLine, headRightButton,
          headRightView, headTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
