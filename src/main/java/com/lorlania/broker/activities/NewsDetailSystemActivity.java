/*
 * Shows the signed-in user's system notices in a list, fetched from the server when the screen
 * opens. onCreate builds the backing list, and initview wires the list view and an adapter over
 * that same list before calling askdata. The askdata callback empties the list, rebuilds it from
 * the response and refreshes the adapter. Pull-to-refresh and load-more both route back into
 * askdata.
 */
package com.lorlania.broker.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.SystempnoticeModel;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailSystemActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private Context context;
	private ImageView iv_top_cancle;
	/**
	 * Shared by the adapter and the request callback, so onCreate must allocate it before initview
	 * creates the adapter.
	 */
	private List<SystempnoticeModel> list;
	private XListView lv_groupeditor;
	private CommonAdapter<SystempnoticeModel> adapter;
	private int page = 1;
	private Boolean isFresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_system);
		list = new ArrayList<SystempnoticeModel>();
		initview();
	}

	private void initview() {
		iv_top_cancle = (ImageView) findViewById(R.id.iv_top_cancle);
		iv_top_cancle.setOnClickListener(this);
		iv_top_cancle.setVisibility(View.VISIBLE);
		TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_title.setText("系统消息");
		lv_groupeditor = (XListView) findViewById(R.id.lv_groupeditor);
		// Pull refresh stays disabled while load-more ends up enabled, so only the load-more
		// gesture reaches this listener; the stop calls clear any indicator already running.
		lv_groupeditor.setPullLoadEnable(false);
		lv_groupeditor.setPullRefreshEnable(false);
		lv_groupeditor.stopLoadMore();
		lv_groupeditor.stopRefresh();
		lv_groupeditor.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv_groupeditor.setPullLoadEnable(true);
		lv_groupeditor.setXListViewListener(this);
		adapter = new CommonAdapter<SystempnoticeModel>(mCtx, list,
				R.layout.item_list_systemnotices) {
			@Override
			public void convert(ViewHolder helper, SystempnoticeModel item) {
				helper.setText(R.id.tv_systemnotices_time, item.getTime());
				helper.setText(R.id.tv_systemnotices_msg, item.getMsg());
				helper.setText(com.norvodor.imsdk.R.id.tv_title, item.getTitle());
			}
		};
		lv_groupeditor.setAdapter(adapter);
		lv_groupeditor
				.setFootViewText("暂无系统消息");
		askdata();
	}
	private void askdata() {
			Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", Account.getUserId());
		// One request with page size 11000 and page 1 loads the whole list at once, and each reply
		// replaces what is shown.
		params.put("pagesize","11000");
		params.put("page", "1");
		Network.request(new API().getGetNoticeList(),
				params, new Callback() {
					@Override
					public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
						// The list is emptied and the adapter notified before the null check, so a
						// null response leaves the list empty with only the footer text showing.
						list.removeAll(list);
						adapter.notifyDataSetChanged();
						lv_groupeditor.stopLoadMore();
						lv_groupeditor.stopRefresh();
						if (null != response) {
							// Only a non-null reply resets the system-notice count held by
							// NotificationUtils to zero.
							NotificationUtils.setSystemNoticeCount(0);
							try {
								for (int i = 0; i < response.getJSONArray("data").length(); i++) {
									SystempnoticeModel model=	new SystempnoticeModel();
									model.setMsg(response.getJSONArray("data").getJSONObject(i).getString("m_content"));
									model.setTitle(response.getJSONArray("data").getJSONObject(i).getString("m_title"));
									// m_date is in seconds. Casting to long before multiplying
									// keeps the product from overflowing int: 1500000000 * 1000
									// gives 1500000000000 ms.
									int timestamp = response.getJSONArray("data").getJSONObject(i).getInt("m_date");
									Date date = new Date((long) timestamp * 1000);
									model.setTime(new SimpleDateFormat("yy-MM-dd HH:mm").format(date));
									list.add(model);

								}
								adapter.notifyDataSetChanged();
								// Once at least one notice is present the footer switches text;
								// otherwise it keeps the empty-list text set in initview.
								if(list.size()>0){
									lv_groupeditor.setFootViewText("没有更多系统消息了");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}
				});
		}
		@Override
		public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_cancle:
			finish();
			break;
		}
		}
		/**下拉刷新**/
		@Override
		public void onRefresh() { isFresh=true;
			page = 1;
			askdata();
		}

		/**上拉加载**/
		@Override
		public void onLoadMore() { isFresh=false;
			// Advances page, but askdata still requests page 1 with the full page size and
			// replaces the list.
			page = page + 1;
			askdata();
		}

}
