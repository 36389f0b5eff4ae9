/*
 * Serves as the home screen's view model by handing each section (banner, FXBD, menu, hot line,
 * top houses) to its own module and passing that module's LiveData on through getters. load with
 * index 1 refreshes every section, while any other index fetches only that page of top houses. As
 * a lifecycle observer it pauses and resumes the banner module, but only once the screen registers
 * it with a lifecycle. Red-rule calculation and the guide go through the shared view model
 * returned by StarMateAppReally.getHouseRedRuleVM().
 */
package com.lorlania.starmate.v2.home.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.getBindingAdapter
import com.lorlania.broker.bean.HouseData
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.FragmentHomeBinding
import com.lorlania.starmate.v2.home.bean.HomeBannerInfo
import com.lorlania.starmate.v2.home.bean.HomeHotLineInfo
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.menu.viewmodel.MenuCategoryModule
import com.welbenor.model.CommonListResponse
import com.welbenor.model.CommonResponse
import com.welbenor.model.StringCommonResponse
import com.umeng.analytics.MobclickAgent

class HomeViewModel : ViewModel(), DefaultLifecycleObserver {

    private val homeBannerModule = HomeBannerModule()
    private val homeFXBDModule = HomeFXBDModule()
    private val homeMenuModule = MenuCategoryModule("app_home")

    private val homeHotLineModule = HomeHotLineModule()

    private val homeTopHouseModule = HomeTopHouseModule()

    /**
     * Public holder created once per view model, kept for the top-house section.
     */
    val topHouseVH = HomeTopHouseModule.ViewHolder()

    /**
     * Each access reads the module's LiveData, so observers attach to the module's own instance.
     */
    val fxbdUrlConfig: MutableLiveData<String> get() = homeFXBDModule.fxbdUrlConfigLiveData

    val banners: MutableLiveData<List<HomeBannerInfo>> get() = homeBannerModule.bannerLiveData

    fun load(
        index: Int = 1,
        menuLoadCallback: IHomeMenuLoadCallback,
        topHouseCallback: IHomeTopHouseCallback
    ) {
        // Index 1 is treated as a full refresh: load(1, ...) starts five loads, while load(2, ...)
        // starts only loadTopHouses(2, ...).
        if (index == 1) {
            homeBannerModule.loadBanners()
            homeHotLineModule.loadHotLine()
            homeFXBDModule.loadFXBDConfig()
            // The method references are bound to the given callback object, so results reach that
            // object.
            homeMenuModule.loadMenus(menuLoadCallback::success, menuLoadCallback::error)
        }
        // Runs for every index, so top houses load on both a refresh and a next-page request.
        homeTopHouseModule.loadTopHouses(index, topHouseCallback::success, topHouseCallback::error)
    }

    /**
     * Only the banner module reacts to pause and resume; the other modules are not told.
     */
    override fun onPause(owner: LifecycleOwner) {
        homeBannerModule.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        homeBannerModule.resume()
    }

    fun bindBanner(viewPager2: ViewPager2) {
        homeBannerModule.bind(viewPager2)
    }

    val hotLineInfo: MutableLiveData<HomeHotLineInfo> get() = homeHotLineModule._hotLineInfo

    fun bindMenu(holder: BindingAdapter.BindingViewHolder, menuInfo: MenuInfo?) {
        homeMenuModule.bindViews(holder, menuInfo)
    }

    val bannerIndex: MutableLiveData<Int> get() = homeBannerModule.bannerIndexLiveData

    /**
     * @see homeMenuModule.open
     */
    fun openMenu(context: Context?, menuInfo: MenuInfo) {
        homeMenuModule.open(context, menuInfo)
    }

    val fxbdMsgCount: MutableLiveData<Int> get() = homeFXBDModule.fxbdMsgCountLiveData

    fun openHouseDetail(
        act: Activity?,
        position: Int,
        houseItem: HouseDataInfo,
        models: List<Any?>?
    ) {
        // Logs the clicked position as an analytics event before opening the detail.
        MobclickAgent.onEventObject(
            act, "home_top_house",
            mapOf("index" to position)
        )
        // Keeps only HouseDataInfo entries from the adapter models and drops other item types;
        // null models passes null on.
        val hotHouseData: List<HouseDataInfo>? = models?.mapNotNull {
            it as? HouseDataInfo
        }
        homeTopHouseModule.open(act, houseItem, hotHouseData)
    }

    fun openFXBD(act: Activity?) {
        homeFXBDModule.open(act)
    }

    fun openBanner(hbi: HomeBannerInfo) {
        homeBannerModule.openBanner(hbi)
    }

    /**
     * Hands the whole job to the shared red-rule view model, which gets the timestamp, data and
     * completion callback unchanged.
     */
    fun calculateRedRule(
        activity: Activity?,
        timestamp: Long,
        data: List<HouseDataInfo>?,
        onRedRuleCalculateDone: (List<HouseDataInfo>) -> Unit
    ) {
        StarMateAppReally.getHouseRedRuleVM()
            .calculate(activity, timestamp, data, onRedRuleCalculateDone)
    }

    /**
     * Declared as a member extension, so callers need this view model in scope to call it on the
     * binding. Posting delays reading the adapter models until the list has handled pending
     * layout; if the models are not a List, nothing happens.
     */
    fun FragmentHomeBinding.showGuide(activity: Activity?, lifecycle: Lifecycle) {
        homeContent.post {
            (homeContent.getBindingAdapter().models as? List<Any>)?.let { list ->
                StarMateAppReally.getHouseRedRuleVM().showGuide(
                    activity,
                    lifecycle,
                    list.mapNotNull { if (it is HouseDataInfo) it else null }
                ) { targetHouseIndex, _, onAnchorViewReady ->
                    appbarLayout.setExpanded(false, false)
                    // The app bar is collapsed without animation first so the scrolled row lands
                    // in the visible list area.
                    homeContent.scrollToPosition(targetHouseIndex)
                    // Wait for the scroll to lay out before looking up the anchor view
                    homeContent.post {
                        // The holder can be null if the row is still not laid out, and the guide
                        // then receives a null anchor.
                        val vh =
                            homeContent.findViewHolderForAdapterPosition(targetHouseIndex) as? BindingAdapter.BindingViewHolder
                        onAnchorViewReady(vh?.itemView)
                    }
                }
            }
        }
    }

    /**
     * Each callback pairs a typed success result with an error message; of these, only the menu
     * and top-house callbacks are passed to load.
     */
    interface IHomeBannerCallback {
        fun success(response: CommonListResponse<HomeBannerInfo>)
        fun error(msg: String)
    }

    interface IHomeFXBDCallback {
        fun success(response: StringCommonResponse)
        fun error(msg: String)
    }

    interface IHomeMenuLoadCallback {
        fun success(response: CommonListResponse<MenuInfo>)
        fun error(msg: String)
    }

    interface IHomeHotLineCallback {
        fun success(response: HomeHotLineInfo)
        fun error(msg: String)
    }

    interface IHomeTopHouseCallback {
        fun success(timestamp: Long, response: CommonResponse<HouseData>)
        fun error(msg: String)
    }
}
