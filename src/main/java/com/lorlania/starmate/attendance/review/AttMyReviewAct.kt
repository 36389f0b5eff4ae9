/*
 * Shows two review lists, a pending one and a reviewed one, in a single container and switches
 * between them with a tab strip instead of a pager. onCreate sets the layout and title, then
 * builds the fragment list and the tab navigator in that order. mTags and mFragments share
 * indices, so tab i shows fragment i under the fragment tag mTags[i]. A tab click moves the
 * indicator through mFragmentContainerHelper, then calls switchPages, which hides the other page
 * and shows or adds the chosen one. onResume reapplies mCurrentIndex, and that call is also what
 * first adds page 0.
 */
package com.lorlania.starmate.attendance.review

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
import com.lorlania.starmate.attendance.apply.fragment.AuditedFragment
import com.lorlania.starmate.attendance.apply.fragment.PendingReviewFragment

class AttMyReviewAct : BaseActivity() {
    /**
     * Index of the page shown last; stays 0 until a tab is clicked and is restored by onResume.
     */
    private var mCurrentIndex = 0
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mIndicator = getView<MagicIndicator>(R.id.magic_indicator)
    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Each entry is both a tab title and the FragmentManager tag of the page at the same index, so
     * its order must match mFragments.
     */
    private val mTags = arrayOf("待审核", "已审核")
    /**
     * Filled once by initFragments; switchPages indexes it directly, so it needs one fragment per
     * entry of mTags.
     */
    private val mFragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_my_review)
        mTitleTxt.setText("假条审批")
        initListeners()
        initData()
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
    }

    private fun initData() {
        initFragments()
        initIndicator()
        // Only moves the indicator to the first tab; the fragment itself is added when onResume
        // calls switchPages(0).
        mFragmentContainerHelper.handlePageSelected(0)
    }

    private fun initFragments() {
        // After recreation the FragmentManager restores fragments under their tags, so a restored
        // one is reused instead of a duplicate being added; any BaseFragment under the tag is
        // accepted.
        val fragment1 = supportFragmentManager.findFragmentByTag(mTags[0]) as? BaseFragment ?: PendingReviewFragment().apply {
            arguments = Bundle().apply { putBoolean("extra_is_review", true) }
        }
        mFragments.add(fragment1)

        val fragment2 = supportFragmentManager.findFragmentByTag(mTags[1]) as? BaseFragment ?: AuditedFragment().apply {
            arguments = Bundle().apply { putBoolean("extra_is_review", true) }
        }
        mFragments.add(fragment2)
    }

    private fun initIndicator() {

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTags.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorScalePagerTitleView(context).apply {
                    text = mTags[index]
                    normalColor = Color.parseColor("#8A8A8A")
                    selectedColor = Color.parseColor("#393A3D")
                    // The helper animates the indicator to this tab first, then switchPages swaps
                    // the visible fragment, keeping both in step.
                    setOnClickListener {
                        mFragmentContainerHelper.handlePageSelected(index)
                        switchPages(index)
                    }
                }

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.run {
                     // fixed-width line, sized by lineWidth
                     mode = 2
                     lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                     lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                     roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                     startInterpolator = AccelerateInterpolator()
                     endInterpolator = DecelerateInterpolator(2.0f)
                     setColors(Color.parseColor("#3E82F7"))
                }
                return indicator
            }
        }
        mIndicator.setNavigator(commonNavigator)
        mFragmentContainerHelper.attachMagicIndicator(mIndicator.value)
    }

    /**
     * Example: with both pages added, switchPages(1) hides page 0 and shows page 1; if page 1 was
     * never added it is added to content_view under mTags[1] instead, so each page is added at
     * most once and afterwards only hidden or shown.
     */
    private fun switchPages(position: Int) {
        val trx = supportFragmentManager.beginTransaction()
        for (i in mFragments.indices) {
            val fragment = mFragments[i]
            if (position != i && fragment.isAdded) {
                trx.hide(fragment)
                fragment.userVisibleHint = false
            }
        }
        mCurrentIndex = position

        val fragment = mFragments[position]
        if (fragment.isAdded) {
            trx.show(fragment)
            // Set only when false, so a page that is already visible is not told again.
            if (!fragment.userVisibleHint) {
                fragment.userVisibleHint = true
            }
        } else {
            trx.add(R.id.content_view, fragment, mTags[position])
        }
        // Unlike commit(), this does not throw once the activity state is saved, but the change
        // may then be lost on restore.
        trx.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // This also runs after onCreate, so it puts the first page on screen, and on return it
        // reasserts the current page.
        switchPages(mCurrentIndex)
    }
}
