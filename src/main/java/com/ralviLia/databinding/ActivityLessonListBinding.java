/*
 * Binds the activity_lesson_list layout, whose FrameLayout root holds a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree and calls bind, which requires both ids below the
 * root and returns a binding with final references to them; either missing view aborts with an
 * exception naming its id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityLessonListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvUniversalLesson;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityLessonListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvUniversalLesson, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvUniversalLesson = rvUniversalLesson;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true it is added
    // afterward, and a null parent then throws on addView.
    View root = inflater.inflate(R.layout.activity_lesson_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // rvUniversalLesson is checked before swipeRefreshLayout, so when both are absent the message
    // names rvUniversalLesson.
    missingId: {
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

      // A root that is not a FrameLayout fails this cast with ClassCastException even though both
      // lookups passed.
      return new ActivityLessonListBinding((FrameLayout) rootView, rvUniversalLesson,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
