/*
 * Shows a house's contact phone and name with a marker image, and lets the user search the number
 * or call it. Tapping the phone icon opens a yes/no dialog. Choosing yes sends a silent call
 * record, starts the call and sets the IS_CALL flag through SpTools. The PhoneStateListener
 * registered in the constructor reacts to the idle call state. While the flag is set, it shows a
 * reused FeedBackDialog whose commit posts a remark. The owner must call onActivityDestroy to
 * clear the flag and stop listening.
 */
package com.lorlania.starmate.push.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.push.SearchPhoneActivity;
import com.lorlania.starmate.push.bean.PushHouseDetailInfo;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.DialogUtils;
import com.lorlania.starmate.util.SpTools;
import com.lorlania.starmate.view.BaseModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailContactModule extends BaseModule {

    private final Activity activity;
    @Override
    protected int setModuleViewId() {
        return R.layout.module_push_detail_contact;
    }

    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_seach)
    TextView tv_seach;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.iv_is_input)
    ImageView iv_is_input;
    /**
     * Last non-null data passed to setData; search and onCall do nothing until it is set.
     */
    private PushHouseDetailInfo detailInfo;
    private final String house_id;
    /**
     * SpTools key for the call flag; it is set true only after the user confirms the call dialog,
     * and cleared in the constructor and onActivityDestroy.
     */
    private static final String IS_CALL = "is_call";

    public DetailContactModule(Activity activity, String house_id) {
        // Cleared before the listener is registered, so a value left true elsewhere does not make
        // an idle report open the feedback dialog.
        SpTools.setBoolean(IS_CALL, false);
        this.activity = activity;
        this.house_id = house_id;
        TelephonyManager mTelephonyMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // mPhoneListener is already assigned here because field initializers run before this
        // constructor body; the registration lasts until onActivityDestroy passes LISTEN_NONE.
        mTelephonyMgr.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * A null info hides the module and keeps the earlier detailInfo; otherwise the module is shown
     * before its views are filled.
     */
    public void setData(PushHouseDetailInfo detailInfo) {
        if (detailInfo == null) {
            dismiss();
            return;
        }
        show();
        this.detailInfo = detailInfo;

        tv_phone_num.setText(detailInfo.contact_phone);
        tv_contact.setText(String.format("联系人：%s", this.detailInfo.contact_name));

        // filter_type -1 shows the look_like_broker image and -2 the is_input image; any other
        // value hides the marker with GONE, so it takes no space.
        if (this.detailInfo.filter_type == -1) {
            iv_is_input.setVisibility(View.VISIBLE);
            iv_is_input.setImageResource(R.drawable.look_like_broker);
        } else if (this.detailInfo.filter_type == -2) {
            iv_is_input.setVisibility(View.VISIBLE);
            iv_is_input.setImageResource(R.drawable.is_input);
        } else {
            iv_is_input.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the contact phone to SearchPhoneActivity under the extra key phone_num.
     */
    @OnClick(R.id.tv_seach)
    void search() {
        if (detailInfo != null) {
            Intent intent = new Intent(activity, SearchPhoneActivity.class);
            intent.putExtra("phone_num", detailInfo.contact_phone);
            activity.startActivity(intent);
        }
    }
    /**
     * Recreated on each phone tap; the button listeners read this field only on click, after the
     * assignment below has finished, to dismiss it.
     */
    private Dialog contactDialog;
    @OnClick(R.id.iv_phone)
    void onCall() {
        if (detailInfo == null) return;

        // 弹窗
        contactDialog = DialogUtils.createTextWarningDialog(activity, new DialogUtils.TextWarningCallback() {
            @Override
            public void setView(TextView tv_title, TextView tv_desc, TextView tv_left, TextView tv_right) {
               tv_title.setText("提示");
               tv_desc.setText("是否发起呼叫？");
               tv_left.setText("否");
               tv_left.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       contactDialog.dismiss();
                   }
               });
               tv_right.setText("是");
               tv_right.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The call record request is queued before the call starts, and the flag is
                       // set so that the idle report after this call shows the feedback dialog.
                       callRecord();
                       contactDialog.dismiss();
                       // Calls directly with the CALL_PHONE permission, else opens the dialer.
                       Utils.Call(activity, detailInfo.contact_phone);
                       SpTools.setBoolean(IS_CALL, true);
                   }
               });
            }
        });
        contactDialog.show();


    }

    // 呼叫记录
    private void callRecord() {
        // Sends user_id and house_id with no user-facing feedback; the empty callback ignores both
        // the response and any error.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Account.getUserId());
        map.put("house_id", house_id);

        Network.requestSilently(new API().getPUSH_CALL_RECORD(), map, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> errorCodes, VolleyError error) {

            }
        });
    }


    private PhoneStateListener mPhoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only the idle state with the flag set reacts; ringing and off-hook states are
            // ignored. The flag is not cleared here, so a later idle report while this listener is
            // registered shows the dialog again.
            if (state == TelephonyManager.CALL_STATE_IDLE && SpTools.getBoolean(IS_CALL, false)) {
                // Built lazily on the first qualifying idle report and reused; reset runs before
                // every show of that instance.
                if (dialog == null) {
                    createDialog();
                }
                dialog.reset();
                dialog.show();
            }
        }
    };

    /**
     * Must be called when the host activity is destroyed; it clears the flag and unregisters the
     * listener with LISTEN_NONE so the telephony service stops calling it.
     */
    public void onActivityDestroy() {
        SpTools.setBoolean(IS_CALL, false);
        ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }

    private FeedBackDialog dialog;

    /**
     * Offers six fixed reasons with a title and hint; the commit callback checks the text, closes
     * the dialog and posts the remark with user_id and house_id.
     */
    private void createDialog() {
        ArrayList<String> reason = new ArrayList<>();
        reason.add("空号或已停机");
        reason.add("房东不方便");
        reason.add("无楼盘字典");
        reason.add("已租已卖");
        reason.add("房源已录入ERP");
        reason.add("其他");
        dialog = new FeedBackDialog(activity, reason, "电话反馈", "请填写反馈结果", new FeedBackDialog.CallBack() {
            @Override
            public void onCommit(String result) {
                // Empty or null text only shows a toast and leaves the dialog open for another
                // try.
                if (TextUtils.isEmpty(result)) {
                    toastShort("反馈内容不能为空");
                    return;
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Map<String, String> map = new HashMap<>();
                map.put("user_id", Account.getUserId());
                map.put("house_id", house_id);
                map.put("remark", result);

                // The server's msg field is toasted whenever any JSON comes back; a null json
                // shows nothing.
                Network.post(new API().getPUSH_HOUSE_REMARK(), map, new Callback() {
                    @Override
                    public void onResponse(JSONObject json, Map<String, String> errorCodes, VolleyError error) {
                        if (json != null) {
                            DetailContactModule.this.toastShort(json.optString("msg"));
                        }
                    }
                });
            }
        });
    }
}
