/*
 * Plain data holder for one call-history entry, filled in a single step through its constructor;
 * every value, including time and duration, is kept as an unparsed String.
 */
package com.lorlania.broker.bean;

/**
 * 拨打历史数据模型
 * 
 * 
 */

public class PhoneRecordInfo {

	public String call_time;// 通话时间
	public String call_duration;// 通话时长
	public String broker_name;// 经纪人
	public String owner_name;// 业主名称
	public String owner_phone;// 联系电话
	public String call_uuid;// 通话记录ID，UUID
	public String exist_sound_file;// 声音文件是否存在(1:存在;0||null:不存在)
	public String duration_status;// 通话时长合理性状态(没有时长设为空值,0：已有时长)
	public String is_favorite;// 是否收藏
	public String call_list_no;// 通话记录Id

	/**
	 * Copies each argument into the matching field in order; is_favorite is not a parameter, so it
	 * stays null until it is assigned directly.
	 */
	public PhoneRecordInfo(String callTime, String callDuration,
			String brokerName, String ownerName, String ownerPhone,
			String callUuid, String existSoundFile, String duration_status,
			String call_list_no) {
		super();
		this.call_time = callTime;
		this.call_duration = callDuration;
		this.broker_name = brokerName;
		this.owner_name = ownerName;
		this.owner_phone = ownerPhone;
		this.call_uuid = callUuid;
		this.exist_sound_file = existSoundFile;
		this.duration_status = duration_status;
		this.call_list_no = call_list_no;
	}

}
