/*
 * Shows a contact directory of departments and brokers, optionally limited to one department, with
 * a search box that switches the list into a paged broker search. Two lists share one adapter:
 * mContactData holds the directory loaded by requestData, and mSearchData collects search results
 * page by page in preSearch. mSwipeState records which list is active, and initSwipeEvent and
 * resetRecyclerViewState switch between them. Typing, pull-to-refresh and load-more all post the
 * same delayed mSearchTask, so bursts of events end in one request. Tapping a department opens
 * another instance of this screen for that department; tapping a broker with a mobile number
 * offers to call it.
 */
package com.lorlania.broker.activities;

import android.app.Dialog;
import android.app.ExtActivityKt;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbevan.ExtSwipeRefreshLayout;
import com.lorlania.broker.adapter.ContactAdapter;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.ContactBrokerInfo;
import com.lorlania.broker.bean.ContactDeptInfo;
import com.lorlania.broker.bean.ContactInfo;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.data.Jackson;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.JsonRequest;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 通讯录
 */
public class ContactListAct extends BaseActivity implements View.OnClickListener {

    private static final long POST_TIME = 400; // 延迟时间

    /**
     * Intent extra key for the department id; onCreate reads it, and a department click sets it
     * when starting a nested instance of this screen.
     */
    private static final String EXTRA_DEPT_ID = "extra_dept_id";

    private ContactAdapter mContactAdapter;
    private String mDeptId; // 根据部门查询

    /**
     * Directory rows, mixing ContactDeptInfo and ContactBrokerInfo entries; rebuilt by each
     * successful requestData and shown whenever search mode is off.
     */
    private final ArrayList<ContactInfo> mContactData = new ArrayList<>();

    /**
     * Next search page to request, counting from 1. It is reset to 1 on new text or a pull in
     * search mode, and advanced only when a full page of 20 arrives.
     */
    private final AtomicInteger mCurrentPage = new AtomicInteger(1);
    /**
     * Search results across pages: cleared when page 1 arrives, appended for later pages.
     */
    private final ArrayList<ContactInfo> mSearchData = new ArrayList<>();

    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mContactRecyclerView;

    private TextView mTitleTxt;
    private EditText mSearchEt;

    /**
     * Last search request, kept so preSearch can cancel it before sending the next one; directory
     * requests are not stored here.
     */
    private JsonRequest mCurrentRequest;
    private View mBackBtn;
    private ConstraintLayout mParentTitle;

