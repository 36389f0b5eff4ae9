/*
 * Serializable pair of String values with public fields and no behaviour.
 */
package com.lorlania.broker.bean;

import java.io.Serializable;

public class PayMnetModel implements Serializable {

	public String pos_no;// 票据号码
	public String price;// 金额
}
