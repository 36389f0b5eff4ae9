/*
 * Implements a slide-in panel for searching a building name, with a history of past picks kept per
 * house-list type. Each edit of the search box sends a request. Only the newest response is
 * applied, and it switches the panel between results, an empty-result message, the history list
 * and a no-history message. Picking a result adds it to the stored history, passes it to the
 * registered listener and slides the panel out. show() and dismiss() clear the box, which itself
 * triggers a fresh search, and they raise or hide the soft keyboard.
 */
package com.lorlania.broker.module.houselist;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.bean.DepartmentSearchInfo;
import com.lorlania.broker.cache.DepartmentSearchHistoryCache;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.broker.tools.UIUtils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentModule extends BaseModule implements OnClickListener {
    /**
     * The four codes are the only values setVisibility acts on, and each one makes exactly one of
     * the four state views visible.
     */
    private static final int NO_HISTORY = 1;
    private static final int HISTORY = 2;
    private static final int SEACH_EMPTY = 3;
    private static final int SEACH_RESULT = 4;
    private LinearLayout ll_no_history;
    private LinearLayout seachEmpty;
    private ScrollView sv_history;
    private ListView listViewHistory;
    private LinearLayout cleanHistory;
    private EditText et_search;
    private ListView mListView;
    private ImageView iv_cancle;
    private final Activity activity;
    /**
     * The history store key is this prefix plus house_list_type, so each list type keeps its own
     * search history.
     */
    private final String mDEPARTMENT_SEARCH_HISTORY_CACHE_KEY;
    private CommonAdapter<DepartmentSearchInfo> preadapter;
    private HistoryAdapter historyAdapter;
    /**
     * This is set by show() and read by dismiss(), so the keyboard toggle in dismiss() runs only
     * if show() toggled it first.
     */
    private boolean isShow = false;
    private static final long ANIMATOR_DURATION = 400;
    /**
     * The adapters hold these two list instances, so later code refills them with clear/addAll and
     * never reassigns them.
     */
    private List<DepartmentSearchInfo> cache = new ArrayList<>();
    private List<DepartmentSearchInfo> searchDepartmentDatas = new ArrayList<>();
    private OnSelectDepartmentListener onSelectDepartmentListener;
    private DepartmentSearchInfo currentDepartmentData;
    /**
     * This increases with every request. A response is applied only if its captured number still
     * equals this value.
     */
    private int searchSeq = 0;

    /**
     * 楼盘名称选择回调
     *
     */
    public interface OnSelectDepartmentListener {
        /**
         * 单选楼盘名称
         * @param departmentSearchInfo
         */
        public void selectDepartment(DepartmentSearchInfo departmentSearchInfo);
    }

    public DepartmentModule(Activity activity, String house_list_type) {
        this.activity = activity;
        this.mDEPARTMENT_SEARCH_HISTORY_CACHE_KEY = "department_search_history_cache_key" + house_list_type;
        // initView must run first, because refreshHistoryCache inside initData uses the history
        // adapter and the state views created there.
        initView();
        initData();
    }

    private void initView() {
        // The empty listener makes the root view clickable, so taps on the panel are consumed by
        // it and do not reach views behind it.
        getModuleView().findViewById(R.id.v_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_cancle = (ImageView) getModuleView().findViewById(R.id.iv_top_cancle_department);

        et_search = (EditText) getModuleView().findViewById(R.id.et_department_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs on the IME search action or a hardware Enter key. Returning true
                // consumes the event; any other action falls through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchDepartment();
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change triggers a request, including the setText calls in show, dismiss
                // and the history click.
                searchDepartment();
            }
        });
        ll_no_history = (LinearLayout) getModuleView().findViewById(R.id.ll_department_search_nohistory);

        sv_history = (ScrollView) getModuleView().findViewById(R.id.ll_department_search_history);
        listViewHistory = (ListView) getModuleView().findViewById(
                R.id.lv_myhouseresource_department_search_history);
        historyAdapter = new HistoryAdapter(activity,
                cache, R.layout.pre_search_history_item);
        listViewHistory.setAdapter(historyAdapter);
        listViewHistory.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Setting the text fires afterTextChanged, so tapping a history entry searches for
                // that name instead of selecting it directly.
                et_search.setText(cache.get(position).department_name);
                UIUtils.makeCursorToEnd(et_search);
            }
        });
        cleanHistory = (LinearLayout) getModuleView().findViewById(
                R.id.ll_myhouseresource_department_search_history_clean);
        cleanHistory.setOnClickListener(this);
        seachEmpty = (LinearLayout) getModuleView().findViewById(
                R.id.ll_myhouseresource_department_search_noresult);

        mListView = (ListView) getModuleView().findViewById(
                R.id.lv_myhouseresource_department_search);
        mListView.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Selection is only possible from search results, and each selected item goes into
                // the stored history before the listener sees it.
                currentDepartmentData = searchDepartmentDatas.get(position);
                DepartmentSearchHistoryCache.add(mDEPARTMENT_SEARCH_HISTORY_CACHE_KEY, currentDepartmentData);
                if (onSelectDepartmentListener != null) {
                    onSelectDepartmentListener.selectDepartment(currentDepartmentData);
                }
                dismiss();
            }
        });
        mListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
                }
                // Returning false lets the list handle scrolling and item clicks normally after
                // the keyboard is hidden.
                return false;
            }
        });

        preadapter = new CommonAdapter<DepartmentSearchInfo>(activity,
                searchDepartmentDatas, R.layout.pre_search_predata_item) {

            @Override
            public void convert(ViewHolder helper, final DepartmentSearchInfo bean) {
                helper.setText(R.id.tv_view, bean.department_name);
                View line = helper.getView(R.id.v_line);
                // The divider is hidden only on the last row, so no line is drawn under the final
                // item.
                if (helper.getPosition() == searchDepartmentDatas.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        };

        mListView.setAdapter(preadapter);

        iv_cancle.setOnClickListener(this);
        // The panel starts in the no-history state until initData loads the stored history.
        setVisibility(NO_HISTORY);
    }

    /**
     * Sends the trimmed query and the user id, and applies the response only if no newer search
     * has started. For example, typing "a" and then "ab" sends requests 1 and 2; if request 1
     * answers after request 2 was sent, searchSeq is 2 and that answer is dropped.
     */
    private void searchDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("key", et_search.getText().toString().trim());

        API api = new API();
        final int requestSeq = ++searchSeq;
        Network.request(api.getGetSecondhandhouseFilterSearchdepartment(), params, new Callback() {
            @Override
            public void onResponse(JSONObject res, Map<String, String> headers, VolleyError error) {
                // Only the response to the latest request is applied.
                if (requestSeq != searchSeq) {
                    return;
                }

                // A null response leaves the current view and list unchanged.
                if (res != null) {
                    try {
                        List<DepartmentSearchInfo> departmentData = (List<DepartmentSearchInfo>) GsonJsonUtils.parseJson2List(res.getJSONArray("data").toString(), new TypeToken<List<DepartmentSearchInfo>>() {
                        }.getType());
                        // The contents are replaced in place because preadapter is bound to this
                        // list instance.
                        searchDepartmentDatas.clear();
                        searchDepartmentDatas.addAll(departmentData);
                        if (searchDepartmentDatas != null && searchDepartmentDatas.size() > 0) {

                            setVisibility(SEACH_RESULT);
                            preadapter.notifyDataSetChanged();
                        } else {
                            // An empty result for a blank query shows the history again. An empty
                            // result for a typed query shows the no-result message.
                            if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                                refreshHistoryCache();
                            } else {
                                setVisibility(SEACH_EMPTY);
                            }
                        }
                    } catch (JSONException e) {
                        // If "data" is missing or not an array, the error is only logged and the
                        // panel keeps its previous state.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Hides all four state views, then shows the one for the flag. An unknown flag leaves all four
     * hidden.
     */
    private void setVisibility(int visible_flag) {
        ll_no_history.setVisibility(View.GONE);
        sv_history.setVisibility(View.GONE);
        seachEmpty.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

        switch (visible_flag) {
            case NO_HISTORY:
                ll_no_history.setVisibility(View.VISIBLE);
                break;

            case HISTORY:
                sv_history.setVisibility(View.VISIBLE);
                break;

            case SEACH_EMPTY:
                seachEmpty.setVisibility(View.VISIBLE);
                break;

            case SEACH_RESULT:
                mListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initData() {
        refreshHistoryCache();
    }

    /**
     * Reloads stored history into the list the history adapter is bound to. A null from the store
     * becomes an empty list, which selects the no-history view.
     */
    private void refreshHistoryCache() {
        cache.clear();
        List<DepartmentSearchInfo> originalCache = DepartmentSearchHistoryCache.getCache(mDEPARTMENT_SEARCH_HISTORY_CACHE_KEY);
        if (originalCache != null) {
            cache.addAll(originalCache);
        }

        listViewHistory.setFocusable(false);
        historyAdapter.notifyDataSetChanged();

        if (cache != null && cache.size() > 0) {
            setVisibility(HISTORY);
        } else {
            setVisibility(NO_HISTORY);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle_department:
                dismiss();
                break;
            case R.id.ll_myhouseresource_department_search_history_clean:
                // Clears the store for this key only. The refresh then finds nothing and shows the
                // no-history view.
                DepartmentSearchHistoryCache.clear(mDEPARTMENT_SEARCH_HISTORY_CACHE_KEY);
                refreshHistoryCache();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Slides the panel from its position to one screen width to the right over
        // ANIMATOR_DURATION milliseconds.
        TranslateAnimation ta = new TranslateAnimation(0, getScreenWidth(), 0, 0);
        ta.setDuration(ANIMATOR_DURATION);
        getModuleView().startAnimation(ta);
        // 收起输入法
        if (isShow) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        isShow = false;
        // Clearing the box fires a new empty-key search. That also raises searchSeq, so any reply
        // still in flight is ignored.
        et_search.setText("");
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                et_search.getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
        // Slides the panel in from one screen width to the right, which mirrors dismiss().
        TranslateAnimation ta = new TranslateAnimation(getScreenWidth(), 0, 0, 0);
        ta.setDuration(ANIMATOR_DURATION);
        getModuleView().startAnimation(ta);
        // 弹出输入法
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        et_search.requestFocus();
        isShow = true;
        // The history is loaded right after the empty-key search is sent. If the server then
        // returns rows for the empty key, the result list replaces the history view.
        et_search.setText("");
        initData();
    }

    /**
     * Hides the panel and the keyboard without the slide. The search text and isShow are left as
     * they are.
     */
    public void dismissWithOutAnim() {
        super.dismiss();
        // 收起输入法
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                et_search.getWindowToken(), 0);
    }

    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option_department;
    }

    public void setOnSelectDepartmentListener(
            OnSelectDepartmentListener onSelectDepartmentListener) {
        this.onSelectDepartmentListener = onSelectDepartmentListener;
    }

    class HistoryAdapter extends CommonAdapter<DepartmentSearchInfo> {
        public HistoryAdapter(Context context, List<DepartmentSearchInfo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, final DepartmentSearchInfo bean) {

            helper.setText(R.id.tv_view, bean.department_name);
            View line = helper.getView(R.id.v_line);
            // Same divider rule as the result list, measured against the history list's size.
            if (helper.getPosition() == cache.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

        }
    }
}
