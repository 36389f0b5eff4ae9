/*
 * Bridges two Flutter calls to an Android CallRecordBridgeProvider. setup registers one channel
 * handler for reportByCallRecord, which unpacks eight ordered arguments describing a call, and one
 * for changeRecordOwner, which takes none. Each handler gives the provider a Result callback and
 * replies with a map holding either result or error. A custom codec lets CallRecordProviderResult,
 * a success flag plus a message, cross the channel as a tagged map. Passing a null provider
 * removes both handlers.
 */
package com.lorlania.starmate_flutter.bridge;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FCallRecord {
    /** Handler of messages from Flutter. */
    public interface CallRecordBridgeProvider {

        /** The codec used by CallRecordBridgeProvider. */
        static MessageCodec<Object> getCodec() {
            return CallRecordBridgeProviderCodec.INSTANCE;
        }

        /**
         * Sets up an instance of `CallRecordBridgeProvider` to handle messages through the
         * `binaryMessenger`.
         */
        static void setup(BinaryMessenger binaryMessenger, CallRecordBridgeProvider api) {
            {
                // Each registration sits in its own block so the name channel can be reused for
                // the second one.
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger,
                                "dev.flutter.pigeon.CallRecordBridgeProvider.reportByCallRecord",
                                getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                // A fresh reply map for each message, sent when the provider calls
                                // success or error, or at once if unpacking or the provider call
                                // throws.
                                Map<String, Object> wrapped = new HashMap<>();
                                try {
                                    ArrayList<Object> args = (ArrayList<Object>) message;
                                    // Arguments arrive as a list in a fixed order: record id,
                                    // probe type, phone, customer name, channel id, channel name,
                                    // callAt and callCast. Any null element throws here and is
                                    // answered as an error instead of reaching the provider.
                                    String recordIdArg = (String) args.get(0);
                                    if (recordIdArg == null) {
                                        throw new NullPointerException("recordIdArg unexpectedly null.");
                                    }
                                    String probeTypeArg = (String) args.get(1);
                                    if (probeTypeArg == null) {
                                        throw new NullPointerException("probeTypeArg unexpectedly null.");
                                    }
                                    String phoneArg = (String) args.get(2);
                                    if (phoneArg == null) {
                                        throw new NullPointerException("phoneArg unexpectedly null.");
                                    }
                                    String customerNameArg = (String) args.get(3);
                                    if (customerNameArg == null) {
                                        throw new NullPointerException("customerNameArg unexpectedly null.");
                                    }
                                    String channelIdArg = (String) args.get(4);
                                    if (channelIdArg == null) {
                                        throw new NullPointerException("channelIdArg unexpectedly null.");
                                    }
                                    String channelNameArg = (String) args.get(5);
                                    if (channelNameArg == null) {
                                        throw new NullPointerException("channelNameArg unexpectedly null.");
                                    }
                                    // Numeric arguments are read as Number because the standard
                                    // codec may decode an integer as Integer or Long depending on
                                    // its size; longValue below handles both.
                                    Number callAtArg = (Number) args.get(6);
                                    if (callAtArg == null) {
                                        throw new NullPointerException("callAtArg unexpectedly null.");
                                    }
                                    Number callCastArg = (Number) args.get(7);
                                    if (callCastArg == null) {
                                        throw new NullPointerException("callCastArg unexpectedly null.");
                                    }
                                    // On success the CallRecordProviderResult object itself goes
                                    // into the reply map, and the codec's writeValue encodes it
                                    // with its custom tag.
                                    Result<CallRecordProviderResult> resultCallback =
                                            new Result<CallRecordProviderResult>() {
                                                @Override
                                                public void success(CallRecordProviderResult result) {
                                                    wrapped.put("result", result);
                                                    reply.reply(wrapped);
                                                }

                                                @Override
                                                public void error(Throwable error) {
                                                    wrapped.put("error", wrapError(error));
                                                    reply.reply(wrapped);
                                                }
                                            };

                                    // The provider may complete the Result later; this handler
                                    // returns without waiting for it.
                                    api.reportByCallRecord(
                                            recordIdArg,
                                            probeTypeArg,
                                            phoneArg,
                                            customerNameArg,
                                            channelIdArg,
                                            channelNameArg,
                                            callAtArg.longValue(),
                                            callCastArg.longValue(),
                                            resultCallback);
                                } catch (Error | RuntimeException exception) {
                                    // Cast, index or null failures while unpacking, and anything
                                    // the provider throws synchronously, arrive here and become an
                                    // error reply.
                                    wrapped.put("error", wrapError(exception));
                                    reply.reply(wrapped);
                                }
                            });
                } else {
                    // With a null provider both channels lose their handlers, this one here and
                    // the second one below.
                    channel.setMessageHandler(null);
                }
            }
            {
                BasicMessageChannel<Object> channel =
                        new BasicMessageChannel<>(
                                binaryMessenger,
                                "dev.flutter.pigeon.CallRecordBridgeProvider.changeRecordOwner",
                                getCodec());
                if (api != null) {
                    channel.setMessageHandler(
                            (message, reply) -> {
                                Map<String, Object> wrapped = new HashMap<>();
                                try {
                                    // changeRecordOwner carries no arguments, so the message
                                    // content is not read; success replies with a null result
                                    // entry.
                                    Result<Void> resultCallback =
                                            new Result<Void>() {
                                                @Override
                                                public void success(Void result) {
                                                    wrapped.put("result", null);
                                                    reply.reply(wrapped);
                                                }

                                                @Override
                                                public void error(Throwable error) {
                                                    wrapped.put("error", wrapError(error));
                                                    reply.reply(wrapped);
                                                }
                                            };

                                    api.changeRecordOwner(resultCallback);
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

        /**
         * callAt and callCast arrive as Long values converted from the channel's numeric
         * arguments.
         */
        void reportByCallRecord(
                String recordId,
                String probeType,
                String phone,
                String customerName,
                String channelId,
                String channelName,
                Long callAt,
                Long callCast,
                Result<CallRecordProviderResult> result);

        void changeRecordOwner(Result<Void> result);
    }

    /**
     * The codec used by
     * CallRecordBridgeProvider.
     */
    private static class CallRecordBridgeProviderCodec extends StandardMessageCodec {
        /**
         * Shared codec instance used by both channels through getCodec.
         */
        public static final CallRecordBridgeProviderCodec INSTANCE = new CallRecordBridgeProviderCodec();

        /**
         * Type byte 128 marks a CallRecordProviderResult written by writeValue. Its payload is a
         * map read with the standard codec and rebuilt by fromMap, which throws if either field is
         * missing. Any other type byte falls through to the standard codec.
         */
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            switch (type) {
                case (byte) 128:
                    return CallRecordProviderResult.fromMap((Map<String, Object>) readValue(buffer));

                default:
                    return super.readValueOfType(type, buffer);
            }
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            // A CallRecordProviderResult is written as the tag byte 128 followed by its toMap
            // output; for example, success true with msg ok becomes 128 then a map of those two
            // entries. Every other value uses the standard encoding.
            if (value instanceof CallRecordProviderResult) {
                stream.write(128);
                writeValue(stream, ((CallRecordProviderResult) value).toMap());
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    /** Callback that returns a value of a specific type. */
    public interface Result<T> {
        /**
         * Provider implementations answer a message by calling success or error, and each call
         * sends the reply map at once.
         */
        void success(T result);

        void error(Throwable error);
    }

    /**
     * Result of reportByCallRecord sent back to Flutter; the private constructor means instances
     * are created only through Builder or fromMap.
     */
    public static class CallRecordProviderResult {
        private Boolean success;

        public Boolean getSuccess() {
            return success;
        }

        /**
         * Both setters reject null, and Builder and fromMap always call both, so any instance they
         * return holds a success flag and a message.
         */
        public void setSuccess(Boolean setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"success\" is null.");
            }
            this.success = setterArg;
        }

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String setterArg) {
            if (setterArg == null) {
                throw new IllegalStateException("Nonnull field \"msg\" is null.");
            }
            this.msg = setterArg;
        }

        private CallRecordProviderResult() {}

        /**
         * These keys must match the ones fromMap reads, since the codec round-trips the object
         * through this map.
         */
        Map<String, Object> toMap() {
            Map<String, Object> toMapResult = new HashMap<>();
            toMapResult.put("success", success);
            toMapResult.put("msg", msg);
            return toMapResult;
        }

        /**
         * Casts each entry directly, so a wrongly typed value throws ClassCastException and a
         * missing one throws IllegalStateException from the setter.
         */
        static CallRecordProviderResult fromMap(Map<String, Object> map) {
            CallRecordProviderResult fromMapResult = new CallRecordProviderResult();
            Object success = map.get("success");
            fromMapResult.setSuccess((Boolean) success);
            Object msg = map.get("msg");
            fromMapResult.setMsg((String) msg);
            return fromMapResult;
        }

        /** Builder for CallRecordProviderResult. */
        public static class Builder {

            /**
             * Builder fields accept null; the check is deferred to build.
             */
            private Boolean success;

            public Builder setSuccess(Boolean setterArg) {
                this.success = setterArg;
                return this;
            }

            private String msg;

            public Builder setMsg(String setterArg) {
                this.msg = setterArg;
                return this;
            }

            /**
             * Passes both values through the checking setters, so build throws
             * IllegalStateException rather than return a result with a field left unset.
             */
            public CallRecordProviderResult build() {
                CallRecordProviderResult pigeonReturn = new CallRecordProviderResult();
                pigeonReturn.setSuccess(success);
                pigeonReturn.setMsg(msg);
                return pigeonReturn;
            }
        }
    }

    /**
     * Builds the error payload: message from toString, code as the exception's simple class name,
     * and details joining the cause with the full stack trace.
     */
    private static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        errorMap.put("details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorMap;
    }
}
