/*
 * Serializable event payload of public id and name strings, from trade type and district down to
 * unit, room and house, all starting empty.
 */
package com.lorlania.broker.event;

import java.io.Serializable;

public class ChengyijinBlockInfoEvent implements Serializable {

	public String house_trade_type="",
			house_trade_name="",
			district_id="",
			district="",
			block_id="",
			block="",
			dic_id="",
			dicname="",
			build_id="",
			build_name="",
			unit_id="",
			unit_name="",
			room_no="",
	                              house_id="";

}
