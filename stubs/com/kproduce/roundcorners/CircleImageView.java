// Stand-in for the RoundCorners library's CircleImageView (com.kproduce.roundcorners), which no registry serves:
// an image view whose picture and background are clipped to a circle.
package com.kproduce.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    private final RoundHelper round;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        round = new RoundHelper(context, attrs, true);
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
