/*
 * A plain holder for one option with three String values, filled and read only through its getters
 * and setters; an unset field reads as null.
 */
package com.lorlania.broker.bean;

/**
 * A three-field option: id, name and one extra value. Every field is a String.
 */
public class NormalBeanThreeElements {
    private String id;
    private String name;
    private String other;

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

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
