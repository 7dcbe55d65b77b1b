// Stand-in for the Android-PickerView wheel library (com.contrarywind.view.WheelView), which no registry serves.
// A vertical wheel of rows from a WheelAdapter; the row in the middle is the selected one. The scrolling,
// flinging and fading wheel is the framework's NumberPicker, held inside.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends FrameLayout {

    private final NumberPicker picker;
    private float textSizeSp = 16f;
    private float lineSpacingMultiplier = 2f;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (listener != null) {
                listener.onItemSelected(newVal);
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] rows = new String[Math.max(count, 1)];
        rows[0] = "";
        for (int i = 0; i < count; i++) {
            rows[i] = String.valueOf(adapter.getItem(i));
        }
        // the rows must fit the old range and the new one while they change
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(rows.length - 1);
        picker.setDisplayedValues(rows);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int currentItem) {
        picker.setValue(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Whether the last row is followed by the first again. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker.setWrapSelectorWheel(cyclic);
    }

    /** Text size of the rows, in sp. */
    public void setTextSize(float size) {
        textSizeSp = size;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            picker.setTextSize(sp(size));
        }
        updateRowHeight();
    }

    /** Rows away from the middle fade out. */
    public void setAlphaGradient(boolean alphaGradient) {
        picker.setVerticalFadingEdgeEnabled(alphaGradient);
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        updateRowHeight();
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    private void updateRowHeight() {
        // the wheel shows three rows over its height
        LayoutParams lp = (LayoutParams) picker.getLayoutParams();
        lp.height = (int) (3 * sp(textSizeSp) * lineSpacingMultiplier);
        picker.setLayoutParams(lp);
    }
}
