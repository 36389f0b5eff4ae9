/*
 * Holds one call list entry as public strings: house id and name, callee and employee details,
 * call time and status values, sound file presence, and favorite id and time.
 */
package com.lorlania.broker.bean;

public class HouseRecordingListModel {
    public String call_list_id;
    public String house_id;
    public String house_name;
    public String callee_name;
    public String callee_phone;
    public String call_time;
    public String duration_status;
    public String call_emp_name;
    public String call_cast;
    public String exist_sound_file;
    public String call_list_status;
    public String favorite_id;
    public String call_list_no;
    public String favorite_time;
}
