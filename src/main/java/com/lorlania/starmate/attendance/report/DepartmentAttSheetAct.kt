/*
 * Shows an attendance report for one department level as a paged, searchable list of
 * sub-departments and employees fetched from API().getAttDeptReport. Selector modules for search
 * type, day or month view, date and department-or-group mode all feed requestDeptAttReport, which
 * rebuilds its params from their current state and then either resets the shared mReportItems list
 * or appends the next page. Drilling into a department, or picking one on a result screen, opens
 * another instance of this same activity, so a stack of them builds up. Each instance registers
 * mCloseReceiver for a mode-specific local broadcast, so one cancel tap can close a whole stack. A
 * separate one-row probe decides whether the top bar shows a button that opens the attendance
 * picture list.
 */
package com.lorlania.starmate.attendance.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setAdapter
import com.ixbevan.setHint
import com.ixbevan.setOnClickListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.ixbevan.textVisibility
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.JsonRequest
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.module.AttYMDSelectorModule
import com.lorlania.starmate.attendance.picture.AttPictureListAct
import com.lorlania.starmate.attendance.report.adapter.DeptAttReportAdapter
import com.lorlania.starmate.attendance.report.model.AttDateType
import com.lorlania.starmate.attendance.report.model.AttSearchType
import com.lorlania.starmate.attendance.report.model.BaseDeptModel
import com.lorlania.starmate.attendance.report.model.DeptAttListInfo
import com.lorlania.starmate.attendance.report.model.EmpHeadInfo
import com.lorlania.starmate.attendance.table.AttendanceTableAct
import com.lorlania.starmate.util.Account
import com.lorlania.utils.module.PreSearchModule
import com.lorlania.utils.module.SingleSelectorModule
import com.lorlania.utils.search.dept.SearchDeptAct
import com.lorlania.utils.search.emp.SelectEmpPositionAct
import com.lorlania.utils.search.emp.model.EmpPositionInfo
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import org.json.JSONArray

/**
 * 部门人员考勤表
 */
