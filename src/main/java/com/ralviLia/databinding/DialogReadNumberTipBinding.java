/*
 * Binds the dialog_read_number_tip layout: a constraint root with three text views and a plain
 * View in viewLine, each found once and held in a final public field. inflate builds the tree and
 * passes it to bind, which is also usable on existing views. bind returns a binding only when all
 * four children exist and throws otherwise.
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

public final class DialogReadNumberTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final View viewLine;

  /**
   * Called only from bind, with every child already checked to be non-null.
   */
  private DialogReadNumberTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvId, @NonNull TextView tvYes,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvId = tvId;
    this.tvYes = tvYes;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadNumberTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadNumberTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachToParent true then calls addView
    // on parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_read_number_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadNumberTipBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    // Lookups run tvContent, tvId, tvYes, viewLine. If tv_yes is absent, id still holds
    // R.id.tv_yes when the block is left, and viewLine is never searched.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new DialogReadNumberTipBinding((ConstraintLayout) rootView, tvContent, tvId, tvYes,
          viewLine);
    }
    // The id left from the failed lookup is turned into its resource name so the message says
    // which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
