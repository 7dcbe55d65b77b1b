// Stand-in for the Android-PickerView wheel library (com.contrarywind), which no registry serves:
// told the row index a WheelView settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
