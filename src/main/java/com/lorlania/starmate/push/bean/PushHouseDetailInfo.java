/*
 * Public-field data holder for one house's detail view. The Detail*Module classes read its title,
 * description, prices, room counts, floor strings, location names, contact fields and origin
 * fields. The two avatar lists share the inner EmpImgUrl type.
 */
package com.lorlania.starmate.push.bean;

import java.util.List;

public class PushHouseDetailInfo {

	public int viewer_count;
	public List<EmpImgUrl> viewer_avatar;
	public String house_title;
	public String house_description;
	public String house_sell_total_price;
	public int filter_type;
	public int rent_type;
	public String house_sell_unit_price;
	public int house_room_cnt;
	public int house_toliet_cnt;
	public int house_living_room_cnt;
	public String house_area;
	public String floor;
	public String total_floor;
	public String district_name;
	public String block_name;
	public String dic_name;
	public List<EmpImgUrl> caller_avatar;
	public String contact_name;
	public String contact_phone;
	public String origin;
	public String origin_url;
	public String published_at;
	public int caller_count;

	/**
	 * Non-static inner class, so each EmpImgUrl instance belongs to an enclosing
	 * PushHouseDetailInfo.
	 */
	public class EmpImgUrl {

		public int gender;
		public String emp_img_url;
	}

}
