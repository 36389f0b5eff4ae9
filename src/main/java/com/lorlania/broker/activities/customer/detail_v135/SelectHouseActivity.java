/*
 * Walks the user through a four-level house picker (estate, building, unit, room) by reusing this
 * one activity for each level, chosen by an int extra. Each level loads a paged, keyword-filtered
 * list from the server. A tap stores the chosen item in the static sSelectData, then starts the
 * next level with startActivityForResult. When a room is picked, or the optional done button ends
 * the walk at the building level, each instance in the chain finishes with RESULT_OK in turn. When
 * the chain began at the estate level, that instance then copies the gathered selection into a
 * result intent for its own caller.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.json.JSONObject;

/**
 * The shared selection lives in a static field rather than in intents, so every level instance
 * reads and writes the same SelectData. Result extras are built only at the estate level.
 */
public class SelectHouseActivity extends BaseActivity implements XListView.IXListViewListener, Callback{
    private static final String TAG = "SelectHouseActivity";
    /**
     * Extra naming the level to show. It holds one of the TYPE_ constants below and defaults to
     * TYPE_DIC when absent.
     */
    public static final String TYPE_EXTRA="type_extra";
    /**
     * Extra that, when true, adds a done button on the building level so the user can stop after
     * picking an estate. It is passed on to each child level.
     */
    public static final String CANSELECT_DIC_EXTRA="canselect_dic_extra";
    public static final int TYPE_DIC=1;
    public static final int TYPE_BUILD=2;
    public static final int TYPE_UNIT=3;
    public static final int TYPE_ROOM=4;

    /**
     * Selection shared across all level instances. It is created on the first estate tap, and
     * deeper fields are cleared whenever a shallower level is picked again.
     */
    public static SelectData sSelectData;

    private TextView tv_title;
    private LinearLayout ll_selected;
    private TextView tv_selected;
    private EditText et_key;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private XListView lv_list;
    private HouseAdapter adapter;
    private View ll_empty;
    private ImageView iv_error_img;
    private TextView tv_error_title;
    private TextView tv_error_sub_title;

    /**
     * Current list rows. It holds only objects of the model class for this instance's level, which
     * is what lets HouseAdapter and the click handler cast by type.
     */
    private List<Object> datas = new ArrayList<>();
    private int type;
    private boolean canselect_dic;
    /**
     * True while a page-1 request is pending, so onResponse replaces the list instead of appending
     * to it.
     */
    boolean isrefresh;

    /**
     * Page requested by the next loadData call. It is reset to 1 on refresh and increased by one
     * on each load-more.
     */
    int page = 1;

    /**
     * Request codes name the level that launched the child, not the child's level. A building with
     * no units also uses REQUESTCODE_BUILD when it opens the room level directly.
     */
    private static final int REQUESTCODE_DIC=1;
    private static final int REQUESTCODE_BUILD=2;
    private static final int REQUESTCODE_UNIT=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getIntent().getIntExtra(TYPE_EXTRA, TYPE_DIC);
        canselect_dic = getIntent().getBooleanExtra(CANSELECT_DIC_EXTRA,false);
        setContentView(R.layout.activity_select_house);
        // Deeper levels read sSelectData.dicInfo or buildInfo when building their request. Without
        // a shared selection there is nothing to query, so the screen closes at once.
        if (type != TYPE_DIC && sSelectData == null) {
            finish();
            return;
        }

        initView();

