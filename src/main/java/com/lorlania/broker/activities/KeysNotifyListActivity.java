/*
 * Lists key notification messages in pages of 20, fetched from the key-info message API and shown
 * in an XListView that only supports loading more. Opening the screen resets the stored key-notice
 * count to zero and loads page 1. onRefresh and onLoadMore set the page and share loadData, whose
 * callback clears the list for page 1, appends parsed KeyInfo rows and sets the footer text and
 * whether more can be loaded.
 */
package com.lorlania.broker.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeysNotifyListActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.lv_list)
    XListView lv_list;

    /**
     * 1-based page number sent to the server; it is reset by onRefresh and advanced by onLoadMore.
     */
    private int page;
    private final int PAGESIZE = 20;
    private CommonAdapter<KeyInfo> adapter;
    private ArrayList<KeyInfo> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opening the list counts as reading the key notices, so the stored count goes to zero
        // before anything loads.
        NotificationUtils.setKeyNoticeCount(0);

        setContentView(R.layout.activity_keys_notify_list);
        ButterKnife.bind(this);

        initView();
        initData();

    }

    private void initData() {
        onRefresh();
    }

    private void initView() {
        tv_top_title.setText("钥匙消息");
        lv_list.stopLoadMore();
        lv_list.stopRefresh();
        lv_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_list.setPullLoadEnable(true);
        // Pull-to-refresh is turned off, so onRefresh is only reached through initData when the
        // screen opens.
        lv_list.setPullRefreshEnable(false);
        lv_list.setXListViewListener(this);

        datas = new ArrayList<>();
        adapter = new CommonAdapter<KeyInfo>(mCtx, datas, R.layout.item_list_key_notices) {
            @Override
            public void convert(ViewHolder helper, KeyInfo item) {
                LinearLayout llButton = helper.getView(R.id.ll_content);
                TextView title = helper.getView(R.id.tv_title);
                TextView mTxtTime = helper.getView(R.id.tv_systemnotices_time);
                title.setText(item.msg_title);
                // created_at is in seconds and Date wants milliseconds, e.g. 60 becomes 60000; the
                // text uses the device's default time zone.
                Date date = new Date(item.created_at * 1000);
                SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm");
                String time = df.format(date);
                mTxtTime.setText(time);
                // Row views are reused, so the detail TextView from the previous binding must be
                // removed or each rebind would stack another one.
                llButton.removeAllViews();

                // 设置消息详情信息
                TextView txtContent = new TextView(KeysNotifyListActivity.this);
                txtContent.setTextColor(0xFF212325);
                txtContent.setTextSize(12);
                txtContent.setLineSpacing(Utils.dp2px(5), 1f);
                txtContent.setPadding(0, Utils.dp2px(5), 0, 0);
                txtContent.setText(item.msg_content);
                llButton.addView(txtContent);
            }

        };
        lv_list.setAdapter(adapter);

        lv_list.setFootViewText("暂无钥匙消息");
    }

    @OnClick(R.id.ll_top_title_bar_left)
    void close() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Page 1 tells the response handler to replace the list rather than append.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    private void loadData() {
        showWaitingDialog();
        Map<String, String> dataforkey = new HashMap<>();
        dataforkey.put("page", page + "");
        dataforkey.put("pagesize", PAGESIZE + "");
        Network.request(new API().getKeyinfoMsgList(), dataforkey, new Callback() {

            @Override
            public void onResponse(JSONObject jsonObject, Map<String, String> headers, VolleyError error) {
                lv_list.stopLoadMore();
                lv_list.stopRefresh();
                dismissWaitingDialog();
                // When no JSON comes back for a later page, the page number is stepped back so the
                // next load-more asks for the same page again.
                if (jsonObject == null && page > 1) {
                    page--;
                }
                if (jsonObject != null) {
                    try {
                        // Clearing happens only once a response has arrived, so a failed first
                        // load leaves existing rows in place.
                        if (page == 1) {
                            datas.clear();
                        }
                        // A missing "data" key throws JSONException, which is caught below and
                        // skips the adapter refresh.
                        JSONArray dataArr = jsonObject.getJSONArray("data");
                        if (dataArr != null) {
                            List<KeyInfo> modles = GsonJsonUtils.parseJson2List(dataArr.toString(), KeyInfo.class);
                            if (modles != null) {
                                datas.addAll(modles);
                                // A full page of 20 or more suggests more exist and keeps
                                // load-more on; a shorter page, such as 7 rows, turns it off with
                                // the "no more" footer.
                                if (modles.size() >= PAGESIZE) {
                                    lv_list.setPullLoadEnable(true);
                                    lv_list.setFootViewText("查看更多");
                                } else {
                                    lv_list.setPullLoadEnable(false);
                                    lv_list.setFootViewText("没有更多钥匙消息了");
                                }
                            }
                        }
                        // An empty result overrides the footer with the "no key messages" text.
                        if (datas == null || datas.size() == 0) {
                            lv_list.setFootViewText("暂无钥匙消息");
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Row model filled from each element of the response's data array by GsonJsonUtils; created_at
     * holds seconds.
     */
    class KeyInfo {
        public String emp_id;
        public String msg_id;
        public String msg_title;
        public String msg_content;
        public long created_at;
    }
}
