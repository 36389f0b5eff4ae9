/*
 * Runs a step-by-step picker for a house: one activity class serves every level (estate, building,
 * unit, room), chosen by the type extra. Each pick starts a new instance of itself for the next
 * level with startActivityForResult. All levels share the choices in the static sSelectData: each
 * level reads it to build its request and writes to it when an item is tapped. Typing posts a
 * delayed onRefresh, loadData sends a paged request, and onResponse parses the rows, adds local
 * rows through addAll and switches to an empty screen when needed. When a child returns RESULT_OK,
 * every parent level finishes in turn, and the estate level's resultData packs the selection into
 * the Intent for the caller.
 */
package com.lorlania.broker.activities.houseresource;

import android.app.ExtActivityKt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.ixbevan.ExtSwipeRefreshLayout;
import com.lorlania.broker.Constants;
import com.lorlania.broker.activities.houseresource.module.HouseSearchHistoryView;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.SeachPreInfo;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.JsonRequest;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the XListView refresh/load-more listener and as the network Callback for list
 * requests; checkRoom uses its own anonymous Callback instead.
 */
public class HouseSeachPreActivity2 extends BaseActivity implements XListView.IXListViewListener, Callback {

    /**
     * Display name of the local first row; tapping a row with this name at any level ends the
     * picker with that level and every deeper level cleared.
     */
    private static final String ALL = "全部";//全部

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_title;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private LinearLayout ll_selected; // 已选择
    private TextView tv_selected;
    private int type;
    private HouseAdapter adapter;
    private XListView lv_list;
    private View ll_empty;
    private TextView tv_error_title;
    private TextView tv_error_sub_title;
    private ImageView iv_error_img;
    /**
     * The list request in flight. loadData cancels it before sending a new one and onResponse sets
     * it back to null, so only the latest keyword/page request is left running.
     */
    private JsonRequest mCurrentRequest;
    private EditText mSearchEt;
    private HouseSearchHistoryView history;
    /**
     * Debounce delay in milliseconds between an edit and the search. For example, three characters
     * typed within 200 ms send a single request.
     */
    private static final long POST_TIME = 200;
    /**
     * Set from CATEGORY_HIDE_TOP_RIGHT. It hides the 完成 button and holds back most 全部 rows in
     * addAll, and it is passed on to every child level.
     */
    private boolean mIsHideRight = false;
    /**
     * Set from CATEGORY_GET_HOUSE_ID. It sends room picks through checkRoom, puts SPLIT_CHAR
     * between name parts and leaves search_type out of room queries.
     */
    private boolean mIsRequestRoomId = false;
    /**
     * When empty, checkRoom finishes at once without a network call. Otherwise house_id is posted
     * to this URL before a room is accepted.
     */
    private String mResultCheckUrl = null;// 以后选择的列表，如果需要请求房间号的话，是否需要查询这个房间号的信息
    /**
     * Caller origin from the extra_house_open_from extra, -1 when absent. It decides whether
     * history is shown and which search_type room queries send, and it is forwarded to child
     * levels.
     */
    private int house_list_type;

    // Intent type，页面类型参数
    public static final String TYPE_EXTRA = "type_extra";

    public static final String CATEGORY_HIDE_TOP_RIGHT = "category_hide_top_right"; // 隐藏右上角查询，直接选择结果
    public static final String CATEGORY_GET_HOUSE_ID = "category_get_room_id"; // 需要获取房间ID
    public static final String EXTRA_CHECK_RESULT_URL = "check_result_url"; // 以后选择的列表，如果需要请求房间号的话，是否需要查询这个房间号的信息

    /**
     * Level codes pick the title, endpoint, response array and row class. TYPE_KEY_BOX_DIC and
     * TYPE_NO_HISTORY_DIC act as estate lists, but report the unit as 无 when none is chosen. Only
     * TYPE_DIC shows the history panel in initData.
     */
    public static final int TYPE_DIC = 1;     // 楼盘列表
    public static final int TYPE_BUILD = 2;   // 楼栋列表
    public static final int TYPE_UNIT = 3;    // 单元列表
    public static final int TYPE_ROOM = 4;    // 房间列表
    public static final int TYPE_KEY_BOX_DIC = 5;    // 钥匙柜楼盘列表
    public static final int TYPE_NO_HISTORY_DIC = 6;    // 不需要历史记录的楼盘列表

    /**
     * getRetrievalName inserts this between parts only when mIsRequestRoomId is set, and always
     * after the 无 placeholder. For example, estate A, building 1, room 101 with room IDs gives
     * A-split_char-1-split_char-101-split_char-<house_code>.
     */
    public static final String SPLIT_CHAR = "-split_char-"; // 名称各部分之间的分隔符

    /**
     * Tells onActivityResult which child returned. REQUESTCODE_BUILD is used for both the unit
     * child and the room child of a building, since both are handled alike.
     */
    private static final int REQUESTCODE_DIC = 1;   // 楼盘列表请求码
    private static final int REQUESTCODE_BUILD = 2; // 楼栋列表请求码
    private static final int REQUESTCODE_UNIT = 3;  // 单元列表请求码

    private static final String TAG = "HouseSeachPreActivity2";

    // 第一层选择数据搜集
    public static SelectData sSelectData;

    /**
     * One slot per level. A tap or 完成 at a level sets that level's slot (or clears it) and clears
     * every deeper slot.
     */
    public class SelectData {
        public DicInfo dicInfo;
        public BuildInfo buildInfo;
        public UnitInfo unitInfo;
        public RoomInfo roomInfo;
    }

