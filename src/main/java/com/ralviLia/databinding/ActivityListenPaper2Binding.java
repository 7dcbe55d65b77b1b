/*
 * Holds typed references to the views of the activity_listen_paper2 layout, so callers reach them
 * without their own lookups. An instance comes only from bind, either on an already inflated view
 * or through inflate, which inflates the layout and hands its root to bind. bind resolves each
 * required ID in a fixed order, wraps the included record-state layout in its own binding, and
 * builds the object through the private constructor. The first ID that cannot be found ends the
 * process with a NullPointerException naming that ID. All fields are final, so the references stay
 * fixed for the life of the binding.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityListenPaper2Binding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; bind casts the passed view to
   * ConstraintLayout, so binding a view of another class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPermission;

  /**
   * Changing a ConstraintLayout Group's visibility applies to every view it references, so each of
   * these four fields can show or hide a set of views at once.
   */
  @NonNull
  public final Group groupNextTopic;

  @NonNull
  public final Group groupPreTopic;

  @NonNull
  public final Group groupStart;

  @NonNull
  public final Group groupStop;

  @NonNull
  public final ImageView imgStopRecord;

  /**
   * Holds the binding of the included layout rather than the included view itself.
   */
  @NonNull
  public final LayoutRecordStateBinding layoutRecordState;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final LinearLayout titleLeftLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvAnswerSheet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextTopic;

  @NonNull
  public final TextView tvPreTopic;

  @NonNull
  public final TextView tvStartRecord;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final WebView webView;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores them.
   */
  private ActivityListenPaper2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPermission,
      @NonNull Group groupNextTopic, @NonNull Group groupPreTopic, @NonNull Group groupStart,
      @NonNull Group groupStop, @NonNull ImageView imgStopRecord,
      @NonNull LayoutRecordStateBinding layoutRecordState, @NonNull TextView textView25,
      @NonNull ImageView titleLeftIv, @NonNull LinearLayout titleLeftLayout,
      @NonNull TextView titleView, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvAnswerSheet, @NonNull TextView tvName, @NonNull TextView tvNextTopic,
      @NonNull TextView tvPreTopic, @NonNull TextView tvStartRecord, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTip, @NonNull TextView tvTitle, @NonNull TextView tvTitleContent,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clPermission = clPermission;
    this.groupNextTopic = groupNextTopic;
    this.groupPreTopic = groupPreTopic;
    this.groupStart = groupStart;
    this.groupStop = groupStop;
    this.imgStopRecord = imgStopRecord;
    this.layoutRecordState = layoutRecordState;
    this.textView25 = textView25;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftLayout = titleLeftLayout;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.tvAnswerSheet = tvAnswerSheet;
    this.tvName = tvName;
    this.tvNextTopic = tvNextTopic;
    this.tvPreTopic = tvPreTopic;
    this.tvStartRecord = tvStartRecord;
    this.tvTime = tvTime;
    this.tvTimeTip = tvTimeTip;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.webView = webView;
  }

  /**
   * Returns the object passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityListenPaper2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenPaper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.activity_listen_paper2, parent, false);
    // Attaching here keeps the returned root equal to the inflated layout, since with attachToRoot
    // true LayoutInflater would return the parent instead. When attachToParent is true, parent
    // must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenPaper2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest in this sequence is reported.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.groupNextTopic;
      Group groupNextTopic = ViewBindings.findChildViewById(rootView, id);
      if (groupNextTopic == null) {
        break missingId;
      }

      id = R.id.groupPreTopic;
      Group groupPreTopic = ViewBindings.findChildViewById(rootView, id);
      if (groupPreTopic == null) {
        break missingId;
      }

      id = R.id.groupStart;
      Group groupStart = ViewBindings.findChildViewById(rootView, id);
      if (groupStart == null) {
        break missingId;
      }

      id = R.id.groupStop;
      Group groupStop = ViewBindings.findChildViewById(rootView, id);
      if (groupStop == null) {
        break missingId;
      }

      id = R.id.imgStopRecord;
      ImageView imgStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgStopRecord == null) {
        break missingId;
      }

      id = R.id.layout_record_state;
      View layoutRecordState = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordState == null) {
        break missingId;
      }
      // Wraps the included view in LayoutRecordStateBinding before the remaining IDs below are
      // checked, so its children are reached through that binding.
      LayoutRecordStateBinding binding_layoutRecordState = LayoutRecordStateBinding.bind(layoutRecordState);

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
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

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_answer_sheet;
      TextView tvAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSheet == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNextTopic;
      TextView tvNextTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTopic == null) {
        break missingId;
      }

      id = R.id.tvPreTopic;
      TextView tvPreTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvPreTopic == null) {
        break missingId;
      }

      id = R.id.tvStartRecord;
      TextView tvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so a returned binding never has a null field.
      return new ActivityListenPaper2Binding((ConstraintLayout) rootView, clBottom, clPermission,
          groupNextTopic, groupPreTopic, groupStart, groupStop, imgStopRecord,
          binding_layoutRecordState, textView25, titleLeftIv, titleLeftLayout, titleView, topLayout,
          tvAnswerSheet, tvName, tvNextTopic, tvPreTopic, tvStartRecord, tvTime, tvTimeTip, tvTitle,
          tvTitleContent, webView);
    }
    // Reached only through a break, with id holding the first ID not found; getResourceName turns
    // it into the package:type/entry form, so a missing clBottom yields a name ending in
    // id/clBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
