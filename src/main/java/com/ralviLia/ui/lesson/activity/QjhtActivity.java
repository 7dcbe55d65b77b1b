/*
 * Shows a paged list of dialog topics with pull-to-refresh and load-more, and opens a topic's
 * reading screen on tap. loadDialogs requests page currentPage, and showDialogs either replaces
 * the list (first page or refresh) or appends to it (load more), depending on loadingMore. After
 * each page, the pull mode is set from the page model so that pull-up is only offered while more
 * pages remain. A failed load-more undoes its page increment, and tapping a row fetches that
 * dialog's resources before opening ResourceReadActivity.
 */
package com.ralviLia.ui.lesson.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.adapter.DialogItemAdapter;
import com.ralviLia.model.DialogItem;
import com.ralviLia.model.PageModel;
import com.ralviLia.widget.refreshListView.PullToRefreshBase;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import app.player.GsonHelper;
import app.util.TitleBarHelper;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QjhtActivity extends AppCompatActivity implements PullToRefreshBase.OnRefreshListener2{
    public QjhtActivity activity;
    public Context context;
    public PullToRefreshListView listView;
    public LinearLayout noDataLayout;

    public DialogItemAdapter dialogAdapter;
    public PageModel pageModel;
    /**
     * Backing list handed to the adapter when the first non-empty page arrives; a refresh changes
     * its contents rather than replacing the object.
     */
    public List<DialogItem> dialogItems = new ArrayList<>();

    /**
     * Chooses between appending and replacing in showDialogs, and whether a failed request rolls
     * back currentPage.
     */
    public boolean loadingMore = false;
    public int currentPage = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjht);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        activity = this;
        context = this;
        initViews();
        loadDialogs();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    public final void initViews(){
        TitleBarHelper.initTitleBar(this,"情景话题", true);
        listView = findViewById(R.id.list_view);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);

        listView.setOnRefreshListener(this);
        // Pulling stays off until showDialogs has shown a first non-empty page and created the
        // adapter.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        View footView = LayoutInflater.from(this).inflate(R.layout.foot_view_exercise_exam, null);
        listView.getRefreshableView().addFooterView(footView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // header and footer rows have no dialog item
                if (position < 1 || position > dialogItems.size()) {
                    return;
                }
                // Row positions are offset by one, e.g. position 3 maps to dialogItems index 2.
                DialogItem dialog = dialogItems.get(position - 1);
                openDialogDetail(dialog.getDialogId(), dialog.getDialogTitle());
            }
        });
    }
    public final void setListVisible(boolean visible){
        // The list becomes INVISIBLE rather than GONE when hidden, while the empty-state layout is
        // removed with GONE.
        listView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        noDataLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadingMore = false;
        // A refresh always restarts from page 1 and replaces the list.
        currentPage = 1;
        loadDialogs();
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadingMore = true;
        // The page is advanced before the request; a failure in loadDialogs steps it back.
        currentPage += 1;
        loadDialogs();
    }

    public final void loadDialogs(){
        BusinessAPI.okHttpGetDialogs(currentPage, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                // Completing the refresh and rolling back the page are posted to the UI thread
                // from the error callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        if (loadingMore) {
                            // The rollback lets the next pull-up retry the same page, e.g. a
                            // failed page 3 returns currentPage to 2.
                            currentPage -= 1;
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
                    JSONObject data = new JSONObject(response);

                    int code = data.optInt("code", -1);
                    if (code == 0) {
                        pageModel = GsonHelper.getInstance().parsePageModel(response, currentPage, 10);

                        List<DialogItem> dialogs = new ArrayList<>();
                        dialogs.addAll(GsonHelper.getInstance().parseDialogItems(data.optString("data")));
                        showDialogs(dialogs);
                    } else {
                        // A server-side error during load-more rolls back the page the same way as
                        // a network error.
                        if (loadingMore) {
                            currentPage -= 1;
                        }
                        ToastUtils.show(activity, data.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public final void showDialogs(List<DialogItem> dialogs) {
        if (loadingMore) {
            // Load-more is only reachable after pull-up was enabled below, which happens only once
            // the adapter exists, so dialogAdapter is set here.
            dialogAdapter.addList(dialogs);
            // Pull-up stays enabled while the current page is below the total; on the last page
            // only pull-down refresh is left.
            if (pageModel.getCurrPage() < pageModel.getTotalPage()) {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            dialogItems.clear();
            dialogItems.addAll(dialogs);
            if (dialogItems.size() > 0) {
                setListVisible(true);
                dialogAdapter = new DialogItemAdapter(context, dialogItems);
                listView.setAdapter(dialogAdapter);
                if (pageModel.getCurrPage() < pageModel.getTotalPage()) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // An empty first page shows the no-data layout and leaves the pull mode unchanged.
                setListVisible(false);
            }
        }
    }

    public final void openDialogDetail(final int dialogId, final String dialogTitle) {
        // The loading dialog is dismissed in both the error and the response callback.
        LoadingDialogHelper.getInstance().show(this, "加载数据中...");
        BusinessAPI.okHttpGetDialogDetail(dialogId, new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();

                try {
                    JSONObject data = new JSONObject(response);

                    int code = data.optInt("code", -1);
                    if (code == 0) {
                        ArrayList details = new ArrayList<>();
                        details.addAll(GsonHelper.getInstance().parseResourceList(data.optString("data")));

                        // An empty resource list only shows a toast and does not navigate.
                        if (details.size() == 0){
                            ToastUtils.show(activity, "素材为空");
                        }else {
                            // The reader gets the dialog title, its resource list and dialogId,
                            // plus fixed arguments for this entry point.
                            ResourceReadActivity.start2(QjhtActivity.this, dialogTitle, details, 4,12, dialogId,null);
                        }
                    } else {
                        ToastUtils.show(activity, data.optString("msg", "请检查网络服务"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
