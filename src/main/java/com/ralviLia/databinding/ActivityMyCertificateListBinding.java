/*
 * Binds the activity_my_certificate_list layout: a LinearLayout root containing a LinearLayout,
 * two RecyclerViews and two TextViews. Callers inflate through either overload, which routes the
 * new tree into bind. bind resolves the five children in a fixed order and only then constructs
 * the holder, whose public final fields expose them directly.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityMyCertificateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView rvCertificateExamList;

  @NonNull
  public final RecyclerView rvCertificateList;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvExamTitle;

  private ActivityMyCertificateListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noDataLayout, @NonNull RecyclerView rvCertificateExamList, @NonNull RecyclerView rvCertificateList, @NonNull TextView tvCourseTitle, @NonNull TextView tvExamTitle) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.rvCertificateExamList = rvCertificateExamList;
    this.rvCertificateList = rvCertificateList;
    this.tvCourseTitle = tvCourseTitle;
    this.tvExamTitle = tvExamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCertificateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the result is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; the parent passed here only shapes layout
    // params.
    View root = inflater.inflate(R.layout.activity_my_certificate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCertificateListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order and stop at the first missing view: if both
    // rv_certificate_list and tv_exam_title are absent, only rv_certificate_list is reported,
    // since id still holds it when the block is left.
    missingId: {
      id = R.id.no_data_layout;
      LinearLayout noDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rv_certificate_exam_list;
      RecyclerView rvCertificateExamList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCertificateExamList == null) {
        break missingId;
      }

      id = R.id.rv_certificate_list;
      RecyclerView rvCertificateList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCertificateList == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_title;
      TextView tvExamTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExamTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires the layout root to be
      // a LinearLayout.
      return new ActivityMyCertificateListBinding((LinearLayout) rootView, noDataLayout, rvCertificateExamList, rvCertificateList, tvCourseTitle, tvExamTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // the report shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
