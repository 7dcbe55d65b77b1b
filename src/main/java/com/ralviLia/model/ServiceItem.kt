package com.ralviLia.model

import java.io.Serializable

/**
 * 翻译服务
 */
data class ServiceItem(
    val id: Int,
    val translateType: String?,
    val text: String?,
    val videoUrl: String?
) : Serializable
