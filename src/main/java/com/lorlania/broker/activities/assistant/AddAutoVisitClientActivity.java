/*
 * Lets a user file a self-visit report. On submit the form is checked, ask_search looks up the
 * phone, and the lookup result decides whether ask_sunmit adds a new self-visit client, converts
 * an existing report, or only a toast or confirm dialog appears. Intent extras set the starting
 * mode: "name" prefills and locks the phone and building, "from" or "name" sends an
 * already-reported client straight to conversion, and "c_id", "o_id", "build" and "protyle_mobile"
 * feed the submit request and the detail screen it opens. A successful submit ends in
 * AutoVisitClientdetailActivity, either directly or after the user confirms a dialog.
 */
package com.lorlania.broker.activities.assistant;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.lorlania.starmate.util.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自访报备页面
 */
public class AddAutoVisitClientActivity extends BaseActivity implements View.OnClickListener {
	// 备注
	private EditText et_addautovisit_remark;
	//客户姓名
	private EditText et_addautovisit_name;
	//楼盘
	private EditText et_addautovisit_build;
	//客户电话
	EditText et_addautovisit_phone;
	/**
	 * Holds the transfer prompt and the own-visit prompt once they are built; the view-details
	 * dialog in ask_search is shown without being stored here.
	 */
	private Dialog dialog;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addautovisitclient);
		initview();
	}

	private void initview() {
		((TextView) findViewById(R.id.tv_top_title)).setText("自访报备");
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
		findViewById(R.id.tv_addautovisit_sub).setOnClickListener(this);
		et_addautovisit_remark = (EditText) findViewById(R.id.et_addautovisit_remark);
		et_addautovisit_build = (EditText) findViewById(R.id.et_addautovisit_build);
		et_addautovisit_phone = (EditText) findViewById(R.id.et_addautovisit_phone);
		et_addautovisit_name=(EditText) findViewById(R.id.et_addautovisit_name);
		// A "name" extra marks a known client: name, phone and building are prefilled, and phone
		// and building become read-only because their key listeners are dropped, while the name
		// stays editable. Without it only the building is prefilled and locked, so if there is no
		// "build" extra the field stays empty and submit stops at the building check.
		if(getIntent().getStringExtra("name")!=null){
			et_addautovisit_name.setText(getIntent().getStringExtra("name"));
			et_addautovisit_phone.setText(getIntent().getStringExtra("phone"));
			et_addautovisit_build.setText(getIntent().getStringExtra("build"));
			et_addautovisit_phone.setKeyListener(null);
			et_addautovisit_build.setKeyListener(null);
		}else{
			et_addautovisit_build.setText(getIntent().getStringExtra("build"));
			et_addautovisit_build.setKeyListener(null);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_top_cancle:
			finish();
			break;
		case R.id.tv_addautovisit_sub:
			// Checks run in a fixed order and stop at the first failure with a toast: building,
			// name, phone present, phone exactly 11 characters after trimming, remark present,
			// remark at least 2 characters. For example, a 10-digit phone shows the format error
			// and nothing is sent.
			if (et_addautovisit_build.getText().toString().trim().length() == 0) {
				toast_Short("楼盘不能为空");
				break;
			} 
			else if (et_addautovisit_name.getText().toString().trim().length() == 0) {
				toast_Short("姓名不能为空");
			} 
			else if (et_addautovisit_phone.getText().toString().trim().length() == 0) {
				toast_Short("电话不能为空");
			} 
			else if(et_addautovisit_phone.getText().toString().trim().length() != 11){
				toast_Short("客户电话号码格式错误");
			}

			else {
				if (et_addautovisit_remark.getText().toString().trim().length() == 0) {
					toast_Short("备注不能为空");
					break;
				}
				else if (et_addautovisit_remark.getText().toString().trim().length() < 2) {
					toast_Short("备注至少为2位");
					break;
				}
				ask_search();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers the CloseTargetActBroadcast receiver for broadcasts with action "finish", once
		// per onResume call.
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish");
		registerReceiver(CloseTargetActBroadcast, filter);
	}

	/**
	 * Looks up the phone as typed, untrimmed, unlike the submit, which trims it, for the current
	 * f_id and branches on the customer's c_dealstatus and can_trans. A JSONException anywhere in
	 * the branching, such as a missing customer field, is only printed, so the user sees no
	 * message once the waiting dialog closes.
	 */
	private void ask_search() {
		showWaitingDialog();
		Map<String, String> map = new HashMap<>();
		map.put("c_phone", et_addautovisit_phone.getText().toString());
		map.put("f_id", Account.preGetF_id());
		Network.requestSilently(new API().getGetProbeRecordForAssistant(), map, new Callback() {

			@Override
			public void onResponse(final JSONObject json, Map<String, String> headers, VolleyError error) {
				dismissWaitingDialog();
				try {
					if (json != null && error == null) { // a refused search also hands on its body
						// A c_dealstatus of 1 goes straight to the add request, using the found
						// customer's c_id.
						if (json.getJSONObject("data").getJSONObject("customer").getInt("c_dealstatus") == 1) {
							ask_sunmit(true, json.getJSONObject("data").getJSONObject("customer").getInt("c_id") + "");
						} else {
							// A can_trans of 1 leads to conversion or a transfer prompt; any other
							// value only offers to open the existing self-visit record.
							if (json.getJSONObject("data").getJSONObject("customer").getInt("can_trans") == 1) {
								JSONArray jsonArray = json.getJSONObject("data").getJSONArray("brokerList");
								// 每个报备经纪人都必须带有 b_protection 字段，缺失时抛出 JSONException
								for (int i = 0; i < jsonArray.length(); i++) {
									jsonArray.getJSONObject(i).getInt("b_protection");
								}
								// A "from" or "name" extra converts at once with the customer's
								// o_id. Otherwise role type "5" gets a toast, and any other role
								// is asked to confirm opening AssistantClientDetailActivity with
								// from=1, the raw response and the phone.
								if (getIntent().getStringExtra("from") != null) {
									ask_sunmit(false, json.getJSONObject("data").getJSONObject("customer").getInt("o_id") + "");
								} else {
									if (getIntent().getStringExtra("name") != null) {
										ask_sunmit(false, json.getJSONObject("data").getJSONObject("customer").getInt("o_id") + "");
									}
									else{
										if (Account.preGetRole_Type().equals("5")) {
											toast_Short("该客户已被报备，如需添加自访请联系案场主管");
										}
										else {
											dialog = Utils.createDialog(mAct, "该客户已被报备，是否将该客户转为自访？", "继续", "取消", new Mycallback() {
												
												@Override
												public void exePositivemethod(Dialog alert) {
													Intent intent = new Intent();
													intent.putExtra("from", "1");
													intent.putExtra("json", json.toString());
													intent.putExtra("phone", et_addautovisit_phone.getText().toString());
													intent.setClass(mCtx, AssistantClientDetailActivity.class);
													startActivity(intent);
												}
												
												@Override
												public void exeNegativemethod(Dialog alert) {
													
												}
											});
											dialog.show();													
										}
									}

								}
							} else {
								Utils.createDialog(mAct, "该客户已被添加为自访，是否查看详情？ ", "确定", "取消", new Mycallback() {

									@Override
									public void exePositivemethod(Dialog alert) {
										Intent intent = new Intent();
										try {
											// The ids are read at click time; a missing key skips
											// the remaining putExtra calls, but the detail screen
											// still opens.
											intent.putExtra("id", json.getJSONObject("data").getJSONObject("customer").getString("c_id"));
											intent.putExtra("o_id", json.getJSONObject("data").getJSONObject("customer").getString("o_id"));
										} catch (JSONException e) {
											e.printStackTrace();
										}
										intent.setClass(mCtx, AutoVisitClientdetailActivity.class);
										startActivity(intent);
									}

									@Override
									public void exeNegativemethod(Dialog alert) {

									}
								}).show();
							}
						}
					} else if (error instanceof ProtocolError) {
						ProtocolError e = (ProtocolError) error;
						// A msg_type of 1 on a refused lookup still submits as a new client, using
						// the caller's "o_id" extra as c_id; if that extra is null, ask_sunmit
						// sends an empty c_id. Any other refusal shows the server's msg.
						if (e.json.optInt("msg_type") == 1) {
							ask_sunmit(true, getIntent().getStringExtra("o_id"));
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

	/**
	 * Sends one of two requests. With IsAdd it adds a self-visit client under an e_id taken from
	 * preGetF_id, passing o_id as c_id; otherwise it converts the report identified by o_id and
	 * sends the "build" extra as e_name. Both send the trimmed name, phone and remark and the user
	 * id.
	 */
	private void ask_sunmit(final boolean IsAdd, String o_id) {
		String urlString;
		Map<String, String> map = new HashMap<>();
		showWaitingDialog();
		if (IsAdd) {
			urlString = new API().getAddautovisitclient();
			map.put("v_remark", et_addautovisit_remark.getText().toString().trim());
			map.put("c_name", et_addautovisit_name.getText().toString().trim());
			map.put("e_id", Account.preGetF_id());
			map.put("c_phone", et_addautovisit_phone.getText().toString().trim());
			map.put("u_a_id", Account.getUserId());
			// A null id is sent as an empty c_id rather than left out.
			if(o_id!=null)
				map.put("c_id", o_id);
			else
				map.put("c_id","");
		} else {
			urlString = new API().getChangetoautovisit();
			map.put("o_id", o_id);
			map.put("u_a_id", Account.getUserId());
			map.put("e_name", getIntent().getStringExtra("build"));
			map.put("v_remark", et_addautovisit_remark.getText().toString().trim());
			map.put("c_name", et_addautovisit_name.getText().toString().trim());
			map.put("c_phone", et_addautovisit_phone.getText().toString().trim());
			// protyle_mobile is sent only when the caller supplied it.
			if(getIntent().getStringExtra("protyle_mobile")!=null){
				map.put("protyle_mobile", getIntent().getStringExtra("protyle_mobile"));
			}
		}
		Network.request(urlString, map, new Callback() {
			
			@Override
			public void onResponse(final JSONObject json, Map<String, String> headers, VolleyError error) {
				dismissWaitingDialog();
				// With a null json, dismissing the waiting dialog is the only effect.
				if(json!=null){
					try {
						if(json.getInt("result")==1){
							// Only a conversion can show the own-visit dialog. The serialized
							// response must contain no "[" anywhere, so any array in it, or a "["
							// inside a string, skips this branch, and data.isOwnVisitClient must
							// be 1. A missing isOwnVisitClient throws JSONException, which is
							// printed, and nothing else happens.
							if(!IsAdd && !json.toString().contains("[") &&  json.getJSONObject("data").getString("isOwnVisitClient")!=null && json.getJSONObject("data").getInt("isOwnVisitClient")==1){
								dialog=Utils.createDialog(mAct, json.getString("msg"), "是", "否", new Mycallback() {
									
									@Override
									public void exePositivemethod(Dialog alert) {
										Intent intent3=new Intent();
										intent3.setClass(mCtx, AutoVisitClientdetailActivity.class);
										// The caller's "c_id" extra takes precedence over
										// data.c_id. If neither exists, the toast appears but the
										// detail screen still opens without an id.
										if(getIntent().getStringExtra("c_id")!=null)
											intent3.putExtra("id", getIntent().getStringExtra("c_id"));
										else
											try {
												intent3.putExtra("id", json.getJSONObject("data").getString("c_id"));
											} catch (JSONException e) {
												toast_Short("该客户已是自访客户了");
												e.printStackTrace();
											}
										startActivity(intent3);
									}
									@Override
									public void exeNegativemethod(Dialog alert) {
									}
								});
								dialog.show();
							}
							else{
								// Here a missing data.c_id throws after the toast but before
								// startActivity, so no detail screen opens.
								toast_Short(json.getString("msg"));
								Intent intent1=new Intent();
								intent1.setClass(mCtx, AutoVisitClientdetailActivity.class);
								if(getIntent().getStringExtra("c_id")!=null)
									intent1.putExtra("id", getIntent().getStringExtra("c_id"));
								else
									intent1.putExtra("id", json.getJSONObject("data").getString("c_id"));
								
								startActivity(intent1);								
							}
							
						}else{
							// A result other than 1 shows the server's msg and leaves the form as
							// it is.
							toast_Short(json.getString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
