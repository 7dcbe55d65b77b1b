/*
 * Shows the signed-in user's nickname and avatar on the personal page and opens the
 * account-related screens from it. The layout is inflated in onCreateView, and its views are bound
 * and given click listeners in onActivityCreated. The user data is re-read from the UserSession
 * singleton on every onResume, so changes made in other screens appear on return. Each tappable
 * row starts its own activity, and the about row opens a web page in WebViewActivity.
 */
package com.ralviLia.ui.mine;

import config.CourseConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralviLia.R;
import com.ralviLia.model.UserInfo;
import com.ralviLia.ui.WebViewActivity;
import com.ralviLia.ui.mine.activity.FeedBackActivity;
import com.ralviLia.ui.mine.activity.MyCertificateActivity;
import com.ralviLia.ui.mine.activity.SettingActivity;
import com.ralviLia.ui.mine.activity.UserActivity;

import app.util.ImageLoaderHelper;

import app.player.UserSession;

public class MyFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout userLayout01;
    private LinearLayout userLayout;
    private ImageView avatarImage;
    private TextView nickNameText;
    private LinearLayout settingLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout certificateLayout;
    private LinearLayout aboutLayout;
    private View rootView;
    /**
     * Shared session singleton, read each time the fragment resumes.
     */
    private UserSession userInfoManager = UserSession.getInstance();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // discard the saved support fragments state
        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
        // Views are bound only while the fragment is attached to an activity; otherwise they stay
        // null and refreshUserInfo skips its update.
        if (getActivity() == null) return;
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Looks up views inside rootView, so it must run after onCreateView.
     */
    private void initViews() {
        userLayout01 = rootView.findViewById(R.id.user_layout_01);
        userLayout = rootView.findViewById(R.id.user_layout);
        avatarImage = rootView.findViewById(R.id.avatar_iv);
        nickNameText = rootView.findViewById(R.id.nick_name);
        settingLayout = rootView.findViewById(R.id.set_layout);
        feedbackLayout = rootView.findViewById(R.id.feekback_layout);
        certificateLayout = rootView.findViewById(R.id.kczc_layout);
        aboutLayout = rootView.findViewById(R.id.about_layout);
        settingLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        userLayout01.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        certificateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

    }

    /**
     * Copies the current nickname and avatar into the views, loading the avatar through
     * ImageLoaderHelper.displayPlaceholder. Nothing changes when there is no user info or the
     * views are not bound yet.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = userInfoManager.getUserInfo();
        if (userInfo != null && nickNameText != null && avatarImage != null) {
            nickNameText.setText(userInfo.getNickName());
            ImageLoaderHelper.displayPlaceholder(userInfo.getAvatarImg(), avatarImage);
        }
    }

    /**
     * Maps the clicked view to the activity it opens by comparing it against the stored row
     * references.
     */
    @Override
    public void onClick(View v) {
        if (v == settingLayout) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        } else if (v == feedbackLayout) {
            Intent intent = new Intent(getActivity(), FeedBackActivity.class);
            startActivity(intent);
        } else if (v == userLayout) {
            Intent intent = new Intent(getActivity(), UserActivity.class);
            startActivity(intent);
        } else if (v == certificateLayout) {
            Intent intent = new Intent(getActivity(), MyCertificateActivity.class);
            startActivity(intent);
        } else if (v == aboutLayout) {
            // WebViewActivity receives the page title and a URL built from the configured base URL
            // plus the about-us path.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", "关于我们");
            intent.putExtra("url", CourseConfig.getBaseUrl() + "/english-api/api/public/about-us");
            startActivity(intent);
        }
    }
}
