/*
 * Binds the translation-word result layout, a ConstraintLayout root with four required children.
 * Both inflate overloads route through bind, which checks each id in order and builds an instance
 * only when all four are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class FragmentTranslationWordResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout's view under btn_save must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvResetPhoto;

  private FragmentTranslationWordResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull ImageView ivResult, @NonNull TextView tvBottom,
      @NonNull TextView tvResetPhoto) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivResult = ivResult;
    this.tvBottom = tvBottom;
    this.tvResetPhoto = tvResetPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslationWordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslationWordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root; the parent, if given, only
    // supplies layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_translation_word_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslationWordResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btn_save, iv_result, tv_bottom, tv_reset_photo, and id always
      // holds the one being checked.
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_reset_photo;
      TextView tvResetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPhoto == null) {
        break missingId;
      }

      return new FragmentTranslationWordResultBinding((ConstraintLayout) rootView, btnSave, ivResult,
          tvBottom, tvResetPhoto);
    }
    // If iv_result and tv_bottom are both absent, the loop breaks at iv_result, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
