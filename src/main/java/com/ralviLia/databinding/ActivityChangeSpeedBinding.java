/*
 * Wraps activity_change_speed, whose ConstraintLayout root holds a RecyclerView and a TextView.
 * The inflate overloads build the tree, and bind looks both views up by id, throwing
 * NullPointerException with the resource name if either is absent. Both fields are final and set
 * only through bind.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityChangeSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChangeSpeed;

  @NonNull
  public final TextView textView7;

  private ActivityChangeSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChangeSpeed, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.rvChangeSpeed = rvChangeSpeed;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching; addView then attaches
    // only on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_change_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // rvChangeSpeed is checked first, so if both views are missing only rvChangeSpeed is named in
    // the exception.
    missingId: {
      id = R.id.rvChangeSpeed;
      RecyclerView rvChangeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityChangeSpeedBinding((ConstraintLayout) rootView, rvChangeSpeed, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
