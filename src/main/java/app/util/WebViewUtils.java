/*
 * Sets up WebViews and shows HTML fragments. createProgressView makes a tagged horizontal bar that
 * the caller adds inside the WebView. On each progress change, setup's chrome client finds that
 * bar by its tag and turns raw progress into start, progress and stop callbacks. loadHtml wraps a
 * fragment in a page whose styles fit images to the screen width.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView 的统一配置与富文本显示
 */
public final class WebViewUtils {

    /** 页面加载进度：onStarted() 开始，onStarted(progress) 加载中，onStopped() 完成 */
    public interface WebViewCallback {
        void onStarted();

        void onStarted(int progress);

        void onStopped();

        void onStopped(int progress);
    }

    /**
     * This tag links the bar built by createProgressView to the lookup in onProgressChanged.
     */
    private static final String PROGRESS_TAG = "webViewProgress";

    private WebViewUtils() {
    }

    /** 页面顶部的加载进度条：加到 WebView 里，setup 的 WebView 加载时更新它 */
    public static ProgressBar createProgressView(Context context) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setTag(PROGRESS_TAG);
        bar.setMax(100);
        // Converts 3 dp to pixels and truncates; for example, density 2.75 gives 8 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return bar;
    }

    /** 配置 WebView：脚本、本地存储、自适应宽度；client 处理页面跳转，callback（可空）接收加载进度 */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setup(Activity activity, WebView webView, WebViewCallback callback, WebViewClient client) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Even with no client given, a plain WebViewClient is set, so clicked links load inside
        // this WebView.
        webView.setWebViewClient(client != null ? client : new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Set from the first progress below 100 until the next 100. It makes onStarted() fire
            // once per load and keeps onStopped from firing for a 100 reached with no load under
            // way.
            private boolean loading;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // findViewWithTag searches the WebView and its children, so the bar updates only
                // if it was added inside this WebView; it is hidden at 100.
                View bar = view.findViewWithTag(PROGRESS_TAG);
                if (bar instanceof ProgressBar) {
                    ((ProgressBar) bar).setProgress(newProgress);
                    bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
                // The bar still updates while the activity is finishing; only the callbacks are
                // skipped.
                if (callback == null || activity.isFinishing()) return;
                // For progress 10, 60, 100 the calls are onStarted(), onStarted(10),
                // onStarted(60), then onStopped(100) and onStopped().
                if (newProgress < 100) {
                    if (!loading) callback.onStarted();
                    loading = true;
                    callback.onStarted(newProgress);
                } else if (loading) {
                    loading = false;
                    callback.onStopped(newProgress);
                    callback.onStopped();
                }
            }
        });
    }

    /** 显示一段 HTML 富文本（图片按屏宽缩放）；title 不为空时作为标题显示在正文前 */
    public static void loadHtml(WebView webView, String title, String html) {
        String head = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;}</style></head><body>";
        // The title is HTML-escaped, while html goes in as markup unchanged; a null html gives an
        // empty body.
        String heading = TextUtils.isEmpty(title) ? "" : "<h3>" + TextUtils.htmlEncode(title) + "</h3>";
        webView.loadDataWithBaseURL(null, head + heading + (html == null ? "" : html) + "</body></html>",
                "text/html", "utf-8", null);
    }
}
