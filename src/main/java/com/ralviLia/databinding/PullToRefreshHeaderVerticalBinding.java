/*
 * Wraps the six views of the vertical pull-to-refresh header layout: a frame, an image, a progress
 * bar and three text views. inflate puts the layout into the given parent and binds from that
 * parent, so getRoot returns the caller's parent view. bind searches for each child by id in turn,
 * and the first absent id ends the search with a NullPointerException that names it.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

import java.util.Objects;

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshSubText;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final TextView pullToRefreshTime;

  private PullToRefreshHeaderVerticalBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshSubText,
      @NonNull TextView pullToRefreshText, @NonNull TextView pullToRefreshTime) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshSubText = pullToRefreshSubText;
    this.pullToRefreshText = pullToRefreshText;
    this.pullToRefreshTime = pullToRefreshTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before any inflation; without a parent
    // there is nothing to inflate into or bind from.
    Objects.requireNonNull(parent, "parent");
    // Attaches the views to parent because parent is non-null, so they become children of parent
    // and are found from it in bind.
    inflater.inflate(R.layout.pull_to_refresh_header_vertical, parent);
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, fl_inner first, so when several views are absent the error
    // names the earliest one in this order.
    missingId: {
      id = R.id.fl_inner;
      FrameLayout flInner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_sub_text;
      TextView pullToRefreshSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshSubText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_time;
      TextView pullToRefreshTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshTime == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, which keeps every public field
      // non-null.
      return new PullToRefreshHeaderVerticalBinding(rootView, flInner, pullToRefreshImage,
          pullToRefreshProgress, pullToRefreshSubText, pullToRefreshText, pullToRefreshTime);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
