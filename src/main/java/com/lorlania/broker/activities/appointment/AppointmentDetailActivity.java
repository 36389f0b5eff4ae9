/*
 * Shows one appointment's follow-up record on screen. onCreate sets the title bar, then asks the
 * server for the record named by the "follow_id" intent extra, with this activity as the callback.
 * onResponse hands the response's "data" object to setup, which fills every view from it. setup
 * must run after setContentView, because it looks up views in that layout.
 */
package com.lorlania.broker.activities.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;

import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentDetailActivity extends BaseActivity implements View.OnClickListener, Callback
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_detail);
		String id = getIntent().getStringExtra("follow_id");
		initTitle();
		// Without the extra, no request is sent and only the title bar is filled in.
		if (id != null) {
			Map<String, String> params = new LinkedHashMap<String, String>(1);
			params.put("follow_id", id);
			Network.request(new API().getGetAppointmentDetail(), params, this);
		}
	}

	private void initTitle()
	{
		((TextView)findViewById(R.id.tv_top_title)).setText("带看确认");
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
	}

	private void setup(JSONObject json)
	{
		((TextView)findViewById(io.dcloud.base.R.id.tv_name)).setText(String.format("%s (%s)", json.optString("customer_alias"), json.optString("customer_tel")));
		GregorianCalendar calendar = new GregorianCalendar();
		// The server sends seconds, so they are scaled to milliseconds: 1700000000 becomes
		// 1700000000000.
		calendar.setTimeInMillis(json.optLong("appointment_time") * 1000);
		TextView tv = (TextView)findViewById(R.id.tv_time);
		// %tF and %tR print the same calendar as year-month-day and 24-hour hour:minute.
		tv.setText(String.format("%1$tF %1$tR", calendar));
		((TextView)findViewById(R.id.tv_broker_name)).setText(json.optString("broker_name") + " " + json.optString("dept_name"));
		TextView tv2 = (TextView)findViewById(R.id.tv_appointment_remark);
		tv2.setText(json.optString("follow_content"));
		// The time text takes the remark's current colour, so the two look alike.
		tv.setTextColor(tv2.getCurrentTextColor());
		String followerName = json.optString("operator_name");
		String followDept = json.optString("operator_dept_name");
		((TextView)findViewById(R.id.tv_follower)).setText(followerName + " " + followDept);
		// The same calendar object is reused for the follow-up time, overwriting the appointment
		// time already shown.
		calendar.setTimeInMillis(json.optLong("date_time") * 1000);
		((TextView)findViewById(R.id.tv_follow_time)).setText(String.format("%1$tF %1$tR", calendar));

		TextView tv_others = (TextView)findViewById(R.id.tv_remark);
		String others = json.optString("content");
		if (others != null) {
			// A leading label is removed in both its full-width-colon and ASCII-colon forms.
			if (others.contains("其他备注：")) {
				others = others.replace("其他备注：", "");
			}
			if (others.contains("其他备注:")) {
				others = others.replace("其他备注:", "");
			}
		}
		tv_others.setText(others);
		// optInt gives 0 when "is_follow" is missing, so a missing flag takes the else branch.
		if (json.optInt("is_follow") == 1) {
			((ImageView)findViewById(R.id.iv_state)).setImageResource(R.drawable.look_done);
			JSONArray houseArray = json.optJSONArray("look_houses");
			if (houseArray != null) {
				LinearLayout ll = (LinearLayout)findViewById(R.id.ll_houses);
				LayoutInflater inflator = getLayoutInflater();
				// Each entry of "look_houses" becomes one inflated row, added in array order.
				for (int i = 0; i < houseArray.length(); i++) {
					TextView textView = (TextView)inflator.inflate(R.layout.item_appointment_detail, ll, false);
					textView.setText(houseArray.optString(i));
					ll.addView(textView);
				}
			}
		} else {
			((ImageView)findViewById(R.id.iv_state)).setImageResource(R.drawable.look_fail);
			// The list's parent container is hidden, which removes the whole houses section and
			// not just the list.
			View parent = (View)findViewById(R.id.ll_houses).getParent();
			parent.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.iv_top_cancle:
				finish();
				break;
		}
	}

	@Override
	public void onResponse(JSONObject response, Map<String, String> noticeMap, VolleyError error)
	{
		// A failed request leaves the screen unchanged and shows nothing to the user.
		if (error != null) {
			return;
		}
		JSONObject data = response.optJSONObject("data");
		if (data != null) {
			setup(data);
		}
	}
}
