// Stands in for Baidu location (com.baidu.location): how a LocationClient locates: coordinate type, purpose, mode.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum BDLocationPurpose { SignIn, Sport, Transport }

    private String coorType = "gcj02";
    private BDLocationPurpose locationPurpose;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public BDLocationPurpose getLocationPurpose() {
        return locationPurpose;
    }

    public void setLocationPurpose(BDLocationPurpose purpose) {
        this.locationPurpose = purpose;
    }

    public void setLocationMode(LocationMode mode) {
        // The mode is kept, but nothing in this stub reads it. The Baidu SDK picks GPS, network or
        // both locating by it.
        this.locationMode = mode;
    }
}
