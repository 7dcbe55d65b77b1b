/*
 * Binds the item_translate_text layout, whose root is a ConstraintLayout holding one TextView, to
 * a typed holder. Both inflate overloads create the view tree and pass its root to bind, which
 * looks up tv_translate and throws if it is absent.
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

public final class ItemTranslateTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTranslate;

  private ItemTranslateTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_translate_text, parent, false);
    // A parent is required whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateTextBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block, so the check and the throw sit in a
    // single if.
    int id = R.id.tv_translate;
    TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
    if (tvTranslate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
    return new ItemTranslateTextBinding((ConstraintLayout) rootView, tvTranslate);
  }
}
