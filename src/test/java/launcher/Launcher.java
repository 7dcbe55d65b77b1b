package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;

/**
 * The host's part of a start (README): starts the stand-in server, points the app's base-address setting at it,
 * launches an activity under Robolectric (default: the manifest's launcher activity), follows the screens it
 * starts, and prints what each shows: its visible texts, toasts and dialogs.
 * Run: mvn -B -q test -Dtest=Launcher [-Dlaunch.activity=com.ralviLia.ui.login.LoginActivity2] [-Dlaunch.seconds=5]
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launcher.NumericAddressShadow.class)
public class Launcher {

  /**
   * Robolectric's libcore takes any name it can resolve ("localhost") for a numeric address; the OSS SDK would
   * then send the object as //{key}. On a device only IP literals are numeric.
   */
  @Implements(android.net.InetAddresses.class)
  public static class NumericAddressShadow {
    /**
     * Digits and dots, or any string with a colon (IPv6 literals), count as numeric. A name such
     * as "localhost" does not, even when it resolves.
     */
    @Implementation
    protected static boolean isNumericAddress(String address) {
      return address.matches("[0-9.]+") || address.contains(":");
    }
  }

  @Test
  public void launch() throws Exception {
    // animations drawn frame after frame (voice lines, waves) get a frame only when the clock moves, as on a device
    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    StandInServer server = StandInServer.start();
    System.setProperty("ralvilia.baseUrl", server.baseUrl());
    System.out.println("stand-in server: " + server.baseUrl());
    // a real install carries its signing certificate (MainActivity checks it); Robolectric installs unsigned
    android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {0x30, 0x01, 0x02})};
    // as a device does: the app's declared services can be bound, media opened have a length, files a mime type
    for (ServiceInfo service : app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
      @SuppressWarnings("unchecked")
      Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.name);
      // Each declared service is created once here. Its binder is then returned to every
      // bindService call for that component.
      shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
          Robolectric.buildService(cls).create().get().onBind(new Intent(app, cls)));
    }
    // Every data source reports a length of 2000 ms and no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    String[][] mimeTypes = {{"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"mp4", "video/mp4"},
        {"jpg", "image/jpeg"}, {"png", "image/png"}};
    for (String[] type : mimeTypes) {
      shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(type[0], type[1]);
    }
    // An empty property means the manifest's launcher activity. getLaunchIntentForPackage may give
    // null, and then no screen is launched.
    String name = System.getProperty("launch.activity", "");
    Intent intent;
    if (name.isEmpty()) {
      android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
      intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    } else {
      intent = new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), name);
    }
    // How long each screen runs before it is printed, in seconds; the default is 4.
    long seconds = Long.getLong("launch.seconds", 4);
    try {
      // At most five screens are followed, so screens that start each other in a loop still end
      // the run.
      for (int screens = 0; intent != null && screens < 5; screens++) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
            (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        settle(seconds);
        print(activity);
        // Only the next activity the screen started is followed. Any others it started are not
        // printed.
        intent = shadowOf(activity).getNextStartedActivity();
        // An intent with no component names no class to build here, so following stops.
        if (intent != null && intent.getComponent() == null) {
          System.out.println("-> starts outside the app: " + intent);
          intent = null;
        }
      }
    } finally {
      server.stop();
    }
  }

  private static void settle(long seconds) throws InterruptedException {
    // Advances the main looper in 50 ms steps while the same wall time passes. For example, 4 s
    // gives about 80 steps, then a final idle runs what is due at that moment.
    long end = System.currentTimeMillis() + seconds * 1000;
    while (System.currentTimeMillis() < end) {
      // the app's clock follows the wall clock, so delayed posts (the start's 1 s signature check) run
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void print(Activity activity) {
    System.out.println("== screen: " + activity.getClass().getName()
        + (activity.isFinishing() ? " (finishing)" : ""));
    System.out.println("   texts: " + texts(activity.getWindow().getDecorView()));
    if (ShadowToast.shownToastCount() > 0) {
      System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // Dialogs from earlier screens stay in the shown list, so only those still showing are
      // printed.
      if (dialog.isShowing() && dialog.getWindow() != null) {
        System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
      }
    }
    // Cleared after each screen, so a toast is printed only under the screen that showed it.
    ShadowToast.reset();
  }

  private static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    // A view that is invisible or gone also hides its whole subtree, so its children are never
    // visited.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        out.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }
}
