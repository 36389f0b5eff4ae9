/*
 * Sends a map of arguments from the app to the Dart side over one message channel. The map travels
 * as the only element of a list, and the callback is called with null once any reply comes back.
 */
package com.lorlania.starmate_flutter.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Bridge through which the app hands arguments to the Flutter page (the Dart side handles them).
 */
public class FParams {

    public static class FlutterParamsProvider {
        private final BinaryMessenger binaryMessenger;

        public FlutterParamsProvider(BinaryMessenger binaryMessenger) {
            this.binaryMessenger = binaryMessenger;
        }

        public interface Reply<T> {
            void reply(T reply);
        }

        static MessageCodec<Object> getCodec() {
            return FlutterParamsProviderCodec.INSTANCE;
        }

        /** Sends the arguments; the callback runs when the Dart side has taken them. */
        public void pushArguments(Map<String, Object> argumentsArg, Reply<Void> callback) {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.FlutterParamsProvider.pushArguments", getCodec());
            // The content of the Dart reply is ignored; the callback only marks that the send has
            // finished, so it must not be null.
            channel.send(new ArrayList<>(Collections.singletonList(argumentsArg)), channelReply -> callback.reply(null));
        }
    }

    private static class FlutterParamsProviderCodec extends StandardMessageCodec {
        public static final FlutterParamsProviderCodec INSTANCE = new FlutterParamsProviderCodec();
    }
}
