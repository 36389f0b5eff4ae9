/*
 * Department id and name pair held in public fields.
 */
package com.lorlania.broker.bean;

public class DepartmentSearchInfo {

    public String department_id;
    public String department_name;
}
