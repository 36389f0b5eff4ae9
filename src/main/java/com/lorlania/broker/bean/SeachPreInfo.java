package com.lorlania.broker.bean;

public class SeachPreInfo {

	public String id;
	public String f_id;// '1',
	public String f_name;// '测试6-1',
	public String hs_id;// 0,
	public String house_code;// 'GB1000005600010001',
	/**
	 * Numeric values in the sample are held as Strings; parse them before numeric use.
	 */
	public String room_num;// 201,
	public String unit_id;// 1,
	public String build_id;// 60

}

/*
 * id=1 f_id=1 f_name=测试6-1 hs_id=0 house_code=GB1000005600010001 room_num=201
 * unit_id=1 build_id=60
 */
