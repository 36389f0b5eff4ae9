/*
 * Carries five String values, each with a plain getter and setter. Nothing is checked, and every
 * field is null until set.
 */
package com.lorlania.broker.bean;

/**
 * One self-visit customer: name, phone, who created it and the avatar. Every field is a String.
 */
public class AutoVisitModel {
    private String avator;
    private String creator;
    /**
     * id is text, so compare it with equals, not ==.
     */
    private String id;
    private String name;
    private String phone;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
