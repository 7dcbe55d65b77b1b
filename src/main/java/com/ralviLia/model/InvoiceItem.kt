/*
 * Wraps one InvoiceData with a numeric code and a message string.
 */
package com.ralviLia.model

data class InvoiceItem(
    val code: Int,
    val data: InvoiceData,
    val msg: String
)
