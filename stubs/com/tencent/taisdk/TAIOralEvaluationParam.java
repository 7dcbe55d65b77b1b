// Stand-in for Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the parameters of a session.
package com.tencent.taisdk;

public class TAIOralEvaluationParam {
    public static final int EVAL_MODE_WORD = 0;
    public static final int EVAL_MODE_SENTENCE = 1;

    public String sessionId;
    public String refText;
    public int evalMode = EVAL_MODE_SENTENCE;
}
