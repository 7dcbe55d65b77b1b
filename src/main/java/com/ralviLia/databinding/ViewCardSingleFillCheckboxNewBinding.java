/*
 * Binds a LinearLayout-rooted card layout that holds one TextView named checkBox. inflate builds
 * the tree, and bind finds that child by id, throwing with its resource name if it is absent.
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

public final class ViewCardSingleFillCheckboxNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkBox;

  /**
   * Same object as rootView, since bind takes the root itself for this field.
   */
  @NonNull
  public final LinearLayout navLayout;

  private ViewCardSingleFillCheckboxNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkBox, @NonNull LinearLayout navLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.navLayout = navLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSingleFillCheckboxNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSingleFillCheckboxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind expects; a given
    // parent is added to afterwards only on request.
    View root = inflater.inflate(R.layout.view_card_single_fill_checkbox_new, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSingleFillCheckboxNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Only checkBox is looked up, so it is the only id the error can ever report.
    missingId: {
      id = R.id.checkBox;
      TextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This cast follows the lookup, so a missing checkBox is reported before a root of the wrong
      // type would raise ClassCastException.
      LinearLayout navLayout = (LinearLayout) rootView;

      return new ViewCardSingleFillCheckboxNewBinding((LinearLayout) rootView, checkBox,
          navLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
