package com.lorlania.broker.event;

/**
 * 房源播报 房源选择完毕发出的通知
 */
public class HouseChooseFinishEvent {
}
