// Stands in for the SIP library (com.dascom.siplib): one audio codec and its priority.
package com.dascom.siplib;

import android.os.Parcel;
import android.os.Parcelable;

public class CodecPriority implements Parcelable {
    private final String codecId;
    private final int priority;

    public CodecPriority(String codecId, int priority) {
        this.codecId = codecId;
        this.priority = priority;
    }

    protected CodecPriority(Parcel in) {
        codecId = in.readString();
        priority = in.readInt();
    }

    public static final Creator<CodecPriority> CREATOR = new Creator<CodecPriority>() {
        @Override
        public CodecPriority createFromParcel(Parcel in) {
            return new CodecPriority(in);
        }

        @Override
        public CodecPriority[] newArray(int size) {
            return new CodecPriority[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codecId);
        dest.writeInt(priority);
    }

    @Override
    public String toString() {
        return codecId + " (" + priority + ")";
    }
}
