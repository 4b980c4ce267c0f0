// Stand-in for the Yuntongxun IM SDK: the result code of an SDK call (200 = success).
package com.yuntongxun.ecsdk;

public class ECError {
    public static final int SUCCESS = 200;
    /** Stand-in's own code: the call needs a connected (logged in) SDK. */
    public static final int NOT_CONNECTED = 170005;

    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "ECError{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
