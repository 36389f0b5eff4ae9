/*
 * Holds a named preset range; TimePwModule passes start_time and end_time to its listener
 * unchanged.
 */
package com.lorlania.broker.activities.appointment.module;

public class TimeInfo {
	public String name;
	public long end_time;
	public long start_time;
	
	public TimeInfo(String name, long start, long end){
		this.name = name;
		this.start_time = start;
		this.end_time = end;
	}
}
