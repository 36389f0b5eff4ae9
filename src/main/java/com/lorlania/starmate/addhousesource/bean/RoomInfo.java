/*
 * Carries one room's id, room number and three descriptive labels (status, authorization type,
 * usage) as string fields behind plain getters and setters, with no checks, so any value may be
 * null until set.
 */
package com.lorlania.starmate.addhousesource.bean;

public class RoomInfo {
    /**
     * Nothing here enforces uniqueness or non-null; the setter stores whatever it is given.
     */
    private String house_id;
    /**
     * Stored as a string, so leading zeros or non-numeric room numbers pass through unchanged.
     */
    private String room_num;
    private String house_status_name;
    private String authorization_type_name;
    private String house_usage_name;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getHouse_status_name() {
        return house_status_name;
    }

    public void setHouse_status_name(String house_status_name) {
        this.house_status_name = house_status_name;
    }

    public String getAuthorization_type_name() {
        return authorization_type_name;
    }

    public void setAuthorization_type_name(String authorization_type_name) {
        this.authorization_type_name = authorization_type_name;
    }

    public String getHouse_usage_name() {
        return house_usage_name;
    }

    public void setHouse_usage_name(String house_usage_name) {
        this.house_usage_name = house_usage_name;
    }
}
