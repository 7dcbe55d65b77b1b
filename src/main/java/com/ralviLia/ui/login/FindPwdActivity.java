/*
 * Walks the user through resetting a forgotten password on three screens inside one activity:
 * phone number entry, SMS code entry and new password entry. The submit button asks the server to
 * send a code to the number. A successful send swaps in the code screen and starts a 60-second
 * resend countdown. A verified code returns an operationCode, which is stored and later sent with
 * the encrypted new password. The step field decides whether the shared submit button requests a
 * code or submits the reset, showStep switches which layouts are visible, and a successful reset
 * closes the activity.
 */
package com.ralviLia.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.widget.AccountTxtView;
import com.ralviLia.widget.PhoneCode;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import app.util.CryptoUtils;
import app.util.TitleBarHelper;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Digits of the entered number with spaces removed; set when a code is requested and reused
     * both for verification and for the sent-to tip text.
     */
    private String phoneNumber = "";
    private TextView getVerCodeBtn;
    private Context context;
    private EditText pwdEdit;
    private EditText surePasEdit;
    /**
     * Drives what the submit button does: 1 requests a code, and any other value submits the
     * reset. Only showStep(1) and showStep(2) change it.
     */
    private int step = 1;
    private AccountTxtView userAccount;
    private ImageView clearUserAccount;
    private RelativeLayout inputtellayout;
    private EditText codeEdit;
    private LinearLayout changepwdLayout;
    private CheckBox showpwdcb;
    private LinearLayout codeLayout;
    private TextView sendtipTv;
    private FindPwdActivity self;
    /**
     * Running resend countdown, or null when none is running; cancelCountDown cancels it and
     * clears the reference.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Token from a successful code check that the reset request requires; it stays empty until
     * checkVerifyCode gets code 0.
     */
    private String operationCode = "";
    /**
     * Countdown label that also acts as the resend link once the countdown has finished.
     */
    private TextView codetime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        self = this;
        context = this;
        initViews();
    }

    /**
     * Completion callback for a PhoneCode input: a finished code goes through the same server
     * verification as a typed one.
     */
    private PhoneCode.OnInputListener inputListener = new PhoneCode.OnInputListener() {
        @Override
        public void onInput() {

        }

        @Override
        public void onSucess(String code) {
            checkVerifyCode(code);
        }
    };
    private ImageView clearPwd;
    private ImageView clearSurePwd;
    private TextView titleView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Stops the countdown so its ticks no longer write to this activity's views after it is
        // destroyed.
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Sends the number and code for checking under a loading dialog. Code 0 in the JSON reply
     * stores data.operationCode and moves to the password screen; any other code shows the server
     * msg, or a default failure text when msg is absent.
     */
    private void checkVerifyCode(String verCode) {
        LoadingDialogHelper.getInstance().show(FindPwdActivity.this, "校验验证码中...");
        BusinessAPI.okHttpCheckVerCode2(phoneNumber, verCode, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(self, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject datajson = jsonObject.optJSONObject("data");
                        operationCode = datajson.optString("operationCode");
                        showStep(2);
                    } else {
                        String msg = jsonObject.optString("msg", "网络请求失败");
                        ToastUtils.show(self, msg);
                    }

                } catch (JSONException e) {
                    // An unparseable reply is only logged; the dialog is already dismissed, so the
                    // user stays on the current screen.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Strips spaces from the typed number, e.g. "138 1234 5678" becomes "13812345678", and asks
     * the server to send a code. On code 0 the code screen is shown; otherwise the server msg is
     * toasted.
     */
    private void requestVerifyCode() {
        LoadingDialogHelper.getInstance().show(FindPwdActivity.this, "获取验证码中...");
        phoneNumber = userAccount.getText().toString().replaceAll(" ", "");
        BusinessAPI.okHttpGetVerCode2(phoneNumber, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(self, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        showStep(0);
                    } else {
                        ToastUtils.show(self, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        TitleBarHelper.initTitleBar(this, "", true);
        titleView = findViewById(R.id.title_view);
        inputtellayout = findViewById(R.id.phone_input_layout);
        userAccount = findViewById(R.id.phone_et);
        clearUserAccount = findViewById(R.id.clear_iv_phone);
        codeLayout = findViewById(R.id.code_input_layout);
        sendtipTv = findViewById(R.id.tips_tv);
        codeEdit = findViewById(R.id.phone_code);
        codetime = findViewById(R.id.code_time);
        changepwdLayout = findViewById(R.id.pwd_reset_layout);
        pwdEdit = findViewById(R.id.new_pwd_ed);
        clearPwd = findViewById(R.id.clear_iv_new_pwd);
        surePasEdit = findViewById(R.id.sure_pwd_ed);
        clearSurePwd = findViewById(R.id.clear_iv_sure_pwd);
        getVerCodeBtn = findViewById(R.id.submit_btn);
        showpwdcb = findViewById(R.id.show_pwd_cb);
        titleView.setText("忘记密码");

        // The button starts disabled and is enabled only by the phone watcher once the number
        // reaches its full formatted length.
        getVerCodeBtn.setSelected(false);
        getVerCodeBtn.setEnabled(false);
        getVerCodeBtn.setOnClickListener(this);
        clearUserAccount.setOnClickListener(this);
        codetime.setOnClickListener(this);
        clearPwd.setOnClickListener(this);
        clearSurePwd.setOnClickListener(this);
        showpwdcb.setOnCheckedChangeListener(checkedChangeListener);
        // Auto-submits the code: previousText keeps the sequence passed to beforeTextChanged, and
        // when it reads 6 characters after the edit, the current text is verified without any tap.
        codeEdit.addTextChangedListener(new TextWatcher() {
            CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (previousText.length() == 6) {
                    checkVerifyCode(s.toString());
                }
            }
        });
        // Keeps the submit button enabled only while the phone field is at exactly the full
        // formatted length; any shorter or longer text disables it again.
        userAccount.addTextChangedListener(new TextWatcher() {
            CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 13 characters: the formatted phone number including its spaces
                if (previousText.length() == 13) {
                    getVerCodeBtn.setSelected(true);
                    getVerCodeBtn.setEnabled(true);
                } else {
                    getVerCodeBtn.setSelected(false);
                    getVerCodeBtn.setEnabled(false);
                }
            }
        });

    }

    /**
     * Toggles both password fields together between plain and masked text.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setPasswordVisible(isChecked);
        }
    };

    /**
     * Validates locally before any network call: both fields must be non-empty after trimming and
     * must be equal, and each failure shows its own toast and returns. Only the new password is
     * encrypted with CryptoUtils and sent, together with operationCode from the code check; the
     * confirmation is used only for the comparison.
     */
    private void resetPassword() {
        String pwd = pwdEdit.getText().toString().trim();
        String surepwd = surePasEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(self, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(surepwd)) {
            ToastUtils.show(self, "请输入确认密码");
            return;
        }
        if (!pwd.equals(surepwd)) {
            ToastUtils.show(self, "两次密码不一致");
            return;
        }
        LoadingDialogHelper.getInstance().show(FindPwdActivity.this, "密码重置中...");
        CryptoUtils cryptoUtils = new CryptoUtils();
        pwd = cryptoUtils.encrypt(pwd);
        BusinessAPI.okHttpResetPassword(pwd, operationCode, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(self, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        ToastUtils.show(self, "密码重置成功");
                        // A successful reset ends the flow by closing the activity.
                        finish();
                    } else {
                        String msg = jsonObject.optString("msg", "网络请求失败");
                        ToastUtils.show(self, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void setPasswordVisible(boolean show) {
        // HideReturnsTransformationMethod shows the characters, while PasswordTransformationMethod
        // masks them.
        pwdEdit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        surePasEdit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    /**
     * Shows the seconds left before a new code can be requested, and makes the label clickable
     * only once the countdown finishes.
     */
    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once finished, the label becomes clickable, and a click goes back to phone entry
            // through showStep(1).
            codetime.setText("重新获取");
            codetime.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clamps the last sub-second tick to one second so the label never shows 0. For
            // example, 600 ms left displays 1, while 59400 ms displays 59 by integer division.
            if (millisUntilFinished < 1 * 1000) {
                millisUntilFinished = 1 * 1000;
            }
            codetime.setText(millisUntilFinished / 1000 + "秒后重新获取");
            // Keeps the label unclickable while counting down, because setOnClickListener in
            // initViews made it clickable.
            codetime.setClickable(false);
        }
    }

    // 0: code sent, 1: phone number input, 2: new password input
    private void showStep(int step) {
        // Step 0 leaves the step field at 1. The submit button is hidden here, and verification is
        // triggered by code entry instead.
        if (step == 0) {
            this.inputtellayout.setVisibility(View.GONE);
            this.codeLayout.setVisibility(View.VISIBLE);
            this.getVerCodeBtn.setVisibility(View.GONE);
            this.sendtipTv.setText("验证码已发送至" + phoneNumber);
            // 60000 ms counted down in 1000 ms ticks, so the label counts down about 60 seconds.
            countDownTimer = new CodeCountDownTimer(1000 * 60, 1000);
            countDownTimer.start();
        } else if (step == 1) {
            // Resets the flow to phone entry: clears the code and the number, disables the button
            // and stops any countdown.
            this.step = 1;
            this.codeEdit.setText("");
            this.inputtellayout.setVisibility(View.VISIBLE);
            this.getVerCodeBtn.setVisibility(View.VISIBLE);
            this.codeLayout.setVisibility(View.GONE);
            userAccount.setText("");
            getVerCodeBtn.setSelected(false);
            getVerCodeBtn.setEnabled(false);
            cancelCountDown();
        } else if (step == 2) {
            this.step = 2;
            // The countdown is no longer needed once the code is verified.
            cancelCountDown();
            this.codeLayout.setVisibility(View.GONE);
            this.changepwdLayout.setVisibility(View.VISIBLE);
            this.getVerCodeBtn.setVisibility(View.VISIBLE);
            // From here the same button submits the new password, because step is now 2.
            getVerCodeBtn.setSelected(true);
            getVerCodeBtn.setEnabled(true);
            getVerCodeBtn.setText("确定");
            titleView.setText("重置密码");
            showpwdcb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == getVerCodeBtn) {
            if (step == 1) {
                requestVerifyCode();
            } else {
                resetPassword();
            }
        } else if (view == clearUserAccount) {
            // Clearing the number also disables the button, since an empty field is not a full
            // number.
            userAccount.setText("");
            getVerCodeBtn.setSelected(false);
            getVerCodeBtn.setEnabled(false);
        } else if (view == codetime) {
            // Reachable only by tapping the countdown label, which becomes clickable after the
            // countdown ends; it returns to phone entry for a new request.
            showStep(1);
        } else if (view == clearPwd) {
            pwdEdit.setText("");
        } else if (view == clearSurePwd) {
            surePasEdit.setText("");
        }
    }

}
