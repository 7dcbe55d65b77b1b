/*
 * Binds the dialog_directory layout, a LinearLayout root holding a close area, a plain View under
 * line_view and a ListView, to typed final fields. inflate builds the tree and delegates to bind.
 * bind looks up the three children by ID in order and returns an instance only when all of them
 * exist.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class DialogDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final ListView listView;

  private DialogDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull View lineView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.lineView = lineView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root itself; a given parent only
    // lends layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.close_layout;
      // Typed as RelativeLayout here, while close_layout is a LinearLayout in the industry and
      // lesson layouts, so each binding's type must match its own XML or this assignment throws
      // ClassCastException.
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; calling bind on a view of another class fails here with
      // ClassCastException.
      return new DialogDirectoryBinding((LinearLayout) rootView, closeLayout, lineView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
