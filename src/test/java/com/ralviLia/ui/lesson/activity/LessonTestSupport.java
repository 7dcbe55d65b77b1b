package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.network.OKHttpManager;
import com.ralviLia.MainApplication;
import com.ralviLia.service.MyMediaService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.player.UserSession;
import app.util.PrefUtils;
import config.CourseConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/** What the lesson-step tests share: the stand-in server, a logged-in user, the playback service, a microphone. */
final class LessonTestSupport {

    static final String PHONE = "13800000001";

    static StandInServer server;

    private LessonTestSupport() {
    }

    static void startServer() {
        server = StandInServer.start();
        System.setProperty(CourseConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    static void stopServer() {
        System.clearProperty(CourseConfig.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Logs in with the password, keeps the token and the user as the login screen does; binds the playback service. */
    static void setUpUser() throws Exception {
        JSONObject login = call(cb -> BusinessAPI.okHttplogin(2, PHONE, "abc123456", "", "sign", cb));
        assertEquals(0, login.getInt("code"));
        PrefUtils.putStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN,
                login.getJSONObject("data").getString("token"));
        JSONObject self = call(BusinessAPI::okHttpGetUserSelf);
        UserSession.getInstance().saveUserInfo(self.getJSONObject("data").getJSONObject("userInfo").toString());

        Application app = RuntimeEnvironment.getApplication();
        MyMediaService service = Robolectric.buildService(MyMediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyMediaService.class), service.onBind(new Intent()));
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    interface Request1 {
        void send(OKHttpManager.FuncString cb);
    }

    /** One server call through BusinessAPI, waited for on the main looper. */
    static JSONObject call(Request1 request) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        request.send(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                answer.set(response);
            }

            @Override
            public void onError(Exception e) {
                answer.set("{\"code\":-1,\"msg\":\"" + e + "\"}");
            }
        });
        waitUntil(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    /** A GET on the stand-in server as the logged-in user, for checking what it now holds. */
    static JSONObject get(String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "/hn-english-api/api/" + path)
                .header("Authorization", PrefUtils.getStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN, ""))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The microphone: a 440 Hz tone of the given amplitude (0 = silence), a little faster than real time. */
    static void microphone(final int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (amplitude * Math.sin(2 * Math.PI * 440 * sample++ / 16000.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    /** A text of the report's head (the rows of its list hold views of the same ids). */
    static String headText(android.app.Activity report, int id) {
        android.view.ViewGroup root = (android.view.ViewGroup) report.findViewById(R.id.list_view).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return ((android.widget.TextView) root.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no view " + id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock along with real time, until the condition holds (server answers,
     *  evaluation results and the end of a played clip arrive on it). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** A user's tap: a moment after the last one (the screens ignore double taps within 500 ms). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /** Speaks into the microphone for a while (real time, for the recording thread). */
    static void speak(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
