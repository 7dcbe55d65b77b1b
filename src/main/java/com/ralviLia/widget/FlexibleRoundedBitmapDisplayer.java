/*
 * Universal Image Loader displayer that wraps each loaded bitmap in a drawable rounding only the
 * corners chosen by a bit mask. The constructor turns the mask into per-corner radii once.
 * Whenever the drawable's bounds change, it rescales the bitmap shader to fill the bounds and
 * rebuilds the rounded outline path. draw then only fills that path with the shader paint.
 */
package com.ralviLia.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 只把指定的角显示成圆角的图片显示器（Universal Image Loader 的 BitmapDisplayer）。
 * corners 为下列各角之和：左上 1、右上 2、左下 4、右下 8；如 3 为上方两角，5 为左侧两角，15 为四个角。
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {

    /**
     * Flags to OR together into the corners mask; bits above these four are ignored.
     */
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;

    private final int cornerRadius;
    private final int corners;

    /**
     * @param cornerRadius 圆角半径（像素）
     * @param corners      需要圆角的角，见 CORNER_* 常量
     */
    public FlexibleRoundedBitmapDisplayer(int cornerRadius, int corners) {
        this.cornerRadius = cornerRadius;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // A new drawable per display call, so each target gets its own bounds, path and shader
        // matrix.
        imageAware.setImageDrawable(new CornersDrawable(bitmap, cornerRadius, corners));
    }

    /**
     * 用位图着色、按各角半径裁出轮廓的 Drawable
     */
    static class CornersDrawable extends Drawable {
        private final Bitmap bitmap;
        private final BitmapShader shader;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final RectF bitmapRect;
        private final RectF rect = new RectF();
        private final Path path = new Path();
        private final float[] radii = new float[8];

        CornersDrawable(Bitmap bitmap, int cornerRadius, int corners) {
            this.bitmap = bitmap;
            // CLAMP would repeat edge pixels outside the bitmap, but the FILL matrix set in
            // onBoundsChange makes the bitmap cover the bounds exactly.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // radii 依次为左上、右上、右下、左下各角的 x、y 半径
            setRadius(0, (corners & CORNER_TOP_LEFT) != 0 ? cornerRadius : 0);
            // E.g. corners 5 (1 | 4) sets radii for index 0 and index 3, top-left and bottom-left,
            // and leaves the other two at 0.
            setRadius(1, (corners & CORNER_TOP_RIGHT) != 0 ? cornerRadius : 0);
            setRadius(2, (corners & CORNER_BOTTOM_RIGHT) != 0 ? cornerRadius : 0);
            setRadius(3, (corners & CORNER_BOTTOM_LEFT) != 0 ? cornerRadius : 0);
        }

        private void setRadius(int corner, float radius) {
            // Each corner takes two slots, x then y radius; equal values give circular rather than
            // elliptical corners.
            radii[corner * 2] = radius;
            radii[corner * 2 + 1] = radius;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            rect.set(bounds);
            Matrix matrix = new Matrix();
            // FILL scales width and height independently, so a bitmap whose aspect differs from
            // the bounds is stretched, not cropped; e.g. a 200x100 bitmap in 100x100 bounds scales
            // x by 0.5 and y by 1.
            matrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
            path.reset();
            // draw only fills this stored path, so it has to be rebuilt on every bounds change;
            // before bounds are set the path is empty and nothing is drawn.
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            // invalidateSelf asks the host view to redraw with the new alpha; setColorFilter below
            // does the same.
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }
    }
}
