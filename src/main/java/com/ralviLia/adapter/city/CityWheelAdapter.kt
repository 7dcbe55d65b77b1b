/*
 * Supplies city names from the given list to a wheel picker. indexOf returns -1 when no city name
 * equals the given string.
 */
package com.ralviLia.adapter.city

import com.contrarywind.adapter.WheelAdapter
import com.ralviLia.model.City

/**
 * 地址选择滚轮 - 城市名称
 */
class CityWheelAdapter(private val items: List<City>) : WheelAdapter<String> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): String = items[index].name

    override fun indexOf(o: String?): Int = items.indexOfFirst { it.name == o }
}
