/*
 * Wraps the inflated activity_sound_translate layout and finds two of its descendants by id, an
 * ImageView and a ConstraintLayout. It fails with a NullPointerException naming the first id it
 * cannot find.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

/**
 * Binding for the sound translate screen.
 */
public final class ActivitySoundTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Found among rootView's descendants, so it is a separate view from the one getRoot returns,
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivitySoundTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sound_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so this succeeds only if a descendant carries the
      // root id; an id on the top-level view alone would end in the missing-view error.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new ActivitySoundTranslateBinding((ConstraintLayout) rootView, ivArrow, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
