/*
 * Shows a horizontal bar of categories fetched from the server and, for the selected category, a
 * paged pull-to-refresh list of exercise texts whose audio URLs are handed to an AudioPlayer as a
 * play list. Startup connects the player and registers a broadcast receiver, builds the views,
 * then requests the categories; once they arrive the category bar is built and the first page of
 * texts for selectedType is requested. Pull-down, pull-up and category taps each set pageNo and
 * loadingMore before calling fetchTexts, and updateTextList either replaces textItems or appends a
 * page, then rebuilds the play list and the refresh mode. The "type" intent extra is passed on to
 * every text request, to the list adapter and to the detail screen.
 */
package com.ralviLia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.core.event.PlayEvent;
import base.core.listener.AudioPlayListener;
import base.core.manager.AudioPlayer;
import base.core.manager.DataParser;
import base.core.util.TitleBarHelper;
import base.core.util.ToastUtil;
import base.net.ApiCallbacks;
import base.net.ApiClient;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.TradeExerciseTextsAdapter;
import com.ralviLia.adapter.TradeTypeAdapter;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.model.PageModel;
import com.ralviLia.model.TradeExerciseTextsItem;
import com.ralviLia.model.TradeTypeItem;
import com.ralviLia.widget.refreshListView.PullToRefreshBase;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 常用单词  */
public class VocabularyActivity extends AppCompatActivity implements PullToRefreshBase.OnRefreshListener2
{
    /**
     * Used as the Context inside anonymous callbacks and the receiver, where "this" refers to the
     * callback object rather than the activity.
     */
    private VocabularyActivity activityInstance;
    // 常用、日常类语分类
    private RecyclerView typeRecyclerView;
    /**
     * Replaced as a whole by the parsed server result; selectedType indexes into it, and
     * fetchTexts checks that index before using it.
     */
    private List<TradeTypeItem> typeItems = new ArrayList<>();
    private TradeTypeAdapter typeAdapter;
    /**
     * Index of the current category, starting at the first one; it is also passed to
     * TradeTypeAdapter as the initially selected position.
     */
    private int selectedType = 0;
    // 题目
    private PullToRefreshListView listView;
    private LinearLayout noDataLayout;
    /**
     * Cleared and refilled in place on each first-page load; the item click passes this whole list
     * to the detail screen, and both play-list builders read it.
     */
    private List<TradeExerciseTextsItem> textItems = new ArrayList<>();
    private TradeExerciseTextsAdapter textsAdapter;
    /**
     * Decides whether updateTextList appends a page or replaces the list, and whether a failed
     * request rolls pageNo back.
     */
    private boolean loadingMore = false; // 是否在加载更多
    /**
     * One-based page number; parsePageModel is told the page size is 20.
     */
    private int pageNo = 1; // 常用单词页码
    private Context context;
    // 页面数据
    private PageModel pageModel;
    // 播放
    private AudioPlayer audioPlayer;
    private PlayStateReceiver playReceiver; // 播放监听广播
    /**
     * Rebuilt from textItems both when the player connects and after every list update, so
     * whichever happens last sets the play list.
     */
    private List<AudioPlayItem> audioItems = new ArrayList<>();
    // 页面类型
    private int type; //  1 日常口语   其他 常用词汇

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and initViews must run
        // before fetchTypeList so the response callbacks find listView ready.
        setContentView(R.layout.activity_vocabulary);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activityInstance = this;
        context = this;
        // The player is created first, so fetchTexts can always stop it before a new request.
        initAudioPlayer();
        initViews();
        fetchTypeList();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // 停止并释放音频播放器
        if (audioPlayer != null && audioPlayer.isConnected())
        {
            audioPlayer.disconnect();
            audioPlayer = null;
        }
        if (playReceiver != null) unregisterReceiver(playReceiver);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    // PullRefreshListView 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // Pull-down always goes back to page 1 in replace mode.
        loadingMore = false;
        pageNo = 1;
        fetchTexts();
    }
    // PullRefreshListView 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        // The page number is advanced before the request; failure paths roll it back.
        loadingMore = true;
        pageNo++;
        fetchTexts();
    }

    // 数据请求
    // 获取类型列表
    private void fetchTypeList()
    {
        ApiClient.requestTradeTypes(new ApiCallbacks.ApiCallback()
        {
            @Override
            public void onSuccess(String json)
            {
                try
                {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code", -1);
                    if (code == 0)
                    {
                        typeItems = DataParser.getInstance().parseTradeTypes(object.optString("data"));
                        setupTypeList();
                    } else ToastUtil.show(activityInstance, object.optString("msg", "网络请求失败"));
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e)
            {
                ToastUtil.show(activityInstance, "网络请求失败");
            }
        });
    }
    // 加载分类列表
    private void setupTypeList()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerView.setLayoutManager(layoutManager);
        // 加载类别列表Adapter
        typeAdapter = new TradeTypeAdapter(context, typeItems, selectedType);
        typeRecyclerView.setAdapter(typeAdapter);
        // 类别点击
        TypeClickListener listener = new TypeClickListener();
        typeAdapter.setOnTvClickListener(listener);
        fetchTexts();// 显示当前类别的文章
    }
    // 获取题目
    private void fetchTexts()
    {
        // 停止当前播放
        if (audioPlayer != null) audioPlayer.stop();
        // With no categories, e.g. an empty category response while selectedType is 0, the no-data
        // view is shown and no request is sent.
        if (selectedType >= typeItems.size())
        {
            setListVisible(false);
            return;
        }
        ApiClient.requestTradeTexts(typeItems.get(selectedType).getDictDataId(), type, pageNo, new ApiCallbacks.ApiCallback()
        {
            @Override
            public void onSuccess(String json)
            {
                // 再 ListView 下啦刷新情况下显示不正常需要关闭刷新头部
                if (listView.isRefreshing()) listView.onRefreshComplete();
                try
                {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code", -1);
                    if (code == 0)
                    {
                        // The page model is stored here and read by updateTextList to decide
                        // whether further pages can be pulled up.
                        pageModel = DataParser.getInstance().parsePageModel(json, pageNo, 20);
                        List<TradeExerciseTextsItem> items = new ArrayList<>();
                        items.addAll(DataParser.getInstance().parseTradeExerciseTexts(object.optString("data")));
                        // 显示题目
                        updateTextList(items);
                    } else
                    {
                        // Undoes the advance from onPullUpToRefresh: e.g. pageNo 3 after a pull-up
                        // becomes 2 again, so the next pull-up requests page 3 once more.
                        if (loadingMore) pageNo--;
                        ToastUtil.show(activityInstance, object.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e)
            {
                // Header closing and the page rollback are posted to the UI thread; the toast is
                // shown directly from the callback.
                activityInstance.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (listView.isRefreshing()) listView.onRefreshComplete();
                        if (loadingMore) pageNo--;
                    }
                });
                ToastUtil.show(activityInstance, "请检查网络服务");
            }
        });
    }

    // 初始化控件
    private void initViews()
    {
        // 类型 1 显示日常口语，否则显示常用词汇
        type = getIntent().getIntExtra("type", 0);
        TitleBarHelper.initTitle(this, type == 1 ? "日常口语" : "常用词汇", true);
        typeRecyclerView = findViewById(R.id.id_recyclerview);
        listView = findViewById(R.id.list_view);
        noDataLayout = findViewById(R.id.no_data_layout);
        // 设置 PullToRefreshListView 事件
        listView.setOnRefreshListener(this);
        // 数据加载前禁用刷新
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 为 ListView 增加一个空白底部
        listView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.foot_view_exercise_exam, null));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions are one ahead of textItems, so position 1 opens item 0; taps past the
                // last text, such as on the footer row, are ignored.
                if (position - 1 >= textItems.size()) return;
                if (audioPlayer != null) audioPlayer.stop();
                Intent intent = new Intent(context, TradeTextDetailActivity.class);
                intent.putExtra("title", typeItems.get(selectedType).getDictDataName());
                // The full list and the index are sent so the detail screen can open at the tapped
                // text.
                intent.putExtra("textDatas", (Serializable) textItems);
                intent.putExtra("position", position - 1);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    // 切换类别的点击
    class TypeClickListener implements TradeTypeAdapter.OnTvClickListener
    {
        @Override
        public void onTvClick(int position)
        {
            // Switching category restarts at page 1 in replace mode.
            selectedType = position;
            loadingMore = false;
            pageNo = 1;
            fetchTexts();
        }
    }
    // 初始化音频播放器
    private void initAudioPlayer()
    {
        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(new AudioPlayListener()
        {
            @Override
            public void onConnected(PlayEvent evt)
            {
                // 重新设置播放列表
                if (textItems.size() > 0)
                {
                    audioItems.clear();
                    for (TradeExerciseTextsItem detail : textItems)
                    {
                        AudioPlayItem item = new AudioPlayItem();
                        item.setUrl(detail.getAudioUrl());
                        item.setFileName(detail.getAudioUrl().substring(detail.getAudioUrl().lastIndexOf("/") + 1));
                        audioItems.add(item);
                    }
                    if (audioPlayer != null) audioPlayer.setPlayList(audioItems);
                }
                // The play mode is set on every connection, including when no texts are loaded
                // yet.
                audioPlayer.setPlayMode(5);
            }

            @Override
            public void onDisconnected(PlayEvent event)
            {
            }
        });
        audioPlayer.connect();
        // 添加播放监听广播接收器
        playReceiver = new PlayStateReceiver();
        // Two actions are registered, but onReceive acts only on the first one.
        IntentFilter playStateFilter = new IntentFilter("com.ralviLia.broadcast");
        playStateFilter.addAction("com.ralviLia.querycomplete.broadcast");
        registerReceiver(playReceiver, playStateFilter);
    }

    // 更新文章列表
    private void updateTextList(List<TradeExerciseTextsItem> items)
    {
        // Appending keeps pull-up enabled while currPage is below totalPage, e.g. page 2 of 5
        // gives BOTH and page 5 of 5 gives PULL_FROM_START only.
        if (loadingMore)
        {
            textsAdapter.addList(items);
            if (pageModel.getCurrPage() < pageModel.getTotalPage())
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            else listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else
        {
            // 显示数据
            textItems.clear();
            textItems.addAll(items);
            if (textItems.size() > 0) // 有数据
            {
                setListVisible(true);
                // A new adapter is built for each first-page load and is given the player so list
                // rows can control playback.
                textsAdapter = new TradeExerciseTextsAdapter(context, textItems, audioPlayer, type);
                // 加载列表
                listView.setAdapter(textsAdapter);
                if (pageModel.getCurrPage() < pageModel.getTotalPage())
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                else listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else setListVisible(false); // 无数据
        }

        // 重新设置播放列表
        audioItems.clear();
        // An empty result leaves audioItems empty and does not call setPlayList, so the player
        // keeps its previous list.
        if (textItems.size() > 0)
        {
            for (TradeExerciseTextsItem item : textItems)
            {
                AudioPlayItem audioPlayItem = new AudioPlayItem();
                audioPlayItem.setUrl(item.getAudioUrl());
                audioPlayItem.setFileName(item.getAudioUrl().substring(item.getAudioUrl().lastIndexOf("/") + 1));
                audioItems.add(audioPlayItem);
            }
            if (audioPlayer != null)
                audioPlayer.setPlayList(audioItems);
        }
    }
    // 是否 显示文章列表、无数据页面
    private void setListVisible(boolean flag)
    {
        // The list is made INVISIBLE and keeps its layout space, while the no-data view is removed
        // with GONE when the list is shown.
        listView.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        noDataLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    // 播放状态接收
    class PlayStateReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // States 4 and 6 are handled the same way, telling the adapter playback ended; any
            // other state value is ignored.
            if (intent.getAction().equals("com.ralviLia.broadcast"))
            {
                int playState = intent.getIntExtra("PLAY_STATE_NAME", -1);
                switch (playState)
                {
                    case 4:
                    case 6:
                        if (textsAdapter != null) textsAdapter.playFinished();
                        break;
                    case 0: // 播放失败
                        String msg = intent.getStringExtra("PLAY_ERROR_MSG");
                        // Falls back to a default message when the error extra is missing or
                        // empty.
                        if (TextUtils.isEmpty(msg)) msg = "播放失败";
                        ToastUtil.show(activityInstance, msg);
                        if (textsAdapter != null) textsAdapter.playFialed();
                        break;
                }
            }
        }
    }
}
