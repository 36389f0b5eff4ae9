// Stands in for iFlytek speech (com.iflytek.cloud): one (partial) recognition result, as the text of its result type.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
