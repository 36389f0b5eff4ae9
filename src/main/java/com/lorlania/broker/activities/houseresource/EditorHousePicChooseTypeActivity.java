/*
 * Lists the picture categories allowed for one kind of house and returns the one the user taps to
 * the calling screen. It loads the common config, takes the source categories for the house usage
 * passed in, skips video categories, and turns each remaining one into a name and id pair shown in
 * a list. A tap sets RESULT_OK with the chosen type under "pic_type" and closes; failing to load
 * the config closes the screen with no result.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.cache.PicTypeCache.PictureType;
import com.lorlania.cons.HouseType;
import com.lorlania.cons.SourceType;
import com.lorlania.cons.SourceTypeInfo;
import com.lorlania.erp.config.ErpCommonConfig;
import com.lorlania.erp.config.model.ErpCommonConfigInfo;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.welbenor.model.CommonResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源图片编辑，选择图片类型
 */
public class EditorHousePicChooseTypeActivity extends BaseActivity {
    /**
     * Set from the "house_usage" extra. It decides which categories the config lookup returns.
     */
    private HouseType mHouseType;
    private CommonAdapter<PictureType> adapter;
    private List<PictureType> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_house_pic_choose_type);
        mHouseType = (HouseType) getIntent().getSerializableExtra("house_usage");
        findViewById(R.id.ll_top_title_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("请选择图片类别");

        ListView list_view = (ListView) findViewById(R.id.list_view);
        // The adapter wraps the same types list that initData fills, so one notifyDataSetChanged
        // call shows the loaded entries.
        list_view.setAdapter(adapter = new CommonAdapter<PictureType>(this, types, R.layout.item_choose_pic_type) {
            @Override
            public void convert(ViewHolder helper, PictureType item) {
                helper.setText(R.id.tv_item, item.name);
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped entry is returned as a serializable extra; the caller checks its type
                // before using it.
                intent.putExtra("pic_type", (Serializable) types.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        initData();
    }

    private void initData() {
        showWaitingDialog();
        ErpCommonConfig.get().requestCommonConfig(new ErpCommonConfig.IErpCommonConfigListener() {
            @Override
            public void callback(CommonResponse<ErpCommonConfigInfo> erpCommonConfigResponse) {
                dismissWaitingDialog();
                // A null response shows a toast and finishes without setting a result, so the
                // caller sees a cancel and does nothing.
                if (null == erpCommonConfigResponse) {
                    toast_Short("获取资源类型失败");
                    finish();
                    return;
                }
                // The config data is filtered by the house usage passed in.
                List<SourceTypeInfo> infos = mHouseType.getSourceCategory(erpCommonConfigResponse.getData());
                for (SourceTypeInfo info : infos) {
                    if (SourceType.Video == info.getSourceType()) {
                        // 过滤掉视频类型
                        continue;
                    }
                    PictureType type = new PictureType();
                    type.name = info.getSourceTypeName();
                    type.type = info.getSourceTypeId();
                    // Each category keeps its display name and its type id; the upload later sends
                    // the id as the picture type.
                    types.add(type);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

}
