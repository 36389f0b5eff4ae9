/*
 * Shows the details of one shared house visit as a single list: a header with listing facts, a
 * two-tab row, then either a grid of photos (four per row), the visit comment, or a placeholder.
 * Each resume fires two requests with the same parameters. The detail response, handled by the
 * activity, fills the header and builds the comment view. The picture response, handled by the
 * inner adapter, fills the photo list and shows or hides the share bar. The adapter reads the
 * activity's header, tab, comment view and comment text, and the tab clicks flip the adapter's
 * flag and redraw it.
 */
package com.lorlania.starmate.sharemate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.share.VisitImageListActivity;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.NetworkUtils;
import com.lorlania.starmate.visit.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for back, share, tabs, photo cells and the retry area; as the
 * callback for the detail request; and as the list's scroll listener, which drives the title bar.
 */
public class SharedDetailActivity extends BaseActivity implements View.OnClickListener, Callback, AbsListView.OnScrollListener {

    /**
     * Always list row 0; the adapter returns this same instance every time and never inflates
     * another.
     */
    private View mHeader;
    private View mTitleView;
    private View mTabView;
    private Adapter mAdapter;
    private ListView mListView;
    private View mTab1;
    private View mTab2;
    private View mIndicator1;
    private View mIndicator2;
    private View mEmptyView;
    /**
     * Built only when the detail response succeeds, so it stays null until then; shown as the
     * single content row while the comment tab is selected.
     */
    private View mCommentView;
    /**
     * Null rather than empty when the server has no comment, so the share screen receives null in
     * that case.
     */
    private String mComment;
    private String mType;
    private String mHouseId;
    private String mVisitId;
    private String mHouseName;
    private String mEmpId;
    /**
     * Last first-visible row seen by onScroll, kept so the title bar is toggled only when the list
     * crosses row 0.
     */
    private int mFirstVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_detail_shared);
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.rl_title_root);
        mTitleView.setBackgroundColor(getResources().getColor(R.color.white));
        TextView tv_title = (TextView) mTitleView.findViewById(R.id.tv_title);
        tv_title.setText("看房详情");
        mListView = (ListView) findViewById(R.id.lv);
        mListView.setOnScrollListener(this);

        LayoutInflater inflater = getLayoutInflater();
        mTitleView.findViewById(R.id.iv_back).setOnClickListener(this);
        // Inflated against the ListView without attaching, so the views get list layout params and
        // can be returned directly as rows.
        mHeader = inflater.inflate(R.layout.item_visit_detail_shared, mListView, false);
        mTabView = inflater.inflate(R.layout.item_visit_detail_shared_tab, mListView, false);
        // Has no parent here; it is added to the content root only when a request fails.
        mEmptyView = inflater.inflate(R.layout.empty_page, null, false);
        mEmptyView.findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) mEmptyView.findViewById(R.id.tv_title)).setText("看房详情");
        // The adapter's constructor inflates against mListView, so it must be created after
        // mListView is assigned above.
        mListView.setAdapter(mAdapter = new Adapter());
        mHeader.findViewById(R.id.iv_back).setOnClickListener(this);
        mTab1 = mTabView.findViewById(R.id.tv_tab1);
        mTab2 = mTabView.findViewById(R.id.tv_tab2);
        mIndicator1 = mTabView.findViewById(R.id.v_indicator1);
        mIndicator2 = mTabView.findViewById(R.id.v_indicator2);
        mTab1.setOnClickListener(this);
        mTab2.setOnClickListener(this);
        // Matches the adapter's default tabComment of false, so the photo tab starts out selected.
        mTab1.setSelected(true);

        // The share bar's parent stays hidden until the picture response reports at least one
        // photo.
        View shareView = findViewById(R.id.fl_share);
        shareView.setOnClickListener(this);
        ((View) shareView.getParent()).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The intent's "id" is sent as house_visit_id in both requests.
        mVisitId = getIntent().getStringExtra("id");
        mHouseName = getIntent().getStringExtra("house_name");
        mEmpId = getIntent().getStringExtra("emp_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refetches details and photos after returning from the share or
        // image screens.
        load();
    }

    private void load() {
        // One parameter map serves both requests; its insertion order is kept. Detail results go
        // to this activity and picture results go to the adapter.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", Account.getUserId());
        params.put("emp_id", mEmpId);
        params.put("house_visit_id", mVisitId);
        Network.requestSilently(new API().getSHARED_VISIT_DETAIL(), params, this);
        Network.requestSilently(new API().getSHARED_VISIT_PIC(), params, mAdapter);
        // Only the detail callback dismisses this dialog; the picture callback leaves it alone.
        showWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.fl_share:
                if (!NetworkUtils.isNetAvailable(getApplicationContext())) {
                    toast_Short("网络连接失败");

                } else {
                    Intent intent = new Intent(this, VisitImageListActivity.class);
                    intent.putExtra("type", VisitImageListActivity.TYPE_SEND_IMAGE);
                    // Reads the visit id from the launching intent, not mVisitId, which the detail
                    // response may have replaced.
                    intent.putExtra("house_visit_id", getIntent().getStringExtra("id"));
                    intent.putExtra("comment", mComment);
                    intent.putExtra("emp_id", mEmpId);
                    startActivity(intent);
                }
                break;
            // photo cells in the grid rows have no id
            case View.NO_ID:
                if (v.getTag() != null) {
                    // The tag is the absolute index into mPics, set in getView as row * 4 + cell;
                    // e.g. the third cell of photo row 1 carries 6.
                    Integer index = (Integer) v.getTag();
                    // The browser receives the photo list through a static field rather than the
                    // intent.
                    ImageBrowserActivity.sData = mAdapter.mPics;
                    Intent intent = new Intent(this, ImageBrowserActivity.class);
                    intent.putExtra("index", index);
                    intent.putExtra("shared", 0);
                    intent.putExtra("only_save_button", true);
                    startActivity(intent);

                }
                break;

            case R.id.tv_tab1:
                mTab1.setSelected(true);
                mTab2.setSelected(false);
                mIndicator1.setVisibility(View.VISIBLE);
                mIndicator2.setVisibility(View.INVISIBLE);
                // Switching tabs only flips the adapter flag; the redraw changes the row count to
                // the fixed three rows, or back to the photo grid.
                mAdapter.tabComment = false;
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_tab2:
                mTab1.setSelected(false);
                mTab2.setSelected(true);
                mIndicator1.setVisibility(View.INVISIBLE);
                mIndicator2.setVisibility(View.VISIBLE);
                mAdapter.tabComment = true;
                mAdapter.notifyDataSetChanged();
                break;

            // This listener is attached only for non-protocol errors, so tapping to retry works
            // only after a connection failure.
            case R.id.ll_empty:
                load();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        // A protocol error shows the server's message with no retry; any other error shows a
        // network failure and enables tap-to-retry on the empty page.
        if (error != null) {
            ImageView iv = (ImageView) mEmptyView.findViewById(R.id.iv_empty);
            TextView tv = (TextView) mEmptyView.findViewById(R.id.tv_empty);
            TextView tvSub = (TextView) mEmptyView.findViewById(R.id.tv_empty_sub);
            View llEmpty = mEmptyView.findViewById(R.id.ll_empty);
            if (error instanceof ProtocolError) {
                iv.setImageResource(R.mipmap.no_content);
                tv.setText(((ProtocolError) error).msg);
                tvSub.setText(null);
                llEmpty.setOnClickListener(null);
            } else {
                iv.setImageResource(R.mipmap.no_net_work_error);
                tv.setText("网络连接失败");
                tvSub.setText("点击屏幕重试");
                llEmpty.setOnClickListener(this);
            }
            ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            // The page is added only once, however many errors arrive.
            if (viewGroup.indexOfChild(mEmptyView) == -1) {
                viewGroup.addView(mEmptyView);
            }
            return;
        }

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // A later success removes an error page left by an earlier failure.
        if (viewGroup.indexOfChild(mEmptyView) != -1) {
            viewGroup.removeView(mEmptyView);
        }

        JSONObject data = response.optJSONObject("data");
        TextView tvEstate = (TextView) mHeader.findViewById(R.id.tv_estate);
        setHouseName(data);
        // A delete_flag of "2" only raises a toast; the details are still shown.
        if (null != data.optString("delete_flag") && data.optString("delete_flag").equals("2")) {
            toast_Short("系统中已删除该房源");
        }
        String dic_name = data.optString("dic_name");
        int hasKey = data.optInt("has_key", 0);
        // A has_key of 1 adds the key icon to the right of the estate name.
        if (hasKey == 1) {
            tvEstate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detail_key, 0);
        }
        tvEstate.setText(dic_name);

        ((TextView) mTitleView.findViewById(R.id.tv_title)).setText(dic_name);
        TextView tvLocation = (TextView) mHeader.findViewById(R.id.tv_location);

        // Joins building, unit and room with dashes only before non-empty parts: "3", "2", "101"
        // gives "3-2-101"; an empty unit gives "3-101".
        String build = data.optString("build_name", "");
        String unit = data.optString("unit_name", "");
        if (!TextUtils.isEmpty(unit))
            unit = "-" + unit;
        String room = data.optString("room_num", "");
        if (!TextUtils.isEmpty(room))
            room = "-" + room;
        String location = String.format("%s%s%s", build, unit, room);
        tvLocation.setText(location);

        TextView tvSellPrice = (TextView) mHeader.findViewById(R.id.tv_sell_price);
        TextView tvRentPrice = (TextView) mHeader.findViewById(R.id.tv_rent_price);
        TextView tvStructure = (TextView) mHeader.findViewById(R.id.tv_structure);
        TextView tvFloor = (TextView) mHeader.findViewById(R.id.tv_floor);
        TextView tvSize = (TextView) mHeader.findViewById(R.id.tv_size);
        TextView tvOrientation = (TextView) mHeader.findViewById(R.id.tv_orientation);
        mType = data.optString("property_use");
        // 381 shows only the sale price, 382 only the rent, 383 both; any other value leaves both
        // views as they were. E.g. a sale price of "120" shows "120万".
        switch (data.optInt("authorization_type")) {
            case 381:
                tvSellPrice.setVisibility(View.VISIBLE);
                tvSellPrice.setText(data.optString("house_sell_total_price") + "万");
                tvRentPrice.setVisibility(View.GONE);
                break;
            case 382:
                tvSellPrice.setVisibility(View.GONE);
                tvRentPrice.setVisibility(View.VISIBLE);
                tvRentPrice.setText(data.optString("house_rent_price") + data.optString("house_rent_unit_name"));
                break;
            case 383:
                tvSellPrice.setVisibility(View.VISIBLE);
                tvRentPrice.setVisibility(View.VISIBLE);
                tvSellPrice.setText(data.optString("house_sell_total_price") + "万");
                tvRentPrice.setText(data.optString("house_rent_price") + data.optString("house_rent_unit_name"));
                break;
        }

        int room_count = data.optInt("house_room_cnt");
        int living_room_count = data.optInt("house_living_room_cnt");
        int toliet_count = data.optInt("house_toliet_cnt");
        // The structure line hides only when all three counts are zero; 3, 2 and 1 give "3室2厅1卫".
        if (room_count == 0 && living_room_count == 0 && toliet_count == 0) {
            tvStructure.setVisibility(View.GONE);
        } else {
            tvStructure.setText(String.format("%d室%d厅%d卫", room_count, living_room_count, toliet_count));
            tvStructure.setVisibility(View.VISIBLE);
        }
        // optInt yields 0 for a missing field, so absent floors show as "0/0层".
        tvFloor.setText(String.format("%d/%d层", data.optInt("floor"), data.optInt("total_floor")));
        tvSize.setText(data.optString("house_area") + "㎡");
        tvOrientation.setText(data.optString("house_orientation_name"));

        // The server's ids replace the ones from the intent.
        mVisitId = data.optString("house_visit_id");
        mHouseId = data.optString("house_id");
        // 设置背景
        String cover_img_url = data.optString("cover_img_url");
        if (!TextUtils.isEmpty(cover_img_url)) {
            ImageView ivBg = (ImageView) mHeader.findViewById(R.id.iv_bg);
            Glide.with(ivBg).load(cover_img_url).centerCrop().into(ivBg);
        }
        mComment = data.optString("comment_content");
        // With no comment, a placeholder view is used; the adapter stretches it to fill the space
        // below the tabs.
        if (TextUtils.isEmpty(mComment)) {
            mCommentView = getLayoutInflater().inflate(R.layout.v_empty_view, mListView, false);
            ((ImageView) mCommentView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.no_comment);
            ((TextView) mCommentView.findViewById(R.id.tv_empty)).setText("暂无房源评价");
            ((TextView) mCommentView.findViewById(R.id.tv_empty_sub)).setText(null);
            mComment = null;
        } else {
            TextView tvComment = new TextView(this);
            int padding = (int) getResources().getDimension(R.dimen.default_padding);
            tvComment.setPadding(padding, 0, padding, padding);
            tvComment.setText(mComment);
            mCommentView = tvComment;
            // A plain TextView needs explicit list layout params to be returned as a ListView row.
            mCommentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds a name with middle dots and dashes: "Park", "3", "2", "101" gives "Park·3-2-101·".
     * The room part always gets a trailing dot, even when empty, and an empty estate name drops
     * its dot.
     */
    private void setHouseName(JSONObject data){
        String village = data.optString("dic_name","");
        String build_name = data.optString("build_name","");
        String unit_name = data.optString("unit_name","");
        String room_num = data.optString("room_num","");
        if (!village.equals("")){
            village= village + "·";
        }
        if (!build_name.equals("")){
            build_name=build_name +"-";
        }
        if (!unit_name.equals("")){
            unit_name=unit_name +"-";
        }
        room_num =room_num +"·";
        mHouseName = village+build_name+unit_name+room_num;
    }

    /**
     * Row layout: 0 is the header, 1 is the tab row, and from row 2 on comes either a single
     * placeholder or comment row, or one row per four photos. Also receives the picture response.
     */
    class Adapter extends BaseAdapter implements Callback{

        View mPhotoEmpty;
        boolean tabComment;
        /**
         * Set only by the picture response; it is false before that, so the grid branch is used
         * while mPics is still empty.
         */
        boolean isEmpty;
        ArrayList<JSONObject> mPics = new ArrayList<>();

        Adapter() {
            mPhotoEmpty = getLayoutInflater().inflate(R.layout.v_empty_view, mListView, false);
            ((ImageView)mPhotoEmpty.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.no_pic);
            ((TextView)mPhotoEmpty.findViewById(R.id.tv_empty)).setText("暂无房源图片");
            ((TextView)mPhotoEmpty.findViewById(R.id.tv_empty_sub)).setText(null);
        }

        /**
         * Header, tab and placeholder rows report ITEM_VIEW_TYPE_IGNORE, so the ListView never
         * recycles them; that matters because each is a single shared instance.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (tabComment || isEmpty)
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            switch (position) {
                case 0:
                case 1:
                    return AdapterView.ITEM_VIEW_TYPE_IGNORE;
                default:
                    return 0;
            }
        }

        @Override
        public int getCount() {
            if (tabComment || isEmpty)
                return 3;
            // Integer division gives ceil(n / 4) photo rows for n ≥ 1: 4 photos give 3/4 + 1 = 1,
            // and 5 give 4/4 + 1 = 2. With 0 photos, -1/4 truncates to 0, so one blank row
            // appears.
            return 2 + ((mPics.size() - 1) / 4 + 1);
        }

        @Override
        public Object getItem(int position) {
            if (tabComment || isEmpty)
                return null;
            switch (position) {
                case 0:
                case 1:
                    return null;
                default:
                    return mPics.get((position - 2) / 4);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Header and tab rows ignore convertView and always return the shared views.
            switch (position) {
                case 0:
                    return mHeader;
                case 1:
                    return mTabView;
                default:
                    break;
            }
            if (tabComment) {
                // Only the empty-comment placeholder is stretched; a real comment keeps its
                // wrap_content height.
                if (mCommentView != null && TextUtils.isEmpty(mComment)) {
                    ViewGroup.LayoutParams layoutParams = mCommentView.getLayoutParams();
                    // MATCH_PARENT and WRAP_CONTENT are negative, so the first call computes a
                    // fixed height. E.g. a 1920 px list with no padding, an 800 px header and a
                    // 120 px tab row gives 990. If the list has not yet been laid out, the result
                    // may stay ≤ 0 and is computed again on the next call.
                    if (layoutParams.height <= 0)
                        layoutParams.height = parent.getHeight() - parent.getPaddingBottom() - parent.getPaddingTop() - mHeader.getHeight() - mTabView.getHeight() - 10;
                }
                return mCommentView;
            }
            if (isEmpty) {
                ViewGroup.LayoutParams layoutParams = mPhotoEmpty.getLayoutParams();
                if (layoutParams.height <= 0)
                    layoutParams.height = parent.getHeight() - parent.getPaddingBottom() - parent.getPaddingTop() - mHeader.getHeight() - mTabView.getHeight() - 10;
                return mPhotoEmpty;
            }
            final int row = position - 2;
            // New rows are measured at the list's exact width with an unspecified height. Each
            // cell's height is then set to the first cell's measured width, so the cells come out
            // square.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_detail_row, parent, false);
                ViewGroup viewGroup = (ViewGroup) convertView;
                viewGroup.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), 0);
                int h = viewGroup.getChildAt(0).getMeasuredWidth();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    childAt.getLayoutParams().height = h;
                    // Attached once at creation and kept by recycled rows; the cells have no id,
                    // which is why onClick handles them under View.NO_ID.
                    childAt.setOnClickListener(SharedDetailActivity.this);
                }
            }
            ViewGroup viewGroup = (ViewGroup) convertView;
            // Assumes the row layout holds four ImageView children; cells past the end of mPics
            // are cleared so a recycled row shows no stale image.
            for (int i = 0; i < 4; i++) {
                int index = row * 4 + i;
                JSONObject item = null;
                if (index < mPics.size())
                    item = mPics.get(index);
                ImageView iv = (ImageView) viewGroup.getChildAt(i);
                iv.setTag(index);
                if (item == null) {
                    iv.setImageDrawable(null);
                } else {
                    String url = item.optString("img_url");
                    if (TextUtils.isEmpty(url)) {
                        iv.setImageDrawable(null);
                    } else {
                        Glide.with(iv).load(url).centerCrop().into(iv);
                    }
                }
            }
            return convertView;
        }

        @Override
        public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
            // On error the list is not cleared, so earlier photos remain and only isEmpty and the
            // share bar are recomputed.
            if (error == null) {
                mPics.clear();
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    JSONArray jImages = data;
                    if (jImages != null) {
                        for (int i = 0; i < jImages.length(); i++) {
                            mPics.add(jImages.optJSONObject(i));
                        }
                    }
                }
            }
            isEmpty = mPics.size() == 0;
            ((View) findViewById(R.id.fl_share).getParent()).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows the title bar when the list scrolls past the header row and hides it again on
        // return to row 0; setVisibility is not called on the scroll events in between.
        if (firstVisibleItem > 0 && mFirstVisibleItem == 0) {
            mTitleView.setVisibility(View.VISIBLE);
        } else if (firstVisibleItem == 0 && mFirstVisibleItem > 0) {
            mTitleView.setVisibility(View.GONE);
        }
        mFirstVisibleItem = firstVisibleItem;
    }


}
