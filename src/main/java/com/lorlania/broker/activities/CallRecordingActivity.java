/*
 * Shows the recorded calls for the contact whose id arrives in the launching intent, loaded 20
 * rows per page into a pull-to-refresh list, and plays a chosen recording through an embedded
 * media player controller. initdta fetches a page and rebuilds two lists kept in step by index:
 * list holds the row data and audio holds each row's playback state. Row clicks and controller
 * buttons all go through play(), which fetches a playable URL before handing it to the controller.
 * The controller reports progress and state back into audio, and the adapter redraws each row from
 * that state and from its own selected position.
 */
package com.lorlania.broker.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.broker.bean.RecordingModel;
import com.lorlania.broker.tools.FSMediaPlayerUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通话记录
 */
public class CallRecordingActivity extends BaseActivity implements
        View.OnClickListener, XListView.IXListViewListener {

    private XListView xl_call_recording;
    private LinearLayout ll_no_recording;
    private RelativeLayout rl_call_recording;
    private PhoneRecordAdapter adapter;
    /**
     * Page number of the last requested page; a refresh resets it to 1 and a load-more increments
     * it before the request.
     */
    private int page = 1;
    /**
     * True for a refresh and false for a load-more. It starts true so the first load in initview
     * replaces the list rather than appending to it.
     */
    private boolean IsFresh = true;
    /**
     * The same list object is handed to the adapter, so it is only changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<RecordingModel> list;
    /**
     * Marker stored in AudioHolder.customstate for calls that were not answered, kept apart from
     * the player states that FSMediaPlayerUtils writes into state.
     */
    private final static int IS_NOT_CONNECT = 2001;

    private String name = "";
    private String department = "";


    private FSMediaPlayerController controller;

    /**
     * Container that receives the controller's large view the first time any row is clicked.
     */
    private FrameLayout playerTag;

    /**
     * One holder per entry of list, at the same index; the adapter reads it by row position, so it
     * must always be at least as long as list.
     */
    private List<AudioHolder> audio = new ArrayList<>();

    /**
     * Ensures the controller view is added to playerTag only once per activity instance.
     */
    private boolean IsFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_recording);
        initview();
    }

    private void initview() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("通话记录");
        list = new ArrayList<RecordingModel>();
        adapter = new PhoneRecordAdapter(mCtx, list, R.layout.item_listview_play_recording);
        xl_call_recording = (XListView) findViewById(R.id.xl_call_recording);

        xl_call_recording.setAdapter(adapter);
        xl_call_recording.setPullLoadEnable(true);
        xl_call_recording.setPullRefreshEnable(true);
        xl_call_recording.setXListViewListener(this);
        xl_call_recording.setFootViewText("");

        ll_no_recording = (LinearLayout) findViewById(R.id.ll_no_recording);
        rl_call_recording = (RelativeLayout) findViewById(R.id.rl_call_recording);


        playerTag = (FrameLayout) findViewById(R.id.fl_player_tag);

        controller = new FSMediaPlayerController(CallRecordingActivity.this, "");

        initController();

        initdta();
    }

    /**
     * Wires the controller's buttons back to this activity. Every callback uses the adapter's
     * selected row rather than the index the controller passes in.
     */
    private void initController() {

        controller.setNextBeforeBtEnable(true);
        controller.setSaveCurrentProcess(true);
        controller.setStartFromRecordPoint(true);
        controller.setSeekEnable(true);

        controller
                .setOnPlayPauseClickListener(new FSMediaPlayerController.OnPlayPauseClickListener() {
                    @Override
                    public void onPlayPauseClick(String currentMediaId,
                                                 int currentPosition, String currentUrl) {
                        // If the selected row is the one playing, pause it. If it is paused on the
                        // selected row, resume with the same media id and URL. Otherwise fetch and
                        // play the selected row, if any.
                        if (controller.isPlaying()
                                && adapter.getCurrentPosition() == currentPosition) {
                            controller.pause();

                        } else if (controller.isPause()
                                && controller.getCurrentPosition() == adapter.getCurrentPosition()) {
                            controller.play(currentMediaId,
                                    currentPosition, currentUrl);

                        } else if (adapter.getCurrentPosition() != -1) {
                            play(adapter.getCurrentPosition());
                        }
                    }
                });

        controller
                .setOnNextBeforeClickListener(new FSMediaPlayerController.OnNextBeforeClickListener() {
                    @Override
                    public void before(int currentPosition) {
                        // With nothing selected (-1) the target is -2, so playBefore does nothing.
                        playBefore(adapter.getCurrentPosition());

                    }

                    @Override
                    public void next(int currentPosition) {
                        playNext(adapter.getCurrentPosition());
                    }
                });

        controller
                .setOnPlayStateChageListener(new FSMediaPlayerController.OnPlayStateChageListener() {
                    @Override
                    public void playing(int duration, int progress,
                                        int currentPosition) {

                        // Progress updates are written into the holders in audio and the list is
                        // redrawn so the matching row shows them.
                        FSMediaPlayerUtils.setItemPlaying(audio, duration, progress, currentPosition);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPrepared(int duration, int currentPosition) {
                    }

                    @Override
                    public void onCompletion(String currentedMediaId,
                                             int currentPosition) {
                    }

                    @Override
                    public void error(int errorCode, String msg,
                                      int currentPosition, String currentedMediaId) {
                    }

                    @Override
                    public void currentState(int currentState, int currentPositio) {
                        // The controller's state codes go straight into audio, and convert() maps
                        // them to icons and backgrounds.
                        FSMediaPlayerUtils.setItemState(audio, currentPositio, currentState);
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Steps to the previous row. Nothing happens on the first row or with an empty list.
     */
    private void playBefore(int currentPosition) {
        if (list != null && list.size() != 0) {

            int position = currentPosition - 1;
            if (position < 0) {
                return;
            }

            // Set current position and notifyDataSetChanged so that UI will
            // change
            adapter.setCurrentPosition(position);
            adapter.notifyDataSetChanged();
            // Start play
            play(position);
        }
    }

    /**
     * Steps to the next row. With nothing selected, -1 + 1 gives row 0, so the first recording
     * plays. Nothing happens on the last row.
     */
    private void playNext(int currentPosition) {
        if (list != null && list.size() != 0) {

            // Set current position and notifyDataSetChanged so that UI will
            // change
            if (adapter.getCurrentPosition() + 1 >= list.size()) {
                return;

            }

            int position = adapter.getCurrentPosition() + 1;
            adapter.setCurrentPosition(position);
            adapter.notifyDataSetChanged();

            AudioHolder temp = audio.get(position);

            // Start play
            play(position);
        }
    }

    /**
     * Set while a URL request from play() is pending, so that further clicks are ignored until
     * done or error clears it.
     */
    private boolean isloading;

    /**
     * Every play path ends here. The old playback is stopped and the row is marked selected first,
     * then the signed URL is requested, and the controller only starts once it arrives.
     */
    private void play(final int position) {
        if (isloading) {
            return;
        }

        isloading = true;

        // Only a toast is shown for this network state; the request below still goes ahead.
        if (Utils.getNetState(mCtx) == 3) {
            toast_Short("亲，网络连接失败");
        }

        controller.resetSeekText();

        // A position past the end clears the loading flag before returning; otherwise every later
        // play() call would be ignored.
        if (position > list.size() - 1) {
            isloading = false;
            return;
        }

        controller.getCall_list_no().setText("NO." + list.get(position).getCall_list_no());
        controller.stop();
        adapter.setCurrentPosition(position);
        adapter.notifyDataSetChanged();

        // The controller's media id is the row's call_list_id, so it can be compared with the id
        // the controller reports back.
        FSMediaPlayerUtils.requestRealAudioUrl(list.get(position).getCall_list_id(), "2", "6", new FSMediaPlayerUtils.CallBack() {
            @Override
            public void done(String signedUrl) {
                controller.play(list.get(position).getCall_list_id(),
                        position, signedUrl);
                isloading = false;
            }

            @Override
            public void error() {
                // On failure the flag is cleared as well, so another row can be tried.
                controller.stop();
                isloading = false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down.
        controller.release();
        super.onDestroy();
    }

    /**
     * Loads one page for the current mode. For example, a load-more from page 1 requests page 2;
     * if the reply is null or unparsable, page goes back to 1, so the next load-more asks for page
     * 2 again.
     */
    private void initdta() {
        if (IsFresh) {
            page = 1;
        } else {
            page++;
        }

        showWaitingDialog();
        //开始请求数据
        Map<String, String> map = new HashMap<String, String>();
        // contact_id comes from the launching intent; u_id is the signed-in user's id.
        map.put("contact_id", getIntent().getStringExtra("contact_id"));
        map.put("u_id", Account.getUserId());
        map.put("pagesize", "20");
        map.put("page", page + "");
        Network.request(new API().getGetCallAudio(), map, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                // Both list indicators and the waiting dialog are cleared on every reply,
                // including failures, so none stays on screen.
                xl_call_recording.stopLoadMore();
                xl_call_recording.stopRefresh();
                dismissWaitingDialog();
                if (response != null) {
                    try {
                        // If "data" is missing this throws into the catch, which rolls back the page.
                        // optString with "" defaults means no model field is null, so equals on
                        // them cannot throw here.
                        JSONArray array = response.getJSONArray("data");
                        List<RecordingModel> rows = new ArrayList<RecordingModel>();
                        for (int i = 0; i < array.length(); i++) {
                            RecordingModel model = new RecordingModel();
                            model.setCall_cast(array.getJSONObject(i).optString("call_cast", ""));
                            model.setCall_emp_id(array.getJSONObject(i).optString("call_emp_id", ""));
                            model.setCall_emp_name(array.getJSONObject(i).optString("user_name_creator", ""));
                            model.setCall_list_id(array.getJSONObject(i).optString("call_list_id", ""));
                            model.setCall_list_status(array.getJSONObject(i).optString("call_list_status", ""));
                            model.setCallee_phone(array.getJSONObject(i).optString("callee_phone", ""));
                            model.setCreated_at(array.getJSONObject(i).optString("created_at", ""));
                            model.setDept_id(array.getJSONObject(i).optString("dept_id", ""));
                            model.setDept_name(array.getJSONObject(i).optString("creator_dept_name", ""));
                            model.setExist_sound_file(array.getJSONObject(i).optString("exist_sound_file", ""));
                            model.setDuration_status(array.getJSONObject(i).optString("duration_status", ""));
                            model.setCall_list_no(array.getJSONObject(i).optString("call_list_no", ""));

                            rows.add(model);
                        }
                        if (IsFresh) {
                            // Clears the shared list in place, so the adapter keeps the same
                            // backing list.
                            list.removeAll(list);
                        }
                        list.addAll(rows);

                        // The holders are rebuilt for the whole list, not only the new rows, so
                        // indexes stay aligned with list after both refresh and append. This also
                        // drops any playing or paused state shown on rows.
                        audio.clear();

                        for (int i = 0; i < list.size(); i++) {
                            AudioHolder audioHolder = new AudioHolder();

                            // An unanswered call is marked only with the custom state. Otherwise a
                            // missing sound file ("0") makes the row unplayable with an error
                            // state, and every other row starts as playable and idle.
                            if (list.get(i).getDuration_status().equals("0")) {
                                // 不接电话
                                audioHolder.customstate = IS_NOT_CONNECT;
                            } else if ("0".equals(list.get(i).getExist_sound_file())) {
                                audioHolder.canPlay = false;
                                audioHolder.error = true;
                                audioHolder.state = AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT;

                            } else {
                                audioHolder.canPlay = true;
                                audioHolder.error = false;
                                audioHolder.state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
                            }

                            audio.add(audioHolder);

                        }

                        adapter.notifyDataSetChanged();


                        // A short page means the end has been reached. For example, 7 rows hides
                        // load-more and shows "no more"; exactly 20 keeps it enabled, and the next
                        // page may then come back empty.
                        if (array.length() < 20) {
                            xl_call_recording.setPullLoadEnable(false);
                            xl_call_recording.setFootViewText("没有更多了");
                        } else {
                            xl_call_recording.setPullLoadEnable(true);
                            xl_call_recording.setFootViewText("点击加载更多");
                        }
                        adapter.notifyDataSetChanged();

                        // With no rows at all the empty layout replaces the list area.
                        if (list.size() == 0) {
                            ll_no_recording.setVisibility(View.VISIBLE);
                            rl_call_recording.setVisibility(View.GONE);
                        } else {
                            ll_no_recording.setVisibility(View.GONE);
                            rl_call_recording.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only a load-more advanced page, so only a load-more rolls it back.
                        if (!IsFresh) {
                            page--;
                        }
                    }

                } else if (!IsFresh) {
                    page--;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_top_cancle) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1 and replaces the list.
        IsFresh = true;
        initdta();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page and appends it.
        IsFresh = false;
        initdta();
    }


    /**
     * Draws one recording row from its model and its AudioHolder, and binds the play button and
     * the row to the player. currentPosition is the selected row, or -1 when none is selected.
     */
    class PhoneRecordAdapter extends CommonAdapter<RecordingModel> {
        private int currentPosition = -1;

        public PhoneRecordAdapter(Context context, List<RecordingModel> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, final RecordingModel item) {
            int position = helper.getPosition();

            LinearLayout ll_recording = helper.getView(R.id.ll_recording_play);
            View view = helper.getView(R.id.v_line);
            final ImageView iv_playing = helper.getView(R.id.iv_recording_play);

            TextView tv_not_connect = helper.getView(R.id.tv_not_connect);

            helper.setText(R.id.tv_recording_name, item.getCall_emp_name());
            helper.setText(R.id.tv_recording_department, item.getDept_name());
            helper.setText(R.id.tv_recording_time, Utils.getDateFromMiliSec2(item.getCreated_at()));

            //设置录音按钮点击事件
            RecordingModel mRecordingBean = getItem(position);

            // List rows can be recycled, so rows without a recording clear both listeners
            // explicitly; otherwise a listener bound for another row could remain.
            if (mRecordingBean == null || TextUtils.equals("0", mRecordingBean.getExist_sound_file())) {
                //录音不存在
                iv_playing.setOnClickListener(null);
                ll_recording.setOnClickListener(null);
            } else {
                //录音存在
                setPlayBt(iv_playing, position);
                setItemPlayBt(ll_recording, position);
            }

            // Read by the same position as the model; this relies on initdta keeping audio aligned
            // with list.
            AudioHolder temp = audio.get(position);
            iv_playing.setEnabled(true);
            // An unanswered call shows the "not connected" text instead of the play button,
            // whatever its player state.
            if (temp.customstate == IS_NOT_CONNECT) {
                tv_not_connect.setVisibility(View.VISIBLE);
                iv_playing.setVisibility(View.GONE);

            } else {

                // Each player state picks the button icon, the divider look and whether the button
                // is enabled; for example, a missing file disables the button with the fail icon.
                switch (temp.state) {
                    case AudioHolder.STATE_CAN_NOT_PLAY:
                        iv_playing.setImageResource(R.drawable.item_fail);
                        ll_recording.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        iv_playing.setEnabled(true);
                        break;
                    case AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT:
                        iv_playing.setImageResource(R.drawable.item_fail);
                        ll_recording.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        view.setBackgroundColor(Color.parseColor("#EEEEEE"));

                        iv_playing.setEnabled(false);
                        break;
                    case AudioHolder.STATE_SOURCES_ERROR_SELSECT:
                        iv_playing.setImageResource(R.drawable.item_fail);

                        ll_recording.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                        view.setBackgroundResource(android.R.color.transparent);
                        iv_playing.setEnabled(false);
                        break;
                    case AudioHolder.STATE_CAN_PLAY_PLAYING:
                        ll_recording.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                        view.setBackgroundResource(android.R.color.transparent);
                        iv_playing.setImageResource(R.drawable.item_pause);
                        iv_playing.setEnabled(true);
                        break;
                    case AudioHolder.STATE_PAUSE:
                        ll_recording.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                        view.setBackgroundResource(android.R.color.transparent);
                        iv_playing.setImageResource(R.drawable.item_play_yellow);
                        iv_playing.setEnabled(true);
                        break;
                    case AudioHolder.STATE_CAN_PLAY_NOT_PLAYING:
                        iv_playing.setImageResource(R.drawable.item_play_blue);
                        ll_recording.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        iv_playing.setEnabled(true);
                        break;
                    // Unknown states show the idle icon with the button disabled.
                    default:
                        iv_playing.setImageResource(R.drawable.item_play_blue);
                        ll_recording.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        iv_playing.setEnabled(false);
                        break;
                }

                tv_not_connect.setVisibility(View.GONE);
                iv_playing.setVisibility(View.VISIBLE);

            }


            TextView tv_R_name = helper.getView(R.id.tv_recording_name);
            TextView tv_R_department = helper.getView(R.id.tv_recording_department);
            TextView tv_R_time = helper.getView(R.id.tv_recording_time);
            // The row background and text colors are decided last by selection: the selected row
            // gets the highlighted shape and orange text, every other row the normal shape and
            // gray text.
            if (currentPosition == position) {
                ll_recording.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                tv_R_name.setTextColor(0xFFFA951D);
                tv_R_department.setTextColor(0xFFFA951D);
                tv_R_time.setTextColor(0xFFFA951D);
            } else {
                ll_recording.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                tv_R_name.setTextColor(0xFF888888);
                tv_R_department.setTextColor(0xFFB8B8B8);
                tv_R_time.setTextColor(0xFF888888);
            }
        }

        /**
         * Play button logic compares the controller's current index with this row. On the same row
         * it toggles between pause and resume. On another row, or when stopped, it calls play(),
         * which fetches a fresh URL.
         */
        private void setPlayBt(ImageView ivPlay, final int position) {
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.resetSeekText();

                    if (IsFirst) {
                        IsFirst = false;
                        playerTag.addView(controller.getLargeViewController());
                    }


                    if (controller.isPlaying()) {
                        if (controller.getCurrentPosition() == position) {
                            controller.pause();

                        } else {
                            play(position);

                        }
                    } else if (controller.isPause()) {
                        if (controller.getCurrentPosition() == position) {
                            // Resume reuses the controller's stored media id and URL, so no new
                            // URL request is made.
                            controller.play(controller.getCurrentMediaId(),
                                    currentPosition, controller.getCurrentUrl());

                        } else {
                            play(position);

                        }

                    } else {
                        play(position);

                    }

                }
            });

        }


        /**
         * Row click always restarts playback for that row through play(), even if it is the row
         * already playing.
         */
        private void setItemPlayBt(final View view, final int position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.resetSeekText();

                    if (IsFirst) {
                        IsFirst = false;
                        playerTag.addView(controller.getLargeViewController());
                    }

                    // Setting the adapter again and selecting the position scrolls the list to the
                    // clicked row.
                    xl_call_recording.setAdapter(adapter);
                    xl_call_recording.setSelection(position);
                    play(position);
                }
            });

        }

        /**
         * Only changes the selection; callers call notifyDataSetChanged so the highlight is
         * redrawn.
         */
        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

    }

}
