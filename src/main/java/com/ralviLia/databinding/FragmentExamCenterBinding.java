/*
 * Binds the fragment_exam_center layout: a ConstraintLayout root containing one RecyclerView. Both
 * inflate forms produce the tree and call bind, which finds rv_advanced_lesson and returns the
 * holder whose getRoot() gives the ConstraintLayout.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class FragmentExamCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAdvancedLesson;

  private FragmentExamCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAdvancedLesson) {
    this.rootView = rootView;
    this.rvAdvancedLesson = rvAdvancedLesson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // binding is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind expects; addView
    // below performs the attach when requested.
    View root = inflater.inflate(R.layout.fragment_exam_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_advanced_lesson;
      RecyclerView rvAdvancedLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvancedLesson == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentExamCenterBinding((ConstraintLayout) rootView, rvAdvancedLesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
