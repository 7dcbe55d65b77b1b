/*
 * Wraps one inflated order-item layout so callers get its seven child views as typed, non-null
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind finds each child by
 * ID beneath the root, and only then calls the private constructor, so an instance exists only
 * when every view was found. getRoot returns the same ShadowLayout that bind received.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.RoundImageView;
import com.lihang.ShadowLayout;

public final class ItemMyOrderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the very view passed to bind, cast to
   * ShadowLayout.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final ShadowLayout slColorful;

  @NonNull
  public final ShadowLayout slHollow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvColorful;

  @NonNull
  public final TextView tvHollow;

  @NonNull
  public final TextView tvTitle;

  private ItemMyOrderBinding(@NonNull ShadowLayout rootView, @NonNull RoundImageView imgCover,
      @NonNull ShadowLayout slColorful, @NonNull ShadowLayout slHollow,
      @NonNull TextView tvAmount, @NonNull TextView tvColorful, @NonNull TextView tvHollow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.slColorful = slColorful;
    this.slHollow = slHollow;
    this.tvAmount = tvAmount;
    this.tvColorful = tvColorful;
    this.tvHollow = tvHollow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back with no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the attach step stays under this
    // method's control. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure exit. Each step stores its ID in id
    // before searching, so when a view is missing, id names exactly that view. If tvAmount is
    // absent, the first three lookups pass, id holds R.id.tvAmount, and the exception message ends
    // with its resource name.
    missingId: {
      id = R.id.imgCover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.slColorful;
      ShadowLayout slColorful = ViewBindings.findChildViewById(rootView, id);
      if (slColorful == null) {
        break missingId;
      }

      id = R.id.slHollow;
      ShadowLayout slHollow = ViewBindings.findChildViewById(rootView, id);
      if (slHollow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvColorful;
      TextView tvColorful = ViewBindings.findChildViewById(rootView, id);
      if (tvColorful == null) {
        break missingId;
      }

      id = R.id.tvHollow;
      TextView tvHollow = ViewBindings.findChildViewById(rootView, id);
      if (tvHollow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShadowLayout. A root of another type fails here
      // with ClassCastException.
      return new ItemMyOrderBinding((ShadowLayout) rootView, imgCover, slColorful, slHollow,
          tvAmount, tvColorful, tvHollow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
