/*
 * Uploads a small recording through OssUploader to the bucket that StandInServer serves, then
 * compares the stored bytes with the file. A second test stops the server first and expects the
 * failure callback. setUp fetches the upload settings from the server's oss-upload-info endpoint
 * and hands their data field to OssConfigProvider before any upload. Result turns the asynchronous
 * callbacks into a latch that the test thread waits on.
 */
package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.MimeTypeMap;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** A recording reaches the stand-in server's OSS bucket through OssUploader; a failed upload is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = launcher.Launcher.NumericAddressShadow.class) // the device's rule, as the launcher gives it
public class OssUploaderTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // the SDK takes the object's Content-Type from MimeTypeMap, which is empty under Robolectric
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        server = StandInServer.start();
        // Delimiter \A matches only at the start of input, so next() returns the whole response
        // body as one token.
        try (InputStream in = new URL(server.baseUrl() + "/hn-english-api/api/base-data/oss-upload-info").openStream()) {
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Only the data field is passed on, as a string.
            OssConfigProvider.getInstance().setConfig(new JSONObject(body).optString("data"));
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Either callback counts the latch down once, so await returns after the first outcome,
     * whether success or failure.
     */
    static class Result implements OssUploader.UploadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String objectKey;
        boolean failed;

        @Override
        public void onSuccess2(PutObjectRequest request, PutObjectResult result) {
            objectKey = request.getObjectKey();
            done.countDown();
        }

        @Override
        public void onFailure2() {
            failed = true;
            done.countDown();
        }
    }

    private File recording(byte[] bytes) throws Exception {
        // The fixed file name is reused in the expected object key below.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tradeType_dialog_5abc.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void recordingReachesTheBucket() throws Exception {
        byte[] bytes = "RIFF-recorded-answer".getBytes("UTF-8");
        Result result = new Result();
        OssUploader.getInstance().uploadFile(recording(bytes).getPath(), false, false, result);

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        assertEquals(false, result.failed);
        // The key is the file name with debug/android_ put in front.
        assertEquals("debug/android_tradeType_dialog_5abc.mp3", result.objectKey);
        assertArrayEquals(bytes, server.uploadedObject(result.objectKey));
    }

    @Test
    public void unreachableStorageIsReported() throws Exception {
        File file = recording(new byte[]{1, 2, 3});
        // With the server stopped the upload cannot connect; the 30 s wait leaves time for the
        // connection attempts to give up.
        server.stop();
        Result result = new Result();
        OssUploader.getInstance().uploadFile(file.getPath(), true, false, result);

        assertTrue(result.done.await(30, TimeUnit.SECONDS));
        assertTrue(result.failed);
    }
}
