/*
 * Hosts four bottom tabs whose fragments are switched by hiding and showing them in one container,
 * not by replacing them. On a fresh start all four are created and the first radio button is
 * checked, which routes through tabCheckListener into showFragment. After recreation,
 * restoreFragments looks up existing fragments by class name, the same tag showFragment adds them
 * with. Also loads the current user into UserSession, exits the process on a double back press,
 * shows a study-time popup next to a given view, and finishes when a logout broadcast arrives.
 */
package com.ralviLia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.player.UserSession;
import app.util.DensityUtils;
import app.util.LessonBroadcasts;
import app.util.LoadingDialogHelper;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.ralviLia.ui.home.HomeFragment3;
import com.ralviLia.ui.lesson.StudyRecordFragment;
import com.ralviLia.ui.mine.MyFragment2;
import com.ralviLia.ui.vip.VipFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMainActivity extends AppCompatActivity {

    private Context context;
	private PopupWindow studyTimePopup;//学习时间popupwindow
	private View popupView;//popupwindow布局
    // 切换的fragment
	private HomeMainActivity activity;
	private HomeFragment3 homeFragment;
	private StudyRecordFragment studyRecordFragment;
	private VipFragment vipFragment;
	private MyFragment2 myFragment;
    
    /**
     * Stays null until the first showFragment call, then tracks the visible tab so the next switch
     * can hide it.
     */
    private Fragment currentFragment;
    /**
     * Starts at 0, so the first back press is always far outside the 1500 ms window and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;

	private RadioGroup bottomRadioGroup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_main);
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = this;
		context = this;

		initViews();

		// With saved state, the listener is attached but no tab is toggled, so currentFragment
		// stays null until a tab change calls showFragment.
		if (savedInstanceState != null) {
			bottomRadioGroup.setOnCheckedChangeListener(tabCheckListener);
			restoreFragments();
		} else {
			setupFragments();
		}

		loadUserInfo();
		registerLogoutReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ImmersionBar.with(this).destroy();
		// Pairs with registerLogoutReceiver in onCreate.
		unregisterReceiver(logoutReceiver);
	}

	/**
	 * 找出所有的fragment，看不在fragment栈中的就新建
	 */
	private void restoreFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The lookup keys must match the tags showFragment passes to add, which are the fragments'
		// full class names.
		homeFragment = (HomeFragment3) fragmentManager.findFragmentByTag(HomeFragment3.class.getName());
		studyRecordFragment = (StudyRecordFragment) fragmentManager.findFragmentByTag(StudyRecordFragment.class.getName());
		vipFragment = (VipFragment) fragmentManager.findFragmentByTag(VipFragment.class.getName());
		myFragment = (MyFragment2) fragmentManager.findFragmentByTag(MyFragment2.class.getName());

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Fragments not found are created but not added here; showFragment adds them when their
		// tab is first selected. Found ones are hidden so none shows stacked over another.
		if (homeFragment == null) {
			homeFragment = new HomeFragment3();
		} else {
			fragmentTransaction.hide(homeFragment);
		}

		if (studyRecordFragment == null) {
			studyRecordFragment = new StudyRecordFragment();
		} else {
			fragmentTransaction.hide(studyRecordFragment);
		}

		if (vipFragment == null) {
			vipFragment = new VipFragment();
		} else {
			fragmentTransaction.hide(vipFragment);
		}

		if (myFragment == null) {
			myFragment = new MyFragment2();
		} else {
			fragmentTransaction.hide(myFragment);
		}
		fragmentTransaction.commit();
	}

	/**
	 * 创建fragment
	 */
	private void setupFragments() {
		homeFragment = new HomeFragment3();
		studyRecordFragment = new StudyRecordFragment();
		vipFragment = new VipFragment();
		myFragment = new MyFragment2();

		// The listener must be set before the toggle, otherwise checking the first button would
		// not show the home fragment.
		bottomRadioGroup.setOnCheckedChangeListener(tabCheckListener);
		((RadioButton) findViewById(R.id.home_radio_first)).toggle();//第一次进入时激活主页面
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {
		bottomRadioGroup = findViewById(R.id.home_bottom_radiogroup);
		initPopup();
	}

	/**
	 * 监听退出广播
	 */
	private void registerLogoutReceiver() {
		IntentFilter exitIntentFilter = new IntentFilter();
		exitIntentFilter.addAction(LessonBroadcasts.ACTION_LOGOUT);// 退出APP广播
		registerReceiver(logoutReceiver, exitIntentFilter);
	}

	/**
	 *  初始化popupwindow的布局
	 */
	private void initPopup() {
		popupView = LayoutInflater.from(context).inflate(R.layout.pop_studytime_wenhao, null);
		studyTimePopup = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The background drawable, outside touchability and focus together let taps outside the
		// popup dismiss it; tapping the popup itself dismisses it too.
		studyTimePopup.setBackgroundDrawable(new BitmapDrawable());
		studyTimePopup.setOutsideTouchable(true);
		studyTimePopup.setFocusable(true);
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(studyTimePopup.isShowing()) {
					studyTimePopup.dismiss();
				}
			}
		});
	}

    /**
     * fregment监听
     */
	private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
			// Despite its name, this holds the full class name, which is the tag that
			// restoreFragments searches for.
			String simpleName = null;
			Fragment targetFragment = null;
			switch (checkId) {
				case R.id.home_radio_first:
				{
					simpleName = HomeFragment3.class.getName();
					targetFragment = homeFragment;
				}
				break;

				case R.id.home_radio_study_record:
				{
					simpleName = StudyRecordFragment.class.getName();
					targetFragment = studyRecordFragment;
				}
				break;

				case R.id.home_radio_vip:
				{
					simpleName = VipFragment.class.getName();
					targetFragment = vipFragment;
				}
				break;

				case R.id.home_radio_me:
				{
					simpleName = MyFragment2.class.getName();
					targetFragment = myFragment;
				}
				break;
			}
			// An unmatched id leaves both values null, and showFragment then fails inside its try
			// block.
			showFragment(targetFragment, simpleName);
		}
	};

	/***
	 * 实现双击返回键退出程序
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Example: presses at 10,000 ms and 11,200 ms are 1,200 ms apart, under 1,500, so
				// the app exits; a second press at 12,000 ms would only restart the window.
				if ((System.currentTimeMillis() - lastBackPressTime) < 1500) {
					exitApp();
				} else {
					lastBackPressTime = System.currentTimeMillis();
					Toast.makeText(this, "再按一次关闭系统", Toast.LENGTH_SHORT).show();
				}
				// Back is always consumed here, so this activity never closes through the default
				// back handling.
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 *  显示popupwindow
	 */
	public void showPopupWindow(View view) {
		if(studyTimePopup.isShowing()) {
			studyTimePopup.dismiss();
		} else {
			ImageView iv_jianntou = (ImageView) popupView.findViewById(R.id.iv_jianntou);
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The arrow image's left margin is set to the anchor's on-screen x position, lining it
			// up horizontally under the tapped view.
			layoutParams.setMargins(location[0],0,0,0);
			iv_jianntou.setLayoutParams(layoutParams);
			// The popup drops 5 dp below the anchor, converted to pixels for the screen density.
			studyTimePopup.showAsDropDown(view, 0, DensityUtils.dp2px(context,5));
		}
	}

	/**
	 * 打开一个新的界面
	 */
	private void showFragment(Fragment fragment, String tag) {
		try {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// With nothing shown yet, the fragment is shown if the manager already has it, for
			// example after recreation, or added under its tag otherwise.
			if (currentFragment == null) {       //没有打开的界面
				if (fragment.isAdded()) {
					ft.show(fragment).commit();
				} else {
					ft.add(R.id.realtabcontent, fragment, tag).commit();
				}
			} else if (currentFragment != fragment) {  //需要打开新的界面
				if (!fragment.isAdded()) {            //当前界面未初始化
					ft.hide(currentFragment).add(R.id.realtabcontent, fragment, tag).commit();
				} else {
					ft.hide(currentFragment).show(fragment).commit();
				}
			}
			// Runs only after a successful commit; if an exception is thrown first, it is printed
			// and the previous tab stays current.
			currentFragment = fragment;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 *   加载当前登录用户信息
	 */
	private void loadUserInfo() {
		BusinessAPI.okHttpGetUserSelf(new OKHttpManager.FuncString() {
			@Override
			public void onResponse(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.optInt("code", -1);
					if (code == 0) {
						JSONObject resultObject = jsonObject.optJSONObject("data");
						// Only the "userInfo" string from "data" is saved, and only when the
						// reply's code is 0; errors are ignored.
						UserSession.getInstance().saveUserInfo(resultObject.optString("userInfo"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception exception) {

			}
		});
	}

	/***
	 * 关闭APP
	 */
	public void exitApp() {
		LoadingDialogHelper.getInstance().show(this, "提示", "关闭中...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The 500 ms pause gives the "closing" dialog time to appear before the
					// process is killed from this background thread.
					Thread.sleep(500);
					android.os.Process.killProcess(android.os.Process.myPid());//获取PID
					System.exit(0);//常规java、c#的标准退出法，返回值为0代表正常退出
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/***
	 *   退出App广播
	 */
	private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the logout action is registered, and it closes this activity without ending the
			// process.
			if (intent.getAction().equals(LessonBroadcasts.ACTION_LOGOUT)) {
				finish();
			}
		}
	};
}
