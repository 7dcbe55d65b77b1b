/*
 * Binds the dialog_submit layout: a linear root holding the text views cancle, dialogTitle and
 * sure, plus a nested LinearLayout in layoutHasdone. inflate produces the view tree and hands it
 * to bind, which can also wrap an existing view. bind returns a binding only when all four
 * children are present; otherwise it throws naming the first one missing.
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

public final class DialogSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layoutHasdone;

  @NonNull
  public final TextView sure;

  private DialogSubmitBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView dialogTitle, @NonNull LinearLayout layoutHasdone,
      @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.dialogTitle = dialogTitle;
    this.layoutHasdone = layoutHasdone;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a true attachToParent makes the code call
    // parent.addView, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    // Lookups go cancle, dialog_title, layout_hasdone, sure. If layout_hasdone is missing, id
    // holds R.id.layout_hasdone and sure is never looked up.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layout_hasdone;
      LinearLayout layoutHasdone = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasdone == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new DialogSubmitBinding((LinearLayout) rootView, cancle, dialogTitle, layoutHasdone,
          sure);
    }
    // The id kept from the failed step becomes a resource name so the exception says which child
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
