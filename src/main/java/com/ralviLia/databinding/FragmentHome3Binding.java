/*
 * Gives typed, non-null access to the views of the fragment_home3 layout. Its root is a
 * ConstraintLayout holding a banner pager, a tab layout, a swipe-refresh container, three
 * RecyclerViews, cards, images and text views. A caller either calls inflate, which builds the
 * layout and hands its root to bind, or calls bind on a root inflated elsewhere. bind looks up the
 * 23 child views in a fixed order and builds the object only when every lookup succeeds, so all
 * public fields are set once and are never null. The first id that cannot be found stops the
 * lookups and is reported in an exception.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ralviLia.R;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances hold only final view references, set once by the private constructor; nothing is
 * looked up again after bind returns, so the fields reflect the views present at bind time.
 */
public final class FragmentHome3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type comes from the cast that bind applies to
   * the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerTop;

  @NonNull
  public final ConstraintLayout clDailySentence;

  @NonNull
  public final CardView cvCourse;

  @NonNull
  public final CardView cvInformation;

  @NonNull
  public final View divider6;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final CardView llHomeCourse;

  @NonNull
  public final CardView llHomeTest;

  @NonNull
  public final RoundFrameLayout rflTop;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView ryCourse;

  @NonNull
  public final RecyclerView ryInformation;

  @NonNull
  public final CardView shadowLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvAllLike;

  @NonNull
  public final TextView tvChsDaily;

  @NonNull
  public final TextView tvEngDaily;

  @NonNull
  public final TextView tvInformation;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor stores them as given, in the same order bind passes them.
   */
  private FragmentHome3Binding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerTop, @NonNull ConstraintLayout clDailySentence,
      @NonNull CardView cvCourse, @NonNull CardView cvInformation, @NonNull View divider6,
      @NonNull ImageView imageView21, @NonNull ImageView imageView9, @NonNull ImageView ivLine,
      @NonNull CardView llHomeCourse, @NonNull CardView llHomeTest,
      @NonNull RoundFrameLayout rflTop, @NonNull RecyclerView rvMenu, @NonNull RecyclerView ryCourse,
      @NonNull RecyclerView ryInformation, @NonNull CardView shadowLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView textView10, @NonNull TextView textView3, @NonNull TextView tvAllLike,
      @NonNull TextView tvChsDaily, @NonNull TextView tvEngDaily, @NonNull TextView tvInformation) {
    this.rootView = rootView;
    this.bannerTop = bannerTop;
    this.clDailySentence = clDailySentence;
    this.cvCourse = cvCourse;
    this.cvInformation = cvInformation;
    this.divider6 = divider6;
    this.imageView21 = imageView21;
    this.imageView9 = imageView9;
    this.ivLine = ivLine;
    this.llHomeCourse = llHomeCourse;
    this.llHomeTest = llHomeTest;
    this.rflTop = rflTop;
    this.rvMenu = rvMenu;
    this.ryCourse = ryCourse;
    this.ryInformation = ryInformation;
    this.shadowLayout = shadowLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.tvAllLike = tvAllLike;
    this.tvChsDaily = tvChsDaily;
    this.tvEngDaily = tvEngDaily;
    this.tvInformation = tvInformation;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is created without a container's layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root instead of parent,
    // which is the view bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    if (attachToParent) {
      // Adding the root here, after inflation, keeps the attached view and the bound root the same
      // object.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root already inflated from fragment_home3, such as a fragment's view;
   * rootView must be a ConstraintLayout that contains every bound id.
   */
  @NonNull
  public static FragmentHome3Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Every lookup records its id before searching, so when a break leaves this block the variable
    // names exactly the missing view. For example, if tv_all_like is absent, id holds
    // R.id.tv_all_like, the three later lookups never run, and the exception reports that name.
    missingId: {
      id = R.id.bannerTop;
      // The lookup returns null rather than throwing when no view below rootView has the id; its
      // result is cast to the variable's type, so a view of another class with this id raises
      // ClassCastException instead.
      BannerViewPager bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.clDailySentence;
      ConstraintLayout clDailySentence = ViewBindings.findChildViewById(rootView, id);
      if (clDailySentence == null) {
        break missingId;
      }

      id = R.id.cv_course;
      CardView cvCourse = ViewBindings.findChildViewById(rootView, id);
      if (cvCourse == null) {
        break missingId;
      }

      id = R.id.cv_information;
      CardView cvInformation = ViewBindings.findChildViewById(rootView, id);
      if (cvInformation == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ll_home_course;
      CardView llHomeCourse = ViewBindings.findChildViewById(rootView, id);
      if (llHomeCourse == null) {
        break missingId;
      }

      id = R.id.ll_home_test;
      CardView llHomeTest = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTest == null) {
        break missingId;
      }

      id = R.id.rflTop;
      RoundFrameLayout rflTop = ViewBindings.findChildViewById(rootView, id);
      if (rflTop == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.ry_course;
      RecyclerView ryCourse = ViewBindings.findChildViewById(rootView, id);
      if (ryCourse == null) {
        break missingId;
      }

      id = R.id.ry_information;
      RecyclerView ryInformation = ViewBindings.findChildViewById(rootView, id);
      if (ryInformation == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      CardView shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_all_like;
      TextView tvAllLike = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLike == null) {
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

      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      // The root cast runs only after all 23 lookups succeed, so a missing child is reported
      // before a wrongly typed root would raise ClassCastException.
      return new FragmentHome3Binding((ConstraintLayout) rootView, bannerTop, clDailySentence,
          cvCourse, cvInformation, divider6, imageView21, imageView9, ivLine, llHomeCourse,
          llHomeTest, rflTop, rvMenu, ryCourse, ryInformation, shadowLayout, swipeRefreshLayout,
          tabLayout, textView10, textView3, tvAllLike, tvChsDaily, tvEngDaily, tvInformation);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind or inflate catches this, so a layout lacking any bound view fails when the
    // binding is created, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
