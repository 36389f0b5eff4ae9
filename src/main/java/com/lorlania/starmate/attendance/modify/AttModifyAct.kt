/*
 * Shows a tabbed list of attendance-modification applications, with a pending tab and an audited
 * tab, plus a button that starts a new application. A tab click moves the indicator through the
 * container helper and then calls switchPages, which shows one fragment and hides the other in a
 * single transaction. mCurrentIndex remembers the tab so that onResume can reapply it. The create
 * button reads mHasHelpOtherPermissions, which the permission check in initData sets. With that
 * permission, a dialog offers applying for oneself or picking an employee through SearchBrokerAct,
 * and the pick comes back through onActivityResult into jump2CreateApplyAct.
 */
package com.lorlania.starmate.attendance.modify

import android.app.Dialog
import android.app.open
import android.content.Context
import android.content.Intent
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
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.indicator.ColorScalePagerTitleView
import com.lorlania.broker.view.indicator.FragmentContainerHelper
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.buildins.UIUtil
import com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorlania.broker.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lorlania.erp.permissions.ErpPermissionsController
import com.lorlania.starmate.API
import com.lorlania.starmate.BaseFragment
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.modify.create.AttCreateModifyApplyAct
import com.lorlania.starmate.attendance.modify.fragment.AuditedFragment
import com.lorlania.starmate.attendance.modify.fragment.PendingReviewFragment
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo

/**
 * 考勤修改申请列表页面
 */
class AttModifyAct : BaseActivity() {

    companion object {
        /**
         * These codes let onActivityResult tell apart the result of the employee search and the
         * result of the create screen.
         */
        private const val REQUEST_BROKER = 0x123
        private const val REQUEST_CREATE_MODIFY_APPLY = 0x124
    }

