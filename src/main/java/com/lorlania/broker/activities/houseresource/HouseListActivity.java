/*
 * Shows a paged list of sale or rental house listings, with the mode taken from the launch extra
 * and used to set labels, request parameters and what a tap does. Filters come from three places:
 * building ids returned by a separate search screen, a top option bar module, and a right-hand
 * drawer menu module. Most filter actions end in onRefresh, which makes loadData rebuild every
 * request parameter from the stored ids and both modules' current options. setListData parses the
 * response and clears or appends to mListDatas, which the adapter renders. Tapping a row fetches
 * its detail and either opens the detail screen or, in chat modes, returns it as the activity
 * result.
 */
package com.lorlania.broker.activities.houseresource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.lorlania.broker.Constants;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.HouseData;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.broker.module.houselist.HouseListSeachOptionModule;
import com.lorlania.broker.module.houselist.HouseListSeachOptionMoreRightMenuModule;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.lorlania.starmate.v2.view.AbsOnAttachStateChangeListener;
import com.lorlania.starmate.view.XListView;
import com.welbenor.ext.ExtHttpHeadersKt;
import com.umeng.analytics.MobclickAgent;
import com.yh.appbasic.share.AppBasicShare;
import com.yh.jsonholder.Jackson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Implementing XListView.IXListViewListener routes the list's pull-down and pull-up gestures to
 * onRefresh and onLoadMore, the same entry points the filter callbacks use.
 */
public class HouseListActivity extends BaseActivity implements XListView.IXListViewListener {

    private final static String TAG = HouseListActivity.class.getSimpleName() ;
    /**
     * onActivityResult matches this code to recognise the result of the building search screen
     * opened by seachPre.
     */
    private static final int HOUSESEACHPRE_REQUEST_CODE = 1001;

    /**
     * option_tag hosts the option bar view, and fl_right_menu is the drawer panel inside
     * drawerLayout that the more-menu module's view is added to.
     */
    FrameLayout option_tag   ;
    FrameLayout fl_right_menu ;
    DrawerLayout drawerLayout ;

    // items
    private XListView listView  ;

    /**
     * These empty-state and count views are toggled by the response handling: the count bar
     * appears after a successful refresh, and the empty view replaces the list when no rows
     * remain.
     */
    private TextView tv_myhouse_reason  ;
    private RelativeLayout rl_count_reset  ;
    private TextView tv_house_count  ;
    private ImageView	iv_reset;
    private View ll_Empty  ;

    private ImageView iv_clear  ;
    private EditText et_search_key ;

    /**
     * One-based page number sent to the server; a refresh sets it to 1, a load-more increments it
     * before the request, and a load-more whose response is null rolls it back.
     */
    private int page   ;
    /**
     * Launch mode read from "extra_house_open_from", -1 when absent; it picks the price labels,
     * request parameters, analytics events and whether a tapped item is returned as a result.
     */
    private int mOpenFromType = -1;

    /**
     * Set by onRefresh or onLoadMore and read again inside the asynchronous response, so the most
     * recent call decides whether a response clears the list or appends to it.
     */
    private boolean isFresh   ;

    /**
     * Rows shown by the adapter; it is changed in place with clear and addAll followed by
     * notifyDataSetChanged, and both the item click handler and check_house index into it.
     */
    private List<HouseDataInfo> mListDatas = new ArrayList<HouseDataInfo>()   ;
    private com.lorlania.broker.activities.houseresource.HouseListActivity.ListAdapter listAdapter ;

    /**
     * Building search ids filled from the search screen result; empty or null means no building
     * filter, because loadData only sends the ones that are non-empty.
     */
    private String f_id,build_id,unit_id,hs_id ;

    private HouseListSeachOptionModule optionModule ;
    private HouseListSeachOptionMoreRightMenuModule moreMenuModule ;

