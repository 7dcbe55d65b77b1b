/*
 * Wraps one response as a status code, a TestItemData payload and a message.
 */
package com.ralviLia.model

data class TestItem(
    val code: Int,
    val data: TestItemData,
    val msg: String
)
