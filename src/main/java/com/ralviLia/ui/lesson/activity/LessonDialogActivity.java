/*
 * Shows a lesson's dialog entries in a list and opens the one the user taps. The lesson id comes
 * from saved state or the launching intent, while course, level and study-mode values always come
 * from the intent. Each onResume fetches the dialogs through BusinessAPI, parses the "data" field
 * with GsonHelper and binds a fresh adapter. A tap opens LessonDialogVideoActivity when the entry
 * has a video URL, and ResourceReadActivity otherwise, forwarding the ids, the study-mode values
 * and lessonKey under "come".
 */
package com.ralviLia.ui.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.player.GsonHelper;
import app.util.TitleBarHelper;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.LessonDialogsAdapter;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.LessonDialogItem;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonDialogActivity extends AppCompatActivity {
    private ListView listView;
    /**
     * Holds the loaded entries and is the list the click listener indexes by position, so it must
     * stay in step with what the adapter shows; each successful load clears it and refills it.
     */
    private List<LessonDialogItem> dialogItems = new ArrayList<>();
    private LessonDialogsAdapter dialogAdapter;
    private int lessonId;
    /**
     * Both study-mode values default to -1 when the intent lacks them and are only passed on to
     * the screens this one starts.
     */
    private int studyModeTypeDetails = -1;
    private int studyModeType = -1;
    private int courseId;
    private String lessonKey;
    private int level;
    private LessonDialogActivity activity;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only lessonId is saved and restored across recreation; every other value is read again
        // from the intent.
        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getInt("lessonId", 0);
        } else {
            lessonId = getIntent().getIntExtra("lessonId", 0);
        }
        studyModeType = getIntent().getIntExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, -1);
        studyModeTypeDetails = getIntent().getIntExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, -1);
        courseId = getIntent().getIntExtra("courseId", 0);
        level = getIntent().getIntExtra(BaseTimerActivity.LEVEL_KEY, -1);
        // Builds the progress key the child screens receive as "come"; for lessonId 12 it is
        // "12&3", which the video screen splits on "&" into lesson 12 and section 3.
        lessonKey = lessonId + "&3";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_dialog);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        this.activity = this;
        this.context = this;
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refetches the list after returning from a child screen, so any
        // changed data is shown.
        loadDialogs();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("lessonId", lessonId);
    }

    //加载课文对话
    private void loadDialogs() {
        LoadingDialogHelper.getInstance().show(this, "加载数据中...");
        BusinessAPI.okHttpGetLessonDialogs(lessonId, new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                // The loading dialog is dismissed first in both callbacks, so it closes even when
                // parsing fails or the server reports an error.
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code", -1);
                    // Only code 0 counts as success; any other code, or a missing one (read as
                    // -1), shows the server's "msg" or a default network hint and leaves the old
                    // list in place.
                    if (code == 0) {
                        dialogItems.clear();
                        dialogItems.addAll(GsonHelper.getInstance().parseLessonDialogs(object.optString("data")));
                        // A new adapter is built over the same dialogItems list on each load
                        // instead of notifying the existing one.
                        dialogAdapter = new LessonDialogsAdapter(context, dialogItems);
                        listView.setAdapter(dialogAdapter);
                    } else {
                        ToastUtils.show(activity, object.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the list keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception exception) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }
        });

    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.list_view);
        TitleBarHelper.initTitleBar(this, "课文对话", true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes dialogItems directly, relying on the adapter showing
                // that list in order.
                LessonDialogItem item = dialogItems.get(position);
                if (!TextUtils.isEmpty(item.getDialogVideoUrl())) {//课文对话是视频 跳到播放页面观看
                    Intent intent = new Intent(context, LessonDialogVideoActivity.class);
                    intent.putExtra("videoUrl", item.getDialogVideoUrl());
                    intent.putExtra("imageUrl", item.getDialogPosterUrl());
                    intent.putExtra("come", lessonKey);
                    intent.putExtra("levelName", "课文对话");
                    // The cast requires the list object returned by getDialogList to implement
                    // Serializable; the video screen reads it back with getSerializableExtra.
                    intent.putExtra("dialogList", (Serializable) item.getDialogList());
                    intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, studyModeType);
                    intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
                    intent.putExtra("lessonId", lessonId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
                    intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, item.getDialogId());
                    LessonDialogActivity.this.startActivity(intent);
                } else {//课文对话是图文 文字
                    Intent intent = new Intent(context, ResourceReadActivity.class);
                    // The reader's title comes from the first dialog entry when there is one,
                    // otherwise the fixed section name is used.
                    if (item.getDialogList() != null && item.getDialogList().size() > 0) {
                        intent.putExtra("title", item.getDialogList().get(0).getDialogTitle());
                    } else {
                        intent.putExtra("title", "课文对话");
                    }
                    intent.putExtra("lessonId", lessonId);
                    if (item.getDialogList() != null && !item.getDialogList().isEmpty()) {
                        // textDatas is put only when a first dialog entry exists, so the reader
                        // must handle its absence.
                        intent.putExtra("textDatas", (Serializable) item.getDialogList().get(0).getDetailList());
                    }
                    intent.putExtra("come", lessonKey);
                    intent.putExtra("dialogId", item.getDialogId());
                    // The next entry is passed only when the tapped position is at least 1 and a
                    // later entry exists; with four entries, tapping 1 passes entry 2, while
                    // tapping 0 or 3 passes nothing.
                    if (position >= 1) {
                        if (dialogItems.size() > position + 1) {
                            intent.putExtra("tempLessonDialogItem", dialogItems.get(position + 1));
                        }
                    }
                    intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, studyModeType);
                    intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
                    intent.putExtra(BaseTimerActivity.TYPE_ID_KEY, item.getDialogId());
                    intent.putExtra("lessonId", lessonId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra(BaseTimerActivity.LEVEL_KEY, level);
                    LessonDialogActivity.this.startActivity(intent);
                }
            }
        });
    }

}
