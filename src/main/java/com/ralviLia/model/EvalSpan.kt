/*
 * Describes one coloured text range; it is Serializable so an EvalString holding it can also be
 * serialized.
 */
package com.ralviLia.model

import java.io.Serializable

data class EvalSpan(
    val startIndex:Int,
    val endIndex:Int,
    val foregroundColor:String
):Serializable
