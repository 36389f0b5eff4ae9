/*
 * Places an outgoing call through TelephonyCenter, first showing a styled warning dialog whenever
 * hasTelecomCard() reports a telecom card. The dialog's title and three-part body are built with
 * SpannableUtil, and each part gets its own TextAppearanceSpan so it can have a different color
 * and size. Confirming the dialog places the call, while cancelling only runs the optional
 * callback. Without such a card the call is placed at once and no dialog appears.
 */
package com.lorlania.record.utils

import android.app.Activity
import android.app.open
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import com.ixbevan.SpannableUtil
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.yh.recordlib.TelephonyCenter
import com.yh.recordlib.ipc.IRecordCallback
import com.yh.recordlib.ipc.IRecordService

object RecordCallUtils {
    @JvmStatic
    fun callBeforeCheckTELECOM(
        act: Activity,
        phoneNumber: String?,
        recordService: IRecordService?,
        recordCallback: IRecordCallback?,
        cancelCallCallback: (() -> Unit)?
    ) {
        if (TelephonyCenter.get().hasTelecomCard()) {
            // The title is one red span, and the body below joins three spans in order: an intro
            // line, the two problems in red, then the advice in a smaller style.
            val title: SpannableStringBuilder = SpannableUtil.span(SpannableUtil.SpannableInfo(
                "检测到电信卡!",
                TextAppearanceSpan(act, R.style.txt_style_FF0000_32px), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE),
            )
            val content = SpannableUtil.span(
                SpannableUtil.SpannableInfo(
                    "由于电信卡自身缺陷可能会导致出现以下问题：\n",
                    TextAppearanceSpan(act, R.style.txt_style_212325_28px), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE),
                SpannableUtil.SpannableInfo(
                    "1.拨打并双通后显示未接通\n" +
                        "2.拨打完成后没有产生通话记录\n\n",
                    TextAppearanceSpan(act, R.style.txt_style_FF0000_28px), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE),
                SpannableUtil.SpannableInfo(
                    "如出现以上问题，建议拔出电信卡后再使用本机拨打功能!\n" +
                        "或云帆百度中搜索\"电信卡未接通\"按步骤处理!!!",
                    TextAppearanceSpan(act, R.style.txt_style_212325_24px), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE),
            )

            // The call is placed only from onOkClick, so nothing is dialed until the user
            // confirms; the arguments true and 0 are passed to Utils.createCountDownAlertDialog as
            // they stand.
            Utils.createCountDownAlertDialog(act, content, title, true, 0,
                onOkClick = {
                    TelephonyCenter.get().call(act, phoneNumber, recordService, recordCallback)
                },
                onCancelClick = { cancelCallCallback?.invoke() }, okBtnText = "已悉知继续拨打",
                cancelBtnText = "拔出电信卡再拨打"
            ).open()
        } else {
            // Without a telecom card the same call is made directly, with the same service and
            // callback.
            TelephonyCenter.get().call(act, phoneNumber, recordService, recordCallback)
        }
    }

    /**
     * This overload is for Java callers and passes a null cancel callback, so cancelling the
     * dialog runs no extra code.
     */
    @JvmStatic
    fun callBeforeCheckTELECOM(
        act: Activity,
        phoneNumber: String?,
        recordService: IRecordService?,
        recordCallback: IRecordCallback?
    ) {
        callBeforeCheckTELECOM(act, phoneNumber, recordService, recordCallback, null)
    }
}
