/*
 * Binds the foot_view_exercise_exam layout, which has no children to look up, so the binding holds
 * only its LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes
 * it to bind.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralviLia.R;

import java.util.Objects;

public final class FootViewExerciseExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FootViewExerciseExamBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootViewExerciseExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootViewExerciseExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching; a true attachToParent then calls parent.addView, which
    // throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.foot_view_exercise_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootViewExerciseExamBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check in bind: a null root throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
    return new FootViewExerciseExamBinding((LinearLayout) rootView);
  }
}
