/*
 * Defines the logged-in check and the logout sequence. A user counts as logged in only when both
 * the user id and the token are non-empty. Logout signs off analytics, clears the stored account
 * and posts LogoutEvent. It then tears down uploads, IM, push alias and tags, filter criteria,
 * notifications and SIP events.
 */
package com.lorlania.starmate.util;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norvodor.imsdk.IMManager;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.sip.SIPManager;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.push.FilterCriteriaActivity;
import com.welbenor.token.TokenUtils;
import com.umeng.analytics.MobclickAgent;
import com.yh.telrevan.FastUpload;

import java.util.Collections;
import java.util.Set;

public class LoginUtils {
    public static boolean isLogin() {
        return !TextUtils.isEmpty(Account.getUserId()) && !TextUtils.isEmpty(TokenUtils.lastToken());
    }

    public static void logout() {
        MobclickAgent.onProfileSignOff();
        Account.clearLoginUserInfo();
        // The event is posted after the account data is cleared, so handlers that read the account
        // see it empty.
        EventBusUtils.post(new LogoutEvent());
        FastUpload.getInstance().removeAll();
        IMManager.get().logout();
        // An empty alias and an empty tag set clear this device's push registration; the result
        // callback ignores the outcome.
        JPushInterface.setAliasAndTags(StarMateAppReally.getApp(), "", Collections.EMPTY_SET, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        FilterCriteriaActivity.clear();
        NotificationUtils.clearAllNotification();
        SIPManager.get().removeEvents();
    }

    /**
     * A marker event with no data; its type alone signals logout.
     */
    public static class LogoutEvent {

    }
}
