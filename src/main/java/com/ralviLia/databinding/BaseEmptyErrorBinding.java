/*
 * Binds the base_empty_error layout, whose FrameLayout root also serves as the empty area. The
 * result has a reload button, an image and a text view. bind exposes the root twice, as getRoot
 * and as baseEmptyArea. It then looks up the other three views by id, throwing with the name of
 * the first one it cannot find.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class BaseEmptyErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseEmptyArea;

  @NonNull
  public final Button baseReload;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTextView;

  private BaseEmptyErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseEmptyArea, @NonNull Button baseReload,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.baseEmptyArea = baseEmptyArea;
    this.baseReload = baseReload;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      // baseEmptyArea is the root view itself, so it is cast rather than searched for among the
      // children. With no lookup, it can never be the id reported as missing.
      FrameLayout baseEmptyArea = (FrameLayout) rootView;

      id = R.id.base_reload;
      Button baseReload = ViewBindings.findChildViewById(rootView, id);
      if (baseReload == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // rootView and baseEmptyArea are the same object, so changes made through either field
      // affect the same view.
      return new BaseEmptyErrorBinding((FrameLayout) rootView, baseEmptyArea, baseReload,
          emptyImageView, emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
