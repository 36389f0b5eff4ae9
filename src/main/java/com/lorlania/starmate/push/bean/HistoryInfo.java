/*
 * Public-field data holder: a list of Inputinfo entries plus an int filter type and a contact
 * string.
 */
package com.lorlania.starmate.push.bean;

import java.util.List;

public class HistoryInfo {

	public List<Inputinfo> input_list;
	public int filter_type;
	public String contact_people;
	public class Inputinfo{

		public String dic_name;
		public String house_status_name;
		public String created_at;
		public int authorization_type;
	}

}
