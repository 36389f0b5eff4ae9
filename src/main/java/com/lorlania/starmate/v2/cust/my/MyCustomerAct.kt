/*
 * Hosts three customer pages in a ViewPager2 that is driven only by a bottom navigation bar, since
 * swiping between pages is turned off. The start page comes from the "index" intent extra, and a
 * relaunch delivered to onNewIntent can move to another page. A HouseDetailChangeEvent from the
 * event bus jumps to page 1. The activity registers with the bus before onCreate and unregisters
 * in onDestroy, so events reach it only between those two points.
 */
package com.lorlania.starmate.v2.cust.my

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.viewpager2.widget.ViewPager2

import com.lorlania.broker.event.HouseDetailChangeEvent
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActMyCustomerBinding
import com.lorlania.starmate.util.EventBusUtils
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.cust.my.adapter.MyCustomerVPAdapter
import com.yh.bottomnavigation_base.IMenuListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCustomerAct : BaseViewBindingAct<ActMyCustomerBinding>(R.layout.act_my_customer) {
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; the Subscribe handler below is called only
        // while registered.
        EventBusUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HouseDetailChangeEvent) {
        changeBinder {
            // Page 1 is MyCustListFragment in MyCustomerVPAdapter; false switches without the
            // scroll animation.
            vp.setCurrentItem(1, false)
        }
    }


    override fun binderCreator(savedInstanceState: Bundle?): ActMyCustomerBinding {
        return ActMyCustomerBinding.inflate(layoutInflater)
    }

    override fun ActMyCustomerBinding.initView(savedInstanceState: Bundle?) {
        bottomNaviBar.enableAnimation(false)
        bottomNaviBar.enableLabelVisibility(false)
        bottomNaviBar.enableItemHorizontalTranslation(false)
        // 图标不着色，保留原色
        bottomNaviBar.setIconTintList(null)

        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val myCustomerVPAdapter = MyCustomerVPAdapter(this@MyCustomerAct)
        vp.adapter = myCustomerVPAdapter
        // 禁止滑动切换
        vp.isUserInputEnabled = false
        // 指定预留ViewPager2的数量
        vp.offscreenPageLimit = myCustomerVPAdapter.itemCount
        // 底部导航与ViewPager2绑定
        bottomNaviBar.setupWithViewPager2(vp)

    }

    override fun ActMyCustomerBinding.initListener() {
        bottomNaviBar.setMenuListener(object : IMenuListener {
            override fun onNavigationItemSelected(
                position: Int,
                menu: MenuItem,
                isReSelected: Boolean
            ): Boolean {
                return true
            }
        })
    }

    override fun ActMyCustomerBinding.initData() {
        // When the extra is missing, the default of 2 opens the last page, which the adapter's
        // else branch fills with MyCustGroupsFragment.
        val intExtra = intent.getIntExtra("index", 2)
        vp.setCurrentItem(intExtra, false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            changeBinder {
                // Without an "index" extra the current page is used as the default, so a relaunch
                // with no index leaves the page unchanged.
                val index = intent.getIntExtra("index", vp.currentItem)
                vp.setCurrentItem(index, false)
            }
        }
    }

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        super.onDestroy()
    }


}
