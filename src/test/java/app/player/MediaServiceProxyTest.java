/*
 * Plays a two-item playlist through MediaServiceProxy bound to a real MyMediaService and checks
 * the proxy's play state after each step. ShadowMediaPlayer supplies the item durations, so
 * completion can be reached by moving the main looper's clock. Every state the service broadcasts
 * is collected in states as well. The main looper is idled after each call because, under
 * Robolectric, the bind callback and the posted state updates run only when it is idled.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.service.MyMediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listener.ConnectionListener;
import media.MediaService;

/** A playlist played through MediaServiceProxy and MyMediaService: play, pause, continue, completion, next item. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceProxyTest {

    private static final String URL_1 = "http://127.0.0.1/audio/first.mp3";
    private static final String URL_2 = "http://127.0.0.1/audio/second.mp3";

    /**
     * Play states taken from each broadcast, in arrival order; -9 is recorded when the extra is
     * missing.
     */
    private final List<Integer> states = new ArrayList<>();

    private static AudioPlayItem item(String url) {
        AudioPlayItem item = new AudioPlayItem();
        item.setAudioUrl(url);
        // The item is named after the last path segment of its URL.
        item.setAudioName(url.substring(url.lastIndexOf("/") + 1));
        return item;
    }

    /**
     * Runs the tasks already due on the paused main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPlaylistThroughTheService() {
        Application app = RuntimeEnvironment.getApplication();
        MyMediaService service = Robolectric.buildService(MyMediaService.class).create().get();
        // Registers this service's binder for the component, so a bindService call from the proxy
        // connects to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyMediaService.class), service.onBind(new Intent()));
        // The first item lasts 2000 ms and the second 1000 ms, with no preparation delay. The 2000
        // ms is why the clock is later moved by 2500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_1), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_2), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Collects the PLAY_STATE_NAME extra of every broadcast sent with this action.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra("PLAY_STATE_NAME", -9));
            }
        }, new IntentFilter("com.ralviLia.broadcast"));

        final MediaServiceProxy proxy = new MediaServiceProxy();
        final List<AudioPlayItem> playlist = new ArrayList<>();
        playlist.add(item(URL_1));
        playlist.add(item(URL_2));
        final boolean[] connected = {false};
        // The playlist and play mode 5 are set in onConnected, after binding has completed. The
        // later completion step depends on mode 5.
        proxy.setListener(new ConnectionListener() {
            @Override
            public void onConnected(MediaService s) {
                connected[0] = true;
                proxy.setPlaylist(playlist);
                proxy.setPlayMode(5);
            }

            @Override
            public void onDisconnected(MediaService s) {
                connected[0] = false;
            }
        });
        proxy.bind();
        idle();
        assertTrue(proxy.isConnected());
        assertTrue(connected[0]);
        assertEquals(2, proxy.getPlaylist().size());

        proxy.playByUrl(URL_1);
        idle();
        // State 2 is the one reported together with isPlaying true.
        assertEquals(2, proxy.getPlayState());
        assertTrue(proxy.isPlaying());
        assertEquals(URL_1, proxy.getCurrentItem().getAudioUrl());

        assertTrue(proxy.pausePlayback());
        idle();
        assertEquals(3, proxy.getPlayState());

        proxy.start();
        idle();
        assertEquals(2, proxy.getPlayState());

        // the first item plays to its end: in play mode 5 the service reports completion (6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Moving the clock 2500 ms runs past the first item's 2000 ms, so the proxy state and the
        // last broadcast must both read 6.
        assertEquals(6, proxy.getPlayState());
        assertEquals(Integer.valueOf(6), states.get(states.size() - 1));

        // next moves the index from 0 to 1 and starts the second item, so a single idle is enough
        // to reach state 2.
        proxy.next();
        idle();
        assertEquals(1, proxy.getIndex());
        assertEquals(URL_2, proxy.getCurrentItem().getAudioUrl());
        assertEquals(2, proxy.getPlayState());

        assertTrue(proxy.stopPlayback());
        idle();
        assertEquals(4, proxy.getPlayState());
        // containsAll checks only that each state was broadcast at least once, not their order or
        // how often.
        assertTrue(states.containsAll(java.util.Arrays.asList(1, 2, 3, 6, 4)));

        // Unbinding before the final idle lets the disconnect run before the test ends.
        proxy.unbind();
        idle();
    }
}
