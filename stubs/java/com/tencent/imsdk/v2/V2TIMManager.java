// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the SDK: set-up, log-in of one user at a time with the user id and signature the app is
 * given, and the managers.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    private int sdkAppID = -1;
    private String loginUser;

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return MESSAGE_MANAGER; }

    public static V2TIMFriendshipManager getFriendshipManager() { return FRIENDSHIP_MANAGER; }

    public static V2TIMConversationManager getConversationManager() { return CONVERSATION_MANAGER; }

    public static V2TIMGroupManager getGroupManager() { return GROUP_MANAGER; }

    /** Sets the SDK up for an application id; a negative id is refused. */
    public synchronized boolean initSDK(Context context, int sdkAppID) {
        if (sdkAppID < 0) return false;
        this.sdkAppID = sdkAppID;
        return true;
    }

    public synchronized void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public synchronized void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Logs a user in (another user logged in before is logged out first); what came while away arrives as new messages, and the listeners hear of the user's conversations. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        synchronized (this) {
            if (sdkAppID < 0) {
                code = IMStore.ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                code = IMStore.ERR_INVALID_PARAMETERS;
                desc = "userID and userSig are required";
            } else {
                // In this stub the signature is not checked beyond being non-empty, unlike the
                // real SDK, where the service verifies userSig and refuses the login when it is
                // invalid or expired.
                IMStore.account(userID);
                loginUser = userID;
            }
        }
        // as the service syncs them after the login, once the login's callback has run: the new messages, then the conversations
        if (code == 0) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            MESSAGE_MANAGER.deliverWaiting(IMStore.account(userID));
            V2TIMConversationManager.notifySynced(IMStore.account(userID));
        });
        if (callback == null) return;
        if (code == 0) callback.onSuccess();
        else callback.onError(code, desc);
    }

    public void logout(V2TIMCallback callback) {
        boolean wasLoggedIn;
        synchronized (this) {
            wasLoggedIn = loginUser != null;
            loginUser = null;
        }
        if (callback == null) return;
        if (wasLoggedIn) callback.onSuccess();
        else callback.onError(IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }

    public synchronized String getLoginUser() { return loginUser; }

    public synchronized int getLoginStatus() { return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED; }

    /** The profiles (nick name, face) the service holds for these users. */
    public void getUsersInfo(java.util.List<String> userIDList, V2TIMValueCallback<java.util.List<V2TIMUserFullInfo>> callback) {
        if (self(callback) == null) return;
        java.util.List<V2TIMUserFullInfo> infos = new java.util.ArrayList<>();
        for (String id : userIDList) infos.add(new V2TIMUserFullInfo(IMStore.account(id)));
        succeed(callback, infos);
    }

    /** The account logged in now, or null after telling the callback why there is none. */
    static IMStore.Account self(Object callback) {
        String user = INSTANCE.getLoginUser();
        if (user != null) return IMStore.account(user);
        fail(callback, IMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return null;
    }

    @SuppressWarnings("unchecked")
    static void fail(Object callback, int code, String desc) {
        if (callback instanceof V2TIMCallback) ((V2TIMCallback) callback).onError(code, desc);
        else if (callback instanceof V2TIMValueCallback) ((V2TIMValueCallback<Object>) callback).onError(code, desc);
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) callback.onSuccess(value);
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
