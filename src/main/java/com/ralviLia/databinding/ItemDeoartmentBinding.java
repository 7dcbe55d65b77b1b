/*
 * Wraps the item_deoartment layout, whose root must be a ConstraintLayout, and exposes its one
 * tv_department TextView. Both inflate overloads end in bind. bind finds the child, casts the root
 * and builds the holder, which callers then read through tvDepartment and getRoot.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemDeoartmentBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDepartment;

  private ItemDeoartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDepartment) {
    this.rootView = rootView;
    this.tvDepartment = tvDepartment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeoartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeoartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params. The view is then added by
    // hand, so bind always gets the inflated root and not the parent that a true flag would
    // return.
    View root = inflater.inflate(R.layout.item_deoartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeoartmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_department;
      // findChildViewById searches below the root, so tv_department must be a descendant and not
      // the root itself.
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // ConstraintLayout.
      return new ItemDeoartmentBinding((ConstraintLayout) rootView, tvDepartment);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
