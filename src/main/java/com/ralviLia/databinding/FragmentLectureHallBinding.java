/*
 * Binds the fragment_lecture_hall layout: under a ConstraintLayout root, a divider view, a
 * TabLayout and a ViewPager2. inflate builds the layout and passes its root to bind. bind finds
 * the three children in that order and returns a binding only when all of them exist, so callers
 * can use tabLayout2 and viewPager2 without null checks.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralviLia.R;

/**
 * No listeners or adapters are set here; the binding only stores references found once by bind.
 */
public final class FragmentLectureHallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider11;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; bind calls it only after each of the three views was found.
   */
  private FragmentLectureHallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider11, @NonNull TabLayout tabLayout2, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.divider11 = divider11;
    this.tabLayout2 = tabLayout2;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container layout params and no attachment.
   */
  @NonNull
  public static FragmentLectureHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned and bound; adding to parent happens
    // afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_lecture_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureHallBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // If tabLayout2 is absent, id is R.id.tabLayout2 when the break fires, viewPager2 is never
    // searched, and the exception names tabLayout2.
    missingId: {
      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // The result is cast to ViewPager2, so the layout must declare that class or a subclass at
      // this id, or a ClassCastException is thrown here.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentLectureHallBinding((ConstraintLayout) rootView, divider11, tabLayout2,
          viewPager2);
    }
    // The numeric id becomes its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
