/*
 * Holds six String values, each with a plain getter and setter. There is no validation, and unset
 * fields read as null.
 */
package com.lorlania.broker.bean;

/**
 * One broker to choose: department, id, name, phone, and the row index kept in other. Every field is a String.
 */
public class ChoosebrokerMdel {
    private String depet_id;
    private String depet_name;
    /**
     * other is unchecked free text; this class gives it no meaning or format.
     */
    private String other;
    /**
     * Ids are Strings, so matching by id compares text and must allow for null.
     */
    private String u_id;
    private String u_name;
    private String u_tel;

    public String getDepet_id() {
        return depet_id;
    }

    public void setDepet_id(String depet_id) {
        this.depet_id = depet_id;
    }

    public String getDepet_name() {
        return depet_name;
    }

    public void setDepet_name(String depet_name) {
        this.depet_name = depet_name;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_tel() {
        return u_tel;
    }

    public void setU_tel(String u_tel) {
        this.u_tel = u_tel;
    }
}
