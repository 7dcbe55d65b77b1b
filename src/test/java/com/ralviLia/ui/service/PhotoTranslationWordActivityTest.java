/*
 * Robolectric tests of the photo translation screen that feed it a picture through a registered
 * content URI instead of a gallery. pick opens the screen, answers its GET_CONTENT request with
 * that URI and keeps the controller so tearDown can destroy it. The tests then read the result
 * fragment's private resultBitmap by reflection. One test saves the translated picture and checks
 * the MediaStore insert for a PNG under Pictures; the other feeds empty bytes and expects the
 * error toast and no bitmap.
 */
package com.ralviLia.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.ralviLia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** A picked picture goes through the OCR translation stand-in, the result shows and is saved as a PNG picture in the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTranslationWordActivityTest {

    /**
     * Any content URI works here, since pick registers its bytes with the shadow content resolver
     * before the activity opens it.
     */
    private static final Uri PICTURE = Uri.parse("content://com.ralviLia.test/menu.png");
    /**
     * Set by pick and read by tearDown, which skips it while it is still null.
     */
    private ActivityController<PhotoTranslationWordActivity> controller;

    @Before
    public void permissions() {
        // Grants camera and storage read before each test, so the permission checks pass once the
        // screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static byte[] png() throws Exception {
        // Builds a 64 by 48 RGB image whose left 32 columns take one colour and the rest another,
        // then encodes it as PNG with ImageIO.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, x < 32 ? 0xCC2222 : 0x2222CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 25 ms real sleep plus 25 ms of main-looper time, about 5 s in
        // all. The real sleep lets background work progress while the looper runs posted
        // callbacks. It returns without failing if the condition never holds, so callers assert
        // afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses. A
            // missing field or an access failure becomes an AssertionError, so the test fails
            // plainly.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen and picks the picture whose bytes are given. */
    private PhotoTranslationWordActivity pick(byte[] picture) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PICTURE, () -> new ByteArrayInputStream(picture));
        controller = Robolectric.buildActivity(PhotoTranslationWordActivity.class).setup();
        PhotoTranslationWordActivity activity = controller.get();
        activity.findViewById(R.id.iv_select_photo).performClick();
        // The select click must start an activity for result, and its intent is kept so the same
        // request receives the answer.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(PICTURE));
        // Lets the main looper run the result handling that the picked picture sets off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    @Test
    public void pickedPictureIsTranslatedShownAndSaved() throws Exception {
        PhotoTranslationWordActivity activity = pick(png());
        Fragment result = activity.getSupportFragmentManager()
                .findFragmentByTag(TranslationWordResultFragment.class.getName());
        assertNotNull(result);
        // The bitmap is set after asynchronous recognition, so the test polls the field.
        waitFor(() -> field(result, "resultBitmap") != null);
        assertNotNull("the translated picture", field(result, "resultBitmap"));

        // save: the translated picture goes into the gallery as a PNG
        result.getView().findViewById(R.id.btn_save).performClick();
        // Advances the looper so the save popup is shown before it is taken as the latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.rb_translation).performClick(); // the translated picture only
        popup.findViewById(R.id.tv_save_image).performClick();
        // Saving completes asynchronously, so this waits up to about 5 s for the success toast.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert =
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures/" + activity.getPackageName(),
                insert.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }

    @Test
    public void unreadablePictureTellsTheUserTheTranslationFailed() throws Exception {
        // Empty bytes give no readable image.
        PhotoTranslationWordActivity activity = pick(new byte[0]);
        // Waits for any toast, since the error reaches the screen asynchronously.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // nothing to recognise: the OCR service refuses the request and the user is told
        assertEquals("缺少必填的参数", ShadowToast.getTextOfLatestToast());
        Fragment result = activity.getSupportFragmentManager()
                .findFragmentByTag(TranslationWordResultFragment.class.getName());
        // The result fragment is looked up again and must hold no bitmap.
        assertEquals(null, field(result, "resultBitmap"));
    }
}
