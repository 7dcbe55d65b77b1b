// Stand-in for Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): receives the result of a session.
package com.tencent.taisdk;

public interface TAIOralEvaluationListener {
    void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result);

    void onEvaluationError(TAIError error);
}
