/*
 * Runs the attendance home screen: a paged grid of function shortcuts loaded from the server,
 * above a paginated list of daily attendance records inside a collapsing app bar. onCreate wires
 * the views and listeners, then calls initData, which loads the attendance config, the function
 * list and the first page of records. Pull-to-refresh calls initData again. Swipe-to-refresh is
 * allowed only while the app bar is fully expanded, and touching the function pager turns it off
 * until the touch ends. The photo function first asks the server for sub-departments and may go
 * through a department picker, returning via onActivityResult, before opening the upload screen.
 */
package com.lorlania.starmate.attendance

import android.app.Dialog
import android.app.close
import android.app.open
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.ixbevan.*
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.ViewPagerHelper
import com.lorlania.broker.view.indicator.navigator.ScaleArcRectangleNavigator
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.adapter.AttFunAdapter
import com.lorlania.starmate.attendance.adapter.AttListAdapter
import com.lorlania.starmate.attendance.adapter.AttListAdapter.AttSection
import com.lorlania.starmate.attendance.adapter.AttListLoadMoreView
import com.lorlania.starmate.attendance.appeal.AttendanceAppealAct
import com.lorlania.starmate.attendance.apply.AttMyApplyAct
import com.lorlania.starmate.attendance.apply.create.AttCreateApplyAct
import com.lorlania.starmate.attendance.cons.AttFun
import com.lorlania.starmate.attendance.ext.AttConfig
import com.lorlania.starmate.attendance.location.AttLocationAct
import com.lorlania.starmate.attendance.model.AttFunction
import com.lorlania.starmate.attendance.model.AttListInfo
import com.lorlania.starmate.attendance.modify.AttModifyAct
import com.lorlania.starmate.attendance.picture.AttUploadPictureAct
import com.lorlania.starmate.attendance.qr.AttQRCodeAct
import com.lorlania.starmate.attendance.record.AttendanceRecordAct
import com.lorlania.starmate.attendance.report.DepartmentAttSheetAct
import com.lorlania.starmate.attendance.review.AttMyReviewAct
import com.lorlania.starmate.attendance.review.ReviewAttModifyAct
import com.lorlania.starmate.attendance.table.AttendanceTableAct
import com.lorlania.starmate.util.Account
import com.lorlania.utils.search.dept.SearchDeptAct
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.google.android.material.appbar.AppBarLayout
import com.jaeger.library.StatusBarUtil
import com.kotlin.isInitialized

