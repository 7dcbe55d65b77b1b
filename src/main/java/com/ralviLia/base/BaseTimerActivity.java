/*
 * Adds up the time the activity spends resumed and sends one study-time record when the activity
 * is finishing. Each resume records a start time and each pause adds the elapsed span, so time
 * spent paused in between is not counted. The record's type fields come from intent extras, and
 * getStudyLogParams can override the lesson and level.
 */
package com.ralviLia.base;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.ralviLia.model.UserInfo;

import app.player.UserSession;

/**
 * 计时页面基类：统计页面在前台的学习时长，离开页面时提交学习时长记录
 * <p>
 * 记录的类型取自启动参数（STUDY_MODE_TYPE_KEY / STUDY_MODE_TYPE_DETAILS_KEY / TYPE_ID_KEY），
 * 课程与环节取自 {@link #getStudyLogParams()}（"lessonId&level"）。
 */
public abstract class BaseTimerActivity extends AppCompatActivity {

    /** 学习类型 */
    public static final String STUDY_MODE_TYPE_KEY = "addStudyModeType";
    /** 学习类型明细 */
    public static final String STUDY_MODE_TYPE_DETAILS_KEY = "addStudyModeTypeDetails";
    /** 学习素材 id */
    public static final String TYPE_ID_KEY = "typeId";
    /** 课程环节 */
    public static final String LEVEL_KEY = "level";

    /**
     * Zero means the timer is not running, which stops a pause without a matching resume from
     * adding time.
     */
    private long resumedAt;
    private long studyMillis;

    /** 学习记录参数 "lessonId&level"，没有课程上下文时为 null */
    public String getStudyLogParams() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // elapsedRealtime is not affected by changes to the wall clock.
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumedAt > 0) {
            studyMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
        if (isFinishing()) submitStudyTime();
    }

    private void submitStudyTime() {
        // Only whole seconds count: 2500 ms gives 2, and 900 ms gives 0, in which case nothing is
        // sent.
        long seconds = studyMillis / 1000;
        Intent intent = getIntent();
        String params = getStudyLogParams();
        int type = intent.getIntExtra(STUDY_MODE_TYPE_KEY, -1);
        // A record is sent only if there is a study type extra or lesson params.
        if (seconds <= 0 || (type < 0 && TextUtils.isEmpty(params))) return;
        // The total is reset before sending so the same time is not reported twice.
        studyMillis = 0;
        int lessonId = intent.getIntExtra("lessonId", 0);
        int level = intent.getIntExtra(LEVEL_KEY, 0);
        if (!TextUtils.isEmpty(params)) {
            // For example, "42&3" gives lesson 42 and level 3, while "42" gives lesson 42 and
            // keeps the level from the intent.
            String[] parts = params.split("&");
            try {
                // If a part is not a number the intent values stay. When only the second part
                // fails, the lesson id is updated and the level stays.
                lessonId = Integer.parseInt(parts[0]);
                if (parts.length > 1) level = Integer.parseInt(parts[1]);
            } catch (NumberFormatException ignored) {
            }
        }
        UserInfo user = UserSession.getInstance().getUserInfo();
        // A missing type is sent as 0 and a missing user as id 0, and the reply is ignored.
        BusinessAPI.addTestStudyTime(1, seconds, Math.max(type, 0),
                intent.getIntExtra(STUDY_MODE_TYPE_DETAILS_KEY, 0),
                user == null ? 0 : user.getUserId(), level, lessonId,
                intent.getIntExtra("courseId", 0), intent.getIntExtra(TYPE_ID_KEY, 0),
                new OKHttpManager.FuncString() {
                    @Override
                    public void onResponse(String response) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
