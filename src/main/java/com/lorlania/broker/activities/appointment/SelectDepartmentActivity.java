/*
 * Lets the user pick a department or an agent from a department tree, one level per activity
 * instance, and returns the choice as department_id, department_name and data_type extras.
 * initData sends the current department_id and the search text to the department search API, then
 * rebuilds the list with a 全部 entry on top that stands for the current department. Tapping a row
 * returns it, returns the current department, or opens a new instance for a department with
 * sub-departments. That child's OK result is forwarded unchanged by onActivityResult, so a choice
 * made deep in the tree passes back through every level.
 */
package com.lorlania.broker.activities.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请选择一个部门
 *
 */
public class SelectDepartmentActivity extends BaseActivity {
    /**
     * Request code of the nested instance opened for a department that has sub-departments.
     */
    private static final int REQUESTCODE_SELECT_DEPARTMENT = 0x01;

    private TextView tv_title, tv_selected;
    private LinearLayout ll_right, ll_selected;
    private EditText et_key;
    private XListView lv_list;
    private CommonAdapter<DepartmentInfo> adapter;
    /**
     * Backing list of the adapter; initData clears and refills it in place, so the adapter keeps
     * the same reference.
     */
    private ArrayList<DepartmentInfo> datas;

    /**
     * These three values arrive as intent extras and are what 全部 and the done button return.
     */
    private String department_id; // 子所属部门ID（当前显示的列表）
    private String department_name;//当前选择或排除的部门名称
    private String data_type;//当前选择或排除的部门类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        department_id = getIntent().getStringExtra("department_id");
        department_name = getIntent().getStringExtra("department_name");
        data_type = getIntent().getStringExtra("data_type");
        // An absent or empty type is treated as "1", the same type the 全部 row carries.
        if(TextUtils.isEmpty(data_type)){
            data_type="1";
        }
        setContentView(R.layout.activity_selectdepartment);
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        // Without a department_id the request carries only the search key.
        if(!TextUtils.isEmpty(department_id)){
            map.put("department_id", department_id);
        }
        // The search text is read at request time, so typing and key presses both search with the
        // field's current content.
        map.put("search_key", et_key.getText().toString().trim());
        Network.request(new API().getSEARCHDEPT(), map, new Callback() {
            @Override
            public void onResponse(JSONObject all, Map<String, String> headers, VolleyError error) {
                // Every response dismisses the dialog, including ones from typing, which never
                // showed it.
                dismissWaitingDialog();
                // A null body leaves the current list untouched.
                if (null != all) {
                    datas.clear();
                    JSONArray datasArray;
                    try {
                        // getJSONArray throws when "data" is missing, which lands in the catch
                        // below after the list was already cleared.
                        datasArray = all.getJSONArray("data");
                        if (null != datasArray) {
                            List<DepartmentInfo> ds = GsonJsonUtils.parseJson2List(datasArray.toString(), DepartmentInfo.class);
                            if (null != ds) {
                                datas.addAll(ds);
                            }
                        }
                        // The 全部 row is inserted at position 0 after the search results, with this
                        // level's department_id, is_has_child_department "0" and type "1". It is
                        // added even when the search finds nothing, so the list always offers
                        // choosing the current level.
                        datas.add(0,new DepartmentInfo( department_id, "全部","0","1"));
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void initView() {
        findViewById(R.id.ll_top_title_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("请选择部门");

        ll_selected = (LinearLayout) findViewById(R.id.ll_selected);
        tv_selected = (TextView) findViewById(R.id.tv_selected);
        // department_name comes from the caller; when it is set, it shows as the current choice.
        if (TextUtils.isEmpty(department_name)) {//未选择
            ll_selected.setVisibility(View.GONE);
        } else {//已选择
            ll_selected.setVisibility(View.VISIBLE);
            tv_selected.setText(String.format("您已选择%s", department_name));
        }

        et_key = (EditText) findViewById(R.id.et_key);
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                initData();
            }
        });
        et_key.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter or the search key also reloads, this time with the dialog. Returning false
                // leaves the key event to the field's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    showWaitingDialog();
                    initData();
                }
                return false;
            }
        });
        ll_right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        lv_list = (XListView) findViewById(R.id.lv_list);
        // Paging and pull-to-refresh are off; the whole result arrives in one response.
        lv_list.setPullLoadEnable(false);
        lv_list.setPullRefreshEnable(false);
        lv_list.hideFootView();
        datas = new ArrayList<>();
        adapter = new CommonAdapter<DepartmentInfo>(this, datas, R.layout.select_house_item) {
            @Override
            public void convert(ViewHolder helper, DepartmentInfo item) {
                // Type "2" is labelled 经纪人 and the 全部 row gets no label. Every other row is
                // labelled 部门; the name goes in tv_name.
                if ("2".equals(item.data_type)) {//经纪人
                    helper.setText(R.id.tv_detail, "经纪人");
                }else if("全部".equals(item.department_name)){
                    helper.setText(R.id.tv_detail, "");
                }else {//部门
                    helper.setText(R.id.tv_detail, "部门");
                }
                helper.setText(io.dcloud.base.R.id.tv_name, item.department_name);
            }
        };
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions include XListView header rows, so they are shifted to index
                // datas; taps on headers or the footer fall outside the range and are ignored.
                i = i - lv_list.getHeaderViewsCount();
                if (i >= 0 && i < datas.size()) {
                    DepartmentInfo departmentInfo = datas.get(i);
                    // Checks run in order. Example: at the top level, tapping a department whose
                    // is_has_child_department is "1" opens a child screen for it. There, tapping
                    // 全部 returns that department's id, name and type, which the parent then
                    // forwards.
                    if ("2".equals(departmentInfo.data_type)) {//经纪人
                        Intent intent = new Intent();
                        intent.putExtra("department_id", departmentInfo.department_id);
                        intent.putExtra("department_name", departmentInfo.department_name);
                        intent.putExtra("data_type", departmentInfo.data_type);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if ("全部".equals(departmentInfo.department_name)) {//全部
                        Intent intent = new Intent();
                        intent.putExtra("department_id", department_id);
                        intent.putExtra("department_name", department_name);
                        intent.putExtra("data_type", data_type);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if ("1".equals(departmentInfo.is_has_child_department) ){//选择的部门有下级部门
                        Intent intent = new Intent(SelectDepartmentActivity.this, SelectDepartmentActivity.class);
                        intent.putExtra("department_id", departmentInfo.department_id);
                        intent.putExtra("department_name", departmentInfo.department_name);
                        intent.putExtra("data_type", departmentInfo.data_type);
                        // Only an OK result from this request is forwarded; backing out of the
                        // child leaves this level open.
                        startActivityForResult(intent, REQUESTCODE_SELECT_DEPARTMENT);
                    } else {//部门
                        Intent intent = new Intent();
                        intent.putExtra("department_id", departmentInfo.department_id);
                        intent.putExtra("department_name", departmentInfo.department_name);
                        intent.putExtra("data_type", departmentInfo.data_type);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        // The done button exists only when a department name was passed in; it returns that same
        // department, like tapping 全部.
        if (!TextUtils.isEmpty(department_name)) {
            //右上角完成
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The button is built in code: a horizontal, centered container with a 12dp right
            // margin holding blue 13sp text.
            params.rightMargin = Utils.dp2px(12);
            layout.setLayoutParams(params);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);

            TextView txt = new TextView(this);
            txt.setTextColor(0xff2681ff);
            txt.setTextSize(13);
            txt.setText("完成");
            layout.addView(txt);
            ll_right.addView(layout);
            // The listener is set on the whole right title area, not just the added text.
            ll_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("department_id", department_id);
                    intent.putExtra("department_name", department_name);
                    intent.putExtra("data_type", data_type);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled child are ignored; an OK result is passed up
        // unchanged and this level closes.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_SELECT_DEPARTMENT) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
    /**
     * One list row, filled from the objects in the response's "data" array by parseJson2List, or
     * built directly for the 全部 row. data_type "2" marks an agent, and is_has_child_department "1"
     * marks a department that can be opened further.
     */
    class DepartmentInfo {
        public String department_id;
        public String department_name;
        public String is_has_child_department;
        public String data_type;

        public DepartmentInfo(String department_id,String department_name,String is_has_child_department,String data_type) {
            this.department_id=department_id;
            this.department_name=department_name;
            this.is_has_child_department=is_has_child_department;
            this.data_type=data_type;
        }
    }
}
