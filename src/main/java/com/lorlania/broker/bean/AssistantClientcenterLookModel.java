/*
 * Plain data holder for one broker claim record seen by a sales assistant. It covers the broker's
 * identity and store, protection, first reception, claim time, the confirmer, and cancellation
 * details. Every field is a String with a matching getter and setter and no checks, so values such
 * as has_canceled or l_time keep whatever text they were given.
 */
package com.lorlania.broker.bean;

public class AssistantClientcenterLookModel {
	//经纪人姓名
	private String b_name;
	//经纪人电话
	private String b_phone;
	//经纪人所在门店
	private String b_stores;
	//保护期
	private String l_protection;
	//首次接待
	private String l_first;
	//领取时间
	private String l_time;
	//确认人
	private String confirm_id;
	//是否作废
	private String has_canceled;
	//作废时间
	private String cancel_date;
	//作废人
	private String cancel_assistant;
	//作废原因
	private String cancel_reason;
	//经纪人id
	private String b_id;
	//销售助理
	private String assistant_name;

	/**
	 * Accessor names keep the underscored field names; for example, assistant_name pairs with
	 * getAssistant_name.
	 */
	public String getAssistant_name() {
		return assistant_name;
	}

	public void setAssistant_name(String assistant_name) {
		this.assistant_name = assistant_name;
	}

	public String getConfirm_id() {
		return confirm_id;
	}

	public void setConfirm_id(String confirm_id) {
		this.confirm_id = confirm_id;
	}

	/**
	 * Returns raw text with no boolean conversion, so callers must compare the string themselves.
	 * It is null if never set.
	 */
	public String getHas_canceled() {
		return has_canceled;
	}

	public void setHas_canceled(String has_canceled) {
		this.has_canceled = has_canceled;
	}

	/**
	 * The date is kept as a string; nothing here parses or formats it.
	 */
	public String getCancel_date() {
		return cancel_date;
	}

	public void setCancel_date(String cancel_date) {
		this.cancel_date = cancel_date;
	}

	public String getCancel_assistant() {
		return cancel_assistant;
	}

	public void setCancel_assistant(String cancel_assistant) {
		this.cancel_assistant = cancel_assistant;
	}

	public String getCancel_reason() {
		return cancel_reason;
	}

	public void setCancel_reason(String cancel_reason) {
		this.cancel_reason = cancel_reason;
	}

	public String getB_stores() {
		return b_stores;
	}

	public void setB_stores(String b_stores) {
		this.b_stores = b_stores;
	}

	public String getB_id() {
		return b_id;
	}

	public void setB_id(String b_id) {
		this.b_id = b_id;
	}

	public String getB_name() {
		return b_name;
	}

	public void setB_name(String b_name) {
		this.b_name = b_name;
	}

	public String getB_phone() {
		return b_phone;
	}

	public void setB_phone(String b_phone) {
		this.b_phone = b_phone;
	}

	/**
	 * Claim time is kept as a plain string, like the other time fields.
	 */
	public String getL_time() {
		return l_time;
	}

	public void setL_time(String l_time) {
		this.l_time = l_time;
	}

	public String getL_first() {
		return l_first;
	}

	public void setL_first(String l_first) {
		this.l_first = l_first;
	}

	public String getL_protection() {
		return l_protection;
	}

	public void setL_protection(String l_protection) {
		this.l_protection = l_protection;
	}



}
