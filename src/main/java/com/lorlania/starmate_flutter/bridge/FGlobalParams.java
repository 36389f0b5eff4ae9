/*
 * Lets Dart code ask the app for a token, headers and params for a given url, over three message
 * channels. setup registers one handler per method. Each handler takes the url from the first
 * element of the incoming list and passes it to the provider along with a Result. It replies with
 * a map holding either "result" or "error". Errors the provider throws directly are caught and
 * sent back in the same shape as errors reported through Result.
 */
package com.lorlania.starmate_flutter.bridge;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Bridge through which the Flutter pages ask the app for the token, headers and common params of
 * a request to the given url. Same message shape as FApi: arguments arrive as a list, the reply is
 * a map with "result" or "error".
 */
public class FGlobalParams {

    public interface GlobalParamsProvider {

        void token(String url, Result<String> result);

        void headers(String url, Result<Map<Object, Object>> result);

        void params(String url, Result<Map<Object, Object>> result);

        static MessageCodec<Object> getCodec() {
            return GlobalParamsProviderCodec.INSTANCE;
        }

        /** Passing a null api removes the handlers. */
        static void setup(BinaryMessenger binaryMessenger, GlobalParamsProvider api) {
            // The double cast through Result<?> lets one Handler type built on Result<Object>
            // serve provider methods that expect Result<String> or Result<Map>.
            handle(binaryMessenger, "token", api == null ? null : (url, result) -> api.token(url, (Result<String>) (Result<?>) result));
            handle(binaryMessenger, "headers", api == null ? null : (url, result) -> api.headers(url, (Result<Map<Object, Object>>) (Result<?>) result));
            handle(binaryMessenger, "params", api == null ? null : (url, result) -> api.params(url, (Result<Map<Object, Object>>) (Result<?>) result));
        }
    }

    private interface Handler {
        void handle(String url, Result<Object> result);
    }

    private static void handle(BinaryMessenger binaryMessenger, String method, Handler handler) {
        // The channel name is a shared prefix plus the method, so each method has its own channel;
        // the Dart side must use the same names.
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                binaryMessenger, "dev.flutter.pigeon.GlobalParamsProvider." + method, GlobalParamsProvider.getCodec());
        if (handler == null) {
            channel.setMessageHandler(null);
            return;
        }
        channel.setMessageHandler((message, reply) -> {
            // One map per message, shared by both Result callbacks and the catch branch, so
            // whichever one answers fills it and sends it.
            Map<String, Object> wrapped = new HashMap<>();
            try {
                // The message must be a list with the url first; any other shape throws here and
                // is answered as an error.
                ArrayList<Object> args = (ArrayList<Object>) message;
                String urlArg = (String) args.get(0);
                handler.handle(urlArg, new Result<Object>() {
                    @Override
                    public void success(Object result) {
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
                // Catches only what the provider throws before it answers; a checked exception
                // cannot come out of Handler.handle.
                wrapped.put("error", wrapError(exception));
                reply.reply(wrapped);
            }
        });
    }

    private static class GlobalParamsProviderCodec extends StandardMessageCodec {
        /**
         * A plain StandardMessageCodec with no custom types, shared by all three channels.
         */
        public static final GlobalParamsProviderCodec INSTANCE = new GlobalParamsProviderCodec();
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
        // The message is the exception's toString, the code is its simple class name, e.g.
        // "NullPointerException", and the details hold the cause and the full stack trace.
        errorMap.put("details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorMap;
    }
}
