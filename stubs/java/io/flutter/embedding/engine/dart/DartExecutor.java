// Stands in for Flutter (io.flutter): runs a Dart entrypoint and carries channel messages to and from Dart. There is
// no Dart VM here: handlers are kept by channel, messages sent to Dart are kept (the last of each channel) and
// answered with no reply (null), and what the Dart code would send comes in through handleMessageFromDart.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, ByteBuffer> sent = new HashMap<>();
    private DartEntrypoint entrypoint;

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        // Here a later call replaces the entrypoint and null is accepted. Flutter logs a warning
        // and ignores a second call once Dart is running.
        this.entrypoint = entrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (message != null) sent.put(channel, message.duplicate());
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.reply(null));
    }

    /** The last message sent to Dart on the channel, null when none was. */
    public ByteBuffer lastMessageTo(String channel) {
        ByteBuffer message = sent.get(channel);
        return message == null ? null : message.duplicate();
    }

    /** A message from the Dart side: the channel's handler answers it through reply (null when no handler is set). */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) reply.reply(null); else handler.onMessage(message, reply);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }
}
