/*
 * Carries a house count as text together with a list of HouseDataInfo entries.
 */
package com.lorlania.broker.bean;

import com.lorlania.starmate.v2.house.bean.HouseDataInfo;

import java.util.List;

public class HouseData {
    public String house_count;
    public List<HouseDataInfo> house_list;
}
