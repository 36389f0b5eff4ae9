/*
 * Wraps MediaPlayer as one lazily created shared instance and adds pause, stop and prepared flags
 * that callers set themselves, since MediaPlayer has no public getters for those states. reset
 * clears the flags along with the player. destroyInstance releases the player and drops the
 * instance, so the next getInstance builds a fresh one.
 */
package com.lorlania.broker.tools;

import android.media.MediaPlayer;

/**
 * 单例使用MediaPlayer
 */
public class FSMediaPlyer extends MediaPlayer {

    private static FSMediaPlyer instance = null;
    private boolean isPause;
    private boolean isStop;
    private boolean isPrePared;

    private FSMediaPlyer() {
    }

    public static FSMediaPlyer getInstance() {
        if (instance == null) {
            instance = new FSMediaPlyer();
        }
        return instance;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * Setting the stop flag also clears the pause flag, so a stopped player never reads as paused.
     */
    public void setStop(boolean isStop) {
        this.isStop = isStop;
        this.isPause = false;
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * IllegalStateException from stop or release is swallowed, so the instance is always cleared
     * even when the player is in an unexpected state.
     */
    public static void destroyInstance() {
        if (instance != null) {
            try {
                if (instance.isPlaying()) {
                    instance.stop();
                }
            } catch (IllegalStateException ignore) {
                // NO-OP
            }
            try {
                instance.release();
            } catch (IllegalStateException ignore) {
                // NO-OP
            }
            instance = null;
        }
    }

    public boolean isPrepared() {
        return isPrePared;
    }

    public void setIsPrepared(boolean prepared) {
        isPrePared = prepared;
    }

    @Override
    public void reset() {
        super.reset();
        isPrePared = false;
        isStop = false;
        isPause = false;
    }
}
