/*
 * Shows the signed-in user's site-visit records, either as visit rows (large-image or compact
 * list, grouped by date) or as a two-column grid of estates. Opened with a keyword or an estate id
 * in the intent, it becomes a search screen instead. Pull-to-refresh and load-more both go through
 * load, which posts a paged request. onResponse then merges that page into the adapter for the
 * active order, at an offset computed from the shared mRequestingPage. The chosen order and
 * display mode are saved in the user's SharedPreferences. Event-bus messages can force a reload on
 * the next resume or patch the share flag on visible rows.
 */
package com.lorlania.starmate.visit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.addhousesource.StartViewHouseActivity;
import com.lorlania.starmate.bean.Event;
import com.lorlania.starmate.sharemate.ShareListActivity;
import com.lorlania.starmate.sitesurvey.SiteSurveyDetailAct;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带有搜索功能的空看列表
 */
public class ListActivity extends BaseActivity implements View.OnClickListener
        , Callback, AdapterView.OnItemClickListener {
    /**
     * Intent extras read in initView. A keyword opens a keyword search. An estate id, plus its
     * display name, opens the records of one estate.
     */
    public static final String EXTRA_KEYWORD = "keyword";
    public static final String EXTRA_ESTATE = "estate";
    public static final String EXTRA_ESTATE_ID = "estate_id";

    /**
     * Values for mOrder. ORDER_TIME lists visit rows, ORDER_ESTATE lists the estate grid.
     */
    private static final int ORDER_TIME = 0;
    private static final int ORDER_ESTATE = 1;
    private static final String SP_ORDER = "visit_list_order";

    /**
     * Preference keys for the saved display mode. Estate searches use one key, every other screen
     * uses the other.
     */
    private static final String SP_MODE_ESTATE = "visit_list_mode_estate";
    private static final String SP_MODE_TIME = "visit_list_mode_time";

    private static final int MODE_COVER = 0; // 大图
    private static final int MODE_LIST = 1; // 列表

    /**
     * Rows requested per page. It is also the divisor used to work out the next page number and
     * the threshold for "no more pages".
     */
    private static final int PAGE_SIZE = 20;

    // 头部搜索或有关小区
    private boolean isSearching;
    /**
     * Stays null except when the screen was opened for one estate. It picks the estate-specific
     * count text and the mode preference key.
     */
    private String mEstate;

    private PtrClassicFrameLayout mPtr;
    private TextView mCountView;
    private TextView mTab;
    private View mButtonTime, mButtonEstate;
    private View mFooter;
    private PinnedSectionListView mListView;
    private View mEmptyView;
    private Drawable mTabCover, mTabList;
    /**
     * Starts at 2, which matches neither order constant, so the first setOrder call never returns
     * early and always sets up the adapter and buttons.
     */
    private int mOrder = 2;
    private int mMode = MODE_COVER; // 0 大图；1 列表

    private boolean isEnding1; // 空看记录没有下一页
    /**
     * Cleared by the UPDATE_VISIT event, so that switching back to time order starts a reload; set
     * again once visit data arrives or a reload is started.
     */
    private boolean isVisitsLoaded;
    private boolean isEnding2; // 小区列表没有下一页
    private boolean isEstatesLoaded;
    /**
     * Set by the UPDATE_VISIT event and consumed in onResume, so the reload runs once the user
     * returns to this screen.
     */
    private boolean mForceRefresh;

    /**
     * Request fields shared by every page request. load copies this map before adding "page", so
     * the page number never sticks in it.
     */
    private LinkedHashMap<String, String> mBaseParams = new LinkedHashMap<>();
    /**
     * Page number of the request in flight. onResponse reads it to work out where the returned
     * rows go, so it must not change between request and answer.
     */
    private int mRequestingPage;
    private CoverAdapter mAdapter1;
    private ListAdapter mAdapter2;
    private EstateAdapter mEstateAdapter;
    /**
     * Header count texts kept per order, so switching order can restore the right line without a
     * request.
     */
    private String mCount1, mCount2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id and page size go into every request. initView later adds "keyword" or
        // "dic_id" for searches.
        mBaseParams.put("user_id", Account.getUserId());
        mBaseParams.put("pagesize", String.valueOf(PAGE_SIZE));
        setContentView(R.layout.activity_visit_list);
        Utils.getUserSp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh is skipped when one is already running, and the flag is cleared either way,
        // so one event causes at most one reload.
        if (mForceRefresh) {
            if (!mPtr.isRefreshing()) {
                mPtr.autoRefresh();
            }
            mForceRefresh = false;
        }
    }

    @Override
    protected void initData() {
        // Posted to the view's queue so the automatic first refresh starts only after the layout
        // exists.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initView() {
        String title = "空看助手";
        Intent in = getIntent();

        // A keyword takes priority over an estate id. Either one turns on isSearching, and its
        // filter goes into mBaseParams so every page request carries it.
        String keyword = in.getStringExtra(EXTRA_KEYWORD);
        if (keyword != null) { // 搜索
            isSearching = true;
            title = keyword;
            mBaseParams.put("keyword", keyword);
        } else {
            String estateId = in.getStringExtra(EXTRA_ESTATE_ID);
            if (estateId != null) { // 搜索有关小区
                isSearching = true;
                mBaseParams.put("dic_id", estateId);
                String estate = in.getStringExtra(EXTRA_ESTATE);
                mEstate = estate;
                title = estate;
            }
        }

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);

        findViewById(R.id.iv_back).setOnClickListener(this);

        // The search and team-share icons are added to the title bar only on the main screen, not
        // on search screens.
        if (!isSearching) {
            LayoutInflater inflater = getLayoutInflater();
            LinearLayout llRight = (LinearLayout) findViewById(R.id.ll_title_right);
            ImageView actionOne = (ImageView) inflater.inflate(R.layout.title_icon, llRight, false);
            llRight.addView(actionOne);
            actionOne.setImageResource(R.drawable.search);
            actionOne.setId(R.id.iv_search);
            actionOne.setOnClickListener(this);

            ImageView actionTwo = (ImageView) inflater.inflate(R.layout.title_icon, llRight, false);
            int padding = (int) getResources().getDimension(R.dimen.default_padding);
            // The second icon is made wider by the default padding, and that space becomes right
            // padding, so the icon keeps its size and moves away from the edge.
            actionTwo.getLayoutParams().width += padding; // 添加大间距
            actionTwo.setPadding(0, 0, padding, 0);
            llRight.addView(actionTwo);
            actionTwo.setImageResource(R.mipmap.team_share);
            actionTwo.setId(R.id.iv_team);
            actionTwo.setOnClickListener(this);
        }

        mPtr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        // Pulling down calls load(true), which reloads page 1; pulling up calls load(false), which
        // fetches the next page.
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                load(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(true);
            }
        });
        mPtr.setEnabledNextPtrAtOnce(true);

        // header 1
        View header1 = getLayoutInflater().inflate(R.layout.item_house_visit_title, null);
        mCountView = (TextView) header1.findViewById(R.id.tv_visit_count);
        mTab = (TextView) header1.findViewById(R.id.tv_tab);
        mTab.setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        TextView tvName = (TextView) header1.findViewById(R.id.tv_name);
        tvName.setText(String.format("%s，你好！", Account.getName()));

        mButtonTime = findViewById(R.id.ll_order_time);
        mButtonTime.setOnClickListener(this);
        mButtonEstate = findViewById(R.id.ll_order_estate);
        mButtonEstate.setOnClickListener(this);
        // The tab's own left drawable is the list icon. The cover icon needs explicit bounds,
        // because setCompoundDrawables draws nothing for a drawable with zero bounds.
        mTabList = mTab.getCompoundDrawables()[0];
        mTabCover = getResources().getDrawable(R.drawable.tab_cover);
        mTabCover.setBounds(0, 0, mTabCover.getIntrinsicWidth(), mTabCover.getIntrinsicHeight());

        mAdapter1 = new CoverAdapter(this);
        mAdapter2 = new ListAdapter();
        mEstateAdapter = new EstateAdapter(this);

        mListView = (PinnedSectionListView) findViewById(R.id.lv);
        mListView.setOnItemClickListener(this);

        mEmptyView = findViewById(R.id.ll_empty);

        // Both the main screen and the estate-search screen use the greeting header. A keyword
        // search swaps mCountView for a plain date-style row used as the header, and starts in
        // list mode.
        if (keyword == null) { // 非搜索关键字
            mListView.addHeaderView(header1);
            ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(R.mipmap.no_visit);
            TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("你还没有空看记录");
            TextView tvSub = (TextView) mEmptyView.findViewById(R.id.tv_empty_sub);
            tvSub.setText("点击下方按钮添加");
        } else { // 搜索关键字以及小区的空看
            setMode(MODE_LIST);
            mCountView = (TextView) getLayoutInflater()
                    .inflate(R.layout.item_house_visit_date, mListView, false);
            mListView.addHeaderView(mCountView);
            mListView.setBackgroundColor(getResources().getColor(R.color.back_color_one));
        }

        // Search screens hide the bottom order buttons and always use time order. Only the estate
        // search restores its saved mode, because a keyword search has already set list mode
        // above.
        if (isSearching) {
            //隐藏底部排序按钮
            findViewById(R.id.ll_bottom_menu).setVisibility(View.GONE);
            //隐藏阴影
            findViewById(R.id.v_shadow).setVisibility(View.GONE);
            findViewById(R.id.v_shadow2).setVisibility(View.GONE);
            mListView.setPadding(0, 0, 0, 0);
            if (keyword == null) { // 有关小区
                setMode(Utils.getUserSp(this).getInt(SP_MODE_ESTATE, MODE_COVER)); // 显示图片
            }
            setOrder(ORDER_TIME); // 默认按时间显示
        } else {
            // setMode runs before setOrder so that setOrder picks the adapter that matches the
            // restored mode.
            setMode(Utils.getUserSp(this).getInt(SP_MODE_TIME, MODE_COVER)); // 显示图片
            setOrder(Utils.getUserSp(this).getInt(SP_ORDER, ORDER_TIME));
        }

        // Inflated here, but never added to the list by the code shown.
        mFooter = getLayoutInflater().inflate(R.layout.item_page_end, mListView, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                intent = new Intent(this, StartViewHouseActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_tab:
                if (mMode == MODE_COVER) {
                    setMode(MODE_LIST);
                } else {
                    setMode(MODE_COVER);
                }
                break;
            case R.id.ll_order_time: // 排序按钮
                setOrder(ORDER_TIME);
                break;
            case R.id.ll_order_estate:
                setOrder(ORDER_ESTATE);
                break;
            case R.id.ll_empty: // 点击重试
                mPtr.autoRefresh();
                break;

            // The estate grid shows two estates per row, and the list header takes position 0. Row
            // position p therefore holds list items (p-1)*2 and (p-1)*2+1. For example, row 3
            // holds items 4 and 5.
            case R.id.ll_left: { // 左侧小区
                int position = mListView.getPositionForView(v);
                JSONObject item = mEstateAdapter.getList().get((position - 1) * 2);
                intent = new Intent(this, ListActivity.class);
                intent.putExtra(ListActivity.EXTRA_ESTATE, item.optString("dic_name"));
                intent.putExtra(ListActivity.EXTRA_ESTATE_ID, item.optString("dic_id"));
                startActivity(intent);
                break;
            }
            case R.id.ll_right: { // 右侧小区
                int position = mListView.getPositionForView(v);
                JSONObject item = mEstateAdapter.getList().get((position - 1) * 2 + 1);
                intent = new Intent(this, ListActivity.class);
                intent.putExtra(ListActivity.EXTRA_ESTATE, item.optString("dic_name"));
                intent.putExtra(ListActivity.EXTRA_ESTATE_ID, item.optString("dic_id"));
                startActivity(intent);
                break;
            }
            case R.id.iv_search:
                intent =new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_team:
                intent = new Intent(this, ShareListActivity.class);
                startActivity(intent);
                break;
            // The tapped row's record decides the target screen. A non-zero is_comment opens the
            // view screen, otherwise the edit screen. Both receive house_id.
            case R.id.iv_remark: { // 点评
                int position = mListView.getPositionForView(v);
                JSONObject h = (JSONObject) mListView.getItemAtPosition(position);
                boolean isCommented = h.optInt("is_comment") != 0;
                String houseId = h.optString("house_id");
                if (isCommented) { // 已点评
                    intent = new Intent(this, RemarkViewActivity.class);
                    intent.putExtra("house_id", houseId);
                } else { // 跳转点评编辑页
                    intent = new Intent(this, RemarkEditActivity.class);
                    intent.putExtra("house_id", houseId);
                }
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Switches between visit rows and the estate grid. It sets the adapter, the button highlight,
     * pull mode and count text, and may start a first load. Calls with the order already active
     * return at once.
     */
    private void setOrder(int order) {
        if (mOrder == order) return;
        switch (order) {
            case ORDER_TIME:
                mButtonTime.setSelected(true);
                mButtonEstate.setSelected(false);
                if (mMode == MODE_COVER) {
                    mListView.setAdapter(mAdapter1);
                } else {
                    mListView.setAdapter(mAdapter2);
                }
                mTab.setVisibility(View.VISIBLE);
                // Load-more is offered only when the last answer for this order had a full page.
                if (isEnding1) {
                    mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    mPtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
                mCountView.setText(mCount1);

                mOrder = order;

                // When coming back to time order with no visit rows but with estates loaded, or
                // with visit rows made stale by UPDATE_VISIT, start a load. The empty view is hidden the first time, so "no records" is not shown
                // before the answer.
                if (mAdapter1.getCount() == 0 && mEstateAdapter.getCount() > 0
                        || !isVisitsLoaded && mAdapter1.getCount() > 0) {
                    mPtr.autoRefresh(false);
                    // isVisitsLoaded is set here before the answer arrives, so a quick switch back
                    // does not start a second load.
                    if (!isVisitsLoaded) {
                        mEmptyView.setVisibility(View.GONE);
                        mListView.setEmptyView(null);
                        isVisitsLoaded = true;
                    }
                }

                break;
            case ORDER_ESTATE:
                mButtonTime.setSelected(false);
                mButtonEstate.setSelected(true);
                mListView.setAdapter(mEstateAdapter);
                mTab.setVisibility(View.GONE);
                if (isEnding2) {
                    mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    mPtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
                mCountView.setText(mCount2);

                mOrder = order;
                // The estate list loads lazily, the first time this order is shown or after
                // UPDATE_VISIT clears the flag.
                if (!isEstatesLoaded) {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setEmptyView(null);
                    mPtr.autoRefresh(false);
                    isEstatesLoaded = true;
                }
                break;
        }
        // Only the main screen saves the order, so search screens never change the user's saved
        // choice.
        SharedPreferences sp = Utils.getUserSp(this);
        if (!isSearching && sp.getInt(SP_ORDER, ORDER_TIME) != order) {
            sp.edit().putInt(SP_ORDER, order).commit();
        }
    }

    /**
     * Switches the visit adapter between the large-image and compact adapters, and sets the tab to
     * offer the other mode. It saves the mode under a key chosen by whether this is an estate
     * search.
     */
    private void setMode(int mode) {
        switch (mode) {
            case MODE_COVER:
                mListView.setAdapter(mAdapter1);
                mTab.setCompoundDrawables(mTabList, null, null, null);
                mTab.setText("列表查看");
                break;
            case MODE_LIST:
                mListView.setAdapter(mAdapter2);
                mTab.setCompoundDrawables(mTabCover, null, null, null);
                mTab.setText("大图查看");
                break;
        }
        mMode = mode; // 在 setOrder 之前
        SharedPreferences sp = Utils.getUserSp(this);
        // Every other case, including keyword searches, writes to the time-list key.
        if (isSearching && mEstate != null) { // 按小区搜索
            if (sp.getInt(SP_MODE_ESTATE, MODE_COVER) != mMode) {
                sp.edit().putInt(SP_MODE_ESTATE, mMode).commit();
            }
        } else {
            if (sp.getInt(SP_MODE_TIME, MODE_COVER) != mMode) {
                sp.edit().putInt(SP_MODE_TIME, mMode).commit();
            }
        }
    }

    /**
     * For load-more, the page number comes from the rows already held. For example, 45 rows gives
     * 45/20+1 = 3, and 40 rows also gives page 3. A partly filled last page is therefore fetched
     * again and replaced, not duplicated.
     */
    private void load(boolean reset) {
        if (mOrder == ORDER_TIME) {
            if (reset) {
                mRequestingPage = 1;
            } else {
                mRequestingPage = mAdapter1.getList().size() / PAGE_SIZE + 1;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>(mBaseParams);
            params.put("page", String.valueOf(mRequestingPage));
            Network.request(new API().getHOUSE_VISIT_LIST(), params, this);
        } else {
            if (reset) {
                mRequestingPage = 1;
            } else {
                mRequestingPage = mEstateAdapter.getList().size() / PAGE_SIZE + 1;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>(mBaseParams);
            params.put("page", String.valueOf(mRequestingPage));
            Network.request(new API().getESTATE_VISIT_LIST(), params, this);
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> report, VolleyError error) {
        mPtr.refreshComplete();
        // The empty view is detached when a first load starts and attached again here, so the
        // placeholder only appears once an answer is in.
        if (mListView.getEmptyView() == null) {
            mListView.setEmptyView(mEmptyView);
        }
        // On failure, the empty view shows the error and becomes clickable. Its click goes to
        // onClick, which starts a refresh. The list data is left as it was.
        if (error != null) {
            ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(R.mipmap.no_net_work_error);
            TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty);
            if (error instanceof ProtocolError) {
                ProtocolError pe = (ProtocolError) error;
                tvEmpty.setText(pe.msg);
            } else {
                tvEmpty.setText("网络连接失败");
            }
            TextView tvSub = (TextView) mEmptyView.findViewById(R.id.tv_empty_sub);
            tvSub.setText("点击屏幕重试");
            mEmptyView.setOnClickListener(this);
            return;
        }

        // The "no records" block runs whenever the trimmed JSON text of data is shorter than 12
        // characters. It also clears the retry click set by an earlier error.
        String j = response.optJSONObject("data").toString();
        //当空看列表为空时======================>
        if (j.trim().length() < 12) {
            mEmptyView.setVisibility(View.VISIBLE);
            ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(R.mipmap.no_visit);
            TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("你还没有空看记录");
            TextView tvSub = (TextView) mEmptyView.findViewById(R.id.tv_empty_sub);
            tvSub.setText("点击下方按钮添加");
            mEmptyView.setOnClickListener(null);
        }
        //当空看列表为空时<======================
        JSONObject data = response.optJSONObject("data");
        // Answers carrying visit_list belong to the visit order. All other answers are treated as
        // the estate list.
        if (data.has("visit_list")) { // 空看列表
            isVisitsLoaded = true;
            // Keyword searches show no date group rows, and their count line reports matches
            // instead of the user's totals.
            boolean filtered = false; // 搜了关键字
            if (isSearching && mBaseParams.containsKey("keyword")) {
                filtered = true;
                mCount1 = String.format("共找到%d套房源", data.optInt("total_count"));
            } else if (mEstate != null) {
                int n = data.optInt("total_count");
                TextView tvTitle = (TextView) findViewById(R.id.tv_title);
                tvTitle.setText(mEstate);
                mCount1 = String.format("你共看过该小区%d套房源", n);
            } else {
                mCount1 = String.format("你本周看过%d套，共计看过%d套", data.optInt("weekly_count")
                        , data.optInt("total_count"));
            }
            mCountView.setText(mCount1);
            // 20 here is the same value as PAGE_SIZE. The offset is the index of the first row of
            // the requested page in mAdapter1's list. For example, page 3 starts at 40.
            int offset = (mRequestingPage - 1) * 20;
            JSONArray array = data.optJSONArray("visit_list");
            ArrayList<JSONObject> list = mAdapter1.getList();
            ArrayList<Object> lt = mAdapter2.getList();
            // An answer whose page would start beyond the rows held is dropped, since adding it
            // would leave a gap.
            if (list.size() < offset) return;
            // 上一页最后一条的日期，用于判断是否需要插入新的日期分组
            String lastDate = list.size() > 0 && offset > 0
                    ? list.get(offset - 1).optString("visit_at", "") : "";

            // When the page overlaps rows already held, those rows are removed from both lists
            // before the new ones go in. Page 1 simply clears everything.
            if (offset < list.size()) {
                if (offset == 0) {
                    list.clear();
                    lt.clear();
                } else {
                    // ix is where the first replaced row sits in the grouped list. Everything from
                    // there on is cut, and then any trailing date rows are removed, so a date
                    // heading is never left with no rows under it.
                    int ix = lt.indexOf(list.get(offset));
                    for (int i = list.size() - 1; i >= offset; i--) {
                        list.remove(i);
                    }
                    if (ix > 0) { // 有时间分组信息
                        for (int i = lt.size() - 1; i >= ix; i--) {
                            lt.remove(i);
                        }
                        if (lt.size() > 0) {
                            for (int i = ix - 1; i >= 0; i--) {
                                Object o = lt.get(i);
                                if (o instanceof String) {
                                    lt.remove(i);
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Each record goes into the flat list. It also goes into the grouped list, preceded by
            // a date row whenever its visit_at differs from the previous record's. lastDate
            // carries over from the previous page, so a date spanning two pages gets only one
            // heading.
            int n = array.length();
            for (int i = 0; i < n; i++) {
                JSONObject o = array.optJSONObject(i);
                list.add(o);
                //相同时间过滤，不相同时间插入列表
                String s = o.optString("visit_at", "");
                if (!lastDate.equals(s) && !filtered) {
                    lt.add(s); // 时间
                    lastDate = s;
                }
                lt.add(o); // 数据
            }
            // Only the adapter that matches the current mode is notified. The other one picks up
            // the shared lists when it is set on the list view again.
            if (mMode == MODE_COVER) {
                mAdapter1.notifyDataSetChanged();
            } else {
                mAdapter2.notifyDataSetChanged();
            }
            // A short page marks the end of the list and turns off load-more. An empty keyword
            // search also turns off pull-to-refresh.
            if (n < PAGE_SIZE) {
                isEnding1 = true;
                if (filtered && list.size() == 0) {
                    mPtr.setMode(PtrFrameLayout.Mode.NONE);
                } else {
                    mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                isEnding1 = false;
                mPtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        } else { // 空看小区列表

            mCount2 = String.format("你看过%d个小区，共%d套房源", data.optInt("dic_count")
                    , data.optInt("total_count"));
            mCountView.setText(mCount2);
            JSONArray array = data.optJSONArray("dic_list");

            // Same paging as the visit branch, with no date grouping. A missing dic_list counts as
            // zero rows, so the page ends the list.
            ArrayList<JSONObject> ls = mEstateAdapter.getList();
            int offset = (mRequestingPage - 1) * 20;
            int n = array == null ? 0 : array.length();
            if (ls.size() < offset) return;
            if (offset < ls.size()) {
                if (offset == 0) {
                    ls.clear();
                } else {
                    for (int i = ls.size() - 1; i >= offset; i--) {
                        ls.remove(i);
                    }
                }
            }
            for (int i = 0; i < n; i++) {
                JSONObject h = array.optJSONObject(i);
                ls.add(h);
            }
            mEstateAdapter.notifyDataSetChanged();
            if (n < PAGE_SIZE) {
                isEnding2 = true;
                mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                isEnding2 = false;
                mPtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In estate order, row taps do nothing; the two halves of each row handle their own clicks
        // in onClick. In time order, date heading rows are skipped because they are not
        // JSONObjects.
        if (mOrder == ORDER_TIME) { // 小区顺序不需要打开详情
            Object o = parent.getItemAtPosition(position);
            if (!(o instanceof JSONObject)) {
                return;
            }
            JSONObject h = (JSONObject) o;
            String houseVisitId = h.optString("house_visit_id");
            Intent intent = new Intent(this, SiteSurveyDetailAct.class);
            intent.putExtra("extra_visit_id", houseVisitId);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        String flag = event.getEventFlag();
        switch (flag) {
            // Nothing reloads here. The flags make the next onResume refresh, and make each order
            // reload when it is shown again. The list also scrolls back to the top.
            case "UPDATE_VISIT":
                mForceRefresh = true;
                isVisitsLoaded = false;
                isEstatesLoaded = false;
                mListView.setSelection(0);
                break;
            case "EVENT_VISIT_SHARE":
                // Data is a pair of visit id and new share value. Only the visible rows are
                // searched, and the first match gets the value written into its record and is
                // redrawn. Rows that are off-screen are not changed here.
                Pair d = (Pair) event.getData();
                String vid = (String) d.first;
                int last = mListView.getLastVisiblePosition();
                for (int i = mListView.getFirstVisiblePosition(); i <= last; i++) {
                    Object o = mListView.getItemAtPosition(i);
                    if (!(o instanceof JSONObject)) continue;
                    JSONObject h = (JSONObject) o;
                    if (vid.equals(h.optString("house_visit_id"))) {
                        try {
                            h.put("is_share", d.second);
                            mListView.invalidateViews();
                        } catch (JSONException e) {
                            // 更新分享状态失败时忽略
                        }
                        break;
                    }
                }
                break;
        }
    }
}
