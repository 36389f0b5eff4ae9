/*
 * Checks that the call-record bridge turns a message from Dart into typed arguments, calls the
 * provider with them, and encodes the provider's answer back for Dart. A fake messenger keeps each
 * handler that setup registers under its channel name. The test encodes an argument list with the
 * bridge's own codec and hands it to the captured handler. It then decodes the reply and reads the
 * result object from the returned map's "result" entry.
 */
package com.lorlania.starmate_flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FCallRecordTest {

    /** The Dart end of the channels: keeps the handlers the app sets. */
    private static class DartSide implements BinaryMessenger {
        /**
         * Filled only by setMessageHandler, keyed by channel name; a second registration on the
         * same channel replaces the first.
         */
        final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

        /**
         * Messages from Java to Dart are dropped, because the test only needs the handlers that
         * were registered.
         */
        @Override public void send(String channel, ByteBuffer message) { }
        @Override public void send(String channel, ByteBuffer message, BinaryReply callback) { }
        @Override public void setMessageHandler(String channel, BinaryMessageHandler handler) { handlers.put(channel, handler); }
    }

    @Test
    public void aCallRecordReportFromDartGetsItsResultBackThroughTheCodec() {
        DartSide dart = new DartSide();
        // A one-slot array lets the anonymous provider record its arguments, since a captured
        // local must be effectively final.
        String[] reported = new String[1];
        FCallRecord.CallRecordBridgeProvider.setup(dart, new FCallRecord.CallRecordBridgeProvider() {
            @Override
            public void reportByCallRecord(String recordId, String probeType, String phone, String customerName, String channelId,
                                           String channelName, Long callAt, Long callCast, FCallRecord.Result<FCallRecord.CallRecordProviderResult> result) {
                // Joins the id, the phone and both numbers, so one string comparison shows which
                // decoded argument reached which parameter.
                reported[0] = recordId + "/" + phone + "/" + callAt + "/" + callCast;
                result.success(new FCallRecord.CallRecordProviderResult.Builder().setSuccess(true).setMsg("已报备").build());
            }

            @Override
            public void changeRecordOwner(FCallRecord.Result<Void> result) {
            }
        });
        MessageCodec<Object> codec = FCallRecord.CallRecordBridgeProvider.getCodec();
        // The values follow the order of the provider's parameters: 1700000000000L is beyond int
        // range, while 65 fits in an int.
        ByteBuffer message = codec.encodeMessage(Arrays.asList("r-1", "1", "13800138000", "张先生", "c-9", "门店", 1700000000000L, 65));
        // encodeMessage leaves the position after the written bytes; flip moves it back to zero so
        // the handler reads from the start.
        message.flip();
        Object[] answer = new Object[1];

        // The name must match the channel setup registered; any other name returns null here and
        // fails with a NullPointerException.
        dart.handlers.get("dev.flutter.pigeon.CallRecordBridgeProvider.reportByCallRecord")
                .onMessage(message, reply -> { reply.flip(); answer[0] = codec.decodeMessage(reply); });

        assertEquals("r-1/13800138000/1700000000000/65", reported[0]);
        // The decoded reply is a map, and the provider's result object sits under its "result"
        // key.
        FCallRecord.CallRecordProviderResult result = (FCallRecord.CallRecordProviderResult) ((Map<?, ?>) answer[0]).get("result");
        assertTrue(result.getSuccess());
        assertEquals("已报备", result.getMsg());
    }
}
