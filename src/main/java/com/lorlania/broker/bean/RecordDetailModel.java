/*
 * Holds one recorded-call session as private String fields, each reachable only through a getter
 * and setter pair that stores and returns the value unchanged, with no validation or conversion.
 */
package com.lorlania.broker.bean;

/**
 * 经纪人录音机表示,会话
 */
public class RecordDetailModel {
	private String called_id;// 主叫回话id
	private String called_phone;// 被叫电话
	private String called_start_call_time;// 拨打日期
	private String called_duration;// 通话时长
	/**
	 * Stored as text; the setter accepts any string, including null or values other than the two
	 * listed.
	 */
	private String probe_state;// 录音状态0：不录音，1：录音

	public String getCalled_id() {
		return called_id;
	}

	public void setCalled_id(String called_id) {
		this.called_id = called_id;
	}

	public String getCalled_phone() {
		return called_phone;
	}

	public void setCalled_phone(String called_phone) {
		this.called_phone = called_phone;
	}

	public String getCalled_duration() {
		return called_duration;
	}

	public void setCalled_duration(String called_duration) {
		this.called_duration = called_duration;
	}

	public String getCalled_start_call_time() {
		return called_start_call_time;
	}

	public void setCalled_start_call_time(String called_start_call_time) {
		this.called_start_call_time = called_start_call_time;
	}

	public String getProbe_state() {
		return probe_state;
	}

	public void setProbe_state(String probe_state) {
		this.probe_state = probe_state;
	}

}
