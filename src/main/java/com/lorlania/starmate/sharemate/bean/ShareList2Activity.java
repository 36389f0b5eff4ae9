/*
 * Shows one broker's shared property listings for a date range, pages them from the shared-source
 * endpoint and opens a detail screen on tap. initView reads emp_name, emp_id and date_type from
 * the intent, builds the request params and installs a SharedSourceAdapter whose type is the
 * parsed date_type. initData, pull-to-refresh, load-more and the retry page all send the same
 * params map with a different page value. Every request answers through onResponse, where
 * isRefresh decides whether results replace or extend the adapter data, and whether a failure
 * shows a full page or a toast.
 */
package com.lorlania.starmate.sharemate.bean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.lorlania.starmate.sharemate.SharedDetailActivity;
import com.lorlania.starmate.sharemate.adapter.SharedSourceAdapter;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonUtils;
import com.lorlania.starmate.view.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc: 查看共享的房源 列表
 */
public class ShareList2Activity extends BaseActivity implements View.OnClickListener, Callback {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.ll_title_middle)
    LinearLayout llTitleMiddle;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;  //刷新空间
    @BindView(R.id.lvlist)
    PinnedSectionListView lvlist;   //按时间显示list

    @BindView(R.id.ll_empty)
    View llEmpty;   //无数据
    @BindView(R.id.tv_error_title)
    TextView tvErrorTitle;  //出错title
    @BindView(R.id.iv_error_img)
    ImageView ivErrorImg;   //出错image
    @BindView(R.id.ll_no_net_error_page)
    LinearLayout llNoNetErrorPage; //无网络链接出错页面
    @BindView(R.id.ll_server_error_page)
    LinearLayout llServerErrorPage; //服务器出错页面

    /**
     * Shared by every request; only page changes between calls, starting at 1 with a page size of
     * 20.
     */
    private Map<String, String> params; //请求网络需要的参数
    /**
     * Set just before each request and read in onResponse, which has no other way to tell a
     * refresh from a load-more.
     */
    private boolean isRefresh = true;   //判断是下拉刷新还是上拉加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_list2_sharemate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        showWaitingDialog();
        isRefresh = true;
        // Sends the params map built in initView; its page-1 result replaces any adapter data.
        Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, this);
    }

    @Override
    @OnClick(R.id.ll_title_left)
    public void onClick(View v) {
        // Only the back area is bound through the annotation. The no-network page gets this
        // listener in showNoNetWorkPage, and tapping it retries from page 1.
        switch (v.getId()) {
            case R.id.ll_no_net_error_page: //点击加载页面
                showWaitingDialog();
                isRefresh = true;
                params.put("page", "1");
                Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, this);
                break;
            case R.id.ll_title_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //intent 数据
        Intent intent = getIntent();
        String empName = intent.getStringExtra("emp_name");
        String empId = intent.getStringExtra("emp_id");
        String dateType = intent.getStringExtra("date_type");

        params = new HashMap<String, String>();
        params.put("user_id", Account.getUserId());
        params.put("pagesize", "20");
        params.put("page", "1");
        params.put("emp_id", empId);
        params.put("date_type", dateType);

        // Both extras are required; without them a toast is shown and the screen closes.
        if (empId != null && dateType != null) {
            String date = "";
            // date_type picks the title word; a value outside 1 to 4 leaves it empty.
            switch (dateType) {
                case "1":
                    date = "今日";
                    break;
                case "2":
                    date = "昨日";
                    break;
                case "3":
                    date = "本周";
                    break;
                case "4":
                    date = "全部";
                    break;
            }

            //创建头部标题
            llTitleBack.setBackground(getResources().getDrawable(R.color.white));

            ImageView ivBack = new ImageView(this);
            ivBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ivBack.setLayoutParams(params);
            ivBack.setImageResource(R.drawable.back);
            llTitleLeft.addView(ivBack);

            TextView tvTitle = new TextView(this);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setMaxLines(1);
            tvTitle.setTextSize(18.0f);
            tvTitle.setTextColor(getResources().getColor(R.color.btn_title_black));
            tvTitle.setText(empName + date + "共享");
            llTitleMiddle.addView(tvTitle);

            //刷新空间设置
            ptr.setMode(PtrFrameLayout.Mode.BOTH);
            // The parsed date_type doubles as the adapter type, so 3 and 4 give date-grouped rows
            // with pinned titles.
            lvlist.setAdapter(new SharedSourceAdapter(this, Integer.parseInt(dateType)));
            initList(Integer.parseInt(dateType));
        } else {
            toast_Short("经纪人信息和时间类型不正确");
            finish();
        }
    }

    /**
     * 初始化lv和加载更多
     *
     * @param dataType
     */
    private void initList(int dataType) {
        lvlist.setAdapter(new SharedSourceAdapter(this, dataType));
        //进入详细页面
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Date title rows are plain strings and are ignored. The id equals the position
                // because the adapter returns the position as its id.
                if (getAdapter().getItem((int) id) instanceof SharedSourceItem) {
                    SharedSourceItem item = (SharedSourceItem) getAdapter().getItem((int) id);
                    Intent intent = new Intent(ShareList2Activity.this, SharedDetailActivity.class);
                    intent.putExtra("id", item.getHouse_visit_id());
                    intent.putExtra("emp_id", params.get("emp_id"));
                    startActivity(intent);
                }
            }
        });
        //加载更多
        ptr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When every listing is loaded, load-more is switched off and no request is sent.
                if (getCurrentCount() == getTotal()) {
                    ptr.setMode(PtrFrameLayout.Mode.REFRESH);
                    return;
                }

                showWaitingDialog();

                int page;
                // Requests the page after the loaded count, rounded up: 20 loaded gives 20/20+1 =
                // 2, 25 loaded gives 25/20+2 = 3, and 40 gives 3.
                if (getCurrentCount() % 20 > 0) {
                    page = getCurrentCount() / 20 + 2;
                } else {
                    page = getCurrentCount() / 20 + 1;
                }
                params.put("page", String.valueOf(page));
                isRefresh = false;
                Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, ShareList2Activity.this);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                showWaitingDialog();
                params.put("page", "1");
                Network.requestSilently(new API().getSHARED_SOURCE_LIST(), params, ShareList2Activity.this);
            }
        });

        ptr.setEnabledNextPtrAtOnce(true);
    }

    private int getCurrentCount() {
        // Counts loaded listings only, not title rows, so paging lines up with the 20-per-page
        // requests.
        return getAdapter().getSourceItemList().size();
    }

    private int getTotal() {
        return getAdapter().getTotal();
    }

    private SharedSourceAdapter getAdapter() {
        return (SharedSourceAdapter) lvlist.getAdapter();
    }

    @Override
    public void onResponse(JSONObject object, Map<String, String> cookies, VolleyError error) {
        dismissWaitingDialog();
        // The waiting dialog and the pull indicator are ended first, on success and failure alike.
        ptr.refreshComplete();

        if (error == null) {
            JSONObject obj = object.optJSONObject("data");
            // A missing data object counts as empty: a full empty page on refresh, or a toast on
            // load-more.
            if (obj == null) {
                if (isRefresh) {
                    showEmptyPage("暂无共享房源");
                } else {
                    toast_Short("暂无更多共享房源");
                }
            } else {
                // The total comes from the top-level object, while the listings come from
                // data.visit_list.
                getAdapter().setTotal(object.optInt("total"));  //设置总数目
                List<SharedSourceItem> list = GsonUtils.get().toArrayList(obj.optString("visit_list"), SharedSourceItem.class);

                if (list == null || list.size() == 0) {
                    if (isRefresh) {
                        showEmptyPage("暂无共享房源");
                    } else {
                        toast_Short("暂无更多共享房源");
                    }
                } else {
                    if (isRefresh) {
                        getAdapter().setSourceItemList(list);
                    } else {
                        getAdapter().addSourceItemList(list);
                    }
                    // This must run before the mode check below, because it resets the mode to
                    // both directions. Once loaded listings reach the total, for example 45 of 45,
                    // only refresh remains.
                    hideAllErrorPage();
                    //全部加载完毕  无上拉加载更多
                    if (getAdapter().getTotal() <= getAdapter().getSourceItemList().size()) {
                        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else {
                        ptr.setMode(PtrFrameLayout.Mode.BOTH);
                    }
                }
            }
        } else {
            // On refresh, the whole screen gives way to an error page. On load-more, the loaded
            // list stays and only a toast appears.
            if (error instanceof NetworkError) {
                if (isRefresh) {
                    showNoNetWorkPage();
                } else {
                    toast_Short("网络连接失败");
                }
            } else {
                if (isRefresh) {
                    showServerErrorPage();
                } else {
                    toast_Short("网络连接失败");
                }
            }
        }
    }

    /**
     * listview适配器为null时 显示该提示  原则错误页面和网络页面
     */
    private void showEmptyPage(String msg) {
        // Each of these pages hides the other two and sets the pull mode to none, so pulling
        // cannot retry from them.
        findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_error_title)).setText(msg);
        findViewById(R.id.ll_no_net_error_page).setVisibility(View.GONE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.GONE);

        ptr.setMode(PtrFrameLayout.Mode.NONE);
    }

    /**
     * 加载网络未连接界面
     */
    private void showNoNetWorkPage() {
        //获取页面
        findViewById(R.id.ll_empty).setVisibility(View.GONE);
        findViewById(R.id.ll_no_net_error_page).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.GONE);
        // Attaching the listener here makes this page the retry target handled in onClick.
        findViewById(R.id.ll_no_net_error_page).setOnClickListener(this);

        ptr.setMode(PtrFrameLayout.Mode.NONE);
    }

    /**
     * 加载服务器错误界面
     */
    private void showServerErrorPage() {
        findViewById(R.id.ll_empty).setVisibility(View.GONE);
        findViewById(R.id.ll_no_net_error_page).setVisibility(View.GONE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.VISIBLE);

        ptr.setMode(PtrFrameLayout.Mode.NONE);
    }

    /**
     * 隐藏出错信息页面   最后设置刷新空间的
     */
    private void hideAllErrorPage() {
        findViewById(R.id.ll_empty).setVisibility(View.GONE);
        findViewById(R.id.ll_no_net_error_page).setVisibility(View.GONE);
        findViewById(R.id.ll_server_error_page).setVisibility(View.GONE);

        // Re-enables both directions; onResponse narrows this straight after when all listings are
        // loaded.
        ptr.setMode(PtrFrameLayout.Mode.BOTH);
    }
}