class AttendanceAct : BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)

    private val mCoordinatorLayout = getView<CoordinatorLayout>(R.id.coordinator_layout)
    private val mAppbarLayout = getView<AppBarLayout>(R.id.appbar_layout)
    private val mToolbarLayout = getView<Toolbar>(R.id.toolbar_layout)
    private val mSubTitleTxt = getView<TextView>(R.id.sub_title1)
    /**
     * Written by mAppbarScrollListener (true only at offset 0) and read by mFunTouchListener when
     * a touch ends, so both agree on when refresh may be enabled again.
     */
    private var mAppbarExpanded = false // 是否是展开状态
    /**
     * One-based number of the next page to request; reset to 1 on an init load and advanced only
     * after a response fills the pages loaded so far.
     */
    private var mCurrentPage = 1
    /**
     * Sent as "pagesize" and also used in the full-page test in requestAttList, e.g. after page 2
     * a total of 14 records means more may follow.
     */
    private val mPageSize = 7

    // 功能部分
    private val mBgImg = getView<View>(R.id.img_bg)
    private val mFunLayoutParent = getView<View>(R.id.fun_layout_parent)
    private val mFunLayout = getView<View>(R.id.fun_layout)
    private val mStubAttFunEmpty = getView<ViewStub>(R.id.vs_att_fun_empty)
    /**
     * A ViewStub can be inflated only once, so the lazy delegate inflates on first access only;
     * callers check isInitialized when they just want to hide it, so hiding never inflates it.
     */
    private val mAttFunEmptyLayout: View by lazy {
        mStubAttFunEmpty.inflate()
        val emptyView = findViewById<View>(R.id.att_fun_empty)
        emptyView.findViewById<View>(R.id.tv_reload).visibility = View.GONE
        emptyView
    }
    private val mStubAttFun = getView<ViewStub>(R.id.vs_att_fun)
    /**
     * The first access inflates the function stub; mFunContent and mFunIndicator both reach it
     * through this property.
     */
    private val mAttFunLayout: View by lazy {
        mStubAttFun.inflate()
        findViewById<View>(R.id.att_fun)
    }
    /**
     * The first access also inflates mAttFunLayout, and the touch listener is attached exactly
     * once, when the pager is created.
     */
    private val mFunContent: ViewPager by lazy {
        mAttFunLayout.findViewById<ViewPager>(R.id.fun_content).apply {
            setOnTouchListener(mFunTouchListener)
        }
    }
    private val mFunTouchListener by lazy {
        // Returning false leaves the events to the pager; the listener only turns swipe-to-refresh
        // off while the finger is down or moving, so horizontal paging is not taken over by a
        // refresh gesture.
        View.OnTouchListener { _, ev ->
            when(ev.action){
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                    mSwipeLayout.isEnabled = false
                }
                // Refresh is restored only if the app bar is still fully expanded, matching the
                // rule in mAppbarScrollListener.
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    // 上拉或者下拉到最大时再处理
                    mSwipeLayout.isEnabled = mAppbarExpanded
                }
            }
            false
        }
    }
    /**
     * Backing list of the function adapter; requestAttFun replaces its contents in place so the
     * adapter keeps the same reference, and the click handler indexes it by position.
     */
    private val mAttFun: ArrayList<AttFunction.Data> = ArrayList<AttFunction.Data>()
    private val mAttFunAdapter by lazy {
        AttFunAdapter(mCtx, mAttFun)
    }
    private val mFunIndicator by lazy {
        mAttFunLayout.findViewById<MagicIndicator>(R.id.fun_indicator)
    }

    // 检列表
    private val mAttContent = getView<RecyclerView>(R.id.att_content)
    /**
     * Raw day records from every page loaded so far; its size, not mAttList's, drives the
     * full-page test.
     */
    private var mAttListInfo = ArrayList<AttListInfo.Data>()
    /**
     * Flattened rows: each day section is followed by its non-null requireList entries, so adapter
     * positions equal indices here, which the child-click handler relies on.
     */
    private val mAttList: ArrayList<AttSection> = ArrayList<AttSection>()
    /**
     * List footer; initData may later replace its end text with a message that includes the
     * configured day limit.
     */
    private val mAttLoadMoreView = AttListLoadMoreView("没有更多数据")
    /**
     * Creating the adapter binds its empty view to the RecyclerView and turns on load-more with
     * the custom footer; initAdapter forces this during onCreate.
     */
    private val mAttListInfoAdapter: AttListAdapter by lazy {
        AttListAdapter(mAttList).apply {
            bindEmptyView(mAttContent)
            setEnableLoadMore(true)
            setLoadMoreView(mAttLoadMoreView)
        }
    }

    /**
     * A single option with value "0"; the dialog callback ignores which option was picked and
     * always opens the create-apply screen.
     */
    private val mOptions by lazy { arrayListOf<ISelectInfo>(SelectInfo("申请 请假/休息", "0")) }
    private val mSelectorDialog by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    startActivity(Intent(mCtx, AttCreateApplyAct::class.java))
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are wired only after the layout is set, and initData runs last so all listeners
        // exist before the first responses arrive.
        setContentView(R.layout.act_attendance)

        initViews()
        mTitleTxt.text = "考勤"
        initListeners()
        initData()
    }

    override fun setupStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#3F6FFE"), 0)
        StatusBarUtil.setDarkMode(this)
    }

    private fun initViews() {
        initRecyclerLM()
        initSwipe()
        initAdapter()
    }

    private fun initRecyclerLM() {
        mAttContent.layoutManager = LinearLayoutManager(mCtx)
    }

    private fun initSwipe() {
        mSwipeLayout.setupAppColor()
        // A refresh reloads the config, the functions and the first page of records.
        mSwipeLayout.setOnRefreshListener {
            initData()
        }
    }

    private fun initAdapter() {
        // Load-more continues from mCurrentPage without resetting it.
        mAttListInfoAdapter.setOnLoadMoreListener({
            requestAttList(false)
        }, mAttContent.value)
    }

    private val mAppbarScrollListener by lazy {
        // An offset of 0 means fully expanded; any collapse disables swipe-to-refresh, so
        // scrolling the list back up does not start a refresh.
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            mAppbarExpanded = verticalOffset == 0
            mSwipeLayout.isEnabled = verticalOffset == 0
        }
    }

    private fun initListeners() {
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }

        initScrollListener()

        // Dispatches on the server-provided itemType; any unhandled type shows a toast with the
        // item's name and type.
        mAttFunAdapter.setOnItemClickListener { adapter, view, position ->
            val funItem = mAttFun[position]
            if (funItem != null) {
                when (funItem.itemType) {
                    AttFun.Table -> {
                        startActivity(Intent(mCtx, AttendanceTableAct::class.java))
                    }
                    AttFun.Record -> {
                        startActivity(Intent(mCtx, AttendanceRecordAct::class.java))
                    }
                    AttFun.Apply -> {
                        startActivity(Intent(mCtx, AttMyApplyAct::class.java))
                    }
                    AttFun.Appeal -> {
                        startActivity(Intent(mCtx, AttendanceAppealAct::class.java))
                    }
                    AttFun.CheckQR -> {
                        startActivity(Intent(mCtx, AttQRCodeAct::class.java))
                    }
                    AttFun.DepartmentAttendanceSheet -> {
                        startActivity(Intent(mCtx, DepartmentAttSheetAct::class.java))
                    }
                    AttFun.CheckLocation -> {
                        startActivity(Intent(mCtx, AttLocationAct::class.java))
                    }
                    AttFun.Review -> {
                        startActivity(Intent(mCtx, AttMyReviewAct::class.java))
                    }
                    AttFun.Photo -> {
                        // 先判断下有没有子部门, 没有子部门则直接转部门照片上传
                        checkHasSubDept()
                    }
                    AttFun.ModifyAtt -> {
                        // 考勤 - 修改考勤记录
                        startActivity(Intent(mCtx, AttModifyAct::class.java))
                    }
                    AttFun.ReviewModifyAtt -> {
                        // 考勤 - 审核考勤修改
                        startActivity(Intent(mCtx, ReviewAttModifyAct::class.java))
                    }
                    else -> {
                        toast_Short("功能未实现: " + funItem.itemName
                                + " " + funItem.itemType)
                    }
                }
            }
        }

        // i indexes mAttList, so it can point at either a day section or a requirement row.
        mAttListInfoAdapter.setOnItemChildClickListener { adapter, view, i ->
            val item = mAttList[i]
            when (view.id) {
                R.id.btn_option -> {
                    // 考勤表 - 其他
                    mSelectorDialog.setNewData(mOptions).open()
                }
                R.id.item_layout_content -> {
                    // 考勤表 - 内容
                    // 跳到考勤记录
                    val date = item.data?.date.parseDate("yyyy-MM-dd")
                    date?.let {
                        val intent = Intent(mCtx, AttendanceRecordAct::class.java)
                        intent.putExtra("extra_date", it.timeInMillis)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Posts the user's department id to queryDeptWithKey. A non-empty "data" array means
     * sub-departments exist, so the user chooses between picking one and using the current
     * department. A missing or empty array goes straight to the upload screen for the user's own
     * department.
     */
    private fun checkHasSubDept() {
        val params = HashMap<String, String>()
        params["dept_id"] = Account.preGetUserDeptId()

        workingPostRequest(API().queryDeptWithKey, params, DataCallback { responseData ->
            val deptArr = responseData.optJSONArray("data")
            if (deptArr != null && deptArr.length() > 0) {
                // 有子部门, 转部门选择
                Utils.createDialog(mAct, "选择部门/组别上传考勤照片", "当前部门: " + Account.getDeptName(), "子级部门", "当前部门", object : Mycallback {
                    override fun exePositivemethod(dialog: Dialog) {
                        // The picked department comes back through onActivityResult under
                        // REQUEST_PICTURE_DEPT_CODE.
                        startActivityForResult(Intent(mCtx, SearchDeptAct::class.java).apply {
                            putExtra("extra_data", Account.preGetUserDeptId())
                        }, REQUEST_PICTURE_DEPT_CODE)
                        dialog.close()
                    }

                    override fun exeNegativemethod(dialog: Dialog) {
                        jump2UploadAttPic()
                        dialog.close()
                    }
                }).open()
            } else {
                // 无子部门, 转自己部门上传
                jump2UploadAttPic()
            }
        })
    }

    /**
     * The defaults upload for the user's own department; getAttPicDept passes the department
     * chosen in the picker instead.
     */
    private fun jump2UploadAttPic(deptId: String = Account.preGetUserDeptId(),
                                  deptName: String = Account.getDeptName()) {
        startActivity(Intent(mCtx, AttUploadPictureAct::class.java).apply {
            putExtra("extra_dept_id", deptId)
            putExtra("extra_dept_name", deptName)
        })
    }

    private fun initScrollListener() {
        mAppbarLayout.addOnOffsetChangedListener(mAppbarScrollListener)
    }

    /**
     * Config, functions and the first page are all requested here without waiting on each other,
     * so the config callback may arrive after the list and then edits the already bound empty view
     * in place.
     */
    private fun initData() {
        mSubTitleTxt.text = "说明：考勤每天凌晨统计，考勤变更需要次日显示"
        AttConfig.get().getConfig(object : AttConfig.IAttConfigCallback{
            override fun onSuccess(config: AttConfig.Config) {
                // A missing or non-positive limit leaves the default texts unchanged; a limit of
                // 30, for example, puts 30 into both the footer end text and the empty-view text.
                if ((config.atten_record_query_day_limit ?: 0) > 0) {
                    mAttLoadMoreView.setLoadMoreEndTxt("只能查看最近${config.atten_record_query_day_limit}天的数据，没有更多数据")
                    val emptyView = mAttListInfoAdapter.emptyView
                    // If no empty view is bound yet, the safe calls skip the update.
                    emptyView?.findViewById<TextView>(R.id.tv_empty)?.let {
                        it.text = "只能查看最近${config.atten_record_query_day_limit}天的数据，没有更多数据"
                    }
                }
            }
        })
        requestAttFun()
        requestAttList(true)
    }

    private fun requestAttFun() {
        // Both this callback and the list callback stop the refresh spinner, so it stops when the
        // first of the two responses arrives.
        workingRequest(true, API().getAttendanceFunctions,
                null, HandleErrorCallback { response, error->
            mSwipeLayout.isRefreshing = false
            // On error the empty layout is shown, and the pager and indicator are hidden only if
            // they already exist, so the function stub is not inflated just to hide it.
            if (error != null) {
                mAttFunEmptyLayout.visibility = View.VISIBLE
                if (::mFunContent.isInitialized()) {
                    mFunContent.visibility = View.GONE
                }
                if (::mFunIndicator.isInitialized()) {
                    mFunIndicator.visibility = View.GONE
                }
                return@HandleErrorCallback
            }

            if (response != null) {
                val attFunModel = Jackson.parse(response, AttFunction::class.java)
                if (attFunModel != null && attFunModel.data != null) {

                    mAttFun.clear()
                    mAttFun.addAll(attFunModel.data)

                    // More than 4 entries get the taller heights (206/236/250 dp), otherwise
                    // 110/140/154 dp; all three containers are always changed together.
                    if (mAttFun.size > 4){
                        // 修改高度
                        mFunLayout.layoutParams.height = 206F.dp2px().toInt()
                        mFunLayoutParent.layoutParams.height = 236F.dp2px().toInt()
                        mBgImg.layoutParams.height = 250F.dp2px().toInt()
                    } else {
                        // 修改高度
                        mFunLayout.layoutParams.height = 110F.dp2px().toInt()
                        mFunLayoutParent.layoutParams.height = 140F.dp2px().toInt()
                        mBgImg.layoutParams.height = 154F.dp2px().toInt()
                    }

                    if (mAttFun.size > 0) {
                        // Accessing mFunContent here inflates the function stub on the first
                        // successful load.
                        mFunContent.adapter = mAttFunAdapter
                        mFunContent.visibility = View.VISIBLE
                        mAttFunAdapter.notifyDataSetChanged()

                        if (::mAttFunEmptyLayout.isInitialized()) {
                            mAttFunEmptyLayout.visibility = View.GONE
                        }

                        // Pages hold 8 entries each, rounded up: 17 entries give 2 + 1 = 3 pages,
                        // 16 give 2, and 1 to 8 give 1.
                        val pageCount = when {
                            mAttFun.size > 8 -> {
                                mAttFun.size / 8 + if (mAttFun.size % 8 == 0) {
                                    0
                                } else {
                                    1
                                }
                            }
                            mAttFun.size > 0 -> {
                                1
                            }
                            else -> {
                                0
                            }
                        }

                        // 大于一页, 显示指示器
                        if (pageCount > 1) {
                            // The dot indicator is built only when there is more than one page.
                            mFunIndicator.visibility = View.VISIBLE
                            mFunIndicator.apply {
                                val circleNav = ScaleArcRectangleNavigator(mCtx)
                                circleNav.setCircleCount(pageCount)
                                circleNav.setNormalCircleColor(Color.parseColor("#B2FFFFFF"))
                                circleNav.setSelectedCircleColor(Color.parseColor("#FFFFFFFF"))
                                // Tapping a dot moves the pager to that page.
                                circleNav.setCircleClickListener { index ->
                                    mFunContent.currentItem = index
                                }
                                navigator = circleNav
                                // Binding keeps the dots in step with swipes; the pager then
                                // returns to the first page.
                                ViewPagerHelper.bind(this, mFunContent)

                                mFunContent.currentItem = 0
                            }
                        } else {
                            mFunIndicator.visibility = View.GONE
                        }
                    } else {
                        // An empty function list shows the empty layout and hides the pager and
                        // indicator if they exist.
                        mAttFunEmptyLayout.visibility = View.VISIBLE
                        if (::mFunContent.isInitialized()) {
                            mFunContent.visibility = View.GONE
                        }
                        if (::mFunIndicator.isInitialized()) {
                            mFunIndicator.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    private fun requestAttList(init: Boolean) {
        showWaitingDialog()

        // Load-more stays off while a request is in flight so loads cannot overlap; the callback
        // turns it back on.
        mAttListInfoAdapter.setEnableLoadMore(false)

        if (init)
            mCurrentPage = 1

        val params = HashMap<String, String>()
        params["pagesize"] = mPageSize.toString()
        params["page"] = mCurrentPage.toString()
        workingRequest(true, API().getAttList, params,
                HandleErrorCallback { attListInfoResponse, error ->
                    mSwipeLayout.isRefreshing = false
                    mAttListInfoAdapter.setEnableLoadMore(true)

                    // On error the current rows and page number are kept, and the footer shows its
                    // failed state.
                    if (error != null) {
                        mAttListInfoAdapter.loadMoreFail()
                        return@HandleErrorCallback
                    }
                    // Rows are cleared only after a successful response, so a failed refresh
                    // leaves the old list on screen.
                    if (init) {
                        mAttList.clear()
                        mAttListInfo.clear()
                    }
                    // Notifying right after clearing lets an init load with no data show the empty
                    // view.
                    mAttListInfoAdapter.notifyDataSetChangedWithEmpty()

                    if (attListInfoResponse != null) {
                        val attListModel = Jackson.parse(attListInfoResponse, AttListInfo::class.java)
                        if (attListModel != null && attListModel.data != null && !attListModel.data.isEmpty()) {
                            mAttListInfo.addAll(attListModel.data)

                            // A null day record is skipped together with its requirements, but it
                            // stays in mAttListInfo and still counts toward the full-page test.
                            attListInfo@ for (item in attListModel.data) {
                                if (item == null)
                                    continue@attListInfo

                                mAttList.add(AttSection(item))

                                if (item.requireList != null && !item.requireList.isEmpty()) {
                                    requireInfo@ for (requireInfo in item.requireList) {
                                        if (requireInfo == null)
                                            continue@requireInfo

                                        mAttList.add(AttSection(requireInfo))
                                    }
                                }
                            }

                            mAttListInfoAdapter.notifyDataSetChangedWithEmpty()

                            // 满页说明可能还有下一页
                            if (mAttListInfo.size >= mCurrentPage * mPageSize) {
                                mCurrentPage += 1
                                mAttListInfoAdapter.loadMoreComplete()
                            } else {
                                mAttListInfoAdapter.loadMoreEnd()
                            }
                        } else {
                            mAttListInfoAdapter.loadMoreEnd()
                        }
                    }
                })
    }

    /**
     * Only successful results for the department picker are handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (RESULT_OK == resultCode && requestCode == REQUEST_PICTURE_DEPT_CODE) {
            getAttPicDept(data)
        }
    }

    /**
     * Nothing happens when the result has no extra_data or an empty id; a missing name becomes an
     * empty string.
     */
    private fun getAttPicDept(data: Intent?) {
        data?.let { d ->
            if (d.hasExtra("extra_data")) {
                val deptId = d.getStringExtra("extra_data") ?: ""
                val deptName = d.getStringExtra("extra_dept_name") ?: ""
                if (deptId.isEmpty())
                    return@let
                jump2UploadAttPic(deptId, deptName)
            }
        }
    }

    override fun onDestroy() {
        // Removes the listener added in initScrollListener so the app bar no longer calls back
        // into this activity after it is destroyed.
        mAppbarLayout.removeOnOffsetChangedListener(mAppbarScrollListener)
        super.onDestroy()
    }

    companion object {
        /**
         * Request code that pairs the SearchDeptAct launch with its result in onActivityResult.
         */
        private const val REQUEST_PICTURE_DEPT_CODE = 532
    }
}
