/*
 * Typed view references for the activity_account_setting layout: a ConstraintLayout root holding
 * three ConstraintLayouts and three TextViews, one of them with the id textView14. bind resolves
 * all six children by id before the constructor runs, so each public field is set and stays final
 * for the binding's lifetime.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final ConstraintLayout clResetPassword;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final TextView tvWechatStatus;

  @NonNull
  public final ConstraintLayout clDestroyAccount;

  private ActivityAccountSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAccount,
      @NonNull ConstraintLayout clResetPassword,
      @NonNull TextView textView14,
      @NonNull ConstraintLayout clWechat,
      @NonNull TextView tvWechatStatus,
      @NonNull ConstraintLayout clDestroyAccount) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.clResetPassword = clResetPassword;
    this.textView14 = textView14;
    this.clWechat = clWechat;
    this.tvWechatStatus = tvWechatStatus;
    this.clDestroyAccount = clDestroyAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches inside the inflater; attachToParent only decides the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for an early return: break skips the constructor and falls
    // through to the error with id unchanged.
    missingId: {
      id = R.id.tvAccount;
      // Lookups run in field order, so if several views are missing only the first is reported,
      // for example tvAccount before clDestroyAccount.
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.clResetPassword;
      ConstraintLayout clResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (clResetPassword == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.clWechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.tvWechatStatus;
      TextView tvWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatStatus == null) {
        break missingId;
      }

      id = R.id.clDestroyAccount;
      ConstraintLayout clDestroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (clDestroyAccount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type throws
      // ClassCastException.
      return new ActivityAccountSettingBinding((ConstraintLayout) rootView, tvAccount, clResetPassword, textView14, clWechat, tvWechatStatus, clDestroyAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, like one ending in id/clWechat, rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
