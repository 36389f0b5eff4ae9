/*
 * Main screen for signed-in users: a bottom navigation bar drives a ViewPager2 of pages, with
 * badges on the mime and chat items fed by MainViewModel LiveData. Each lifecycle hook checks
 * login first; when signed out, no binding is built and the login screen opens, and onResume
 * repeats that check. initData syncs notifications: it sets an alarm, then SyncTask marks pending
 * rows in the notification table as notified off the main thread and posts them on the main
 * thread. EventBus registration happens in beforeOnCreate and is removed in onDestroy.
 */
package com.lorlania.starmate.v2.main

import android.os.AsyncTask
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.content.ContentValues
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.norvodor.imsdk.IMManager
import com.ixbevan.ExtKotlin
import com.lorlania.api.DataProviderAPI
import com.lorlania.broker.db.DBEditor
import com.lorlania.broker.event.GuideFinishEvent
import com.lorlania.broker.event.NotificationCountChangeEvent
import com.lorlania.broker.notification.AlarmReceiver
import com.lorlania.broker.notification.Manager
import com.lorlania.broker.notification.Seeing
import com.lorlania.starmate.LoginActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.ActMainBinding
import com.lorlania.starmate.event.FinishAllEvent
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.util.EventBusUtils
import com.lorlania.starmate.util.LoginUtils
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.main.adapter.MainVPAdapter
import com.lorlania.starmate.v2.main.ext.installGuide
import com.lorlania.starmate.v2.main.viewmodel.MainViewModel
import com.yh.bottomnavigation_base.AbsMenuListener
import com.zxing.opener.QRScanOpener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainAct : BaseViewBindingAct<ActMainBinding>(R.layout.act_main) {

    /**
     * scanIconPosition is the bottom bar index of the scan item; it is used for its icon size, its
     * top margin and installGuide.
     */
    companion object {
        /**
         * 扫码索引位置
         */
        @Deprecated(message = "")
        private val scanIconPosition = 2
    }

    /**
     * Time of the last back press that showed the exit tip; close() measures the next press
     * against it.
     */
    private var exitTime: Long = 0
    /**
     * Stays 0 until the first notification sync, so only that first AlarmReceiver.setup call
     * receives true as its second argument.
     */
    private var sLastLaunchTime: Long = 0

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * When signed out, EventBus is not registered, so NotificationCountChangeEvent is not
     * delivered to this screen.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        //限制未登录情况
        if (!LoginUtils.isLogin()) {
            return
        }
        EventBusUtils.register(this)
        StarMateAppReally.runOnUiThread { StarMateAppReally.checkAppVersion() }
    }

    override fun binderCreator(savedInstanceState: Bundle?): ActMainBinding? {
        //限制未登录情况
        if (!LoginUtils.isLogin()) {
            // A null binding means no layout is inflated; the login screen is opened instead.
            LoginActivity.open(true, true)
            return null
        }
        return ActMainBinding.inflate(layoutInflater)
    }


    override fun preInit(savedInstanceState: Bundle?) {
        // The view model is added as a lifecycle observer before its badge LiveData are observed.
        this.lifecycle.addObserver(mainViewModel)
        mainViewModel.mimeBadge.observe(this) { msgCount ->
            changeBinder {
                refreshBadge(msgCount, R.id.mime)
            }
        }
        mainViewModel.chatBadge.observe(this) { msgCount ->
            changeBinder {
                refreshBadge(msgCount, R.id.chat)
            }
        }
        mainViewModel.installJpush()
    }

    /**
     * clearNumber leaves the badge as a dot. A positive count shows a red dot and animates only if
     * it was hidden, e.g. count 3 while hidden gives setVisible(true, true). Zero or less hides it
     * and animates only if it was visible.
     */
    private fun ActMainBinding.refreshBadge(msgCount: Int, @IdRes menuId: Int) {
        val badge = bottomNaviBar.realView.getOrCreateBadge(menuId)
        badge.clearNumber()
        if (msgCount > 0) {
            badge.horizontalOffset = 12
            badge.verticalOffset = 4
            badge.backgroundColor = ContextCompat.getColor(mCtx, R.color.red_text)
            val oldVisible = badge.isVisible
            @Suppress("KotlinConstantConditions")
            badge.setVisible(true, !oldVisible)
        } else {
            badge.setVisible(false, badge.isVisible)
        }
    }

    override fun setupStatusBar() {}

    override fun ActMainBinding.initView(savedInstanceState: Bundle?) {
        bottomNaviBar.enableAnimation(false)
        bottomNaviBar.enableLabelVisibility(false)
        bottomNaviBar.enableItemHorizontalTranslation(false)
        bottomNaviBar.setIconTintList(null)
        // Makes the scan icon at index 2 44 by 44 and moves it down 4dp.
        bottomNaviBar.setIconSizeAt(scanIconPosition, 44f, 44f)
        bottomNaviBar.setIconMarginTop(scanIconPosition, ExtKotlin.dp2px(4f).toInt())
        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val mainVPAdapter = MainVPAdapter(this@MainAct)
        vp.adapter = mainVPAdapter
        // Swiping is off, so pages change only through the bar. An offscreen limit equal to the
        // item count keeps every page alive.
        vp.isUserInputEnabled = false
        vp.offscreenPageLimit = mainVPAdapter.itemCount

        bottomNaviBar.setupWithViewPager2(vp)
        // Marking scan_qr as empty sends taps on it to onEmptyItemClick instead of turning a page.
        bottomNaviBar.setEmptyMenuIds(listOf(R.id.scan_qr))
    }

    override fun ActMainBinding.initListener() {
        //设置引导
        installGuide(this@MainAct, scanIconPosition)

        // A double tap asks the adapter to scroll the page at that position to the top.
        bottomNaviBar.setMenuDoubleClickListener { position, _ ->
            val adapter = vp.adapter
            if (adapter is MainVPAdapter) {
                adapter.scroll2Top(position)
            }
        }
        bottomNaviBar.setMenuListener(object : AbsMenuListener() {

            override fun onEmptyItemClick(position: Int, menu: MenuItem) {
                when (menu.itemId) {
                    R.id.scan_qr -> {
                        //扫一扫
                        QRScanOpener.open(this@MainAct)
                    }
                }
            }

            override fun onNavigationItemSelected(
                position: Int,
                menu: MenuItem,
                isReSelected: Boolean
            ): Boolean {
                //判断是否是IM模块, 未登录IM时先登录IM
                if (menu.itemId == R.id.chat) {
                    // Returning false refuses the chat selection while the IM login runs. On
                    // success the pager jumps to page 2 without animation; on failure a tip shows
                    // the error and code.
                    if (!IMManager.get().isLogin()) {
                        mainViewModel.imLogin({
                            //登录成功后切换到聊天页
                            changeBinder {
                                vp.setCurrentItem(2, false)
                            }
                        }, { code, error ->
                            StarMateAppReally.showTipMsg("IM登录失败请退出重试! $error:$code")
                        })
                        return false
                    }
                }
                return true
            }
        })
    }

    override fun ActMainBinding.initData() {
        updateNotification()
        //加载房源参数
        DataProviderAPI.loadHouseParams()
    }

    override fun onResume() {
        super.onResume()
        // Both events are posted on every resume, before the login check.
        EventBusUtils.post(GuideFinishEvent())
        EventBusUtils.post(FinishAllEvent())

        if (!LoginUtils.isLogin()) {
            LoginActivity.open(true, true)
            return
        }

        mainViewModel.checkRecords()
    }

    private fun updateNotification() {
        // Skips the sync when signed out or when the user id is null or empty.
        if (!LoginUtils.isLogin()) return
        if (Account.getUserId().isNullOrEmpty()) return

        // Inside the Manager.sync callback, the alarm is set from the current time, the launch
        // time is recorded, and SyncTask is started.
        Manager.sync {
            AlarmReceiver.setup(
                System.currentTimeMillis(),
                sLastLaunchTime == 0L
            )
            sLastLaunchTime = System.currentTimeMillis()
            SyncTask().execute()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key event of a back press is handled; held-key repeats fall through
            // to the default handling.
            if (event.repeatCount == 0) {
                close()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun close() {
        // Two presses within 2000 ms finish the activity. For example, a press at 0 ms shows the
        // tip, a press at 1500 ms finishes, and a press at 2500 ms would show the tip again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            StarMateAppReally.showTipMsg("再按一次退出程序")
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 接收通知数量变化消息
     *
     * @param event 通知数量变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NotificationCountChangeEvent) {
        // Any change in the notification count makes the view model reload the mime badge.
        mainViewModel.refreshMimeBadge()
    }

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    private class SyncTask :
        AsyncTask<Any, Any, ArrayList<Seeing>?>() {
        override fun doInBackground(vararg params: Any?): ArrayList<Seeing>? {
            val now = System.currentTimeMillis()
            // Reads entries not yet notified, passing a cutoff one minute before now.
            val list: ArrayList<Seeing> = Manager.readNotNotified(now - 60000)
            if (list.size > 0) {
                // If the database fails to open, null is returned and onPostExecute posts nothing.
                val db = DBEditor(StarMateAppReally.getContext()).open() ?: return null
                // One ContentValues is reused; each put overwrites notify_at with the same now
                // before the row with that id is updated.
                val values = ContentValues(1)
                for (seen in list) {
                    values.put("notify_at", now)
                    db.update("notification", values, "id=?", arrayOf(seen.id.toString()))
                }
                db.close()
            }
            return list
        }

        override fun onPostExecute(list: ArrayList<Seeing>?) {
            list ?: return
            // Notification ids begin at the current milliseconds cut to Int and rise by one per
            // entry, so entries in one batch get distinct ids.
            var id = System.currentTimeMillis().toInt()
            for (seen in list) {
                Manager.notify(StarMateAppReally.getContext(), seen, id)
                id++
            }
        }

    }
}
