// Stand-in for the ShadowLayout library (com.lihang.ShadowLayout), which no registry serves.
// A FrameLayout that draws a rounded, optionally stroked background with a soft shadow around its children.
// Layout attributes (res/values/attrs_widgets.xml, styleable ShadowLayout): hl_cornerRadius, hl_shadowLimit,
// hl_shadowColor, hl_shadowOffsetX, hl_shadowOffsetY, hl_layoutBackground, hl_strokeColor, hl_strokeWith.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralviLia.R;

public class ShadowLayout extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float cornerRadius;
    private float shadowLimit;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private int shadowColor;
    private float strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0f);
        shadowLimit = a.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, 5 * density);
        shadowColor = a.getColor(R.styleable.ShadowLayout_hl_shadowColor, 0x2a000000);
        shadowOffsetX = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetX, 0f);
        shadowOffsetY = a.getDimension(R.styleable.ShadowLayout_hl_shadowOffsetY, 0f);
        int background = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, Color.WHITE);
        int strokeColor = a.getColor(R.styleable.ShadowLayout_hl_strokeColor, Color.TRANSPARENT);
        strokeWidth = a.getDimension(R.styleable.ShadowLayout_hl_strokeWith, strokeColor == Color.TRANSPARENT ? 0f : density);
        a.recycle();

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(background);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        // the shadow needs room around the content
        int pad = (int) Math.ceil(shadowLimit);
        setPadding(pad + (int) Math.max(0, -shadowOffsetX), pad + (int) Math.max(0, -shadowOffsetY),
                pad + (int) Math.max(0, shadowOffsetX), pad + (int) Math.max(0, shadowOffsetY));
        updateShadow();
        setWillNotDraw(false);
        // the shadow layer of a paint is drawn only in software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void updateShadow() {
        if (shadowLimit > 0) {
            fillPaint.setShadowLayer(shadowLimit, shadowOffsetX, shadowOffsetY, shadowColor);
        } else {
            fillPaint.clearShadowLayer();
        }
    }

    /** Fill colour of the rounded background. */
    public void setLayoutBackground(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /** Colour of the border line (transparent: none). */
    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        if (strokeWidth == 0f) {
            strokeWidth = getResources().getDisplayMetrics().density;
            strokePaint.setStrokeWidth(strokeWidth);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, fillPaint);
        if (strokeWidth > 0 && strokePaint.getColor() != Color.TRANSPARENT) {
            float half = strokeWidth / 2;
            box.inset(half, half);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, strokePaint);
        }
        super.onDraw(canvas);
    }
}
