/*
 * The login screen. loginType holds the mode: 1 for verification-code login, 2 for password login.
 * loginStep holds the page state: 1 for phone and code entry, 2 for setting a password when the
 * server says the account has none, 3 for password entry. onClick dispatches on the pressed view
 * and on loginStep. requestLogin sends the phone, the code or encrypted password, and an encrypted
 * digest of the signing certificate, stores the returned token, then routes to registration,
 * password setup or the home screen. onCreate runs autoLogin when saved credentials exist, and
 * WEIXIN authorization continues in LoginCheckCallback.
 */
package com.ralviLia.ui.login;

import config.CourseConfig;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.ui.HomeMainActivity;
import com.ralviLia.ui.WebViewActivity;
import com.ralviLia.ui.mine.activity.ChoseIndustryActivity;
import com.ralviLia.databinding.ActivityLogin2Binding;
import com.ralviLia.widget.smsButton.SmsButtonView;
import com.ralviLia.widget.PhoneCode;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util.CryptoUtils;
import app.util.LoadingDialogHelper;
import app.util.PrefUtils;
import app.util.ToastUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionRationaleCallback;
import permission.PermissionUtils;

/**
 * 登录页
 */
public class LoginActivity2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for RegisterMsgActivity. Its RESULT_OK makes onActivityResult read the
     * operation code that registration left in preferences.
     */
    public static final int REQUEST_CODE_REGISTER = 111;
    /**
     * Request code for the phone-binding result. onActivityResult reads its mobile and password
     * extras and logs in with them.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 112;
    /**
     * onCreate sets both context and activity to this, and the callbacks use these fields.
     */
    public Context context;
    public LoginActivity2 activity;
    public ActivityLogin2Binding binding;
    //提示标题
    public TextView tipTitle;
    //验证码登陆layout
    public ConstraintLayout codeLoginLayout;
    //验证码
    public EditText phoneCodeEd;
    //验证码倒计时
    public SmsButtonView codeTimeTv;
    //第一步 输入手机号
    public EditText phoneInput;
    //设置密码layout
    public ConstraintLayout pwdSetLayout;
    //新密码
    public EditText newPwdEd;
    //确认新密码
    public EditText surePwdEd;
    //密码登陆layout
    public ConstraintLayout pwdLoginLayout;
    //输入用户名
    public EditText userName;
    //输入用户密码
    public EditText pwdEd;
    //用户密码可见开关
    public ImageView showPwd;
    //找回密码
    public TextView findPwd;
    //底部 登录按钮
    public TextView submitBtn;
    //底部 验证码或密码登录
    public TextView selectType;
    //底部警示文案
    public TextView warningTv;
    //底部 checkobx
    public ImageView checkBox;

    /**
     * Sent with every login request. login() also uses it to choose between reading the code field
     * and reading the phone and password fields.
     */
    public int loginType = 1;//1、验证码登录 2、密码登录
    /**
     * onClick reads this to decide whether the submit button logs in (1 and 3) or submits a new
     * password (2).
     */
    public int loginStep = 1;//1、输入手机号码  2、输入新密码  3、密码登录
    public String phoneNumber = "";//当前输入的用户手机号码
    /**
     * A server token that authorizes setting a password. It is filled from a login response or
     * from preferences after registration, and sent with the reset request.
     */
    public String operationCode = "";
    /**
     * The resend countdown started after a code is sent. onDestroy cancels it and sets it to null.
     */
    public CodeCountDownTimer countDownTimer;

    //输入验证码listener
    public PhoneCode.OnInputListener phoneCodeListener = new PhoneCode.OnInputListener() {
        // A complete code submits login right away, in code mode, with the phone number stored
        // when the code was requested.
        @Override
        public void onSucess(String res) {
            //验证码输入成功 进入登录
            login();
        }

        @Override
        public void onInput() {

        }
    };
    /**
     * Counts storage-permission requests made in submitNewPassword. Once it is above zero, the
     * next attempt opens app settings instead of asking again.
     */
    public int permissionDeniedCount = 0;
    //微信授权结果：用 openId 和 accessToken 登录，未绑定手机时先去绑定
    public UMAuthListener wxAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // A missing map or value ends the flow without a message. The platform's uid is used
            // as the openId.
            String openId = map == null ? "" : map.get("uid");
            String accessToken = map == null ? "" : map.get("accessToken");
            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
                return;
            }
            LoadingDialogHelper.getInstance().show(activity, "登录中...");
            BusinessAPI.okHttpLoginWx(new LoginCheckCallback(activity, openId, accessToken), accessToken, openId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A null Throwable falls back to a generic failure message.
            ToastUtils.show(activity, t == null ? "微信授权失败" : t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogin2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        activity = this;
        context = this;
        initView();
        // Must run after initView, which binds the views and restores the agreement checkbox state
        // that autoLogin reads.
        autoLogin();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancels the countdown so its ticks stop updating views of a destroyed screen.
        cancelCountDown();
    }

    // 已保存账号密码时直接切换到密码登录并自动登录
    public final void autoLogin() {
        // Both stored values must be present. If either is empty, the screen stays on the default
        // code-login layout.
        String phone = PrefUtils.getDecryptedString(context,PrefUtils.KEY_USER_PHONE,"");
        String pwd = PrefUtils.getDecryptedString(context,PrefUtils.KEY_PASS_WORD,"");
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)){
            return;
        }
        // Switches to password mode with the same view changes as the selectType toggle in
        // onClick.
        loginType = 2;
        loginStep = 3;
        codeLoginLayout.setVisibility(View.GONE);
        pwdLoginLayout.setVisibility(View.VISIBLE);
        findPwd.setVisibility(View.VISIBLE);
        tipTitle.setText("密码登录");
        submitBtn.setSelected(true);
        submitBtn.setEnabled(true);
        submitBtn.setText("登录");
        selectType.setText("验证码登录");
        // The cursor goes to the end only for an 11-digit number. Other lengths leave it at
        // position 0.
        int index = 0;
        if (phone.length() == 11){
            index = 11;
        }
        userName.setText(phone);
        userName.setSelection(index);
        pwdEd.setText(pwd);

        // The checkbox state restored in initView gates the automatic login. If it is unchecked,
        // the user stays on the filled-in password form with a prompt.
        if (!checkBox.isSelected()) {
            ToastUtils.show(activity, "请先阅读并同意用户协议及隐私协议");
            return;
        }
        login();
    }

    public final void initView() {
        // Several role fields share one bound view. phoneInput and userName are the same field,
        // and pwdSetLayout and pwdLoginLayout are the same layout. Changing mode or step therefore
        // mainly toggles the code layout and the password layout.
        tipTitle = binding.textView6;
        codeLoginLayout = binding.clVerify;
        phoneCodeEd = binding.etVerify;
        codeTimeTv = binding.sbvVerify;
        phoneInput = binding.etPhone;
        pwdSetLayout = binding.clPassword;
        newPwdEd = binding.etPassword;
        surePwdEd = binding.etPassword;
        pwdLoginLayout = binding.clPassword;
        userName = binding.etPhone;
        pwdEd = binding.etPassword;
        showPwd = binding.imgChangePwd;
        findPwd = binding.tvDesc;
        submitBtn = binding.btnLogin;
        selectType = binding.tvChange;
        warningTv = binding.tvProtocol;
        checkBox = binding.imgCheck;

        tipTitle.setText("手机快速登录");
        phoneInput.setHint("请输入手机号");
        phoneCodeEd.setHint("请输入验证码");
        codeTimeTv.setText("获取验证码");
        pwdEd.setHint("请输入登录密码");
        pwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        findPwd.setText("忘记密码");
        findPwd.setVisibility(View.INVISIBLE);
        pwdLoginLayout.setVisibility(View.GONE);
        submitBtn.setText("登录");
        selectType.setText("密码登录");
        submitBtn.setSelected(false);
        // The submit button starts disabled in code mode. The two text watchers below receive the
        // binding and this activity to react to typing.
        submitBtn.setEnabled(false);
        submitBtn.setOnClickListener(this);
        selectType.setOnClickListener(this);
        findPwd.setOnClickListener(this);
        codeTimeTv.setOnClickListener(this);
        showPwd.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        binding.imgWechat.setOnClickListener(this);

        phoneInput.addTextChangedListener(new LoginPhoneWatcher(binding, this));
        pwdEd.addTextChangedListener(new LoginPasswordWatcher(binding, this));

        // An optional msg extra from the screen that opened this one is shown once as a toast.
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder("已阅读并同意星辰英语用户协议和隐私协议");
        ForegroundColorSpan red = new ForegroundColorSpan(getResources().getColor(R.color.color_9BA0AA));
        ForegroundColorSpan red02 = new ForegroundColorSpan(getResources().getColor(R.color.color_9BA0AA));
        // Offsets index into the 19-character sentence: 0 to 10 is the gray lead-in, 10 to 14 the
        // user-agreement link (type 0), 14 to 15 the gray conjunction, and 15 to 19 the
        // privacy-policy link (type 1). Changing the sentence means moving these offsets to match.
        ssb.setSpan(red,0, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AgreementSpan(0), 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(red02, 14, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AgreementSpan(1),15, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans in this text receive taps.
        warningTv.setMovementMethod(LinkMovementMethod.getInstance());
        warningTv.setText(ssb);

        // The agreement choice persists across launches under KEY_HAS_READ_WARING, and onClick
        // writes it on each toggle.
        checkBox.setSelected(PrefUtils.getBoolPref(context,PrefUtils.KEY_HAS_READ_WARING,false));
    }

    /**
     * 密码 可看开关
     *
     * @param visible
     */
    public final void togglePwdVisibility(boolean visible) {
        //登录可见
        newPwdEd.setTransformationMethod(visible ?
                HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        surePwdEd.setTransformationMethod(visible ?
                HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    /**
     * 用户第一步输入，用验证码
     */
    public final void requestVerifyCode() {
        LoadingDialogHelper.getInstance().show(this, "获取验证码中...");
        // Spaces are stripped so a number entered with separators is sent as digits. The result is
        // kept for the later code login.
        phoneNumber = phoneInput.getText().toString().replaceAll(" ", "");
        BusinessAPI.okHttpGetVerCode2(phoneNumber, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, e.getMessage());
            }

            @Override
            public void onResponse(String respons) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject json = new JSONObject(respons);
                    if (json.optInt("code", -1) == 0) {
                        // Step 0 only shows a toast and starts the resend countdown. The code
                        // field is already on screen in code mode.
                        switchStep(0);
                    } else {
                        String msg = json.optString("msg");
                        ToastUtils.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 步骤切换
     *
     * @param step
     */
    public final void switchStep(int step) {
        //0，验证码输入步骤，再登录 1、验证码登录时第一步手机输入 2、密码时设置步骤
        if (step == 0) {//验证码时，输入验证码
            //显示验证码输入
            ToastUtils.show(activity, "验证码已发送至" + phoneNumber);
            // 60 seconds in one-second ticks. onTick keeps the button unclickable until onFinish
            // enables it again.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
            countDownTimer.start();
        } else if (step == 1) {
            //显示手机验证
            phoneInput.setText("");
            tipTitle.setText("手机快速登录");
            submitBtn.setEnabled(false);
            submitBtn.setSelected(false);
            phoneCodeEd.setText("");
            loginStep = 1;
        } else if (step == 2) {
            //显示密码设置
            codeLoginLayout.setVisibility(View.GONE);
            pwdSetLayout.setVisibility(View.VISIBLE);
            tipTitle.setText("设置登录密码");
            newPwdEd.setText("");
            selectType.setVisibility(View.GONE);
            findPwd.setVisibility(View.GONE);
            submitBtn.setSelected(true);
            submitBtn.setText("确定");
            submitBtn.setEnabled(true);
            loginStep = 2;
        }
    }

    //登录
    public final void login() {
        String code = "";
        String password = "";
        // Code mode sends only the typed code, with the phone number stored by requestVerifyCode.
        // Password mode reads the phone again, requires both fields, and sends the password
        // encrypted by CryptoUtils.
        if (loginType == 1) {
            code = phoneCodeEd.getText().toString();
        } else {
            phoneNumber = userName.getText().toString().replaceAll(" ", "");
            String pwd = pwdEd.getText().toString().trim();

            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.show(activity, "请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(activity, "请登录密码");
                return;
            }
            CryptoUtils cryptoUtils = new CryptoUtils();
            password = cryptoUtils.encrypt(pwd);
        }
        LoadingDialogHelper.getInstance().show(this, "登录中...");
        requestLogin(password, code);
    }

    /**
     * 微信登录等已有账号密码时直接登录
     */
    public static void startLogin(LoginActivity2 activity, int loginType, String mobile, String password, String verCode) {
        // A static entry for credentials that are already prepared, such as after phone binding.
        // It skips the field checks in login(), and the caller must show the loading dialog, which
        // the response handler dismisses.
        activity.loginType = loginType;
        activity.phoneNumber = mobile;
        activity.requestLogin(password, verCode);
    }

    public final void requestLogin(String password, String code) {
        // The encrypted signature digest from getEncryptedSignature goes with the login request.
        // It is empty if the package info cannot be read.
        BusinessAPI.okHttpLogin2(loginType, phoneNumber, password, code, getEncryptedSignature(), new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, e.getMessage());
            }

            @Override
            public void onResponse(String respons) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject json = new JSONObject(respons);
                    if (json.optInt("code", -1) == 0) {
                        JSONObject data = json.optJSONObject("data");
                        // The token is stored before the branches below, so registration, password
                        // setup and home all run after it is saved.
                        PrefUtils.putStringPref(context, PrefUtils.KEY_ACCESS_TOKEN, data.optString("access_token"));
                        PrefUtils.putStringPref(context, PrefUtils.KEY_TOKEN_TYPE, data.optString("token_type"));
                        // New users go to registration first. They return through onActivityResult
                        // with REQUEST_CODE_REGISTER, which decides between password setup and
                        // home.
                        if (data.optBoolean("newUser")) {//新用户先填写注册信息
                            RegisterMsgActivity.start(activity, respons, REQUEST_CODE_REGISTER);
                        } else if (data.optInt("modifyPassword") == 1) {//进入设置密码界面，此时无登录密码
                            operationCode = data.optString("operationCode");
                            switchStep(2);
                        } else {
                            // ext decrypts to a JSON object. Its password field, not the typed
                            // text, is what gets saved for the next automatic login.
                            String resPwd = data.optString("ext");//解码 另外传一份密码
                            CryptoUtils cryptoUtils = new CryptoUtils();
                            String ext = cryptoUtils.decrypt(resPwd);
                            JSONObject jsonExt = new JSONObject(ext);
                            //保存用户信息
                            PrefUtils.putEncryptedString(context, PrefUtils.KEY_USER_PHONE, phoneNumber);
                            PrefUtils.putStringPref(context, PrefUtils.KEY_PASS_WORD, jsonExt.optString("password"));

                            ToastUtils.show(activity, "登录成功");
                            Intent intent = new Intent(context, HomeMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (json.optInt("code", -1) == 405) {
                        String content = json.optString("msg");
                        showTipDialog(content);
                    } else {
                        String msg = json.optString("msg", "网络请求失败");
                        ToastUtils.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新密码
     */
    public final void submitNewPassword() {
        // 检查是否有授权
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 已拒绝过授权则跳转到应用设置界面
            if (openAppSettings()) {
                // openAppSettings returns true after any earlier request from this screen, sending
                // the user to the system settings page instead of prompting again.
                return;
            }
            //当用户多拒绝一次授权则+1
            permissionDeniedCount++;
            // 没有授权则申请授权并说明授权理由
            PermissionUtils.request(this)
                    .requestCode(100)
                    .rationale(rationaleListener)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .start();
            return;
        }
        // Reached only when storage permission is held. After a fresh grant the user must tap
        // submit again, because permissionCallback only shows a toast.
        String newPwdInput = newPwdEd.getText().toString().trim();
        String sureNewPwd = surePwdEd.getText().toString().trim();

        if (TextUtils.isEmpty(newPwdInput)) {
            ToastUtils.show(activity, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(sureNewPwd)) {
            ToastUtils.show(activity, "请输入确认密码");
            return;
        }
        if (!newPwdInput.equals(sureNewPwd)) {
            ToastUtils.show(activity, "两次密码不一致");
            return;
        }
        LoadingDialogHelper.getInstance().show(this, "登录中...");
        CryptoUtils cryptoUtils = new CryptoUtils();
        // The same encrypted value is sent to the server and, on success, saved as the stored
        // password.
        String passwordTest = cryptoUtils.encrypt(newPwdInput);
        BusinessAPI.okHttpResetPassword(passwordTest, operationCode, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String respons) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject json = new JSONObject(respons);
                    if (json.optInt("code", -1) == 0) {
                        PrefUtils.putEncryptedString(context, PrefUtils.KEY_USER_PHONE, phoneNumber);
                        PrefUtils.putStringPref(context, PrefUtils.KEY_PASS_WORD, passwordTest);
                        ToastUtils.show(activity, "登录成功");
                        // After a password is set, the user goes to industry selection rather than
                        // the home screen.
                        Intent intent = new Intent(context, ChoseIndustryActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        String msg = json.optString("msg", "网络请求失败");
                        ToastUtils.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == submitBtn) {
            // Steps 1 and 3 both require the agreement checkbox and then log in. Step 2 submits
            // the new password without that check.
            if (loginStep == 1) {//验证码登录
                if (!checkBox.isSelected()) {
                    ToastUtils.show(activity, "请先阅读并同意用户协议及隐私协议");
                    return;
                }
                login();
            } else if (loginStep == 2) {
                //更新密码
                submitNewPassword();
            } else if (loginStep == 3) {
                //检查同意协议勾选
                if (!checkBox.isSelected()) {
                    ToastUtils.show(activity, "请先阅读并同意用户协议及隐私协议");
                    return;
                }
                //执行登录
                login();
            }
        } else if (v == selectType) {
            // Toggles between the two modes. Password mode enables submit at once, while code mode
            // disables it again until input arrives.
            if (loginType == 1) {//切换密码登录
                loginType = 2;
                loginStep = 3;
                codeLoginLayout.setVisibility(View.GONE);
                pwdLoginLayout.setVisibility(View.VISIBLE);
                findPwd.setVisibility(View.VISIBLE);
                tipTitle.setText("密码登录");
                submitBtn.setSelected(true);
                submitBtn.setEnabled(true);
                submitBtn.setText("登录");
                selectType.setText("验证码登录");
            } else {//切换验证码登录
                loginType = 1;
                loginStep = 1;
                codeLoginLayout.setVisibility(View.VISIBLE);
                pwdLoginLayout.setVisibility(View.GONE);
                findPwd.setVisibility(View.INVISIBLE);
                tipTitle.setText("手机快速登录");
                submitBtn.setSelected(false);
                submitBtn.setEnabled(false);
                submitBtn.setText("登录");
                selectType.setText("密码登录");
            }
        } else if (v == findPwd) {
            Intent intent = new Intent(this, FindPwdActivity.class);
            startActivity(intent);
        } else if (v == codeTimeTv) {//获取验证码
            requestVerifyCode();
        } else if (v == showPwd) {
            // The button's selected state doubles as the visibility flag passed to
            // togglePwdVisibility.
            showPwd.setSelected(!showPwd.isSelected());
            togglePwdVisibility(showPwd.isSelected());
        } else if (v == checkBox) {
            checkBox.setSelected(!checkBox.isSelected());
            // Saved immediately, so autoLogin on the next launch sees the same state.
            PrefUtils.putBoolPref(context,PrefUtils.KEY_HAS_READ_WARING,checkBox.isSelected());
        } else if (v == binding.imgWechat) {
            if (!checkBox.isSelected()) {
                ToastUtils.show(activity, "请先阅读并同意用户协议及隐私协议");
                return;
            }
            // The agreement also gates WEIXIN login. The authorization result arrives in
            // wxAuthListener.
            UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, wxAuthListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Any other result code is ignored, whatever the
        // request.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_BIND_PHONE && data != null) {
            //绑定手机后用该账号登录
            LoadingDialogHelper.getInstance().show(this, "登录中...");
            // Logs in as type 2 with the bound account's mobile and password and no code.
            startLogin(this, 2, data.getStringExtra("mobile"), data.getStringExtra("password"), "");
        } else if (requestCode == REQUEST_CODE_REGISTER) {
            //注册信息已保存：还没有登录密码时先设置密码
            operationCode = PrefUtils.getStringPref(context, PrefUtils.KEY_OPERATION_CODE, "");
            // The operation code is cleared right after it is read, so it is used once. A
            // non-empty value means the account still needs a password before it enters the app.
            PrefUtils.putStringPref(context, PrefUtils.KEY_OPERATION_CODE, "");
            if (!TextUtils.isEmpty(operationCode)) {
                switchStep(2);
            } else {
                startActivity(new Intent(context, HomeMainActivity.class));
                finish();
            }
        }
    }

    public void showTipDialog(String res) {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_tips, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView submitBtn = (TextView) view.findViewById(R.id.sure);
        // Html.fromHtml turns anchor tags into URLSpans. Below, they are replaced with LinkSpan
        // over the same ranges.
        title.setText(Html.fromHtml(res));
        title.setMovementMethod(LinkMovementMethod.getInstance());

        // replace click event
        CharSequence text = title.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) title.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans also removes any other styling from fromHtml, such as bold text. Only the
            // links are put back.
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                LinkSpan myURLSpan = new LinkSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            title.setText(style);
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(view);
        // Window attributes are changed after show, once the dialog's window exists. The width is
        // 95% of the screen, so a 1080-pixel screen gives 1026.
        dialog.show();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获得屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //设置窗体宽度,高度自适应
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (dm.widthPixels * 0.95);
        //将属性设置给窗体
        dialogWindow.setAttributes(params);
        // The dialog cannot be cancelled by back or an outside tap, so only its confirm button
        // closes it.
        dialog.setCancelable(false);
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总毫秒数
         * @param countDownInterval 每隔多少毫秒回调一次onTick方法
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the code button clickable again so a new code can be requested.
            codeTimeTv.setText("重新获取");
            codeTimeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The last tick can come with under a second left. Clamping to 1000 shows 1 second
            // instead of 0; for example, 400 ms remaining still reads as 1.
            if (millisUntilFinished < 1000) {
                millisUntilFinished = 1000;
            }
            codeTimeTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
            codeTimeTv.setClickable(false);
        }
    }

    public PermissionRationaleCallback rationaleListener = new PermissionRationaleCallback() {
        @Override
        public void onRationale(int requestCode, final PermissionDialog dialog) {
            // Called by PermissionUtils when a rationale should be shown. resume continues the
            // permission request and cancel abandons it.
            new AlertDialog.Builder(LoginActivity2.this)
                    .setTitle("温馨提醒")
                    .setMessage("为保证正常浏览，需要保存内容到手机存储空间中，开启设备存储权限，才能登陆、正常使用哦！")
                    .setPositiveButton("好，开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            //授权
                            dialog.resume();
                        }
                    })
                    .setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    };

    // 已尝试过授权时跳转到应用设置界面
    public final boolean openAppSettings() {
        // Any earlier request in this activity's lifetime sends the user to the app-details
        // settings page. That screen is started with request code 100, the same as the permission
        // request.
        if (permissionDeniedCount > 0) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 100);
            return true;
        }
        return false;
    }

    /**
     * 监听权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the grant results to PermissionUtils, which reports them to permissionCallback.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }

    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, List<String> perms) {
            if (requestCode == 100) {
                ToastUtils.show(LoginActivity2.this, "权限开启成功");
            }
        }

        @Override
        public void onDenied(int requestCode, List<String> perms) {
            //当用户不在授权时，且点击了拒绝选项，提示跳转到设置权限授权界面.
            if (PermissionUtils.hasAlwaysDeniedPermission(LoginActivity2.this, perms)) {
                // Only permissions the user has permanently denied get this dialog, which leads to
                // the settings page.
                PermissionUtils.settingDialog(LoginActivity2.this, 100)
                        .setTitle("温馨提醒")
                        .setMessage("为保证正常浏览，需要保存内容到手机存储空间中，开启设备存储权限，才能登陆、正常使用哦！")
                        .setPositiveButton("好，去设置")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        }
    };


    public static String md5Hex(byte[] sig) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest mdg = MessageDigest.getInstance("MD5");
            mdg.reset();
            mdg.update(sig);
            byte[] mdgbyte = mdg.digest();
            for (int i = 0; i < mdgbyte.length; i++) {
                // Single-digit hex values get a leading zero, so a 16-byte MD5 always becomes 32
                // hex characters. If MD5 is unavailable, the result is an empty string.
                if (Integer.toHexString(0xFF & mdgbyte[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & mdgbyte[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & mdgbyte[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 应用签名的MD5，加密后随登录请求发送
    public final String getEncryptedSignature(){
        String ext = "";
        Signature[] mSignatures;
        try {
            // Only the first signature in the package info is hashed.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            mSignatures = packageInfo.signatures;
            ext = md5Hex(mSignatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty digest is returned as is, without encryption.
        if (TextUtils.isEmpty(ext)){
            return ext;
        }
        CryptoUtils cryptoUtils = new CryptoUtils();
        return  cryptoUtils.encrypt(ext);
    }

    public class LinkSpan extends ClickableSpan {
        public String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // Opens the link from the 405 dialog through ACTION_VIEW, so the system picks the app
            // that handles it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }


    }

    public class AgreementSpan extends ClickableSpan {
        public int agreementType;

        public AgreementSpan(int agreementType){
            this.agreementType = agreementType;
        }

        @Override
        public void onClick(View widget) {
            String rule = "";
            String title = "";
            // Type 1 opens the privacy policy and any other value the user agreement. Both open in
            // WebViewActivity from the configured base URL.
            if (agreementType == 1){
                rule = CourseConfig.getBaseUrl() + "/app-api/api/public/privacyPolicy";
                title = "隐私政策";
            }else {
                rule = CourseConfig.getBaseUrl() + "/app-api/api/public/userAgreement";
                title = "用户协议";
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("url",rule);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link text in the link color and turns off the default underline of
            // ClickableSpan.
            ds.setColor(getResources().getColor(R.color.color_46A0FA));
            ds.setUnderlineText(false);//取消下划线
        }
    }

}
