/*
 * Shows a tabbed list of past comments, with one tab and one fragment for each enabled house type.
 * Tabs and fragments are both built from the same enabledTypes() order, so a tab index always
 * matches its fragment index. onCreate builds the fragments and the tab indicator. Tapping a tab
 * moves the indicator through the container helper, then swaps fragments with a hide/show
 * transaction. The current page is kept in mCurrentIndex and applied again in every onResume,
 * which is also where the first page is actually added.
 */
package com.lorlania.starmate.commend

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
import com.lorlania.cons.FXWHouseType
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.fragment.HouseCommendListFragment

class HouseCommendListAct : BaseActivity() {
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mIndicator: Lazy<MagicIndicator> = getView(R.id.magic_indicator)

    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Tab titles; their count drives the navigator, so it must stay equal to the number of
     * fragments built in initFragments.
     */
    private val mTags = FXWHouseType.enabledTypes().map { it.commendTitle2 }
    private val mFragments = arrayListOf<BaseFragment>()
    /**
     * Not saved in instance state, so a recreated activity starts again on the first tab.
     */
    private var mCurrentIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_house_commend_list)
        mTitleTxt.setText("历史评论")

        initListeners()
        initData()
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
    }

    private fun initData() {
        initFragments()
        initIndicator()
        // This only marks tab 0 on the indicator; the fragment itself is attached by switchPages
        // when onResume runs.
        mFragmentContainerHelper.handlePageSelected(0)
    }

    private fun initFragments() {
        FXWHouseType.enabledTypes().forEachIndexed { index, type ->
            val restored = supportFragmentManager.findFragmentByTag("commend_page_$index") as? BaseFragment
            mFragments.add(restored ?: HouseCommendListFragment.openWith(type))
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTags.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorScalePagerTitleView(context)
                colorTransitionPagerTitleView.text = mTags[index]
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#8A8A8A")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#393A3D")
                colorTransitionPagerTitleView.setOnClickListener {
                    // Updates the indicator highlight first, then shows the fragment at the same
                    // index.
                    mFragmentContainerHelper.handlePageSelected(index)
                    switchPages(index)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#3E82F7"))
                return indicator
            }
        }
        mIndicator.setNavigator(commonNavigator)
        mFragmentContainerHelper.attachMagicIndicator(mIndicator.value)
    }

    private fun switchPages(position: Int) {
        supportFragmentManager.let { fragmentManager ->
            fragmentManager.beginTransaction().apply {
                // Hides every other fragment that is already added and clears its visible hint, so
                // at most one page is shown; fragments never added are left untouched.
                mFragments.forEachIndexed { index, fragment ->
                    if (position != index && fragment.isAdded) {
                        hide(fragment)
                        fragment.userVisibleHint = false
                    }
                }
                mCurrentIndex = position
                // An added fragment is shown and marked visible; a new one is added under the tag
                // commend_page_<position>, e.g. commend_page_2 for the third tab, which is the tag
                // initFragments looks up after recreation.
                mFragments[position].run {
                    if (isAdded) {
                        show(this)
                        if (!userVisibleHint) {
                            userVisibleHint = true
                        }
                    } else {
                        add(R.id.content_view, this, "commend_page_$position")
                    }
                }
                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // but such a transaction may be lost on restore.
                commitAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applies the current page again on each resume; on first start this is what adds fragment
        // 0.
        switchPages(mCurrentIndex)
    }
}
