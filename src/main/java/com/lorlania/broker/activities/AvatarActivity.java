/*
 * Lets the user pick an avatar from a list supplied by the server and hands the choice back to the
 * calling activity. onCreate requests the list and shows a waiting dialog. onResponse closes the
 * dialog and passes one JSON array to setup for each of three age groups and two genders, and
 * setup fills one row of image views from that array. Tapping an avatar returns its URL and id
 * with RESULT_OK, while the cancel button just finishes.
 */
package com.lorlania.broker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvatarActivity extends BaseActivity implements View.OnClickListener, Callback{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatar);
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_top_title)).setText("选择头像");
		// The activity itself is the callback, so onResponse runs when the request completes,
		// whether it succeeded or failed.
		Network.request(new API().getGetAvatarList(), null, this);
		showWaitingDialog();
	}
	@Override
	public void onResponse(JSONObject response, Map<String, String> map,
			VolleyError error) {
		dismissWaitingDialog();
		// On an error the rows are left empty and the activity stays open, so the user can go
		// back.
		if(error!=null){
			Utils.ToastShowShort(this, "头像库初始化失败，请返回重新尝试");
			return;
		}
		// The response must hold data.avatar_list, with the keys yong, middle and old, each
		// containing a male and a female array; the key names must match the server's exactly.
		JSONObject data = response.optJSONObject("data").optJSONObject("avatar_list");
		JSONObject yong = data.optJSONObject("yong");
		JSONArray youngArray = yong.optJSONArray("male");
		setup((LinearLayout)findViewById(R.id.ll_young_male), youngArray);
		youngArray = yong.optJSONArray("female");
		setup((LinearLayout)findViewById(R.id.ll_young_female), youngArray);
		JSONObject middle = data.optJSONObject("middle");
		JSONArray midArray = middle.optJSONArray("male");
		setup((LinearLayout)findViewById(R.id.ll_middle_male), midArray);
		midArray = middle.optJSONArray("female");
		setup((LinearLayout)findViewById(R.id.ll_middle_female), midArray);
		JSONObject old = data.optJSONObject("old");
		JSONArray oldArray = old.optJSONArray("male");
		setup((LinearLayout)findViewById(R.id.ll_old_male), oldArray);
		oldArray = old.optJSONArray("female");
		setup((LinearLayout)findViewById(R.id.ll_old_female), oldArray);
	}
	private void setup(LinearLayout ll, JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			ImageView iv = new ImageView(this);
			// Width 0 with weight 1 shares the row equally among the views. The height is
			// getWidth() divided by the count, so 5 avatars give each view a height of
			// getWidth()/5. An empty array skips the loop, so the division never runs with zero.
			ll.addView(iv, new LinearLayout.LayoutParams(0, getWidth() / array.length(), 1));
			iv.setBackgroundResource(R.drawable.btn_bg);
			JSONObject object = array.optJSONObject(i);
			String url = object.optString("avatar_url");
			Glide.with(iv).load(url).centerCrop().placeholder(R.drawable.avatar_default_custom).into(iv);
			// The whole JSON object is kept as the tag, so onClick can read both avatar_url and
			// avatar_id without needing an index.
			iv.setTag(object);
			iv.setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// avatar image views are created without an id
		case -1:
			Intent intent = new Intent();
			// The tag is the avatar JSON object that setup attached to this view.
			JSONObject o = (JSONObject) v.getTag();
			intent.putExtra("url", o.optString("avatar_url"));
			intent.putExtra("id", o.optString("avatar_id"));
			setResult(RESULT_OK, intent);
			Utils.ToastShowShort(this, "修改成功！");
			finish();
			break;
		// Finishing without calling setResult leaves the default RESULT_CANCELED for the caller.
		case R.id.iv_top_cancle:
			finish();
			break;
		default:
			break;
		}
	}
}
