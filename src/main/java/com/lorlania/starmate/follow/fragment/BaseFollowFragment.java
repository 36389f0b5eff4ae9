/*
 * Abstract paged list screen for follow-up records. Subclasses supply the type and loadData, which
 * fills datas and the parallel audio list. initView builds the media controller and an adapter
 * that shares datas, audio and the controller with this fragment, and connects pull-to-refresh and
 * load-more to the page counter. Controller callbacks update the AudioHolder at the reported
 * position and then redraw the list. The controller is released on pause, on destroy and when the
 * fragment is hidden. Item clicks copy the list into FollowManagerDetailActivity.sDatas and open
 * that activity with the type and index.
 */
package com.lorlania.starmate.follow.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlania.broker.base.AudioHolder;
import com.lorlania.broker.bean.FSMediaPlayerController;
import com.lorlania.broker.tools.FSMediaPlayerUtils;
import com.lorlania.starmate.BaseFragment;
import com.lorlania.starmate.R;
import com.lorlania.starmate.follow.FollowManagerDetailActivity;
import com.lorlania.starmate.follow.adapter.FollowManagerAdapter;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseFollowFragment extends BaseFragment implements XListView.IXListViewListener {
    protected static final String TAG = "FollowFragment";
    /**
     * A page that comes back with exactly this many rows is taken to mean more rows may follow.
     */
    protected static final int PAGE_SIZE = 20;

    /**
     * These values are passed to the adapter and to the detail activity's "type" extra.
     */
    public static final int TYPE_HOUSE = 1;
    public static final int TYPE_ZILIAO = 2;
    public static final int TYPE_CUSTOMER = 3;

    protected FollowManagerAdapter adapter;
    @BindView(R.id.lv_list)
    XListView listView;
    @BindView(R.id.ll_empty)
    View ll_empty;

    /**
     * Starts at 1. onRefresh resets it and onLoadMore increments it, both before loadData reads
     * it.
     */
    protected int page;

    protected ArrayList<JSONObject> datas;
    /**
     * Holds one holder per datas entry at the same index. Subclasses must add and clear the two
     * lists together.
     */
    protected List<AudioHolder> audio = new ArrayList<>();
    private FSMediaPlayerController controller;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_follow_manager;
    }

    @Override
    protected void initView() {

        super.initView();
        // The controller must exist before initMediaController and before the adapter is built,
        // because both use it.
        controller = new FSMediaPlayerController(getActivity(), "");
        initMediaController();
        listView.setEmptyView(ll_empty);
        // The adapter keeps this exact list, so subclasses must change it in place and never
        // reassign it.
        datas = new ArrayList<>();
        adapter = new FollowManagerAdapter(this, getType(), getActivity(), datas, controller,audio);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        TextView hintView = listView.getFootView().getHintView();
        hintView.setTextSize(12);
        hintView.setTextColor(0xff999999);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView counts header rows in its positions, so they are subtracted to get the
                // index into datas.
                int index = position - listView.getHeaderViewsCount();
                JSONObject item = datas.get(index);
                BaseFollowFragment.this.onItemClick(index, item);
            }
        });
    }

    private void initMediaController() {
        controller.setNextBeforeBtEnable(false);
        controller.setSaveCurrentProcess(true);
        controller.setStartFromRecordPoint(true);
        controller.setOnPlayStateChageListener(new FSMediaPlayerController.OnPlayStateChageListener() {
            @Override
            public void currentState(int state, int position) {
                // Codes 2001 and 2002 enable and disable the row's seek bar. Every state is then
                // passed to setItemState. The bounds check guards against positions that a refresh
                // has already cleared from audio.
                switch (state) {
                    case 2001:
                        if (audio.size() > position && position >= 0) {
                            audio.get(position).enabled = true;
                        }
                        break;
                    case 2002:
                        if (audio.size() > position && position >= 0) {
                            audio.get(position).enabled = false;
                        }
                    default:
                        break;
                }
                FSMediaPlayerUtils.setItemState(audio, position, state);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void playing(int duration, int progress, int position) {
                // Runs on each progress report and redraws the whole list, which rebinds the
                // playing row's seek bar.
                FSMediaPlayerUtils.setItemPlayingForRecodingList(audio, duration, progress, position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPrepared(int duration, int position) {
                if (audio.size() > position && position >= 0) {
                    audio.get(position).enabled = true;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int what, String msg, int position, String mediaId) {
                toastShort("OnErrorListener:: " + audio.size() + " - " + msg + what);
                if (audio.size() > position && position >= 0) {
                    audio.get(position).enabled = false;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompletion(final String mediaId, final int position) {
                if (audio.size() > position && position >= 0) {
                    audio.get(position).enabled = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Releasing here stops playback whenever the fragment leaves the resumed state.
        if (controller != null) {
            controller.release();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.release();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding pauses first, then releases.
            controller.pause();
            controller.release();
        }
    }

    protected abstract int getType();

    @Override
    protected void initData() {
        super.initData();
        // The first page loads as soon as data initialisation runs.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    protected abstract void loadData();

    protected void onItemClick(int position, JSONObject item) {
        // sDatas is a static list shared with the detail activity. It is replaced with the current
        // entries in order, so current_position indexes the same record.
        if (FollowManagerDetailActivity.sDatas == null) {
            FollowManagerDetailActivity.sDatas = new ArrayList<>();
        }
        FollowManagerDetailActivity.sDatas.clear();
        FollowManagerDetailActivity.sDatas.addAll(datas);
        Intent intent = new Intent(getActivity(), FollowManagerDetailActivity.class);
        intent.putExtra("type", getType());
        intent.putExtra("current_position", position);
        startActivity(intent);
    }
}
