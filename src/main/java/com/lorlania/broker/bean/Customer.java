/*
 * Serializable customer summary held in public fields. record is the only int; every other value,
 * including followTime, is a String.
 */
package com.lorlania.broker.bean;

import java.io.Serializable;

public class Customer implements Serializable {

    public String id;
    public String name;
    public int record;
    public String phone;
    public String intention;
    public String status;
    public String followTime;
    public String avatar;
    public String requirement;

    public String cId;//意向房源id
    public String letter;
    public String brokerName;
    public String brokerDeptName;
    public String brokerId;
    public String groupId;
}
