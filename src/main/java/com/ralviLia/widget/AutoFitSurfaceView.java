/*
 * A camera preview surface whose measured size follows an aspect ratio taken from the preview
 * size. It fills one side of the space it is given and extends the other side to keep the ratio,
 * possibly past the given bounds. Until setAspectRatio is called, it takes exactly the size it is
 * given.
 */
package com.ralviLia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 相机预览：按 setAspectRatio 给出的宽高比测量，填满一边、另一边按比例（拍照翻译）
 */
public class AutoFitSurfaceView extends SurfaceView {

    /**
     * Width divided by height; 0 until setAspectRatio is called.
     */
    private float aspectRatio;

    public AutoFitSurfaceView(Context context) {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 预览画面的宽高（如相机输出尺寸） */
    public void setAspectRatio(int width, int height) {
        // A zero or negative width or height throws.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Size cannot be negative");
        }
        aspectRatio = (float) width / height;
        // The surface buffer is fixed to the same size, and requestLayout reruns onMeasure with
        // the new ratio.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height);
            return;
        }
        // 竖屏时预览为竖向：比例取倒数
        float ratio = width < height ? 1f / aspectRatio : aspectRatio;
        // Keeps the larger fit. With 1920 x 1080 (ratio 1.78) in a 1080 x 2000 portrait space, the
        // ratio becomes 0.5625; 2000 × 0.5625 = 1125 exceeds 1080, so the view measures 1125 x
        // 2000 and extends past the width.
        if (width < height * ratio) {
            setMeasuredDimension(Math.round(height * ratio), height);
        } else {
            setMeasuredDimension(width, Math.round(width / ratio));
        }
    }
}
