// Stands in for the uni-app mini-program SDK (io.dcloud): answers an event that a mini program sent to the app.
package io.dcloud.feature.sdk;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
