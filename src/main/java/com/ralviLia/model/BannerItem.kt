/*
 * One banner entry: image URL, optional title and link, position, rank, status; Serializable.
 */
package com.ralviLia.model

import java.io.Serializable

data class BannerItem(
    val id: Int,
    val title: String?,
    val imageUrl: String,
    val linkUrl: String?,
    val position: String,
    val rank: Int,
    val status: Boolean
) : Serializable
