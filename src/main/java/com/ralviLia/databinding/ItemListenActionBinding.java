/*
 * Wraps the item_listen_action layout in a binding object that holds typed references to its root
 * LinearLayout and to its named child views. The inflate overloads build the view tree and pass it
 * to bind. bind resolves each child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The public fields are set once in the private
 * constructor and callers read them afterwards.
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

public final class ItemListenActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionName;

  @NonNull
  public final TextView allScore;

  @NonNull
  public final ImageView iamgeView;

  @NonNull
  public final ImageView iamgeView02;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout socreLayout;

  private ItemListenActionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionName,
      @NonNull TextView allScore, @NonNull ImageView iamgeView, @NonNull ImageView iamgeView02,
      @NonNull LinearLayout layout, @NonNull TextView score, @NonNull LinearLayout socreLayout) {
    this.rootView = rootView;
    this.actionName = actionName;
    this.allScore = allScore;
    this.iamgeView = iamgeView;
    this.iamgeView02 = iamgeView02;
    this.layout = layout;
    this.score = score;
    this.socreLayout = socreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false stops it attaching;
    // attaching happens below only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_listen_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming that view;
    // for example, if all_score is absent, id is R.id.all_score even though action_name was
    // already found.
    missingId: {
      id = R.id.action_name;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.all_score;
      TextView allScore = ViewBindings.findChildViewById(rootView, id);
      if (allScore == null) {
        break missingId;
      }

      id = R.id.iamge_view;
      ImageView iamgeView = ViewBindings.findChildViewById(rootView, id);
      if (iamgeView == null) {
        break missingId;
      }

      id = R.id.iamge_view02;
      ImageView iamgeView02 = ViewBindings.findChildViewById(rootView, id);
      if (iamgeView02 == null) {
        break missingId;
      }

      // The root itself serves as layout; this cast throws ClassCastException if the inflated root
      // is not a LinearLayout, and it leaves id unchanged.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.socre_layout;
      LinearLayout socreLayout = ViewBindings.findChildViewById(rootView, id);
      if (socreLayout == null) {
        break missingId;
      }

      return new ItemListenActionBinding((LinearLayout) rootView, actionName, allScore, iamgeView,
          iamgeView02, layout, score, socreLayout);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
