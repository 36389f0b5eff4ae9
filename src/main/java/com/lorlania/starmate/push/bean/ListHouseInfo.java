/*
 * Public-field data holder for one house listing entry. It keeps sale and rent prices and the area
 * as strings, with room counts, location names, origin and publish text. It also has an unlock
 * time as a long, call and view counters, and int markers.
 */
package com.lorlania.starmate.push.bean;

public class ListHouseInfo {

	public int is_push;
	public int filter_type;
	public String house_id;
	public int house_type;
	public String house_title;
	public String house_sell_total_price;
	public String house_sell_unit_price;
	public String house_rent_price;
	public int house_rent_type;
	public int house_room_cnt;
	public int house_living_room_cnt;
	public int house_toliet_cnt;
	public String house_area;
	public String origin;
	public String dic_name;
	public String district_name;
	public String block_name;
	public String published_at;
	public long unlock_at;
	public int call_cnt;
	public int view_cnt;
	public int is_read;
}
