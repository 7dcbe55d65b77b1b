/*
 * Binds the layout_loading_dialog layout, whose root is a LinearLayout, to typed fields for a
 * message text and a horizontal progress bar. The inflate overloads create the tree and pass its
 * root to bind. bind reuses the root itself as the layout field, then looks up msg_tv and
 * progress_horizontal and throws if either is absent.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ProgressBar progressHorizontal;

  private LayoutLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView msgTv, @NonNull ProgressBar progressHorizontal) {
    this.rootView = rootView;
    this.layout = layout;
    this.msgTv = msgTv;
    this.progressHorizontal = progressHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is exposed as the "layout" field
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      // rootView and layout are the same object, so getRoot and the layout field return one view.
      return new LayoutLoadingDialogBinding((LinearLayout) rootView, layout, msgTv,
          progressHorizontal);
    }
    // For example, a tree that has msg_tv but no progress_horizontal breaks at the second check
    // and reports the name of progress_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
