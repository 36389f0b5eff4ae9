/*
 * Runs a paged, step-by-step house lookup (dictionary, building, unit or room), where the current
 * step picks which URL each POST request goes to. Its settings come from the launching Intent's
 * extras through the same restore routine used for saved state, so the save and restore methods
 * must write and read the same keys. create builds an anonymous subclass for each step, so
 * requestData can read the list element type from the generic superclass and parse the response
 * into it. requestData merges the base params, keyword, target map and paging into one request. It
 * tags the request with the step so that a later call or onDestroy cancels it, and reports through
 * the given callback and loadingCallback.
 */
package com.lorlania.utils.search.house.module

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lorlania.utils.module.BaseModule
import com.lorlania.utils.search.house.model.BuildInfo
import com.lorlania.utils.search.house.model.DicInfo
import com.lorlania.utils.search.house.model.RoomInfo
import com.lorlania.utils.search.house.model.SearchHouseResultInfo
import com.lorlania.utils.search.house.model.SelectHouseInfo
import com.lorlania.utils.search.house.model.UnitInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import java.lang.reflect.ParameterizedType
import kotlin.jvm.JvmStatic

/**
 * T is read at runtime from javaClass.genericSuperclass, so it only resolves when a subclass fixes
 * it directly, as the objects built in create do.
 */
