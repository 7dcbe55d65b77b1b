/*
 * Immutable department record with status, sort rank and user count, compared by value.
 */
package com.ralviLia.model.login

data class DepartmentBean(
    val createTime: String,
    val department: String,
    val id: Int,
    val sortRank: Int,
    val status: Int,
    val updateTime: String,
    val userCount: Int
)
