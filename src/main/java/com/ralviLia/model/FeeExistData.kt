/*
 * Holds three Boolean existence flags and is Serializable, so it can be stored in serialized form.
 */
package com.ralviLia.model

import java.io.Serializable

data class FeeExistData(
    val isExist: Boolean,
    val isExistCourse: Boolean,
    val isExistHall: Boolean
):Serializable
