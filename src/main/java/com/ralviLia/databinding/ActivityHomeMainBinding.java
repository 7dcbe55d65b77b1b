/*
 * Wraps the home screen layout: `inflate` builds `R.layout.activity_home_main`, and `bind` finds a
 * bottom tab view and a `FrameLayout` under a `RelativeLayout` root. The bottom tab view is passed
 * to `HomeBottomTabBinding.bind`, so callers reach it as a nested binding rather than a raw
 * `View`. Both entry points end in `bind`, which throws `NullPointerException` naming the first
 * missing id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityHomeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view found at `bottom_tab_layout`, not the view itself.
   */
  @NonNull
  public final HomeBottomTabBinding bottomTabLayout;

  @NonNull
  public final FrameLayout realtabcontent;

  private ActivityHomeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeBottomTabBinding bottomTabLayout, @NonNull FrameLayout realtabcontent) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.realtabcontent = realtabcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `parent` but `attachToRoot` false gives the root suitable layout params while
    // returning the layout itself; a true `attachToParent` then needs a non-null `parent`.
    View root = inflater.inflate(R.layout.activity_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.bottom_tab_layout;
      // Fetched as a plain `View` because its only use is to be handed to
      // `HomeBottomTabBinding.bind`, which runs before `realtabcontent` is looked up.
      View bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }
      HomeBottomTabBinding binding_bottomTabLayout = HomeBottomTabBinding.bind(bottomTabLayout);

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      // Casting here requires the layout's root to be a `RelativeLayout`.
      return new ActivityHomeMainBinding((RelativeLayout) rootView, binding_bottomTabLayout,
          realtabcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
