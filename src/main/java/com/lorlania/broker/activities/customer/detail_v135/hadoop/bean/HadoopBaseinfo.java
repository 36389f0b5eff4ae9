/*
 * Serializable holder for a customer's base information, with public fields named after snake_case
 * data keys. It nests HouseInfo entries and CustomerActivity counters, and both nested classes are
 * also Serializable. Serializing the whole object also requires each List field to hold a
 * serializable list implementation at runtime.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop.bean;

import java.io.Serializable;
import java.util.List;

public class HadoopBaseinfo implements Serializable {

	public String customer_id;//客户id

	public int create_time;//创建时间

	public List<String> contact_us_type;//联系客户类型 ,返回type list，0短信通知；1电话呼叫；2微信通知；
	public List<String> server_company;//服务公司
	public List<String> work_flat;//工作磁场

	public String c_phone;//客户手机号
	public String is_house_owner;//是否是购房客户

	public List<HouseInfo> house_list;
	public int house_count;

	public List<CustomerActivity> customer_activity_list;

	public static class HouseInfo implements Serializable {
		public String house_name;
		public String house_area;
		public String house_bargain_type;
		public int house_room_cnt;
		public String house_status;//在售 status
	}

	public static class CustomerActivity implements Serializable {
		public String statistic_dimension;//统计维度
		public int broker_cnt;//联系经济人人数
		public int follow_cnt;//手动跟进次数
		public int report_cnt;//独家报备数
		public int newhouse_look_cnt;//新房带看数
		public int secondhouse_look_cnt;//二手房带看数
	}

	public int up_info_at;//记录ID(版本）
	public String is_canlook_detail;
	public String is_like_broker;
}
