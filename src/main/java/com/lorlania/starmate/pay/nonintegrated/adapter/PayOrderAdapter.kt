/*
 * Binds each PayOrderInfo into one row of the POS payment order list. convert fills seven text
 * views, each built by SpannableUtil.span from a label segment in one text style and a value
 * segment in another; the building-info row has a value only. Numeric status and type codes are
 * mapped to display words, and the amount is converted from fen (hundredths of a yuan) to yuan.
 * The broker line adds the department only when one is present. The data list is handed to
 * BaseQuickAdapter as given, so the owning screen's changes to it appear after that screen
 * notifies the adapter.
 */
package com.lorlania.starmate.pay.nonintegrated.adapter

import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.SpannableUtil
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.pay.nonintegrated.model.PayOrderInfo
import com.kotlin.ExtAny
import java.text.DecimalFormat

/**
 * POS 收款 订单列表
 */
class PayOrderAdapter(data: ArrayList<PayOrderInfo>) :
    BaseQuickAdapter<PayOrderInfo, BaseViewHolder>(
        R.layout.item_pos_pay_order,
        data
    ) {

    /**
     * Called for each row being bound. A null holder or item returns early and sets none of the
     * row's views.
     */
    override fun convert(helper: BaseViewHolder?, item: PayOrderInfo?) {
        if (helper == null || item == null) {
            return
        }

        // The order number is shown raw after its label, in the grey value style.
        helper.getView<TextView>(R.id.txt_order_no)
            .text = SpannableUtil.span(
                SpannableUtil.SpannableInfo(
                    "订单编号：",
                    TextAppearanceSpan(mContext, R.style.txt_style_212325_24px),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ),
                SpannableUtil.SpannableInfo(
                    item.npOrderNo,
                    TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            )

        // The location line joins dicName, buildName, unitName and roomNum through
        // ExtAny.getAppendStr and has no label.
        helper.getView<TextView>(R.id.txt_build_info)
            .text = SpannableUtil.span(
                SpannableUtil.SpannableInfo(
                    ExtAny.getAppendStr(
                        false,
                        item.dicName,
                        item.buildName,
                        item.unitName,
                        item.roomNum
                    ).toString(),
                    TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            )

        // Status codes map as follows: 1 is payment succeeded, 2 is confirmed and 3 is deleted;
        // any other value shows "未知" (unknown).
        helper.getView<TextView>(R.id.txt_order_state)
            .text = SpannableUtil.span(
                SpannableUtil.SpannableInfo(
                    "订单状态：",
                    TextAppearanceSpan(mContext, R.style.txt_style_212325_24px),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ),
                SpannableUtil.SpannableInfo(
                    when (item.npOrderStatus) {
                        1 -> {
                            "支付成功"
                        }
                        2 -> {
                            "已确认"
                        }
                        3 -> {
                            "已删除"
                        }
                        else -> {
                            "未知"
                        }
                    },
                    TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            )

        // Order type codes map as follows: 1 is new house, 2 is second-hand sale and 3 is
        // second-hand rental; any other value shows unknown.
        helper.getView<TextView>(R.id.txt_order_type).text = SpannableUtil.span(
            SpannableUtil.SpannableInfo(
                "订单类型：",
                TextAppearanceSpan(mContext, R.style.txt_style_212325_24px),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ),
            SpannableUtil.SpannableInfo(

                when (item.orderType) {
                    1 -> {
                        "新房"
                    }
                    2 -> {
                        "二手房-出售"
                    }
                    3 -> {
                        "二手房-出租"
                    }
                    else -> {
                        "未知"
                    }
                }
                , TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        )

        // 金额单位为分，显示为元
        val format =
            DecimalFormat("0.##").format(item.orderMoney?.toDoubleOrNull()?.div(100) ?: 0)
        // For example, orderMoney "12345" becomes 123.45 and shows "123.45元". "1000" becomes 10.0,
        // and "0.##" drops the zeros to show "10元". Null or non-numeric text falls back to 0 and
        // shows "0元".
        helper.getView<TextView>(R.id.txt_order_money).text = SpannableUtil.span(
            SpannableUtil.SpannableInfo(
                "订单金额：",
                TextAppearanceSpan(mContext, R.style.txt_style_212325_24px),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ),
            SpannableUtil.SpannableInfo(
                format + "元",
                TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        )

        // A null or empty department shows the broker name alone; otherwise the value reads
        // name(department), for example "A(B)".
        if (TextUtils.isEmpty(item.brokerDeptName)) {
            helper.getView<TextView>(R.id.txt_broker)
                .text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo(
                        "成交人：",
                        TextAppearanceSpan(mContext, R.style.txt_style_212325_24px),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    ),
                    SpannableUtil.SpannableInfo(
                        item.brokerName,
                        TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                )
        } else {
            helper.getView<TextView>(R.id.txt_broker)
                .text = SpannableUtil.span(
                    SpannableUtil.SpannableInfo(
                        "成交人：",
                        TextAppearanceSpan(mContext, R.style.txt_style_212325_24px),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    ),
                    SpannableUtil.SpannableInfo(
                        item.brokerName + "(" + item.brokerDeptName + ")",
                        TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                )
        }

        // The creation time goes through formatDate with a pattern whose month, day, hour and
        // minute fields have no zero padding.
        helper.getView<TextView>(R.id.txt_deal_time).text = SpannableUtil.span(
            SpannableUtil.SpannableInfo(
                "创建时间：",
                TextAppearanceSpan(mContext, R.style.txt_style_212325_24px),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ),

            SpannableUtil.SpannableInfo(
                formatDate(item.createdAt, "yyyy.M.d H:m"),
                TextAppearanceSpan(mContext, R.style.txt_style_999_24px),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        )
    }
}
