/*
 * Drives chat end to end against the IM singleton that every test shares, so each session helper
 * first logs out whatever an earlier test left. In the first test MainAct's Chat tab logs the
 * broker in, and a chat opened through ContactUtils sends a text and then a house card. The card
 * comes back through two faked activity results, and the test checks both the message list and the
 * conversation row. The second test has a customer send while the broker is away and follows the
 * unread badge until the chat is opened and the row deleted. The third checks that an empty
 * signature fails the login.
 */
package com.im

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.im.bean.IMCustomMsgInfo
import com.im.conversation.ConversationLorlaNiaHolder
import com.im.ui.loader.IMLoadCustomMsgAct
import com.im.ui.message.holder.MessageHouseHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.StartChainTest
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.main.MainAct
import com.lorlania.starmate.v2.chat.ChatFragment
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.norvodor.imsdk.IMManager
import com.norvodor.imsdk.event.ILoginListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIChatActivity
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import com.yh.jsonholder.Jackson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IMChatFlowTest {

    /**
     * The Application is looked up on every access, so it always belongs to the test that is
     * running.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * A broker's saved session, as a new start of the app finds it. An IM session an earlier test left
     * ends first (the app then logs out and opens its login screen, which the session replaces).
     */
    private fun savedSession() {
        IMManager.get().logout()
        // Drops the starts queued so far, the login screen among them, so nextStartedActivity
        // later returns only what the test itself starts.
        shadowOf(app).clearNextStartedActivities()
        StartChainTest.savedSession()
    }

    private fun startAndLogin(imId: String) {
        savedSession()
        // Logs in directly with a signature built from the id, without going through MainAct. The
        // assertion makes every later step run with a live session.
        IMManager.get().login(imId, "sig-$imId")
        assertTrue(IMManager.get().isLogin())
    }

    /**
     * Runs the tasks posted to the main looper, which clicks and activity setup leave queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openChat(peer: String): TUIChatActivity {
        ContactUtils.startChatActivity(peer, V2TIMConversation.V2TIM_C2C, "王先生", null)
        // Robolectric only records the start request, so the Intent is taken back and the activity
        // is built from it by hand. The idle call then lets its first load run.
        val chat = Robolectric.buildActivity(TUIChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        return chat
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the given text,
     * or null if none does.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        // The return inside let leaves findText at the first match and stops the loop.
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun textAndHouseCardSentInAChatShowInThatChatAndInTheConversationList() {
        // a broker's saved session; MainAct's Chat tab logs IM in with the account's IM id and signature
        savedSession()
        val main = Robolectric.buildActivity(MainAct::class.java).setup().get()
        main.findViewById<View>(R.id.chat).performClick()
        idle()
        // The logged-in IM user must be the account's IM id, which proves the tab click did the
        // login.
        assertEquals(Account.getImId(), V2TIMManager.getInstance().loginUser)
        val chat = openChat("cust_a")
        val input = chat.chatView.inputLayout
        input.findViewById<EditText>(R.id.chat_message_input).setText("您好，房子还在吗")
        input.findViewById<View>(R.id.send_btn).performClick()

        // the house card: "二手房" in the input's more panel, a house picked from the list, the card loaded for it
        input.findViewById<View>(R.id.more_btn).performClick()
        idle()
        // The entry's label is matched, but its parent is what gets clicked, since the text sits
        // inside the clickable item. The !! fails the test if the entry is missing.
        findText(chat.window.decorView, chat.getString(R.string.chat_more_sf))!!.let { (it.parent as View).performClick() }
        // The house picker is answered as if a house had been picked, with RESULT_OK and the house
        // under extra_house_data.
        val pick = shadowOf(chat).nextStartedActivityForResult
        val house = HouseDataInfo().apply { houseId = "H100" }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("extra_house_data", house))
        // The picked house makes the chat start IMLoadCustomMsgAct for a result. Its answer is the
        // card parsed from JSON, passed under extra_msg_data.
        val load = shadowOf(chat).nextStartedActivityForResult
        assertEquals(IMLoadCustomMsgAct::class.java.name, load.intent.component!!.className)
        val card = Jackson.parse(
            """{"msg_type":"hs_sale","hs_sale_msg_data":{"title":"阳光小区 3室2厅","desc":"89㎡ 南北通透","price":"350","price_unit":"万","house_id":"H100"}}""",
            IMCustomMsgInfo::class.java
        )
        shadowOf(chat).receiveResult(load.intent, Activity.RESULT_OK, Intent().putExtra("extra_msg_data", card))
        idle()

        val messages = chat.chatView.messageLayout
        // Two items, in send order: the text at 0 and the card at 1.
        assertEquals(2, messages.adapter!!.itemCount)
        // The cast fails if the card is drawn by any holder other than the house one.
        val houseCard = messages.findViewHolderForAdapterPosition(1) as MessageHouseHolder
        assertEquals("阳光小区 3室2厅", houseCard.itemView.findViewById<TextView>(R.id.txt_title).text.toString())
        // the list shows its end; the text above the card comes into view when scrolled up
        messages.scrollToPosition(0)
        idle()
        val text = messages.findViewHolderForAdapterPosition(0) as TextMessageHolder
        assertTrue(findText(text.itemView, "您好，房子还在吗") != null)

        chat.finish()
        idle()
        // The chat tab is found by its fragment tag f2 in MainAct, which stayed alive under the
        // chat.
        val tab = main.supportFragmentManager.findFragmentByTag("f2") as ChatFragment
        val list = tab.conversationLayout!!.conversationList
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0) as ConversationLorlaNiaHolder
        // A house card's summary is a tag, the title, then the price and its unit joined. So title
        // 阳光小区 3室2厅, price 350 and unit 万 give [售房] 阳光小区 3室2厅 350万.
        assertEquals("[售房] 阳光小区 3室2厅 350万", row.binding.conversationLastMsg.text.toString())
    }

    @Test
    fun messagesReceivedWhileAwayShowUnreadUntilTheChatIsOpened() {
        // The customer side comes first: cust_b logs in, opens a chat with the broker's IM id and
        // sends one text.
        startAndLogin("cust_b")
        val customerChat = openChat(Account.getImId())
        val input = customerChat.chatView.inputLayout
        input.findViewById<EditText>(R.id.chat_message_input).setText("请问还有别的房源吗")
        input.findViewById<View>(R.id.send_btn).performClick()
        // Logs the customer out and restores the broker's saved session, so the message waits
        // unread until the broker logs in.
        savedSession()

        // the broker's app starts; the first tap on 消息 logs IM in and shows the conversation that came
        val main = Robolectric.buildActivity(MainAct::class.java).setup().get()
        main.findViewById<View>(R.id.chat).performClick()
        idle()
        val list = (main.supportFragmentManager.findFragmentByTag("f2") as ChatFragment).conversationLayout!!.conversationList
        val row = list.findViewHolderForAdapterPosition(0) as ConversationLorlaNiaHolder
        assertEquals("请问还有别的房源吗", row.binding.conversationLastMsg.text.toString())
        assertEquals(View.VISIBLE, row.binding.conversationUnread.visibility)
        // One message received gives a count of 1.
        assertEquals("1", row.binding.conversationUnread.text.toString())
        // the name beside the avatar, the message below the name
        assertTrue(row.binding.conversationTitle.left >= row.binding.circleImg.right)
        assertTrue(row.binding.conversationLastMsg.top >= row.binding.conversationTitle.bottom)

        // a tap on the row opens the chat, which reads the message
        row.conversationContent.performClick()
        // Building the started chat is what marks the conversation read; the row at the same
        // position is then read again.
        Robolectric.buildActivity(TUIChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        val reread = list.findViewHolderForAdapterPosition(0) as ConversationLorlaNiaHolder
        assertEquals(View.GONE, reread.binding.conversationUnread.visibility)

        // 删除 in the row's swipe menu removes the conversation
        val rows = list.adapter!!.itemCount
        // The !! fails the test if the row shows no 删除 entry.
        findText(reread.itemView, "删除")!!.performClick()
        idle()
        assertEquals(rows - 1, list.adapter!!.itemCount)
    }

    @Test
    fun loginWithoutSignatureFails() {
        // Set only by onFail. The check runs right after login returns, so the failure must be
        // reported before login returns.
        var failure: Int? = null
        IMManager.get().logout()
        IMManager.get().login("broker_c", "", object : ILoginListener {
            override fun onSuccess() {}
            override fun onFail(code: Int, desc: String) {
                failure = code
            }
        })
        assertTrue(failure != null)
        assertFalse(IMManager.get().isLogin())
    }
}
