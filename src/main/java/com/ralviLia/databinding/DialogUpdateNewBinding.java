/*
 * Binds the dialog_update_new layout: a relative root holding an image view in cancle, the nested
 * layouts doneLayout and headLayout, a progress bar, two text views and a button. inflate builds
 * the tree and passes it to bind, which looks up all seven children in a fixed order. The binding
 * exists only if every child was found; otherwise bind throws naming the first missing one.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class DialogUpdateNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final LinearLayout doneLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button update;

  @NonNull
  public final TextView versionTv;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private DialogUpdateNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancle,
      @NonNull LinearLayout doneLayout, @NonNull RelativeLayout headLayout,
      @NonNull ProgressBar progress, @NonNull TextView textView, @NonNull Button update,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.doneLayout = doneLayout;
    this.headLayout = headLayout;
    this.progress = progress;
    this.textView = textView;
    this.update = update;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_update_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    // Seven lookups run in order, from cancle to version_tv. If progress is absent, three lookups
    // have succeeded, id holds R.id.progress, and text_view, update and version_tv are never
    // searched.
    missingId: {
      id = R.id.cancle;
      ImageView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.done_layout;
      LinearLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; another type throws
      // ClassCastException.
      return new DialogUpdateNewBinding((RelativeLayout) rootView, cancle, doneLayout, headLayout,
          progress, textView, update, versionTv);
    }
    // Reached only after a break; the message names the resource of the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