    /**
     * Treats an ACTION_UP near the right edge as a tap on the clear icon. Example: width 600,
     * right padding 20, icon 40 wide, so a touch with x above 540 clears the text.
     */
    private final View.OnTouchListener mClearDrawEvent = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
            // icon; with no icon the touch is left alone.
            Drawable drawableRight = mSearchEt.getCompoundDrawables()[2];
            if (drawableRight == null) return false;
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            if (event.getX() > mSearchEt.getWidth() - mSearchEt.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                mSearchEt.setText("");
                // Clearing the text also runs the watcher's reset; compareAndSet inside
                // resetRecyclerViewState makes the second call a no-op.
                resetRecyclerViewState();
            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            return false;
        }
    };

    /**
     * True while a search request is in flight; load-more triggers are ignored until it is
     * cleared.
     */
    private final AtomicBoolean mLoadState = new AtomicBoolean(false);
    /**
     * True while search mode is active and the adapter shows mSearchData; false while it shows
     * mContactData.
     */
    private final AtomicBoolean mSwipeState = new AtomicBoolean(false);

    private final Runnable mSearchTask = new Runnable() {
        @Override
        public void run() {
            // Reads the box when the task runs, not when it was posted, so the request uses the
            // latest text.
            preSearch(mSearchEt.getText().toString().trim());
        }
    };
    private TextWatcher mSearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Debounce: each edit removes the pending task and reposts it, so typing "abc" quickly
            // sends one request for "abc", POST_TIME ms after the last key.
            mSearchEt.removeCallbacks(mSearchTask);
            String curText = s.toString().trim();
            if (curText.length() > 0) {
                // Enters search mode on the first non-blank text, shows the spinner at once and
                // restarts paging at page 1.
                initSwipeEvent();
                mSwipeLayout.setRefreshing(true);
                mCurrentPage.set(1);
                mSearchEt.postDelayed(mSearchTask, POST_TIME);
            } else {
                // Blank or whitespace-only text returns to the directory list.
                resetRecyclerViewState();
            }
        }
    };
    private SwipeRefreshLayout.OnRefreshListener mSearchRefreshEvent = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mSearchEt.removeCallbacks(mSearchTask);

            // In search mode a pull restarts the search at page 1; otherwise it reloads the
            // directory.
            if (mSwipeState.get()) {
                mCurrentPage.set(1);
                mSearchEt.postDelayed(mSearchTask, POST_TIME);
            } else {
                requestData();
            }
        }
    };
    private BaseQuickAdapter.RequestLoadMoreListener mSearchLoadMoreEvent = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Ignores the trigger while a page is loading or when the box is blank.
            if (mLoadState.get()) return;
            if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) return;

            mSearchEt.removeCallbacks(mSearchTask);
            // The page is not reset, so the task fetches mCurrentPage, which the previous full
            // page advanced.
            mSearchEt.postDelayed(mSearchTask, POST_TIME);
        }
    };

    private void preSearch(final String key) {
        if (mCurrentRequest != null && !mCurrentRequest.isCanceled()) {
            mCurrentRequest.cancel();
        }

        // Anonymous HashMap subclass filled at construction with the keyword, the current page and
        // a fixed page size of 20.
        final Map<String, String> params = new HashMap<String, String>() {{
            put("word", key);
            put("page", String.valueOf(mCurrentPage.get()));
            put("pagesize", String.valueOf(20));
        }};

        // Snapshot of the page this request asks for, compared with mCurrentPage when the response
        // arrives.
        final int page = mCurrentPage.get();
        mContactAdapter.setEnableLoadMore(false);
        mLoadState.set(true);
        mCurrentRequest = Network.request(new API().getGetFindConact(), params,
                new Callback() {
                    @Override
                    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                        // Drops the response when ExtActivityKt.isInvalid reports the activity as
                        // unusable, before any view is touched.
                        if (ExtActivityKt.isInvalid(mAct)) return;
                        // initSwipeEvent hid the empty view so the "not found" message does not
                        // show while the first page loads; it is made visible again once any
                        // answer comes back.
                        mContactAdapter.getEmptyView().setVisibility(View.VISIBLE);

                        // Search mode was left while the request was in flight; the result is
                        // discarded and only the loading flags and spinner are reset.
                        if (!mSwipeState.get()) {
                            mLoadState.set(false);

                            mContactAdapter.loadMoreEnd();
                            mSwipeLayout.setRefreshing(false);
                            return;
                        }
                        // Other text was typed, or the search restarted at page 1, while this
                        // request was in flight. The newer search is pending, so this is dropped.
                        if (page != mCurrentPage.get() || !key.equals(mSearchEt.getText().toString().trim())) return;

                        // On an error or a response with no "data", mCurrentPage is unchanged, so
                        // loadMoreFail lets the user retry the same page.
                        if (error != null || response == null || !response.has("data")) {
                            if (mSwipeState.get()) {
                                mContactAdapter.setEnableLoadMore(true);
                            }
                            mContactAdapter.loadMoreFail();
                            mSwipeLayout.setRefreshing(false);
                            mLoadState.set(false);
                            return;
                        }

                        JSONObject dataObj = response.optJSONObject("data");
                        final int currentPage = mCurrentPage.get();
                        // Page 1 replaces earlier results; later pages append to them.
                        if (1 == currentPage) {
                            mSearchData.clear();
                        }

                        List<ContactBrokerInfo> contacts = null;
                        // A response with no "broker_array" leaves contacts null, which is treated
                        // below as the last page.
                        if (dataObj.has("broker_array")) {
                            contacts = Jackson.parseArray(dataObj.optJSONArray("broker_array"), ContactBrokerInfo.class);
                        }

                        if (contacts != null) {
                            mSearchData.addAll(contacts);
                        }
                        if (1 == currentPage) {
                            // Binding mSearchData on page 1 lets later pages appear through
                            // notifyDataSetChanged on the same list.
                            mContactAdapter.setNewData(mSearchData);
                        } else {
                            mContactAdapter.notifyDataSetChanged();
                        }

                        mContactAdapter.setEnableLoadMore(true);
                        // Fewer than 20 rows means no more pages. Example: 45 matches arrive as
                        // 20, 20 and 5; after the third page mCurrentPage stays at 3 and loading
                        // ends. The flag passed is true only when the first page was already the
                        // last.
                        if (contacts == null || contacts.size() < 20) {
                            mContactAdapter.loadMoreEnd(1 == currentPage);
                        } else {
                            mContactAdapter.loadMoreComplete();
                            mCurrentPage.incrementAndGet();
                        }
                        mSwipeLayout.setRefreshing(false);
                        mLoadState.set(false);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact_list);

        // Null when the screen is opened without the extra, in which case requestData sends no
        // department filter.
        mDeptId = getIntent().getStringExtra(EXTRA_DEPT_ID);

        // Listeners are registered before the adapter exists; the watcher and refresh listener
        // reach mContactAdapter only on later user events, after initData has created it.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        mParentTitle = findViewById(R.id.parent_title_bar);
        mBackBtn = findViewById(R.id.iv_top_cancel);
        mTitleTxt = findViewById(R.id.txt_title);
        mSearchEt = findViewById(R.id.et_search);
        mSwipeLayout = findViewById(R.id.swipeLayout);
        ExtSwipeRefreshLayout.setupAppColor(mSwipeLayout);
        mContactRecyclerView = findViewById(R.id.contact_recycler_view);
        mContactRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
    }

    private void initListener() {
        mBackBtn.setOnClickListener(this);

        mSwipeLayout.setOnRefreshListener(mSearchRefreshEvent);
        // Touching the list hides the keyboard; passing the event on to onTouchEvent keeps
        // scrolling and clicks working.
        mContactRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBoard();
                return v.onTouchEvent(event);
            }
        });

        mSearchEt.addTextChangedListener(mSearchWatcher);
        mSearchEt.setOnTouchListener(mClearDrawEvent);
    }

    private void initSwipeEvent() {
        // compareAndSet makes entry run once per search session, so later keystrokes do not rebind
        // the adapter.
        if (mSwipeState.compareAndSet(false, true)) {
            mContactAdapter.setOnLoadMoreListener(mSearchLoadMoreEvent, mContactRecyclerView);
            mContactAdapter.setEnableLoadMore(true);
            mContactAdapter.getEmptyView().setVisibility(View.GONE);
            // Clearing here keeps results of an earlier search from showing before the new first
            // page loads.
            mSearchData.clear();
            mContactAdapter.setNewData(mSearchData);
        }
    }

    private void resetRecyclerViewState() {
        // Acts only when leaving search mode; mContactData was left untouched during the search
        // and is shown again.
        if (mSwipeState.compareAndSet(true, false)) {
            mContactAdapter.setOnLoadMoreListener(null, mContactRecyclerView);
            mContactAdapter.setEnableLoadMore(false);
            mContactAdapter.getEmptyView().setVisibility(View.GONE);
            mContactAdapter.setNewData(mContactData);
            mSwipeLayout.setRefreshing(false);
        }
    }

    private void initData() {
        initAdapter();
        resetRecyclerViewState();

        requestData();
    }

    private void initAdapter() {
        // The adapter starts bound to mContactData, so requestData's first result is shown through
        // notifyDataSetChanged.
        mContactAdapter = new ContactAdapter(mContactData);
        mContactAdapter.bindToRecyclerView(mContactRecyclerView);
        mContactAdapter.setEnableLoadMore(false);
        mContactAdapter.setEmptyView(R.layout.v_empty_view, mContactRecyclerView);
        ((ImageView) mContactAdapter.getEmptyView().findViewById(R.id.iv_empty)).setImageResource(R.mipmap.no_net_work_error);
        ((TextView) mContactAdapter.getEmptyView().findViewById(R.id.tv_empty)).setText("没有找到符合条件的经纪人");
        mContactAdapter.getEmptyView().findViewById(R.id.tv_empty_sub).setVisibility(View.GONE);
        initAdapterEvent();
    }

    private void initAdapterEvent() {
        mContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData returns whichever list is bound, so the position matches the visible
                // mode.
                ContactInfo info = mContactAdapter.getData().get(position);
                if (info instanceof ContactDeptInfo) {
                    ContactDeptInfo deptInfo = (ContactDeptInfo) info;
                    Intent intent = new Intent(mCtx, ContactListAct.class);
                    intent.putExtra(EXTRA_DEPT_ID, deptInfo.getDeptId());
                    startActivity(intent);

                } else if (info instanceof ContactBrokerInfo) {
                    final ContactBrokerInfo cbi = (ContactBrokerInfo) info;
                    // Brokers with no mobile number ignore the tap.
                    if (TextUtils.isEmpty(cbi.getMobile())) return;
                    Utils.createDialog(mAct, String.format(Locale.CHINESE, "确认拨打给 '%s' ？", cbi.getEmpName()), new Mycallback() {
                        @Override
                        public void exePositivemethod(Dialog avoid) {
                            avoid.dismiss();
                            // Calls directly with the CALL_PHONE permission, else opens the dialer.
                            Utils.Call(mAct, cbi.getMobile());
                        }

                        @Override
                        public void exeNegativemethod(Dialog avoid) {
                            avoid.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    private void requestData() {
        // With no department id, params stays null and the request goes out without a dept_id
        // filter.
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(mDeptId)) {
            params = new HashMap<String, String>() {{
                put("dept_id", mDeptId);
            }};
        }
        mContactAdapter.getEmptyView().setVisibility(View.GONE);
        mContactAdapter.setEnableLoadMore(false);
        // Avoids restarting the spinner when a pull already shows it.
        if (!mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(true);
        }

        // This request is not kept in mCurrentRequest, so preSearch does not cancel it.
        Network.request(new API().getGetDeptConact(), params,
                new Callback() {
                    @Override
                    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                        if (ExtActivityKt.isInvalid(mAct)) return;

                        mSwipeLayout.setRefreshing(false);

                        // On failure the current list is kept and the empty view stays hidden.
                        if (error != null || response == null || !response.has("data")) {
                            return;
                        }

                        mContactAdapter.getEmptyView().setVisibility(View.VISIBLE);

                        JSONObject dataObj = response.optJSONObject("data");

                        // The directory is rebuilt with departments first, then brokers.
                        mContactData.clear();
                        if (dataObj.has("dep_array")) {
                            mContactData.addAll(Jackson.parseArray(dataObj.optJSONArray("dep_array"), ContactDeptInfo.class));
                        }

                        if (dataObj.has("broker_array")) {
                            mContactData.addAll(Jackson.parseArray(dataObj.optJSONArray("broker_array"), ContactBrokerInfo.class));
                        }

                        // Identity check: if the adapter is already bound to mContactData, only a
                        // redraw is needed; otherwise the list is bound again.
                        if (mContactAdapter.getData() == mContactData) {
                            mContactAdapter.notifyDataSetChanged();
                        } else {
                            mContactAdapter.setNewData(mContactData);
                        }

                        mContactAdapter.setEnableLoadMore(false);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.iv_top_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the watcher before teardown so no further text events reach it.
        mSearchEt.removeTextChangedListener(mSearchWatcher);
        super.onDestroy();
    }

    public void hideKeyBoard() {
        // Hides the keyboard using the search box's window token; the service lookup may return
        // null, which is checked.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
        }
    }
}
