/*
 * Sets the launcher icon badge to the total notification count from NotificationUtils through
 * ShortcutBadger, with negative counts raised to zero.
 */
package com.lorlania.starmate.util;

import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.starmate.StarMateAppReally;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeCountUtil {

    public static void refreshNotifiyMsgCount() {
        int unreadCount = NotificationUtils.getAllNotificationCount();
        if(unreadCount<=0)
            unreadCount = 0;
        ShortcutBadger.applyCount(StarMateAppReally.getApp(), unreadCount);
    }
}
