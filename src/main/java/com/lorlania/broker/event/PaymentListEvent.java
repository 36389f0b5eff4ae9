/*
 * Carries a public list of PayMnetModel entries, which stays null until assigned.
 */
package com.lorlania.broker.event;

import com.lorlania.broker.bean.PayMnetModel;

import java.util.List;

/**
 * Description: 选择的房源支付方式列表发生更改的时候发出的广播
 */
public class PaymentListEvent {

	public List<PayMnetModel> list;

}