    /**
     * Time of the last accepted item tap, used to debounce clicks; it is set in onCreate, so taps
     * within the first second after creation are also ignored.
     */
    Long aLongtemp ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list) ;
        aLongtemp = System.currentTimeMillis() ;
        // 启动方式
        mOpenFromType = getIntent().getIntExtra("extra_house_open_from", -1) ;
        initView() ;
    }

    @Override
    public void onContentChanged() {
        super.onSupportContentChanged();
    }
    private void initView() {

        LinearLayout ll_top_title_bar_left = (LinearLayout) findViewById(R.id.ll_top_title_bar_left) ;
        ll_top_title_bar_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish() ;
            }
        });


        // Clearing the search key also clears the building ids, then reloads from page 1 with the
        // remaining filters.
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSeachKey() ;
                onRefresh() ;
            }
        });

        ll_Empty = findViewById(R.id.ll_empty);
        tv_myhouse_reason=(TextView) findViewById(R.id.tv_myhouse_reason);
        rl_count_reset = (RelativeLayout) findViewById(R.id.rl_count_reset);
        tv_house_count = (TextView) findViewById(R.id.tv_house_count);
        iv_reset = (ImageView) findViewById(R.id.iv_reset);
        iv_reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        // Hidden until a successful refresh fills in the total count.
        rl_count_reset.setVisibility(View.GONE);

        drawerLayout = (DrawerLayout) findViewById(R.id.dl_house_list) ;
        option_tag   = (FrameLayout) findViewById(R.id.fl_house_list_seach_option_tag) ;
        fl_right_menu= (FrameLayout) findViewById(R.id.fl_house_list_right_menu) ;

        listView   = (XListView) findViewById(R.id.list_view) ;

        // 搜索关键词输入框
        et_search_key =(EditText) findViewById(R.id.et_search) ;
        // 不可输入，只做按钮用
        et_search_key.setFocusableInTouchMode(false);
        et_search_key.setFocusable(false);
        // The field cannot be focused, so its text changes only through setText in resetSeachKey
        // and onActivityResult; the watcher shows the clear button only while the trimmed text is
        // non-empty.
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String clearkey = et_search_key.getText().toString().trim();
                if (TextUtils.isEmpty(clearkey)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
        et_search_key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a different analytics event for the rental and sale modes before opening
                // the search screen.
                if (mOpenFromType == Constants.HOUSE_OPEN_FROM_RENT || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_RENT) {
                    MobclickAgent.onEvent(HouseListActivity.this, "renthosue_search_estate", "出租房源列表-点击楼盘搜索");
                } else if (mOpenFromType == Constants.HOUSE_OPEN_FROM_SECOND_HOUSE || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_SECOND_HOUSE) {
                    MobclickAgent.onEvent(HouseListActivity.this, "salehosue_search_estate", "房源列表-点击楼盘搜索");
                }
                seachPre() ;
            }
        });

        // The adapter is an inner class so that convert can read mOpenFromType when choosing which
        // price fields to show.
        listAdapter = new com.lorlania.broker.activities.houseresource.HouseListActivity.ListAdapter(this, mListDatas, R.layout.house_list_item) ;
        listView.setAdapter(listAdapter);
        // Load-more starts enabled; setListData turns it off when a page returns fewer than 50
        // rows, and onRefresh turns it back on.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps less than 1000 ms after the last accepted one are dropped, e.g. taps at t
                // and t+600 ms open one detail, while a tap at t+1200 ms is handled.
                if (System.currentTimeMillis() - aLongtemp < 1000) {
                    return;
                } else {
                    aLongtemp = System.currentTimeMillis();
                    // Adapter positions include the XListView header views, so they are
                    // subtracted, e.g. with one header a tap at position 1 maps to row 0;
                    // out-of-range results such as a header or footer tap are ignored.
                    int positon = i - listView.getHeaderViewsCount();
                    if (mListDatas != null && positon >= 0 && positon < mListDatas.size()) {
                        HouseDataInfo info = mListDatas.get(positon);
                        check_house(info.getHouseId());
                    }
                }

            }
        });


        // 搜索量更多列表
        moreMenuModule = new HouseListSeachOptionMoreRightMenuModule(HouseListActivity.this, mOpenFromType) ;
        // The drawer module is built first because the option bar constructor takes it as an
        // argument.
        fl_right_menu.addView(moreMenuModule.getModuleView());
        if(mOpenFromType == Constants.HOUSE_OPEN_FROM_RENT || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_RENT)
        {
            // The up/down control in the drawer is made visible only in the two rental modes.
            moreMenuModule.visiableUpDown() ;
        }
        moreMenuModule.setConfigChangeListener(new BaseModule.OnConfigChangeListener() {
            @Override
            public void changed() {
                // A config change in the drawer resets the option bar before reloading; the null
                // check covers a change reported before optionModule is assigned further down in
                // initView.
                if(optionModule != null){
                    optionModule.reset() ;
                }
                onRefresh();
            }
        });
        moreMenuModule.setOnCloseListener(new BaseModule.OnCloseListener() {
            @Override
            public void close() {
                // Closing the drawer module only shuts the drawer and does not reload, unlike
                // confirm, which closes it and refreshes.
                if(drawerLayout.isDrawerOpen(fl_right_menu))
                {
                    drawerLayout.closeDrawers() ;
                }
            }
        });
        moreMenuModule.setOnConfirmListener(new BaseModule.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if(drawerLayout.isDrawerOpen(fl_right_menu))
                {
                    drawerLayout.closeDrawers();
                }
                onRefresh() ;
            }
        });

        // 搜索量
        int type = Constants.TYPE_SELL_PRICE ;
        // Rental modes give the option bar hire-price choices; every other mode, including -1,
        // uses sell-price choices.
        if(mOpenFromType == Constants.HOUSE_OPEN_FROM_RENT || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_RENT ){
            type = Constants.TYPE_HIRE_PRICE ;
        }
        optionModule = new HouseListSeachOptionModule(this, type,moreMenuModule) ;

        optionModule.setOnMoreClickListener(new HouseListSeachOptionModule.OnMoreClickListener() {
            @Override
            public void OnClick(View view) {
                // The option bar's "more" button toggles the drawer: it closes the drawer when
                // open and opens it otherwise.
                if(drawerLayout.isDrawerOpen(fl_right_menu))
                {
                    // 打开时，关闭掉
                    drawerLayout.closeDrawers() ;
                }else
                {
                    drawerLayout.openDrawer(fl_right_menu) ;
                }
            }
        });
        optionModule.setOnConfirmListener(new BaseModule.OnConfirmListener() {
            @Override
            public void onConfirm() {
                onRefresh() ;
            }
        });
        option_tag.addView(optionModule.getModuleView());

        // Forwards drawer open and close events to both modules so each can update its own view
        // state.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}

            @Override
            public void onDrawerOpened(View drawerView) {
                optionModule.onMoreOpened();
                moreMenuModule.onMoreOpened() ;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                optionModule.onMoreClosed() ;
                moreMenuModule.onMoreClosed() ;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    /**
     * Fetches full detail for the tapped house behind a waiting dialog that the callback always
     * dismisses; on a null response or a parse failure nothing else happens and the list stays on
     * screen.
     */
    private void check_house(final String house_id){
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", Account.getUserId());
        params.put("house_id", house_id);
        Network.request(new API().getGetSecondhandhouseDetai(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError err) {
                dismissWaitingDialog();
                if(response != null)
                {
                    try{
                        HouseDataInfo source = HouseDataInfo.fromJson(response);
                        if(source != null){
                            Intent intent = new Intent(mCtx, HouseDetailPageAct.class);
                            intent.putExtra("extra_house_data", source);
                            // Collects the non-empty house ids in list order and sets
                            // extra_position to the index inside that filtered list, e.g. ids [A,
                            // "", B, C] with source B give idList [A, B, C] and position 1; if the
                            // id is not found, no position extra is added.
                            ArrayList<String> idList = new ArrayList<>();
                            int position = 0;
                            for(HouseDataInfo info : mListDatas){
                                if(!TextUtils.isEmpty(info.getHouseId())){
                                    idList.add(info.getHouseId());
                                    if(TextUtils.equals(info.getHouseId(), source.getHouseId())){
                                        intent.putExtra("extra_position", position);
                                    }
                                    position++;
                                }
                            }
                            intent.putExtra("extra_house_ids", idList);
                            // In the two chat modes the detail is handed back to the caller and
                            // this screen closes; otherwise the detail screen is opened on top.
                            if(mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_RENT || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_SECOND_HOUSE) {
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                startActivity(intent);
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Clears the search text, which hides the clear button through the watcher, and the four
     * building ids; it does not reload by itself.
     */
    private void resetSeachKey()
    {
        et_search_key.setText("") ;
        f_id = "" ;
        build_id = "" ;
        unit_id = "" ;
        hs_id = "" ;
    }
    /**
     * Clears both filter modules and the building search, then reloads once from page 1.
     */
    private void reset() {
        moreMenuModule.reset() ;
        optionModule.reset() ;
        resetSeachKey() ;
        onRefresh() ;
    }

    /**
     * Opens the building search screen for a result, passing the launch mode and, if present, the
     * current key so the search can start from it.
     */
    private void seachPre()
    {
        String searchkey = et_search_key.getText().toString() ;
        Intent intent = new Intent() ;
        intent.setClass(HouseListActivity.this, HouseSeachPreActivity2.class) ;
        intent.putExtra("extra_house_open_from", mOpenFromType) ;
        if(!TextUtils.isEmpty(searchkey)){
            intent.putExtra("search_key", searchkey) ;
        }
        startActivityForResult(intent, HOUSESEACHPRE_REQUEST_CODE);
    }

    /**
     * Load-more is re-enabled here because the previous last page may have switched it off.
     */
    @Override
    public void onRefresh() {
        isFresh = true ;
        listView.setPullLoadEnable(true);
        loadData() ;
    }

    @Override
    public void onLoadMore() {
        isFresh = false ;
        loadData() ;
    }


    /**
     * Builds the request from the launch mode, building ids and both modules' options, then
     * handles the response asynchronously.
     */
    private void loadData()
    {
        // Example: a refresh sets page 1, two load-mores make it 3, and if the second returns null
        // the callback drops it back to 2 so the next pull asks for page 3 again.
        if(isFresh){
            page = 1 ;
        }else{
            page ++ ;
        }

        showWaitingDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", Account.getUserId());
        params.put("page", page + "");
        // The page size of 50 matches the check in setListData that decides whether another page
        // may exist.
        params.put("pagesize", "50");

        String search_house_type = "" ;
        // Rental sends search_house_type "2"; second-hand sends "1" with query_type "1"; the
        // fast-sale mode sends "1" with query_type "2"; any other mode sends an empty
        // search_house_type and no query_type.
        if (mOpenFromType == Constants.HOUSE_OPEN_FROM_RENT || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_RENT) {
            search_house_type = "2";
        } else if (mOpenFromType == Constants.HOUSE_OPEN_FROM_SECOND_HOUSE || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_SECOND_HOUSE) {
            params.put("query_type", "1");
            search_house_type = "1";
        } else if (mOpenFromType == Constants.HOUSE_OPEN_FROM_SUXIAO) {
            params.put("query_type", "2");
            search_house_type = "1";
        }

        params.put("search_house_type", search_house_type);

        // 楼盘搜索
        if(!TextUtils.isEmpty(f_id))
        {
            params.put("f_id", f_id) ;
        }

        if(!TextUtils.isEmpty(build_id))
        {
            params.put("build_id", build_id) ;
        }

        if(!TextUtils.isEmpty(unit_id))
        {
            params.put("unit_id", unit_id) ;
        }

        if(!TextUtils.isEmpty(hs_id))
        {
            params.put("hs_id", hs_id) ;
        }


        // 搜索量
        HouseListSeachOptionModule.SearchOption optionModuleOption = optionModule.getSearchOption() ;
        // Option bar values are added only when non-empty, so an unset filter is left out of the
        // request entirely.
        if(optionModuleOption != null)
        {
            // 如果有值，才放到接口中
            if(!TextUtils.isEmpty(optionModuleOption.house_hire))
            {
                params.put("house_hire", optionModuleOption.house_hire) ;
            }
            if(!TextUtils.isEmpty(optionModuleOption.house_sell))
            {
                params.put("house_sell", optionModuleOption.house_sell) ;
            }
            if(!TextUtils.isEmpty(optionModuleOption.house_proportion))
            {
                params.put("house_proportion", optionModuleOption.house_proportion) ;
            }
            if(!TextUtils.isEmpty(optionModuleOption.house_rooms))
            {
                params.put("house_rooms", optionModuleOption.house_rooms) ;
            }
        }

        // 更多
        HouseListSeachOptionMoreRightMenuModule.SearchOption moreOptionModuleOption = moreMenuModule.getSearchOption() ;
        if(moreOptionModuleOption != null)
        {
            // For source, authentication status and key status, "0" is sent as an empty value
            // while keeping the key, e.g. house_source "0" becomes house_source="" and "3" stays
            // "3"; an empty value leaves the key out.
            if(!TextUtils.isEmpty(moreOptionModuleOption.house_source))
            {
                params.put("house_source",TextUtils.equals("0",moreOptionModuleOption.house_source)? "" : moreOptionModuleOption.house_source) ;
            }

            if(!TextUtils.isEmpty(moreOptionModuleOption.house_authen_status))
            {
                params.put("house_authen_status",TextUtils.equals("0",moreOptionModuleOption.house_authen_status)? "" : moreOptionModuleOption.house_authen_status) ;
            }

            if(!TextUtils.isEmpty(moreOptionModuleOption.house_key_status))
            {
                params.put("house_key_status",TextUtils.equals("0",moreOptionModuleOption.house_key_status)? "" : moreOptionModuleOption.house_key_status) ;
            }

            if(!TextUtils.isEmpty(moreOptionModuleOption.house_data))
            {

                params.put("house_data",moreOptionModuleOption.house_data) ;
            }

            if(!TextUtils.isEmpty(moreOptionModuleOption.house_use))
            {
                params.put("house_use",moreOptionModuleOption.house_use) ;
            }

            if(!TextUtils.isEmpty(moreOptionModuleOption.department_id))
            {
                params.put("department_id",moreOptionModuleOption.department_id) ;
            }

            if(!TextUtils.isEmpty(moreOptionModuleOption.staff_id))
            {
                params.put("staff_id",moreOptionModuleOption.staff_id) ;
            }

            if (!TextUtils.isEmpty(moreOptionModuleOption.block_id)) {
                params.put("block_id", moreOptionModuleOption.block_id);
            }

            if (!TextUtils.isEmpty(moreOptionModuleOption.district_id)) {
                params.put("district_id", moreOptionModuleOption.district_id);
            }

            if (!TextUtils.isEmpty(moreOptionModuleOption.house_room_no)) {
                params.put("house_room_no", moreOptionModuleOption.house_room_no);
            }
        }

        Network.request(new API().getGetSecondhouseList(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError err) {
                // Both indicators are stopped whichever gesture started the load, and the dialog
                // shown by loadData is dismissed.
                listView.stopLoadMore();
                listView.stopRefresh();
                dismissWaitingDialog();
                if(response == null && !isFresh){
                    page -- ;
                }
                if(response != null)
                {
                    try{
                        setListData(headers, response);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (mListDatas == null || mListDatas.size() == 0) {
                    ll_Empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    tv_myhouse_reason.setText("");
                }
            }
        }) ;
    }

    /**
     * Handles three server outcomes: result 1 parses the data and merges the rows, msg_type 1
     * shows the server's no-houses message, and anything else shows msg as a toast; all of them
     * clear the list except a successful load-more. Exceptions are caught, and the final
     * notifyDataSetChanged always runs.
     */
    private void setListData(Map<String, String> headers, JSONObject jsonObject)
    {
        try{
            int result = jsonObject.getInt("result") ;
            if(result == 1){
                HouseData houseData = Jackson.parse(jsonObject.getJSONObject("data").toString(), HouseData.class);
                List<HouseDataInfo> tempList = new ArrayList<>();
                // On refresh the count bar is shown with the total from the response and the old
                // rows are cleared before any new ones are added.
                if(isFresh){
                    if(houseData != null){
                        rl_count_reset.setVisibility(View.VISIBLE);
                        tv_house_count.setText("共" + houseData.house_count + "套房源");
                    }
                    mListDatas.clear() ;
                }
                if (houseData != null && (houseData.house_list != null && houseData.house_list.size() != 0)) {
                    tempList.addAll(houseData.house_list);
                }

                // When the page has no rows, nothing else is updated here: on refresh the list is
                // simply cleared, and the footer, load-more state and empty view keep their
                // previous settings.
                if (!tempList.isEmpty()) {
                    // New rows go through the house red-rule view model along with the server
                    // timestamp taken from the response headers, and the list it passes to the
                    // callback is what gets appended and shown.
                    StarMateAppReally.getHouseRedRuleVM().calculate(mAct, ExtHttpHeadersKt.responseTimestamp(headers), tempList, houseDataInfos -> {
                        mListDatas.addAll(houseDataInfos);
                        // Exactly 50 rows means another page may exist; fewer disables load-more,
                        // e.g. 120 houses arrive as pages of 50, 50 and 20, and the third page
                        // turns it off.
                        if (houseDataInfos.size() == 50) {
                            listView.setFootViewText("点击加载更多");
                        } else {
                            listView.setFootViewText("没有更多数据啦");
                            listView.setPullLoadEnable(false);
                        }
                        if (mListDatas.size() > 0) {
                            ll_Empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            ll_Empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        listAdapter.notifyDataSetChanged();
                        showGuide();
                        return null;
                    });
                }
            }else if(jsonObject.getInt("msg_type") == 1){
                // 1,，无房源
                mListDatas.clear() ;
                // The no-houses reply empties the list and shows the server's msg, or a default
                // text when msg is absent, in the empty view.
                listAdapter.notifyDataSetChanged();
                listView.setVisibility(View.GONE);
                ll_Empty.setVisibility(View.VISIBLE);
                tv_myhouse_reason.setText(jsonObject.optString("msg","亲，\\n没有符合条件的房源！"));
            }else{
                // getString throws when msg is missing; the catch below then skips the rest of
                // this branch, so the list is left uncleared.
                toast_Short(jsonObject.getString("msg")) ;
                mListDatas.clear() ;
                listAdapter.notifyDataSetChanged();
                listView.setVisibility(View.GONE);
                ll_Empty.setVisibility(View.VISIBLE);
                tv_myhouse_reason.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        listAdapter.notifyDataSetChanged();
    }

    private void setLeaseData(JSONObject jsonObject){
    }

    /**
     * Asks the red-rule view model to run its guide on the UI thread; the position it reports is
     * stored in the adapter and scrolled to, so the row gets bound and convert can supply its view
     * as the anchor.
     */
    private void showGuide() {
        runOnUiThread(() -> StarMateAppReally.getHouseRedRuleVM().showGuide(mAct, getLifecycle(), mListDatas, (integer, info, function) -> {
            listAdapter.setRedRuleGuideData(integer, function);
            listView.smoothScrollToPosition(integer);
            return null;
        }));
    }

    /**
     * Binds one house per row using the item layout passed in; it also holds one pending guide
     * request, a position plus a callback, which is consumed the first time that row's view
     * attaches.
     */
    class ListAdapter extends CommonAdapter<HouseDataInfo>{

        /**
         * -1 means no guide anchor is pending.
         */
        private int redViewPosition = -1;
        private int colorRed = AppBasicShare.getContext().getResources().getColor(R.color.version_main_color_two_red);
        /**
         * As an ARGB int, -1 is opaque white, the background used for rows that are not marked
         * red.
         */
        private int colorWhite = -1;

        public ListAdapter(Context context, List<HouseDataInfo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, HouseDataInfo item) {
            TextView tv_house_name = (TextView) helper.getView(R.id.tv_house_name) ;
            tv_house_name.requestLayout();
            tv_house_name.setText(item.getHouseTitle());

            // Rental rows show rent price and rent type in the two price fields; sale and
            // fast-sale rows show total price in 万 and unit price per ㎡; any other mode leaves
            // whatever the recycled view already held.
            if(mOpenFromType == Constants.HOUSE_OPEN_FROM_RENT || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_RENT){
                helper.setText(R.id.tv_item_secondhand_sell_price, item.getHouseRentPrice());
                helper.setText(R.id.tv_item_secondhand_rent_price, item.getRentType());
            } else if (mOpenFromType == Constants.HOUSE_OPEN_FROM_SECOND_HOUSE || mOpenFromType == Constants.HOUSE_OPEN_FROM_CHAT_WITH_SECOND_HOUSE) {
                helper.setText(R.id.tv_item_secondhand_sell_price, item.getHouseSellPrice() + "万");
                helper.setText(R.id.tv_item_secondhand_rent_price, item.getHouseSellUnitPrice()+"元/㎡");
            } else if (mOpenFromType == Constants.HOUSE_OPEN_FROM_SUXIAO) {
                helper.setText(R.id.tv_item_secondhand_sell_price, item.getHouseSellPrice() + "万");
                helper.setText(R.id.tv_item_secondhand_rent_price, item.getHouseSellUnitPrice()+"元/㎡");
            }
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            // Flags arrive as strings, and only "1" counts as set.
            if("1".equals(item.isHasImgs())){
                iv_pic.setVisibility(View.VISIBLE);
            }else{
                iv_pic.setVisibility(View.GONE);
            }
            
            helper.setText(R.id.tv_item_count_area_floor, getCountAreaFloor(item));
            helper.setText(R.id.tv_use, item.getHouseUse());
            helper.setText(R.id.tv_district, item.getHouseBlock());
            
            TextView tv_lookstatus = (TextView) helper.getView(R.id.tv_look_status);
            tv_lookstatus.setText(item.getLookStatus());
            if ("有钥匙".equals(item.getLookStatus())) {
            	tv_lookstatus.setTextColor(Color.parseColor("#fa951d"));
			} else {
				tv_lookstatus.setTextColor(Color.parseColor("#888888"));
			}
            
            ImageView iv_label = (ImageView) helper.getView(R.id.iv_lable);
            // The fast-sale icon takes precedence over the main-push icon when both flags are "1".
            if ("1".equals(item.isFastSale())) {
            	iv_label.setVisibility(View.VISIBLE);
            	iv_label.setImageResource(R.drawable.icon_suxiao);
			} else if ("1".equals(item.isMainPush())) {
				iv_label.setVisibility(View.VISIBLE);
            	iv_label.setImageResource(R.drawable.icon_zhutui);
			} else {
				iv_label.setVisibility(View.GONE);
			}

            // 红点
            View redView = helper.getView(R.id.red_view);
            // Rows flagged red get the red marker, and all others get white so recycled views do
            // not keep an old colour.
            redView.setBackgroundColor(item.isRed() ? colorRed : colorWhite);
            // When the pending guide row is bound, the guide waits until that row's view is
            // attached to the window, then passes the view to the callback once and clears the
            // pending state so later binds of the same position do nothing.
            if (helper.getPosition() == redViewPosition && redOnAnchorViewReady != null) {
                View view = helper.getConvertView();
                view.addOnAttachStateChangeListener(new AbsOnAttachStateChangeListener<Object>() {
                    @Override
                    public void onAttach(View v, Object tag) {
                        // The listener removes itself first so it runs a single time even though
                        // the view is recycled and attached again later.
                        v.removeOnAttachStateChangeListener(this);
                        if (redOnAnchorViewReady != null)
                            redOnAnchorViewReady.invoke(v);
                        redViewPosition = -1;
                        redOnAnchorViewReady = null;
                    }
                });
            }
        }

        private String getUseBlockStatus(HouseDataInfo item){
        	String house_use = "" ,option="";
			if (!TextUtils.isEmpty(item.getHouseUse()))
				house_use += item.getHouseUse() ;
			if (!TextUtils.isEmpty(item.getHouseBlock()))
				option += "     "+item.getHouseBlock() ;
			if (!TextUtils.isEmpty(item.getLookStatus()))
				option += "     "+item.getLookStatus() ;
			return house_use+option ;
        }

        /**
         * Joins room, hall and toilet counts, area and floor with "·", skipping empty values and
         * zero counts, e.g. rooms "3", halls "2", toilets "0", area "89", floor "12" give
         * "3室2厅·89㎡·12"; a null item gives "".
         */
        private String getCountAreaFloor(HouseDataInfo item)
        {
            if (item== null) {
                return "";
            }
            String house_countarea_floor = "" ;
            if(!TextUtils.isEmpty(item.getHouseRoomCount()) && !"0".equals(item.getHouseRoomCount()))
            {
                house_countarea_floor += String.format("%s室", item.getHouseRoomCount()) ;
            }

            if(!TextUtils.isEmpty(item.getHouseHallCount()) && !"0".equals(item.getHouseHallCount()))
            {
                house_countarea_floor += String.format("%s厅", item.getHouseHallCount()) ;
            }

            if(!TextUtils.isEmpty(item.getHouseToiletCount()) && !"0".equals(item.getHouseToiletCount()))
            {
                house_countarea_floor += String.format("%s卫", item.getHouseToiletCount()) ;
            }

            String house_area = "" ;
            if (!TextUtils.isEmpty(item.getHouseProportion()) ) {
                house_area += String.format("%s㎡", item.getHouseProportion()) ;
            }

            // 房型和面积
            String countandarea = "" ;
            if(!TextUtils.isEmpty(house_countarea_floor)) {
                countandarea = house_countarea_floor ;
            }

            if(!TextUtils.isEmpty(house_area))
            {
                if(!TextUtils.isEmpty(countandarea))
                {
                    countandarea = countandarea+"·"+house_area ;
                }
                else
                {
                    countandarea = house_area ;
                }
            }

            if (!TextUtils.isEmpty(item.getHouseFloor())) {
                if(TextUtils.isEmpty(countandarea)){
                    countandarea = item.getHouseFloor() ;
                } else {
                    countandarea = countandarea + "·" + item.getHouseFloor();
                }
            }
            return countandarea ;
        }

        private Function1<? super View, Unit> redOnAnchorViewReady;

        /**
         * Stores the guide target, which is applied during the next convert call for that
         * position.
         */
        public void setRedRuleGuideData(Integer position, Function1<? super View, Unit> onAnchorViewReady) {
            redViewPosition = position;
            redOnAnchorViewReady = onAnchorViewReady;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the building search screen is handled; other results leave
        // the filters unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == HOUSESEACHPRE_REQUEST_CODE)
        {
            String f_name = data.getStringExtra("f_name");
            // A non-empty building name removes the authentication key filter from the drawer
            // module and calls the option bar's close handling; an empty name leaves both modules
            // as they were.
            if (TextUtils.isEmpty(f_name) ) {

            } else {
                moreMenuModule.removeAuthenKey();
                optionModule.onMoreClosed();
            }
            et_search_key.setText(f_name)  ;
            // 楼盘搜索
            f_id = data.getStringExtra("dic_id");
            // The ids may come back null or empty, and loadData then leaves them out of the
            // request, so the search widens back to all buildings.
            build_id = data.getStringExtra("build_id");
            unit_id = data.getStringExtra("unit_id");
            hs_id = data.getStringExtra("hs_id");

            // The new building filter is applied with a reload from page 1.
            onRefresh() ;
        }
    }
}
