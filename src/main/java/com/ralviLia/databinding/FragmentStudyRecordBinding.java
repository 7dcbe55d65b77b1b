/*
 * Turns the study-record layout, rooted in a RelativeLayout, into typed references to its 23
 * required children. The inflate overloads funnel into bind, which searches for each child by id
 * in a fixed order and hands the found views to the private constructor. The first id that is not
 * found ends bind with a NullPointerException naming that resource. A child of the wrong type, or
 * a root that is not a RelativeLayout, fails with ClassCastException instead. Callers reach the
 * tree only through these final fields and getRoot.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.calendarlibrary.CollapseCalendarView;
import com.ralviLia.R;
import com.ralviLia.widget.MyScrollView;

import www.linwg.org.lib.LCardView;

public final class FragmentStudyRecordBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as RelativeLayout so callers get the concrete root
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollapseCalendarView calendar;

  @NonNull
  public final TextView calendarStatesTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView courseNameTv;

  /**
   * Typed as plain View, so the divider lookups accept any view kind for their ids, while every
   * other field needs a view of its declared type or a subclass.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final View divider9;

  @NonNull
  public final TextView doneStatusTv;

  /**
   * hasdataLayout and noDataLayout are both required, so the layout must contain both at once.
   * bind checks only that they exist, not their visibility.
   */
  @NonNull
  public final LCardView hasdataLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RelativeLayout rlLesson;

  /**
   * rvLesson, rvStudy and rvStudyIng are each found by their own search of the whole tree, so bind
   * does not check that rvLesson sits inside rlLesson or any other nesting.
   */
  @NonNull
  public final RecyclerView rvLesson;

  @NonNull
  public final RecyclerView rvStudy;

  @NonNull
  public final RecyclerView rvStudyIng;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final LinearLayout titleLayout01;

  @NonNull
  public final TextView todayTv;

  @NonNull
  public final TextView totalDayTv;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final TextView tvTotalHours;

  @NonNull
  public final TextView tvTotalTip;

  @NonNull
  public final TextView tvTotalTip1;

  /**
   * Only bind calls this, with views it has already checked. Many parameters share the TextView
   * type, so swapping two arguments in the call would still compile and silently mislabel fields.
   */
  private FragmentStudyRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull CollapseCalendarView calendar, @NonNull TextView calendarStatesTv,
      @NonNull TextView contentTv, @NonNull TextView courseNameTv, @NonNull View divider10,
      @NonNull View divider9, @NonNull TextView doneStatusTv, @NonNull LCardView hasdataLayout,
      @NonNull LinearLayout noDataLayout, @NonNull RelativeLayout rlLesson,
      @NonNull RecyclerView rvLesson, @NonNull RecyclerView rvStudy,
      @NonNull RecyclerView rvStudyIng, @NonNull MyScrollView scrollView,
      @NonNull TextView textView16, @NonNull ImageView tipsIv,
      @NonNull LinearLayout titleLayout01, @NonNull TextView todayTv,
      @NonNull TextView totalDayTv, @NonNull TextView totalTv, @NonNull TextView tvTotalHours,
      @NonNull TextView tvTotalTip, @NonNull TextView tvTotalTip1) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarStatesTv = calendarStatesTv;
    this.contentTv = contentTv;
    this.courseNameTv = courseNameTv;
    this.divider10 = divider10;
    this.divider9 = divider9;
    this.doneStatusTv = doneStatusTv;
    this.hasdataLayout = hasdataLayout;
    this.noDataLayout = noDataLayout;
    this.rlLesson = rlLesson;
    this.rvLesson = rvLesson;
    this.rvStudy = rvStudy;
    this.rvStudyIng = rvStudyIng;
    this.scrollView = scrollView;
    this.textView16 = textView16;
    this.tipsIv = tipsIv;
    this.titleLayout01 = titleLayout01;
    this.todayTv = todayTv;
    this.totalDayTv = totalDayTv;
    this.totalTv = totalTv;
    this.tvTotalHours = tvTotalHours;
    this.tvTotalTip = tvTotalTip;
    this.tvTotalTip1 = tvTotalTip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attaching off, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so bind receives the layout root rather than
    // the parent. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.fragment_study_record, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it names the first missing view in the
    // order of the 23 steps below. Later views are never checked.
    missingId: {
      id = R.id.calendar;
      // findChildViewById returns null when no descendant of rootView carries the id. A view of
      // another class under that id throws ClassCastException at this assignment rather than
      // breaking out.
      CollapseCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_states_tv;
      TextView calendarStatesTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarStatesTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.course_name_tv;
      TextView courseNameTv = ViewBindings.findChildViewById(rootView, id);
      if (courseNameTv == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.done_status_tv;
      TextView doneStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (doneStatusTv == null) {
        break missingId;
      }

      id = R.id.hasdata_layout;
      LCardView hasdataLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasdataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rlLesson;
      RelativeLayout rlLesson = ViewBindings.findChildViewById(rootView, id);
      if (rlLesson == null) {
        break missingId;
      }

      id = R.id.rvLesson;
      RecyclerView rvLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvLesson == null) {
        break missingId;
      }

      id = R.id.rvStudy;
      RecyclerView rvStudy = ViewBindings.findChildViewById(rootView, id);
      if (rvStudy == null) {
        break missingId;
      }

      id = R.id.rvStudyIng;
      RecyclerView rvStudyIng = ViewBindings.findChildViewById(rootView, id);
      if (rvStudyIng == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Needs the view under this id to be a MyScrollView or subclass; a plain scroll view there
      // fails the assignment with ClassCastException.
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.title_layout_01;
      LinearLayout titleLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout01 == null) {
        break missingId;
      }

      id = R.id.today_tv;
      TextView todayTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTv == null) {
        break missingId;
      }

      id = R.id.total_day_tv;
      TextView totalDayTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDayTv == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.tv_total_hours;
      TextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHours == null) {
        break missingId;
      }

      id = R.id.tv_total_tip;
      TextView tvTotalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTip == null) {
        break missingId;
      }

      id = R.id.tv_total_tip_1;
      TextView tvTotalTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTip1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The argument order here must
      // match the constructor's parameter order exactly.
      return new FragmentStudyRecordBinding((RelativeLayout) rootView, calendar, calendarStatesTv,
          contentTv, courseNameTv, divider10, divider9, doneStatusTv, hasdataLayout, noDataLayout,
          rlLesson, rvLesson, rvStudy, rvStudyIng, scrollView, textView16, tipsIv, titleLayout01,
          todayTv, totalDayTv, totalTv, tvTotalHours, tvTotalTip, tvTotalTip1);
    }
    // If rvStudyIng is absent, the twelve earlier lookups pass and id stays R.id.rvStudyIng, so
    // the message names that resource. When several views are absent, only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
