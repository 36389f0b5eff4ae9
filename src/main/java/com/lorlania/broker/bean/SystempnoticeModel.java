/*
 * A plain holder for one notice, with title, time and message kept as Strings exactly as they are
 * set. No format is checked or converted, and an unset field reads as null.
 */
package com.lorlania.broker.bean;

/**
 * One system notice: title, time and message. Every field is a String.
 */
public class SystempnoticeModel {
    private String msg;
    private String time;
    private String title;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
