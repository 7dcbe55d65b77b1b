/*
 * Binds the activity_login layout to typed fields, following the same path as the other binding in
 * this package: inflate builds the tree, bind finds each required child by its R.id, and the
 * private constructor stores them. The root is a LinearLayout, and 26 child views are held, among
 * them two AccountTxtView widgets and three CheckBoxes. Resource ids use snake_case while fields
 * use camelCase, so R.id.clear_iv_new_pwd fills clearIvNewPwd. A single missing id makes bind
 * throw, so an instance never holds a null view.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private. The constructor receives it already cast by bind, and getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, so it refers to the tree bind
   * inspected for as long as the binding lives.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView clearIvNewPwd;

  @NonNull
  public final ImageView clearIvSurePwd;

  @NonNull
  public final ImageView clearIvUsername;

  @NonNull
  public final RelativeLayout codeInputLayout;

  @NonNull
  public final LinearLayout codeLoginLayout;

  @NonNull
  public final TextView codeTime;

  @NonNull
  public final TextView findPwd;

  /**
   * Typed as the app's AccountTxtView, so the view under input_phone must be that class or a
   * subclass, otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AccountTxtView inputPhone;

  @NonNull
  public final TextView loginTips01;

  @NonNull
  public final TextView loginTips02;

  @NonNull
  public final EditText newPwdEd;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final LinearLayout phoneInputLayout;

  @NonNull
  public final EditText pwdEd;

  @NonNull
  public final LinearLayout pwdLoginLayout;

  @NonNull
  public final LinearLayout pwdSetLayout;

  @NonNull
  public final TextView selectType;

  /**
   * showPwd and showPwdCb come from different ids, show_pwd and show_pwd_cb, and are separate
   * CheckBox instances; both are present in every binding.
   */
  @NonNull
  public final CheckBox showPwd;

  @NonNull
  public final CheckBox showPwdCb;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final EditText surePwdEd;

  @NonNull
  public final TextView text01;

  @NonNull
  public final AccountTxtView userName;

  @NonNull
  public final TextView waringTv;

  /**
   * Private so that every instance passes through bind's null checks first. The argument order
   * matches the order of the lookups in bind.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull CheckBox checkBox,
      @NonNull ImageView clearIvNewPwd, @NonNull ImageView clearIvSurePwd,
      @NonNull ImageView clearIvUsername, @NonNull RelativeLayout codeInputLayout,
      @NonNull LinearLayout codeLoginLayout, @NonNull TextView codeTime,
      @NonNull TextView findPwd, @NonNull AccountTxtView inputPhone, @NonNull TextView loginTips01,
      @NonNull TextView loginTips02, @NonNull EditText newPwdEd, @NonNull EditText phoneCode,
      @NonNull LinearLayout phoneInputLayout, @NonNull EditText pwdEd,
      @NonNull LinearLayout pwdLoginLayout, @NonNull LinearLayout pwdSetLayout,
      @NonNull TextView selectType, @NonNull CheckBox showPwd, @NonNull CheckBox showPwdCb,
      @NonNull TextView submitBtn, @NonNull EditText surePwdEd, @NonNull TextView text01,
      @NonNull AccountTxtView userName, @NonNull TextView waringTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.checkBox = checkBox;
    this.clearIvNewPwd = clearIvNewPwd;
    this.clearIvSurePwd = clearIvSurePwd;
    this.clearIvUsername = clearIvUsername;
    this.codeInputLayout = codeInputLayout;
    this.codeLoginLayout = codeLoginLayout;
    this.codeTime = codeTime;
    this.findPwd = findPwd;
    this.inputPhone = inputPhone;
    this.loginTips01 = loginTips01;
    this.loginTips02 = loginTips02;
    this.newPwdEd = newPwdEd;
    this.phoneCode = phoneCode;
    this.phoneInputLayout = phoneInputLayout;
    this.pwdEd = pwdEd;
    this.pwdLoginLayout = pwdLoginLayout;
    this.pwdSetLayout = pwdSetLayout;
    this.selectType = selectType;
    this.showPwd = showPwd;
    this.showPwdCb = showPwdCb;
    this.submitBtn = submitBtn;
    this.surePwdEd = surePwdEd;
    this.text01 = text01;
    this.userName = userName;
    this.waringTv = waringTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the inflater returns the layout's own root rather
    // than parent, which bind needs in order to search it and cast it to LinearLayout. parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attaching, parent must be non-null, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding all 26 ids below. A tree from another
   * layout with the same ids and root class binds as well.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id that came back null.
    int id;
    // Breaking out of this labeled block is the failure exit. The only successful exit is the
    // return at its end, reached after every lookup returned a view.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById looks among rootView's descendants. A null result here, for
      // bottom_layout, skips all 25 later lookups.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clear_iv_new_pwd;
      ImageView clearIvNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (clearIvNewPwd == null) {
        break missingId;
      }

      id = R.id.clear_iv_sure_pwd;
      ImageView clearIvSurePwd = ViewBindings.findChildViewById(rootView, id);
      if (clearIvSurePwd == null) {
        break missingId;
      }

      id = R.id.clear_iv_username;
      ImageView clearIvUsername = ViewBindings.findChildViewById(rootView, id);
      if (clearIvUsername == null) {
        break missingId;
      }

      id = R.id.code_input_layout;
      RelativeLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.code_login_layout;
      LinearLayout codeLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLoginLayout == null) {
        break missingId;
      }

      id = R.id.code_time;
      TextView codeTime = ViewBindings.findChildViewById(rootView, id);
      if (codeTime == null) {
        break missingId;
      }

      id = R.id.find_pwd;
      TextView findPwd = ViewBindings.findChildViewById(rootView, id);
      if (findPwd == null) {
        break missingId;
      }

      id = R.id.input_phone;
      // The generic result is checked against AccountTxtView on assignment, so a view of another
      // class under input_phone throws ClassCastException instead of reaching the error path.
      AccountTxtView inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.login_tips01;
      TextView loginTips01 = ViewBindings.findChildViewById(rootView, id);
      if (loginTips01 == null) {
        break missingId;
      }

      id = R.id.login_tips02;
      TextView loginTips02 = ViewBindings.findChildViewById(rootView, id);
      if (loginTips02 == null) {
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

      id = R.id.phone_input_layout;
      LinearLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.pwd_ed;
      EditText pwdEd = ViewBindings.findChildViewById(rootView, id);
      if (pwdEd == null) {
        break missingId;
      }

      id = R.id.pwd_login_layout;
      LinearLayout pwdLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLoginLayout == null) {
        break missingId;
      }

      id = R.id.pwd_set_layout;
      LinearLayout pwdSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdSetLayout == null) {
        break missingId;
      }

      id = R.id.select_type;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      // show_pwd and show_pwd_cb are distinct ids and both are required; finding one does not
      // satisfy the other.
      id = R.id.show_pwd;
      CheckBox showPwd = ViewBindings.findChildViewById(rootView, id);
      if (showPwd == null) {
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

      id = R.id.user_name;
      AccountTxtView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.waring_tv;
      TextView waringTv = ViewBindings.findChildViewById(rootView, id);
      if (waringTv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass. A root of the wrong class
      // still fails, but with ClassCastException rather than the missing-view message.
      return new ActivityLoginBinding((LinearLayout) rootView, bottomLayout, checkBox,
          clearIvNewPwd, clearIvSurePwd, clearIvUsername, codeInputLayout, codeLoginLayout,
          codeTime, findPwd, inputPhone, loginTips01, loginTips02, newPwdEd, phoneCode,
          phoneInputLayout, pwdEd, pwdLoginLayout, pwdSetLayout, selectType, showPwd, showPwdCb,
          submitBtn, surePwdEd, text01, userName, waringTv);
    }
    // Converts the failing id to its resource name, package:id/entry. For example, if code_time is
    // absent, the message ends in id/code_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
