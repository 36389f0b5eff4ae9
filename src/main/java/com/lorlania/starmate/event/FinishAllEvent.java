package com.lorlania.starmate.event;

/**
 * 结束所有activity的Event
 */

public class FinishAllEvent {
}
