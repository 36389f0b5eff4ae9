/*
 * Builds the Intent that opens a native screen or an in-app web page for a menu item. loadIntent
 * reads the native target, looks it up in the path table, creates an explicit Intent for the
 * matched Activity class, and lets the entry add extras. Plain NativeInfo entries add only their
 * fixed extras. H5Info entries, used for every /h5 path, also put the menu's link into an extra.
 * Before that, they may pass the link through linkHandle, which hands it to Utils.urlAppendParams
 * together with account values such as user_id, broker_name and broker_phone. The link is only
 * read when the data object is a MenuLinkData.
 */
package com.lorlania.starmate.v2.menu.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorlania.broker.Constants
import com.lorlania.broker.activities.ContactListAct
import com.lorlania.broker.activities.WebViewActivity
import com.lorlania.broker.activities.appointment.AppointmentListActivity
import com.lorlania.broker.activities.appointment.AppointmentLookActivity
import com.lorlania.broker.activities.assistant.AssistantClientcenterActivity
import com.lorlania.broker.activities.assistant.AutoVisitListActivity
import com.lorlania.broker.activities.customer.AddCustomerActivity
import com.lorlania.broker.activities.houseresource.HouseListActivity
import com.lorlania.broker.activities.manager.CustomerListActivity_V135
import com.lorlania.broker.activities.probe.ProbeActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.WebViewShareByBridgeActivity
import com.lorlania.starmate.attendance.AttendanceAct
import com.lorlania.starmate.commend.HouseCommendListAct
import com.lorlania.starmate.follow.FollowManagerActivity
import com.lorlania.starmate.keybox.KeyBoxAct
import com.lorlania.starmate.pay.integrated.IntegratedPayAct
import com.lorlania.starmate.pay.nonintegrated.NonIntegratedPayAct
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.cust.my.MyCustomerAct
import com.lorlania.starmate.v2.cust.search.CustSearchByIdAct
import com.lorlania.starmate.v2.menu.AllMenuAct
import com.lorlania.starmate.v2.menu.bean.IMenuNativeData
import com.lorlania.starmate.v2.menu.bean.MenuLinkData
import com.lorlania.starmate.v2.pubcust.ui.PubCustEmpListAct
import com.lorlania.starmate.visit.ListActivity
import com.zxing.activity.ScanQRCodeTransferStationAct

// Maps a menu's native target path to the activity that opens it; h5 entries also pass the menu link
internal class MenuNativeMapping(private val context: Context, private val nativeData: IMenuNativeData) {

    /**
     * "/house/rent" and "/house/second" open the same HouseListActivity and differ only by
     * extra_house_open_from, HOUSE_OPEN_FROM_RENT versus HOUSE_OPEN_FROM_SECOND_HOUSE;
     * "/house/increment" opens the push package's HouseListActivity, a different class with the
     * same name.
     */
    private val mapping = linkedMapOf(
        "/house/rent" to NativeInfo(HouseListActivity::class.java) { it.putExtra("extra_house_open_from", Constants.HOUSE_OPEN_FROM_RENT) },
        "/house/second" to NativeInfo(HouseListActivity::class.java) { it.putExtra("extra_house_open_from", Constants.HOUSE_OPEN_FROM_SECOND_HOUSE) },
        "/house/key" to NativeInfo(KeyBoxAct::class.java),
        "/house/commends" to NativeInfo(HouseCommendListAct::class.java),
        "/house/siteSurvey" to NativeInfo(ListActivity::class.java),
        "/house/increment" to NativeInfo(com.lorlania.starmate.push.HouseListActivity::class.java),
        "/h5/house/new" to H5Info(WebViewActivity::class.java, { intent -> intent.putExtra("ishiden", "1").putExtra("title", "新房").putExtra("extra_page_type", Constants.PAGE_TYPE_NEW) },
            "url", { url -> Utils.urlAppendParams(url, "user_id=" + Account.getUserId(), "broker_name=" + Account.getName(), "broker_phone=" + Account.getPhone()) }),
        "/h5/house/info" to H5Info(WebViewShareByBridgeActivity::class.java, null, "url", { url -> Utils.urlAppendParams(url, "user_id=" + Account.getUserId()) }),
        "/h5/house/input" to H5Info(WebViewActivity::class.java, { intent -> intent.putExtra("extra_page_type", Constants.PAGE_TYPE_ADD_HOUSE) }, "url", { url -> Utils.urlAppendParams(url, *Utils.getSecretParams()) }),
        "/h5/house/dic" to H5Info(WebViewActivity::class.java, { intent ->
            intent.putExtra("title", "小区").putExtra("extra_page_type", Constants.PAGE_TYPE_DIC)
        }, "url", { url -> Utils.urlAppendParams(url, "user_id=" + Account.getUserId(), "broker_name=" + Account.getName(), "broker_phone=" + Account.getPhone()) }),

        "/cust/my" to NativeInfo(MyCustomerAct::class.java) { intent -> intent.putExtra("index", 1) },
        "/cust/manage" to NativeInfo(CustomerListActivity_V135::class.java),
        "/cust/look" to NativeInfo(AppointmentListActivity::class.java),
        "/cust/deptLook" to NativeInfo(AppointmentLookActivity::class.java),
        "/cust/newHouse" to NativeInfo(ProbeActivity::class.java),
        "/cust/center" to NativeInfo(AssistantClientcenterActivity::class.java),
        "/cust/selfLook" to NativeInfo(AutoVisitListActivity::class.java),
        "/cust/input" to NativeInfo(AddCustomerActivity::class.java),
        "/cust/public" to NativeInfo(PubCustEmpListAct::class.java),
        "/cust/followManage" to NativeInfo(FollowManagerActivity::class.java),
        "/cust/searchByCustId" to NativeInfo(CustSearchByIdAct::class.java),

        "/pay/nonIntegrated" to NativeInfo(NonIntegratedPayAct::class.java),
        "/pay/integrated" to NativeInfo(IntegratedPayAct::class.java),
        "/scan" to NativeInfo(ScanQRCodeTransferStationAct::class.java),
        "/contact" to NativeInfo(ContactListAct::class.java),
        "/attendance" to NativeInfo(AttendanceAct::class.java),
        "/menus" to NativeInfo(AllMenuAct::class.java),
    )

