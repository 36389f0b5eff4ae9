/*
 * Lets the user drill down through a four-level house picker: estate (DIC), building, unit and
 * room. Each level is a new instance of this activity, started for result. The companion launcher
 * packs the search type, feature flags, the four query URLs and the partly filled
 * SearchHouseResultInfo into the intent. SearchHouseModule reads these back and runs paged
 * requests, whose pages arrive in dataCallback and fill mSelectData behind SearchHouseAdapter.
 * Tapping an item writes its ids into the shared result info and opens the next level; a room tap
 * ends the chain with RESULT_OK, which every parent level forwards before finishing.
 */
package com.lorlania.utils.search.house

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.open
import android.app.runWithLoadingAsync
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.safeGet
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.utils.module.PreSearchModule
import com.lorlania.utils.search.house.adapter.SearchHouseAdapter
import com.lorlania.utils.search.house.model.BuildInfo
import com.lorlania.utils.search.house.model.DicInfo
import com.lorlania.utils.search.house.model.RoomInfo
import com.lorlania.utils.search.house.model.SearchHouseResultInfo
import com.lorlania.utils.search.house.model.SelectHouseInfo
import com.lorlania.utils.search.house.model.UnitInfo
import com.lorlania.utils.search.house.module.SearchHouseModule
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.model.CommonListResponse
import com.yh.appbasic.logger.logE
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.location.LocMgr
import com.yh.location.entity.LocReq
import com.yh.location.entity.LocResp
import com.yh.location.event.ILocListener

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.RuntimePermissions

/**
 * @Package: com.lorlania.utils.search.house
 * @Description: 公用的搜索楼盘，栋座，单元，房号
 */

@RuntimePermissions
class CommonSearchHouseAct : BaseActivity() {
    /**
     * These fields hold what getView returns rather than the views themselves: mResultContent is
     * read through .value for the load-more listener, and setText, setVisibility and setRefreshing
     * are the imported extension functions used on them.
     */
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mTitleRightLayout = getView<LinearLayout>(R.id.ll_top_title_bar_right)
    private val mSearchBox = getView<LinearLayout>(R.id.parent_search_box)
    private val mSearchEt = getView<EditText>(R.id.et_search)
    val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mResultContent = getView<RecyclerView>(R.id.result_content)

    /**
     * Single backing list shared with mSelectAdapter. dataCallback changes it in place and then
     * notifies the adapter, and the click listener reads positions from it, so it must not be
     * swapped for a new list.
     */
    private val mSelectData by lazy { ArrayList<SelectHouseInfo>() }

    /**
     * Created on first access, which is the click-listener setup in initListener; that access also
     * binds the adapter to the result list. The default empty view starts hidden, and dataCallback
     * restores it as the empty view on every response.
     */
    private val mSelectAdapter by lazy {
        SearchHouseAdapter(mSelectData).apply {
            bindToRecyclerView(mResultContent)
            setEnableLoadMore(true)

            emptyView = mDefEmptyView
            emptyView.visibility = View.GONE
        }
    }
    /**
     * Both empty views are inflated without a parent and swapped in through setEmptyView: the
     * error page on every data response, the location-failure page only from the location catcher.
     */
    private val mDefEmptyView by lazy {
        LayoutInflater.from(mCtx).inflate(R.layout.v_error_page, null)
    }
    private val mLocationFailView by lazy {
        LayoutInflater.from(mCtx).inflate(R.layout.layout_location_fail, null)
    }

    /**
     * Built from this activity's intent, so it must not be touched before the intent is available;
     * its loadingCallback mirrors the module's loading state onto the swipe spinner.
     */
    private val mSearchHouseModule by lazy {
        SearchHouseModule.create(this.intent).apply {
            loadingCallback = {
                mSwipeLayout.setRefreshing(it)
            }
        }
    }
    /**
     * Both a pull-to-refresh and a keyword pre-search restart from the first page with init =
     * true, so dataCallback clears the old list before adding the new one.
     */
    private val mPreSearchModule by lazy {
        PreSearchModule(
            mSearchEt,
            object : PreSearchModule.ICallback {
                override fun onRefresh() {
                    requestData(true)
                }

                override fun onPreSearch() {
                    requestData(true)
                }
            }
        )
            .setStressContent(mResultContent)
            .setRefreshController(mSwipeLayout)
    }

