// Stand-in for the Tencent IM service's account import (its REST API), which a business server calls to register its users.
package com.tencent.imsdk.v2;

/**
 * The service side of the stand-in's accounts: a business server registers a user with a nick name and face
 * (the server replacement imports its brokers at start), and the SDK then answers their profiles with them.
 */
public final class IMAccountImport {
    private IMAccountImport() {}

    public static void importAccount(String identifier, String nick, String faceUrl) {
        IMStore.Account account = IMStore.account(identifier);
        account.nickName = nick == null ? "" : nick;
        account.faceUrl = faceUrl == null ? "" : faceUrl;
    }
}
