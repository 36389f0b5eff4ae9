/*
 * Builds the screen for filing an on-street probe report for a customer whose name and phone
 * arrive in the launching Intent. onCreate binds the views first and then looks the customer up by
 * phone; a returned name or channel locks that field, and a failed lookup leaves both editable.
 * Buildings are picked in ProbeSelectBuildAct and come back through onActivityResult as a JSON id
 * list in build_ids. The customer source comes from a dialog fed by the system config, and its id
 * is kept as the source TextView's tag. Submitting checks phone, name, buildings and source, sends
 * a GET request and opens the customer detail screen for the returned contact id.
 */
package com.lorlania.broker.activities.probe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.api.DataProviderAPI;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.dialog.ChooseChannelDialog;
import com.lorlania.broker.tools.CustomerNameInputFilter;
import com.lorlania.model.ProbeBuildInfo;
import com.lorlania.record.entity.FXContactInfo;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.SystemConfig;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.AnyMapCommonResponse;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * <h1>ProbeByRoadActivity</h1>
 * 
 * <p>创建站街报备<br/>
 * 联系人姓名和电话由启动的 Intent 传入</p>
 *
 **/
public class ProbeByRoadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for the building picker; onActivityResult only
     * reads the selection when this code comes back.
     */
    private static final int REQUEST_SELECT_BUILDS = 291;

    private LinearLayout ll_probe_chosebuild;
    private TextView et_probe_buildname;

    private TextView tv_probe_road_probe;

    /**
     * JSON array text of the selected building ids, built in onActivityResult; the empty default
     * means nothing is picked yet, and submission is refused until it is set.
     */
    private String build_ids = "";
    private EditText et_probe_name;

    private TextView tv_probebyroad_custormer_from;
    private LinearLayout ll_probebyroad_custormer_from;
    private ImageView iv_probe_road_source;
    private TextView tv_probe_road_source_flag;
    private TextView tv_probe_road_name_flag;
    private LinearLayout ll_probe_road_name;
    private TextView tv_probe_road_phone;
    private TextView tv_probe_road_phone_flag;
    /**
     * Name filter on et_probe_name; its filtering is switched off while a name from the server is
     * written and switched back on when the field is reset.
     */
    private CustomerNameInputFilter mCustomerNameFilter;
    /**
     * Created on the first tap on the source row and reused after that, so the channel list is
     * loaded from the config only once.
     */
    private ChooseChannelDialog mChooseChanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_probebyroad);
        initview();
        init_cusrormer_info();
    }


    private void init_cusrormer_info() {
        // Looks the customer up by the phone shown on screen plus the "protyle_mobile" extra; the
        // first lambda handles a reply and the second a failure, and both return null when done.
        DataProviderAPI.loadCustomerDetailByPhone(tv_probe_road_phone.getText().toString().trim(),
                getIntent().getStringExtra("protyle_mobile"), mAct, true, welbeNorResponse -> {
                    // The field state is reset before the reply is applied: empty enabled name,
                    // empty clickable source, red required marks and darker borders. This state
                    // stays in place when the reply or its data is null.
                    mCustomerNameFilter.ignoreFilterChars(false);

                    et_probe_name.setText("");
                    et_probe_name.setEnabled(true);
                    tv_probebyroad_custormer_from.setText("");
                    findViewById(R.id.ll_probebyroad_custormer_from).setOnClickListener(this);
                    tv_probebyroad_custormer_from.setTextColor(0xff333333);
                    iv_probe_road_source.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                    tv_probe_road_source_flag.setTextColor(0xffff5555);
                    tv_probe_road_name_flag.setTextColor(0xffff5555);
                    ll_probebyroad_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_999);
                    ll_probe_road_name.setBackgroundResource(R.drawable.round_btlr_gray_999);

                    if (welbeNorResponse != null) {
                        Map<String, String> data = welbeNorResponse.getData();
                        if (data == null) {
                            return null;
                        }
                        //初始化姓名
                        String c_name = data.get("c_name");

                        String avatar = data.get("avatar");
                        // Stores the returned avatar and name for this phone before any field is
                        // locked.
                        FXContactInfo.update(tv_probe_road_phone.getText().toString().trim(), avatar, c_name);


                        // A non-empty name from the server locks the name field. Filtering is
                        // turned off first so the name is set unchanged, then the field is
                        // disabled and greyed out.
                        if (!TextUtils.isEmpty(c_name)) {
                            tv_probe_road_name_flag.setTextColor(0xffb8b8b8);
                            ll_probe_road_name.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2);
                            mCustomerNameFilter.ignoreFilterChars(true);
                            et_probe_name.setText(c_name);
                            et_probe_name.setEnabled(false);
                        }
                        //初始化渠道
                        String channel = data.get("channel");
                        // A non-empty channel locks the source row. The channel_id tag is what
                        // submission reads, and removing the click listener keeps the dialog from
                        // replacing it.
                        if (!TextUtils.isEmpty(channel)) {
                            iv_probe_road_source.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_uncan));
                            tv_probe_road_source_flag.setTextColor(0xffb8b8b8);
                            ll_probebyroad_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2);
                            tv_probebyroad_custormer_from.setText(channel);
                            tv_probebyroad_custormer_from.setTag(data.get("channel_id"));
                            tv_probebyroad_custormer_from.setTextColor(0xffb8b8b8);
                            findViewById(R.id.ll_probebyroad_custormer_from).setOnClickListener(null);
                        }
                    }


                    return null;

                }, (welbeNorResponse, s) -> {

                    // Failure path: only the same reset to editable defaults as above, so the user
                    // fills in name and source by hand.
                    mCustomerNameFilter.ignoreFilterChars(false);
                    et_probe_name.setText("");
                    et_probe_name.setEnabled(true);
                    tv_probebyroad_custormer_from.setText("");
                    findViewById(R.id.ll_probebyroad_custormer_from).setOnClickListener(this);
                    tv_probebyroad_custormer_from.setTextColor(0xff333333);
                    iv_probe_road_source.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                    tv_probe_road_source_flag.setTextColor(0xffff5555);
                    tv_probe_road_name_flag.setTextColor(0xffff5555);
                    ll_probebyroad_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_999);
                    ll_probe_road_name.setBackgroundResource(R.drawable.round_btlr_gray_999);
                    return null;
                });


    }


    private void initview() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("站街报备");
        et_probe_name = findViewById(R.id.et_probe_name);
        mCustomerNameFilter = new CustomerNameInputFilter(mCtx);
        // The filter is installed before the Intent's name is written, so that name also passes
        // through it.
        et_probe_name.setFilters(new InputFilter[]{mCustomerNameFilter});
        et_probe_name.setText(getIntent().getStringExtra("name"));
        tv_probe_road_phone = findViewById(R.id.tv_probe_road_phone);
        tv_probe_road_phone.setText(getIntent().getStringExtra("phone"));
        et_probe_buildname = findViewById(R.id.et_probe_buildname);
        tv_probe_road_probe = findViewById(R.id.tv_probe_road_probe);
        tv_probe_road_probe.setOnClickListener(this);
        ll_probe_chosebuild = findViewById(R.id.ll_probe_chosebuild);
        ll_probe_chosebuild.setOnClickListener(this);

        tv_probebyroad_custormer_from = findViewById(R.id.tv_probebyroad_custormer_from);
        findViewById(R.id.ll_probebyroad_custormer_from).setOnClickListener(this);
        et_probe_buildname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int sub = et_probe_buildname.getText().toString().trim().length();
            }
        });

        iv_probe_road_source = findViewById(R.id.iv_probe_road_source);
        tv_probe_road_source_flag = findViewById(R.id.tv_probe_road_source_flag);
        ll_probebyroad_custormer_from = findViewById(R.id.ll_probebyroad_custormer_from);
        tv_probe_road_name_flag = findViewById(R.id.tv_probe_road_name_flag);
        ll_probe_road_name = findViewById(R.id.ll_probe_road_name);
        tv_probe_road_phone_flag = findViewById(R.id.tv_probe_road_phone_flag);
        tv_probe_road_phone = findViewById(R.id.tv_probe_road_phone);

    }


    @Override
    public void onClick(View arg0) {
        // Dispatches on the id of the clicked view: close, pick buildings, submit, or choose the
        // customer source.
        switch (arg0.getId()) {
            case R.id.iv_top_cancle:
                this.finish();
                break;
            case R.id.ll_probe_chosebuild:
                Intent i = new Intent(mCtx, ProbeSelectBuildAct.class);
                startActivityForResult(i, REQUEST_SELECT_BUILDS);
                break;
            case R.id.tv_probe_road_probe:
                // Checks run in a fixed order: phone, name, buildings, source. The first failing
                // check shows its toast and stops the submission.
                String phone = tv_probe_road_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast_Short("请输入客户电话号码");
                    return;
                }
                // Only the length is checked, so a 10-digit number is rejected while any
                // 11-character text passes.
                if (phone.length() != 11) {
                    toast_Short("客户电话号码格式错误");
                    return;
                }

                String username = et_probe_name.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    toast_Short("请输入客户姓名");
                    return;
                }


                if (TextUtils.isEmpty(build_ids)) {
                    toast_Short("请选择楼盘");
                    return;
                }


                // The source is taken from the tag, not the visible text. The tag is set by the
                // channel dialog or by the lookup, so text without a tag counts as not chosen.
                Object custormer_source_obj = tv_probebyroad_custormer_from.getTag();
                if (custormer_source_obj == null) {
                    toast_Short("请选择客户来源");
                    return;
                }

                String channel = custormer_source_obj.toString().trim();

                if (TextUtils.isEmpty(channel)) {
                    toast_Short("请选择客户来源");
                    return;
                }
                ask_road_probe(username, phone, channel);
                break;
            case R.id.ll_probebyroad_custormer_from:

                // First tap: create the dialog, wire its choice into the source text and tag, then
                // load the config and show the dialog once it has content.
                if (mChooseChanel == null) {
                    mChooseChanel = new ChooseChannelDialog(this);
                    mChooseChanel.setOnChooseListener(new ChooseChannelDialog.ChooseListener() {
                        @Override
                        public void done(String channel_id, String channel_name) {
                            tv_probebyroad_custormer_from.setText(channel_name);
                            tv_probebyroad_custormer_from.setTag(channel_id);
                            tv_probebyroad_custormer_from.setTextColor(0xff333333);
                        }
                    });
                    // 读取客户来源配置等信息，
                    showWaitingDialog();
                    // The waiting dialog is dismissed on every callback. A null config only shows
                    // a toast, and the dialog stays created but empty.
                    SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {
                        @Override
                        public void onCallback(JSONObject mSystemConfig, boolean is_cache, boolean is_empt) {
                            dismissWaitingDialog();
                            if (mSystemConfig != null) {
                                JSONArray mClientChannel = mSystemConfig.optJSONArray("client_channel");
                                // The dialog is filled and shown only if it is not already showing
                                // and the activity is not finishing, since the config callback may
                                // arrive late.
                                if (mChooseChanel != null && mChooseChanel.getContext() != null && !mChooseChanel.isShowing() && !isFinishing()) {
                                    mChooseChanel.setContent(mClientChannel);
                                    mChooseChanel.show();
                                }
                            } else {
                                toast_Short("客户来源初始化失败，请重新登陆");
                            }
                        }
                    });
                } else {
                    // Later taps reuse the dialog and the channel list loaded on the first tap,
                    // without reading the config again.
                    if (mChooseChanel != null && mChooseChanel.getContext() != null && !mChooseChanel.isShowing() && !isFinishing()) {
                        mChooseChanel.show();
                    }
                }

                break;

            default:
                break;

        }
    }

    /**
     * Sends the report as GET parameters: the on-street type id, phone, channel id, name and the
     * JSON id list in build_ids.
     */
    private void ask_road_probe(String username, String phone, String channel) {
        HttpParams params = new HttpParams();
        params.put("probe_type", ProbeType.OnStreet.getTypeId());
        params.put("c_phone", phone);
        params.put("c_channel", channel);
        params.put("c_name", username);
        params.put("e_ids", build_ids);
        WelbeNor.get(new API().getPushNewHouseProbe())
                .params(params)
                .execute(new HttpLifecycleOwnerCallback<AnyMapCommonResponse, GetRequest<AnyMapCommonResponse>>(mAct) {
                    @Override
                    public void success(Response<AnyMapCommonResponse> response) {
                        super.success(response);
                        AnyMapCommonResponse body = response.body();
                        if (body != null) {
                            // The server message is shown whatever it says. The detail screen
                            // opens only when the data holds a non-empty contact_id, and this
                            // screen stays open underneath it.
                            toast_Short(body.getMsg());
                            Map<String, Object> map = body.getData();
                            if (map != null && map.containsKey("contact_id")) {
                                String contact_id = map.get("contact_id").toString();
                                if (!TextUtils.isEmpty(contact_id)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("contact_id", contact_id);
                                    intent.setClass(mCtx, CustomerDetailAct.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }.enableErrorDialog());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with a non-null Intent is handled; cancelling the picker keeps
        // the earlier selection.
        if (RESULT_OK == resultCode) {
            if (data == null) {
                return;
            }
            if (REQUEST_SELECT_BUILDS == requestCode) {
                Object obj = data.getSerializableExtra("extra_result_data");
                if (obj instanceof ArrayList) {
                    // Keeps only the ProbeBuildInfo elements of the returned list and drops
                    // anything else.
                    List<ProbeBuildInfo> buildsInfo = CollectionsKt.filterIsInstance((Iterable<?>) (ArrayList) obj, ProbeBuildInfo.class);
                    // An empty selection changes nothing, so build_ids and the shown names keep
                    // their earlier values.
                    if (!buildsInfo.isEmpty()) {
                        JSONArray tempIDs = new JSONArray();
                        ArrayList<String> tempNames = new ArrayList<>();
                        for (ProbeBuildInfo build : buildsInfo) {
                            tempIDs.put(build.getPId());
                            tempNames.add(build.getPName());
                        }
                        // Ids and names are gathered in the same loop, so their orders match. For
                        // two buildings named A and B the field shows "A,B"; the limit of -1 means
                        // the list is never cut short with "...".
                        build_ids = tempIDs.toString();
                        et_probe_buildname.setText(CollectionsKt.joinToString(tempNames, ",", "", "", -1, "...", null));
                        et_probe_buildname.setTextColor(0xff333333);
                    }
                }
            }
        }
    }

}
