// Stand-in for Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the result of a session.
// pronAccuracy and suggestedScore are 0-100, pronFluency and pronCompletion 0-1.
package com.tencent.taisdk;

import java.util.ArrayList;
import java.util.List;

public class TAIOralEvaluationRet {
    public String sessionId;
    public double pronAccuracy;
    public double pronFluency;
    public double pronCompletion;
    public double suggestedScore;
    public String audioUrl;
    public List<TAIOralEvaluationWord> words = new ArrayList<>();
}
