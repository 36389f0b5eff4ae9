/*
 * A plain holder for one option with two String values, an id and a name; an unset field reads as
 * null.
 */
package com.lorlania.broker.bean;

/**
 * A two-field option: id and name. Every field is a String.
 */
public class NormalBeanTwoElements {
    private String id;
    private String name;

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
}
