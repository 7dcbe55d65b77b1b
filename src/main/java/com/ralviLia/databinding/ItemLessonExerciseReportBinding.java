/*
 * Binds the item_lesson_exercise_report layout, rooted in a RelativeLayout, to seven of its child
 * views held as final fields. The inflate overloads inflate the layout and hand its root to bind,
 * and bind looks up each id in a fixed order. It returns a binding only when all seven are
 * present; otherwise it throws with the first missing id's resource name.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemLessonExerciseReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIv;

  @NonNull
  public final RelativeLayout audioLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RelativeLayout layout01;

  /**
   * Typed only as View, so the element under line_view may be of any view class.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView traTv;

  /**
   * Private; bind is the only caller and has already checked every argument.
   */
  private ItemLessonExerciseReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioIv, @NonNull RelativeLayout audioLayout,
      @NonNull TextView contentTv, @NonNull RelativeLayout layout01, @NonNull View lineView,
      @NonNull TextView scoreTv, @NonNull TextView traTv) {
    this.rootView = rootView;
    this.audioIv = audioIv;
    this.audioLayout = audioLayout;
    this.contentTv = contentTv;
    this.layout01 = layout01;
    this.lineView = lineView;
    this.scoreTv = scoreTv;
    this.traTv = traTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonExerciseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied to any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonExerciseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root, not the parent, so bind gets the
    // view it expects.
    View root = inflater.inflate(R.layout.item_lesson_exercise_report, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonExerciseReportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Breaking out of this block skips the return, and id keeps the id that was being sought; e.g.
    // if audio_iv is found but audio_layout is not, the message names audio_layout.
    missingId: {
      id = R.id.audio_iv;
      ImageView audioIv = ViewBindings.findChildViewById(rootView, id);
      if (audioIv == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      RelativeLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.layout01;
      RelativeLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.tra_tv;
      TextView traTv = ViewBindings.findChildViewById(rootView, id);
      if (traTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all seven lookups
      // have passed.
      return new ItemLessonExerciseReportBinding((RelativeLayout) rootView, audioIv, audioLayout,
          contentTv, layout01, lineView, scoreTv, traTv);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
