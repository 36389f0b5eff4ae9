/*
 * Shows the current user's attendance applications in two tabs, pending and reviewed, and starts
 * the creation of a new application. onCreate wires the buttons, builds the two fragments and the
 * tab indicator, and asks ErpPermissionsController whether the user may apply on behalf of others.
 * That answer decides whether the create button opens a choice dialog. Tab clicks and onResume
 * both go through switchPages, which hides every other fragment and shows or adds the chosen one,
 * with mCurrentIndex as the shared state. Choosing another employee goes through SearchBrokerAct,
 * whose result comes back in onActivityResult and then opens AttCreateApplyAct for that employee.
 */
package com.lorlania.starmate.attendance.apply

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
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
import com.lorlania.starmate.attendance.apply.create.AttCreateApplyAct
import com.lorlania.starmate.attendance.apply.fragment.AuditedFragment
import com.lorlania.starmate.attendance.apply.fragment.PendingReviewFragment
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo

class AttMyApplyAct : BaseActivity() {

    private val mTitleTxt : Lazy<TextView> = getView(R.id.tv_top_title)
    private val mIndicator : Lazy<MagicIndicator> = getView(R.id.magic_indicator)

    private val mFragmentContainerHelper : FragmentContainerHelper = FragmentContainerHelper()
    /**
     * Tab titles in tab order. Their order must match the order in which initFragments adds the
     * fragments, because both are indexed by the same tab position.
     */
    private val mTags : Array<String> = arrayOf("待审核","已审核")
    private val mFragments : ArrayList<BaseFragment> = ArrayList()
    /**
     * Index of the tab to show. onResume reads it, so the last selected tab comes back after
     * returning from another screen.
     */
    private var mCurrentIndex : Int = 0

    /**
     * Stays false until the permission listener in initData reports. Until then, a tap on the
     * create button goes straight to an application for oneself.
     */
    private var mHasHelpOtherPermissions = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_my_apply)
        mTitleTxt.setText("我的申请")

        initListeners()
        initData()
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener{
            finish()
        }
        findViewById<View>(R.id.btn_create_apply).setOnClickListener{
            if (mHasHelpOtherPermissions){
                // The positive button applies for oneself. The negative button first picks an
                // employee, and that pick comes back in onActivityResult under REQUEST_BROKER.
                open(Utils.createDialog(mAct, "请选择请假人类型", "为自己请假", "为他人请假"
                    , object : Mycallback{
                        override fun exePositivemethod(dialog: Dialog) {
                            jump2CreateApplyAct(null,null)
                        }

                        override fun exeNegativemethod(dialog: Dialog) {
                            val intent : Intent= Intent(mCtx,SearchBrokerAct::class.java)
                            intent.putExtra("extra_request_url_level",API().getDeptAndEmp)
                            intent.putExtra("extra_request_url_pre_search",API().getEmpPickEmps)
                            intent.putExtra("extra_title","员工")
                            startActivityForResult(intent, REQUEST_BROKER)
                        }
                    }))
            } else {
                jump2CreateApplyAct(null,null)
            }
        }
    }

    fun jump2CreateApplyAct(empId: String?, empName: String?) {
        val intent = Intent(mCtx,AttCreateApplyAct::class.java)
        // Extras are set only when both values are present. A call such as (id, null) opens the
        // create screen as an application for oneself.
        if (empId != null && empName != null){
            intent.putExtra("extra_emp_id",empId)
            intent.putExtra("extra_emp_name",empName)
        }
        startActivityForResult(intent, REQUEST_CREATE_APPLY)
    }

    private fun initData(){
        initFragments()
        initIndicator()
        // Only marks tab 0 on the indicator. The fragment itself is added later, when onResume
        // calls switchPages with mCurrentIndex still 0.
        mFragmentContainerHelper.handlePageSelected(0)

        ErpPermissionsController.get().checkHasPermissions(R.string.Permissions_E_ATTEN_LEAVE_APPLY_HELP_OTHER,null, object: ErpPermissionsController.ErpPermissionsCheckListener {
            override fun checkResult(hasPermissions: Boolean) {
                mHasHelpOtherPermissions = hasPermissions
            }
        })
    }

    private fun initFragments() {
        // After the activity is recreated, the fragment manager may already hold restored
        // fragments. Reusing them keeps isAdded true in switchPages, so they are shown instead of
        // a second copy being added over them.
        mFragments.add(supportFragmentManager.fragments.filterIsInstance<PendingReviewFragment>().firstOrNull() ?: PendingReviewFragment())
        mFragments.add(supportFragmentManager.fragments.filterIsInstance<AuditedFragment>().firstOrNull() ?: AuditedFragment())
    }

    private fun initIndicator(){
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTags.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorScalePagerTitleView(context)
                simplePagerTitleView.setText(mTags[index])
                simplePagerTitleView.setNormalColor(Color.parseColor("#8A8A8A"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#393A3D"))
                simplePagerTitleView.setOnClickListener{
                    // Both calls are needed: the helper only moves the indicator, while
                    // switchPages changes which fragment is visible.
                    mFragmentContainerHelper.handlePageSelected(index)
                    switchPages(index)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0).toFloat())
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(Color.parseColor("#3E82F7"))
                return indicator
            }
        })
        mIndicator.setNavigator(commonNavigator)
        mFragmentContainerHelper.attachMagicIndicator(mIndicator.value)
    }

    /**
     * Example: with tab 0 shown and position 1, fragment 0 is hidden and marked not visible.
     * Fragment 1 is then shown if it is already added, or added to content_view on first use.
     * commitAllowingStateLoss lets the change go through even when it runs after state was saved.
     */
    private fun switchPages(position: Int) {
        val ft = supportFragmentManager.beginTransaction()

        for ((i, fragment) in mFragments.withIndex()){
            if (position != i && fragment.isAdded) {
                ft.hide(fragment)
                fragment.userVisibleHint = false
            }
        }
        mCurrentIndex = position
        val fragment = mFragments[position]
        if (fragment.isAdded) {
            ft.show(fragment)
            if (!fragment.userVisibleHint) {
                fragment.userVisibleHint = true
            }
        } else {
            ft.add(R.id.content_view, fragment)
        }
        ft.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies fragment visibility each time the screen comes back, and performs the first
        // fragment add on initial start.
        switchPages(mCurrentIndex)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and results without an intent are ignored. Results for
        // REQUEST_CREATE_APPLY fall into the empty else branch.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        if (null == data) {
            return
        }

        when (requestCode){
            REQUEST_BROKER -> {
                val info = data.getSerializableExtra("extra_data")
                if (info is SearchBrokerInfo){
                    val empId = info.empId
                    // An employee without an id cannot be passed on to the create screen, so the
                    // user sees a toast with the employee number instead.
                    if (!TextUtils.isEmpty(empId)){
                        jump2CreateApplyAct(empId,info.empName)
                    }else{
                        toast_Short("经纪人ID获取失败! No." + info.empNo)
                    }
                }
            }
            else -> {}
        }


    }

    companion object {
        /**
         * Request codes that tell apart the results arriving in onActivityResult.
         */
        private const val REQUEST_CREATE_APPLY = 274
        private const val REQUEST_BROKER : Int = 256
    }
}
