package com.lorlania.broker.bean;

/**
 * 房源所在区域及小区信息
 */
public class PayMentRoomModel {

	/**
	 * This class is not Serializable, so a Serializable object holding one would fail to
	 * serialize.
	 */
	public String block_id;// 房源id
	public String block_name;// 房源名称
	public String district_id;// 县市id
	public String district_name;// 县市名称
	public String item_id;// 小区id
	public String item_name;// 小区名称

}
