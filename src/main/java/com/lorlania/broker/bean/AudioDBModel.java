/*
 * Saved playback position and total length for one audio item, with its house_id.
 */
package com.lorlania.broker.bean;

public class AudioDBModel {
    /** 语音uuid*/
    public String audio_id;
    /** 当前播放时间 */
    public int current_time;
    public String house_id;
    /** 本语音的总时长 */
    public int total_time;

}
