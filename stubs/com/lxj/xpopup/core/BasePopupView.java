/*
 * Stand-in for XPopup's BasePopupView (com.lxj:xpopup), which the package registry does not serve.
 * A popup inflates its getImplLayoutId() layout and shows it in a Dialog over the activity;
 * subclasses choose where the window sits (centre, bottom, full screen, at a position or under a view).
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    /** 承载弹窗的对话框（show 之后才有） */
    protected Dialog dialog;
    /** getImplLayoutId() 的布局 */
    protected View popupImplView;

    protected boolean dismissOnTouchOutside = true;
    protected boolean dismissOnBackPressed = true;
    protected boolean hasShadowBg = true;
    protected View atView;
    protected int offsetX;
    protected int offsetY;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setOptions(boolean touchOutside, boolean backPressed, boolean shadowBg, View atView, int offsetX, int offsetY) {
        this.dismissOnTouchOutside = touchOutside;
        this.dismissOnBackPressed = backPressed;
        this.hasShadowBg = shadowBg;
        this.atView = atView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 布局已建好（首次 show 时） */
    protected void onCreate() {
    }

    /** 最大宽度，0 不限 */
    protected int getMaxWidth() {
        return 0;
    }

    /** 指定宽度，0 按内容与最大宽度 */
    protected int getPopupWidth() {
        return 0;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                addView(popupImplView);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            dialog.setContentView(this);
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setOnDismissListener(d -> onDismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                if (!hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp = window.getAttributes();
                placeWindow(lp);
                window.setAttributes(lp);
            }
        }
        // Shows at once, with no enter animation, unlike the library's popups, which animate in.
        dialog.show();
        return this;
    }

    /** 窗口的位置与大小；默认居中 */
    protected void placeWindow(WindowManager.LayoutParams lp) {
        lp.gravity = android.view.Gravity.CENTER;
        lp.width = windowWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int windowWidth(int fallback) {
        if (getPopupWidth() > 0) return getPopupWidth();
        // A maximum width becomes the fixed window width here, even for narrower content; in the
        // library it only caps the popup's width.
        if (getMaxWidth() > 0) return getMaxWidth();
        return fallback;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** 对话框关闭后 */
    protected void onDismiss() {
    }
}
