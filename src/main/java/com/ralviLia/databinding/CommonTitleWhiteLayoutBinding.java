/*
 * Binds the common_title_white_layout title bar by inflating it, finding eleven child views by id,
 * and keeping them in public final fields alongside the RelativeLayout root, which also serves as
 * titleBarLayout. Both inflate overloads end in bind. bind checks the ids in a fixed order and
 * throws a NullPointerException naming the first one absent from the view tree. After a successful
 * bind, callers read the views directly from the fields with no further findViewById calls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class CommonTitleWhiteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgShare;

  /**
   * This is the same object as rootView; bind assigns the cast root here rather than a looked-up
   * child.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final LinearLayout titleLeftLayout;

  @NonNull
  public final ImageView titleRightIv;

  @NonNull
  public final ImageView titleRightIv02;

  @NonNull
  public final RelativeLayout titleRightLayout;

  @NonNull
  public final LinearLayout titleRightLayout02;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final TextView titleRightTv02;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvFinish;

  private CommonTitleWhiteLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgShare,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView titleLeftIv,
      @NonNull LinearLayout titleLeftLayout, @NonNull ImageView titleRightIv,
      @NonNull ImageView titleRightIv02, @NonNull RelativeLayout titleRightLayout,
      @NonNull LinearLayout titleRightLayout02, @NonNull TextView titleRightTv,
      @NonNull TextView titleRightTv02, @NonNull TextView titleView, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.imgShare = imgShare;
    this.titleBarLayout = titleBarLayout;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftLayout = titleLeftLayout;
    this.titleRightIv = titleRightIv;
    this.titleRightIv02 = titleRightIv02;
    this.titleRightLayout = titleRightLayout;
    this.titleRightLayout02 = titleRightLayout02;
    this.titleRightTv = titleRightTv;
    this.titleRightTv02 = titleRightTv02;
    this.titleView = titleView;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleWhiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleWhiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; actual attachment is the addView call below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_title_white_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleWhiteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id still set to that
    // view's id. For example, if title_right_layout is absent, the five lookups before it succeed,
    // the five after it are skipped, and the message names title_right_layout.
    missingId: {
      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a non-RelativeLayout root fails with
      // ClassCastException only if imgShare was found first.
      RelativeLayout titleBarLayout = (RelativeLayout) rootView;

      id = R.id.title_left_iv;
      ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      id = R.id.title_left_layout;
      LinearLayout titleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftLayout == null) {
        break missingId;
      }

      id = R.id.title_right_iv;
      ImageView titleRightIv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIv == null) {
        break missingId;
      }

      id = R.id.title_right_iv02;
      ImageView titleRightIv02 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIv02 == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another class under this id surfaces as ClassCastException, not as a missing id.
      RelativeLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.title_right_layout02;
      LinearLayout titleRightLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout02 == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.title_right_tv02;
      TextView titleRightTv02 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv02 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      return new CommonTitleWhiteLayoutBinding((RelativeLayout) rootView, imgShare, titleBarLayout,
          titleLeftIv, titleLeftLayout, titleRightIv, titleRightIv02, titleRightLayout,
          titleRightLayout02, titleRightTv, titleRightTv02, titleView, tvFinish);
    }
    // The resource name gives a readable id in the exception text instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
