/*
 * Shows a paged list of pushed house listings from the server, with pull-to-refresh at the header
 * and load-more at the footer. onPull builds each request from the shared mParams map (sort keys
 * from the SortAdapter, plus page and pagesize) and records mStart, the list index where the
 * requested page begins. onResponse trims the adapter's rows back to mStart and appends the page,
 * so a header pull replaces everything and a footer pull replaces from that page on. Outside
 * filter mode, a runnable redraws the countdowns of visible rows once a second while the fragment
 * is visible. refresh(), setSortAdapter and setFilterMode may be called before the view exists.
 */
package com.lorlania.starmate.push;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.view.PullLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseListFragment extends Fragment implements View.OnClickListener,
        PullLayout.OnRefreshListener, AbsListView.OnScrollListener, Callback, AdapterView.OnItemClickListener {

    private ListView mListView;
    private HouseListAdapter mAdapter;
    private PullLayout mPtr;
    private View mEmptyView;
    /**
     * Index in mAdapter.mList where the page just requested starts: 0 for a header pull, (page -
     * 1) * mPageSize for a footer pull.
     */
    private int mStart;
    /**
     * Page size read from SystemConfig at the last pull; onResponse also uses it to decide whether
     * a further page may exist.
     */
    private int mPageSize;
    /**
     * Parameters sent with every list request. Sort keys put here stay across pulls, and getParams
     * hands out this same map, so callers' additions go into the next request too.
     */
    private LinkedHashMap<String, String> mParams = new LinkedHashMap<>();
    private SortAdapter mSortAdapter;
    private Dialog mSortDialog;
    private View mTopButton;
    private RefreshListener mListener;
    /**
     * Read in onCreateView and onResponse; in filter mode rows show tags and no countdown, no
     * ticking runnable is posted, and unlock_at is left as the server sent it.
     */
    private boolean isFilterMode;
    /**
     * Set when refresh() runs before the view exists; onCreateView then starts the load and clears
     * it.
     */
    private boolean pendingRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_push_house_list, container, false);
        mListView = ((ListView) layout.findViewById(R.id.lv_list));
        mListView.setOnItemClickListener(this);

        mEmptyView = layout.findViewById(R.id.ll_empty);
        View sortView = layout.findViewById(R.id.tv_sort);
        sortView.setOnClickListener(this);
        // The sort button is decided only here, so a SortAdapter set after the view is built
        // leaves it hidden.
        if (mSortAdapter == null) {
            sortView.setVisibility(View.GONE);
        }

        mTopButton = layout.findViewById(R.id.tv_top);
        mTopButton.setOnClickListener(this);

        mAdapter = new HouseListAdapter();
        // isFilterMode is read only at view creation, so setFilterMode has to be called before the
        // fragment's view is made.
        if (isFilterMode) {
            mAdapter.showCountdown = false;
            mAdapter.showTag = true;
            ((ViewGroup.MarginLayoutParams) ((View) mTopButton.getParent()).getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.default_padding);
        }
        mListView.setAdapter(mAdapter);

        // Relies on the ListView's direct parent being the PullLayout; any other parent makes this
        // cast fail.
        mPtr = (PullLayout) mListView.getParent();
        mPtr.setOnRefreshListener(this);
        mListView.setOnScrollListener(this);
        if (pendingRefresh) {
            mPtr.startLoading(true, true);
            pendingRefresh = false;
        }
        return layout;
    }

    @Override
    public void onPull(boolean isHeader) {
        // Page size is re-read on every pull, so a changed SystemConfig value applies from the
        // next pull.
        int pageSize = mPageSize = SystemConfig.sPageSize;
        mParams.put("pagesize", String.valueOf(pageSize));
        if (mEmptyView.getVisibility() == View.VISIBLE)
            mEmptyView.setVisibility(View.GONE);

        if (isHeader) {
            mParams.put("page", "1");
            Network.request(new API().getPUSH_HOUSE_LIST(), mParams, this);
            mStart = 0;
        } else {
            // Next page comes from the loaded row count: 25 rows with page size 10 gives 25 / 10 +
            // 1 = 3 and mStart 20, so rows 20 to 24 are replaced by page 3; with exactly 20 rows
            // it is page 3 again, appended at 20.
            int page = mAdapter.getCount() / mPageSize + 1;
            mStart = (page - 1) * mPageSize;
            mParams.put("page", String.valueOf(page));
            Network.request(new API().getPUSH_HOUSE_LIST(), mParams, this);
        }
    }

    /**
     * When more than five rows down, it first jumps to row 5 so the smooth scroll only has a short
     * way to go.
     */
    private void moveToFirst() {
        if (mListView.getFirstVisiblePosition() <= 5) {
            mListView.smoothScrollToPosition(0);
        } else {
            mListView.setSelection(5);
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty view only gets this fragment as click listener after a network error, so a
            // tap here is a retry of the header load.
            case R.id.ll_empty:
                if (mPtr != null) {
                    mPtr.startLoading(true, true);
                    mEmptyView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sort:
                promptSort();
                break;
            case R.id.criteria:
                Intent intent = new Intent(getActivity(), FilterCriteriaActivity.class);
                intent.putExtra("rent", true);
                startActivity(intent);
                break;
            case R.id.tv_top:
                if (mListView.getFirstVisiblePosition() <= 5) {
                    mListView.smoothScrollToPosition(0);
                } else {
                    mListView.setSelection(5);
                    mListView.smoothScrollToPosition(0);
                }
                break;
        }
    }

    /**
     * Applies the first item's params as the default sort, so the adapter needs at least one
     * SortAdapter.Item. Clearing the cached dialog makes the next promptSort build one over the
     * new adapter.
     */
    public void setSortAdapter(SortAdapter adapter) {
        mSortAdapter = adapter;
        SortAdapter.Item item = (SortAdapter.Item) adapter.getItem(0);
        mParams.putAll(item.params);
        if (mSortDialog != null)
            mSortDialog = null;
    }

    private void promptSort() {
        if (mSortAdapter == null)
            return;

        // The dialog is built once and reused, so the checked row carries over between openings;
        // row 0 starts checked to match the default applied in setSortAdapter.
        if (mSortDialog == null) {
            mSortDialog = Utils.createSingleChoiceDialog(getActivity(), mSortAdapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ListView listView = (ListView) parent;
                    listView.setItemChecked(position, true);
                    mSortDialog.dismiss();
                    SortAdapter.Item item = (SortAdapter.Item) listView.getItemAtPosition(position);

                    // putAll merges: keys of the chosen item overwrite earlier values, while keys
                    // only the earlier item had stay in mParams.
                    mParams.putAll(item.params);
                    refresh();
                }
            });
            ListView listView = ((ListView) mSortDialog.findViewById(android.R.id.list));
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setItemChecked(0, true);
        }
        mSortDialog.show();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isDisplayed;
        isDisplayed = mTopButton.getVisibility() == View.VISIBLE;
        // The back-to-top button shows once the first row has scrolled off and hides again at the
        // top; each change asks for a new layout.
        if (firstVisibleItem > 0 && !isDisplayed) {
            mTopButton.setVisibility(View.VISIBLE);
            mTopButton.requestLayout();
        } else if (firstVisibleItem == 0 && isDisplayed) {
            mTopButton.setVisibility(View.GONE);
            mTopButton.requestLayout();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Reposts itself every second on the list's queue until removed. It casts each visible row's
     * tag to JSONObject, so the adapter must tag row views with their item.
     */
    Runnable mCountdown = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < mListView.getChildCount(); i++) {
                View view = mListView.getChildAt(i);
                JSONObject object = (JSONObject) view.getTag();
                HouseListAdapter.setupCountdown(view, object);
            }
            mListView.postDelayed(this, 1000);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is created there is no list to post to; onViewCreated covers starting
        // the tick then.
        if (mListView == null) {
            return;
        }

        if (isFilterMode) {
            // ignore
            return;
        }

        // Ticking follows visibility: posted when shown, removed when hidden, so hidden pages do
        // no countdown work.
        if (isVisibleToUser) {
            mListView.post(mCountdown);
        } else {
            mListView.removeCallbacks(mCountdown);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the fragment is already visible when its view is created, since
        // the visibility hint may have been set earlier.
        if (getUserVisibleHint() && !isFilterMode) {
            mListView.post(mCountdown);
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        // On error the empty view gets the protocol message or a generic one, becomes a retry
        // button and replaces the list; the loaded rows stay in the adapter.
        mPtr.stopLoading();
        if (error != null) {
            ImageView imageView = mEmptyView.findViewById(R.id.iv_empty);
            imageView.setImageResource(R.mipmap.no_net_work_error);
            TextView textView = mEmptyView.findViewById(R.id.tv_empty);

            if (error instanceof ProtocolError) {
                textView.setText(((ProtocolError) error).msg);
            } else {
                textView.setText("网络连接失败");
            }
            textView = mEmptyView.findViewById(R.id.tv_empty_sub);
            textView.setText("点击屏幕重试");
            mEmptyView.setOnClickListener(this);
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }

        mListView.setVisibility(View.VISIBLE);
        long time = System.currentTimeMillis();
        JSONObject inner = response.optJSONObject("data");

        JSONArray houseList = inner.optJSONArray("house_list");

        ArrayList<JSONObject> list = mAdapter.mList;
        // Fewer rows than mStart means this page does not follow on from what is loaded, so it is
        // dropped with the list unchanged.
        if (list.size() < mStart) {
            return;
        }

        // Removes from the end down to mStart: with 25 rows and mStart 20, indices 24 to 20 go,
        // leaving 20 rows for the new page.
        if (list.size() > mStart) {
            for (int i = (list.size() - 1); i >= mStart; i--) {
                list.remove(i);
            }
        }

        // The listener gets the whole data object on every successful response, before the new
        // rows are added.
        if (mListener != null) {
            mListener.onRefresh(this, inner);
        }

        // With no house_list, load-more is switched off and only the trimmed rows remain.
        if (houseList == null) {
            mPtr.setFooterPullable(false);
            mAdapter.notifyDataSetChanged();
            return;
        }

        int count = houseList.length();
        // Load-more stays on only after a full page: 10 rows with page size 10 keeps it, 7 rows
        // turns it off.
        mPtr.setFooterPullable(count >= mPageSize);
        for (int i = 0; i < count; i++) {
            JSONObject object = houseList.optJSONObject(i);
            if (!isFilterMode) {
                int unlockAt = object.optInt("unlock_at");
                // Only positive values are converted; 0 or missing stays 0. With unlock_at 90 and
                // time T, the row stores T + 90000.
                if (unlockAt > 0) {
                    // relative seconds turned into an absolute time in milliseconds
                    long unlockTime = unlockAt * 1000 + time;
                    try {
                        object.put("unlock_at", unlockTime);
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }
            // This is the same object that was updated above, so the absolute unlock time is what
            // the adapter sees.
            list.add(houseList.optJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();

        // An empty result shows a not-found message with no subtitle, and the empty view is made
        // unclickable since retrying would not help.
        if (mAdapter.getCount() == 0) {
            ImageView imageView = mEmptyView.findViewById(R.id.iv_empty);
            imageView.setImageResource(R.mipmap.no_resource_error);
            TextView textView = mEmptyView.findViewById(R.id.tv_empty);
            textView.setText("找不到符合条件的房源");
            textView = mEmptyView.findViewById(R.id.tv_empty_sub);
            textView.setText(null);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setClickable(false);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mEmptyView.setClickable(false);
        }
    }

    public void setFilterMode(boolean filterMode) {
        isFilterMode = filterMode;
    }

    /**
     * Without a PullLayout the view does not exist yet, so the load is deferred to onCreateView.
     */
    public void refresh() {
        if (mPtr == null) {
            pendingRefresh = true;
            return;
        }

        mPtr.startLoading(true, true);
        moveToFirst();
    }

    /**
     * False before the view exists as well as when no rows are loaded.
     */
    public boolean hasContent() {
        return (mAdapter != null && mAdapter.getCount() > 0);
    }

    public LinkedHashMap<String, String> getParams() {
        return mParams;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose title view is disabled do not open; others open PushDetailActivity with the
        // house_id and house_type it reads.
        View tv = view.findViewById(R.id.tv_title);
        if (!tv.isEnabled())
            return;

        JSONObject model = (JSONObject) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), PushDetailActivity.class);
        intent.putExtra("house_id", model.optString("house_id"));
        intent.putExtra("house_type", model.optInt("house_type"));
        startActivity(intent);
    }

    /**
     * Called from onResponse with the fragment and the response's data object after each
     * successful load.
     */
    interface RefreshListener {
        void onRefresh(HouseListFragment fragment, JSONObject data);
    }

    public void setRefreshListener(RefreshListener listener) {
        mListener = listener;
    }
}
