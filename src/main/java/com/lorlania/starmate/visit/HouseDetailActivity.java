/*
 * Shows a detail page for one house. The id arrives as the "house_id" intent extra, and initData
 * sends it with the user id in a GET request; the "house_detail" map from the response is passed
 * to setup. setup rebuilds the adapter's list as a flat sequence of section titles, spacer heights
 * and two-cell property rows, formatting each raw value with a "--" fallback, then notifies the
 * adapter. Adapter picks one of four view types for each entry by its runtime class and fills
 * recycled views. setup depends on initView having created mAdapter before a response is handled.
 */
package com.lorlania.starmate.visit;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.ExtKotlin;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.StringUtils;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.CommonResponse;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public class HouseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate and sent unchanged as the house_id request parameter; it is null when
     * the extra is absent.
     */
    private String mHouseId;
    /**
     * Created in initView; setup writes directly into its mList, so the activity and the adapter
     * share one list.
     */
    private Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mHouseId = intent.getStringExtra("house_id");
        setContentView(R.layout.activity_house_detail);
    }

    @Override
    protected void initData() {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", Account.getUserId());
        params.put("house_id", mHouseId);
        ((GetRequest) WelbeNor.get(new API().getVISIT_HOUSE_DETAIL()).params(params)).execute(new HttpLifecycleOwnerCallback<
                CommonResponse<Map<String, Map<String, String>>>,GetRequest<CommonResponse<Map<String, Map<String, String>>>>>(mAct) {

            @Override
            public void success(Response<CommonResponse<Map<String, Map<String, String>>>> response) {
                // Each level of the nested response (body, data, then the "house_detail" entry) is
                // null-checked, and a missing level returns early, leaving the list as it was.
                CommonResponse<Map<String, Map<String, String>>> body = response.body();
                if(body == null)
                    return;
                Map<String, Map<String, String>> data = body.getData();
                if(data == null)
                    return;
                Map<String, String> h = data.get("house_detail");
                if(h == null)
                    return;
                setup(h);
            }

        });
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("房源详情");
        findViewById(R.id.iv_back).setOnClickListener(this);
        mAdapter = new Adapter();
        ((ListView) findViewById(R.id.lv)).setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view that registers this listener, so any other id is ignored.
        if (v.getId() == R.id.iv_back)
            finish();
    }

    public void setup(Map<String, String> h) {
        if(h == null)
            return;
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        // Entries are String section titles, Integer spacer heights, or Property[2] rows in which
        // a null cell hides that half.
        ArrayList<Object> l = mAdapter.mList;
        l.clear();
        l.add("基本信息");
        // A null second cell means the row renders only its left half.
        l.add(new Property[]{new Property("小区:", formatEmpty(h.get("dic_name"))),null});
        String buildName = h.get("build_name");
        String unitName = h.get("unit_name");
        String roomNumStr = h.get("room_num");
        // The suffix is added only when a room number exists, so an empty room number does not
        // leave a bare suffix in the joined house number.
        if(!StringUtils.isEmpty(roomNumStr))
            roomNumStr += "室";
        // With an empty separator, prefix and postfix and a limit of -1, the parts from
        // filterNotEmpty are concatenated whole; for example "3", "2" and "501室" give "32501室".
        l.add(new Property[]{new Property("房号:", CollectionsKt.joinToString(
                ExtKotlin.filterNotEmpty(new String[]{buildName, unitName, roomNumStr}),
                "", "", "", -1, "...", null)), null});
        String houseRoomCnt = h.get("house_room_cnt");
        String houseLivingRoomCnt = h.get("house_living_room_cnt");
        String houseToletCnt = h.get("house_toliet_cnt");
        String houseKitchenCnt = h.get("house_kitchen_cnt");
        String balconyCnt = h.get("house_balcony_cnt");
        Property first;
        String huxing = formatHuxing(houseRoomCnt, houseLivingRoomCnt, houseToletCnt, houseKitchenCnt, balconyCnt);
        // formatHuxing returns "" when all five counts are empty, and that case shows "--"
        // instead.
        if(StringUtils.isEmpty(huxing))
            first = new Property("户型:", "--");
        else
            first = new Property("户型:", huxing);
        l.add(new Property[]{first, null});
        // The unit suffix is appended only when the area is present; an empty or "null" area shows
        // just "--".
        l.add(new Property[]{new Property("面积:", formatEmpty(h.get("house_area"), "\u33a1")),
                new Property("楼层:", String.format("%s/%s", h.get("floor"), h.get("total_floor")))});
        l.add(new Property[]{new Property("朝向:", formatEmpty(h.get("house_orientation_name"))),
                new Property("装修:", formatEmpty(h.get("house_decoration_name")))});
        l.add(new Property[]{new Property("用途:", formatEmpty(h.get("house_usage_name"))),
                new Property("类型:", formatEmpty(h.get("house_type_name")))});
        l.add(new Property[]{new Property("年代:", formatEmpty(h.get("house_construction_year"))),
                new Property("产权:", formatEmpty(h.get("house_property_name")))});
        l.add(new Property[]{new Property("现状:", formatEmpty(h.get("house_condition_name"))),
                new Property("来源:", formatEmpty(h.get("house_auth_src_name")))});
        l.add(new Property[]{new Property("盘型:", formatEmpty(h.get("type_name"))),
                new Property("委托:", formatEmpty(h.get("house_auth_date")))});
        l.add(new Property[]{new Property("产证:", formatEmpty(h.get("house_certification_date"))),
                new Property("年限:", formatEmpty(h.get("property_years")))});
        Property property2;
        // Three outcomes: missing or empty gives "--", exactly "1" gives 是, and any other value
        // gives 否.
        if(TextUtils.isEmpty(h.get("is_uniqule")))
            property2 = new Property("唯一住房:", "--");
        else {
            if(TextUtils.equals(h.get("is_uniqule"), "1"))
                property2 = new Property("唯一住房:", "是");
            else
                property2 = new Property("唯一住房:", "否");
        }
        l.add(new Property[]{property2,
                new Property("物业费用:", formatEmpty(h.get("property_fee"), "\u5143/\u6708\u00b7\u5e73\u7c73"))});
        // An Integer entry becomes a blank spacer view whose height in pixels is this value.
        l.add(Utils.dp2px(10));
        l.add("交易信息");
        l.add(new Property[]{new Property("需求:", formatEmpty(h.get("authorization_type_name"))),null});
        ((Property[]) l.get(l.size() - 1))[0].isBold = true;

        // Only the codes 381, 382 and 383 fill these cells. With any other authorization_type both
        // stay null, so the row is still added but both halves are hidden.
        Property[] vs = new Property[2];
        String authorization_type = h.get("authorization_type");
        if(TextUtils.equals(authorization_type, "381")) {
            float price = 0;
            // The parsed number only decides between the no-price text and the raw string. A
            // missing key throws NullPointerException and non-numeric text throws
            // NumberFormatException; both leave price at 0. For example, "0" gives 暂无价格, while
            // "350" gives "350万".
            try {
                price = Float.parseFloat(h.get("house_sell_total_price"));
            } catch (NumberFormatException | NullPointerException e) {
            }
            vs[0] = new Property("售价:", price <= 0 ? "暂无价格" : h.get("house_sell_total_price") + "万" );
            vs[0].isBold = true;
            vs[1] = new Property("租金:", "--");
        }
        else if(TextUtils.equals(authorization_type, "382")) {
            vs[0] = new Property("售价:", "--");
            float price = 0;
            try {
                price = Float.parseFloat(h.get("house_rent_price"));
            } catch (NumberFormatException | NullPointerException e) {
            }
            // The raw rent string is followed by house_rent_unit_name; "3000" with unit "元/月"
            // shows "3000元/月".
            vs[1] = new Property("租金:", price <= 0 ? "暂无价格" : h.get("house_rent_price") + h.get("house_rent_unit_name"));
            vs[1].isBold = true;
        }
        else if(TextUtils.equals(authorization_type, "383")) {
            float price = 0;
            try {
                price = Float.parseFloat(h.get("house_sell_total_price"));
            } catch (NumberFormatException | NullPointerException e) {
            }
            vs[0] = new Property("售价:", price <= 0 ? "暂无价格" : h.get("house_sell_total_price") + "万" );
            // Reset so that a failed rent parse falls back to 0 instead of reusing the sale price
            // parsed above.
            price = 0;
            try {
                price = Float.parseFloat(h.get("house_rent_price"));
            } catch (NumberFormatException | NullPointerException e) {
            }
            vs[1] = new Property("租金:", price <= 0 ? "暂无价格" : h.get("house_rent_price") + h.get("house_rent_unit_name"));
            vs[0].isBold = true;
            vs[1].isBold = true;
        }
        l.add(vs);
        // A fresh array is required because the previous one is already stored in the list, and
        // writing into it would overwrite that row.
        vs = new Property[2];
        if(TextUtils.equals(authorization_type, "381")) {
            vs[0] = new Property("单价:", formatEmpty(h.get("house_sell_unit_price"), "\u5143/\u33a1"));
            vs[1] = new Property("付租方式:", "--");
            l.add(vs);
        }
        else if(TextUtils.equals(authorization_type, "382")) {
            vs[0] = new Property("单价:", "--");
            vs[1] = new Property("付租方式:",  formatEmpty(h.get("house_pay_rent_name")));
            l.add(vs);
        }
        else {
            vs[0] = new Property("单价:", formatEmpty(h.get("house_sell_unit_price"), "\u5143/\u33a1"));
            vs[1] = new Property("付租方式:", formatEmpty(h.get("house_pay_rent_name")));
            l.add(vs);
        }
        l.add(Utils.dp2px(10));
        // Adapter reads mList directly, so this refresh is what makes the rebuilt rows appear.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends each non-empty count with its unit in a fixed order; ("3", "2", "1", "", "") gives
     * "3室2厅1卫", and all-empty input gives "".
     */
    private String formatHuxing(String houseRoomCnt, String houseLivingRoomCnt, String houseToletCnt, String houseKitchenCnt, String houseBalconyCnt) {
        String huxing = "";
        if(!StringUtils.isEmpty(houseRoomCnt))
            huxing += houseRoomCnt + "室";
        if(!StringUtils.isEmpty(houseLivingRoomCnt))
            huxing += houseLivingRoomCnt + "厅";
        if(!StringUtils.isEmpty(houseToletCnt))
            huxing += houseToletCnt + "卫";
        if(!StringUtils.isEmpty(houseKitchenCnt))
            huxing += houseKitchenCnt + "厨";
        if(!StringUtils.isEmpty(houseBalconyCnt))
            huxing += houseBalconyCnt + "阳台";
        return huxing;
    }

    /**
     * The literal text "null" is treated as empty, so both "" and "null" become "--".
     */
    private String formatEmpty(String str){
        if(TextUtils.isEmpty(str) || TextUtils.equals("null", str))
            return "--";
        return str;
    }

    private String formatEmpty(String str, String suffix){
        if(TextUtils.isEmpty(str) || TextUtils.equals("null", str))
            return "--";
        return str + suffix;
    }

    /**
     * One labelled cell of a row; isBold is set after construction and changes both the view type
     * and the value's styling.
     */
    class Property {
        String name;
        String value;
        boolean isBold;
        public Property(String name, String value) {
            super();
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Renders the mixed mList. Each entry's Java type alone selects the layout, so setup must add
     * only String, Integer or Property[] entries of length two.
     */
    class Adapter extends BaseAdapter {
        ArrayList<Object> mList = new ArrayList<>();

        @Override
        public int getViewTypeCount() {
            // Must be greater than the highest type returned by getItemViewType, which is 3 for
            // spacers.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = mList.get(position);
            if(item instanceof Integer)
                return 3;
            if(item instanceof String)
                return 2;
            // Any entry that is neither Integer nor String is cast to Property[]. A row with a
            // null first cell falls to type 0, and a bold first cell gives type 1, so bold and
            // plain rows are recycled separately.
            Property[] ps = (Property[]) mList.get(position);
            if (ps[0] == null)
                return 0;
            return ps[0].isBold ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled, so the list reports no item as selectable or clickable.
            return false;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = mList.get(position);
            if (item instanceof String)
                return getTitleView(convertView, parent, (String) item);
            if (item instanceof Integer) {
                if(convertView == null) {
                    convertView = new View(parent.getContext());
                    // The height of 10 is only a placeholder; the next step always replaces it
                    // with the entry's value.
                    AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
                    convertView.setLayoutParams(lp);
                }
                // The existing LayoutParams object is changed in place, so a recycled spacer takes
                // on the new height.
                convertView.getLayoutParams().height = (int) item;
                return convertView;
            }
            Property[] ps = (Property[]) mList.get(position);
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_house_detail, parent, false);
            }
            LinearLayout llFirst = convertView.findViewById(R.id.ll_first);
            LinearLayout llSecond = convertView.findViewById(R.id.ll_second);
            // A null cell is set to GONE, and a non-null cell explicitly back to VISIBLE, because
            // a recycled view may come from a row with a different shape.
            if (ps[0] == null) {
                llFirst.setVisibility(View.GONE);
            } else {
                Property p = ps[0];
                llFirst.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_name1)).setText(p.name);
                TextView value = convertView.findViewById(R.id.tv_value1);
                value.setText(p.value);
                // The second cell's bold check is separate, so the 383 trade row can highlight
                // both sale price and rent.
                if (ps[0].isBold) {
                    value.setTextColor(0xFFFF6C1A);
                    value.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                }
            }
            if (ps[1] == null) {
                llSecond.setVisibility(View.GONE);
            } else {
                llSecond.setVisibility(View.VISIBLE);
                Property p = ps[1];
                ((TextView) convertView.findViewById(R.id.tv_name2)).setText(p.name);
                TextView value = convertView.findViewById(R.id.tv_value2);
                value.setText(p.value);
                if (ps[1].isBold) {
                    value.setTextColor(0xFFFF6C1A);
                    value.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                }
            }
            return convertView;
        }

        /**
         * Section titles use their own layout and reuse convertView only because type 2 keeps
         * title views apart from other rows.
         */
        private View getTitleView(View convertView, ViewGroup parent, String item) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_house_detail_title, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(item);
            return convertView;
        }
    }
}
