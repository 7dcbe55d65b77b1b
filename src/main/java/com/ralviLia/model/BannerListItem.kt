/*
 * Envelope of code, msg and a list of BannerItem entries.
 */
package com.ralviLia.model

data class BannerListItem(
    val code: Int,
    val data: List<BannerItem>,
    val msg: String
)
