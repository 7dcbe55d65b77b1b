/*
 * Binds the fragment_home2 layout, whose root is a SwipeRefreshLayout holding two BannerViewPager
 * banners, six ConstraintLayout sections, a ConstraintLayout Group and three TextViews. The
 * inflate overloads create the tree and hand it to bind, which resolves twelve children one after
 * another and constructs the holder only when all are present. The swipeRefreshLayout field is not
 * looked up: it is the root itself, so it and getRoot() return one object.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHome2Binding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout so getRoot() returns the pull-to-refresh container without callers
   * casting.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;
  @NonNull
  public final BannerViewPager bannerBottom;
  @NonNull
  public final BannerViewPager bannerTop;
  @NonNull
  public final ConstraintLayout clAdvanced;
  @NonNull
  public final ConstraintLayout clBeauty;
  @NonNull
  public final ConstraintLayout clCultures;
  @NonNull
  public final ConstraintLayout clDailySentence;
  @NonNull
  public final ConstraintLayout clUniversal;
  @NonNull
  public final ConstraintLayout clWalk;
  /**
   * Changing this Group's visibility applies to the views it references in the enclosing
   * ConstraintLayout.
   */
  @NonNull
  public final Group groupLectureHall;
  /**
   * Same instance as rootView, offered as a named field alongside getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final TextView tvAllLectureHall;
  @NonNull
  public final TextView tvChsDaily;
  @NonNull
  public final TextView tvEngDaily;
  private FragmentHome2Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BannerViewPager bannerBottom,
      @NonNull BannerViewPager bannerTop,
      @NonNull ConstraintLayout clAdvanced,
      @NonNull ConstraintLayout clBeauty,
      @NonNull ConstraintLayout clCultures,
      @NonNull ConstraintLayout clDailySentence,
      @NonNull ConstraintLayout clUniversal,
      @NonNull ConstraintLayout clWalk,
      @NonNull Group groupLectureHall,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvAllLectureHall,
      @NonNull TextView tvChsDaily,
      @NonNull TextView tvEngDaily) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.clAdvanced = clAdvanced;
    this.clBeauty = clBeauty;
    this.clCultures = clCultures;
    this.clDailySentence = clDailySentence;
    this.clUniversal = clUniversal;
    this.clWalk = clWalk;
    this.groupLectureHall = groupLectureHall;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAllLectureHall = tvAllLectureHall;
    this.tvChsDaily = tvChsDaily;
    this.tvEngDaily = tvEngDaily;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the SwipeRefreshLayout itself rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups follow field order; a layout missing both banners reports only bannerBottom
      // because the block is left at the first null.
      id = R.id.bannerBottom;
      BannerViewPager bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.bannerTop;
      BannerViewPager bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.clAdvanced;
      ConstraintLayout clAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (clAdvanced == null) {
        break missingId;
      }

      id = R.id.clBeauty;
      ConstraintLayout clBeauty = ViewBindings.findChildViewById(rootView, id);
      if (clBeauty == null) {
        break missingId;
      }

      id = R.id.clCultures;
      ConstraintLayout clCultures = ViewBindings.findChildViewById(rootView, id);
      if (clCultures == null) {
        break missingId;
      }

      id = R.id.clDailySentence;
      ConstraintLayout clDailySentence = ViewBindings.findChildViewById(rootView, id);
      if (clDailySentence == null) {
        break missingId;
      }

      id = R.id.clUniversal;
      ConstraintLayout clUniversal = ViewBindings.findChildViewById(rootView, id);
      if (clUniversal == null) {
        break missingId;
      }

      id = R.id.clWalk;
      ConstraintLayout clWalk = ViewBindings.findChildViewById(rootView, id);
      if (clWalk == null) {
        break missingId;
      }

      id = R.id.groupLectureHall;
      // Found by id like the other children, so the layout must declare the Group or binding fails
      // here.
      Group groupLectureHall = ViewBindings.findChildViewById(rootView, id);
      if (groupLectureHall == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because findChildViewById looks only beneath
      // the given view; this cast throws ClassCastException if the layout root is anything but a
      // SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvAllLectureHall;
      TextView tvAllLectureHall = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLectureHall == null) {
        break missingId;
      }

      id = R.id.tvChsDaily;
      TextView tvChsDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvChsDaily == null) {
        break missingId;
      }

      id = R.id.tvEngDaily;
      TextView tvEngDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvEngDaily == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both arguments refer to the same
      // object as swipeRefreshLayout.
      return new FragmentHome2Binding((SwipeRefreshLayout) rootView, bannerBottom, bannerTop, clAdvanced, clBeauty, clCultures, clDailySentence, clUniversal, clWalk, groupLectureHall, swipeRefreshLayout, tvAllLectureHall, tvChsDaily, tvEngDaily);
    }
    // Converts the recorded id into its resource name; for example, a missing tvEngDaily yields a
    // message ending in id/tvEngDaily.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
