/*
 * Read-only data class with equality, copy and toString generated from nine values, holding times
 * as strings.
 */
package com.ralviLia.model.vip

data class ArticleBean(
    val createTime: String,
    val id: Int,
    val image: String,
    val name: String,
    val position: String,
    val rank: Int,
    val text: String,
    val updateTime: String,
    val videoUrl: String
)
