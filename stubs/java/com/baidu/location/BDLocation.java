// Stands in for Baidu location (com.baidu.location): one located position (BD09LL) or a failure, by its locType.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeNetWorkException = 63;

    private int locType;
    private String locTypeDescription = "";
    private double latitude, longitude;
    private String coorType = "bd09ll";
    private String time = "";
    private final long timeStamp = System.currentTimeMillis();

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public void setLocTypeDescription(String description) {
        this.locTypeDescription = description;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** When it was located, "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** When it was located, in milliseconds. */
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude + ", coorType=" + coorType + ", time=" + time + "}";
    }
}
