/*
 * Employee filter that depends on a department. setDeptId enables the header row and resets any
 * choice, and each time the edit panel is shown the department's members are fetched again.
 * onResponse puts a fixed no-limit entry at row 0 ahead of the members, then setupChecked matches
 * the stored broker id to a row. Choosing a row stores its broker_id under KEY (null for the
 * no-limit row), hides the panel and asks the criteria to refresh. Until a department is set, the
 * header row is disabled and no request is sent.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.starmate.R;
import com.lorlania.broker.adapter.SimpleJsonAdapter;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工
 */
public class Member extends DetailItem<String> implements View.OnClickListener,
        AdapterView.OnItemClickListener, Callback {

    public static final String TITLE = "员工";
    public static final String KEY = "broker_user_id";

    private String mDeptId;
    private View mPanel;
    private ListView mListView;
    private SimpleJsonAdapter mAdapter;
    private JSONObject mAll;

    /**
     * Starts disabled because no department is known yet; setDeptId enables it.
     */
    public Member(DetailCriteria criteria, View headView) {
        super(criteria, headView);
        mView = headView;
        mParams = new HashMap<>(1);
        TextView tv = (TextView) headView.findViewById(com.norvodor.imsdk.R.id.tv_title);
        tv.setText(TITLE);
        headView.setEnabled(false);
        tv.setEnabled(false);
        tv = (TextView) mView.findViewById(R.id.tv_content);
        tv.setHint("不限");
        tv.setEnabled(false);
    }

    /**
     * The first extra argument is the broker id. The text is displayed as given, so
     * setParams(null) leaves both the stored id and the shown text empty.
     */
    @Override
    public void setParams(String text, Object... obj) {
        String key = null;
        if (obj != null && obj.length > 0) {
            key = (String) obj[0];
        }
        mParams.put(KEY, key);
        TextView tv = (TextView) mView.findViewById(R.id.tv_content);
        tv.setText(text);
    }

    @Override
    public View getEditPanel() {
        if (mPanel == null) {
            mPanel = LayoutInflater.from(mView.getContext()).
                    inflate(R.layout.panel_criteria_detail_list, null, false);
            TextView tv = (TextView) mPanel.findViewById(R.id.tv_top_title);
            tv.setText(TITLE);
            mPanel.findViewById(R.id.iv_top_cancle).setOnClickListener(this);
            mListView = (ListView) mPanel.findViewById(R.id.lv_content);
            mAdapter = new SimpleJsonAdapter(mView.getContext(), "broker_name",
                    R.layout.item_crieteria_list_checkable);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            View vs = mPanel.findViewById(R.id.iv_loading);
            vs.setAnimation(Utils.sRotationAnim);
        }
        setupView(mPanel);
        return mPanel;
    }

    /**
     * Always re-requests the member list, since the department may have changed since the panel
     * was last shown.
     */
    @Override
    public void setupView(View panelView) {
        requestData();
    }

    /**
     * With no stored id, the no-limit row 0 is checked. Otherwise the currently checked row is
     * kept if its broker_id matches, and if not, the adapter is scanned from the end for the
     * matching row. When no row matches, for example when the stored broker is not in the newly
     * loaded department, the selection falls back to row 0, the stored id is cleared and the
     * criteria are refreshed.
     */
    private void setupChecked() {
        String sel = mParams.get(KEY);
        ListView lv = mListView;
        if (sel == null) {
            lv.setItemChecked(0, true);
        } else {
            int position = lv.getCheckedItemPosition();
            if (position != ListView.INVALID_POSITION) {
                JSONObject json = (JSONObject) mListView.getItemAtPosition(position);
                String key = json.optString("broker_id");
                if (!sel.equals(key)) {
                    ListAdapter adapter = mAdapter;
                    for (int i = adapter.getCount() - 1; i >= 0; --i) {
                        json = (JSONObject) adapter.getItem(i);
                        key = json.optString("broker_id");
                        if (sel.equals(key)) {
                            lv.setItemChecked(i, true);
                            return;
                        }
                    }
                    setParams(null);
                    mListView.setItemChecked(0, true);
                    mCriteria.updateCriteria();
                }
            } else {
                ListAdapter adapter = mAdapter;
                for (int i = adapter.getCount() - 1; i >= 0; --i) {
                    JSONObject json = (JSONObject) adapter.getItem(i);
                    String key = json.optString("broker_id");
                    if (sel.equals(key)) {
                        lv.setItemChecked(i, true);
                        return;
                    }
                }
                setParams(null);
                mListView.setItemChecked(0, true);
                mCriteria.updateCriteria();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                mCriteria.hideItem(this);
                break;
        }
    }

    /**
     * Does nothing when the department is unchanged, null included. A change empties the loaded
     * list and the stored broker so a member of the old department is not kept. The header row is
     * enabled only when a department is present.
     */
    public void setDeptId(String deptId) {
        if (deptId == null) {
            if (mDeptId == null) {
                return;
            }
        } else if (deptId.equals(mDeptId)) {
            return;
        }
        mDeptId = deptId;

        ListView lv = mListView;
        if (lv != null) {
            lv.clearChoices();
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
        }
        setParams(null);
        if (deptId == null) {
            mView.setEnabled(false);
            mView.findViewById(com.norvodor.imsdk.R.id.tv_title).setEnabled(false);
            mView.findViewById(R.id.tv_content).setEnabled(false);
        } else {
            mView.setEnabled(true);
            mView.findViewById(com.norvodor.imsdk.R.id.tv_title).setEnabled(true);
            mView.findViewById(R.id.tv_content).setEnabled(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject json = (JSONObject) parent.getItemAtPosition(position);
        String brokerUserId = json.optString("broker_id");
        String text = json.optString("broker_name");
        // The no-limit row has no broker_id, so optString returns an empty string; that case
        // becomes a null id and null text, meaning no filter.
        if (brokerUserId != null && brokerUserId.length() == 0) {
            brokerUserId = null;
            text = null;
        }
        setParams(text, brokerUserId);
        mCriteria.hideItem(this);
        mCriteria.updateCriteria();
    }

    private void requestData() {
        // No request is sent without a department; the panel then keeps its current list.
        if (mDeptId == null) {
            return;
        }
        // The visible loading overlay marks a request already in flight.
        View loading = mPanel.findViewById(R.id.fl_loading);
        if (loading.getVisibility() == View.VISIBLE) {
            return;
        }
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>(1);
        params.put("department_id", mDeptId);
        // Sends the chosen department and the signed-in user's id.
        params.put("u_id", Account.getUserId());
        String url = new API().getGetDepartmentMembers();
        Network.request(url, params, this);
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        View loading = mPanel.findViewById(R.id.fl_loading);
        loading.setVisibility(View.GONE);
        if (error == null) {
            JSONArray array = response.optJSONArray("data");
            ArrayList<JSONObject> list = mAdapter.getList();
            list.clear();
            // The no-limit entry is created once and reused, so row 0 is the same object across
            // reloads.
            if (mAll == null) {
                mAll = new JSONObject();
                try {
                    mAll.put("broker_name", "不限");
                } catch (JSONException e) {
                }
            }
            list.add(mAll);
            for (int i = 0; i < array.length(); ++i) {
                list.add(array.optJSONObject(i));
            }
            // Check state is restored before notifyDataSetChanged so the redrawn rows show the
            // right check.
            setupChecked();
            mAdapter.notifyDataSetChanged();
        }
    }
}
