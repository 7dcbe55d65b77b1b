/*
 * Binds the banner_view layout, rooted at a ConstraintLayout, to a banner pager and a rounded
 * frame layout. inflate builds the tree and passes its root to bind. bind looks up bannerService
 * and then roundFrameLayout3, returning a binding only if both are found.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerService;

  @NonNull
  public final RoundFrameLayout roundFrameLayout3;

  private BannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerService, @NonNull RoundFrameLayout roundFrameLayout3) {
    this.rootView = rootView;
    this.bannerService = bannerService;
    this.roundFrameLayout3 = roundFrameLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id left in 'id' for the error message.
    int id;
    missingId: {
      id = R.id.bannerService;
      BannerViewPager bannerService = ViewBindings.findChildViewById(rootView, id);
      if (bannerService == null) {
        break missingId;
      }

      // Because the lookups run in order, a layout missing both views reports bannerService, the
      // first one checked.
      id = R.id.roundFrameLayout3;
      RoundFrameLayout roundFrameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (roundFrameLayout3 == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a wrongly typed root with missing children still
      // fails on the missing id first.
      return new BannerViewBinding((ConstraintLayout) rootView, bannerService, roundFrameLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
