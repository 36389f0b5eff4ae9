/*
 * Shows the attendance-point screen: a tab strip whose two titles come from AttPoint, above a
 * container holding the matching fragment. onCreate inflates the layout, wires the back button,
 * builds the fragment list and the indicator, and marks tab 0 as selected. Fragments reach the
 * container only through switchPages, which runs from onResume and from each title click. One
 * index drives both the tab label and the page, so mFragments must stay in AttPoint order.
 */
package com.lorlania.starmate.attendance.location

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.ixbevan.getView
import com.ixbevan.setNavigator
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.view.indicator.ColorScalePagerTitleView
import com.lorlania.broker.view.indicator.FragmentContainerHelper
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.buildins.UIUtil
import com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorlania.broker.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.location.fragment.AttOwnerPointFragment
import com.lorlania.starmate.attendance.location.fragment.AttShopPointFragment

//考勤点

class AttLocationAct : BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mIndicator = getView<MagicIndicator>(R.id.magic_indicator)
    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Index 0 is the shop fragment and index 1 the owner fragment, the same order as AttPoint.
     */
    private val mFragments = ArrayList<BaseFragment>()
    /**
     * Remembers the chosen tab so that onResume shows the same page again.
     */
    private var mCurrentIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_location)
        mTitleTxt.setText("授权考勤点")
        initListeners()
        initData()
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
    }

    private fun initData() {
        initFragments()
        initIndicator()
        // Only moves the indicator to the first tab; no fragment is attached until onResume calls
        // switchPages.
        mFragmentContainerHelper.handlePageSelected(0)
    }


    private fun initFragments() {
        // After the activity is recreated, the fragment manager may already hold these fragments,
        // and reusing them keeps a second copy from being added.
        val restored = supportFragmentManager.fragments
        mFragments.add(restored.filterIsInstance<AttShopPointFragment>().firstOrNull() ?: AttShopPointFragment())
        mFragments.add(restored.filterIsInstance<AttOwnerPointFragment>().firstOrNull() ?: AttOwnerPointFragment())
    }

    //考勤点
    enum class AttPoint(val tag: String) {
        /**
         * The declaration order sets each tab's index.
         */
        ATT_SHOP("门店"), ATT_OWNER("人员")
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return AttPoint.values().size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorScalePagerTitleView(context).apply {
                    text = AttPoint.values()[index].tag
                    normalColor = Color.parseColor("#8A8A8A")
                    selectedColor = Color.parseColor("#393A3D")
                    setOnClickListener {
                        // Updates the indicator, then swaps pages: a tap on 人员 (index 1) hides the
                        // shop page and shows or adds the owner page.
                        mFragmentContainerHelper.handlePageSelected(index)
                        switchPages(index)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(Color.parseColor("#3E82F7"))
                }
            }
        }
        mIndicator.setNavigator(commonNavigator)
        mFragmentContainerHelper.attachMagicIndicator(mIndicator.value)

    }

    /**
     * Hiding rather than removing keeps every added fragment and its state, and one transaction
     * applies the hide and the show together.
     */
    private fun switchPages(position: Int) {
        //管理Fragment的显示与隐藏
        val transaction = supportFragmentManager.beginTransaction()
        mFragments.forEachIndexed { index, baseFragment ->
            if (position != index) {
                //只有Fragment已经add的时候才隐藏
                if (baseFragment.isAdded) {
                    transaction.hide(baseFragment)
                    baseFragment.userVisibleHint = false
                }
            }
        }
        mCurrentIndex = position
        val fragment = mFragments[position]
        // A fragment that was never added cannot be shown, so the first visit to each tab adds it
        // instead.
        if (fragment.isAdded) {
            //如果Fragment已经被添加显示，显示就行
            transaction.show(fragment)
            if (!fragment.userVisibleHint) {
                // In AttOwnerPointFragment this call starts a reload when the page is already
                // resumed.
                fragment.setUserVisibleHint(true)
            }
        } else {
            //如果Fragment还没有Add，则Add上去
            transaction.add(R.id.content_view, fragment)
        }
        // Commits even after state is saved, because a click or onResume can call this at any
        // time; a change made then may not survive recreation.
        transaction.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // On first start this adds the first fragment; later it reapplies the last tab.
        switchPages(mCurrentIndex)
    }

}
