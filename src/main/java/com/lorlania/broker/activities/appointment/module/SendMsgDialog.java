/*
 * Lets the user send the text in et_sms_msg as an SMS or through a fixed external share activity,
 * or close the hosting screen. The constructor inflates and binds all views, so callers can call
 * setContact_id, setSmsMsg, goFollowList and isFromdetail any time after construction. Sending an
 * SMS first asks the server for the customer's number by contact_id, then opens the system SMS
 * composer with the text. Closing dismisses the dialog, optionally opens
 * CustomerFollowListActivity for the same contact_id, and finishes the hosting
 * AddAppointmentActivity.
 */
package com.lorlania.broker.activities.appointment.module;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.detail_v135.AddAppointmentActivity;
import com.lorlania.broker.activities.customer.detail_v135.CustomerFollowListActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.WeChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创建带看后发短信对话框
 * 
 */
public class SendMsgDialog extends Dialog implements View.OnClickListener {
	/**
	 * These fields are package-private because SendMsgDialog_ViewBinding assigns them directly
	 * when ButterKnife.bind runs.
	 */
	@BindView(R.id.ll_root)
	LinearLayout ll_root;
	@BindView(R.id.ll_send_wechat)
	LinearLayout ll_send_wechat;
	@BindView(R.id.ll_send_sms)
	LinearLayout ll_send_sms;
	@BindView(R.id.ll_cancel)
	LinearLayout ll_cancel;
	private boolean isfromdetail;
	/**短信内容*/
	@BindView(R.id.et_sms_msg)
	EditText et_sms_msg;
	
	/**
	 * Needed by both the phone-number request and the follow-list extra; sendSms refuses to send
	 * while it is empty.
	 */
	private String contact_id;

	/**
	 * Field initializers run after super(context) and before the constructor body, so margin
	 * already holds its pixel value when initView reads it.
	 */
	private int margin = Utils.dp2px(15);

	/**
	 * Typed as AddAppointmentActivity rather than Context because the waiting-dialog calls and
	 * finish() are made on it.
	 */
	private final AddAppointmentActivity mActivity;

	/**
	 * Defaults to true, so closing opens the follow list unless goFollowList(false) was called.
	 */
	private boolean mGoList = true;

	public void goFollowList(boolean goFollowList) {
		this.mGoList = goFollowList;
	}

	public SendMsgDialog(AddAppointmentActivity context) {
		super(context);
		mActivity = context;
		// An outside touch cannot close the dialog, so that path never skips the close branch of
		// onClick.
		setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		// Android requires window features to be requested before setContentView, and the
		// transparent background lets the layout's own background and margins show.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_send_msg);
		// Binding must follow setContentView because ButterKnife looks the views up in the
		// window's decor view and throws if a required one is missing.
		ButterKnife.bind(this);

		// The root is as wide as the screen minus a margin on each side: with 15dp equal to 45px
		// on a 1080px-wide screen, the width is 1080 - 90 = 990.
		int s = margin * 2;
		ViewGroup.LayoutParams param = ll_root.getLayoutParams();
		if (param == null) {
			param = new ViewGroup.LayoutParams(Utils.getScreenWidth() - s,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ll_root.setLayoutParams(param);
		} else {
			param.width = Utils.getScreenWidth() - s;
			param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		ll_send_wechat.setOnClickListener(this);
		ll_send_sms.setOnClickListener(this);
		ll_cancel.setOnClickListener(this);
	}

	public void isFromdetail(boolean _isfromdetail) {
		isfromdetail = _isfromdetail;
	}
	
	/**
	 * Bound through ButterKnife, not setOnClickListener, and routed through the ll_cancel case so
	 * both close controls behave the same.
	 */
	@OnClick(R.id.iv_close)
	public void onClose() {
		onClick(ll_cancel);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_cancel:
			case R.id.ll_cancel:
				// The dialog is dismissed before its activity finishes, so its window is not still
				// attached when the activity is destroyed.
				dismiss();
				if (mActivity != null) {
					// The follow list is started before finish(), and it receives whatever
					// contact_id holds, possibly null.
					if (mGoList) {
						Intent intent = new Intent(mActivity, CustomerFollowListActivity.class);
						intent.putExtra("contact_id", contact_id);
						mActivity.startActivity(intent);
					}
					mActivity.finish();
				}
				break;
			case R.id.ll_send_sms:
				sendSms();
				break;
			case R.id.ll_send_wechat:
				share2WeChat();
				break;
		}
	}
	
	/**
	 * 发送短信
	 */
	void sendSms(){
		// Empty text is rejected before any network call is made, and a missing contact_id only
		// shows a toast.
		String content = et_sms_msg.getText().toString();
		if(TextUtils.isEmpty(content)){
			toast_Short("短信内容不能为空");
			return;
		}
		
		if(!TextUtils.isEmpty(contact_id)){
			ask_get_real_no();
		}else{
			toast_Short("请先选择客户");
		}
	}
	
	/**
	 * 向服务端请求客户号码，返回的号码用于发送短信
	 */
	private void ask_get_real_no() {
		// The waiting dialog is hidden first in the callback, so it also goes away when the
		// response is null or has no data object.
		mActivity.showWaitingDialog();
		Map<String, String> params = new HashMap<>();
		params.put("contact_id", contact_id);
		Network.request(new API().getGetCustomerTelByPermission(), params, new Callback() {
			@Override
			public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
				mActivity.dismissWaitingDialog();

				// A null response or a missing "data" object ends the flow silently, with no toast
				// and no composer.
				if (response == null) {
					return;
				}

				JSONObject dataObj = response.optJSONObject("data");
				if (dataObj == null) {
					return;
				}
				// optString yields an empty string when "c_phone" is absent, and the smsto: URI is
				// still built from it.
				String c_phone = dataObj.optString("c_phone");
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + c_phone));
				// The text is read again when the response arrives, so any edits made during the
				// request are included.
				intent.putExtra("sms_body", et_sms_msg.getText().toString());
				mActivity.startActivity(intent);
			}
		});
	}
	
	/**
	 * Applies the same empty-text check as sendSms but needs no contact_id or network call; the
	 * text goes out as EXTRA_TEXT to an explicitly named component.
	 */
	void share2WeChat(){
		String sms_msg = et_sms_msg.getText().toString();
		if(TextUtils.isEmpty(sms_msg)){
			toast_Short("短信内容不能为空");
			return;
		}
		if(!WeChatUtils.isWXAppInstalled()){
			toast_Short("您的手机未安装微信");
			return;
		}
		Intent intent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setType("image/*");  
		intent.setAction("android.intent.action.SEND");  
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, null);
		intent.putExtra(Intent.EXTRA_TEXT, sms_msg);
		mActivity.startActivity(intent);
	}
	
	private void toast_Short(String msg){
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}

    /**
     * Store the id before the user taps send or close; both paths read it only at that moment.
     */
    public void setContact_id(String _id) {
        contact_id = _id;
    }

    /**
     * Safe to call right after construction, because the views are bound in the constructor.
     */
    public void setSmsMsg(String msg) {
        et_sms_msg.setText(msg);
    }
}
