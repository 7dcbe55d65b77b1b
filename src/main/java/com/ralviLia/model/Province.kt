/*
 * A province record holding its code, name and list of City entries.
 */
package com.ralviLia.model

data class Province(
    val cityList: List<City>,
    val code: String,
    val name: String
)
