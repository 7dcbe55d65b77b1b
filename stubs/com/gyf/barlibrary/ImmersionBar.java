// Stand-in for the old ImmersionBar 2.x API (com.gyf.barlibrary.ImmersionBar), which no registry serves.
// The calls the app makes are handed to the served ImmersionBar 3.x (com.gyf.immersionbar.ImmersionBar),
// except destroy(): 3.x has no per-activity destroy(), it releases itself when the activity is destroyed.
package com.gyf.barlibrary;

import android.app.Activity;

import androidx.annotation.ColorRes;

public final class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        bar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        bar.statusBarColor(statusBarColor);
        return this;
    }

    public void init() {
        bar.init();
    }

    /** Nothing to release by hand: the 3.x bar is bound to the activity's lifecycle. */
    public void destroy() {
    }
}
