/*
 * Immutable record for one hotline entry; equality and copy cover all six fields.
 */
package com.ralviLia.model

data class Hotline(
    val createTime: String,
    val hotline: String,
    val id: Int,
    val updateTime: String,
    val wechat: String,
    val wechatCode: String
)
