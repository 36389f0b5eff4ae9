/*
 * Runs the home screen: a banner carousel, a grid of menu entries, the baiduCard with an unread
 * count, a service hotline card and a paged house list, each shown or hidden by observers on
 * HomeViewModel LiveData. A page refresh loads the menu grid and the top houses through two
 * callbacks. Those results feed the grid state view and the paged house list. Whether banners
 * exist decides which view takes the status bar offset and whether the status bar overlay fades to
 * white as the app bar collapses; mAlpha carries that fade level between the offset listener and
 * updateStatusBar.
 */
package com.lorlania.starmate.v2.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.ixbevan.ExtKotlin
import com.ixbevan.ExtStatusBar
import com.ixbevan.textNoNull
import com.lorlania.broker.bean.HouseData
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.FragmentHomeBinding
import com.lorlania.starmate.v2.base.BaseViewBindingFragment
import com.lorlania.starmate.v2.home.adapter.HomeBannerAdapter
import com.lorlania.starmate.v2.home.adapter.HomeMenuAdapter
import com.lorlania.starmate.v2.home.viewmodel.HomeViewModel
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.menu.viewmodel.MenuCategoryModule
import com.lorlania.starmate.v2.view.IScroll2Top
import com.lorlania.starmate.v2.view.material.appbar.AbsAppBarStateListener
import com.welbenor.model.CommonListResponse
import com.welbenor.model.CommonResponse
import com.google.android.material.appbar.AppBarLayout
import com.jaeger.library.StatusBarUtil
import com.umeng.analytics.MobclickAgent
import com.yh.appbasic.logger.Logs
import com.yh.debugger.DebugController
import kotlin.math.abs

/**
 * 首页
 */
