/*
 * View-binding holder for activity_test_prepare. It pairs the root ConstraintLayout with eighteen
 * child views, including a nested ConstraintLayout, ImageViews, a CircleProgressBar, two
 * MyTextView titles, several TextViews, two LinearLayouts and a WebView. inflate creates the tree
 * detached, adds it to the parent only when asked, and delegates to bind. bind resolves every
 * child by id in a fixed order and builds the holder only after all eighteen lookups succeed. The
 * first lookup that returns null ends the search and becomes a NullPointerException naming that
 * id. Each field is final and set once, so one holder describes exactly one inflated tree.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.CircleProgressBar;
import com.ralviLia.widget.MyTextView;

public final class ActivityTestPrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with id button in the layout must stay a TextView or a
   * subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final TextView button;

  /**
   * A nested ConstraintLayout separate from the root; the root is private and reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ImageView myAudioCp;

  @NonNull
  public final ImageView playCp;

  @NonNull
  public final CircleProgressBar recordCp;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final MyTextView title01;

  @NonNull
  public final MyTextView title02;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final LinearLayout titleLeftLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  /**
   * Only a reference to the WebView in this tree; this holder does not load content into it or
   * manage its lifecycle.
   */
  @NonNull
  public final WebView webViewTest;

  /**
   * Private, so instances come only from bind, which passes each view only after finding it
   * non-null.
   */
  private ActivityTestPrepareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull ConstraintLayout clPermission, @NonNull ImageView myAudioCp,
      @NonNull ImageView playCp, @NonNull CircleProgressBar recordCp, @NonNull TextView score,
      @NonNull LinearLayout scoreLayout, @NonNull MyTextView title01, @NonNull MyTextView title02,
      @NonNull ImageView titleLeftIv, @NonNull LinearLayout titleLeftLayout,
      @NonNull TextView titleView, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTitle, @NonNull TextView tvTitleContent,
      @NonNull WebView webViewTest) {
    this.rootView = rootView;
    this.button = button;
    this.clPermission = clPermission;
    this.myAudioCp = myAudioCp;
    this.playCp = playCp;
    this.recordCp = recordCp;
    this.score = score;
    this.scoreLayout = scoreLayout;
    this.title01 = title01;
    this.title02 = title02;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftLayout = titleLeftLayout;
    this.titleView = titleView;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.webViewTest = webViewTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind was given, which is the view a caller attaches to show this
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityTestPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes the layout parameters; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPrepareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it holds the resource
    // of the view that failed.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.my_audio_cp;
      ImageView myAudioCp = ViewBindings.findChildViewById(rootView, id);
      if (myAudioCp == null) {
        break missingId;
      }

      id = R.id.play_cp;
      ImageView playCp = ViewBindings.findChildViewById(rootView, id);
      if (playCp == null) {
        break missingId;
      }

      id = R.id.record_cp;
      // findChildViewById is generic, so the declared type decides the cast; a view under
      // record_cp that is not a CircleProgressBar throws ClassCastException here instead of
      // breaking out.
      CircleProgressBar recordCp = ViewBindings.findChildViewById(rootView, id);
      if (recordCp == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.title01;
      MyTextView title01 = ViewBindings.findChildViewById(rootView, id);
      if (title01 == null) {
        break missingId;
      }

      id = R.id.title02;
      MyTextView title02 = ViewBindings.findChildViewById(rootView, id);
      if (title02 == null) {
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

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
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

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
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

      id = R.id.web_view_test;
      // The last lookup. For example, a layout without tv_tip_2 stops at that step and never looks
      // up tv_tip_3 or any later id.
      WebView webViewTest = ViewBindings.findChildViewById(rootView, id);
      if (webViewTest == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element is one; clPermission
      // is a different, nested view.
      return new ActivityTestPrepareBinding((ConstraintLayout) rootView, button, clPermission,
          myAudioCp, playCp, recordCp, score, scoreLayout, title01, title02, titleLeftIv,
          titleLeftLayout, titleView, tvTip1, tvTip2, tvTip3, tvTitle, tvTitleContent, webViewTest);
    }
    // getResourceName gives the full resource name, so the message reads "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
