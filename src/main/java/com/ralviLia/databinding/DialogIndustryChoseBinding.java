/*
 * Binds the dialog_industry_chose layout, whose root is a RelativeLayout, to a close area and a
 * LoopView from the com.weigan.loopview library. inflate builds the tree and passes it to bind.
 * bind resolves both children and returns an instance only when both are present.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.weigan.loopview.LoopView;

public final class DialogIndustryChoseBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted dialogs, this root is a RelativeLayout, so getRoot returns that
   * type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LoopView loopView;

  private DialogIndustryChoseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeLayout, @NonNull LoopView loopView) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.loopView = loopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndustryChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndustryChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_industry_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndustryChoseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.close_layout;
      // close_layout is a LinearLayout in this layout; a view of another class with this ID throws
      // ClassCastException on assignment instead of reaching the null check.
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.loopView;
      LoopView loopView = ViewBindings.findChildViewById(rootView, id);
      if (loopView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast, even when both children were found.
      return new DialogIndustryChoseBinding((RelativeLayout) rootView, closeLayout, loopView);
    }
    // The name lookup runs only on failure, and the message names close_layout or loopView,
    // whichever check broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
