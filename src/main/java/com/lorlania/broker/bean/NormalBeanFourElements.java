/*
 * A general four-value holder for id, name and two extra Strings, each with a plain getter and
 * setter and no validation.
 */
package com.lorlania.broker.bean;

/**
 * A four-field row: id, name and two extra values. Every field is a String.
 */
public class NormalBeanFourElements {
    private String id;
    private String name;
    /**
     * other_one and other_two carry no meaning of their own here; callers decide what goes in
     * them.
     */
    private String other_one;
    private String other_two;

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

    public String getOther_one() {
        return other_one;
    }

    public void setOther_one(String other_one) {
        this.other_one = other_one;
    }

    public String getOther_two() {
        return other_two;
    }

    public void setOther_two(String other_two) {
        this.other_two = other_two;
    }
}
