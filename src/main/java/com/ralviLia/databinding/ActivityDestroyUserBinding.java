/*
 * Holds typed references to the views of the activity_destroy_user layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind resolves seven
 * children by ID in order and throws a NullPointerException naming the first absent one, so a
 * returned binding has no null field.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityDestroyUserBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final TextView codeTime;

  @NonNull
  public final TextView destroyTipsTv;

  @NonNull
  public final TextView destroyTipsTv01;

  /**
   * Typed EditText, so the layout must declare an EditText or subclass under phone_code, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final LinearLayout previewLayout;

  private ActivityDestroyUserBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonTv,
      @NonNull RelativeLayout codeLayout, @NonNull TextView codeTime,
      @NonNull TextView destroyTipsTv, @NonNull TextView destroyTipsTv01,
      @NonNull EditText phoneCode, @NonNull LinearLayout previewLayout) {
    this.rootView = rootView;
    this.buttonTv = buttonTv;
    this.codeLayout = codeLayout;
    this.codeTime = codeTime;
    this.destroyTipsTv = destroyTipsTv;
    this.destroyTipsTv01 = destroyTipsTv01;
    this.phoneCode = phoneCode;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestroyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no container layout params, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestroyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout root rather than parent. A given parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_destroy_user, parent, false);
    // With a null parent, this flag makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestroyUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // id is set before each search, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.button_tv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_time;
      TextView codeTime = ViewBindings.findChildViewById(rootView, id);
      if (codeTime == null) {
        break missingId;
      }

      id = R.id.destroy_tips_tv;
      TextView destroyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (destroyTipsTv == null) {
        break missingId;
      }

      id = R.id.destroy_tips_tv01;
      TextView destroyTipsTv01 = ViewBindings.findChildViewById(rootView, id);
      if (destroyTipsTv01 == null) {
        break missingId;
      }

      id = R.id.phone_code;
      EditText phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // Reached only if all seven views were found. Throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityDestroyUserBinding((LinearLayout) rootView, buttonTv, codeLayout, codeTime,
          destroyTipsTv, destroyTipsTv01, phoneCode, previewLayout);
    }
    // For example, with button_tv, code_layout and code_time present but destroy_tips_tv absent,
    // id holds R.id.destroy_tips_tv and the message ends with package:id/destroy_tips_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