    // Fragment
    private var mCurrentIndex = 0
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)

    // 是否有帮其他人（非自己输入）申请修改的权限
    private var mHasHelpOtherPermissions = false

    //indicator
    private val mIndicator: Lazy<MagicIndicator> = getView(R.id.magic_indicator)
    private val mFragmentContainerHelper = FragmentContainerHelper()
    /**
     * Tab position is used directly as an index into mFragments, so this order must match
     * initFragments: 0 is pending, 1 is audited.
     */
    private val mTags = arrayOf("待审核", "已审核")
    private val mFragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_modify)
        mTitleTxt.setText("申请记录")
        initListeners()
        initData()
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_create_apply).setOnClickListener {
            // The flag stays false until the permission callback sets it, so an early tap goes
            // straight to applying for oneself.
            if (mHasHelpOtherPermissions) {
                val dialog = Utils.createDialog(
                    mAct, "请选择申请类型", "为自己申请", "为他人申请",
                    object : Mycallback {
                        override fun exePositivemethod(dialog: Dialog) {
                            // Passing nulls opens the create screen with no employee extras, which
                            // is the self-application case.
                            jump2CreateApplyAct(null, null)
                        }

                        override fun exeNegativemethod(dialog: Dialog) {
                            val intent = Intent(mCtx, SearchBrokerAct::class.java)
                            // The picked employee returns under REQUEST_BROKER and is read from
                            // the "extra_data" extra in onActivityResult.
                            intent.putExtra("extra_request_url_level", API().getDeptAndEmp)
                            intent.putExtra("extra_request_url_pre_search", API().getEmpPickEmps)
                            intent.putExtra("extra_title", "员工")
                            startActivityForResult(
                                intent,
                                REQUEST_BROKER
                            )
                        }

                    })
                dialog.open()
            } else {
                jump2CreateApplyAct(null, null)
            }
        }
    }

    fun jump2CreateApplyAct(empId: String?, empName: String?) {
        val intent = Intent(mCtx, AttCreateModifyApplyAct::class.java)
        // Extras are added only when both id and name are non-null. An id with a null name returns
        // from let, so the screen opens exactly as for a self-application.
        empId?.let {
            empName ?: return@let
            intent.putExtra("extra_emp_id", empId)
            intent.putExtra("extra_emp_name", empName)
        }
        startActivityForResult(intent, REQUEST_CREATE_MODIFY_APPLY)
    }

    private fun initData() {
        initFragments()
        initIndicator()
        // This only marks tab 0 on the indicator. The fragment itself is first added when onResume
        // calls switchPages with mCurrentIndex still 0.
        mFragmentContainerHelper.handlePageSelected(0)
        // The result is only stored here and is read each time the create button is tapped.
        ErpPermissionsController.get().checkHasPermissions(R.string.Permissions_E_ATTEN_REPORT_APPLY_HELP_OTHER, null,
            object : ErpPermissionsController.ErpPermissionsCheckListener {
                override fun checkResult(hasPermissions: Boolean) {
                    mHasHelpOtherPermissions = hasPermissions
                }
            })
    }

    private fun initFragments() {
        // After the activity is recreated, the FragmentManager can already hold the earlier
        // fragments, so they are reused instead of adding second copies into content_view.
        val restored = supportFragmentManager.fragments
        mFragments.add(restored.filterIsInstance<PendingReviewFragment>().firstOrNull() ?: PendingReviewFragment())
        mFragments.add(restored.filterIsInstance<AuditedFragment>().firstOrNull() ?: AuditedFragment())
    }

    private fun initIndicator() {
        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.65f
        navigator.adapter = object : CommonNavigatorAdapter() {
            // The count comes from mTags, so mFragments must have at least as many entries, or
            // switchPages would index out of range.
            override fun getCount(): Int = mTags.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorScalePagerTitleView(context)
                    .apply {
                        text = mTags[index]
                        normalColor = Color.parseColor("#8A8A8A")
                        selectedColor = Color.parseColor("#393A3D")
                        setOnClickListener {
                            // The indicator selection and the fragment visibility are updated
                            // separately, so both calls are made on each click.
                            mFragmentContainerHelper.handlePageSelected(index)
                            switchPages(index)
                        }
                    }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // 指示器上的横线
                return LinePagerIndicator(context)
                    .apply {
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight =
                            UIUtil.dip2px(context, 2.0).toFloat()
                        lineWidth = UIUtil.dip2px(
                            context,
                            20.0
                        ).toFloat()
                        roundRadius =
                            UIUtil.dip2px(context, 2.0)
                                .toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator =
                            DecelerateInterpolator(2.0f)
                        setColors(Color.parseColor("#3E82F7"))
                    }
            }
        }
        mIndicator.setNavigator(navigator)
        // This is attached after setNavigator, so the helper drives the navigator that was just
        // installed.
        mFragmentContainerHelper.attachMagicIndicator(mIndicator.value)
    }

    private fun switchPages(position: Int) {
        val manager = supportFragmentManager
        val ft = manager.beginTransaction()
        // Only fragments already added can be hidden. Clearing the visibility hint tells a hidden
        // page it is no longer on screen.
        mFragments.forEachIndexed { index, fragment ->
            if (position != index && fragment.isAdded) {
                ft.hide(fragment)
                fragment.userVisibleHint = false
            }
        }
        mCurrentIndex = position
        val fragment = mFragments[position]
        // A tab's first visit adds its fragment, and later visits show it again. For example, open
        // the screen (pending is added), tap audited (pending is hidden, audited is added), then
        // tap pending (audited is hidden, pending is shown and its hint is set true).
        if (fragment.isAdded) {
            ft.show(fragment)
            if (!fragment.userVisibleHint) {
                fragment.userVisibleHint = true
            }
        } else {
            ft.add(R.id.content_view, fragment)
        }
        // This allowing variant does not throw if the state was already saved, but a change made
        // after that point can be lost if the activity is restored.
        ft.commitAllowingStateLoss()
    }


    override fun onResume() {
        super.onResume()
        // The current tab is reapplied on every resume, which also performs the first fragment add
        // after onCreate.
        switchPages(mCurrentIndex)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (RESULT_OK != resultCode) return
        data ?: return
        if (requestCode == REQUEST_BROKER) {
            val `object` = data.getSerializableExtra("extra_data")
            if (`object` is SearchBrokerInfo) {
                // A null or empty empId shows a toast with the employee number instead. A null
                // empName still reaches jump2CreateApplyAct, which then opens the screen without
                // employee extras.
                `object`.empId?.takeIf { it.isNotEmpty() }?.let {
                    jump2CreateApplyAct(it, `object`.empName)
                } ?: toast_Short("经纪人ID获取失败! No.${`object`.empNo}")
            }
        }
    }
}
