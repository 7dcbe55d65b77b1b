/*
 * Sends HTTP requests through one shared OkHttpClient whose interceptor adds the current login
 * token. The static string helpers build a request and hand it to deliverString. deliverString
 * reads the body off the main thread, then posts onResponse or onError back to it. asyncGet and
 * asyncGetList instead pass results to DataCallBack and DataListCallBack through parsing wrappers.
 */
package com.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.player.UserSession;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：所有请求带上登录令牌（Authorization 头），回调都在主线程
 */
public class OKHttpManager {

    /**
     * Content type for every body sent by post_Json and put_Json.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static OKHttpManager instance;

    private final OkHttpClient client;

    /**
     * Main-looper handler, so every FuncString callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 返回原始 json 字符串的回调
     */
    public interface FuncString {
        void onResponse(String result);

        void onError(Exception e);
    }

    private OKHttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read per request, so a login or a cleared session takes effect
                    // on the next call without rebuilding the client. header() replaces any
                    // Authorization the caller set, and an empty token leaves the request
                    // unchanged.
                    String token = UserSession.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    /**
     * Created lazily under the class lock; all the static helpers go through this instance, so
     * they share its client and timeouts.
     */
    public static synchronized OKHttpManager getInstance() {
        if (instance == null) {
            instance = new OKHttpManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 取消所有进行中的请求
     */
    public void cancelCall() {
        // Cancels this client's queued and running calls, including list calls, whose
        // ApiListCallBack then drops the cancellation without callbacks.
        client.dispatcher().cancelAll();
    }

    public static void get_String(String url, FuncString callBack) {
        Request request = new Request.Builder().url(url).get().build();
        getInstance().deliverString(request, callBack);
    }

    /**
     * 表单提交
     */
    public static void post_String(String url, Map<String, String> params, FuncString callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are left out of the form rather than sent empty.
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getInstance().deliverString(request, callBack);
    }

    /**
     * json 提交，params 作为查询参数附加在地址上
     */
    public static void post_Json(String url, Map<String, String> params, String json, FuncString callBack) {
        // HttpUrl.get throws for a malformed url on the caller's thread, before anything is
        // queued.
        Request request = new Request.Builder().url(withQuery(url, params))
                .post(RequestBody.create(json, JSON)).build();
        getInstance().deliverString(request, callBack);
    }

    public static void put_Json(String url, Map<String, String> params, String json, FuncString callBack) {
        Request request = new Request.Builder().url(withQuery(url, params))
                .put(RequestBody.create(json, JSON)).build();
        getInstance().deliverString(request, callBack);
    }

    /**
     * GET 请求，解析 data 为 clazz 对象
     */
    public <T> void asyncGet(String url, DataCallBack<T> callBack, Class<T> clazz) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new ApiCallBack<>(callBack, clazz));
    }

    /**
     * 分页列表 GET 请求：地址上没有 page/limit 时补上
     */
    public <T> void asyncGetList(String url, int page, int limit, DataListCallBack<T> callBack, Class<T> clazz) {
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // A page or limit already in the url wins over the argument and replaces it, so hasMore
        // uses the values actually sent: a url with page=3, called with page 1, sends and counts
        // page 3. A non-numeric value makes parseInt throw here, before any request.
        String pageParam = httpUrl.queryParameter("page");
        String limitParam = httpUrl.queryParameter("limit");
        if (pageParam == null) {
            builder.addQueryParameter("page", String.valueOf(page));
        } else {
            page = Integer.parseInt(pageParam);
        }
        if (limitParam == null) {
            builder.addQueryParameter("limit", String.valueOf(limit));
        } else {
            limit = Integer.parseInt(limitParam);
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        client.newCall(request).enqueue(new ApiListCallBack<>(callBack, clazz, page, limit));
    }

    private static HttpUrl withQuery(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // addQueryParameter appends, so a key already in the url appears twice rather
                    // than being replaced.
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private void deliverString(Request request, FuncString callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body is read on the OkHttp thread, and finally closes the response
                    // whether reading succeeds or throws.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    handler.post(() -> callBack.onError(e));
                    return;
                } finally {
                    response.close();
                }
                // The status check comes after reading, so a non-2xx body is read and then
                // discarded; the error carries only the code, as in "HTTP 404".
                if (!response.isSuccessful()) {
                    IOException e = new IOException("HTTP " + response.code());
                    handler.post(() -> callBack.onError(e));
                    return;
                }
                handler.post(() -> callBack.onResponse(body));
            }
        });
    }
}
