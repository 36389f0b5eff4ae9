/*
 * Produces HttpParams describing a custom message, either immediately or from the result of a
 * picker screen. The contract reads customMsgType, sender and receiver when it runs, so msgType
 * and setSR must be called before launching. For ReqCust the params are built synchronously and no
 * activity is started. For the house types an activity is opened and its result is converted into
 * params, and any other type throws NotImplementedError.
 */
package com.im.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.lorlania.broker.activities.WebViewActivity
import com.lorlania.broker.activities.houseresource.HouseListActivity
import com.lorlania.broker.bean.NewHouseInfo
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.im.bean.IMCustomMsgType
import com.yh.welbenor.model.HttpParams
import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher

class IMCustomMsgReqParamsLauncher<I>(
    provider: IActResultRegistryProvider
) : BaseLauncher<I, HttpParams>(provider) {

    /**
     * Stays null until setSR is called, in which case ReqCust puts null values into the params.
     */
    private var receiver: String? = null

    private var sender: String? = null

    /**
     * 指定加载的消息类型
     * 注：业务固定类型，仅支持已有类型集合
     */
    private var customMsgType: IMCustomMsgType = IMCustomMsgType.UNKNOWN

    /**
     * Returns this so that the type and the sender/receiver can be set in one chain.
     */
    fun msgType(msgType: IMCustomMsgType): IMCustomMsgReqParamsLauncher<I> {
        this.customMsgType = msgType
        return this
    }

    /**
     * 设置发送者和接收者
     */
    fun setSR(sender: String, receiver: String): IMCustomMsgReqParamsLauncher<I> {
        this.sender = sender
        this.receiver = receiver
        return this
    }

    override fun createContract(): ActivityResultContract<I, HttpParams> {
        return object : ActivityResultContract<I, HttpParams>() {
            override fun getSynchronousResult(
                context: Context,
                input: I
            ): SynchronousResult<HttpParams>? {
                // Only ReqCust returns a synchronous result; the base contract returns null for
                // the other types, so createIntent is used for them.
                return when (customMsgType) {
                    IMCustomMsgType.ReqCust -> {
                        val params = HttpParams()
                        // For ReqCust, obj_id carries the sender and receiver_im_id carries the
                        // receiver.
                        params.put("msg_type", customMsgType.typeId)
                        params.put("obj_id", sender)
                        params.put("receiver_im_id", receiver)
                        SynchronousResult(params)
                    }
                    else -> super.getSynchronousResult(context, input)
                }
            }

            override fun createIntent(context: Context, input: I): Intent {
                return Intent().apply {
                    // The default UNKNOWN type reaches the else branch and throws, so a launch
                    // without msgType fails here.
                    when (customMsgType) {
                        IMCustomMsgType.HouseSale,
                        IMCustomMsgType.HouseRent -> {
                            setClass(context, HouseListActivity::class.java)
                            // The input is passed on only when it is an Int; otherwise the list
                            // opens without that extra.
                            if (input is Int) {
                                putExtra("extra_house_open_from", input)
                            }
                        }
                        IMCustomMsgType.HouseNew -> {
                            setClass(context, WebViewActivity::class.java)
                            if (input is Bundle) {
                                putExtras(input)
                            }
                        }
                        else -> throw NotImplementedError()
                    }
                }
            }

            override fun parseResult(resultCode: Int, data: Intent?): HttpParams? {
                // A missing intent gives a null result, and resultCode is not checked at all.
                data ?: return null

                val params = HttpParams()
                when (customMsgType) {
                    IMCustomMsgType.HouseSale,
                    IMCustomMsgType.HouseRent -> {
                        val dataInfo = if (data.hasExtra("extra_house_data")) {
                            data.getSerializableExtra("extra_house_data") as HouseDataInfo
                        } else {
                            null
                        }
                        // For sale or rent, missing house data gives null instead of a half-filled
                        // params object.
                        dataInfo ?: return null

                        params.put("msg_type", customMsgType.typeId)
                        params.put("obj_id", dataInfo.houseId)
                    }
                    IMCustomMsgType.HouseNew -> {
                        // For HouseNew, a missing or differently typed extra still returns an
                        // empty HttpParams, not null.
                        if (data.hasExtra("extra_new_house_data")) {
                            data.getSerializableExtra("extra_new_house_data")
                                ?.let { newHouse ->
                                    if (newHouse is NewHouseInfo) {
                                        // The new house's own params are copied in as they are,
                                        // and no msg_type is added for this type.
                                        params.put(newHouse.params)
                                    }
                                }
                        }
                    }
                    else -> throw NotImplementedError()
                }
                return params
            }
        }
    }
}
