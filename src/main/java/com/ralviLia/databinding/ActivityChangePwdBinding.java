/*
 * Wraps activity_change_pwd: the two inflate overloads create the view tree from that layout, and
 * bind resolves fifteen child views by id in a fixed order. The private constructor stores them,
 * with the LinearLayout root, as public final fields. An instance is built only after every lookup
 * succeeds. A single missing view makes bind throw NullPointerException naming that view, so
 * callers never see a partly filled binding. The fields hold references to views inside the tree,
 * so reading them later sees those views' current state.
 */
package com.ralviLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIvNewPwd;

  @NonNull
  public final ImageView clearIvOldPwd;

  @NonNull
  public final ImageView clearIvSurePwd;

  @NonNull
  public final EditText edSetAgainPassword;

  @NonNull
  public final EditText edSetPassword;

  @NonNull
  public final ImageView ivClearNewPwd;

  @NonNull
  public final ImageView ivSetPasswordClear;

  @NonNull
  public final LinearLayout llChangPassword;

  @NonNull
  public final EditText newPwdEd;

  @NonNull
  public final EditText oldPwdEd;

  @NonNull
  public final RelativeLayout rlOldPwd;

  @NonNull
  public final ConstraintLayout rlSetPwd;

  @NonNull
  public final CheckBox showPwdCb;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final EditText surePwdEd;

  /**
   * Arguments come in the same alphabetical-by-field order that bind passes them. Five are
   * EditText and five are ImageView, so swapping two of the same type would still compile but
   * attach fields to the wrong views.
   */
  private ActivityChangePwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIvNewPwd,
      @NonNull ImageView clearIvOldPwd, @NonNull ImageView clearIvSurePwd,
      @NonNull EditText edSetAgainPassword, @NonNull EditText edSetPassword,
      @NonNull ImageView ivClearNewPwd, @NonNull ImageView ivSetPasswordClear,
      @NonNull LinearLayout llChangPassword, @NonNull EditText newPwdEd,
      @NonNull EditText oldPwdEd, @NonNull RelativeLayout rlOldPwd,
      @NonNull ConstraintLayout rlSetPwd, @NonNull CheckBox showPwdCb, @NonNull TextView submitBtn,
      @NonNull EditText surePwdEd) {
    this.rootView = rootView;
    this.clearIvNewPwd = clearIvNewPwd;
    this.clearIvOldPwd = clearIvOldPwd;
    this.clearIvSurePwd = clearIvSurePwd;
    this.edSetAgainPassword = edSetAgainPassword;
    this.edSetPassword = edSetPassword;
    this.ivClearNewPwd = ivClearNewPwd;
    this.ivSetPasswordClear = ivSetPasswordClear;
    this.llChangPassword = llChangPassword;
    this.newPwdEd = newPwdEd;
    this.oldPwdEd = oldPwdEd;
    this.rlOldPwd = rlOldPwd;
    this.rlSetPwd = rlSetPwd;
    this.showPwdCb = showPwdCb;
    this.submitBtn = submitBtn;
    this.surePwdEd = surePwdEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, cast to LinearLayout, so it is the same object the
    // inflater produced.
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false only borrows the parent's layout parameters; attaching happens through
    // addView below. That call throws NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The fifteen lookups stop at the first miss. For example, if clear_iv_new_pwd and
    // clear_iv_old_pwd resolve but clear_iv_sure_pwd does not, id is R.id.clear_iv_sure_pwd and
    // the later lookups are skipped. A second missing view therefore surfaces only after this one
    // is restored.
    missingId: {
      id = R.id.clear_iv_new_pwd;
      ImageView clearIvNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (clearIvNewPwd == null) {
        break missingId;
      }

      id = R.id.clear_iv_old_pwd;
      ImageView clearIvOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (clearIvOldPwd == null) {
        break missingId;
      }

      id = R.id.clear_iv_sure_pwd;
      ImageView clearIvSurePwd = ViewBindings.findChildViewById(rootView, id);
      if (clearIvSurePwd == null) {
        break missingId;
      }

      id = R.id.ed_set_again_password;
      EditText edSetAgainPassword = ViewBindings.findChildViewById(rootView, id);
      if (edSetAgainPassword == null) {
        break missingId;
      }

      id = R.id.ed_set_password;
      EditText edSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (edSetPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_new_pwd;
      ImageView ivClearNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearNewPwd == null) {
        break missingId;
      }

      id = R.id.iv_set_password_clear;
      ImageView ivSetPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPasswordClear == null) {
        break missingId;
      }

      id = R.id.ll_chang_password;
      LinearLayout llChangPassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangPassword == null) {
        break missingId;
      }

      id = R.id.new_pwd_ed;
      EditText newPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEd == null) {
        break missingId;
      }

      id = R.id.old_pwd_ed;
      EditText oldPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdEd == null) {
        break missingId;
      }

      id = R.id.rlOldPwd;
      RelativeLayout rlOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlOldPwd == null) {
        break missingId;
      }

      id = R.id.rlSetPwd;
      // The generic result is assigned to ConstraintLayout. If the view carrying this id has
      // another class, the implicit cast throws ClassCastException rather than the missing-view
      // error.
      ConstraintLayout rlSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlSetPwd == null) {
        break missingId;
      }

      id = R.id.show_pwd_cb;
      CheckBox showPwdCb = ViewBindings.findChildViewById(rootView, id);
      if (showPwdCb == null) {
        break missingId;
      }

      // The search covers only rootView's subtree, so the same submit_btn id used in other layouts
      // does not clash here.
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.sure_pwd_ed;
      EditText surePwdEd = ViewBindings.findChildViewById(rootView, id);
      if (surePwdEd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityChangePwdBinding((LinearLayout) rootView, clearIvNewPwd, clearIvOldPwd,
          clearIvSurePwd, edSetAgainPassword, edSetPassword, ivClearNewPwd, ivSetPasswordClear,
          llChangPassword, newPwdEd, oldPwdEd, rlOldPwd, rlSetPwd, showPwdCb, submitBtn,
          surePwdEd);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName converts
    // it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
