/*
 * Binds the lesson-word header layout: a LinearLayout root plus one required TextView looked up by
 * id. Both inflate overloads go through bind, which either returns a binding holding both views or
 * throws a NullPointerException naming the missing id.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class HeadLessonWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelNameTv;

  private HeadLessonWordBinding(@NonNull LinearLayout rootView, @NonNull TextView levelNameTv) {
    this.rootView = rootView;
    this.levelNameTv = levelNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLessonWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLessonWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, so bind receives the layout root. Attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.head_lesson_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLessonWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup, so any break comes from levelName_tv. A view of another class under
      // that id throws ClassCastException at this assignment instead.
      id = R.id.levelName_tv;
      TextView levelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (levelNameTv == null) {
        break missingId;
      }

      return new HeadLessonWordBinding((LinearLayout) rootView, levelNameTv);
    }
    // getResourceName converts the numeric id into its resource name, so the exception text
    // identifies the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
