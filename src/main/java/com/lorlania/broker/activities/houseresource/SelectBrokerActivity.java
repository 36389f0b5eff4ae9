/*
 * Lets the user pick a broker from a paged, keyword-searchable list fetched from the server, and
 * returns the choice to the caller as an activity result. Every load goes through onRefresh or
 * onLoadMore, which set the page and call loadData. Its request callback drops replies from
 * superseded searches, records the answering page in replyPage and passes the reply to onResponse,
 * which fills the datas list that ContactAdapter renders. Tapping a row returns the broker and
 * department ids and names.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectBrokerActivity extends BaseActivity implements View.OnClickListener, Callback,
        AdapterView.OnItemClickListener, TextWatcher, XListView.IXListViewListener {
    private ContactAdapter adapter;
    private EditText et_search;
    private XListView listView;
    private TextView tv_top_title;
    /**
     * This is the same list instance the adapter displays, so changes show after
     * notifyDataSetChanged. It is emptied and refilled on page-1 replies and appended to for later
     * pages.
     */
    private List<BrokerInfo> datas = new ArrayList<BrokerInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_broker);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.ll_top_title_bar_left).setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText(getIntent().getStringExtra("title"));
        et_search.addTextChangedListener(this);
        listView = (XListView) findViewById(R.id.lv_list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        adapter = new ContactAdapter(this, datas, R.layout.select_broker_list_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions passed in count the list's header views, so they are removed first; clicks
        // outside the loaded rows are ignored.
        position = position - listView.getHeaderViewsCount();
        if (position < 0 || position >= datas.size()) {
            return;
        }
        BrokerInfo level = datas.get(position);
        Intent intent = new Intent();
        intent.putExtra("broker_id", level.broker_id);
        intent.putExtra("broker_name", level.broker_name);
        intent.putExtra("dept_id", level.dept_id);
        intent.putExtra("dept_name", level.dept_name);
        // The caller reads these four extras from the RESULT_OK intent; the back button instead
        // finishes without setting a result.
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private void initData() {
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_title_bar_left:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        // The pull indicators are stopped on any reply that reaches here, whether it succeeded or
        // failed.
        dismissWaitingDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        if (response != null) {
            // replyPage rather than page decides the clearing, because page may already have moved
            // on by the time a reply arrives.
            if (replyPage == 1) {
                datas.clear();
            }
            try {
                // A reply without a "data" array throws JSONException, which is only logged; the
                // adapter is still notified below.
                JSONArray rescourseJsonArray = response.getJSONArray("data");
                if (rescourseJsonArray != null) {
                    List<BrokerInfo> items = GsonJsonUtils.parseJson2List(rescourseJsonArray.toString(), BrokerInfo.class);
                    if (items != null) {
                        datas.addAll(items);
                    }
                    // A full page suggests more rows may exist. With PAGE_SIZE 20, a reply of 20
                    // items keeps the footer for load-more, and a reply of 7 hides it.
                    if (items != null && items.size() >= PAGE_SIZE) {
                        listView.showFootView();
                    } else {
                        listView.hideFootView();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        } else if (replyPage > 1 && page == replyPage) {
            page = replyPage - 1;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit restarts the search at page 1; replies for the older keyword are dropped by
        // the generation check in loadData.
        onRefresh();
    }

    int page;
    int PAGE_SIZE = 20;
    /**
     * This is bumped by each new search; a reply is applied only while it still matches, so
     * results for different keywords never mix.
     */
    private int searchGeneration;
    /**
     * Page number of the reply being handled, set by loadData's callback just before onResponse
     * runs.
     */
    private int replyPage;

    @Override
    public void onRefresh() {
        page = 1;
        searchGeneration++;
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("keyword", et_search.getText().toString().trim());
        map.put("page", "" + page);
        map.put("pagesize", "" + PAGE_SIZE);
        // These snapshots are taken at request time, because searchGeneration and page keep
        // changing while the request is in flight.
        final int generation = searchGeneration;
        final int requestPage = page;
        Network.request(new API().getGet_emp_info_with_dept(), map, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                if (generation != searchGeneration) {
                    return;
                }
                replyPage = requestPage;
                SelectBrokerActivity.this.onResponse(response, headers, error);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current generation so its reply is still accepted, and appends
        // because replyPage will be above 1.
        page++;
        loadData();
    }

    class BrokerInfo {
        public String broker_id;
        public String broker_name;
        public String dept_id;
        public String dept_name;
    }

    public class ContactAdapter extends CommonAdapter<BrokerInfo> {
        public ContactAdapter(Context context, List<BrokerInfo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, BrokerInfo item) {
            helper.setText(io.dcloud.base.R.id.tv_name, item.broker_name);
            helper.setText(R.id.tv_detail, item.dept_name);
        }
    }
}
