/*
 * Binds the item_exm_re_port layout: a LinearLayout root holding a MyRecyclerView list and a title
 * TextView. The public root field and the private rootView come from the same cast, so they refer
 * to one view. bind resolves ry_list and then tv_title, and throws NullPointerException naming the
 * first one absent.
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
import com.ralviLia.widget.MyRecyclerView;

public final class ItemExmRePortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias of rootView, set from the root cast rather than found by id.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The ry_list view is cast to MyRecyclerView at assignment in bind. A plain RecyclerView under
   * that id would fail with ClassCastException.
   */
  @NonNull
  public final MyRecyclerView ryList;

  @NonNull
  public final TextView tvTitle;

  private ItemExmRePortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull MyRecyclerView ryList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.ryList = ryList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExmRePortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExmRePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the LinearLayout root. Adding it to the
    // parent is done separately.
    View root = inflater.inflate(R.layout.item_exm_re_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExmRePortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    LinearLayout root = (LinearLayout) rootView;

    // The root cast above runs first, so a root that is not a LinearLayout fails before any child
    // lookup.
    int id;
    missingId: {
      id = R.id.ry_list;
      MyRecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      // If ry_list resolved but tv_title does not, id is R.id.tv_title at the break, so the
      // message names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and root are the same object.
      return new ItemExmRePortBinding((LinearLayout) rootView, root, ryList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
