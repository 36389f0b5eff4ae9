/*
 * Hosts the pending and reviewed lists for modification requests in one container, with a two-tab
 * strip choosing which one is visible. The flow matches the leave-review screen: onCreate builds
 * fragments, then the navigator; tab clicks update the indicator helper and call switchPages;
 * onResume re-shows mCurrentIndex. The pages come from the modify fragment package and are created
 * with the same review flag. Restored fragments are looked up by tag and must be of the exact
 * expected class to be reused.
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
import com.lorlania.starmate.attendance.modify.fragment.AuditedFragment
import com.lorlania.starmate.attendance.modify.fragment.PendingReviewFragment

class ReviewAttModifyAct : BaseActivity() {
    /**
     * Page index that onResume shows again; only tab clicks change it from 0.
     */
    private var mCurrentIndex = 0
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mIndicator = getView<MagicIndicator>(R.id.magic_indicator)
    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Titles double as fragment tags, and index i here must match index i in mFragments, since
     * both are used with the same position.
     */
    private val mTags = arrayOf("待审核", "已审核")
    /**
     * Holds exactly two pages after initFragments, in tab order.
     */
    private val mFragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_my_review)
        mTitleTxt.setText("补打卡审批")
        initListeners()
        initData()
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
    }

    private fun initData() {
        initFragments()
        initIndicator()
        // Selects tab 0 in the indicator only; adding the fragment waits for onResume.
        mFragmentContainerHelper.handlePageSelected(0)
    }

    private fun initFragments() {
        // The cast is to the concrete class, so a fragment of any other type under this tag is
        // ignored and a new instance is made; a matching one restored after recreation is reused,
        // which avoids adding a second copy.
        val fragment1 = supportFragmentManager.findFragmentByTag(mTags[0]) as? PendingReviewFragment ?: PendingReviewFragment().apply {
            arguments = Bundle().apply { putBoolean("extra_is_review", true) }
        }
        mFragments.add(fragment1)

        val fragment2 = supportFragmentManager.findFragmentByTag(mTags[1]) as? AuditedFragment ?: AuditedFragment().apply {
            // Both pages get the same flag, so the fragment class alone decides which list
            // appears.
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
                    // Order matters little for correctness but keeps the indicator animation and
                    // the fragment swap triggered by the same click.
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
        // Lets handlePageSelected calls on the helper move this indicator.
        mFragmentContainerHelper.attachMagicIndicator(mIndicator.value)
    }

    /**
     * Builds a single transaction: every other added page is hidden and marked not visible, then
     * the chosen page is shown, or added to content_view under its tag on first use. Example:
     * switchPages(0) on first resume finds page 0 not added, so it adds it and touches nothing
     * else.
     */
    private fun switchPages(position: Int) {
        val trx = supportFragmentManager.beginTransaction()
        for (i in mFragments.indices) {
            val fragment = mFragments[i]
            if (position != i && fragment.isAdded) {
                trx.hide(fragment)
                // The page stays added while hidden, so this hint is how it learns it is off
                // screen.
                fragment.userVisibleHint = false
            }
        }
        mCurrentIndex = position

        val fragment = mFragments[position]
        if (fragment.isAdded) {
            trx.show(fragment)
            if (!fragment.userVisibleHint) {
                fragment.userVisibleHint = true
            }
        } else {
            trx.add(R.id.content_view, fragment, mTags[position])
        }
        // Does not throw when called after state is saved; the hide/show change may then be
        // dropped on restore.
        trx.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate as well, so this is where the initial page first appears.
        switchPages(mCurrentIndex)
    }
}
