/*
 * Loads home banners from the network into LiveData and advances the shown index every five
 * seconds on a dedicated HandlerThread. A bound ViewPager2 writes manual page selections into
 * bannerIndexLiveData, pauses the loop while dragged and restarts it when idle. loadBanners
 * cancels any pending step; a successful non-empty response publishes the list and schedules the
 * first advance, while pause and resume stop and restart the loop. openBanner logs an analytics
 * event and opens the banner's target using the context captured by bind, so bind must run before
 * navigation can happen.
 */
package com.lorlania.starmate.v2.home.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.lorlania.api.dispatchRequest
import com.lorlania.starmate.API
import com.lorlania.starmate.StarMateWebViewActivity
import com.lorlania.starmate.news.HouseNewsAct
import com.lorlania.starmate.v2.home.bean.HomeBannerInfo
import com.welbenor.model.CommonListResponse
import com.umeng.analytics.MobclickAgent
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl

class HomeBannerModule {

    /**
     * Set by bind; while it is still null, openBanner logs the event but launches nothing.
     */
    private var context: Context? = null

    internal val bannerLiveData = MutableLiveData<List<HomeBannerInfo>>()

    /**
     * banner index changed
     */
    internal val bannerIndexLiveData = MutableLiveData(0)

    private val _bannerPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Auto-advance pauses while the user drags and restarts with a fresh five-second delay
            // once scrolling settles; the settling state changes nothing.
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    startBannerLooper()
                }

                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    stopBannerLooper()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Keeps the index in step with manual swipes, so the next automatic step continues
            // from the visible page.
            bannerIndexLiveData.value = position
        }
    }

    private val _bannerLooperThread by lazy {
        HandlerThread("home_banner-looper")
    }

    private val _bannerLooperHandler by lazy {
        Handler(_bannerLooperThread.looper)
    }

    private val _bannerLooperRunnable by lazy {
        // Runs on the looper thread, which is why the index is updated with postValue rather than
        // by setting value.
        Runnable {
            if (banners.isEmpty()) {
                return@Runnable
            }

            val index = bannerIndexLiveData.value
            // Wraps around: with 3 banners, index 2 becomes (2 + 1) % 3 = 0; a null index counts
            // as 0.
            val nextIndex = ((index ?: 0) + 1) % banners.size
            bannerIndexLiveData.postValue(nextIndex)

            // Reschedules itself, so one post keeps the loop going until stopBannerLooper removes
            // it.
            startBannerLooper()

        }
    }

    init {
        _bannerLooperThread.start()
    }


    private val banners: List<HomeBannerInfo>
        get() = bannerLiveData.value ?: emptyList()

    fun loadBanners() {
        // Cancels the loop so no step fires while the banners are being replaced.
        stopBannerLooper()

        dispatchRequest<CommonListResponse<HomeBannerInfo>, GetRequest<CommonListResponse<HomeBannerInfo>>>(
            url = API().GET_AD_INFO,
            reqClazz = GetRequest::class.java,
            dataType = ParameterizedDataTypeImpl(CommonListResponse::class.java, HomeBannerInfo::class.java),
            cacheMillis = 1000L * 60 * 60 * 1, // 1H
            cacheKeyChecker = { disableErrorTip() },
            onSuccess = { _, response: CommonListResponse<HomeBannerInfo> ->
                val banners = response.data
                if (banners != null && banners.isNotEmpty()) {
                    bannerLiveData.postValue(banners)
                    // Clears any pending step first, so repeated loads leave only one scheduled
                    // runnable.
                    stopBannerLooper()
                    // Posts directly instead of calling startBannerLooper: postValue may not have
                    // applied yet, so banners could still read as empty and the start would be
                    // skipped.
                    _bannerLooperHandler.postDelayed(_bannerLooperRunnable, 5 * 1000)
                }
            }
        )

    }

    private fun stopBannerLooper() {
        _bannerLooperHandler.removeCallbacks(_bannerLooperRunnable)
    }

    private fun startBannerLooper() {
        // With no banners, resume or an idle scroll state starts nothing.
        if (banners.isEmpty()) {
            return
        }

        // Removing first keeps at most one step pending, however often the looper is restarted.
        stopBannerLooper()
        _bannerLooperHandler.postDelayed(_bannerLooperRunnable, 5 * 1000)
    }

    internal fun bind(bannerContent: ViewPager2) {
        context = bannerContent.context
        // From here on, page changes on this ViewPager2 drive the index and the loop.
        bannerContent.registerOnPageChangeCallback(_bannerPageChangeCallback)
    }

    fun pause() {
        stopBannerLooper()
    }

    fun resume() {
        startBannerLooper()
    }

    fun openBanner(bannerInfo: HomeBannerInfo) {

        MobclickAgent.onEventObject(context, "openBanner", mapOf(
                "type" to bannerInfo.ad_type,
                "desc" to bannerInfo.ad_des
        ))

        // Type "1" opens ad_url through ACTION_VIEW, "3" opens HouseNewsAct whatever the URL, and
        // any other value, null included, opens ad_url in StarMateWebViewActivity under the "url"
        // extra.
        when (bannerInfo.ad_type) {
            "1" -> {
                if (!bannerInfo.ad_url.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(bannerInfo.ad_url)
                    context?.startActivity(intent)
                }
            }

            "3" -> {
                context?.startActivity(Intent(context, HouseNewsAct::class.java))
            }

            else -> {
                if (!bannerInfo.ad_url.isNullOrEmpty()) {
                    val intent = Intent(context, StarMateWebViewActivity::class.java)
                    intent.putExtra("url", bannerInfo.ad_url)
                    context?.startActivity(intent)
                }
            }
        }

    }

}
