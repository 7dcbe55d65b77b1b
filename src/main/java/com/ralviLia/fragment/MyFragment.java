/*
 * Shows the personal-centre screen: it inflates its layout, then, once the host activity exists,
 * looks up its rows and avatar views and sends every tap through one onClick, which opens the
 * settings, feedback, user, certificate or web page activity. On each resume it reads the cached
 * user from the shared UserInfoManager and shows the nickname and avatar. initViews is the only
 * place that fills the view fields, so refreshUserInfo checks them for null before using them.
 */
package com.ralviLia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import base.common.AppConfig;
import base.common.manager.UserInfoManager;
import base.common.util.ImageLoader;

import com.ralviLia.R;
import com.ralviLia.activity.FeedBackActivity;
import com.ralviLia.activity.MyCertificateActivity;
import com.ralviLia.activity.SettingActivity;
import com.ralviLia.activity.UserActivity;
import com.ralviLia.activity.WebviewActivity;
import com.ralviLia.model.UserInfo;

/**
 * @Description 个人中心
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, set in onCreateView. initViews runs every findViewById lookup
     * against it.
     */
    public View rootView;

    /**
     * Tappable rows. onClick compares the clicked view with these fields by reference to choose
     * the screen to open.
     */
    public LinearLayout userLayout, settingLayout, feedbackLayout, kczcLayout, aboutLayout;
    public RelativeLayout userLayout01;
    public ImageView avatarView;
    public TextView nickNameView;

    /**
     * Taken once when the fragment is constructed. The same manager is asked for the current user
     * on every resume.
     */
    public UserInfoManager userManager = UserInfoManager.getInstance();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {

        // Passing false for attachToRoot means the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_my, container, false);

        return rootView;
    } // 初始化

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a restore, drops the entry stored under this key from the saved-state bundle. super
        // has already run with the bundle by this point.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "Android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }

        // Without a host activity the views are never wired, so the fields stay null and
        // refreshUserInfo returns early.
        if (getActivity() == null) return;

        initViews();
    }

    private void initViews() {

        userLayout01 = rootView.findViewById(R.id.user_layout_01);
        userLayout = rootView.findViewById(R.id.user_layout);
        avatarView = rootView.findViewById(R.id.avatar_iv);
        nickNameView = rootView.findViewById(R.id.nick_name);
        settingLayout = rootView.findViewById(R.id.set_layout);
        feedbackLayout = rootView.findViewById(R.id.feekback_layout);
        kczcLayout = rootView.findViewById(R.id.kczc_layout);
        aboutLayout = rootView.findViewById(R.id.about_layout);

        settingLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        userLayout01.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        kczcLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

    } // 初始化

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen comes back to the front, so the nickname and avatar reflect
        // what the manager holds at that moment, for example after returning from another
        // activity.
        refreshUserInfo();
    } // 刷新用户信息

    private void refreshUserInfo() {

        UserInfo userInfo = userManager.getUserInfo();

        // With no cached user, the views keep whatever the layout or the last refresh put there.
        if (userInfo == null) {
            return;
        }
        // These fields stay null when initViews was skipped because no activity was attached.
        // Returning here avoids dereferencing them.
        if(nickNameView == null || avatarView == null){
            return;
        }

        nickNameView.setText(userInfo.getNickName());
        // Hands the avatar address and the target view to ImageLoader, which does the loading.
        ImageLoader.loadImage(userInfo.getAvatarImg(), avatarView);
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity, so a branch fires only for the exact instance stored in
        // its field.
        if (v == settingLayout) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v == feedbackLayout) {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        } else if (v == userLayout) {
            startActivity(new Intent(getActivity(), UserActivity.class));
        } else if (v == kczcLayout) {
            startActivity(new Intent(getActivity(), MyCertificateActivity.class));
        } else if (v == aboutLayout) {
            // The about page is built from the configured base URL plus a fixed path and opens in
            // the in-app web view under a fixed title.
            String url = AppConfig.baseUrl + "/hn-english-api/api/public/about-us";
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("title", "关于我们");
            intent.putExtra("url", url);
            startActivity(intent);
        }
    } // 点击事件
}
