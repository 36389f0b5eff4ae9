/*
 * Renders one detail entry per list row from a JSONObject, choosing the fields by the type code
 * set through setType. convert empties the row's ll_content container and then adds a spacer,
 * labelled rows built by ViewUtils, and a closing spacer. Timestamps are read as seconds, and a
 * value of 0 or less is shown as empty text. The branches and field keys match what
 * HadoopMinxiView.setData draws inline. HadoopMinxiAdapterBuilder creates this adapter and sets
 * the type before any row is bound.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.lorlania.broker.activities.customer.detail_v135.hadoop.view.HadoopMinxiView;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.view.ViewUtils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;

import java.util.List;

import org.json.JSONObject;

public class HadoopMinxiAdapter extends CommonAdapter<JSONObject> {

    /**
     * Picks which JSON fields convert draws and is compared against HadoopMinxiView's TYPE_
     * constants. It stays 0 until setType is called, and then convert adds only the two spacers.
     */
    private int type;

    public HadoopMinxiAdapter(Context context, List<JSONObject> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, JSONObject item) {
        LinearLayout ll_content = (LinearLayout) helper.getView(R.id.ll_content);
        // Removes children left from an earlier bind of the same row view; without this, each bind
        // would append to the old entry's rows.
        ll_content.removeAllViews();
        ViewUtils.addSpace(mContext, ll_content);
        if (type == HadoopMinxiView.TYPE_BAOBEI) {
            // optLong returns 0 for a missing or non-numeric report_time, and any value not above
            // 0 leaves the time text empty instead of formatting it.
            long reportTime = item.optLong("report_time", 0);
            String reportTimeStr = "";
            if (reportTime > 0) {
                // The field is treated as seconds and scaled to milliseconds for the formatter, so
                // 1500 reaches dateFormat as 1500000.
                reportTimeStr = ViewUtils.dateFormat(reportTime * 1000L);
            }
            ViewUtils.addContantItemTwo(mContext, ll_content, "报备时间", reportTimeStr);
            // Person and group are combined as name(group): "A" and "B" give "A(B)", and two
            // absent keys give "()".
            ViewUtils.addContantItemTwo(mContext, ll_content, "报备人员", String.format("%s(%s)", item.optString("report_people", ""), item.optString("report_group", "")));

        } else if (type == HadoopMinxiView.TYPE_XINFANGDAIKAN) {
            long lookTime = item.optLong("look_time", 0);
            String lookTimeStr = "";
            if (lookTime > 0) {
                lookTimeStr = ViewUtils.dateFormat(lookTime * 1000L);
            }
            ViewUtils.addContantItemTwo(mContext, ll_content, "带看时间", lookTimeStr);
            ViewUtils.addContantItemTwo(mContext, ll_content, "带看楼盘", item.optString("look_house", ""));
            ViewUtils.addContantItemTwo(mContext, ll_content, "带看人员", String.format("%s(%s)", item.optString("look_people", ""), item.optString("look_group", "")));

        } else if (type == HadoopMinxiView.TYPE_ERSHOUFANGDAIKAN) {
            long lookTime = item.optLong("look_time", 0);
            String lookTimeStr = "";
            if (lookTime > 0) {
                // Unlike the other types, second-hand viewings format their time with
                // dateFormatForSecondHand.
                lookTimeStr = ViewUtils.dateFormatForSecondHand(lookTime * 1000L);
            }
            ViewUtils.addContantItemTwo(mContext, ll_content, "带看时间", lookTimeStr);
            ViewUtils.addContantItemTwo(mContext, ll_content, "带看房源", item.optString("look_house", ""));
            ViewUtils.addContantItemTwo(mContext, ll_content, "带看人员", String.format("%s(%s)", item.optString("look_people", ""), item.optString("look_group", "")));
            String look_status = item.optString("look_status", "");
            // The confirmation row is added only when look_status is exactly the string "1"; any
            // other value or a missing key adds nothing.
            if ("1".equals(look_status)) {
                ViewUtils.addContantItemOne(mContext, ll_content, "客户已确认带看", Color.parseColor("#4C7DFF"));
            }
            String house_comment = item.optString("house_comment", "");
            // An empty or absent house_comment skips the comment row entirely.
            if (!TextUtils.isEmpty(house_comment)) {
                ViewUtils.addContantItemTwo(mContext, ll_content, "客户评价", house_comment);
            }

        } else if (type == HadoopMinxiView.TYPE_GENJIN) {
            long followTime = item.optLong("follow_time", 0);
            String followTimeStr = "";
            if (followTime > 0) {
                followTimeStr = ViewUtils.dateFormat(followTime * 1000L);
            }
            ViewUtils.addContantItemTwo(mContext, ll_content, "跟进时间", followTimeStr);
            ViewUtils.addContantItemTwo(mContext, ll_content, "跟进人员", String.format("%s(%s)", item.optString("follow_people", ""), item.optString("follow_group", "")));

        } else if (type == HadoopMinxiView.TYPE_JINGJIREN) {
            ViewUtils.addContantItemTwo(mContext, ll_content, "经纪人", String.format("%s(%s)", item.optString("server_broker", ""), item.optString("server_broker_group", "")));

            long serverTime = item.optLong("server_time", 0);
            String serverTimeStr = "";
            if (serverTime > 0) {
                serverTimeStr = ViewUtils.dateFormat(serverTime * 1000L);
            }
            ViewUtils.addContantItemTwo(mContext, ll_content, "服务时间", serverTimeStr);
            ViewUtils.addContantItemTwo(mContext, ll_content, "服务内容", item.optString("server_content", ""));
        }
        // A spacer closes every entry, including entries whose type matched no branch.
        ViewUtils.addSpace(mContext, ll_content);
    }

    public void setType(int type) {
        this.type = type;
    }
}
