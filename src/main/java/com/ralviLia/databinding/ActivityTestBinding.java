/*
 * View-binding holder for activity_test. It pairs the root RelativeLayout with a
 * CollapseCalendarView, a MyScrollView, two header LinearLayouts, a header View, a title layout
 * and text, and an ImageView. inflate always inflates detached, adds the result to the parent only
 * when asked, then calls bind. bind looks up each child by id in a fixed order and stops at the
 * first one not found, throwing a NullPointerException with that id's resource name. A holder is
 * built only when all eight lookups succeed, and the root is stored twice, as rootView and as
 * container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.calendarlibrary.CollapseCalendarView;
import com.ralviLia.R;
import com.ralviLia.widget.MyScrollView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CollapseCalendarView calendar;

  /**
   * The same object as the root view, not a separate child, so it never needs a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout headLayoutLeft;

  @NonNull
  public final LinearLayout headLayoutMiddle;

  /**
   * Typed as plain View, so a caller needs a cast to use any subclass methods.
   */
  @NonNull
  public final View headView;

  @NonNull
  public final MyScrollView myScrollView;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private ActivityTestBinding(@NonNull RelativeLayout rootView,
      @NonNull CollapseCalendarView calendar, @NonNull RelativeLayout container,
      @NonNull LinearLayout headLayoutLeft, @NonNull LinearLayout headLayoutMiddle,
      @NonNull View headView, @NonNull MyScrollView myScrollView, @NonNull ImageView tipsIv,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.container = container;
    this.headLayoutLeft = headLayoutLeft;
    this.headLayoutMiddle = headLayoutMiddle;
    this.headView = headView;
    this.myScrollView = myScrollView;
    this.tipsIv = tipsIv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true the view is
    // added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out with id holding that view's
    // resource, so only one missing view is reported. For example, if head_view and tips_iv are
    // both absent, the message names head_view.
    missingId: {
      id = R.id.calendar;
      CollapseCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // container is taken from the root without a lookup, so it can never be the id reported as
      // missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.head_layout_left;
      LinearLayout headLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (headLayoutLeft == null) {
        break missingId;
      }

      id = R.id.head_layout_middle;
      LinearLayout headLayoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (headLayoutMiddle == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      MyScrollView myScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is passed both as rootView and as container, and both uses assume it is a
      // RelativeLayout.
      return new ActivityTestBinding((RelativeLayout) rootView, calendar, container,
          headLayoutLeft, headLayoutMiddle, headView, myScrollView, tipsIv, titleLayout, titleTv);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
