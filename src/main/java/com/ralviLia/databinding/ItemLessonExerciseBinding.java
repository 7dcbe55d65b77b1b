/*
 * Binds the item_lesson_exercise layout, rooted in a FrameLayout, by holding eleven of its child
 * views as final fields. Callers get an instance from inflate, which inflates the layout and hands
 * its root to bind, or from bind on an existing root view. bind looks up the ids one by one in a
 * fixed order, starting with back_layout and ending with tv_right_name, and builds the binding
 * only when every one is found. Otherwise it throws with the name of the first id it could not
 * find.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemLessonExerciseBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Declared as a plain View, so any view class carrying background_view satisfies the lookup.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView leftContentTranslation;

  @NonNull
  public final TextView leftContentTv;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView leftRoleIv;

  @NonNull
  public final TextView rightContentTv;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView rightRoleIv;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightName;

  /**
   * Only bind calls this, and only once all eleven views have been found.
   */
  private ItemLessonExerciseBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull View backgroundView,
      @NonNull TextView leftContentTranslation, @NonNull TextView leftContentTv,
      @NonNull LinearLayout leftLayout, @NonNull ImageView leftRoleIv,
      @NonNull TextView rightContentTv, @NonNull RelativeLayout rightLayout,
      @NonNull ImageView rightRoleIv, @NonNull TextView tvLeftName,
      @NonNull TextView tvRightName) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.backgroundView = backgroundView;
    this.leftContentTranslation = leftContentTranslation;
    this.leftContentTv = leftContentTv;
    this.leftLayout = leftLayout;
    this.leftRoleIv = leftRoleIv;
    this.rightContentTv = rightContentTv;
    this.rightLayout = rightLayout;
    this.rightRoleIv = rightRoleIv;
    this.tvLeftName = tvLeftName;
    this.tvRightName = tvRightName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs; the parent only
    // shapes the layout params here.
    View root = inflater.inflate(R.layout.item_lesson_exercise, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonExerciseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code, with id
    // still holding the id that failed; e.g. a layout lacking tv_left_name reports that name even
    // though tv_right_name is never checked.
    missingId: {
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.left_content_translation;
      // The lookup's generic result is cast to the declared type on assignment, so a view with
      // this id but of another class throws ClassCastException instead of breaking out.
      TextView leftContentTranslation = ViewBindings.findChildViewById(rootView, id);
      if (leftContentTranslation == null) {
        break missingId;
      }

      id = R.id.left_content_tv;
      TextView leftContentTv = ViewBindings.findChildViewById(rootView, id);
      if (leftContentTv == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_role_iv;
      ImageView leftRoleIv = ViewBindings.findChildViewById(rootView, id);
      if (leftRoleIv == null) {
        break missingId;
      }

      id = R.id.right_content_tv;
      TextView rightContentTv = ViewBindings.findChildViewById(rootView, id);
      if (rightContentTv == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_role_iv;
      ImageView rightRoleIv = ViewBindings.findChildViewById(rootView, id);
      if (rightRoleIv == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemLessonExerciseBinding((FrameLayout) rootView, backLayout, backgroundView,
          leftContentTranslation, leftContentTv, leftLayout, leftRoleIv, rightContentTv,
          rightLayout, rightRoleIv, tvLeftName, tvRightName);
    }
    // The numeric id is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
