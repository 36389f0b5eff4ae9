/*
 * Shows the current user's call records, fetched from a server, in a pull-to-refresh list, and
 * opens a detail screen for a tapped record. Each load sends the user id to the call-record
 * endpoint. The callback then empties the shared model list in place, refills it from the
 * response's "data" array and tells the adapter to redraw. When that array is empty, it swaps the
 * list for an empty-state layout instead. Loads start from initData, whenever the fragment becomes
 * visible to the user, and on pull-to-refresh, and the callback uses the views found in initView.
 */
package com.lorlania.broker.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.bean.CallRecordUpdataInfo;
import com.lorlania.broker.bean.RecordListItemModel;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.SwipeAndXlist.SwipeMenuListView;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseFragment;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the list's refresh and load-more listener and as a click listener for swipe menu
 * buttons; only refresh does any loading.
 */
public class ServerCallRecordFragment extends BaseFragment implements View.OnClickListener, SwipeMenuListView.IXListViewListener{
    private Context mContext;
    private SwipeMenuListView lv_recordlistfromserver;
    private LinearLayout ll_recordlistfromserver;
    /**
     * The adapter is built over this exact list, so the response handler mutates it in place
     * rather than replacing it; a new list would not reach the adapter.
     */
    private List<RecordListItemModel> recordListItemModels;
    private CommonAdapter<RecordListItemModel> adapter;
    private List<CallRecordUpdataInfo> list_info;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_server_call_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mContext = getContext();
        list_info = new ArrayList<CallRecordUpdataInfo>();
    }

    @Override
    protected void initView() {
        lv_recordlistfromserver = (SwipeMenuListView) getContentView().findViewById(R.id.lv_recordlistfromserver);
        // Every specifier reads the first argument, so a Calendar at 3 March 14:05:09 formats as
        // "03/03 14:05:09".
        String dateTime = String.format("%1$tm/%1$td %1$tH:%1$tM:%1$tS", Calendar.getInstance());
        lv_recordlistfromserver.setRefreshTime(dateTime);
        // Paging is switched off and the footer hidden because each request returns the whole
        // record list; only pull-to-refresh stays enabled.
        lv_recordlistfromserver.setPullLoadEnable(false);
        lv_recordlistfromserver.setPullLoadEnable(false);
        lv_recordlistfromserver.hideFootView();
        lv_recordlistfromserver.setPullRefreshEnable(true);
        lv_recordlistfromserver.setXListViewListener(this);

        recordListItemModels = new ArrayList<RecordListItemModel>();
        adapter = new CommonAdapter<RecordListItemModel>(mContext, recordListItemModels, R.layout.item_listview_record_list_from_server) {
            @Override
            public void convert(ViewHolder helper, RecordListItemModel item) {
                if (helper == null) return;
                // A name that is empty or only whitespace shows a fixed placeholder label instead.
                if(item.getCalled_name().trim().length()==0){
                    helper.setText(R.id.tv_name, "陌生人");
                }else{
                    helper.setText(R.id.tv_name, item.getCalled_name());
                }
                helper.setText(R.id.tv_phone, item.getCalled_phone());
                TextView tv_data = (TextView) helper.getView(R.id.tv_data);
                ImageView iv_phone = (ImageView) helper.getView(R.id.iv_phone);
                TextView tv_time = (TextView) helper.getView(R.id.tv_time);

                // Only "1" counts as having a record; any other value, including the empty string
                // the parser defaults to, takes the yellow failure branch.
                if (item.getCalled_haveCallRecord().equals("1")) {
                    helper.setText(R.id.tv_time, item.getCalled_start_call_time());
                    tv_time.setText(item.getCalled_start_call_time());
                    // A duration of exactly "0" marks an unanswered call in red; any other
                    // duration is passed to Utils.S2M and shown in gray.
                    if (item.getCalled_duration().equals("0")) {
                        tv_data.setTextColor(0xFFFF5555);
                        tv_data.setText("未接通");
                        helper.setImageResource(R.id.iv_phone, R.drawable.tel_red);
                    } else {
                        tv_data.setTextColor(0xFF888888);
                        tv_data.setText(Utils.S2M(item.getCalled_duration()));
                        helper.setImageResource(R.id.iv_phone, R.drawable.tel_gray);
                    }

                } else {
                    helper.setText(R.id.tv_time, "");
                    helper.setImageResource(R.id.iv_phone, R.drawable.tel_yellow);
                    tv_data.setText("获取失败");
                    tv_data.setTextColor(0xFFFA951D);
                }
            }
        };

        lv_recordlistfromserver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent  = new Intent();
                // The list puts one row before the data, so the position is shifted down by one;
                // tapping the first record (position 1) reads index 0.
                intent.putExtra("c_id", recordListItemModels.get(position-1).getC_id());
                intent.putExtra("name", recordListItemModels.get(position-1).getCalled_name());
                intent.putExtra("phone", recordListItemModels.get(position-1).getCalled_phone());
                intent.putExtra("avatar", recordListItemModels.get(position-1).getCalled_avatar());
                intent.putExtra("protyle_mobile", recordListItemModels.get(position-1).getProtyle_mobile());

                intent.setClass(mContext, RecordDetailFromServerActivity.class);
                startActivity(intent);
            }
        });

        lv_recordlistfromserver.setAdapter(adapter);
        ll_recordlistfromserver = (LinearLayout) getContentView().findViewById(R.id.ll_recordlistfromserver);
    }

    @Override
    protected void initData() {
        initdata();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initdata();
        }
    }

    private void initdata() {
        showWaitingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        // The user id is the only request parameter; the list is rebuilt entirely from whatever
        // this response holds.
        Network.request(new API().getGetCallRecord(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                // The dialog and the refresh spinner are closed before any parsing, so both end
                // even when the response is null or parsing throws.
                dismissWaitingDialog();
                lv_recordlistfromserver.stopRefresh();
                if (response != null) {
                    try {
                        JSONArray array = response.getJSONArray("data");
                        // On an empty array, only the visibility is switched; the model list and
                        // adapter are left as they were.
                        if (array.length() == 0) {
                            ll_recordlistfromserver.setVisibility(View.VISIBLE);
                            lv_recordlistfromserver.setVisibility(View.GONE);
                        } else {
                            ll_recordlistfromserver.setVisibility(View.GONE);
                            lv_recordlistfromserver.setVisibility(View.VISIBLE);

                            // Removing the list from itself empties it without dropping the
                            // reference the adapter holds.
                            recordListItemModels.removeAll(recordListItemModels);
                            for(int i=0; i<array.length(); i++) {
                                RecordListItemModel model = new RecordListItemModel();
                                // optString falls back to the empty string for a missing field, so
                                // later checks such as equals("1") never see null from here.
                                model.setC_id(array.getJSONObject(i).optString("c_id", ""));
                                model.setCalled_duration(array.getJSONObject(i).optString("called_duration", ""));
                                model.setCalled_haveCallRecord(array.getJSONObject(i).optString("called_haveCallRecord", ""));
                                model.setCalled_name(array.getJSONObject(i).optString("called_name", ""));
                                model.setCalled_phone(array.getJSONObject(i).optString("called_phone", ""));
                                model.setCalled_avatar(array.getJSONObject(i).optString("called_avatar", ""));
                                // only values longer than 5 characters are treated as a millisecond timestamp
                                if (array.getJSONObject(i).optString("called_start_call_time","").length()>5) {
                                    // Shorter values skip this setter, so the model keeps whatever
                                    // start time it was created with.
                                    model.setCalled_start_call_time(Utils.getDateFromMiliSec2(array.getJSONObject(i).optString("called_start_call_time","")));
                                }
                                model.setProtyle_mobile(array.getJSONObject(i).optString("protyle_mobile", ""));
                                recordListItemModels.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Any failure, such as a missing "data" key, is only printed. If it
                        // happens mid-loop, the rows added so far stay in the list without a
                        // notifyDataSetChanged call.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // The header's refresh time is updated to now before reloading, using the same format as
        // in initView.
        String dateTime = String.format("%1$tm/%1$td %1$tH:%1$tM:%1$tS", Calendar.getInstance());
        lv_recordlistfromserver.setRefreshTime(dateTime);
        initdata();
    }

    @Override
    public void onClick(View view) {
        // For a swipe menu button, the row view is the button's parent and carries a
        // SwipeController as its tag; animateMenu(false) closes that row's menu.
        if (view.getId() == R.id.menu) {
            View parentView = (View) view.getParent();
            SwipeController controller = (SwipeController) parentView.getTag();
            controller.animateMenu(false);

            lv_recordlistfromserver.getPositionForView(parentView);
        }
    }
}
