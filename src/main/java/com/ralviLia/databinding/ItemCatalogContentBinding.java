/*
 * Binds the item_catalog_content layout, whose root is a LinearLayout, to typed fields for a
 * ConstraintLayout Group, several TextViews, an ImageView, a ConstraintLayout and a ShadowLayout.
 * The inflate overloads create the view tree and hand it to bind. bind resolves eight required
 * children by ID in declaration order; the first absent child ends the search and raises an
 * exception that names it. Instances are immutable and are created only by bind.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

public final class ItemCatalogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group is itself a View, so it is found and checked exactly like the other
   * children.
   */
  @NonNull
  public final Group groupScore;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final ShadowLayout slPayLesson;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView tvPayLesson;

  /**
   * Private, so every binding passes through bind's checks and never holds a null field.
   */
  private ItemCatalogContentBinding(@NonNull LinearLayout rootView, @NonNull Group groupScore,
      @NonNull TextView levelName, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView scoreTv, @NonNull ShadowLayout slPayLesson, @NonNull ImageView statusIv,
      @NonNull TextView textView32, @NonNull TextView tvPayLesson) {
    this.rootView = rootView;
    this.groupScore = groupScore;
    this.levelName = levelName;
    this.rootLayout = rootLayout;
    this.scoreTv = scoreTv;
    this.slPayLesson = slPayLesson;
    this.statusIv = statusIv;
    this.textView32 = textView32;
    this.tvPayLesson = tvPayLesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root receives no layout params from a container.
   */
  @NonNull
  public static ItemCatalogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout params; adding the root to the
    // parent is left to the check below.
    View root = inflater.inflate(R.layout.item_catalog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Example: if groupScore and level_name are found but root_layout is not, the break leaves id
    // set to root_layout's ID, and the remaining five lookups are skipped.
    missingId: {
      id = R.id.groupScore;
      Group groupScore = ViewBindings.findChildViewById(rootView, id);
      if (groupScore == null) {
        break missingId;
      }

      id = R.id.level_name;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.slPayLesson;
      ShadowLayout slPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (slPayLesson == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.tvPayLesson;
      TextView tvPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLesson == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemCatalogContentBinding((LinearLayout) rootView, groupScore, levelName,
          rootLayout, scoreTv, slPayLesson, statusIv, textView32, tvPayLesson);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name, so the message
    // identifies the layout child rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
