/*
 * Binds a list item whose root is a ConstraintLayout and exposes its single TextView as a field.
 * inflate creates the layout, adds it to the parent when asked, then passes it to bind. bind
 * throws with the missing view's resource name if the TextView is not found.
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

public final class ItemAnswerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswer;

  private ItemAnswerListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the explicit addView below does the attaching, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      // Reached only when tvAnswer was found; the cast needs the root to be a ConstraintLayout.
      return new ItemAnswerListBinding((ConstraintLayout) rootView, tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
