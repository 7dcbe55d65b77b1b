/*
 * Binds the activity_exam_re_port layout to fifteen typed view references plus its
 * ConstraintLayout root. Callers can inflate the layout through either inflate method, both of
 * which end in bind, or call bind on a tree they already have. bind checks every id in a fixed
 * order and builds the binding only when all fifteen are found, so no public field is null on a
 * returned instance. The first absent id stops the search and is reported in a
 * NullPointerException.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityExamRePortBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the only private field, since the root is exposed through the
   * ViewBinding method instead.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RecyclerView ryAnswer;

  /**
   * Group is a ConstraintLayout helper that is found by id like any other view, so it is checked
   * and required the same way.
   */
  @NonNull
  public final Group scoreGroup;

  @NonNull
  public final Space sp;

  @NonNull
  public final TextView tvCurrentNum;

  @NonNull
  public final TextView tvCurrentScore;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * Declared as plain View, so bind accepts any view type under view_1 without a narrower cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityExamRePortBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCheck,
      @NonNull ImageView ivLoading, @NonNull RecyclerView ryAnswer, @NonNull Group scoreGroup,
      @NonNull Space sp, @NonNull TextView tvCurrentNum, @NonNull TextView tvCurrentScore,
      @NonNull TextView tvLoading, @NonNull TextView tvName, @NonNull TextView tvTip,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTotalNum,
      @NonNull TextView tvTotalScore, @NonNull View view1) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivLoading = ivLoading;
    this.ryAnswer = ryAnswer;
    this.scoreGroup = scoreGroup;
    this.sp = sp;
    this.tvCurrentNum = tvCurrentNum;
    this.tvCurrentScore = tvCurrentScore;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalScore = tvTotalScore;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamRePortBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root has no parent to take
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamRePortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater; the addView below does it instead, and
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_exam_re_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamRePortBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest one is named
      // in the error, with btn_check checked first.
      id = R.id.btn_check;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ry_answer;
      RecyclerView ryAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ryAnswer == null) {
        break missingId;
      }

      id = R.id.score_group;
      Group scoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = R.id.sp;
      Space sp = ViewBindings.findChildViewById(rootView, id);
      if (sp == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.tv_current_score;
      TextView tvCurrentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentScore == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityExamRePortBinding((ConstraintLayout) rootView, btnCheck, ivLoading,
          ryAnswer, scoreGroup, sp, tvCurrentNum, tvCurrentScore, tvLoading, tvName, tvTip, tvTip1,
          tvTip2, tvTotalNum, tvTotalScore, view1);
    }
    // Worked case: if tv_tip_1 is absent, the block is left with id holding R.id.tv_tip_1, and
    // that id's resource name is appended to the message thrown below. The views found earlier are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
