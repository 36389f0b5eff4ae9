/*
 * Shows the customers of one group as a server-paged list of 20 rows per page, with a swipe-out
 * menu on each row and an edit mode for choosing many rows at once. loadList stores the page in
 * the shared mParams and mRequestPage, and onResponse uses mRequestPage to splice the returned
 * page into the adapter's list at that page's offset. setEditingMode shows the bottom bar and
 * calls Adapter.setEditing, whose ObjectAnimator drives setAnimationValue to slide rows sideways
 * and fade in their checkboxes. One TreeSet of adapter indices is shared by the row clicks, the
 * select-all checkbox and the remove action. Removing or assigning sets mRequestPage first, so the
 * reload afterwards starts at that page.
 */
package com.lorlania.broker.activities.customer.group;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixbevan.ExtTextViewKt;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupListActivity_V135 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Callback, XListView.IXListViewListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Parameters for the list request, kept for every page load: onCreate sets the fixed keys
     * once, and loadList overwrites "page" before each request.
     */
    private Map<String, String> mParams = new LinkedHashMap<>();

    /** 当前正在请求的页面，默认从第一页开始加载 */
    private int mRequestPage = 1;

    /** 数据列表 */
    private XListView mListView;

    /** 列表框的适配器 */
    private Adapter mAdapter;

    /** 编辑模式的底部栏 */
    private View mBottomBar;

    /** 编辑模式底部栏显示时，底边栏在进入时需播放的滑动窗动画 */
    private TranslateAnimation mAnimationIn;

    /** 编辑模式底部栏隐藏时，底边栏在退出时需播放的滑动窗动画 */
    private TranslateAnimation mAnimationOut;

    /** 分组 ID */
    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_group_list_v135);
        initTitleBar();

        // The group id also picks the action. Group "0" sends customers to GroupAssignActivity,
        // and any other id removes them on the server.
        mGroupId = getIntent().getStringExtra("id");

        mParams.put("u_id", Account.getUserId());
        mParams.put("c_group_id", mGroupId);
        // The page size of 20 is also hard-coded in onResponse, onLoadMore and getPageForPosition,
        // so all four must change together or pages land at the wrong offsets.
        mParams.put("pagesize", String.valueOf(20));	// 每次请求加载20个数据

        // 初始化列表框
        XListView listView = findViewById(R.id.lv_customers);
        Adapter adapter = new Adapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Loading more starts enabled. onResponse turns it off whenever a page comes back with
        // fewer than 20 rows.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        mListView = listView;
        mAdapter = adapter;

        // 初始化编辑模式下的底部栏
        mBottomBar = findViewById(R.id.ll_edit);
        // updateSelection detaches and reattaches this listener around its own setChecked calls.
        CheckBox allCheck = mBottomBar.findViewById(R.id.cb_all);
        allCheck.setOnCheckedChangeListener(this);
        mBottomBar.findViewById(R.id.tv_delete).setOnClickListener(this);

        // 初始化编辑模式的进入/退出底部栏动画
        mAnimationIn = new TranslateAnimation(Animation.ABSOLUTE, 0F, Animation.ABSOLUTE, 0F, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
        // The in animation slides the bar from one of its own heights below into place (Y from 1
        // to 0 relative to itself). The out animation below does the reverse. Both run for 300 ms.
        mAnimationIn.setDuration(300);
        mAnimationOut = new TranslateAnimation(Animation.ABSOLUTE, 0F, Animation.ABSOLUTE, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1F);
        mAnimationOut.setDuration(300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads mRequestPage instead of page 1, so returning from the detail or assign screen
        // refreshes the page last worked on. The first resume loads page 1.
        loadList(mRequestPage);
    }

    private void initTitleBar() {
        String name = getIntent().getStringExtra("name");
        if (name == null) {
            name = "客户";
        }
        TextView mTvTopTitle = this.findViewById(R.id.tv_top_title);
        mTvTopTitle.setText(name);
        View mIvTopCancle = this.findViewById(R.id.iv_top_cancle);
        mIvTopCancle.setOnClickListener(this);
        LinearLayout mLlRightButton = this.findViewById(R.id.ll_top_title_bar_right);
        // The edit button is inflated into the title bar's right slot and given the id tv_edit,
        // which onClick and setEditingMode look it up by.
        TextView edit = (TextView) getLayoutInflater().inflate(R.layout.top_title_bar_button, mLlRightButton, false);
        edit.setId(R.id.tv_edit);
        edit.setText("编辑");
        edit.setOnClickListener(this);
        mLlRightButton.addView(edit);
    }

    private void loadList(int page) {
        // The page goes into both the request params and mRequestPage. onResponse reads
        // mRequestPage when the reply arrives to decide where the rows go.
        mParams.put("page", String.valueOf(page));
        mRequestPage = page;
        Network.request(new API().getGetCustomerGroupList(), mParams, this);

        // 等待网络请求结果
        showWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;

            case R.id.tv_edit:
                // The adapter's isEditing flag is the single source of the current mode.
                setEditingMode(!mAdapter.isEditing);
                break;

            case R.id.tv_delete: {
                // The TreeSet keeps indices in ascending order, so first() below is the lowest
                // selected row.
                TreeSet<Integer> selected = mAdapter.getSelected();
                if (selected.size() == 0) {
                    return;
                }
                StringBuilder ids = new StringBuilder();
                for (Integer i : selected) {
                    // Builds a comma-joined id list, and the trailing comma is cut off below. For
                    // example, ids a and b give "a,b," and then "a,b".
                    ids.append(((JSONObject)mAdapter.getItem(i)).optString("customer_id")).append(',');
                }
                if (ids.length() == 0) {
                    break;
                }
                // The reload after the change starts from the page holding the lowest selected
                // index, so earlier pages are not requested again.
                mRequestPage = getPageForPosition(selected.first());
                // Edit mode is left before dispatching, which also clears the touch-listener
                // suspension on visible rows.
                setEditingMode(false);  // 请求加载数据则退出编辑模式
                String customerIds = ids.substring(0, ids.length() - 1);
                if (mGroupId.equals("0")) {
                    assign(customerIds);
                } else {
                    evict(customerIds);
                }
                break;
            }

            case R.id.menu: {   // 滑动后的“移出分组”/“分组”按钮
                // The menu button sits inside the row view whose tag is its SwipeController, so
                // the row's open menu is slid closed before acting.
                View parent = (View)v.getParent();
                if (parent.getTag() instanceof SwipeController) {
                    ((SwipeController)parent.getTag()).animateMenu(false);
                }
                // INVALID_POSITION is returned when the row is no longer a child of the list, and
                // then nothing is done.
                int position = mListView.getPositionForView(parent);
                if (position == AdapterView.INVALID_POSITION) {
                    return;
                }
                JSONObject item = (JSONObject)mListView.getItemAtPosition(position);
                String customerId = item.optString("customer_id");
                mRequestPage = getPageForPosition(position);
                if (mGroupId.equals("0")) {
                    assign(customerId);
                } else {
                    evict(customerId);
                }
            }
        }
    }

    /**
     * 点击“分组”，跳转到‘分配分组’界面
     * @param customerIds 客户 ID。多个客户 ID 使用逗号分隔
     */
    private void assign(String customerIds) {
        // Request code 1. onActivityResult only calls super, so the list is refreshed by
        // onResume's loadList(mRequestPage) when this screen comes back.
        Intent intent = new Intent(this, GroupAssignActivity.class);
        intent.putExtra("group_id", mGroupId);
        intent.putExtra("id", customerIds);
        startActivityForResult(intent, 1);
    }

    /**
     * 点击“移出分组”，向服务器请求移出分组操作
     * @param customerIds 客户 ID。多个客户 ID 使用逗号分隔
     */
    private void evict(String customerIds) {
        // The remove request uses its own map with operate_type "2". On an error only the dialog
        // is closed and the list stays as it was. On success the page in mRequestPage is loaded
        // again.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("u_id", Account.getUserId());
        map.put("c_group_id", mGroupId);
        map.put("c_ids", customerIds);
        map.put("operate_type", "2");

        showWaitingDialog();
        Network.request(new API().getMoveCustomerGroup(), map, new Callback() {
            @Override
            public void onResponse(JSONObject result, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                if (error != null) {    // 出错了
                    return;
                }
                loadList(mRequestPage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置编辑模式/正常模式
     * @param editing {@code true}: 进入编辑模式; {@code false}: 退出编辑模式
     */
    private void setEditingMode(boolean editing) {
        View bottomBar = mBottomBar;
        TextView editButton = findViewById(R.id.tv_edit);
        if (editing) {      // 进入编辑模式
            // Edit mode is not entered for an empty list, so the button keeps its "编辑" label.
            if (mAdapter.getCount() == 0) {
                return;
            }
            editButton.setText("取消");
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.startAnimation(mAnimationIn);
            mAdapter.setEditing(true);
            // 进入编辑模式，则清空所有选中状态
            TreeSet<Integer> selected = mAdapter.getSelected();
            // Each new edit session starts with nothing selected, and updateSelection resets the
            // remove label and the select-all box to match.
            selected.clear();
            updateSelection(selected);
        } else {    // 退出编辑模式
            editButton.setText("编辑");
            bottomBar.setVisibility(View.GONE);
            bottomBar.startAnimation(mAnimationOut);
            mAdapter.setEditing(false);
        }
    }

    /**
     * 当点击某项客户记录时触发
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mAdapter.isEditing) {    // 常规模式
            JSONObject item = (JSONObject)parent.getItemAtPosition(position);
            if (item == null) {
                return;
            }
            // The detail screen is opened with contact_id, not customer_id.
            String contactId = item.optString("contact_id"); // 联系人id

            // 进入客户详细信息
            Intent intent = new Intent(this, CustomerDetailAct.class);
            intent.putExtra("contact_id", contactId);
            startActivity(intent);
        } else {    // 编辑模式
            // The clicked position counts header rows. Subtracting them gives the adapter index
            // that getView uses to check mSelected.
            int index = position - mListView.getHeaderViewsCount();
            TreeSet<Integer> selected = mAdapter.getSelected();
            if (selected.contains(index)) {
                selected.remove(index);
            } else {
                selected.add(index);
            }
            updateSelection(selected);
            // The refresh lets getView sync every visible checkbox with the selection set.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新选中的客户条目后更新相关UI组件
     * @param selected 选中的条目号
     */
    private void updateSelection(TreeSet<Integer> selected) {
        // The remove label shows the selected count. For example, 3 rows give "移出 (3)".
        int hasSelected = selected.size();
        TextView deleteItem = mBottomBar.findViewById(R.id.tv_delete);
        if (hasSelected > 0) {
            deleteItem.setText(String.format("移出 (%d)", hasSelected));
        } else {
            deleteItem.setText("移出");
        }
        // 更新全选框的状态
        CheckBox allCheck = mBottomBar.findViewById(R.id.cb_all);
        // The listener is detached while the box is set from code, because otherwise
        // onCheckedChanged would select or clear every row.
        allCheck.setOnCheckedChangeListener(null);
        // The box is checked only when every row is selected. Any smaller count unchecks it.
        if (hasSelected == mAdapter.getCount()) {
            if (!allCheck.isChecked()) {
                allCheck.setChecked(true);
            }
        } else {
            if (allCheck.isChecked()) {
                allCheck.setChecked(false);
            }
        }
        allCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box adds every index from 0 to count-1, and unchecking clears the set. The
        // size guards skip the refresh when the set already matches.
        TreeSet<Integer> selected = mAdapter.getSelected();
        if (isChecked) {    // “全选”被按下
            if (selected.size() < mAdapter.getCount()) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    selected.add(i);
                }
                updateSelection(selected);
                mAdapter.notifyDataSetChanged();
            }
        } else {            // “全不选”被按下
            if (selected.size() > 0) {
                selected.clear();
                updateSelection(selected);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 网络请求客户列表回调，将请求到的一页数据替换到列表中该页对应的位置
     */
    @Override
    public void onResponse(JSONObject result, Map<String, String> headers, VolleyError error) {
        // Both list indicators and the dialog are closed first, even when the request failed.
        mListView.stopLoadMore();// 关闭请求更多
        mListView.stopRefresh();// 关闭刷新
        dismissWaitingDialog();// 加载完毕关闭等待动画

        if (error != null) {    // 网络请求出错了
            return;
        }

        // A missing "data" array gives null, which is handled below as zero new rows.
        JSONArray customers = result.optJSONArray("data");
        int preview = mAdapter.getCount();  // 获取刷新前的项目个数
        // The list offset where this page begins. For example, page 3 gives (3-1)*20 = 40.
        int start = (mRequestPage - 1) * 20;
        // 已有数据不足以衔接到当前请求的页时，本次请求结果作废
        if (preview < start - 1) {
            return;
        }
        ArrayList<JSONObject> list = mAdapter.getList();
        // Every row from the page's start to the end is removed, walking down from the last index
        // so lower indices stay valid. For example, 45 rows with page 2 reloaded removes indices
        // 44 to 20, and the new page is then appended after row 19.
        for (int i = preview - 1; i >= start; i--) {// 在刷新或重新加载某页的情况下，需要在加载数据前把该页起的列表尾巴去掉
            list.remove(i);
        }
        int count = 0;  // 记录本次数据总数
        if (customers != null) {// 将网络请求到的数据项循环加入到数据适配器中
            count = customers.length();
            for (int i = 0; i < count; i++) {
                list.add(customers.optJSONObject(i));
            }
        }

        // A full page of 20 means more may follow. Any shorter page, including 0, ends loading
        // more.
        if (count == 20) {  // 当前这一页是满的，说明可能还有下一页，所以允许加载更多
            mListView.setPullLoadEnable(true);
            mListView.showFootView();
        } else {    // 当前这一页没满，说明已经没有后继数据了
            mListView.setPullLoadEnable(false);
            mListView.hideFootView();
        }

        // 通知数据变化，刷新界面
        mAdapter.notifyDataSetChanged();

        // 根据当前表的个数判断当前是否有符合条件的数据
        if (mAdapter.getCount() == 0) {
            Utils.ToastShowShort(GroupListActivity_V135.this, "当前分组暂无客户");
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 has start 0, so onResponse replaces the whole list.
        loadList(1);
    }

    @Override
    public void onLoadMore() {
        // 当前已有数据项 n
        int count = mAdapter.getCount();
        // 当前最后一条数据项所在页码 M
        int loadPage = (count - 1) / 20 + 1;
        // 当前数据项数量对应的最后一页如果刚被填满了，则加载下一页 M + 1，否则重新加载第 M 页
        loadList(count - (loadPage - 1) * 20 == 20 ? loadPage + 1 : loadPage);
    }

    /**
     * 获取对应于给定位置的客户列表所在的网络页
     * @param position 给定位置
     * @return 给定位置所对应的客户列表所在的网络页号
     */
    private int getPageForPosition(int position) {
        // Header rows are subtracted before dividing by the page size. For example, position 25
        // with one header gives 24/20+1 = 2.
        return (position - mListView.getHeaderViewsCount()) / 20 + 1;
    }

    /**
     * Draws the rows from the inherited mList and also holds the edit-mode state, the selection
     * and the row-slide animation that the activity drives.
     */
    class Adapter extends JsonAdapter {
        /** 选中的客户条目记录 */
        private TreeSet<Integer> mSelected = new TreeSet<>();

        /**
         * The outer activity reads this field directly to tell which mode is active.
         */
        private boolean isEditing;
        /**
         * The running edit-mode slide. getView leaves row offsets alone while it runs, so the
         * animation and rebinding do not fight over them.
         */
        private ObjectAnimator mAnimator;

        /** 状态和级别的文字颜色 */
        private int mBlue;
        private int mRed;
        private int mYellow;
        private int mGray;
        /** 客户状态 */
        protected Map<String, String> mMapStatus;
        /** 客户级别 */
        protected Map<String, String> mMapLevel;
        /** 客户目的 */
        protected Map<String, String> mMapPurpose;
        /** 当前被滑动菜单展示的列表项记录 */
        private SwipeController.CurrentMenu mCurrentMenu;

        public Adapter() {
            Resources res = GroupListActivity_V135.this.getResources();
            mBlue = res.getColor(R.color.version_main_color_one_blue);
            mRed = res.getColor(R.color.version_main_color_two_red);
            mYellow = res.getColor(R.color.version_main_color_4);
            mGray = res.getColor(R.color.gray2);
            JSONObject sysConfig = SystemConfig.getLocalSystemConfig();
            // With no local system config, the three code maps and mCurrentMenu stay null. getView
            // then leaves the state, level and purpose texts empty.
            if(sysConfig == null) return;
            mMapStatus = SystemConfig.getMap(sysConfig, SystemConfig.CUSTOMER_STATE);//客户状态
            mMapLevel = SystemConfig.getMap(sysConfig, SystemConfig.CUSTOMER_INTENT_GRADE);//客户级别
            mMapPurpose = SystemConfig.getMap(sysConfig, SystemConfig.CUSTOMER_PURPOSE);//客户目的
            // A single CurrentMenu is shared by every row's SwipeController.
            mCurrentMenu = new SwipeController.CurrentMenu();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A newly inflated row gets its menu wired to the activity's onClick and a
            // SwipeController as both touch listener and tag. The non-null tag is how setEditing
            // and setAnimationValue tell real rows from header and footer views.
            if (convertView == null) {
                convertView = GroupListActivity_V135.this.getLayoutInflater().inflate(R.layout.item_customer_group_list_v135, parent, false);
                View itemContentView = convertView.findViewById(R.id.content);
                TextView menu = convertView.findViewById(R.id.menu);
                menu.setOnClickListener(GroupListActivity_V135.this);
                if ("0".equals(mGroupId)) {
                    menu.setText("分组");
                }
                SwipeController swipeController = new SwipeController(itemContentView, menu, mCurrentMenu);
                convertView.setOnTouchListener(swipeController);
                convertView.setTag(swipeController);
            } else {
                // case 1: 非编辑状态下复用的列表项需收起之前滑出的菜单
                if (!isEditing) {
                    ((SwipeController)convertView.getTag()).setMenuVisible(false);
                }
            }

            // The row checkbox stays hidden outside edit mode.
            CheckBox edit = convertView.findViewById(R.id.cb);
            // case 2: 没有执行編輯/常规状态切换动画时，直接把列表项校正到当前状态的位置
            if (mAnimator == null || !mAnimator.isRunning()) {
                int offset = isEditing ? mOffset : 0;
                View contentView = convertView.findViewById(R.id.content);
                if (contentView.getTranslationX() != offset) {
                    contentView.setTranslationX(offset);
                    if (isEditing) {
                        edit.setVisibility(View.VISIBLE);
                        edit.setAlpha(1F);
                    } else {
                        edit.setVisibility(View.GONE);
                        edit.setAlpha(0F);
                    }
                }
            }
            // 编辑模式下同步选中状态
            if (isEditing) {
                // position is an adapter index, the same numbering stored in mSelected.
                edit.setChecked(mSelected.contains(position));
            }
            JSONObject item = mList.get(position);
            TextView tv_name = convertView.findViewById(io.dcloud.base.R.id.tv_name);
            tv_name.setText(item.optString("customer_alias"));
            TextView tv_phone = convertView.findViewById(R.id.tv_phone);
            tv_phone.setText(String.format("(%s)", item.optString("customer_tel")));
            // 将状态换成名字显示
            String state = null;
            if(mMapStatus != null){
                String str = item.optString("state");
                // An empty state code shows "无状态". A code missing from the map gives null.
                state = str == null || str.length() == 0 ? "无状态" : mMapStatus.get(str);
            }
            TextView tv_state = convertView.findViewById(R.id.tv_state);
            tv_state.setText(state);
            // 颜色
            if("有效".equals(state)){
                tv_state.setTextColor(mBlue);
            }else {
                tv_state.setTextColor(mGray);
            }

            // 来源为空时显示“无来源”
            String source = item.optString("channel", "无来源");
            if (TextUtils.isEmpty(source) || TextUtils.isEmpty(source.trim())) {
                source = "无来源";
            }
            TextView tv_source = (TextView) convertView.findViewById(R.id.tv_source);
            tv_source.setText(source);
            // 将级别id换成name显示
            String level = null;
            if(mMapLevel != null){
                String str = item.optString("intent_grade");
                // An empty or blank grade, or any grade ending in "0", shows "无等级". Other grades
                // are looked up in the map.
                level = str == null || str.trim().length() == 0 || str.endsWith("0") ? "无等级" : mMapLevel.get(str);
            }
            TextView tv_level = convertView.findViewById(R.id.tv_grade);
            tv_level.setText(level);
            // 颜色
            if("A级".equals(level)){
                tv_level.setTextColor(mRed);
            }else if("B级".equals(level)){
                tv_level.setTextColor(mYellow);
            }else {
                tv_level.setTextColor(mGray);
            }
            String purpose = null;
            if(mMapPurpose != null){
                String str = item.optString("purpose");
                purpose = str == null || str.length() == 0 ? "无目的" : mMapPurpose.get(str);
            }
            TextView tv_purpose = convertView.findViewById(R.id.tv_purpose);
            tv_purpose.setText(purpose);

            TextView remark = convertView.findViewById(R.id.tv_remark);
            String temp = item.optString("remark");
            // The remark row is hidden when the remark is empty.
            if(temp == null || temp.length() == 0){
                remark.setVisibility(View.GONE);
            }else {
                remark.setVisibility(View.VISIBLE);
                ExtTextViewKt.textNoNull(remark, "备注", temp);
            }
            return convertView;
        }

        /**
         * 设置编辑模式/正常模式，同时触发滑动动画
         * @param editing 设置编辑模式/正常模式。{@code true}表示编辑模式;{@code false}表示正常模式
         */
        public void setEditing(boolean editing) {
            isEditing = editing;
            // A running slide is cancelled so two animators never write offsets at once.
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            // Given one end value, ObjectAnimator reads the start from getAnimationValue and calls
            // setAnimationValue on each frame, using the default 300 ms. Reversing mid-slide
            // therefore continues from the current position.
            mAnimator = ObjectAnimator.ofFloat(Adapter.this, "animationValue", editing ? 1F : 0F);
            mAnimator.start();
            // 进入编辑模式需要先取消掉Item的滑出菜单触摸监听器，退出编辑模式再恢复监听
            for (int i = mListView.getChildCount() - 1; i >= 0; i--) {
                View item = mListView.getChildAt(i);
                if (item.getTag() == null) {
                    continue;
                }
                if (editing) {
                    item.setOnTouchListener(null);
                } else {
                    item.setOnTouchListener((SwipeController) item.getTag());
                }
            }
        }

        /** 下标越小的选中项越靠前，反之，下标越大的选中项越靠后 */
        public TreeSet<Integer> getSelected() {
            // The same set is returned each time, so callers change the selection in place.
            return mSelected;
        }

        public void setAnimationValue(float value) {
            mAnimationValue = value;
            for (int i = mListView.getChildCount() - 1; i >= 0; i--) {
                View item = mListView.getChildAt(i);
                if (item.getTag() == null) {
                    continue;
                }
                View itemContentView = item.findViewById(R.id.content);
                View itemCheckBox = item.findViewById(R.id.cb);
                // The row moves in proportion to the animated value. For example, a 120 px offset
                // at value 0.5 gives 60 px.
                itemContentView.setTranslationX((int)((float)mOffset * value));
                itemCheckBox.setAlpha(value);
                // The checkbox is hidden only at exactly 0, which is the end of the exit slide.
                itemCheckBox.setVisibility(value == 0F ? View.GONE : View.VISIBLE);
            }
        }

        public float getAnimationValue() {
            return mAnimationValue;
        }

        private float mAnimationValue;

        /**
         * 40 dp converted to pixels for the current screen. For example, a density of 3 gives 120
         * px.
         */
        private int mOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, GroupListActivity_V135.this.getResources().getDisplayMetrics());
    }
}
