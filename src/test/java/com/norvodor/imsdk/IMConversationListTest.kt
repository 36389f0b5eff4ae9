package com.norvodor.imsdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.im.bean.IMCustomMsgInfo
import com.im.config.conversation.ConversationLayoutConfigImpl
import com.im.config.conversation.ConversationListViewConfigImpl
import com.im.conversation.ConversationLorlaNiaHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.v2.chat.ChatFragment
import com.norvodor.imsdk.inject.IIMInject
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIChatActivity
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import com.yh.appbasic.share.AppBasicShare
import com.yh.jsonholder.Jackson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Chat tab's conversation list after a broker, logged in to IM, sends a text and a house card
 * in a chat. (The chat screen's own look waits for the rest of loadLorlaNiaUI: IMChatFlowTest.)
 */
@RunWith(RobolectricTestRunner::class)
class IMConversationListTest {

    private object AppInject : IIMInject {
        override fun getNotificationIcon(): Int = android.R.drawable.ic_dialog_info
        override fun showTipMsg(msg: String?) {}
        override fun onIMLoginStateChange(login: Boolean) {}
    }

    @Test
    fun textAndHouseCardSentInAChatShowInTheChatTab() {
        val app: Application = ApplicationProvider.getApplicationContext()
        AppBasicShare.install(app)
        val manager = IMManager.get()
        if (!manager.isRegistered()) {
            manager.register(AppInject) { config ->
                config.sdkAppID = 0
                config.conversationLayoutConfig = ConversationLayoutConfigImpl
                config.conversationListViewConfig = ConversationListViewConfigImpl
            }
        }
        manager.login("broker_list", "sig-broker_list")
        assertTrue(manager.isLogin())

        ContactUtils.startChatActivity("cust_list", V2TIMConversation.V2TIM_C2C, "王先生", null)
        val chat = Robolectric.buildActivity(TUIChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val input = chat.chatView.inputLayout
        input.findViewById<EditText>(R.id.chat_message_input).setText("您好，房子还在吗")
        input.findViewById<View>(R.id.send_btn).performClick()
        val card = Jackson.parse(
            """{"msg_type":"hs_sale","hs_sale_msg_data":{"title":"阳光小区 3室2厅","price":"350","price_unit":"万","house_id":"H100"}}""",
            IMCustomMsgInfo::class.java
        )!!
        chat.chatView.presenter.sendMessage(card.buildTimMessageInfo(), "cust_list", false, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, chat.chatView.messageLayout.adapter!!.itemCount)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ChatFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = tab.conversationLayout!!.conversationList
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as ConversationLorlaNiaHolder
        assertEquals("[售房] 阳光小区 3室2厅 350万", row.binding.conversationLastMsg.text.toString())
    }
}
