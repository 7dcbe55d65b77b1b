/*
 * Holds direct references to the root and four text views of the record-state layout, so callers
 * can read and change them without repeated lookups. Either inflate builds a fresh view tree and
 * passes its root to bind, or a caller hands bind a tree it already has. bind checks every
 * required child before building the object, so a returned binding never has a null field. A
 * missing child throws NullPointerException instead.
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

public final class LayoutRecordStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both. It is not a
   * separate child view.
   */
  @NonNull
  public final ConstraintLayout rootRecordState;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvNice;

  @NonNull
  public final TextView tvRecordScore;

  private LayoutRecordStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootRecordState, @NonNull TextView tvBad,
      @NonNull TextView tvCommon, @NonNull TextView tvNice, @NonNull TextView tvRecordScore) {
    this.rootView = rootView;
    this.rootRecordState = rootRecordState;
    this.tvBad = tvBad;
    this.tvCommon = tvCommon;
    this.tvNice = tvNice;
    this.tvRecordScore = tvRecordScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params while
    // still returning the new root. With true it would return parent, and bind would search the
    // wrong tree. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_record_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are missing.
      ConstraintLayout rootRecordState = (ConstraintLayout) rootView;

      id = R.id.tv_bad;
      TextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_nice;
      TextView tvNice = ViewBindings.findChildViewById(rootView, id);
      if (tvNice == null) {
        break missingId;
      }

      id = R.id.tv_record_score;
      TextView tvRecordScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordScore == null) {
        break missingId;
      }

      return new LayoutRecordStateBinding((ConstraintLayout) rootView, rootRecordState, tvBad,
          tvCommon, tvNice, tvRecordScore);
    }
    // Lookups run as tv_bad, tv_common, tv_nice, tv_record_score, and id keeps the last one tried.
    // So if tv_nice and tv_record_score are both absent, the message names only tv_nice, as a full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
