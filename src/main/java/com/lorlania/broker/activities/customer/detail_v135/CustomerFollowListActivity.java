/*
 * Shows a contact's follow records in a paged pull-to-refresh list with two tabs, written follows
 * and system follows, and plays call recordings attached to written follows. onRefresh, onLoadMore
 * and tab clicks request 20-row pages through Network. onResponse merges each page into the JSON
 * adapter's list, and that list sets the next page number for both tabs. For the written tab,
 * onResponse also rebuilds list_write as SecondHandHouseFollowModel rows plus a parallel audio
 * list of AudioHolder, and FollowListAdapter binds both by row position. FSMediaPlayerController
 * reports play state by that same position, and its listener updates the holders and redraws the
 * list; both binders share the static sCalendar and sLabelColor.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.broker.bean.SecondHandHouseFollowModel;
import com.lorlania.broker.tools.FSMediaPlayerUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 跟进列表
 */
public class CustomerFollowListActivity extends BaseActivity
        implements View.OnClickListener, Callback, XListView.IXListViewListener {
    /**
     * Shared calendar used to format every timestamp in both binders. Each use sets its time right
     * before formatting, so a value set for one field must not be read after another row or field
     * has reset it.
     */
    private static final Calendar sCalendar = Utils.sCalendar;
    private static int sLabelColor;

    private XListView mListView;
    /**
     * Holds the raw JSON rows of whichever tab was loaded last. onResponse fills it for both tabs,
     * and onLoadMore derives the next page from its count, so it drives paging even while the
     * written tab shows the other adapter.
     */
    private Adapter mAdapter;

    /**
     * Binds list_write on the written tab; its rows are indexed in step with audio.
     */
    private FollowListAdapter adapter;
    /**
     * Plays call recordings for the written tab and reports play state by row position, which the
     * listener uses as an index into audio.
     */
    private FSMediaPlayerController controller;

    static {
        // Runs once at class load and needs the application object to exist already; the color
        // tints the field labels built by parseContent(JSONArray).
        Resources resources = StarMateAppReally.getApp().getResources();
        sLabelColor = resources.getColor(R.color.label_text_color);
    }

    private String mContactId;

    private View mTab1;

    private View mTab3;

    private View mCurrentTab;

    /**
     * Written-tab models in display order; onResponse clears it on page 1 and appends to it on
     * other pages.
     */
    private List<SecondHandHouseFollowModel> list_write = new ArrayList<>();
    private int page = 1;
    private Boolean IsFresh = true;
    /**
     * Page of the most recently issued request. onResponse reads it whenever any response arrives,
     * to decide where that page's rows go.
     */
    private int mRequestingPage;
    /**
     * One AudioHolder per list_write row at the same index, rebuilt whole after each written-tab
     * response; it holds play state, progress and whether the row has a recording.
     */
    private List<AudioHolder> audio = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent with every list request and passed on to CustomerAddFollowActivity.
        mContactId = getIntent().getStringExtra("contact_id");
        setContentView(R.layout.activity_customer_detail_follow_list);

        // initTitleBar must run first, because initView selects mTab1 and its first onRefresh
        // branches on mCurrentTab.
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        LayoutInflater layoutInflater = getLayoutInflater();

        findViewById(R.id.iv_top_cancle).setOnClickListener(this);

        LinearLayout right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        // The add button is inflated into the right side of the title bar and given the iv_add id,
        // which is how onClick recognises it.
        ImageView addFollow = (ImageView) layoutInflater.inflate(R.layout.top_title_bar_image_button, right, false);
        addFollow.setImageResource(R.drawable.add_follow);
        addFollow.setId(R.id.iv_add);
        addFollow.setOnClickListener(this);
        right.addView(addFollow);

        // The title text is taken out of its RelativeLayout and the tab strip is put in its place,
        // so the tabs sit where the title was.
        View textView = findViewById(R.id.tv_top_title);
        RelativeLayout parentView = (RelativeLayout) textView.getParent();
        parentView.removeView(textView);

        View tabView = layoutInflater.inflate(R.layout.customer_detail_follow_tab, parentView, false);
        parentView.addView(tabView);

        mTab1 = tabView.findViewById(R.id.tab1);
        mTab1.setOnClickListener(this);
        mTab3 = tabView.findViewById(R.id.tab3);
        mTab3.setOnClickListener(this);
        // The written tab starts selected; onRefresh and onResponse compare mCurrentTab with mTab1
        // to pick the request and the binding.
        mCurrentTab = mTab1;
        mTab1.setSelected(true);

    }


    private void initView() {

        mListView = (XListView) findViewById(R.id.list_view);
        mAdapter = new Adapter();

        mListView.setXListViewListener(this);
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        // The controller is keyed by the house_id extra. initMediaController runs before the
        // adapter is created, so the listener is in place before any row can start playback.
        controller = new FSMediaPlayerController(this, getIntent().getStringExtra("house_id"));

        initMediaController();
        list_write = new ArrayList<>();
        adapter = new FollowListAdapter(this, list_write, R.layout.item_myhouse_follow);
        mListView.setAdapter(adapter);
        mCurrentTab = mTab1;
        mTab1.setSelected(true);

        mListView.setAdapter(adapter);
        // Loads page 1 of the written tab; onResume requests it again right after creation.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.tab1:
                // Tapping the tab already selected does nothing. Otherwise the selection moves,
                // that tab's adapter is attached and page 1 is reloaded.
                if (mCurrentTab == mTab1) {
                    return;
                }
                mTab1.setSelected(true);
                if (mCurrentTab != null) {
                    mCurrentTab.setSelected(false);
                }
                mCurrentTab = mTab1;
                mListView.setAdapter(adapter);
                onRefresh();
                break;
            case R.id.tab3:
                if (mCurrentTab == mTab3) {
                    return;
                }
                mTab3.setSelected(true);
                if (mCurrentTab != null) {
                    mCurrentTab.setSelected(false);
                }
                mCurrentTab = mTab3;
                // The system tab reuses the JSON adapter, but with the system row layout.
                mAdapter.mLayout = R.layout.item_customer_follow_for_sys_v135;
                mListView.setAdapter(mAdapter);
                onRefresh();
                break;
            case R.id.iv_add:
                // Opens the form for a new follow on this contact; when that screen closes,
                // onResume reloads the current tab.
                Intent intent = new Intent(this, CustomerAddFollowActivity.class);
                intent.putExtra("contact_id", mContactId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of the current tab each time the activity comes back to the front,
        // including the first time, after onCreate.
        onRefresh();
    }

    private void loadWrittenFollow(int page) {
        // Requests one page of 20 written follows. The page is recorded in mRequestingPage before
        // sending, and the response comes back in onResponse through the Callback interface.
        LinkedHashMap<String, String> params = new LinkedHashMap<>(3);
        params.put("pagesize", String.valueOf(20));
        params.put("page", String.valueOf(page));
        params.put("contact_id", mContactId);
        mRequestingPage = page;
        showWaitingDialog();
        Network.request(new API().getGetWrittenFollowList(), params, this);
    }

    /**
     * Same request as loadWrittenFollow, sent to the system-follow endpoint; both share
     * mRequestingPage and onResponse.
     */
    private void loadSystemFollow(int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>(3);
        params.put("pagesize", String.valueOf(20));
        params.put("page", String.valueOf(page));
        params.put("contact_id", mContactId);
        mRequestingPage = page;
        showWaitingDialog();
        Network.request(new API().getGetSystemFollowList(), params, this);
    }

    @Override
    public void onResponse(JSONObject json, Map<String, String> cookie, VolleyError error) {
        // The dialog and both list indicators are stopped before the error check, so a failed
        // request leaves the loaded rows as they were and only ends the spinners.
        dismissWaitingDialog();
        mListView.stopLoadMore();
        mListView.stopRefresh();
        if (error != null) {
            return;
        }

        final int count = mAdapter.getCount();

        // Row index where the requested page starts, at 20 rows per page: page 3 starts at 40.
        int fromIndex = (mRequestingPage - 1) * 20;

        ArrayList<JSONObject> list = mAdapter.getList();
        // A page that would leave a gap is dropped: with 20 rows loaded, a response for page 3
        // (fromIndex 40) is ignored.
        if (fromIndex > count) {
            return;
        }

        // Reloading a page replaces it. With 45 rows loaded, a page-2 response removes rows 44
        // down to 20 before appending, and a page-1 response empties the list. Removing from the
        // end keeps the indices still to visit valid.
        if (fromIndex < count) {
            for (int i = count - 1; i >= fromIndex; --i) {
                list.remove(i);
            }
        }

        int size = 0;

        // A missing data array leaves size at 0, which turns load-more off below.
        JSONArray dataArray = json.optJSONArray("data");
        if (dataArray != null) {
            size = dataArray.length();
            JSONObject item;
            for (int i = 0; i < size; ++i) {
                item = dataArray.optJSONObject(i);
                list.add(item);
            }
            mAdapter.notifyDataSetChanged();

            // The written tab also gets typed models. The JSON rows above are still kept, because
            // onLoadMore counts them.
            if (mCurrentTab == mTab1) {
                if (mRequestingPage == 1) {
                    // Only page 1 resets the models; later pages are appended after the existing
                    // ones.
                    list_write.removeAll(list_write);
                }
                size = dataArray.length();
                for (int i = 0; i < size; i++) {
                    SecondHandHouseFollowModel follow = new SecondHandHouseFollowModel();
                    follow.setAudio_id(dataArray.optJSONObject(i).optString("call_uuid"));
                    follow.setContent(dataArray.optJSONObject(i).optString("content"));
                    follow.setDepartment(dataArray.optJSONObject(i).optString("dept_name"));
                    follow.setExist_sound_file(dataArray.optJSONObject(i).optString("exist_sound_file"));
                    follow.setName(dataArray.optJSONObject(i).optString("broker_name"));
                    follow.setTime(dataArray.optJSONObject(i).optString("date_time"));
                    follow.setType(dataArray.optJSONObject(i).optString("follow_type"));
                    follow.setType_id(dataArray.optJSONObject(i).optString("follow_type"));
                    // Every model keeps the whole response. convert looks its row up again by
                    // its index within that response's "data" array.
                    follow.json = json;
                    follow.setType_id("1");
                    list_write.add(follow);
                }
                // The audio list is rebuilt for all rows, not just the new page, so its indices
                // match list_write again and the old holders' states and progress are replaced.
                // Rows whose exist_sound_file is "1" can play; the rest start as not playable.
                audio.clear();
                for (int i = 0; i < list_write.size(); i++) {
                    AudioHolder holder = new AudioHolder();
                    audio.add(holder);
                    if (!TextUtils.isEmpty(list_write.get(i).getExist_sound_file()) && list_write.get(i).getExist_sound_file().equals("1")) {
                        holder.canPlay = true;
                        holder.state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
                    } else {
                        holder.canPlay = false;
                        holder.state = AudioHolder.STATE_CAN_NOT_PLAY;
                    }
                }

                adapter.notifyDataSetChanged();

            }

        }
        // A full page of 20 turns load-more on; a short or empty page turns it off.
        if (size == 20) {
            mListView.setPullLoadEnable(true);
            mListView.showFootView();
        } else {
            mListView.setPullLoadEnable(false);
            mListView.hideFootView();
        }
    }

    @Override
    public void onRefresh() {
        // Always page 1 of the tab shown; onResponse then trims the old rows from index 0.
        if (mCurrentTab == mTab1) {
            loadWrittenFollow(1);
        } else {
            loadSystemFollow(1);
        }
    }

    @Override
    public void onLoadMore() {
        // The next page is derived from the rows held: 40 rows give page 3, and 45 rows also give
        // page 3, which onResponse then replaces from row 40 onward.
        int count = mAdapter.getCount();
        int page = (count / 20) + 1;
        if (mCurrentTab == mTab1) {
            loadWrittenFollow(page);
        } else {
            loadSystemFollow(page);
        }
    }

    /**
     * Binds raw JSON rows through the static bindView. mLayout picks the row layout and is set to
     * the system layout when the system tab is chosen.
     */
    class Adapter extends JsonAdapter {

        int mLayout = R.layout.item_customer_follow_v135;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are inflated only when there is none to reuse, so bindView must reset
                // every field it might have shown for an earlier row.
                convertView = getLayoutInflater().inflate(mLayout, parent, false);
            }
            bindView(mList.get(position), convertView);
            return convertView;
        }
    }

    /**
     * Binds a written follow in three steps: the appointment or viewing extras from its raw JSON
     * row, then the text fields from the model, then the play button and seek bar from the
     * AudioHolder at the same position.
     */
    class FollowListAdapter extends CommonAdapter<SecondHandHouseFollowModel> {
        private int contentPosition = -1;

        public FollowListAdapter(Context context, List<SecondHandHouseFollowModel> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, SecondHandHouseFollowModel item) {
            // The row position indexes both list_write and audio.
            final int position = helper.getPosition();
            if (item.json == null) {
                return;
            }
            try {
                // getJSONObject throws JSONException when the index is outside this response's
                // array. The catch then skips only the appointment and viewing extras, and the
                // rest of the row still binds.
                int indexInPage = 0;
                // Counts earlier rows that came from the same response object, which gives this
                // row's index in that response's data array. == compares references, so rows match
                // only when they came from the same onResponse call. With pages of 20, the row at
                // position 23 has three earlier page-2 rows (20, 21, 22), so its index is 3.
                for (int i = 0; i < position && i < list_write.size(); i++) {
                    if (list_write.get(i).json == item.json) {
                        indexInPage++;
                    }
                }
                JSONObject json1 = item.json.optJSONArray("data").getJSONObject(indexInPage);
                int type = json1.optInt("follow_type");
                SystemConfig.getLocalSystemConfig();
                TextView tv_extra = (TextView) helper.getView(R.id.tv_extra);
                TextView tv_extra2 = (TextView) helper.getView(R.id.tv_extra2);
                View parentExtra2 = (View) tv_extra2.getParent();

                // A recycled row may still show another row's reminder line, so it is hidden first
                // and shown again only for an appointment with a reminder.
                if (parentExtra2.getVisibility() != View.GONE) {
                    parentExtra2.setVisibility(View.GONE);
                }

                // Only appointment (1695) and viewing (1702) follows keep the first extra line.
                if (type != 1695 && type != 1702) {
                    ((View) tv_extra.getParent()).setVisibility(View.GONE);
                }
                switch (type) {
                    case 1695:  // 预约
                        /* 预约时间 */
                        ((TextView) helper.getView(R.id.tv_extra_label)).setText("预约时间:");
                        long date = json1.optLong("appointment_date");
                        if (date == 0) {
                            ((View) tv_extra.getParent()).setVisibility(View.GONE);
                        } else {
                            // appointment_date is in seconds, hence the factor of 1000.
                            sCalendar.setTimeInMillis(date * 1000);
                            tv_extra.setText(String.format("%1$tF %1$tH:%1$tM", sCalendar));
                            ((View) tv_extra.getParent()).setVisibility(View.VISIBLE);
                            /* 提前通知 */
                            int time = json1.optInt("appointment_notify");
                            if (time != 0) {
                                parentExtra2.setVisibility(View.VISIBLE);
                                // The reminder shows as a time appointment_notify seconds before
                                // the appointment: a value of 1800 gives a time 30 minutes
                                // earlier.
                                sCalendar.setTimeInMillis((date - time) * 1000);
                                tv_extra2.setText(String.format("%1$tF %1$tH:%1$tM", sCalendar));
                            }
                        }

                        break;
                    case 1702:  // 带看
                        /* 房源标题 */
                        String hsTitle = json1.optString("hs_title");
                        // Titles are comma separated. parseContent(String[]) puts each non-empty
                        // one on its own line, so "A,,B" shows as two lines.
                        String[] titles = hsTitle == null ? null : hsTitle.split(",");
                        ((TextView) helper.getView(R.id.tv_extra_label)).setText("带看房源:");
                        tv_extra.setText(parseContent(titles));
                        ((View) tv_extra.getParent()).setVisibility(View.VISIBLE);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Rows whose type id is "2" use the second content view with one trailing newline
            // removed; all other rows use the first content view. Both branches set the time,
            // follower and follow type the same way.
            if (item.getType_id().equals("2")) {
                helper.getView(R.id.tv_item_myhouse_follow_content_two).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_myhouse_follow_content).setVisibility(View.GONE);
                // date_time is a string of seconds, and an empty one counts as 0. Multiplying by
                // 1000L keeps the millisecond value in long range.
                sCalendar.setTimeInMillis((Integer.parseInt(TextUtils.isEmpty(item.getTime()) ? "0" : item.getTime())) * 1000L);
                helper.setText(R.id.tv_item_myhouse_follow_time, String.format("%1$tF %1$tT", sCalendar));
                helper.setText(R.id.tv_item_myhouse_follow_name, "跟进人员: " + item.getName() + "   " + item.getDepartment());
                String content = item.getContent();
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }
                helper.setText(R.id.tv_item_myhouse_follow_content_two, content);
                helper.setText(R.id.tv_item_myhouse_follow_type, "跟进类型: " + getFollowTypeStr(item.getType()));
            } else {
                helper.getView(R.id.tv_item_myhouse_follow_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_myhouse_follow_content_two).setVisibility(View.GONE);
                sCalendar.setTimeInMillis((Integer.parseInt(TextUtils.isEmpty(item.getTime()) ? "0" : item.getTime())) * 1000L);
                helper.setText(R.id.tv_item_myhouse_follow_time, String.format("%1$tF %1$tT", sCalendar));
                helper.setText(R.id.tv_item_myhouse_follow_content, item.getContent());
                helper.setText(R.id.tv_item_myhouse_follow_name, "跟进人员: " + item.getName() + "   " + item.getDepartment());
                helper.setText(R.id.tv_item_myhouse_follow_type, "跟进类型: " + getFollowTypeStr(item.getType()));
            }

            ImageView iv_play = (ImageView) helper.getView(R.id.iv_play);
            LinearLayout ll_seekbar = (LinearLayout) helper.getView(R.id.ll_seekbar);
            RelativeLayout rl_time = (RelativeLayout) helper.getView(R.id.rl_time);
            BubbleSeekBar seekBar = (BubbleSeekBar) helper.getView(R.id.item_seekbar);
            TextView tv_time = (TextView) helper.getView(R.id.tv_time_right);

            // A new click listener is set on every bind, capturing this row's position and model.
            setPlayBt(iv_play, position, item);
            // audio must have an entry for every list_write row; onResponse keeps the two lists
            // the same length.
            AudioHolder holder = audio.get(position);
            // While the user drags this row's seek bar, the bar, its listener and the time label
            // are left alone, so progress updates from playback do not move the thumb.
            if (!holder.onSeek) {
                seekBar.setEnabled(holder.enabled);
                if (holder.enabled) {
                    seekBar.correctOffsetWhenContainerOnScrolling(false);
                    BubbleSeekBar.OnProgressChangedListener listener = seekBar.getOnProgressChangedListener();
                    // The listener is replaced only when the recycled bar is bound to a different
                    // holder, so drag events always update the holder of the row shown.
                    if (listener instanceof SeekBarChangeEvent) {
                        if (((SeekBarChangeEvent) listener).mHolder != holder) {
                            seekBar.setOnProgressChangedListener(new SeekBarChangeEvent(holder));
                        }
                    } else {
                        seekBar.setOnProgressChangedListener(new SeekBarChangeEvent(holder));
                    }
                }
                // totalProgress is in milliseconds and formatElapsedTime takes seconds, so 95000
                // shows as 01:35.
                tv_time.setText(DateUtils.formatElapsedTime((holder.totalProgress / 1000)));
                // The bar is rebuilt only when its maximum changes, since build reapplies the
                // whole configuration.
                if (seekBar.getConfigBuilder().getMax() != holder.totalProgress) {
                    seekBar.getConfigBuilder().max(holder.totalProgress).build();
                }
                seekBar.setProgress(holder.currentProgress);
            }
            // The icon follows the holder's state: pause while playing, the failure icon for
            // either source-error state, and the play icon otherwise.
            switch (holder.state) {
                case AudioHolder.STATE_CAN_NOT_PLAY:
                    iv_play.setImageResource(R.drawable.item_play_blue);
                    break;
                case AudioHolder.STATE_CAN_PLAY_PLAYING:
                    iv_play.setImageResource(R.drawable.item_pause);
                    break;
                case AudioHolder.STATE_CAN_PLAY_NOT_PLAYING:
                    iv_play.setImageResource(R.drawable.item_play_blue);
                    break;
                case AudioHolder.STATE_SOURCES_ERROR_SELSECT:
                    iv_play.setImageResource(R.drawable.item_fail);
                    break;
                case AudioHolder.STATE_SOURCES_ERROR_NOT_SELSECT:
                    iv_play.setImageResource(R.drawable.item_fail);
                    break;
                default:
                    iv_play.setImageResource(R.drawable.item_play_blue);
                    break;
            }
            if (!holder.onSeek) {
                // The seek bar and time are shown only for rows with a recording, and are not
                // touched during a drag.
                FSMediaPlayerUtils.setViewVisible(holder.canPlay, ll_seekbar, rl_time);

            }
        }

        private String getFollowTypeStr(String readFollowType) {
            // Turns a follow type id into its display text, using the locally stored system
            // configuration.
            return SystemConfig.getValue(SystemConfig.getLocalSystemConfig(), SystemConfig.CUSTOMER_FOLLOW_TYPE, readFollowType);
        }

        private void setPlayBt(ImageView ivPlay, final int position, final SecondHandHouseFollowModel item) {
            ivPlay.setOnClickListener(new View.OnClickListener() {
                private boolean isloading;

                @Override
                public void onClick(View v) {
                    setContentPosition(position);
                    // Three cases. If this row is playing, it pauses. If this row is paused, it
                    // resumes with the controller's current media and URL. Otherwise a playable
                    // URL is fetched for the row's call id and then played.
                    if (controller.isPlaying() && controller.getCurrentPosition() == position) {
                        audio.get(position).state = AudioHolder.STATE_CAN_PLAY_NOT_PLAYING;
                        controller.pause();
                    } else if (controller.isPause() && controller.getCurrentPosition() == position) {
                        audio.get(position).state = AudioHolder.STATE_CAN_PLAY_PLAYING;
                        controller.play(controller.getCurrentMediaId(), position,
                                controller.getCurrentUrl());
                    } else {
                        // isloading blocks repeated taps while the URL request is pending. It
                        // belongs to this listener object, and convert installs a new listener on
                        // each bind.
                        if (isloading) {
                            return;
                        }
                        isloading = true;
                        // The row shows the pause icon at once, before the URL arrives.
                        audio.get(position).state = AudioHolder.STATE_CAN_PLAY_PLAYING;
                        notifyDataSetChanged();
                        FSMediaPlayerUtils.requestRealAudioUrl(item.getAudio_id(), "2", "5",
                                new FSMediaPlayerUtils.CallBack() {
                                    @Override
                                    public void done(String url) {
                                        isloading = false;
                                        // position is passed as the media index, so the
                                        // controller's callbacks address audio by this row's
                                        // index.
                                        controller.play(item.getAudio_id(), position, url);
                                    }

                                    @Override
                                    public void error() {
                                        // On failure, playback is stopped and taps are accepted
                                        // again.
                                        controller.stop();
                                        isloading = false;
                                    }
                                });
                    }
                }
            });
        }

        public void setContentPosition(int position) {
            this.contentPosition = position;
        }

        /**
         * Links one seek bar to one AudioHolder, so a drag on a recycled bar updates the right
         * row.
         */
        private class SeekBarChangeEvent implements BubbleSeekBar.OnProgressChangedListener {
            private AudioHolder mHolder;

            public SeekBarChangeEvent(AudioHolder holder) {
                this.mHolder = holder;
            }

            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // On release the controller seeks to the chosen progress, on the millisecond scale
                // set by max, and only then are the seeking flags cleared.
                controller.seekTo(progress);
                controller.setOnSeek(false);
                this.mHolder.onSeek = false;
            }

            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            public void onStartTrackingTouch() {
                // Marks both this row and the controller as seeking, which stops convert from
                // redrawing the bar mid-drag.
                this.mHolder.onSeek = true;
                controller.setOnSeek(true);
            }
        }
    }

    /**
     * Static binder for raw JSON rows. Because views are reused, it resets the reminder and extra
     * lines on each call. Type 1703 shows field changes built from content_arr instead of plain
     * content.
     */
    public static void bindView(JSONObject obj, View convertView) {
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        // optInt gives 0 when date_time is missing or not numeric, so such rows show the epoch.
        sCalendar.setTimeInMillis(obj.optInt("date_time") * 1000L);
        tv_time.setText(String.format("%1$tF %1$tT", sCalendar));

        TextView tv_follower = (TextView) convertView.findViewById(R.id.tv_follower);
        String brokerName = obj.optString("broker_name");
        String deptName = obj.optString("dept_name");
        if (brokerName == null) {
            tv_follower.setText(null);
        } else {
            tv_follower.setText(brokerName + " " + deptName);
        }

        TextView tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
        int type = obj.optInt("follow_type");
        tv_follow.setText(SystemConfig.getValue(SystemConfig.getLocalSystemConfig(), SystemConfig.CUSTOMER_FOLLOW_TYPE, String.valueOf(type)));

        TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tv_extra = (TextView) convertView.findViewById(R.id.tv_extra);
        TextView tv_extra2 = (TextView) convertView.findViewById(R.id.tv_extra2);
        View parentExtra2 = (View) tv_extra2.getParent();
        if (parentExtra2.getVisibility() != View.GONE) {
            parentExtra2.setVisibility(View.GONE);
        }
        // Only types 1695 and 1702 keep the first extra line; it is hidden for all others because
        // the view may be reused.
        if (type != 1695 && type != 1702) {
            ((View) tv_extra.getParent()).setVisibility(View.GONE);
        }
        switch (type) {
            case 1695:  // 预约
                /* 预约时间 */
                ((TextView) convertView.findViewById(R.id.tv_extra_label)).setText("预约时间:");
                long date = obj.optLong("appointment_date");
                tv_content.setText(obj.optString("content"));
                if (date == 0) {
                    ((View) tv_extra.getParent()).setVisibility(View.GONE);
                } else {
                    sCalendar.setTimeInMillis(date * 1000);
                    tv_extra.setText(String.format("%1$tF %1$tH:%1$tM", sCalendar));
                    ((View) tv_extra.getParent()).setVisibility(View.VISIBLE);
                    /* 提前通知 */
                    int time = obj.optInt("appointment_notify");
                    if (time != 0) {
                        parentExtra2.setVisibility(View.VISIBLE);
                        sCalendar.setTimeInMillis((date - time) * 1000);
                        tv_extra2.setText(String.format("%1$tF %1$tH:%1$tM", sCalendar));
                    }
                }

                break;
            case 1702:  // 带看
                /* 房源标题 */
                String hsTitle = obj.optString("hs_title");
                String[] titles = hsTitle == null ? null : hsTitle.split(",");
                ((TextView) convertView.findViewById(R.id.tv_extra_label)).setText("带看房源:");
                tv_extra.setText(parseContent(titles));
                ((View) tv_extra.getParent()).setVisibility(View.VISIBLE);
                tv_content.setText(obj.optString("content"));
                break;
            case 1703:
                // Field-change follows list each changed field; an empty or missing content_arr
                // leaves the content blank.
                tv_content.setText(parseContent(obj.optJSONArray("content_arr")));
                break;
            default:
                tv_content.setText(obj.optString("content"));
                break;
        }
    }

    /**
     * Builds one line per change as "show_name: old>>new", with the label and colon tinted
     * sLabelColor. For [{show_name: Price, old_val: 100, new_val: 120}] the text is "Price:
     * 100>>120".
     */
    private static CharSequence parseContent(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            String showName = obj.optString("show_name");
            String oldVal = obj.optString("old_val");
            String newVal = obj.optString("new_val");

            int start = ssb.length();
            ssb.append(showName).append(": ");
            int end = ssb.length();
            // INCLUSIVE_EXCLUSIVE spans grow with text inserted at their start but not at their
            // end, so the values appended next stay untinted.
            ssb.setSpan(new ForegroundColorSpan(sLabelColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(oldVal).append(">>").append(newVal);
            ssb.append("\n");
        }
        // The last newline is dropped; an empty array gives null rather than empty text.
        int length = ssb.length();
        if (length > 0) {
            ssb.delete(length - 1, length);
        } else {
            return null;
        }
        return ssb;
    }

    /**
     * Joins non-empty titles with newlines and drops the final one; null input gives empty text,
     * not null.
     */
    private static CharSequence parseContent(String[] titles) {
        StringBuilder builder = new StringBuilder();
        if (titles != null) {
            for (String title : titles) {
                if (title != null && title.length() > 0) {
                    builder.append(title)
                            .append('\n');
                }
            }
            int length = builder.length();
            if (length > 0) {
                builder.delete(length - 1, length);
            }
        }
        return builder;
    }

    /**
     * Sets playback options, then maps the controller's callbacks onto audio by media index, which
     * is the row position passed to play. Each index is checked against audio's size before use,
     * because a refresh can rebuild the list with fewer rows while playback continues.
     */
    private void initMediaController() {

        controller.setNextBeforeBtEnable(false);
        controller.setSaveCurrentProcess(true);
        controller.setStartFromRecordPoint(true);
        controller.setOnPlayStateChageListener(new FSMediaPlayerController.OnPlayStateChageListener() {
            @Override
            public void currentState(int state, int currentMediaIndex) {
                switch (state) {
                    // Starting or preparing enables the row's seek bar; a pause, an error or
                    // completion disables it.
                    case FSMediaPlayerController.PlayState.STATE_PLAY_START:
                        if (audio.size() > currentMediaIndex && currentMediaIndex >= 0) {
                            audio.get(currentMediaIndex).enabled = true;
                        }
                        break;
                    case FSMediaPlayerController.PlayState.STATE_PLAY_PAUSE:
                        if (audio.size() > currentMediaIndex && currentMediaIndex >= 0) {
                            audio.get(currentMediaIndex).enabled = false;
                        }
                        break;
                }
                // Every state change is recorded on the holders and the list is redrawn, so the
                // icons follow the player.
                FSMediaPlayerUtils.setItemState(audio, currentMediaIndex, state);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void playing(int duration, int progress, int currentMediaIndex) {
                // Progress ticks update the holder and redraw the list; a row being dragged
                // ignores them in convert.
                FSMediaPlayerUtils.setItemPlaying(audio, duration, progress, currentMediaIndex);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPrepared(int duration, int currentMediaIndex) {
                if (audio.size() > currentMediaIndex && currentMediaIndex >= 0) {
                    audio.get(currentMediaIndex).enabled = true;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int what, String msg, int currentMediaIndex, String audioid) {
                if (audio.size() > currentMediaIndex && currentMediaIndex >= 0) {
                    audio.get(currentMediaIndex).enabled = false;
                    toast_Short("OnErrorListener:: " + msg + what);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompletion(final String mediaId, int currentMediaIndex) {
                if (audio.size() > currentMediaIndex && currentMediaIndex >= 0) {
                    audio.get(currentMediaIndex).enabled = false;
                    // A finished recording marks the row as listened and reports it; the report
                    // callback does nothing.
                    audio.get(currentMediaIndex).isListened = true;
                    FSMediaPlayerUtils.reportAudioListened(new FSMediaPlayerUtils.ReportCallBack() {
                        @Override
                        public void done() {
                        }
                    });
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down.
        controller.release();
        super.onDestroy();
    }
}
