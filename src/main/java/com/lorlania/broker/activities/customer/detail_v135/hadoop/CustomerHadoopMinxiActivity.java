/*
 * Lists detail rows for one section type, taken from the static JSONArray sDatas, which must be
 * set before this screen starts. onCreate reads the type, binds the views and builds the adapter
 * in initView. initData then copies each JSON object from sDatas into datas and refreshes the
 * adapter and the title. The title names the section and, once rows are loaded, adds their count.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.broker.activities.customer.detail_v135.hadoop.adapter.HadoopMinxiAdapter;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.adapter.HadoopMinxiAdapterBuilder;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.view.HadoopMinxiView;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerHadoopMinxiActivity extends BaseActivity {

    /**
     * Shared across instances and read in initData. Nothing here clears it, so it still holds the
     * last array when the next screen opens.
     */
    public static JSONArray sDatas;

    @BindView(com.norvodor.imsdk.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_watermark)
    TextView tv_watermark;
    @BindView(R.id.lv_list)
    ListView lv_list;

    private int type;
    /**
     * Created at construction so that initView can hand it to the adapter before any rows exist.
     */
    private ArrayList<JSONObject> datas = new ArrayList<>();
    private HadoopMinxiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type picks the title and is passed to the adapter. It is TYPE_BAOBEI when the extra is absent.
        type = getIntent().getIntExtra("type", HadoopMinxiView.TYPE_BAOBEI);
        setContentView(R.layout.activity_customer_hadoop_minxi);
        ButterKnife.bind(this);
        initView();
        // Order matters: initView creates the adapter, which initData dereferences.
        initData();
    }

    private void initData() {
        // Cleared first so that a repeated call does not duplicate rows.
        datas.clear();
        if(sDatas != null){
            for (int i = 0; i < sDatas.length(); i++) {
                try {
                    // An element that is not a JSON object throws and is skipped, so datas can be
                    // shorter than sDatas.
                    datas.add(sDatas.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // finish() does not return early, so the adapter refresh and title reset below still
            // run with an empty list.
            finish();
        }
        adapter.notifyDataSetChanged();
        resetTitle();
    }

    private void resetTitle(){
        String title = "";
        // The count appears only when there is at least one row; for example, three rows give
        // "(3)". Any other type leaves the title unchanged.
        if(datas.size() > 0) title = String.format("(%d)", datas.size());

        if(type == HadoopMinxiView.TYPE_BAOBEI){
            tv_title.setText("报备明细" + title);
        }else if(type == HadoopMinxiView.TYPE_XINFANGDAIKAN){
            tv_title.setText("新房带看明细" + title);
        }else if(type == HadoopMinxiView.TYPE_ERSHOUFANGDAIKAN){
            tv_title.setText("二手房带看明细" + title);
        }else if(type == HadoopMinxiView.TYPE_GENJIN){
            tv_title.setText("跟进明细" + title);
        }else if(type == HadoopMinxiView.TYPE_JINGJIREN){
            tv_title.setText("服务经纪人明细" + title);
        }
    }

    @OnClick({R.id.ll_title_left})
    void close() {
        finish();
    }

    private void initView() {
        tv_watermark.setText(String.format("%s   %s", Account.getDeptName(), Account.getName()));
        // There are no rows yet, so the title has no count. initData calls resetTitle again after
        // loading.
        resetTitle();

        // The builder is given datas and type; initData fills datas afterwards and then calls
        // notifyDataSetChanged.
        adapter = new HadoopMinxiAdapterBuilder()
                .context(this)
                .data(datas)
                .type(type)
                .build();
        lv_list.setAdapter(adapter);
    }
}
