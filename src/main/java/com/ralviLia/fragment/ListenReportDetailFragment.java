/*
 * Shows a report page in a WebView and lets that page open an image full-screen. newInstance
 * stores the URL in the arguments, and onCreateView sets up the WebView and loads that URL. The
 * page calls lseShowBigImage on the "apiEngine" bridge with a JSON string, which is wrapped in a
 * Message and posted to the fragment's Handler, so showBigImage builds the dialog on the Handler's
 * thread. resetPlayback and loadUrl let the host drive the loaded page, and onDestroy destroys the
 * WebView.
 */
package com.ralviLia.fragment;

import android.app.Dialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import base.common.util.ImageLoader;
import base.common.util.ToastUtil;
import base.common.util.WebViewUtil;

import com.ralviLia.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenReportDetailFragment extends Fragment {
    public String url;
    public WebView webView;
    /**
     * Message code that the bridge sends and the handler checks; the handler ignores any other
     * code.
     */
    public static final int MSG_SHOW_IMAGE = 1;

    public static ListenReportDetailFragment newInstance(String url){
        ListenReportDetailFragment fragment = new ListenReportDetailFragment();
        Bundle args = new Bundle();
        args.putString("url",url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_report_detail,container,false);

        initWebView(view);

        Bundle bundle = getArguments();
        if(bundle!=null){
            url = bundle.getString("url");
            // Without arguments nothing is loaded until the host calls loadUrl.
            webView.loadUrl(url);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        webView.destroy();
    }

    private void initWebView(View view) {
        webView = view.findViewById(R.id.webView);
        webView.requestFocus();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        //移除系统隐藏的js接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Passes this fragment's client so that certificate errors reach ListenWebViewClient.
        WebViewUtil.setup(getActivity(), webView, null, new ListenWebViewClient());

        //混合内容用兼容模式：不加载不安全的脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page script reaches JsBridge as window.apiEngine; only methods annotated with
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new JsBridge(), "apiEngine");
    }

    public class ListenWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Every certificate error cancels the request, so the page does not continue loading
            // over that connection.
            handler.cancel();
        }
    }

    public class JsBridge {

        //传图
        @JavascriptInterface
        public void lseShowBigImage(String json) {
            // WebView calls bridge methods on its own worker thread, so the JSON is copied into a
            // Message and handed to the Handler instead of touching views here.
            Message msg = new Message();
            msg.what = MSG_SHOW_IMAGE;

            Bundle bundle = new Bundle();
            bundle.putString("json", json);

            msg.setData(bundle);
            getHandler(ListenReportDetailFragment.this).sendMessage(msg);
        }

    }

    public void resetPlayback() {
        // Runs two functions by name in the page that is currently loaded; the page's own script
        // must define both.
        webView.loadUrl("javascript:stopPlayAudio()");
        webView.loadUrl("javascript:reset_gifToPng()");
    }

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_SHOW_IMAGE) {
                String json = msg.getData().getString("json");
                handleImageJson(ListenReportDetailFragment.this, json);
            }
        }
    };

    public static void handleImageJson(ListenReportDetailFragment activity, String json) {
        activity.showBigImage(json);
    }

    public static Handler getHandler(ListenReportDetailFragment fragment) {
        return fragment.handler;
    }

    private void showBigImage(String json) {
        // Unparsable JSON and a missing or empty "imageName" both end in the failure toast; for
        // {"imageName":"a.png"} the image is loaded from that name.
        String imageName = "";
        try {
            JSONObject data = new JSONObject(json);
            imageName = data.optString("imageName", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imageName)) {
            ToastUtil.show(getActivity(), "加载失败");
            return;
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.imageDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.image_popup_activity, null);
        ImageView imageView = view.findViewById(R.id.iv_activity);
        ImageLoader.loadImage(imageName, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // After show(), the dialog window is stretched to the display's full pixel width and
        // height; tapping the image closes it.
        Window w = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        w.setAttributes(lp);
    }
}
