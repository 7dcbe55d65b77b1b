/*
 * Displays either a web page from the "url" extra or, when that extra is empty, the "text" extra
 * rendered as HTML under a visible lesson-title view. The static start and startWithOptions
 * methods build the same intent through intent(), the latter adding three study-tracking extras.
 * onCreate sets the layout and then initWebView configures the WebView, hands InWebViewClient to
 * WebViewUtils.setup and loads the content. onDestroy destroys the WebView and clears all cookies;
 * the timer callbacks are left empty.
 */
package com.ralviLia.ui;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import app.util.TitleBarHelper;
import app.util.WebViewUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;

public class WebViewActivity extends BaseTimerActivity implements WebViewUtils.WebViewCallback
{
    private TextView titleView;
    private WebView webView;
    private String url;


    /** 打开网页（url）或富文本（text，url 为空时） */
    public static void start(Context context, String title, String url, String text, String lessonTitle) {
        context.startActivity(intent(context, title, url, text, lessonTitle));
    }

    /** 同 start，并按 学习类型/明细/素材 id 记录学习时长 */
    public static void startWithOptions(Context context, String title, String url, String text, String lessonTitle,
                                        int studyModeType, int studyModeTypeDetails, int typeId) {
        Intent intent = intent(context, title, url, text, lessonTitle);
        intent.putExtra(STUDY_MODE_TYPE_KEY, studyModeType);
        intent.putExtra(STUDY_MODE_TYPE_DETAILS_KEY, studyModeTypeDetails);
        intent.putExtra(TYPE_ID_KEY, typeId);
        context.startActivity(intent);
    }

    /**
     * Puts all four extras as given, including null values; initWebView reads them back under the
     * same keys.
     */
    private static Intent intent(Context context, String title, String url, String text, String lessonTitle) {
        return new Intent(context, WebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra("text", text)
                .putExtra("lessonTitle", lessonTitle);
    }

    /*初始化WebView相关操作*/
    private void initWebView()
    {
        // The title bar gets an empty title; the real title goes into titleView from the "title"
        // extra.
        TitleBarHelper.initTitleBar(this, "", true);
        titleView = findViewById(R.id.title_view);
        webView = findViewById(R.id.webView);

        // 设置标题
        titleView.setText(getIntent().getStringExtra("title"));

        // 启动使用webView辅助的导航。
        webView.requestFocus();
        // 滚动条绘制在View内边距之外，并覆盖在内容上。
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // 强制清除自定义的javascript 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // These three named JavaScript interfaces are removed if present, before
        // WebViewUtils.setup applies its own configuration.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // 多媒体自动播放
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // 配置 WebView 自定义接口
        WebViewUtils.setup(this, webView, this, new InWebViewClient());

        // Mixed-content mode is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        url = getIntent().getStringExtra("url");
        // Null or empty url selects the rich-text path, which also reveals the lesson title view.
        if (TextUtils.isEmpty(url)) {
            // 没有网址时显示富文本内容
            TextView lessonTitle = findViewById(R.id.tvLessonTitle);
            lessonTitle.setText(getIntent().getStringExtra("lessonTitle"));
            lessonTitle.setVisibility(View.VISIBLE);
            WebViewUtils.loadHtml(webView, null, getIntent().getStringExtra("text"));
        } else {
            webView.loadUrl(url);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initWebView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The WebView is destroyed before the cookies are cleared.
        if (webView != null) webView.destroy();

        // 清除缓存和记录
        CookieManager cookieManager = CookieManager.getInstance();
        // API 21 and above clears cookies through removeSessionCookies and flush; older versions
        // fall back to CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * The four timer callbacks required by WebViewCallback intentionally do nothing here.
     */
    @Override
    public void onStarted()
    {

    }

    @Override
    public void onStarted(int flag)
    {

    }

    @Override
    public void onStopped()
    {

    }

    @Override
    public void onStopped(int flag)
    {

    }


    class InWebViewClient extends WebViewClient
    {
        //页面加载完毕后回调onPageFinished方法
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // 证书错误时取消加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // 当打开新的网站时，自定义新的网站用本APP打开
			if (url.startsWith("http"))
				view.loadUrl(url);
            // Returning true for every URL stops the WebView from navigating by itself: "http" and
            // "https" links are loaded into the same view, and any other scheme is dropped.
            return true;
        }

    }

}
