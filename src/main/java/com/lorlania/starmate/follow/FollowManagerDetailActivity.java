/*
 * Shows one follow-up record at a time from the static sDatas list of JSON objects, starting at
 * the current_position intent extra, and lets the user step backward and forward through that
 * list. The type extra sets which fields initData renders into ll_content as label/value rows and
 * which title initView sets. Each record gets a single AudioHolder in audio. The
 * FSMediaPlayerController listener updates it, and notifySeekbar turns it into the play icon, seek
 * bar and total time. Playing first fetches a signed URL for the record's call_list_id and then
 * hands it to the controller, while moving to another record stops playback and rebuilds the view.
 */
package com.lorlania.starmate.follow;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.broker.tools.FSMediaPlayerUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;
import com.lorlania.starmate.follow.fragment.BaseFollowFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FollowManagerDetailActivity extends BaseActivity {
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_last)
    TextView tv_last;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.layout_seek_bar)
    LinearLayout layout_seek_bar;
    @BindView(R.id.item_total_time)
    TextView item_total_time;
    @BindView(R.id.item_seekbar)
    BubbleSeekBar item_seekbar;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    /**
     * Index into sDatas of the record on screen; last and next keep it within 0..sDatas.size()-1.
     */
    private int current_position;
    private FSMediaPlayerController controller;
    /**
     * True while the user's finger is on the seek bar, so notifySeekbar skips updates that would
     * fight the drag.
     */
    private boolean onDragSeek;
    /**
     * Month-day and 24-hour time with no year, in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    /**
     * Records shared through a static field; it must be set before this activity is created, and
     * every method here indexes it with current_position.
     */
    public static ArrayList<JSONObject> sDatas;
    /**
     * After initData runs this holds exactly one AudioHolder for the current record's sound; the
     * player helpers and notifySeekbar work on index 0.
     */
    private List<AudioHolder> audio = new ArrayList<>();
    /**
     * One of the BaseFollowFragment TYPE_ constants from the intent, defaulting to TYPE_HOUSE.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a missing list ends the activity before any binding or
        // indexing.
        if (sDatas == null) {
            toast_Short("sDatas==null");
            finish();
            return;
        }

        // Both extras must be read before initView and initData, since both branch on type and
        // index by position.
        current_position = getIntent().getIntExtra("current_position", 0);
        type = getIntent().getIntExtra("type", BaseFollowFragment.TYPE_HOUSE);
        setContentView(R.layout.activity_followmanager_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick(R.id.tv_house)
    void onclickhouse() {
        JSONObject data = sDatas.get(current_position);
        // Copies only for house records with a non-empty house_code, then toasts a confirmation;
        // otherwise the tap does nothing.
        if (type == BaseFollowFragment.TYPE_HOUSE && !TextUtils.isEmpty(data.optString("house_code"))) {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(data.optString("house_code"));
            toast_Short("已复制房源编号！");
        }
    }

    private void initData() {
        if (sDatas == null) {
            finish();
            return;
        }
        // Buttons are reset first so last and next match current_position before the new record is
        // drawn.
        resetBt();
        JSONObject data = sDatas.get(current_position);
        // Rows from the previous record are removed, because addOne and addMark only append to
        // ll_content.
        ll_content.removeAllViews();
        if (type == BaseFollowFragment.TYPE_HOUSE) {
            tv_house.setVisibility(View.VISIBLE);
            // The broker row is blank when follow_broker_name is empty; otherwise it is the group
            // and the name joined by a space.
            addOne("跟进人:", !TextUtils.isEmpty(data.optString("follow_broker_name")) ? String.format("%s %s", data.optString("follow_broker_group"), data.optString("follow_broker_name")) : "");
            addOne("跟进类型:", data.optString("follow_type"));
            addOne("跟进方式:", data.optString("create_type"));
            // follow_time is in seconds and is scaled to milliseconds, so 1000 becomes 1000000; a
            // missing key gives 0, which formats as the epoch.
            addOne("时间:", dateFormat.format(data.optLong("follow_time") * 1000));
            addOne("楼盘字典:", data.optString("follow_flat"));
            addOne("交易:", data.optString("authorization_type_name"));
            addOne("房源编号:", data.optString("house_code"));
            addOne("状态:", data.optString("house_status_name"));
            addOne("归属:", String.format("%s %s", data.optString("charge_dept_name"), data.optString("charge_emp_name")));
            addMark("内容:", data.optString("follow_content"));
        } else if (type == BaseFollowFragment.TYPE_ZILIAO) {
            // No rows are added for this type, so ll_content stays empty and only the audio block
            // may show.
            tv_house.setVisibility(View.GONE);
        } else if (type == BaseFollowFragment.TYPE_CUSTOMER) {
            tv_house.setVisibility(View.GONE);
            addOne("跟进人:", !TextUtils.isEmpty(data.optString("follow_broker_name")) ? String.format("%s %s", data.optString("follow_broker_group"), data.optString("follow_broker_name")) : "");
            addOne("跟进类型:", data.optString("follow_type"));
            addOne("客户姓名:", data.optString("follow_customer"));
            addOne("时间:", dateFormat.format(data.optLong("follow_time") * 1000));
            addOne("需求:", data.optString("requirement_type_name"));
            addOne("状态:", data.optString("customer_status_name"));
            addOne("跟进类别:", data.optString("follow_cate_name"));
            addMark("内容:", data.optString("follow_content"));
        }
        // Cleared so the list holds only the new record's holder.
        audio.clear();
        // Only the string "1" in exist_sound_file shows the audio block; the holder starts in
        // state 2, which notifySeekbar draws as the play icon with the seek bar hidden.
        if (data != null && "1".equals(data.optString("exist_sound_file"))) {
            ll_audio.setVisibility(View.VISIBLE);
            AudioHolder audioHolder = new AudioHolder();
            audioHolder.canPlay = true;
            audioHolder.error = false;
            audioHolder.state = 2;
            audio.add(audioHolder);
        } else {
            // Without a sound file a holder is still added, marked unplayable with state 0, so
            // index 0 exists for notifySeekbar and the player helpers.
            ll_audio.setVisibility(View.GONE);
            AudioHolder audioHolder = new AudioHolder();
            audioHolder.canPlay = false;
            audioHolder.error = true;
            audioHolder.state = 0;
            audio.add(audioHolder);
        }
    }

    /**
     * Appends a row from the item_follow_manager_detail2 layout holding a title and its text.
     */
    private void addMark(String title, String content) {
        View view = View.inflate(this, R.layout.item_follow_manager_detail2, null);
        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        TextView tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
        tv_title1.setText(title);
        tv_content1.setText(content);
        ll_content.addView(view);
    }

    /**
     * Appends a single title/value row, hiding the second column ll_item2 that the shared layout
     * carries.
     */
    private void addOne(String title1, String content1) {
        View view = View.inflate(this, R.layout.item_follow_manager_detail, null);
        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        TextView tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
        LinearLayout ll_item2 = (LinearLayout) view.findViewById(R.id.ll_item2);
        tv_title1.setText(title1);
        tv_content1.setText(content1);
        ll_item2.setVisibility(View.GONE);
        ll_content.addView(view);
    }

    /**
     * Appends a row from the same layout as addOne, with both columns filled.
     */
    private void addTow(String title1, String content1, String title2, String content2) {
        View view = View.inflate(this, R.layout.item_follow_manager_detail, null);
        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        TextView tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
        TextView tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
        tv_title1.setText(title1);
        tv_title2.setText(title2);
        tv_content1.setText(content1);
        tv_content2.setText(content2);
        ll_content.addView(view);
    }

    private void initView() {
        if (type == BaseFollowFragment.TYPE_HOUSE) {
            tv_top_title.setText("房源跟进详情");
        } else if (type == BaseFollowFragment.TYPE_CUSTOMER) {
            tv_top_title.setText("客源跟进详情");
        } else {
            tv_top_title.setText("跟进详情");
        }
        item_seekbar.setEnabled(true);
        item_seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // A released drag only moves playback while audio is playing; otherwise the
                // position is not applied. onDragSeek is cleared either way so updates resume.
                if (controller != null && controller.isPlaying()) {
                    controller.seekTo(progress);
                }
                onDragSeek = false;
            }


            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }


            @Override
            public void onStartTrackingTouch() {
                onDragSeek = true;
            }
        });
        // The controller is created once here, after the views are bound, and reused for every
        // record shown.
        initMediaController();
    }

    @Override
    protected void onDestroy() {
        // Releases the player's resources before the activity goes away.
        if (controller != null) {
            controller.release();
        }
        super.onDestroy();
    }

    private void initMediaController() {
        // Each play call passes its own media id and URL.
        controller = new FSMediaPlayerController(this, "");
        // These three setters turn off the controller's next/previous buttons, progress saving and
        // starting from a recorded point.
        controller.setNextBeforeBtEnable(false);
        controller.setSaveCurrentProcess(false);
        controller.setStartFromRecordPoint(false);
        controller.setOnPlayStateChageListener(new FSMediaPlayerController.OnPlayStateChageListener() {
            @Override
            public void currentState(int currentState, int currentPosition) {
                // Both callbacks write into the shared audio list through FSMediaPlayerUtils and
                // then redraw from index 0.
                FSMediaPlayerUtils.setItemState(audio, currentPosition, currentState);
                notifySeekbar();
            }

            @Override
            public void playing(int totalProgress, int currentProgress, int currentPosition) {
                FSMediaPlayerUtils.setItemPlayingForRecodingList(audio, totalProgress, currentProgress, currentPosition);
                notifySeekbar();
            }

            @Override
            public void onCompletion(final String currentMediaId, final int currentPosition) {
            }

            @Override
            public void onPrepared(int playNumOfPoso, int currentPosition) {
            }

            @Override
            public void error(int errorIndex, String errorDesc, int currentPosittion, String currentMediaId) {
            }
        });
    }

    /**
     * Redraws the play icon, seek bar and duration from audio.get(0), so it requires audio to hold
     * an item, which initData provides.
     */
    private void notifySeekbar() {
        if (onDragSeek) {
            return;
        }
        AudioHolder item = audio.get(0);
        // The seek bar range is rebuilt on every call so its max follows totalProgress.
        item_seekbar.getConfigBuilder().max(item.totalProgress).build();
        item_seekbar.setProgress(item.currentProgress);
        // totalProgress is in milliseconds; for example 95000 becomes 95 seconds, shown as 01:35.
        item_total_time.setText(DateUtils.formatElapsedTime(item.totalProgress / 1000));
        // Only state 1 shows the pause icon and the seek bar; 3 and 4 show the fail icon, and
        // every other value shows the play icon with the seek bar hidden.
        switch (item.state) {
            case 0:
                iv_play.setImageResource(R.drawable.item_play_blue);
                layout_seek_bar.setVisibility(View.GONE);
                break;
            case 1:
                iv_play.setImageResource(R.drawable.item_pause);
                layout_seek_bar.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_play.setImageResource(R.drawable.item_play_blue);
                layout_seek_bar.setVisibility(View.GONE);
                break;
            case 3:
                iv_play.setImageResource(R.drawable.item_fail);
                layout_seek_bar.setVisibility(View.GONE);
                break;
            case 4:
                iv_play.setImageResource(R.drawable.item_fail);
                layout_seek_bar.setVisibility(View.GONE);
                break;
            default:
                iv_play.setImageResource(R.drawable.item_play_blue);
                layout_seek_bar.setVisibility(View.GONE);
                break;

        }
    }

    @OnClick(R.id.iv_play)
    void play() {
        // A net state of 3 stops here with a toast saying the connection failed.
        if (Utils.getNetState(this) == 3) {
            toast_Short("亲，网络连接失败");
            return;
        }
        final JSONObject info = sDatas.get(current_position);
        // Three cases: pause what is playing, resume a paused track from the controller's stored
        // id and URL, or fetch a fresh URL and start.
        if (controller.isPlaying()) {
            AudioHolder item = audio.get(0);
            item.state = 2;
            controller.pause();//暂停
        } else if (controller.isPause()) {//播放暂停的条目
            AudioHolder item = audio.get(0);
            item.state = 1;
            controller.play(controller.getCurrentMediaId(), 0, controller.getCurrentUrl());//播放
        } else {
            // The fresh start pauses the controller, shows a waiting dialog and marks the item as
            // state 1 at once, so the pause icon and seek bar appear before the URL arrives.
            controller.pause();
            showWaitingDialog();
            AudioHolder item = audio.get(0);
            item.state = 1;
            notifySeekbar();
            String callType = "";
            // The call type sent with the request depends on type; any other type sends an empty
            // string.
            if (type == BaseFollowFragment.TYPE_HOUSE) {
                callType = "5";//房源跟进详情
            } else if (type == BaseFollowFragment.TYPE_ZILIAO) {
                callType = "3";
            } else if (type == BaseFollowFragment.TYPE_CUSTOMER) {
                callType = "7";//客源跟进详情
            }
            // The record is captured in info, so the callback plays the record that was on screen
            // at the time of the tap, even if the user has moved on since.
            FSMediaPlayerUtils.requestRealAudioUrlForCallList(info.optString("call_list_id"), "2", callType, new FSMediaPlayerUtils.CallBack() {
                @Override
                public void done(String signedUrl) {
                    dismissWaitingDialog();
                    controller.play(info.optString("call_list_id"), 0, signedUrl);
                }

                @Override
                public void error() {
                    // On failure the player is stopped and the item is marked unplayable with
                    // state 0, so notifySeekbar shows the play icon with the seek bar hidden.
                    controller.stop();
                    dismissWaitingDialog();
                    AudioHolder item = audio.get(0);
                    item.canPlay = false;
                    item.state = 0;
                    notifySeekbar();
                }
            });
        }
    }

    @OnClick(R.id.ll_top_title_bar_left)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_last)
    void last() {
        // Playback stops before the bounds check, so a tap at the first record still stops the
        // audio.
        controller.stop();
        notifySeekbar();
        if (current_position <= 0) {
            toast_Short("没有上一个了");
            return;
        }
        current_position--;
        // initData calls resetBt, so the buttons follow the new position.
        initData();
    }

    /**
     * Enables last only above 0 and next only below the final index: with 5 records, position 0
     * disables last and position 4 disables next, and a one-record list disables both.
     */
    private void resetBt() {
        if (current_position <= 0) {
            tv_last.setEnabled(false);
        } else {
            tv_last.setEnabled(true);
        }
        if (current_position >= sDatas.size() - 1) {
            tv_next.setEnabled(false);
        } else {
            tv_next.setEnabled(true);
        }
    }

    @OnClick(R.id.tv_next)
    void next() {
        controller.stop();
        notifySeekbar();
        // The last valid index is sDatas.size()-1; stopping and redrawing above happen even when
        // this returns.
        if (current_position >= sDatas.size() - 1) {
            toast_Short("没有下一个了");
            return;
        }
        current_position++;
        resetBt();
        initData();
    }
}
