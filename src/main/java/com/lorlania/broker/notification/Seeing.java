/*
 * Holds one appointment reminder, built either from a notification table row or from a server JSON
 * object. All times are epoch milliseconds.
 */
package com.lorlania.broker.notification;

import android.database.Cursor;

import org.json.JSONObject;

public class Seeing {
    public String id;
    public long date;
    public long notify;
    public String name;
    public String message;
    public long notified;
    public long read;
    public String ctId;

    /**
     * Null date, notify, notify_at or read_at columns leave the matching field at 0.
     */
    public Seeing(Cursor cursor) {
        // column order: id, date, notify, name, message, notify_at, read_at, ct_id
        this.id = cursor.getString(0);
        this.ctId = cursor.getString(7);
        if (!cursor.isNull(1)) {
            this.date = cursor.getLong(1);
        }
        if (!cursor.isNull(2)) {
            this.notify = cursor.getLong(2);
        }
        this.name = cursor.getString(3);
        this.message = cursor.getString(4);
        if (!cursor.isNull(5)) {
            this.notified = cursor.getLong(5);
        }
        if (!cursor.isNull(6)) {
            this.read = cursor.getLong(6);
        }
    }

    /**
     * appointment_date 为秒级时间戳，appointment_notify 为提前提醒的秒数
     */
    public Seeing(JSONObject data) {
        this.id = data.optString("id");
        // Seconds are converted to milliseconds before the subtraction: appointment_date 1,000 and
        // appointment_notify 600 give date 1,000,000 and notify 400,000.
        this.notify = (this.date = data.optInt("appointment_date") * 1000L) - data.optInt("appointment_notify") * 1000L;
        this.name = data.optString("c_name");
        this.message = data.optString("msg");
        this.ctId = data.optString("contact_id");
    }
}
