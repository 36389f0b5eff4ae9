/*
 * Shows a paged list of shared items for one person and one period, loaded from the shared-source
 * list endpoint. initView reads the person id, name and period type from the launching Intent,
 * builds the request params and the title bar, and installs the list adapter and its listeners.
 * initData then sends the first request. Every request (first load, pull-to-refresh, retry or
 * load-more) uses the same params map and ends in onResponse. There the isRefresh flag, set by the
 * caller, decides whether results replace or extend the adapter's list, and whether a failure
 * shows a full page or a toast.
 */
package com.lorlania.starmate.sharemate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.sharemate.adapter.SharedSourceAdapter;
import com.lorlania.starmate.sharemate.bean.SharedSourceItem;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonUtils;
import com.lorlania.starmate.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:  共享源 列表界面
 */

public class SharedSourceListActivity extends BaseActivity implements View.OnClickListener, Callback {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ll_title_middle)
    LinearLayout llTitleMiddle;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;

    @BindView(R.id.lv_lsit)
    XListView lvLsit;
    @BindView(R.id.ll_no_net_error_page)
    LinearLayout llNoNetErrorPage;
    @BindView(R.id.iv_error_img)
    ImageView ivErrorImg;
    @BindView(R.id.tv_error_title)
    TextView tvErrorTitle;
    @BindView(R.id.ll_empty)
    View llEmpty;
    @BindView(R.id.ll_server_error_page)
    LinearLayout llServerErrorPage;
    private Intent intent;
    /**
     * Request parameters reused by every call. After initView fills the map, only page changes, so
     * each request carries the same user, page size, person and period.
     */
    private Map<String, String> params;
    /**
     * Each caller sets this just before a request. It is true for first load, refresh and retry,
     * and false only for load-more.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_shared_source_list);

    }

    @Override
    @OnClick(R.id.ll_title_left)
    public void onClick(View view) {
        // The title-left view reaches here through the annotation. The error-page view is wired to
        // this listener in showNoNetWorkPage, so tapping it retries from page 1 as a refresh.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_no_net_error_page:
                showWaitingDialog();
                isRefresh = true;
                params.put("page", "1");
                Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, this);
                break;
        }
    }

    @Override
    protected void initData() {
        // This needs params to have been built in initView. Page is still 1 here, so the first
        // page is treated as a refresh.
        showWaitingDialog();
        isRefresh = true;
        Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        intent = getIntent();
        String empName = intent.getStringExtra("emp_name");
        String empId = intent.getStringExtra("emp_id");
        String date_type = intent.getStringExtra("date_type");
        params = new HashMap<>();
        params.put("user_id", Account.getUserId());
        // The page size 20 must match the divisor used in onLoadMore to work out the next page.
        params.put("pagesize", "20");
        params.put("page", "1");
        params.put("emp_id", empId);
        params.put("date_type", date_type);
        // Both the person id and the period are required. If either is missing, a toast is shown
        // and the screen closes without building the list.
        if (empId != null && date_type != null) {
            String title_name = "";
            // Each of "1" to "4" appends a fixed period label. Any other value leaves the label
            // empty, and setup still continues.
            switch (date_type) {
                case "1":
                    title_name += "今日";
                    break;
                case "2":
                    title_name += "昨日";
                    break;
                case "3":
                    title_name += "本周";
                    break;
                case "4":
                    title_name += "全部";
                    break;
            }
            // The title bar is built in code. A back icon fills the left slot, and tapping it
            // closes the screen through onClick. The middle slot gets a text made of the name, the
            // period label and a fixed suffix.
            llTitleBack.setBackground(getResources().getDrawable(R.color.white));
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            img.setLayoutParams(lp);
            img.setImageResource(R.drawable.back);
            llTitleLeft.addView(img);
            TextView tv = new TextView(this);
            tv.setTextSize(18);
            tv.setTextColor(getResources().getColor(R.color.btn_title_black));
            tv.setText(empName + title_name + "共享");
            llTitleMiddle.addView(tv);
            initList(date_type);
        } else {
            toast_Short("经纪人信息和时间类型不正确");
            finish();
        }
    }

    private void initList(String date_type) {
        // The adapter receives the period as an int, and an empty value falls back to 1. A null
        // never reaches here because initView checks for it.
        SharedSourceAdapter realReportAdapter = new SharedSourceAdapter(this, Integer.parseInt(TextUtils.isEmpty(date_type) ? "1" : date_type));
        lvLsit.setAdapter(realReportAdapter);
        lvLsit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id indexes the wrapped adapter. Only SharedSourceItem rows open the
                // detail screen, which gets the item's visit id and the same person id as this
                // screen.
                if (getAdapter().getItem((int) id) instanceof SharedSourceItem) {
                    SharedSourceItem item = (SharedSourceItem) getAdapter().getItem((int) id);
                    Intent intent = new Intent(SharedSourceListActivity.this, SharedDetailActivity.class);
                    intent.putExtra("id", item.getHouse_visit_id());
                    intent.putExtra("emp_id", params.get("emp_id"));
                    startActivity(intent);
                }
            }
        });
        lvLsit.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                showWaitingDialog();
                params.put("page", "1");
                Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, SharedSourceListActivity.this);
            }

            @Override
            public void onLoadMore() {
                // When the loaded count equals the server total, no request is sent: load-more
                // stops and pull-to-load is turned off.
                if (getCurrentCount() == getTotal()) {
                    lvLsit.stopLoadMore();
                    lvLsit.setPullLoadEnable(false);
                } else {
                    int currentCount = getCurrentCount();
                    showWaitingDialog();
                    // The next page comes from the loaded count and page size 20. For 40 items the
                    // remainder is 0, so page = 40 / 20 + 1 = 3. A count with a remainder uses the
                    // quotient plus 2.
                    int pageCount = 1;
                    if (getCurrentCount() % 20 > 0) {
                        pageCount = getCurrentCount() / 20 + 2;
                    } else {
                        pageCount = getCurrentCount() / 20 + 1;
                    }

                    params.put("page", String.valueOf(pageCount));
                    // Marking this as not a refresh makes onResponse append the results to the
                    // list.
                    isRefresh = false;
                    Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, SharedSourceListActivity.this);
                }
            }
        });
    }

    private int getCurrentCount() {
        return getAdapter().getSourceItemList().size();
    }

    private int getTotal() {
        return getAdapter().getTotal();
    }

    /**
     * The list view returns a HeaderViewListAdapter that wraps the adapter set in initList, so it
     * is unwrapped before the cast. Both count helpers read through this.
     */
    private SharedSourceAdapter getAdapter() {
        return (SharedSourceAdapter) ((HeaderViewListAdapter) lvLsit.getAdapter()).getWrappedAdapter();
    }

    @Override
    public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
        // These run for every response, so the dialog and the list's refresh and load-more
        // indicators end whichever action started the request.
        dismissWaitingDialog();
        lvLsit.stopLoadMore();
        lvLsit.stopRefresh();
        if (error == null) {
            JSONObject data = json.optJSONObject("data");
            // A missing data object counts as no results: an empty page on refresh, a toast on
            // load-more.
            if (data == null) {
                if (isRefresh) {
                    showEmptyPage("暂无共享房源");
                } else {
                    toast_Short("暂无更多共享房源");
                }
                return;
            }
            // The total is read from the top level of the response, not from data. It is stored on
            // the adapter before the list, so the checks below and getTotal see the new value.
            int total = json.optInt("total");
            getAdapter().setTotal(total);
            List<SharedSourceItem> list = GsonUtils.get().toArrayList(data.optString("visit_list"), SharedSourceItem.class);
            if (list != null && list.size() != 0) {
                if (isRefresh) {
                    getAdapter().setSourceItemList(list);
                } else {
                    getAdapter().addSourceItemList(list);
                }
                hideAllErrorPage();
                // If the stored total is not above the adapter's count, load-more is turned off. A
                // response without a total gives 0, which also turns it off. This overrides the
                // pull-load setting that hideAllErrorPage just made.
                if (getAdapter().getTotal() <= getAdapter().getCount()) {
                    lvLsit.setPullLoadEnable(false);
                    lvLsit.hideFootView();
                } else {
                    lvLsit.setPullLoadEnable(true);
                    lvLsit.showFootView();
                }

            } else {
                if (isRefresh) {
                    showEmptyPage("暂无共享房源");
                } else {
                    toast_Short("暂无更多共享房源");
                }
            }
        } else {
            // On refresh, a NetworkError shows the tappable no-network page and any other error
            // shows the server-error page. On load-more, both give a toast and keep the current
            // list.
            if (error instanceof NetworkError) {
                if (isRefresh) {
                    showNoNetWorkPage();
                } else toast_Short("网络连接失败");
            } else {
                if (isRefresh) {
                    showServerErrorPage();
                }
                else  toast_Short("网络连接失败");
            }
        }

    }

    /**
     * Each page helper shows one of the three overlay views and hides the other two. The empty and
     * error states also turn off both pull gestures, leaving a tap on the no-network page as the
     * retry path.
     */
    private void showEmptyPage(String desc) {
        findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_error_title);
        tvTitle.setText(desc);

        findViewById(R.id.ll_no_net_error_page).setVisibility(View.GONE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.GONE);
        lvLsit.setPullRefreshEnable(false);
        lvLsit.setPullLoadEnable(false);
    }

    private void showNoNetWorkPage() {
        findViewById(R.id.ll_empty).setVisibility(View.GONE);
        findViewById(R.id.ll_no_net_error_page).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.GONE);
        findViewById(R.id.ll_no_net_error_page).setOnClickListener(this);
        lvLsit.setPullRefreshEnable(false);
        lvLsit.setPullLoadEnable(false);
    }

    private void showServerErrorPage() {
        findViewById(R.id.ll_empty).setVisibility(View.GONE);
        findViewById(R.id.ll_no_net_error_page).setVisibility(View.GONE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.VISIBLE);
        lvLsit.setPullRefreshEnable(false);
        lvLsit.setPullLoadEnable(false);
    }

    /**
     * Called after a non-empty result to turn both pull gestures back on. onResponse then decides
     * whether load-more stays enabled.
     */
    private void hideAllErrorPage() {
        findViewById(R.id.ll_empty).setVisibility(View.GONE);
        findViewById(R.id.ll_no_net_error_page).setVisibility(View.GONE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.GONE);
        lvLsit.setPullRefreshEnable(true);
        lvLsit.setPullLoadEnable(true);
    }


}
