/*
 * Walks the signed-in user through deleting their account in two screens: a warning preview, then
 * SMS code entry. The submit button moves from step 0 to step 1. The code text view requests a
 * code and, on success, starts a 60-second countdown that keeps it unclickable. Submitting at step
 * 1 verifies the code, and a successful check chains into the deletion request. A successful
 * deletion clears stored credentials, broadcasts a logout, opens the login screen and finishes.
 * The step field, the session's user info and the resend timer are shared across these callbacks,
 * and the timer is cancelled in onDestroy.
 */
package com.ralviLia.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.model.UserInfo;
import com.ralviLia.ui.login.LoginActivity2;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import app.player.UserSession;

import app.util.TitleBarHelper;
import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;
import app.util.PrefUtils;
import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销账号
 **/
public class DestroyUserActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both context and activity hold this instance so the anonymous network callbacks can reach it
     * for toasts and preferences.
     */
    public Context context;
    public DestroyUserActivity activity;

    public TextView titleView;

    /**
     * 0 shows the warning preview and 1 shows code entry; onClick and setStep only react to these
     * two values.
     */
    public int step = 0;
    public LinearLayout previewLayout;
    public TextView destroyTipsTv;
    public TextView destroyTipsTv2;

    public RelativeLayout codeLayout;
    public EditText codeInput;
    public TextView codeTimeTv;
    public TextView submitButtonTv;

    public UserInfo userInfo;

    /**
     * Null when no countdown has been started or after cancelTimer has run.
     */
    public ResendCodeTimer resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_user);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = this;
        context = this;
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancelling stops further onTick calls from writing to codeTimeTv after the screen is
        // gone.
        cancelTimer();// 释放资源
    }

    /**
     * Clearing the field after cancel means a second call does nothing.
     */
    public final void cancelTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    // 请求验证码
    public final void requestVerCode() {
        // The dialog is dismissed in both the error and response callbacks, so it never outlives
        // the request.
        LoadingDialogHelper.getInstance().show(this, "获取验证码中...");
        BusinessAPI.okHttpGetVerCode2(userInfo.getPhone(), new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing code defaults to -1 and is treated as a failure, which shows the
                    // server's msg.
                    int code = object.optInt("code", -1);
                    if (code == 0) {
                        // The countdown starts only on code 0, so after a failed request the code
                        // view stays clickable for a retry.
                        startCountDown();
                    } else {
                        ToastUtils.show(activity, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the dialog is already dismissed and no
                    // toast appears.
                    e.printStackTrace();
                }
            }
        });
    }

    // 校验验证码
    public final void checkVerCode(String verCode) {
        LoadingDialogHelper.getInstance().show(this, "注销账号中...");
        // Uses the phone captured from the session in initViews together with the typed code.
        BusinessAPI.okHttpCheckVerCode2(userInfo.getPhone(), verCode, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code", -1);
                    if (code == 0) {
                        // Deletion is a separate request made only after verification succeeds,
                        // and each request shows its own loading dialog.
                        removeAccount();
                    } else {
                        ToastUtils.show(activity, object.optString("msg", "网络请求失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void initViews() {
        TitleBarHelper.initTitleBar(this, "", true);

        titleView = findViewById(R.id.title_view);
        previewLayout = findViewById(R.id.preview_layout);
        destroyTipsTv = findViewById(R.id.destroy_tips_tv);
        destroyTipsTv2 = findViewById(R.id.destroy_tips_tv01);

        codeLayout = findViewById(R.id.code_layout);
        codeInput = findViewById(R.id.phone_code);

        codeTimeTv = findViewById(R.id.code_time);
        submitButtonTv = findViewById(R.id.button_tv);
        titleView.setText("注销账号");

        // userInfo must be set before any request runs, because the code requests read its phone.
        userInfo = UserSession.getInstance().getUserInfo();
        destroyTipsTv.setText("将" + userInfo.getUsername() + "注册的账号注销后以下信息将被清空且无法找回。");
        destroyTipsTv2.setText(Html.fromHtml("<span style=\"color:#46A0FA;\">注：</span><span style=\"color:#9BA0AA;\">使用被注销的手机号再次注册也无法查看到已被注销的账号数据。</span>"));

        codeTimeTv.setOnClickListener(this);
        submitButtonTv.setOnClickListener(this);
        // Starts on the preview page; the code layout stays hidden until the submit button is
        // pressed.
        setStep(0);
    }

    /**
     * Any other value is stored in step but leaves both layouts as they were.
     */
    private void setStep(int step) {
        this.step = step;
        if (step == 0) {
            previewLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
        } else if (step == 1) {
            previewLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
        }
    }

    // 注销账号
    public final void removeAccount() {
        LoadingDialogHelper.getInstance().show(this, "注销账号中...");
        // Reads the phone from the session again rather than from the userInfo field.
        BusinessAPI.okHttpRemoveAccount(UserSession.getInstance().getUserInfo().getPhone(), new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code", -1);
                    if (code == 0) {
                        // Blanks every stored login value and resets the read-warning flag, so the
                        // next launch has no saved account.
                        PrefUtils.putStringPref(context, PrefUtils.KEY_USER_PHONE, "");
                        PrefUtils.putStringPref(context, PrefUtils.KEY_PASS_WORD, "");
                        PrefUtils.putStringPref(context, PrefUtils.KEY_TOKEN_TYPE, "");
                        PrefUtils.putStringPref(context, PrefUtils.KEY_ACCESS_TOKEN, "");
                        PrefUtils.putStringPref(context, PrefUtils.KEY_USER_INFO, "");
                        PrefUtils.putBoolPref(context, PrefUtils.KEY_HAS_READ_WARING, false);
                        Intent intent = new Intent();
                        // The logout broadcast lets other registered components react to the
                        // account being gone.
                        intent.setAction(LessonBroadcasts.ACTION_LOGOUT);
                        DestroyUserActivity.this.sendBroadcast(intent);
                        Intent intent2 = new Intent(activity, LoginActivity2.class);
                        startActivity(intent2);
                        // Finishing removes this screen so Back from the login screen does not
                        // return here.
                        finish();
                    } else {
                        ToastUtils.show(activity, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void startCountDown() {
        codeTimeTv.setClickable(false);
        // 60 * 1000 ms total with a tick every 1000 ms, giving about 60 label updates.
        resendTimer = new ResendCodeTimer(60 * 1000, 1000);
        resendTimer.start();// 开始计时
    }

    @Override
    public void onClick(View v) {
        if (v == submitButtonTv) {
            if (step == 0) {
                setStep(1);
                titleView.setText("身份确认");
                // The code view is made clickable only on entering step 1.
                codeTimeTv.setClickable(true);
                submitButtonTv.setText("确定注销");
            } else if (step == 1) {
                String phoneCode = codeInput.getText().toString();
                // Empty input is rejected locally and no request is sent.
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtils.show(activity, "请输入验证码");
                    return;
                }
                checkVerCode(phoneCode);// 校验验证码
            }
        } else if (v == codeTimeTv) {
            requestVerCode();// 请求验证码
        }
    }

    public class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完成时触发
        @Override
        public void onFinish() {
            // Re-enables the code view so a new code can be requested.
            codeTimeTv.setText("重新获取");
            codeTimeTv.setClickable(true);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Near the end a tick can report, say, 900 ms; clamping to 1000 shows 1 second instead
            // of 0.
            if (millisUntilFinished < 1000) {
                millisUntilFinished = 1 * 1000;
            }
            // Integer division drops the fraction: 58500 ms gives 58. Setting unclickable on each
            // tick keeps it blocked during the countdown.
            codeTimeTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
            codeTimeTv.setClickable(false);
        }
    }
}
