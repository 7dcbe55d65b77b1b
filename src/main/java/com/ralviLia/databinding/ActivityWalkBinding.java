/*
 * Binds the activity_walk layout, rooted at a CoordinatorLayout, to six child views: an app bar, a
 * collapsing toolbar, a banner pager, a rounded frame, a tab layout and a ViewPager2. Both inflate
 * overloads end in bind, which checks the ids one after another and only constructs the binding
 * when all six resolve. The fields are final and set once in the private constructor, so a binding
 * stays tied to the tree it was made from. To see a different tree, a new binding must be created.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralviLia.R;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityWalkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RoundFrameLayout roundFrameLayout4;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWalkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerViewPager banner,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RoundFrameLayout roundFrameLayout4, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.roundFrameLayout4 = roundFrameLayout4;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and false. The attach branch in the three-argument form is
    // therefore skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params. With
    // attachToParent true, the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.activity_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The lookups run in a fixed order. If roundFrameLayout4 is absent, the three ids before it
      // have already resolved, and tabLayout and viewPager2 are never searched.
      id = R.id.roundFrameLayout4;
      RoundFrameLayout roundFrameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (roundFrameLayout4 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // All six lookups succeeded, so every constructor argument is non-null, which matches the
      // @NonNull fields.
      return new ActivityWalkBinding((CoordinatorLayout) rootView, appBarLayout, banner,
          collapsingToolbarLayout, roundFrameLayout4, tabLayout, viewPager2);
    }
    // Only the first missing id is reported, even if later ones are also absent. Fixing the layout
    // can therefore surface errors one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
