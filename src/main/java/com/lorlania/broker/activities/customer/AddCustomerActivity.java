/*
 * Collects a new customer's name, 11-digit phone, requirement type and source channel, then
 * registers the customer on the server. On create, requirement choices from the system
 * configuration are loaded into a single-choice dialog, while the channel dialog is built on first
 * tap from a second configuration call. Submitting validates the form, then queries the customer
 * list by phone, and if a matching customer with alias and contact ID exists, offers that
 * customer's detail page instead. Otherwise the add request goes through Network with this
 * activity as the Callback, and a successful response opens the new customer's details after a
 * delay.
 */
package com.lorlania.broker.activities.customer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.broker.ContactListForChoseActivity;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.adapter.SimpleJsonAdapter;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.dialog.ChooseChannelDialog;
import com.lorlania.broker.tools.CustomerNameInputFilter;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.model.CustomerInfo;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.CommonListResponse;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增客户界面
 *
 */
public class AddCustomerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener ,Callback{
    /**
     * Request code used when starting the contact picker from the probe-name icon.
     */
    private int REQUESTCODE = 88;

    private EditText et_addcustormer_name;
    private EditText et_addcustormer_phone;
    /**
     * Shows the chosen requirement text; its tag holds the chosen item's id, which checkValue
     * needs before submission.
     */
    private TextView tv_requirement;
    /**
     * Shows the chosen channel name; its tag holds the channel id that is later sent as the
     * channel parameter.
     */
    private TextView et_addcustormer_custormer_from;

    /**
     * Created on the first tap of the source row and reused afterwards, so the channel
     * configuration is fetched once per activity.
     */
    private ChooseChannelDialog mChooseChanel;

