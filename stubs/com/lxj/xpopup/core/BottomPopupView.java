/*
 * Stand-in for XPopup's BottomPopupView: the popup along the bottom edge, full width.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.BOTTOM;
        lp.width = windowWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
