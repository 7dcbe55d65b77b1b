// Stand-in for the BannerViewPager library's indicator (com.zhpan.bannerview.indicator), which no registry
// serves: one drawable per page in a row, the current page's drawn with the "checked" drawable.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View {

    private Drawable normal;
    private Drawable checked;
    private int pageSize;
    private int currentPage;
    private final int gap;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public DrawableIndicator setIndicatorDrawable(@DrawableRes int normalDrawable, @DrawableRes int checkedDrawable) {
        normal = ContextCompat.getDrawable(getContext(), normalDrawable);
        checked = ContextCompat.getDrawable(getContext(), checkedDrawable);
        requestLayout();
        invalidate();
        return this;
    }

    /** Called by BannerViewPager when its pages change. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (currentPage >= pageSize) {
            currentPage = 0;
        }
        setVisibility(pageSize > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    /** Called by BannerViewPager when a page is selected. */
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    private static int width(Drawable d) {
        return d == null ? 0 : Math.max(0, d.getIntrinsicWidth());
    }

    private static int height(Drawable d) {
        return d == null ? 0 : Math.max(0, d.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = pageSize == 0 ? 0
                : width(normal) * (pageSize - 1) + width(checked) + gap * (pageSize - 1);
        int h = Math.max(height(normal), height(checked));
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        for (int i = 0; i < pageSize; i++) {
            Drawable d = i == currentPage ? checked : normal;
            if (d == null) {
                continue;
            }
            int w = width(d);
            int h = height(d);
            int top = getPaddingTop() + (rowHeight - h) / 2;
            d.setBounds(x, top, x + w, top + h);
            d.draw(canvas);
            x += w + gap;
        }
    }
}