    /**
     * Assigned only when the configuration callback delivers data; it stays null on failure, and
     * the click handler checks for that.
     */
    private Dialog mChooseDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcustormer);
        initview();
    }

    /**
     * Binds the views and click listeners, pre-fills the form from intent extras and starts
     * loading the requirement choices.
     */
    private void initview() {

        //titlebar
        ((TextView) findViewById(R.id.tv_top_title)).setText("添加新客户");
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        //content
        et_addcustormer_name = (EditText) findViewById(R.id.et_addcustormer_name);
        et_addcustormer_phone = (EditText) findViewById(R.id.et_addcustormer_phone);

        // Name input passes through CustomerNameInputFilter, which limits what characters can be
        // typed.
        et_addcustormer_name.setFilters(new InputFilter[]{new CustomerNameInputFilter(mCtx, true)});

        // The phone extra is copied only when a name extra is present, and the literal name 陌生人 is
        // replaced by an empty field rather than shown.
        if (getIntent().getStringExtra("name") != null) {
            if (getIntent().getStringExtra("name").equals("陌生人")) {
                et_addcustormer_name.setText("");
            } else {
                et_addcustormer_name.setText(getIntent().getStringExtra("name"));
            }
            et_addcustormer_phone.setText(getIntent().getStringExtra("phone"));
        }
        tv_requirement = (TextView) findViewById(R.id.et_addcustormer_buildname);
        tv_requirement.setHint("请选择需求类型");
        findViewById(R.id.iv_probe_name).setOnClickListener(this);
        findViewById(R.id.ll_addcustormer_chosebuild).setOnClickListener(this);
        findViewById(R.id.tv_addcustormer_add).setOnClickListener(this);
        findViewById(R.id.ll_addcustormer_custormer_from).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);

        et_addcustormer_custormer_from = (TextView) findViewById(R.id.et_addcustormer_custormer_from);
        // When getSystemConfig returns false the waiting dialog is shown here; the callback
        // dismisses it regardless of the outcome.
        boolean system_configs = SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
            @Override
            public void onCallback(JSONObject data, boolean cache, boolean changed) {
                dismissWaitingDialog();
                AddCustomerActivity me = AddCustomerActivity.this;
                if (data != null) {
                    // Reads the list at customer_info, requirement, list, drops entries without an
                    // id and shows each entry's val field as a choice; picks arrive in
                    // onItemClick.
                    JSONArray array = Utils
                            .getArrayFromConfiguration(data,
                                    "customer_info", "requirement", "list");
                    array = Utils.filterNullId(array);
                    SimpleJsonAdapter adapter = Utils
                            .createSingleChoiceAdapter(me, array, "val");
                    // 单选框dialog
                    mChooseDialog = Utils.createSingleChoiceDialog(me, adapter, me);

                } else {
                    // With no configuration data mChooseDialog stays null, so later taps on the
                    // requirement row show this same prompt.
                    promptInitFailure();
                }
            }
        });
        if (!system_configs) {
            showWaitingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns name, phone and requirement id in that order, which the submit path reads as
     * value[0], value[1] and value[2], or null after toasting the first failing check. For
     * example, a 10-digit phone fails the length check and the format check never runs.
     */
    private String[] checkValue() {
        String et_addcustormer_name = this.et_addcustormer_name.getText().toString()
                .trim();
        if (et_addcustormer_name.length() == 0) {
            Utils.ToastShowShort(this, "名称不能为空");
            return null;
        }
        String key = this.et_addcustormer_phone.getText().toString().trim();
        if (key.length() != 11) {
            Utils.ToastShowShort(this, "请输入11位电话号码");
            return null;
        }
        // The stricter CheckPhoneForProbe test runs only when no phone came in the intent; a
        // pre-filled phone just has to be 11 characters.
        if (getIntent().getStringExtra("phone") == null && !Utils.CheckPhoneForProbe(key)) {
            toast_Short("电话号码格式不正确，目前支持支11位手机号码");
            return null;
        }
        // The requirement id is taken from the tag set in onItemClick, not from the visible text,
        // so typing or hints cannot satisfy this check.
        String requirement = (String) this.tv_requirement.getTag();
        if (requirement == null) {
            Utils.ToastShowShort(this, "请选择需求类型");
            return null;
        }

        return new String[]{et_addcustormer_name, key, requirement};
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                et_addcustormer_phone.setText(null);
                break;
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.iv_probe_name:
                Intent intent = new Intent(mCtx, ContactListForChoseActivity.class);
                // The picked contact comes back in onActivityResult.
                startActivityForResult(intent, REQUESTCODE);
                break;
            // 需求类型
            case R.id.ll_addcustormer_chosebuild:
                if (mChooseDialog != null) {
                    mChooseDialog.show();
                } else {// 获取配置失败
                    promptInitFailure();
                }
                break;
            case R.id.ll_addcustormer_custormer_from:
                // First tap builds the dialog, attaches the listener that copies the choice into
                // the source field, and fetches the channel list before showing it.
                if (mChooseChanel == null) {
                    mChooseChanel = new ChooseChannelDialog(this);
                    mChooseChanel.setOnChooseListener(new ChooseChannelDialog.ChooseListener() {

                        @Override
                        public void done(String itemId, String actualStr) {
                            et_addcustormer_custormer_from.setText(actualStr);
                            et_addcustormer_custormer_from.setTag(itemId);
                        }
                    });
                    showWaitingDialog();
                    // 初始化系统配置
                    SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {

                        @Override
                        public void onCallback(JSONObject data,
                                               boolean cache, boolean changed) {
                            dismissWaitingDialog();
                            if (data != null) {
                                JSONArray array = data
                                        .optJSONArray("client_channel");
                                // The configuration arrives asynchronously, so the dialog is
                                // filled and shown only if it still exists, is not already open
                                // and the activity is not finishing.
                                if (mChooseChanel != null
                                        && mChooseChanel.getContext() != null
                                        && !mChooseChanel.isShowing()
                                        && !isFinishing()) {
                                    mChooseChanel.setContent(array);
                                    mChooseChanel.show();
                                }
                            }
                        }
                    });
                } else {
                    // Later taps reuse the dialog and its earlier content without fetching the
                    // configuration again.
                    if (mChooseChanel != null
                            && mChooseChanel.getContext() != null
                            && !mChooseChanel.isShowing() && !isFinishing()) {
                        mChooseChanel.show();
                    }
                }
                break;
            case R.id.tv_addcustormer_add:
                // The source channel is checked before checkValue, so a missing channel is
                // reported first even when other fields are also invalid.
                if (et_addcustormer_custormer_from.getText().toString().trim().length() == 0) {
                    toast_Short("客户来源不能为空");
                    return;
                }

                final String[] value = checkValue();
                if (value != null) {
                    final String phone = value[1];
                    // Before adding, page 1 of the server customer list is requested filtered by
                    // this phone to detect an existing customer.
                    HttpParams params = new HttpParams();
                    params.put("page", "1");
                    params.put("customer_tel", phone);

                    WelbeNor.<CommonListResponse<CustomerInfo>>get(new API().getGetServerCustomerList())
                            .<GetRequest<CommonListResponse<CustomerInfo>>>params(params)
                            .<CommonListResponse<CustomerInfo>>execute(new HttpLifecycleOwnerCallback<CommonListResponse<CustomerInfo>, GetRequest<CommonListResponse<CustomerInfo>>>(mAct) {
                                @Override
                                public void success(Response<CommonListResponse<CustomerInfo>> response) {
                                    super.success(response);
                                    List<CustomerInfo> data = response.body().getData();
                                    // Only the first returned record is examined, and the prompt
                                    // needs both a non-empty alias and contact ID; otherwise
                                    // execution falls through to the add request.
                                    if (data != null && data.size() > 0) {
                                        CustomerInfo customerInfo = data.get(0);
                                        if (customerInfo != null) {
                                            String customerAlias = customerInfo.getCustomerAlias();
                                            final String contactID = customerInfo.getContactID();
                                            if (!TextUtils.isEmpty(customerAlias) && !TextUtils.isEmpty(contactID)) {
                                                Utils.createDialog(mAct, "发现在你的客源列表中已存在相同的客户 [" + customerAlias + "(" + contactID + ")] 是否跳转到该客户详情页?",
                                                        "去详情页", "取消", new Mycallback() {
                                                            @Override
                                                            public void exePositivemethod(Dialog baseDialog) {
                                                                // Choosing the detail page opens the existing
                                                                // customer by contact_id and closes this form.
                                                                Intent intent = new Intent(mAct, CustomerDetailAct.class);
                                                                intent.putExtra("contact_id", contactID);
                                                                startActivity(intent);
                                                                finish();
                                                            }

                                                            @Override
                                                            public void exeNegativemethod(Dialog baseDialog) {

                                                            }
                                                        }).show();
                                                // Returning skips the add request; choosing cancel
                                                // leaves the form open for editing.
                                                return;
                                            }
                                        }
                                    }

                                    // LinkedHashMap keeps the parameters in insertion order, and
                                    // the channel tag is turned into a string by concatenation
                                    // with an empty string.
                                    Map<String, String> paramsMap = new LinkedHashMap<>();
                                    paramsMap.put("u_id", Account.getUserId());
                                    paramsMap.put("c_name", value[0]);
                                    paramsMap.put("c_phone", phone);
                                    paramsMap.put("c_request_id", value[2]);
                                    paramsMap.put("channel",
                                            et_addcustormer_custormer_from.getTag()
                                                    + "");
                                    // protyle_mobile is forwarded only when the launching intent
                                    // supplied it.
                                    if (getIntent()
                                            .getStringExtra("protyle_mobile") != null) {
                                        paramsMap.put(
                                                "protyle_mobile",
                                                getIntent().getStringExtra(
                                                        "protyle_mobile"));
                                    }
                                    showWaitingDialog();
                                    // The result arrives in onResponse, which dismisses the
                                    // waiting dialog shown just before.
                                    Network.request(new API().getAddCustomer(), paramsMap, AddCustomerActivity.this);
                                }

                                @Override
                                public void error(Response<CommonListResponse<CustomerInfo>> response) {
                                    super.error(response);
                                }
                            });
                }
                break;
        }
    }

    private void promptInitFailure() {
        toast_Short("客户来源初始化失败，请重新登录");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUESTCODE is the only request this activity starts for a
        // result, so an OK result is treated as a picked contact; its phone is normalised by
        // fixPhoneNum before being shown.
        if (resultCode == RESULT_OK) {
            // Contact picker results carry the name and phone as extras.
            Bundle extras = data.getExtras();
            String name = extras.getString("name");
            String phone = extras.getString("phone");
            if (phone != null) {
                // fixPhoneNum is applied only to a non-null phone, and the name is written even if
                // it is null.
                phone = Utils.fixPhoneNum(phone);
            }
            et_addcustormer_name.setText(name);
            et_addcustormer_phone.setText(phone);
        }
    }


    /**
     * Called by the requirement dialog; closes it, then shows the item's val and stores its id as
     * the tag that checkValue reads.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mChooseDialog.dismiss();
        JSONObject item = (JSONObject) adapterView.getAdapter().getItem(i);
        tv_requirement.setText(item.optString("val"));
        tv_requirement.setTag(item.optString("id"));
    }

    @Override
    public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        // On error only the waiting dialog is dismissed, leaving the form as it was for another
        // attempt.
        if (error == null) {
            Utils.ToastShowShort(this, "客户添加成功！");
            // Disabling the add button blocks a second submission during the 500 ms before the
            // activity finishes.
            findViewById(R.id.tv_addcustormer_add).setEnabled(false);
            final String contact_id = json.optJSONObject("data").optString(
                    "contact_id");
            final Intent intent = new Intent(AddCustomerActivity.this,
                    CustomerDetailAct.class);
            // hide_phone follows the customer_setting_hide_phone preference, defaulting to true
            // when it has never been set.
            intent.putExtra(
                    "hide_phone",
                    StarMateAppReally.getCommonPref().getBoolean(
                            "customer_setting_hide_phone", true));
            intent.putExtra("contact_id", contact_id);

            // The phone extra is forwarded from the launching intent, not from the field, so it is
            // null when the form was not pre-filled.
            intent.putExtra("phone", getIntent()
                    .getStringExtra("phone"));

            if (getIntent().getStringExtra("protyle_mobile") != null) {
                intent.putExtra("protyle_mobile",
                        getIntent().getStringExtra("protyle_mobile"));
            }
            // 添加客户成功,500ms后跳转客户详情
            StarMateAppReally.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    startActivity(intent);
                }
            }, 500);
        }
    }
}
