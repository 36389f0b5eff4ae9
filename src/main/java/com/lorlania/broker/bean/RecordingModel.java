/*
 * Holds one call-log record as String fields with getter and setter pairs that store and return
 * values unchanged. The fields have no access modifier, so classes in the same package can also
 * read or write them directly without going through the accessors. Nothing is parsed or validated,
 * including the status codes and the timestamp.
 */
package com.lorlania.broker.bean;

public class RecordingModel {
	String call_list_id;// 通话记录ID
	String call_list_status;// 状态(1:未同步声音2:已同步3:同步完成)
	String dept_name;// 门店名称
	String dept_id;// 门店ID
	String call_emp_id;// 经纪人ID
	String call_emp_name;// 经纪人名称
	String callee_phone;// 业主电话
	/**
	 * Stays a String; the pattern in the comment is not enforced, so any text is accepted and no
	 * date parsing happens here.
	 */
	String created_at;// 呼叫时间(yyyy-MM-dd HH:mm:ss)
	String duration_status;;// 通话时长合理性状态(没有时长设为空值,0：已有时长)
	String call_list_no;// 通话记录编号

	/**
	 * Held alongside duration_status; neither value is derived from the other in this class.
	 */
	String call_cast;// 通话时长
	/**
	 * The field defaults to null, so a record that is never given a value reads as the absent case
	 * listed.
	 */
	String exist_sound_file;// 声音文件是否存在(1:存在;0:||null:不存在)

	public String getCall_list_id() {
		return call_list_id;
	}

	public void setCall_list_id(String call_list_id) {
		this.call_list_id = call_list_id;
	}

	public String getCall_list_status() {
		return call_list_status;
	}

	public void setCall_list_status(String call_list_status) {
		this.call_list_status = call_list_status;
	}

	public String getExist_sound_file() {
		return exist_sound_file;
	}

	public void setExist_sound_file(String exist_sound_file) {
		this.exist_sound_file = exist_sound_file;
	}

	public String getCall_cast() {
		return call_cast;
	}

	public void setCall_cast(String call_cast) {
		this.call_cast = call_cast;
	}

	public String getCall_emp_id() {
		return call_emp_id;
	}

	public void setCall_emp_id(String call_emp_id) {
		this.call_emp_id = call_emp_id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public String getCall_emp_name() {
		return call_emp_name;
	}

	public void setCall_emp_name(String call_emp_name) {
		this.call_emp_name = call_emp_name;
	}

	public String getCallee_phone() {
		return callee_phone;
	}

	public void setCallee_phone(String callee_phone) {
		this.callee_phone = callee_phone;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getDuration_status() {
		return duration_status;
	}

	public void setDuration_status(String duration_status) {
		this.duration_status = duration_status;
	}

	public String getCall_list_no() {
		return call_list_no;
	}

	public void setCall_list_no(String call_list_no) {
		this.call_list_no = call_list_no;
	}

}
