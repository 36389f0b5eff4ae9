/*
 * Holds one shared listing's display data as plain strings: place names, cover image address,
 * authorization type and its label, sale and rent prices, layout, area and orientation, plus a
 * visit id and time. Every field starts as null. Each getter returns whatever its setter last
 * stored, with no parsing or checks. Callers must therefore convert numbers such as prices and
 * area themselves and handle null.
 */
package com.lorlania.starmate.sharemate.bean;

public class SharedSourceItem
{
    private String dic_name;
    private String room_num;
    private String unit_name;
    private String build_name;
    /**
     * Stored exactly as given; nothing here checks that it is a usable address.
     */
    private String cover_img_url;
    private String authorization_type_name;
    /**
     * Kept separately from authorization_type_name, and nothing in this class keeps the two
     * consistent.
     */
    private String authorization_type;
    /**
     * Sale and rent prices are independent strings; both can be set, or both can be null together.
     */
    private String house_sell_total_price;
    private String house_rent_price;
    /**
     * The rent unit is stored apart from house_rent_price, so a display has to join the two
     * itself.
     */
    private String house_rent_unit_name;
    private String house_type;
    private String house_area;
    private String house_orientation_name;

    /**
     * The visit id and visit time are set independently; house_visit_at is text, so comparing two
     * values compares strings, not times.
     */
    private String house_visit_id;
    private String house_visit_at;

    /**
     * Returns null until setHouse_visit_id is called.
     */
    public String getHouse_visit_id() {
        return house_visit_id;
    }

    public void setHouse_visit_id(String house_visit_id) {
        this.house_visit_id = house_visit_id;
    }

    public String getHouse_visit_at() {
        return house_visit_at;
    }

    public void setHouse_visit_at(String house_visit_at) {
        this.house_visit_at = house_visit_at;
    }

    public String getDic_name()
    {
        return dic_name;
    }

    public void setDic_name(String dic_name)
    {
        this.dic_name = dic_name;
    }

    public String getRoom_num()
    {
        return room_num;
    }

    public void setRoom_num(String room_num)
    {
        this.room_num = room_num;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name)
    {
        this.unit_name = unit_name;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name)
    {
        this.build_name = build_name;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getAuthorization_type_name() {
        return authorization_type_name;
    }

    public void setAuthorization_type_name(String authorization_type_name) {
        this.authorization_type_name = authorization_type_name;
    }

    public String getAuthorization_type()
    {
        return authorization_type;
    }

    public void setAuthorization_type(String authorization_type) {
        this.authorization_type = authorization_type;
    }

    public String getHouse_sell_total_price() {
        return house_sell_total_price;
    }

    public void setHouse_sell_total_price(String house_sell_total_price) {
        this.house_sell_total_price = house_sell_total_price;
    }

    public String getHouse_rent_price()
    {
        return house_rent_price;
    }

    public void setHouse_rent_price(String house_rent_price)
    {
        this.house_rent_price = house_rent_price;
    }

    public String getHouse_rent_unit_name() {
        return house_rent_unit_name;
    }

    public void setHouse_rent_unit_name(String house_rent_unit_name) {
        this.house_rent_unit_name = house_rent_unit_name;
    }

    public String getHouse_type()
    {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    /**
     * The area stays as text; any unit or format is whatever the setter was given.
     */
    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    /**
     * Holds only the orientation's display name; no code value sits beside it.
     */
    public String getHouse_orientation_name()
    {
        return house_orientation_name;
    }

    public void setHouse_orientation_name(String house_orientation_name)
    {
        this.house_orientation_name = house_orientation_name;
    }

}
