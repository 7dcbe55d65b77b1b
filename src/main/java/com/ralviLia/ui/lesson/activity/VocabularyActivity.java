/*
 * Lists lesson texts grouped into categories, with paged loading and audio playback. onCreate
 * binds a MediaServiceProxy, and only after that connection succeeds are the views set up and the
 * categories requested. The category response builds a horizontal tab strip, which then calls
 * loadTexts for the selected tab. Each response goes to applyTexts, which either replaces or
 * appends the rows and rebuilds the player's playlist. selectedIndex, page and loadingMore are
 * shared state that decide every request, and a broadcast receiver passes playback results to the
 * texts adapter.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.TradeExerciseTextsAdapter;
import com.ralviLia.adapter.TradeTypeAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.PageModel;
import com.ralviLia.model.TradeTypeItem;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.widget.refreshListView.PullToRefreshBase;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import media.MediaService;

import app.util.TitleBarHelper;
import app.util.ToastUtils;

import listener.ConnectionListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.player.GsonHelper;
import app.player.MediaServiceProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常口语／常用词汇
 */

public class VocabularyActivity extends AppCompatActivity implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Self reference used as the Context for toasts and runOnUiThread inside the anonymous network
     * callbacks; it is set in onCreate.
     */
    public VocabularyActivity activity;

    public RecyclerView recyclerView;
    public PullToRefreshListView listView;
    public LinearLayout noDataLayout;
    public Context context;
    public List<TradeTypeItem> typeItems = new ArrayList<>();
    public TradeTypeAdapter typeAdapter;
    /**
     * Index into typeItems of the current category; loadTexts checks it against typeItems' size
     * before requesting.
     */
    public int selectedIndex = 0;
    public TradeExerciseTextsAdapter textsAdapter;
    public List<ResourceBean> texts = new ArrayList<>();
    /**
     * Paging info from the latest successful response; applyTexts compares its current and total
     * pages to decide whether pull-up stays enabled.
     */
    public PageModel pageModel;
    /**
     * True means the next response is appended rather than replacing the list; page is the 1-based
     * page sent to the server.
     */
    public boolean loadingMore = false;
    public int page = 1;

    public MediaServiceProxy player;
    public PlayStateReceiver receiver;
    /**
     * Rebuilt from texts in the same order, so a row index matches its playlist index.
     */
    public List<AudioPlayItem> audioItems = new ArrayList<>();

    /**
     * Read from the "type" extra: 1 selects one title, any other value the other; it is also sent
     * with each text request and given to the adapters.
     */
    public int lessonType;

    /**
     * Puts in the extras that initViews and the item click read back; the click falls back to -1
     * for a missing study mode extra.
     */
    public static void start(Context context,int type, int studyModeType,int studyModeTypeDetails){
        Intent intent = new Intent(context, VocabularyActivity.class);
        intent.putExtra("type",type);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY,studyModeType);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY,studyModeTypeDetails);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        activity = this;
        context = this;
        initPlayer();
    }

    /**
     * Views and requests wait for onConnected, so listView and the other view fields stay null
     * until the service connects, while the receiver is registered right away.
     */
    public final void initPlayer() {
        player = new MediaServiceProxy();
        player.setListener(new ConnectionListener() {
            @Override
            public void onDisconnected(MediaService service) {
                // Without a player the screen cannot work, so it closes.
                ToastUtils.show(VocabularyActivity.this, "播放工具初始化失败，请重新尝试");
                finish();
            }

            @Override
            public void onConnected(MediaService service) {
                initViews();
                fetchTradeTypes();
                player.setPlayMode(5);
            }
        });
        player.bind();

        receiver = new PlayStateReceiver();
        // Both actions are delivered, but onReceive only acts on "com.ralviLia.broadcast"; the
        // other action arrives and is ignored.
        IntentFilter intentFilter = new IntentFilter("com.ralviLia.broadcast");
        intentFilter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(receiver,intentFilter);
    }
    public final void initViews() {
        lessonType = getIntent().getIntExtra("type",0);
        TitleBarHelper.initTitleBar(VocabularyActivity.this, lessonType == 1 ? "日常口语" : "常用词汇", true);
        recyclerView = findViewById(R.id.id_recyclerview);
        listView = findViewById(R.id.list_view);
        noDataLayout = findViewById(R.id.no_data_layout);
        listView.setOnRefreshListener(this);
        // Pulling stays off until the first page arrives; applyTexts then sets PULL_FROM_START or
        // BOTH.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.foot_view_exercise_exam, null));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (player != null) {
                    player.stopPlayback();
                }
                // Positions are shifted down by one before indexing the adapter data: with 3
                // texts, clicks at 1 to 3 map to 0 to 2, and anything that maps to 3 or more, such
                // as the footer row, is ignored.
                position -= 1;
                if (position >= textsAdapter.getData().size()) {
                    return;
                }
                ResourceBean text = textsAdapter.getData().get(position);
                // Passes the category name, the clicked index, the full current list, the lesson
                // type, both study mode extras and the text id.
                TradeTextDetailActivity.startFromList(context,typeItems.get(selectedIndex).getDictDataName(),
                        position,(Serializable) textsAdapter.getData(), lessonType,
                        getIntent().getIntExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY,-1),
                        getIntent().getIntExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY,-1), text.getTextId(),null);
            }
        });
    }


    /**
     * On code 0 it replaces the categories and builds the tab strip, which loads the texts; any
     * other code shows the server's msg, and malformed JSON is only logged, so no tabs appear.
     */
    public final void fetchTradeTypes() {
        BusinessAPI.okHttpGetTradeTypes(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        // selectedIndex is kept, so after a refetch the same index is highlighted
                        // and loaded.
                        typeItems = GsonHelper.getInstance().parseTradeTypes(jsonObject.optString("data"));
                        setupTypeList();
                    } else {
                        ToastUtils.show(activity, jsonObject.optString("msg", "网络请求失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called once per successful category fetch; the adapter receives selectedIndex for the
     * initial highlight, and the texts for that tab are loaded right after.
     */
    public final void setupTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        typeAdapter = new TradeTypeAdapter(context, typeItems, selectedIndex);
        recyclerView.setAdapter(typeAdapter);
        TypeClickListener listener = new TypeClickListener();
        typeAdapter.setOnTvClickListener(listener);
        loadTexts();
    }

    /**
     * Switching tabs resets to page 1 in replace mode, so the new category's first page replaces
     * the old rows.
     */
    public class TypeClickListener implements TradeTypeAdapter.OnTvClickListener {
        @Override
        public void onTvClick(int position) {
            selectedIndex = position;
            loadingMore = false;
            page = 1;
            loadTexts();
        }
    }

    /**
     * The list becomes INVISIBLE and keeps its layout space, while the empty view is fully GONE
     * when content exists.
     */
    public final void setContentVisible(boolean has) {
        listView.setVisibility(has ? View.VISIBLE : View.INVISIBLE);
        noDataLayout.setVisibility(has ? View.GONE : View.VISIBLE);
    }

    /**
     * Stops any playing audio first; an out-of-range index, such as index 0 with no categories,
     * shows the empty view and sends no request.
     */
    public final void loadTexts() {
        if (player != null) {
            player.stopPlayback();
        }
        if (selectedIndex >= typeItems.size()) {
            setContentVisible(false);
            return;
        }
        // Sends the category id, lesson type, current page and the fixed "UNIVERSAL_ENGLISH"
        // value.
        BusinessAPI.okHttpGetExerciseTexts(typeItems.get(selectedIndex).getDictDataId(),lessonType, page, "UNIVERSAL_ENGLISH", new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                // On failure the refresh indicator is closed on the UI thread and an append rolls
                // page back: a failed page 3 returns page to 2, so the next pull-up asks for 3
                // again.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        if (loadingMore) {
                            page -= 1;
                        }
                    }
                });
                ToastUtils.show(activity, "请检查网络服务");
            }

            @Override
            public void onResponse(String response) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        // The page size of 20 and the requested page are passed in with the raw
                        // response.
                        pageModel = GsonHelper.getInstance().parsePageModel(response, page, 20);// 通过解析后台返回的分页数据解析出分页信息实体类
                        String dataString = jsonObject.optString("data");
                        Gson gson = new Gson();
                        // A TypeToken keeps the generic element type, so Gson builds a List of
                        // ResourceBean instead of untyped maps.
                        Type type = new TypeToken<List<ResourceBean>>() {
                        }.getType();
                        List<ResourceBean> data = gson.fromJson(dataString, type);
                        applyTexts(data);
                    } else {
                        // A non-zero code rolls back an append the same way the error path does.
                        if (loadingMore) {
                            page -= 1;
                        }
                        ToastUtils.show(activity, jsonObject.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * In append mode the rows go into the existing adapter; in replace mode texts is refilled and
     * a new adapter is created.
     */
    public final void applyTexts(List<ResourceBean> data) {
        if (loadingMore) {
            textsAdapter.addList(data);
            // Once the current page reaches the total, only pull-down remains: at page 3 of 3 the
            // mode becomes PULL_FROM_START.
            if (pageModel.getCurrPage() >= pageModel.getTotalPage()) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            texts.clear();
            texts.addAll(data);
            if (texts.size() > 0) {
                setContentVisible(true);
                // The adapter gets the player so its rows can start playback.
                textsAdapter = new TradeExerciseTextsAdapter(context, texts, player,lessonType);
                listView.setAdapter(textsAdapter);
                if (pageModel.getCurrPage() >= pageModel.getTotalPage()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else {
                setContentVisible(false);
            }
        }

        // The playlist is rebuilt from texts each time, named by the part after the last '/', so
        // ".../a/b.mp3" becomes "b.mp3"; with no texts it is cleared here but not sent to the
        // player.
        audioItems.clear();
        if (texts.size() > 0) {
            for (ResourceBean text : texts) {
                AudioPlayItem item = new AudioPlayItem();
                item.setAudioUrl(text.getAudioUrl());
                item.setAudioName(text.getAudioUrl().substring(text.getAudioUrl().lastIndexOf("/") + 1));
                audioItems.add(item);
            }
            if (player != null) {
                player.setPlaylist(audioItems);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads page 1 in replace mode.
        loadingMore = false;
        page = 1;
        loadTexts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks for the next page in append mode; failures undo the increment.
        loadingMore = true;
        page++;
        loadTexts();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Unbinds only a connected proxy; the receiver is unregistered because initPlayer
        // registered it.
        if (player != null && player.isConnected()) {
            player.unbind();
            player = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Reads "PLAY_STATE_NAME" and passes the listed states on to the texts adapter; other values
     * are ignored, and the null checks cover broadcasts that arrive before the first texts load.
     */
    public class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.ralviLia.broadcast")) {
                int what = intent.getIntExtra("PLAY_STATE_NAME", -1);
                switch (what) {
                    // playback error
                    case 0:
                        intent.getStringExtra("PLAY_ERROR_MSG");
                        if (textsAdapter != null) {
                            textsAdapter.playFialed();
                        }
                        break;
                    // playback finished
                    case 4:
                    case 6:
                        if (textsAdapter != null) {
                            textsAdapter.playFinished();
                        }
                        break;
                }
            }
        }
    }
}
