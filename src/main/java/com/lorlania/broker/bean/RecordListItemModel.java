/*
 * Holds one entry of a call-recording list as private String fields behind getter and setter pairs
 * that pass values through untouched. Nothing is computed or checked, so each member is filled and
 * read on its own, and members that are never set remain null.
 */
package com.lorlania.broker.bean;

/**
 * 经纪人录音类签Item
 */

public class RecordListItemModel {

	private String called_name;// 被叫用户名称
	/**
	 * Kept separate from called_phone; each has its own accessors, and nothing here keeps the two
	 * in step.
	 */
	private String protyle_mobile;// 被叫用户电话
	private String c_id; // 主叫回话集合id
	private String called_start_call_time;// 拨打日期
	private String called_duration;// 通话时长
	/**
	 * Stored as text; the setter takes any string, so values other than the two listed are not
	 * rejected.
	 */
	private String called_haveCallRecord;// 录音状态0：不录音，1：录音
	private String called_phone; // 电话
	private String called_avatar;// 责任人头像

	public String getCalled_avatar() {
		return called_avatar;
	}

	public void setCalled_avatar(String called_avatar) {
		this.called_avatar = called_avatar;
	}

	public String getProtyle_mobile() {
		return protyle_mobile;
	}

	public void setProtyle_mobile(String protyle_mobile) {
		this.protyle_mobile = protyle_mobile;
	}

	public String getCalled_name() {
		return called_name;
	}

	public void setCalled_name(String called_name) {
		this.called_name = called_name;
	}

	public String getCalled_phone() {
		return called_phone;
	}

	public void setCalled_phone(String called_phone) {
		this.called_phone = called_phone;
	}

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getCalled_start_call_time() {
		return called_start_call_time;
	}

	public void setCalled_start_call_time(String called_start_call_time) {
		this.called_start_call_time = called_start_call_time;
	}

	public String getCalled_duration() {
		return called_duration;
	}

	public void setCalled_duration(String called_duration) {
		this.called_duration = called_duration;
	}

	public String getCalled_haveCallRecord() {
		return called_haveCallRecord;
	}

	public void setCalled_haveCallRecord(String called_haveCallRecord) {
		this.called_haveCallRecord = called_haveCallRecord;
	}

}
