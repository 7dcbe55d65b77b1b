// Stand-in for Tencent TAI oral evaluation SDK (com.tencent.taisdk, not served): the error of an evaluation call.
package com.tencent.taisdk;

public class TAIError {
    public static final int OK = 0;
    public static final int ERROR_PARAM = 1;
    public static final int ERROR_RECORD = 2;

    public int code;
    public String desc;
    public String requestId;

    public TAIError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
