// Stands in for iFlytek speech (com.iflytek.cloud): a speech-to-text recognizer. The recognition service is a cloud
// service this machine cannot reach: the recognizer is ready once SpeechUtility is set up, keeps its parameters, and a
// listening session begins and then fails with ERROR_NO_NETWORK.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer(InitListener initListener) {
        int code = SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_NO_NETWORK;
        if (initListener != null) main.post(() -> initListener.onInit(code));
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        // This stub builds a recognizer even before SpeechUtility is set up; the iFlytek SDK gives
        // null until createUtility has run.
        return new SpeechRecognizer(listener);
    }

    /** A null value removes the parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        main.post(() -> {
            if (!listening || this.listener != listener) return;
            listener.onBeginOfSpeech();
            listening = false;
            listener.onError(new SpeechError(ErrorCode.ERROR_NO_NETWORK, "无有效的网络连接"));
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        if (!listening) return;
        listening = false;
        if (listener != null) listener.onEndOfSpeech();
    }

    public void cancel() {
        listening = false;
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
