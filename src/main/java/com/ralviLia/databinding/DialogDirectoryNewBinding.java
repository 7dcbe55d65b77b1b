/*
 * Binds the dialog_directory_new layout to typed fields: a close area, an ImageView, two plain
 * Views and a RecyclerView. inflate creates the tree, optionally attaching it. bind then checks
 * the five IDs in a fixed order and builds the instance only if every one is found. Otherwise it
 * throws with the resource name of the first missing ID.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class DialogDirectoryNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final View lineView;

  /**
   * Typed as RecyclerView, not ListView, even though its ID is list_view; the lookup in bind casts
   * to this type.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View viewId;

  private DialogDirectoryNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull ImageView ivCollect, @NonNull View lineView,
      @NonNull RecyclerView listView, @NonNull View viewId) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.ivCollect = ivCollect;
    this.lineView = lineView;
    this.listView = listView;
    this.viewId = viewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the inflated root, not the parent;
    // attachment, if requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_directory_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectoryNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, and a rootView that is not a ViewGroup
      // yields null for every ID, so bind then throws naming close_layout.
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.view_id;
      View viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of the wrong class raises
      // ClassCastException only once all five children were found.
      return new DialogDirectoryNewBinding((LinearLayout) rootView, closeLayout, ivCollect, lineView,
          listView, viewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
