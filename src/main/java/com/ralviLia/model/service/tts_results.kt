/*
 * Mutable audio result: an audio string with its encoding, plus sample rate, channels, bit depth,
 * status, seq and frame size, all zero until set; toString quotes only the two string fields.
 */
package com.ralviLia.model.service

class tts_results {
    var encoding: String? = null
    var audio: String? = null
    var sample_rate = 0
    var channels = 0
    var bit_depth = 0
    var status = 0
    var seq = 0
    var frame_size = 0

    override fun toString(): String {
        return "tts_results{" +
                "encoding='" + encoding + '\'' +
                ", audio='" + audio + '\'' +
                ", sample_rate=" + sample_rate +
                ", channels=" + channels +
                ", bit_depth=" + bit_depth +
                ", status=" + status +
                ", seq=" + seq +
                ", frame_size=" + frame_size +
                '}'
    }
}
