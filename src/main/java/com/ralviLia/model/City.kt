/*
 * City code and name together with its list of Area entries.
 */
package com.ralviLia.model

data class City(
    val areaList: List<Area>,
    val code: String,
    val name: String
)
