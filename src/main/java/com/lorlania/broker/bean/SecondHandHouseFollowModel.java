/*
 * A plain holder for one follow-up record, built up through its setters and read back through its
 * getters. The getters and setters keep the fields' underscore names, so audio_id is read with
 * getAudio_id. An unset field reads as null, and exist_sound_file is kept as text rather than as a
 * flag.
 */
package com.lorlania.broker.bean;

import org.json.JSONObject;

/**
 * One follow-up of a house or customer: who wrote it, when, its type and text, and its call recording. Every field but json is a String.
 */
public class SecondHandHouseFollowModel {
    private String audio_id;
    private String content;
    private String department;
    private String exist_sound_file;
    private String name;
    private String time;
    private String type;
    private String type_id;
    /** The whole list response this follow came from; the list reads its row's extras from it. */
    public JSONObject json;

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getExist_sound_file() {
        return exist_sound_file;
    }

    public void setExist_sound_file(String exist_sound_file) {
        this.exist_sound_file = exist_sound_file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
