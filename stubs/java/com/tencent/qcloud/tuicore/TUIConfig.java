// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

/** Process-wide UI-kit settings. */
public class TUIConfig {
    private static boolean googlePushEnable = true;
    private static IUIKitCallback<V2TIMMessage> globalMessageSendListener;

    private TUIConfig() {}

    /** The running application, as the kit finds it without being handed a context. */
    public static Context getAppContext() {
        // The kit's own class returns a context stored at start-up; this stub asks ActivityThread
        // through reflection and throws when that fails.
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static void setGooglePushEnable(boolean enable) { googlePushEnable = enable; }

    public static boolean isGooglePushEnable() { return googlePushEnable; }

    /** Told of every message the chat kit sends successfully. */
    public static void setGlobalMessageSendListener(IUIKitCallback<V2TIMMessage> listener) { globalMessageSendListener = listener; }

    public static IUIKitCallback<V2TIMMessage> getGlobalMessageSendListener() { return globalMessageSendListener; }
}
