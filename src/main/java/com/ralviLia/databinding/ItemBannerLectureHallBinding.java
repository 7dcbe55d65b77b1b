/*
 * Binds a banner item whose root is a RoundFrameLayout and exposes nine child views: an ImageView,
 * a RoundImageView, a RoundLinearLayout, a ShadowLayout and five TextViews. Callers reach bind
 * either directly with an inflated view or through the inflate methods. bind looks the children up
 * one by one in a fixed order and builds the binding only when all nine are found. Otherwise it
 * throws a NullPointerException naming the first absent id. The fields are final and set once, so
 * each keeps pointing at the same view for the life of the binding.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.lihang.ShadowLayout;

public final class ItemBannerLectureHallBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final RoundImageView imgCover;

  @NonNull
  public final RoundLinearLayout roundLinearLayout;

  @NonNull
  public final ShadowLayout slPayLesson;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvPayLesson;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private; only bind calls it, after checking that each of the nine views is non-null.
   */
  private ItemBannerLectureHallBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView imageView8, @NonNull RoundImageView imgCover,
      @NonNull RoundLinearLayout roundLinearLayout, @NonNull ShadowLayout slPayLesson,
      @NonNull TextView tvAuthor, @NonNull TextView tvIntroduce, @NonNull TextView tvPayLesson,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imgCover = imgCover;
    this.roundLinearLayout = roundLinearLayout;
    this.slPayLesson = slPayLesson;
    this.tvAuthor = tvAuthor;
    this.tvIntroduce = tvIntroduce;
    this.tvPayLesson = tvPayLesson;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerLectureHallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLectureHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_banner_lecture_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerLectureHallBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before its lookup and breaks on null, so the exception names the
    // first missing view in this order. For example, if tvAuthor is absent, tvIntroduce through
    // tvViewCount are never searched and the message names tvAuthor.
    missingId: {
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.roundLinearLayout;
      RoundLinearLayout roundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLinearLayout == null) {
        break missingId;
      }

      id = R.id.slPayLesson;
      ShadowLayout slPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (slPayLesson == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvPayLesson;
      TextView tvPayLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLesson == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RoundFrameLayout; any other type throws
      // ClassCastException.
      return new ItemBannerLectureHallBinding((RoundFrameLayout) rootView, imageView8, imgCover,
          roundLinearLayout, slPayLesson, tvAuthor, tvIntroduce, tvPayLesson, tvTitle, tvViewCount);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