    /**
     * Filled by GsonJsonUtils.parseJson2List from the dic_list array; district_name and block_name
     * feed the row's detail line.
     */
    public class DicInfo {
        // 楼盘bean
        public String dic_id;       // 楼盘ID
        public String dic_name;     // 楼盘名称
        public String district_name;     // 区域名称
        public String block_name;     // 板块名称
    }

    /**
     * unit_count decides the next level: greater than zero opens the unit list, zero or less goes
     * straight to the room list. A non-empty property_use_list is shown in brackets after the
     * name.
     */
    public class BuildInfo {
        // 楼栋bean
        public String build_id;         // 楼栋ID
        public String dic_id;           // 楼盘ID
        public String build_name;       // 楼栋名称
        public String property_use_list;
        public int unit_count;
    }

    public class UnitInfo {
        // 单元bean
        public String unit_id;          // 单元ID
        public String unit_name;       // 单元名称
    }

    /**
     * Rows come from room_list. The status and authorization names appear in the label through
     * getHouseNum, and house_code is returned to the caller and appended to the retrieval name.
     */
    public class RoomInfo {
        // 房间bean
        public String hs_id;                    // 房间ID
        public String room_num;                 // 房间号
        public String house_status;             // 房源状态
        public String house_status_name;        // 房源状态
        public String authorization_type;       // 委托类型
        public String authorization_type_name;       // 委托类型
        public String house_rent_price;     // 租金
        public String house_sell_total_price;     // 售价
        public String house_rent_unit;     // 租赁单位
        public String house_rent_unit_name;     // 租赁单位名称
        public String house_area;     // 面积
        public String house_code; // 特殊的key_box_sn
    }

    /**
     * Holds rows of the class matching type, plus the local 全部/无 rows. The adapter is built on
     * this same list, so changes show only after notifyDataSetChanged.
     */
    private List<Object> datas =new ArrayList<>();

