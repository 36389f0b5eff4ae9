/*
 * Builds and drives a right-side filter panel for a house list, made of option grids, a
 * room-number field and three pop-over pickers for department, employee and district, stacked in a
 * floating layer. Each widget callback writes into tempSearchOption as the user edits. confirm
 * copies that working copy into confirmSearchOption, which getSearchOption exposes and
 * getSelectCount summarizes. onMoreClosed discards unconfirmed edits by redrawing the widgets from
 * confirmSearchOption and copying it back. The option lists arrive asynchronously through
 * DataProviderAPI.loadHouseParams in initData, whose callback normalizes IDs, records the
 * department defaults and then calls reset.
 */
package com.lorlania.broker.module.houselist;

import android.app.Activity;
import android.app.ExtActivityKt;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.api.DataProviderAPI;
import com.lorlania.broker.bean.DepartmentSearchInfo;
import com.lorlania.broker.bean.EmployeeInfo;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.model.HouseParamsInfo;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the panel's rows and buttons itself through onClick; the grid, text and picker
 * callbacks are anonymous classes set up in the constructor.
 */
public class HouseListSeachOptionMoreRightMenuModule extends BaseModule implements View.OnClickListener {

    /**
     * One complete filter state held as strings. An empty string means no filter for that field.
     * The exceptions are district_name and block_name, where clear() writes "不限" and
     * getSelectCount treats that value as unset. The *_name fields only feed the labels that
     * onMoreClosed restores.
     */
    public class SearchOption {
        public String house_source;  // 房源类型
        public String house_authen_status; // 委托状态
        public String house_key_status; // 钥匙状态
        public String house_data; //房源状态
        public String house_use; //用途
        public String department_id; //部门
        public String staff_id; //员工
        public String block_id; //板块
        public String district_id; //区域
        public String house_grounding_data; //我行我上
        public String house_room_no;
        public String department_name;//部门名称
        public String staff_name;//员工名称
        public String district_name;//区域名称
        public String block_name;//板块名称
        public String house_grounding_data_name;//我行我上名称
    }

    /**
     * Working copy written by the widget callbacks while the panel is open. onMoreClosed
     * overwrites it from confirmSearchOption, so edits that were never confirmed are lost on
     * close.
     */
    private final SearchOption tempSearchOption;
    /**
     * Committed filter returned by getSearchOption. It changes only in confirm, reset,
     * removeAuthenKey, the initData callback, the constructor's district defaults, and the
     * department and staff fields written by resetSelf.
     */
    private final SearchOption confirmSearchOption;
    private final TextView tv_cancle;
    private final TextView tv_confirm;
    private final FrameLayout fl_floating_layer;
    private final LinearLayout ll_department;
    private final LinearLayout ll_employee;

    private final LinearLayout ll_district;

    /**
     * Its text watcher mirrors every change into tempSearchOption.house_room_no, including the
     * programmatic setText calls made by reset, resetSelf and onMoreClosed.
     */
    public final EditText et_room_num; //房间号
    private final TextView tv_reset;
    private LinearLayout ll_bg;

    private final GridView gv_house_source;
    private final MenuOptionAdapter houseSourceAdapter;
    /**
     * The adapters are built over these same list objects, so initData clears and refills them in
     * place instead of assigning new lists.
     */
    private List<HouseParamsInfo.Item> houseSourceDatas = new ArrayList<>();

    //委托状态
    private final GridView gv_house_authen_status;
    private final MenuOptionAdapter houseAuthenStatusAdapter;
    private List<HouseParamsInfo.Item> houseAuthenStatusData = new ArrayList<>();

    //钥匙情况
    private final GridView gv_house_key_status;
    private final MenuOptionAdapter houseKeyStatusAdapter;
    private List<HouseParamsInfo.Item> houseKeyStatusDatas = new ArrayList<>();

    private final GridView gv_house_data;
    private final MenuOptionAdapter houseStateAdapter;
    private List<HouseParamsInfo.Item> houseStateDatas = new ArrayList<>();

    private final LinearLayout ll_use;
    private final ImageView iv_use;
    private final TextView tv_use;
    private final GridView gv_house_use;
    private final MenuOptionAdapter houseUseAdapter;
    private List<HouseParamsInfo.Item> houseUseDatas = new ArrayList<>();

    /**
     * Department defaults taken from the house params response. reset, resetSelf and a 主推房源 pick
     * in the source grid copy them back into the filters.
     */
    private String mDepartmentID;
    private String mDepartmentName;
    /**
     * IDs of the 部门房源 and 主推房源 entries, found by exact item name in initData. If the response has
     * no entry with that name, the field stays null and the matching branch in the source grid
     * listener is never taken.
     */
    private String mDeptHouseSourceID;
    private String mHotHouseSourceID;
    private final TextView tv_department;
    private final DepartmentModule departmentModule;

    private final TextView tv_employee;
    private final EmployeeModule employeeModule;

    private final TextView tv_district;
    private final DistrictModule districtModule;

    //我行我上
    private final LinearLayout ll_up_down;
    private final ImageView iv_up_down;
    private final TextView tv_up_down;
    private final GridView gv_house_up_down;
    private final MenuOptionAdapter houseUpDownAdapter;
    private List<HouseParamsInfo.Item> houseUpDownDatas = new ArrayList<>();

    /**
     * Handed to DepartmentModule as a decimal string.
     */
    private final int house_list_type;
    /**
     * Set to true when the user taps the source, authorization, key or state grid. reset and
     * resetSelf set it back to false. While it is true, removeAuthenKey returns without changing
     * anything, so a user's own choice is not overwritten.
     */
    private boolean mRemoveAuthenKey;
    private Activity activity_m;

