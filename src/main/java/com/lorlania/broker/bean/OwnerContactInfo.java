/*
 * Serializable holder for one contact's details, using public mutable fields and no methods, so
 * callers read and assign each member directly.
 */
package com.lorlania.broker.bean;

import java.io.Serializable;

/**
 * 业主详情联系人信息
 * 
 */
public class OwnerContactInfo implements Serializable
{

    public String  customer_id;

    public String  customer_name;

    public String  mobile;

    public String  mobile_phone;

    public String  protyle_mobile;

    /**
     * A primitive, so it reads false until assigned.
     */
    public boolean warning_mobile_status;

    public String  comments;

    public long     createdAt;

    public String  customerType;
    public String  customerTypeName;//客户类型：1：业主、2：租客、3：买卖、4：独家、5：租赁、6：跟单
    public int stereoOwnerStatus; // 0：业主 1非业主

}
