/*
 * Lets the user edit the private remark of one house visit, reusing the base remark editor's
 * layout and text box. The caller passes the visit id and, optionally, the current remark as
 * extras. initView retitles the screen and adjusts the layout, and initData fills in the text. A
 * save click posts the user id, visit id and text to the server. On success the activity returns
 * RESULT_OK and closes, so the caller can reload.
 */
package com.lorlania.starmate.visit;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrivateRemarkEditActivity extends RemarkEditActivity {

    public static final String EXTRA_VISIT_ID = "visit_id";
    public static final String EXTRA_REMARK = "remark";

    private String mVisitId;

    @Override
    protected void initView() {
        super.initView();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("私密备注");

        // The cast requires the text box's parent to be a LinearLayout; 15dp is set on the left
        // and right margins only.
        LinearLayout.LayoutParams etParams = (LinearLayout.LayoutParams) mCommentView.getLayoutParams();
        int dp15 = Utils.dp2px(15);
        etParams.setMargins(dp15, 0, dp15, 0);
        mCommentView.setLayoutParams(etParams);
        mCommentView.setHint(null);

        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        tvHint.setText("提示: 该备注仅你可见");
        tvHint.setVisibility(View.VISIBLE);

        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        mVisitId = getIntent().getStringExtra(EXTRA_VISIT_ID);
        String remark = getIntent().getStringExtra(EXTRA_REMARK);
        mCommentView.setText(remark);
        // The watcher is attached after setText, so filling in the initial remark does not report
        // a change.
        mCommentView.addTextChangedListener(isTextChangeWatcher);
        if (null != remark) {
            // The cursor is placed at the end of the existing text; with no remark extra the text
            // is empty and this is skipped.
            mCommentView.setSelection(remark.length());
        }
        // The button starts disabled and isChange is cleared after the initial fill, so an
        // unedited remark starts in the unchanged state.
        mButton.setEnabled(false);
        isChange = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            // Speech input is stopped before the text is read, so the text box is read and sent as
            // it stands when save is clicked.
            mSpeechModule.stopListener();
            String remark = mCommentView.getText().toString();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("user_id", Account.getUserId());
            map.put("house_visit_id", mVisitId);
            map.put("remark", remark);
            showWaitingDialog();
            Network.post(new API().getVISIT_PRIVATE_REMARK_SUBMIT(), map, new Callback() {
                @Override
                public void onResponse(JSONObject json, Map<String, String> header, VolleyError error) {
                    // The waiting dialog shown before the request is dismissed on both success and
                    // error.
                    dismissWaitingDialog();
                    // On error nothing more happens: the screen stays open with the text intact
                    // and no message, so the user can save again.
                    if (null == error) {
                        toast_Short(json.optString("msg"));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            super.onClick(v);
        }
    }
}
