/*
 * Holds one building's identifiers, name, property-use text and unit count as a mutable bean of
 * plain string fields, with getters and setters and no validation or defaults.
 */
package com.lorlania.starmate.addhousesource.bean;

public class BuildingInfo {

    private String build_id;
    private String dic_id;
    private String build_name;
    /**
     * A single string, not a collection; any splitting into separate uses happens outside this
     * class.
     */
    private String property_use_list;
    /**
     * Kept as text, so callers must parse it before doing arithmetic, and it stays null until a
     * setter runs.
     */
    private String unit_count;

    public String getBuild_id() {
        return build_id;
    }

    public void setBuild_id(String build_id) {
        this.build_id = build_id;
    }

    public String getDic_id() {
        return dic_id;
    }

    public void setDic_id(String dic_id) {
        this.dic_id = dic_id;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public String getProperty_use_list() {
        return property_use_list;
    }

    public void setProperty_use_list(String property_use_list) {
        this.property_use_list = property_use_list;
    }

    public String getUnit_count() {
        return unit_count;
    }

    public void setUnit_count(String unit_count) {
        this.unit_count = unit_count;
    }
}
