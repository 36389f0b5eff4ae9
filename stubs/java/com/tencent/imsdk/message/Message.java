// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/** The stored message behind a V2TIMMessage: kind (one-to-one or group), receiver and elements. */
public class Message {
    public static final int MESSAGE_TYPE_C2C = 1;
    public static final int MESSAGE_TYPE_GROUP = 2;

    private final int messageType;
    private final String receiverUserID;
    private final List<MessageBaseElement> elements = new ArrayList<>();

    public Message(int messageType, String receiverUserID) {
        this.messageType = messageType;
        this.receiverUserID = receiverUserID;
    }

    public int getMessageType() { return messageType; }

    public String getReceiverUserID() { return receiverUserID; }

    public List<MessageBaseElement> getMessageBaseElements() { return elements; }
}
