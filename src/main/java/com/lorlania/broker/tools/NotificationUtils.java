/*
 * Stores per-category unread notification counts in SpTools under keys prefixed with the user id.
 * Each plain setter posts a NotificationCountChangeEvent through EventBusUtils after writing, so
 * listeners learn that a count changed. The NotNotify setters write the same keys without posting.
 * Getters return 0 when nothing is stored.
 */
package com.lorlania.broker.tools;

import com.lorlania.broker.event.NotificationCountChangeEvent;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.util.SpTools;

public class NotificationUtils {

    /**
     * The keys are built once, when the class is first initialized, from the user id at that
     * moment, and the counts stay under those keys for the rest of the process.
     */
    private static final String CALL_HELP_NOTIFICATION_COUNT_KEY = Account.getUserId() + "call_help_notification_count_key";
    private static final String ORDERNOTICE_NOTIFICATION_COUNT_KEY = Account.getUserId() + "ordernotice_notification_count_key";
    private static final String SYSTEM_NOTIFICATION_COUNT_KEY = Account.getUserId() + "system_notification_count_key";
    private static final String ANCHANG_NOTIFICATION_COUNT_KEY = Account.getUserId() + "anchang_notification_count_key";
    private static final String KEY_NOTIFICATION_COUNT_KEY = Account.getUserId() + "key_notification_count_key";
    private static final String FANGZENGBAO_NOTIFICATION_COUNT_KEY = Account.getUserId() + "fangzengbao_notification_count_key";


    /**
     * The event carries no payload, so it only signals that some count changed.
     */
    private static void notificationCountChange() {
        EventBusUtils.post(new NotificationCountChangeEvent());
    }

    public static void setCallHelpNoticeCount(int num) {
        SpTools.setInt(CALL_HELP_NOTIFICATION_COUNT_KEY, num);
        notificationCountChange();
    }

    public static int getCallHelpNoticeCount() {
        return SpTools.getInt(CALL_HELP_NOTIFICATION_COUNT_KEY, 0);
    }

    //清空所有 未读消息
    public static void clearAllNotification() {
        // Each setter posts its own event, so clearing fires one event per category; the key
        // reminder count is not reset here.
        setCallHelpNoticeCount(0);
        setOrderNoticeCount(0);
        setSystemNoticeCount(0);
        setAnchangNoticeCount(0);
        setFangzengbaoCount(0);
    }

    //未读消息总数
    public static int getAllNotificationCount() {
        // The call-help count is added only when getCustGotoneEnable is true. For example, with 2
        // call-help, 1 order and 3 system notices and nothing else, the total is 6 when it is
        // enabled and 4 when it is not.
        if (Account.getCustGotoneEnable()) {
            return getCallHelpNoticeCount() + getOrderNoticeCount() + getSystemNoticeCount()
                    + getAnchangNoticeCount() + getFangzengbaoCount() + getKeyNoticeCount();
        } else {
            return getOrderNoticeCount() + getSystemNoticeCount()
                    + getAnchangNoticeCount() +getFangzengbaoCount()+ getKeyNoticeCount();
        }
    }

    //订单提醒数目
    public static void setOrderNoticeCount(int num) {
        SpTools.setInt(ORDERNOTICE_NOTIFICATION_COUNT_KEY, num);
        notificationCountChange();
    }

    /**
     * Same write as setOrderNoticeCount, but no event is posted.
     */
    public static void setOrderNoticeCountNotNotify(int num) {
        SpTools.setInt(ORDERNOTICE_NOTIFICATION_COUNT_KEY, num);
    }

    public static int getOrderNoticeCount() {
        return SpTools.getInt(ORDERNOTICE_NOTIFICATION_COUNT_KEY, 0);
    }

    //系统提醒数目
    public static void setSystemNoticeCount(Integer num) {
        SpTools.setInt(SYSTEM_NOTIFICATION_COUNT_KEY, num);
        notificationCountChange();
    }

    public static int getSystemNoticeCount() {
        return SpTools.getInt(SYSTEM_NOTIFICATION_COUNT_KEY, 0);
    }

    //安畅提醒数目
    public static void setAnchangNoticeCount(Integer num) {
        SpTools.setInt(ANCHANG_NOTIFICATION_COUNT_KEY, num);
        notificationCountChange();
    }

    public static void setAnchangNoticeCountNotNotify(Integer num) {
        SpTools.setInt(ANCHANG_NOTIFICATION_COUNT_KEY, num);
    }

    public static int getAnchangNoticeCount() {
        return SpTools.getInt(ANCHANG_NOTIFICATION_COUNT_KEY, 0);
    }


    //钥匙提醒数目
    public static void setKeyNoticeCount(Integer num) {
        SpTools.setInt(KEY_NOTIFICATION_COUNT_KEY, num);
        notificationCountChange();
    }

    public static void setKeyNoticeCountNotNotify(Integer num) {
        SpTools.setInt(KEY_NOTIFICATION_COUNT_KEY, num);
    }

    public static int getKeyNoticeCount() {
        return SpTools.getInt(KEY_NOTIFICATION_COUNT_KEY, 0);
    }

    //房增宝提醒数目
    public static void setFangzengbaoCount(int num) {
        SpTools.setInt(FANGZENGBAO_NOTIFICATION_COUNT_KEY, num);
        notificationCountChange();
    }

    public static int getFangzengbaoCount() {
        return SpTools.getInt(FANGZENGBAO_NOTIFICATION_COUNT_KEY, 0);
    }
}
