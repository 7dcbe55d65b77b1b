// Stand-in for the RoundCorners library's RoundFrameLayout (com.kproduce.roundcorners), which no registry serves:
// a FrameLayout whose background and children are clipped to rounded corners (attrs rRadius, rTopLeftRadius …).
package com.kproduce.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private final RoundHelper round;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        round = new RoundHelper(context, attrs, false);
        // a layout without background would skip draw(), where the clip is made
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        round.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = round.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