    /**
     * Returns null for a null or empty target and for any path absent from mapping. Each call
     * builds a new Intent and runs the entry's lambdas again, so Account values are read at call
     * time, not when the table is built.
     */
    fun loadIntent(): Intent? {
        val target = nativeData.nativeTarget()
        if (target.isNullOrEmpty()) {
            return null
        }
        val info: NativeInfo = mapping[target] ?: return null
        val intent = Intent(context, info.clazz)
        info.handleParams(intent, nativeData)
        return intent
    }

    /**
     * paramInvoke attaches fixed extras such as a page type or title. nativeData is not read at
     * this level; only H5Info's override uses it.
     */
    private open class NativeInfo(val clazz: Class<out Activity>, private val paramInvoke: ((intent: Intent) -> Unit)? = null) {
        open fun handleParams(intent: Intent, nativeData: IMenuNativeData) {
            paramInvoke?.invoke(intent)
        }
    }

    /**
     * linkKey names the extra that receives the link, and every /h5 entry here uses "url".
     * linkHandle rewrites the link before it is stored. For example, /h5/house/info passes the
     * link and "user_id=" plus Account.getUserId() to Utils.urlAppendParams. /h5/house/input
     * instead spreads the array from Utils.getSecretParams() into the same call.
     */
    private class H5Info(
        clazz: Class<out Activity>,
        paramInvoke: ((Intent) -> Unit)? = null,
        private val linkKey: String,
        private val linkHandle: ((String) -> String)? = null
    ) : NativeInfo(clazz, paramInvoke) {

        override fun handleParams(intent: Intent, nativeData: IMenuNativeData) {
            // Fixed extras are applied first and the link extra afterwards. A paramInvoke extra
            // with the same key would therefore be overwritten, but none of the current entries
            // uses "url".
            super.handleParams(intent, nativeData)
            // Any IMenuNativeData that is not a MenuLinkData gets no link extra, so the web screen
            // receives only the fixed extras.
            if (nativeData is MenuLinkData) {
                handleH5Params(intent, nativeData)
            }
        }

        private fun handleH5Params(intent: Intent, nativeData: MenuLinkData) {
            // A null or empty link adds no extra at all, rather than an empty string.
            if (!nativeData.link.isNullOrEmpty()) {
                // Without a linkHandle the raw link is stored unchanged. The !! relies on the null
                // check just above.
                val linkParam = linkHandle?.invoke(nativeData.link!!) ?: nativeData.link
                intent.putExtra(linkKey, linkParam)
            }
        }
    }
}
