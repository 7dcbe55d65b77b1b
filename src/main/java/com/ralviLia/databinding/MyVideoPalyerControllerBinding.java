/*
 * Binds the video player controller layout, a RelativeLayout root with 32 required child views:
 * layouts, image views, text views, three progress bars and a seek bar. The no-parent inflate
 * defers to the full inflate, which creates the tree and hands its root to bind. bind looks up
 * every child in alphabetical order of id name, casts each to its field's type, and stops at the
 * first one that is missing. Only when all 32 are present does it call the private constructor. So
 * any binding a caller holds has every field non-null and pointing into the one tree under
 * getRoot().
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class MyVideoPalyerControllerBinding implements ViewBinding {
  /**
   * Reached only through getRoot(). Every public child field below sits somewhere under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final LinearLayout batteryTime;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView centerStart;

  @NonNull
  public final LinearLayout changeBrightness;

  /**
   * The three ProgressBar fields and seek, a SeekBar, are all used through the ProgressBar API.
   * The binding itself sets no range or value on any of them.
   */
  @NonNull
  public final ProgressBar changeBrightnessProgress;

  @NonNull
  public final LinearLayout changePosition;

  @NonNull
  public final TextView changePositionCurrent;

  @NonNull
  public final ProgressBar changePositionProgress;

  @NonNull
  public final LinearLayout changeVolume;

  @NonNull
  public final ProgressBar changeVolumeProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final RelativeLayout completeBackLayout;

  @NonNull
  public final RelativeLayout completed;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final LinearLayout fullLayout;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView replay;

  @NonNull
  public final ImageView restartOrPause;

  @NonNull
  public final LinearLayout restartOrPauseLayout;

  @NonNull
  public final TextView retry;

  /**
   * SeekBar extends ProgressBar, so code written against ProgressBar also works on seek. The
   * reverse does not hold.
   */
  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout top;

  /**
   * Parameters come in the same alphabetical order as bind's lookups. Many share a type, so
   * swapping two TextViews, or two LinearLayouts, still compiles and would silently bind the wrong
   * view to a field.
   */
  private MyVideoPalyerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull ImageView battery,
      @NonNull LinearLayout batteryTime, @NonNull LinearLayout bottom,
      @NonNull ImageView centerStart, @NonNull LinearLayout changeBrightness,
      @NonNull ProgressBar changeBrightnessProgress, @NonNull LinearLayout changePosition,
      @NonNull TextView changePositionCurrent, @NonNull ProgressBar changePositionProgress,
      @NonNull LinearLayout changeVolume, @NonNull ProgressBar changeVolumeProgress,
      @NonNull TextView clarity, @NonNull RelativeLayout completeBackLayout,
      @NonNull RelativeLayout completed, @NonNull TextView duration, @NonNull LinearLayout error,
      @NonNull LinearLayout fullLayout, @NonNull ImageView fullScreen, @NonNull ImageView image,
      @NonNull TextView length, @NonNull TextView loadText, @NonNull LinearLayout loading,
      @NonNull TextView position, @NonNull TextView replay, @NonNull ImageView restartOrPause,
      @NonNull LinearLayout restartOrPauseLayout, @NonNull TextView retry, @NonNull SeekBar seek,
      @NonNull TextView time, @NonNull TextView title, @NonNull LinearLayout top) {
    // Only assignments, with no checks here. The non-null guarantee for each field comes from
    // bind, the only caller of this private constructor.
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.battery = battery;
    this.batteryTime = batteryTime;
    this.bottom = bottom;
    this.centerStart = centerStart;
    this.changeBrightness = changeBrightness;
    this.changeBrightnessProgress = changeBrightnessProgress;
    this.changePosition = changePosition;
    this.changePositionCurrent = changePositionCurrent;
    this.changePositionProgress = changePositionProgress;
    this.changeVolume = changeVolume;
    this.changeVolumeProgress = changeVolumeProgress;
    this.clarity = clarity;
    this.completeBackLayout = completeBackLayout;
    this.completed = completed;
    this.duration = duration;
    this.error = error;
    this.fullLayout = fullLayout;
    this.fullScreen = fullScreen;
    this.image = image;
    this.length = length;
    this.loadText = loadText;
    this.loading = loading;
    this.position = position;
    this.replay = replay;
    this.restartOrPause = restartOrPause;
    this.restartOrPauseLayout = restartOrPauseLayout;
    this.retry = retry;
    this.seek = seek;
    this.time = time;
    this.title = title;
    this.top = top;
  }

  /**
   * Returns the RelativeLayout that bind received. Callers who inflated without attaching add this
   * view to their container themselves.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVideoPalyerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVideoPalyerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the controller's own root and not parent. bind needs
    // that root to find its children.
    View root = inflater.inflate(R.layout.my_video_palyer_controller, parent, false);
    // Attaching is a separate step after inflating. A true attachToParent with a null parent fails
    // right here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVideoPalyerControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this labeled block with id already set, skipping the
    // constructor call. The String named missingId after the block is a local variable; labels
    // live in their own namespace, so the two do not clash.
    missingId: {
      // The first lookup sets the order for the rest, which run alphabetically from back_layout to
      // top. If several views are missing, only the earliest in this order is reported.
      id = R.id.back_layout;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class under back_layout throws ClassCastException rather than taking the
      // missing-view path.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.battery;
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_time;
      LinearLayout batteryTime = ViewBindings.findChildViewById(rootView, id);
      if (batteryTime == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center_start;
      ImageView centerStart = ViewBindings.findChildViewById(rootView, id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.change_brightness;
      LinearLayout changeBrightness = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightness == null) {
        break missingId;
      }

      id = R.id.change_brightness_progress;
      // A view under change_brightness_progress that is not a ProgressBar fails here with
      // ClassCastException, even though it exists.
      ProgressBar changeBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.change_position;
      LinearLayout changePosition = ViewBindings.findChildViewById(rootView, id);
      if (changePosition == null) {
        break missingId;
      }

      id = R.id.change_position_current;
      TextView changePositionCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changePositionCurrent == null) {
        break missingId;
      }

      id = R.id.change_position_progress;
      ProgressBar changePositionProgress = ViewBindings.findChildViewById(rootView, id);
      if (changePositionProgress == null) {
        break missingId;
      }

      id = R.id.change_volume;
      LinearLayout changeVolume = ViewBindings.findChildViewById(rootView, id);
      if (changeVolume == null) {
        break missingId;
      }

      id = R.id.change_volume_progress;
      ProgressBar changeVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeVolumeProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.complete_back_layout;
      // completeBackLayout and completed are both RelativeLayouts, so if their ids were swapped in
      // the layout, both lookups would still pass.
      RelativeLayout completeBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeBackLayout == null) {
        break missingId;
      }

      id = R.id.completed;
      RelativeLayout completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.full_layout;
      LinearLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.image;
      // A SeekBar or other class under image that is not an ImageView fails this cast. The check
      // is by class, not just by id.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.restart_or_pause;
      ImageView restartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (restartOrPause == null) {
        break missingId;
      }

      id = R.id.restart_or_pause_layout;
      LinearLayout restartOrPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (restartOrPauseLayout == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.seek;
      // Needs a real SeekBar under seek. A plain ProgressBar there exists but fails this
      // assignment with ClassCastException.
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only after all 32 lookups return non-null. The root is cast here, after the
      // lookups, so a root that is not a RelativeLayout is reported only once every child exists.
      return new MyVideoPalyerControllerBinding((RelativeLayout) rootView, backLayout, battery,
          batteryTime, bottom, centerStart, changeBrightness, changeBrightnessProgress,
          changePosition, changePositionCurrent, changePositionProgress, changeVolume,
          changeVolumeProgress, clarity, completeBackLayout, completed, duration, error, fullLayout,
          fullScreen, image, length, loadText, loading, position, replay, restartOrPause,
          restartOrPauseLayout, retry, seek, time, title, top);
    }
    // If change_volume is absent, the block exits with id set to R.id.change_volume.
    // getResourceName then gives its full name ending in id/change_volume, and that name is added
    // to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
