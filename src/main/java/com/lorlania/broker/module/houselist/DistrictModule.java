/*
 * Implements a slide-in, two-level picker for district and block, filled from a business-area
 * request made once at construction. Taps on the two lists only move highlight positions kept in
 * the two adapters. The confirm button turns those positions into the committed id and name fields
 * and hands them to the listener. Each show() rebuilds the highlights from the committed names, so
 * any unconfirmed taps are dropped when the panel reopens. reset() lets the caller set the
 * committed values that the next show() restores.
 */
package com.lorlania.broker.module.houselist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.bean.DistrictData;
import com.lorlania.broker.bean.DistrictData.DistrictBlock;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 区域筛选
 * <p/>
 */
public class DistrictModule extends BaseModule implements OnClickListener {

    private final ImageView iv_cancle;
    private final TextView tv_confirm;
    private final ListView lv_districts;
    private final DistrictAdapter districtAdapter;
    private final ListView lv_blocks;
    private final BlockAdapter blockAdapter;
    private List<DistrictData> mDistrictDatas = new ArrayList<>();
    private List<DistrictData.DistrictBlock> mBlockDatas = new ArrayList<>();
    private OnSelectDistrictListener onSelectDistrictListener;
    private static final long ANIMATOR_DURATION = 400;
    private String temp_dis_id = "";
    private String temp_block_id = "";
    /**
     * These committed values are written only by confirm and reset(), and an empty string means
     * nothing is selected at that level.
     */
    private String m_district_id = "";
    private String m_district_name = "";
    private String m_block_id = "";
    private String m_block_name = "";

    /**
     * 区域选择回调
     */
    public interface OnSelectDistrictListener {

        /**
         * 单选区域
         *
         * @param district_id
         * @param block_id
         * @param district_name
         * @param block_name
         */
        public void selectDistrict(String district_id, String block_id, String district_name, String block_name);
    }

