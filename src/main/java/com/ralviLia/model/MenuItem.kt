package com.ralviLia.model

/**
 * 首页功能菜单
 */
data class MenuItem(
    val id: Int,
    val name: String,
    val icon: String?
)
