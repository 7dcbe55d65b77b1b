/*
 * Binds the dialog_card_new_layout: a LinearLayout root with a Button, a RelativeLayout named
 * closed, a title TextView and a GridView, each found by id and held in a public final field. Both
 * inflate overloads end in bind. bind tries the four ids in order and throws NullPointerException
 * naming the first one that is absent. No field aliases the root; it is reachable only through
 * getRoot.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class DialogCardNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout closed;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final GridView gridView;

  private DialogCardNewLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RelativeLayout closed, @NonNull TextView dialogTitleTv, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.button = button;
    this.closed = closed;
    this.dialogTitleTv = dialogTitleTv;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view joins it through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_card_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if gridView is missing, button, closed and dialog_title_tv are found first. id
    // is then R.id.gridView when the break fires, and that name appears in the message.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.closed;
      RelativeLayout closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a non-LinearLayout root with
      // every child present fails here with ClassCastException.
      return new DialogCardNewLayoutBinding((LinearLayout) rootView, button, closed, dialogTitleTv,
          gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
