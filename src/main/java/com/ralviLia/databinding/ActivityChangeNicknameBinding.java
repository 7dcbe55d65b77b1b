/*
 * Wraps the activity_change_nickname layout: the inflate overloads build its view tree, and bind
 * looks up six child views by id and passes them, with the LinearLayout root, to the private
 * constructor. Callers then read the public final fields. Each field is set once at construction.
 * A binding exists only when all six views were found; otherwise bind throws before any instance
 * is made.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText edDepartment;

  @NonNull
  public final LinearLayout llEditText;

  @NonNull
  public final EditText nicknameTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tvSetCity;

  private ActivityChangeNicknameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIv,
      @NonNull EditText edDepartment, @NonNull LinearLayout llEditText,
      @NonNull EditText nicknameTv, @NonNull TextView submitBtn, @NonNull TextView tvSetCity) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.edDepartment = edDepartment;
    this.llEditText = llEditText;
    this.nicknameTv = nicknameTv;
    this.submitBtn = submitBtn;
    this.tvSetCity = tvSetCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without adding the view, and
    // the separate addView does the attaching. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and stop at the first miss, so only that id is reported. For
    // example, with clear_iv present but edDepartment absent, id holds R.id.edDepartment when the
    // block is left.
    missingId: {
      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.edDepartment;
      EditText edDepartment = ViewBindings.findChildViewById(rootView, id);
      if (edDepartment == null) {
        break missingId;
      }

      id = R.id.llEditText;
      LinearLayout llEditText = ViewBindings.findChildViewById(rootView, id);
      if (llEditText == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      EditText nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tvSetCity;
      TextView tvSetCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCity == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityChangeNicknameBinding((LinearLayout) rootView, clearIv, edDepartment,
          llEditText, nicknameTv, submitBtn, tvSetCity);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns that
    // int back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
