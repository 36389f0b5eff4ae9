/*
 * Lets the Dart side ask the host to finish its page over one message channel. setup installs the
 * handler, or removes it when given null. Each message is answered with a map holding either
 * "result", taken from the provider's Boolean, or "error", built from the failure. The incoming
 * message carries no arguments and is never read.
 */
package com.lorlania.starmate_flutter.bridge;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Bridge through which a Flutter page asks the app to close the page that hosts it. Same message
 * shape as FApi.
 */
public class FPlatform {

    public interface PlatformProvider {

        void finishPage(Result<Boolean> result);

        static MessageCodec<Object> getCodec() {
            return PlatformProviderCodec.INSTANCE;
        }

        /** Passing a null api removes the handler. */
        static void setup(BinaryMessenger binaryMessenger, PlatformProvider api) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.PlatformProvider.finishPage", getCodec());
            if (api == null) {
                channel.setMessageHandler(null);
                return;
            }
            channel.setMessageHandler((message, reply) -> {
                // Filled by whichever of success, error or the catch branch answers, and then sent
                // as the reply.
                Map<String, Object> wrapped = new HashMap<>();
                try {
                    api.finishPage(new Result<Boolean>() {
                        @Override
                        public void success(Boolean result) {
                            wrapped.put("result", result);
                            reply.reply(wrapped);
                        }

                        @Override
                        public void error(Throwable error) {
                            wrapped.put("error", wrapError(error));
                            reply.reply(wrapped);
                        }
                    });
                } catch (Error | RuntimeException exception) {
                    // A provider that throws instead of calling Result still sends Dart an answer,
                    // as an error.
                    wrapped.put("error", wrapError(exception));
                    reply.reply(wrapped);
                }
            });
        }
    }

    private static class PlatformProviderCodec extends StandardMessageCodec {
        public static final PlatformProviderCodec INSTANCE = new PlatformProviderCodec();
    }

    /** Callback that returns a value of a specific type. */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    private static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        // The same error shape as the other bridges: toString as message, simple class name as
        // code, and cause plus stack trace as details.
        errorMap.put("details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorMap;
    }
}
