// Stands in for the uni-app mini-program SDK (io.dcloud): how the SDK is set up (the defaults).
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    private DCSDKInitConfig() {
    }

    public static class Builder {
        public DCSDKInitConfig build() {
            // This always gives the defaults. The SDK's builder also takes capsule and menu
            // settings.
            return new DCSDKInitConfig();
        }
    }
}
