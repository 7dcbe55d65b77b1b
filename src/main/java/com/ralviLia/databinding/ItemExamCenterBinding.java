/*
 * Binds the item_exam_center layout: a ConstraintLayout root with a RecyclerView list and a name
 * TextView. bind checks ry_list before tv_name, so when both are absent the error names ry_list.
 * The binding only holds references to the views and sets no adapter or text itself.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemExamCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found, never configured here. No adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final TextView tvName;

  private ItemExamCenterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ryList,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ryList = ryList;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects. Adding
    // it to the parent is a separate step.
    View root = inflater.inflate(R.layout.item_exam_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ry_list;
      RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemExamCenterBinding((ConstraintLayout) rootView, ryList, tvName);
    }
    // Reached only through a break, with id set to the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
