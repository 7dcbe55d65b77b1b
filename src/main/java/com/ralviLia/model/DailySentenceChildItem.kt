/*
 * Holds one dated sentence in English and Chinese with media links, and is Serializable for Java
 * object streams.
 */
package com.ralviLia.model

import java.io.Serializable

data class DailySentenceChildItem(
    val audioUrl: String,
    val chinese: String,
    val createTime: String,
    val dateDay: String,
    val deleted: Boolean,
    val english: String,
    val id: Int,
    val image: String,
    val type: String,
    val updateTime: String,
    val videoUrl: String?,
    var isFavor: Boolean
):Serializable
