package com.ralviLia.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

/** Robolectric installs the app unsigned; a real install always carries its signing certificate. */
public final class InstalledSignature {

    private InstalledSignature() {
    }

    /** Gives the installed package a (test) signing certificate, which the start and login screens read. */
    public static void install() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
    }
}
