package com.lorlania.broker.bean;

import java.io.Serializable;
import java.util.List;

public class PayMnetModels implements Serializable {
	
	/**
	 * The flag is the text "0" or "1", so compare it with equals; null matches neither.
	 */
	public String isclose;// 是否关闭 0 没关闭 1 关闭
	public String shouju_no;// 收据号码
	public List<PayMnetModel> list;// json数据
}
