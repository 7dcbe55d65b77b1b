package com.ralviLia.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import app.util.LoadingDialogHelper;

/** Set-up shared by the start, login and account screens' tests. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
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
            LoadingDialogHelper.getInstance().dismiss();
        } catch (RuntimeException leftFromAnEarlierTest) {
            // its window belonged to an earlier test's activity
        }
    }
}
