/*
 * Binds the activity_my_collection layout, a LinearLayout root with an ImageView, a TabLayout, a
 * plain View and a ViewPager2. inflate builds the tree and bind looks up the four children by id
 * before creating the holder, so every public field is non-null once a binding exists.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ralviLia.R;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headBackButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView headBackButton, @NonNull TabLayout tabLayout, @NonNull View viewBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headBackButton = headBackButton;
    this.tabLayout = tabLayout;
    this.viewBar = viewBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added only if attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id about to be looked up, so breaking out leaves the missing view's id
    // for the message below.
    missingId: {
      id = R.id.head_back_button;
      ImageView headBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headBackButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_bar;
      // view_bar is kept as a plain View, so no cast is needed and any widget type under that id
      // satisfies the lookup.
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityMyCollectionBinding((LinearLayout) rootView, headBackButton, tabLayout, viewBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
