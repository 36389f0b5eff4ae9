/*
 * Shows a paged list of follow-up records fetched from the server for the contact id passed in the
 * intent. Each resume and each pull-to-refresh requests page 1, and load-more requests the next
 * page worked out from the current row count at 20 rows per page. Each response trims the
 * adapter's list from the requested page's first index and then appends the returned rows, so a
 * reloaded page replaces its old rows and every row after it. Pull-to-load stays enabled only
 * while full pages of 20 arrive.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerLookListActivity extends BaseActivity implements View.OnClickListener, Callback, XListView.IXListViewListener {
    private String mContactId;
    private XListView mListView;
    private Adapter mAdapter;
    private int mRequestingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent carries no contact_id this is null, and it is still sent as-is in every
        // request.
        mContactId = getIntent().getStringExtra("contact_id");
        setContentView(R.layout.activity_customer_detail_follow_list);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("带看跟进");
    }

    private void initView() {
        mListView = (XListView) findViewById(R.id.list_view);
        mListView.setAdapter(mAdapter = new Adapter());
        mListView.setXListViewListener(this);
        mListView.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_top_cancle) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume rebuilds the list whenever the screen comes back
        // to the front.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        // The next page comes from the rows already held: with 40 rows this gives 40 / 20 + 1 = 3.
        load((mAdapter.getCount() / 20) + 1);
    }

    private void load(int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>(3);
        params.put("pagesize", String.valueOf(20));
        params.put("page", String.valueOf(page));
        params.put("contact_id", mContactId);
        // onResponse uses this to decide where the returned rows belong; only the most recent
        // request's page is kept here.
        mRequestingPage = page;
        showWaitingDialog();
        Network.request(new API().getGetLookFollowList(), params, this);
    }

    @Override
    public void onResponse(JSONObject root, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        // Both loading indicators are stopped before the error check, so they also end when a
        // request fails.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        if (error != null) {
            return;
        }
        // 加载到数据，请页数据
        int count = mAdapter.getCount();
        // Worked example: page 1 gives start 0, so a refresh clears every row; page 3 with 45 rows
        // held gives start 40 and removes rows 44 down to 40.
        int start = (mRequestingPage - 1) * 20;
        ArrayList<JSONObject> list = mAdapter.getList();
        if (start > count) {
            // TODO 不应该出现这种情况
            return;
        } else if (start < count) {
            // Removing from the end keeps the lower indexes stable while the list shrinks.
            for (int index = count - 1; index >= start; index--) {
                list.remove(index);
            }
        }
        JSONArray data = root.optJSONArray("data");
        int len = 0;
        if (data != null) {
            len = data.length();
            for (int index = 0; index < len; index++) {
                JSONObject item = data.optJSONObject(index);
                list.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
        // A full page of exactly 20 means more rows may exist; a short or empty page turns off
        // pull-to-load and hides the footer.
        if (len == 20) {
            mListView.setPullLoadEnable(true);
            mListView.showFootView();
        } else {
            mListView.setPullLoadEnable(false);
            mListView.hideFootView();
        }
    }

    class Adapter extends JsonAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_customer_follow_v135, parent, false);
            }
            // Binding is delegated to CustomerFollowListActivity's static bindView, so this list
            // and that one fill the same item layout in the same way.
            CustomerFollowListActivity.bindView(mList.get(position), convertView);
            return convertView;
        }
    }
}
