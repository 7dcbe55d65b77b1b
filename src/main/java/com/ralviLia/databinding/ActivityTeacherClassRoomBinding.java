/*
 * View-binding holder for activity_teacher_class_room. It keeps the root ConstraintLayout and one
 * FrameLayout, fl_context. inflate builds the tree and passes it to bind, which looks the
 * FrameLayout up below the root. bind then either returns a holder or throws an exception that
 * names the missing id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityTeacherClassRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContext;

  private ActivityTeacherClassRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContext) {
    this.rootView = rootView;
    this.flContext = flContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClassRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClassRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout parameters.
    // The view is added to the parent separately afterwards, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teacher_class_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClassRoomBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break when a lookup fails, and id then still holds the
    // resource that was not found.
    missingId: {
      id = R.id.fl_context;
      FrameLayout flContext = ViewBindings.findChildViewById(rootView, id);
      if (flContext == null) {
        break missingId;
      }

      return new ActivityTeacherClassRoomBinding((ConstraintLayout) rootView, flContext);
    }
    // getResourceName turns the failed numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
