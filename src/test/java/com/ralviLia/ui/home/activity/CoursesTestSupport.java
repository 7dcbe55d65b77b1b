package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.ralviLia.MainApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import app.player.UserSession;
import app.util.LoadingDialogHelper;
import app.util.PrefUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/**
 * What the screen tests share: the stand-in server, a logged-in user, waiting, reading screens, a microphone.
 * A test class extending it has the server started before its tests and stopped after them.
 */
public abstract class CoursesTestSupport {

    /**
     * The user that login() signs in with a password.
     */
    public static final String PHONE = "13800000001";

    public static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("ralvilia.baseUrl", server.baseUrl());
    }

    /**
     * One list per test instance, so one test never closes another test's screens.
     */
    private final List<android.app.Activity> openScreens = new ArrayList<>();

    /** Keeps the screens each test opens, to close those it leaves open. */
    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
                openScreens.add(activity);
            }

            @Override
            public void onActivityDestroyed(android.app.Activity activity) {
                // Destroyed screens leave the list, so only the screens still open are closed
                // after the test.
                openScreens.remove(activity);
            }

            @Override
            public void onActivityStarted(android.app.Activity activity) {
            }

            @Override
            public void onActivityResumed(android.app.Activity activity) {
            }

            @Override
            public void onActivityPaused(android.app.Activity activity) {
            }

            @Override
            public void onActivityStopped(android.app.Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
            }
        });
    }

    /** Closes them, so that what they observe (MessageBus, broadcasts) can't reach later tests. */
    @After
    public void closeScreens() {
        // Iterates over a copy: each destroy calls onActivityDestroyed, which removes the screen
        // from openScreens while the loop is running.
        for (android.app.Activity screen : new ArrayList<>(openScreens)) {
            try {
                org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
            } catch (RuntimeException alreadyBroken) {
                // the test is over: a screen that can't close cleanly is left to the reset
            }
        }
        openScreens.clear();
    }

    /** Every video or audio the screens open can be played: 2 s long, ready at once (reset after each test). */
    public static void playableMedia() {
        // Every media reports a duration of 2000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Cancels the calls still in flight and runs their callbacks now, so none reaches the next test class. */
    @AfterClass
    public static void stopServer() {
        // The app's own OkHttp client. Its calls are cancelled, then running calls get up to 2 s
        // to end.
        okhttp3.Dispatcher dispatcher = com.network.OKHttpManager.getInstance().getClient().dispatcher();
        dispatcher.cancelAll();
        long end = System.currentTimeMillis() + 2000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // the test's screens are gone by now: their late callbacks may fail, and are dropped with the queue
        for (int i = 0; i < 20; i++) {
            try {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException late) {
                // dropped
            }
        }
        // Cleared before stopping, so the next class sets its own server's address.
        System.clearProperty("ralvilia.baseUrl");
        server.stop();
    }

    /** Logs in with the password and keeps the token and the user as the login screen does. */
    public static void login() throws Exception {
        // Login type 2 takes the password. The answer keeps the token under "token", whereas the
        // SMS login below reads "access_token".
        JSONObject login = call(cb -> BusinessAPI.okHttplogin(2, PHONE, "abc123456", "", "sign", cb));
        assertEquals(0, login.getInt("code"));
        PrefUtils.putStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN,
                login.getJSONObject("data").getString("token"));
        JSONObject self = call(BusinessAPI::okHttpGetUserSelf);
        // Only the password login stores the user info. login(phone) keeps the token alone.
        UserSession.getInstance().saveUserInfo(self.getJSONObject("data").getJSONObject("userInfo").toString());
    }

    /** Logs the phone in with an SMS code (an unknown phone is a new user) and keeps the token. */
    public static void login(String phone) throws Exception {
        // The code is requested first, so that the server has one to give back through
        // lastSmsCode.
        call(cb -> BusinessAPI.okHttpGetVerCode(phone, cb));
        JSONObject login = call(cb -> BusinessAPI.okHttplogin(1, phone, "", server.lastSmsCode(phone), "sign", cb));
        assertEquals(0, login.getInt("code"));
        PrefUtils.putStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN,
                login.getJSONObject("data").getString("access_token"));
    }

    /** Orders course 2 (酒店服务英语, paid) with Alipay; answers the new order (unpaid). */
    public static JSONObject orderCourse2() throws Exception {
        JSONObject answer = call(cb -> BusinessAPI.okHttpCreateOrder(cb, 2, "ALI_PAY", "COURSE"));
        assertEquals(0, answer.getInt("code"));
        return answer.getJSONObject("data");
    }

    /** The user's orders with this pay status (-1 all, 0 unpaid, 1 paid). */
    public static org.json.JSONArray orders(int payStatus) throws Exception {
        // -1 uses the call without a status filter.
        JSONObject answer = payStatus == -1 ? call(BusinessAPI::okHttpGetOrderList)
                : call(cb -> BusinessAPI.okHttpGetOrderList(cb, payStatus));
        return answer.getJSONArray("data");
    }

    /**
     * Robolectric installs the app unsigned; a real install always carries its signing certificate, which the start
     * and login screens read. This one is not the certificate R.string.signkey_md5 expects.
     */
    public static void installSignature() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
    }

    /** The loading dialog is a singleton: drops one an earlier test left open on its (gone) window. */
    public static void dropStaleLoadingDialog() {
        try {
            // Dismissing can throw when the dialog's window belonged to a destroyed activity.
            LoadingDialogHelper.getInstance().dismiss();
        } catch (RuntimeException leftFromAnEarlierTest) {
            // its window belonged to an earlier test's activity
        }
    }

    /** The microphone: a 440 Hz tone of the given amplitude (0 = silence), a little faster than real time. */
    public static void microphone(int amplitude) {
        long[] sample = {0};
        // The counter sits in an array so the lambda can advance it. 440 cycles per second at
        // 16,000 samples per second is one period about every 36.4 samples. Once cast to short,
        // amplitudes beyond 32767 wrap.
        microphone(() -> (int) (amplitude * Math.sin(2 * Math.PI * 440 * sample[0]++ / 16000.0)));
    }

    /** The microphone: 16-bit samples at 16 kHz, each the next of the source, a little faster than real time. */
    public static void microphone(IntSupplier nextSample) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // A 5 ms pause per read keeps the recorder from spinning. With a full buffer
                    // per read, it still delivers faster than real time.
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                // Little-endian, low byte first. With an odd size the last byte is left unwritten,
                // yet the full size is still reported as read.
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) nextSample.getAsInt();
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    public interface Call {
        void send(OKHttpManager.FuncString cb);
    }

    /** One server call through BusinessAPI, waited for on the main looper. */
    public static JSONObject call(Call request) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        request.send(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                answer.set(response);
            }

            @Override
            public void onError(Exception e) {
                // Errors come back as code -1 with the exception text, so callers check one "code"
                // field.
                answer.set("{\"code\":-1,\"msg\":\"" + e + "\"}");
            }
        });
        // Callbacks are delivered on the main looper, which is only driven while waiting here; the
        // wait fails after 30 s.
        waitUntil(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    /** A GET on the stand-in server as the logged-in user, for checking what it now holds. */
    public static JSONObject get(String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "/hn-english-api/api/" + path)
                .header("Authorization", PrefUtils.getStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN, ""))
                .build();
        // A fresh client, not the app's, so stopServer's cancelAll never touches these checks; it
        // blocks the test thread.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Runs the main looper along with real time until the condition holds (server answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        // 30 s at most. Each turn runs 20 ms of looper time, then sleeps 20 ms of real time so the
        // server's answers can arrive.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked only after idling, so even a condition that already holds runs the looper
            // once.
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app asked to start last (null when none), taken off the list. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Views that aren't shown are skipped, along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Lays the list out on a screen-sized area so that its rows are bound. */
    public static void layout(RecyclerView list) {
        // Exactly 1080 wide and up to 4000 high, so all rows that fit in 4000 px are bound as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    /** Lays the view out on a whole 1080 x 1920 screen. */
    public static void layoutFullScreen(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Opens the screen the intent starts, after checking that it is the expected one. */
    public static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Fails with both class names when the intent starts a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen to start the next one and gives its intent. */
    public static Intent waitForStart(android.app.Activity from) {
        // Peeked first, so the intent is taken off the list only once it is there.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The dialog shown last (popups show in one), or null. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first shown view with that id under the root (pages of a ViewPager2 included), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        // A page that isn't shown returns null, so a hidden ViewPager2 page never matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a shown list with that id to have rows, lays it out and returns it. */
    public static RecyclerView waitForList(android.app.Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> {
            // Looked up anew on each try, because the list view can be replaced while loading.
            RecyclerView list = find(root, id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = find(root, id);
        layout(list);
        return list;
    }

    /** The texts of each row of the list. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        // Only bound children are read; rows beyond the laid-out area are absent.
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    /** viewCount of a content item as the server now holds it (path e.g. "information/1"). */
    public static int viewCount(String path) {
        try {
            return get(path).getJSONObject("data").getInt("viewCount");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for a fragment of that class (at any depth) accepted by the test whose list has rows; lays it out. */
    public static RecyclerView waitForFragmentList(androidx.fragment.app.FragmentActivity activity,
                                                   Class<? extends androidx.fragment.app.Fragment> type,
                                                   java.util.function.Predicate<androidx.fragment.app.Fragment> which,
                                                   int listId) {
        AtomicReference<RecyclerView> found = new AtomicReference<>();
        waitUntil(() -> {
            // Cleared on each try, so a list found on an earlier pass isn't kept.
            found.set(null);
            search(activity.getSupportFragmentManager(), type, which, listId, found);
            RecyclerView list = found.get();
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        layout(found.get());
        return found.get();
    }

    private static void search(androidx.fragment.app.FragmentManager manager,
                               Class<? extends androidx.fragment.app.Fragment> type,
                               java.util.function.Predicate<androidx.fragment.app.Fragment> which,
                               int listId, AtomicReference<RecyclerView> found) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (found.get() != null) return;
            // A match whose view lacks the id leaves the result null, and the search goes on.
            if (type.isInstance(fragment) && which.test(fragment) && fragment.getView() != null) {
                found.set(fragment.getView().findViewById(listId));
            } else if (fragment.isAdded()) {
                search(fragment.getChildFragmentManager(), type, which, listId, found);
            }
        }
    }
}
