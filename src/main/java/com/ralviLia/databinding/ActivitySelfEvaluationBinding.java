/*
 * Holds typed references to the views of the self-evaluation screen layout, so callers use fields
 * instead of repeated id lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_self_evaluation and passes the root to bind, or calls bind directly on a view
 * that is already inflated. bind looks up each id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. When every view is found, it passes them to
 * the private constructor, which stores them in final fields. The nested layout01 view is wrapped
 * in its own CommonTitleWhiteLayoutBinding rather than kept as a plain View.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

import www.linwg.org.lib.LCardView;

/**
 * Implements ViewBinding, so getRoot is the single entry point to the whole hierarchy. Every field
 * is final and set once in the constructor, so an instance always refers to the views it was bound
 * to and never picks up views inflated later.
 */
public final class ActivitySelfEvaluationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its RelativeLayout type means bind's root must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseLoadingArea;

  @NonNull
  public final ProgressBar baseProgressBar;

  @NonNull
  public final LCardView bottomView;

  @NonNull
  public final RadioButton cultureButtonNo;

  @NonNull
  public final RadioButton cultureButtonYes;

  @NonNull
  public final RadioGroup cultureGroup;

  @NonNull
  public final TextView cultureScoreTv;

  @NonNull
  public final RadioButton dialogButtonNo;

  @NonNull
  public final RadioButton dialogButtonYes;

  @NonNull
  public final RadioGroup dialogGroup;

  @NonNull
  public final TextView dialogScoreTv;

  @NonNull
  public final TextView finishDialogScoreTv;

  @NonNull
  public final TextView finishHomeworkScoreTv;

  @NonNull
  public final TextView firstDialogScoreTv;

  /**
   * This and the other fields named like buttons are typed TextView, so any TextView subclass with
   * the matching id, such as a Button, satisfies the lookup in bind.
   */
  @NonNull
  public final TextView gotoFirstDialogBtn;

  @NonNull
  public final TextView gotoHomeworkBtn;

  @NonNull
  public final TextView gotoSecondDialogBtn;

  @NonNull
  public final TextView homeworkScoreTv;

  /**
   * Holds a nested binding rather than a View, so the title layout's children are reached through
   * layout01's own fields; the raw view is layout01.getRoot().
   */
  @NonNull
  public final CommonTitleWhiteLayoutBinding layout01;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final LinearLayout llAfterClassTitleOption;

  @NonNull
  public final LinearLayout llCultureScore;

  @NonNull
  public final LinearLayout llFollowScore;

  @NonNull
  public final LinearLayout llSentenceScore;

  @NonNull
  public final LinearLayout llTextDialogueTitle;

  @NonNull
  public final LinearLayout llWordScore;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final RelativeLayout rlAfterClassTitleScore;

  /**
   * Only the view is bound here; nothing in this class sets an adapter or layout manager, so the
   * caller must do that before the list shows items.
   */
  @NonNull
  public final RecyclerView rvDialog;

  @NonNull
  public final TextView secondDialogScoreTv;

  @NonNull
  public final RadioButton sentenceButtonNo;

  @NonNull
  public final RadioButton sentenceButtonYes;

  /**
   * The four yes/no groups (culture, dialog, sentence, word) and their buttons are stored as
   * separate fields. Their grouping comes only from the layout hierarchy, not from anything this
   * class sets up.
   */
  @NonNull
  public final RadioGroup sentenceGroup;

  @NonNull
  public final TextView sentenceScoreTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView totalScoreTv;

  @NonNull
  public final TextView tvAfterClassTitle;

  @NonNull
  public final TextView tvCultureTitle;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvSentenceTitle;

  @NonNull
  public final TextView tvTextDialogueTitle;

  @NonNull
  public final TextView tvWordTitle;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final TextView userScoreFenTv;

  @NonNull
  public final TextView userScoreTv;

  @NonNull
  public final RadioButton wordButtonNo;

  @NonNull
  public final RadioButton wordButtonYes;

  @NonNull
  public final RadioGroup wordGroup;

  @NonNull
  public final TextView wordScoreTv;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * bind's null check. Adding a view means changing the field, this parameter list, the assignment
   * below, the lookup in bind and the constructor call in bind together.
   */
  private ActivitySelfEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout baseLoadingArea, @NonNull ProgressBar baseProgressBar,
      @NonNull LCardView bottomView, @NonNull RadioButton cultureButtonNo,
      @NonNull RadioButton cultureButtonYes, @NonNull RadioGroup cultureGroup,
      @NonNull TextView cultureScoreTv, @NonNull RadioButton dialogButtonNo,
      @NonNull RadioButton dialogButtonYes, @NonNull RadioGroup dialogGroup,
      @NonNull TextView dialogScoreTv, @NonNull TextView finishDialogScoreTv,
      @NonNull TextView finishHomeworkScoreTv, @NonNull TextView firstDialogScoreTv,
      @NonNull TextView gotoFirstDialogBtn, @NonNull TextView gotoHomeworkBtn,
      @NonNull TextView gotoSecondDialogBtn, @NonNull TextView homeworkScoreTv,
      @NonNull CommonTitleWhiteLayoutBinding layout01, @NonNull TextView lessonTitle,
      @NonNull LinearLayout llAfterClassTitleOption, @NonNull LinearLayout llCultureScore,
      @NonNull LinearLayout llFollowScore, @NonNull LinearLayout llSentenceScore,
      @NonNull LinearLayout llTextDialogueTitle, @NonNull LinearLayout llWordScore,
      @NonNull TextView nextBtn, @NonNull RelativeLayout rlAfterClassTitleScore,
      @NonNull RecyclerView rvDialog, @NonNull TextView secondDialogScoreTv,
      @NonNull RadioButton sentenceButtonNo, @NonNull RadioButton sentenceButtonYes,
      @NonNull RadioGroup sentenceGroup, @NonNull TextView sentenceScoreTv,
      @NonNull TextView submitBtn, @NonNull TextView tipsTv, @NonNull TextView totalScoreTv,
      @NonNull TextView tvAfterClassTitle, @NonNull TextView tvCultureTitle,
      @NonNull TextView tvFollowTitle, @NonNull TextView tvSentenceTitle,
      @NonNull TextView tvTextDialogueTitle, @NonNull TextView tvWordTitle,
      @NonNull TextView updateBtn, @NonNull LinearLayout updateLayout,
      @NonNull TextView userScoreFenTv, @NonNull TextView userScoreTv,
      @NonNull RadioButton wordButtonNo, @NonNull RadioButton wordButtonYes,
      @NonNull RadioGroup wordGroup, @NonNull TextView wordScoreTv) {
    // The assignments follow the parameter order. Many neighbours share the TextView type, so
    // swapped names would still compile and silently point a field at the wrong view.
    this.rootView = rootView;
    this.baseLoadingArea = baseLoadingArea;
    this.baseProgressBar = baseProgressBar;
    this.bottomView = bottomView;
    this.cultureButtonNo = cultureButtonNo;
    this.cultureButtonYes = cultureButtonYes;
    this.cultureGroup = cultureGroup;
    this.cultureScoreTv = cultureScoreTv;
    this.dialogButtonNo = dialogButtonNo;
    this.dialogButtonYes = dialogButtonYes;
    this.dialogGroup = dialogGroup;
    this.dialogScoreTv = dialogScoreTv;
    this.finishDialogScoreTv = finishDialogScoreTv;
    this.finishHomeworkScoreTv = finishHomeworkScoreTv;
    this.firstDialogScoreTv = firstDialogScoreTv;
    this.gotoFirstDialogBtn = gotoFirstDialogBtn;
    this.gotoHomeworkBtn = gotoHomeworkBtn;
    this.gotoSecondDialogBtn = gotoSecondDialogBtn;
    this.homeworkScoreTv = homeworkScoreTv;
    this.layout01 = layout01;
    this.lessonTitle = lessonTitle;
    this.llAfterClassTitleOption = llAfterClassTitleOption;
    this.llCultureScore = llCultureScore;
    this.llFollowScore = llFollowScore;
    this.llSentenceScore = llSentenceScore;
    this.llTextDialogueTitle = llTextDialogueTitle;
    this.llWordScore = llWordScore;
    this.nextBtn = nextBtn;
    this.rlAfterClassTitleScore = rlAfterClassTitleScore;
    this.rvDialog = rvDialog;
    this.secondDialogScoreTv = secondDialogScoreTv;
    this.sentenceButtonNo = sentenceButtonNo;
    this.sentenceButtonYes = sentenceButtonYes;
    this.sentenceGroup = sentenceGroup;
    this.sentenceScoreTv = sentenceScoreTv;
    this.submitBtn = submitBtn;
    this.tipsTv = tipsTv;
    this.totalScoreTv = totalScoreTv;
    this.tvAfterClassTitle = tvAfterClassTitle;
    this.tvCultureTitle = tvCultureTitle;
    this.tvFollowTitle = tvFollowTitle;
    this.tvSentenceTitle = tvSentenceTitle;
    this.tvTextDialogueTitle = tvTextDialogueTitle;
    this.tvWordTitle = tvWordTitle;
    this.updateBtn = updateBtn;
    this.updateLayout = updateLayout;
    this.userScoreFenTv = userScoreFenTv;
    this.userScoreTv = userScoreTv;
    this.wordButtonNo = wordButtonNo;
    this.wordButtonYes = wordButtonYes;
    this.wordGroup = wordGroup;
    this.wordScoreTv = wordScoreTv;
  }

  /**
   * Returns the RelativeLayout that bind received. When inflate is called with attachToParent
   * true, this is the same view that was added to the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater ignores the layout_ attributes of the layout's root
   * element and returns a detached view that the caller must attach itself, for example through
   * getRoot().
   */
  @NonNull
  public static ActivitySelfEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySelfEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned View is the layout root rather than the
    // parent. A non-null parent still lets the inflater build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_self_evaluation, parent, false);
    // Attaching by hand after inflation keeps the root in hand for bind. With attach true,
    // LayoutInflater would have returned the parent, and bind would then search the wrong subtree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if bind throws, the root is already in the parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one created by inflate.
   * ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
   * rootView itself.
   */
  @NonNull
  public static ActivitySelfEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // id is assigned before each search, so at any break it holds the id that failed. Example: if
    // base_loading_area is found but base_progressBar is not, the break at the second check leaves
    // id at R.id.base_progressBar, and the exception names that view.
    missingId: {
      id = R.id.base_loading_area;
      // The generic return type is inferred from the local variable. A view with this id but an
      // incompatible class fails with ClassCastException at the assignment, not through the
      // missing-id path.
      FrameLayout baseLoadingArea = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingArea == null) {
        break missingId;
      }

      id = R.id.base_progressBar;
      ProgressBar baseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressBar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LCardView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.culture_button_no;
      RadioButton cultureButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (cultureButtonNo == null) {
        break missingId;
      }

      id = R.id.culture_button_yes;
      RadioButton cultureButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (cultureButtonYes == null) {
        break missingId;
      }

      id = R.id.culture_group;
      RadioGroup cultureGroup = ViewBindings.findChildViewById(rootView, id);
      if (cultureGroup == null) {
        break missingId;
      }

      id = R.id.culture_score_tv;
      TextView cultureScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (cultureScoreTv == null) {
        break missingId;
      }

      id = R.id.dialog_button_no;
      RadioButton dialogButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNo == null) {
        break missingId;
      }

      id = R.id.dialog_button_yes;
      RadioButton dialogButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonYes == null) {
        break missingId;
      }

      id = R.id.dialog_group;
      RadioGroup dialogGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogGroup == null) {
        break missingId;
      }

      id = R.id.dialog_score_tv;
      TextView dialogScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogScoreTv == null) {
        break missingId;
      }

      id = R.id.finish_dialog_score_tv;
      TextView finishDialogScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (finishDialogScoreTv == null) {
        break missingId;
      }

      id = R.id.finish_homework_score_tv;
      TextView finishHomeworkScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (finishHomeworkScoreTv == null) {
        break missingId;
      }

      id = R.id.first_dialog_score_tv;
      TextView firstDialogScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (firstDialogScoreTv == null) {
        break missingId;
      }

      id = R.id.goto_first_dialog_btn;
      TextView gotoFirstDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoFirstDialogBtn == null) {
        break missingId;
      }

      id = R.id.goto_homework_btn;
      TextView gotoHomeworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoHomeworkBtn == null) {
        break missingId;
      }

      id = R.id.goto_second_dialog_btn;
      TextView gotoSecondDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoSecondDialogBtn == null) {
        break missingId;
      }

      id = R.id.homework_score_tv;
      TextView homeworkScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkScoreTv == null) {
        break missingId;
      }

      id = R.id.layout01;
      // Looked up as a plain View because its type is decided by the nested binding, not by this
      // class.
      View layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }
      // The nested bind runs before lesson_title and the later lookups. Whatever it does with a
      // layout01 that lacks its own views happens here, before those ids are checked.
      CommonTitleWhiteLayoutBinding binding_layout01 = CommonTitleWhiteLayoutBinding.bind(layout01);

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.ll_afterClassTitle_option;
      LinearLayout llAfterClassTitleOption = ViewBindings.findChildViewById(rootView, id);
      if (llAfterClassTitleOption == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern. Their order only decides which id is
      // reported when several views are absent; the constructor call does not depend on it.
      id = R.id.llCultureScore;
      LinearLayout llCultureScore = ViewBindings.findChildViewById(rootView, id);
      if (llCultureScore == null) {
        break missingId;
      }

      id = R.id.llFollowScore;
      LinearLayout llFollowScore = ViewBindings.findChildViewById(rootView, id);
      if (llFollowScore == null) {
        break missingId;
      }

      id = R.id.llSentenceScore;
      LinearLayout llSentenceScore = ViewBindings.findChildViewById(rootView, id);
      if (llSentenceScore == null) {
        break missingId;
      }

      id = R.id.llTextDialogueTitle;
      LinearLayout llTextDialogueTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTextDialogueTitle == null) {
        break missingId;
      }

      id = R.id.llWordScore;
      LinearLayout llWordScore = ViewBindings.findChildViewById(rootView, id);
      if (llWordScore == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rl_afterClassTitle_score;
      RelativeLayout rlAfterClassTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (rlAfterClassTitleScore == null) {
        break missingId;
      }

      id = R.id.rvDialog;
      // The variable's type requires an androidx RecyclerView under this id; a view of another
      // class here fails at the cast like any other mismatch.
      RecyclerView rvDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvDialog == null) {
        break missingId;
      }

      id = R.id.second_dialog_score_tv;
      TextView secondDialogScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (secondDialogScoreTv == null) {
        break missingId;
      }

      id = R.id.sentence_button_no;
      RadioButton sentenceButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (sentenceButtonNo == null) {
        break missingId;
      }

      id = R.id.sentence_button_yes;
      RadioButton sentenceButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (sentenceButtonYes == null) {
        break missingId;
      }

      id = R.id.sentence_group;
      RadioGroup sentenceGroup = ViewBindings.findChildViewById(rootView, id);
      if (sentenceGroup == null) {
        break missingId;
      }

      id = R.id.sentence_score_tv;
      TextView sentenceScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (sentenceScoreTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.total_score_tv;
      TextView totalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreTv == null) {
        break missingId;
      }

      id = R.id.tvAfterClassTitle;
      TextView tvAfterClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterClassTitle == null) {
        break missingId;
      }

      id = R.id.tvCultureTitle;
      TextView tvCultureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCultureTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowTitle;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tvSentenceTitle;
      TextView tvSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceTitle == null) {
        break missingId;
      }

      id = R.id.tvTextDialogueTitle;
      TextView tvTextDialogueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDialogueTitle == null) {
        break missingId;
      }

      id = R.id.tvWordTitle;
      TextView tvWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTitle == null) {
        break missingId;
      }

      id = R.id.update_btn;
      TextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_layout;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.user_score_fen_tv;
      TextView userScoreFenTv = ViewBindings.findChildViewById(rootView, id);
      if (userScoreFenTv == null) {
        break missingId;
      }

      id = R.id.user_score_tv;
      TextView userScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (userScoreTv == null) {
        break missingId;
      }

      id = R.id.word_button_no;
      RadioButton wordButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (wordButtonNo == null) {
        break missingId;
      }

      id = R.id.word_button_yes;
      RadioButton wordButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (wordButtonYes == null) {
        break missingId;
      }

      id = R.id.word_group;
      RadioGroup wordGroup = ViewBindings.findChildViewById(rootView, id);
      if (wordGroup == null) {
        break missingId;
      }

      // The last required view. Control falls through to the constructor call only when every one
      // of the checks above found its view.
      id = R.id.word_score_tv;
      TextView wordScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (wordScoreTv == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException even when every child id is present.
      // Arguments must match the constructor's parameter order exactly.
      return new ActivitySelfEvaluationBinding((RelativeLayout) rootView, baseLoadingArea,
          baseProgressBar, bottomView, cultureButtonNo, cultureButtonYes, cultureGroup,
          cultureScoreTv, dialogButtonNo, dialogButtonYes, dialogGroup, dialogScoreTv,
          finishDialogScoreTv, finishHomeworkScoreTv, firstDialogScoreTv, gotoFirstDialogBtn,
          gotoHomeworkBtn, gotoSecondDialogBtn, homeworkScoreTv, binding_layout01, lessonTitle,
          llAfterClassTitleOption, llCultureScore, llFollowScore, llSentenceScore,
          llTextDialogueTitle, llWordScore, nextBtn, rlAfterClassTitleScore, rvDialog,
          secondDialogScoreTv, sentenceButtonNo, sentenceButtonYes, sentenceGroup, sentenceScoreTv,
          submitBtn, tipsTv, totalScoreTv, tvAfterClassTitle, tvCultureTitle, tvFollowTitle,
          tvSentenceTitle, tvTextDialogueTitle, tvWordTitle, updateBtn, updateLayout,
          userScoreFenTv, userScoreTv, wordButtonNo, wordButtonYes, wordGroup, wordScoreTv);
    }
    // Reached only through a break out of the labelled block. getResourceName turns the numeric id
    // into its full resource name in package:type/entry form, which is easier to trace back to the
    // layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no throws clause. Any
    // partly found views are discarded and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
