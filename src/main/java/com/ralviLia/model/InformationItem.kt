/*
 * Immutable record for one information entry, with its timestamps, image, view count and optional
 * media links.
 */
package com.ralviLia.model

import java.io.Serializable

/**
 * Only audioUrl, text and videoUrl may be null; Serializable allows Java serialization.
 */
data class InformationItem(
    val audioUrl: String?,
    val categoryId: Int,
    val createTime: String,
    val id: Int,
    val image: String,
    val text: String?,
    val title: String,
    val type: String,
    val updateTime: String,
    val videoUrl: String?,
    val viewCount: Int
) : Serializable
