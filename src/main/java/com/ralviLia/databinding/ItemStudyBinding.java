/*
 * Binds a study-item layout with a LinearLayout root. It exposes as typed fields the course name
 * and content texts, an image, a pay-lesson text and its ShadowLayout, an LCardView and an inner
 * ConstraintLayout. Both inflate overloads defer to bind, which searches for the seven children in
 * declaration order and builds the binding only once all exist. A missing child stops the search
 * and raises NullPointerException with that child's resource name.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.lihang.ShadowLayout;

import www.linwg.org.lib.LCardView;

public final class ItemStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView courseNameTv;

  /**
   * Found by the ID hasdata_layout. The underscore IDs content_tv, course_name_tv and
   * hasdata_layout map to camelCase field names here.
   */
  @NonNull
  public final LCardView hasdataLayout;

  @NonNull
  public final ImageView imageView22;

  /**
   * Typed as ConstraintLayout although its ID says relativeLayout2. The view with that ID must
   * really be a ConstraintLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final ShadowLayout slPayLesson;

  @NonNull
  public final TextView tvPayLesson;

  private ItemStudyBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView courseNameTv, @NonNull LCardView hasdataLayout, @NonNull ImageView imageView22,
      @NonNull ConstraintLayout relativeLayout2, @NonNull ShadowLayout slPayLesson,
      @NonNull TextView tvPayLesson) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.courseNameTv = courseNameTv;
    this.hasdataLayout = hasdataLayout;
    this.imageView22 = imageView22;
    this.relativeLayout2 = relativeLayout2;
    this.slPayLesson = slPayLesson;
    this.tvPayLesson = tvPayLesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so the binding's root is the
    // inflated view itself in both cases.
    View root = inflater.inflate(R.layout.item_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyBinding bind(@NonNull View rootView) {
    int id;
    // With all seven IDs present, the block ends in the return. If slPayLesson is missing, the six
    // views found before it are discarded and tvPayLesson is never searched.
    missingId: {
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

      id = R.id.hasdata_layout;
      LCardView hasdataLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasdataLayout == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.slPayLesson;
      ShadowLayout slPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (slPayLesson == null) {
        break missingId;
      }

      id = R.id.tvPayLesson;
      TextView tvPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLesson == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ItemStudyBinding((LinearLayout) rootView, contentTv, courseNameTv, hasdataLayout,
          imageView22, relativeLayout2, slPayLesson, tvPayLesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
