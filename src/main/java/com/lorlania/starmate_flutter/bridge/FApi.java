/*
 * Exposes one Android handler to Flutter. setup registers a handler on the apiByKey channel that
 * takes the route key from the incoming argument list, passes it to the RouteApiProvider with a
 * Result callback, and replies with a map holding either result or error. Exceptions thrown while
 * unpacking or calling the provider are caught and sent back as the same error map. Passing a null
 * provider removes the handler.
 */
package com.lorlania.starmate_flutter.bridge;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FApi {
    /** Handler of messages from Flutter. */
    public interface RouteApiProvider {

        /** The codec used by RouteApiProvider. */
        static MessageCodec<Object> getCodec() {
            return RouteApiProviderCodec.INSTANCE;
        }

        /** Sets up an instance of `RouteApiProvider` to handle messages through the `binaryMessenger`. */
        static void setup(BinaryMessenger binaryMessenger, RouteApiProvider api) {
            {
                BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                        binaryMessenger, "dev.flutter.pigeon.RouteApiProvider.apiByKey", getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                        (message, reply) -> {
                            // Each message gets its own reply map, which the callback fills and
                            // sends when the provider answers; that may happen after this handler
                            // returns.
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                String routeKeyArg = (String) args.get(0);
                                // The route key is the first list element and must be non-null;
                                // the exception thrown here is caught below and returned as an
                                // error reply.
                                if (routeKeyArg == null) {
                                    throw new NullPointerException("routeKeyArg unexpectedly null.");
                                }
                                Result<String> resultCallback =
                                    new Result<String>() {
                                        @Override
                                    public void success(String result) {
                                        wrapped.put("result", result);
                                        reply.reply(wrapped);
                                    }

                                        @Override
                                    public void error(Throwable error) {
                                        wrapped.put("error", wrapError(error));
                                        reply.reply(wrapped);
                                    }
                                };

                                api.apiByKey(routeKeyArg, resultCallback);
                            } catch (Error | RuntimeException exception) {
                                wrapped.put("error", wrapError(exception));
                                reply.reply(wrapped);
                            }
                        });
                } else {
                    channel.setMessageHandler(null);
                }
            }
        }

        void apiByKey(String routeKey, Result<String> result);
    }

    /**
     * The codec used by
     * RouteApiProvider.
     */
    private static class RouteApiProviderCodec extends StandardMessageCodec {
        /**
         * Adds no custom types, so values are encoded exactly as the standard codec encodes them;
         * this single instance is what getCodec returns.
         */
        public static final RouteApiProviderCodec INSTANCE = new RouteApiProviderCodec();
    }

    /** Callback that returns a value of a specific type. */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    /**
     * Turns a throwable into the error map sent to Flutter: message from toString, code as the
     * simple class name, and details combining the cause with the full stack trace.
     */
    private static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        errorMap.put("details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorMap;
    }
}
