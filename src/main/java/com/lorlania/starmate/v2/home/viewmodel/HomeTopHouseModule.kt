/*
 * Loads pages of a house list, opens the detail pager for a tapped house, and formats house rows.
 * loadTopHouses sends every result, cached or fresh, to success together with the response's
 * timestamp, and sends failures to error with a parsed message. open turns the shown list into the
 * id sequence the pager swipes through, and marks where the tapped house sits in it. ViewHolder
 * keeps no per-row state beyond two colors, so one instance can format any number of rows.
 */
package com.lorlania.starmate.v2.home.viewmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct
import com.lorlania.broker.bean.HouseData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.ext.configCache
import com.welbenor.ext.responseTimestamp
import com.welbenor.model.CommonResponse
import com.yh.appbasic.share.AppBasicShare
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import java.util.concurrent.TimeUnit

/**
 * 加载首页主推房源列表
 */
class HomeTopHouseModule {

    /**
     * index is sent unchanged as the page number. Both success paths can fire for one call, one
     * from the ten-second cache and one from the network.
     */
    fun loadTopHouses(
        index: Int,
        success: (timestamp: Long, response: CommonResponse<HouseData>) -> Unit,
        error: (msg: String) -> Unit
    ) {
        val params = HttpParams().apply {
            put("u_id", Account.getUserId())
            put("search_house_type", "1")
            put("is_main_push", "1")
            put("page", index)
            // Each page holds up to 50 houses, as HomeFragment's load-more rule expects.
            put("pagesize", 50)
        }
        val cacheType = ParameterizedDataTypeImpl(
            CommonResponse::class.java,
            arrayOf(HouseData::class.java)
        )
        WelbeNor.get<CommonResponse<HouseData>>(API().getSecondhouseList)
            .params(params)
            .configCache(TimeUnit.SECONDS.toMillis(10), cacheType)
            .execute(object :
                HttpCommonCallback<CommonResponse<HouseData>, GetRequest<CommonResponse<HouseData>>>() {
                override fun onSuccess(response: Response<CommonResponse<HouseData>>) {
                    success(response.responseTimestamp(), response.body())
                }

                override fun onCacheSuccess(response: Response<CommonResponse<HouseData>>) {
                    success(response.responseTimestamp(), response.body())
                }

                // The superclass handling runs first, then error gets the message
                // HttpExceptionHandler builds from the failed response.
                override fun onError(response: Response<CommonResponse<HouseData>>) {
                    super.onError(response)
                    error(HttpExceptionHandler.parseErrorMsg(response))
                }
            }.disableErrorTip())
    }

    /**
     * Opens the house detail pager on [houseItem]; the pager can swipe through the other
     * houses of [houses] that have an id.
     */
    fun open(act: Activity?, houseItem: HouseDataInfo, houses: List<HouseDataInfo>?) {
        // Without an activity nothing opens.
        act ?: return
        val intent = Intent(act, HouseDetailPageAct::class.java)
        intent.putExtra(HouseDetailPageAct.EXTRA_HOUSE_DATA, houseItem)
        // ids keeps only houses with a non-empty id, in list order, and the position is counted in
        // that filtered list. For ids [a, null, b, c] and a tap on b, ids is [a, b, c] and the
        // position is 1.
        val ids = ArrayList<String>()
        houses?.forEach { info ->
            val id = info.houseId
            if (!id.isNullOrEmpty()) {
                if (id == houseItem.houseId) {
                    // If the id appears more than once, the last match sets the position; if the
                    // tapped house is not in the list, no position is sent.
                    intent.putExtra(HouseDetailPageAct.EXTRA_POSITION, ids.size)
                }
                ids.add(id)
            }
        }
        // With no usable ids, the pager gets the tapped house's id alone instead of a list.
        if (ids.isEmpty()) {
            intent.putExtra(HouseDetailPageAct.EXTRA_SINGLE_HOUSE_ID, houseItem.houseId)
        } else {
            intent.putStringArrayListExtra(HouseDetailPageAct.EXTRA_HOUSE_IDS, ids)
        }
        act.startActivity(intent)
    }

    /**
     * What a row of house_list_item_home shows for a house.
     */
    class ViewHolder {
        /**
         * Read once per ViewHolder from the application context.
         */
        private val colorRed: Int =
            AppBasicShare.getContext().resources.getColor(R.color.version_main_color_two_red)
        private val colorWhite: Int = Color.WHITE

        /**
         * Only the exact string "1" means the house has images; null or any other value is false.
         */
        fun hasPic(m: HouseDataInfo?): Boolean = "1" == m?.isHasImgs

        /**
         * Rooms, area and floor joined with "·", e.g. "3室2厅·89㎡·5/18"; empty or "0" counts
         * are left out.
         */
        fun desc(m: HouseDataInfo?): String {
            m ?: return ""
            val rooms = StringBuilder()
            // Each count is added only when present and not "0": room "3", hall "0", toilet "1"
            // gives "3室1卫".
            if (!m.houseRoomCount.isNullOrEmpty() && "0" != m.houseRoomCount) rooms.append("${m.houseRoomCount}室")
            if (!m.houseHallCount.isNullOrEmpty() && "0" != m.houseHallCount) rooms.append("${m.houseHallCount}厅")
            if (!m.houseToiletCount.isNullOrEmpty() && "0" != m.houseToiletCount) rooms.append("${m.houseToiletCount}卫")
            val area = if (m.houseProportion.isNullOrEmpty()) "" else "${m.houseProportion}㎡"
            // Empty parts are dropped before joining, so a house with only an area of 120 gives
            // "120㎡" and a null house gives "". The floor is shown as given, with no "0" check.
            return listOf(rooms.toString(), area, m.houseFloor ?: "")
                .filter { it.isNotEmpty() }
                .joinToString("·")
        }

        fun price(m: HouseDataInfo?): String {
            val price = m?.houseSellPrice
            // A missing or empty price gives "", so no unit shows on its own; "85" gives "85万".
            return if (price.isNullOrEmpty()) "" else "${price}万"
        }

        /**
         * Only an explicit true selects red; null or false gives white.
         */
        fun bgColor(m: HouseDataInfo?): Int = if (m?.isRed == true) colorRed else colorWhite
    }
}
