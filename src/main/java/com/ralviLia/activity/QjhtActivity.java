/*
 * Shows a paged list of dialog topics fetched from the server and, when one is tapped, fetches
 * that topic's text data and opens a detail screen with it. onCreate sets up the views and asks
 * for page 1. Pull-down and pull-up gestures set isLoadingMore and page before calling loadData,
 * and the response callbacks read those same fields. showItems then either replaces the list or
 * appends to it, and sets which pull directions stay enabled.
 */
package com.ralviLia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import base.common.parser.JsonParser;
import base.common.util.LoadingDialogUtil;
import base.common.util.TitleBarUtil;
import base.common.util.ToastUtil;
import base.net.ApiRequest;
import base.net.HttpHelper;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.DialogItemAdapter;
import com.ralviLia.model.DialogItem;
import com.ralviLia.model.PageModel;
import com.ralviLia.widget.refreshListView.PullToRefreshBase;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QjhtActivity extends AppCompatActivity implements PullToRefreshBase.OnRefreshListener2 {

    public List<DialogItem> dialogItems = new ArrayList<>();
    public DialogItemAdapter adapter;

    public PageModel pageModel;
    /**
     * True only for a pull-up request: it makes showItems append instead of replace, and makes a
     * failed request undo the page increment.
     */
    public boolean isLoadingMore = false;
    /**
     * One-based page number sent with each list request; it is reset to 1 on pull-down and
     * incremented on pull-up.
     */
    public int page = 1;

    public PullToRefreshListView listView;
    public QjhtActivity activity;
    public Context context;
    public LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjht);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        activity = this;
        context = this;
        initViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isLoadingMore = false;
        // A refresh always starts over from the first page, whatever was loaded before.
        page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isLoadingMore = true;
        // The page is advanced before the request and stepped back in loadData if the server
        // reports an error or the request fails, so a failed pull-up can be retried on the same
        // page.
        page++;
        loadData();
    }

    private void initViews() {
        TitleBarUtil.initTitleBar(this, "情景话题", true);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        listView.setOnRefreshListener(this);
        // Both pull gestures stay off until the first page arrives; showItems turns them on.
        // Pull-up can therefore only happen after an adapter exists.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        //设置脚布局
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_view_exercise_exam, null);
        listView.getRefreshableView().addFooterView(footView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions are offset by one from dialogItems indexes. With 3 items,
                // positions 1 to 3 map to indexes 0 to 2, and the footer at position 4 gives 4 - 1
                // = 3, which is not below the size and is ignored.
                if (i - 1 >= dialogItems.size()) {
                    return;
                }
                int dialogId = dialogItems.get(i - 1).getDialogId();
                String title = dialogItems.get(i - 1).getDialogTitle();
                loadDetail(dialogId, title);
            }
        });
    }

    private void loadData() {
        ApiRequest.getDialogList(page, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                // The spinner is stopped before parsing, so it also stops when the body is not
                // valid JSON.
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                try {
                    JSONObject obj = new JSONObject(str);
                    // A missing code becomes -1, so only an explicit 0 counts as success.
                    int code = obj.optInt("code", -1);
                    if (code == 0) {
                        // Paging info is parsed from the whole body with the requested page and
                        // 10, and showItems reads it to decide whether more pages remain.
                        pageModel = JsonParser.getInstance().parsePageModel(str, page, 10);
                        List<DialogItem> items = new ArrayList<>();
                        items.addAll(JsonParser.getInstance().parseDialogItems(obj.optString("data")));
                        showItems(items);
                    } else {
                        if (isLoadingMore) {
                            page--;
                        }
                        String msg = obj.optString("msg", "请检查网络服务");
                        ToastUtil.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        if (isLoadingMore) {
                            page--;
                        }
                    }
                });
                // Shown on every failure, whether or not the request was a refresh or a load more.
                ToastUtil.show(activity, "请检查网络服务");
            }
        });
    }

    private void showItems(List<DialogItem> items) {
        if (isLoadingMore) {
            // This relies on the adapter created by an earlier refresh; pull-up cannot be enabled
            // before one exists.
            adapter.addList(items);
            // More pages remain when the current page is below the total, for example 2 of 3, so
            // pull-up stays on. At 3 of 3 only pull-down is left.
            if (pageModel.getCurrPage() < pageModel.getTotalPage()) {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // A refresh replaces the shared list and builds a fresh adapter over it, discarding
            // any pages appended earlier.
            dialogItems.clear();
            dialogItems.addAll(items);
            if (dialogItems.size() > 0) {
                setContentVisible(true);
                adapter = new DialogItemAdapter(context, dialogItems);
                listView.setAdapter(adapter);
                if (pageModel.getCurrPage() < pageModel.getTotalPage()) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // An empty first page hides the list and shows the no-data layout; the pull modes
                // are left as they were.
                setContentVisible(false);
            }
        }
    }

    /**
     * 显示或隐藏内容视图, 若隐藏显示无数据布局
     */
    private void setContentVisible(boolean visible) {
        // INVISIBLE keeps the list's layout space, while the no-data layout is removed from layout
        // with GONE when it is hidden.
        listView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        noDataLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void loadDetail(final int dialogId, final String title) {
        // Each detail request shows a blocking loading dialog, and both callbacks dismiss it
        // before doing anything else.
        LoadingDialogUtil.getInstance().show(QjhtActivity.this, "加载数据中...");
        ApiRequest.getDialogDetail(dialogId, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                LoadingDialogUtil.getInstance().dismiss();
                try {
                    JSONObject obj = new JSONObject(str);
                    int code = obj.optInt("code", -1);
                    if (code == 0) {
                        ArrayList textDatas = new ArrayList<>();
                        textDatas.addAll(JsonParser.getInstance().parseTextDatas(obj.optString("data")));
                        // An empty text list shows a message instead of opening the detail screen.
                        if (textDatas.size() == 0) {
                            ToastUtil.show(activity, "素材为空");
                        } else {
                            Intent intent = new Intent(context, DialogDetailActivity.class);
                            intent.putExtra("title", title);
                            // The list is passed as an Intent extra, so its elements must be
                            // serializable for Android to put it in the extra.
                            intent.putExtra("textDatas", textDatas);
                            startActivity(intent);
                        }
                    } else {
                        String msg = obj.optString("msg", "请检查网络服务");
                        ToastUtil.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception error) {
                LoadingDialogUtil.getInstance().dismiss();
                ToastUtil.show(activity, "网络请求失败");
            }
        });
    }
}