class HomeFragment : BaseViewBindingFragment<FragmentHomeBinding>(R.layout.fragment_home),
    IScroll2Top {

    private val homeViewModel: HomeViewModel by viewModels()

    private var bannerAdapter: HomeBannerAdapter? = null

    override fun onResume() {
        super.onResume()
        updateStatusBar()
    }

    /**
     * Runs on resume and after every banner change. With no banners the status bar offset goes to
     * root; with banners it goes to toolbarLayout and the overlay gets the last mAlpha again, so
     * the fade survives a pause.
     */
    private fun updateStatusBar() {
        changeBinder {
            if (homeViewModel.banners.value.isNullOrEmpty()) {
                (toolbarLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                toolbarLayout.setTag(ExtStatusBar.TAG_KEY_HAVE_SET_OFFSET, false)
                StatusBarUtil.setTranslucentForImageViewInFragment(mAct, 0, root)
            } else {
                (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    0
                root.setTag(ExtStatusBar.TAG_KEY_HAVE_SET_OFFSET, false)

                StatusBarUtil.setTranslucentForImageViewInFragment(mAct, 0, toolbarLayout)
                // The overlay is looked up by id in the decor view; it can be absent, so it is
                // null-checked and the color change is wrapped in runCatching.
                var tmpView: View? = mAct?.window?.decorView
                    ?.findViewById(R.id.statusbarutil_translucent_view)
                tmpView?.let {
                    runCatching { it.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255)) }
                }
            }
            StatusBarUtil.setLightMode(mAct)
        }
    }

    override fun binderCreator(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHomeBinding = FragmentHomeBinding.inflate(inflater)

    /**
     * Registers the views' state handlers, adapters and observers; the refresh handler at the end
     * drives both the menu grid and the house list.
     */
    override fun FragmentHomeBinding.initView(
        savedInstanceState: Bundle?
    ) {
        val vb = this
        // A failed menu load shows its message in the state view's empty text and hides the
        // subtitle.
        vb.homeFunContentState.onError { msg ->
            findViewById<TextView>(R.id.tv_empty)?.textNoNull(msg)
            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
        }

        // 轮播部分
        bannerAdapter = HomeBannerAdapter {
            homeViewModel.openBanner(it)
        }
        vb.bannerContent.adapter = bannerAdapter
        // Each banner emission repositions baidu_card. Its old TOP constraint is cleared before
        // the new one is connected. Without banners it hangs under txt_title; with banners it
        // hangs under txt_index with a 10dp margin. It then refreshes the status bar, since the
        // offset target depends on the banners.
        homeViewModel.banners.observe(viewLifecycleOwner) { bins ->
            bannerAdapter?.banners = bins
            if (bins.isNullOrEmpty()) {
                // 隐藏轮播部分
                vb.groupBanner.visibility = View.GONE
                vb.txtTitle.visibility = View.VISIBLE

                ConstraintSet().let {
                    it.clone(vb.topConstraint)
                    it.clear(R.id.baidu_card, ConstraintSet.TOP)
                    it.connect(
                        R.id.baidu_card,
                        ConstraintSet.TOP,
                        R.id.txt_title,
                        ConstraintSet.BOTTOM
                    )
                    it.applyTo(vb.topConstraint)
                }
            } else {
                // 显示轮播部分
                vb.groupBanner.visibility = View.VISIBLE
                vb.txtTitle.visibility = View.GONE

                ConstraintSet().let {
                    it.clone(vb.topConstraint)
                    it.clear(R.id.baidu_card, ConstraintSet.TOP)
                    it.connect(
                        R.id.baidu_card,
                        ConstraintSet.TOP,
                        R.id.txt_index,
                        ConstraintSet.BOTTOM,
                        ExtKotlin.dp2px(10f).toInt()
                    )
                    it.applyTo(vb.topConstraint)
                }
            }
            updateStatusBar()
        }
        homeViewModel.bannerIndex.observe(viewLifecycleOwner) { index ->
            vb.bannerContent.setCurrentItem(index, true)
            // The index is zero-based and shown one-based: index 2 with 5 items reads "3/5".
            vb.txtIndex.text = "${index + 1}/${vb.bannerContent.adapter?.itemCount}"
        }

        // The card is shown only when the config string is neither null nor empty.
        homeViewModel.fxbdUrlConfig.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                vb.baiduCard.root.visibility = View.GONE
            } else {
                vb.baiduCard.root.visibility = View.VISIBLE
            }
        }

        homeViewModel.fxbdMsgCount.observe(viewLifecycleOwner) {
            // A zero or negative count blanks the text and makes it INVISIBLE rather than GONE, so
            // the card keeps its layout.
            if (it > 0) {
                vb.baiduCard.txtFxbdUnreadCount.text = "(有${it}条新消息)"
                vb.baiduCard.txtFxbdUnreadCount.visibility = View.VISIBLE
            } else {
                vb.baiduCard.txtFxbdUnreadCount.text = ""
                vb.baiduCard.txtFxbdUnreadCount.visibility = View.INVISIBLE
            }
        }

        // 中间主功能部分
        with(vb.homeFunContent) {
            setHasFixedSize(true)
            // The grid's span count comes from MenuCategoryModule.ROW_COUNT.
            grid(MenuCategoryModule.ROW_COUNT)
            adapter = HomeMenuAdapter().apply {
                addType<MenuInfo>(R.layout.item_menu)
                onClick(R.id.content) {
                    (_data as? MenuInfo)?.let { data ->
                        homeViewModel.openMenu(mAct, data)
                    }
                }
                onBind {
                    homeViewModel.bindMenu(this, _data as? MenuInfo)
                }
            }

            // When the debug flag turns true, every grid item is rebound, so bindMenu runs again
            // for each one.
            DebugController.get().observe(viewLifecycleOwner) { d, _ ->
                if (d) {
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        homeViewModel.hotLineInfo.observe(viewLifecycleOwner) {
            // The card stays hidden until hotline data arrives. A click logs an analytics event,
            // then dials that item's phoneNumber.
            vb.serviceCard.root.visibility = View.VISIBLE
            vb.serviceCard.txtCustServiceTitle.text = it.title
            vb.serviceCard.txtCustServiceSubTitle.text = it.subTitle()
            vb.serviceCard.txtCustServiceSubTitle.setOnClickListener { view ->
                MobclickAgent.onEvent(context, "home_hot_line", "首页-客服电话")
                Utils.tel(view.context, it.phoneNumber)
            }
        }

        // 房源部分
        with(vb.homeContent) {
            setHasFixedSize(true)

            linear().setup {
                addType<HouseDataInfo>(R.layout.house_list_item_home)
                onClick(R.id.content) {
                    (_data as? HouseDataInfo)?.let { data ->
                        homeViewModel.openHouseDetail(mAct, modelPosition, data, models)
                    }
                }

                onCreate {
                    // item binding variable id 2 receives the view model
                    getBindingOrNull<ViewDataBinding>()?.setVariable(2, homeViewModel)
                }
            }
        }

        vb.page.setEnableNestedScroll(true)
        vb.page.onError { msg ->
            findViewById<TextView>(R.id.tv_empty)?.textNoNull(msg)
            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
        }
        // The house list's empty state shows a fixed "no main listings" message with no subtitle.
        vb.page.onEmpty {
            findViewById<TextView>(R.id.tv_empty)?.text = "暂无主推盘"
            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
        }
        vb.page.onRefresh {
            // index is the page's current page number. The first callback fills the menu grid; the
            // second appends houses to the page.
            homeViewModel.load(index, object : HomeViewModel.IHomeMenuLoadCallback {
                override fun success(response: CommonListResponse<MenuInfo>) {
                    changeBinder {
                        // A null or empty menu list shows the empty state instead of clearing the
                        // grid.
                        if (response.data.isNullOrEmpty()) {
                            homeFunContentState.showEmpty()
                        } else {
                            homeFunContent.setModels(response.data)
                            homeFunContentState.showContent()
                        }
                    }
                }

                override fun error(msg: String) {
                    changeBinder {
                        homeFunContentState.showError(msg)
                    }
                }
            }, object : HomeViewModel.IHomeTopHouseCallback {
                override fun success(timestamp: Long, response: CommonResponse<HouseData>) {
                    // The raw house_list is first processed by calculateRedRule with the server
                    // timestamp; only the resulting list is added to the page.
                    homeViewModel.calculateRedRule(
                        mAct,
                        timestamp,
                        response.data?.house_list
                    ) { newList ->
                        changeBinder {
                            page.addData(newList, homeContent.bindingAdapter) {
                                // More pages are assumed while the loaded count reaches 50 per
                                // page. After page 2 with 100 items, 2*50 <= 100 allows another
                                // load; with 80 items it stops.
                                page.index * 50 <= modelCount
                            }
                            // The guide is requested after each successful page append.
                            with(homeViewModel) { showGuide(mAct, lifecycle) }
                        }
                    }
                }

                override fun error(msg: String) {
                    changeBinder {
                        // A failed house load puts the whole page into its error state, not just
                        // the menu grid.
                        page.showError(msg)
                    }
                }
            })
        }
    }

    /**
     * Binds the carousel, the baiduCard click and the app bar offset listener; onDestroy removes
     * that same listener.
     */
    override fun FragmentHomeBinding.initListener() {
        homeViewModel.bindBanner(bannerContent)

        // 百度
        baiduCard.root.setOnClickListener {
            homeViewModel.openFXBD(mAct)
        }

        appbarLayout.addOnOffsetChangedListener(mAppbarScrollListener)
    }

    /**
     * The fade alpha, from 0 to 255, written by the offset listener and reused by updateStatusBar.
     */
    private var mAlpha = 0
    /**
     * Lazy, so initListener and onDestroy get the same instance, and removal works.
     */
    private val mAppbarScrollListener by lazy {
        object : AbsAppBarStateListener() {

            override fun onOffsetChange(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Without banners the overlay is left untouched.
                if (homeViewModel.banners.value.isNullOrEmpty()) {
                    return
                }
                // 顶部工具条
                mAct?.window?.decorView?.findViewById<View>(R.id.statusbarutil_translucent_view)
                    ?.let {
                        runCatching {
                            val v = abs(verticalOffset)
                            // The fade starts after 4/5 of the scroll range and climbs linearly to
                            // 255. With a range of 500, x is 400, and an offset of -450 gives
                            // (50/100)*255 = 127. If the range is 0, the float division gives NaN,
                            // which toInt turns into 0.
                            val x = appBarLayout.totalScrollRange / 5f * 4
                            mAlpha =
                                if (v >= x) {
                                    ((v - x) / (appBarLayout.totalScrollRange - x) * 255).toInt()
                                } else {
                                    0
                                }
                            val color = (Color.argb(mAlpha, 255, 255, 255))
                            it.setBackgroundColor(color)
                        }.onFailure {
                            Logs.logE("invoke block failed!", it)
                        }
                    }
            }
        }
    }

    /**
     * Detaches the offset listener before the base class tears down the binding.
     */
    override fun onDestroy() {
        changeBinder {
            appbarLayout.removeOnOffsetChangedListener(mAppbarScrollListener)
        }
        super.onDestroy()
    }

    /**
     * Scrolls the house list to its first item and re-expands the app bar with animation.
     */
    override fun scroll2Top() {
        changeBinder {
            homeContent.scrollToPosition(0)
            appbarLayout.setExpanded(true, true)
        }
    }
}
