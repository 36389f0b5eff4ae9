/*
 * Shows the private remark of one house visit, with its last update time. initData sends the user
 * id and visit id to the server, and the activity itself is the response callback. The edit button
 * opens the edit screen with the visit id and the text currently shown, and waits for its result
 * with request code 1.
 */
package com.lorlania.starmate.visit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrivateRemarkViewActivity extends RemarkViewActivity {

    public static final String EXTRA_VISIT_ID = "visit_id";

    private String mVisitId;

    @Override
    protected void initView() {
        super.initView();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("私密备注");
    }

    @Override
    protected void initData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", Account.getUserId());
        mVisitId = getIntent().getStringExtra(EXTRA_VISIT_ID);
        map.put("house_visit_id", mVisitId);
        // Passing this routes the reply to onResponse below, which dismisses the dialog shown
        // right after.
        Network.request(new API().getVISIT_PRIVATE_REMARK(), map, this);
        showWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit) {
            Intent i = new Intent(this, PrivateRemarkEditActivity.class);
            i.putExtra(PrivateRemarkEditActivity.EXTRA_VISIT_ID, mVisitId);
            String remark = ((TextView) findViewById(R.id.tv_remark)).getText().toString();
            // The remark extra is added only when text is shown, so the edit screen gets null
            // instead of an empty string.
            if (remark.length() > 0) {
                i.putExtra(PrivateRemarkEditActivity.EXTRA_REMARK, remark);
            }
            startActivityForResult(i, 1);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onResponse(JSONObject json, Map<String, String> header, VolleyError error) {
        dismissWaitingDialog();
        if (null == error) {
            JSONObject data = json.optJSONObject("data");
            long update = data.optLong("updated_at");
            String remark = data.optString("remark");
            TextView tv = (TextView) findViewById(R.id.tv_remark);
            tv.setText(remark);
            tv = (TextView) findViewById(R.id.tv_update);
            // updated_at is in seconds and Date needs milliseconds, hence the ×1000. The format
            // prints year-month-day and then 24-hour hours:minutes; a missing field gives 0, which
            // prints the epoch.
            tv.setText(String.format("更新时间: %1$tF %1$tR", new Date(update * 1000)));
        }
    }
}
