/*
 * Lets the user pick one intended estate as a customer filter. The header row shows the chosen
 * name, and getEditPanel builds a panel whose pinned-section list is filled from a network estate
 * list grouped by the first pinyin letter of each name. setupView either starts the request on
 * first show or restores the checked row from mParams, and onResponse builds the sectioned list
 * and the side index bar. Selecting a row, tapping the stored row again, or reset writes the id
 * under KEY through setParams, then hides the panel and asks the owning criteria to refresh.
 * mParams holds the single selected id, or null for no limit.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.starmate.R;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.util.IndexNavigator;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 意向楼盘
 */
public class Estate_V135 extends DetailItem<String> implements
        View.OnClickListener, Callback, AdapterView.OnItemClickListener {

    public static final String TITLE = "意向楼盘";
    /**
     * Request parameter name under which the selected estate id is stored in mParams.
     */
    public static final String KEY = "estate_ids";
    /**
     * Field names read from each estate JSON object: the id is compared against the stored
     * selection, and the name is shown and sorted on.
     */
    public static final String KEY_ID = "f_id";
    public static final String KEY_NAME = "f_name";

    private View mPanel;
    private PinnedSectionListView mListView;
    private TextView mTitleView;

    /**
     * Sets up the header row only; the edit panel is built lazily in getEditPanel. The content
     * hint is shown while no estate is chosen.
     */
    public Estate_V135(DetailCriteria criteria, View headView) {
        super(criteria, headView);
        mView = headView;
        TextView tv = (TextView) headView.findViewById(com.norvodor.imsdk.R.id.tv_title);
        tv.setText(TITLE);
        mParams = new HashMap<>(1);
        tv = (TextView) mView.findViewById(R.id.tv_content);
        tv.setHint("不限");
    }

    /**
     * The first extra argument is the estate id. With no id the content text is cleared so the
     * hint shows, even if a name was passed. A null id is still stored, so mParams.get(KEY)
     * returns null for no filter.
     */
    @Override
    public void setParams(String text, Object... params) {
        String key = null;
        if (params != null && params.length > 0) {
            key = (String) params[0];
        }
        TextView tv = (TextView) mView.findViewById(R.id.tv_content);
        if (key == null) {
            tv.setText(null);
        } else {
            tv.setText(text);
        }
        mParams.put(KEY, key);
    }

    /**
     * Inflates the panel once and reuses it; every call still runs setupView so the check state
     * matches the current mParams.
     */
    @Override
    public View getEditPanel() {
        if (mPanel == null) {
            mPanel = LayoutInflater.from(mView.getContext()).
                    inflate(R.layout.panel_criteria_detail_estate, null, false);
            mPanel.findViewById(R.id.iv_top_cancle).setOnClickListener(this);
            TextView tv = (TextView) mPanel.findViewById(R.id.tv_top_title);
            tv.setText(TITLE);
            mTitleView = tv;
            tv.setTextSize(13f);
            mListView = (PinnedSectionListView) mPanel.findViewById(R.id.indexed_list_view);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mListView.setOnItemClickListener(this);
            View vs = mPanel.findViewById(R.id.iv_loading);
            vs.setAnimation(Utils.sRotationAnim);
        }
        setupView(mPanel);
        return mPanel;
    }

    @Override
    public void setupView(View panelView) {
        PinnedSectionListView lv;
        // No adapter means the list has not loaded yet. onResponse sets the adapter, so the check
        // state is not restored on this first show.
        if (mListView.getAdapter() == null) {
            requestData();
        } else {
            String id = mParams.get(KEY);
            mListView.clearChoices();
            if (id != null) {
                lv = mListView;
                // Scans from the bottom for the row whose id equals the stored one; section header
                // rows are plain Strings and are skipped by the instanceof check.
                for (int i = lv.getCount() - 1; i >= 0; --i) {
                    Object obj = lv.getItemAtPosition(i);
                    if (obj instanceof JSONObject) {
                        JSONObject json = (JSONObject) obj;
                        String sid = json.optString(KEY_ID);
                        if (id.equals(sid)) {
                            lv.setItemChecked(i, true);
                            break;
                        }
                    }
                }
            }
            mListView.requestLayout();
            updateCheckedCount();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                mCriteria.hideItem(this);
                break;
            // Reset clears the checked row, redraws, empties the stored id, and closes the panel
            // with a criteria refresh.
            case R.id.tv_reset:
                PinnedSectionListView lv = (PinnedSectionListView) mPanel.findViewById(R.id.indexed_list_view);
                lv.clearChoices();
                EstateAdapter adapter = (EstateAdapter) lv.getAdapter();
                adapter.notifyDataSetChanged();
                updateCheckedCount();
                setParams(null);
                mCriteria.hideItem(this);
                mCriteria.updateCriteria();
                break;
        }
    }

    private void requestData() {
        View loading = mPanel.findViewById(R.id.fl_loading);
        // The loading overlay doubles as an in-flight flag: while it is visible, a second request
        // is not sent.
        if (loading.getVisibility() == View.VISIBLE) {
            return;
        }
        loading.setVisibility(View.VISIBLE);
        String url = new API().getGetEstateList();
        Network.request(url, null, this);
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        View loading = mPanel.findViewById(R.id.fl_loading);
        loading.setVisibility(View.GONE);
        if (error == null) {
            JSONArray array = response.optJSONArray("data");
            Map<String, List<JSONObject>> map = new HashMap<>();
            // Buckets each estate by the first pinyin letter of its name, so names starting with
            // the same letter share one section.
            for (int i = 0; i < array.length(); ++i) {
                JSONObject json = array.optJSONObject(i);
                String name = json.optString(KEY_NAME);
                String key = String.valueOf(Utils.getFirstPinYinLetter(name.charAt(0)));
                List<JSONObject> list = map.get(key);
                if (list == null) {
                    list = new LinkedList<>();
                    map.put(key, list);
                }
                list.add(json);
            }
            int indexSize = map.size();
            ArrayList<String> keys = new ArrayList<>(map.keySet());
            boolean isSharp = keys.contains("#");
            // The "#" section is pulled out before sorting and appended afterwards, so it is
            // always the last section.
            if (isSharp) {
                keys.remove("#");
            }
            Collections.sort(keys);
            if (isSharp) {
                keys.add("#");
            }
            int[] indices = new int[indexSize];
            // count sizes the flat list: one header per section plus every estate.
            int count = indexSize;
            for (String key : keys) {
                count += map.get(key).size();
                groupSort(map.get(key));
            }
            List<Object> objs = new ArrayList<>(count);
            int i = 0;
            // Flattens to header, items, header, items, and indices records each header's position
            // for the index bar. With sections A (2 estates) and B (1), objs is [A, a1, a2, B, b1]
            // and indices is [0, 3].
            for (String key : keys) {
                indices[i++] = objs.size();
                objs.add(key);
                List<JSONObject> list = map.get(key);
                objs.addAll(list);
            }
            EstateAdapter adapter = new EstateAdapter();
            adapter.getList().addAll(objs);
            mListView.setAdapter(adapter);
            IndexNaviBar navi = (IndexNaviBar) mPanel.findViewById(R.id.index_navi_bar);
            navi.setIndices(keys.toArray(new String[indexSize]));
            // With no sections the index bar gets no touch handler.
            if (indexSize == 0) {
                navi.setOnTouchListener(null);
            } else {
                navi.setOnTouchListener(new IndexNavigator(mListView, indices));
            }
        }
    }

    /**
     * Sorts one section in place by name using Chinese collation, through a name-to-object map and
     * a sorted name array. Estates sharing a name map to one object, so each of their slots ends
     * up holding the last such estate. The same list is returned, and null or empty lists are
     * returned untouched.
     */
    private List<JSONObject> groupSort(List<JSONObject> clientList) {
        if (clientList != null && clientList.size() > 0) {
            Map<String, JSONObject> clientMap = new HashMap<String, JSONObject>();
            int count = clientList.size();
            String[] keys = new String[count];
            for (int i = 0; i < clientList.size(); i++) {
                String key = clientList.get(i).optString(KEY_NAME);
                clientMap.put(key, clientList.get(i));
                keys[i] = key;
            }
            Arrays.sort(keys, Collator.getInstance(Locale.CHINA));
            clientList.clear();
            for (int i = 0; i < count; i++) {
                clientList.add(clientMap.get(keys[i]));
            }
        }
        return clientList;
    }

    /**
     * Uses the list's checked position rather than the clicked position. Clicking the estate that
     * is already stored clears the filter, so a second tap works as a toggle off.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int sel = mListView.getCheckedItemPosition();
        if (sel == ListView.INVALID_POSITION) {
            setParams(null);
        } else {
            JSONObject json = (JSONObject) mListView.getItemAtPosition(sel);
            String fid = json.optString(KEY_ID);
            String old = mParams.get(KEY);
            String newKey = fid;
            if (fid.equals(old)) {
                newKey = null;
            }
            String text = json.optString(KEY_NAME);
            setParams(text, newKey);
        }
        mCriteria.hideItem(this);
        mCriteria.updateCriteria();
        updateCheckedCount();
    }

    /**
     * The panel title shows TITLE alone when nothing is checked, otherwise TITLE followed by the
     * count, e.g. TITLE(1) in single-choice mode.
     */
    private void updateCheckedCount() {
        int count = mListView.getCheckedItemCount();
        if (count == 0) {
            mTitleView.setText(TITLE);
        } else {
            mTitleView.setText(String.format("%s(%d)", TITLE, count));
        }
    }
}
