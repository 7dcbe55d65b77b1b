/*
 * Binds the item_lesson_view layout, rooted in a ConstraintLayout, to nine of its child views,
 * including a MyViewPager and a ShadowLayout. Callers obtain a binding from inflate, which
 * inflates the layout and passes the root to bind, or from bind on an existing root. bind resolves
 * the ids in a fixed order from directory_layout to view_pager and builds the binding only once
 * all nine are found. The first id it cannot find is reported by name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.MyViewPager;
import com.lihang.ShadowLayout;

public final class ItemLessonViewBinding implements ViewBinding {
  /**
   * Private root, typed as ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout directoryLayout;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final ShadowLayout slPayLesson;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvPayLesson;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all nine views checked.
   */
  private ItemLessonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout directoryLayout, @NonNull ImageView imageView12,
      @NonNull ImageView imageView15, @NonNull RelativeLayout rlRecommend,
      @NonNull ShadowLayout slPayLesson, @NonNull TextView tvCourseName,
      @NonNull TextView tvIntroduce, @NonNull TextView tvPayLesson,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.directoryLayout = directoryLayout;
    this.imageView12 = imageView12;
    this.imageView15 = imageView15;
    this.rlRecommend = rlRecommend;
    this.slPayLesson = slPayLesson;
    this.tvCourseName = tvCourseName;
    this.tvIntroduce = tvIntroduce;
    this.tvPayLesson = tvPayLesson;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; passing the parent still lets it
    // build fitting layout params.
    View root = inflater.inflate(R.layout.item_lesson_view, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup records its id first, so a break leaves id on the view that failed; e.g. with
    // slPayLesson absent, the error names slPayLesson and the later ids are never searched.
    missingId: {
      id = R.id.directory_layout;
      LinearLayout directoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (directoryLayout == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.rlRecommend;
      RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.slPayLesson;
      // The unchecked generic result is cast on assignment, so a view under slPayLesson that is
      // not a ShadowLayout throws ClassCastException, not the missing-view error.
      ShadowLayout slPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (slPayLesson == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvPayLesson;
      TextView tvPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLesson == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Likewise, the view under view_pager must be a MyViewPager for this assignment to succeed.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemLessonViewBinding((ConstraintLayout) rootView, directoryLayout, imageView12,
          imageView15, rlRecommend, slPayLesson, tvCourseName, tvIntroduce, tvPayLesson, viewPager);
    }
    // The resource name, not the raw number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