    companion object {
        /**
         * Key under which the finished SearchHouseResultInfo is returned from the room level and
         * forwarded back through every parent level.
         */
        const val EXTRA_RESULT_DATA = "extra_result_data"

        /**
         * Default request code for every level. onActivityResult only forwards results carrying
         * it, which is how a room choice travels from the deepest instance back to the first
         * caller; levels opened from the click listener pass no code, so they use this one.
         */
        private const val INTERNAL_REQUEST_CODE = 1

        /**
         * Opens the picker at the given level. When resultInfo is given, clean is called on it
         * with the target type before its ids are read. A filter map is then added that holds only
         * the parent of the target level: ROOM gets build_id and unit_id, UNIT gets build_id,
         * BUILD gets dic_id and DIC gets an empty map. With a null resultInfo no map extra is
         * added at all.
         */
        @JvmStatic
        fun Activity.openCommonSearchHouse(
            requestCode: Int = INTERNAL_REQUEST_CODE,
            searchType: SearchHouseModule.SearchType = SearchHouseModule.SearchType.DIC,
            enablePreSearch: Boolean = false,
            canSkipUnit: Boolean = false,
            enableLocation: Boolean = false,
            searchDicUrl: String = API().queryDicV2,
            searchBuildUrl: String = API().queryBuildV2,
            searchUnitUrl: String = API().queryUnitV2,
            searchRoomUrl: String = API().querySiteSurveyHouseV2,
            resultInfo: SearchHouseResultInfo? = null
        ) {
            Intent(this, CommonSearchHouseAct::class.java).apply {
                if (null != resultInfo) {
                    resultInfo.clean(searchType)
                    val dicId = resultInfo.dicId
                    val buildId = resultInfo.buildId
                    val unitId = resultInfo.unitId
                    HashMap<String, String?>().apply {
                        when (searchType) {
                            SearchHouseModule.SearchType.ROOM -> {
                                if (!buildId.isNullOrEmpty()) {
                                    this["build_id"] = buildId
                                }

                                // The ALL_UNIT placeholder is left out. For example, a resultInfo
                                // with buildId "b1" and the ALL_UNIT id as unitId yields only
                                // {build_id=b1}, so rooms of the whole building are searched.
                                if (!unitId.isNullOrEmpty() && SearchHouseModule.ALL_UNIT.unitId != unitId) {
                                    this["unit_id"] = resultInfo.unitId
                                }
                            }
                            SearchHouseModule.SearchType.UNIT -> {
                                if (!buildId.isNullOrEmpty()) {
                                    this["build_id"] = buildId
                                }
                            }
                            SearchHouseModule.SearchType.BUILD -> {
                                if (!dicId.isNullOrEmpty()) {
                                    this["dic_id"] = dicId
                                }
                            }
                            else -> {

                            }
                        }
                        // The map is attached even when it is empty, as happens for the DIC level.
                        putExtra("extra_search_target_map", this)
                    }
                }

                // All flags and URLs are written on every launch, so each deeper level gets the
                // same configuration that the click listener copied from the module.
                putExtra("extra_search_type", searchType)
                putExtra("extra_can_skip_unit", canSkipUnit)
                putExtra("extra_enable_pre_search", enablePreSearch)
                putExtra("extra_enable_location", enableLocation)
                putExtra("extra_dic_search_url", searchDicUrl)
                putExtra("extra_build_search_url", searchBuildUrl)
                putExtra("extra_unit_search_url", searchUnitUrl)
                putExtra("extra_room_search_url", searchRoomUrl)
                putExtra("extra_result_info", resultInfo)
            }.let {
                // Started for result so this level can later receive the final room selection and
                // pass it on.
                startActivityForResult(it, requestCode)
            }
        }
    }


