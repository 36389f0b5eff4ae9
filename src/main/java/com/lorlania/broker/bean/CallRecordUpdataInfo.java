/*
 * Timing data for updating one call record, identified by call_uuid. The walking time, call
 * duration, connect time and hangup time are all strings with plain getters and setters, so
 * nothing here parses them or checks that the times agree.
 */
package com.lorlania.broker.bean;

public class CallRecordUpdataInfo {
	//资源id
	private String  call_uuid;
	//实走时间
	private String  r_duration;
	//通话时长
	private String  c_duration;
	//通话接听时间
	private String  c_connect_time;
	//通话挂断时间
	private String  c_hangup_time;
	
	
	public String getCall_uuid() {
		return call_uuid;
	}
	public void setCall_uuid(String call_uuid) {
		this.call_uuid = call_uuid;
	}
	public String getR_duration() {
		return r_duration;
	}
	public void setR_duration(String r_duration) {
		this.r_duration = r_duration;
	}
	/**
	 * Returned exactly as set; no unit or format is imposed here.
	 */
	public String getC_duration() {
		return c_duration;
	}
	public void setC_duration(String c_duration) {
		this.c_duration = c_duration;
	}
	public String getC_connect_time() {
		return c_connect_time;
	}
	public void setC_connect_time(String c_connect_time) {
		this.c_connect_time = c_connect_time;
	}
	public String getC_hangup_time() {
		return c_hangup_time;
	}
	public void setC_hangup_time(String c_hangup_time) {
		this.c_hangup_time = c_hangup_time;
	}
	
	
	
	
}
