/*
 * A text view that loads TimesNewRoman.ttf from assets as its typeface in every constructor path,
 * keeping the default typeface when loading throws.
 */
package com.ralviLia.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义字体的文字（报告页的评价语 "Good"、"Perfect" 等）：默认使用 assets 中的 Times New Roman
 */
public class CusFntEditText extends AppCompatTextView {

    private static final String FONT = "TimesNewRoman.ttf";

    public CusFntEditText(Context context) {
        this(context, null);
    }

    public CusFntEditText(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default style keeps the theme's normal text view look when
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CusFntEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be read, which the
            // catch below absorbs.
            setTypeface(Typeface.createFromAsset(context.getAssets(), FONT));
        } catch (RuntimeException e) {
            // 没有字体文件时保持系统字体
        }
    }
}
