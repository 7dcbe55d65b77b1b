/*
 * Binds an item whose root is a ConstraintLayout and which holds one TextView. The no-parent
 * inflate calls the three-argument one, which inflates, attaches if asked and calls bind. bind
 * either returns a binding with the TextView set or throws naming the absent id.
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

public final class ItemAudioMultipleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMultiple;

  /**
   * Private; bind is the only caller, and it calls this only after checking that tvMultiple is not
   * null.
   */
  private ItemAudioMultipleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMultiple) {
    this.rootView = rootView;
    this.tvMultiple = tvMultiple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching, so passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_audio_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioMultipleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_multiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      return new ItemAudioMultipleBinding((ConstraintLayout) rootView, tvMultiple);
    }
    // id still holds tv_multiple here, the only lookup in this method, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
