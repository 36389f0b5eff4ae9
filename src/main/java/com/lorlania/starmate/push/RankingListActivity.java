/*
 * Shows a ranking of the users who viewed a house (list type 1) or called its number (list type
 * 2), in the order the server returns them, with a header for the current user's own rank and
 * avatar. onCreate reads the type and house id from the intent. initView binds the views, attaches
 * the header and footer, and builds an adapter that draws each row according to the type. initData
 * sends the request; onResponse parses the data object into the matching info class, refills the
 * shared datas list, refreshes the header and notifies the adapter. Failures and empty results are
 * shown on one reused empty page laid over the content root, and after a failure tapping it calls
 * initData again.
 */
package com.lorlania.starmate.push;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own network Callback, so the result of Network.request arrives in onResponse, and as
 * the click listener for the retry area of the empty page.
 */
public class RankingListActivity extends BaseActivity implements Callback, View.OnClickListener {

    /**
     * Values of the list_type intent extra; they choose the title, request URL, row binder, parsed
     * info class and empty-page texts.
     */
    public static final int LIST_TYPE_VIEWER = 1;
    public static final int LIST_TYPE_CALLER = 2;
    @BindView(R.id.observableListView) ObservableListView listView; // 列表
    /**
     * datas is the list handed to the adapter when it is built; onResponse clears and refills it
     * in place before notifying the adapter.
     */
    private CommonAdapter<Object> adapter;
    private ArrayList<Object> datas;
    @BindView(R.id.rl_title_root) RelativeLayout rl_title_root; // 设置半透明渐变背景
    @BindView(R.id.iv_back) ImageView iv_back; // 返回
    @BindView(R.id.v_title_divider) View v_title_divider; // 标题栏与列表分割线
    @BindView(R.id.tv_title) TextView tv_title; // 标题
    private int list_type; // 列表类型（浏览/拨打）
    private String house_id; // 房源id
    private View headView; // 自定义headView
    /**
     * my_rank, gender and avatar are copied from the last successful response and read by
     * refreshHead.
     */
    private int my_rank;
    private int gender;
    private String avatar;
    /**
     * Single empty page, created lazily by createDefaultEmptyView and detached from its parent by
     * initData before each request.
     */
    private View mDefaultEmptyView;

    /**
     * 列表类
     */
    class Viewer {
        /**
         * Row record for the viewer list, filled from the entries of viewer_list by
         * GsonJsonUtils.parseJson2Obj; view_at is shown unchanged in the time column.
         */
        public String viewer_id;
        public int gender;
        public String viewer_name;
        public String viewer_avatar;
        public String view_at;
    }
    class Caller {
        /**
         * Same shape as Viewer, for the caller list; call_at goes to the time column.
         */
        public String caller_id;
        public int gender;
        public String caller_name;
        public String caller_avatar;
        public String call_at;
    }

    class ViewerInfo {
        /**
         * Parsed form of the data object for the viewer list: my_rank, gender and avatar feed the
         * header and viewer_list feeds the rows.
         */
        public int my_rank;
        public int gender;
        public String avatar;
        public List<Viewer> viewer_list;
    }

    class CallerInfo {
        /**
         * Caller counterpart of ViewerInfo, with caller_list supplying the rows.
         */
        public int my_rank;
        public int gender;
        public String avatar;
        public List<Caller> caller_list;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to the viewer list.
        list_type = getIntent().getIntExtra("list_type", LIST_TYPE_VIEWER);

        house_id = getIntent().getStringExtra("house_id");
        // ButterKnife.bind in initView looks up views in this layout, so the layout has to be set
        // first.
        setContentView(R.layout.activity_push_rankinglist);
    }

    @OnClick(R.id.iv_back) void close() {
        finish();
    }

