/*
 * Binds one payment order to a list row, each field rendered as a label in one text style followed
 * by its value in another, joined by SpannableUtil. Numeric order status and order type codes are
 * turned into Chinese labels, and any code outside the known set shows "未知". The order amount
 * arrives as a string in cents and is shown in yuan with at most two decimals. The broker line
 * adds the department in parentheses only when one is present.
 */
package com.lorlania.starmate.pay.integrated.adapter

import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.SpannableUtil
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.integrated.model.PayOrderInfo
import com.kotlin.ExtAny

import java.text.DecimalFormat

class PayOrderAdapter(data: ArrayList<PayOrderInfo>) : BaseQuickAdapter<PayOrderInfo, BaseViewHolder>(R.layout.item_pos_pay_order, data) {

    override fun convert(helper: BaseViewHolder?, item: PayOrderInfo?) {
        // With a null holder or item the row is left as it was.
        if (helper != null && item != null) {
            helper.getView<TextView>(R.id.txt_order_no).apply {
                text = SpannableUtil.span(
                        SpannableUtil.SpannableInfo("订单编号：", TextAppearanceSpan(mContext, R.style.txt_style_212325_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                        SpannableUtil.SpannableInfo(item.orderNo, TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                )
            }

            // The location line is the dictionary name, building, unit and room number joined by
            // ExtAny.getAppendStr, with no label in front.
            helper.getView<TextView>(R.id.txt_build_info).apply {
                text = SpannableUtil.span(
                        SpannableUtil.SpannableInfo(ExtAny.getAppendStr(false,
                                item.dicName,
                                item.buildName,
                                item.unitName,
                                item.roomNum).toString(), TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                )
            }

            helper.getView<TextView>(R.id.txt_order_state).apply {
                // Status codes 0 to 6 have fixed labels; a new server code shows "未知" until it is
                // added here.
                val status = when (item.orderStatus) {
                    0 -> { "待扫码" }
                    1 -> { "待支付" }
                    2 -> { "支付成功" }
                    3 -> { "支付失败" }
                    4 -> { "取消" }
                    5 -> { "已确认到账" }
                    6 -> { "消费撤销" }
                    else->{ "未知" }
                }
                text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo("订单状态：", TextAppearanceSpan(mContext, R.style.txt_style_212325_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                    SpannableUtil.SpannableInfo(status, TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                )
            }

            helper.getView<TextView>(R.id.txt_order_type).apply {
                // Only types 1 to 3 are known: new home, resale for sale and resale for rent.
                val type = when (item.orderType) {
                    1 -> { "新房" }
                    2 -> { "二手房-出售" }
                    3 -> { "二手房-出租" }
                    else->{ "未知" }
                }
                text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo("订单类型：", TextAppearanceSpan(mContext, R.style.txt_style_212325_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                    SpannableUtil.SpannableInfo(type, TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                )
            }

            // 金额单位为分，换算成元
            val money: Number = item.orderMoney?.toDoubleOrNull()?.let { it / 100 } ?: 0

            // Example: orderMoney "12345" becomes 123.45 and shows "123.45"; "10000" becomes 100.0
            // and shows "100"; a null or non-numeric string falls back to 0 and shows "0".
            val moneyTxt = DecimalFormat("0.##").format(money)

            helper.getView<TextView>(R.id.txt_order_money).apply {
                text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo("订单金额：", TextAppearanceSpan(mContext, R.style.txt_style_212325_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                    SpannableUtil.SpannableInfo(moneyTxt + "元", TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                )
            }

            helper.getView<TextView>(R.id.txt_broker).apply {
                // A broker with no department is shown by name alone, for example "Li" instead of
                // "Li()".
                val brokerName = if(TextUtils.isEmpty(item.brokerDeptName)) {
                    item.brokerName
                }else{
                    "${item.brokerName}(${item.brokerDeptName})"
                }
                text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo("成交人：", TextAppearanceSpan(mContext, R.style.txt_style_212325_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                    SpannableUtil.SpannableInfo(brokerName, TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                )
            }

            helper.getView<TextView>(R.id.txt_deal_time).apply {
                // The deal time is shown with the pattern "yyyy.M.d H:m", so it is dotted and has
                // no seconds.
                text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo("交易时间：", TextAppearanceSpan(mContext, R.style.txt_style_212325_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                    SpannableUtil.SpannableInfo(item.dealAt.formatDate("yyyy.M.d H:m"), TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                )
            }
        }
    }

}
