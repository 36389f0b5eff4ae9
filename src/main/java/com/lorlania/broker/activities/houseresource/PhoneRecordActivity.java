/*
 * Shows a paged list of call recordings for one house and plays them through one shared media
 * player controller, which is attached to the top of the screen on the first play tap. The house
 * id from the launching intent is used for the list request, the controller and the local record
 * deletion. Two lists are kept index-aligned: phoneRecordList holds the records and audio holds
 * each row's play state, rebuilt after every successfully parsed response. The adapter's
 * currentPosition marks the selected row. Row taps, the previous/next buttons and controller
 * callbacks all route into play(), which fetches a signed URL before handing playback to the
 * controller.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.broker.bean.PhoneRecordInfo;
import com.lorlania.broker.db.DBProbe;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的房源--》房源详情--》电话录音
 */
public class PhoneRecordActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Favorite button taken from the controller's large view on the first play tap (see IsFirst);
     * play() switches its icon from the played record's is_favorite.
     */
    private ImageView ivFavorate;
    private XListView mListView;
    private PhoneRecordAdapter adapter;
    private View empty;
    /**
     * True reloads from page 1 and replaces the list; false fetches the next page and appends.
     * onResume, onRefresh and onLoadMore set it before calling initData.
     */
    private boolean isFresh;
    private static final int PAGESIZE = 20;
    /**
     * One-based page number sent to the server. A failed load-more puts it back, so the next
     * attempt asks for the same page again.
     */
    private int page = 1;
    /**
     * Handed to the adapter in initView and changed in place with clear/addAll, never replaced.
     */
    private List<PhoneRecordInfo> phoneRecordList = new ArrayList<PhoneRecordInfo>(); //数据源
    private static final String TAG = "PhoneRecordActivity";

    private FSMediaPlayerController controller;
    /**
     * With this false, "previous" on the first row and "next" on the last row do nothing instead
     * of wrapping around.
     */
    private static final boolean IS_CIRCULATION = false;

    private FrameLayout playerTag;   //播放控制器添加到顶部播放tag中

    /**
     * Marks unanswered calls (duration_status "0"); convert() shows the "not connected" label and
     * hides the play button for such rows.
     */
    private static final int IS_NOT_CONNECT = 2001;  //未接通
    /**
     * Blocks a second play() while a signed URL request is pending; both request callbacks clear
     * it.
     */
    private boolean isloading;
    /**
     * The controller view is added to playerTag and the favorite listener is wired just once, on
     * the first tap that triggers playback.
     */
    private boolean IsFirst = true;
    /**
     * Row that the favorite button acts on; every play() call updates it, so the favorite toggle
     * follows the row being played.
     */
    private int clickPostion = 0;// 收藏按钮点击标识位置
    /**
     * One AudioHolder per entry of phoneRecordList at the same index; convert() and the controller
     * callbacks index into it by row position.
     */
    private List<AudioHolder> audio = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhouseresource_phonerecord);
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_top_title);
        tvTitle.setText("电话记录");

        findViewById(R.id.iv_top_cancle).setOnClickListener(this);

        empty = findViewById(R.id.ll_empty);

        playerTag = (FrameLayout) findViewById(R.id.fl_player_tag);

        //1.创建播放控制器
        controller = new FSMediaPlayerController(this, getIntent().getStringExtra("house_id"));
        //2.初始化控制器
        initController();

        // The list starts empty; rows arrive when onResume calls initData.
        mListView = (XListView) findViewById(R.id.lv_myhouse_phonerecord);
        adapter = new PhoneRecordAdapter(this, phoneRecordList, R.layout.item_myhouse_phonerecord);
        mListView.setAdapter(adapter);

        // Pull-down calls onRefresh and pull-up calls onLoadMore; the footer text stays blank
        // until the first response decides between "load more" and "no more data".
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setFootViewText("");
    }

    /**
     * Connects the controller's callbacks to the adapter and the audio states. It ends with
     * dismiss(), so the player stays hidden until play() calls showController().
     */
    private void initController() {
        //设置能支持上一个、下一个按钮点击
        controller.setNextBeforeBtEnable(true);
        //设置保存当前播放点，下次点进来从保存点继续开始播放（非下一个、上一个点击）
        controller.setSaveCurrentProcess(true);
        //设置播放列表中时，自动更新当前的播放点
        controller.setStartFromRecordPoint(true);
        //是否需要拖动功能
        controller.setSeekEnable(true);
        //设置播放和暂停按钮的点击实现
        controller.setOnPlayPauseClickListener(new FSMediaPlayerController.OnPlayPauseClickListener() {

            @Override
            public void onPlayPauseClick(String currentMediaId, int currentPosition, String currentUrl) {
                // Pause only when the selected row is the one playing, and resume only when the
                // paused row is the selected one. Otherwise the selected row starts fresh through
                // play(), which is skipped when nothing is selected (-1).
                if (controller.isPlaying() && adapter.getCurrentPosition() == currentPosition) {
                    //暂停之前一定要确定点的上面的音频，正在播放的音频
                    controller.pause();
                } else if (controller.isPause() && controller.getCurrentPosition() == adapter.getCurrentPosition()) {
                    //暂停时，点击播放
                    controller.play(currentMediaId, currentPosition, currentUrl);
                } else {
                    if (adapter.getCurrentPosition() != -1) {
                        play(adapter.getCurrentPosition());
                    }
                }
            }
        });
        //设置上一个、下一个按钮的点击实现
        controller.setOnNextBeforeClickListener(new FSMediaPlayerController.OnNextBeforeClickListener() {

            @Override
            public void before(int currentPosition) {
                // 该处的currentPosition：点击“上一个”按钮之前，当前播放音频的position
                if (currentPosition >= 0) {
                    playBefore(currentPosition);
                }

            }

            @Override
            public void next(int currentPosition) {
                // 该处的currentPosition：点击“下一个”按钮之前，当前播放音频的position
                if (currentPosition >= 0) {
                    playNext(currentPosition);
                }
            }
        });
        //设置播放的几个状态变换(播放对应的item状态)
        controller.setOnPlayStateChageListener(new FSMediaPlayerController.OnPlayStateChageListener() {

            @Override
            public void playing(int duration, int progress, int currentPosition) {
                // Writes duration and progress into the holder at currentPosition, then redraws
                // the rows so the playing row reflects it.
                FSMediaPlayerUtils.setItemPlaying(audio, duration, progress, currentPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPrepared(int duration, int currentPosition) {

            }

            @Override
            public void error(int errorCode, String msg, int currentPosition, String currentMediaId) {

            }

            @Override
            public void onCompletion(final String currentMediaId, int currentPosition) {
                //播放完成，将播放状态改为已播放
                FSMediaPlayerUtils.reportAudioListened(new FSMediaPlayerUtils.ReportCallBack() {

                    @Override
                    public void done() {
                        //上报完成后，将此条关联数据删掉
                        DBProbe.deleteAudioRecord(PhoneRecordActivity.this,
                                getIntent().getStringExtra("house_id"), currentMediaId);
                    }
                });
                // The row is marked listened right away, without waiting for the report callback.
                audio.get(currentPosition).isListened = true;
            }

            @Override
            public void currentState(int state, int currentPosition) {
                // Copies the controller state into the row's holder; convert() reads holder.state
                // to pick the icon, the background and whether the button is enabled.
                FSMediaPlayerUtils.setItemState(audio, currentPosition, state);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });
        //开始工作前，一定要dismiss一下
        controller.dismiss();
    }

    /**
     * Steps back from the adapter's selected row. Example: selected 3 plays row 2; selected 0
     * gives -1, and since IS_CIRCULATION is false it returns with nothing changed.
     */
    private void playBefore(int currentPosition) {
        int position = adapter.getCurrentPosition();
        if (phoneRecordList == null || phoneRecordList.size() == 0) {
            return;
        }
        position--;
        if (position < 0) {
            if (IS_CIRCULATION) {  //循环播放
                position = phoneRecordList.size() - 1;
            } else {
                return; //不循环则直接返回
            }
        }
        adapter.setCurrentPosition(position);
        adapter.notifyDataSetChanged();
        AudioHolder holder = audio.get(position);
        play(position);
    }

    /**
     * Steps forward from the adapter's selected row. Example with 20 rows: selected 5 plays row 6;
     * selected 19 gives 20, which is past index 19, so it returns.
     */
    private void playNext(int currentPosition) {
        int position = adapter.getCurrentPosition();
        if (phoneRecordList == null || phoneRecordList.size() == 0) {
            return;
        }
        position++;
        if (position > phoneRecordList.size() - 1) {
            if (IS_CIRCULATION) {
                position = 0;
            } else {
                return;
            }
        }
        adapter.setCurrentPosition(position);
        adapter.notifyDataSetChanged();
        AudioHolder holder = audio.get(position);
        play(position);
    }

    /**
     * Selects the row, shows the controller and stops any current audio. It then asks the server
     * for a signed URL and plays it only when that URL arrives.
     */
    private void play(final int position) {
        controller.resetSeekText();
        clickPostion = position;
        //无网络Toast提示
        if (Utils.getNetState(mCtx) == 3) {
            toast_Short("亲，网络连接失败");
        }
        String favora = phoneRecordList.get(position).is_favorite;
        if (favora != null) {
            if (favora.equals("1")) {
                ivFavorate.setImageResource(R.drawable.house_recording_follow);
            } else {
                ivFavorate.setImageResource(R.drawable.house_recording_unfollow);
            }
        }
        // A call made while a URL request is pending stops here, after clickPostion and the
        // favorite icon have already been updated.
        if (isloading) return;
        isloading = true;
        // The controller is shown and stopped, and the row's call number and selection are set
        // before the async request, so the screen switches rows immediately.
        controller.showController();
        controller.stop();
        controller.getCall_list_no().setText("NO." + phoneRecordList.get(position).call_list_no);
        adapter.setCurrentPosition(position);
        adapter.notifyDataSetChanged();
        //去请求真实的播放地址
        FSMediaPlayerUtils.requestRealAudioUrl(phoneRecordList.get(position).call_uuid, "2", "6", new FSMediaPlayerUtils.CallBack() {

            @Override
            public void error() {
                // Stops playback and clears the guard, so the next tap can try again.
                controller.stop();
                isloading = false;
            }

            @Override
            public void done(String signedUrl) {
                isloading = false;
                //将当前播放动作交给controller
                controller.play(phoneRecordList.get(position).call_uuid, position, signedUrl);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is destroyed.
        controller.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1. The refresh time is stamped as
        // month/day hour:minute:second.
        isFresh = true;
        initData();

        String date = String.format("%1$tm/%1$td %1$tH:%1$tM:%1$tS", Calendar.getInstance());
        mListView.setRefreshTime(date);
    }

    /**
     * Builds the request for the current page and, on response, replaces or appends the records,
     * then rebuilds every row's play state.
     */
    private void initData() {
        // A paused controller is left as it is; only active playback is stopped.
        if (controller != null && controller.isPlaying()) {
            //若是正在播放，则先停止播放
            controller.stop();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", getIntent().getStringExtra("house_id"));
        // Example: the first load uses page 1, two load-mores request pages 2 and 3, and if page 3
        // fails, page goes back to 2.
        if (isFresh) {
            page = 1;
        } else {
            page++;
        }
        params.put("page", page + "");     //页码
        params.put("pagesize", PAGESIZE + "");        //每页条数

        Network.request(new API().getGetOwnerRecordList(), params, new Callback() {

            @Override
            public void onResponse(JSONObject json, Map<String, String> respHeaders, VolleyError error) {
                // Both spinners stop on every response, error or not.
                mListView.stopLoadMore();
                mListView.stopRefresh();

                if (json != null) {

                    // The list is cleared only once a non-null response has arrived, so a failed
                    // refresh keeps the old rows on screen.
                    if (isFresh) {
                        phoneRecordList.clear();
                    }

                    try {
                        List<PhoneRecordInfo> phoneRecordLists = new ArrayList<PhoneRecordInfo>();
                        JSONArray data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {

                            JSONObject jsonObject = data.getJSONObject(i);
                            // Every field except call_list_no (default "") is read with getString,
                            // which throws when the field is missing. Records are collected in
                            // phoneRecordLists first, so a throw adds none of this page.
                            PhoneRecordInfo employee = new PhoneRecordInfo(jsonObject.getString("call_time"), jsonObject.getString("call_duration"),
                                    jsonObject.getString("broker_name"), jsonObject.getString("owner_name"), jsonObject.getString("owner_phone"),
                                    jsonObject.getString("call_uuid"), jsonObject.getString("exist_sound_file"), jsonObject.getString("duration_status"), jsonObject.optString("call_list_no", ""));
                            employee.is_favorite = jsonObject.getString("is_favorite");
                            phoneRecordLists.add(employee);
                        }

                        phoneRecordList.addAll(phoneRecordLists);
                        // Rebuilt across the whole list, not only the new page, so indexes stay
                        // aligned; any playing or paused state the holders had is reset.
                        audio.clear();
                        //初始化状态和isEnable
                        for (int i = 0; i < phoneRecordList.size(); i++) {
                            AudioHolder holder = new AudioHolder();
                            // Unanswered calls are checked first, whether or not a sound file
                            // exists. Next, rows without a sound file become unplayable errors,
                            // and all the rest are playable and idle.
                            if (phoneRecordList.get(i).duration_status.equals("0")) {
                                holder.customstate = IS_NOT_CONNECT;
                            } else if ("0".equals(phoneRecordList.get(i).exist_sound_file)) {
                                holder.canPlay = false;
                                holder.error = true;
                                holder.state = AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT;
                            } else {
                                holder.canPlay = true;
                                holder.error = false;
                                holder.state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
                            }
                            audio.add(holder);
                        }
                        adapter.notifyDataSetChanged();

                        // A full page of 20 keeps load-more on; fewer rows turn it off. Example: a
                        // page of 20 shows "load more", a page of 7 shows "no more data".
                        if (phoneRecordLists.size() == PAGESIZE) {
                            mListView.setFootViewText("点击加载更多");
                            mListView.setPullLoadEnable(true);
                        } else {
                            mListView.setPullLoadEnable(false);
                            mListView.setFootViewText("没有更多数据啦");
                        }

                        // The empty view shows only when no records remain after the merge.
                        if (phoneRecordList == null || phoneRecordList.size() == 0) {
                            mListView.hideFootView();
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                            mListView.showFootView();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parsing failed, so a load-more returns the page number to its previous
                        // value.
                        if (!isFresh) {
                            page--;
                        }
                    }
                } else if (!isFresh) {
                    // A null response counts as failure, and the same rollback applies.
                    page--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_top_cancle) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        isFresh = true;
        initData();
    }

    @Override
    public void onLoadMore() {
        isFresh = false;
        initData();
    }

    /**
     * Binds each record row. currentPosition is the selected row, with -1 when none is selected.
     */
    class PhoneRecordAdapter extends CommonAdapter<PhoneRecordInfo> {

        private int currentPosition = -1;

        public PhoneRecordAdapter(Context context, List<PhoneRecordInfo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        /**
         * Rebound on every convert for the row's current position. The toggle compares against the
         * controller's position; otherwise it starts the row through play().
         */
        private void setPlayBt(ImageView ivPlay, final int position) {
            ivPlay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    controller.resetSeekText();
                    if (IsFirst) {
                        IsFirst = false;
                        // Done only once: the player view is mounted and the favorite listener
                        // created. The listener acts on clickPostion, not on this position.
                        playerTag.addView(controller.getLargeViewController());
                        ivFavorate = controller.getCall_favorate_data();
                        clickPostion = position;
                        ivFavorate.setOnClickListener(new onclick(position));
                    }
                    if (controller.isPlaying() && controller.getCurrentPosition() == position) {
                        controller.pause();
                    } else if (controller.isPause() && controller.getCurrentPosition() == position) {
                        controller.play(controller.getCurrentMediaId(), currentPosition, controller.getCurrentUrl());
                    } else {
                        play(position);
                    }
                }
            });
        }

        /**
         * A tap anywhere on the row always restarts that row through play(), whatever the
         * controller's state.
         */
        private void setItemPlayBt(View view, final int position) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    controller.resetSeekText();
                    if (IsFirst) {
                        IsFirst = false;
                        playerTag.addView(controller.getLargeViewController());
                        ivFavorate = controller.getCall_favorate_data();
                        clickPostion = position;
                        ivFavorate.setOnClickListener(new onclick(position));
                    }
                    play(position);
                    // Setting the adapter again rebuilds the list, then setSelection scrolls to
                    // the tapped row.
                    mListView.setAdapter(adapter);
                    mListView.setSelection(position);
                    adapter.setCurrentPosition(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void convert(ViewHolder helper, PhoneRecordInfo item) {

            // This position also indexes audio, so audio must hold a holder for every row.
            final int position = helper.getPosition();
            LinearLayout root = (LinearLayout) helper.getView(R.id.ll_item_root);
            View divider = helper.getView(R.id.v_line);
            ImageView ivPlay = (ImageView) helper.getView(R.id.iv_play);
            TextView tvNotConnect = (TextView) helper.getView(R.id.tv_not_connect);
            TextView tvCustomerName = (TextView) helper.getView(R.id.tv_customer_name);
            TextView tvCustomerPhone = (TextView) helper.getView(R.id.tv_customer_phone);
            TextView tvBrokerName = (TextView) helper.getView(R.id.tv_broker_name);
            TextView tvCallTime = (TextView) helper.getView(R.id.tv_call_time);

            tvCustomerName.setText(item.owner_name);
            tvCustomerPhone.setText(item.owner_phone);
            tvBrokerName.setText(item.broker_name);
            tvCallTime.setText(Utils.getDateFromMiliSec2(item.call_time));

            setPlayBt(ivPlay, position);
            setItemPlayBt(root, position);

            //根据播放状态改变布局
            AudioHolder holder = audio.get(position);
            ivPlay.setEnabled(true);
            // Unanswered rows show the label and hide the play button. All others pick their icon,
            // background and enabled state from holder.state; an unknown state shows the blue icon
            // but disabled.
            if (holder.customstate == IS_NOT_CONNECT) {
                tvNotConnect.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
            } else {
                switch (holder.state) {
                    case AudioHolder.STATE_CAN_NOT_PLAY:
                        ivPlay.setImageResource(R.drawable.item_fail);
                        root.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        ivPlay.setEnabled(true);
                        break;
                    case AudioHolder.STATE_CAN_PLAY_PLAYING:
                        root.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                        divider.setBackgroundResource(android.R.color.transparent);
                        ivPlay.setImageResource(R.drawable.item_pause);
                        ivPlay.setEnabled(true);
                        break;
                    case AudioHolder.STATE_CAN_PLAY_NOT_PLAYING:
                        ivPlay.setImageResource(R.drawable.item_play_blue);
                        root.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        ivPlay.setEnabled(true);
                        break;
                    case AudioHolder.STATE_SOURCES_ERROR_SELSECT:
                        ivPlay.setImageResource(R.drawable.item_fail);
                        root.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                        divider.setBackgroundResource(android.R.color.transparent);
                        ivPlay.setEnabled(false);
                        break;
                    case AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT:
                        ivPlay.setImageResource(R.drawable.item_fail);
                        root.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        ivPlay.setEnabled(false);
                        break;
                    case AudioHolder.STATE_PAUSE:
                        root.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                        divider.setBackgroundResource(android.R.color.transparent);
                        ivPlay.setImageResource(R.drawable.item_play_yellow);
                        ivPlay.setEnabled(true);
                        break;
                    default:
                        ivPlay.setImageResource(R.drawable.item_play_blue);
                        root.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                        ivPlay.setEnabled(false);
                        break;
                }
                tvNotConnect.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            }

            //根据位置改变布局
            if (currentPosition == position) {
                root.setBackgroundResource(R.drawable.list_item_selected_bg_shape);
                tvCustomerName.setTextColor(Color.parseColor("#FA951D"));
                tvCustomerPhone.setTextColor(Color.parseColor("#FA951D"));
                tvBrokerName.setTextColor(Color.parseColor("#FA951D"));
                tvCallTime.setTextColor(Color.parseColor("#FA951D"));
            } else {
                root.setBackgroundResource(R.drawable.list_item_normal_bg_shape);
                tvCustomerName.setTextColor(Color.parseColor("#888888"));
                tvCustomerPhone.setTextColor(Color.parseColor("#B8B8B8"));
                tvBrokerName.setTextColor(Color.parseColor("#888888"));
                tvCallTime.setTextColor(Color.parseColor("#B8B8B8"));
            }
        }

        public void setCurrentPosition(int position) {
            currentPosition = position;
        }


        public int getCurrentPosition() {
            return currentPosition;
        }

    }

    /**
     * Toggles the favorite flag of the row at clickPostion on the server. Sends collect_type 0 to
     * remove when is_favorite is "1", otherwise 1 to add.
     */
    class onclick implements View.OnClickListener {
        private int position;

        public onclick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Map<String, String> params = new HashMap<String, String>();
            String favorite = phoneRecordList.get(clickPostion).is_favorite;
            if (favorite.equals("1")) {
                params.put("collect_type", "0");//收藏/取消收藏	1收藏  0取消收藏
            } else {
                params.put("collect_type", "1");
            }
            params.put("call_uuid", phoneRecordList.get(clickPostion).call_uuid);//电话录音id
            showWaitingDialog();
            Network.request(new API().getUpdateCallFavorite(), params, new Callback() {

                @Override
                public void onResponse(JSONObject json, Map<String, String> respHeaders, VolleyError error) {
                    dismissWaitingDialog();
                    // Any non-null response counts as success, with no field checked; only then do
                    // the icon, the toast and the local flag change. On failure only the dialog is
                    // dismissed.
                    if (json != null) {
                        if (favorite.equals("1")) {
                            ivFavorate.setImageResource(R.drawable.house_recording_unfollow);
                            toast_Short("取消收藏成功");
                            phoneRecordList.get(clickPostion).is_favorite = "0";
                        } else {
                            ivFavorate.setImageResource(R.drawable.house_recording_follow);
                            toast_Short("收藏成功");
                            phoneRecordList.get(clickPostion).is_favorite = "1";
                        }
                    }
                }
            });
        }
    }
}
