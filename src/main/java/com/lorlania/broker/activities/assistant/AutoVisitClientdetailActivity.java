/*
 * Shows the details of one self-visit customer. onCreate checks the id extra, prepares the title
 * bar and views, and requests details for that customer and the current account, with the activity
 * itself as the Callback. onResponse fills the creator, name, phone, building, protection and
 * viewing countdowns, the requirement text and three status icons. It then sets the cancel
 * button's visibility, where auth_status overrides every earlier choice. Tapping the
 * name-and-phone row switches between the stored number and a full number fetched through
 * ask_get_phone_num. Leaving by the back arrow or back key broadcasts "finish" and "fresh" unless
 * the intent carries a "from" extra.
 */
package com.lorlania.broker.activities.assistant;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoVisitClientdetailActivity extends BaseActivity implements View.OnClickListener,
	Callback {
    private TextView tv_creator;
    private TextView tv_phone;
    private ImageView iv_phoen_name;
    private TextView tv_cancel;
    private String name;
    private String phone;
    /**
     * Order id from the first o_info entry, passed to the cancel screen; stays null when the
     * response has no c_order_id.
     */
    private String o_id;
    /**
     * phone_temp caches the full number returned by ask_get_phone_num, and protyle_mobile holds
     * the c_info value sent to fetch it. Both start empty so the length check in onClick works
     * before any response.
     */
    private String phone_temp = "", protyle_mobile = "";
    /**
     * True while tv_phone shows the full number, false while it shows the number from the details
     * response.
     */
    private boolean IsShowPhone = false;
    private LinearLayout ll_autovisit_client_detail_name_and_phone;
    /**
     * mDecorColor1 and mDecorColor2 are the line colors setupStatus uses for status 0 and for all
     * other statuses; they are read in onCreate before the request is sent.
     */
    private int mDecorColor1;
    private int mDecorColor2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autovisitclientdetail);
        // A missing id shows a toast and returns before views are bound or the request is sent, so
        // nothing is filled in.
        if (getIntent().getStringExtra("id") == null) {
            toast_Short("参数异常");
            return;
        }
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_creator = (TextView) findViewById(R.id.tv_creator);
        // Closed again at the start of onResponse.
        showWaitingDialog();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Resources resources = getResources();
        mDecorColor1 = resources.getColor(R.color.version_color_four);
        mDecorColor2 = resources.getColor(R.color.version_main_color_one_blue);
        initTitleBar();
        initBasicInfo();
        // Bound here so that the click handler and the phone callback can update them.
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        iv_phoen_name = (ImageView) findViewById(R.id.iv_phoen_name);
        findViewById(R.id.ll_autovisit_client_detail_name_and_phone).setOnClickListener(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", getIntent().getStringExtra("id"));
        params.put("e_id", Account.preGetF_id());
        // The activity is its own Callback, so the result arrives in onResponse below.
        Network.request(new API().getGetautovisitdetail(), params, this);
    }

    /**
     * 初始化头部标题栏
     */
    private void initTitleBar() {
        Resources resources = getResources();
        TextView tv_top_title = ((TextView) findViewById(R.id.tv_top_title));
        tv_top_title.setText("自访客户详情");
        tv_top_title.setTextColor(resources.getColor(R.color.version_color_six_white));
        ((View) tv_top_title.getParent()).setBackgroundColor(resources
            .getColor(R.color.version_main_color_one_blue));
        ImageView mBackImg = (ImageView) findViewById(R.id.iv_top_cancle);
        mBackImg.setOnClickListener(this);
        mBackImg.setImageResource(R.drawable.arrow_left);
        findViewById(R.id.divider).setVisibility(View.GONE);
    }

    /**
     * 初始化基本信息
     */
    private void initBasicInfo() {
        // 默认图片
        NetworkImageView mAvatarImg = (NetworkImageView) findViewById(R.id.iv_avatar);
        mAvatarImg.setDefaultImageResId(R.drawable.avatar_default);
    }

    /**
     * 剩余时间
     */
    private String parseRemainDays(int remain) {
        // Passes the day count to Utils.S2M_for_assistant as a string; for example 15 is sent as
        // "15".
        return Utils.S2M_for_assistant(remain + "");
    }

    /**
     * 设置view和线
     */
    private void setupStatus(int status, ImageView icon, View line) {
        // -1, 0 and 1 give red, gray and blue icons; any other value leaves the icon's current
        // image. A non-null line gets mDecorColor1 for status 0 and mDecorColor2 for every other
        // status.
        switch (status) {
            case -1:
                icon.setImageResource(R.drawable.icon_client_red);
                break;
            case 0:
                icon.setImageResource(R.drawable.icon_client_gray);
                break;
            case 1:
                icon.setImageResource(R.drawable.icon_client_blue);
                break;
        }

        if (line != null) {
            line.setBackgroundColor(status == 0 ? mDecorColor1 : mDecorColor2);
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish");
        // Registers the receiver held in CloseTargetActBroadcast for the "finish" action that
        // close() sends. It runs before the error check, so registration happens even when the
        // request failed.
        registerReceiver(CloseTargetActBroadcast, intentFilter);
        dismissWaitingDialog();
        // On failure only a toast is shown and setResult is never called.
        if (error != null) {
            toast_Short("获取客户详情失败");
            return;
        }
        try {
            // data
            JSONObject data = response.optJSONObject("data");
            // Missing data, c_info or o_info ends filling quietly. Views not yet set keep their
            // layout defaults, and because these returns leave the method, setResult at the end is
            // skipped too.
            if (data == null) {
                return;
            }
            // c_info
            JSONObject c_info = data.optJSONObject("c_info");
            if (c_info == null) {
                return;
            }
            // emp_name
            String emp_name = c_info.optString("emp_name");
            if (emp_name != null && emp_name.length() > 0) {
                tv_creator.setText("(" + emp_name + ")");
            }
            // Stored for ask_get_phone_num, which sends it to get the full number.
            protyle_mobile = c_info.optString("protyle_mobile");
            // c_name
            String c_name = c_info.optString("c_name");
            if (c_name != null && c_name.length() > 0) {
                TextView tv_name = (TextView) findViewById(R.id.tv_name);
                tv_name.setText(c_name);
                name = c_name;
            }
            // c_phone
            String c_phone = c_info.optString("c_phone");
            // phone is kept so that hiding the full number restores this value; it stays null if
            // c_phone is empty.
            if (c_phone != null && c_phone.length() > 0) {
                TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
                tv_phone.setText(c_phone);
                phone = c_phone;
            }
            // o_info
            JSONArray o_info_array = data.optJSONArray("o_info");
            // Only the first entry is read; an empty array makes getJSONObject(0) throw, which
            // goes to the catch below.
            JSONObject o_info = o_info_array == null ? null : o_info_array.getJSONObject(0);
            if (o_info == null) {
                return;
            }
            // 楼盘名称
            String f_name = o_info.optString("f_name");
            if (f_name != null && f_name.length() > 0) {
                TextView tv_group = (TextView) findViewById(R.id.tv_group);
                tv_group.setText(f_name);
            }
            // 订单号
            String c_order_id = o_info.optString("c_order_id");
            if (c_order_id != null && c_order_id.length() > 0) {
                o_id = c_order_id;
            }

            // 保护期
            int c_validDays = o_info.optInt("c_validDays");
            TextView tv_probe = (TextView) findViewById(R.id.tv_probe);
            // optInt returns 0 for a missing key, so a missing count also shows the expired text.
            // For example, c_validDays 0 gives the expired text and hides cancel, while 15 shows
            // parseRemainDays(15). The viewing period below follows the same rule.
            if (c_validDays <= 0) {
                tv_probe.setText("已过期");
                tv_cancel.setVisibility(View.INVISIBLE);
            } else {
                tv_probe.setVisibility(View.VISIBLE);
                tv_probe.setText(parseRemainDays(c_validDays));
            }

            // 带看期
            int c_lookValidDays = o_info.optInt("c_lookValidDays");
            TextView tv_look = (TextView) findViewById(R.id.tv_look);
            if (c_lookValidDays <= 0) {
                tv_look.setText("已过期");
                tv_cancel.setVisibility(View.INVISIBLE);
            } else {
                tv_look.setVisibility(View.VISIBLE);
                tv_look.setText(parseRemainDays(c_lookValidDays));
            }

            // 需求
            String remark = o_info.optString("remark");
            if (remark != null && remark.length() > 0) {
                TextView tv_remark = (TextView) findViewById(R.id.tv_remark);
                tv_remark.setText(remark);
            }

            // 报备
            int c_probeStatus = o_info.optInt("c_probeStatus");
            ImageView iv1 = (ImageView) findViewById(R.id.iv1);
            setupStatus(c_probeStatus, iv1, null);
            TextView tv1 = (TextView) findViewById(R.id.tv1);
            String c_probeMsg = o_info.optString("c_probeMsg");
            if (c_probeMsg != null && c_probeMsg.length() > 0) {
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(c_probeMsg);
            } else {
                tv1.setVisibility(View.GONE);
            }

            // 带看
            int c_lookStatus = o_info.optInt("c_lookStatus");
            ImageView iv2 = (ImageView) findViewById(R.id.iv2);
            setupStatus(c_lookStatus, iv2, null);
            TextView tv2 = (TextView) findViewById(R.id.tv2);
            String c_lookMsg = o_info.optString("c_lookMsg");
            if (c_lookMsg != null && c_lookMsg.length() > 0) {
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(c_lookMsg);
            } else {
                tv2.setVisibility(View.GONE);
            }

            // 成交
            int c_dealStatus = o_info.optInt("c_dealStatus");
            ImageView iv3 = (ImageView) findViewById(R.id.iv3);

            // A status of 1 hides cancel, like the expiry checks above, but the auth_status block
            // below sets the final visibility in every case.
            if (c_dealStatus == 1) {
                tv_cancel.setVisibility(View.INVISIBLE);
            }

            setupStatus(c_dealStatus, iv3, null);

            //取消按钮是否显示由后台控制
            JSONObject authentication = data.optJSONObject("auth_status");
            // When auth_status has visit_cancel, its boolean decides and a non-boolean value
            // counts as false. When the key or the object is missing, cancel is hidden.
            if (authentication != null && authentication.has("visit_cancel")) {
                tv_cancel.setVisibility(authentication.optBoolean("visit_cancel", false) ? View
                    .VISIBLE : View.INVISIBLE);
            } else {
                tv_cancel.setVisibility(View.INVISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after parsing completes or a
        // JSONException is caught.
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_top_cancle) { // 后退
            // close() runs before finish() so that the broadcasts go out while this screen is
            // still alive.
            close();
            finish();
        } else if (viewId == R.id.tv_cancel) { // 取消自访客户
            // name, phone and o_id are whatever onResponse stored and may be null if the response
            // lacked them; the building comes from Account.preGetF_name().
            Intent intent = new Intent();
            intent.setClass(mCtx, ChooseBrokerForCancleAutoVisitActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("o_id", o_id);
            intent.putExtra("c_id", getIntent().getStringExtra("id"));
            intent.putExtra("build", Account.preGetF_name());
            startActivity(intent);
        } else if (viewId == R.id.ll_autovisit_client_detail_name_and_phone) {
            // There are three cases. If the full number is showing, the tap reverts to phone. If
            // an 11-character full number is already cached, it is shown without a request.
            // Otherwise the number is fetched, so a cached value of any other length causes
            // another request on each tap.
            if (IsShowPhone) {
                IsShowPhone = false;
                tv_phone.setText(phone);
                iv_phoen_name.setImageResource(R.drawable.img_phone_hide);
            } else if (phone_temp.length() == 11) {
                IsShowPhone = true;
                tv_phone.setText("" + phone_temp);
                iv_phoen_name.setImageResource(R.drawable.img_phone_show);
            } else {
                ask_get_phone_num();
            }
        }
    }

    /**
     * 获取客户完整号码
     */
    private void ask_get_phone_num() {
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("protyle_mobile", protyle_mobile);
        Network.request(new API().getGetTelPhone(), params, new Callback() {

            @Override
            public void onResponse(JSONObject response, Map<String, String> headers,
                                   VolleyError error) {
                dismissWaitingDialog();
                if (response != null) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // A missing c_phone leaves phone_temp empty and the view is still marked
                        // as showing the full number; the next tap then reverts, and the tap after
                        // that fetches again.
                        phone_temp = data.optString("c_phone", "");
                        tv_phone.setText(phone_temp);
                        iv_phoen_name.setImageResource(R.drawable.img_phone_show);
                        IsShowPhone = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void close() {
        // A non-null "from" extra skips both broadcasts. Otherwise "finish", which this screen's
        // own registered receiver also listens for, is sent before "fresh".
        if (getIntent().getStringExtra("from") != null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("finish");
        sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setAction("fresh");
        sendBroadcast(intent2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Broadcasts only on the first back event (repeat count 0). The super call below still
            // handles every back press, so the screen closes as usual.
            close();
        }
        return super.onKeyDown(keyCode, event);
    }
}
