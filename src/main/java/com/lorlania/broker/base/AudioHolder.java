/*
 * Holds mutable playback state for one audio item in a list. The int constants name the values
 * that the state field takes.
 */
package com.lorlania.broker.base;

public class AudioHolder {
    /** 播放失败,可选择播放失败, 不可播放灰色*/
    public static final int STATE_SOURCES_ERROR_SELSECT = 3;
    /** 播放失败,不可播放灰色,不可选择 */
    public static final int STATE_SOURCES_ERROR_NOT_SELSECT = 4;

    /** 可以播放，已经开始播放*/
    public static final int STATE_CAN_PLAY_PLAYING = 1;
    /** 可以播放，但是没有开始播放 */
    public static final int STATE_CAN_PLAY_NOT_PLAYING = 2;
    /** 无法播放 */
    public static final int STATE_CAN_NOT_PLAY = 0;
    /** 暂停 */
    public static final int STATE_PAUSE = 5;

    /** true:当前item存在，false:当前item被删除 */
    public boolean enabled;

    /** 是否加载过时长, true：加载失败走error流程 false：没加载过 */
    public  boolean canPlay;

    /** 当前播放进度 */
    public int currentProgress;

    /** 播放总进度 */
    public int totalProgress;

    /** 是否已经听过 */
    public boolean isListened;

    /** 是否报错 */
    public boolean error;

    /** 是接听还是未接听，1接听，0未接听 */
    public int customstate;

    /**
     * Starts at STATE_CAN_NOT_PLAY, which is 0. Only the six constants, 0 to 5, have named
     * meanings.
     */
    public int state = STATE_CAN_NOT_PLAY;


    public boolean onSeek;
}
