/*
 * Binds the activity_video_play layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which looks up five child views by id and stores them in final fields.
 * Lookup stops at the first absent id and throws, so any returned object has every field set. The
 * root must be a RelativeLayout, or the cast in bind fails.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.nicevideoplayer.NiceVideoPlayer;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final NiceVideoPlayer mnVideoplayer;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull NiceVideoPlayer mnVideoplayer,
      @NonNull View shadowView, @NonNull TextView tvTips, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.mnVideoplayer = mnVideoplayer;
    this.shadowView = shadowView;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater build layout params from the parent.
    // Attachment, when wanted, is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so a failure reports that view. For example, if
      // back_layout is found but mn_videoplayer is not, 'id' holds R.id.mn_videoplayer when the
      // block is left.
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.mn_videoplayer;
      NiceVideoPlayer mnVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (mnVideoplayer == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((RelativeLayout) rootView, backLayout, mnVideoplayer,
          shadowView, tvTips, tvTips2);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // with something like ":id/mn_videoplayer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
