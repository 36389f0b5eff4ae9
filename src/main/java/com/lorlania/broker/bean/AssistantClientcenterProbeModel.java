/*
 * Holds seventeen String values, each with a getter and setter and no other logic. Nothing is
 * validated, parsed or defaulted, and every field stays null until set. Without equals or
 * hashCode, two instances compare by identity.
 */
package com.lorlania.broker.bean;

/**
 * One registration at the sales office: the broker, the protection periods, and the cancel details. Every field is a String.
 */
public class AssistantClientcenterProbeModel {
    /**
     * Each accessor pair copies the underscored field name, as in getB_first and setB_first, so
     * renaming a field means renaming its two methods as well.
     */
    private String assistant_name;
    private String b_first;
    private String b_id;
    private String b_name;
    private String b_phone;
    /**
     * b_protection and l_protection are plain Strings, so any numeric use needs parsing by the
     * caller.
     */
    private String b_protection;
    private String b_status;
    private String b_stores;
    private String cancel_assistant;
    /**
     * Held as text: no date format is checked or parsed, so callers handle conversion and null
     * themselves.
     */
    private String cancel_date;
    private String cancel_reason;
    /**
     * A String rather than a boolean, so any check on it compares text and must allow for null.
     */
    private String has_canceled;
    private String l_first;
    private String l_protection;
    private String l_time;
    private String r_time;
    /**
     * r_type is free text too; no allowed values are enforced here.
     */
    private String r_type;

    /**
     * Getters return the stored reference unchanged, including null.
     */
    public String getAssistant_name() {
        return assistant_name;
    }

    /**
     * Setters store the argument as given, and null and empty text are accepted.
     */
    public void setAssistant_name(String assistant_name) {
        this.assistant_name = assistant_name;
    }

    public String getB_first() {
        return b_first;
    }

    public void setB_first(String b_first) {
        this.b_first = b_first;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getB_phone() {
        return b_phone;
    }

    public void setB_phone(String b_phone) {
        this.b_phone = b_phone;
    }

    public String getB_protection() {
        return b_protection;
    }

    public void setB_protection(String b_protection) {
        this.b_protection = b_protection;
    }

    public String getB_status() {
        return b_status;
    }

    public void setB_status(String b_status) {
        this.b_status = b_status;
    }

    public String getB_stores() {
        return b_stores;
    }

    public void setB_stores(String b_stores) {
        this.b_stores = b_stores;
    }

    public String getCancel_assistant() {
        return cancel_assistant;
    }

    public void setCancel_assistant(String cancel_assistant) {
        this.cancel_assistant = cancel_assistant;
    }

    public String getCancel_date() {
        return cancel_date;
    }

    public void setCancel_date(String cancel_date) {
        this.cancel_date = cancel_date;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getHas_canceled() {
        return has_canceled;
    }

    public void setHas_canceled(String has_canceled) {
        this.has_canceled = has_canceled;
    }

    public String getL_first() {
        return l_first;
    }

    public void setL_first(String l_first) {
        this.l_first = l_first;
    }

    public String getL_protection() {
        return l_protection;
    }

    public void setL_protection(String l_protection) {
        this.l_protection = l_protection;
    }

    public String getL_time() {
        return l_time;
    }

    public void setL_time(String l_time) {
        this.l_time = l_time;
    }

    public String getR_time() {
        return r_time;
    }

    public void setR_time(String r_time) {
        this.r_time = r_time;
    }

    public String getR_type() {
        return r_type;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }
}