class DepartmentAttSheetAct : BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    /**
     * Positions picked on SelectEmpPositionAct, sent as position_range while the position search
     * type is active; cleared whenever the search type changes.
     */
    private val mSelectedPositions = arrayListOf<EmpPositionInfo?>()
    private val mSearchTypeBtn = getView<Button>(R.id.btn_search_type)
    /**
     * Mutable on purpose: onCreate removes the department entry in group mode, which must happen
     * before mSearchTypeModule is first touched in initModule so the selector never offers it.
     */
    private val mSearchTypeData by lazy {
        arrayListOf(
            AttSearchType("部门", SEARCH_TYPE_DEPT, R.string.att_search_dept_hint),
            AttSearchType("员工", SEARCH_TYPE_EMP, R.string.att_search_emp_hint),
            AttSearchType("职位", SEARCH_TYPE_POSITION, R.string.att_search_position_emp_hint)
        )
    }
    /**
     * Starts on the employee search type. Picking department or position goes through openSelector
     * to a picker screen, and the result comes back through onActivityResult.
     */
    private val mSearchTypeModule: SingleSelectorModule<AttSearchType> by lazy {
        SingleSelectorModule(
            mSearchTypeData,
            SEARCH_TYPE_EMP,
            arrayOf(SEARCH_TYPE_DEPT, SEARCH_TYPE_POSITION),
            false,
            object : SingleSelectorModule.ICallback<AttSearchType> {
                // Changing the search type resets the selected positions and the typed keyword, so
                // a new search never carries filters from the old type.
                override fun refreshSearchType(selection: AttSearchType, fromUser: Boolean) {
                    setText(mSearchTypeBtn, selection.name ?: "")
                    setHint(mSearchEt, selection.hint)
                    mSelectedPositions.clear()
                    mPreSearchModule.clearKeyWord()
                    // Only user changes trigger a reload; programmatic refreshes just update the
                    // button and hint.
                    if (fromUser) {
                        requestDeptAttReport(true)
                    }
                }

                override fun openSelector(selectorType: String, fromUser: Boolean) {
                    if (fromUser) {
                        // The department picker returns under 291 (setupDept); every other type
                        // opens the position picker under 273 (setupPositions).
                        if (SEARCH_TYPE_DEPT == selectorType) {
                            val intent = Intent(mCtx, SearchDeptAct::class.java)
                            startActivityForResult(intent, 291)
                        } else {
                            val intent = Intent(mCtx, SelectEmpPositionAct::class.java)
                            startActivityForResult(intent, 273)
                        }
                    }
                }
            })
    }
    private val mSearchEt = getView<EditText>(R.id.et_search)
    /**
     * Debounces typing in mSearchEt and reloads from page one; it is also given the list and the
     * swipe layout, and mSearchLoadMoreEvent posts through it.
     */
    private val mPreSearchModule: PreSearchModule by lazy {
        PreSearchModule(mSearchEt, object : PreSearchModule.ICallback {
            override fun onPreSearch() {
                requestDeptAttReport(true)
            }
        }).setStressContent(mReportContent).setRefreshController(mSwipeLayout)
    }

    private val mDeptTxt = getView<TextView>(R.id.txt_cur_dept)
    private val mYearMonthTxt = getView<TextView>(R.id.txt_year_month)
    private val mLeftBtn = getView<ImageView>(R.id.btn_left)
    private val mRightBtn = getView<ImageView>(R.id.btn_right)
    /**
     * Holds the selected date as epoch millis (date) and as a string formatted for the request
     * (formatDate); the arrow buttons step it.
     */
    private val mYMDSelectorModule: AttYMDSelectorModule by lazy {
        AttYMDSelectorModule(
            mYearMonthTxt, mLeftBtn, mRightBtn, object : AttYMDSelectorModule.ICallback {
                // A date change reloads both the report and the picture-button probe, because both
                // depend on the date.
                override fun updateYearMonth(fromUser: Boolean) {
                    if (fromUser) {
                        requestDeptAttReport(true)
                        checkHasPicture()
                    }
                }
            }
        )
    }
    private val mDateSwitchBtn = getView<Button>(R.id.btn_month_day)
    /**
     * Day mode has id "2" with request pattern yyyyMMdd, month mode has id "1" with yyyyMM; "2" is
     * the default. The selected id is sent as date_type and picks the adapter.
     */
    private val mDateSwitchModule: SingleSelectorModule<AttDateType> by lazy {
        SingleSelectorModule(
            arrayListOf(
                AttDateType("按天", "2", "yyyy年M月d日", "yyyyMMdd"),
                AttDateType("按月", "1", "yyyy年M月", "yyyyMM")
            ), "2", callback = object : SingleSelectorModule.ICallback<AttDateType> {
                override fun refreshSearchType(selection: AttDateType, fromUser: Boolean) {
                    // The date module is told the new type first so its formatDate matches before
                    // any request is made; updateAdapter then swaps the list adapter.
                    mYMDSelectorModule.setType(selection)
                    setText(mDateSwitchBtn, selection.name)
                    updateAdapter()
                    if (fromUser) {
                        requestDeptAttReport(true)
                        checkHasPicture()
                    }
                }
            })
    }

    private val mDeptGroupBtn = getView<Button>(R.id.btn_dept_group)
    private val mDeptGroupSwitchData by lazy {
        arrayListOf(SelectInfo("按部门", DEPT_TYPE_DEPT), SelectInfo("按组别", DEPT_TYPE_GROUP))
    }
    /**
     * Read from the intent in onCreate before the lazy module below is built, so the module starts
     * on the mode this instance was opened with.
     */
    private var mDeptGroupType = DEPT_TYPE_DEPT
    private val mDeptGroupSwitchModule: SingleSelectorModule<ISelectInfo> by lazy {
        SingleSelectorModule(mDeptGroupSwitchData, mDeptGroupType, callback = object :
            SingleSelectorModule.ICallback<ISelectInfo> {
            // Picking the group mode does not switch this screen: the selector is put back to the
            // department entry, a department picker opens under 292, and jump2SubDept opens a new
            // instance in group mode.
            override fun refreshSearchType(selection: ISelectInfo, fromUser: Boolean) {
                if (fromUser) {
                    if (DEPT_TYPE_GROUP == selection.id) {
                        mDeptGroupSwitchModule.refreshSearchType(DEPT_TYPE_DEPT)
                        val intent = Intent(mCtx, SearchDeptAct::class.java)
                        // With no department of its own (the root level) the picker is seeded with
                        // the user's department.
                        if (TextUtils.isEmpty(mDeptId)) {
                            intent.putExtra("extra_data", Account.preGetUserDeptId())
                        } else {
                            intent.putExtra("extra_data", mDeptId)
                        }
                        startActivityForResult(intent, 292)
                    } else {
                        // Picking the department entry closes every open group-mode instance,
                        // since only those listen for ACTION_FINISH + "2", and returns to the
                        // department-mode screen beneath them.
                        LocalBroadcastManager.getInstance(mCtx)
                            .sendBroadcast(Intent(ACTION_FINISH + "2"))
                    }
                }
            }
        })
    }

    /**
     * Next page to request; reset to 1 by a fresh load and incremented only when a full page has
     * arrived.
     */
    private var mCurrentPage = 1
    private val mPageSize = 20

    /**
     * Empty means the root level: no dept_id is sent and the picture probe is skipped.
     */
    private var mDeptId = ""
    private var mDeptName = ""

    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mReportContent = getView<RecyclerView>(R.id.report_content)

    /**
     * Kept so that a newer request can cancel the one still in flight and stale responses are not
     * merged into the list.
     */
    private var mCurrentRequest: JsonRequest? = null

    /**
     * Shared by both adapters, so switching between day and month view swaps only the rendering,
     * not the data.
     */
    private val mReportItems by lazy { arrayListOf<BaseDeptModel>() }
    private val mDeptAttDayReportAdapter by lazy {
        DeptAttReportAdapter(mReportItems, "2").apply {
            bindEmptyView(mReportContent)
            setEnableLoadMore(true)
        }
    }
    private val mDeptAttMonthReportAdapter by lazy {
        DeptAttReportAdapter(mReportItems, "1").apply {
            bindEmptyView(mReportContent)
            setEnableLoadMore(true)
        }
    }
    private var mCurrentAdapter: DeptAttReportAdapter? = null

    /**
     * Type 1 rows (departments or groups) open another instance of this screen for that
     * department; type 2 rows open the employee's attendance table. Rows of any other type, such
     * as the employee header, do nothing.
     */
    private val mAttReportClickEvent by lazy {
        BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val baseDeptModel = mReportItems[position] as BaseDeptModel
            when(baseDeptModel.type) {
                // 部门 or 班组
                1 -> {
                    // The child inherits the current date and date type and is given hasPicture,
                    // so it shows or hides the picture button without running its own probe.
                    val deptInfo = baseDeptModel as DeptAttListInfo.Data.DeptInfo
                    val intent = Intent(mCtx, DepartmentAttSheetAct::class.java)
                    intent.putExtra(EXTRA_DEPT_ID, deptInfo.deptId)
                    intent.putExtra(EXTRA_DEPT_NAME, deptInfo.deptName)
                    intent.putExtra(EXTRA_TIME, mYMDSelectorModule.date)
                    intent.putExtra(EXTRA_DATE_TYPE, mDateSwitchModule.selectedType)
                    intent.putExtra(EXTRA_HAS_PICTURE, deptInfo.hasPicture)
                    startActivity(intent)
                }
                // 员工
                2 -> {
                    val brokerInfo = baseDeptModel as DeptAttListInfo.Data.BrokerInfo
                    val intent = Intent(mCtx, AttendanceTableAct::class.java)
                    intent.putExtra("extra_emp_id", brokerInfo.empId)
                    intent.putExtra("extra_emp_no", brokerInfo.empNo)
                    intent.putExtra("extra_emp_name", brokerInfo.empName)
                    intent.putExtra("extra_ym", mYMDSelectorModule.date)
                    intent.putExtra("extra_date_type", mDateSwitchModule.selectedType)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Load-more runs through the pre-search module: any pending debounced search is dropped first,
     * so a keyword search and a page append are never queued at the same time.
     */
    private val mSearchLoadMoreEvent = BaseQuickAdapter.RequestLoadMoreListener {
        mPreSearchModule.clearRunnable()
        mPreSearchModule.postRunnable({ requestDeptAttReport(false) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to empty id and name (the root level) and to department mode.
        mDeptId = intent.getStringExtra(EXTRA_DEPT_ID) ?: ""
        mDeptName = intent.getStringExtra(EXTRA_DEPT_NAME) ?: ""
        mDeptGroupType = intent.getStringExtra(EXTRA_DEPT_GROUP_TYPE) ?: DEPT_TYPE_DEPT
        setContentView(R.layout.act_dept_att_report)

        // Department mode shows a tappable department label and listens for ACTION_FINISH. Group
        // mode puts the department name in the title, hides the label, drops the department search
        // type and listens for ACTION_FINISH + "2", so each stack can be closed on its own.
        if (DEPT_TYPE_DEPT == mDeptGroupType) {
            setText(mTitleTxt, "部门考勤表")
            textVisibility(mDeptTxt, mDeptName)
            LocalBroadcastManager.getInstance(mCtx).registerReceiver(mCloseReceiver, IntentFilter(ACTION_FINISH))
        } else {
            setText(mTitleTxt, "$mDeptName 考勤表")
            setVisibility(mDeptTxt, View.GONE)
            mSearchTypeData.find { SEARCH_TYPE_DEPT == it.id }?.let { mSearchTypeData.remove(it) }
            LocalBroadcastManager.getInstance(mCtx).registerReceiver(mCloseReceiver, IntentFilter(ACTION_FINISH + "2"))
        }
        setText(mDeptGroupBtn, mDeptGroupSwitchData.find { it.id == mDeptGroupType }?.name)

        // Modules must be created before initData, because requestDeptAttReport reads every
        // module's selected state.
        initModule(savedInstanceState)
        initViews()
        initListener()
        initData()

        // 判断是否有考勤照片功能
        if (intent.hasExtra(EXTRA_HAS_PICTURE)) {
            if(intent.getBooleanExtra(EXTRA_HAS_PICTURE, false)) {
                showPictureBtn()
            }
        } else {
            checkHasPicture()
        }
    }

    /**
     * Asks the picture endpoint for at most one row for this department and date; any row means
     * pictures exist, so the button is shown, otherwise it is hidden.
     */
    private fun checkHasPicture() {
        // 根目录不用请求是否有考勤照片功能
        if(TextUtils.isEmpty(mDeptId)) {
            return
        }

        val params = hashMapOf<String, String>()
        params["page"] = "1"
        params["pagesize"] = "1"
        params["date_type"] = mDateSwitchModule.selectedType
        params["date"] = mYMDSelectorModule.formatDate
        params["dept_id"] = mDeptId

        workingPostRequest(API().queryAttPicture, params, DataCallback {
            val dataArr = it.optJSONArray("data")
            if(dataArr != null && dataArr.length() > 0) {
                showPictureBtn()
            } else {
                hidePictureBtn()
            }
        }, false)
    }

    /**
     * A button already present with id top_btn in the right-hand bar is re-enabled; otherwise a
     * new one is inflated and appended. The click reads the date type and date when tapped, so it
     * always opens the pictures for the current selection.
     */
    private fun showPictureBtn() {
        // 显示导航栏的考勤功能按钮
        val ll_top_title_bar_right = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        val textView = ll_top_title_bar_right.findViewById<TextView>(R.id.top_btn)
        if(textView != null) {
            textView.visibility = View.VISIBLE
            textView.isEnabled = true
        } else {
            val btn = layoutInflater.inflate(R.layout.top_title_bar_button, ll_top_title_bar_right, false) as TextView
            btn.text = "考勤照片"
            btn.setOnClickListener(View.OnClickListener {
                val intent = Intent(mCtx, AttPictureListAct::class.java)
                intent.putExtra(EXTRA_DEPT_ID, mDeptId)
                intent.putExtra(EXTRA_DATE_TYPE, mDateSwitchModule.selectedType)
                intent.putExtra(EXTRA_TIME, mYMDSelectorModule.date)
                startActivity(intent)
            })
            ll_top_title_bar_right.addView(btn)
        }
    }

    /**
     * Only hides an existing button; if none was ever added there is nothing to do.
     */
    private fun hidePictureBtn() {
        // 隐藏导航栏的考勤功能按钮
        val ll_top_title_bar_right = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        val textView = ll_top_title_bar_right.findViewById<TextView>(R.id.top_btn)
        textView?.visibility = View.GONE
        textView?.isEnabled = false
    }

    private fun initData() {
        requestDeptAttReport(true)
    }

    /**
     * Modules are created, then the date type from the intent (default "2", by day) is applied,
     * then the date from the intent (default now). updateAdapter runs last so the list matches the
     * final date type.
     */
    private fun initModule(savedInstanceState: Bundle?) {
        mPreSearchModule.onCreate(this, savedInstanceState)
        mSearchTypeModule.onCreate(this, savedInstanceState)
        mDateSwitchModule.onCreate(this, savedInstanceState)
        mDateSwitchModule.refreshSearchType(intent.getStringExtra(EXTRA_DATE_TYPE) ?: "2")
        mDeptGroupSwitchModule.onCreate(this, savedInstanceState)
        mYMDSelectorModule.date = intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis())
        mYMDSelectorModule.onCreate(this, savedInstanceState)
        updateAdapter()
    }

    /**
     * Picks the day adapter for type "2" and the month adapter for anything else, then re-attaches
     * the load-more and item-click listeners so they stay on whichever adapter is shown.
     */
    private fun updateAdapter() {
        // 刷新适配器
        mCurrentAdapter = when (mDateSwitchModule.selectedType) {
            "2" -> mDeptAttDayReportAdapter
            else -> mDeptAttMonthReportAdapter
        }
        setAdapter(mReportContent, mCurrentAdapter!!)
        mCurrentAdapter?.setOnLoadMoreListener(mSearchLoadMoreEvent, mReportContent.value)
        mCurrentAdapter?.onItemClickListener = mAttReportClickEvent
    }

    private fun initViews() {
        setupAppColor(mSwipeLayout)
    }

    private fun initListener() {
        setOnClickListener(mSearchTypeBtn) {
            mSearchTypeModule.show(it)
        }
        setOnClickListener(mDateSwitchBtn) {
            mDateSwitchModule.show(it)
        }
        setOnClickListener(mDeptGroupBtn) {
            mDeptGroupSwitchModule.show(it)
        }
        // Tapping the department label closes only this screen, going back one level.
        setOnClickListener(mDeptTxt) {
            finish()
        }
        // The cancel button broadcasts the close action for this screen's mode, which closes this
        // instance and every other one of the same mode.
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            if (DEPT_TYPE_DEPT != mDeptGroupType) {
                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(Intent(ACTION_FINISH + "2"))
            } else {
                LocalBroadcastManager.getInstance(mCtx).sendBroadcast(Intent(ACTION_FINISH))
            }
        }
    }

    /**
     * With init true it restarts at page 1 and replaces the list; with false it appends the next
     * page. Any request still running is cancelled first.
     */
    private fun requestDeptAttReport(init: Boolean) {
        if (mCurrentRequest != null && !mCurrentRequest!!.isCanceled) {
            mCurrentRequest?.cancel()
        }
        if (init) {
            mCurrentPage = 1
        }
        val params = hashMapOf<String, String>()
        params["page"] = mCurrentPage.toString()
        params["pagesize"] = mPageSize.toString()
        params["date_type"] = mDateSwitchModule.selectedType
        params["date"] = mYMDSelectorModule.formatDate

        // 搜索关键字
        val keyWord = mPreSearchModule.getKeyWord()
        if (!TextUtils.isEmpty(keyWord)) {
            params["key_word"] = keyWord
        }

        // 部门
        if (!TextUtils.isEmpty(mDeptId)) {
            params["dept_id"] = mDeptId
        }

        // 查询类型：1 部门 2 员工 3 职位
        val selectedType = mSearchTypeModule.selectedType
        params["search_type"] = selectedType

        // 职位范围
        if (SEARCH_TYPE_POSITION == selectedType) {
            // Sends the selected positions' posId values as a JSON array string, skipping null
            // entries.
            val json = JSONArray()
            mSelectedPositions.filterNotNull().forEach {
                json.put(it.posId)
            }
            params["position_range"] = json.toString()
        }

        // 部门 or 班组
        params["dept_type"] = mDeptGroupSwitchModule.selectedType

        // load more
        mCurrentAdapter?.setEnableLoadMore(false)
        if (init) {
            setRefreshing(mSwipeLayout, true)
        }
        mCurrentRequest = workingPostRequest(true, API().getAttDeptReport, params, HandleErrorCallback { success, _ ->
            setRefreshing(mSwipeLayout, false)
            mCurrentAdapter?.setEnableLoadMore(true)
            // A null body, or a body that does not parse into data, marks load-more as failed and
            // leaves the current items unchanged.
            if (success == null) {
                mCurrentAdapter?.loadMoreFail()
                return@HandleErrorCallback
            }
            val info = Jackson.parse(success, DeptAttListInfo::class.java)
            if (info?.data == null) {
                mCurrentAdapter?.loadMoreFail()
                return@HandleErrorCallback
            }

            if (init) {
                mReportItems.clear()
            }

            // Departments come before employees. The EmpHeadInfo header goes in only on a fresh
            // load, so appended pages add employees under the header that already exists.
            info.data.deptArray?.filterNotNull()?.apply {
                if (isNotEmpty()) {
                    mReportItems.addAll(this)
                }
            }

            info.data.empArray?.filterNotNull()?.apply {
                if (isNotEmpty()) {
                    if (init) mReportItems.add(EmpHeadInfo())
                    mReportItems.addAll(this)
                }
            }

            mCurrentAdapter?.notifyDataSetChangedWithEmpty()

            // The header row is excluded from the count. For example, page 1 returning 20 rows
            // gives 20 >= 1*20, so the page moves to 2 and more can load; if page 2 then adds 15,
            // 35 < 2*20 and load-more ends.
            val total = mReportItems.filter { it !is EmpHeadInfo }.size
            if (total >= mCurrentPage * mPageSize) {
                mCurrentPage++
                mCurrentAdapter?.loadMoreComplete()
            } else {
                mCurrentAdapter?.loadMoreEnd()
            }
        }, showWaitingDialog = false)
    }

    /**
     * Cancelled or failed pickers return without RESULT_OK and are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // 选择职位
                273 -> {
                    setupPositions(data)
                }
                // 本部门
                291 -> {
                    setupDept(data)
                }
                // 下级部门
                292 -> {
                    jump2SubDept(data)
                }
            }
        }
    }

    /**
     * Opens a new instance for the picked department in group mode, carrying the current date and
     * date type; an empty id does nothing.
     */
    private fun jump2SubDept(data: Intent?) {
        if (data != null && data.hasExtra("extra_data")) {
            val deptId = data.getStringExtra("extra_data") ?: ""
            val deptName = data.getStringExtra("extra_dept_name") ?: ""
            if (TextUtils.isEmpty(deptId)) {
                return
            }
            val intent = Intent(mCtx, DepartmentAttSheetAct::class.java)
            intent.putExtra(EXTRA_DEPT_ID, deptId)
            intent.putExtra(EXTRA_DEPT_NAME, deptName)
            intent.putExtra(EXTRA_TIME, mYMDSelectorModule.date)
            intent.putExtra(EXTRA_DATE_TYPE, mDateSwitchModule.selectedType)
            intent.putExtra(EXTRA_DEPT_GROUP_TYPE, DEPT_TYPE_GROUP)
            startActivity(intent)
        }
    }

    /**
     * Opens a new instance for the picked department in department mode (no group extra is
     * passed), keeping the current date and date type.
     */
    private fun setupDept(data: Intent?) {
        if (data != null && data.hasExtra("extra_data")) {
            val deptId = data.getStringExtra("extra_data") ?: ""
            val deptName = data.getStringExtra("extra_dept_name") ?: ""
            if (TextUtils.isEmpty(deptId)) {
                return
            }
            val intent = Intent(mCtx, DepartmentAttSheetAct::class.java)
            intent.putExtra(EXTRA_DEPT_ID, deptId)
            intent.putExtra(EXTRA_DEPT_NAME, deptName)
            intent.putExtra(EXTRA_TIME, mYMDSelectorModule.date)
            intent.putExtra(EXTRA_DATE_TYPE, mDateSwitchModule.selectedType)
            startActivity(intent)
        }
    }

    /**
     * An empty or missing selection changes nothing, and elements that are not EmpPositionInfo are
     * dropped.
     */
    private fun setupPositions(data: Intent?) {
        if (data != null && data.hasExtra("extra_data")) {
            val serializableExtra = data.getSerializableExtra("extra_data")
            val positions = serializableExtra as? ArrayList<*>
            if (!positions.isNullOrEmpty()) {
                // The search-type callback clears mSelectedPositions, so the type is switched
                // first and the list is filled afterwards.
                mSearchTypeModule.refreshSearchType(SEARCH_TYPE_POSITION)
                val type = mSearchTypeData.find { SEARCH_TYPE_POSITION == it.id } ?: return
                mSelectedPositions.clear()
                mSelectedPositions.addAll(positions.filterIsInstance<EmpPositionInfo?>())
                // The button shows the type name followed by the count, so three picked positions
                // show the name then " 3".
                setText(mSearchTypeBtn, type.name?.let { "$it ${mSelectedPositions.size}" } ?: "")
                setHint(mSearchEt, type.hint)
                mPreSearchModule.clearKeyWord()
                requestDeptAttReport(true)
            }
        }
    }

    /**
     * Every module saves and restores its own selection, so search type, date, view and mode
     * survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPreSearchModule.onSaveInstanceState(outState)
        mSearchTypeModule.onSaveInstanceState(outState)
        mYMDSelectorModule.onSaveInstanceState(outState)
        mDateSwitchModule.onSaveInstanceState(outState)
        mDeptGroupSwitchModule.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)
        mSearchTypeModule.onRestoreInstanceState(savedInstanceState)
        mYMDSelectorModule.onRestoreInstanceState(savedInstanceState)
        mDateSwitchModule.onRestoreInstanceState(savedInstanceState)
        mDeptGroupSwitchModule.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The receiver registered in onCreate is removed here whichever of the two actions it listened
     * for.
     */
    override fun onDestroy() {
        mPreSearchModule.onDestroy()
        mSearchTypeModule.onDestroy()
        mYMDSelectorModule.onDestroy()
        mDateSwitchModule.onDestroy()
        mDeptGroupSwitchModule.onDestroy()
        LocalBroadcastManager.getInstance(mCtx).unregisterReceiver(mCloseReceiver)
        super.onDestroy()
    }

    private val mCloseReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
    }

    /**
     * DEPT_TYPE values are sent as dept_type, and ACTION_FINISH with or without the "2" suffix
     * keeps the close broadcasts of the two modes apart.
     */
    companion object {
        private const val DEPT_TYPE_DEPT = "1"
        private const val DEPT_TYPE_GROUP = "2"
        private const val ACTION_FINISH = "DepartmentAttSheetAct-FINISH"
        private const val REQUEST_SUB_DEPT_CODE = 292

        private const val SEARCH_TYPE_DEPT = "1"
        private const val SEARCH_TYPE_EMP = "2"
        private const val SEARCH_TYPE_POSITION = "3"

        /**
         * The public extras form the interface used to open this screen and AttPictureListAct with
         * a department, date type and time in millis.
         */
        const val EXTRA_DEPT_ID = "extra_dept_id"
        private const val EXTRA_DEPT_NAME = "extra_dept_name"
        private const val EXTRA_HAS_PICTURE = "extra_has_picture"
        private const val EXTRA_DEPT_GROUP_TYPE = "extra_dept_group_type"
        const val EXTRA_DATE_TYPE = "extra_date_type"
        const val EXTRA_TIME = "extra_time"
    }

}
