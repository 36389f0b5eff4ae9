/*
 * Plain data holder for one row of statistics by assistant or department: its id and name, showing
 * and claim counts with their ratios, and a storage count. Every value is a String with a plain
 * getter and setter, and nothing computes or checks the ratios against the counts.
 */
package com.lorlania.broker.bean;

public class AssistantCountDetailModel {
	//经纪人id
	private String b_id;
	//销售助理、部门id
	private String s_d_id;
	//销售助理、部门名称
	private String s_d_name;
	//带看数
	private String p_count;
	//带看比例
	private String p_percount;
	//领取数
	private String l_count;
	//领取比例
	private String l_percount;
	//收储数
	private String d_count;

	public String getB_id() {
		return b_id;
	}
	
	public void setB_id(String b_id) {
		this.b_id = b_id;
	}
	
	public String getS_d_id() {
		return s_d_id;
	}
	
	public void setS_d_id(String s_d_id) {
		this.s_d_id = s_d_id;
	}
	
	public String getS_d_name() {
		return s_d_name;
	}
	
	public void setS_d_name(String s_d_name) {
		this.s_d_name = s_d_name;
	}
	
	public String getP_count() {
		return p_count;
	}
	
	public void setP_count(String p_count) {
		this.p_count = p_count;
	}
	
	/**
	 * Kept as text with no arithmetic here, so its format follows whatever the setter received.
	 */
	public String getP_percount() {
		return p_percount;
	}
	
	public void setP_percount(String p_percount) {
		this.p_percount = p_percount;
	}
	
	public String getL_count() {
		return l_count;
	}
	
	public void setL_count(String l_count) {
		this.l_count = l_count;
	}
	
	public String getL_percount() {
		return l_percount;
	}
	
	public void setL_percount(String l_percount) {
		this.l_percount = l_percount;
	}
	
	public String getD_count() {
		return d_count;
	}
	
	public void setD_count(String d_count) {
		this.d_count = d_count;
	}
	
	
	

}
