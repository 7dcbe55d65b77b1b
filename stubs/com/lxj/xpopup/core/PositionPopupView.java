/*
 * Stand-in for XPopup's PositionPopupView: the popup at a position (offsetX / offsetY from the top left).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = offsetX;
        lp.y = offsetY;
        lp.width = windowWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
