/*
 * Shows the user's on-site confirmation messages in a list. Each request asks for page 1 with a
 * page size of 10000, so refresh and load-more both reload the whole list rather than paging. Rows
 * are kept as raw JSONObjects in list_sure, which the CommonAdapter binds by reading fields with
 * optString. Any non-null response zeroes the anchang notice counter.
 */
package com.lorlania.broker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.JSONObjectProcess;
import com.lorlania.broker.bean.NewsSureModel;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailLookActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private XListView lv_news_detail;

    /**
     * This same list instance is wrapped by adapter_sure, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<JSONObject> list_sure;

    private CommonAdapter<JSONObject> adapter_sure;
    private String type;
    private int page = 1;
    private Boolean isFresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_daikan);
        // Must exist before initview, because the adapter built there takes this reference.
        list_sure = new ArrayList<JSONObject>();


        initview();
        initdata();
    }

    private void initdata() {

        HashMap<String, String> map = new HashMap<>();
        map.put("u_id", Account.getUserId());
        // Page and size are fixed, so every call returns the full set from the first page.
        map.put("page", "1");
        map.put("pagesize", "10000");
        Network.request(new API().getGetConfirmMessageList(), map, new Callback() {

            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                // Both indicators are stopped because either a pull-to-refresh or a load-more may
                // have started this call.
                lv_news_detail.stopLoadMore();
                lv_news_detail.stopRefresh();
                // A null response leaves the previous rows on screen.
                if (response != null) {
                    NotificationUtils.setAnchangNoticeCount(0);
                    try {
                        // Cleared before parsing so that repeated calls replace the rows instead
                        // of appending to them.
                        list_sure.clear();
                        JSONObjectProcess root = new JSONObjectProcess(response.toString());

                        if (root.getJSONArray("data").length() > 0) {
                            for (int i = 0; i < root.getJSONArray("data").length(); i++) {
                                JSONObject root_children = (JSONObject) root.getJSONArray("data").get(i);
                                NewsSureModel news = new NewsSureModel();

                                // getString throws when any of these keys is missing. That ends
                                // the parse through the catch below, keeping only the rows added
                                // so far.
                                news.setC_fname(root_children.getString("c_fname"));
                                news.setC_message(root_children.getString("c_message"));
                                news.setC_name(root_children.getString("c_name"));

                                news.setC_phone(root_children.getString("c_phone"));
                                news.setC_id(root_children.getString("c_id"));
                                // The raw object, not the model, is what the adapter shows.
                                list_sure.add(root_children);
                            }

                            // The footer switches to "no more" only when rows arrived; otherwise
                            // it keeps its earlier text.
                            if (list_sure.size() > 0) {
                                lv_news_detail.setFootViewText("没有更多消息了");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after a parse failure too, so the rows read before the exception are
                    // displayed.
                    adapter_sure.notifyDataSetChanged();

                }
            }
        });

    }

    private void initview() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        (((TextView) (findViewById(R.id.tv_top_title)))).setText("案场消息");


        lv_news_detail = (XListView) findViewById(R.id.lv_news_detail);
        lv_news_detail.setXListViewListener(this);
        adapter_sure = new CommonAdapter<JSONObject>(mCtx, list_sure, R.layout.item_list_news_sure) {

            @Override
            public void convert(ViewHolder helper, JSONObject item) {
                ImageView imageView = helper.getView(R.id.iv_news_look_avator);

                // Glide loads the avatar URL centre-cropped and shows the default avatar until it
                // arrives.
                Glide.with(imageView).load(item.optString("c_avatar")).centerCrop().placeholder(R.drawable.avatar_default_custom).into(imageView);
                helper.setText(R.id.tv_name, item.optString("c_name"));
                helper.setText(R.id.tv_phone, item.optString("c_phone"));
                helper.setText(R.id.tv_build, item.optString("c_fname"));
                helper.setText(R.id.tv_des, item.optString("c_message"));
            }
        };
        lv_news_detail.setAdapter(adapter_sure);

        // Initial footer text, kept until a response brings rows.
        lv_news_detail.setFootViewText("暂无消息");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_top_cancle:
            finish();

            break;
        }
    }


    @Override
    public void onRefresh() {
        // Refresh and load-more both re-run the full request.
        initdata();
    }

    @Override
    public void onLoadMore() {
        initdata();
    }

}
