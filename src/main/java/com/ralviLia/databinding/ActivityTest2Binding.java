/*
 * View-binding holder for activity_test2 that exposes no child views and keeps only the root
 * ConstraintLayout; inflate creates the tree and bind wraps its root.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralviLia.R;

public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTest2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; the view is attached afterwards
    // if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView at once, instead of failing later at the cast
    // or in getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root is a ConstraintLayout; any other view type throws
    // ClassCastException.
    return new ActivityTest2Binding((ConstraintLayout) rootView);
  }
}
