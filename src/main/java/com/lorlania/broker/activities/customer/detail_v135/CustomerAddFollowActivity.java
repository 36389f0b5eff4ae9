/*
 * Lets a broker write a follow-up record for a customer contact, pick a follow-up type and post
 * the record to the server. The contact_id extra is required. The boolean extra action_add_follow
 * switches to a mode where back and close do nothing, a list of hide options with star-coin costs
 * is shown, and the call id and the chosen option are sent with the record. Text can be typed or
 * dictated: SpeechModule results are inserted at the cursor, while refreshVoiceView switches
 * between the listening and idle views. save checks the fields, and the response decides whether
 * the screen closes and what it opens or broadcasts.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.lorlania.broker.event.HouseDetailChangeEvent;
import com.lorlania.broker.tools.EmojiInputFilter;
import com.lorlania.broker.tools.TextCountListener;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.MsgResponse;
import com.iflytek.SpeechModule;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAddFollowActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Boolean extra. When true, a successful save outside action_add_follow mode opens
     * CustomerFollowListActivity for the same contact.
     */
    public static final String EXTRA_TO_FOLLOW_LIST = "toFollowList";

    private TextView mSaveBtn;
    private EditText mContent;
    private Dialog mDialog;
    /**
     * Set once in onCreate from the contact_id extra and never empty afterwards.
     */
    private String mContactId;
    /**
     * In action_add_follow mode, index 0 holds the no-hide row added in initView, and the server
     * options are appended after it.
     */
    private List<FStarCoinCount> starCoinCountList = new ArrayList<>();
    private boolean toFollowList;

    private ListView starCoinListView;
    private FStarCoinConfAdapter starCoinAdapter;

    private FSRippleLayout mRippleLayout;
    private TextView tv_record_hint;
    private FSSiriView mSiriView;

    private SpeechModule mSpeechModule;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a contact id the screen closes before any view or the speech module is set up,
        // and onDestroy allows for that.
        mContactId = getIntent().getStringExtra("contact_id");
        if (mContactId == null || TextUtils.isEmpty(mContactId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_customer_detail_add_follow);
        toFollowList = getIntent().getBooleanExtra(EXTRA_TO_FOLLOW_LIST, false);
        initTitle();
        initView();

        initModule(savedInstanceState);
    }

    /**
     * Must run after initView, because the callbacks use mContent, mSiriView and the views that
     * refreshVoiceView changes.
     */
    private void initModule(Bundle savedInstanceState) {
        mSpeechModule = new SpeechModule();
        mSpeechModule.registerEvent(result -> {
            // on result
            if (result.length() > 0) {
                // A negative selection index is clamped to 0, and min/max make a backwards
                // selection work. Example: start 5 and end 2 replace characters 2 to 4 with the
                // recognized text. With a plain cursor, start equals end and the text is inserted
                // there.
                int start = Math.max(mContent.getSelectionStart(), 0);
                int end = Math.max(mContent.getSelectionEnd(), 0);

                Editable editable = mContent.getText();
                editable.replace(Math.min(start, end), Math.max(start, end), result, 0, result.length());
            }

            return null;
        }, (errorCode, errorErrorCodeText) -> {
            // on error
            refreshVoiceView(false);

            return null;
        }, () -> {
            // on start
            refreshVoiceView(true);

            return null;
        }, () -> {
            // on stopped
            refreshVoiceView(false);

            return null;
        }, f -> {
            mSiriView.setWaveHeight(f);

            return null;
        });

        View triggerView = findViewById(R.id.centerImage);
        mSpeechModule.setTrigger(triggerView);

        mSpeechModule.onCreate(this, savedInstanceState);

        // Starts in the idle state: ripple running, wave hidden, text editable.
        refreshVoiceView(false);
    }

    @Override
    protected void onDestroy() {
        // the module is not created when onCreate finished early
        if (mSpeechModule != null) {
            mSpeechModule.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 获取跟进冻结
     */
    private void getFreeZeConfig() {
        API api = new API();
        // Each response row becomes one hide option after the no-hide row. A frozenTime of FOREVER
        // gets the permanent title, and other values show the hours. Example: frozenTime 24 and
        // starCoinCount 5 give 隐藏24小时，消耗5星币.
        Network.request(api.getGetFreezeConfig(), null, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                if (json != null) {


                    try {
                        // getJSONArray throws when data is missing or is not an array. The catch
                        // then leaves only the no-hide row and skips the list refresh.
                        JSONArray datas = json.getJSONArray("data");
                        if (datas != null && datas.length() > 0) {
                            for (int i = 0; i < datas.length(); i++) {
                                JSONObject itemObj = datas.getJSONObject(i);
                                String frozenTime = itemObj.optString("frozenTime");
                                String starCoinCount = itemObj.optString("starCoinCount");
                                String title = "";
                                if ("FOREVER".equals(frozenTime)) {
                                    title = String.format("永久隐藏，消耗%s星币", starCoinCount);
                                } else {
                                    title = String.format("隐藏%s小时，消耗%s星币", frozenTime, starCoinCount);
                                }
                                FStarCoinCount fStarCoinCount = new FStarCoinCount(title, frozenTime, starCoinCount);
                                starCoinCountList.add(fStarCoinCount);
                            }
                        }
                        // starCoinAdapter is non-null here because this request is only sent from
                        // initView, after the adapter is created.
                        starCoinAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_top_title);
        title.setText("添加跟进");

        ImageView backView = (ImageView) findViewById(R.id.iv_top_cancle);
        backView.setOnClickListener(this);
        // In action_add_follow mode the close icon stays in the layout but is invisible, and
        // onClick also ignores it.
        if (getIntent().getBooleanExtra("action_add_follow", false)) {
            backView.setVisibility(View.INVISIBLE);
        } else {
            backView.setVisibility(View.VISIBLE);
        }
        LinearLayout llButtons = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);

        mSaveBtn = (TextView) getLayoutInflater().inflate(
                R.layout.top_title_bar_button, llButtons, false);
        // The inflated button gets the tv_ok id so that onClick routes it to save.
        mSaveBtn.setId(R.id.tv_ok);
        mSaveBtn.setText("确定");
        mSaveBtn.setOnClickListener(this);

        llButtons.addView(mSaveBtn);
    }

    private void initView() {
        findViewById(R.id.ll_follow).setOnClickListener(this);
        TextView count = (TextView) findViewById(R.id.tv_count);
        TextView pencil = (TextView) findViewById(R.id.tv_pencil);

        mContent = (EditText) findViewById(R.id.et_content);
        mContent.addTextChangedListener(new TextCountListener(count, pencil, 100));
        // The emoji filter is appended, so filters already on the field stay in effect; replacing
        // the array would drop them.
        InputFilter[] oldFilters = mContent.getFilters();
        InputFilter[] newFilters;
        if (oldFilters == null) {
            newFilters = new InputFilter[]{new EmojiInputFilter()};
        } else {
            newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
            newFilters[oldFilters.length] = new EmojiInputFilter();
        }

        mContent.setFilters(newFilters);

        if (getIntent().getBooleanExtra("action_add_follow", false)) {

            // Hide options appear only in action_add_follow mode. The adapter's default selection
            // of 0 points at the no-hide row added below, so a save without a tap sends empty
            // frozen_time and starCoin_count.
            starCoinListView = findViewById(R.id.lv_starcoincount_conf);
            starCoinAdapter = new FStarCoinConfAdapter(this, starCoinCountList, R.layout.item_listview_starcoin);
            starCoinListView.setAdapter(starCoinAdapter);
            starCoinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    starCoinAdapter.selecte(position);
                    starCoinAdapter.notifyDataSetChanged();
                }
            });
            starCoinListView.setAdapter(starCoinAdapter);
            FStarCoinCount fStarCoinCount = new FStarCoinCount("不隐藏","","");
            starCoinCountList.add(fStarCoinCount);
            starCoinAdapter.notifyDataSetChanged();
            getFreeZeConfig();
        }

        LinearLayout ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
        if (TextUtils.isEmpty(getIntent().getStringExtra("call_uuid"))) {
            ll_audio.setVisibility(View.GONE);
        } else {
            ll_audio.setVisibility(View.VISIBLE);
        }
        //隐藏语音记录
        ll_audio.setVisibility(View.GONE);

        // The ripple runs while idle and is stopped while listening, the reverse of the wave view.
        mRippleLayout = findViewById(R.id.ripple_layout);
        mRippleLayout.startRippleAnimation();
        tv_record_hint = findViewById(R.id.tv_record_hint);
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

    /**
     * Listening disables the text field, shows the wave and the hint, and stops the ripple. The
     * idle state reverses each of these.
     */
    private void refreshVoiceView(boolean isListening) {
        if (isListening) {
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

    @Override
    public void onBackPressed() {
        // In action_add_follow mode the back key does nothing, so the screen closes only through
        // save's response handling.
        if (getIntent().getBooleanExtra("action_add_follow", false)) {
            return;
        }
        super.onBackPressed();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_cancle) {
            if (getIntent().getBooleanExtra("action_add_follow", false)) {
                return;
            }
            finish();
        } else if (id == R.id.tv_ok) {
            mSpeechModule.stopListener();

            save();
        } else if (id == R.id.ll_follow) {
            mSpeechModule.stopListener();

            // Without a stored system configuration, or without its follow-type array, the tap
            // does nothing.
            JSONObject localSystemConfig = SystemConfig.getLocalSystemConfig();
            if (localSystemConfig == null) {
                return;
            }
            JSONArray systemConfig = Utils.getArrayFromConfiguration(localSystemConfig, SystemConfig.CUSTOMER_FOLLOW_TYPE);
            if (systemConfig == null) {
                return;
            }

            // Follow types with these ids, or with an empty id, are left out of the choices. Every
            // other configured type is offered in configuration order.
            Set<String> filterIds = new HashSet<>();
            filterIds.add("");
            filterIds.add("1693");
            filterIds.add("1694");
            filterIds.add("1695");
            filterIds.add("1697");
            filterIds.add("1702");
            filterIds.add("1703");
            filterIds.add("6500");
            filterIds.add("6501");
            filterIds.add("6215");

            List<JSONObject> data = new ArrayList<>();
            for (int i = 0; i < systemConfig.length(); i++) {
                JSONObject object = systemConfig.optJSONObject(i);
                String id2 = object.optString("id");
                if (id2 == null) {
                    continue;
                }

                if (filterIds.contains(id2)) {
                    continue;
                }

                data.add(object);
            }

            // This activity is the item listener, so a pick lands in onItemClick, which closes
            // this dialog.
            mDialog = Utils.createSingleChoiceDialog(this, Utils.createSingleChoiceAdapter(this, data, "val"), this);
            mDialog.show();
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        TextView follow = (TextView) findViewById(R.id.tv_follow);
        JSONObject jsonObject = (JSONObject) adapterView.getAdapter().getItem(i);

        // The chosen id is kept as the view's tag. save reads it back and refuses to save while it
        // is still null.
        String id2 = jsonObject.optString("id");
        follow.setText(jsonObject.optString("val"));
        follow.setTag(id2);
    }

    private void save() {
        if (!getIntent().getBooleanExtra("action_add_follow", false)) {
            if (TextUtils.isEmpty(mContactId)) {
                Utils.ToastShowShort(this, "未获得客户ID，无法保存");
                return;
            }
        }

        // The tag stays null until a type has been picked in onItemClick.
        String followId = (String) findViewById(R.id.tv_follow).getTag();
        if (followId == null) {
            Utils.ToastShowShort(this, "跟进类型不能为空");
            return;
        }

        String content = mContent.getText().toString();
        if (content.length() == 0) {
            Utils.ToastShowShort(this, "跟进内容不能为空");
            return;
        }

        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("follow_type", followId);
        params.put("msg", content);
        // In "action_add_follow" mode the ids come straight from the intent, and call_uuid may be
        // null. The chosen hide option goes with them; "不隐藏" sends both as empty strings.
        if (getIntent().getBooleanExtra("action_add_follow", false)) {
            params.put("call_uuid", getIntent().getStringExtra("call_uuid"));
            params.put("ct_id", getIntent().getStringExtra("contact_id"));
            // getSelectedPosition indexes starCoinCountList directly; row 0 is the no-hide row
            // with empty values.
            FStarCoinCount starCoin = starCoinCountList.get(starCoinAdapter.getSelectedPosition());
            params.put("frozen_time", starCoin.frozenTime);
            params.put("starCoin_count", starCoin.starCoinCount);
        } else {
            params.put("ct_id", mContactId);
        }

        API api = new API();
        PostRequest<MsgResponse> request = (PostRequest) WelbeNor.post(api.getAddFollowRecord())
                .params(params);

        request.execute(new HttpLifecycleOwnerCallback<MsgResponse, PostRequest<MsgResponse>>(mAct) {
            @Override
            public void success(Response<MsgResponse> response) {
                super.success(response);

                MsgResponse msgResponse = response.body();
                if (msgResponse != null) {
                    toast_Short(msgResponse.getMsg());
                }
                // Action mode closes only when the response has a body, and posts
                // HouseDetailChangeEvent if isgorecordinglist is set. Normal mode always closes
                // and may open the follow list.
                if (getIntent().getBooleanExtra("action_add_follow", false)) {
                    if (msgResponse != null) {

                        CustomerAddFollowActivity.this.finish();
                        if (getIntent().getBooleanExtra("isgorecordinglist",
                                false)) {
                            EventBusUtils.post(new HouseDetailChangeEvent());
                        }
                    }
                } else {
                    finish();
                    if (toFollowList) {
                        Intent intent = new Intent(mAct, CustomerFollowListActivity.class);
                        intent.putExtra("contact_id", mContactId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void error(Response<MsgResponse> response) {
                // In action mode, a msgType of "1" still posts HouseDetailChangeEvent when
                // isgorecordinglist is set, even though the request took the error path.
                // super.error runs afterwards in every case.
                MsgResponse msgResponse = response.body();
                if (getIntent().getBooleanExtra(
                        "action_add_follow", false)) {
                    if (msgResponse != null) {

                        if ("1".equals(msgResponse.getMsgType())) {
                            if (getIntent().getBooleanExtra(
                                    "isgorecordinglist", false)) {
                                EventBusUtils.post(new HouseDetailChangeEvent());
                            }
                        }
                    }
                }
                super.error(response);
            }
        }.enableErrorDialog(() -> {
            finish();

            return null;
        }));
    }

    /**
     * Single-choice adapter for the hide options: the selected row's icon is marked selected, and
     * every other row's icon is cleared.
     */
    class FStarCoinConfAdapter extends CommonAdapter<FStarCoinCount> {

        /**
         * Starts at 0, the no-hide row. selecte only stores the index, so the caller has to
         * refresh the list itself.
         */
        private int selectedPosition = 0;

        public FStarCoinConfAdapter(Context context, List<FStarCoinCount> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, FStarCoinCount item) {
            int position = helper.getPosition();
            helper.setText(com.norvodor.imsdk.R.id.tv_title, item.title);
            ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);
            if (position == selectedPosition) {
                ivSelect.setSelected(true);
            } else {
                ivSelect.setSelected(false);
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void selecte(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
