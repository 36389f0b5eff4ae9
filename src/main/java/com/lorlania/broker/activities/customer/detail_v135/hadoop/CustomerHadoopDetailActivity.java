/*
 * Shows a customer's activity details over a 7, 15 or 30 day window as five HadoopMinxiView
 * sections. onCreate reads the window, customer id and up_info_at from the intent and binds the
 * views. initView then hands all three values to every section and registers this activity as each
 * section's response listener, and initData shows a waiting dialog and starts each section's load.
 * Every section reports back through onResponse, which closes the dialog, shows any tint message
 * and handles protocol errors. The static toast_count is shared by these callbacks, so error code
 * 10 toasts once while every such response finishes the activity.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.view.HadoopMinxiView;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerHadoopDetailActivity extends BaseActivity implements HadoopMinxiView.OnNetResponseListener {

    /**
     * Intent extra key for the window. Its value must be TYPE_7, TYPE_15 or TYPE_30, and an absent
     * extra means TYPE_7.
     */
    public static final String DETAI_TYPE_EXTRA = "detai_type_extra";
    public static final int TYPE_7 = 1;
    public static final int TYPE_15 = 2;
    public static final int TYPE_30 = 3;

    @BindView(com.norvodor.imsdk.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_watermark)
    TextView tv_watermark;
    @BindView(R.id.tv_tint_msg)
    TextView tv_tint_msg;

    @BindView(R.id.dmv_baobei)
    HadoopMinxiView dmv_baobei;
    @BindView(R.id.dmv_xinfangdaikan)
    HadoopMinxiView dmv_xinfangdaikan;
    @BindView(R.id.dmv_ershoufangdaikan)
    HadoopMinxiView dmv_ershoufangdaikan;
    @BindView(R.id.dmv_genjin)
    HadoopMinxiView dmv_genjin;
    @BindView(R.id.dmv_jingjiren)
    HadoopMinxiView dmv_jingjiren;

    private int dimension_type;
    private String mCustomerId;
    /**
     * Static, so it counts across all instances. onCreate resets it to 0 so that each opened
     * screen can show the error-10 toast once.
     */
    static int toast_count = 0;
    private int up_info_at;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toast_count = 0;
        dimension_type = getIntent().getIntExtra(DETAI_TYPE_EXTRA, TYPE_7);
        mCustomerId = getIntent().getStringExtra("customer_id");
        // Passed unchanged to each section; it is 0 when the extra is absent.
        up_info_at = getIntent().getIntExtra("up_info_at", 0);
        setContentView(R.layout.activity_customer_hadoop_detail);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // One dialog covers all five loads. onResponse dismisses it on every callback, so it
        // closes when the first response arrives.
        showWaitingDialog();
        dmv_baobei.initData();
        dmv_xinfangdaikan.initData();
        dmv_ershoufangdaikan.initData();
        dmv_genjin.initData();
        dmv_jingjiren.initData();
    }

    @OnClick({R.id.ll_title_left})
    void close() {
        finish();
    }

    private void initView() {
        // Any other value leaves the layout's default title text.
        if (dimension_type == TYPE_7) {
            tv_title.setText("7天内活动明细");
        } else if (dimension_type == TYPE_15) {
            tv_title.setText("15天内活动明细");
        } else if (dimension_type == TYPE_30) {
            tv_title.setText("30天内活动明细");
        }
        // A department D and a name N give "D   N", separated by three spaces.
        tv_watermark.setText(String.format("%s   %s", Account.getDeptName(), Account.getName()));

        dmv_baobei.init(mCustomerId, dimension_type, up_info_at);
        dmv_xinfangdaikan.init(mCustomerId, dimension_type, up_info_at);
        dmv_ershoufangdaikan.init(mCustomerId, dimension_type, up_info_at);
        dmv_genjin.init(mCustomerId, dimension_type, up_info_at);
        dmv_jingjiren.init(mCustomerId, dimension_type, up_info_at);
        // All five sections share this activity as their listener.
        dmv_baobei.setOnNetResponseListener(this);
        dmv_xinfangdaikan.setOnNetResponseListener(this);
        dmv_ershoufangdaikan.setOnNetResponseListener(this);
        dmv_genjin.setOnNetResponseListener(this);
        dmv_jingjiren.setOnNetResponseListener(this);
    }

    @Override
    protected void onDestroy() {
        // Each section is told to stop before the activity's own teardown in super.onDestroy().
        dmv_baobei.onDestroy();
        dmv_xinfangdaikan.onDestroy();
        dmv_ershoufangdaikan.onDestroy();
        dmv_genjin.onDestroy();
        dmv_jingjiren.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResponse(View view, int type, JSONObject response, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        if(response != null){
            try {
                // getJSONObject throws JSONException when data is missing or not an object. That
                // is caught below, and the rest of the response is ignored.
                JSONObject data = response.getJSONObject("data");
                if(data != null){
                    String tint_msg = data.optString("tint_msg", "");
                    // An empty or absent tint_msg leaves the banner as it was, and nothing here
                    // hides it again.
                    if(!TextUtils.isEmpty(tint_msg)) {
                        tv_tint_msg.setVisibility(View.VISIBLE);
                        tv_tint_msg.setText(tint_msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(error instanceof ProtocolError){
            ProtocolError protocolError = (ProtocolError) error;
            // A missing errorcode reads as 0 and takes the short toast branch.
            int errorcode = protocolError.json.optInt("errorcode", 0);
            if(errorcode == 10){
                // only the first of the parallel requests shows the message
                if(++toast_count <= 1) toast_Long(protocolError.msg);
                // Finishes on every error-10 response, including those whose toast was suppressed.
                // For example, three such responses raise toast_count to 1, 2 and 3 and show one
                // toast.
                finish();
            }else{
                toast_Short(protocolError.msg);
            }
        }

    }
}