open class SearchHouseModule<T : SelectHouseInfo>(intent: Intent?) :
    BaseModule() {

    enum class SearchType {
        DIC, BUILD, UNIT, ROOM
    }

    companion object {
        const val EXTRA_BUILD_SEARCH_URL = "extra_build_search_url"
        const val EXTRA_CAN_SKIP_UNIT = "extra_can_skip_unit"
        const val EXTRA_DIC_SEARCH_URL = "extra_dic_search_url"
        const val EXTRA_ENABLE_LOCATION = "extra_enable_location"
        const val EXTRA_ENABLE_PRE_SEARCH = "extra_enable_pre_search"
        const val EXTRA_RESULT_INFO = "extra_result_info"
        const val EXTRA_ROOM_SEARCH_URL = "extra_room_search_url"
        const val EXTRA_SEARCH_TARGET_MAP = "extra_search_target_map"
        const val EXTRA_SEARCH_TYPE = "extra_search_type"
        const val EXTRA_UNIT_SEARCH_URL = "extra_unit_search_url"
        const val KM_CITY_CODE = "104"

        /**
         * 备注：定位相关的参数
         */
        const val PARAMS_KEY_IS_LOCAL = "is_local"
        const val PARAMS_KEY_LATITUDE = "latitude"
        const val PARAMS_KEY_LONGITUDE = "longitude"

        /**
         * 备注：跳过单元的时候添加的一个虚拟单元，参数列表
         * UnitId("-1")
         * UnitName("全部")
         */
        @JvmStatic
        val ALL_UNIT = UnitInfo("-1", "全部")

        @JvmStatic
        fun create(intent: Intent?): SearchHouseModule<*> {
            // A missing extra, or one that is not a SearchType, falls back to DIC.
            val searchType =
                intent?.getSerializableExtra(EXTRA_SEARCH_TYPE) as? SearchType ?: SearchType.DIC
            return when (searchType) {
                // The empty object body keeps the type argument in the class metadata, e.g. the
                // ROOM branch yields actualTypeArguments [RoomInfo]. The step itself is set by the
                // restore in init, which reads the same key.
                SearchType.DIC -> object : SearchHouseModule<DicInfo>(intent) {}
                SearchType.BUILD -> object : SearchHouseModule<BuildInfo>(intent) {}
                SearchType.UNIT -> object : SearchHouseModule<UnitInfo>(intent) {}
                SearchType.ROOM -> object : SearchHouseModule<RoomInfo>(intent) {}
            }
        }
    }

    /**
     * 备注：加载时的变化回调
     */
    var loadingCallback: ((Boolean) -> Unit)? = null

    /**
     * These defaults only last until the init block restores values from the Intent extras.
     */
    private var mCanSkipUnit = false
    private var mEnableLocation = false
    private var mEnablePreSearch = false

    private var mPreSearchDicUrl = ""
    private var mPreSearchBuildUrl = ""
    private var mPreSearchUnitUrl = ""
    private var mPreSearchRoomUrl = ""

    private var mCurrentSearchType = SearchType.DIC

    private var mCurrentPage = 1
    /**
     * Extra parameters added to every request after the keyword; it is saved and restored along
     * with the other state.
     */
    private val mTargetMap: HashMap<String, String> by lazy {
        hashMapOf()
    }

    private val mResultInfo: SearchHouseResultInfo by lazy {
        SearchHouseResultInfo()
    }

    private val mHttpParams = HttpParams()

    /**
     * Placed after the property initializers, so the restored values are not overwritten by the
     * field defaults above.
     */
    init {
        val bundle = intent?.extras
        if (bundle != null) {
            internalOnRestoreInstanceState(bundle)
        }
    }

    val isPreSearchEnable get() = mEnablePreSearch

    fun canSkipUnit() = mCanSkipUnit

    val searchDicUrl get() = mPreSearchDicUrl

    val searchBuildUrl get() = mPreSearchBuildUrl

    val searchUnitUrl get() = mPreSearchUnitUrl

    val searchRoomUrl get() = mPreSearchRoomUrl

    fun getTargetMap() = mTargetMap

    val resultInfo get() = mResultInfo

    fun resetPage() {
        mCurrentPage = 1
    }

    fun addPage() {
        mCurrentPage++
    }

    /**
     * Page size is fixed at 20, the same value sent as pagesize, e.g. page 3 gives 60.
     */
    fun currentTotalSize() = mCurrentPage * 20

    fun searchType() = mCurrentSearchType

    /**
     * 备注：加载时是否需要定位
     * 结果：false - 不需要定位，true - 需要定位
     */
    fun locationEnable() = mEnableLocation

    var httpParams: HttpParams
        get() = mHttpParams
        set(httpParams) {
            // Copies entries into the existing instance, so the object returned by the getter
            // stays the one in use; earlier entries are dropped.
            mHttpParams.clear()
            mHttpParams.put(httpParams)
        }

    /**
     * True only when location is enabled and longitude, latitude or is_local is missing or empty,
     * e.g. when both coordinates are set but is_local is absent.
     */
    fun needLocation(): Boolean {
        if (locationEnable()) {
            if (mHttpParams.urlParamsMap[PARAMS_KEY_LONGITUDE].isNullOrEmpty()) {
                return true
            }
            if (mHttpParams.urlParamsMap[PARAMS_KEY_LATITUDE].isNullOrEmpty()) {
                return true
            }
            return mHttpParams.urlParamsMap[PARAMS_KEY_IS_LOCAL].isNullOrEmpty()
        }
        return false
    }

    /**
     * Each key written here is read back by internalOnRestoreInstanceState with the same name.
     */
    override fun internalOnSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_ENABLE_PRE_SEARCH, mEnablePreSearch)
        outState.putBoolean(EXTRA_CAN_SKIP_UNIT, mCanSkipUnit)
        outState.putBoolean(EXTRA_ENABLE_LOCATION, mEnableLocation)
        outState.putString(EXTRA_DIC_SEARCH_URL, mPreSearchDicUrl)
        outState.putString(EXTRA_BUILD_SEARCH_URL, mPreSearchBuildUrl)
        outState.putString(EXTRA_UNIT_SEARCH_URL, mPreSearchUnitUrl)
        outState.putString(EXTRA_ROOM_SEARCH_URL, mPreSearchRoomUrl)
        outState.putSerializable(EXTRA_SEARCH_TYPE, mCurrentSearchType)
        outState.putSerializable(EXTRA_SEARCH_TARGET_MAP, mTargetMap)
        outState.putSerializable(EXTRA_RESULT_INFO, mResultInfo)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun internalOnRestoreInstanceState(savedInstanceState: Bundle) {
        mEnablePreSearch =
            savedInstanceState.getBoolean(EXTRA_ENABLE_PRE_SEARCH, false)
        mCanSkipUnit = savedInstanceState.getBoolean(EXTRA_CAN_SKIP_UNIT, false)
        mEnableLocation =
            savedInstanceState.getBoolean(EXTRA_ENABLE_LOCATION, false)
        mPreSearchDicUrl = savedInstanceState.getString(EXTRA_DIC_SEARCH_URL, "")
        mPreSearchBuildUrl = savedInstanceState.getString(EXTRA_BUILD_SEARCH_URL, "")
        mPreSearchUnitUrl = savedInstanceState.getString(EXTRA_UNIT_SEARCH_URL, "")
        mPreSearchRoomUrl = savedInstanceState.getString(EXTRA_ROOM_SEARCH_URL, "")
        mCurrentSearchType =
            savedInstanceState.getSerializable(EXTRA_SEARCH_TYPE) as? SearchType
                ?: SearchType.DIC
        // Entries whose key is not a String, or whose value is neither a String nor null, are
        // skipped rather than failing the restore.
        val map =
            savedInstanceState.getSerializable(EXTRA_SEARCH_TARGET_MAP) as HashMap<*, *>?
        mTargetMap.clear()
        // 只保留键为 String、值为 String 或 null 的条目
        map?.forEach { (key, value) ->
            if (key is String && value is String?) {
                (mTargetMap as MutableMap<String, String?>)[key] = value
            }
        }

        val resultInfo =
            savedInstanceState.getSerializable(EXTRA_RESULT_INFO) as SearchHouseResultInfo?
        resultInfo?.let {
            // Copies into the existing lazy instance instead of replacing it, so resultInfo keeps
            // returning the same object.
            mResultInfo.copy(it)
        }
    }

    override fun internalOnCreate(act: FragmentActivity) {
    }

    override fun internalOnDestroy() {
        // Cancels any request still running for the current step, using the tag set in
        // requestData.
        WelbeNor.cancelTag(mCurrentSearchType)
    }

    fun requestData(
        callback: (success: Response<CommonListResponse<T>>?, error: Response<CommonListResponse<T>>?, searchType: SearchType, isFirstSearch: Boolean) -> Unit,
        keyword: String? = null,
        init: Boolean = false
    ) {
        // Drops the previous request for this step, so its response no longer reaches the
        // callback.
        WelbeNor.cancelTag(mCurrentSearchType)
        if (init) resetPage()
        // Works on a copy, so removing the location keys below leaves mHttpParams unchanged.
        val httpParams = HttpParams()
        httpParams.put(mHttpParams)
        // The keyword is only sent when pre-search is enabled, and in that case this request omits
        // the location keys.
        if (!keyword.isNullOrEmpty() && isPreSearchEnable) {
            httpParams.put("keyword", keyword)
            httpParams.remove(PARAMS_KEY_IS_LOCAL)
            httpParams.remove(PARAMS_KEY_LATITUDE)
            httpParams.remove(PARAMS_KEY_LONGITUDE)
        }
        //传入的参数
        if (mTargetMap.isNotEmpty()) httpParams.put(mTargetMap)
        // init resets the page to 1; after two addPage calls without a reset, the page sent is 3.
        httpParams.put("page", mCurrentPage)
        httpParams.put("pagesize", 20)
        val url = when (mCurrentSearchType) {
            SearchType.DIC -> searchDicUrl
            SearchType.BUILD -> searchBuildUrl
            SearchType.UNIT -> searchUnitUrl
            SearchType.ROOM -> searchRoomUrl
        }
        // The request is retried up to twice and tagged with the step, which is what cancelTag
        // targets.
        val request = WelbeNor.post<CommonListResponse<T>>(url).params(httpParams).retryCount(2).tag(
            mCurrentSearchType
        )
        val httpCallback = object : HttpCommonCallback<CommonListResponse<T>, PostRequest<CommonListResponse<T>>>() {
            override fun onStart(request: PostRequest<CommonListResponse<T>>) {
                super.onStart(request)
                // Only the first-page (init) request raises the loading indicator.
                if (init) loadingCallback?.invoke(true)
            }

            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(response: Response<CommonListResponse<T>>) {
                // When the unit step may be skipped, ALL_UNIT is placed at index 0 of a copy of
                // the list. The unchecked cast assumes T is UnitInfo, which holds for the UNIT
                // object built by create.
                if (mCurrentSearchType == SearchType.UNIT && canSkipUnit()) {
                    response.body()?.data?.let {
                        response.body()?.let { res ->
                            val arrayList = ArrayList(it)
                            arrayList.add(0, ALL_UNIT as T)
                            res.data = arrayList
                        }
                    }
                }
                // isFirstSearch passes the init flag on, so the caller can tell a fresh list from
                // an appended page.
                callback(response, null, mCurrentSearchType, init)
            }

            override fun onError(response: Response<CommonListResponse<T>>) {
                super.onError(response)
                callback(null, response, mCurrentSearchType, init)
                // onFinish also sends false, so on error loadingCallback may receive false twice.
                loadingCallback?.invoke(false)
            }

            override fun onFinish() {
                super.onFinish()
                loadingCallback?.invoke(false)
            }
        }
        // 根据子类声明的泛型类型设置解析类型
        val type = javaClass.genericSuperclass as ParameterizedType?
        if (type != null) {
            // Sets the parse type to CommonListResponse of T, e.g. CommonListResponse<BuildInfo>
            // for the BUILD step.
            httpCallback.changeType(
                ParameterizedDataTypeImpl(
                    CommonListResponse::class.java,
                    type.actualTypeArguments.map { it as Class<*> }.toTypedArray()
                ).getRealType()
            )
        }
        request.execute(httpCallback)
    }
}
