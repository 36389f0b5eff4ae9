/*
 * Lets the user confirm or decline a browser login to the ERP system that began with a QR scan,
 * using the scanned key passed in the "pk" extra. initview puts the screen into its confirm state.
 * Confirm posts the user's phone and the key to the login endpoint and closes on success. An error
 * whose data has msg_type "1" switches the same views to an expired-code state that offers a
 * rescan. Rescanning opens the scanner, and onActivityResult stores the new key and calls initview
 * again, so pk is the one value shared by every request.
 */
package com.lorlania.broker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.AnyCommonResponse;
import com.welbenor.model.AnyMapCommonResponse;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.PostRequest;
import com.zxing.opener.QRScanOpener;

import java.util.Map;

public class LoginForFserpActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_login_fserp_note_one,tv_login_fserp_note_two,tv_login_fserp_cancle,tv_login_fserp_log,tv_login_fserp_again;
    private ImageView iv_logfserp;
    /**
     * Scanned key, sent as public_key by both the login and the cancel request; it is replaced
     * after every successful rescan.
     */
    private String pk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longinforfserp);
        pk="";
        // getStringExtra returns null when the extra is absent, which overwrites the empty default
        // above; the confirm click treats null and empty alike through TextUtils.isEmpty.
        pk=getIntent().getStringExtra("pk");
        initview();
    }
    /**
     * Runs again after each rescan, so besides binding views it restores the confirm state:
     * success image, prompt text, confirm and cancel shown, rescan hidden. Setting the click
     * listeners again replaces the earlier ones.
     */
    private void initview(){
        findViewById(R.id.tv_cancle_sc).setOnClickListener(this);
        tv_login_fserp_log=(TextView)findViewById(R.id.tv_login_fserp_log);
        tv_login_fserp_log.setOnClickListener(this);
        tv_login_fserp_cancle=(TextView)findViewById(R.id.tv_login_fserp_cancle);
        tv_login_fserp_cancle.setOnClickListener(this);
        tv_login_fserp_again=(TextView)findViewById(R.id.tv_login_fserp_again);
        tv_login_fserp_again.setOnClickListener(this);
        tv_login_fserp_note_one=(TextView)findViewById(R.id.tv_login_fserp_note_one);
        tv_login_fserp_note_two=(TextView)findViewById(R.id.tv_login_fserp_note_two);
        iv_logfserp=(ImageView)findViewById(R.id.iv_logfserp);

        tv_login_fserp_note_one.setText("即将在浏览器上登录ERP管理系统，");
        tv_login_fserp_note_two.setText("请确认是否本人操作");
        iv_logfserp.setImageResource(R.drawable.iv_logfserp_success);
        tv_login_fserp_again.setVisibility(View.GONE);
        tv_login_fserp_cancle.setVisibility(View.VISIBLE);
        tv_login_fserp_log.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle_sc:
                finish();
                break;
            case R.id.tv_login_fserp_again:
                // The lambda only adds the "from" extra to the scanner intent. onActivityResult
                // does not compare the request code, so it reacts to any RESULT_OK.
                QRScanOpener.openWithIntent(this, intent -> {
                    intent.putExtra("from", "fserp");
                    return null;
                }, 88);
                break;
            case R.id.tv_login_fserp_cancle:
                ask_cancle_sc();
                break;
            case R.id.tv_login_fserp_log:
                // Without a key there is nothing to confirm, so the user is told to rescan and the
                // screen closes instead of sending an empty public_key.
                if (TextUtils.isEmpty(pk)){
                    toast_Short("扫描出错，请重新扫描");
                    finish();
                    return;
                }
                ask_login_fserp(pk);
                break;
        }
    }

    /**
     * Tells the server the scanned login is declined. Error tips are turned off, and the screen
     * closes from the callback's end hook rather than from success, so closing does not wait on a
     * successful reply.
     */
    private void ask_cancle_sc() {
        HttpParams params=new HttpParams();
        params.put("user_name",Account.getPhone());
        params.put("public_key",pk);
        WelbeNor.post(new API().getCancleLoginByScanQRCode())
                .params(params)
                .execute(new HttpLifecycleOwnerCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>(mAct){
                    @Override
                    public void end() {
                        super.end();
                        finish();
                    }
                }.disableErrorTip());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan replaces the key and resets the views; a cancelled scanner leaves
        // the expired-code screen in place.
        if (resultCode==RESULT_OK){
            pk = data.getExtras().getString("pk");
            initview();
        }
    }

    /**
     * The parameter shadows the field, but onClick passes the field itself, so both hold the same
     * key.
     */
    private void ask_login_fserp(String pk){
        HttpParams params=new HttpParams();
        params.put("user_name",Account.getPhone());
        params.put("public_key",pk);
        WelbeNor.post(new API().getLoginByScanQRCode())
                .params(params)
                .execute(new HttpLifecycleOwnerCallback<AnyMapCommonResponse, PostRequest<AnyMapCommonResponse>>(mAct) {
                    @Override
                    public void success(Response<AnyMapCommonResponse> response) {
                        super.success(response);
                        finish();
                    }

                    @Override
                    public void error(Response<AnyMapCommonResponse> response) {
                        // Only an error body whose data map has msg_type "1" changes the screen.
                        // Any other error leaves the confirm state as it was after the base class
                        // handling.
                        super.error(response);
                        AnyMapCommonResponse response1=response.body();
                        if (response1!=null){
                            // The data is cast to a String map without a check; comparing against
                            // the literal "1" makes a missing msg_type give false instead of
                            // throwing.
                            Map<String,String> map=(Map)response1.getData();
                            if (map!=null){
                                if ("1".equals(map.get("msg_type"))){
                                    tv_login_fserp_note_one.setText("二维码已失效，请重新扫码登录");
                                    tv_login_fserp_note_two.setText("");
                                    iv_logfserp.setImageResource(R.drawable.iv_logfserp_faild);
                                    tv_login_fserp_again.setVisibility(View.VISIBLE);
                                    tv_login_fserp_cancle.setVisibility(View.GONE);
                                    tv_login_fserp_log.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                });

    }
}
