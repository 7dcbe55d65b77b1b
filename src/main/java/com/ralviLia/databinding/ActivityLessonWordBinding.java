/*
 * Binds the activity_lesson_word layout: inflate builds it and calls bind, which requires five
 * views under the RelativeLayout root and wraps them in a binding whose fields never change. Its
 * ids are those of ActivityLessonDialogVideoBinding minus levelName_tv, in the same lookup order.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.nicevideoplayer.NiceVideoPlayer;

public final class ActivityLessonWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NiceVideoPlayer mnVideoplayer;

  /**
   * Private; bind supplies the five views in parameter order after confirming none is null.
   */
  private ActivityLessonWordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull RelativeLayout backLayout, @NonNull ListView listView,
      @NonNull LinearLayout llContent, @NonNull NiceVideoPlayer mnVideoplayer) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backLayout = backLayout;
    this.listView = listView;
    this.llContent = llContent;
    this.mnVideoplayer = mnVideoplayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_lesson_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonWordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first absent id, which is left in id for
    // the error message.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mn_videoplayer;
      // The generic lookup casts to NiceVideoPlayer on assignment, so a different view class under
      // mn_videoplayer throws ClassCastException rather than failing the null check.
      NiceVideoPlayer mnVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (mnVideoplayer == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root class fails this cast after all five
      // lookups succeed.
      return new ActivityLessonWordBinding((RelativeLayout) rootView, backImg, backLayout, listView,
          llContent, mnVideoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
