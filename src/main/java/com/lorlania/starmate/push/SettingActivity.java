/*
 * Loads the account's push notification settings for sale and rental houses, shows them on two
 * switches, and posts a change whenever a switch is flipped. Listeners are removed around each
 * programmatic setChecked, so restoring a value from the server or rolling back a failed change
 * does not send another request. If the post fails, the switch returns to its previous state.
 */
package com.lorlania.starmate.push;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener, Callback,
		CompoundButton.OnCheckedChangeListener {

	private SwitchButton mSellButton;
	private SwitchButton mRentButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_settings);

	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("房源推送设置");
		findViewById(R.id.rl_title_root).setBackgroundColor(
				(getResources().getColor(R.color.white)));
		findViewById(R.id.iv_back).setOnClickListener(this);
		mSellButton = (SwitchButton) findViewById(R.id.sw_sell);
		mRentButton = (SwitchButton) findViewById(R.id.sw_rent);
	}

	@Override
	protected void initData() {
		// Requests the settings with no parameters; the waiting dialog is shown after the request
		// is issued and hidden in onResponse.
		Network.request(new API()
				.getGET_PUSH_SETTINGS(), null, this);
		showWaitingDialog();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_back) {
			finish();
		}
	}

	@Override
	public void onResponse(JSONObject response, Map<String, String> headers,
			VolleyError error) {
		dismissWaitingDialog();
		// On an error neither switch gets its change listener, so flipping a switch sends nothing
		// until a load succeeds.
		if (error != null) { // 错误
			return;
		} else { // 正常，获取数据
			JSONObject data = response.optJSONObject("data");
			if (data == null) {
				return;
			}
			//去除监听器，避免触发事件
			mSellButton.setOnCheckedChangeListener(null);
			// Only a value of 1 turns a switch on; a missing key gives 0, so the switch is off.
			mSellButton.setChecked(data.optInt("sell_notice") == 1);
			mSellButton.setOnCheckedChangeListener(this);
			mRentButton.setOnCheckedChangeListener(null);
			mRentButton.setChecked(data.optInt("rent_notice") == 1);
			mRentButton.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
		final int buttonView = compoundButton.getId();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		// Any switch other than sw_sell is treated as the rental switch, notice type 2.
		if (buttonView == R.id.sw_sell) {
			params.put("notice_type", "1");
		} else {
			params.put("notice_type", "2");
		}
		// operate is 1 when the switch was turned on and 0 when it was turned off.
		params.put("operate", b ? "1" : "0");
		showWaitingDialog();
		Network.post(new API()
				.getSET_PUSH_SETTINGS(), params, new Callback() {
			@Override
			public void onResponse(JSONObject response, Map<String, String> headers,
					VolleyError error) {
				dismissWaitingDialog();
				// Only failure is handled: the switch is set back to !b with its listener
				// detached, so the rollback does not post again; on success the new state stays.
				if (error != null) {
					//去除监听器，避免触发事件
					if (buttonView == R.id.sw_sell) {
						mSellButton.setOnCheckedChangeListener(null);
						mSellButton.setChecked(!b);
						mSellButton.setOnCheckedChangeListener(SettingActivity.this);
					} else {
						mRentButton.setOnCheckedChangeListener(null);
						mRentButton.setChecked(!b);
						mRentButton.setOnCheckedChangeListener(SettingActivity.this);
					}
				}
			}
		});
	}

}
