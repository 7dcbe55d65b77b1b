/*
 * Top-level mutable holder pairing a header and payload, both null until assigned.
 */
package com.ralviLia.model.service

class ResponseResult {
    var header: header? = null
    var payload: payload? = null
}
