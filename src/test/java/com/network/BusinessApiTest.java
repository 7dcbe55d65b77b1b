/*
 * Runs BusinessAPI calls through OKHttpManager against StandInServer, whose base URL is set in a
 * system property for each test. It covers SMS login storing a token for a later user call, a
 * wrong code being refused, a 401 ending the session and opening login, and the data and list
 * callbacks unwrapping objects and reporting pages. Callbacks reach the main looper, so the
 * helpers idle it in a loop until a result or a completion is recorded, for up to ten seconds.
 * call turns raw string replies into a JSONObject, while Recorder and ListRecorder capture typed
 * callbacks and signal through onComplete.
 */
package com.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.network.provider.UserProvider;
import com.ralviLia.MainApplication;
import com.ralviLia.model.LectureHallItem;
import com.ralviLia.model.my.RemindCountBean;
import com.ralviLia.model.vip.ArticleBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.player.UserSession;
import app.util.PrefUtils;
import config.CourseConfig;
import server.StandInServer;

/**
 * BusinessAPI / OKHttpManager against the stand-in server
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessApiTest {

    private static final String PHONE = "13800000001";

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        // The property carries this server's base URL. tearDown clears it so that later tests are
        // not sent to a stopped server.
        System.setProperty(CourseConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(CourseConfig.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void smsCodeLoginKeepsTokenForLaterCalls() throws Exception {
        JSONObject sent = call(cb -> BusinessAPI.okHttpGetVerCode(PHONE, cb));
        assertEquals(0, sent.getInt("code"));

        // lastSmsCode returns the code the server issued to this phone in the request just made.
        JSONObject login = call(cb -> BusinessAPI.okHttplogin(1, PHONE, "", server.lastSmsCode(PHONE), "sign", cb));
        assertEquals(0, login.getInt("code"));
        String token = login.getJSONObject("data").getString("access_token");
        assertFalse(token.isEmpty());

        // The token is stored under KEY_ACCESS_TOKEN before okHttpGetUserSelf, whose reply must
        // carry the same phone.
        PrefUtils.putStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN, token);
        JSONObject self = call(BusinessAPI::okHttpGetUserSelf);
        assertEquals(0, self.getInt("code"));
        assertEquals(PHONE, self.getJSONObject("data").getJSONObject("userInfo").getString("phone"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        call(cb -> BusinessAPI.okHttpGetVerCode(PHONE, cb));
        String code = server.lastSmsCode(PHONE);
        // Picks a code other than the issued one: 000000, or 111111 if 000000 happens to be the
        // issued code.
        String wrong = code.equals("000000") ? "111111" : "000000";

        JSONObject login = call(cb -> BusinessAPI.okHttplogin(1, PHONE, "", wrong, "sign", cb));
        assertNotEquals(0, login.getInt("code"));
        // A refused login must leave the app logged out.
        assertFalse(PrefUtils.isLoggedIn(MainApplication.getContext()));
    }

    @Test
    public void code401EndsTheSessionAndOpensLogin() {
        // A token the server does not accept, so the remind-count call ends in onError.
        PrefUtils.putStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN, "expired-token");
        AtomicReference<ApiErrorBean> error = new AtomicReference<>();
        Recorder<RemindCountBean> recorder = new Recorder<RemindCountBean>() {
            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                error.set(apiErrorBean);
            }
        };
        UserProvider.Companion.getRemindCount(recorder);
        recorder.await();

        assertNotNull(error.get());
        // Handling the 401 empties the session token and starts the activity named by
        // MainApplication.LOGIN_ACTIVITY.
        assertEquals("", UserSession.getInstance().getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainApplication.LOGIN_ACTIVITY, next.getComponent().getClassName());
    }

    @Test
    public void dataCallBackGetsTheUnwrappedObject() {
        AtomicReference<LectureHallItem> item = new AtomicReference<>();
        Recorder<LectureHallItem> recorder = new Recorder<LectureHallItem>() {
            @Override
            public void onSuccess(LectureHallItem data) {
                item.set(data);
            }
        };
        BusinessAPI.okHttpGetLectureHallList(1, recorder);
        recorder.await();

        // onSuccess gets the data object itself rather than the wrapper, so getId can be read
        // directly and gives 1.
        assertEquals(1, item.get().getId());
    }

    @Test
    public void dataListCallBackTellsWhetherMorePagesFollow() {
        ListRecorder first = new ListRecorder();
        // The first argument goes from 1 to 2 while the second stays 1. The first call reports
        // more to come, the second reports none, and each returns one item, with different ids.
        BusinessAPI.getServiceArticleList(1, 1, first);
        first.await();
        assertTrue(first.hasMore);
        assertEquals(1, first.list.size());

        ListRecorder last = new ListRecorder();
        BusinessAPI.getServiceArticleList(2, 1, last);
        last.await();
        assertFalse(last.hasMore);
        assertEquals(1, last.list.size());
        assertNotEquals(first.list.get(0).getId(), last.list.get(0).getId());
    }

    /**
     * Lets a test pass a BusinessAPI call as a lambda that receives the callback.
     */
    interface Request {
        void send(OKHttpManager.FuncString callBack);
    }

    /** runs the main looper until the callback arrived */
    private static void waitFor(AtomicReference<?> done) {
        // Ten-second deadline. Each round runs the main-looper tasks that are due, then sleeps 10
        // ms so replies from network threads can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertNotNull("no callback", done.get());
    }

    private static JSONObject call(Request request) throws Exception {
        // Holds the response string or the exception, whichever callback fires.
        AtomicReference<Object> result = new AtomicReference<>();
        request.send(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                // String replies must be delivered on the main looper, or this assertion fails.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.set(response);
            }

            @Override
            public void onError(Exception e) {
                result.set(e);
            }
        });
        waitFor(result);
        // An error callback is rethrown, so the test fails with the network exception.
        if (result.get() instanceof Exception) {
            throw (Exception) result.get();
        }
        return new JSONObject((String) result.get());
    }

    private static class Recorder<T> implements DataCallBack<T> {
        /**
         * Stays null until onComplete sets it, which ends waitFor. onSuccess and onError do
         * nothing, so tests override only the one they need.
         */
        final AtomicReference<Boolean> completed = new AtomicReference<>();

        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onError(ApiErrorBean apiErrorBean) {
        }

        @Override
        public void onComplete() {
            completed.set(true);
        }

        void await() {
            waitFor(completed);
        }
    }

    private static class ListRecorder implements DataListCallBack<ArticleBean> {
        final AtomicReference<Boolean> completed = new AtomicReference<>();
        /**
         * Set by onSuccess and read only after completion.
         */
        boolean hasMore;
        ArrayList<ArticleBean> list;

        @Override
        public void onSuccess(boolean hasMore, ArrayList<ArticleBean> listData) {
            this.hasMore = hasMore;
            this.list = listData;
        }

        @Override
        public void onError(ApiErrorBean apiErrorBean) {
        }

        @Override
        public void onComplete() {
            completed.set(true);
        }

        void await() {
            waitFor(completed);
        }
    }
}
