/*
 * Runs a manager's search screen with three modes picked from a popup menu: customers, brokers and
 * departments. Customer searches call a paged list endpoint fifty rows at a time, and each new
 * search also sends two silent count requests that feed a result tip. Broker and department
 * searches run as the user types and fill a second list; tapping one of its rows starts a customer
 * search filtered by that broker or department id. SEARCH_TYPE, key_id, d_id, b_id,
 * mRequestingPage and IsFresh are shared by the search, load-more and reload paths, so IsFresh and
 * mRequestingPage must be set before ask_search_custormer is called. A customer row's menu opens a
 * contact picker, and if a different broker is chosen the customer is reassigned and the page that
 * held it is reloaded.
 */
package com.lorlania.broker.activities.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.ContactsActivity;
import com.lorlania.broker.activities.clipimage.ShowImageDialog;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.adapter.CustomerAdapter_V135;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.NormalBeanThreeElements;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.view.XListView;
import com.lorlania.utils.menu.PopupMenu;
import com.lorlania.utils.menu.PopupMenuAutoHideItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchForManagerActivity_V135 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private TextView tv_searchformanager_cancle;
    private EditText et_searchformanager_search_content;
    private ImageView iv_searchformanager_cancle;
    /**
     * Mode values 0, 1 and 2; the editor-action switch matches on these literals, so changing a
     * value here also means changing that switch.
     */
    private int TYPE_CUSTORMER = 0;
    private int TYPE_BROKER = 1;
    private int TYPE_DEPARTMENT = 2;
    /**
     * Current mode; the popup menu sets it, and the adapters, text watcher and response handlers
     * read it to choose endpoints, parameters and row layout.
     */
    private int SEARCH_TYPE = TYPE_CUSTORMER;
    private TextView tv_searchformanager_type;
    private TextView divider;
    private PopupMenu mOptionMenu;

    private XListView lv_search_for_manager_custormer;
    private CustomerAdapter_V135 mAdapter;
    /**
     * One-based page for the next customer request; each page holds fifty rows, the same size sent
     * as pagesize.
     */
    private int mRequestingPage;
    /**
     * Filters of the last customer search, kept so that onLoadMore can repeat the same query for
     * the next page.
     */
    private String key_id = null;
    private String b_id = null;
    private String d_id = null;
    /**
     * Totals shown in the count tip: -1 while a request is pending and -2 after it failed; both
     * show as a dash.
     */
    private int mCountAll;
    private int mCountDistinct;

    private ListView lv_search_for_manager_department_and_broker;
    private List<NormalBeanThreeElements> list_broker_and_department;
    private CommonAdapter<NormalBeanThreeElements> adapter_broker_and_department;
    private LinearLayout ll_search_for_manager_department_and_broker;
    private LinearLayout ll_search_for_manager_noresult;
    private LinearLayout ll_search_for_manager_guide;
    private LinearLayout ll_search_for_manager_custormer;

    /**
     * Highlight span for the no-result caption, created once from a theme color and shared by
     * every instance of the activity.
     */
    private static ForegroundColorSpan sSpan;
    private LinearLayout ll_search_for_manager_type;
    private TextView tv_ack;
    /**
     * True when the next customer response should replace the list from page one; false when it
     * should append or replace a later page.
     */
    private Boolean IsFresh = true;

    private TextView tv_count;

    /**
     * Customer chosen for reassignment, held across the contact picker round trip so that
     * onActivityResult and loadCurrentPage can use it.
     */
    private JSONObject mCustomer;

    /**
     * Name of the last tapped broker or department row, shown in the no-result caption when the
     * filtered customer search finds nothing.
     */
    private String broker_and_department_name = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchformanager);
        // initview must run first because it creates mOptionMenu and the layouts that the adapters
        // and callbacks use.
        initview();
        init_adapter();
    }

    private void init_adapter() {
        list_broker_and_department = new ArrayList<>();
        adapter_broker_and_department = new CommonAdapter<NormalBeanThreeElements>(mCtx, list_broker_and_department, R.layout.item_listview_search_for_manager_broker_and_department) {
            @Override
            public void convert(ViewHolder helper, NormalBeanThreeElements item) {
                // Rows are recycled, so the group label is hidden first and shown again only in
                // broker mode, where it carries the department name.
                helper.getView(R.id.tv_group).setVisibility(View.GONE);
                if (SEARCH_TYPE == TYPE_BROKER) {
                    helper.setText(R.id.tv_group, item.getOther());
                    helper.getView(R.id.tv_group).setVisibility(View.VISIBLE);
                }
                helper.setText(io.dcloud.base.R.id.tv_name, item.getName());
            }
        };
        lv_search_for_manager_department_and_broker = findViewById(R.id.lv_search_for_manager_department_and_broker);
        lv_search_for_manager_department_and_broker.setAdapter(adapter_broker_and_department);
        lv_search_for_manager_department_and_broker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is recorded before the request so that an empty response can quote it
                // in the caption.
                broker_and_department_name = list_broker_and_department.get(position).getName();
                // The id goes in the third argument (broker) or the second argument (department)
                // of ask_search_custormer, and either one makes that method leave out the text
                // key.
                if (SEARCH_TYPE == TYPE_BROKER) {
                    IsFresh = true;
                    ask_search_custormer(null, null, list_broker_and_department.get(position).getId());
                } else {
                    IsFresh = true;
                    ask_search_custormer(null, list_broker_and_department.get(position).getId(), null);
                }
            }
        });

        mAdapter = new CustomerAdapter_V135(mAct, this);
        mAdapter.setForManager(true);
        // The system config arrives through a callback, possibly after the list is shown, and the
        // adapter only receives it when it is non-null.
        SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
            @Override
            public void onCallback(JSONObject systemConfig, boolean isDefault, boolean allowCache) {
                if (systemConfig != null) {
                    mAdapter.setSystemConfig(systemConfig);
                }
            }
        });
        lv_search_for_manager_custormer = findViewById(R.id.lv_search_for_manager_custormer);
        lv_search_for_manager_custormer.setAdapter(mAdapter);
        lv_search_for_manager_custormer.setOnItemClickListener(this);

        // Only load-more paging is used; pull-to-refresh is disabled, which is why onRefresh is
        // empty.
        lv_search_for_manager_custormer.setPullLoadEnable(true);
        lv_search_for_manager_custormer.setPullRefreshEnable(false);
        lv_search_for_manager_custormer.setXListViewListener(this);
    }

    private void initview() {
        tv_searchformanager_type = findViewById(R.id.tv_searchformanager_type);
        tv_searchformanager_cancle = findViewById(R.id.tv_searchformanager_cancle);
        tv_searchformanager_cancle.setOnClickListener(this);
        iv_searchformanager_cancle = (ImageView) findViewById(R.id.iv_searchformanager_cancle);
        iv_searchformanager_cancle.setOnClickListener(this);
        iv_searchformanager_cancle.setVisibility(View.GONE);
        et_searchformanager_search_content = (EditText) findViewById(R.id.et_searchformanager_search_content);
        et_searchformanager_search_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text only hides the clear icon; any text closes the type menu and,
                // in broker or department mode, starts a live search on each change. Customer mode
                // waits for the editor action instead.
                if (et_searchformanager_search_content.getText().toString().length() == 0) {
                    iv_searchformanager_cancle.setVisibility(View.GONE);
                } else {
                    mOptionMenu.hide();
                    iv_searchformanager_cancle.setVisibility(View.VISIBLE);
                    if (SEARCH_TYPE == TYPE_BROKER || SEARCH_TYPE == TYPE_DEPARTMENT) {
                        if (et_searchformanager_search_content.getText().toString().trim().length() > 0)
                            ask_search_broker_department(et_searchformanager_search_content.getText().toString().trim());
                    }
                }
            }

        });

        et_searchformanager_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Cases 0, 1 and 2 are TYPE_CUSTORMER, TYPE_BROKER and TYPE_DEPARTMENT. A customer
                // search runs even with empty text, while broker and department searches need
                // non-blank text. Returning true consumes the action.
                switch (SEARCH_TYPE) {
                    case 0:
                        IsFresh = true;
                        ask_search_custormer(et_searchformanager_search_content.getText().toString().trim(), null, null);
                        break;
                    case 1:
                    case 2:
                        if (et_searchformanager_search_content.getText().toString().trim().length() > 0)
                            ask_search_broker_department(et_searchformanager_search_content.getText().toString().trim());
                        break;
                }
                return true;
            }
        });


        divider = findViewById(com.norvodor.imsdk.R.id.divider);
        mOptionMenu = new PopupMenu(mAct);
        ArrayList actions = new ArrayList<>();
        // Each item clears the text first; that fires afterTextChanged with empty text, which only
        // hides the clear icon, and then it switches the mode, hint and label and hides every
        // result panel.
        actions.add(new PopupMenuAutoHideItem("客户", R.drawable.search_for_manager_custormer, v -> {
            et_searchformanager_search_content.setText("");
            SEARCH_TYPE = TYPE_CUSTORMER;
            et_searchformanager_search_content.setHint("请输入客户姓名 (或拼音) 、电话搜索");
            tv_searchformanager_type.setText("客户");
            // The guide panel comes back in customer mode until the user has acknowledged it
            // through tv_ack.
            if (Account.preGetSearchManagerGuide())
                ll_search_for_manager_guide.setVisibility(View.GONE);
            else
                ll_search_for_manager_guide.setVisibility(View.VISIBLE);
            Hide_main_all();
        }));
        actions.add(new PopupMenuAutoHideItem("经纪人", R.drawable.search_for_manager_broker, v -> {
            et_searchformanager_search_content.setText("");
            SEARCH_TYPE = TYPE_BROKER;
            et_searchformanager_search_content.setHint("请输入经纪人姓名或拼音搜索");
            tv_searchformanager_type.setText("经纪人");
            ll_search_for_manager_guide.setVisibility(View.GONE);
            Hide_main_all();
        }));
        actions.add(new PopupMenuAutoHideItem("部门", R.drawable.search_for_manager_department, v -> {
            et_searchformanager_search_content.setText("");
            SEARCH_TYPE = TYPE_DEPARTMENT;
            et_searchformanager_search_content.setHint("请输入部门或拼音搜索");
            tv_searchformanager_type.setText("部门");
            ll_search_for_manager_guide.setVisibility(View.GONE);
            Hide_main_all();
        }));

        mOptionMenu.setActions(actions);
        ll_search_for_manager_department_and_broker = findViewById(R.id.ll_search_for_manager_department_and_broker);
        ll_search_for_manager_noresult = findViewById(R.id.ll_search_for_manager_noresult);
        ll_search_for_manager_guide = findViewById(R.id.ll_search_for_manager_guide);
        ll_search_for_manager_custormer = findViewById(R.id.ll_search_for_manager_custormer);
        tv_ack = findViewById(R.id.tv_ack);
        tv_ack.setOnClickListener(this);

        // The guide is hidden at start only when it has already been acknowledged; otherwise the
        // layout's own visibility applies.
        if (Account.preGetSearchManagerGuide())
            ll_search_for_manager_guide.setVisibility(View.GONE);

        ll_search_for_manager_type = findViewById(R.id.ll_search_for_manager_type);
        ll_search_for_manager_type.setOnClickListener(this);

        tv_count = findViewById(R.id.tv_count);
    }

    /**
     * Builds and sends one customer list request. A non-blank department or broker id takes
     * priority and suppresses search_key; with a null key and no ids, only u_id and paging are
     * sent. All three filters are stored for onLoadMore.
     */
    private void ask_search_custormer(final String key, String department_id, String broker_id) {
        Map<String, String> values = new HashMap<>();
        key_id = key;
        b_id = null;
        d_id = null;
        Boolean app = false;
        if (department_id != null && department_id.trim().length() > 0) {
            values.put("broker_dept_id", department_id);
            d_id = department_id;
            app = true;
        }
        if (broker_id != null && broker_id.trim().length() > 0) {
            values.put("broker_user_id", broker_id);
            b_id = broker_id;
            app = true;
        }
        if (!app && key != null) {
            values.put("search_key", key);
        }

        values.put("u_id", Account.getUserId());
        // A fresh search forces page 1 and starts the count requests before page and pagesize are
        // put into the map, so the count calls are made with only the filter values and u_id.
        if (!IsFresh)
            values.put("page", String.valueOf(mRequestingPage));
        else {
            mRequestingPage = 1;
            ask_get_custormer_count(values);
            values.put("page", String.valueOf(mRequestingPage));
        }
        values.put("pagesize", String.valueOf(50));

        showWaitingDialog();
        API api = new API();
        String bookUrl = api.getGetCustomerListForManager();
        Network.request(bookUrl, values, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                // Loading and refresh indicators are stopped whether or not the response
                // succeeded; a null json leaves the list and panels untouched.
                dismissWaitingDialog();
                lv_search_for_manager_custormer.stopLoadMore();
                lv_search_for_manager_custormer.stopRefresh();
                if (json != null) {

                    // IsFresh is read when the response arrives, not when it was sent, so it
                    // reflects the latest request that set it.
                    if (IsFresh)
                        mAdapter.getList().clear();

                    Hide_main_all();
                    ll_search_for_manager_custormer.setVisibility(View.VISIBLE);
                    try {
                        ArrayList<JSONObject> customers = mAdapter.getList();

                        // Rows from the requested page onward are dropped before the new rows are
                        // added, so reloading a page replaces it instead of duplicating it. For
                        // example, with 120 rows and page 3, rows 100 to 119 are removed and then
                        // page 3 is appended.
                        int from = (mRequestingPage - 1) * 50;
                        for (int i = customers.size() - 1; i >= from; i--)
                            customers.remove(i);

                        JSONArray jsonArray = json.optJSONArray("data");

                        final int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            customers.add(item);
                        }
                        // A page shorter than fifty rows is taken as the last one, so further
                        // loading is turned off; a full page keeps the footer for another load.
                        if (jsonArray.length() < 50) {
                            lv_search_for_manager_custormer.setPullLoadEnable(false);
                            lv_search_for_manager_custormer.hideFootView();
                        } else {
                            lv_search_for_manager_custormer.setPullLoadEnable(true);
                            lv_search_for_manager_custormer.showFootView();
                        }

                        // 无结果时显示提示，并高亮搜索内容
                        if (mAdapter.getCount() == 0) {
                            Hide_main_all();
                            ll_search_for_manager_noresult.setVisibility(View.VISIBLE);
                            // Customer mode quotes the typed key, while a filtered search from a
                            // broker or department row quotes that row's name; null becomes an
                            // empty string.
                            String displayKey;
                            if (SEARCH_TYPE == TYPE_CUSTORMER) {
                                displayKey = key;
                            } else {
                                displayKey = broker_and_department_name;
                            }
                            if (displayKey == null) {
                                displayKey = "";
                            }
                            String caption = String.format("很抱歉，没有找到与\"%s\"相关的结果", displayKey);
                            Spannable spanString = new SpannableString(caption);
                            if (sSpan == null) {
                                int color = getResources().getColor(gallery.picker.R.color.version_main_color_one_blue);
                                sSpan = new ForegroundColorSpan(color);
                            }
                            // The span starts just after the first double quote in the caption and
                            // covers exactly displayKey's length, so only the quoted key is
                            // colored. An empty key gives a zero-length span.
                            int from2 = caption.indexOf('"') + 1;
                            int to2 = from2 + displayKey.length();
                            spanString.setSpan(sSpan, from2, to2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            TextView tv_empty_prompt = findViewById(R.id.tv_empty_prompt);
                            tv_empty_prompt.setText(spanString);
                        }

                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends one broker or department search for the given key. The two endpoints use different
     * parameter names, name for brokers and search-key for departments, and the response always
     * replaces the whole result list.
     */
    private void ask_search_broker_department(final String key) {
        Hide_main_all();
        Map<String, String> values = new HashMap<>();
        String API_search = "";
        if (SEARCH_TYPE == TYPE_BROKER) {
            API_search = new API().getGetDepartmentMembers();
            values.put("name", key);
        } else {
            API_search = new API().getSearchDepartment();
            values.put("search-key", key);
        }
        values.put("u_id", Account.getUserId());
        Network.request(API_search, values, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                if (json != null) {
                    // The list is emptied and its panel shown before parsing; on an empty result,
                    // Hide_main_all hides that panel again and the no-result caption is shown
                    // instead.
                    list_broker_and_department.removeAll(list_broker_and_department);
                    ll_search_for_manager_department_and_broker.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jsonArray = json.getJSONArray("data");
                        if (jsonArray.length() == 0) {
                            Hide_main_all();
                            ll_search_for_manager_noresult.setVisibility(View.VISIBLE);

                            String displayKey = key;
                            if (displayKey == null) {
                                displayKey = "";
                            }
                            String caption = String.format("很抱歉，没有找到与\"%s\"相关的结果", displayKey);
                            Spannable spanString = new SpannableString(caption);
                            if (sSpan == null) {
                                int color = getResources().getColor(gallery.picker.R.color.version_main_color_one_blue);
                                sSpan = new ForegroundColorSpan(color);
                            }
                            int from = caption.indexOf('"') + 1;
                            int to = from + displayKey.length();
                            spanString.setSpan(sSpan, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            TextView tv_empty_prompt = findViewById(R.id.tv_empty_prompt);
                            tv_empty_prompt.setText(spanString);
                        }
                        // Broker rows carry the department name in the other field, which the
                        // adapter shows as the group label; department rows leave that field
                        // unset.
                        if (SEARCH_TYPE == TYPE_BROKER) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NormalBeanThreeElements bean = new NormalBeanThreeElements();
                                bean.setName(jsonArray.getJSONObject(i).optString("broker_name", ""));
                                bean.setOther(jsonArray.getJSONObject(i).optString("department_name", ""));
                                bean.setId(jsonArray.getJSONObject(i).optString("broker_id", ""));
                                list_broker_and_department.add(bean);
                            }
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NormalBeanThreeElements bean = new NormalBeanThreeElements();
                                bean.setName(jsonArray.getJSONObject(i).optString("department_name", ""));
                                bean.setId(jsonArray.getJSONObject(i).optString("department_id", ""));
                                list_broker_and_department.add(bean);
                            }
                        }
                        adapter_broker_and_department.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Resets both totals to pending and sends two independent silent requests, one for the total
     * count and one for the distinct count. Each reply updates its own field and redraws the tip,
     * so the replies can arrive in either order.
     */
    private void ask_get_custormer_count(Map<String, String> values) {
        mCountAll = -1;
        mCountDistinct = -1;
        API api = new API();
        String bookUrl = api.getGetCustomerCountForManager();
        Network.requestSilently(bookUrl, values, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                if (error != null) {
                    mCountAll = -2;
                } else {
                    JSONObject data = json.optJSONObject("data");
                    mCountAll = data.optInt("customer_count");
                }
                setupCountTip();
            }
        });
        bookUrl = api.getGetCustomerCountDistinctlyForManager();
        Network.requestSilently(bookUrl, values, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                if (error != null) {
                    mCountDistinct = -2;
                } else {
                    JSONObject data = json.optJSONObject("data");
                    mCountDistinct = data.optInt("customer_distinct_count");
                }
                setupCountTip();
            }
        });
    }

    /**
     * Formats the tip as total/distinct, with a dash for any value below zero; for example, a
     * total of 12 with the distinct count still pending shows 12个/-.
     */
    private void setupCountTip() {
        String countAll = "-";
        if (mCountAll >= 0) {
            countAll = mCountAll + "个";
        }
        String countDistinct = "-";
        if (mCountDistinct >= 0) {
            countDistinct = mCountDistinct + "个";
        }
        tv_count.setText(String.format("搜索结果 %s/%s", countAll, countDistinct));
    }

    @Override
    public void onClick(View v) {
        // Besides the toolbar views, this handles the avatar and menu views inside customer rows.
        // Those row cases take the clicked view's parent as the row to find the list position.
        switch (v.getId()) {

            case R.id.tv_searchformanager_cancle:
                finish();
                break;
            case R.id.iv_searchformanager_cancle:
                iv_searchformanager_cancle.setVisibility(View.GONE);
                et_searchformanager_search_content.setText("");
                break;
            case R.id.tv_ack:
                // The acknowledgement is stored in Account, so the guide stays hidden on later
                // visits and later switches to customer mode.
                Account.prePutSearchManagerGuide(true);
                ll_search_for_manager_guide.setVisibility(View.GONE);
                break;
            case R.id.ll_search_for_manager_type:
                if (mOptionMenu.isShowing()) {
                    mOptionMenu.hide();
                } else {
                    // The popup is anchored at the divider view and toggles on repeated taps of
                    // the type area.
                    mOptionMenu.showTopStart(divider);
                }
                break;

            case R.id.iv_avatar: {
                View view = (View) v.getParent();
                int position = lv_search_for_manager_custormer.getPositionForView(view);
                if (position != ListView.INVALID_POSITION) {
                    JSONObject item = (JSONObject) lv_search_for_manager_custormer.getItemAtPosition(position);
                    new ShowImageDialog(SearchForManagerActivity_V135.this, item.optString("avatar")).show();
                }
            }
            break;

            case com.taobao.weex.R.id.menu: {
                View view = (View) v.getParent();
                // The row's tag is expected to hold its SwipeController; animateMenu(false) is
                // called on it before the customer is looked up.
                SwipeController controller = (SwipeController) view.getTag();
                controller.animateMenu(false);
                int position = lv_search_for_manager_custormer.getPositionForView(view);
                if (position != ListView.INVALID_POSITION) {
                    JSONObject item = (JSONObject) lv_search_for_manager_custormer.getItemAtPosition(position);
                    getBrokerForCustomer(item);
                }
            }
            break;

        }
    }

    /**
     * Hides the three result panels (no-result, customer list and broker/department list) but not
     * the guide, so callers show the one panel they need afterwards.
     */
    private void Hide_main_all() {
        ll_search_for_manager_noresult.setVisibility(View.GONE);
        ll_search_for_manager_custormer.setVisibility(View.GONE);
        ll_search_for_manager_department_and_broker.setVisibility(View.GONE);
    }

    /**
     * 客户列表项目点击处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter and is read as a JSONObject customer; its contact_id and
        // a distribute flag are passed to the detail screen.
        JSONObject item = (JSONObject) parent.getAdapter().getItem(position);
        if (item != null) {
            Intent intent = new Intent(SearchForManagerActivity_V135.this, CustomerDetailAct.class);
            intent.putExtra("contact_id", item.optString("contact_id"));
            intent.putExtra(CustomerDetailAct.getKEY_DISTRIBUTE(), true);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Any popup still showing is hidden before the activity is torn down.
        if (mOptionMenu != null) {
            if (mOptionMenu.isShowing()) {
                mOptionMenu.hide();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        IsFresh = false;
        // The next page is derived from the rows already held. For example, 100 rows give page 3,
        // and 120 rows also give page 3, whose partial contents the response replaces.
        mRequestingPage = mAdapter.getList().size() / 50 + 1;
        // The stored filters are passed back in the order key, department, broker to match the
        // method's parameter order.
        ask_search_custormer(key_id, d_id, b_id);
    }

    private void getBrokerForCustomer(JSONObject customer) {
        // The customer is stored before the picker opens because the result arrives later in
        // onActivityResult.
        mCustomer = customer;
        Intent intent = new Intent(SearchForManagerActivity_V135.this, ContactsActivity.class);
        intent.putExtra("choose_mode", true);
        intent.putExtra("id", customer.optString("c_broker_id"));
        intent.putExtra("name", customer.optString("c_broker_name"));
        intent.putExtra("dept", customer.optString("c_broker_deptname"));
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 proceeds, and the broker id chosen in the picker
        // comes back in the id extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String newBrokerId = data.getStringExtra("id");
            // Choosing the customer's current broker shows a toast and sends no request.
            if (!mCustomer.optString("c_broker_id").equals(newBrokerId)) {
                showWaitingDialog();
                // 分配客户到经纪人
                Map<String, String> values = new LinkedHashMap<>();
                values.put("u_id", Account.getUserId());
                values.put("c_id", mCustomer.optString("customer_id"));
                values.put("before_broker_id", mCustomer.optString("c_broker_id"));
                values.put("after_broker_id", newBrokerId);
                API api = new API();
                String API_distribute = api.getDistributeCustomer();
                Network.request(API_distribute, values, new Callback() {
                    @Override
                    public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                        dismissWaitingDialog();
                        if (error == null) {
                            // After a successful reassignment, only the page that held the
                            // customer is reloaded, so rows elsewhere keep their place.
                            loadCurrentPage();
                        }
                    }
                });
            } else {
                Utils.ToastShowShort(this, "同一个经纪人，无效的划拨");
            }
        }
    }

    /**
     * Reloads the page containing mCustomer, in customer mode only. The lookup uses indexOf on the
     * adapter list, so if the list was rebuilt after the row was picked, the index is -1 and
     * nothing reloads. For example, index 73 gives page 2, so rows from 50 onward are replaced by
     * a new page 2.
     */
    private void loadCurrentPage() {
        if (SEARCH_TYPE == TYPE_CUSTORMER) {
            int index = mAdapter.getList().indexOf(mCustomer);
            if (index != -1) {
                IsFresh = false;
                mRequestingPage = index / 50 + 1;
                // The reload uses the current search text as the key, with no department or broker
                // filter.
                ask_search_custormer(et_searchformanager_search_content.getText().toString().trim(), null, null);
            }
        }
    }
}