    /**
     * The activity is used only as the adapters' context and is not kept.
     */
    public DistrictModule(Activity activity) {

        // The empty listener makes the root view clickable, so taps on the panel are consumed by
        // it and do not reach views behind it.
        getModuleView().findViewById(R.id.v_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        iv_cancle = (ImageView) getModuleView().findViewById(R.id.iv_cancel);
        tv_confirm = (TextView) getModuleView().findViewById(R.id.tv_myhouse_resource_block_sure);
        lv_districts = (ListView) getModuleView().findViewById(R.id.lv_districts);
        districtAdapter = new DistrictAdapter(activity, mDistrictDatas, R.layout.house_list_district_item);
        lv_districts.setAdapter(districtAdapter);
        lv_districts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtAdapter.setCurrentSelectPosition(position);
                districtAdapter.notifyDataSetChanged();
                // The block list is refilled with the tapped district's blocks, or left empty if
                // it has none, and the block highlight is cleared.
                mBlockDatas.clear();
                List<DistrictBlock> district_block = mDistrictDatas.get(position).district_block;
                if (district_block != null) {
                    mBlockDatas.addAll(district_block);
                }
                blockAdapter.setCurrentSelectPosition(-1);
                blockAdapter.notifyDataSetChanged();
            }
        });
        lv_blocks = (ListView) getModuleView().findViewById(R.id.lv_blocks);
        blockAdapter = new BlockAdapter(activity, mBlockDatas, R.layout.house_list_district_item);
        lv_blocks.setAdapter(blockAdapter);
        lv_blocks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                blockAdapter.setCurrentSelectPosition(position);
                temp_dis_id = mDistrictDatas.get(districtAdapter.getCurrentSelectPosition()).district_id;
                temp_block_id = mBlockDatas.get(position).block_id;
                blockAdapter.notifyDataSetChanged();
            }
        });

        iv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        initData();
    }

    /**
     * Requests the districts with their blocks. On success it selects the first district and lists
     * its blocks, with no block highlighted. A null response, or a parse failure before the lists
     * are cleared, leaves the lists unchanged.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        API api = new API();
        Network.request(api.getGetBusinessAreas(), params, new Callback() {
            @Override
            public void onResponse(JSONObject res, Map<String, String> headers, VolleyError error) {
                if (res != null) {

                    try {
                        List<DistrictData> districts = (List<DistrictData>) GsonJsonUtils.parseJson2List(res.getJSONArray("data").toString(), new TypeToken<List<DistrictData>>() {
                        }.getType());
                        mDistrictDatas.clear();
                        mBlockDatas.clear();
                        // If the reply has no districts, both lists stay cleared and the district
                        // highlight keeps its earlier position.
                        if (districts != null && districts.size() > 0) {
                            mDistrictDatas.addAll(districts);
                            if (districts.get(0).district_block != null) {
                                mBlockDatas.addAll(districts.get(0).district_block);
                            }
                            districtAdapter.setCurrentSelectPosition(0);
                            districtAdapter.notifyDataSetChanged();
                        }

                        districtAdapter.notifyDataSetChanged();
                        blockAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_myhouse_resource_block_sure:
                // A position of -1 at either level commits empty strings for that level. For
                // example, district 2 with no block tapped commits district 2's id and name and an
                // empty block id and name.
                int district_pos = districtAdapter.getCurrentSelectPosition();
                int block_pos = blockAdapter.getCurrentSelectPosition();
                if (district_pos >= 0) {
                    m_district_id = mDistrictDatas.get(district_pos).district_id;
                    m_district_name = mDistrictDatas.get(district_pos).district_name;
                } else {
                    m_district_id = "";
                    m_district_name = "";
                }

                if (block_pos >= 0) {
                    m_block_id = mBlockDatas.get(block_pos).block_id;
                    m_block_name = mBlockDatas.get(block_pos).block_name;
                } else {
                    m_block_id = "";
                    m_block_name = "";
                }

                if (onSelectDistrictListener != null) {
                    onSelectDistrictListener.selectDistrict(m_district_id, m_block_id, m_district_name, m_block_name);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        TranslateAnimation ta = new TranslateAnimation(0, getScreenWidth(), 0, 0);
        ta.setDuration(ANIMATOR_DURATION);
        getModuleView().startAnimation(ta);
    }

    @Override
    public void show() {
        super.show();
        TranslateAnimation ta = new TranslateAnimation(getScreenWidth(), 0, 0, 0);
        ta.setDuration(ANIMATOR_DURATION);
        getModuleView().startAnimation(ta);

        // Matches the district by name and falls back to index 0 when none matches. With no
        // districts loaded, 0 is not less than the size of 0, so the highlight becomes -1.
        int index = 0;
        for (int i = 0; i < mDistrictDatas.size(); i++) {
            if (mDistrictDatas.get(i).district_name.equals(m_district_name)) {
                index = i;
                break;
            }
        }
        districtAdapter.setCurrentSelectPosition(index < mDistrictDatas.size() ? index : -1);

        mBlockDatas.clear();
        // districts may not be loaded yet
        if (index < mDistrictDatas.size() && mDistrictDatas.get(index).district_block != null) {
            mBlockDatas.addAll(mDistrictDatas.get(index).district_block);
        }
        // The block highlight is -1 unless a block in the chosen district has the committed block
        // name.
        index = -1;
        for (int i = 0; i < mBlockDatas.size(); i++) {
            if (mBlockDatas.get(i).block_name.equals(m_block_name)) {
                index = i;
                break;
            }
        }
        blockAdapter.setCurrentSelectPosition(index);

        districtAdapter.notifyDataSetChanged();
        blockAdapter.notifyDataSetChanged();
    }

    public void setOnSelectDistrictListener(
            OnSelectDistrictListener onSelectDistrictListener) {
        this.onSelectDistrictListener = onSelectDistrictListener;
    }

    /**
     * Hides the panel without the slide animation and leaves the selection state unchanged.
     */
    public void dismissWithOutAnim() {
        super.dismiss();
    }

    /**
     * Only stores the values. The lists are re-highlighted from the names at the next show().
     */
    public void reset(String district_id, String block_id, String district_name, String block_name) {
        m_district_id = district_id;
        m_district_name = district_name;
        m_block_id = block_id;
        m_block_name = block_name;
    }

    class DistrictAdapter extends CommonAdapter<DistrictData> {
        /**
         * This holds -1 when nothing is selected. It is set by clicks, by the first load and by
         * show().
         */
        private int currentSelectPosition = -1;

        public DistrictAdapter(Context context, List<DistrictData> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, DistrictData bean) {
            TextView try_view = (TextView) helper.getView(R.id.tv_item);
            try_view.setText(bean.district_name);
            // The selected district gets both a highlight text color and a highlight background;
            // other rows get the plain colors.
            if (currentSelectPosition == helper.getPosition()) {
                try_view.setTextColor(Color.parseColor("#22a7fb"));
                try_view.setBackgroundColor(Color.parseColor("#f1f1f1"));
            } else {
                try_view.setTextColor(Color.parseColor("#888888"));
                try_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        }

        public void setCurrentSelectPosition(int selectPosition) {
            this.currentSelectPosition = selectPosition;
        }

        public int getCurrentSelectPosition() {
            return this.currentSelectPosition;
        }
    }

    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option_district;
    }

    class BlockAdapter extends CommonAdapter<DistrictBlock> {
        private int currentSelectPosition = -1;

        public BlockAdapter(Context context, List<DistrictBlock> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, final DistrictBlock bean) {

            TextView tv = (TextView) helper.getView(R.id.tv_item);
            tv.setText(bean.block_name);
            // Every block row shares one background, and only the text color marks the selected
            // row.
            tv.setBackgroundColor(Color.parseColor("#f1f1f1"));
            if (currentSelectPosition == helper.getPosition()) {
                tv.setTextColor(Color.parseColor("#22a7fb"));
            } else {
                tv.setTextColor(Color.parseColor("#888888"));
            }

        }

        public void setCurrentSelectPosition(int selectPosition) {
            this.currentSelectPosition = selectPosition;
        }

        public int getCurrentSelectPosition() {
            return this.currentSelectPosition;
        }
    }
}
