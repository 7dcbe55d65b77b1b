/*
 * Binds the item_exam_re_port_tip layout: a ConstraintLayout root with three TextViews for the
 * current score, a name and the total score. The public root field and the private rootView behind
 * getRoot come from one cast, so they are the same object. bind checks tv_current_score, tv_name
 * and tv_total_score in that order and throws at the first one missing. Inflation and binding are
 * split, so bind can also wrap a view that was inflated elsewhere.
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

public final class ItemExamRePortTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field. It is set from the root cast, not from
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalScore;

  private ItemExamRePortTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvCurrentScore, @NonNull TextView tvName,
      @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.root = root;
    this.tvCurrentScore = tvCurrentScore;
    this.tvName = tvName;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamRePortTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamRePortTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than the parent. The root is
    // added to the parent by hand only when requested.
    View root = inflater.inflate(R.layout.item_exam_re_port_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamRePortTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // The root cast above happens before any lookup, so a wrong root class fails with
    // ClassCastException before the children are checked.
    int id;
    missingId: {
      id = R.id.tv_current_score;
      TextView tvCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // For example, if tv_current_score and tv_name are found but tv_total_score is missing, id
      // is R.id.tv_total_score at the break and the message names it.
      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // rootView and root are passed as the same object.
      return new ItemExamRePortTipBinding((ConstraintLayout) rootView, root, tvCurrentScore, tvName,
          tvTotalScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
