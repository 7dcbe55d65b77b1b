/*
 * Stand-in for XPopup (com.lxj:xpopup), which the package registry does not serve.
 * Written from the app's calls only: XPopup.Builder(context)…asCustom(popup).show().
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    /** 弹窗的显示选项，交给 asCustom 的弹窗 */
    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean hasShadowBg = true;
        private View atView;
        private int offsetX;
        private int offsetY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            hasShadowBg = value;
            return this;
        }

        /** 依附的视图（AttachPopupView 显示在它下方） */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder offsetX(int value) {
            offsetX = value;
            return this;
        }

        public Builder offsetY(int value) {
            offsetY = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setOptions(dismissOnTouchOutside, dismissOnBackPressed, hasShadowBg, atView, offsetX, offsetY);
            return popup;
        }
    }
}
