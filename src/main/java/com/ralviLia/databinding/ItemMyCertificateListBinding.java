/*
 * Binds the item_my_certificate_list layout: a ConstraintLayout root holding an ImageView and two
 * TextViews. bind resolves imageView19, textView29 and tvLessonName by id in that order. The first
 * one not found stops the search, and its resource name goes into the NullPointerException.
 * inflate builds the tree and, when asked, adds it to the parent before binding.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemMyCertificateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView tvLessonName;

  private ItemMyCertificateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView19, @NonNull TextView textView29,
      @NonNull TextView tvLessonName) {
    this.rootView = rootView;
    this.imageView19 = imageView19;
    this.textView29 = textView29;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCertificateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToRoot false, inflate returns the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.item_my_certificate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCertificateListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null check breaks out of the block instead of throwing inline, so the single throw
    // below serves all three views.
    missingId: {
      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new ItemMyCertificateListBinding((ConstraintLayout) rootView, imageView19, textView29,
          tvLessonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
