/*
 * Contact entry with id, name, phone, department id, department name and first letter. The fields
 * are package-private, so code in the same package can read them directly as well as through the
 * accessors.
 */
package com.lorlania.broker.bean;

public class ContactModel {
	String contacts_id;
	public String getContact_first_letter() {
		return contact_first_letter;
	}
	public void setContact_first_letter(String contact_first_letter) {
		this.contact_first_letter = contact_first_letter;
	}

	String contact_first_letter;
	String contacts_name;
	String contacts_phone;
	String contacts_department_id;

	public String getContacts_id() {
		return contacts_id;
	}
	public void setContacts_id(String contacts_id) {
		this.contacts_id = contacts_id;
	}
	public String getContacts_name() {
		return contacts_name;
	}
	public void setContacts_name(String contacts_name) {
		this.contacts_name = contacts_name;
	}
	public String getContacts_phone() {
		return contacts_phone;
	}
	public void setContacts_phone(String contacts_phone) {
		this.contacts_phone = contacts_phone;
	}
	public String getContacts_department_id() {
		return contacts_department_id;
	}
	public void setContacts_department_id(String contacts_department_id) {
		this.contacts_department_id = contacts_department_id;
	}
	String contacts_department_name;
	/**
	 * Leaves every field null, so callers fill the fields through the setters.
	 */
	public ContactModel() {
	}
	public String getContacts_department_name() {
		return contacts_department_name;
	}
	/**
	 * Sets every field except contact_first_letter, which stays null until setContact_first_letter
	 * is called.
	 */
	public ContactModel(String contacts_id, String contacts_name,
			String contacts_phone, String contacts_department_id,
			String contacts_department_name) {
		this.contacts_id = contacts_id;
		this.contacts_name = contacts_name;
		this.contacts_phone = contacts_phone;
		this.contacts_department_id = contacts_department_id;
		this.contacts_department_name = contacts_department_name;
	}
	public void setContacts_department_name(String contacts_department_name) {
		this.contacts_department_name = contacts_department_name;
	}

}
