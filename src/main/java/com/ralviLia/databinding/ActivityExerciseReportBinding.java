/*
 * Holds typed references to the views of the activity_exercise_report layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up every required child by ID and stops at the first one it cannot find;
 * otherwise it passes all of them to the private constructor in one call. Once built, the instance
 * does not change: each reference is a final field set in the constructor, and getRoot returns the
 * RelativeLayout that the lookups started from.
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
import com.ralviLia.widget.MyListView;

import www.linwg.org.lib.LCardView;

/**
 * Because the constructor is private, instances come only from bind, directly or through inflate,
 * and bind calls it only after every lookup has succeeded, so no field is left null.
 */
public final class ActivityExerciseReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LCardView bottomView;

  @NonNull
  public final TextView fluencyTv;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView integrityTv;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView pronunciationTv;

  @NonNull
  public final TextView reExerciseBtn;

  @NonNull
  public final TextView rhythmTv;

  @NonNull
  public final TextView scoreTv;

  /**
   * Declared with the CusFntEditText type, so bind casts the found view to that class; a layout
   * that gives status_tv another view class fails with a ClassCastException rather than the
   * missing-ID error.
   */
  @NonNull
  public final CusFntEditText statusTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout titleLeftLayout;

  @NonNull
  public final TextView titleView;

  private ActivityExerciseReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LCardView bottomView, @NonNull TextView fluencyTv,
      @NonNull LinearLayout headLayout, @NonNull TextView integrityTv,
      @NonNull MyListView listView, @NonNull TextView nextBtn, @NonNull TextView pronunciationTv,
      @NonNull TextView reExerciseBtn, @NonNull TextView rhythmTv, @NonNull TextView scoreTv,
      @NonNull CusFntEditText statusTv, @NonNull TextView tipsTv,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout titleLeftLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fluencyTv = fluencyTv;
    this.headLayout = headLayout;
    this.integrityTv = integrityTv;
    this.listView = listView;
    this.nextBtn = nextBtn;
    this.pronunciationTv = pronunciationTv;
    this.reExerciseBtn = reExerciseBtn;
    this.rhythmTv = rhythmTv;
    this.scoreTv = scoreTv;
    this.statusTv = statusTv;
    this.tipsTv = tipsTv;
    this.titleLayout = titleLayout;
    this.titleLeftLayout = titleLeftLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout: with a null parent the inflater has no parent to derive layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching is
    // always left false here and done by the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exercise_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseReportBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the ID of the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and the block
    // returns only when all fifteen views are found. Lookups run in this fixed order, so if both
    // status_tv and tips_tv are absent, the error names status_tv.
    missingId: {
      id = R.id.bottom_view;
      LCardView bottomView = (LCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fluency_tv;
      TextView fluencyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fluencyTv == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.integrity_tv;
      TextView integrityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (integrityTv == null) {
        break missingId;
      }

      id = R.id.list_view;
      MyListView listView = (MyListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pronunciation_tv;
      TextView pronunciationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pronunciationTv == null) {
        break missingId;
      }

      id = R.id.re_exercise_btn;
      TextView reExerciseBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reExerciseBtn == null) {
        break missingId;
      }

      id = R.id.rhythm_tv;
      TextView rhythmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rhythmTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      CusFntEditText statusTv = (CusFntEditText) ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_layout;
      LinearLayout titleLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLeftLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so bind expects a view whose class is
      // RelativeLayout or a subclass of it.
      return new ActivityExerciseReportBinding((RelativeLayout) rootView, bottomView, fluencyTv,
          headLayout, integrityTv, listView, nextBtn, pronunciationTv, reExerciseBtn, rhythmTv,
          scoreTv, statusTv, tipsTv, titleLayout, titleLeftLayout, titleView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry text, so the message ends in something like id/title_view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
