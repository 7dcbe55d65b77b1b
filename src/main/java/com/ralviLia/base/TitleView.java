/*
 * Wraps a base_head binding so callers set the title text and the back button's click listener
 * without touching its views; getView returns that binding's root.
 */
package com.ralviLia.base;

import android.view.View;

import com.ralviLia.databinding.BaseHeadBinding;

/**
 * 页面标题栏（base_head）：标题文字与返回按钮
 */
public class TitleView {

    private final BaseHeadBinding head;

    public TitleView(BaseHeadBinding head) {
        this.head = head;
    }

    public void setTitle(CharSequence title) {
        head.headTitle.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        head.headBackButton.setOnClickListener(listener);
    }

    public View getView() {
        return head.getRoot();
    }
}
