/*
 * Provides a keyword search screen. An empty search box shows a locally stored history list, and
 * typing sends an instant-suggestion request whose results replace that list. initView builds the
 * views and both adapters, then initData loads the saved history into the history adapter.
 * afterTextChanged swaps between the history and suggestion adapters and cancels any earlier
 * request, while onResponse fills the suggestion list or turns the empty view into a network-error
 * retry target. Submitting from the keyboard or tapping a keyword row moves that keyword to the
 * front of the history, saves the history as one comma-joined preference string, and opens
 * ListActivity with it.
 */
package com.lorlania.starmate.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.JsonRequest;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for editor actions, text changes, clicks, network replies and list
 * taps, so all of these callbacks share the fields below.
 */
@SuppressWarnings("all")
public class SearchActivity extends BaseActivity implements
        TextView.OnEditorActionListener, TextWatcher, View.OnClickListener, Callback, AdapterView.OnItemClickListener {
    /**
     * The instant-search request still in flight, or null once a reply arrives or the box is
     * emptied; it is kept so a newer keystroke can cancel it.
     */
    private JsonRequest mRequest;
    private EditText mInput;
    private View mClear;
    /**
     * Parameters reused for every instant search: user_id is put once in initData and keyword is
     * overwritten before each request, so the map holds only these two keys.
     */
    private LinkedHashMap<String, String> mParams = new LinkedHashMap<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_search);
    }

    @Override
    protected void initData() {
        // Needs initView to have run first, because the history adapter and empty view used below
        // are created there.
        mParams.put("user_id", Account.getUserId());

        //历史搜索记录
        String s = Utils.getUserSp(this).getString(SP_KEY_SEARCH_HISTORY, null);
        if (s != null && s.length() > 0) {
            // Splits on a single comma that either stands alone or ends a run of doubled commas,
            // which undoes addHistory's escaping. For example, the stored a,,,c (entries a, and c)
            // splits after the third comma into a,, and c, and the replace below turns a,, back
            // into a,.
            String[] array = s.split("(?<=(,{2,10})),(?!,)|(?<!,),(?!,)");
            for (int i = 0; i < array.length; i++) {
                array[i] = array[i].replace(",,", ",");
                mHistoryAdapter.mList.add(array[i]);
            }
        }
        // With no stored history the adapter reports zero rows, so the list shows the empty view;
        // it is given the no-history image and texts here.
        if (mHistoryAdapter.mList == null || mHistoryAdapter.mList.size() == 0) {
            ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.no_history);
            ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText("暂无搜索历史记录");
            ((TextView) mEmptyView.findViewById(R.id.tv_empty_sub)).setText("开始第一次探索吧");
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        mInput = (EditText) findViewById(R.id.et_search);
        mInput.setOnEditorActionListener(this);
        mInput.addTextChangedListener(this);
        mClear = findViewById(R.id.iv_clear);
        mClear.setOnClickListener(this);
        mClear.setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Both adapters share this one ListView, and mCurrentAdapter records which one is attached
        // so onResponse and onItemClick can tell suggestions from history.
        mListView = (ListView) findViewById(R.id.lv_list);
        mAdapter = new Adapter();
        mHistoryAdapter = new HistoryAdapter();
        mListView.setAdapter(mHistoryAdapter);
        mCurrentAdapter = mHistoryAdapter;
        mEmptyView = findViewById(R.id.ll_empty);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Runs for any editor action, not only search. Empty trimmed text returns false so the
     * keyboard keeps its default handling; otherwise the keyword is recorded and the result list
     * opened.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String s = v.getText().toString();
        s = s.trim();
        if (s.length() == 0) return false;

        addHistory(s);

        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtra("keyword", s);
        startActivity(intent);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        // Emptying the box restores the history view and its empty-state texts. It also cancels
        // the pending request so its reply cannot switch the list back, and drops any retry click
        // a network error had set.
        if (str.length() == 0) {
            mCurrentAdapter = mHistoryAdapter;
            mListView.setAdapter(mCurrentAdapter);
            ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.no_history);
            ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText("暂无搜索历史记录");
            ((TextView) mEmptyView.findViewById(R.id.tv_empty_sub)).setText("开始第一次探索吧");
            if (mRequest != null) {
                mRequest.cancel();
                mRequest = null;
            }
            mEmptyView.setOnClickListener(null);
            mClear.setVisibility(View.INVISIBLE);
            return;
        }
        // Only the latest text gets suggestions: the previous request is cancelled before a new
        // one is sent with the current keyword.
        if (mRequest != null) {
            mRequest.cancel();
        }
        mParams.put("keyword", str);
        mRequest = Network.requestSilently(new API().getVISIT_SEARCH_INSTANT(), mParams, this);
        mClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                mInput.setText(null);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // The empty view is clickable only after onResponse has reported a network failure;
            // tapping it re-sends the suggestion request for the current text.
            case R.id.ll_empty:
                String s = mInput.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    mParams.put("keyword", s);
                    mRequest = Network.requestSilently(new API().getVISIT_SEARCH_INSTANT(), mParams, this);
                }
                break;
        }
    }

    private BaseAdapter mCurrentAdapter;
    private Adapter mAdapter;
    private HistoryAdapter mHistoryAdapter;
    private ListView mListView;
    private View mEmptyView;

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(JSONObject result, Map<String, String> map, VolleyError volleyError) {
        // Every reply, success or failure, clears the old suggestions and attaches the suggestion
        // adapter, so an empty result shows the empty view.
        mRequest = null;
        ArrayList<String> list = mAdapter.mList;
        list.clear();
        if (mCurrentAdapter != mAdapter) {
            mListView.setAdapter(mAdapter);
            mCurrentAdapter = mAdapter;
        }
        // No error, or a protocol or parse error, leaves the empty view blank and not clickable.
        // Any other error shows the network-failure texts and makes the empty view a retry button.
        if (volleyError == null || volleyError instanceof ProtocolError || volleyError instanceof ParseError) {
            ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(0);
            ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(null);
            ((TextView) mEmptyView.findViewById(R.id.tv_empty_sub)).setText(null);
            mEmptyView.setOnClickListener(null);
        } else {
            ((ImageView) mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.no_net_work_error);
            ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText("网络连接失败");
            ((TextView) mEmptyView.findViewById(R.id.tv_empty_sub)).setText("点击屏幕重试");
            mEmptyView.setOnClickListener(this);
        }
        // Only a successful reply is read: each object in the data array contributes its keyword
        // string, and a missing array leaves the list empty.
        if (volleyError == null) {
            JSONArray array = result.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optJSONObject(i).optString("keyword"));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Per-user preference key that holds the whole history as the one comma-joined string written
     * by addHistory.
     */
    private static final String SP_KEY_SEARCH_HISTORY = "visit_search_history";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // History header and footer rows return null from getItem, so an empty value marks a
        // non-keyword row. Of those, only the last history row, the footer, clears the stored
        // history; the header does nothing.
        String s = (String) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(s)) {
            if (mCurrentAdapter == mHistoryAdapter && position == mHistoryAdapter.getCount() - 1) {
                //清空历史记录
                mHistoryAdapter.mList.clear();
                Utils.getUserSp(this).edit().remove(SP_KEY_SEARCH_HISTORY).commit();
                mHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            addHistory(s);

            Intent intent = new Intent(this, ListActivity.class);
            intent.putExtra("keyword", s);
            startActivity(intent);
        }
    }

    /**
     * Moves the keyword to the front, adding it if new; if it is already first, nothing changes
     * and nothing is written. Each entry has its commas doubled before the entries are joined with
     * single commas, so a,b and c are saved as a,,b,c for initData to split back.
     */
    private void addHistory(String s) {
        ArrayList<String> list = mHistoryAdapter.mList;
        if (list.contains(s)) {
            if (list.indexOf(s) == 0) return;

            list.remove(s);
            list.add(0, s);
        } else {
            list.add(0, s);
        }
        //保存搜索记录
        StringBuilder sb = new StringBuilder();
        for (String ss : list) {
            sb.append(ss.replaceAll(",", ",,"));
            sb.append(',');
        }
        if (sb.length() > 0) {
            String history = sb.substring(0, sb.length() - 1);
            Utils.getUserSp(this).edit().putString(SP_KEY_SEARCH_HISTORY, history).commit();
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Suggestion rows for the current text, filled by onResponse; each row maps directly onto
     * mList.
     */
    class Adapter extends BaseAdapter {
        ArrayList<String> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_search_visit, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv)).setText(mList.get(position));
            return convertView;
        }
    }

    /**
     * History list wrapped by a header row at position 0 and a footer row at the last position,
     * which onItemClick treats as the clear-history action.
     */
    class HistoryAdapter extends BaseAdapter {
        private ArrayList<String> mList = new ArrayList<>();
        private View mHeader;
        private View mFooter;
        private LayoutInflater mInflater = getLayoutInflater();

        @Override
        public int getCount() {
            // Header and footer exist only when there is history: three entries give five rows,
            // and none give zero, so the ListView shows its empty view.
            int size = mList.size();
            if (size == 0) return 0;
            return size + 2;
        }

        @Override
        public Object getItem(int position) {
            // Positions are shifted by one for the header. With three entries, positions 0 and 4
            // return null and positions 1 to 3 map to entries 0 to 2.
            if (position == 0 || position >= mList.size() + 1) return null;

            return mList.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Header and footer are each inflated once and the same view is returned every time.
            if (position == 0) {
                if (mHeader == null) {
                    mHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_visit_history_header, parent, false);
                }
                return mHeader;
            }
            if (position == mList.size() + 1) {
                if (mFooter == null) {
                    mFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_visit_history_footer, parent, false);
                }
                return mFooter;
            }
            position--;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_search_visit_history, null, false);
            }
            if (convertView != null) {
                ((TextView) convertView.findViewById(R.id.tv)).setText(mList.get(position));
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Header and footer are marked to be ignored by the recycler, so the cached header and
         * footer are not handed back as convertView for entry rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) return IGNORE_ITEM_VIEW_TYPE;
            if (position >= mList.size() + 1) return IGNORE_ITEM_VIEW_TYPE;
            return 0;
        }
    }
}
