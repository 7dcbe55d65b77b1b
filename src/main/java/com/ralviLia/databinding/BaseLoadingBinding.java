/*
 * Binds the base_loading layout, whose FrameLayout root is also exposed as baseLoadingArea,
 * together with the ProgressBar found by id beneath it. Both inflate overloads end in bind, which
 * throws NullPointerException naming base_progressBar if that child is missing.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class BaseLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseLoadingArea;

  @NonNull
  public final ProgressBar baseProgressBar;

  private BaseLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseLoadingArea,
      @NonNull ProgressBar baseProgressBar) {
    this.rootView = rootView;
    this.baseLoadingArea = baseLoadingArea;
    this.baseProgressBar = baseProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater size the root for that
    // parent; attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with a missing-view error.
      FrameLayout baseLoadingArea = (FrameLayout) rootView;

      id = R.id.base_progressBar;
      ProgressBar baseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressBar == null) {
        break missingId;
      }

      return new BaseLoadingBinding((FrameLayout) rootView, baseLoadingArea, baseProgressBar);
    }
    // id can only be R.id.base_progressBar here, since that is the single lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
