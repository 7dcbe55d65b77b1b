/*
 * Stand-in for XPopup's AttachPopupView: the popup just below the view given to Builder.atView.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(WindowManager.LayoutParams lp) {
        // Always places the window below atView; the library's AttachPopupView shows it above when
        // there is too little room below.
        lp.gravity = Gravity.TOP | Gravity.START;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            lp.x = location[0] + offsetX;
            lp.y = location[1] + atView.getHeight() + offsetY;
        }
        lp.width = windowWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
