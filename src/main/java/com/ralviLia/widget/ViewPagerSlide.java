/*
 * ViewPager whose touch handling can be switched off with setSlide(false); it then neither
 * intercepts nor consumes touches, while setCurrentItem still changes pages from code.
 */
package com.ralviLia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手指滑动翻页的 ViewPager（setSlide(false) 时只能由代码翻页，如跟读/录音进行中）
 */
public class ViewPagerSlide extends ViewPager {

    private boolean slide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled the pager never takes touches away from its children, so taps inside pages
        // still reach them.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled leaves the touch unconsumed, so it passes back to the
        // parent.
        return slide && super.onTouchEvent(ev);
    }
}
