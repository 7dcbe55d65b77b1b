/*
 * Gives typed, non-null access to the 12 child views of the fragment_home layout. Its root is a
 * RelativeLayout holding a view pager, the app's own scroll, grid and text widgets, and several
 * nested layouts. inflate builds the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. Lookups run in a fixed order, the object is built only
 * after all of them succeed, and the first missing id is reported through an exception.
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
import androidx.viewpager.widget.ViewPager;

import com.ralviLia.R;
import com.ralviLia.widget.MyGridView;
import com.ralviLia.widget.MyScrollView;
import com.ralviLia.widget.MyTextView;

/**
 * Holds only final references fixed when bind runs; views added or replaced later are not picked
 * up.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final MyTextView courseIntroduction;

  @NonNull
  public final TextView courseTv;

  @NonNull
  public final RelativeLayout dailyLayout;

  @NonNull
  public final LinearLayout directoryLayout;

  @NonNull
  public final MyGridView gridView;

  @NonNull
  public final RelativeLayout qjhtLayout;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout01;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout vocabularyLayout;

  @NonNull
  public final RelativeLayout whtsLayout;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomTv,
      @NonNull MyTextView courseIntroduction, @NonNull TextView courseTv,
      @NonNull RelativeLayout dailyLayout, @NonNull LinearLayout directoryLayout,
      @NonNull MyGridView gridView, @NonNull RelativeLayout qjhtLayout,
      @NonNull MyScrollView scrollView, @NonNull LinearLayout titleLayout01,
      @NonNull ViewPager viewPager, @NonNull RelativeLayout vocabularyLayout,
      @NonNull RelativeLayout whtsLayout) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.courseIntroduction = courseIntroduction;
    this.courseTv = courseTv;
    this.dailyLayout = dailyLayout;
    this.directoryLayout = directoryLayout;
    this.gridView = gridView;
    this.qjhtLayout = qjhtLayout;
    this.scrollView = scrollView;
    this.titleLayout01 = titleLayout01;
    this.viewPager = viewPager;
    this.vocabularyLayout = vocabularyLayout;
    this.whtsLayout = whtsLayout;
  }

  /**
   * Returns the RelativeLayout itself rather than a plain View, so callers need no cast to use it
   * as one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root, not parent; attachment, when
    // asked for, is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all 12 ids; the cast at the end enforces the root
   * type.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id always holds the last id tried, so a break reports the view that failed. If view_pager is
    // missing, id is R.id.view_pager, vocabulary_layout and whts_layout are never looked up, and
    // the message names view_pager.
    missingId: {
      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.course_introduction;
      MyTextView courseIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (courseIntroduction == null) {
        break missingId;
      }

      id = R.id.course_tv;
      TextView courseTv = ViewBindings.findChildViewById(rootView, id);
      if (courseTv == null) {
        break missingId;
      }

      id = R.id.daily_layout;
      RelativeLayout dailyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }

      id = R.id.directory_layout;
      LinearLayout directoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (directoryLayout == null) {
        break missingId;
      }

      id = R.id.grid_view;
      // The result is cast to the app's MyGridView, so the layout must declare that class or a
      // subclass at this id, or a ClassCastException is thrown here; the same holds for MyTextView
      // and MyScrollView.
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.qjht_layout;
      RelativeLayout qjhtLayout = ViewBindings.findChildViewById(rootView, id);
      if (qjhtLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout_01;
      LinearLayout titleLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout01 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vocabulary_layout;
      RelativeLayout vocabularyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyLayout == null) {
        break missingId;
      }

      id = R.id.whts_layout;
      RelativeLayout whtsLayout = ViewBindings.findChildViewById(rootView, id);
      if (whtsLayout == null) {
        break missingId;
      }

      // The cast is reached only once every child exists, so a missing child is reported ahead of
      // a root of the wrong type.
      return new FragmentHomeBinding((RelativeLayout) rootView, bottomTv, courseIntroduction,
          courseTv, dailyLayout, directoryLayout, gridView, qjhtLayout, scrollView, titleLayout01,
          viewPager, vocabularyLayout, whtsLayout);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
