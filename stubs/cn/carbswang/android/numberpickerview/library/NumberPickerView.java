// Stand-in for the NumberPickerView library (cn.carbswang.android.numberpickerview.library), which no
// registry serves. Its calls (displayedValues, minValue, maxValue, value) are those of the framework's
// NumberPicker wheel, which does the work.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
