/*
 * Binds the custom_sheet_layout: a FrameLayout root holding a CoordinatorLayout c, a FrameLayout
 * sub and a touchOutside view, each found by id. The root is exposed twice, through getRoot and
 * through the container field. Both inflate overloads end in bind, which throws
 * NullPointerException naming the first id it cannot find.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class CustomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout c;

  /**
   * This is the root itself rather than a child, so container and getRoot() refer to the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout sub;

  @NonNull
  public final View touchOutside;

  private CustomSheetLayoutBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout c,
      @NonNull FrameLayout container, @NonNull FrameLayout sub, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.c = c;
    this.container = container;
    this.sub = sub;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookup of c runs before the root cast, so a missing c is reported even if the root is
    // not a FrameLayout. Any later failure reports sub or touch_outside by id.
    missingId: {
      id = R.id.c;
      CoordinatorLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout; the constructor call
      // repeats the same cast for rootView.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.sub;
      FrameLayout sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      return new CustomSheetLayoutBinding((FrameLayout) rootView, c, container, sub,
          touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
