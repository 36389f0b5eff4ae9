/*
 * Screen for recording a follow-up note on a house. The user picks a follow type from a
 * server-loaded list and types or dictates up to 100 characters; when a call id is supplied, the
 * user also picks a hide option priced in star coins. onCreate reads the extras, builds the views,
 * wires the speech module and then loads the hide options, and the speech callbacks insert
 * recognized text at the cursor and swap the wave and ripple views. The extras follow_status,
 * c_phone and call_uuid, plus the isCompulsive flag written by initview and two network callbacks,
 * decide whether cancel or back may leave and whether the contact phone is copied to the
 * clipboard. Submitting posts the form, returns the launching intent as the result and finishes,
 * opening the follow list first when a call id is present.
 */
package com.lorlania.broker.activities.houseresource;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.FStarCoinCount;
import com.lorlania.broker.bean.NormalBeanTwoElements;
import com.lorlania.broker.module.housedetail.HouseDetailContactModule;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.CustomDialog;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;
import com.lorlania.utils.DevLogUtils;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.ext.ExtRequestKt;
import com.welbenor.model.MsgResponse;
import com.iflytek.SpeechModule;
import com.yh.welbenor.cache.CacheMode;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.PostRequest;
import com.yh.welbenor.type.BaseDataTypeImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseAddFollowActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Backs starCoinAdapter and is read by ask_add_follow by index, so row positions here must
	 * match the adapter's selected position; row 0 is always the local "不隐藏" entry.
	 */
	private List<FStarCoinCount> starCoinCountList;
	private ListView starCoinListView;
	private FStarCoinConfAdapter starCoinAdapter;
	private static final String TAG = "HouseAddFollowActivity";
	/**
	 * Limit enforced three ways: truncation in onTextChanged, the counter in afterTextChanged and
	 * the hasmore check before submitting.
	 */
	private static final int MAX_TEXT_LENGTH = 100;
	private List<NormalBeanTwoElements> list_followtype;
	private CommonAdapter<NormalBeanTwoElements> adapter_followtype;
	private TextView tv_addfollow_type, tv_hasmore, tv_hint;
	private EditText et_addfollow_content;
	private LinearLayout ll_hint, ll_addfollow_ower;
	private View vw_line_addfollow_top;
	private TextView tv_addfollow_ower_name, tv_addfollow_ower_phone, tv_addfollow_ower_type;
	private Dialog dialog_type;
	/**
	 * Characters left, computed as MAX_TEXT_LENGTH minus the current length; it stays 0 until the
	 * text first changes.
	 */
	private int hasmore;
	/**
	 * Id of the chosen follow type; the confirm button refuses to submit while it is blank.
	 */
	private String follow_type = "";
	/**
	 * When true, the back key is swallowed on the call_uuid path; it is written by initview,
	 * requestFreezeConfig and getAddFollowConfig, so the last response to arrive wins.
	 */
	private boolean isCompulsive = false;// 是否强制跟进
	private SpeechModule mSpeechModule;
	private FSSiriView mSiriView;
	private FSRippleLayout mRippleLayout;
	private TextView tv_record_hint;
	private View cancel;
	private String call_uuid, house_id;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		// Must be read before initview, which uses call_uuid to decide whether the audio and
		// star-coin section is shown and whether getAddFollowConfig is called.
		call_uuid = intent.getStringExtra("call_uuid");

		house_id = intent.getStringExtra("house_id");

		setContentView(R.layout.activity_addfollow);
		// initview has to run first: the speech callbacks and the final refreshVoiceView in
		// initModule use views it looks up, and requestFreezeConfig needs the list and adapter it
		// creates.
		initview();
		initModule(savedInstanceState);
		initdata();
	}

	private void initModule(Bundle savedInstanceState)
	{
		mSpeechModule = new SpeechModule();
		// Registers five callbacks in order: recognized text, error, listening started, listening
		// ended and wave height; error and end both restore the idle view.
		mSpeechModule.registerEvent((text) -> {
			if (text.length() > 0) {
				// A selection index of -1 is clamped to 0, and min/max reorders a backward
				// selection, so the text replaces the selected range or is inserted at the cursor;
				// for example a selection from 8 back to 3 replaces characters 3 to 8.
				int start = Math.max(et_addfollow_content.getSelectionStart(), 0);
				int end = Math.max(et_addfollow_content.getSelectionEnd(), 0);
				et_addfollow_content.getText().replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
			}
			return null;
		}, (code, msg) -> {
			refreshVoiceView(false);
			return null;
		}, () -> {
			refreshVoiceView(true);
			return null;
		}, () -> {
			refreshVoiceView(false);
			return null;
		}, (waveHeight) -> {
			mSiriView.setWaveHeight(waveHeight);
			return null;
		});
		// The centerImage view starts listening; onCreate is only called after the trigger and
		// callbacks are in place.
		mSpeechModule.setTrigger(findViewById(R.id.centerImage));
		mSpeechModule.onCreate(this, savedInstanceState);

		// Starts in the idle state: wave hidden, ripple animating, field editable.
		refreshVoiceView(false);
	}

	@Override protected void onDestroy()
	{
		mSpeechModule.onDestroy();
		super.onDestroy();
	}

	private void initdata()
	{
		// When the network state code is 3 no hide options are requested, so the list stays empty
		// and ask_add_follow sends empty freeze values.
		if (Utils.getNetState(mCtx) == 3) {
			return;
		}
		requestFreezeConfig();
	}

	private void requestFreezeConfig()
	{
		// Clearing and re-adding the "不隐藏" row with empty time and count keeps position 0, the
		// adapter's default selection, meaning no hiding.
		starCoinCountList.clear();
		FStarCoinCount starcoin = new FStarCoinCount("不隐藏", "", "");
		starCoinCountList.add(starcoin);
		starCoinAdapter.notifyDataSetChanged();

		Network.request(new API().getGetFreezeConfig(), null, new Callback()
		{
			@Override public void onResponse(JSONObject jSONObject, Map<String, String> headers, VolleyError volleyError)
			{
				if (jSONObject != null) {
					JSONArray data = jSONObject.optJSONArray("data");
					if (data != null && data.length() > 0) {
						for (int i = 0; i < data.length(); i++) {
							JSONObject entity = data.optJSONObject(i);
							if (entity != null) {
								// Server rows are appended after the default row; a frozenTime of
								// "24" with starCoinCount "5" gives the title "隐藏24小时，消耗5星币".
								String frozenTime = entity.optString("frozenTime");//"FOREVER" = 永久冻结
								String starCoinCount = entity.optString("starCoinCount");
								String title;
								if ("FOREVER".equals(frozenTime)) {
									title = String.format("永久隐藏，消耗%s星币", starCoinCount);
								}else{
									title = String.format("隐藏%s小时，消耗%s星币", frozenTime, starCoinCount);
								}
								FStarCoinCount starcoin = new FStarCoinCount(title,frozenTime, starCoinCount);
								starCoinCountList.add(starcoin);
							}
						}
					}else{
						// An empty or missing data array hides the audio section and clears the
						// compulsory flag; a null response leaves only the default row.
						LinearLayout ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
						ll_audio.setVisibility(View.GONE);
						isCompulsive = false;
					}
					starCoinAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void requestFollowType()
	{
		// Retries up to 5 times; the cache lifetime below is 60 * 60 * 1000 = 3,600,000 ms, one
		// hour.
		PostRequest request = (PostRequest) WelbeNor.post(new API().getGetSecondhandhousefollowtype()).retryCount(5);
		// 配置缓存模式及缓存时间
		ExtRequestKt.configCache(request, CacheMode.IF_NONE_CACHE_REQUEST, 60 * 60 * 1000L, new BaseDataTypeImpl(String.class))
				.execute(new HttpLifecycleOwnerCallback<String, PostRequest<String>>(mAct)
				{
					// The network result and the cached result are parsed the same way; a
					// JSONException is only printed, so the list keeps its previous contents.
					@Override public void success(Response<String> response)
					{
						super.success(response);
						String result = response.body();
						if (result != null) {
							try {
								JSONObject json = new JSONObject(result);
								refreshFollowType(json);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override public void cache(Response<String> response)
					{
						super.cache(response);
						String result = response.body();
						if (result != null) {
							try {
								JSONObject json = new JSONObject(result);
								refreshFollowType(json);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
										   
				});
	}
	
	/**
	 * Rebuilds the follow-type list from scratch and opens the chooser only when at least one type
	 * arrived; an empty result just refreshes the empty list.
	 */
	private void refreshFollowType(JSONObject json) {
		list_followtype.clear();
		JSONArray data = json.optJSONArray("data");
		if (data != null && data.length() > 0) {
			for (int i = 0; i < data.length(); i++) {
				final JSONObject entity = data.optJSONObject(i);
				NormalBeanTwoElements bean = new NormalBeanTwoElements();
				bean.setId(entity.optString("follow_type_id"));
				bean.setName(entity.optString("follow_type_name"));
				list_followtype.add(bean);
			}
			adapter_followtype.notifyDataSetChanged();
			dialog_type.show();
		}else{
			adapter_followtype.notifyDataSetChanged();
		}
	}

	/**
	 * While listening, the text field is disabled and the ripple animation is stopped; when
	 * listening ends, the field is enabled again and the ripple animation restarts.
	 */
	private void refreshVoiceView(boolean isListening)
	{
		if (isListening) {
			mRippleLayout.setVisibility(View.VISIBLE);
			mRippleLayout.stopRippleAnimation();
			toast_Short("请开始说话…");
			mSiriView.setVisibility(View.VISIBLE);
			et_addfollow_content.setEnabled(false);
			tv_record_hint.setVisibility(View.VISIBLE);
		} else {
			mSiriView.stop();
			mSiriView.setVisibility(View.INVISIBLE);
			mRippleLayout.setVisibility(View.VISIBLE);
			mRippleLayout.startRippleAnimation();
			et_addfollow_content.setEnabled(true);
			tv_record_hint.setVisibility(View.GONE);
		}
	}

	private void initview()
	{
		((TextView) findViewById(R.id.tv_top_title)).setText("添加跟进");
		LinearLayout rightLayout = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
		rightLayout.setOnClickListener(this);
		TextView textView = new TextView(this);
		textView.setText("确定");
		textView.setTextColor(Color.parseColor("#24A8FB"));
		textView.setTextSize(16.0f);
		// -2 is WRAP_CONTENT for both width and height; the right margin is 16dp.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
		layoutParams.setMargins(0, 0, Utils.dp2px(16), 0);
		textView.setLayoutParams(layoutParams);
		rightLayout.addView(textView);
		cancel = findViewById(R.id.iv_top_cancle);
		cancel.setOnClickListener(this);
		// With any follow_status, the owner or contact row is shown; status "1" also hides the
		// cancel view, removes its listener and makes the follow-up compulsory.
		if (getIntent().getStringExtra("follow_status") != null) {
			if (getIntent().getStringExtra("follow_status").equals("1")) {
				cancel.setVisibility(View.INVISIBLE);
				cancel.setOnClickListener(null);
				isCompulsive = true;
			}
			ll_addfollow_ower = (LinearLayout) findViewById(R.id.ll_addfollow_ower);
			ll_addfollow_ower.setVisibility(View.VISIBLE);
			vw_line_addfollow_top = findViewById(R.id.vw_line_addfollow_top);
			vw_line_addfollow_top.setVisibility(View.VISIBLE);

			tv_addfollow_ower_phone = (TextView) findViewById(R.id.tv_addfollow_ower_phone);
			tv_addfollow_ower_phone.setText(getIntent().getStringExtra("c_phone"));
			tv_addfollow_ower_name = (TextView) findViewById(R.id.tv_addfollow_ower_name);
			String Gender = "";
			final String Gender2 = getIntent().getStringExtra("gender");
			// A non-blank gender is appended as "  (gender)", so "张三" with gender "女" shows "张三
			// (女)"; a blank value is appended as it is.
			if(Gender2.trim().length() != 0) {
				Gender = "  (" + Gender2 + ")";
			} else {
				Gender = Gender2;
			}
			tv_addfollow_ower_name.setText(getIntent().getStringExtra("customer_name") + Gender);
			tv_addfollow_ower_type = (TextView) findViewById(R.id.tv_addfollow_ower_type);
			// Position 0 labels the person as the owner; any other value, including the default -1
			// when the extra is absent, labels them as a contact.
			if (getIntent().getIntExtra("position", -1) == 0) {
				tv_addfollow_ower_type.setText("业主: ");
			} else {
				tv_addfollow_ower_type.setText("联系人: ");
			}
		}
		tv_addfollow_type = (TextView) findViewById(R.id.tv_addfollow_type);
		tv_addfollow_type.setOnClickListener(this);
		list_followtype = new ArrayList<NormalBeanTwoElements>();
		adapter_followtype = new CommonAdapter<NormalBeanTwoElements>(this, list_followtype, R.layout.item_listview_chosebuild)
		{
			@Override public void convert(final ViewHolder helper, final NormalBeanTwoElements item)
			{
				helper.setText(R.id.tv_item_listview_chosebuild, item.getName());
				helper.getView(R.id.tv_item_listview_chosebuild).setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
						// Picking a row closes the chooser, stores the id used when submitting and
						// shows the name, which also makes the unsaved-change check treat a type
						// as chosen.
						dialog_type.dismiss();
						follow_type = item.getId();
						tv_addfollow_type.setText(item.getName());
					}
				});
			}
		};
		
        starCoinListView = (ListView) findViewById(R.id.lv_starcoincount_conf);
        starCoinCountList = new ArrayList<FStarCoinCount>();
		starCoinAdapter = new FStarCoinConfAdapter(this, starCoinCountList, R.layout.item_listview_starcoin);
		starCoinListView.setAdapter(starCoinAdapter);
		starCoinListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// selecte does not redraw, so notifyDataSetChanged is needed for the check marks
				// to move to the tapped row.
				starCoinAdapter.selecte(position);
				starCoinAdapter.notifyDataSetChanged();
			}
		});
		
		// Built after adapter_followtype exists so the dialog is bound to the list that
		// refreshFollowType fills.
		dialog_type = Utils.createSingleChoiceDialogCanSetH(mAct, adapter_followtype, null, getWidth());
		et_addfollow_content = (EditText) findViewById(R.id.et_addfollow_content);
		tv_hasmore = (TextView) findViewById(R.id.tv_hasmore);
		tv_hasmore.setText("" + MAX_TEXT_LENGTH);
		ll_hint = (LinearLayout) findViewById(R.id.ll_hint);
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		tv_hint.setText("最多可输入" + MAX_TEXT_LENGTH + "字");
		et_addfollow_content.addTextChangedListener(new TextWatcher()
		{
			@Override public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (TextUtils.isEmpty(s)) {
					ll_hint.setVisibility(View.VISIBLE);
				} else {
					ll_hint.setVisibility(View.GONE);
				}
				// Longer text is cut to 100 characters and the cursor moved to the end; the
				// setText call fires this watcher again with exactly 100 characters, which stops
				// the truncation.
				if (s.length() > MAX_TEXT_LENGTH) {
					String temp = s.toString();
					et_addfollow_content.setText(temp.substring(0, MAX_TEXT_LENGTH));
					et_addfollow_content.setSelection(et_addfollow_content.getText().length());
				}
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override public void afterTextChanged(Editable s)
			{
				// Reads the field rather than s; for example, 30 characters leave hasmore at 70.
				int len = et_addfollow_content.getText().length();
				hasmore = MAX_TEXT_LENGTH - len;
				tv_hasmore.setText("" + hasmore);
			}
		});

        LinearLayout ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
        // Without a call id the audio and star-coin section is hidden and the flag is cleared;
        // with one, the server decides through getAddFollowConfig.
        if(TextUtils.isEmpty(call_uuid)) {
        	ll_audio.setVisibility(View.GONE);
        	isCompulsive = false;
        } else {
        	ll_audio.setVisibility(View.VISIBLE);
    		getAddFollowConfig();
        }
		mRippleLayout = (FSRippleLayout)findViewById(R.id.ripple_layout);
		mRippleLayout.startRippleAnimation();
		tv_record_hint = (TextView)findViewById(R.id.tv_record_hint);
		tv_record_hint.setVisibility(View.GONE);

        mSiriView = (FSSiriView) findViewById(R.id.siriView);
        mSiriView.stop();
        mSiriView.setDefWaveH(0.3f);
        mSiriView.setWaveWidth(Utils.dp2px(1));
        mSiriView.setWaveColor(Color.parseColor("#4B7CFF"));
        mSiriView.setWaveOffsetX(0.0f);
        mSiriView.setWaveAmount(4);
        mSiriView.setWaveSpeed(0.1f);
	}

	private void getAddFollowConfig()
	{
		DevLogUtils.d(TAG, "getAddFollowConfig()");

		// The compulsory rule is fetched per house, using the house_id extra read in onCreate.
		Map<String, String> params = new HashMap<>();
		params.put("house_id",house_id);
		Network.request(new API().getGetAddFollowConfig(), params, new Callback()
		{
			@Override
			public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error)
			{
				if(json != null) {
					DevLogUtils.d(TAG, "json :"+json.toString());
						try {
						// A missing data object or status key throws and is only printed, leaving
						// the earlier state. This response arrives after initview, so it overrides
						// the cancel visibility set there; a listener removed there is not
						// restored.
						if("1".equals(json.getJSONObject("data").getString("add_follow_status"))) {
							isCompulsive = true;
							cancel.setVisibility(View.INVISIBLE);
							cancel.setEnabled(false);
						}else{
							isCompulsive = false;
							cancel.setVisibility(View.VISIBLE);
							cancel.setEnabled(true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void show_dialog()
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(mAct);
		builder.setTitle("驳回原因");

		// Positive only closes the dialog; negative abandons the edit.
		builder.setMessage("您的信息尚未保存，是否放弃本次编辑？");
		builder.setPositiveButton("继续编辑", new DialogInterface.OnClickListener()
		{
			@Override public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("果断放弃", new DialogInterface.OnClickListener()
		{
			@Override public void onClick(DialogInterface dialog, int which)
			{

				// When abandoning, the phone is copied only if a c_phone extra exists and
				// follow_status is "0".
				if (getIntent().getStringExtra("c_phone") != null) {
					if (getIntent().getStringExtra("follow_status") != null && getIntent().getStringExtra("follow_status").equals("0")) {
						ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(getIntent().getStringExtra("c_phone"));
						toast_Short("该业主电话号码已复制成功");
					}
				}
				finish();

			}
		});
		Dialog dialog = builder.create();
		// Both cancel paths are turned off, so the user must choose one of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Runs for every key, not only back. With c_phone present, follow_status "1" consumes the
		// key, "0" copies the phone and then lets the default handling run, and any other status
		// goes straight to the default handling.
		if (getIntent().getStringExtra("c_phone") != null) {
			if (getIntent().getStringExtra("follow_status") != null) {
				if (getIntent().getStringExtra("follow_status").equals("1")) {
					return true;
				} else if (getIntent().getStringExtra("follow_status") != null && getIntent().getStringExtra("follow_status").equals("0")) {
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(getIntent().getStringExtra("c_phone"));
					toast_Short("该业主电话号码已复制成功");
					return super.onKeyDown(keyCode, event);
				} else {
					return super.onKeyDown(keyCode, event);
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}else{
			if (getIntent().getStringExtra("c_phone") != null) {
				if (getIntent().getStringExtra("follow_status") != null) {
					if (getIntent().getStringExtra("follow_status").equals("1")) {
						return true;
					} else if (getIntent().getStringExtra("follow_status") != null && getIntent().getStringExtra("follow_status").equals("0")) {
						ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(getIntent().getStringExtra("c_phone"));
						toast_Short("该业主电话号码已复制成功");
						return super.onKeyDown(keyCode, event);
					} else {
						return super.onKeyDown(keyCode, event);
					}
				} else {
					return super.onKeyDown(keyCode, event);
				}
			}
			// Only the first press of back reaches this path; held repeats and other keys get the
			// default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				if(!TextUtils.isEmpty(call_uuid)) {
					if (getIntent().getStringExtra("c_phone") != null) {
						if (getIntent().getStringExtra("follow_status") != null) {
							if (getIntent().getStringExtra("follow_status").equals("1")) {
								return true;
							} else if (getIntent().getStringExtra("follow_status") != null && getIntent().getStringExtra("follow_status").equals("0")) {
								ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								cmb.setText(getIntent().getStringExtra("c_phone"));
								toast_Short("该业主电话号码已复制成功");
								return super.onKeyDown(keyCode, event);
							} else {
								return super.onKeyDown(keyCode, event);
							}
						} else {
							return super.onKeyDown(keyCode, event);
						}
					} else {
						// On the call path, back is swallowed while the follow-up is compulsory;
						// otherwise back is handled normally and no unsaved-change prompt is
						// shown.
						if (isCompulsive) {
							return true;
						} else {
							return super.onKeyDown(keyCode, event);
						}
					}
				}
				// Without a call id, typed content or a chosen type (any label other than
				// "选择跟进方式") opens the discard prompt and consumes back; otherwise the default
				// handling runs at the end.
				if (et_addfollow_content.getText().toString().trim().length() > 0 || (tv_addfollow_type.getText().toString().trim().length() > 0 && !tv_addfollow_type.getText().toString().equals("选择跟进方式"))) {
					show_dialog();
					return true;
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.tv_addfollow_type:
			// Each button first stops any speech listening so recognized text cannot arrive while
			// a dialog is open or the screen is closing.
			mSpeechModule.stopListener();
			// An empty list triggers the request, whose handler opens the chooser once types
			// arrive; after that the loaded list is reused.
			if (list_followtype.isEmpty()) {
				requestFollowType();
			} else {
				dialog_type.show();
			}
			break;
		case R.id.ll_top_title_bar_right:
			mSpeechModule.stopListener();
			if (follow_type.trim().length() == 0) {
				toast_Short("请选择跟进方式");
				return;
			}
			if (et_addfollow_content.getText().toString().trim().length() == 0) {
				toast_Short("请填写跟进内容");
				return;
			}
			// Checks run in order: type, then non-blank content, then length; only the first
			// failure is shown.
			if (hasmore < 0) {
				toast_Short("最多可输入" + MAX_TEXT_LENGTH + "字");
				return;
			}
			ask_add_follow();
			break;
		case R.id.iv_top_cancle:
			mSpeechModule.stopListener();
			// Same unsaved-change test as the back key, except that the label is trimmed before
			// the comparison.
			if ((et_addfollow_content.getText().toString().trim().length() > 0 || (tv_addfollow_type.getText().toString().trim().length() > 0 && !tv_addfollow_type.getText().toString().trim().equals("选择跟进方式")))) {
				show_dialog();

			} else {

				// With nothing to lose the screen closes at once, copying the phone first when
				// follow_status is "0".
				if (getIntent().getStringExtra("follow_status") != null) {
					if (getIntent().getStringExtra("follow_status").equals("0")) {
						ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(getIntent().getStringExtra("c_phone"));
						toast_Short("该业主电话号码已复制成功");
					}
				}

				finish();
			}
			break;
		default:
			break;
		}
	}

	private void ask_add_follow()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", Account.getUserId());
		// Reads house_id from the intent again; it is the same extra as the field set in onCreate.
		params.put("house_id", getIntent().getStringExtra("house_id"));
		params.put("follow_type_id", follow_type);
		params.put("follow_content", et_addfollow_content.getText().toString().trim());
		if (!TextUtils.isEmpty(call_uuid)) {
			params.put("call_uuid",call_uuid);
			// Position 0 is the "不隐藏" row with empty time and count, so it sends the same empty
			// values as an invalid position.
			int starCoinCountpos = starCoinAdapter.getSelectedPosition();
			if(starCoinCountList == null || starCoinCountList.size() == 0 || starCoinCountpos < 0 || starCoinCountpos >= starCoinCountList.size()){
				// invalid position.
				params.put("frozen_time", "");
				params.put("starCoin_count", "");
			} else {
				FStarCoinCount starCoinCount = starCoinCountList.get(starCoinCountpos);
				params.put("frozen_time", starCoinCount.frozenTime);
				params.put("starCoin_count", starCoinCount.starCoinCount);
			}
		} else {
			// Without a call id, all three call-related fields are still sent, as empty strings.
			params.put("call_uuid", "");
			params.put("frozen_time", "");
			params.put("starCoin_count", "");
		}
		((PostRequest) WelbeNor.post(new API().getAddSecondhandhousefollow()).params(params))
				.execute(new HttpLifecycleOwnerCallback<MsgResponse, PostRequest<MsgResponse>>(mAct)
				{
					@Override
					public void success(Response<MsgResponse> res)
					{
						super.success(res);
						MsgResponse body = res.body();
						if (body != null) {
							// Any follow_status, including "1", copies the phone and shows the
							// copy toast in place of the server message.
							if (getIntent().getStringExtra("follow_status") != null) {
								ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								cmb.setText(getIntent().getStringExtra("c_phone"));
								toast_Short("该业主电话号码已复制成功");
							} else {
								toast_Short(body.getMsg());
							}
							// On the call path the follow list for this house is opened before
							// this screen finishes.
							if (!TextUtils.isEmpty(call_uuid)) {
								Intent intent = new Intent(HouseAddFollowActivity.this, FollowListActivity.class);
								intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
								startActivity(intent);
							}

							// The result code is RESULT_ADDFOLOW_OK, and the original intent is returned as the
							// result data.
							setResult(HouseDetailContactModule.RESULT_ADDFOLOW_OK, getIntent());
							finish();
						}
					}
				}.enableErrorDialog());
	}

	/**
	 * Single-choice adapter for the hide options; selection is held only as an index and is not
	 * cleared when the list is rebuilt.
	 */
	class FStarCoinConfAdapter extends CommonAdapter<FStarCoinCount> {
		/**
		 * Defaults to 0, the "不隐藏" row, so submitting without a tap means no hiding.
		 */
		private int selectedPosition = 0;

		public FStarCoinConfAdapter(Context context, List<FStarCoinCount> mDatas, int itemLayoutId)
		{
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, FStarCoinCount item)
		{
			final int position = holder.getPosition();
			holder.setText(com.norvodor.imsdk.R.id.tv_title, item.title);

			ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
			// Each row's icon is set on or off every time, so recycled rows do not keep a stale
			// check mark.
			if (position == selectedPosition) {
				iv_select.setSelected(true);
			} else {
				iv_select.setSelected(false);
			}
		}

		public int getSelectedPosition() {
			return this.selectedPosition;
		}

		/**
		 * Only stores the index; the caller must call notifyDataSetChanged to redraw the rows.
		 */
		public void selecte(int position) {
			this.selectedPosition = position;
		}
	}
}
