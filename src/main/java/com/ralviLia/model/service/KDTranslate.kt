/*
 * Immutable value type whose equality and copy cover all five fields.
 */
package com.ralviLia.model.service

data class KDTranslate(
    val dst:String,
    val is_final:Int,
    val src:String,
    val wb:Int,
    val we:Int
)
