/*
 * Binds the fragment_ablilty_exercise layout, a frame root holding one RecyclerView in
 * rvUniversalLesson. inflate builds the tree and passes it to bind, which can also wrap an
 * existing view. The binding is returned only when the recycler view is found below the root;
 * otherwise bind throws naming its id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class FragmentAbliltyExerciseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvUniversalLesson;

  private FragmentAbliltyExerciseBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvUniversalLesson) {
    this.rootView = rootView;
    this.rvUniversalLesson = rvUniversalLesson;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbliltyExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbliltyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView runs only for a true attachToParent, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_ablilty_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbliltyExerciseBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.rvUniversalLesson;
      RecyclerView rvUniversalLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvUniversalLesson == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; another root type throws ClassCastException.
      return new FragmentAbliltyExerciseBinding((FrameLayout) rootView, rvUniversalLesson);
    }
    // Reached only when rvUniversalLesson is not found; its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
