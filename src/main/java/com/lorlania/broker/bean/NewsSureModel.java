/*
 * Holds five String values, each behind a plain getter and setter. Nothing is validated, and unset
 * fields read as null.
 */
package com.lorlania.broker.bean;

/**
 * One confirmation of a viewing notice. Every field is a String.
 */
public class NewsSureModel {
    private String c_fname;
    /**
     * c_id is text, so compare it with equals and allow for null.
     */
    private String c_id;
    /**
     * c_message is stored exactly as given, with no length limit or trimming.
     */
    private String c_message;
    private String c_name;
    private String c_phone;

    public String getC_fname() {
        return c_fname;
    }

    public void setC_fname(String c_fname) {
        this.c_fname = c_fname;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getC_message() {
        return c_message;
    }

    public void setC_message(String c_message) {
        this.c_message = c_message;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_phone() {
        return c_phone;
    }

    public void setC_phone(String c_phone) {
        this.c_phone = c_phone;
    }
}
