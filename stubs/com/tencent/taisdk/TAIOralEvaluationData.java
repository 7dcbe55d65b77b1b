// Stand-in for Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): one piece of recorded audio
// (16 kHz, 16-bit mono PCM); bEnd marks the last piece of a session.
package com.tencent.taisdk;

public class TAIOralEvaluationData {
    public int seqId;
    public boolean bEnd;
    public byte[] audio;
}
