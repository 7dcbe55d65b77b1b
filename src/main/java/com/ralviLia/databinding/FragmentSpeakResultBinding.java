/*
 * Turns the speak-result layout into typed view references. One of the inflate overloads builds
 * the view tree, and bind looks up each required child by id. The private constructor then stores
 * the root and the nine children in final fields, so every instance wraps a tree in which all of
 * them were found. A missing child stops construction with a NullPointerException that names its
 * id. A root that is not a ConstraintLayout fails the cast in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.soundTranslateView.SoundTranslateView;

public final class FragmentSpeakResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReadPlay;

  @NonNull
  public final ImageView ivRecordChinese;

  @NonNull
  public final ImageView ivRecordEnglish;

  @NonNull
  public final RecyclerView ryChinese;

  @NonNull
  public final RecyclerView ryEnglish;

  @NonNull
  public final SoundTranslateView soundTranslateView;

  @NonNull
  public final TextView tvReadPlayTip;

  @NonNull
  public final TextView tvSpeakChinese;

  @NonNull
  public final TextView tvSpeakEnglish;

  private FragmentSpeakResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReadPlay, @NonNull ImageView ivRecordChinese,
      @NonNull ImageView ivRecordEnglish, @NonNull RecyclerView ryChinese,
      @NonNull RecyclerView ryEnglish, @NonNull SoundTranslateView soundTranslateView,
      @NonNull TextView tvReadPlayTip, @NonNull TextView tvSpeakChinese,
      @NonNull TextView tvSpeakEnglish) {
    this.rootView = rootView;
    this.ivReadPlay = ivReadPlay;
    this.ivRecordChinese = ivRecordChinese;
    this.ivRecordEnglish = ivRecordEnglish;
    this.ryChinese = ryChinese;
    this.ryEnglish = ryEnglish;
    this.soundTranslateView = soundTranslateView;
    this.tvReadPlayTip = tvReadPlayTip;
    this.tvSpeakChinese = tvSpeakChinese;
    this.tvSpeakEnglish = tvSpeakEnglish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets it build the root's layout
    // params, and attaching by hand below means bind always receives the layout root rather than
    // the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speak_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view in this fixed order. Reaching the return means all nine were found.
    missingId: {
      id = R.id.iv_read_play;
      // findChildViewById searches the subtrees under rootView and returns null when nothing
      // carries the id. Assigning to a typed local throws ClassCastException if the view found has
      // another type.
      ImageView ivReadPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivReadPlay == null) {
        break missingId;
      }

      id = R.id.iv_record_chinese;
      ImageView ivRecordChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordChinese == null) {
        break missingId;
      }

      id = R.id.iv_record_english;
      ImageView ivRecordEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordEnglish == null) {
        break missingId;
      }

      id = R.id.ry_chinese;
      RecyclerView ryChinese = ViewBindings.findChildViewById(rootView, id);
      if (ryChinese == null) {
        break missingId;
      }

      id = R.id.ry_english;
      RecyclerView ryEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ryEnglish == null) {
        break missingId;
      }

      id = R.id.soundTranslateView;
      SoundTranslateView soundTranslateView = ViewBindings.findChildViewById(rootView, id);
      if (soundTranslateView == null) {
        break missingId;
      }

      id = R.id.tv_read_play_tip;
      TextView tvReadPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReadPlayTip == null) {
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

      return new FragmentSpeakResultBinding((ConstraintLayout) rootView, ivReadPlay,
          ivRecordChinese, ivRecordEnglish, ryChinese, ryEnglish, soundTranslateView,
          tvReadPlayTip, tvSpeakChinese, tvSpeakEnglish);
    }
    // If only tv_read_play_tip is absent, the first six lookups pass and id is left as
    // R.id.tv_read_play_tip. getResourceName then turns it into the readable resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
