/*
 * Shows the keys held for one house. onCreate reads the house id from the launching intent, builds
 * the list and empty-state views, then posts the current user id and house id to the key-detail
 * API. The response's "data" array is parsed into KeyInfo rows kept in one list that the adapter
 * renders. An empty result, or a protocol error while no rows are held, shows the empty panel with
 * a message instead of the list. Each row shows status, code, a lendability icon, a dash-joined
 * location and, for keys not in the store, the holder with a call action that asks first.
 */
package com.lorlania.broker.activities.houseresource;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseKeyDetailActivity extends BaseActivity {

	/**
	 * Filled in place by the response handler, which clears it, adds the parsed rows and then
	 * calls notifyDataSetChanged on the adapter built over it.
	 */
	private List<KeyInfo> keys = new ArrayList<KeyInfo>();
	private KeyDetailAdapter adapter;
	private ListView listView;
	private String house_id;
	private TextView tvTitle;
	private TextView tv_empty;
	private View ll_empty;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null if the launching intent carries no such extra; it is sent as the house_id request
		// parameter.
		house_id = getIntent().getStringExtra("house_id");
		setContentView(R.layout.activity_house_key_detail);
		initView();
		// Must run after initView, because the response handler writes to adapter, tv_empty,
		// ll_empty and listView.
		initData();
	}
	
	private void initView() {
		findViewById(R.id.ll_top_title_bar_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HouseKeyDetailActivity.this.finish();
			}
		});
		
		tvTitle = (TextView) findViewById(R.id.tv_top_title);
		tvTitle.setText("钥匙详情");
		
		listView = (ListView) findViewById(R.id.lv_list);
		adapter = new KeyDetailAdapter(this, keys, R.layout.item_key_info);
		listView.setAdapter(adapter);
		
	    tv_empty = (TextView) findViewById(R.id.tv_empty);
		ll_empty = findViewById(R.id.ll_empty);
		// Hidden until a response shows there are no keys to list.
		ll_empty.setVisibility(View.GONE);
	}
	
	private void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("u_id", Account.getUserId());
		map.put("house_id", house_id);

		Network.request(new API().getGetKeyDetail(), map, new Callback() {

			@Override
			public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
				if(json != null) {
					try {
						// If "data" is absent, getJSONArray throws JSONException, which is caught
						// below, so the list and the panel visibility stay as they were.
						List<KeyInfo> temp = GsonJsonUtils.parseJson2List(json.getJSONArray("data").toString(), new TypeToken<List<KeyInfo>>() {}.getType());
						keys.clear();
						// A null or empty parse still leaves keys cleared, so rows from an earlier
						// response are dropped.
						if(temp != null && temp.size() != 0) {
							keys.addAll(temp);
						}
						adapter.notifyDataSetChanged();
						if(keys == null || keys.size() == 0) {
							// optString with a fallback returns the fallback only when "msg" is
							// absent; a present but empty "msg" gives an empty label.
							tv_empty.setText(json.optString("msg", "当前房源无可查看的钥匙"));
							ll_empty.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							ll_empty.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Only a ProtocolError updates the screen; any other failure leaves the views
					// unchanged, with the empty panel still hidden.
					if(error instanceof ProtocolError) {
						ProtocolError err2 = (ProtocolError) error;
						if(keys == null || keys.size() == 0) {
							tv_empty.setText(err2.msg);
							ll_empty.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							ll_empty.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}

	/**
	 * Gson fills these by field name from each object in "data". key_can_lent is shown as text,
	 * while key_can_lent_out equal to "1" picks the can-borrow icon.
	 */
	class KeyInfo {
		public String emp_name;
		public String emp_mobile;
		public String shop_name;
		public String box_no;
		public String hs_key_id;
		public String key_code;
		public String key_status;
		public String key_can_lent;
		public String key_can_lent_out;
	}

	class KeyDetailAdapter extends CommonAdapter<KeyInfo> {

		public KeyDetailAdapter(Context context, List<KeyInfo> mDatas, int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder helper, final KeyInfo item) {
			helper.setText(R.id.tv_status, item.key_status);
			helper.setText(R.id.tv_number, item.key_code);
			helper.setText(R.id.tv_key_can_lent_out, item.key_can_lent);
			ImageView iv_canot_borrow = helper.getView(R.id.iv_canot_borrow);
			// Every branch below sets the image explicitly, so a reused row never keeps the
			// previous item's icon.
			iv_canot_borrow.setVisibility(View.VISIBLE);
			if ("1".equals(item.key_can_lent_out)) {
				iv_canot_borrow.setImageResource(R.drawable.key_can_borrow);
			} else {
				iv_canot_borrow.setImageResource(R.drawable.key_canot_borrow);
			}

			// Example: shop "A", empty box and key id "7" give "A -  - 7"; all three empty give "
			// -  - ".
			String location = "";
			if (!TextUtils.isEmpty(item.shop_name)) {
				location += item.shop_name;
			}

			if (!TextUtils.isEmpty(item.box_no)) {
				location += " - " + item.box_no;
			} else {
				location += " - ";
			}

			if (!TextUtils.isEmpty(item.hs_key_id)) {
				location += " - " + item.hs_key_id;
			} else {
				location += " - ";
			}

			helper.setText(R.id.tv_location, location);
			
			final LinearLayout llKeyOwner = helper.getView(R.id.ll_key_owner);
			final LinearLayout llKeyOwnerTel = helper.getView(R.id.ll_owner_tel);
			
			// Only the exact in-store status hides the holder block; any other status, including
			// null, shows it.
			if("在店".equals(item.key_status)) {
				llKeyOwner.setVisibility(View.GONE);
			} else {
				llKeyOwner.setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_owner, item.emp_name);

				if (TextUtils.isEmpty(item.emp_mobile)) {
					llKeyOwnerTel.setVisibility(View.GONE);
					// Clearing the listener stops a reused row view from keeping an earlier item's
					// call action.
					llKeyOwner.setOnClickListener(null);
				} else {
					llKeyOwnerTel.setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_key_owner_tel, item.emp_mobile);
					llKeyOwner.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The call starts only after the user confirms: directly with the
							// CALL_PHONE permission, else in the dialer.
							Utils.createDialog(HouseKeyDetailActivity.this, "是否发起呼叫？", new Mycallback(){
								@Override
								public void exePositivemethod(Dialog dialog) {
									Utils.Call(HouseKeyDetailActivity.this, item.emp_mobile);
								}
								@Override
								public void exeNegativemethod(Dialog dialog){
									
								}
							}).show();
						}
					});
				}
			}
		}
	}
}
