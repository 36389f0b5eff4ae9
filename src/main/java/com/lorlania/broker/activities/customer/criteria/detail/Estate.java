/*
 * Estate picker row that stores the chosen estate ids as one comma-joined string under estate_ids
 * and shows the chosen names as the row label. Its edit panel is built once. On the first open it
 * loads the estate list over the network, groups the list into letter sections with a side index
 * bar, and uses the list's check state as the working selection. Taps change only that check
 * state: OK writes it into the params and updates the parent criteria, while cancel and reset
 * leave the params alone. needSyncChecked marks when the check marks must be rebuilt from the
 * params on the next open.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Estate extends DetailItem<String> implements View.OnClickListener, Callback, AdapterView.OnItemClickListener {
    /**
     * Param key for the comma-joined id string; KEY_ID and KEY_NAME are the id and name fields of
     * each estate object in the list.
     */
    public static final String KEY = "estate_ids";
    public static final String KEY_ID = "f_id";
    public static final String KEY_NAME = "f_name";
    public static final String TITLE = "意向楼盘";

    private View mPanel;
    private PinnedSectionListView mListView;
    private TextView mTitleView;

    private boolean needSyncChecked; // 更新面板上的楼盘选中项

    public Estate(DetailCriteria ctrl, View panel) {
        super(ctrl, panel);
        mView = panel;
        TextView mainTitle = (TextView) panel.findViewById(com.norvodor.imsdk.R.id.tv_title);
        mainTitle.setText(TITLE);

        mParams = new HashMap<String, String>(1);
        TextView valueLabel = (TextView) mView.findViewById(R.id.tv_content);
        valueLabel.setHint("不限");
    }

    @Override
    public void setParams(String label, Object... param) {
        // Only the first value is used, as the comma-joined id string, and null or no values clear
        // the selection. setParams("A,B", "12,34") shows A,B and stores 12,34.
        String estates = param != null && param.length > 0 ? (String) param[0] : null;

        TextView valueLabel = (TextView) mView.findViewById(R.id.tv_content);
        if (estates == null) {
            valueLabel.setText(null);
        } else {
            valueLabel.setText(label);
        }

        // The key stays with a null value when cleared, so getCriteria still reports it and
        // updateCriteria does not count it.
        mParams.put(KEY, estates);
        needSyncChecked = true;
    }

    @Override
    public View getEditPanel() {
        if (mPanel == null) {
            LayoutInflater inflater = LayoutInflater.from(mView.getContext());
            View panel = inflater.inflate(R.layout.panel_criteria_detail_estate, null, false);
            mPanel = panel;

            LinearLayout ll_right = (LinearLayout) panel.findViewById(R.id.ll_top_title_bar_right);
            TextView tv_reset = (TextView) inflater.inflate(R.layout.top_title_bar_button, ll_right, false);
            tv_reset.setId(R.id.tv_reset);
            tv_reset.setText("重置");
            tv_reset.setOnClickListener(this);
            ll_right.addView(tv_reset);

            TextView tv_ok = (TextView) inflater.inflate(R.layout.top_title_bar_button, ll_right, false);
            tv_ok.setId(R.id.tv_ok);
            tv_ok.setText("确定");
            tv_ok.setOnClickListener(this);
            ll_right.addView(tv_ok);

            panel.findViewById(R.id.iv_top_cancle).setOnClickListener(this);

            mTitleView = (TextView) panel.findViewById(R.id.tv_top_title);
            mTitleView.setText("选择楼盘");
            mTitleView.setTextSize(13f);

            mListView = (PinnedSectionListView) panel.findViewById(R.id.indexed_list_view);
            mListView.setOnItemClickListener(this);

            panel.findViewById(R.id.iv_loading).setAnimation(Utils.sRotationAnim);
        }
        setupView(mPanel);

        return mPanel;
    }

    @Override
    public void setupView(View panel) {
        PinnedSectionListView lv = mListView;

        // The adapter stays null until a successful response, so each open before that calls
        // requestData, which skips the request while one is in flight.
        if (lv.getAdapter() == null) { // 首次加载
            requestData();
        } else if (needSyncChecked) {
            String estates = mParams.get(KEY); // f_id 1,2,3...

            mListView.clearChoices();

            if (estates != null) {
                HashSet<String> estateIds = toSet(estates);
                lv = mListView;
                // Letter header rows are Strings and fail the instanceof test; an estate row is
                // checked when its f_id is among the saved ids.
                for (int i = lv.getCount() - 1; i >= 0; --i) {
                    Object obj = lv.getItemAtPosition(i);
                    if (obj instanceof JSONObject && estateIds.contains(((JSONObject) obj).optString(KEY_ID))) {
                        lv.setItemChecked(i, true);
                    }
                }
            }
            mListView.requestLayout(); // 刷新

            updateCheckedCount();
            needSyncChecked = false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ok:
                LinkedHashMap<String, String> estates = getCheckedItems();
                if (estates == null || estates.size() == 0) {
                    setParams(null);
                } else {
                    // Names become the label and ids the value: rows A (id 7) then B (id 3) give
                    // label A,B and value 7,3.
                    setParams(toString(estates.values()), toString(estates.keySet()));
                }
                // Cleared after setParams because the list already shows exactly what was saved.
                needSyncChecked = false;

                mCriteria.hideItem(this);
                mCriteria.updateCriteria();
                break;

            case R.id.tv_reset:
                // Reset only clears the check marks. The params stay as they were until OK, and
                // needSyncChecked makes the next open restore them if OK is not pressed.
                PinnedSectionListView lv = (PinnedSectionListView) mPanel.findViewById(R.id.indexed_list_view);
                lv.clearChoices();
                ((EstateAdapter) lv.getAdapter()).notifyDataSetChanged();

                updateCheckedCount();
                needSyncChecked = true;
                break;

            // Closes without saving; taps made since the last sync set needSyncChecked, so the
            // next open puts back the saved selection.
            case R.id.iv_top_cancle:
                mCriteria.hideItem(this);
                break;
        }

    }

    private void requestData() {
        View loading = mPanel.findViewById(R.id.fl_loading);
        // A visible loading view means a request is in flight, so no second one is sent.
        // onResponse hides the view on success and on error alike, so a failed load is retried on
        // the next open.
        if (loading.getVisibility() == View.VISIBLE) return;

        loading.setVisibility(View.VISIBLE);

        API api = new API();
        Network.request(api.getGetEstateList(), null, this);
    }

    private LinkedHashMap<String, String> getCheckedItems() {
        PinnedSectionListView lv = mListView;
        // The array can also hold positions whose value is false, so only true entries are kept.
        SparseBooleanArray checkItems = lv.getCheckedItemPositions();
        ArrayList<Integer> checkIndicies = new ArrayList<Integer>(checkItems.size());
        for (int i = 0; i < checkItems.size(); ++i) {
            if (checkItems.valueAt(i)) {
                checkIndicies.add(checkItems.keyAt(i));
            }
        }
        if (checkIndicies.size() == 0) return null;

        Collections.sort(checkIndicies); // 顺序排列

        LinkedHashMap<String, String> checkedIds = new LinkedHashMap<String, String>(checkIndicies.size()); // 保留顺序
        for (Integer index : checkIndicies) {
            JSONObject estate = (JSONObject) lv.getItemAtPosition(index);
            checkedIds.put(estate.optString(KEY_ID), estate.optString(KEY_NAME));
        }

        return checkedIds;
    }

    /**
     * Joins the values with commas and cuts the trailing one: 3 and 7 build "3,7," and return
     * "3,7". The only caller passes a non-empty collection.
     */
    private String toString(Collection<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(id).append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    private HashSet<String> toSet(String ids) {
        String[] array = ids.split(",");
        HashSet<String> estateIds = new HashSet<String>(array.length);
        Collections.addAll(estateIds, array);
        return estateIds;
    }

    @Override
    public void onResponse(JSONObject result, Map<String, String> headers, VolleyError error) {
        mPanel.findViewById(R.id.fl_loading).setVisibility(View.GONE);
        if (error == null) {
            JSONArray datas = result.optJSONArray("data");
            HashMap<String, List<JSONObject>> map = new HashMap<String, List<JSONObject>>();
            for (int i = 0; i < datas.length(); ++i) {
                JSONObject item = datas.optJSONObject(i);
                // Groups estates by the letter Utils.getFirstPinYinLetter gives for the name's
                // first character, keeping response order inside each group; each name must be
                // non-empty for charAt(0).
                String ch = String.valueOf(Utils.getFirstPinYinLetter(item.optString(KEY_NAME).charAt(0)));
                List<JSONObject> list = map.get(ch);
                if (list == null) {
                    list = new LinkedList<JSONObject>();
                    map.put(ch, list);
                }
                list.add(item);
            }

            int count = map.size();
            ArrayList<String> keys = new ArrayList<String>(map.keySet());
            // The # group is taken out before sorting and put back at the end, so groups B, #, A
            // become A, B, #.
            boolean containsWell =  keys.contains("#");
            if (containsWell) keys.remove("#");
            Collections.sort(keys);
            if (containsWell) keys.add("#");
            int[] indicies = new int[count];

            // 字母标题数 + 楼盘总数
            int totalCount = count;
            for (String key : keys) {
                totalCount += map.get(key).size();
            }

            ArrayList<Object> list = new ArrayList<Object>(totalCount);

            for (int i = 0; i < keys.size(); ++i) {
                String letter = keys.get(i);
                // Each header's list position is saved for the index bar; in that example the list
                // is A, a1, a2, B, b1 and the positions are 0 and 3.
                indicies[i] = list.size();
                list.add(letter);
                list.addAll(map.get(letter));
            }
            EstateAdapter adapter = new EstateAdapter();
            adapter.getList().addAll(list);
            mListView.setAdapter(adapter);

            IndexNaviBar navi = (IndexNaviBar) mPanel.findViewById(R.id.index_navi_bar);
            navi.setIndices(keys.toArray(new String[count]));
            if (count == 0) {
                navi.setOnTouchListener(null);
            } else {
                navi.setOnTouchListener(new IndexNavigator(mListView, indicies));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every tap updates the title count and marks the list as differing from the saved params.
        updateCheckedCount();
        needSyncChecked = true;
    }

    /**
     * The title shows TITLE alone when nothing is checked, and TITLE(3) when three rows are
     * checked.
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
