/*
 * Binds an exercise-text item with a content text, a translation text and a play-audio image under
 * a LinearLayout root. Both inflate overloads pass the new tree to bind, which searches the three
 * children in order. bind constructs the binding, or throws for the first missing ID. It mirrors
 * ItemTradeExerciseDailyTextsBinding view for view but inflates item_trade_exercise_texts.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ItemTradeExerciseTextsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView playAudio;

  @NonNull
  public final TextView translationTv;

  private ItemTradeExerciseTextsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView playAudio,
      @NonNull TextView translationTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.playAudio = playAudio;
    this.translationTv = translationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeExerciseTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeExerciseTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trade_exercise_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeExerciseTextsBinding bind(@NonNull View rootView) {
    int id;
    // If translation_tv is missing, content_tv and play_audio are found first, id ends as
    // R.id.translation_tv, and the message reports that name.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.play_audio;
      ImageView playAudio = ViewBindings.findChildViewById(rootView, id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.translation_tv;
      TextView translationTv = ViewBindings.findChildViewById(rootView, id);
      if (translationTv == null) {
        break missingId;
      }

      return new ItemTradeExerciseTextsBinding((LinearLayout) rootView, contentTv, playAudio,
          translationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing layout view as that exception
    // rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
