/*
 * Same shape as recognition_results: nullable encoding, format and text plus a zero-initialised
 * status, printed with the string fields quoted.
 */
package com.ralviLia.model.service

class streamtrans_results {
    var encoding: String? = null
    var format: String? = null
    var text: String? = null
    var status = 0

    override fun toString(): String {
        return "streamtrans_results{" +
                "encoding='" + encoding + '\'' +
                ", format='" + format + '\'' +
                ", text='" + text + '\'' +
                ", status=" + status +
                '}'
    }
}
