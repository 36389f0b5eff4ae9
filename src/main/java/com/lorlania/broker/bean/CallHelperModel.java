/*
 * Call helper entry whose name, team, id and spelling are public fields. Only the first-letter
 * field uses a getter and setter.
 */
package com.lorlania.broker.bean;

public class CallHelperModel {
	public String helper_name;
	public String helper_team;
	public String helper_id;
	public String name_spell;
	private String contact_first_letter;
	public String getContact_first_letter() {
		return contact_first_letter;
	}
	public void setContact_first_letter(String contact_first_letter) {
		this.contact_first_letter = contact_first_letter;
	}

}
