/*
 * Binds the views of the activity_find_pwd layout to typed final fields, so callers reach each one
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind finds fifteen child
 * views by id in a fixed order and calls the private constructor only when every one is present. A
 * missing view ends in an exception instead, so every instance holds non-null references in all
 * its fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralviLia.R;
import com.ralviLia.widget.AccountTxtView;

public final class ActivityFindPwdBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, exposed only through getRoot; bind casts it to
   * LinearLayout, so a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIvNewPwd;

  @NonNull
  public final ImageView clearIvPhone;

  @NonNull
  public final ImageView clearIvSurePwd;

  @NonNull
  public final LinearLayout codeInputLayout;

  @NonNull
  public final TextView codeTime;

  @NonNull
  public final EditText newPwdEd;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final AccountTxtView phoneEt;

  @NonNull
  public final RelativeLayout phoneInputLayout;

  @NonNull
  public final LinearLayout pwdResetLayout;

  @NonNull
  public final CheckBox showPwdCb;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final EditText surePwdEd;

  @NonNull
  public final TextView text01;

  @NonNull
  public final TextView tipsTv;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * references are stored without further checks.
   */
  private ActivityFindPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIvNewPwd,
      @NonNull ImageView clearIvPhone, @NonNull ImageView clearIvSurePwd,
      @NonNull LinearLayout codeInputLayout, @NonNull TextView codeTime,
      @NonNull EditText newPwdEd, @NonNull EditText phoneCode, @NonNull AccountTxtView phoneEt,
      @NonNull RelativeLayout phoneInputLayout, @NonNull LinearLayout pwdResetLayout,
      @NonNull CheckBox showPwdCb, @NonNull TextView submitBtn, @NonNull EditText surePwdEd,
      @NonNull TextView text01, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.clearIvNewPwd = clearIvNewPwd;
    this.clearIvPhone = clearIvPhone;
    this.clearIvSurePwd = clearIvSurePwd;
    this.codeInputLayout = codeInputLayout;
    this.codeTime = codeTime;
    this.newPwdEd = newPwdEd;
    this.phoneCode = phoneCode;
    this.phoneEt = phoneEt;
    this.phoneInputLayout = phoneInputLayout;
    this.pwdResetLayout = pwdResetLayout;
    this.showPwdCb = showPwdCb;
    this.submitBtn = submitBtn;
    this.surePwdEd = surePwdEd;
    this.text01 = text01;
    this.tipsTv = tipsTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no container LayoutParams and the caller
   * must place getRoot() itself.
   */
  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here because with true the inflater returns parent rather than the inflated
    // root, and bind would then search the wrong view; parent, when given, still supplies the
    // root's LayoutParams. The addView below does the attaching, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any break skips the return and lands on the error path with id still naming the failed
    // lookup. Lookups stop at the first missing view, so only that one is reported even if later
    // ones are missing too.
    missingId: {
      id = R.id.clear_iv_new_pwd;
      ImageView clearIvNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (clearIvNewPwd == null) {
        break missingId;
      }

      id = R.id.clear_iv_phone;
      ImageView clearIvPhone = ViewBindings.findChildViewById(rootView, id);
      if (clearIvPhone == null) {
        break missingId;
      }

      id = R.id.clear_iv_sure_pwd;
      ImageView clearIvSurePwd = ViewBindings.findChildViewById(rootView, id);
      if (clearIvSurePwd == null) {
        break missingId;
      }

      id = R.id.code_input_layout;
      LinearLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.code_time;
      TextView codeTime = ViewBindings.findChildViewById(rootView, id);
      if (codeTime == null) {
        break missingId;
      }

      id = R.id.new_pwd_ed;
      EditText newPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEd == null) {
        break missingId;
      }

      id = R.id.phone_code;
      EditText phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.phone_et;
      AccountTxtView phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      RelativeLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.pwd_reset_layout;
      LinearLayout pwdResetLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdResetLayout == null) {
        break missingId;
      }

      id = R.id.show_pwd_cb;
      CheckBox showPwdCb = ViewBindings.findChildViewById(rootView, id);
      if (showPwdCb == null) {
        break missingId;
      }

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

      id = R.id.text01;
      TextView text01 = ViewBindings.findChildViewById(rootView, id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type surfaces only after all fifteen
      // children were found.
      return new ActivityFindPwdBinding((LinearLayout) rootView, clearIvNewPwd, clearIvPhone,
          clearIvSurePwd, codeInputLayout, codeTime, newPwdEd, phoneCode, phoneEt,
          phoneInputLayout, pwdResetLayout, showPwdCb, submitBtn, surePwdEd, text01, tipsTv);
    }
    // getResourceName gives the package:type/entry form; if code_time is absent, id holds
    // R.id.code_time at the break and the message ends in id/code_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate overloads promise a
    // @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
