/*
 * Shows the saved review for one house and opens the editor for it. initData asks for the remark
 * by user and house id, and this activity itself is the Callback, so onResponse fills in the text
 * and update time and keeps the comment id. The Edit button passes that id and the shown text to
 * RemarkEditActivity. When the editor returns RESULT_OK this screen closes rather than reloading.
 */
package com.lorlania.starmate.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemarkViewActivity extends BaseActivity implements View.OnClickListener, Callback {

    public static final String EXTRA_HOUSE_ID = "house_id";
    protected String mHouseId;
    /**
     * Stays null until a successful response arrives. If Edit is tapped before then, the editor
     * receives no comment id.
     */
    protected String mCommentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_remark_view);
    }

    @Override
    protected void initData() {
        mHouseId = getIntent().getStringExtra(EXTRA_HOUSE_ID);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", Account.getUserId());
        map.put("house_id", mHouseId);
        // The waiting dialog is shown after the request is queued and is closed in onResponse.
        Network.request(new API().getVISIT_REMARK(), map, this);
        showWaitingDialog();
    }


    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("房源评价");
        findViewById(R.id.iv_back).setOnClickListener(this);
        LinearLayout right_group = (LinearLayout) findViewById(R.id.ll_title_right);
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.title_button, right_group, false);
        button.setId(R.id.tv_edit);
        button.setText("编辑");
        right_group.addView(button);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                Intent intent = new Intent(this, RemarkEditActivity.class);
                intent.putExtra(RemarkEditActivity.EXTRA_HOUSE_ID, mHouseId);
                intent.putExtra(RemarkEditActivity.EXTRA_COMMENT_ID, mCommentId);
                String value = ((TextView) findViewById(R.id.tv_remark)).getText().toString();
                // An empty text view passes no remark extra, so the editor starts blank.
                if (value.length() > 0) {
                    intent.putExtra(RemarkEditActivity.EXTRA_REMARK, value);
                }
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A successful save closes this screen, so the caller sees the result instead
                    // of stale text here.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> respheader, VolleyError error) {
        dismissWaitingDialog();
        // On error, or when data is missing, only the waiting dialog closes and the views keep
        // their layout defaults.
        if (error == null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                // optString gives "" when comment_id is absent. That value is non-null, so the
                // editor still sends it as comment_id.
                mCommentId = data.optString("comment_id");
                ((TextView) findViewById(R.id.tv_remark)).setText(data.optString("comment_content"));
                ((TextView) findViewById(R.id.tv_update)).setText(String.format("更新时间: %1$tF %1$tR", new Date(data.optLong("updated_at") * 1000)));
            }
        }
    }
}
