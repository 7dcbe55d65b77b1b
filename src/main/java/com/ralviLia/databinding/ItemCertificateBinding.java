/*
 * Binds the item_certificate layout, whose root is a LinearLayout, to one nested LinearLayout and
 * four TextViews. inflate creates the tree and then delegates to bind. bind finds each of the five
 * children by ID in a fixed order and throws, naming the first one missing. Otherwise it returns
 * an immutable holder whose public fields all reference views inside that root.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalScoreTv;

  /**
   * Private, so instances can only come from bind after all five lookups have succeeded.
   */
  private ItemCertificateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRight,
      @NonNull TextView nameTv, @NonNull TextView scoreTv, @NonNull TextView titleTv,
      @NonNull TextView totalScoreTv) {
    this.rootView = rootView;
    this.llRight = llRight;
    this.nameTv = nameTv;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
    this.totalScoreTv = totalScoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so callers that attach must supply
   * the container.
   */
  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Example: with ll_right and name_tv present but score_tv absent, the third check breaks out
    // while id still holds score_tv's ID, and title_tv and total_score_tv are never searched.
    missingId: {
      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_score_tv;
      TextView totalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreTv == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemCertificateBinding((LinearLayout) rootView, llRight, nameTv, scoreTv, titleTv,
          totalScoreTv);
    }
    // id was last assigned by the lookup that failed, so the name resolved here is the missing
    // child's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
