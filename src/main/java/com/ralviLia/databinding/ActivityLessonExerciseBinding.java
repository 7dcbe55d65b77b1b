/*
 * Holds typed, final references to the 24 child views of the activity_lesson_exercise layout plus
 * its ConstraintLayout root. inflate builds the tree and delegates to bind; bind looks up each
 * child by id in a fixed sequence, stops at the first one absent, and otherwise passes all of them
 * to the private constructor. Because every field is assigned once from a successful bind, code
 * holding an instance can read any view without a null check. bind also accepts a tree inflated
 * elsewhere, provided its root is a ConstraintLayout.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityLessonExerciseBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed from View to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView curPosTv;

  @NonNull
  public final RelativeLayout evalPreviewLayout;

  @NonNull
  public final TextView exerciseContentTv;

  @NonNull
  public final TextView exerciseNameTv;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView operateIv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final LinearLayout posLayout;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView recordFlash;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final LinearLayout stopLayout;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final LinearLayout titleLeftLayout;

  @NonNull
  public final LinearLayout titleRightLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView totalPosTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  /**
   * Private: the only caller is bind, which passes the 24 views in the same order as this
   * parameter list, so reordering either side would swap same-typed views such as the many
   * TextViews without any compile error.
   */
  private ActivityLessonExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull ConstraintLayout clPermission,
      @NonNull RelativeLayout contentLayout, @NonNull TextView curPosTv,
      @NonNull RelativeLayout evalPreviewLayout, @NonNull TextView exerciseContentTv,
      @NonNull TextView exerciseNameTv, @NonNull ListView listView, @NonNull ImageView operateIv,
      @NonNull TextView operateTv, @NonNull LinearLayout posLayout,
      @NonNull LinearLayout previewLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView recordFlash, @NonNull LinearLayout recordLayout,
      @NonNull TextView startBtn, @NonNull LinearLayout stopLayout, @NonNull ImageView titleLeftIv,
      @NonNull LinearLayout titleLeftLayout, @NonNull LinearLayout titleRightLayout,
      @NonNull TextView titleView, @NonNull TextView totalPosTv, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.clPermission = clPermission;
    this.contentLayout = contentLayout;
    this.curPosTv = curPosTv;
    this.evalPreviewLayout = evalPreviewLayout;
    this.exerciseContentTv = exerciseContentTv;
    this.exerciseNameTv = exerciseNameTv;
    this.listView = listView;
    this.operateIv = operateIv;
    this.operateTv = operateTv;
    this.posLayout = posLayout;
    this.previewLayout = previewLayout;
    this.progressBar = progressBar;
    this.recordFlash = recordFlash;
    this.recordLayout = recordLayout;
    this.startBtn = startBtn;
    this.stopLayout = stopLayout;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftLayout = titleLeftLayout;
    this.titleRightLayout = titleRightLayout;
    this.titleView = titleView;
    this.totalPosTv = totalPosTv;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is then responsible for placing
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself; parent,
    // when given, still supplies layout params. attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_lesson_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLessonExerciseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Every failed check breaks to the statements after this block with id still set to that
    // lookup; reaching the return means all 24 views were found.
    missingId: {
      id = R.id.bg_layout;
      // findChildViewById searches below rootView, skipping rootView itself, and its generic
      // result is cast on assignment; a view of the wrong class under this id throws
      // ClassCastException rather than yielding null.
      RelativeLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      // Shares ConstraintLayout with the root, but since the root is never matched, a root
      // carrying this id would still fail here unless a descendant has it too.
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cur_pos_tv;
      TextView curPosTv = ViewBindings.findChildViewById(rootView, id);
      if (curPosTv == null) {
        break missingId;
      }

      id = R.id.eval_preview_layout;
      RelativeLayout evalPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (evalPreviewLayout == null) {
        break missingId;
      }

      id = R.id.exercise_content_tv;
      TextView exerciseContentTv = ViewBindings.findChildViewById(rootView, id);
      if (exerciseContentTv == null) {
        break missingId;
      }

      id = R.id.exercise_name_tv;
      TextView exerciseNameTv = ViewBindings.findChildViewById(rootView, id);
      if (exerciseNameTv == null) {
        break missingId;
      }

      id = R.id.list_view;
      // list_view is resolved only inside this tree, so the same id used in other layouts does not
      // interfere.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.operate_iv;
      ImageView operateIv = ViewBindings.findChildViewById(rootView, id);
      if (operateIv == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = ViewBindings.findChildViewById(rootView, id);
      if (operateTv == null) {
        break missingId;
      }

      id = R.id.pos_layout;
      LinearLayout posLayout = ViewBindings.findChildViewById(rootView, id);
      if (posLayout == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.record_flash;
      ImageView recordFlash = ViewBindings.findChildViewById(rootView, id);
      if (recordFlash == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.start_btn;
      // Declared as TextView, so the view under start_btn must be a TextView or a subclass, e.g. a
      // Button, which extends TextView.
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.stop_layout;
      LinearLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopLayout == null) {
        break missingId;
      }

      id = R.id.title_left_iv;
      ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      id = R.id.title_left_layout;
      LinearLayout titleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftLayout == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      LinearLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      // The lookup order sets which id is reported: if both title_view and tv_title were absent,
      // only title_view would be named, because it is checked first.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.total_pos_tv;
      TextView totalPosTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPosTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // The cast is the last check: a root that is not a ConstraintLayout throws
      // ClassCastException only after all 24 lookups have passed.
      return new ActivityLessonExerciseBinding((ConstraintLayout) rootView, bgLayout, clPermission,
          contentLayout, curPosTv, evalPreviewLayout, exerciseContentTv, exerciseNameTv, listView,
          operateIv, operateTv, posLayout, previewLayout, progressBar, recordFlash, recordLayout,
          startBtn, stopLayout, titleLeftIv, titleLeftLayout, titleRightLayout, titleView,
          totalPosTv, tvTitle, tvTitleContent);
    }
    // getResourceName yields the package:type/entry form, so the message names the id as it
    // appears in resources rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
