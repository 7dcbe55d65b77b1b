/*
 * Binds the item_exam_preview layout: a ConstraintLayout root holding a RecyclerView found by
 * ry_pre_view and a TextView found by tvCourseName. inflate creates the tree and hands it to bind.
 * bind resolves the two ids in that order and throws NullPointerException naming the first that is
 * absent. Renaming either id in the layout changes what bind must look up.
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

public final class ItemExamPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as found. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ryPreView;

  @NonNull
  public final TextView tvCourseName;

  private ItemExamPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ryPreView, @NonNull TextView tvCourseName) {
    this.rootView = rootView;
    this.ryPreView = ryPreView;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching to
    // the parent happens afterwards only when requested.
    View root = inflater.inflate(R.layout.item_exam_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // For example, if ry_pre_view exists but tvCourseName does not, the break happens with id
      // set to R.id.tvCourseName, so the message reports tvCourseName.
      id = R.id.ry_pre_view;
      RecyclerView ryPreView = ViewBindings.findChildViewById(rootView, id);
      if (ryPreView == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException.
      return new ItemExamPreviewBinding((ConstraintLayout) rootView, ryPreView, tvCourseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
