/*
 * Binds the dialog_listen_exist layout to six typed views: two title TextViews, two LinearLayouts
 * under ll_continue and ll_out, and the TextViews out_text and tx_continue. inflate builds the
 * tree from R.layout.dialog_listen_exist and delegates to bind. bind resolves each child in a
 * fixed order. It returns an instance only when all six are present, otherwise it throws with the
 * name of the first missing ID.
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

public final class DialogListenExistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Bound from the separate ID dialog_title02, so it is a distinct view from dialogTitle.
   */
  @NonNull
  public final TextView dialogTitle02;

  /**
   * Typed LinearLayout, not TextView; the text for this area is bound separately as txContinue.
   */
  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView outText;

  @NonNull
  public final TextView txContinue;

  private DialogListenExistBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull TextView dialogTitle02, @NonNull LinearLayout llContinue,
      @NonNull LinearLayout llOut, @NonNull TextView outText, @NonNull TextView txContinue) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogTitle02 = dialogTitle02;
    this.llContinue = llContinue;
    this.llOut = llOut;
    this.outText = outText;
    this.txContinue = txContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListenExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListenExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; when attachToParent is true, a non-null
    // parent is required for the addView call.
    View root = inflater.inflate(R.layout.dialog_listen_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListenExistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups follow the field order dialog_title, dialog_title02, ll_continue, ll_out,
      // out_text, tx_continue, which sets which ID the error reports when several are absent.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title02;
      TextView dialogTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle02 == null) {
        break missingId;
      }

      id = R.id.ll_continue;
      // The LinearLayout type is enforced by the cast on return, so a view of another class under
      // ll_continue throws ClassCastException rather than breaking out.
      LinearLayout llContinue = ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.out_text;
      TextView outText = ViewBindings.findChildViewById(rootView, id);
      if (outText == null) {
        break missingId;
      }

      id = R.id.tx_continue;
      TextView txContinue = ViewBindings.findChildViewById(rootView, id);
      if (txContinue == null) {
        break missingId;
      }

      // All six children were found at this point; only a root that is not a LinearLayout can
      // still fail, through the cast.
      return new DialogListenExistBinding((LinearLayout) rootView, dialogTitle, dialogTitle02,
          llContinue, llOut, outText, txContinue);
    }
    // Turns the stored numeric ID into its package:id/entry name, so the message identifies the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
