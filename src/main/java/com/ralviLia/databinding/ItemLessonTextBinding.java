/*
 * Binds the item_lesson_text layout, rooted in a LinearLayout, to five child views: two text
 * views, two image views and a ConstraintLayout named rlItem. inflate hands the layout root to
 * bind, and bind looks up content_tv, iv_arrow, play_iv, rl_item and translation_tv in that order.
 * It throws on the first one it cannot find.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemLessonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView playIv;

  /**
   * Looked up as a ConstraintLayout, so the view under rl_item must be one or the assignment in
   * bind throws.
   */
  @NonNull
  public final ConstraintLayout rlItem;

  @NonNull
  public final TextView translationTv;

  /**
   * Called only from bind once all five views are known to exist.
   */
  private ItemLessonTextBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView ivArrow, @NonNull ImageView playIv, @NonNull ConstraintLayout rlItem,
      @NonNull TextView translationTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.ivArrow = ivArrow;
    this.playIv = playIv;
    this.rlItem = rlItem;
    this.translationTv = translationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attach is false; attaching is done by
    // hand below when asked for.
    View root = inflater.inflate(R.layout.item_lesson_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonTextBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The first failing lookup breaks out with id set to that view, so only one missing view is
    // ever reported.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.rl_item;
      ConstraintLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.translation_tv;
      TextView translationTv = ViewBindings.findChildViewById(rootView, id);
      if (translationTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemLessonTextBinding((LinearLayout) rootView, contentTv, ivArrow, playIv, rlItem,
          translationTv);
    }
    // The message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
