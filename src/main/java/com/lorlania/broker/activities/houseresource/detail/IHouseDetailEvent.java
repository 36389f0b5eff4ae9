package com.lorlania.broker.activities.houseresource.detail;

import com.lorlania.starmate.v2.house.bean.HouseDataInfo;

/**
 * 房源详情页事件回调
 *
 */
public interface IHouseDetailEvent {

    /**
     * 编辑视频
     */
    void editHouseVideo();

    /**
     * 设置房源信息的分享URL
     *
     * @param url
     */
    void setShareImgUrl(String url);

    /**
     * 更新房源信息
     */
    void onRefresh(HouseDataInfo houseData);

    /**
     * 设置房源信息滑动事件
     *
     * @param isEnabled
     */
    void onSlidrEnable(boolean isEnabled);

    /**
     * 编辑图片
     */
    void editHousePic();

}
