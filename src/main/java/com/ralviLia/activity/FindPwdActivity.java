/*
 * Runs a three-screen password recovery flow: phone number entry, SMS code entry, then new
 * password entry. sendVerifyCode requests a code for the space-stripped phone number and, on
 * success, switchStep(0) shows the code screen and starts a 60-second resend countdown. A
 * six-character code is sent to verifyCode, which stores the server's operationCode and opens the
 * reset screen through switchStep(2). resetPassword then sends the encoded new password together
 * with that operationCode. The step field decides whether the submit button requests a code or
 * resets the password.
 */
package com.ralviLia.activity;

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

import app.common.util.PasswordEncoder;
import app.common.util.LoadingDialog;
import app.common.util.TitleBarHelper;
import app.common.util.ToastUtil;
import app.network.ApiClient;
import app.network.ApiCallbacks;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.widget.AccountTxtView;
import com.ralviLia.widget.PhoneCode;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends AppCompatActivity implements View.OnClickListener {
	private Context context;
	private TextView titleView;                  //标题
	private RelativeLayout phoneInputLayout;     //步骤1：手机号输入框
	private AccountTxtView phoneEdit;               //步骤1：手机号输入框
	private ImageView clearPhoneIcon;            //步骤1：手机号清除按钮
	private LinearLayout codeInputLayout;        //步骤2：验证码输入框
	private TextView tipsView;                   //步骤2：验证码顶部提示语TextView
	private EditText phoneCodeEdit;              //步骤2：验证码输入框
	private TextView codeTimeView;               //步骤2：验证码倒计时
	private LinearLayout pwdResetLayout;         //步骤3：新密码输入框
	private EditText newPwdEdit;                 //步骤3：新密码输入框
	private ImageView clearNewPwdIcon;           //步骤3：新密码清除按钮
	private EditText surePwdEdit;                //步骤3：确认密码输入框
	private ImageView clearSurePwdIcon;          //步骤3：确认密码清除按钮
	private CheckBox showPwdCheckBox;            //步骤3：密码可见性控制按钮
	private TextView submitButton;               //提交按钮
	/**
	 *   当前步骤
	 */
	private int step = 1;
	/**
	 *  手机号
	 */
	private String phone = "";
	/**
	 *   修改密码的标识码
	 */
	private String operationCode = "";
	/**
	 *	 重新发送验证码计时器
	 */
	private ResendTimer resendTimer;
	private FindPwdActivity activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
		activity = this;
		context = this;
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ImmersionBar.with(this).destroy();
		cancelTimer();
	}

	/***
	 *	 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// step is still 1 while the code screen is showing, because switchStep(0) leaves it
		// unchanged and hides this button. It becomes 2 only after the code is verified, so this
		// branch is the only path to resetPassword.
		if (v == submitButton) {
			if (step == 1) {
				sendVerifyCode();
			} else {
				resetPassword();
			}
		} else if (v == clearPhoneIcon) {
			// Clearing the text also fires the phone watcher, which disables the button again; the
			// explicit calls below give the same result.
			phoneEdit.setText("");
			submitButton.setSelected(false);
			submitButton.setEnabled(false);
		} else if (v == codeTimeView) {
			// The countdown text is made unclickable on every tick and clickable only in onFinish,
			// so this reset to the phone screen works only after the 60 seconds have run out.
			switchStep(1);
		} else if (v == clearNewPwdIcon) {
			newPwdEdit.setText("");
		} else if (v == clearSurePwdIcon) {
			surePwdEdit.setText("");
		}
	}

	/**
	 *	 输入验证码事件监听
	 */
	private final PhoneCode.OnInputListener codeInputListener = new PhoneCode.OnInputListener() {
		@Override
		public void onSucess(String code) {
			verifyCode(code);
		}

		@Override
		public void onInput() {}
	};


	/**
	 *	 初始化参数
	 */
	private void initViews() {
		TitleBarHelper.init(this, "", true);
		titleView = findViewById(R.id.title_view);
		phoneInputLayout = findViewById(R.id.phone_input_layout);
		phoneEdit = findViewById(R.id.phone_et);
		clearPhoneIcon = findViewById(R.id.clear_iv_phone);
		codeInputLayout = findViewById(R.id.code_input_layout);
		tipsView = findViewById(R.id.tips_tv);
		phoneCodeEdit = findViewById(R.id.phone_code);
		codeTimeView = findViewById(R.id.code_time);
		pwdResetLayout = findViewById(R.id.pwd_reset_layout);
		newPwdEdit = findViewById(R.id.new_pwd_ed);
		clearNewPwdIcon = findViewById(R.id.clear_iv_new_pwd);
		surePwdEdit = findViewById(R.id.sure_pwd_ed);
		clearSurePwdIcon = findViewById(R.id.clear_iv_sure_pwd);
		submitButton = findViewById(R.id.submit_btn);
		showPwdCheckBox = findViewById(R.id.show_pwd_cb);

		titleView.setText("忘记密码");
		submitButton.setSelected(false);
		submitButton.setEnabled(false);

		// 按钮点击事件与输入框监听事件
		submitButton.setOnClickListener(this);
		clearPhoneIcon.setOnClickListener(this);
		codeTimeView.setOnClickListener(this);
		clearNewPwdIcon.setOnClickListener(this);
		clearSurePwdIcon.setOnClickListener(this);
		showPwdCheckBox.setOnCheckedChangeListener(pwdVisibilityListener);
		phoneCodeEdit.addTextChangedListener(new TextWatcher() {
			CharSequence lastText;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lastText = s;
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Verification fires when the code field holds exactly 6 characters. Clearing the
				// field in switchStep(1) gives length 0, so it sends no request.
				if (lastText.length() == 6) {
					verifyCode(s.toString());
				}
			}
		});
		phoneEdit.addTextChangedListener(new TextWatcher() {
			CharSequence lastText;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lastText = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a length of exactly 13 enables submit. Any other length, including an empty
				// field after clearing, disables it.
				if (lastText.length() == 13) {
					submitButton.setSelected(true);
					submitButton.setEnabled(true);
				} else {
					submitButton.setSelected(false);
					submitButton.setEnabled(false);
				}
			}
		});
	}

	/***
	 *   发送验证码
 	 */
	private void sendVerifyCode() {
		LoadingDialog.getInstance().show(this, "获取验证码中...");
		// The stored phone has its spaces removed, and later steps reuse it: verifyCode sends it
		// and the code screen's tip shows it.
		phone = phoneEdit.getText().toString().replaceAll(" ", "");
		ApiClient.sendVerifyCode(phone, new ApiCallbacks.RequestCallback() {
			@Override
			public void onSuccess(String result) {  //请求成功
				LoadingDialog.getInstance().dismiss();
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A reply with no "code" field becomes -1, so only an explicit 0 counts as
					// success.
					int code = jsonObject.optInt("code", -1);
					if (code == 0) {
						switchStep(0);
					} else {
						ToastUtil.show(activity, jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					// Parse errors are only logged; the loading dialog was dismissed before
					// parsing, so the screen stays where it was.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Exception exception) { //请求失败
				LoadingDialog.getInstance().dismiss();
				ToastUtil.show(activity, "网络请求失败");
			}
		});
	}

	/***
	 *   修改密码
	 */
	private void resetPassword() {
		String password = newPwdEdit.getText().toString().trim();
		String confirmPassword = surePwdEdit.getText().toString().trim();
		// The checks run in order on trimmed text: new password empty, confirmation empty, then
		// mismatch. Each shows a toast and returns before any request, so for example "abc" and "
		// abc " pass because trimming makes them equal.
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(activity, "请输入新密码");
			return;
		}
		if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtil.show(activity, "请输入确认密码");
			return;
		}
		if (!password.equals(confirmPassword)){
			ToastUtil.show(activity, "两次密码不一致");
			return;
		}
		LoadingDialog.getInstance().show(this, "密码重置中...");
		// operationCode comes from the successful verifyCode reply; the password is passed through
		// PasswordEncoder before sending, never as typed.
		ApiClient.resetPassword(new PasswordEncoder().encode(password), operationCode, new ApiCallbacks.RequestCallback() {
			@Override
			public void onSuccess(String result) {
				LoadingDialog.getInstance().dismiss();
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.optInt("code", -1);
					if (code == 0) {
						ToastUtil.show(activity, "密码重置成功");
						// On success the activity closes itself.
						finish();
					} else {
						ToastUtil.show(activity, jsonObject.optString("msg", "网络请求失败"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Exception exception) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.show(activity, "网络请求失败");
			}
		});
	}

	private void cancelTimer() {
		// The null check and reset make repeated calls harmless; it runs on destroy and on each
		// switch back to step 1 or on to step 2.
		if (resendTimer != null) {
			resendTimer.cancel();
			resendTimer = null;
		}
	}

	/***
	 *   切换步骤
	 */
	private void switchStep(int index) {
		// index 0 shows the code screen, 1 returns to phone entry, 2 shows the reset screen; any
		// other value changes nothing.
		if (index == 0) {
			phoneInputLayout.setVisibility(View.GONE);
			codeInputLayout.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			tipsView.setText("验证码已发送至" + phone);
			// A 60,000 ms countdown ticking every 1,000 ms drives the "seconds until resend"
			// label.
			resendTimer = new ResendTimer(60*1000, 1000);
			resendTimer.start();
		} else if (index == 1) {
			step = 1;
			phoneCodeEdit.setText("");
			phoneInputLayout.setVisibility(View.VISIBLE);
			codeInputLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			// Clearing the phone field resets the entry and lets the watcher keep the button
			// disabled until 13 characters are typed again.
			phoneEdit.setText("");
			submitButton.setSelected(false);
			submitButton.setEnabled(false);
			cancelTimer();
		} else if (index == 2) {
			step = 2;
			// The countdown is stopped so it no longer writes to the code screen's label once that
			// screen is hidden.
			cancelTimer();
			codeInputLayout.setVisibility(View.GONE);
			pwdResetLayout.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setSelected(true);
			submitButton.setEnabled(true);
			submitButton.setText("确定");
			titleView.setText("重置密码");
			showPwdCheckBox.setVisibility(View.VISIBLE);
		}
	}

	/***
	 *   校验验证码
	 */
	private void verifyCode(String code) {
		// Reached both from the code field watcher and from the PhoneCode input listener, always
		// with the phone saved by sendVerifyCode.
		LoadingDialog.getInstance().show(this, "校验验证码中...");
		ApiClient.checkVerifyCode(phone, code, new ApiCallbacks.RequestCallback() {
			@Override
			public void onSuccess(String result) {
				LoadingDialog.getInstance().dismiss();
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.optInt("code", -1);
					if (code == 0) {
						JSONObject resultObject = jsonObject.optJSONObject("data");
						// Kept in the field for resetPassword, which sends it back with the new
						// password.
						operationCode = resultObject.optString("operationCode");
						switchStep(2);
					} else {
						ToastUtil.show(activity, jsonObject.optString("msg", "网络请求失败"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Exception exception) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.show(activity, "网络请求失败");
			}
		});
	}

	/**
	 *	 切换密码可见
	 */
	private final CompoundButton.OnCheckedChangeListener pwdVisibilityListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			setPasswordVisible(isChecked);
		}
	};

	/**
	 *	 设置密码可见或不可见
	 */
	private void setPasswordVisible(boolean visible) {
		// HideReturnsTransformationMethod shows the characters as typed, while
		// PasswordTransformationMethod masks them; both fields always switch together.
		newPwdEdit.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
		surePwdEdit.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
	}


	/**
	 *  重新发送验证码计时器
	 */
	public class ResendTimer extends CountDownTimer {
		public ResendTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Makes the label tappable again, so onClick can send the user back to step 1 to
			// request a new code.
			codeTimeView.setText("重新获取");
			codeTimeView.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The last tick can arrive with under a second left, for example 400 ms, which would
			// display 0; raising it to 1000 shows "1" instead.
			if(millisUntilFinished < 1000) {
				millisUntilFinished = 1000;// 不足一秒时按一秒显示
			}
			// Integer division truncates, for example 59,980 ms gives 59.
			codeTimeView.setText(millisUntilFinished/1000 + "秒后重新获取");
			codeTimeView.setClickable(false);
		}
	}
}
