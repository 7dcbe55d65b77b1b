/*
 * Holds the views of the activity_universal layout: a RecyclerView and a SwipeRefreshLayout under
 * a ConstraintLayout root. inflate builds the tree and hands it to bind, which resolves both
 * children or throws, naming the first absent one; the resulting references never change.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityUniversalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUniversalLesson;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityUniversalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUniversalLesson, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvUniversalLesson = rvUniversalLesson;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; a non-null parent only
    // supplies layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_universal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // rvUniversalLesson is checked before swipeRefreshLayout, so if both are missing the error
      // names rvUniversalLesson.
      id = R.id.rvUniversalLesson;
      RecyclerView rvUniversalLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvUniversalLesson == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityUniversalBinding((ConstraintLayout) rootView, rvUniversalLesson,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
