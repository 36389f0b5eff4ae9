/*
 * Searches by an 11-digit phone number by starting two requests, one for input history and one for
 * the house list, and then showing their combined result. Each request callback sets its own
 * completion flag and may record an error message. A runnable polls every 500 ms until both flags
 * are set, then dismisses the waiting dialog and calls setData. setData picks between the empty
 * view and the result module using errorMsg, historyInfo and listHouseInfos, which the callbacks
 * share with it. A phone number passed in the intent is prefilled and searched at once if it has
 * exactly 11 characters.
 */
package com.lorlania.starmate.push;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.push.bean.HistoryInfo;
import com.lorlania.starmate.push.bean.ListHouseInfo;
import com.lorlania.starmate.push.module.SearchResultModule;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPhoneActivity extends BaseActivity {

    @BindView(R.id.et_search_phone)
    EditText et_search_phone;
    /**
     * Milliseconds between completion checks, and also the delay before the first check after a
     * search starts.
     */
    private static final long DELAYED = 500;
    /**
     * Written by setRrror when either request fails and cleared at the start of every search; a
     * non-empty value makes setData show only the error, even if the other request returned data.
     */
    String errorMsg;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_search_result_tag)
    FrameLayout fl_search_result_tag;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.iv_error_img)
    ImageView iv_error_img;
    @BindView(R.id.tv_error_title)
    TextView tv_error_title;
    @BindView(R.id.tv_error_sub_title)
    TextView tv_error_sub_title;
    private SearchResultModule resultModule;
    private List<ListHouseInfo> listHouseInfos;
    private HistoryInfo historyInfo;
    private String phone_num;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Search is enabled only at exactly 11 characters, so 10 or 12 digits keep it
            // disabled; initData reads this enabled state to decide whether to search
            // automatically.
            if (s.length() == 11) {
                tv_search.setEnabled(true);
            } else {
                tv_search.setEnabled(false);
            }
            // The clear button is hidden only while the field is empty.
            if (s.length() == 0) {
                iv_close.setVisibility(View.GONE);
            } else {
                iv_close.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Each search method resets its flag to false, and its callback sets it to true whether or not
     * the request succeeded, so polling also ends on failure.
     */
    boolean searchHistoryLoadComplete = false;
    boolean searchHouseLoadComplete = false;

    /**
     * Re-posts itself until both flags are true; if a callback never arrives it keeps polling
     * until onDestroy removes it.
     */
    private Runnable checkIsLoadFinishAll = new Runnable() {
        @Override
        public void run() {
            if (searchHouseLoadComplete && searchHistoryLoadComplete) {
                dismissWaitingDialog();
                setData();
            } else {
                //再进行一次检查
                StarMateAppReally.runOnUiThread(checkIsLoadFinishAll,DELAYED);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before layout and binding so that initData can prefill the field and search.
        phone_num = getIntent().getStringExtra("phone_num");
        setContentView(R.layout.activity_search_phone);
        MobclickAgent.onEvent(mCtx, "HouseAdd_PhoneQuery", "房增宝-号码查询");
    }

    @OnClick(R.id.iv_back)
    void close() {
        finish();
    }

    @OnClick(R.id.iv_close)
    void clear() {
        et_search_phone.setText("");
    }

    @OnClick(R.id.tv_search)
    void search() {
        // The previous error is cleared before the new requests start, so it cannot carry over
        // into this result; the first completion check is scheduled only after both requests have
        // been issued.
        showWaitingDialog();
        errorMsg = "";
        searchHistory();
        searchHouseByPhoneNum();
        StarMateAppReally.runOnUiThread(checkIsLoadFinishAll, DELAYED);
    }

    private void setData() {
        // Any recorded error takes priority over results from either request.
        if (!TextUtils.isEmpty(errorMsg)) {
            tv_error_title.setText(errorMsg);
            ll_empty.setVisibility(View.VISIBLE);
            resultModule.dismiss();
            return;
        } else {
            // Resets the title so that an earlier error text does not remain on a later empty
            // result.
            tv_error_title.setText("没有找到相关记录");
            // A filter_type of -1 shows the results even when both lists are empty.
            if (historyInfo != null && historyInfo.filter_type == -1) {
                ll_empty.setVisibility(View.GONE);
                resultModule.setData(et_search_phone.getText().toString(), historyInfo, listHouseInfos);
            } else if (historyInfo == null && isListEmpty(listHouseInfos)) {
                ll_empty.setVisibility(View.VISIBLE);
                resultModule.dismiss();
            } else if (historyInfo != null && isListEmpty(historyInfo.input_list) && isListEmpty(listHouseInfos)) {
                ll_empty.setVisibility(View.VISIBLE);
                resultModule.dismiss();
            } else {
                ll_empty.setVisibility(View.GONE);
                resultModule.setData(et_search_phone.getText().toString(), historyInfo, listHouseInfos);
            }

        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private boolean isListEmpty(List lists) {
        // A null list is treated the same as an empty one.
        return lists == null || lists.size() == 0 ? true : false;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because every later line in this method uses bound views.
        ButterKnife.bind(this);
        tv_title.setText("号码查询");
        tv_search.setEnabled(false);
        hideInputMethod();
        et_search_phone.addTextChangedListener(textWatcher);
        resultModule = new SearchResultModule(this);
        fl_search_result_tag.addView(resultModule.getModuleView());
        // The result container stays hidden until the first successful history response makes it
        // visible.
        fl_search_result_tag.setVisibility(View.GONE);
        fl_search_result_tag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethod();
                // Returning false lets the touch continue to the result views, so they still
                // scroll and take clicks after the keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        if (phone_num != null) {
            // Setting the text runs the watcher, which enables the search button only if the
            // prefilled number has 11 characters.
            et_search_phone.setText(phone_num);
            StringUtils.makeCursorToEnd(et_search_phone);
            if (tv_search.isEnabled()) {
                search();
            }
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_phone.getWindowToken(), 0);
        et_search_phone.clearFocus();
    }

    private void searchHouseByPhoneNum() {
        searchHouseLoadComplete = false;
        // The old list is dropped first, so a failed or unparsable response leaves it null and
        // shows as empty instead of showing stale houses.
        if (listHouseInfos != null) {
            listHouseInfos.clear();
            listHouseInfos = null;
        }
        String query_phone = et_search_phone.getText().toString();
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("user_id", Account.getUserId());
        prams.put("query_phone", query_phone);
        // Asks for up to 1000 houses on page 1, ordered by time with sort 1, the same parameters
        // as the first SortAdapter option.
        prams.put("pagesize", "1000");
        prams.put("page", "1");
        prams.put("order", "time");
        prams.put("sort", "1");
        Network.requestSilently(new API().getPUSH_HOUSE_LIST(), prams, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                // The flag is set before parsing, so a JSONException still counts as completion
                // and leaves the list null.
                searchHouseLoadComplete = true;
                if (response != null) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("house_list");
                            if (jsonArray != null) {
                                 listHouseInfos = GsonJsonUtils.parseJson2List(jsonArray.toString(), ListHouseInfo.class);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setRrror(error);
                }
            }
        });
    }

    private void searchHistory() {
        searchHistoryLoadComplete = false;
        // Previous history is discarded so that setData cannot show results from an older number.
        if (historyInfo != null) {
            if (historyInfo.input_list != null) {
                historyInfo.input_list.clear();
                historyInfo.input_list = null;
            }
            historyInfo = null;
        }
        String query_phone = et_search_phone.getText().toString();
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("user_id", Account.getUserId());
        prams.put("query_phone", query_phone);
        Network.requestSilently(new API().getPUSH_INPUT_HISTORY(), prams, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                searchHistoryLoadComplete = true;
                if (response != null) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("data");
                        if (jsonObject != null) {
                            historyInfo = GsonJsonUtils.parseJson2Obj(jsonObject.toString(), HistoryInfo.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after parsing even if parsing threw, so the container can become
                    // visible while historyInfo is still null.
                    fl_search_result_tag.setVisibility(View.VISIBLE);
                } else {
                    setRrror(error);
                }
            }
        });
    }

    private void setRrror(VolleyError error) {
        // A ProtocolError supplies its own msg; any other error, including a null one, gets the
        // generic network-failure text.
        if (error instanceof ProtocolError) {
            errorMsg = ((ProtocolError) error).msg;
        } else {
            errorMsg = "网络连接失败";
        }
    }


    @Override
    protected void onDestroy() {
        resultModule.onActivityDestroy();
        // Removing the poll stops setData from running after the activity has been destroyed.
        StarMateAppReally.removeRunnable(checkIsLoadFinishAll);
        super.onDestroy();
    }

}
