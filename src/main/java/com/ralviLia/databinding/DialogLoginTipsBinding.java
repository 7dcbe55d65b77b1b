/*
 * Binds the dialog_login_tips layout, a LinearLayout root with a title TextView, a LinearLayout
 * under layout_hasdone and a TextView under sure, to public final fields. inflate builds the tree
 * and passes it to bind. bind resolves the three children and returns an instance only when every
 * lookup succeeds.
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

public final class DialogLoginTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed LinearLayout; bind casts the view found under layout_hasdone to it, so the XML type must
   * match.
   */
  @NonNull
  public final LinearLayout layoutHasdone;

  @NonNull
  public final TextView sure;

  private DialogLoginTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layoutHasdone, @NonNull TextView sure) {
    this.rootView = rootView;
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
  public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; the parent, when given, contributes layout
    // params, and attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_login_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginTipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // dialog_title is the same ID used by the listen-exist layout, but each binding searches
      // only its own root, so the views stay separate.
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

      // Reached only after all three lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new DialogLoginTipsBinding((LinearLayout) rootView, dialogTitle, layoutHasdone, sure);
    }
    // Runs after a break; id still holds the ID that failed, such as layout_hasdone when only
    // dialog_title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
