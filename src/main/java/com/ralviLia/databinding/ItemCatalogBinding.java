/*
 * Binds the item_catalog layout, whose root is a LinearLayout, to typed fields so callers can skip
 * repeated view lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up eight required children by ID in a fixed order and stops at the first one that is
 * absent. The binding keeps the root privately and exposes each child as a public final field, and
 * each call produces a new, independent holder.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.MyListView;

/**
 * Once created the holder never changes: the private constructor sets all nine references once,
 * and only bind creates instances, so every field is non-null whenever a binding exists.
 */
public final class ItemCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clickLayout;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final MyListView myListView;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView statusIvLeft;

  @NonNull
  public final ImageView statusIvRight;

  @NonNull
  public final TextView statusTv;

  private ItemCatalogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout clickLayout,
      @NonNull TextView lessonTitle, @NonNull ImageView lockIv, @NonNull MyListView myListView,
      @NonNull RelativeLayout rightLayout, @NonNull ImageView statusIvLeft,
      @NonNull ImageView statusIvRight, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.lessonTitle = lessonTitle;
    this.lockIv = lockIv;
    this.myListView = myListView;
    this.rightLayout = rightLayout;
    this.statusIvLeft = statusIvLeft;
    this.statusIvRight = statusIvRight;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to any view.
   */
  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from the
    // parent without attaching it; the attach happens below, and only when asked.
    View root = inflater.inflate(R.layout.item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Example: if click_layout is found but lesson_title is not, id still holds lesson_title's ID
    // when the break runs, so the error below names that view and the remaining six lookups never
    // happen.
    missingId: {
      id = R.id.click_layout;
      RelativeLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.my_list_view;
      MyListView myListView = ViewBindings.findChildViewById(rootView, id);
      if (myListView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.status_iv_left;
      ImageView statusIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (statusIvLeft == null) {
        break missingId;
      }

      id = R.id.status_iv_right;
      ImageView statusIvRight = ViewBindings.findChildViewById(rootView, id);
      if (statusIvRight == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new ItemCatalogBinding((LinearLayout) rootView, clickLayout, lessonTitle, lockIv,
          myListView, rightLayout, statusIvLeft, statusIvRight, statusTv);
    }
    // Only reached through a break, so id is always the ID of the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
