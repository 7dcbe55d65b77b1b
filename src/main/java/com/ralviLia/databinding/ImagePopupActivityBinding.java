/*
 * Holds a typed reference to the PhotoView inside a popup layout whose root is a FrameLayout. Both
 * inflate methods end in bind, which looks up that one child by id and throws if it is absent, so
 * a returned binding never holds a null view.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.photoview.PhotoView;

public final class ImagePopupActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivActivity;

  private ImagePopupActivityBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivActivity) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePopupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and the parent only supplies layout params.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.image_popup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopupActivityBinding bind(@NonNull View rootView) {
    int id;
    // If the PhotoView is missing, the break skips the return and the id's resource name goes into
    // a NullPointerException.
    missingId: {
      id = R.id.iv_activity;
      PhotoView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ImagePopupActivityBinding((FrameLayout) rootView, ivActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
