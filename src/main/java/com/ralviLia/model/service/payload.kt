/*
 * Groups three optional result sections, any of which may stay null; toString prints each through
 * its own toString, or as null.
 */
package com.ralviLia.model.service

class payload {
    var streamtrans_results: streamtrans_results? = null
    var recognition_results: recognition_results? = null
    var tts_results: tts_results? = null

    override fun toString(): String {
        return "payload{" +
                "streamtrans_results=" + streamtrans_results +
                ", recognition_results=" + recognition_results +
                ", tts_results=" + tts_results +
                '}'
    }
}
