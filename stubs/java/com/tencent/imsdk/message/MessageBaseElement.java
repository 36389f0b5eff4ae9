// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.message;

/** One element (text, custom data, image, video) of a message. */
public abstract class MessageBaseElement {
    public abstract int getElementType();
}
