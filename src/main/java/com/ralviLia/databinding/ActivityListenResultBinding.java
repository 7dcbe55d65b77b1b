/*
 * Binds the activity_listen_result layout, a LinearLayout root holding a title bar and a
 * ViewPagerSlide, to typed final fields. inflate builds the view tree and calls bind, which
 * resolves the five required IDs in order and throws a NullPointerException naming the first one
 * it cannot find.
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
import com.ralviLia.widget.ViewPagerSlide;

public final class ActivityListenResultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; bind casts the given root to that class, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final LinearLayout titleLeftLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Declared as the app's ViewPagerSlide, so the view under this ID must be that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final ViewPagerSlide viewpager;

  private ActivityListenResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView titleLeftIv, @NonNull LinearLayout titleLeftLayout,
      @NonNull TextView titleView, @NonNull RelativeLayout topLayout,
      @NonNull ViewPagerSlide viewpager) {
    this.rootView = rootView;
    this.titleLeftIv = titleLeftIv;
    this.titleLeftLayout = titleLeftLayout;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, and the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_listen_result, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Each lookup searches below rootView and ends the block on the first miss.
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

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerSlide viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All five views were found, so every field of the new binding is non-null.
      return new ActivityListenResultBinding((LinearLayout) rootView, titleLeftIv, titleLeftLayout,
          titleView, topLayout, viewpager);
    }
    // Only a failed lookup reaches here, with id naming that view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
