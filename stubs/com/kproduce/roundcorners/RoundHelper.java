// Part of the stand-in for the RoundCorners library (com.kproduce.roundcorners), which no registry serves:
// the clipping that its views share. A view asks it for the outline in onSizeChanged and clips its
// whole drawing (background, content, children) to it.
package com.kproduce.roundcorners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ralviLia.R;

final class RoundHelper {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    /** top-left, top-right, bottom-right, bottom-left */
    private final float[] radii = new float[4];
    private final boolean circle;

    RoundHelper(Context context, AttributeSet attrs, boolean circle) {
        this.circle = circle;
        if (!circle) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCorner);
            float radius = a.getDimension(R.styleable.RoundCorner_rRadius, 0f);
            radii[0] = a.getDimension(R.styleable.RoundCorner_rTopLeftRadius, radius);
            radii[1] = a.getDimension(R.styleable.RoundCorner_rTopRightRadius, radius);
            radii[2] = a.getDimension(R.styleable.RoundCorner_rBottomRightRadius, radius);
            radii[3] = a.getDimension(R.styleable.RoundCorner_rBottomLeftRadius, radius);
            a.recycle();
        }
    }

    void onSizeChanged(int w, int h) {
        path.reset();
        rect.set(0, 0, w, h);
        if (circle) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]}, Path.Direction.CW);
        }
    }

    /** Clips the canvas to the outline; the caller restores it to the returned count. */
    int clip(Canvas canvas) {
        int count = canvas.save();
        if (!path.isEmpty()) {
            canvas.clipPath(path);
        }
        return count;
    }
}
