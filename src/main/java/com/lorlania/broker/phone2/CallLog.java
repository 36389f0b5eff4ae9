/*
 * Holds one call record read from a database row. The Cursor constructor reads each column by a
 * fixed position from the INDEX_ constants and decrypts the stored phone number through
 * AES_new.decrypt_catch. Nullable columns are read only when present, so a NULL leaves the
 * matching field at its zero default. The query that builds the cursor must project its columns in
 * exactly this index order.
 */
package com.lorlania.broker.phone2;

import android.database.Cursor;

import com.lorlania.broker.tools.AES_new;

public class CallLog {
    /**
     * The row id sits at position 15, after the customer id at 14, so the projection must end with
     * it even though it is the record's primary id.
     */
    public static final int INDEX_ROW_ID = 15;
    public static final int INDEX_PHONE_NUM = 1;
    public static final int INDEX_CALL_ID = 0;
    public static final int INDEX_START_TIME = 2;
    public static final int INDEX_OFFHOOK_TIME = 3;
    public static final int INDEX_END_TIME = 4;
    public static final int INDEX_DATE_TIME = 5;

    public static final int INDEX_DURATION = 6;
    public static final int INDEX_LOCAL_TIME = 7;
    public static final int INDEX_SERVER_TIME = 8;
    public static final int INDEX_FOLLOW_TIME = 9;
    public static final int INDEX_PROBE_TIME = 10;

    public static final int INDEX_READ_FAIL_COUNT = 11;
    public static final int INDEX_PUBLIC_CUSTOMER = 12;
    public static final int INDEX_CALL_FROM = 13;

    public static final int INDEX_CUSTOMER_ID = 14;
    public long id;
    public long callId;
    public String number;
    public long startTime;
    public long offhookTime;
    public long endTime;
    public long dateTime;
    public long localTime;
    public long serverTime;

    public int duration;
    public int failCount;
    public long followTime;
    public long probeTime;
    public boolean publicCustomer;
    public String contactId;
    public int callFrom;

    private static final String LOG_TAG = "CallLog";

    public CallLog() {
    }

    /**
     * The cursor must already be positioned on a row; the constructor neither moves it nor closes
     * it.
     */
    public CallLog(Cursor cursor) {
        this.id = cursor.getLong(INDEX_ROW_ID);
        // The column holds ciphertext. decrypt_catch returns null both for a NULL column and for a
        // failed decryption, so number can be null.
        this.number = AES_new.decrypt_catch(cursor.getString(INDEX_PHONE_NUM));
        this.startTime = cursor.getLong(INDEX_START_TIME);

        // Each guarded read below leaves its field at 0 when the column is NULL, for example
        // offhookTime stays 0 for a call that never went off hook.
        if (!cursor.isNull(INDEX_CALL_ID)) {
            this.callId = cursor.getLong(INDEX_CALL_ID);
        }
        if (!cursor.isNull(INDEX_OFFHOOK_TIME)) {
            this.offhookTime = cursor.getLong(INDEX_OFFHOOK_TIME);
        }
        if (!cursor.isNull(INDEX_END_TIME)) {
            this.endTime = cursor.getLong(INDEX_END_TIME);
        }
        if (!cursor.isNull(INDEX_DATE_TIME)) {
            this.dateTime = cursor.getLong(INDEX_DATE_TIME);
        }
        if (!cursor.isNull(INDEX_DURATION)) {
            this.duration = cursor.getInt(INDEX_DURATION);
        }
        if (!cursor.isNull(INDEX_LOCAL_TIME)) {
            this.localTime = cursor.getLong(INDEX_LOCAL_TIME);
        }
        if (!cursor.isNull(INDEX_SERVER_TIME)) {
            this.serverTime = cursor.getLong(INDEX_SERVER_TIME);
        }

        if (!cursor.isNull(INDEX_FOLLOW_TIME)) {
            this.followTime = cursor.getLong(INDEX_FOLLOW_TIME);
        }
        if (!cursor.isNull(INDEX_PROBE_TIME)) {
            this.probeTime = cursor.getLong(INDEX_PROBE_TIME);
        }
        if (!cursor.isNull(INDEX_READ_FAIL_COUNT)) {
            this.failCount = cursor.getInt(INDEX_READ_FAIL_COUNT);
        }

        // Any positive stored value counts as true; 0 or a negative value gives false.
        this.publicCustomer = cursor.getInt(INDEX_PUBLIC_CUSTOMER) > 0;
        this.callFrom = cursor.getInt(INDEX_CALL_FROM);

        // The customer id column is kept as a string in contactId and is null when the column is
        // NULL.
        this.contactId = cursor.getString(INDEX_CUSTOMER_ID);
    }

    /**
     * The output includes the decrypted phone number as well as every other field.
     */
    @Override
    public String toString() {
        return "CallLog{" +
                "id=" + id +
                ", callId=" + callId +
                ", number='" + number + '\'' +
                ", startTime=" + startTime +
                ", offhookTime=" + offhookTime +
                ", endTime=" + endTime +
                ", dateTime=" + dateTime +
                ", localTime=" + localTime +
                ", serverTime=" + serverTime +
                ", duration=" + duration +
                ", failCount=" + failCount +
                ", followTime=" + followTime +
                ", probeTime=" + probeTime +
                ", publicCustomer=" + publicCustomer +
                ", contactId='" + contactId + '\'' +
                ", callFrom=" + callFrom +
                '}';
    }
}
