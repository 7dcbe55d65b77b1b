/*
 * Runs the login screen, which has two modes. In verification-code mode, a phone number is
 * entered, a code is requested, and login() fires when six code characters are typed; if the
 * server flags it, the flow then moves to a set-password step. In password mode, the user signs in
 * with stored or typed credentials. The fields loginType and step record the current mode and
 * screen, switchStep() swaps the visible layouts, and the ApiClient callbacks save tokens and
 * credentials through PrefUtil before starting the next activity. Inner classes and listeners
 * reach the activity's state through the static accessors at the end of the class.
 */
package com.ralviLia.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.common.ApiConfig;
import b.common.util.CryptoUtil;
import b.common.util.LoadingDialog;
import b.common.util.PrefUtil;
import b.common.util.ToastUtil;
import b.net.ApiCallbacks;
import b.net.ApiClient;
import b.i.a.a_2;
import b.i.b.f_2;
import b.i.b.k;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.widget.AccountTxtView;
import com.ralviLia.widget.PhoneCode;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * loginActivity and context are both set to this in onCreate; the static getActivity and
     * getContext helpers return them, so they are null until onCreate has run.
     */
    public LoginActivity loginActivity;
    /**
     * Only the selectTypeTv toggle and autoLogin change this value, and login() passes it
     * unchanged to ApiClient.login to choose how the request is built.
     */
    public int loginType = 1;//1验证码登录 2密码登录
    public TextView titleTv, subTitleTv;
    public LinearLayout codeLoginLayout, phoneInputLayout, pwdLoginLayout;
    public EditText phoneCodeEd, pwdEd;
    public TextView codeTimeTv;
    public AccountTxtView inputPhoneTv, userNameTv;
    public EditText newPwdEd, surePwdEd;
    public ImageView clearNewPwdIv, clearSurePwdIv, clearUserNameIv;
    public CheckBox showNewPwdCb, agreeCb;
    public TextView selectTypeTv, submitBtn, findPwdTv;
    public Context context;
    public RelativeLayout bottomLayout, codeInputLayout;
    public LinearLayout pwdSetLayout;
    public TextView warningTv;
    /**
     * switchStep(0) leaves this value alone, so the code-entry screen still counts as step 1; only
     * switchStep(1), switchStep(2), the mode toggle and autoLogin assign it.
     */
    public int step = 1;//1获取验证码 2设置密码 3密码登录
    /**
     * Set from the stripped phone field in requestVerifyCode or from the stripped username in
     * password login; code login reuses it, and it is saved as KEY_USERNAME after a successful
     * login or password set.
     */
    public String phoneNumber = "";
    public CheckBox showPwdCb;
    /**
     * Holds the running resend countdown so cancelCountDown() can stop it in onDestroy; it stays
     * null until a code has been sent.
     */
    public CodeCountDownTimer countDownTimer;
    /**
     * Server-issued value saved by setSessionKey when login reports modifyPassword == 1;
     * resetPassword sends it with the new password.
     */
    public String operationCode = "";

    @Override
    public void onClick(View v) {
        // Dispatches by comparing against the stored view references, and step decides what the
        // submit button does.
        if (v == submitBtn) {
            if (step == 1) {
                // Requesting a code (step 1) and password login (step 3) both require the
                // agreement box to be ticked; setting a password (step 2) does not.
                if (!agreeCb.isChecked()) {
                    ToastUtil.show(loginActivity, "请先阅读并同意用户协议及隐私协议");
                    return;
                }

                requestVerifyCode();
            } else if (step == 2) {
                resetPassword();
            } else if (step == 3) {
                if (!agreeCb.isChecked()) {
                    ToastUtil.show(loginActivity, "请先阅读并同意用户协议及隐私协议");
                    return;
                }

                login();
            }
        } else if (v == selectTypeTv) {
            // Switching to password mode enables submit at once because the username and password
            // are checked inside login(). Switching back to code mode leaves submit disabled until
            // the phone watcher sees 13 characters.
            if (loginType == 1) {
                loginType = 2;
                step = 3;
                codeLoginLayout.setVisibility(View.GONE);
                pwdLoginLayout.setVisibility(View.VISIBLE);
                findPwdTv.setVisibility(View.VISIBLE);

                titleTv.setText("密码登录");
                subTitleTv.setVisibility(View.GONE);
                submitBtn.setSelected(true);
                submitBtn.setEnabled(true);
                submitBtn.setText("登录");
                selectTypeTv.setText("验证码登录");
            } else {
                // Returning to code mode resets step to 1, so the next submit requests a new code.
                loginType = 1;
                step = 1;
                codeLoginLayout.setVisibility(View.VISIBLE);
                pwdLoginLayout.setVisibility(View.GONE);
                findPwdTv.setVisibility(View.INVISIBLE);

                titleTv.setText("手机快速登录");
                subTitleTv.setVisibility(View.VISIBLE);
                submitBtn.setSelected(false);
                submitBtn.setEnabled(false);
                submitBtn.setText("获取验证码");
                selectTypeTv.setText("密码登录");
            }
        } else if (v == findPwdTv) {
            Intent intent = new Intent(this, FindPwdActivity.class);
            startActivity(intent);
        } else if (v == codeTimeTv) {
            // While the countdown runs, onTick keeps this view unclickable, so a tap only gets
            // through after onFinish; it then returns to phone entry instead of resending
            // directly.
            switchStep(1);
        } else if (v == clearNewPwdIv) {
            newPwdEd.setText("");
        } else if (v == clearSurePwdIv) {
            surePwdEd.setText("");
        } else if (v == clearUserNameIv) {
            userNameTv.setText("");
        }
    }

    /**
     * When onSucess receives a finished code, it runs login(); onInput does nothing.
     */
    public PhoneCode.OnInputListener phoneCodeListener = new PhoneCode.OnInputListener() {

        @Override
        public void onInput() {

        }

        @Override
        public void onSucess(String code) {
            login();
        }
    };
    /**
     * Shows or hides both the new and confirm password fields together through applyPwdVisibility.
     */
    public CompoundButton.OnCheckedChangeListener newPwdCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setPwdVisible(LoginActivity.this, isChecked);
        }
    };
    /**
     * Saves the agreement box state under KEY_REMEMBER_PASSWORD, and bindViews reads that key back
     * to restore the box.
     */
    public CompoundButton.OnCheckedChangeListener agreeCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PrefUtil.putBoolean(context, PrefUtil.KEY_REMEMBER_PASSWORD, isChecked);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // 将状态栏字体改成黑色 (选参数)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // These must be set before bindViews and autoLogin, because toasts and PrefUtil calls
        // there use them.
        loginActivity = this;
        context = this;

        bindViews();

        // Runs after bindViews, so the agreement box has already been restored from preferences
        // when autoLogin checks it.
        autoLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any running countdown along with the status bar setup, so no more ticks update
        // views once the activity is destroyed.
        ImmersionBar.with(this).destroy();

        //取消倒计时
        cancelCountDown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the permission result to b.i.b.a_2.a along with permissionListener, whose a or b
        // callback handles the outcome.
        b.i.b.a_2.a(requestCode, permissions, grantResults, permissionListener);
    }

    /**
     * Index 0 shows the code-entry screen and starts the countdown; index 1 goes back to the empty
     * phone-entry screen; index 2 shows the set-password form. Any other index changes nothing.
     */
    private void switchStep(int index) {
        if (index == 0) {
            phoneInputLayout.setVisibility(View.GONE);
            codeInputLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
            selectTypeTv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            titleTv.setText("输入验证码");
            subTitleTv.setText("验证码已发送至" + phoneNumber);

            //倒计时1分钟
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
            // The countdown runs 60000 ms in total and ticks every 1000 ms, so the resend label
            // updates once a second.
            countDownTimer.start();
        } else if (index == 1) {
            // Clearing the phone field fires its watcher, which then disables submit because the
            // empty text is not 13 characters long.
            inputPhoneTv.setText("");

            phoneInputLayout.setVisibility(View.VISIBLE);
            codeInputLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
            selectTypeTv.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            titleTv.setText("手机快速登录");
            subTitleTv.setText("未注册手机号验证通过后将自动注册");
            submitBtn.setEnabled(false);
            submitBtn.setSelected(false);

            // The code field is cleared so the next screen starts empty; the empty text does not
            // trigger login because its watcher needs exactly 6 characters.
            phoneCodeEd.setText("");
            //回到验证码登录的第一步
            step = 1;
        } else if (index == 2) {
            // The code-entry layout is hidden and the password form is shown, with submit enabled
            // because resetPassword does its own checks for empty and mismatched input.
            codeInputLayout.setVisibility(View.GONE);
            pwdSetLayout.setVisibility(View.VISIBLE);

            titleTv.setText("设置登录密码");

            subTitleTv.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
            showNewPwdCb.setVisibility(View.VISIBLE);

            submitBtn.setSelected(true);
            submitBtn.setText("确定");
            submitBtn.setEnabled(true);

            step = 2;
        }
    }

    /**
     * Shows a loading dialog and sends the stripped phone number. On code 0 it moves to the
     * code-entry screen; otherwise it toasts the server msg. Every path dismisses the dialog
     * first.
     */
    private void requestVerifyCode() {
        LoadingDialog.getInstance().show(this, "获取验证码中...");
        // Spaces are removed before sending, e.g. "138 0013 8000" becomes "13800138000", and this
        // stripped form is what phoneNumber holds.
        String phoneNum = inputPhoneTv.getText().toString().replaceAll(" ", "");
        phoneNumber = phoneNum;
        ApiClient.sendVerifyCode(phoneNumber, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.getInstance().dismiss();
                try {
                    JSONObject o = new JSONObject(content);
                    // optInt with a default of -1 makes a missing code count as failure instead of
                    // success.
                    if (o.optInt("code", -1) == 0) {
                        goToStep(LoginActivity.this, 0);
                    } else {
                        ToastUtil.show(getActivity(LoginActivity.this), o.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(getActivity(LoginActivity.this), e.getMessage());
            }
        });
    }

    /**
     * 开始倒计时
     */
    public class CodeCountDownTimer extends CountDownTimer {

        /**
         * A CountDownTimer that only updates codeTimeTv; the constructor takes the total and
         * interval in milliseconds.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the timer ends, the label is set back to a resend prompt and the view becomes
            // clickable again.
            getCodeTimeView(LoginActivity.this).setText("重新获取");
            getCodeTimeView(LoginActivity.this).setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clamping to 1000 means the last tick shows 1 and never 0. For example, 999 ms
            // becomes 1000, which shows "1". Elsewhere the integer division rounds down, so 59999
            // shows 59.
            if (millisUntilFinished < 1000) millisUntilFinished = 1000;
            getCodeTimeView(LoginActivity.this).setText(millisUntilFinished / 1000 + "秒后重新获取");
            getCodeTimeView(LoginActivity.this).setClickable(false);
        }
    }

    /**
     * If both a stored username and a stored password exist, the screen is set up like the
     * password-mode toggle, the fields are filled, and login() runs, but only if the agreement box
     * is already ticked. With either value empty, nothing changes.
     */
    private void autoLogin() {
        //判断是否需要自动登录
        String u = PrefUtil.getString(context, PrefUtil.KEY_USERNAME, "");
        String p = PrefUtil.getString(context, PrefUtil.KEY_PASSWORD, "");
        if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(p)) {
            loginType = 2;
            step = 3;
            codeLoginLayout.setVisibility(View.GONE);
            pwdLoginLayout.setVisibility(View.VISIBLE);
            findPwdTv.setVisibility(View.VISIBLE);

            titleTv.setText("密码登录");
            subTitleTv.setVisibility(View.GONE);
            submitBtn.setSelected(true);
            submitBtn.setEnabled(true);
            submitBtn.setText("登录");
            selectTypeTv.setText("验证码登录");

            userNameTv.setText(u);
            //历史账号为常规11位手机号，光标置于账号文字末尾
            int cusern = 0;
            // An 11-character username puts the cursor at 13, the same length the phone watcher
            // treats as complete; any other length puts the cursor at 0.
            if (u.length() == 11) {
                cusern = 13;
            }
            userNameTv.setSelection(cusern);

            pwdEd.setText(p);

            // If the box is unticked, the fields stay filled, and a later submit in step 3 runs
            // the same agreement check again.
            if (!agreeCb.isChecked()) {
                ToastUtil.show(loginActivity, "请先阅读并同意用户协议及隐私协议");
                return;
            }

            login();
        }
    }

    /**
     * Looks up every view, wires up click, check and text listeners, shows any msg extra, builds
     * the agreement text, and restores the agreement box. The submit button starts disabled.
     */
    private void bindViews() {
        titleTv = (TextView) findViewById(R.id.login_tips01);
        subTitleTv = (TextView) findViewById(R.id.login_tips02);
        codeLoginLayout = (LinearLayout) findViewById(R.id.code_login_layout);
        phoneCodeEd = (EditText) findViewById(R.id.phone_code);
        codeTimeTv = (TextView) findViewById(R.id.code_time);
        phoneInputLayout = (LinearLayout) findViewById(R.id.phone_input_layout);
        inputPhoneTv = (AccountTxtView) findViewById(R.id.input_phone);
        codeInputLayout = (RelativeLayout) findViewById(R.id.code_input_layout);
        pwdSetLayout = (LinearLayout) findViewById(R.id.pwd_set_layout);
        newPwdEd = (EditText) findViewById(R.id.new_pwd_ed);
        clearNewPwdIv = (ImageView) findViewById(R.id.clear_iv_new_pwd);
        surePwdEd = (EditText) findViewById(R.id.sure_pwd_ed);
        clearSurePwdIv = (ImageView) findViewById(R.id.clear_iv_sure_pwd);
        pwdLoginLayout = (LinearLayout) findViewById(R.id.pwd_login_layout);
        userNameTv = (AccountTxtView) findViewById(R.id.user_name);
        clearUserNameIv = (ImageView) findViewById(R.id.clear_iv_username);
        pwdEd = (EditText) findViewById(R.id.pwd_ed);
        showPwdCb = (CheckBox) findViewById(R.id.show_pwd);
        findPwdTv = (TextView) findViewById(R.id.find_pwd);
        submitBtn = (TextView) findViewById(R.id.submit_btn);
        selectTypeTv = (TextView) findViewById(R.id.select_type);
        showNewPwdCb = (CheckBox) findViewById(R.id.show_pwd_cb);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        warningTv = (TextView) findViewById(R.id.waring_tv);
        agreeCb = (CheckBox) findViewById(R.id.check_box);

        submitBtn.setSelected(false);
        submitBtn.setEnabled(false);
        submitBtn.setOnClickListener(this);
        selectTypeTv.setOnClickListener(this);
        findPwdTv.setOnClickListener(this);
        codeTimeTv.setOnClickListener(this);
        clearNewPwdIv.setOnClickListener(this);
        clearSurePwdIv.setOnClickListener(this);
        clearUserNameIv.setOnClickListener(this);
        showNewPwdCb.setOnCheckedChangeListener(newPwdCheckedListener);

        // Logs in automatically once the verification code field holds 6 characters.
        phoneCodeEd.addTextChangedListener(new TextWatcher() {

            public CharSequence s1;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s1 = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s1 is only assigned in beforeTextChanged, which runs before afterTextChanged for
                // each edit, so it is never null here. A length of exactly 6 starts login(); other
                // lengths do nothing.
                if (s1.length() == 6) {
                    login();
                }
            }
        });

        // Enables submit only when the phone field is exactly 13 characters long, and only while
        // in step 1.
        inputPhoneTv.addTextChangedListener(new TextWatcher() {

            public CharSequence s1;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s1 = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In steps 2 and 3, phone field edits leave the submit button's state unchanged.
                if (getStepIndex(LoginActivity.this) == 1) {
                    // For example, 13 characters enable and select submit; 12 or 14 characters
                    // disable it.
                    if (s1.length() == 13) {
                        getSubmitButton(LoginActivity.this).setSelected(true);
                        getSubmitButton(LoginActivity.this).setEnabled(true);
                    } else {
                        getSubmitButton(LoginActivity.this).setSelected(false);
                        getSubmitButton(LoginActivity.this).setEnabled(false);
                    }
                }
            }
        });

        // Records the text before each edit and nothing else; editing the username does not change
        // the submit state.
        userNameTv.addTextChangedListener(new TextWatcher() {

            public CharSequence s1;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                s1 = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Controls only the login password field; the new and confirm fields use showNewPwdCb
        // instead.
        showPwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                getPwdEdit(LoginActivity.this).setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());

            }
        });

        // A non-empty "msg" extra passed by whoever started this screen is shown once as a toast.
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(loginActivity, msg);
        }

        // The span offsets below fit this exact 19-character string, so any change to the text
        // means the offsets must be recalculated.
        SpannableStringBuilder sp = new SpannableStringBuilder(
                "已阅读并同意星河学堂用户协议和隐私协议");
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_9BA0AA));
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.color_9BA0AA));

        // Characters 0 to 9 are grey, 10 to 13 open the user agreement (flag 0), 14 is grey, and
        // 15 to 18 open the privacy policy (flag 1).
        sp.setSpan(fcs, 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AgreementClickSpan(0), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(fcs2, 14, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AgreementClickSpan(1), 15, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed so the ClickableSpan instances receive taps on the
        // TextView.
        warningTv.setMovementMethod(LinkMovementMethod.getInstance());
        //设置内容
        warningTv.setText(sp);

        // The listener is attached before the saved state is restored, so a restore that changes
        // the box also writes the same value back to preferences.
        agreeCb.setOnCheckedChangeListener(agreeCheckedListener);
        agreeCb.setChecked(PrefUtil.getBoolean(context, PrefUtil.KEY_REMEMBER_PASSWORD, false));
    }

    /**
     * Called through b.i.b.m.a with a k request. It builds a prompt with a_2.a, setting a title, a
     * storage message and two buttons: the first calls request.a(), the second calls
     * request.cancel().
     */
    public b.i.b.m rationaleListener = new b.i.b.m() {
        @Override
        public void a(int requestCode, k request) {
            //给用户解释一下为什么需要权限
            a_2.a(LoginActivity.this).setTitle("温馨提醒")
                    .a("为保证正常浏览，需要保存内容到手机存储空间中，开启设备存储权限，才能登陆、正常使用哦！")
                    .b("好，开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.a();
                        }
                    })
                    .c("残忍拒绝", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.cancel();
                        }
                    }).show();
        }
    };

    /**
     * Receives results forwarded from onRequestPermissionsResult, with a for the first outcome and
     * b for the second.
     */
    public f_2 permissionListener = new f_2() {
        @Override
        public void a(int requestCode, List<String> maylist) {
            // Only request code 100, the code resetPassword uses, produces the success toast; any
            // other code is ignored.
            if (requestCode == 100) {
                //请求权限成功
                ToastUtil.show(LoginActivity.this, "权限开启成功");
            }
        }

        // If b.i.b.a_2.a returns true for the listed permissions, a prompt with code 100 is built
        // and shown; its cancel button does nothing.
        @Override
        public void b(int requestCode, List<String> perList) {
            //判断请求失败的权限是否被用户勾选了不再提示并且拒绝
            if (b.i.b.a_2.a(LoginActivity.this, perList)) {
                b.i.b.a_2.a(LoginActivity.this, 100)
                        .c("温馨提醒")
                        .a("为保证正常浏览，需要保存内容到手机存储空间中，开启设备存储权限，才能登陆、正常使用哦！")
                        .b("好，去设置")
                        .a("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).a();
            }
        }
    };

    /**
     * If b.i.b.a_2.a reports the write-storage entry as false, it only builds a request, and the
     * user must submit again afterwards. Otherwise it checks the two fields, sends the encrypted
     * password with operationCode, and on code 0 saves the credentials and opens
     * ChoseIndustryActivity.
     */
    private void resetPassword() {
        String[] perm = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The request passes code 100, rationaleListener, and both the write and read storage
        // permission names.
        if (!b.i.b.a_2.a(this, perm)) {
            b.i.b.a_2.a(this)
                    .a(100)
                    .a(rationaleListener)
                    .a(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .a();
        } else {
            // Trimming means " abc" and "abc " both become "abc", so they count as matching.
            String pwd = newPwdEd.getText().toString().trim();
            String twoPwd = surePwdEd.getText().toString().trim();

            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show(loginActivity, "请输入新密码");
                return;
            }

            if (TextUtils.isEmpty(twoPwd)) {
                ToastUtil.show(loginActivity, "请输入确认密码");
                return;
            }

            // For example, "abc" and "abd" fail here and show a mismatch toast before any network
            // call.
            if (!pwd.equals(twoPwd)) {
                ToastUtil.show(loginActivity, "两次密码不一致");
                return;
            }

            LoadingDialog.getInstance().show(this, "登录中...");
            // The value stored as KEY_PASSWORD on success is this encrypted form, not the typed
            // text.
            final String en = new CryptoUtil().encrypt(pwd);
            ApiClient.setPassword(en, operationCode, new ApiCallbacks.ApiCallback() {
                @Override
                public void onSuccess(String content) {
                    LoadingDialog.getInstance().dismiss();
                    try {
                        JSONObject o = new JSONObject(content);
                        if (o.optInt("code", -1) == 0) {
                            // phoneNumber still holds the number from the code request, so it is
                            // saved as the username.
                            PrefUtil.saveString(getContext(LoginActivity.this), PrefUtil.KEY_USERNAME, getPhoneNumber(LoginActivity.this));
                            PrefUtil.putString(getContext(LoginActivity.this), PrefUtil.KEY_PASSWORD, en);
                            ToastUtil.show(getActivity(LoginActivity.this), "登录成功");
                            Intent intent = new Intent(getContext(LoginActivity.this), ChoseIndustryActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // If the response has no msg, a generic network-failure text is shown
                            // instead.
                            ToastUtil.show(getActivity(LoginActivity.this), o.optString("msg", "网络请求失败"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.show(getActivity(LoginActivity.this), "网络请求失败");
                }
            });
        }
    }

    /**
     * 应用密码可见/不可见
     *
     * @param isVisible
     */
    private void applyPwdVisibility(boolean isVisible) {
        // HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks
        // it; both fields always get the same one.
        newPwdEd.setTransformationMethod(isVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        surePwdEd.setTransformationMethod(isVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    /**
     * Collects the credentials for the current loginType, shows a loading dialog, and calls
     * ApiClient.login. On code 0 it stores the tokens and then either goes to the set-password
     * step or saves the credentials and opens HomeMainActivity.
     */
    private void login() {
        String[] perm = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        b.i.b.a_2.a(this, perm);

        String pwd = "";
        String code = "";
        // Code login sends the code field as typed, with pwd left "" and the phoneNumber saved
        // when the code was requested.
        if (loginType == 1) {
            code = phoneCodeEd.getText().toString();
        } else {
            // Password login strips spaces from the username, saves it in phoneNumber for later
            // storage, and stops with a toast if the username or password is empty.
            String userName = userNameTv.getText().toString().replaceAll(" ", "");
            phoneNumber = userName;
            pwd = pwdEd.getText().toString().trim();

            if (TextUtils.isEmpty(userName)) {
                ToastUtil.show(loginActivity, "请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show(loginActivity, "请登录密码");
                return;
            }

            // Only the encrypted form is sent; code stays "" in password mode.
            pwd = new CryptoUtil().encrypt(pwd);
        }

        LoadingDialog.getInstance().show(this, "登录中...");
        // Both modes share this call, and loginType tells ApiClient.login which of pwd or code
        // matters.
        ApiClient.login(loginType, phoneNumber, pwd, code, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.getInstance().dismiss();
                try {
                    JSONObject jo = new JSONObject(content);
                    if (jo.optInt("code", -1) == 0) {
                        JSONObject o = jo.optJSONObject("data");
                        // The tokens are saved before the branch below, so both the set-password
                        // and home paths have them.
                        PrefUtil.putString(getContext(LoginActivity.this), PrefUtil.KEY_ACCESS_TOKEN, o.optString("access_token"));
                        PrefUtil.putString(getContext(LoginActivity.this), PrefUtil.KEY_TOKEN_TYPE, o.optString("token_type"));

                        // optInt gives 0 when the key is missing, so only an explicit 1 sends the
                        // user to set a password.
                        if (o.optInt("modifyPassword") == 1) {
                            setSessionKey(LoginActivity.this, o.optString("operationCode"));
                            goToStep(LoginActivity.this, 2);
                        } else {
                            CryptoUtil cu = new CryptoUtil();
                            // The decrypted ext string is parsed as JSON, and its password field
                            // becomes the stored KEY_PASSWORD.
                            String decrypt = cu.decrypt(o.optString("ext"));
                            JSONObject ext2Json = new JSONObject(decrypt);
                            PrefUtil.saveString(getContext(LoginActivity.this), PrefUtil.KEY_USERNAME, getPhoneNumber(LoginActivity.this));
                            PrefUtil.putString(getContext(LoginActivity.this), PrefUtil.KEY_PASSWORD, ext2Json.optString("password"));
                            ToastUtil.show(getActivity(LoginActivity.this), "登录成功");
                            Intent intent = new Intent(getContext(LoginActivity.this), HomeMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        ToastUtil.show(getActivity(LoginActivity.this), jo.optString("msg", "网络请求失败"));
                    }
                } catch (JSONException e) {
                    // A JSON error here, including from parsing the decrypted ext, is only
                    // printed; the dialog has already been dismissed and the screen stays as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(getActivity(LoginActivity.this), e.getMessage());
            }
        });
    }

    /**
     * Nulling the field after cancel makes a second call do nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Opens WebviewActivity with a title and URL based on ApiConfig.BASE_URL; flag 1 picks the
     * privacy page, and any other value picks the user agreement.
     */
    public class AgreementClickSpan extends ClickableSpan {

        public int flag = 0;

        public AgreementClickSpan(int flag) {
            this.flag = flag;
        }

        @Override
        public void onClick(View widget) {
            String url = ApiConfig.BASE_URL + "/hn-english-api/api/public/userAgreement";
            String title = "用户协议";
            if (flag == 1) {
                url = ApiConfig.BASE_URL + "/hn-english-api/api/public/privacyPolicy";
                title = "隐私政策";
            }
            Intent i = new Intent(getContext(LoginActivity.this), WebviewActivity.class);
            i.putExtra("title", title);
            i.putExtra("url", url);
            startActivity(i);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the default link style with its own color and no underline.
            ds.setColor(getResources().getColor(R.color.color_46A0FA));
            ds.setUnderlineText(false);
        }
    }

    /**
     * These static helpers let the anonymous listeners and inner classes read and change the
     * activity's fields and private methods through an explicit instance.
     */
    public static void loginAfterInput(LoginActivity activity) {
        activity.login();
    }

    public static int getStepIndex(LoginActivity activity) {
        return activity.step;
    }

    public static TextView getSubmitButton(LoginActivity activity) {
        return activity.submitBtn;
    }

    public static EditText getPwdEdit(LoginActivity activity) {
        return activity.pwdEd;
    }

    public static Context getContext(LoginActivity activity) {
        return activity.context;
    }

    public static LoginActivity getActivity(LoginActivity activity) {
        return activity.loginActivity;
    }

    public static String getPhoneNumber(LoginActivity activity) {
        return activity.phoneNumber;
    }

    public static TextView getCodeTimeView(LoginActivity activity) {
        return activity.codeTimeTv;
    }

    public static void goToStep(LoginActivity activity, int step) {
        activity.switchStep(step);
    }

    public static void setPwdVisible(LoginActivity activity, boolean isVisible) {
        activity.applyPwdVisibility(isVisible);
    }

    /**
     * Stores the server's operationCode for resetPassword to send, and returns the key unchanged.
     */
    public static String setSessionKey(LoginActivity activity, String key) {
        activity.operationCode = key;
        return key;
    }

}
