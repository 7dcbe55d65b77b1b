/*
 * Supplies area names from the given list to a wheel picker. indexOf returns -1 when no area name
 * equals the given string.
 */
package com.ralviLia.adapter.city

import com.contrarywind.adapter.WheelAdapter
import com.ralviLia.model.Area

/**
 * 地址选择滚轮 - 区县名称
 */
class AreaWheelAdapter(private val items: List<Area>) : WheelAdapter<String> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): String = items[index].name

    override fun indexOf(o: String?): Int = items.indexOfFirst { it.name == o }
}
