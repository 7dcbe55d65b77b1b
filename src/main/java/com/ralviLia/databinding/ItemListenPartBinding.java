/*
 * Binds the item_listen_part layout: inflate builds the view tree and bind gathers its root
 * LinearLayout, a MyListView and a part-name TextView into one object with final public fields.
 * bind checks listview before part_name and throws a NullPointerException naming whichever id it
 * fails to find first.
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
import com.ralviLia.widget.MyListView;

public final class ItemListenPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view again, typed as LinearLayout; bind sets it by a cast, not by a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MyListView listview;

  @NonNull
  public final TextView partName;

  private ItemListenPartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull MyListView listview, @NonNull TextView partName) {
    this.rootView = rootView;
    this.layout = layout;
    this.listview = listview;
    this.partName = partName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the layout's own root is returned rather than parent; the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.item_listen_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.listview;
      MyListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.part_name;
      TextView partName = ViewBindings.findChildViewById(rootView, id);
      if (partName == null) {
        break missingId;
      }

      return new ItemListenPartBinding((LinearLayout) rootView, layout, listview, partName);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
