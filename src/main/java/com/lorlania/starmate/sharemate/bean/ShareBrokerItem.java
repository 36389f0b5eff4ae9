/*
 * Holds one broker's data as strings for BrokerAdapter. It carries the name and avatar, the sale
 * and rent counts and their shared counterparts shown in each row, plus emp_id and gender.
 */
package com.lorlania.starmate.sharemate.bean;

public class ShareBrokerItem {
	private String avatar;
	private String emp_id;
	private String emp_name;
	/**
	 * Counts stay strings and go straight into a %s format, so they print exactly as received.
	 */
	private String sale_count;
	private String rent_count;
	private String share_sale_count;
	private String share_rent_count;
	/**
	 * BrokerAdapter picks its avatar call from this value: "0", any other non-null value, or null.
	 */
	private String gender;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getEmp_id() {
		return emp_id;
	}

	public void setEmp_id(String emp_id) {
		this.emp_id = emp_id;
	}

	public String getEmp_name() {
		return emp_name;
	}

	public void setEmp_name(String emp_name) {
		this.emp_name = emp_name;
	}


	public String getSale_count() {
		return sale_count;
	}

	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	public String getRent_count() {
		return rent_count;
	}

	public void setRent_count(String rent_count) {
		this.rent_count = rent_count;
	}

	public String getShare_sale_count() {
		return share_sale_count;
	}

	public void setShare_sale_count(String share_sale_count) {
		this.share_sale_count = share_sale_count;
	}

	public String getShare_rent_count() {
		return share_rent_count;
	}

	public void setShare_rent_count(String share_rent_count) {
		this.share_rent_count = share_rent_count;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
