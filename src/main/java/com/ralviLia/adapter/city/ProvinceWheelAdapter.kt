/*
 * Supplies province names from the given list to a wheel picker. indexOf returns -1 when no
 * province name equals the given string.
 */
package com.ralviLia.adapter.city

import com.contrarywind.adapter.WheelAdapter
import com.ralviLia.model.Province

/**
 * 地址选择滚轮 - 省份名称
 */
class ProvinceWheelAdapter(private val items: List<Province>) : WheelAdapter<String> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): String = items[index].name

    override fun indexOf(o: String?): Int = items.indexOfFirst { it.name == o }
}
