/*
 * Binds the item_exam_center_holder layout, whose root is an LCardView. The root is exposed twice:
 * as the private rootView behind getRoot and as the public cvRoot. bind sets both from the same
 * cast, so they name one object. bind then looks up five children in the order tv_exam,
 * tv_exam_explain, tv_exam_number, tv_name, view1, and throws on the first one missing.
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

import www.linwg.org.lib.LCardView;

public final class ItemExamCenterHolderBinding implements ViewBinding {
  @NonNull
  private final LCardView rootView;

  /**
   * The root view itself, not a child. bind takes it from the cast of rootView instead of an id
   * lookup.
   */
  @NonNull
  public final LCardView cvRoot;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvExamExplain;

  @NonNull
  public final TextView tvExamNumber;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so any widget carrying the view1 id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  private ItemExamCenterHolderBinding(@NonNull LCardView rootView, @NonNull LCardView cvRoot,
      @NonNull TextView tvExam, @NonNull TextView tvExamExplain, @NonNull TextView tvExamNumber,
      @NonNull TextView tvName, @NonNull View view1) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.tvExam = tvExam;
    this.tvExamExplain = tvExamExplain;
    this.tvExamNumber = tvExamNumber;
    this.tvName = tvName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamCenterHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamCenterHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the LCardView root and not the parent. The root
    // is added to the parent afterwards if requested.
    View root = inflater.inflate(R.layout.item_exam_center_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamCenterHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    LCardView cvRoot = (LCardView) rootView;

    // The root cast above runs before any lookup, so a root that is not an LCardView fails with
    // ClassCastException even when every child is present.
    int id;
    missingId: {
      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_exam_explain;
      TextView tvExamExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExamExplain == null) {
        break missingId;
      }

      id = R.id.tv_exam_number;
      TextView tvExamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExamNumber == null) {
        break missingId;
      }

      // If the first three ids resolve but tv_name does not, id is R.id.tv_name at the break and
      // the message names it.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView and cvRoot reach the constructor as the same object.
      return new ItemExamCenterHolderBinding((LCardView) rootView, cvRoot, tvExam, tvExamExplain,
          tvExamNumber, tvName, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
