/*
 * Holds typed references to the fragment_service layout, which mixes platform widgets with a
 * BannerViewPager and a RoundFrameLayout from outside libraries. inflate turns the layout into
 * views and hands the root to bind. bind looks up eight children in a fixed order and calls the
 * private constructor only after all of them succeed, so every public field of an existing binding
 * is set and final. Editing the layout to drop or rename one of these ids, or to change a view's
 * class, breaks bind at runtime rather than at the call sites.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type must match the class declared for this id in the layout, because bind assigns
   * the lookup result to a variable of this type.
   */
  @NonNull
  public final BannerViewPager bannerService;

  @NonNull
  public final RoundFrameLayout roundFrameLayout3;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TextView tvArtificialServices;

  @NonNull
  public final TextView tvDictionary;

  @NonNull
  public final TextView tvPhotoTranslation;

  @NonNull
  public final TextView tvSimultaneousInterpretation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all eight lookups have returned non-null views.
   */
  private FragmentServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerService, @NonNull RoundFrameLayout roundFrameLayout3,
      @NonNull RecyclerView rvService, @NonNull TextView tvArtificialServices,
      @NonNull TextView tvDictionary, @NonNull TextView tvPhotoTranslation,
      @NonNull TextView tvSimultaneousInterpretation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerService = bannerService;
    this.roundFrameLayout3 = roundFrameLayout3;
    this.rvService = rvService;
    this.tvArtificialServices = tvArtificialServices;
    this.tvDictionary = tvDictionary;
    this.tvPhotoTranslation = tvPhotoTranslation;
    this.tvSimultaneousInterpretation = tvSimultaneousInterpretation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater, so the returned view
    // is the layout root bind expects. Passing true for attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each check below breaks out of this labeled block on a miss, sending control to the single
    // throw after it with id still naming that view.
    missingId: {
      // Checked first, so a layout missing both bannerService and tv_title reports only
      // bannerService.
      id = R.id.bannerService;
      BannerViewPager bannerService = ViewBindings.findChildViewById(rootView, id);
      if (bannerService == null) {
        break missingId;
      }

      id = R.id.roundFrameLayout3;
      RoundFrameLayout roundFrameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (roundFrameLayout3 == null) {
        break missingId;
      }

      id = R.id.rvService;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.tv_artificial_services;
      TextView tvArtificialServices = ViewBindings.findChildViewById(rootView, id);
      if (tvArtificialServices == null) {
        break missingId;
      }

      id = R.id.tv_dictionary;
      TextView tvDictionary = ViewBindings.findChildViewById(rootView, id);
      if (tvDictionary == null) {
        break missingId;
      }

      id = R.id.tv_photo_translation;
      TextView tvPhotoTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTranslation == null) {
        break missingId;
      }

      id = R.id.tv_simultaneous_interpretation;
      TextView tvSimultaneousInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (tvSimultaneousInterpretation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentServiceBinding((ConstraintLayout) rootView, bannerService,
          roundFrameLayout3, rvService, tvArtificialServices, tvDictionary, tvPhotoTranslation,
          tvSimultaneousInterpretation, tvTitle);
    }
    // The name has the form package:id/entry. For example, an absent tv_dictionary produces a
    // message ending in :id/tv_dictionary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
