// Stands in for iFlytek speech (com.iflytek.cloud): a recognition error, its code and text.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The text, with the code appended when asked. */
    public String getPlainDescription(boolean includeCode) {
        return includeCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
