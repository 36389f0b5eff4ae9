/*
 * Lists the houses carried in a HadoopBaseinfo passed as a serializable intent extra. onCreate
 * ends the screen before inflating anything when the extra is missing or of another type.
 * Otherwise it binds the views, builds the list adapter over datas in initView, and then fills
 * datas from the info in initData. Each row joins the name, room count and area, shows the bargain
 * type, and colors the status.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.broker.activities.customer.detail_v135.hadoop.bean.HadoopBaseinfo;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerHadoopHousesActivity extends BaseActivity {
    public static final String EXTRA_DATA = "extra_data";

    @BindView(com.norvodor.imsdk.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_list)
    ListView lv_list;

    public HadoopBaseinfo mHadoopBaseinfo;
    private ArrayList<HadoopBaseinfo.HouseInfo> datas;
    private CommonAdapter<HadoopBaseinfo.HouseInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializable = getIntent().getSerializableExtra(EXTRA_DATA);
        // instanceof is also false for null, so a missing extra finishes here too. Returning skips
        // binding, so none of the fields below are touched.
        if(!(serializable instanceof HadoopBaseinfo)){
            finish();
            return;
        }
        mHadoopBaseinfo = (HadoopBaseinfo)serializable;
        setContentView(R.layout.activity_customer_hadoop_houses);
        ButterKnife.bind(this);
        // initView must come first because it creates datas and adapter, which initData uses.
        initView();
        initData();
    }

    @OnClick({R.id.ll_title_left})
    void close() {
        finish();
    }

    private void initView() {
        // initData replaces this text with the counted title.
        tv_title.setText("房源明细");
        datas = new ArrayList<>();
        adapter = new CommonAdapter<HadoopBaseinfo.HouseInfo>(this, datas, R.layout.item_hadoop_customer_house) {
            @Override
            public void convert(ViewHolder helper, HadoopBaseinfo.HouseInfo item) {
                TextView tv_name = helper.getView(io.dcloud.base.R.id.tv_name);
                TextView tv_type = helper.getView(R.id.tv_type);
                TextView tv_status = helper.getView(R.id.tv_status);
                // Parts are added only when present. For example, name "A", 3 rooms and area "89"
                // give "A·3室·89㎡". With no name the text starts with the separator, and a room
                // count of 0 or less is left out.
                String name = "";
                if(!TextUtils.isEmpty(item.house_name)) name += item.house_name;
                if(item.house_room_cnt > 0) name += "·" + item.house_room_cnt + "室";
                if(!TextUtils.isEmpty(item.house_area)) name += "·" + item.house_area + "㎡";
                tv_name.setText(name);
                tv_type.setText(item.house_bargain_type);

                tv_status.setText(item.house_status);
                // Only the exact status "有效" gets the opaque red. Any other value, null included,
                // gets the same red at 0x80 alpha.
                if("有效".equals(item.house_status)){
                    tv_status.setTextColor(Color.parseColor("#FFFF3B3B"));
                }else{
                    tv_status.setTextColor(Color.parseColor("#80FF3B3B"));
                }
            }
        };
        lv_list.setAdapter(adapter);
    }

    private void initData() {
        // Cleared first so that a repeated call does not duplicate rows. A null house_list leaves
        // the list empty.
        datas.clear();
        if(mHadoopBaseinfo.house_list!=null) {
            datas.addAll(mHadoopBaseinfo.house_list);
        }
        // The count shown is house_count from the info, not the number of rows in house_list, so
        // the two can differ.
        tv_title.setText(String.format("房源明细(%d)", mHadoopBaseinfo.house_count));
        adapter.notifyDataSetChanged();
    }
}
