/*
 * Shows one pushed house's detail, picked by the house_id and house_type extras. initView creates
 * five section modules, puts each module's view into its container and hides them. initData asks
 * the server for this house for the current user, parses the data object into a
 * PushHouseDetailInfo and hands it to every module's setData. The callback uses the modules, so
 * initView must have run before a response arrives. The empty view doubles as a retry button,
 * because initData is also its click handler.
 */
package com.lorlania.starmate.push;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.push.bean.PushHouseDetailInfo;
import com.lorlania.starmate.push.module.DetailContactModule;
import com.lorlania.starmate.push.module.DetailDescModule;
import com.lorlania.starmate.push.module.DetailHouseInfoModule;
import com.lorlania.starmate.push.module.DetailOtherBrokerModule;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDetailActivity extends BaseActivity {

    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.iv_error_img)
    ImageView iv_error_img;
    @BindView(R.id.tv_error_title)
    TextView tv_error_title;
    @BindView(R.id.tv_error_sub_title)
    TextView tv_error_sub_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_info_tag)
    FrameLayout fl_info_tag;
    @BindView(R.id.fl_contact_tag)
    FrameLayout fl_contact_tag;
    @BindView(R.id.fl_desc_tag)
    FrameLayout fl_desc_tag;
    @BindView(R.id.fl_viewer_tag)
    FrameLayout fl_viewer_tag;
    @BindView(R.id.fl_caller_tag)
    FrameLayout fl_caller_tag;

    private String house_id;
    private int house_type;
    private DetailHouseInfoModule infoModule;
    private DetailContactModule contactModule;
    private DetailOtherBrokerModule viewerModule;
    private DetailOtherBrokerModule callerModule;
    private DetailDescModule descModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        house_id = getIntent().getStringExtra("house_id");
        // Defaults to -1 when the extra is missing, which selects the rental title below.
        house_type = getIntent().getIntExtra("house_type", -1);
        setContentView(R.layout.activity_push_detail);
    }

    @Override
    protected void initView() {
        // Binding must come before any annotated view field is touched below.
        ButterKnife.bind(this);
        // 381 is the house type for sale listings
        if (house_type == 381) {
            tv_title.setText("个人出售");
        } else {
            tv_title.setText("个人出租");
        }

        infoModule = new DetailHouseInfoModule(this, house_id, house_type);
        contactModule = new DetailContactModule(this, house_id);
        descModule = new DetailDescModule(this);
        // The same module class twice, told apart by 1 and 2 and placed in the viewer and caller
        // containers respectively.
        viewerModule = new DetailOtherBrokerModule(this, 1, house_id);
        callerModule = new DetailOtherBrokerModule(this, 2, house_id);

        fl_info_tag.addView(infoModule.getModuleView());
        fl_contact_tag.addView(contactModule.getModuleView());
        fl_desc_tag.addView(descModule.getModuleView());
        fl_viewer_tag.addView(viewerModule.getModuleView());
        fl_caller_tag.addView(callerModule.getModuleView());

        // Every section starts hidden, so nothing half-filled shows before the detail arrives.
        infoModule.dismiss();
        contactModule.dismiss();
        descModule.dismiss();
        viewerModule.dismiss();
        callerModule.dismiss();
    }

    @OnClick(R.id.iv_back)
    void close() {
        finish();
    }

    /**
     * Bound to the empty view's click, so each tap on the error screen sends the request again.
     */
    @OnClick(R.id.ll_empty)
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", Account.getUserId());
        params.put("house_id", house_id);
        // The waiting dialog is dismissed first thing in the callback, on success and on error
        // alike.
        showWaitingDialog();
        Network.requestSilently(new API().getPUSH_HOUSE_DETAIL(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                // Success is judged by a non-null response; if data is missing or not an object,
                // the exception is only printed, no module gets data, and the empty view is still
                // hidden.
                if (response != null) {
                    try {
                        JSONObject jresponse = response.getJSONObject("data");
                        PushHouseDetailInfo pushHouseDetailInfo = GsonJsonUtils.parseJson2Obj(jresponse.toString(), PushHouseDetailInfo.class);
                        setData(pushHouseDetailInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ll_empty.setVisibility(View.GONE);
                } else {
                    // On failure all sections are hidden again and the empty view shows the
                    // protocol message or a generic one.
                    infoModule.dismiss();
                    contactModule.dismiss();
                    descModule.dismiss();
                    viewerModule.dismiss();
                    callerModule.dismiss();

                    if (error instanceof ProtocolError) {
                        ProtocolError e = (ProtocolError) error;
                        ll_empty.setVisibility(View.VISIBLE);
                        tv_error_title.setText(e.msg);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        tv_error_title.setText("网络连接失败");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the contact module is told that the activity is being destroyed.
        contactModule.onActivityDestroy();
    }

    private void setData(PushHouseDetailInfo pushHouseDetailInfo) {
        infoModule.setData(pushHouseDetailInfo);
        contactModule.setData(pushHouseDetailInfo);
        descModule.setData(pushHouseDetailInfo);
        viewerModule.setData(pushHouseDetailInfo);
        callerModule.setData(pushHouseDetailInfo);
    }
}
