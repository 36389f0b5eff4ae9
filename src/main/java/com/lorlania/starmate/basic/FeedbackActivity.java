/*
 * A feedback screen: the user types up to 1000 characters, and a watcher updates a
 * remaining-characters label and enables submit only while text is present. Submit posts the text
 * with the user id through Volley and shows a waiting dialog until the response arrives. A
 * successful response closes the screen; on error the screen stays open with the dialog dismissed.
 * Tapping the phone tip dials a fixed number through Utils.tel.
 */
package com.lorlania.starmate.basic;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.Account;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity
        implements View.OnClickListener, Callback {

    private static final int MAX_TEXT_LENGTH = 1000;

    private TextView mCountView;
    private View mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        TextView tv = findViewById(R.id.tv_title);
        tv.setText("意见反馈");

        findViewById(R.id.iv_back).setOnClickListener(this);

        mCountView = findViewById(R.id.tv_count);

        mButton = findViewById(R.id.bt_commit);
        mButton.setOnClickListener(this);

        EditText feedbackContent = findViewById(R.id.et_remark);
        // The watcher is attached before setText(null), so it fires once on the empty text,
        // setting the label to the full 1000 remaining and disabling submit; mCountView and
        // mButton must already be assigned by then.
        feedbackContent.addTextChangedListener(mTextWatcher);
        feedbackContent.setText(null);

        // Appends a length filter instead of replacing the array, so filters from the layout keep
        // working alongside the 1000-character cap.
        InputFilter[] oldFilter = feedbackContent.getFilters();
        InputFilter[] newFilter;
        if (oldFilter == null) {
            newFilter = new InputFilter[] {
                    new InputFilter.LengthFilter(MAX_TEXT_LENGTH)
            };
        } else {
            newFilter = Arrays.copyOf(oldFilter, oldFilter.length + 1);
            newFilter[newFilter.length - 1] = new InputFilter.LengthFilter(MAX_TEXT_LENGTH);
        }
        feedbackContent.setFilters(newFilter);

        tv = findViewById(R.id.tv_feedback_phone);
        String feedbackPhoneTip = tv.getText().toString();
        SpannableString feedbackPhone = new SpannableString(feedbackPhoneTip);
        // Colours the tip from the fifth character to the end, leaving the first four in the
        // default colour, so the tip text must be longer than four characters.
        feedbackPhone.setSpan(new ForegroundColorSpan(0xfffb851c),
                4, feedbackPhoneTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(feedbackPhone);
        tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feedback_phone:
                Utils.tel(this, "4000123456");
                break;
            case R.id.bt_commit:
                // Text is non-empty here, because the watcher disables submit whenever the count
                // is zero.
                EditText feedbackContent = findViewById(R.id.et_remark);
                String text = feedbackContent.getText().toString();
                Map<String, String> param = new LinkedHashMap<>();
                param.put("user_id", Account.getUserId());
                param.put("feedback_content", text);
                Network.post(new API().getFEEDBACK(), param, this);
                // Shown after the request is queued; onResponse dismisses it on both success and
                // error.
                showWaitingDialog();
                break;
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        // One span is reused on every change; its colour is read once, when the activity object is
        // created.
        private ForegroundColorSpan mSpan = new ForegroundColorSpan(
                StarMateAppReally.getApp().getResources().getColor(R.color.blue));

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int count = s.length();
            String text = String.format("还能输入%d字", MAX_TEXT_LENGTH - count);
            SpannableString spannable = new SpannableString(text);
            // The span covers only the number, from after the four-character prefix up to the
            // trailing character. Example: 25 typed gives 还能输入975字, with 975 coloured.
            spannable.setSpan(mSpan, 4, text.length() - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mCountView.setText(spannable);

            // The > binds tighter than ^, so this is true only when the wanted state differs from
            // the current one; with 0 characters and the button enabled, false ^ true is true, and
            // the button is disabled.
            if (count > 0 ^ mButton.isEnabled()) {
                mButton.setEnabled(count > 0);
            }
        }
    };

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        // On error the screen stays open with the text intact, so the user can send again.
        if (error == null) {
            finish();
        }
    }
}
