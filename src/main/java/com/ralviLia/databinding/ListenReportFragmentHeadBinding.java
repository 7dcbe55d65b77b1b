/*
 * Binds the listen-report header layout to its root and four child views, one of them the app's
 * own CusFntEditText. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id and casts it to its field's type, and throws unless all are found. After that every
 * public field is non-null, and rootLayout and the private root refer to one view.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.CusFntEditText;

public final class ListenReportFragmentHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Refers to the same view as rootView. bind takes it from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView scoreTv;

  /**
   * Because the field is typed CusFntEditText, the view under status_tv must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CusFntEditText statusTv;

  @NonNull
  public final TextView totalScoreTv;

  private ListenReportFragmentHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView scoreTv, @NonNull CusFntEditText statusTv, @NonNull TextView totalScoreTv) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rootLayout = rootLayout;
    this.scoreTv = scoreTv;
    this.statusTv = statusTv;
    this.totalScoreTv = totalScoreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenReportFragmentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenReportFragmentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than parent because attachToRoot is false, so bind always
    // receives the layout's own top view.
    View root = inflater.inflate(R.layout.listen_report_fragment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenReportFragmentHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // This cast comes after the linear_layout lookup. So a missing linear_layout is reported
      // before a root that is not a RelativeLayout can raise ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      // findChildViewById is generic, and the real type check happens at this assignment. A view
      // of another class under status_tv fails here rather than taking the missing-view path.
      CusFntEditText statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.total_score_tv;
      TextView totalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreTv == null) {
        break missingId;
      }

      return new ListenReportFragmentHeadBinding((RelativeLayout) rootView, linearLayout,
          rootLayout, scoreTv, statusTv, totalScoreTv);
    }
    // With score_tv absent, id holds R.id.score_tv, and the message ends with id/score_tv. Later
    // ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
