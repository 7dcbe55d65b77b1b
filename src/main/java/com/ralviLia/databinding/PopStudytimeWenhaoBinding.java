/*
 * Binds the pop_studytime_wenhao layout, a RelativeLayout root holding an ImageView and a TextView
 * exposed as public final fields. inflate builds the view tree and hands its root to bind. bind
 * finds both children by id and throws NullPointerException naming the first one that is absent.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class PopStudytimeWenhaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivJianntou;

  @NonNull
  public final TextView textView;

  private PopStudytimeWenhaoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivJianntou,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivJianntou = ivJianntou;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudytimeWenhaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudytimeWenhaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so a null parent
    // is allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.pop_studytime_wenhao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudytimeWenhaoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error after the block names the missing view.
    // iv_jianntou is checked before text_view, so if both are absent only iv_jianntou is reported.
    int id;
    missingId: {
      id = R.id.iv_jianntou;
      ImageView ivJianntou = ViewBindings.findChildViewById(rootView, id);
      if (ivJianntou == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PopStudytimeWenhaoBinding((RelativeLayout) rootView, ivJianntou, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
