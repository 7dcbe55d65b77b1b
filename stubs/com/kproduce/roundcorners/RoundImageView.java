// Stand-in for the RoundCorners library's RoundImageView (com.kproduce.roundcorners), which no registry serves:
// an image view whose picture and background are clipped to rounded corners (attrs rRadius, rTopLeftRadius …).
package com.kproduce.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    private final RoundHelper round;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        round = new RoundHelper(context, attrs, false);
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
