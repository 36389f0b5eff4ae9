// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

/** Session events of the logged-in user. */
public abstract class V2TIMSDKListener {
    public void onKickedOffline() {}

    public void onUserSigExpired() {}
}
