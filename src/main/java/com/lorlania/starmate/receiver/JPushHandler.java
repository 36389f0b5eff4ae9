package com.lorlania.starmate.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorlania.broker.activities.KeysNotifyListActivity;
import com.lorlania.broker.activities.NewsDetailLookActivity;
import com.lorlania.broker.activities.NewsDetailSystemActivity;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.FinalBaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.bean.Event;
import com.lorlania.starmate.push.HouseListActivity;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.util.LoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushHandler {
    private void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            // 自定义消息不处理
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // 收到通知
            handleNotifyMessageReceive(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            //点击通知栏
            handleNotifyMessageOpened(context, bundle);
        }
    }

    public void handleNotifyMessageOpened(Context context, Bundle bundle) {
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (json == null) {
            return;
        }
        int mType = getNotificationType(json);
        switch (mType) {
            case -1: {
                Intent intent = new Intent(context, HouseListActivity.class);
                intent.putExtra("from", HouseListActivity.FROM_NOTIFICATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(context, NewsDetailLookActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | (Intent.FLAG_ACTIVITY_NEW_TASK));
                context.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(context, NewsDetailSystemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | (Intent.FLAG_ACTIVITY_NEW_TASK));
                context.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(context, KeysNotifyListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | (Intent.FLAG_ACTIVITY_NEW_TASK));
                context.startActivity(intent);
                break;
            }
        }
    }

    public void handleNotifyMessageReceive(Context context, Bundle bundle) {
        if (!LoginUtils.isLogin()) {//未登录
            return;
        }
        int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (json == null) {
            return;
        }
        int mType = getNotificationType(json);
        switch (mType) {
            case 2: {
                //活动提醒
                NotificationUtils.setAnchangNoticeCount(NotificationUtils.getAnchangNoticeCount() + 1);
                break;
            }
            case 3: {
                //跟进提醒
                NotificationUtils.setKeyNoticeCount(NotificationUtils.getKeyNoticeCount()+1);

                break;
            }
            case 6: {
                //呼救提醒
                NotificationUtils.setCallHelpNoticeCount(NotificationUtils.getCallHelpNoticeCount()+1);
                break;
            }
            case -1: {
                handFangZengBaoNotification(context, notificationId);
                break;
            }
            case 1: {
                //系统消息通知
                NotificationUtils.setSystemNoticeCount(NotificationUtils.getSystemNoticeCount() + 1);
                break;
            }
        }
    }

    /**
     * 获得消息的类型
     */
    private int getNotificationType(String json) {
        int mType = -1;
        try {
            if (json.contains("{") && json.contains("}")) {
                JSONObject jsonObject = new JSONObject(json);
                mType = jsonObject.optInt("m_type", -1);
            }
        } catch (JSONException e) {

        }
        return mType;
    }

    private void handFangZengBaoNotification(Context context, int notificationId) {
        if (isAppforeground()) {
            JPushInterface.clearNotificationById(context, notificationId);
            EventBusUtils.post(new Event("EVENT_NEW_PUSH", "您有一条新的房源消息>"));
        } else {
            NotificationUtils.setFangzengbaoCount(NotificationUtils.getFangzengbaoCount() + 1);
        }
    }

    private void dismissPW(final Activity activity, final PopupWindow pw) {
        StarMateAppReally.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && pw != null && pw.isShowing()) {
                        pw.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        }, 2000);
    }

    private boolean isAppforeground() {
        return FinalBaseActivity.sCurrentActivity != null;
    }

    private PopupWindow createPopup(final Activity activity, String message) {
        final PopupWindow pw = new PopupWindow(activity);
        pw.setAnimationStyle(R.style.PopupAnimation);
        pw.setBackgroundDrawable(null);
        LayoutInflater inflater = activity.getLayoutInflater();
        final TextView view = (TextView) inflater.inflate(R.layout.popup_push, null);
        view.setText(message);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
                Intent intent = new Intent(activity, HouseListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
        });

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int height = Utils.dp2px(38);
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthMeasure, heightMeasure);
        pw.setContentView(view);
        pw.setTouchable(true);
        pw.setOutsideTouchable(false);

        // 设置宽度
        pw.setWidth(view.getMeasuredWidth());
        // 设置高度
        pw.setHeight(view.getMeasuredHeight());

        return pw;
    }
}
