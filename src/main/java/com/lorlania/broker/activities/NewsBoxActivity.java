/*
 * Lists four notification categories with unread badges, each row opening its own detail screen.
 * The counts come from NotificationUtils in onResume rather than onCreate, so the badges refresh
 * each time the user returns from a detail screen. A badge is hidden with INVISIBLE, which keeps
 * its layout space, when its count is zero (for system notices, zero or less). Otherwise it shows
 * the number, or "..." above 99.
 */
package com.lorlania.broker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.starmate.R;

/**
 * 消息盒子
 */
public class NewsBoxActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Badges for the four rows; initview only binds them and onResume fills them in.
     */
    private TextView tv_newsbox_anchang,tv_newsbox_system,tv_newsbox_order,tv_newsbox_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsbox);
        initview();
    }

    private void initview(){
        ((TextView)findViewById(R.id.tv_top_title)).setText("消息盒子");
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        findViewById(R.id.ll_news_system).setOnClickListener(this);
        findViewById(R.id.ll_news_daikan).setOnClickListener(this);
        findViewById(R.id.ll_news_appointment).setOnClickListener(this);
        findViewById(R.id.ll_news_key).setOnClickListener(this);
        tv_newsbox_system=(TextView)findViewById(R.id.tv_newsbox_system);
        tv_newsbox_anchang=(TextView)findViewById(R.id.tv_newsbox_anchang);
        tv_newsbox_order=(TextView)findViewById(R.id.tv_newsbox_order);
        tv_newsbox_key=(TextView)findViewById(R.id.tv_newsbox_key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each count is read twice, once to choose visibility and once for the text, so the number
        // shown comes from the second call.
        if (NotificationUtils.getSystemNoticeCount()<=0){
            tv_newsbox_system.setVisibility(View.INVISIBLE);
        }else {
            tv_newsbox_system.setVisibility(View.VISIBLE);
            tv_newsbox_system.setText(fromatMsgCount(NotificationUtils.getSystemNoticeCount()));
        }
        if (NotificationUtils.getAnchangNoticeCount()==0){
            tv_newsbox_anchang.setVisibility(View.INVISIBLE);
        }else {
            tv_newsbox_anchang.setVisibility(View.VISIBLE);
            tv_newsbox_anchang.setText(fromatMsgCount(NotificationUtils.getAnchangNoticeCount()));
        }
        if (NotificationUtils.getOrderNoticeCount()==0){
            tv_newsbox_order.setVisibility(View.INVISIBLE);
        }else {
            tv_newsbox_order.setVisibility(View.VISIBLE);
            tv_newsbox_order.setText(fromatMsgCount(NotificationUtils.getOrderNoticeCount()));
        }
        if (NotificationUtils.getKeyNoticeCount()==0){
            tv_newsbox_key.setVisibility(View.INVISIBLE);
        }else {
            tv_newsbox_key.setVisibility(View.VISIBLE);
            tv_newsbox_key.setText(fromatMsgCount(NotificationUtils.getKeyNoticeCount()));
        }
    }

    /**
     * Caps badge text at two digits: 99 gives "99" and 100 gives "...".
     */
    private String fromatMsgCount(int count){
        if (count<=99){
            return String.valueOf(count);
        }else {
            return "...";
        }
    }

    @Override
    public void onClick(View view) {
        // One intent is built per click and given the target class of the tapped row. The back
        // icon finishes without using it, and clicks on any other id do nothing.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.ll_news_system://系统通知
                intent.setClass(mCtx,NewsDetailSystemActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_news_daikan://带看通知
                intent.setClass(mCtx,NewsDetailLookActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_news_appointment://预约通知
                intent.setClass(mCtx,NewsDetailAppointmentActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.ll_news_key:
                intent.setClass(mCtx,KeysNotifyListActivity.class);
                startActivity(intent);
                break;

        }
    }
}
