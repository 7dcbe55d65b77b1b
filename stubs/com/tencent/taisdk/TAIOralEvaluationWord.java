// Stand-in for Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the result for one word of the reference text.
package com.tencent.taisdk;

public class TAIOralEvaluationWord {
    /** matchTag: 0 matched, 2 missing */
    public static final int MATCH = 0;
    public static final int MISSING = 2;

    public String word;
    public int beginTime;
    public int endTime;
    public double pronAccuracy;
    public double pronFluency;
    public int matchTag;
}
