/*
 * Maps the item_walk layout, a ConstraintLayout with one rounded cover image and three text views,
 * onto final fields. The inflate overloads build the tree and call bind, and bind can also be
 * handed a root that was inflated elsewhere. bind checks the four ids in a fixed order and throws
 * a NullPointerException naming the first one with no matching descendant. As a result, a binding
 * is only built when every view is present.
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
import com.kproduce.roundcorners.RoundImageView;

public final class ItemWalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id imgCover must be of the imported RoundImageView type in the layout, otherwise
   * taking it from the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  private ItemWalkBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView imgCover,
      @NonNull TextView tvPeriod, @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvPeriod = tvPeriod;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalkBinding bind(@NonNull View rootView) {
    int id;
    // For example, a tree that contains imgCover and tvPeriod but not tvTitle breaks at the third
    // check, and the message names tvTitle. In that case tvViewCount is never looked at.
    missingId: {
      id = R.id.imgCover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      return new ItemWalkBinding((ConstraintLayout) rootView, imgCover, tvPeriod, tvTitle,
          tvViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
