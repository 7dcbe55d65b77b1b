/*
 * Mutable status fields: numbers start at zero and strings at null until set.
 */
package com.ralviLia.model.service

class header {
    var code = 0
    var message: String? = null
    var sid: String? = null
    var status = 0
}
