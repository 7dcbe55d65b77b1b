/*
 * Wraps the inflated activity_service_home layout, whose top-level FrameLayout serves both as the
 * binding root and as flLayout; bind does no child lookups and so cannot fail on a missing id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralviLia.R;

import java.util.Objects;

/**
 * Binding for the service home container; the root view is also the content frame.
 */
public final class ActivityServiceHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  private ActivityServiceHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLayout) {
    this.rootView = rootView;
    this.flLayout = flLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceHomeBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView"; a root that is not a
    // FrameLayout throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout flLayout = (FrameLayout) rootView;

    // rootView and flLayout are one object, so getRoot() and flLayout return the same view.
    return new ActivityServiceHomeBinding((FrameLayout) rootView, flLayout);
  }
}
