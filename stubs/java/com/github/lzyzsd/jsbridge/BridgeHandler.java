// Stands in for JsBridge (com.github.lzyzsd.jsbridge): handles a call from the page's JavaScript; answers through the
// function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
