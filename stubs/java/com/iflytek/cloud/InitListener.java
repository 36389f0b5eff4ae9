// Stands in for iFlytek speech (com.iflytek.cloud): told whether a recognizer is ready (ErrorCode.SUCCESS).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
