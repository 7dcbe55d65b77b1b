/*
 * Mutable text result with an integer status starting at zero; toString wraps string fields in
 * single quotes, so an unset one prints as 'null'.
 */
package com.ralviLia.model.service

class recognition_results {
    var encoding: String? = null
    var format: String? = null
    var text: String? = null
    var status = 0

    override fun toString(): String {
        return "recognition_results{" +
                "encoding='" + encoding + '\'' +
                ", format='" + format + '\'' +
                ", text='" + text + '\'' +
                ", status=" + status +
                '}'
    }
}
