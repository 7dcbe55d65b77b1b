/*
 * Entry with a mutable icon and enabled flag, where enabled defaults to true.
 */
package com.ralviLia.model

data class MyItem(var icon: Int, val title: String, var enabled: Boolean = true)