    private TextWatcher mSearchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Clearing the box returns to the start state through initData. Any other edit cancels the
        // pending search and posts it again, so only the last edit within POST_TIME triggers
        // onRefresh.
        @Override
        public void afterTextChanged(Editable s) {
            // 编辑完成后搜索
            if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                initData();
            } else {
                history.setVisibility(View.GONE);
                mSearchEt.removeCallbacks(mSearchTask);
                mSearchEt.postDelayed(mSearchTask, POST_TIME);
            }
        }
    };

    /**
     * Posted on mSearchEt, so it runs on the UI thread. It goes through onRefresh, which restarts
     * paging at page 1 with the current keyword.
     */
    private final Runnable mSearchTask = new Runnable() {
        public void run() {
            onRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initView, which uses it to decide whether the history panel is set up.
        this.house_list_type = getIntent().getIntExtra("extra_house_open_from", -1);

        // With no type extra, the screen opens as the estate list.
        type = getIntent().getIntExtra(TYPE_EXTRA, TYPE_DIC);

        // The flags arrive as Intent categories rather than extras, which is why child intents add
        // them back with addCategory.
        Set<String> categories = getIntent().getCategories();
        if (categories != null) {
            if (categories.contains(CATEGORY_HIDE_TOP_RIGHT)) {
                mIsHideRight = true;
            }
            if (categories.contains(CATEGORY_GET_HOUSE_ID)) {
                mIsRequestRoomId = true;
            }
        }
        mResultCheckUrl = getIntent().getStringExtra(EXTRA_CHECK_RESULT_URL);

        setContentView(R.layout.activity_house_seach_pre2);

        // Only estate-type levels may open without an earlier selection. Deeper levels read parent
        // IDs from sSelectData in loadData, so without it the activity closes at once.
        if (type == TYPE_DIC ||
                TYPE_KEY_BOX_DIC == type ||
                TYPE_NO_HISTORY_DIC == type ||
                sSelectData != null) {
            initView();
            initData();
        } else {
            finish();
        }
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_top_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_top_title_bar_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        ll_selected = (LinearLayout) findViewById(R.id.ll_selected);
        tv_selected = (TextView) findViewById(R.id.tv_selected);

        mSearchEt = (EditText) findViewById(R.id.et_key);
        history = (HouseSearchHistoryView) findViewById(R.id.history);
        // Opened from the key box or a POS pay order, the search keeps no history.
        if (house_list_type != Constants.HOUSE_OPEN_FROM_KEY_BOX && Constants.HOUSE_OPEN_FROM_POS_PAY != house_list_type) {
            history.setHouseType(house_list_type);
            history.refreshData();
            history.setOnCacheItemClickListener(new HouseSearchHistoryView.OnCacheItemClickListener() {

                @Override
                public void onCacheItemClick(SeachPreInfo data) {
                    // A history hit returns the stored IDs directly and skips the drill-down.
                    // sSelectData is left untouched, so the caller gets only these extras.
                    if (data != null) {
                        Intent intent = new Intent();
                        intent.putExtra("f_name", data.f_name);
                        intent.putExtra("hs_id", data.hs_id);
                        intent.putExtra("unit_id", data.unit_id);
                        intent.putExtra("build_id", data.build_id);
                        intent.putExtra("dic_id", data.f_id);
                        intent.putExtra("room_num", data.room_num);
                        intent.putExtra("house_code", data.house_code);
                        // When room IDs are required, the stored house is checked against
                        // mResultCheckUrl first. The intent is passed along so it can be returned
                        // if the check succeeds.
                        if (mIsRequestRoomId) {
                            checkRoom(data.hs_id, intent);
                        } else {
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            });
            history.setOnClearHistoryCacheListener(new HouseSearchHistoryView.OnClearHistoryCacheListener() {

                @Override
                public void onClearHistoryCache() {
                    // 清除了历史记录
                    initData();
                }
            });
        } else {
            history.setVisibility(View.GONE);
        }
        mSearchEt.addTextChangedListener(mSearchWatcher);
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter or the search key runs the same delayed search as typing. Returning false
                // leaves the key to the EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // 编辑完成后搜索
                    if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                        initData();
                    } else {
                        history.setVisibility(View.GONE);
                        mSearchEt.postDelayed(mSearchTask, POST_TIME);
                    }
                }
                return false;
            }
        });

        // The swipe gesture is disabled; the layout only shows its spinner while loadData fetches
        // page 1.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        ExtSwipeRefreshLayout.setupAppColor(swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);

        // Pull-to-refresh on the list is off. Load-more is switched per response, depending on
        // whether a full page came back.
        lv_list = (XListView) findViewById(R.id.lv_list);
        lv_list.setPullLoadEnable(true);
        lv_list.setPullRefreshEnable(false);

        // Title, hint and breadcrumb depend on the level. The breadcrumb joins the chosen parent
        // names with ·; for example, estate A and building 1 give 您已选择A·1.
        if (type == TYPE_DIC ||
                TYPE_KEY_BOX_DIC == type ||
                TYPE_NO_HISTORY_DIC == type) {
            tv_title.setText("请选择楼盘");
            mSearchEt.setHint("请输入楼盘名称");
            ll_selected.setVisibility(View.GONE);
        } else if (type == TYPE_BUILD) {
            tv_title.setText("请选择楼栋号");
            mSearchEt.setHint("请输入楼栋号");
            ll_selected.setVisibility(View.VISIBLE);
            if (sSelectData != null && sSelectData.dicInfo != null) {
                tv_selected.setText(String.format("您已选择%s", sSelectData.dicInfo.dic_name));
            }
        } else if (type == TYPE_UNIT) {
            ll_selected.setVisibility(View.VISIBLE);
            if (sSelectData != null && sSelectData.dicInfo != null && sSelectData.buildInfo != null) {
                tv_selected.setText(String.format("您已选择%s·%s", sSelectData.dicInfo.dic_name,
                        sSelectData.buildInfo.build_name));
            }
            tv_title.setText("请选择单元号");
            mSearchEt.setHint("请输入单元号");
        } else if (type == TYPE_ROOM) {
            ll_selected.setVisibility(View.VISIBLE);
            if (sSelectData != null && sSelectData.dicInfo != null && sSelectData.buildInfo != null) {
                // Rooms reached straight from a building (unit_count 0), or through the 无 unit,
                // have no unitInfo, so the breadcrumb shows only two names.
                if (sSelectData.unitInfo == null) {
                    tv_selected.setText(String.format("您已选择%s·%s",
                            sSelectData.dicInfo.dic_name,
                            sSelectData.buildInfo.build_name));
                } else {
                    tv_selected.setText(String.format("您已选择%s·%s·%s",
                            sSelectData.dicInfo.dic_name,
                            sSelectData.buildInfo.build_name,
                            sSelectData.unitInfo.unit_name));
                }
            }
            tv_title.setText("请选择房号");
            mSearchEt.setHint("请输入房号");
        }

        // The 完成 button lets the user stop at the current level and return only what the levels
        // above it chose.
        if (!mIsHideRight) {
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = Utils.dp2px(12);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            TextView titleTv = new TextView(this);
            titleTv.setTextColor(0xff2681ff);
            titleTv.setTextSize(13);
            titleTv.setText("完成");
            layout.addView(titleTv);
            ll_right.addView(layout);

            ll_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 返回上一页的得到的数据
                    if (sSelectData == null) {
                        sSelectData = new SelectData();
                    }
                    // 完成 clears this level and every level below, then returns through resultData.
                    // At an estate-type level this returns an empty selection.
                    if (type == TYPE_DIC ||
                            TYPE_KEY_BOX_DIC == type ||
                            TYPE_NO_HISTORY_DIC == type) {
                        sSelectData.dicInfo = null;
                        sSelectData.buildInfo = null;
                        sSelectData.unitInfo = null;
                        sSelectData.roomInfo = null;
                        resultData();
                    } else if (type == TYPE_BUILD) {
                        sSelectData.buildInfo = null;
                        sSelectData.unitInfo = null;
                        sSelectData.roomInfo = null;
                        resultData();
                    } else if (type == TYPE_UNIT) {
                        sSelectData.unitInfo = null;
                        sSelectData.roomInfo = null;
                        resultData();
                    } else if (type == TYPE_ROOM) {
                        sSelectData.roomInfo = null;
                        resultData();
                    }
                }
            });
        }
        ll_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回上一页
                finish();
            }
        });

        adapter = new HouseAdapter(HouseSeachPreActivity2.this, datas, R.layout.select_house_item);
        lv_list.setAdapter(adapter);
        lv_list.setXListViewListener(this);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int listPosition, long id) {
                // Turns the list position into an index into datas by skipping XListView header
                // rows; header taps fall outside the bounds check below.
                int position = listPosition - lv_list.getHeaderViewsCount();

                if (position >= 0 && position < datas.size()) {
                    Object item = datas.get(position);
                    if (item != null) {
                        if (sSelectData == null) {
                            sSelectData = new SelectData();
                        }
                        if (type == TYPE_DIC ||
                                TYPE_KEY_BOX_DIC == type ||
                                TYPE_NO_HISTORY_DIC == type) {
                            // At the estate level, 全部 finishes with nothing selected. Any other
                            // estate is stored and a building-level child is started.
                            DicInfo dicInfo = (DicInfo) item;
                            if (dicInfo != null && ALL.equals(dicInfo.dic_name)) {
                                sSelectData.dicInfo = null;
                                sSelectData.buildInfo = null;
                                sSelectData.unitInfo = null;
                                sSelectData.roomInfo = null;
                                resultData();
                                return;
                            }
                            sSelectData.dicInfo = (DicInfo) item;
                            sSelectData.buildInfo = null;
                            sSelectData.unitInfo = null;
                            sSelectData.roomInfo = null;

                            // The child gets the room-ID flag, check URL, hide flag and origin, so
                            // every level of the chain behaves alike.
                            Intent intent = new Intent(HouseSeachPreActivity2.this, HouseSeachPreActivity2.class);
                            if (mIsRequestRoomId) {
                                intent.addCategory(CATEGORY_GET_HOUSE_ID);
                                if (!TextUtils.isEmpty(mResultCheckUrl)) {
                                    intent.putExtra(EXTRA_CHECK_RESULT_URL, mResultCheckUrl);
                                }
                            }
                            if (mIsHideRight) {
                                intent.addCategory(CATEGORY_HIDE_TOP_RIGHT);
                            }
                            intent.putExtra(TYPE_EXTRA, TYPE_BUILD);
                            intent.putExtra("extra_house_open_from", house_list_type);
                            startActivityForResult(intent, REQUESTCODE_DIC);
                        } else if (type == TYPE_BUILD) {
                            BuildInfo buildInfo = (BuildInfo) item;
                            if (buildInfo != null && ALL.equals(buildInfo.build_name)) {
                                sSelectData.buildInfo = null;
                                sSelectData.unitInfo = null;
                                sSelectData.roomInfo = null;
                                resultData();
                                return;
                            }
                            sSelectData.buildInfo = buildInfo;
                            sSelectData.unitInfo = null;
                            sSelectData.roomInfo = null;

                            // Buildings without units skip the unit level and open rooms directly.
                            // Both branches use REQUESTCODE_BUILD, since the parent finishes the
                            // same way either way.
                            if (buildInfo.unit_count > 0) {
                                Intent intent = new Intent(HouseSeachPreActivity2.this, HouseSeachPreActivity2.class);
                                if (mIsRequestRoomId) {
                                    intent.addCategory(CATEGORY_GET_HOUSE_ID);
                                    if (!TextUtils.isEmpty(mResultCheckUrl)) {
                                        intent.putExtra(EXTRA_CHECK_RESULT_URL, mResultCheckUrl);
                                    }
                                }
                                if (mIsHideRight) {
                                    intent.addCategory(CATEGORY_HIDE_TOP_RIGHT);
                                }
                                intent.putExtra(TYPE_EXTRA, TYPE_UNIT);
                                intent.putExtra("extra_house_open_from", house_list_type);
                                startActivityForResult(intent, REQUESTCODE_BUILD);
                            } else {
                                Intent intent = new Intent(HouseSeachPreActivity2.this, HouseSeachPreActivity2.class);
                                if (mIsRequestRoomId) {
                                    intent.addCategory(CATEGORY_GET_HOUSE_ID);
                                    if (!TextUtils.isEmpty(mResultCheckUrl)) {
                                        intent.putExtra(EXTRA_CHECK_RESULT_URL, mResultCheckUrl);
                                    }
                                }
                                if (mIsHideRight) {
                                    intent.addCategory(CATEGORY_HIDE_TOP_RIGHT);
                                }
                                intent.putExtra(TYPE_EXTRA, TYPE_ROOM);
                                intent.putExtra("extra_house_open_from", house_list_type);
                                startActivityForResult(intent, REQUESTCODE_BUILD);
                            }
                        } else if (type == TYPE_UNIT) {
                            UnitInfo unitInfo = (UnitInfo) item;
                            if (unitInfo != null && ALL.equals(unitInfo.unit_name)) {
                                sSelectData.unitInfo = null;
                                sSelectData.roomInfo = null;
                                resultData();
                                return;
                            } else if (unitInfo != null && "无".equals(unitInfo.unit_name)) {
                                sSelectData.unitInfo = null;
                                sSelectData.roomInfo = null;
                            } else {
                                sSelectData.unitInfo = unitInfo;
                                sSelectData.roomInfo = null;
                            }
                            Intent intent = new Intent(HouseSeachPreActivity2.this, HouseSeachPreActivity2.class);
                            if (mIsRequestRoomId) {
                                intent.addCategory(CATEGORY_GET_HOUSE_ID);
                                if (!TextUtils.isEmpty(mResultCheckUrl)) {
                                    intent.putExtra(EXTRA_CHECK_RESULT_URL, mResultCheckUrl);
                                }
                            }
                            if (mIsHideRight) {
                                intent.addCategory(CATEGORY_HIDE_TOP_RIGHT);
                            }
                            intent.putExtra(TYPE_EXTRA, TYPE_ROOM);
                            intent.putExtra("extra_house_open_from", house_list_type);
                            startActivityForResult(intent, REQUESTCODE_UNIT);
                        } else if (type == TYPE_ROOM) {
                            // A real room completes the pick. With room IDs it is confirmed
                            // through checkRoom; otherwise RESULT_OK without data lets the parent
                            // levels build the result from sSelectData.
                            RoomInfo roomInfo = (RoomInfo) item;
                            if (roomInfo != null && ALL.equals(roomInfo.room_num)) {
                                sSelectData.roomInfo = null;
                                resultData();
                                return;
                            }
                            sSelectData.roomInfo = roomInfo;
                            if (mIsRequestRoomId) {
                                checkRoom(roomInfo.hs_id, null);
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                }
            }
        });

        ll_empty = findViewById(R.id.ll_empty);
        ll_empty.setVisibility(View.GONE);
        iv_error_img = (ImageView) findViewById(R.id.iv_error_img);
        tv_error_title = (TextView) findViewById(R.id.tv_error_title);
        tv_error_sub_title = (TextView) findViewById(R.id.tv_error_sub_title);
    }

    /**
     * Confirms a house through mResultCheckUrl before finishing with RESULT_OK. intent is the
     * history item's data, or null for a drill-down pick, in which case the parents read
     * sSelectData instead.
     */
    private void checkRoom(String hsId, final Intent intent) {
        if (TextUtils.isEmpty(mResultCheckUrl)) {
            if (intent != null) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("house_id", hsId);

        showWaitingDialog();
        // A result of 1 accepts the pick. Any other result shows the server's msg and keeps the
        // picker open, so another room can be chosen.
        Network.request(mResultCheckUrl, params, new Callback() {

            @Override
            public void onResponse(JSONObject body, Map<String, String> responseHeaders, VolleyError error) {
                // 第一步，判断上下文是否有效
                if (ExtActivityKt.isInvalid(mAct)) {
                    return;
                }
                dismissWaitingDialog();
                // A ProtocolError shows its message. Any other error without a body only dismisses
                // the waiting dialog.
                if (error instanceof ProtocolError) {
                    Utils.createAlertDialog(mAct, ((ProtocolError) error).msg).show();
                } else if (body != null) {
                    if (1 == body.optInt("result")) {
                        if (intent != null) {
                            setResult(RESULT_OK, intent);
                        } else {
                            setResult(RESULT_OK);
                        }
                        finish();
                    } else {
                        Utils.createAlertDialog(mAct, body.optString("msg")).show();
                    }
                }
            }
        }, null, true);
    }

    /**
     * Unwinds the chain: a RESULT_OK from the child finishes this level too, and at the estate
     * level (REQUESTCODE_DIC) resultData builds the final Intent. A child closed with back returns
     * RESULT_CANCELED, so this level stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE_DIC) {
                // 返回到楼栋以上
                resultData();
            } else if (requestCode == REQUESTCODE_BUILD) {
                // 返回到单元以上
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == REQUESTCODE_UNIT) {
                // 返回到楼栋以上
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Packs sSelectData into extras for the caller. Each level's ID and name are added only when
     * that level was chosen, along with the room details, and f_name holds the joined retrieval
     * name.
     */
    private void resultData() {
        Intent intent = new Intent();
        if (sSelectData != null) {
            // 名称不为空时才会保存历史记录
            String retrievalName = getRetrievalName();
            intent.putExtra("f_name", retrievalName);

            String hs_id = null;
            String room_num = null;
            if (sSelectData.roomInfo != null) {
                intent.putExtra("hs_id", sSelectData.roomInfo.hs_id);
                hs_id = sSelectData.roomInfo.hs_id;
                room_num = sSelectData.roomInfo.room_num;
                intent.putExtra("authorization_type", sSelectData.roomInfo.authorization_type);
                intent.putExtra("authorization_type_name", sSelectData.roomInfo.authorization_type_name);
                intent.putExtra("house_sell_total_price", sSelectData.roomInfo.house_sell_total_price);
                intent.putExtra("house_rent_price", sSelectData.roomInfo.house_rent_price);
                intent.putExtra("house_rent_unit", sSelectData.roomInfo.house_rent_unit);
                intent.putExtra("house_rent_unit_name", sSelectData.roomInfo.house_rent_unit_name);
                intent.putExtra("house_area", sSelectData.roomInfo.house_area);
                intent.putExtra("room_num", sSelectData.roomInfo.room_num);
                intent.putExtra("house_code", sSelectData.roomInfo.house_code);
            }

            String unit_id = null;
            if (sSelectData.unitInfo != null) {
                intent.putExtra("unit_id", sSelectData.unitInfo.unit_id);
                unit_id = sSelectData.unitInfo.unit_id;
                intent.putExtra("unit_name", sSelectData.unitInfo.unit_name);
            } else if (TYPE_KEY_BOX_DIC == type || TYPE_NO_HISTORY_DIC == type) {
                // 钥匙柜楼盘或无历史记录楼盘列表，单元标注为无
                unit_id = "";
                intent.putExtra("unit_id", unit_id);
                intent.putExtra("unit_name", "无");
            }

            String build_id = null;
            if (sSelectData.buildInfo != null) {
                intent.putExtra("build_id", sSelectData.buildInfo.build_id);
                build_id = sSelectData.buildInfo.build_id;
                intent.putExtra("build_name", sSelectData.buildInfo.build_name);
            }

            String dic_id = null;
            if (sSelectData.dicInfo != null) {
                intent.putExtra("dic_id", sSelectData.dicInfo.dic_id);
                dic_id = sSelectData.dicInfo.dic_id;
                intent.putExtra("dic_name", sSelectData.dicInfo.dic_name);
            }
            // Only a non-empty name is saved to history. So on a TYPE_DIC list, 全部 or 完成 with
            // every slot empty returns an empty result and leaves no history entry.
            if (!TextUtils.isEmpty(retrievalName)) {
                history.addHistory(retrievalName, dic_id, build_id, unit_id, hs_id, room_num);
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 根据名称获取正常的查询的显示结果
     */
    private String getRetrievalName() {
        // Joins the chosen names from estate down to room. For example, without room IDs, estate
        // A, building 1, unit 2, room 101 give A12101; with room IDs each part is followed by
        // SPLIT_CHAR.
        if (sSelectData == null) {
            return "";
        }
        String readyName = "";
        if (sSelectData.dicInfo != null) {
            readyName += sSelectData.dicInfo.dic_name;
            if (mIsRequestRoomId) {
                readyName += SPLIT_CHAR;
            }
        }
        if (sSelectData.buildInfo != null) {
            readyName += sSelectData.buildInfo.build_name;
            if (mIsRequestRoomId) {
                readyName += SPLIT_CHAR;
            }
        }
        if (sSelectData.unitInfo != null) {
            readyName += sSelectData.unitInfo.unit_name;
            if (mIsRequestRoomId) {
                readyName += SPLIT_CHAR;
            }
        } else if (TYPE_KEY_BOX_DIC == type || TYPE_NO_HISTORY_DIC == type) {
            // 钥匙柜楼盘或无历史记录楼盘列表，单元标注为无
            readyName += "无";
            readyName += SPLIT_CHAR;
        }
        if (sSelectData.roomInfo != null) {
            readyName += sSelectData.roomInfo.room_num;
            // With room IDs, house_code is appended after the room number, so it becomes the last
            // part of the name.
            if (mIsRequestRoomId) {
                readyName += SPLIT_CHAR;
                readyName += sSelectData.roomInfo.house_code;
            }
        }
        return readyName;
    }

    /**
     * Description：切换查询类型的情况下
     */
    private void initData() {
        // Drops any pending search, so it cannot replace the history panel once it appears.
        mSearchEt.removeCallbacks(mSearchTask);
        if (type == TYPE_DIC && history.hasHistory()) {
            history.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            lv_list.setVisibility(View.GONE);
        } else {
            history.setVisibility(View.GONE);
            mSearchEt.postDelayed(mSearchTask, POST_TIME);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // page 1 with isrefresh true makes onResponse replace datas instead of appending to it.
        page = 1;
        isrefresh = true;
        loadData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Moves to the next page; onResponse appends the rows because isrefresh is false.
        page++;
        isrefresh = false;
        loadData();
    }

    /**
     * Paging state set by onRefresh and onLoadMore and read by loadData. isrefresh also tells
     * onResponse whether to clear datas first.
     */
    int page = 1;
    boolean isrefresh;

    private void loadData() {
        // Cancels the previous request, so a slower earlier keyword cannot overwrite the current
        // results.
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("keyword", mSearchEt.getText().toString());
        String url = "";
        // Each level picks its endpoint and adds the parent ID from sSelectData.
        if (type == TYPE_DIC || TYPE_KEY_BOX_DIC == type || TYPE_NO_HISTORY_DIC == type) {
            url = new API().getQUERY_ALL_DICT();
        } else if (type == TYPE_BUILD) {
            url = new API().getREQUEST_BUILDING();
            params.put("dic_id", sSelectData.dicInfo.dic_id);
        } else if (type == TYPE_UNIT) {
            url = new API().getREQUEST_UNIT();
            params.put("build_id", sSelectData.buildInfo.build_id);
        } else if (type == TYPE_ROOM) {
            url = new API().getQUERY_ROOM();
            // search_type is sent only when room IDs are not requested: 2 for the two
            // second-hand-house origins, 1 for every other origin.
            if (!mIsRequestRoomId) {
                if (house_list_type == Constants.HOUSE_OPEN_FROM_SECOND_HOUSE
                        || house_list_type == Constants.HOUSE_OPEN_FROM_CHAT_WITH_SECOND_HOUSE) {
                    params.put("search_type", "2");
                } else {
                    params.put("search_type", "1");
                }
            }
            params.put("build_id", sSelectData.buildInfo.build_id);
            if (sSelectData.unitInfo != null) {
                params.put("unit_id", sSelectData.unitInfo.unit_id);
            }
        }
        // Load-more stays off while a request runs; onResponse turns it back on only after a full
        // page.
        lv_list.setPullLoadEnable(false);
        if (isrefresh) {
            swipeRefreshLayout.setRefreshing(true);
            lv_list.hideFootView();
        }
        // The result comes back through this activity's onResponse.
        mCurrentRequest = Network.request(url, params, this);
    }

    @Override
    public void onResponse(JSONObject body, Map<String, String> responseHeaders, VolleyError error) {
        lv_list.stopRefresh();
        lv_list.stopLoadMore();
        swipeRefreshLayout.setRefreshing(false);
        if (body != null) {
            // 显示列表布局
            if (isrefresh) {
                datas.clear();
            }
            JSONObject data = body.optJSONObject("data");
            int fetchCount = 0;// 一共获取了多少条数据
            if (data != null) {
                if (type == TYPE_DIC || TYPE_KEY_BOX_DIC == type || TYPE_NO_HISTORY_DIC == type) {
                    JSONArray jarr = data.optJSONArray("dic_list");
                    if (jarr != null) {
                        fetchCount = jarr.length();
                        List<DicInfo> list = GsonJsonUtils.parseJson2List(jarr.toString(), DicInfo.class);
                        if (list != null) {
                            datas.addAll(list);
                        }
                    }
                    addAll();
                } else if (type == TYPE_BUILD) {
                    JSONArray jarr = data.optJSONArray("build_list");
                    if (jarr != null) {
                        fetchCount = jarr.length();
                        List<BuildInfo> list = GsonJsonUtils.parseJson2List(jarr.toString(), BuildInfo.class);
                        if (list != null) {
                            datas.addAll(list);
                        }
                    }
                    addAll();
                } else if (type == TYPE_UNIT) {
                    JSONArray jarr = data.optJSONArray("unit_list");
                    if (jarr != null) {
                        fetchCount = jarr.length();
                        List<UnitInfo> list = GsonJsonUtils.parseJson2List(jarr.toString(), UnitInfo.class);
                        if (list != null) {
                            datas.addAll(list);
                        }
                    }
                    addAll();
                } else if (type == TYPE_ROOM) {
                    JSONArray jarr = data.optJSONArray("room_list");
                    if (jarr != null) {
                        fetchCount = jarr.length();
                        List<RoomInfo> list = GsonJsonUtils.parseJson2List(jarr.toString(), RoomInfo.class);
                        if (list != null) {
                            datas.addAll(list);
                        }
                    }
                    addAll();
                }
                // fetchCount counts server rows only, so the local rows don't affect it. For
                // example, 20 rows show the footer for more, while 12 rows mean the last page.
                if (fetchCount >= 20) {
                    lv_list.setPullLoadEnable(true);
                    lv_list.showFootView();
                } else {
                    lv_list.setPullLoadEnable(false);
                    lv_list.hideFootView();
                }

            }
            adapter.notifyDataSetChanged();
            // The list is empty only when no row at all, local or server, is present. Most levels
            // always get a local row from addAll, so this mainly shows for key-box estate lists,
            // room lists with the right button hidden, or a body without a data object.
            if (datas.size() == 0) {
                lv_list.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                iv_error_img.setImageResource(R.drawable.img_second_hand_house);
                tv_error_title.setText("系统中没有房源信息");
                tv_error_sub_title.setText("请先在ERP增加对应的房源信息");
            } else {
                lv_list.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        } else {
            // 这一步，显示网络请求错误信息
            if (datas.size() >= 20) {
                lv_list.setPullLoadEnable(true);
                lv_list.showFootView();
            } else {
                lv_list.setPullLoadEnable(false);
                lv_list.hideFootView();
                if (datas.size() == 0) {
                    lv_list.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    iv_error_img.setImageResource(R.drawable.img_second_hand_house);
                    tv_error_title.setText("网络连接失败");
                    tv_error_sub_title.setText("请点击屏幕重试");
                    // Tapping the error screen restarts from page 1 with the same keyword.
                    ll_empty.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    });
                } else {
                    lv_list.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }
        // Cleared here, so the next loadData has nothing left to cancel.
        mCurrentRequest = null;
    }

    /**
     * Adds local choice rows after parsing: 全部 at the top and, for units, a 无 row. The top rows
     * are checked before inserting, because load-more responses call this again on the appended
     * list. With mIsHideRight, 全部 is left out except on an empty estate or building list.
     */
    private void addAll() {
        // TYPE_KEY_BOX_DIC is not in this check, so key-box estate lists get no local rows.
        if (type == TYPE_DIC || TYPE_NO_HISTORY_DIC == type) {
            if (datas.size() == 0) {
                DicInfo modelByLocal = new DicInfo();
                modelByLocal.dic_id = "";
                modelByLocal.dic_name = ALL;//全部
                datas.add(modelByLocal);
            } else if (!mIsHideRight) {
                // 隐藏右上角时不添加全部
                DicInfo modelByLocal = (DicInfo) datas.get(0);
                if (modelByLocal == null || !ALL.equals(modelByLocal.dic_name)) {
                    modelByLocal = new DicInfo();
                    modelByLocal.dic_id = "";
                    modelByLocal.dic_name = ALL;//全部
                    datas.add(0, modelByLocal);
                }
            }
        } else if (type == TYPE_BUILD) {
            if (datas.size() == 0) {
                BuildInfo modelByLocal = new BuildInfo();
                modelByLocal.build_id = "";
                modelByLocal.build_name = ALL;// 全部
                datas.add(modelByLocal);
            } else if (!mIsHideRight) {
                // 隐藏右上角时不添加全部
                BuildInfo modelByLocal = (BuildInfo) datas.get(0);
                if (modelByLocal == null || !ALL.equals(modelByLocal.build_name)) {
                    modelByLocal = new BuildInfo();
                    modelByLocal.build_id = "";
                    modelByLocal.build_name = ALL;//全部
                    datas.add(0, modelByLocal);
                }
            }
        } else if (type == TYPE_UNIT) {
            if (datas.size() == 0) {
                if (!mIsHideRight) {
                    // 隐藏右上角时不添加全部
                    UnitInfo modelByLocal = new UnitInfo();
                    modelByLocal.unit_id = "";
                    modelByLocal.unit_name = ALL;// 全部
                    datas.add(modelByLocal);
                }
                UnitInfo modelByLocal = new UnitInfo();
                modelByLocal.unit_id = "";
                modelByLocal.unit_name = "无";
                datas.add(modelByLocal);
            } else {
                // Checks the first row for 全部, then the slot after it for 无. For example, server
                // units [1, 2] become [全部, 无, 1, 2] with the right button shown, and [无, 1, 2]
                // with it hidden.
                UnitInfo modelByLocal = (UnitInfo) datas.get(0);
                if (!mIsHideRight && (modelByLocal == null || !ALL.equals(modelByLocal.unit_name))) {
                    // 隐藏右上角时不添加全部
                    modelByLocal = new UnitInfo();
                    modelByLocal.unit_id = "";
                    modelByLocal.unit_name = ALL;// 全部
                    datas.add(0, modelByLocal);
                }
                UnitInfo secondData = null;
                if (datas.size() > 0) {
                    if (datas.size() > 1) {
                        secondData = (UnitInfo) datas.get(1);
                    } else {
                        // A single row is possible only when the right button is hidden and the
                        // server sent one unit.
                        secondData = (UnitInfo) datas.get(0);
                    }
                }
                if (secondData == null || !"无".equals(secondData.unit_name)) {
                    modelByLocal = new UnitInfo();
                    modelByLocal.unit_id = "";
                    modelByLocal.unit_name = "无";
                    // Index 1 puts 无 right after 全部; with the right button hidden there is no 全部,
                    // so 无 goes first.
                    datas.add(mIsHideRight ? 0 : 1, modelByLocal);
                }
            }
        } else if (type == TYPE_ROOM) {
            // Room lists with the right button hidden get no local row, so an empty result shows
            // the empty screen.
            if (mIsHideRight) {
                // 隐藏右上角时不添加全部
                return;
            }
            if (datas.size() == 0) {
                RoomInfo modelByLocal = new RoomInfo();
                modelByLocal.hs_id = "";       // 委托ID
                modelByLocal.room_num = ALL;   // 委托房号
                datas.add(modelByLocal);
            } else {
                RoomInfo modelByLocal = (RoomInfo) datas.get(0);
                if (modelByLocal == null || !ALL.equals(modelByLocal.room_num)) {
                    modelByLocal = new RoomInfo();
                    modelByLocal.hs_id = "";       // 委托ID
                    modelByLocal.room_num = ALL;   // 委托房号
                    datas.add(0, modelByLocal);
                }
            }
        }
    }

    /**
     * Description：获取处理后房号信息
     */
    private String getHouseNum(RoomInfo item) {
        // Room label: the number alone when both names are empty; otherwise the number followed by
        // the authorization and status names in brackets, e.g. 101(A，B).
        if (item == null) {
            return "";
        }
        if (TextUtils.isEmpty(item.authorization_type_name)
                && TextUtils.isEmpty(item.house_status_name)) {
            return item.room_num;
        }
        return String.format("%s(%s，%s)", item.room_num,
                item.authorization_type_name,
                item.house_status_name);
    }

    /**
     * Renders each row by casting it to the class for the current type. The cast picks which
     * convertItem overload runs, so rows must match type.
     */
    class HouseAdapter extends CommonAdapter<Object> {

        public HouseAdapter(Context context, List<Object> mData, int layoutId) {
            super(context, mData, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, Object item) {
            if (item == null) {
                return;
            }
            if (type == TYPE_DIC || TYPE_KEY_BOX_DIC == type || TYPE_NO_HISTORY_DIC == type) {
                convertItem(helper, (DicInfo) item);
            } else if (type == TYPE_BUILD) {
                convertItem(helper, (BuildInfo) item);
            } else if (type == TYPE_UNIT) {
                convertItem(helper, (UnitInfo) item);
            } else if (type == TYPE_ROOM) {
                convertItem(helper, (RoomInfo) item);
            }
        }

        private void convertItem(ViewHolder helper, DicInfo item) {
            TextView tv_name = helper.getView(io.dcloud.base.R.id.tv_name);
            TextView tv_detail = helper.getView(R.id.tv_detail);
            tv_name.setText(item.dic_name);

            // The estate detail line shows the district and block separated by two spaces, and is
            // blank when both are empty.
            if (TextUtils.isEmpty(item.district_name)
                    && TextUtils.isEmpty(item.block_name)) {
                tv_detail.setText("");
            } else {
                tv_detail.setText(String.format("%s  %s", item.district_name, item.block_name));
            }
        }

        private void convertItem(ViewHolder helper, BuildInfo item) {
            TextView tv_name = helper.getView(io.dcloud.base.R.id.tv_name);
            TextView tv_detail = helper.getView(R.id.tv_detail);
            // Building, unit and room rows hide the detail line; only estate rows use it.
            tv_detail.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.property_use_list)) {
                tv_name.setText(item.build_name);
            } else {
                // A non-empty property_use_list is shown in brackets after the building name, e.g.
                // 1(X) for use X.
                tv_name.setText(String.format("%s(%s)", item.build_name, item.property_use_list));
            }
        }

        private void convertItem(ViewHolder helper, UnitInfo item) {
            TextView tv_name = helper.getView(io.dcloud.base.R.id.tv_name);
            TextView tv_detail = helper.getView(R.id.tv_detail);
            tv_detail.setVisibility(View.GONE);
            tv_name.setText(item.unit_name);
        }

        private void convertItem(ViewHolder helper, RoomInfo item) {
            TextView tv_name = helper.getView(io.dcloud.base.R.id.tv_name);
            TextView tv_detail = helper.getView(R.id.tv_detail);
            tv_detail.setVisibility(View.GONE);
            tv_name.setText(getHouseNum(item));
        }
    }

}
