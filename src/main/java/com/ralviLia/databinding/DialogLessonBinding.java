/*
 * Binds the dialog_lesson layout, a LinearLayout root with a Button, a LinearLayout close area and
 * a content TextView, to public final fields. The inflate overloads create the tree from
 * R.layout.dialog_lesson and pass it to bind. bind verifies all three IDs before building the
 * instance.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class DialogLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final TextView dialogContentTv;

  private DialogLessonBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout closeLayout, @NonNull TextView dialogContentTv) {
    this.rootView = rootView;
    this.button = button;
    this.closeLayout = closeLayout;
    this.dialogContentTv = dialogContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, nothing attached, and the caller adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lesson, parent, false);
    // The explicit addView after inflating unattached keeps the method's return value the
    // binding's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLessonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The first check, so a layout missing every child reports button in the exception message.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_layout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; callers binding a view from another layout get
      // ClassCastException here if its root class differs.
      return new DialogLessonBinding((LinearLayout) rootView, button, closeLayout,
          dialogContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
