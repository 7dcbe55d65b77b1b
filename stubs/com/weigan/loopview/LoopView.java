// Stand-in for the LoopView library (com.weigan.loopview.LoopView), which no registry serves.
// The app only places it in a layout (dialog_industry_chose) and calls nothing on it, so it is a plain
// wheel area: the framework's NumberPicker, with no items until someone gives it some.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class LoopView extends NumberPicker {

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
