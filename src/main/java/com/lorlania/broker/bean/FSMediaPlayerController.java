/*
 * Plays audio behind an inflated large control panel. play() loads a URL into the player from
 * FSMediaPlyer.getInstance() and prepares it asynchronously, and the prepare callback posts
 * loaderTask to start playback on the main looper. While playing, updateThread reruns every 500 ms
 * on handler to move the seek bar, report progress and, if enabled, store progress per house and
 * media id through DBProbe. Player callbacks and panel clicks reach an OnPlayStateChageListener
 * and click listeners through the notify methods, all reading the shared currentMediaId,
 * currentPosition and currentUrl. release() clears the player and FSMediaPlyer's instance, so the
 * next play() builds a new one.
 */
package com.lorlania.broker.bean;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.broker.db.DBProbe;
import com.lorlania.broker.tools.FSMediaPlyer;
import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;

/**
 * Serves as the player's buffering, prepared, completion, seek, error and info listener, and as
 * click listener for the panel's play, next, previous and favorite icons.
 */
public class FSMediaPlayerController implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /**
     * Codes passed as the first argument of OnPlayStateChageListener.error: an empty URL, an
     * IllegalStateException while setting the stream type, and player or start failures.
     */
    public interface PlayError {
        int PLAY_LIST_NULL = 1001;
        int ILLEGALSTATEEXCEPTION = 1002;
        int ON_MEDIA_PLAYER_ERROR = 1003;
    }

    /**
     * Values passed to currentState. onInfo forwards the player's info code unchanged, so 701 and
     * 702 are the platform MediaPlayer buffering start and end codes, and other info codes can
     * arrive as well.
     */
    public interface PlayState {
        int STATE_PLAY_START = 2001;
        int STATE_PLAY_PAUSE = 2002;
        int STATE_PLAY_STOP = 2003;
        int STATE_PLAY_START_FROM_SAVEPROCESS = 2004;
        int STATE_PLAY_RESET = 2005;
        int MEDIA_INFO_BUFFERING_START = 701;
        int MEDIA_INFO_BUFFERING_END = 702;
    }

    /**
     * Null until the first play(); release() sets it back to null.
     */
    private FSMediaPlyer mediaPlayer;
    private final View largeController;
    private final Activity activity;
    /**
     * Together with currentMediaId this keys saved progress; when it is empty nothing is saved or
     * restored.
     */
    private String house_id;

    /**
     * 当前播放列表中位置
     */
    private int currentPosition = -1;
    /**
     * URL last loaded; play() compares the requested URL against it to choose between resuming and
     * reloading.
     */
    private String currentUrl;
    /**
     * When set, onPrepared seeks to the stored time for the current media.
     */
    private boolean isStartFromRecordPoint;
    /**
     * When set, updateThread writes progress to the database on every tick once the player is
     * prepared.
     */
    private boolean isSaveCurrentProcess;
    private String currentMediaId;

    /**
     * Bound to the looper of the thread that constructs the controller; updateThread runs on it.
     */
    Handler handler = new Handler();
    private BubbleSeekBar sbLargeSeekbar;
    private TextView tvLargeRightTime;
    private TextView tvLargeLeftTime;
    private TextView call_list_no;
    private ImageView ivLargePlay;
    private ImageView ivLargeNext;
    private ImageView ivLargeBefore;
    private ImageView ivFavarate;
    private OnNextBeforeClickListener onNextBeforeClickListener;
    /**
     * Period in milliseconds between updateThread ticks.
     */
    private static final long SEEK_REFRESH_TIME = 500;

    public FSMediaPlayerController(Activity activity) {
        this.activity = activity;
        largeController = View
                .inflate(activity, R.layout.model_mediaplayercontroller_large, null);
        initLargeView();
        // Seeking stays off until onPrepared knows the duration.
        sbLargeSeekbar.setEnabled(false);
        sbLargeSeekbar.setOnProgressChangedListener(new SeekBarChangeEvent());
    }

    public void setHouseId(String house_id) {
        this.house_id = house_id;
    }

    /**
     * Returns the panel to a zero state without touching the player.
     */
    public void resetSeekText() {
        tvLargeRightTime.setText("00:00");
        tvLargeLeftTime.setText("00:00");
        sbLargeSeekbar.setProgress(0);
        sbLargeSeekbar.setEnabled(false);
    }

    public FSMediaPlayerController(Activity activity, String house_id) {
        this(activity);
        this.house_id = house_id;
    }

    /**
     * The first call obtains the player and wires all listeners; later calls only reset() it so a
     * new data source can be set. An IllegalStateException from the stream type is reported, but
     * setup continues.
     */
    private void createMediaPlayerIfNeeded() {
        if (mediaPlayer == null) {
            mediaPlayer = FSMediaPlyer.getInstance();
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (IllegalStateException e) {
                notifyError(PlayError.ILLEGALSTATEEXCEPTION, e.getMessage(), currentPosition,
                        currentMediaId);
            }
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
        } else {
            mediaPlayer.reset();
        }
    }

    private void initLargeView() {
        tvLargeLeftTime = (TextView) largeController.findViewById(R.id.tv_large_left_time);
        tvLargeRightTime = (TextView) largeController.findViewById(R.id.tv_large_right_time);
        sbLargeSeekbar = (BubbleSeekBar) largeController.findViewById(R.id.sb_large_seekbar);
        ivLargePlay = (ImageView) largeController.findViewById(R.id.iv_large_play);
        ivLargeNext = (ImageView) largeController.findViewById(R.id.iv_large_next);
        ivLargeBefore = (ImageView) largeController.findViewById(R.id.iv_large_before);
        call_list_no = (TextView) largeController.findViewById(R.id.call_list_no);
        ivFavarate = (ImageView) largeController.findViewById(R.id.iv_favorate);
        ivLargePlay.setOnClickListener(this);
        ivLargeNext.setOnClickListener(this);
        ivLargeBefore.setOnClickListener(this);
        ivFavarate.setOnClickListener(this);
    }

    public View getLargeViewController() {
        return largeController;
    }

    public void showController() {
        largeController.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        largeController.setVisibility(View.GONE);
    }

    /**
     * The icon, pause notification and removal of the ticker happen even when nothing was playing;
     * isPause is set so a play() with the same URL resumes instead of reloading.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setIsPause(true);
            mediaPlayer.pause();
        }
        ivLargePlay.setImageResource(R.drawable.player_large_play);
        sbLargeSeekbar.setEnabled(false);
        notifyState(PlayState.STATE_PLAY_PAUSE, currentPosition);
        handler.removeCallbacks(updateThread);
    }

    /**
     * Clearing isPause sends a later play() with the same URL down the reload path: after stop(),
     * play(id, 3, sameUrl) prepares the source again instead of calling start().
     */
    public void stop() {
        notifyState(PlayState.STATE_PLAY_STOP, currentPosition);
        ivLargePlay.setImageResource(R.drawable.player_large_play);
        handler.removeCallbacks(updateThread);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setIsPause(false);
            mediaPlayer.setIsPrepared(false);
            mediaPlayer.setStop(true);
        }
    }

    /**
     * Reports STATE_PLAY_RESET with position -1 first. Resumes with start() only when the URL
     * equals currentUrl and the player was paused by pause(); every other case reloads from the
     * URL.
     */
    public void play(String mediaId, int position, String url) {
        notifyState(PlayState.STATE_PLAY_RESET, -1);
        currentMediaId = mediaId;
        currentPosition = position;
        if (url != null && url.equals(currentUrl) && mediaPlayer != null &&
                !mediaPlayer.isPlaying() && mediaPlayer.isPause()) {
            try {
                mediaPlayer.start();
                mediaPlayer.setIsPause(false);
                mediaPlayer.setStop(false);
                ivLargePlay.setImageResource(R.drawable.player_large_pause);
                sbLargeSeekbar.setEnabled(true);
                handler.post(updateThread);
                notifyState(PlayState.STATE_PLAY_START, currentPosition);
            } catch (Exception e) {
                return;
            }
        } else {
            currentPosition = position;
            currentUrl = url;
            play();
        }
    }

    /**
     * Needs currentUrl; an empty or null URL reports PLAY_LIST_NULL, stops, and zeroes the seek
     * display instead of loading.
     */
    private void play() {
        createMediaPlayerIfNeeded();
        if (TextUtils.isEmpty(currentUrl)) {
            notifyError(PlayError.PLAY_LIST_NULL, "play url error", currentPosition,
                    currentMediaId);
            stop();
            sbLargeSeekbar.setProgress(0);
            tvLargeRightTime.setText("00:00");
            tvLargeLeftTime.setText("00:00");
            return;
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Setting the source and starting preparation run on the calling thread. Any exception
        // there reports an error and releases the player and its shared instance.
        new Runnable() {
            @Override
            public void run() {
                try {
                    mediaPlayer.setDataSource(currentUrl);
                    // One-shot listener: it posts start to the main thread, puts this controller
                    // back as the prepared listener, then runs the usual onPrepared setup. It is set
                    // before preparing, so a preparation that ends at once still starts playback.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            new Handler(Looper.getMainLooper()).post(loaderTask);
                            mediaPlayer.setOnPreparedListener(FSMediaPlayerController.this);
                            FSMediaPlayerController.this.onPrepared(mp);
                        }
                    });
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyError(PlayError.ON_MEDIA_PLAYER_ERROR,
                            "setDataSource Exception:" + e.getMessage(), currentPosition,
                            currentMediaId);
                    release();
                }
            }
        }.run();
    }

    /**
     * Starts playback after preparation, enables seeking, shows the pause icon, starts the
     * progress ticker and reports STATE_PLAY_START; a failure reports an error and releases the
     * player.
     */
    private Runnable loaderTask = new Runnable() {
        public void run() {
            try {
                mediaPlayer.start();
                mediaPlayer.setIsPause(false);
                mediaPlayer.setStop(false);
                sbLargeSeekbar.setEnabled(true);
                ivLargePlay.setImageResource(R.drawable.player_large_pause);
                handler.post(updateThread);
                notifyState(PlayState.STATE_PLAY_START, currentPosition);
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(PlayError.ON_MEDIA_PLAYER_ERROR, e.getMessage(), currentPosition,
                        currentMediaId);
                release();
            }
        }
    };

    private OnPlayStateChageListener onPlayStateChageListener;

    public void setOnPlayStateChageListener(OnPlayStateChageListener onPlayStateChageListener) {
        this.onPlayStateChageListener = onPlayStateChageListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reports progress equal to the duration, so listeners see the item as fully played, for
        // example playing(180000, 180000, pos), before stopping.
        notifyPlaying(mediaPlayer.getDuration(), mediaPlayer.getDuration(), currentPosition);
        sbLargeSeekbar.setEnabled(false);
        sbLargeSeekbar.setProgress(mediaPlayer.getDuration());
        // stop() runs before notifyCompletion, so a listener reacting to completion finds the
        // player already stopped.
        stop();
        notifyCompletion(currentMediaId, currentPosition);
    }

    /**
     * The parameter shadows the field: currentPosition here is the playback time in milliseconds,
     * not the list index.
     */
    private void saveCurrentProcess(int currentPosition, int total_time) {
        if (TextUtils.isEmpty(currentMediaId)) {
            return;
        }
        if (TextUtils.isEmpty(house_id)) {
            return;
        }
        DBProbe.saveAudioProgress(activity, house_id, currentMediaId,
                currentPosition, total_time);
    }

    /**
     * Returns null when either key is empty, which leaves onPrepared's saved time at 0 and skips
     * seeking.
     */
    private AudioDBModel getSaveProcess() {
        if (TextUtils.isEmpty(currentMediaId)) {
            return null;
        }
        if (TextUtils.isEmpty(house_id)) {
            return null;
        }
        return DBProbe.getAudioRecord(activity, house_id, currentMediaId);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.setIsPrepared(true);

        sbLargeSeekbar.setEnabled(true);
        // The seek bar max is the duration in milliseconds, so progress values are milliseconds; a
        // 180000 ms track shows 03:00 on the right through formatElapsedTime(180).
        sbLargeSeekbar.getConfigBuilder().max(mediaPlayer.getDuration()).build();
        tvLargeRightTime.setText(DateUtils.formatElapsedTime(mediaPlayer.getDuration() / 1000));
        notifyPrepared(mediaPlayer.getDuration(), currentPosition);
        if (isStartFromRecordPoint) {
            int saveTime = 0;
            AudioDBModel audioDBModel = getSaveProcess();
            if (audioDBModel != null) {
                saveTime = audioDBModel.current_time;
            }
            // Seeks only to a time strictly between 0 and the duration: with duration 180000, a
            // saved 45000 seeks there, while 0 or 180000 starts from the beginning.
            if (mediaPlayer != null && mediaPlayer.getDuration() > saveTime && saveTime > 0) {
                mediaPlayer.seekTo(saveTime);
                notifyState(PlayState.STATE_PLAY_START_FROM_SAVEPROCESS, currentPosition);
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * These clicks only forward the current id, index and URL to the registered listeners; the
     * controller itself does not play, pause or change items here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_large_play:
                if (onPlayPauseClickListener != null) {
                    onPlayPauseClickListener.onPlayPauseClick(currentMediaId, currentPosition,
                            currentUrl);
                }
                break;
            case R.id.iv_large_next:
                if (onNextBeforeClickListener != null) {
                    onNextBeforeClickListener.next(currentPosition);
                }
                break;
            case R.id.iv_large_before:
                if (onNextBeforeClickListener != null) {
                    onNextBeforeClickListener.before(currentPosition);
                }
                break;
            default:
                break;
        }
    }

    public void setSeekEnable(boolean seekEable) {
        sbLargeSeekbar.setEnabled(seekEable);
    }

    private class SeekBarChangeEvent implements BubbleSeekBar.OnProgressChangedListener {

        @Override
        public void onStartTrackingTouch() {
            // Keeps updateThread from overwriting the thumb and reporting progress while the user
            // drags.
            onSeek = true;
        }

        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat,
                                      boolean fromUser) {
            // Progress is in milliseconds, so 65000 shows 01:05.
            tvLargeLeftTime.setText(DateUtils.formatElapsedTime(progress / 1000));
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress,
                                          float progressFloat) {
            // The drop seeks only while playing; a position chosen while paused is not applied.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(progress);
            }
            onSeek = false;
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat,
                                         boolean fromUser) {

        }
    }

    private boolean onSeek;

    /**
     * Reposts itself before doing its work, so it keeps running every SEEK_REFRESH_TIME until
     * pause, stop or release removes it.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            if (!onSeek) {
                sbLargeSeekbar.setProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(updateThread, SEEK_REFRESH_TIME);
            if (!onSeek)
                notifyPlaying(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition(),
                        currentPosition);
            if (isSaveCurrentProcess) {
                if (mediaPlayer.isPrepared()) {
                    saveCurrentProcess(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
            }
        }
    };

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mediaPlayer.setIsPause(false);
        sbLargeSeekbar.setEnabled(false);
        notifyError(
                PlayError.ON_MEDIA_PLAYER_ERROR,
                "on MediaPlayer Error what:" + what + "  extra:" + extra,
                currentPosition,
                currentMediaId);
        release();
        return true;
    }

    /**
     * Receives the list index shown when an arrow is pressed; the controller only forwards that
     * index.
     */
    public interface OnNextBeforeClickListener {
        void next(int currentPosition);

        void before(int currentPosition);
    }

    /**
     * GONE hides the arrows without keeping their layout space.
     */
    public void setNextBeforeBtEnable(boolean enable) {
        if (enable) {
            ivLargeBefore.setVisibility(View.VISIBLE);
            ivLargeNext.setVisibility(View.VISIBLE);
        } else {
            ivLargeBefore.setVisibility(View.GONE);
            ivLargeNext.setVisibility(View.GONE);
        }
    }

    public void setStartFromRecordPoint(boolean isStartFromRecordPoint) {
        this.isStartFromRecordPoint = isStartFromRecordPoint;
    }

    public void setSaveCurrentProcess(boolean isSaveCurrentProcess) {
        this.isSaveCurrentProcess = isSaveCurrentProcess;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false leaves the info event marked as not handled by this listener.
        notifyState(what, currentPosition);
        return false;
    }

    private OnPlayPauseClickListener onPlayPauseClickListener;

    public void setOnNextBeforeClickListener(OnNextBeforeClickListener onNextBeforeClickListener) {
        this.onNextBeforeClickListener = onNextBeforeClickListener;
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public interface OnPlayPauseClickListener {
        void onPlayPauseClick(String currentMediaId, int currentPosition, String currentUrl);
    }

    public void setOnPlayPauseClickListener(OnPlayPauseClickListener onPlayPauseClickListener) {
        this.onPlayPauseClickListener = onPlayPauseClickListener;
    }

    /**
     * Sets the current item without loading it, so the first play click reports these values to
     * onPlayPauseClickListener.
     */
    public void initStartMediaResources(String startMediaId, int startPostion, String startUrl) {
        this.currentMediaId = startMediaId;
        this.currentPosition = startPostion;
        this.currentUrl = startUrl;
    }

    public boolean isPause() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPause();
        }
        return false;
    }

    public String getCurrentMediaId() {
        return currentMediaId;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Ignored unless the player is playing.
     */
    public void seekTo(int position) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Lets callers suspend ticker updates the same way a drag does; while it stays true the seek
     * bar does not move and no progress is reported.
     */
    public void setOnSeek(boolean onSeek) {
        this.onSeek = onSeek;
    }

    public TextView getCall_list_no() {
        return call_list_no;
    }

    /**
     * The notify methods deliver every callback through StarMateAppReally.runOnUiThread; positions
     * are list indexes and times are in milliseconds.
     */
    public interface OnPlayStateChageListener {
        void playing(int duration, int progress, int currentPosition);

        void onCompletion(String currentMediaId, int currentPosition);

        void onPrepared(int duration, int currentPosition);

        void error(int error, String msg, int currentPosition, String currentMediaId);

        void currentState(int state, int currentPosition);
    }

    /**
     * Each notify method reads the listener inside the lambda, so whichever listener is set when
     * the lambda runs gets the call, and nothing is called when it is null.
     */
    private void notifyPlaying(final int duration, final int progress, final int currentPosition) {
        StarMateAppReally.runOnUiThread(() -> {
            if (onPlayStateChageListener != null) {
                onPlayStateChageListener.playing(duration, progress, currentPosition);
            }
        });
    }

    private void notifyError(final int errorWhat, final String msg, final int currentPosition,
                             final String currentMediaId) {
        StarMateAppReally.runOnUiThread(() -> {
            if (onPlayStateChageListener != null) {
                onPlayStateChageListener.error(errorWhat, msg, currentPosition, currentMediaId);
            }
        });
    }

    private void notifyState(final int state, final int currentPosition) {
        StarMateAppReally.runOnUiThread(() -> {
            if (onPlayStateChageListener != null) {
                onPlayStateChageListener.currentState(state, currentPosition);
            }
        });
    }

    private void notifyCompletion(final String currentMediaId, final int currentPosition) {
        StarMateAppReally.runOnUiThread(() -> {
            if (onPlayStateChageListener != null) {
                onPlayStateChageListener.onCompletion(currentMediaId, currentPosition);
            }
        });
    }

    private void notifyPrepared(final int duration, final int currentPosition) {
        StarMateAppReally.runOnUiThread(() -> {
            if (onPlayStateChageListener != null) {
                onPlayStateChageListener.onPrepared(duration, currentPosition);
            }
        });
    }

    /**
     * With a player: removes the ticker, stops the player while ignoring IllegalStateException,
     * releases it, destroys the seek bar, and clears both the field and FSMediaPlyer's instance so
     * createMediaPlayerIfNeeded starts over. With no player, only the ticker is removed.
     */
    public void release() {
        handler.removeCallbacks(updateThread);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // already stopped or never prepared
            }
            mediaPlayer.release();
            sbLargeSeekbar.destory();
            mediaPlayer = null;
            FSMediaPlyer.destroyInstance();
        }
    }

    public void clearSaveProcess(String currentMediaId) {
    }

    /**
     * Makes the favorite icon visible each time it is fetched.
     */
    public ImageView getCall_favorate_data() {
        ivFavarate.setVisibility(View.VISIBLE);
        return ivFavarate;
    }
}
