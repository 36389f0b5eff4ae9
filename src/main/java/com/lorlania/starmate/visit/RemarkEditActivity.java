/*
 * Lets the user write or edit a house review of up to 1000 characters by typing or by speech, then
 * submits it. initView finds the views and sets up the length filter, counter, speech module and
 * title or submit button, and initData then fills in the passed-in remark. Two text watchers share
 * the editor: one keeps the remaining-character label current, and the other sets isChange and
 * enables saving on the first edit. The extra under FLAG_MODE picks the flow. The default flow
 * saves from the title bar and returns RESULT_OK. FLAG_FROM_ADD submits from a bottom button and
 * then offers a share popup before leaving.
 */
package com.lorlania.starmate.visit;

import android.app.Dialog;
import android.app.ExtActivityKt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;
import com.iflytek.SpeechModule;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Title-bar and view clicks all go through onClick, which switches on the view id.
 */
public class RemarkEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Value of the FLAG_MODE int extra that selects the add flow; any other value, including the
     * missing-extra default of -1, selects the edit flow.
     */
    public static final int FLAG_FROM_ADD = 1;
    public static final String FLAG_MODE = "from";

    public static final String EXTRA_HOUSE_ID = "house_id";
    public static final String EXTRA_COMMENT_ID = "comment_id";
    public static final String EXTRA_REMARK = "remark";
    private static final int MAX_TEXT_LENGTH = 1000;
    protected View llRoot;
    protected TextView mButton;
    protected TextView mCountView;
    protected String mHouseId;
    protected String mCommentId;
    protected String mhouseVisitId;
    protected EditText mCommentView;
    protected TextView tvHint;

    protected FSRippleLayout mRippleLayout;
    protected FSSiriView mSiriView;
    protected SpeechModule mSpeechModule;

    private Button btnAddSubmit;
    private PopupWindow tipsPop;
    private PopupWindow popShareSource;
    private View popRoot;
    private View popShareRoot;
    private TextView tv_record_hint;

    /**
     * Becomes true on the first text change after the initial remark is set, and gates the discard
     * prompt in onBackPressed.
     */
    protected boolean isChange = false;

    private int mFromFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_remark_edit);
    }

    @Override
    protected void initData() {
        // mCommentView is assigned in initView, so this method relies on initView having already
        // run.
        mHouseId = getIntent().getStringExtra(EXTRA_HOUSE_ID);
        mCommentId = getIntent().getStringExtra(EXTRA_COMMENT_ID);
        mhouseVisitId = getIntent().getStringExtra("house_visit_id");
        String value = getIntent().getStringExtra(EXTRA_REMARK);
        mCommentView.setText(value);
        // The change watcher is attached only after setText, so loading the existing remark does
        // not count as an edit or enable the save button.
        mCommentView.addTextChangedListener(isTextChangeWatcher);
        // A null remark leaves the editor empty, and the cursor stays at the start.
        if (value != null) {
            mCommentView.setSelection(value.length());
        }
    }


    @Override
    protected void initView() {
        // Read before any view setup because it decides whether the save button or the bottom
        // submit button is used.
        mFromFlag = getIntent().getIntExtra(FLAG_MODE, -1);
        final LinearLayout right_group = (LinearLayout) findViewById(R.id.ll_title_right);
        mButton = (TextView) getLayoutInflater().inflate(R.layout.title_button, right_group, false);
        mButton.setId(R.id.tv_save);
        mButton.setText("保存");
        mButton.setOnClickListener(this);
        // Save stays disabled until isTextChangeWatcher sees the first edit.
        mButton.setEnabled(false);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvHint.setVisibility(View.GONE);
        if (mFromFlag == FLAG_FROM_ADD) {
            btnAddSubmit = (Button) findViewById(R.id.btn_add_submit);
            btnAddSubmit.setVisibility(View.VISIBLE);
            btnAddSubmit.setOnClickListener(this);
        } else {
            // In the edit flow the save button goes in the title bar, so it is never added to the
            // layout in the add flow.
            right_group.addView(mButton);
        }

        ((TextView) findViewById(R.id.tv_title)).setText("房源评价");
        llRoot = findViewById(R.id.ll_root);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mCountView = (TextView) findViewById(R.id.tv_count);
        String remarks = String.format("还能输入%d字", MAX_TEXT_LENGTH);
        SpannableString spannableString = new SpannableString(remarks);
        // Colours only the number: the prefix is 4 characters and the last character is the unit,
        // so "还能输入1000字" (length 9) gets the span over indices 4 to 8, which is "1000".
        spannableString.setSpan(mSpan, 4, remarks.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mCountView.setText(spannableString);
        findViewById(R.id.tv_tip).setOnClickListener(this);
        mCommentView = (EditText) findViewById(R.id.et_remark);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommentView.getLayoutParams();
        int margin = Utils.dp2px(15);
        layoutParams.setMargins(margin, margin, margin, 0);
        mCommentView.setLayoutParams(layoutParams);

        // Copies the existing filters and adds the length cap so that any filters set by the
        // layout still apply. For example, one existing filter gives a two-element array with the
        // LengthFilter last.
        InputFilter[] filters = mCommentView.getFilters();
        if (filters == null) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXT_LENGTH)};
        } else {
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = new InputFilter.LengthFilter(MAX_TEXT_LENGTH);
        }
        mCommentView.setFilters(filters);
        mCommentView.setHint("你可以围绕本房的主要卖点、户型特点、装修情况、小区环境、周围配套等方面来评价该房源。");
        // Attached before initData sets the text, so the counter already reflects the initial
        // remark.
        mCommentView.addTextChangedListener(mTextWatcher);

        mRippleLayout = (FSRippleLayout) findViewById(R.id.ripple_layout);
        mRippleLayout.startRippleAnimation();
        tv_record_hint = (TextView) findViewById(R.id.tv_record_hint);
        tv_record_hint.setVisibility(View.GONE);
        mSiriView = findViewById(R.id.siriView);
        mSiriView.stop();
        mSiriView.setWaveHeight(0);
        mSiriView.setWaveWidth(Utils.dp2px(2));
        mSiriView.setWaveColor(Color.parseColor("#4B7CFF"));
        mSiriView.setWaveOffsetX(0f);
        mSiriView.setWaveAmount(4);
        mSiriView.setWaveSpeed(0.1f);
        initModule();
    }

    /**
     * Wires the speech module's callbacks for result, failure, begin, end and volume to the editor
     * and the voice views. It then binds the trigger view and starts the module.
     */
    private void initModule() {
        mSpeechModule = new SpeechModule();
        mSpeechModule.registerEvent(text -> {
            if (text.length() > 0) {
                // Selection offsets can be -1 when there is no selection, so they are clamped to
                // 0. min/max orders them because a backward selection has start greater than end.
                int start = Math.max(mCommentView.getSelectionStart(), 0);
                int end = Math.max(mCommentView.getSelectionEnd(), 0);
                // Recognised text replaces the current selection, or is inserted at the cursor
                // when nothing is selected, so dictation can be mixed with typing.
                mCommentView.getText().replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
            }
            return null;
        }, (errCode, errMsg) -> {
            // fail
            refreshVoiceView(false);
            return null;
        }, () -> {
            // begin
            refreshVoiceView(true);
            return null;
        }, () -> {
            // end
            refreshVoiceView(false);
            return null;
        }, value -> {
            // volume
            mSiriView.setWaveHeight(value);
            return null;
        });
        mSpeechModule.setTrigger(findViewById(R.id.centerImage));
        mSpeechModule.onCreate(this, null);
        refreshVoiceView(false);
    }


    @Override
    protected void onDestroy() {
        // Releases the speech module before the activity is torn down.
        mSpeechModule.onDestroy();
        super.onDestroy();
    }

    /**
     * Switches between listening and idle UI. While listening the ripple animation stops and the
     * wave view and record hint are shown. When idle the wave is stopped and hidden, and the
     * ripple animation restarts.
     */
    private void refreshVoiceView(boolean isListening) {
        if (isListening) {
            mRippleLayout.setVisibility(View.VISIBLE);
            mRippleLayout.stopRippleAnimation();
            toast_Short("请开始说话…");
            mSiriView.setVisibility(View.VISIBLE);
            mCommentView.setEnabled(true);
            tv_record_hint.setVisibility(View.VISIBLE);
        } else {
            mSiriView.stop();
            mSiriView.setVisibility(View.INVISIBLE);
            mRippleLayout.setVisibility(View.VISIBLE);
            mRippleLayout.startRippleAnimation();
            mCommentView.setEnabled(true);
            tv_record_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before discarding only if the text is non-empty and was edited. Clearing all the
        // text therefore lets back exit without a prompt.
        if (mCommentView.getText().length() > 0 && isChange) {
            promptDrop();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Stops dictation so no late speech result changes the text after it has been
                // captured.
                mSpeechModule.stopListener();
                // Unlike the add-flow submit, the content is sent untrimmed and may be empty.
                String content = mCommentView.getText().toString();
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("user_id", Account.getUserId());
                params.put("house_id", mHouseId);
                // comment_id is sent only when one was passed in, so a missing id makes the
                // request create a comment rather than update one.
                if (mCommentId != null) params.put("comment_id", mCommentId);
                params.put("comment_content", content);
                showWaitingDialog();
                Network.post(new API().getVISIT_REMARK_SUBMIT(), params, new Callback() {
                    @Override
                    public void onResponse(JSONObject response, Map<String, String> respheader, VolleyError error) {
                        dismissWaitingDialog();
                        if (error == null) {
                            if (mFromFlag == FLAG_FROM_ADD) toast_Short(response.optString("msg"));
                            // RESULT_OK tells the caller the save succeeded; RemarkViewActivity
                            // finishes itself when it gets this result.
                            setResult(RESULT_OK);
                            finish();
                        } else if (mFromFlag == FLAG_FROM_ADD && error instanceof ProtocolError) {
                            toast_Short(((ProtocolError) error).msg);
                        }
                    }
                });
                break;
            case R.id.btn_add_submit:
                mSpeechModule.stopListener();
                // Trimmed, so text that is only whitespace counts as empty.
                content = mCommentView.getText().toString().trim();
                if (content.length() == 0) {
                    // With no content, nothing is submitted and the user goes straight to the
                    // share prompt.
                    showSharePop();
                    break;
                }
                params = new LinkedHashMap<>();
                params.put("user_id", Account.getUserId());
                params.put("house_id", mHouseId);
                if (mCommentId != null) params.put("comment_id", mCommentId);
                params.put("comment_content", content);
                showWaitingDialog();
                Network.post(new API().getVISIT_REMARK_SUBMIT(), params, new Callback() {
                    @Override
                    public void onResponse(JSONObject response, Map<String, String> respheader, VolleyError error) {
                        dismissWaitingDialog();
                        // On failure only the waiting dialog closes, and the user stays on the
                        // screen.
                        if (error == null && mFromFlag == FLAG_FROM_ADD) {
                            showSharePop();
                        }
                    }
                });
                break;
            case R.id.tv_tip:
                showTips();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the full-screen share popup on first use and reuses it afterwards. Accept sends a
     * share request and Refuse does not; both then leave the screen.
     */
    public void showSharePop() {
        if (popShareSource == null) {
            popShareRoot = getLayoutInflater().inflate(R.layout.pop_share_source, null);
            popShareSource = new PopupWindow(popShareRoot, getWidth(), getHeight(), true);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_accept:
                            popShareSource.dismiss();
                            showWaitingDialog();
                            Map<String, String> params = new HashMap<>();
                            params.put("house_visit_id", mhouseVisitId);
                            // operate_type is sent as the string "1" alongside house_visit_id;
                            // mhouseVisitId comes from the "house_visit_id" extra.
                            params.put("operate_type", "1");
                            Network.requestSilently(new API().getSHARE_SOURCE(), params, new Callback() {
                                @Override
                                public void onResponse(JSONObject response, Map<String, String> respheader, VolleyError error) {
                                    dismissWaitingDialog();
                                    // Feedback is toasted only in the add flow, but navigation
                                    // below happens whatever the response.
                                    if (mFromFlag == FLAG_FROM_ADD) {
                                        if (error == null) toast_Short(response.optString("msg"));
                                        else if (error instanceof ProtocolError)
                                            toast_Short(((ProtocolError) error).msg);
                                    }
                                    // Unless the screen was opened from house detail, ListActivity
                                    // is brought back with CLEAR_TOP, which clears the activities
                                    // above it.
                                    if (!getIntent().getBooleanExtra("extra_open_from_house_detail", false)) {
                                        Intent intent = new Intent(RemarkEditActivity.this, ListActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                    finish();
                                }
                            });
                            break;
                        case R.id.tv_refuse:
                            popShareSource.dismiss();
                            if (!getIntent().getBooleanExtra("extra_open_from_house_detail", false)) {
                                Intent intent = new Intent(RemarkEditActivity.this, ListActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            finish();
                            break;
                    }
                }
            };

            popShareRoot.findViewById(R.id.tv_refuse).setOnClickListener(onClickListener);
            popShareRoot.findViewById(R.id.tv_accept).setOnClickListener(onClickListener);
            // ll_root clicks reach this listener but match no case, so they do nothing.
            popShareRoot.findViewById(R.id.ll_root).setOnClickListener(onClickListener);
        }
        // The popup is shown only when ExtActivityKt.isValid(mAct) returns true.
        if (ExtActivityKt.isValid(mAct))
            popShareSource.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
    }


    /**
     * Shows the full-screen sample-tips popup, creating it once and reusing it.
     */
    public void showTips() {
        if (tipsPop == null) {
            popRoot = LayoutInflater.from(this).inflate(R.layout.pop_remark_tips_sample, null);
            tipsPop = new PopupWindow(popRoot, getWidth(), getHeight(), true);
            tipsPop.setBackgroundDrawable(getResources().getDrawable(R.color.white));
            popRoot.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsPop.dismiss();
                }
            });
        }
        tipsPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Takes a fresh snapshot of llRoot on every show and blurs it into popRoot, so the
        // backdrop matches the current content.
        Utils.blur(mCtx, Utils.convertViewToBitmap(llRoot, getWidth(), getHeight()), popRoot, getWidth(), getHeight());
        tipsPop.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
    }

    protected void promptDrop() {
        // The positive action discards by finishing; the negative callback does nothing here.
        Utils.createDialog(mAct, "你还未保存，确认放弃？", null, null, new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                finish();
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {

            }
        }).show();
    }

    protected TextWatcher isTextChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs its body only on the first change: it sets isChange and enables save, and later
            // edits skip it.
            if (!isChange) {
                isChange = true;
                mButton.setEnabled(true);
            }
        }
    };
    /**
     * A single span instance is reused for each new counter string.
     */
    private ForegroundColorSpan mSpan = new ForegroundColorSpan(Color.parseColor("#4c82da"));
    protected TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Remaining = 1000 minus the current length. For example, 998 characters gives
            // "还能输入2字", and the span over indices 4 to 5 covers "2". The LengthFilter keeps this
            // at zero or above.
            String remarks = String.format("还能输入%d字", MAX_TEXT_LENGTH - s.length());
            SpannableString spannableString = new SpannableString(remarks);
            spannableString.setSpan(mSpan, 4, remarks.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mCountView.setText(spannableString);
        }
    };

}