    /**
     * The order matters. Both modules receive onCreate, with any saved state, before the title
     * reads their flags. The listeners are attached before initData issues the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_common_search_house)
        initView()
        initModule(savedInstanceState)
        initTitle()
        initListener()
        initData()
    }

    private fun initView() {
        mSwipeLayout.setupAppColor()
    }

    private fun initModule(savedInstanceState: Bundle?) {
        mPreSearchModule.onCreate(this, savedInstanceState)
        mSearchHouseModule.onCreate(this, savedInstanceState)
    }

    /**
     * Cancel reports RESULT_CANCELED. A parent level only forwards RESULT_OK, so cancelling closes
     * just this level and returns to the previous one.
     */
    private fun initTitle() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            setResult(Activity.RESULT_CANCELED)
            this@CommonSearchHouseAct.finish()
        }

        if (mSearchHouseModule.isPreSearchEnable) {
            mSearchBox.setVisibility(View.VISIBLE)
        } else {
            mSearchBox.setVisibility(View.GONE)
        }

        // The title follows the level: estate, building, unit or room. Any other type leaves the
        // title unchanged.
        when (mSearchHouseModule.searchType()) {
            SearchHouseModule.SearchType.DIC -> {
                mTitleTxt.setText("楼盘")
            }
            SearchHouseModule.SearchType.BUILD -> {
                mTitleTxt.setText("栋座")
            }
            SearchHouseModule.SearchType.UNIT -> {
                mTitleTxt.setText("单元")
            }
            SearchHouseModule.SearchType.ROOM -> {
                mTitleTxt.setText("房号")
            }
            else -> {
            }
        }
    }

    private fun initListener() {
        // Items with an empty id are ignored. Each cast below assumes the adapter holds the
        // subtype that belongs to the current level; a mismatched item would throw
        // ClassCastException.
        mSelectAdapter.setOnItemClickListener { _, _, position ->
            mSelectData.getOrNull(position)?.let { selectHouseInfo ->
                if (selectHouseInfo.id.isNotEmpty()) {
                    when (mSearchHouseModule.searchType()) {
                        SearchHouseModule.SearchType.DIC -> {
                            val dicInfo = selectHouseInfo as DicInfo
                            val searchType = SearchHouseModule.SearchType.BUILD
                            val enablePreSearch = mSearchHouseModule.isPreSearchEnable
                            val canSkipUnit = mSearchHouseModule.canSkipUnit()
                            val searchDicUrl = mSearchHouseModule.searchDicUrl
                            val searchBuildUrl = mSearchHouseModule.searchBuildUrl
                            val searchUnitUrl = mSearchHouseModule.searchUnitUrl
                            val searchRoomUrl = mSearchHouseModule.searchRoomUrl
                            // The module's own result info is changed in place and then put into
                            // the next intent, so the estate id and name travel to every deeper
                            // level.
                            val resultInfo =
                                mSearchHouseModule.resultInfo
                                    .apply {
                                        this.dicId = dicInfo.dicId
                                        this.dicName = dicInfo.dicName
                                    }
                            openCommonSearchHouse(
                                searchType = searchType,
                                enablePreSearch = enablePreSearch,
                                canSkipUnit = canSkipUnit,
                                searchDicUrl = searchDicUrl,
                                searchBuildUrl = searchBuildUrl,
                                searchUnitUrl = searchUnitUrl,
                                searchRoomUrl = searchRoomUrl,
                                resultInfo = resultInfo
                            )
                        }
                        SearchHouseModule.SearchType.BUILD -> {

                            val buildInfo = selectHouseInfo as BuildInfo
                            // A building with units goes to the unit level, otherwise straight to
                            // rooms. For example, unitCount 3 opens UNIT while 0 opens ROOM, and
                            // safeGet supplies 0 as the fallback value.
                            val searchType =
                                if ((buildInfo.unitCount.safeGet { 0 } > 0)) {
                                    SearchHouseModule.SearchType.UNIT
                                } else {
                                    SearchHouseModule.SearchType.ROOM
                                }

                            val enablePreSearch = mSearchHouseModule.isPreSearchEnable
                            val canSkipUnit = mSearchHouseModule.canSkipUnit()
                            val searchDicUrl = mSearchHouseModule.searchDicUrl
                            val searchBuildUrl = mSearchHouseModule.searchBuildUrl
                            val searchUnitUrl = mSearchHouseModule.searchUnitUrl
                            val searchRoomUrl = mSearchHouseModule.searchRoomUrl
                            val resultInfo =
                                mSearchHouseModule.resultInfo
                                    .apply {
                                        this.buildId = buildInfo.buildId
                                        this.buildName = buildInfo.buildName
                                        // The unit count is stored as well, so later levels and
                                        // the final result carry it.
                                        this.uniCount = buildInfo.unitCount
                                    }
                            openCommonSearchHouse(
                                searchType = searchType,
                                enablePreSearch = enablePreSearch,
                                canSkipUnit = canSkipUnit,
                                searchDicUrl = searchDicUrl,
                                searchBuildUrl = searchBuildUrl,
                                searchUnitUrl = searchUnitUrl,
                                searchRoomUrl = searchRoomUrl,
                                resultInfo = resultInfo
                            )
                        }
                        SearchHouseModule.SearchType.UNIT -> {
                            val unitInfo = selectHouseInfo as UnitInfo
                            val searchType = SearchHouseModule.SearchType.ROOM
                            val enablePreSearch = mSearchHouseModule.isPreSearchEnable
                            val canSkipUnit = mSearchHouseModule.canSkipUnit()
                            val searchDicUrl = mSearchHouseModule.searchDicUrl
                            val searchBuildUrl = mSearchHouseModule.searchBuildUrl
                            val searchUnitUrl = mSearchHouseModule.searchUnitUrl
                            val searchRoomUrl = mSearchHouseModule.searchRoomUrl
                            val resultInfo =
                                mSearchHouseModule.resultInfo
                                    .apply {
                                        this.unitId = unitInfo.unitId
                                        this.unitName = unitInfo.unitName
                                    }
                            openCommonSearchHouse(
                                searchType = searchType,
                                enablePreSearch = enablePreSearch,
                                canSkipUnit = canSkipUnit,
                                searchDicUrl = searchDicUrl,
                                searchBuildUrl = searchBuildUrl,
                                searchUnitUrl = searchUnitUrl,
                                searchRoomUrl = searchRoomUrl,
                                resultInfo = resultInfo
                            )
                        }
                        // The room level ends the chain. The result info returned under
                        // EXTRA_RESULT_DATA holds the fields filled at earlier levels plus room
                        // number, house id and house code; this level then finishes, and each
                        // parent forwards the result in onActivityResult.
                        SearchHouseModule.SearchType.ROOM -> {
                            val roomInfo = selectHouseInfo as RoomInfo
                            val intent = Intent().apply {
                                val resultInfo =
                                    mSearchHouseModule.resultInfo
                                        .apply {
                                            this.roomNum = roomInfo.roomNum
                                            this.houseId = roomInfo.houseId
                                            this.houseCode = roomInfo.houseCode
                                        }
                                putExtra(EXTRA_RESULT_DATA, resultInfo)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            this@CommonSearchHouseAct.finish()
                        }
                        else -> {

                        }
                    }

                }
            }
        }

        // Load-more asks for the next page without clearing (init = false), so dataCallback
        // appends to the current list.
        mSelectAdapter.setOnLoadMoreListener({
            requestData(false)
        }, mResultContent.value)
    }

    private fun initData() {
        requestData(true)
    }

    /**
     * BUILD, UNIT and ROOM request directly with the current keyword. DIC first goes through the
     * location flow when the module needs a location; that flow stores the coordinates as
     * httpParams and calls this method again, this time with init left false. Unknown types do
     * nothing.
     */
    fun requestData(init: Boolean = false) {
        when (mSearchHouseModule.searchType()) {
            SearchHouseModule.SearchType.DIC -> {
                if (mSearchHouseModule.needLocation()) {
                    startLocationWithPermissionCheck()
                } else {
                    mSearchHouseModule.requestData(dataCallback, mPreSearchModule.keyWord, init)
                }
            }
            SearchHouseModule.SearchType.BUILD,
            SearchHouseModule.SearchType.UNIT,
            SearchHouseModule.SearchType.ROOM -> {
                mSearchHouseModule
                    .requestData(
                        dataCallback,
                        mPreSearchModule.keyWord,
                        init
                    )
            }
            else -> {

            }
        }
    }

    /**
     * Reached through the generated startLocationWithPermissionCheck. The producer checks
     * ACCESS_FINE_LOCATION again before asking LocMgr for a location, and a waiting dialog is
     * shown while runWithLoadingAsync runs.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun startLocation() {
        runWithLoadingAsync(
            busy = { Utils.createWaitingDialog(mAct) },
            producer = { success, failure ->
                if (PermissionChecker.checkSelfPermission(
                        mCtx, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The listener turns LocMgr's asynchronous outcome into the producer's success
                    // or failure, so the consumer or the catcher below receives it.
                    val req = LocReq(listener = object : ILocListener {
                        override fun onLocationSuccess(locResp: LocResp) {
                            success(locResp)
                        }

                        override fun onLocationFail(locResp: LocResp) {
                            failure(Exception(locResp.desc))
                        }
                    })
                    LocMgr.get().requestLocation(req)
                } else {
                    failure(Exception("请打开定位权限"))
                }
            },
            consumer = { locResp ->
                mSearchHouseModule.resultInfo.apply {
                    longitude = locResp.longitude
                    latitude = locResp.latitude
                }

                HttpParams()
                    .apply {
                        put(
                            "longitude",
                            locResp.longitude.safeGet { 0.0 }
                        )
                        put(
                            "latitude",
                            locResp.latitude.safeGet { 0.0 }
                        )
                        put(
                            "is_local", 1
                        )
                        put(
                            "coor_type", locResp.locReq.locConfig.coorType.coorName
                        )
                    }
                    .let {
                        mSearchHouseModule.httpParams = it
                        requestData()
                    }
            },
            catcher = { t ->
                mSwipeLayout.setRefreshing(false)
                mSelectData.clear()
                val errorMsg = t?.message ?: "定位失败"
                // 0: no network connection
                if (Utils.networkConnectType() == 0) {
                    // Without a network the message appears in a dialog. Otherwise the
                    // location-failure page becomes the empty view, showing the message and a
                    // button that opens location settings. In both cases the spinner is stopped
                    // and the list is cleared and notified, so the empty state shows.
                    Utils.createAlertDialog(mAct, errorMsg).open()
                } else {
                    mSelectAdapter.setEmptyView(mLocationFailView)
                    mLocationFailView.findViewById<TextView>(R.id.tv_error_title)?.let {
                        it.text = errorMsg
                    }
                    mLocationFailView.findViewById<View>(R.id.btn_error_button)?.let {
                        it.setOnClickListener {
                            openLocationSetting()
                        }
                    }
                }
                mSelectAdapter.notifyDataSetChangedWithEmpty()
            })
    }

    /**
     * Rationale for the location permission; the dialog's action starts the permission check
     * again.
     */
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    fun requestLocationFailed() {
        Utils.createAlertDialog(mAct, "请打开定位权限") {
            startLocationWithPermissionCheck()
        }.open()
    }

    /**
     * When the permission is permanently denied, the positive button opens the app's permission
     * settings. The negative button closes this level without setting a result, which Android
     * reports to the caller as RESULT_CANCELED.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    fun onRequestLocationNeverAskAgain() {
        Utils.createDialog(
            mAct,
            "请打开定位权限",
            object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    dialog.dismiss()
                    openAppPermission()
                }

                override fun exeNegativemethod(dialog: Dialog) {
                    dialog.dismiss()
                    this@CommonSearchHouseAct.finish()
                }
            }
        ).open()
    }

    /**
     * Both modules save and restore their own state next to the framework's, matching the onCreate
     * call that hands them savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPreSearchModule.onSaveInstanceState(outState)
        mSearchHouseModule.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)
        mSearchHouseModule.onRestoreInstanceState(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the outcome to the dispatcher generated for @RuntimePermissions. It runs
        // startLocation when the permission is granted, or onRequestLocationNeverAskAgain when it
        // is denied for good.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11: returning from the app permission settings
        if (11 == requestCode) {
            // Runs the whole permission check again instead of assuming the user granted it in
            // settings. The return keeps this code from being treated as a child level's result.
            startLocationWithPermissionCheck()
            return
        }

        // A RESULT_OK from the child level is passed up unchanged and this level closes. The room
        // choice therefore climbs ROOM → UNIT → BUILD → DIC → first caller, with each level
        // finishing in turn.
        if (Activity.RESULT_OK == resultCode && requestCode == INTERNAL_REQUEST_CODE) {
            setResult(Activity.RESULT_OK, data)
            this@CommonSearchHouseAct.finish()
        }
    }

    override fun onDestroy() {
        // The modules are released before the activity's own teardown.
        mPreSearchModule.onDestroy()
        mSearchHouseModule.onDestroy()
        super.onDestroy()
    }

    /**
     * Receives each page: the list is read from response, while any failure is read from
     * responseOrError. The default empty view is restored first, which undoes a location-failure
     * page. On error the message is logged and load-more is marked failed; a null list without an
     * exception is also treated as a failure.
     */
    private val dataCallback =
        { response: Response<out CommonListResponse<out SelectHouseInfo>>?,
          responseOrError: Response<out CommonListResponse<out SelectHouseInfo>>?,
          searchType: SearchHouseModule.SearchType,
          init: Boolean ->

            val exception: Throwable? = responseOrError?.exception
            val selectList: List<SelectHouseInfo>? = response?.body()?.data

            mSelectAdapter.setEmptyView(mDefEmptyView)

            if (null != exception) {
                logE(HttpExceptionHandler.parseResponseErrorMsg(response, exception))
                mSelectAdapter.notifyDataSetChangedWithEmpty()
                mSelectAdapter.loadMoreFail()
            } else if (null != selectList) {
                // Only a fresh query clears the list; load-more pages are appended.
                if (init) {
                    mSelectData.clear()
                }

                mSelectData.addAll(selectList)
                mSelectAdapter.notifyDataSetChangedWithEmpty()
                // Paging check against the module's currentTotalSize. If that reports 20 and 20
                // items are now held, the page counter advances and load-more stays on. With 13
                // items the list counts as complete and load-more ends.
                if (mSelectData.size >= mSearchHouseModule.currentTotalSize()) {
                    mSearchHouseModule.addPage()
                    mSelectAdapter.loadMoreComplete()
                } else {
                    mSelectAdapter.loadMoreEnd()
                }
            } else {
                mSelectAdapter.notifyDataSetChangedWithEmpty()
                mSelectAdapter.loadMoreFail()
            }
        }
}
