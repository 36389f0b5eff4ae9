/*
 * Shows the saved search history for one house list type and reports taps and clears to listeners.
 * setHouseType must be called first, because it builds history_save_key, which refreshData,
 * hasHistory, addHistory and the clear button all pass to HouseSearchHistoryCache. refreshData
 * copies the stored entries into mCache, the same list the adapter draws, and notifies the
 * adapter. addHistory only writes to the cache, so the list on screen changes at the next
 * refreshData.
 */
package com.lorlania.broker.activities.houseresource.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorlania.broker.bean.SeachPreInfo;
import com.lorlania.broker.cache.HouseSearchHistoryCache;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */

public class HouseSearchHistoryView extends LinearLayout implements View.OnClickListener {
    private LinearLayout ll_clear;
    private ListView listView;
    private HistoryAdapter historyAdapter;
    /**
     * Shared with HistoryAdapter by reference. refreshData clears and refills it in place, so the
     * adapter keeps seeing the same list.
     */
    private List<SeachPreInfo> mCache = new ArrayList<>();
    private String history_save_key;
    private int house_list_type;

    private final Context mContext;

    /**
     * 搜索历史监听器
     */
    public interface OnCacheItemClickListener {
        void onCacheItemClick(SeachPreInfo info);
    }

    public interface OnClearHistoryCacheListener {
        void onClearHistoryCache();
    }

    private OnCacheItemClickListener onCacheItemClickListener;

    private OnClearHistoryCacheListener onClearHistoryCacheListener;


    public HouseSearchHistoryView(Context context) {
        this(context, null);
    }

    public HouseSearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseSearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        // Inflates with this view as parent, so initView can find the children directly.
        View.inflate(context, R.layout.house_search_history, this);
        initView();
    }

    private void initView() {
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView_history);
        historyAdapter = new HistoryAdapter(mContext, mCache, R.layout.pre_search_history_item);
        listView.setFocusable(false);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count list header rows, and subtracting them maps back into mCache;
                // with no headers the index equals position.
                int index = position - listView.getHeaderViewsCount();
                if (onCacheItemClickListener != null) {
                    SeachPreInfo info = mCache.get(index);
                    onCacheItemClickListener.onCacheItemClick(info);
                }
            }
        });
    }

    public void refreshData() {
        mCache.clear();
        List<SeachPreInfo> cache = HouseSearchHistoryCache.getCache(history_save_key);
        if (cache != null && cache.size() > 0) {
            mCache.addAll(cache);
        }
        historyAdapter.notifyDataSetChanged();
    }

    public boolean hasHistory() {
        // Reads the cache directly, so the answer holds even before refreshData has filled mCache.
        List<SeachPreInfo> cache = HouseSearchHistoryCache.getCache(history_save_key);
        return !(cache == null || cache.size() == 0);
    }

    public void setHouseType(int type) {
        house_list_type = type;
        // Example: type 2 gives "history_save_key_house_list_type_2", so each list type keeps its
        // own history.
        history_save_key = "history_save_key_house_list_type_" + house_list_type;
    }

    public void addHistory(String retrieval_name, String dic_id, String build_id, String unit_id, String hs_id, String room_num) {
        SeachPreInfo info = new SeachPreInfo();
        // The id is the non-empty ids joined without separators, e.g. dic_id "12", build_id "",
        // unit_id "3" and hs_id null give "123".
        String code = "";
        if (!TextUtils.isEmpty(dic_id)) {
            code += dic_id;
        }
        if (!TextUtils.isEmpty(build_id)) {
            code += build_id;
        }
        if (!TextUtils.isEmpty(unit_id)) {
            code += unit_id;
        }
        if (!TextUtils.isEmpty(hs_id)) {
            code += hs_id;
        }
        // With all four ids empty nothing is stored; room_num and the name alone do not make an
        // entry.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        info.id = code;
        info.f_name = retrieval_name;
        info.f_id = dic_id;
        info.build_id = build_id;
        info.unit_id = unit_id;
        info.hs_id = hs_id;
        info.room_num = room_num;
        HouseSearchHistoryCache.add(history_save_key, info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear:
                // Storage is cleared and the list refreshed before the listener is told, so the
                // listener already sees an empty list.
                HouseSearchHistoryCache.clear(history_save_key);
                refreshData();
                if (onClearHistoryCacheListener != null) {
                    onClearHistoryCacheListener.onClearHistoryCache();
                }
                break;
        }
    }

    class HistoryAdapter extends CommonAdapter<SeachPreInfo> {
        public HistoryAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, SeachPreInfo item) {
            // f_name may hold parts joined by "-split_char-". When split gives exactly five parts,
            // the shown text is the first four with no separator, e.g.
            // "A-split_char-B-split_char-C-split_char-D-split_char-E" shows "ABCD". Any other
            // count shows f_name unchanged, separators included. String.split drops trailing empty
            // parts, so an empty last part yields fewer than five.
            StringBuilder builder = new StringBuilder(item.f_name);
            if (builder.toString().contains("-split_char-")) {
                String[] arr = builder.toString().split("-split_char-");
                //共五段时只显示前四段
                if (arr.length == 5) {
                    builder.delete(0, builder.length());
                    for (int i = 0; i < arr.length - 1; i++) {
                        builder.append(arr[i]);
                    }
                }
            }
            helper.setText(R.id.tv_view, builder.toString());

            View v_line = helper.getView(R.id.v_line);
            // The divider is hidden only on the row at the last index of mCache.
            if (helper.getPosition() == mCache.size() - 1) {
                v_line.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnCacheItemClickListener(OnCacheItemClickListener listener) {
        this.onCacheItemClickListener = listener;
    }

    public void setOnClearHistoryCacheListener(OnClearHistoryCacheListener onClearHistoryCacheListener) {
        this.onClearHistoryCacheListener = onClearHistoryCacheListener;
    }
}
