/*
 * AppCompatTextView subclass that adds no behaviour: each constructor passes straight to the
 * parent, so it measures and draws like a plain text view.
 */
package com.ralviLia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标题文字（考试准备页的标题、首页课程介绍）：按内容宽度测量，页面据此设置下划线宽度
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
