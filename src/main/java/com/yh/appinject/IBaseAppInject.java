/*
 * The contract the app implements; InjectHelper subclasses hold it and pass tips through
 * showTipMsg.
 */
package com.yh.appinject;

/**
 * What the app hands the maker's libraries: the notification icon and a way to show a tip.
 * A Java interface, so Kotlin implementors override getNotificationIcon() and Kotlin callers
 * may still read it as notificationIcon.
 */
public interface IBaseAppInject {
    int getNotificationIcon();

    void showTipMsg(String msg);
}
