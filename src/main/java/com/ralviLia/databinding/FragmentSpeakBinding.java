/*
 * Binds the fragment_speak layout, which includes the app's own VoiceLineView alongside an
 * ImageView and text views. Callers use inflate to create the tree, or call bind on an existing
 * root. bind looks up five children by id and throws at the first missing one. Otherwise, it
 * stores them with the root in final fields.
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
import com.ralviLia.widget.soundTranslateView.VoiceLineView;

public final class FragmentSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReadingTranslation;

  @NonNull
  public final TextView tvReadingTranslation;

  @NonNull
  public final TextView tvSpeakChinese;

  @NonNull
  public final TextView tvSpeakEnglish;

  /**
   * Typed as the app's VoiceLineView, so the layout must declare that class for this id; otherwise
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final VoiceLineView voiceLineView;

  /**
   * Private so that a binding is built only by bind, after all five views have been found.
   */
  private FragmentSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReadingTranslation, @NonNull TextView tvReadingTranslation,
      @NonNull TextView tvSpeakChinese, @NonNull TextView tvSpeakEnglish,
      @NonNull VoiceLineView voiceLineView) {
    this.rootView = rootView;
    this.ivReadingTranslation = ivReadingTranslation;
    this.tvReadingTranslation = tvReadingTranslation;
    this.tvSpeakChinese = tvSpeakChinese;
    this.tvSpeakEnglish = tvSpeakEnglish;
    this.voiceLineView = voiceLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what bind receives.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom. With iv_reading_translation present and tv_speak_chinese absent,
    // control breaks with id set to tv_speak_chinese, and the message names that view.
    missingId: {
      id = R.id.iv_reading_translation;
      ImageView ivReadingTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingTranslation == null) {
        break missingId;
      }

      id = R.id.tv_reading_translation;
      TextView tvReadingTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTranslation == null) {
        break missingId;
      }

      id = R.id.tv_speak_chinese;
      TextView tvSpeakChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakChinese == null) {
        break missingId;
      }

      id = R.id.tv_speak_english;
      TextView tvSpeakEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakEnglish == null) {
        break missingId;
      }

      id = R.id.voiceLineView;
      VoiceLineView voiceLineView = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentSpeakBinding((ConstraintLayout) rootView, ivReadingTranslation,
          tvReadingTranslation, tvSpeakChinese, tvSpeakEnglish, voiceLineView);
    }
    // Resolves the id left by the failed check to its resource name, so the exception names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
