/*
 * Serializable holder of broker details as public String fields with no methods; every field stays
 * null until a caller assigns it.
 */
package com.lorlania.broker.bean;

import java.io.Serializable;

/**
 * 业主信息 业主名称,经纪人真实姓名,经纪人电话, 经纪人员工号，经纪人门店id,经纪人门店名称
 */
public class OwnerInfo implements Serializable
{
    public String broker_name;

    public String broker_mobile;

    public String broker_emp_no;

    public String broker_id;

    public String broker_dept_id;

    public String broker_dept_name;
    
    public String broker_status_name;

}
