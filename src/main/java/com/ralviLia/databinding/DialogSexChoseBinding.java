/*
 * Binds the dialog_sex_chose layout, a linear root with three text views: cancleTv, manTv and
 * womanTv. inflate creates the view tree and passes it to bind. bind looks up each child in turn
 * and either returns a binding with all three set or throws naming the first one missing.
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

public final class DialogSexChoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final TextView manTv;

  @NonNull
  public final TextView womanTv;

  private DialogSexChoseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleTv,
      @NonNull TextView manTv, @NonNull TextView womanTv) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.manTv = manTv;
    this.womanTv = womanTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added only when attachToParent is true; in that case
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sex_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexChoseBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    // Order matters for the error: if both man_tv and woman_tv are absent, only man_tv is
    // reported, since the block is left at the first null.
    missingId: {
      id = R.id.cancle_tv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.man_tv;
      TextView manTv = ViewBindings.findChildViewById(rootView, id);
      if (manTv == null) {
        break missingId;
      }

      id = R.id.woman_tv;
      TextView womanTv = ViewBindings.findChildViewById(rootView, id);
      if (womanTv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new DialogSexChoseBinding((LinearLayout) rootView, cancleTv, manTv, womanTv);
    }
    // Only reached after a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
