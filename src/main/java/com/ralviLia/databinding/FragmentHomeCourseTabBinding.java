/*
 * Binds the three views of the fragment_home_course_tab layout, an image, a RecyclerView and a
 * title text, under a ConstraintLayout root. inflate creates the layout and passes its root to
 * bind. bind finds the views in that order and builds the object only if all three exist;
 * otherwise it throws, naming the missing id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class FragmentHomeCourseTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and has already null-checked each view.
   */
  private FragmentHomeCourseTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivView,
      @NonNull RecyclerView ryList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivView = ivView;
    this.ryList = ryList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCourseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is inflated unattached and added
   * afterwards, so bind gets the layout root rather than parent.
   */
  @NonNull
  public static FragmentHomeCourseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_course_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCourseTabBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // If ry_list is absent, id is left at R.id.ry_list, tv_title is never looked up, and the
    // exception names ry_list.
    missingId: {
      id = R.id.iv_view;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.ry_list;
      RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all three lookups succeed.
      return new FragmentHomeCourseTabBinding((ConstraintLayout) rootView, ivView, ryList, tvTitle);
    }
    // The id's package:type/entry name makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
