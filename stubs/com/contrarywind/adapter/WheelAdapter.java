// Stand-in for the Android-PickerView wheel library (com.contrarywind), which no registry serves:
// the items a WheelView shows. WheelView shows String.valueOf(getItem(i)) for each row.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
