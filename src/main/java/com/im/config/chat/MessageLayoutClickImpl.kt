/*
 * Turns taps in the chat message list into screen launches: avatar taps, message taps and link
 * taps. For a message tap, a custom message's payload is decoded from its IM custom element and
 * routed by type. House messages open the native house detail screen when they carry a house id,
 * or a web page otherwise. The UniApp type is passed to FunctionFactory. Each launched intent sets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
 * context.
 */
package com.im.config.chat

import android.content.Context
import android.content.Intent
import android.view.View
import com.lorlania.broker.Constants
import com.lorlania.broker.activities.WebViewActivity
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.StarMateWebViewActivity
import com.lorlania.starmate.im.friend.contact.IMFriendDetailAct
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.function.FunctionFactory
import com.lorlania.starmate.v2.function.impl.ReqUniAppAction
import com.lorlania.utils.DevLogUtils
import com.im.bean.IMCustomMsgInfo
import com.im.bean.IMCustomMsgType
import com.im.bean.houseId
import com.im.bean.hsBaseMsgInfo
import com.im.ext.FSExtV2TimMessage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener2

//类似于JAVA注册一个listener
class MessageLayoutClickImpl(private val context: Context): OnItemClickListener2() {


    /**
     * Reports handled for every left avatar tap, including the user's own messages, but opens the
     * contact screen only for other senders, keyed by the sender's user id.
     */
    override fun onLeftUserIconClick(view: View, position: Int, messageInfo: TUIMessageBean): Boolean {
        if (!messageInfo.isSelf) {
            //转跳到好友、同事信息界面
            context.startActivity(Intent(context, IMFriendDetailAct::class.java).apply {
                putExtra("extra_id", messageInfo.userId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
        return true
    }

    /**
     * Right avatar taps are consumed with no action.
     */
    override fun onRightUserIconClick(
        view: View,
        position: Int,
        messageInfo: TUIMessageBean
    ): Boolean {
        return true
    }

    /**
     * Only custom-element messages return true, even when the decoded info is null or its type has
     * no branch below. Every other message type returns false.
     */
    override fun onMessageClick(view: View, position: Int, messageInfo: TUIMessageBean): Boolean {
        if (V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM == messageInfo.msgType) {
            val info = FSExtV2TimMessage.getCustomMsgInfo(messageInfo.getV2TIMMessage().customElem)
            when (info?.msgType) {

                IMCustomMsgType.HouseNew, IMCustomMsgType.HouseSale, IMCustomMsgType.HouseRent,
                IMCustomMsgType.HouseDic, IMCustomMsgType.HouseFP  -> {
                    openHouseDetail(info)
                }

                IMCustomMsgType.UniApp -> {
                    openUniApp(info)
                }

                else -> {
                }
            }

            return true

        }
        return false
    }

    private fun openUniApp(info: IMCustomMsgInfo) {
        // With no uniAppMsgData, both nodeKey and openPage reach ReqUniAppAction.make as null.
        val uniAppMsgData = info.uniAppMsgData
        FunctionFactory.handleFromIM(
            ReqUniAppAction.make(
                uniAppMsgData?.nodeKey,
                uniAppMsgData?.openPage,
            ),
            null
        )
    }

    private fun openHouseDetail(info: IMCustomMsgInfo) {
        val houseId = info.hsBaseMsgInfo.houseId
        // A null id and an empty id both take the web route, and the message type's name becomes
        // the page title.
        if (houseId.isNullOrEmpty()) {
            //houseId为空，走h5页面
            openH5House(info.msgType.typeName, info.hsBaseMsgInfo?.wapUrl)
        } else {
            openHouse(houseId)
        }
    }

    private fun openH5House(title: String, url: String?) {
        val intent = Intent()
        intent.setClass(StarMateAppReally.context, WebViewActivity::class.java)
        DevLogUtils.w("OpenH5", url)
        // URLs that Utils.isServerUrl accepts get user_id, broker_name and broker_phone from
        // Account appended as parameters. Any other URL, null included, is passed through
        // unchanged.
        intent.putExtra("url", if (!Utils.isServerUrl(url)) url else Utils.urlAppendParams(
            url,
            "user_id=${Account.getUserId()}",
            "broker_name=${Account.getName()}",
            "broker_phone=${Account.getPhone()}",
        ))
        intent.putExtra("title", title)
        //传递个参数，标签打开的是H5页面
        intent.putExtra(
            "extra_house_open_from",
            Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW
        )

        // The page type extra goes alongside the open-from extra, so the web view gets both chat
        // markers.
        intent.putExtra(
            "extra_page_type",
            Constants.PAGE_TYPE_NEW_CHAT
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        StarMateAppReally.context.startActivity(intent)

    }

    private fun openHouse(houseId: String?) {
        val intent = Intent(StarMateAppReally.context, HouseDetailPageAct::class.java)
        intent.putExtra("house_id", houseId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        StarMateAppReally.context.startActivity(intent)
    }

    override fun onMessageLinkClick(position: Int, link: String, messageInfo: TUIMessageBean): Boolean {
        val intent = Intent(StarMateAppReally.context, StarMateWebViewActivity::class.java)
        // The tapped link is passed on as given, without the account parameters that openH5House
        // appends.
        intent.putExtra("url", link)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.context.startActivity(intent)
        return true
    }
}