    @Override protected void initView() {
        // Binding comes first because listView and the title views stay null until it runs.
        ButterKnife.bind(this);
        // getHeadView also stores the header in headView, which refreshHead writes into later.
        listView.addHeaderView(getHeadView());
        listView.addFooterView(getFooterView());
        tv_title.setText(list_type == LIST_TYPE_VIEWER
                ? "此房手速排行榜" : "此号码手速排行榜");
        datas = new ArrayList<>(); // 列表数据
        // Each item is cast according to list_type, so datas must hold only Viewer objects for the
        // viewer type and only Caller objects for the caller type; onResponse keeps this by
        // parsing with the matching info class.
        adapter = new CommonAdapter<Object>(this, datas, R.layout.item_push_rankinglist) {

            @Override public void convert(ViewHolder helper, Object item) {
                if (list_type == LIST_TYPE_VIEWER) {
                    setViewerInfo(helper, (Viewer) item);
                }else if (list_type == LIST_TYPE_CALLER) {
                    setCallerInfo(helper, (Caller) item);
                }
                View view = helper.getView(R.id.v_line);
                if (helper.getPosition() == getCount()-1) { // 最后一个item不显示分割线
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            private void setCallerInfo(ViewHolder helper, Caller caller) {
                helper.setText(R.id.tv_name, caller.caller_name);
                helper.setText(R.id.tv_time, caller.call_at);
                // 显示头像
                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                // A non-empty URL is loaded over the network; otherwise gender 1 gets the female
                // default avatar and any other value, including 0, gets the male one.
                if (!TextUtils.isEmpty(caller.caller_avatar))
                    setImageByUrl(iv_avatar, caller.caller_avatar);
                else if (caller.gender == 1)
                    iv_avatar.setImageResource(R.mipmap.avatar_female);
                else
                    iv_avatar.setImageResource(R.mipmap.avatar_male);
                ImageView iv_no = helper.getView(R.id.iv_no);
                TextView tv_no = helper.getView(R.id.tv_no);
                // The rank shown comes from the row's position, so the order in datas is the
                // ranking.
                setListNum(helper.getPosition(), iv_no, tv_no);
            }

            private void setViewerInfo(ViewHolder helper, Viewer viewer) {
                helper.setText(R.id.tv_name, viewer.viewer_name);
                helper.setText(R.id.tv_time, viewer.view_at);
                // 显示头像
                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                if (!TextUtils.isEmpty(viewer.viewer_avatar))
                    setImageByUrl(iv_avatar, viewer.viewer_avatar);
                else if (viewer.gender == 1) // 1 女
                    iv_avatar.setImageResource(R.mipmap.avatar_female);
                else
                    iv_avatar.setImageResource(R.mipmap.avatar_male);
                ImageView iv_no = helper.getView(R.id.iv_no);
                TextView tv_no = helper.getView(R.id.tv_no);
                setListNum(helper.getPosition(), iv_no, tv_no);
            }

            // Positions 0, 1 and 2 show the medal images list_num1 to list_num3 and hide the text;
            // any later position shows its 1-based number, so position 3 reads "4". Every branch
            // sets both views so that a reused row never keeps the other state.
            private void setListNum(int position, ImageView iv_no, TextView tv_no) {
                switch (position) {
                    case 0:
                        iv_no.setImageResource(R.drawable.list_num1);
                        iv_no.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        break;
                    case 1:
                        iv_no.setImageResource(R.drawable.list_num2);
                        iv_no.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        break;
                    case 2:
                        iv_no.setImageResource(R.drawable.list_num3);
                        iv_no.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        break;
                    default:
                        iv_no.setVisibility(View.GONE);
                        tv_no.setVisibility(View.VISIBLE);
                        tv_no.setText(String.valueOf(position+1));
                        break;
                }
            }

            /**
             * 网络获取图片
             */
            private void setImageByUrl(ImageView iv_avatar, String avatar_url) {
                Glide.with(iv_avatar).load(avatar_url).centerCrop()
                        .placeholder(R.drawable.avatar_default).into(iv_avatar);
            }
        };
        listView.setAdapter(adapter);
        // listView滑动监听
        listView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                float range1 = Utils.dp2px(145); // 半透明渐变控制
                float range2 = Utils.dp2px(0); // 分割线控制
                // Below 145dp of scroll the title bar stays transparent, with a white back icon
                // and white title over the header; from 145dp on it is opaque white, with the dark
                // back icon, text-coloured title and the divider shown.
                if (scrollY < range1) {
                    rl_title_root.setBackgroundColor(Color.TRANSPARENT);
                    iv_back.setImageResource(R.drawable.back_w);
                    v_title_divider.setVisibility(View.GONE);
                    tv_title.setTextColor(Color.WHITE);
                }else if (scrollY>=range1 && scrollY <(range1+range2)) {
                    rl_title_root.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    iv_back.setImageResource(R.drawable.back);
                    v_title_divider.setVisibility(View.VISIBLE);
                    tv_title.setTextColor(getResources().getColor(R.color.text));
                }else {
                    iv_back.setImageResource(R.drawable.back);
                    rl_title_root.setBackgroundColor(0xffffffff);
                    v_title_divider.setVisibility(View.VISIBLE);
                    tv_title.setTextColor(getResources().getColor(R.color.text));
                }
            }

            @Override public void onDownMotionEvent() {

            }

            @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });
    }

    @Override protected void initData() {
        String url = "";
        if (list_type == LIST_TYPE_VIEWER)
            url = new API().getPUSH_HOUSE_VIEWER_LIST();
        else if (list_type == LIST_TYPE_CALLER)
            url = new API().getPUSH_HOUSE_CALLER_LIST();
        Map<String, String> map = new HashMap<>();
        // The request sends the signed-in user's id and the house id taken from the intent.
        map.put("user_id", Account.getUserId());
        map.put("house_id", house_id);

        // The list is hidden and any empty page left by an earlier attempt is detached, so a retry
        // starts blank until onResponse shows one or the other.
        listView.setVisibility(View.GONE);
        if (mDefaultEmptyView != null && mDefaultEmptyView.getParent() != null) {
            ViewGroup parent = (ViewGroup) mDefaultEmptyView.getParent();
            parent.removeView(mDefaultEmptyView);
        }
        showWaitingDialog();
        // The answer comes back through onResponse because this activity is the Callback.
        Network.request(url, map, this);
    }

    public View getHeadView() {
        // Inflated without a parent so it can be passed to addHeaderView; the reference is kept
        // for refreshHead.
        headView = View.inflate(this, R.layout.item_push_rankinglist_headview, null);
        return headView;
    }

    private View getFooterView() {
        TextView footerView = new TextView(this);
        // Grey footer text saying that only the top 20 are shown, with 5dp of vertical padding
        // converted to pixels.
        footerView.setText("仅展示前20名");
        footerView.setTextColor(Color.GRAY);
        footerView.setBackgroundColor(0xfff6f6f6);
        int h = Utils.dp2px(5);
        footerView.setPadding(0, h, 0, h);
        footerView.setGravity(Gravity.CENTER);
        return footerView;
    }

    private void refreshHead() {
        ImageView iv_avatar = headView.findViewById(R.id.iv_avatar);
        TextView tv_my_rank = headView.findViewById(R.id.tv_my_rank);
        // A rank of 0 or less means the user is not on the list: the viewer header shows nothing
        // and the caller header shows the not-called text. Otherwise a rank of 3 becomes "第3名".
        if (my_rank <= 0) {
            if (list_type == LIST_TYPE_VIEWER)
                tv_my_rank.setText("");
            else if (list_type == LIST_TYPE_CALLER)
                tv_my_rank.setText("未拨打");
        }else {
            tv_my_rank.setText(String.format("第%d名", my_rank));
        }
        // The placeholder follows the same gender rule as the rows: 1 gives the female avatar and
        // anything else the male one.
        Glide.with(iv_avatar).load(avatar).centerCrop()
                .placeholder(gender == 1 ? R.mipmap.avatar_female : R.mipmap.avatar_male)
                .into(iv_avatar);
    }

    @Override public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        // On every outcome the dialog is dismissed and the list shown again, undoing what initData
        // did.
        dismissWaitingDialog();
        listView.setVisibility(View.VISIBLE);
        // On failure a ProtocolError supplies its own msg and any other error gets the generic
        // network-failure text. The page is attached only if it has no parent, because addView
        // rejects a child that already has one. Its click area is wired to onClick so the user can
        // retry.
        if (error != null) {
            View empty = createDefaultEmptyView(R.mipmap.no_net_work_error,
                    error instanceof ProtocolError ? ((ProtocolError) error).msg : "网络连接失败",
                    "点击屏幕重试");

            ViewGroup rootView = findViewById(android.R.id.content);
            if (empty.getParent() == null) {
                rootView.addView(empty);
            }
            View ll_empty = empty.findViewById(R.id.ll_empty);
            ll_empty.setOnClickListener(this);
            return;
        }
        if (response != null) {
            try {
                // getJSONObject throws JSONException when data is missing or not an object; the
                // catch below then leaves datas and the header as they were.
                JSONObject data = response.getJSONObject("data");

                if (data != null) {
                    // Cleared in place because the adapter holds this same list.
                    datas.clear();
                        if (list_type == LIST_TYPE_VIEWER) {
                            ViewerInfo viewerInfo = GsonJsonUtils.parseJson2Obj(data.toString(), ViewerInfo.class);
                            my_rank = viewerInfo.my_rank;
                            gender = viewerInfo.gender;
                            avatar = viewerInfo.avatar;
                            List<Viewer> viewer_list = viewerInfo.viewer_list;

                            if (viewer_list !=null)
                                datas.addAll(viewer_list);
                        }else if (list_type == LIST_TYPE_CALLER) {
                            CallerInfo callerInfo = GsonJsonUtils.parseJson2Obj(data.toString(), CallerInfo.class);
                            my_rank = callerInfo.my_rank;
                            gender = callerInfo.gender;
                            avatar = callerInfo.avatar;
                            List<Caller> caller_list = callerInfo.caller_list;
                            if (caller_list != null)
                                datas.addAll(caller_list);

                        }
                    // The header is refreshed only after my_rank, gender and avatar have been set
                    // above.
                    refreshHead();
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If nothing is left in datas, the no-data page is shown with its click listener
            // removed, so tapping it does not retry.
            if (datas.size() == 0) {
                View empty = createDefaultEmptyView(R.mipmap.no_pic,
                        list_type == LIST_TYPE_VIEWER ?
                                "该房源还未被浏览" : "还没有经纪人联系该号码，赶快去联系吧",
                        null);

                ViewGroup rootView = findViewById(android.R.id.content);
                if (empty.getParent() == null) {
                    rootView.addView(empty);
                }

                View ll_empty = empty.findViewById(R.id.ll_empty);
                ll_empty.setOnClickListener(null);
            }

        }
    }

    /**
     * Returns the single empty page. On first use it inflates the page, adds a back button that
     * finishes the activity, and copies the title from the activity's tv_title at that moment.
     * Later calls only replace the image, main text and subtext; a null subtext, as in the no-data
     * case, leaves that line blank.
     */
    private View createDefaultEmptyView(int empty_img, String empty_content, String empty_content_subText) {
        View emptyPage = mDefaultEmptyView;
        if (emptyPage == null) {
            emptyPage = getLayoutInflater().inflate(R.layout.empty_page, null, false);
            emptyPage.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
            View actionbarTitle = findViewById(R.id.tv_title);
            if (actionbarTitle instanceof TextView) {
                TextView title = emptyPage.findViewById(R.id.tv_title);
                title.setText(((TextView) actionbarTitle).getText());
            }
        }

        ImageView iv_empty = emptyPage.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(empty_img);

        TextView tv_empty = emptyPage.findViewById(R.id.tv_empty);
        tv_empty.setText(empty_content);

        TextView tv_empty_sub = emptyPage.findViewById(R.id.tv_empty_sub);
        tv_empty_sub.setText(empty_content_subText);

        mDefaultEmptyView = emptyPage;
        return emptyPage;
    }
    
    @Override
    public void onClick(View view){
        // Only the empty page's click area is handled here, and it is wired only after a failure;
        // the click reruns initData.
        int id = view.getId();
        switch (id){
            case R.id.ll_empty:
                initData();
                break;
        }
    }
}
