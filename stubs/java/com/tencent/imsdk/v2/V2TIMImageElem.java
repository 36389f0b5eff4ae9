// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

/** An image, kept as the local path it was sent from. */
public class V2TIMImageElem extends V2TIMElem {
    private final String path;

    V2TIMImageElem(String path) { this.path = path; }

    public String getPath() { return path; }

    @Override
    public int getElementType() { return V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE; }
}
