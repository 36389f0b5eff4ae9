/*
 * Staff member id and name held in public fields.
 */
package com.lorlania.broker.bean;

//员工
public class EmployeeInfo {

    public String staff_id;
    public String staff_name;

}