        initData();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_top_title);
        ll_selected = (LinearLayout) findViewById(R.id.ll_selected);
        tv_selected = (TextView) findViewById(R.id.tv_selected);
        et_key = (EditText) findViewById(R.id.et_key);
        // Every text change restarts the query from page 1 with the current keyword.
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onRefresh();
            }
        });
        et_key.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter or search also refreshes. Returning false leaves the key event to the
                // EditText's normal handling.
                if(keyCode==KeyEvent.KEYCODE_ENTER||keyCode==KeyEvent.KEYCODE_SEARCH)
                onRefresh();
                return false;
            }
        });
        ll_left = (LinearLayout) findViewById(R.id.ll_top_title_bar_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        lv_list = (XListView) findViewById(R.id.lv_list);
        // Loading more starts from the list footer, while pull-to-refresh is off, so refreshing
        // happens through the search box instead. onResponse later switches load-more on or off by
        // batch size.
        lv_list.setPullLoadEnable(true);
        lv_list.setPullRefreshEnable(false);

        // Each level sets its own title, search hint and a breadcrumb of what was already picked.
        // The estate level has no breadcrumb.
        if (type == TYPE_DIC) {
            tv_title.setText("请选择楼盘");
            et_key.setHint("请输入楼盘名称");
            ll_selected.setVisibility(View.GONE);
        } else if (type == TYPE_BUILD) {
            tv_title.setText("请选择楼栋号");
            et_key.setHint("请输入楼栋号");

            ll_selected.setVisibility(View.VISIBLE);
            if (sSelectData != null && sSelectData.dicInfo !=null){
                tv_selected.setText(String.format("您已选择%s",sSelectData.dicInfo.dic_name));
            }
            // The done button is built in code and placed on the right side of the title bar.
            if(canselect_dic){
                LinearLayout layout = new LinearLayout(this);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin=Utils.dp2px(12);
                layout.setLayoutParams(params);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                TextView view = new TextView(this);
                view.setTextColor(0xFF2681FF);
                view.setTextSize(13);
                view.setText("完成");
                layout.addView(view);
                ll_right.addView(layout);

                ll_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ending here keeps only the estate. The estate-level parent sees roomInfo
                        // null with dicInfo set, so it returns empty house fields plus dic_id and
                        // dic_name.
                        if (sSelectData != null) {
                            sSelectData.roomInfo = null;
                            sSelectData.unitInfo = null;
                            sSelectData.buildInfo = null;
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        } else if (type == TYPE_UNIT) {
            ll_selected.setVisibility(View.VISIBLE);
            if (sSelectData != null && sSelectData.dicInfo !=null&&sSelectData.buildInfo!=null){
                tv_selected.setText(String.format("您已选择%s·%s",sSelectData.dicInfo.dic_name,sSelectData.buildInfo.build_name));
            }
            tv_title.setText("请选择单元号");
            et_key.setHint("请输入单元号");
        } else if (type == TYPE_ROOM) {
            ll_selected.setVisibility(View.VISIBLE);
            // The unit may be null because the building has no units or because the 无 entry was
            // picked, so the breadcrumb has either two or three parts.
            if (sSelectData != null && sSelectData.dicInfo !=null&&sSelectData.buildInfo!=null){
                if(sSelectData.unitInfo == null) {
                    tv_selected.setText(String.format("您已选择%s·%s", sSelectData.dicInfo.dic_name, sSelectData.buildInfo.build_name));
                }else{
                    tv_selected.setText(String.format("您已选择%s·%s·%s", sSelectData.dicInfo.dic_name, sSelectData.buildInfo.build_name,sSelectData.unitInfo.unit_name));
                }
            }
            tv_title.setText("请选择房号");
            et_key.setHint("请输入房号");
        }

        // Back in the title bar finishes without RESULT_OK, which the parent level ignores,
        // leaving it open.
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // datas is handed to the adapter, and rows are redrawn by notifyDataSetChanged in
        // onResponse.
        adapter = new HouseAdapter(this, datas, R.layout.select_house_item);
        lv_list.setAdapter(adapter);
        lv_list.setXListViewListener(this);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // XListView positions include header rows, so subtracting them maps a position to
                // an index in datas. Positions outside the list, such as the footer, are ignored.
                int index = position - lv_list.getHeaderViewsCount();
                if(index < 0||index >= datas.size())return;
                Object item = datas.get(index);
                if (item == null) return;
                // Only the estate level can meet a null selection here, since other levels finish
                // in onCreate without one.
                if (sSelectData == null) sSelectData = new SelectData();
                // Picking an estate clears every deeper choice, so a building, unit or room from
                // an earlier pick is not carried over.
                if (type==TYPE_DIC) {
                    sSelectData.dicInfo = (DicInfo) item;
                    sSelectData.buildInfo = null;
                    sSelectData.unitInfo = null;
                    sSelectData.roomInfo = null;
                    Intent intent = new Intent(SelectHouseActivity.this,SelectHouseActivity.class);
                    intent.putExtra(TYPE_EXTRA,TYPE_BUILD);
                    intent.putExtra(CANSELECT_DIC_EXTRA,canselect_dic);
                    startActivityForResult(intent,REQUESTCODE_DIC);
                }else if(type==TYPE_BUILD){
                    sSelectData.buildInfo = (BuildInfo) item;
                    sSelectData.unitInfo=null;
                    sSelectData.roomInfo=null;
                    // A building with units goes to the unit level. One with unit_count 0 or less
                    // skips that level and opens rooms directly, leaving unitInfo null.
                    if(sSelectData.buildInfo.unit_count>0){
                        Intent intent = new Intent(SelectHouseActivity.this,SelectHouseActivity.class);
                        intent.putExtra(TYPE_EXTRA,TYPE_UNIT);
                        intent.putExtra(CANSELECT_DIC_EXTRA,canselect_dic);
                        startActivityForResult(intent,REQUESTCODE_BUILD);
                    }else{
                        Intent intent = new Intent(SelectHouseActivity.this,SelectHouseActivity.class);
                        intent.putExtra(TYPE_EXTRA,TYPE_ROOM);
                        intent.putExtra(CANSELECT_DIC_EXTRA,canselect_dic);
                        startActivityForResult(intent,REQUESTCODE_BUILD);
                    }
                }else if(type==TYPE_UNIT){
                    // Choosing the placeholder keeps unitInfo null. The room query then omits
                    // unit_id, and the final name uses three parts instead of four.
                    UnitInfo unitInfo = (UnitInfo) item;
                    // "无" means no unit is chosen
                    if (unitInfo != null && "无".equals(unitInfo.unit_name)) {
                        sSelectData.unitInfo = null;
                        sSelectData.roomInfo = null;
                    }else{
                        sSelectData.unitInfo = unitInfo;
                        sSelectData.roomInfo = null;
                    }
                    Intent intent = new Intent(SelectHouseActivity.this,SelectHouseActivity.class);
                    intent.putExtra(TYPE_EXTRA,TYPE_ROOM);
                    intent.putExtra(CANSELECT_DIC_EXTRA,canselect_dic);
                    startActivityForResult(intent,REQUESTCODE_UNIT);
                }else if(type==TYPE_ROOM){
                    // The room is the last level. Storing it and returning RESULT_OK starts the
                    // chain of finishes back up through the parent levels.
                    sSelectData.roomInfo = (RoomInfo) item;

                    setResult(RESULT_OK);
                    finish();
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
     * A cancelled child returns a result code other than RESULT_OK, so this level stays open for
     * another pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // Only the estate level builds result extras. It reads everything from sSelectData,
            // which the deeper levels filled in before finishing.
            if (requestCode == REQUESTCODE_DIC) {
                Intent intent = new Intent();
                if(sSelectData != null && sSelectData.roomInfo!=null) {
                    // Example: estate E, building B, unit U and room 1201 give "E·B·U·1201(...)".
                    // Without a unit, that part is dropped. The part in parentheses comes from
                    // getHouseNum.
                    if (sSelectData.unitInfo == null)
                        intent.putExtra("retrieval_name", String.format("%s·%s·%s", sSelectData.dicInfo.dic_name, sSelectData.buildInfo.build_name, getHouseNum(sSelectData.roomInfo)));
                    else
                        intent.putExtra("retrieval_name", String.format("%s·%s·%s·%s", sSelectData.dicInfo.dic_name, sSelectData.buildInfo.build_name, sSelectData.unitInfo.unit_name, getHouseNum(sSelectData.roomInfo)));
                    intent.putExtra("hs_id", sSelectData.roomInfo.hs_id);
                    intent.putExtra("authorization_type", sSelectData.roomInfo.authorization_type);
                    intent.putExtra("authorization_type_name", sSelectData.roomInfo.authorization_type_name);
                    intent.putExtra("house_sell_total_price", sSelectData.roomInfo.house_sell_total_price);
                    intent.putExtra("house_rent_price", sSelectData.roomInfo.house_rent_price);
                    intent.putExtra("house_rent_unit", sSelectData.roomInfo.house_rent_unit);
                    intent.putExtra("house_rent_unit_name", sSelectData.roomInfo.house_rent_unit_name);
                    intent.putExtra("house_area", sSelectData.roomInfo.house_area);
                    intent.putExtra("house_room_count", sSelectData.roomInfo.house_room_count);
                    intent.putExtra("dic_id", sSelectData.dicInfo.dic_id);
                    intent.putExtra("dic_name", sSelectData.dicInfo.dic_name);
                }else if(sSelectData != null && sSelectData.dicInfo!=null) {
                    intent.putExtra("retrieval_name", "");
                    intent.putExtra("hs_id", "");
                    intent.putExtra("authorization_type", "");
                    intent.putExtra("authorization_type_name", "");
                    intent.putExtra("house_sell_total_price", "");
                    intent.putExtra("house_rent_price", "");
                    intent.putExtra("house_rent_unit","");
                    intent.putExtra("house_rent_unit_name", "");
                    intent.putExtra("house_area", "");
                    intent.putExtra("dic_id", sSelectData.dicInfo.dic_id);
                    intent.putExtra("dic_name", sSelectData.dicInfo.dic_name);
                }
                // If sSelectData is null, the intent carries no extras but still returns
                // RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();

            } else if (requestCode == REQUESTCODE_BUILD) {
                // Middle levels just pass RESULT_OK upward, so each parent in turn finishes.
                setResult(RESULT_OK);
                finish();

            } else if (requestCode == REQUESTCODE_UNIT) {
                setResult(RESULT_OK);
                finish();

            }
        }
    }

    private void initData() {

        onRefresh();
    }

    /**
     * Also called from the search box and the retry tap, not only from the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        isrefresh = true;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current rows, and onResponse appends the new page because isrefresh is false.
        page++;
        isrefresh = false;
        loadData();
    }

    /**
     * The keyword is sent even when empty. The level decides the endpoint and which parent id is
     * added.
     */
    private void loadData() {
        String url="";
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("keyword",et_key.getText().toString());
        if (type == TYPE_DIC){
            url = new API().getQUERY_ALL_DICT();
        }else if(type == TYPE_BUILD){
            url = new API().getREQUEST_BUILDING();
            // These dereference sSelectData, which onCreate made sure exists for non-estate
            // levels. The parent fields were set by the earlier levels' taps.
            map.put("dic_id",sSelectData.dicInfo.dic_id);
        }else if(type == TYPE_UNIT){
            url = new API().getREQUEST_UNIT();
            map.put("build_id",sSelectData.buildInfo.build_id);
        }else if(type == TYPE_ROOM){
            url = new API().getQUERY_ROOM();
            map.put("build_id",sSelectData.buildInfo.build_id);
            // unit_id is sent only when a real unit was chosen; otherwise the room query carries
            // only build_id.
            if(sSelectData.unitInfo!=null)map.put("unit_id",sSelectData.unitInfo.unit_id);
        }

        // The reply arrives through onResponse, since this activity is passed as the Callback.
        Network.request(url, map, this);

    }

    /**
     * Handles both success and failure. A non-null response is parsed into datas, while a null one
     * keeps what is shown and only updates the footer and empty view.
     */
    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        // Both indicators are stopped first because either a refresh or a load-more may be the
        // request that finished.
        lv_list.stopRefresh();
        lv_list.stopLoadMore();
        if(response!=null){
            if (isrefresh) {
                datas.clear();
            }
            JSONObject data = response.optJSONObject("data");
            // Counts items sent by the server, not rows in datas, so the unit placeholder does not
            // count toward a full page.
            int itemsize=0;
            if(data!=null){
                if(type == TYPE_DIC){
                    JSONArray array = data.optJSONArray("dic_list");
                    if(array!=null) {
                        itemsize = array.length();
                        // Parsed models are appended. A null parse result adds nothing, but
                        // itemsize still reflects the array length.
                        List<DicInfo> item = GsonJsonUtils.parseJson2List(array.toString(), DicInfo.class);
                        if(item!=null)datas.addAll(item);
                    }
                }else if(type == TYPE_BUILD){
                    JSONArray array = data.optJSONArray("build_list");
                    if(array!=null) {
                        itemsize = array.length();
                        List<BuildInfo> item = GsonJsonUtils.parseJson2List(array.toString(), BuildInfo.class);
                        if(item!=null)datas.addAll(item);
                    }
                }else if(type == TYPE_UNIT){
                    JSONArray array = data.optJSONArray("unit_list");
                    if(array!=null) {
                        itemsize = array.length();
                        List<UnitInfo> item = GsonJsonUtils.parseJson2List(array.toString(), UnitInfo.class);
                        if(item!=null)datas.addAll(item);
                    }
                    // keep a "无" entry at the top so no unit can be chosen
                    if(datas.size()==0) {
                        UnitInfo info = new UnitInfo();
                        info.unit_id = "";
                        info.unit_name = "无";
                        datas.add(info);
                    }else{
                        // On a load-more the list was not cleared, so the first row is already the
                        // placeholder and none is added twice. After a refresh it is added again.
                        UnitInfo info = (UnitInfo) datas.get(0);
                        if(info==null||!("无".equals(info.unit_name)))
                        {
                            info = new UnitInfo();
                            info.unit_id = "";
                            info.unit_name = "无";
                            datas.add(0,info);
                        }
                    }
                }else if(type == TYPE_ROOM){
                    JSONArray array = data.optJSONArray("room_list");
                    if(array!=null) {
                        itemsize = array.length();
                        List<RoomInfo> item = GsonJsonUtils.parseJson2List(array.toString(), RoomInfo.class);
                        if(item!=null)datas.addAll(item);
                    }
                }

                // A batch of 20 or more is taken as a full page, so load-more stays available,
                // while a shorter batch ends paging. Example: 20 buildings enable the footer, and
                // 7 hide it.
                if (itemsize >= 20) {
                    lv_list.setPullLoadEnable(true);
                    lv_list.showFootView();
                } else {
                    lv_list.setPullLoadEnable(false);
                    lv_list.hideFootView();
                }
            }

            // Runs for every non-null response, even one without a data object, so a refresh with
            // no data leaves an empty list on screen.
            adapter.notifyDataSetChanged();

            // At the unit level, the placeholder keeps datas non-empty whenever the response had a
            // data object, so this message is then not shown there.
            if (datas.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                iv_error_img.setImageResource(R.mipmap.no_net_work_error);
                tv_error_title.setText("系统中没有房源信息");
                tv_error_sub_title.setText("请先在ERP增加对应的房源信息");
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }else{
            // On failure, the footer follows the size of what is already shown. With 40 rows
            // loaded earlier it stays available for another try.
            if (datas.size() >= 20) {
                lv_list.setPullLoadEnable(true);
                lv_list.showFootView();
            } else {
                lv_list.setPullLoadEnable(false);
                lv_list.hideFootView();
                if (datas.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    iv_error_img.setImageResource(R.mipmap.no_net_work_error);
                    tv_error_title.setText("网络连接失败");
                    tv_error_sub_title.setText("请点击屏幕重试");
                    // Tapping the empty view retries from page 1.
                    ll_empty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onRefresh();
                        }
                    });
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds a row by casting it to the model class of this activity's level. It fills the name,
     * plus the detail line for estates only.
     */
    class HouseAdapter extends CommonAdapter<Object> {

        public HouseAdapter(Context context, List<Object> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, Object item) {
            if(item==null)return;
            if (type == TYPE_DIC){
                convertItem(helper,(DicInfo)item);
            }else if(type == TYPE_BUILD){
                convertItem(helper,(BuildInfo)item);
            }else if(type == TYPE_UNIT){
                convertItem(helper,(UnitInfo)item);
            }else if(type == TYPE_ROOM){
                convertItem(helper,(RoomInfo)item);
            }
        }

        /**
         * The detail line shows district and block separated by two spaces.
         */
        private void convertItem(ViewHolder item,DicInfo info){
            TextView tv_name = item.getView(R.id.tv_name);
            TextView tv_detail = item.getView(R.id.tv_detail);
            tv_name.setText(info.dic_name);
            tv_detail.setText(String.format("%s  %s", info.district_name, info.block_name));
        }

        private void convertItem(ViewHolder item,BuildInfo info){
            TextView tv_name = item.getView(R.id.tv_name);
            TextView tv_detail = item.getView(R.id.tv_detail);
            tv_detail.setVisibility(View.GONE);
            // Example: build_name "3" with property_use_list "X" shows "3(X)".
            tv_name.setText(String.format("%s(%s)", info.build_name, info.property_use_list));
        }

        private void convertItem(ViewHolder item,UnitInfo info){
            TextView tv_name = item.getView(R.id.tv_name);
            TextView tv_detail = item.getView(R.id.tv_detail);
            tv_detail.setVisibility(View.GONE);
            tv_name.setText(info.unit_name);
        }

        private void convertItem(ViewHolder item,RoomInfo info){
            TextView tv_name = item.getView(R.id.tv_name);
            TextView tv_detail = item.getView(R.id.tv_detail);
            tv_detail.setVisibility(View.GONE);
            tv_name.setText(getHouseNum(info));
        }
    }

    /**
     * The models below are filled by GsonJsonUtils.parseJson2List from the response arrays in
     * onResponse. Only the unit placeholder is built by hand.
     */
    public class DicInfo{
        public String dic_id;
        public String dic_name;
        public String district_name;
        public String block_name;
    }
    public class BuildInfo{
        public String build_id;
        public String build_name;
        public String property_use_list;
        public String dic_id;
        /**
         * Decides after a tap whether the unit level is shown or skipped.
         */
        public int unit_count;
    }
    /**
     * An entry with unit_name 无 and an empty unit_id is the no-unit placeholder added in
     * onResponse.
     */
    public class UnitInfo{
        public String unit_id;
        public String unit_name;
    }
    /**
     * Prices, area and counts are kept as strings and passed to the caller as string extras.
     */
    public class RoomInfo{
        public String hs_id;
        public String room_num;
        public String house_status;
        public String house_status_name;
        public String authorization_type;
        public String authorization_type_name;
        public String house_sell_total_price;
        public String house_rent_price;
        public String house_rent_unit;
        public String house_rent_unit_name;
        public String house_area;
        public String house_room_count;
    }

    /**
     * Holds one pick per level. A null field means that level was not chosen or was cleared by a
     * shallower pick.
     */
    public class SelectData {
        public DicInfo dicInfo;
        public BuildInfo buildInfo;
        public UnitInfo unitInfo;
        public RoomInfo roomInfo;
    }

    /**
     * Used both for room rows and for the final name. Example: room_num 1201, authorization type
     * name A and status name B give "1201(A，B)", with a full-width comma. A null room gives an
     * empty string.
     */
    private String getHouseNum(RoomInfo item){
        if(item==null)return "";
        // 房号(授权类型，房屋状态)
        return String.format("%s(%s，%s)",item.room_num,item.authorization_type_name,item.house_status_name);
    }
}
