/*
 * Runs the screen where a broker confirms or declines a customer viewing appointment. onCreate
 * loads the appointment named by the "follow_id" extra, and setup fills the header and the house
 * rows from it. The user then picks yes or no, a time, extra houses and a remark, and the remark
 * may also be dictated through SpeechModule. save checks those choices and posts a follow record
 * with this activity as callback. onResponse closes the screen and, after a confirmation, opens a
 * follow-up list with the viewed houses; the rows in llHouseContainer are the shared state that
 * save, onResponse and the SMS preview all read back.
 */
package com.lorlania.broker.activities.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.detail_v135.SelectHouseActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.EmojiInputFilter;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.TextCountListener;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.HouseItemView;
import com.lorlania.broker.view.WheelView;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.commend.HouseLookCommendListAct;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.util.ui.DensityUtil;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;
import com.iflytek.SpeechModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentConfirmActivity extends BaseActivity implements View.OnClickListener, Callback, Mycallback {
	private final String TAG = AppointmentConfirmActivity.class.getSimpleName();

	@BindView(R.id.ll_house_container)
	LinearLayout llHouseContainer;
	@BindView(R.id.tv_sms_msg)
	TextView tv_sms_msg;
	/**
	 * The selected state of these two views is the only record of confirm versus decline; save and
	 * onResponse both read mYes.isSelected().
	 */
	private View mYes, mNo;
	private EditText mContent;

	/**
	 * Set only by the detail request in onCreate; while it is null, save refuses to post.
	 */
	private JSONObject mAppointment;

	/**
	 * Sent as seeing_id on both the confirm and the decline path of save.
	 */
	private String mFollowId;

	private SpeechModule mSpeechModule;
	private FSRippleLayout mRippleLayout;
	private FSSiriView mSiriView;
	private TextView tv_record_hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_confirm);
		ButterKnife.bind(this);

		initTitle();
		initView();
		initModule(savedInstanceState);

		// Without this extra no request is made, so mAppointment stays null and the screen keeps
		// its layout defaults.
		mFollowId = getIntent().getStringExtra("follow_id");
		if (mFollowId != null) {
			Map<String, String> param = new LinkedHashMap<>(1);
			param.put("follow_id", mFollowId);

			showWaitingDialog();
			Network.request(new API().getGetAppointmentDetail(), param, new Callback() {
				@Override
				public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
					dismissWaitingDialog();
					// On error the waiting dialog is closed but nothing is filled in.
					if (error == null) {
						mAppointment = json.optJSONObject("data");
						setup(mAppointment);
					}
				}
			});

		}
	}

	/**
	 * The registered callbacks keep the voice UI in step with the speech module: the text callback
	 * inserts recognized text at the cursor, the two-argument callback returns to the idle view,
	 * and the height callback drives the wave.
	 */
	private void initModule(Bundle savedInstanceState) {
		mSpeechModule = new SpeechModule();
		mSpeechModule.registerEvent(
				message -> {
					if (message.length() > 0) {
						// Selection indexes are clamped to 0 and ordered with min/max so that a
						// missing or reversed selection still gives a valid replace range; for
						// example a selection from 7 back to 3 replaces characters 3 to 7, and a
						// caret at 5 inserts at 5.
						int start = Math.max(mContent.getSelectionStart(), 0);
						int end = Math.max(mContent.getSelectionEnd(), 0);
						mContent.getText().replace(
								Math.min(start, end),
								Math.max(start, end),
								message,
								0, message.length());
					}
					return null;
				},
				(code, message) -> {
					refreshVoiceView(false);
					return null;
				},
				() -> {
					refreshVoiceView(true);
					return null;
				},
				() -> {
					refreshVoiceView(false);
					return null;
				},
				height -> {
					mSiriView.setWaveHeight(height);
					return null;
				});
		mSpeechModule.setTrigger(findViewById(R.id.centerImage));
		mSpeechModule.onCreate(this, savedInstanceState);

		// Starts idle so the text box is enabled before any speech begins.
		refreshVoiceView(false);
	}

	@Override
	protected void onDestroy() {
		// Released before super.onDestroy so the module shuts down while the activity is still
		// alive.
		mSpeechModule.onDestroy();
		super.onDestroy();
	}

	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.tv_top_title);
		title.setText("带看确认");

		findViewById(R.id.iv_top_cancle).setOnClickListener(this);

		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
		// The OK button is inflated into the right side of the title bar and given the id tv_ok,
		// so onClick routes it to save.
		TextView tv = (TextView) getLayoutInflater().inflate(R.layout.top_title_bar_button, ll, false);
		tv.setId(R.id.tv_ok);
		tv.setText("确定");
		tv.setOnClickListener(this);
		ll.addView(tv);
	}

	private void initView() {
		findViewById(R.id.iv_house_add).setOnClickListener(this);
		findViewById(R.id.tv_time_right).setOnClickListener(this);

		TextView nb_count = (TextView) findViewById(R.id.tv_count);
		TextView tv_pencil = (TextView) findViewById(R.id.tv_pencil);
		mContent = (EditText) findViewById(R.id.et_content);
		mContent.addTextChangedListener(new TextCountListener(nb_count, tv_pencil, 100));
		// The emoji filter is appended to the filters the box already has, so existing limits stay
		// in force instead of being replaced.
		InputFilter[] filters = mContent.getFilters();
		if (filters == null) {
			filters = new InputFilter[]{new EmojiInputFilter()};
		} else {
			filters = Arrays.copyOf(filters, filters.length + 1);
			filters[filters.length - 1] = new EmojiInputFilter();
		}
		mContent.setFilters(filters);

		mYes = findViewById(R.id.cb_yes);
		mNo = findViewById(R.id.cb_no);
		// Starts on the confirm choice with the SMS preview shown, the same state setConfirm(true)
		// produces, so a first tap on yes returns early.
		mYes.setSelected(true);
		tv_sms_msg.setVisibility(View.VISIBLE);
		mYes.setOnClickListener(this);
		mNo.setOnClickListener(this);
		mRippleLayout = findViewById(R.id.ripple_layout);
		mRippleLayout.startRippleAnimation();
		tv_record_hint = findViewById(R.id.tv_record_hint);
		tv_record_hint.setVisibility(View.GONE);

		mSiriView = (FSSiriView) findViewById(R.id.siriView);
		mSiriView.stop();
		mSiriView.setDefWaveH(0.3f);
		mSiriView.setWaveWidth(Utils.dp2px(1));
		mSiriView.setWaveColor(Color.parseColor("#4B7CFF"));
		mSiriView.setWaveOffsetX(0);
		mSiriView.setWaveAmount(4);
		mSiriView.setWaveSpeed(0.1f);
	}

	/**
	 * While listening, the text box is disabled, the ripple stops, and the wave and hint appear;
	 * the idle branch reverses each of these, so the box is editable only when no dictation is
	 * running.
	 */
	private void refreshVoiceView(boolean listening) {
		if (listening) {
			mRippleLayout.setVisibility(View.VISIBLE);
			mRippleLayout.stopRippleAnimation();
			mSiriView.setVisibility(View.VISIBLE);
			mContent.setEnabled(false);
			tv_record_hint.setVisibility(View.VISIBLE);
		} else {
			mSiriView.stop();
			mSiriView.setVisibility(View.INVISIBLE);
			mRippleLayout.setVisibility(View.VISIBLE);
			mRippleLayout.startRippleAnimation();
			mContent.setEnabled(true);
			tv_record_hint.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the screen once from the appointment detail; missing keys come back from optString as
	 * empty strings rather than failing.
	 */
	private void setup(JSONObject data) {
		((TextView) findViewById(R.id.tv_name)).setText(String.format("%s (%s)",
				data.optString("customer_alias"), data.optString("customer_tel")));

		GregorianCalendar calendar = new GregorianCalendar();
		// appointment_time is in seconds, so it is scaled to milliseconds before being shown as an
		// ISO date plus 24-hour hours:minutes.
		calendar.setTimeInMillis(1000L * data.optLong("appointment_time"));
		((TextView) findViewById(R.id.tv_time)).setText(String.format("%1$tF %1$tR", calendar));

		((TextView) findViewById(R.id.tv_broker_name)).setText(data.optString("broker_name") + " " + data.optString("dept_name"));

		TextView remark = (TextView) findViewById(R.id.tv_appointment_remark);
		String key = data.optString("follow_content");
		// The remark prefix is removed in both its full-width and ASCII colon forms, so only the
		// remark text is shown; save writes the full-width form in front of new confirm messages.
		if (key != null) {
			if (key.contains("其他备注：")) {
				key = key.replace("其他备注：", "");
			}
			if (key.contains("其他备注:")) {
				key = key.replace("其他备注:", "");
			}
		}
		remark.setText(key);

		JSONArray houseList = data.optJSONArray("house_list");

		// Each house goes through addSecondHandHouse, so entries with an empty hs_id or a
		// duplicate id are dropped there.
		if (houseList != null && houseList.length() > 0) {
			for (int i = 0; i < houseList.length(); i++) {
				JSONObject obj = houseList.optJSONObject(i);
				String hsId = obj.optString("hs_id");
				addSecondHandHouse(obj.optString("retrieval_name"), hsId,
						obj.optString("authorization_type"),
						obj.optString("authorization_type_name"),
						obj.optString("house_sell_total_price"),
						obj.optString("house_rent_price"),
						obj.optString("house_rent_unit"),
						obj.optString("house_rent_unit_name"),
						obj.optString("house_area"),
						obj.optString("dic_id"),
						obj.optString("dic_name"),
						obj.optString("house_room_count"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cb_no:
				setConfirm(false);
				break;
			case R.id.cb_yes:
				setConfirm(true);
				break;
			case R.id.iv_top_cancle:
				finish();
				break;
			case R.id.iv_house_add:
				// Each of these three actions stops dictation first, so recognized text cannot
				// land in the box while another step is under way.
				mSpeechModule.stopListener();
				Intent intent = new Intent(this, SelectHouseActivity.class);
				// Request code 1 is the one onActivityResult handles to add the picked house.
				startActivityForResult(intent, 1);
				break;
			case R.id.tv_ok:
				mSpeechModule.stopListener();
				save();
				break;
			case R.id.tv_time_right:
				mSpeechModule.stopListener();
				showDateDialog();
				break;
		}
	}

	private void showDateDialog() {
		// The dialog is built with this activity as its callback, so its confirm action reaches
		// exePositivemethod, which reads back the two wheels and the tag set here.
		Dialog selectTimeDialog = Utils.createDialog(this, null, this);
		LinearLayout content = (LinearLayout) selectTimeDialog.findViewById(R.id.content);
		View dateView = LayoutInflater.from(this).inflate(R.layout.dialog_date_hour_picker, content, false);
		content.addView(dateView);

		WheelView dateDay = dateView.findViewById(R.id.date_day);
		dateDay.setOffset(2);
		Calendar calendar = Calendar.getInstance();
		// hour is one ahead of the current hour, and the hour preselected below is hour - 1, which
		// is the current hour. For example, at 14:30 hour is 15 and index 14 ("14点") is
		// selected.
		int[] today = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
		int hour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
		List<String> days = new ArrayList<>(DATE_COUNT);
		// The day wheel holds DATE_COUNT entries: today is added first, then yesterday, and the
		// list is reversed, so index 0 is yesterday and index 1, the preselected one, is today.
		days.add(String.format("%d月%d日 今天", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
		calendar.add(Calendar.DATE, -1);
		days.add(String.format("%d月%d日 昨天", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
		Collections.reverse(days);
		dateDay.setItems(days);
		// Today's year, 1-based month and day ride on the wheel's tag, so exePositivemethod
		// computes from the same day the list was built on.
		dateDay.setTag(today);
		dateDay.setSelection(1);

		WheelView dateHour = dateView.findViewById(R.id.date_hour);
		dateHour.setOffset(2);
		List<String> hours = new ArrayList<>();
		for (int i = 0; i < 24; i++) {
			hours.add(String.format("%d点", i));
		}
		dateHour.setItems(hours);
		dateHour.setSelection(hour - 1);

		selectTimeDialog.show();
	}

	/**
	 * Number of entries in the day wheel; exePositivemethod treats index DATE_COUNT - 1 as today.
	 */
	final int DATE_COUNT = 2;

	@Override
	public void exePositivemethod(Dialog dialog) {
		WheelView dateDay = dialog.findViewById(R.id.date_day);
		int[] today = (int[]) dateDay.getTag();
		int selectedDay = dateDay.getSelectedIndex();

		WheelView dateHour = dialog.findViewById(R.id.date_hour);
		int hour = dateHour.getSelectedIndex();

		// The hour index equals the hour of day because the wheel lists 0点 to 23点 in order;
		// today[1] is turned back into the 0-based month that GregorianCalendar expects.
		GregorianCalendar calendar = new GregorianCalendar(today[0], today[1] - 1, today[2], hour, 0);

		// Shifts by selectedDay - 1 days: index 1 keeps today and index 0 moves back one day, so
		// yesterday at hour 20 becomes yesterday 20:00.
		calendar.add(Calendar.DATE, selectedDay - (DATE_COUNT - 1));

		// Times after now are rejected and nothing is stored; at 14:30, today 15点 is rejected
		// while today 14点 is accepted.
		if (calendar.compareTo(Calendar.getInstance()) > 0) {
			Toast.makeText(this, "不能超过当前时间", Toast.LENGTH_SHORT).show();
			return;
		}

		TextView tv_time = (TextView) findViewById(R.id.tv_time_right);
		tv_time.setText(String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM", calendar));
		// save reads the Date on this tag and ignores the text, so the time counts as unset until
		// a valid pick has passed this line.
		tv_time.setTag(calendar.getTime());
	}

	/**
	 * Switching choice clears the remark, relabels it, and shows or hides the extra, time and
	 * SMS-preview sections; repeat taps on the option already selected return early, so the typed
	 * remark survives.
	 */
	private void setConfirm(boolean confirm) {
		if (confirm) {
			if (mYes.isSelected()) {
				return;
			}
			mYes.setSelected(true);
			tv_sms_msg.setVisibility(View.VISIBLE);
			mNo.setSelected(false);
			findViewById(R.id.ll_extra).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_time).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_remark_label)).setText("其他备注:");
			mContent.setText(null);

		} else {
			if (mNo.isSelected()) {
				return;
			}
			mYes.setSelected(false);
			tv_sms_msg.setVisibility(View.GONE);
			mNo.setSelected(true);
			findViewById(R.id.ll_extra).setVisibility(View.GONE);
			findViewById(R.id.ll_time).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_remark_label)).setText("未带看原因:");
			mContent.setText(null);
		}
	}

	/**
	 * Builds the follow-record parameters for the chosen option and stops with a toast at the
	 * first missing value; only a complete form reaches Network.post, whose reply comes to
	 * onResponse.
	 */
	private void save() {
		if (mAppointment == null) {
			Utils.ToastShowShort(this, "未获得预约信息，无法保存");
			return;
		}

		Map<String, String> param = new LinkedHashMap<>();
		param.put("u_id", Account.getUserId());

		param.put("ct_id", mAppointment.optString("contact_id"));
		if (mYes.isSelected()) {
			param.put("follow_type", "1702");

			TextView tv_time = (TextView) findViewById(R.id.tv_time_right);
			Date date = (Date) tv_time.getTag();
			if (date == null) {
				Toast.makeText(this, "带看时间不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			// Milliseconds become whole seconds, sent as a string, the same unit setup reads
			// appointment_time in.
			param.put("look_date", date.getTime() / 1000 + "");

			if (llHouseContainer.getChildCount() == 0) {
				Utils.ToastShowShort(this, "带看房源不能为空");
				return;
			} else {
				JSONArray jarray = new JSONArray();
				for (int i = 0; i < llHouseContainer.getChildCount(); i++) {
					View child = llHouseContainer.getChildAt(i);
					// Only HouseItemView children add data, so any other child of the container is
					// skipped.
					if (child instanceof HouseItemView) {
						jarray.put(((HouseItemView) child).getData());
					}
				}

				param.put("house_param", jarray.toString());

				String msg = mContent.getText().toString();
				// A non-empty remark gets the full-width prefix; an empty one is sent as an empty
				// string.
				param.put("msg", TextUtils.isEmpty(msg) ? msg : "其他备注：" + msg);
				param.put("seeing_id", mFollowId);

				Network.post(new API().getAddFollowRecord(), param, this);
			}

		} else {
			param.put("follow_type", "6500");

			String message = mContent.getText().toString();
			// The decline path requires a reason and sends no time or houses.
			if (message.length() == 0) {
				Utils.ToastShowShort(this, "未带看原因不能为空");
				return;
			} else {
				param.put("msg", message);
			}

			param.put("seeing_id", mFollowId);
			Network.post(new API().getAddFollowRecord(), param, this);
		}
	}

	/**
	 * Asks for confirmation with the given text; accepting dismisses the dialog and sends param to
	 * the follow-record endpoint with this activity as callback.
	 */
	private void showPriceEmptyDialog(final Map<String, String> param,
																		String show) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setMessage(show);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Network.request(new API().getAddFollowRecord(), param,
						AppointmentConfirmActivity.this);
				showWaitingDialog();
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
		if (error == null) {
			// The confirm state is read from the yes toggle, and the house list is rebuilt from
			// the container the same way save built it.
			boolean confirm = mYes.isSelected();
			Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
			finish();

			if (confirm) {
				JSONArray jarray = new JSONArray();
				for (int i = 0; i < llHouseContainer.getChildCount(); i++) {
					View child = llHouseContainer.getChildAt(i);
					if (child instanceof HouseItemView) {
						jarray.put(((HouseItemView) child).getData());
					}
				}
				HouseLookCommendListAct.openWithHouseList(mAct, jarray);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored; request code 1 returns the picked house as string extras
		// that mirror the house_list keys used in setup.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					String hsId = data.getStringExtra("hs_id");
					addSecondHandHouse(data.getStringExtra("retrieval_name"), hsId,
							data.getStringExtra("authorization_type"),
							data.getStringExtra("authorization_type_name"),
							data.getStringExtra("house_sell_total_price"),
							data.getStringExtra("house_rent_price"),
							data.getStringExtra("house_rent_unit"),
							data.getStringExtra("house_rent_unit_name"),
							data.getStringExtra("house_area"),
							data.getStringExtra("dic_id"),
							data.getStringExtra("dic_name"),
							data.getStringExtra("house_room_count"));
					// Hiding the soft keyboard is handed to StarMateAppReally.runOnUiThread with
					// the value 100 instead of running inline here.
					StarMateAppReally.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (imm != null) {
								imm.hideSoftInputFromWindow(getWindow().getDecorView()
										.getWindowToken(), 0);
							}
						}
					}, 100);

					refreshSendMsgContent();
					break;
			}
		}
	}

	/**
	 * Rebuilds the SMS preview from the first house row only; with no rows the preview is cleared,
	 * and otherwise the text is set later in the SystemConfig callback, which leaves the old text
	 * in place when config is null.
	 */
	private void refreshSendMsgContent() {
		String houseName = "";
		if (llHouseContainer.getChildCount() == 0) {
			tv_sms_msg.setText("");
			return;
		} else {
			View view = llHouseContainer.getChildAt(0);
			if (view != null && view instanceof HouseItemView) {
				houseName = ((HouseItemView) view).getSendMsgContent();
			}
		}

		// Copied to an effectively final local so the anonymous callback can capture it.
		String finalHouseName = houseName;
		SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {
			@Override
			public void onCallback(JSONObject config, boolean fromCache, boolean isNoChange) {
				if (config != null) {
					String msg = String.format("%s(%s)陪您看房,%s,微信添加<%s>公众号查看附近房源或投诉",
							Account.getName(), Account.getPhone(), finalHouseName, config.optString("official_acc_name"));
					tv_sms_msg.setText(String.format("注意，确认带看以后，带看客户会收到以下短信提示:\n%s", msg));
				}
			}
		});
	}

	/**
	 * Removes a row when its delete control is pressed; a view not found in the container is
	 * ignored, but the SMS preview is refreshed either way.
	 */
	private HouseItemView.OnDelClickListener onItemDelClick = new HouseItemView.OnDelClickListener() {
		@Override
		public void onDelClick(View v) {
			int index = llHouseContainer.indexOfChild(v);
			if (index >= 0) {
				llHouseContainer.removeViewAt(index);
				refreshContentViewPainding();
			}

			refreshSendMsgContent();
		}
	};

	/**
	 * Adds one house row unless the id is empty or already present; each new row refreshes the SMS
	 * preview when its values change and removes itself through onItemDelClick.
	 */
	private void addSecondHandHouse(String name, String hsId, String authorization_type, String authorization_type_name,
																	String house_sell_total_price, String house_rent_price, String house_rent_unit,
																	String house_rent_unit_name, String house_area,
																	String dicId, String dicName, String house_room_count) {

		final LinearLayout vvContent = llHouseContainer;

		// 参数为空，返回
		if (TextUtils.isEmpty(hsId)) {
			return;
		}

		// 检测房源是否已经存在
		if (vvContent.getChildCount() > 0) {
			View houseView = findSecondHandHouseById(hsId, vvContent);
			if (houseView != null) {
				Utils.ToastShowShort(this, "该房源已被选中，不能重复添加");
				return;
			}
		}

		HouseItemView houseItemView = new HouseItemView(this);
		houseItemView.setOnChangeListener(new HouseItemView.OnValueChangeListener() {
			@Override
			public void onValueChange() {
				refreshSendMsgContent();
			}
		});
		houseItemView.initData(name, hsId, authorization_type, authorization_type_name,
				house_sell_total_price, house_rent_price,
				house_rent_unit, house_rent_unit_name, house_area, dicId, dicName, house_room_count);
		houseItemView.setOnDelClickListener(onItemDelClick);
		// The padding and preview refreshes follow the add, so the bottom gap and the SMS text
		// both reflect the new row count and first row.
		vvContent.addView(houseItemView);
		refreshContentViewPainding();

		refreshSendMsgContent();
	}

	/**
	 * Keeps a 10dp bottom gap under the list only while it has rows; an empty list gets no
	 * padding.
	 */
	private void refreshContentViewPainding() {
		if (llHouseContainer.getChildCount() > 0) {
			llHouseContainer.setPadding(0, 0, 0, DensityUtil.dip2px(getApplicationContext(), 10));
		} else {
			llHouseContainer.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * 在容器内寻找二手房源，根据hs_id
	 *
	 * @return 房源Id相同的房源View，不存在则为null
	 */
	private View findSecondHandHouseById(String hsId, LinearLayout container) {
		// Searches from the last row back and returns the first HouseItemView whose id equals
		// hsId; an empty container gives null.
		for (int i = container.getChildCount() - 1; i >= 0; i--) {
			View view = container.getChildAt(i);
			if (view instanceof HouseItemView) {
				HouseItemView houseView = (HouseItemView) view;
				if (houseView.getHouseId().equals(hsId)) {
					return view;
				}
			}
		}

		return null;
	}

	@Override
	public void exeNegativemethod(Dialog dialog) {

	}
}