    /**
     * Finds the views, wires the listeners, stacks the three picker views in the floating layer
     * and hides them, then starts the asynchronous load. Some listeners read tv_department,
     * tv_employee and employeeModule, which are assigned further down; they read them only when
     * invoked by a tap, by which time construction has finished.
     */
    public HouseListSeachOptionMoreRightMenuModule(final Activity mActivity, int house_list_type) {
        this.activity_m = mActivity;
        this.house_list_type = house_list_type;
        confirmSearchOption = new SearchOption();
        tempSearchOption = new SearchOption();
        tv_cancle = (TextView) getModuleView().findViewById(R.id.tv_myhouseresource_filter_cancle);
        tv_confirm = (TextView) getModuleView().findViewById(R.id.tv_myhouseresource_filter_sure);
        fl_floating_layer = (FrameLayout) getModuleView().findViewById(R.id.fl_floating_layer);
        ll_department = (LinearLayout) getModuleView().findViewById(R.id.ll_department);
        ll_employee = (LinearLayout) getModuleView().findViewById(R.id.ll_employee);
        ll_district = (LinearLayout) getModuleView().findViewById(R.id.ll_district);
        et_room_num = (EditText) getModuleView().findViewById(R.id.et_room_num);
        // The watcher is attached before any text is set, so every later setText on this field
        // also reaches tempSearchOption.
        et_room_num.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) {
                tempSearchOption.house_room_no = s.toString();
            }

        });

        tv_reset = (TextView) getModuleView().findViewById(R.id.tv_reset);

        ll_bg = (LinearLayout) getModuleView().findViewById(R.id.ll_bg);
        // 拦截点击，防止穿透到下层
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        gv_house_source = (GridView) getModuleView().findViewById(R.id.gv_house_source);
        // Each grid gets its own MenuOptionAdapter over its own backing list and the same cell
        // layout.
        houseSourceAdapter = new MenuOptionAdapter(mActivity, houseSourceDatas, R.layout.house_list_more_right_menun_gridview_item);
        gv_house_source.setAdapter(houseSourceAdapter);
        gv_house_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any pick in this grid marks the filter as touched, which disables
                // removeAuthenKey until the next reset.
                mRemoveAuthenKey = true;
                houseSourceAdapter.setSelectPosition(position);
                // setSelectPosition toggles. Tapping the cell that is already selected leaves the
                // position at -1, and the source filter becomes empty.
                if (houseSourceAdapter.getCurrentSelectPosition() < 0) {
                    tempSearchOption.house_source = "";
                } else {
                    tempSearchOption.house_source = (houseSourceDatas.get(houseSourceAdapter.getCurrentSelectPosition())).getItemID();
                    // Choosing the 部门房源 entry pins the department to the signed-in user's
                    // department from Account. The employee is reset to "全部" because the employee
                    // choice depends on the department.
                    if (TextUtils.equals(mDeptHouseSourceID, tempSearchOption.house_source)) {
                        tempSearchOption.department_id = Account.preGetUserDeptId();
                        tempSearchOption.department_name = Account.getDeptName();
                        tv_department.setText(tempSearchOption.department_name);

                        tempSearchOption.staff_id = "";
                        tempSearchOption.staff_name = "全部";
                        employeeModule.adapter.setCurrentSelectPosition("");
                        tv_employee.setText(tempSearchOption.staff_name);
                    } else if (TextUtils.equals(mHotHouseSourceID, tempSearchOption.house_source)) {
                        tempSearchOption.department_id = mDepartmentID;
                        tempSearchOption.department_name = mDepartmentName;
                        tv_department.setText(tempSearchOption.department_name);

                        tempSearchOption.staff_id = "";
                        tempSearchOption.staff_name = "全部";
                        employeeModule.adapter.setCurrentSelectPosition("");
                        tv_employee.setText(tempSearchOption.staff_name);
                    }
                }
            }
        });

        //委托状态
        gv_house_authen_status = (GridView) getModuleView().findViewById(R.id.gv_house_authen_status);
        houseAuthenStatusAdapter = new MenuOptionAdapter(mActivity, houseAuthenStatusData, R.layout.house_list_more_right_menun_gridview_item);
        gv_house_authen_status.setAdapter(houseAuthenStatusAdapter);
        gv_house_authen_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRemoveAuthenKey = true;
                houseAuthenStatusAdapter.setSelectPosition(position);
                // Same toggle rule as the source grid: a second tap on the selected cell clears
                // house_authen_status.
                if (houseAuthenStatusAdapter.getCurrentSelectPosition() < 0) {
                    tempSearchOption.house_authen_status = "";
                } else {
                    tempSearchOption.house_authen_status = (houseAuthenStatusData.get(houseAuthenStatusAdapter.getCurrentSelectPosition())).getItemID();
                }
            }
        });
        //钥匙情况
        gv_house_key_status = (GridView) getModuleView().findViewById(R.id.gv_house_key_status);
        houseKeyStatusAdapter = new MenuOptionAdapter(mActivity, houseKeyStatusDatas, R.layout.house_list_more_right_menun_gridview_item);
        gv_house_key_status.setAdapter(houseKeyStatusAdapter);
        gv_house_key_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRemoveAuthenKey = true;
                houseKeyStatusAdapter.setSelectPosition(position);
                // Same toggle rule: a second tap clears the key status filter.
                if (houseKeyStatusAdapter.getCurrentSelectPosition() < 0) {
                    tempSearchOption.house_key_status = "";

                } else {
                    tempSearchOption.house_key_status = (houseKeyStatusDatas.get(houseKeyStatusAdapter.getCurrentSelectPosition())).getItemID();
                }
            }
        });


        gv_house_data = (GridView) getModuleView().findViewById(R.id.gv_house_data);
        houseStateAdapter = new MenuOptionAdapter(mActivity, houseStateDatas, R.layout.house_list_more_right_menun_gridview_item);
        gv_house_data.setAdapter(houseStateAdapter);
        gv_house_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRemoveAuthenKey = true;
                houseStateAdapter.setSelectPosition(position);
                // Same toggle rule: a second tap clears the house state filter.
                if (houseStateAdapter.getCurrentSelectPosition() < 0) {
                    tempSearchOption.house_data = "";
                } else {
                    tempSearchOption.house_data = houseStateDatas.get(houseStateAdapter.getCurrentSelectPosition()).getItemID();
                }
            }
        });

        ll_use = (LinearLayout) getModuleView().findViewById(R.id.ll_use);
        iv_use = (ImageView) getModuleView().findViewById(R.id.iv_use);
        tv_use = (TextView) getModuleView().findViewById(R.id.tv_use);
        gv_house_use = (GridView) getModuleView().findViewById(R.id.gv_house_use);
        houseUseAdapter = new MenuOptionAdapter(mActivity, houseUseDatas, R.layout.house_list_more_right_menun_gridview_item);
        gv_house_use.setAdapter(houseUseAdapter);
        gv_house_use.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the four grids above, this one does not set mRemoveAuthenKey. It also
                // keeps the summary label tv_use in step, and that label is shown while the grid
                // is collapsed.
                houseUseAdapter.setSelectPosition(position);
                if (houseUseAdapter.getCurrentSelectPosition() < 0) {
                    tempSearchOption.house_use = "";
                    tv_use.setText("");
                } else {
                    // Reached only when the tap did not toggle the cell off, so position equals
                    // the adapter's current selection here.
                    tv_use.setText(houseUseDatas.get(position).getItemName());
                    tempSearchOption.house_use = houseUseDatas.get(position).getItemID();
                }
            }
        });
        // The use grid starts collapsed with an empty, invisible summary. Tapping the ll_use row
        // expands it.
        gv_house_use.setVisibility(View.GONE);
        tv_use.setText("");
        tv_use.setVisibility(View.INVISIBLE);
        tv_department = (TextView) getModuleView().findViewById(R.id.tv_department);
        // house_list_type is concatenated with "" to turn it into a string.
        departmentModule = new DepartmentModule(mActivity, house_list_type + "");
        departmentModule.setOnSelectDepartmentListener(new DepartmentModule.OnSelectDepartmentListener() {
            @Override
            public void selectDepartment(DepartmentSearchInfo Department) {

                // Picking a department always resets the employee to "全部", since a staff ID picked
                // under the previous department may not belong to the new one.
                tempSearchOption.department_id = Department.department_id;
                tempSearchOption.department_name = Department.department_name;
                tv_department.setText(Department.department_name);

                employeeModule.adapter.setCurrentSelectPosition("");
                tempSearchOption.staff_id = "";
                tempSearchOption.staff_name = "全部";
                tv_employee.setText(tempSearchOption.staff_name);
            }
        });

        tv_employee = (TextView) getModuleView().findViewById(R.id.tv_employee);
        employeeModule = new EmployeeModule(mActivity);
        employeeModule.setOnSelectEmployeeListener(new EmployeeModule.OnSelectEmployeeListener() {
            @Override
            public void selectEmployee(EmployeeInfo employeeInfo) {
                tv_employee.setText(employeeInfo.staff_name);
                tempSearchOption.staff_id = employeeInfo.staff_id;
                tempSearchOption.staff_name = employeeInfo.staff_name;
                employeeModule.adapter.setCurrentSelectPosition(employeeInfo.staff_id);
            }
        });

        tv_district = (TextView) getModuleView().findViewById(R.id.tv_district);
        districtModule = new DistrictModule(mActivity);
        // The committed district starts as empty IDs with "不限" names, the same values clear()
        // writes, so the label reads "不限" before any data has loaded.
        tv_district.setText(getDistrictText("不限", "不限"));
        confirmSearchOption.district_id = "";
        confirmSearchOption.block_id = "";
        confirmSearchOption.district_name = "不限";
        confirmSearchOption.block_name = "不限";
        districtModule.setOnSelectDistrictListener(new DistrictModule.OnSelectDistrictListener() {
            @Override
            public void selectDistrict(String district_id, String block_id,
                                       String district_name, String block_name) {
                // getDistrictText shows the block name when a real block was chosen and falls back
                // to the district name otherwise.
                tv_district.setText(getDistrictText(district_name, block_name));
                tempSearchOption.district_id = district_id;
                tempSearchOption.block_id = block_id;
                tempSearchOption.district_name = district_name;
                tempSearchOption.block_name = block_name;
            }
        });
        ll_up_down = (LinearLayout) getModuleView().findViewById(R.id.ll_up_down);
        iv_up_down = (ImageView) getModuleView().findViewById(R.id.iv_up_down);
        tv_up_down = (TextView) getModuleView().findViewById(R.id.tv_up_down);
        gv_house_up_down = (GridView) getModuleView().findViewById(R.id.gv_house_up_down);
        houseUpDownAdapter = new MenuOptionAdapter(mActivity, houseUpDownDatas, R.layout.house_list_more_right_menun_gridview_item);
        gv_house_up_down.setAdapter(houseUpDownAdapter);
        gv_house_up_down.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle rule. The item name is stored next to the ID so tv_up_down can show
                // it again after the panel is reopened.
                houseUpDownAdapter.setSelectPosition(position);
                if (houseUpDownAdapter.getCurrentSelectPosition() < 0) {
                    tempSearchOption.house_grounding_data = "";
                    tempSearchOption.house_grounding_data_name = "";
                    tv_up_down.setText("");
                } else {
                    tv_up_down.setText(houseUpDownDatas.get(position).getItemName());
                    tempSearchOption.house_grounding_data = houseUpDownDatas.get(position).getItemID();
                    tempSearchOption.house_grounding_data_name = houseUpDownDatas.get(position).getItemName();
                }
            }
        });
        // Starts collapsed like the use grid; the ll_up_down row expands it.
        gv_house_up_down.setVisibility(View.GONE);
        tv_up_down.setText("");
        tv_up_down.setVisibility(View.INVISIBLE);
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_department.setOnClickListener(this);
        ll_employee.setOnClickListener(this);
        ll_district.setOnClickListener(this);
        ll_use.setOnClickListener(this);
        ll_up_down.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        // The three pickers share fl_floating_layer and are dismissed right away, so each one
        // appears only after its row is clicked.
        fl_floating_layer.addView(departmentModule.getModuleView());
        fl_floating_layer.addView(employeeModule.getModuleView());
        fl_floating_layer.addView(districtModule.getModuleView());

        departmentModule.dismiss();
        employeeModule.dismiss();
        districtModule.dismiss();
        // Must come last, because its callback calls reset, which uses the adapters, labels and
        // pickers created above.
        initData();
    }

    /**
     * Hides the whole 我行我上 row, including its header and grid. No method in this class makes the
     * row visible again.
     */
    public void visiableUpDown() {
        ll_up_down.setVisibility(View.GONE);
    }

    /**
     * Prefers a real block name over the district name. For example, district "A" with block "不限"
     * gives "A", district "A" with block "B" gives "B", and district "A" with an empty block gives
     * "A".
     */
    private String getDistrictText(String m_district_name, String m_block_name) {
        return !TextUtils.isEmpty(m_block_name) && !"不限".equals(m_block_name) ? m_block_name : m_district_name;
    }

    /**
     * Loads the option lists and department defaults. Every path through the callback returns
     * null.
     */
    private void initData() {
        DataProviderAPI.loadHouseParams(null, true, response -> {
            // Uses the context the adapters were built with. The callback stops when that context
            // is gone or the activity reports itself invalid, so it does not update views of a
            // screen that is no longer valid.
            Context context = houseSourceAdapter.getContext();
            if (context == null) {
                return null;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!ExtActivityKt.isValid(activity)) {
                    return null;
                }
            }
            HouseParamsInfo data = response.getData();
            // When data is null the lists keep their old contents, but reset and onConfigChanged
            // below still run.
            if (data != null) {
                mDepartmentID = data.getQueryDepartmentid();
                mDepartmentName = data.getQueryDepartmentname();
                // The server's department becomes the committed default immediately, before reset
                // writes it again.
                confirmSearchOption.department_id = mDepartmentID;
                confirmSearchOption.department_name = mDepartmentName;

                List<HouseParamsInfo.Item> houseSource = data.getHouseSource();
                if (houseSource != null) {
                    houseSourceDatas.clear();
                    houseSourceDatas.addAll(houseSource);
                    for (HouseParamsInfo.Item item : houseSourceDatas) {
                        // An "all" entry that arrives without an ID gets "0". Otherwise its empty
                        // ID would look the same as "no selection" to the TextUtils.isEmpty checks
                        // in getSelectCount and onMoreClosed. For example, an entry named "全部房源"
                        // with ID "" leaves this loop with ID "0". This loop does not stop early,
                        // because it also collects the 部门房源 and 主推房源 IDs.
                        if (TextUtils.isEmpty(item.getItemID()) && item.getItemName().contains("全部")) {
                            item.setItemID("0");
                        } else if (!TextUtils.isEmpty(item.getItemID())) {
                            if ("部门房源".equals(item.getItemName())) {
                                mDeptHouseSourceID = item.getItemID();
                            } else if ("主推房源".equals(item.getItemName())) {
                                mHotHouseSourceID = item.getItemID();
                            }
                        }
                    }
                    houseSourceAdapter.notifyDataSetChanged();
                }

                List<HouseParamsInfo.Item> houseAuthenStatus = data.getHouseAuthenStatus();
                if (houseAuthenStatus != null) {
                    houseAuthenStatusData.clear();
                    houseAuthenStatusData.addAll(houseAuthenStatus);
                    for (HouseParamsInfo.Item item : houseAuthenStatusData) {
                        // Stops at the first ID-less "全部" entry. Nothing else is read from this
                        // list.
                        if (TextUtils.isEmpty(item.getItemID()) && item.getItemName().contains("全部")) {
                            item.setItemID("0");
                            break;
                        }
                    }
                    houseAuthenStatusAdapter.notifyDataSetChanged();
                }

                List<HouseParamsInfo.Item> houseKeyStatus = data.getHouseKeyStatus();
                if (houseKeyStatus != null) {
                    houseKeyStatusDatas.clear();
                    houseKeyStatusDatas.addAll(houseKeyStatus);
                    for (HouseParamsInfo.Item item : houseKeyStatusDatas) {
                        if (TextUtils.isEmpty(item.getItemID()) && item.getItemName().contains("全部")) {
                            item.setItemID("0");
                            break;
                        }
                    }
                    houseKeyStatusAdapter.notifyDataSetChanged();
                }

                // The state, use and up-down lists are copied as received, with no ID rewriting.
                List<HouseParamsInfo.Item> houseData = data.getHouseData();
                if (houseData != null) {
                    houseStateDatas.clear();
                    houseStateDatas.addAll(houseData);
                    houseStateAdapter.notifyDataSetChanged();
                }

                List<HouseParamsInfo.Item> houseUse = data.getHouseUse();
                if (houseUse != null) {
                    houseUseDatas.clear();
                    houseUseDatas.addAll(houseUse);
                    houseUseAdapter.notifyDataSetChanged();
                }

                List<HouseParamsInfo.Item> houseGroundingData = data.getHouseGroundingData();
                if (houseGroundingData != null) {
                    houseUpDownDatas.clear();
                    houseUpDownDatas.addAll(houseGroundingData);
                    houseUpDownAdapter.notifyDataSetChanged();
                }
            }
            // Rebuilds the default selections from the fresh lists and overwrites both filter
            // copies. The panel is therefore back at its defaults after every load.
            reset();
            onConfigChanged();
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        // Routes each registered view by its resource ID; views without a matching case are
        // ignored.
        switch (v.getId()) {
            case R.id.ll_department:
                departmentModule.show();
                break;
            case R.id.ll_employee:
                // The employee list is loaded for the department currently in tempSearchOption.
                // The picker therefore cannot open until a department is set, whether by the user,
                // by a source pick or by the reset defaults.
                if (!TextUtils.isEmpty(tempSearchOption.department_id)) {
                    employeeModule.loadData(tempSearchOption.department_id);
                    employeeModule.show();
                } else {
                    toastShort("请先选择部门");
                }
                break;
            case R.id.ll_district:
                districtModule.show();
                break;
            case R.id.ll_up_down:
                // Toggles the grid. While it is expanded, the summary label is INVISIBLE, so the
                // label keeps its space but the grid shows the choice; collapsing shows the label
                // again.
                if (gv_house_up_down.getVisibility() == View.GONE) {
                    gv_house_up_down.setVisibility(View.VISIBLE);
                    iv_up_down.setImageResource(R.drawable.myhouse_arrow_up_blue);
                    tv_up_down.setVisibility(View.INVISIBLE);
                } else {
                    gv_house_up_down.setVisibility(View.GONE);
                    iv_up_down.setImageResource(R.drawable.li_arrow_dowm);
                    tv_up_down.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_use:
                if (gv_house_use.getVisibility() == View.GONE) {
                    gv_house_use.setVisibility(View.VISIBLE);
                    iv_use.setImageResource(R.drawable.myhouse_arrow_up_blue);
                    tv_use.setVisibility(View.INVISIBLE);
                } else {
                    gv_house_use.setVisibility(View.GONE);
                    iv_use.setImageResource(R.drawable.li_arrow_dowm);
                    tv_use.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_myhouseresource_filter_cancle:
                // Cancel only notifies the listener. The unconfirmed edits in tempSearchOption
                // stay until onMoreClosed copies the committed state back.
                if (onCloseListener != null) {
                    onCloseListener.close();
                }
                break;
            case R.id.tv_myhouseresource_filter_sure:
                confirm();
                break;
            case R.id.tv_reset:
                resetSelf();
                break;
        }
    }

    /**
     * Copies the whole working copy into the committed filter, then notifies the confirm listener.
     * At that point getSearchOption and getSelectCount reflect what the widgets show.
     */
    private void confirm() {
        copyTo(tempSearchOption, confirmSearchOption);
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    /**
     * Copies all sixteen fields by reference; the values are immutable Strings, so sharing them
     * between the two objects is harmless. A field added to SearchOption has to be added here and
     * in clear(), or it is lost on confirm and close.
     */
    private void copyTo(SearchOption from, SearchOption target) {
        if (from == null || target == null) {
            return;
        }
        target.house_source = from.house_source;
        target.house_authen_status = from.house_authen_status;
        target.house_key_status = from.house_key_status;
        target.house_data = from.house_data;
        target.house_use = from.house_use;
        target.department_id = from.department_id;
        target.staff_id = from.staff_id;
        target.block_id = from.block_id;
        target.district_id = from.district_id;
        target.house_grounding_data = from.house_grounding_data;
        target.house_room_no = from.house_room_no;
        target.department_name = from.department_name;
        target.staff_name = from.staff_name;
        target.district_name = from.district_name;
        target.block_name = from.block_name;
        target.house_grounding_data_name = from.house_grounding_data_name;
    }

    /**
     * Handles the reset button. It restores the default picks in the working copy only, so grid
     * changes take effect only after confirm. The department and staff fields are the exception:
     * they are also written into confirmSearchOption.
     */
    private void resetSelf() {
        mRemoveAuthenKey = false;
        // Adapters are cleared first because setSelectPosition toggles. For example, if the source
        // grid already had 主推房源 at index 3 selected, setSelectPosition(3) would leave it at -1
        // instead of 3.
        houseSourceAdapter.clear();
        houseKeyStatusAdapter.clear();
        houseAuthenStatusAdapter.clear();
        houseStateAdapter.clear();
        houseUseAdapter.clear();
        houseUpDownAdapter.clear();
        tv_use.setText("");
        tv_department.setText("");
        tv_employee.setText("");
        tv_district.setText("");
        tv_up_down.setText("");
        // This passes through the text watcher and writes "" into tempSearchOption.house_room_no
        // just before clear() runs.
        et_room_num.setText("");
        clear(tempSearchOption);
        //房源类型，主推房源
        for (int i = 0; i < houseSourceDatas.size(); i++) {
            if ("主推房源".equals(houseSourceDatas.get(i).getItemName())) {
                houseSourceAdapter.setSelectPosition(i);
                tempSearchOption.house_source = houseSourceDatas.get(i).getItemID();
                break;
            }
        }

        //钥匙情况，全部
        for (int i = 0; i < houseKeyStatusDatas.size(); i++) {
            if ("全部".equals(houseKeyStatusDatas.get(i).getItemName())) {
                houseKeyStatusAdapter.setSelectPosition(i);
                tempSearchOption.house_key_status = houseKeyStatusDatas.get(i).getItemID();
                break;
            }
        }
        //委托状态，全部
        for (int i = 0; i < houseAuthenStatusData.size(); i++) {
            if ("全部".equals(houseAuthenStatusData.get(i).getItemName())) {
                houseAuthenStatusAdapter.setSelectPosition(i);
                tempSearchOption.house_authen_status = houseAuthenStatusData.get(i).getItemID();
                break;
            }
        }

        //房源状态，有效
        for (int i = 0; i < houseStateDatas.size(); i++) {
            if ("有效".equals(houseStateDatas.get(i).getItemName())) {
                houseStateAdapter.setSelectPosition(i);
                tempSearchOption.house_data = houseStateDatas.get(i).getItemID();
                break;
            }
        }
        // Collapses the use and up-down grids and shows their summaries, which were emptied above.
        gv_house_use.setVisibility(View.GONE);
        iv_use.setImageResource(R.drawable.li_arrow_dowm);
        tv_use.setVisibility(View.VISIBLE);

        gv_house_up_down.setVisibility(View.GONE);
        iv_up_down.setImageResource(R.drawable.li_arrow_dowm);
        tv_up_down.setVisibility(View.VISIBLE);
        houseSourceAdapter.notifyDataSetChanged();
        houseKeyStatusAdapter.notifyDataSetChanged();
        houseAuthenStatusAdapter.notifyDataSetChanged();
        houseStateAdapter.notifyDataSetChanged();

        houseUseAdapter.notifyDataSetChanged();
        houseUpDownAdapter.notifyDataSetChanged();

        // Department comes back to the server default in both copies, so resetting the department
        // takes effect without confirm.
        tempSearchOption.department_id = mDepartmentID;
        tempSearchOption.department_name = mDepartmentName;
        confirmSearchOption.department_id = mDepartmentID;
        confirmSearchOption.department_name = mDepartmentName;
        tv_department.setText(confirmSearchOption.department_name);

        tempSearchOption.staff_id = "";
        tempSearchOption.staff_name = "全部";
        confirmSearchOption.staff_id = tempSearchOption.staff_id;
        confirmSearchOption.staff_name = tempSearchOption.staff_name;
        employeeModule.adapter.setCurrentSelectPosition("");
        tv_employee.setText(tempSearchOption.staff_name);
        // After clear(), the working district fields are "", "", "不限", "不限", so the picker is
        // reset to the same unrestricted state the label shows.
        tv_district.setText(getDistrictText("不限", "不限"));
        districtModule.reset(tempSearchOption.district_id, tempSearchOption.block_id, tempSearchOption.district_name, tempSearchOption.block_name);
    }

    /**
     * Same defaults as resetSelf, but written into both copies, and the district picker is reset
     * with literal values. initData calls this after every load, and it ends by re-enabling
     * removeAuthenKey.
     */
    public void reset() {
        houseSourceAdapter.clear();
        houseKeyStatusAdapter.clear();
        houseAuthenStatusAdapter.clear();
        houseStateAdapter.clear();
        houseUseAdapter.clear();
        houseUpDownAdapter.clear();
        tv_use.setText("");
        tv_department.setText("");
        tv_employee.setText("");
        tv_district.setText("");
        tv_up_down.setText("");
        et_room_num.setText("");
        clear(tempSearchOption);
        // Both copies start blank, so a field with no default ends up unfiltered in the committed
        // state as well.
        clear(confirmSearchOption);
        //房源类型，主推房源
        for (int i = 0; i < houseSourceDatas.size(); i++) {
            if ("主推房源".equals(houseSourceDatas.get(i).getItemName())) {
                houseSourceAdapter.setSelectPosition(i);
                tempSearchOption.house_source = houseSourceDatas.get(i).getItemID();
                // Each default is written into both copies, so getSearchOption returns the
                // defaults immediately without a confirm.
                confirmSearchOption.house_source = houseSourceDatas.get(i).getItemID();
                break;
            }
        }

        //钥匙情况
        for (int i = 0; i < houseKeyStatusDatas.size(); i++) {
            if ("全部".equals(houseKeyStatusDatas.get(i).getItemName())) {
                houseKeyStatusAdapter.setSelectPosition(i);
                tempSearchOption.house_key_status = houseKeyStatusDatas.get(i).getItemID();
                confirmSearchOption.house_key_status = houseKeyStatusDatas.get(i).getItemID();
                break;
            }
        }
        //委托状态
        for (int i = 0; i < houseAuthenStatusData.size(); i++) {
            if ("全部".equals(houseAuthenStatusData.get(i).getItemName())) {
                houseAuthenStatusAdapter.setSelectPosition(i);
                tempSearchOption.house_authen_status = houseAuthenStatusData.get(i).getItemID();
                confirmSearchOption.house_authen_status = houseAuthenStatusData.get(i).getItemID();
                break;
            }
        }

        //房源状态，有效
        for (int i = 0; i < houseStateDatas.size(); i++) {
            if ("有效".equals(houseStateDatas.get(i).getItemName())) {
                houseStateAdapter.setSelectPosition(i);
                tempSearchOption.house_data = houseStateDatas.get(i).getItemID();
                confirmSearchOption.house_data = houseStateDatas.get(i).getItemID();
                break;
            }
        }
        gv_house_use.setVisibility(View.GONE);
        iv_use.setImageResource(R.drawable.li_arrow_dowm);
        tv_use.setVisibility(View.VISIBLE);

        gv_house_up_down.setVisibility(View.GONE);
        iv_up_down.setImageResource(R.drawable.li_arrow_dowm);
        tv_up_down.setVisibility(View.VISIBLE);
        houseSourceAdapter.notifyDataSetChanged();
        houseKeyStatusAdapter.notifyDataSetChanged();
        houseAuthenStatusAdapter.notifyDataSetChanged();
        houseStateAdapter.notifyDataSetChanged();

        houseUseAdapter.notifyDataSetChanged();
        houseUpDownAdapter.notifyDataSetChanged();

        tempSearchOption.department_id = mDepartmentID;
        tempSearchOption.department_name = mDepartmentName;
        confirmSearchOption.department_id = mDepartmentID;
        confirmSearchOption.department_name = mDepartmentName;
        tv_department.setText(confirmSearchOption.department_name);

        tempSearchOption.staff_id = "";
        tempSearchOption.staff_name = "全部";
        confirmSearchOption.staff_id = tempSearchOption.staff_id;
        confirmSearchOption.staff_name = tempSearchOption.staff_name;
        employeeModule.adapter.setCurrentSelectPosition("");
        tv_employee.setText(tempSearchOption.staff_name);
        tv_district.setText(getDistrictText("不限", "不限"));
        // Uses literal values here, whereas resetSelf passes the cleared working fields; both end
        // up as empty IDs with "不限" names.
        districtModule.reset("", "", "不限", "不限");

        mRemoveAuthenKey = false;
    }

    /**
     * Blanks every field, then writes "不限" into the district and block names while their IDs stay
     * empty. getSelectCount and getDistrictText treat that value as "no district". A null target
     * is ignored.
     */
    private void clear(SearchOption target) {
        if (target == null) {
            return;
        }

        target.house_source = "";
        target.house_authen_status = "";
        target.house_key_status = "";
        target.house_data = "";
        target.house_use = "";
        target.department_id = "";
        target.staff_id = "";
        target.block_id = "";
        target.district_id = "";
        target.house_grounding_data = "";
        target.house_room_no = "";
        target.department_name = "";
        target.staff_name = "";
        target.district_name = "";
        target.block_name = "";
        target.house_grounding_data_name = "";

        target.district_id = "";
        target.block_id = "";
        target.district_name = "不限";
        target.block_name = "不限";
    }


    /**
     * Returns the committed object itself. Callers therefore see later changes made by confirm,
     * reset, resetSelf or removeAuthenKey.
     */
    public SearchOption getSearchOption() {
        return confirmSearchOption;
    }

    /**
     * Counts committed filters that differ from their defaults. Source, authorization and key
     * count when they differ from the ID of the first entry whose name contains "全部". State counts
     * when it is not the "有效" ID. District counts unless its name is "不限". The other fields count
     * when non-empty. Right after reset, with a 主推房源 entry and a server department, this gives 2:
     * the source plus the department.
     */
    public int getSelectCount() {
        int count = 0;
        if (!TextUtils.isEmpty(confirmSearchOption.house_source)) {
            // If no name contains "全部", the comparison ID stays "", so any non-empty source
            // counts.
            String all_house_souce_item_id = "";
            for (int i = 0; i < houseSourceDatas.size(); ++i) {
                if (houseSourceDatas.get(i).getItemName().contains("全部")) {
                    all_house_souce_item_id = houseSourceDatas.get(i).getItemID();
                    break;
                }
            }
            if(!confirmSearchOption.house_source.equals(all_house_souce_item_id)) {
                count += 1;
            }
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_authen_status)) {
            String all_authorize_item_id = "";
            for (int i = 0; i < houseAuthenStatusData.size(); ++i) {
                if (houseAuthenStatusData.get(i).getItemName().contains("全部")) {
                    all_authorize_item_id = houseAuthenStatusData.get(i).getItemID();
                    break;
                }
            }
            if(!confirmSearchOption.house_authen_status.equals(all_authorize_item_id)) {
                count += 1;
            }
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_key_status)) {
            String all_key_item_id = "";
            for (int i = 0; i < houseKeyStatusDatas.size(); ++i) {
                if (houseKeyStatusDatas.get(i).getItemName().contains("全部")) {
                    all_key_item_id = houseKeyStatusDatas.get(i).getItemID();
                    break;
                }
            }
            if(!confirmSearchOption.house_key_status.equals(all_key_item_id)) {
                count += 1;
            }
        }
        // Here the default is "有效" rather than "全部", matching the state default chosen by reset.
        if (!TextUtils.isEmpty(confirmSearchOption.house_data)) {
            String valid_item_id = "";
            for (int i = 0; i < houseStateDatas.size(); ++i) {
                if ("有效".equals(houseStateDatas.get(i).getItemName())) {
                    valid_item_id = houseStateDatas.get(i).getItemID();
                    break;
                }
            }

            if (!confirmSearchOption.house_data.equals(valid_item_id)) {
                count += 1;
            }
        }

        if (!TextUtils.isEmpty(confirmSearchOption.house_use)) {
            count += 1;
        }
        if (!TextUtils.isEmpty(confirmSearchOption.department_id)) {
            count += 1;
        }
        if (!TextUtils.isEmpty(confirmSearchOption.staff_id)) {
            count += 1;
        }
        // Only district_name is checked. A block chosen under a district is already counted
        // through its district.
        if (!TextUtils.isEmpty(confirmSearchOption.district_name) && !confirmSearchOption.district_name.equals("不限")) {
            count += 1;
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_grounding_data)) {
            count += 1;
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_room_no)) {
            count += 1;
        }
        return count;
    }

    /**
     * Linear search by item ID that returns the first match, or -1 when no item matches. For
     * example, IDs ["0", "3", "7"] with "7" give 2, and with "9" give -1.
     */
    private int getItemPositionByID(List<HouseParamsInfo.Item> datas, String item_id) {
        int index = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getItemID().equals(item_id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Widens the committed filter to the "all" source, authorization "0", key "0" and no
     * department. It acts at most once per reset, and does nothing if the user has already tapped
     * a source, authorization, key or state cell.
     */
    public void removeAuthenKey() {
        if (mRemoveAuthenKey) {
            return;
        }
        mRemoveAuthenKey = true;

        for (HouseParamsInfo.Item item : houseSourceDatas) {
            if (item.getItemName().contains("全部")) {
                confirmSearchOption.house_source = item.getItemID();
                break;
            }
        }
        // "0" is the ID that initData gives to a "全部" entry that arrived without one.
        confirmSearchOption.house_authen_status = "0";

        confirmSearchOption.house_key_status = "0";

        confirmSearchOption.department_id = "";
        confirmSearchOption.department_name = "";
        // Redraws the grids from the widened filter and copies it into tempSearchOption.
        onMoreClosed();
    }


    /**
     * Runs when the panel closes. It hides the pickers without animation, redraws every grid,
     * label and the room field from confirmSearchOption, and then copies that state into
     * tempSearchOption. Unconfirmed edits are discarded this way.
     */
    public void onMoreClosed() {
        departmentModule.dismissWithOutAnim();
        employeeModule.dismissWithOutAnim();
        districtModule.dismissWithOutAnim();
        // Cleared first for the same toggle reason as in reset, so setting a position by ID cannot
        // deselect an already selected cell.
        houseSourceAdapter.clear();
        houseAuthenStatusAdapter.clear();
        houseKeyStatusAdapter.clear();
        houseStateAdapter.clear();
        houseUseAdapter.clear();
        houseUpDownAdapter.clear();

        if (!TextUtils.isEmpty(confirmSearchOption.house_source)) {
            houseSourceAdapter.setSelectPosition(getItemPositionByID(houseSourceDatas, confirmSearchOption.house_source));
        } else {
            houseSourceAdapter.setSelectPosition(-1);
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_authen_status)) {
            houseAuthenStatusAdapter.setSelectPosition(getItemPositionByID(houseAuthenStatusData, confirmSearchOption.house_authen_status));
        } else {
            houseAuthenStatusAdapter.setSelectPosition(-1);
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_key_status)) {
            houseKeyStatusAdapter.setSelectPosition(getItemPositionByID(houseKeyStatusDatas, confirmSearchOption.house_key_status));
        } else {
            houseKeyStatusAdapter.setSelectPosition(-1);
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_data)) {
            houseStateAdapter.setSelectPosition(getItemPositionByID(houseStateDatas, confirmSearchOption.house_data));
        } else {
            houseStateAdapter.setSelectPosition(-1);
        }
        if (!TextUtils.isEmpty(confirmSearchOption.house_use)) {
            houseUseAdapter.setSelectPosition(getItemPositionByID(houseUseDatas, confirmSearchOption.house_use));
            // The label reads its name back through the position just found by ID.
            tv_use.setText(houseUseDatas.get(houseUseAdapter.getCurrentSelectPosition()).getItemName());
        } else {
            houseUseAdapter.setSelectPosition(-1);
            tv_use.setText("");
        }

        if (!TextUtils.isEmpty(confirmSearchOption.department_id)) {
            tv_department.setText(confirmSearchOption.department_name);
        } else {
            tv_department.setText("");
        }

        if (!TextUtils.isEmpty(confirmSearchOption.staff_id)) {
            tv_employee.setText(confirmSearchOption.staff_name);
        } else if (tv_department.getText().toString().trim().length() != 0) {
            tv_employee.setText("全部");
        } else {
            tv_employee.setText("");
        }

        // clear() and reset leave both names at "不限", so the else branch runs only when both names
        // are empty, for example when the district picker reported empty names.
        if (!TextUtils.isEmpty(confirmSearchOption.district_name) || !TextUtils.isEmpty(confirmSearchOption.block_name)) {
            tv_district.setText(getDistrictText(confirmSearchOption.district_name, confirmSearchOption.block_name));
            districtModule.reset(confirmSearchOption.district_id, confirmSearchOption.block_id, confirmSearchOption.district_name, confirmSearchOption.block_name);

        } else {
            tv_district.setText("不限");
            districtModule.reset("", "", "", "");
        }

        if (!TextUtils.isEmpty(confirmSearchOption.house_grounding_data)) {
            houseUpDownAdapter.setSelectPosition(getItemPositionByID(houseUpDownDatas, confirmSearchOption.house_grounding_data));
            tv_up_down.setText(houseUpDownDatas.get(houseUpDownAdapter.getCurrentSelectPosition()).getItemName());
        } else {
            houseUpDownAdapter.setSelectPosition(-1);
            tv_up_down.setText("");
        }

        if (!TextUtils.isEmpty(confirmSearchOption.house_room_no)) {
            // This setText also runs the watcher, but copyTo below sets house_room_no anyway.
            et_room_num.setText(confirmSearchOption.house_room_no);
        } else {
            et_room_num.setText("");
        }
        // Runs last, so the working copy ends identical to the committed one no matter what the
        // setText calls above wrote through the watcher.
        copyTo(confirmSearchOption, tempSearchOption);
    }


    /**
     * Nothing is prepared on open; the widgets already match the committed state because
     * onMoreClosed resynced them on the previous close.
     */
    public void onMoreOpened() {
    }

    /**
     * Supplies the layout resource for this module through the BaseModule hook.
     */
    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option_more_right_menu;
    }

    /**
     * Single-choice adapter shared by all six grids. currentPosition is the only selection state
     * of a grid, and -1 means nothing is selected.
     */
    class MenuOptionAdapter extends CommonAdapter<HouseParamsInfo.Item> {

        private int currentPosition = -1;

        public MenuOptionAdapter(Context context, List<HouseParamsInfo.Item> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, HouseParamsInfo.Item item) {
            TextView tv_item = (TextView) helper.getView(R.id.tv_item);
            tv_item.setText(item.getItemName());
            // Only the row whose position equals currentPosition gets white text on the selected
            // background; every other row is drawn gray on the normal background.
            if (currentPosition == helper.getPosition()) {
                tv_item.setTextColor(Color.parseColor("#ffffff"));
                tv_item.setBackgroundResource(R.drawable.right_menu_select);
            } else {
                tv_item.setTextColor(Color.parseColor("#888888"));
                tv_item.setBackgroundResource(R.drawable.right_menu_normal);
            }

        }

        public int getCurrentSelectPosition() {
            return currentPosition;
        }

        /**
         * Toggles the selection. Example: from 2, selecting 2 gives -1 and selecting 5 gives 5. A
         * negative argument is stored as given, so -1 clears the selection. Every call triggers a
         * redraw.
         */
        public void setSelectPosition(int position) {
            if (position >= 0 && position == currentPosition) {
                currentPosition = -1;
            } else {
                currentPosition = position;
            }
            notifyDataSetChanged();
        }

        /**
         * Deselects without the toggle check and redraws. Callers clear first when they then need
         * setSelectPosition to select a cell rather than toggle it off.
         */
        public void clear() {

            currentPosition = -1;
            notifyDataSetChanged();
        }
    }
}
