/*
 * Shows the call history with one contact, identified by the c_id extra, and lets the user start a
 * phone-based probe report for answered calls. onCreate reads the intent extras and builds the
 * views. onResume and pull-to-refresh both call init_data, which fetches the records and rebuilds
 * the shared list that the adapter renders. When the name extra is empty, a top-right menu offers
 * to add the number as a new customer, and the header shows a placeholder label instead of a name.
 * Each answered row's probe button either opens ProbeByPhoneActivity through jump2ProbeByPhone or
 * shows the record's settled probe state.
 */
package com.lorlania.broker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.AddCustomerActivity;
import com.lorlania.broker.activities.probe.ProbeByPhoneActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.RecordDetailModel;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.AvatarView;
import com.lorlania.broker.view.SwipeAndXlist.SwipeMenuListView;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.record.entity.ProbeState;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.utils.menu.PopupMenu;
import com.lorlania.utils.menu.PopupMenuAutoHideItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordDetailFromServerActivity extends BaseActivity implements
		View.OnClickListener, SwipeMenuListView.IXListViewListener {
	private SwipeMenuListView mRecordLV;
	private List<RecordDetailModel> list;
	private CommonAdapter<RecordDetailModel> adapter;
	private View vw_record_detail;
	private String mName;
	private String mPhone;
	private LinearLayout ll_no_data;

	/**
	 * Created only when mName is empty. onClick and onDestroy rely on this, because iv_top_right
	 * gets a click listener only in that same case.
	 */
	private PopupMenu mOptionMenu;

	private String mCID;
	/**
	 * Reassigned for every row the adapter binds, so it points at the probe view of the most
	 * recently bound row.
	 */
	private TextView tv_item_record_detail_probe_data;
	private String mProtyleMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorddetailfromserver);

		Intent i = getIntent();
		mName = i.getStringExtra("name");
		mPhone = i.getStringExtra("phone");
		mProtyleMobile = i.getStringExtra("protyle_mobile");

		mCID = i.getStringExtra("c_id");

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate fetches the records again each time the screen
		// returns to the foreground, including after the add-customer or probe screens close.
		init_data();
	}

	private void init_data() {
		showWaitingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", Account.getUserId());
		params.put("c_id", mCID);

		Network.request(new API().getGetCallDetail(), params, new Callback() {
			@Override
			public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
				// The dialog and the list indicators are stopped before the null check, so a null
				// response still ends them but leaves the current list untouched.
				dismissWaitingDialog();
				mRecordLV.stopLoadMore();
				mRecordLV.stopRefresh();

				if (null != response) {
					list.clear();
					try {
						JSONArray array_cades = response.getJSONArray("data");
						for (int i = 0; i < array_cades.length(); i++) {
							RecordDetailModel model = new RecordDetailModel();
							// optString with a "" default turns a missing field into an empty
							// string instead of an exception, so only a missing data array or a
							// non-object entry aborts the loop.
							model.setCalled_start_call_time(array_cades
									.getJSONObject(i).optString(
											"called_start_call_time", ""));
							model.setCalled_duration(array_cades
									.getJSONObject(i).optString("called_duration", ""));
							model.setCalled_phone(array_cades.getJSONObject(i)
									.optString("called_phone", ""));
							model.setCalled_id(array_cades.getJSONObject(i)
									.optString("call_uuid", ""));
							model.setProbe_state(array_cades.getJSONObject(i)
									.optString("probe_state", ""));
							list.add(model);
						}

						// Switches between the empty-state layout and the list. ll_no_data is
						// assigned at the end of initView, which runs before onResume triggers
						// this callback.
						if (list.size() == 0) {
							ll_no_data.setVisibility(View.VISIBLE);
							mRecordLV.setVisibility(View.GONE);
						} else {
							ll_no_data.setVisibility(View.GONE);
							mRecordLV.setVisibility(View.VISIBLE);
						}

						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
						// Rows parsed before the failure stay in the list and are still shown,
						// while the empty-state toggle is skipped.
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	private void initView() {

		vw_record_detail = findViewById(R.id.vw_record_detail);

		TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_title.setText("通话详情");

		findViewById(R.id.iv_top_cancle).setOnClickListener(this);

		View iv_top_right = findViewById(R.id.iv_top_right);

		// Only a number without a name gets the add-customer action. The action forwards the same
		// name, phone and protyle_mobile extras this screen received.
		if (TextUtils.isEmpty(mName)) {
			mOptionMenu = new PopupMenu(mAct);

			List<PopupMenuAutoHideItem> actions = new ArrayList<PopupMenuAutoHideItem>();
			actions.add(new PopupMenuAutoHideItem("添加新客户",
					R.drawable.li_call_drop_add,
					item -> {
						Intent i = new Intent();
						i.putExtra("name", mName);
						i.putExtra("phone", mPhone);
						i.putExtra("protyle_mobile", mProtyleMobile);
						i.setClass(mCtx, AddCustomerActivity.class);

						startActivity(i);
					}));
			mOptionMenu.setActions(actions);

			iv_top_right.setVisibility(View.VISIBLE);
			iv_top_right.setOnClickListener(this);
		} else {
			iv_top_right.setVisibility(View.GONE);
		}

		mRecordLV = (SwipeMenuListView) findViewById(R.id.sl_recorddetail);
		View v = View.inflate(mCtx, R.layout.recorddetail_top_view, null);
		AvatarView avator = (AvatarView) v
				.findViewById(R.id.tv_recorddetail_avator);
		mRecordLV.addHeaderView(v);

		avator.setDefaultImageResId(R.drawable.avatar_default_custom);

		list = new ArrayList<RecordDetailModel>();
		adapter = new CommonAdapter<RecordDetailModel>(mCtx, list,
				R.layout.item_listview_call_detail) {
			@Override
			public void convert(ViewHolder helper, final RecordDetailModel item) {
				helper.setText(R.id.tv_item_record_detail_time, Utils
						.getDateFromMiliSec2(item.getCalled_start_call_time()));

				TextView tv_time = (TextView) helper
						.getView(R.id.tv_item_record_detail_call_data);
				helper.getView(R.id.ll_item_record_detail).setVisibility(
						View.VISIBLE);
				helper.getView(R.id.tv_item_record_detail_note).setVisibility(
						View.GONE);

				// A duration of exactly "0" marks an unanswered call: red icon and text, and no
				// probe button. Any other string, including "", takes the answered branch.
				if (item.getCalled_duration().equals("0")) {
					helper.setImageResource(
							R.id.iv_item_record_detail_phonedata,
							R.drawable.tel_red);

					tv_time.setTextColor(0xFFFF5555);
					tv_time.setText("未接通");
					helper.getView(R.id.tv_item_record_detail_probe_data)
							.setVisibility(View.GONE);
				} else {
					helper.setImageResource(
							R.id.iv_item_record_detail_phonedata,
							R.drawable.tel_gray);

					tv_time.setTextColor(0xff888888);
					tv_time.setText("");
					tv_time.setText(Utils.S2M(item.getCalled_duration()));

					tv_item_record_detail_probe_data = (TextView) helper.getView(R.id.tv_item_record_detail_probe_data); //探堪按钮
					helper.getView(R.id.tv_item_record_detail_probe_data)
							.setVisibility(View.VISIBLE);

					ProbeState state = ProbeState.typeOf(item.getProbe_state());

					// An UNKNOWN state gets a clickable blue button that opens the probe screen.
					// The listener captures this row's item, not the shared field, so each button
					// keeps its own record.
					if(ProbeState.UNKNOWN == state) {
						tv_item_record_detail_probe_data.setText("电话报备");
						tv_item_record_detail_probe_data.setTextColor(0xffffffff);
						tv_item_record_detail_probe_data.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_selected));
						tv_item_record_detail_probe_data.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								jump2ProbeByPhone(item);
							}
						});

					} else {
						// Success, Invalid and Lapse show the state's label on a white background
						// and clear any click listener on this view, so tapping the label does
						// nothing.
						switch (state) {
							case Success:
								tv_item_record_detail_probe_data.setText(ProbeState.Success.getFromName());
								tv_item_record_detail_probe_data.setTextColor(0xff22a7fb);
								tv_item_record_detail_probe_data.setBackgroundColor(0xffffffff);
								tv_item_record_detail_probe_data.setOnClickListener(null);
								break;
							case Invalid:
								tv_item_record_detail_probe_data.setText(ProbeState.Invalid.getFromName());
								tv_item_record_detail_probe_data.setTextColor(getResources().getColor(gallery.picker.R.color.version_color_three));
								tv_item_record_detail_probe_data.setBackgroundColor(0xffffffff);
								tv_item_record_detail_probe_data.setOnClickListener(null);
								break;
							case Lapse:
								tv_item_record_detail_probe_data.setText(ProbeState.Lapse.getFromName());
								tv_item_record_detail_probe_data.setTextColor(getResources().getColor(gallery.picker.R.color.version_color_three));
								tv_item_record_detail_probe_data.setBackgroundColor(0xffffffff);
								tv_item_record_detail_probe_data.setOnClickListener(null);
								break;
						}
					}
				}
			}
		};
		// Stamps the pull header in month/day hour:minute:second form. The English locale keeps
		// the formatted digits ASCII.
		String time = String.format(Locale.ENGLISH,"%1$tm/%1$td %1$tH:%1$tM:%1$tS", Calendar.getInstance());
		mRecordLV.setRefreshTime(time);

		mRecordLV.setAdapter(adapter);

		// Only pull-to-refresh is enabled, and with load-more disabled the empty onLoadMore is
		// never needed.
		mRecordLV.setPullLoadEnable(false);
		mRecordLV.setPullRefreshEnable(true);
		mRecordLV.setXListViewListener(this);

		TextView tv_recorddetail_phone = (TextView) v
				.findViewById(R.id.tv_recorddetail_phone);
		tv_recorddetail_phone.setText(mPhone);
		TextView tv_recorddetail_name = (TextView) v
				.findViewById(R.id.tv_recorddetail_name);

		if (TextUtils.isEmpty(mName)) {
			tv_recorddetail_name.setText("陌生人");
		} else {
			tv_recorddetail_name.setText(mName);
		}

		// 我没有数据时需要显示的东西
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
	}

	private void jump2ProbeByPhone(RecordDetailModel item) {
		Intent intent = new Intent();
		// The probe screen always gets an empty name. durtime is the raw duration string and
		// call_id is the record's call_uuid.
		intent.putExtra("name", "");
		intent.putExtra("phone", mPhone);
		intent.putExtra("protyle_mobile", mProtyleMobile);
		// A start time or duration that is not numeric leaves out the times it cannot give.
		// Seconds become milliseconds, e.g. "1500000000" gives "1500000000000".
		try {
			long start = Long.parseLong(item.getCalled_start_call_time());
			intent.putExtra("starttime", "" + start * 1000);
			// endtime adds the duration in seconds before scaling: start 1500000000 and duration
			// 90 give "1500000090000". If only the duration fails to parse, starttime is already
			// set and endtime is left out.
			intent.putExtra("endtime", "" + (start + Long.parseLong(item.getCalled_duration())) * 1000);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		intent.putExtra("durtime", item.getCalled_duration());
		intent.putExtra("time", "0");
		intent.putExtra("call_id", item.getCalled_id());
		intent.setClass(mCtx, ProbeByPhoneActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_top_right:// 呼出添加客户
				// Toggles the popup anchored at vw_record_detail.
				if (mOptionMenu.isShowing()) {
					mOptionMenu.hide();
				} else {
					mOptionMenu.showTopRight(vw_record_detail);
				}

				break;
			case R.id.iv_top_cancle:
				finish();
				break;

			default:
				break;
		}

	}

	@Override
	public void onRefresh() {
		String time = String
				.format(Locale.ENGLISH, "%1$tm/%1$td %1$tH:%1$tM:%1$tS", Calendar.getInstance());
		mRecordLV.setRefreshTime(time);
		init_data();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onDestroy() {
		// Hides a popup that is still open before the activity is destroyed. The null check covers
		// screens opened with a name, where no menu is created.
		if (mOptionMenu != null && mOptionMenu.isShowing()) {
			mOptionMenu.hide();
		}
		super.onDestroy();
	}

}
