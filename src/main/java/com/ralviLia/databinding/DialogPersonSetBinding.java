/*
 * Binds the dialog_person_set layout: a rounded linear root holding three text views and three
 * wheel views, each looked up once and kept in a final public field. Both inflate overloads end in
 * bind, which can also be called directly on a view that is already inflated. bind either finds
 * all six children or throws, so a binding it returns never holds a null view.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.ralviLia.R;
import com.kproduce.roundcorners.RoundLinearLayout;

public final class DialogPersonSetBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView tvDialogPersonCancel;

  @NonNull
  public final TextView tvDialogPersonConfirm;

  @NonNull
  public final TextView tvDialogPersonTitle;

  @NonNull
  public final WheelView wheelview;

  @NonNull
  public final WheelView wheelview2;

  @NonNull
  public final WheelView wheelview3;

  /**
   * Only bind calls this, and only after all six children have been found, so every argument is
   * non-null.
   */
  private DialogPersonSetBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView tvDialogPersonCancel, @NonNull TextView tvDialogPersonConfirm,
      @NonNull TextView tvDialogPersonTitle, @NonNull WheelView wheelview,
      @NonNull WheelView wheelview2, @NonNull WheelView wheelview3) {
    this.rootView = rootView;
    this.tvDialogPersonCancel = tvDialogPersonCancel;
    this.tvDialogPersonConfirm = tvDialogPersonConfirm;
    this.tvDialogPersonTitle = tvDialogPersonTitle;
    this.wheelview = wheelview;
    this.wheelview2 = wheelview2;
    this.wheelview3 = wheelview3;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogPersonSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, and the root is added by hand afterwards. A true
   * attachToParent therefore needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogPersonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_person_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonSetBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    // Children are checked in the order written, and id keeps the one last tried. If wheelview2 is
    // absent, the first five lookups have run, wheelview3 is never searched, and the name of
    // wheelview2 is reported.
    missingId: {
      id = R.id.tv_dialog_person_cancel;
      TextView tvDialogPersonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPersonCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_person_confirm;
      TextView tvDialogPersonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPersonConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_person_title;
      TextView tvDialogPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPersonTitle == null) {
        break missingId;
      }

      id = R.id.wheelview;
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      id = R.id.wheelview2;
      WheelView wheelview2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelview2 == null) {
        break missingId;
      }

      id = R.id.wheelview3;
      WheelView wheelview3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelview3 == null) {
        break missingId;
      }

      // The cast assumes the given root is a RoundLinearLayout; any other view type throws
      // ClassCastException here.
      return new DialogPersonSetBinding((RoundLinearLayout) rootView, tvDialogPersonCancel,
          tvDialogPersonConfirm, tvDialogPersonTitle, wheelview, wheelview2, wheelview3);
    }
    // Reached only through a break, with id naming the first child not found; the numeric id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
