/*
 * Puts a department row and then a member row above the rows the base panel builds, and hands the
 * member item to the department item. init runs from the base constructor and registers both items
 * in mBackup first, so they lead the order used by backup, reset and getCriteria. It then runs the
 * base init, and only after that limits the Time item's duration, because mTime is assigned inside
 * the base init.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.starmate.R;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DetailCriteriaForMgr extends DetailCriteria {

    public DetailCriteriaForMgr(LinearLayout panel, TextView button, Activity activity, JSONObject options) {
        super(panel, button, activity, options);
    }

    @Override
    protected void init(JSONObject options) {
        LinearLayout ll_content = (LinearLayout) mPanel.findViewById(R.id.ll_content);
        LinearLayout ll_panel = (LinearLayout) ll_content.findViewById(R.id.ll_panel);
        LayoutInflater inflater = LayoutInflater.from(mPanel.getContext());

        // 经纪人控制项
        View memberItemView = inflater.inflate(R.layout.panel_criteria_detail_item, ll_panel, false);
        Member member = new Member(this, memberItemView);
        memberItemView.setTag(member);
        memberItemView.setOnClickListener(this);

        // 部门控制项
        View dptItemView = inflater.inflate(R.layout.panel_criteria_detail_item, ll_panel, false);
        // The department row is added before the member row even though the member view was
        // inflated first, so department shows above member.
        ll_panel.addView(dptItemView);
        ll_panel.addView(memberItemView);
        Department department = new Department(this, dptItemView, member);
        mBackup.put(department, new LinkedHashMap<String, Object>());
        mBackup.put(member, new LinkedHashMap<String, Object>());
        dptItemView.setTag(department);
        dptItemView.setOnClickListener(this);

        super.init(options);

        mTime.setLimitDuration(true);
    }

}
