/*
 * Searches for a client by phone. The trimmed search text is required and is sent with the current
 * f_id to the same probe-record lookup that AddAutoVisitClientActivity calls. An accepted result
 * is handed to AssistantClientDetailActivity together with the phone, while a refused lookup is
 * shown only as a toast.
 */
package com.lorlania.broker.activities.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssistantClientcenterActivity extends BaseActivity implements View.OnClickListener {
	// 客户搜索
	private EditText et_clientcenter_seatch;
	// 搜索按钮
	private TextView tv_clientcenter_search;
	private LinearLayout ll_clientcenter_img;
	private ListView lv_clientcenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistantclientcenter);
		initview();
	}

	private void initview() {
		((TextView) findViewById(R.id.tv_top_title)).setText("客户中心·查询");
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
		tv_clientcenter_search = (TextView) findViewById(R.id.tv_clientcenter_search);
		tv_clientcenter_search.setOnClickListener(this);
		et_clientcenter_seatch = (EditText) findViewById(R.id.et_clientcenter_seatch);
		ll_clientcenter_img = (LinearLayout) findViewById(R.id.ll_clientcenter_img);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 取消
		case R.id.iv_top_cancle:
			finish();
			break;
		// 搜索
		case R.id.tv_clientcenter_search:
			// Whitespace-only input counts as empty, and the trimmed text, not the raw field, is
			// what gets searched.
			if (et_clientcenter_seatch.getText().toString().trim().length() == 0) {
				toast_Short("搜索内容不能为空");
				break;
			}
			ask_search(et_clientcenter_seatch.getText().toString().trim());
			break;
		}
	}

	/**
	 * phone is final so the callback can put it into the intent after the response arrives.
	 */
	private void ask_search(final String phone) {
		showWaitingDialog();
		Map<String, String> map = new HashMap<>();
		map.put("c_phone", phone);
		map.put("f_id", Account.preGetF_id());
		Network.requestSilently(new API().getGetProbeRecordForAssistant(), map, new Callback() {

			@Override
			public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
				dismissWaitingDialog();
				try {
					// A refused search also hands on the server's body (ResponseHandler), so only an
					// accepted one is forwarded whole, as a string, with no field checks here.
					if (json != null && error == null) {
						Intent intent = new Intent();
						intent.putExtra("json", json.toString());
						intent.putExtra("phone", phone);

						intent.setClass(mCtx, AssistantClientDetailActivity.class);
						startActivity(intent);
					} else if (error instanceof ProtocolError) {
						ProtocolError e = (ProtocolError) error;
						// A msg_type of 1 shows a fixed client-not-found message; other refusals
						// show the server's msg. A refusal body without msg throws JSONException,
						// which is only printed.
						if (e.json.optInt("msg_type") == 1) {
							toast_Short("该客户不存在");
						} else {
							toast_Short(e.json.getString("msg"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
