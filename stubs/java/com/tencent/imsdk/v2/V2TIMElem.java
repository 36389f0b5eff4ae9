// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.MessageBaseElement;

/** Base of the message elements. */
public abstract class V2TIMElem extends MessageBaseElement {
}
