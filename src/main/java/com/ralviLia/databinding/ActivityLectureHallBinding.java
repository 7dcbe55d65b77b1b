/*
 * Binds the activity_lecture_hall layout: a LinearLayout root holding a TabLayout and a
 * ViewPager2. Both inflate overloads create the view tree and pass its root to bind, which looks
 * up each child by id and builds the immutable holder; the private constructor is reached only
 * through bind. A layout lacking either child fails inside bind with a NullPointerException, so
 * callers get either a fully populated binding or none.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralviLia.R;

public final class ActivityLectureHallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlLectureHall;

  @NonNull
  public final ViewPager2 vpLectureHall;

  private ActivityLectureHallBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlLectureHall, @NonNull ViewPager2 vpLectureHall) {
    this.rootView = rootView;
    this.tlLectureHall = tlLectureHall;
    this.vpLectureHall = vpLectureHall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLectureHallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLectureHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets it supply layout params without adding the
    // view; attachment happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_lecture_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLectureHallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.tl_lecture_hall;
      TabLayout tlLectureHall = ViewBindings.findChildViewById(rootView, id);
      if (tlLectureHall == null) {
        break missingId;
      }

      id = R.id.vp_lecture_hall;
      ViewPager2 vpLectureHall = ViewBindings.findChildViewById(rootView, id);
      if (vpLectureHall == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityLectureHallBinding((LinearLayout) rootView, tlLectureHall, vpLectureHall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
