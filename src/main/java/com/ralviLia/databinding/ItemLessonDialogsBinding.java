/*
 * Wraps the item_lesson_dialogs layout, whose root is a LinearLayout, and keeps direct references
 * to eight of its child views so callers skip repeated id lookups. Both inflate overloads end in
 * bind, and bind also works on a view already inflated from this layout. The private constructor
 * is reached only from bind, which fails as a whole if any one required id is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemLessonDialogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView doneIv;

  @NonNull
  public final LinearLayout doneLayout;

  @NonNull
  public final LinearLayout layout01;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way to build an instance is bind, after it has checked every view for
   * null.
   */
  private ItemLessonDialogsBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverIv,
      @NonNull ImageView doneIv, @NonNull LinearLayout doneLayout,
      @NonNull LinearLayout layout01, @NonNull LinearLayout scoreLayout,
      @NonNull TextView scoreTv, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.doneIv = doneIv;
    this.doneLayout = doneLayout;
    this.layout01 = layout01;
    this.scoreLayout = scoreLayout;
    this.scoreTv = scoreTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout root rather than the parent; the
    // parent is passed only to supply layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_lesson_dialogs, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonDialogsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before searching, so on a break id names the first absent view; e.g. if
    // cover_iv is found but done_iv is not, the error reports done_iv.
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.done_iv;
      ImageView doneIv = ViewBindings.findChildViewById(rootView, id);
      if (doneIv == null) {
        break missingId;
      }

      id = R.id.done_layout;
      LinearLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.layout01;
      LinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.subTitle_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast expects the LinearLayout root of this layout; a root of another type throws
      // ClassCastException here, after every lookup has already passed.
      return new ItemLessonDialogsBinding((LinearLayout) rootView, coverIv, doneIv, doneLayout,
          layout01, scoreLayout, scoreTv, subTitleTv, titleTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
