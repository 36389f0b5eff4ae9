/*
 * Customer-source field whose value is a channel id and whose text is the channel name. The first
 * click creates the chooser, seeds it with the current name and id, and starts an asynchronous
 * system-config fetch. The callback fills the chooser with the "client_channel" array and shows
 * it. A choice made in the chooser sets the text and then the value.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ToastUtil;
import com.lorlania.broker.dialog.ChooseChannelDialog;
import com.lorlania.starmate.util.SystemConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户来源
 */
public class ChannelProperty extends Property implements View.OnClickListener {
    /**
     * Used to build the dialog and to skip showing it once the activity is finishing.
     */
    private final Activity mActivity;
    /**
     * Created on the first click and reused for every later click.
     */
    private ChooseChannelDialog mChooseChanel;

    public ChannelProperty(String key, TextView view, Activity activity) {
        super(key, view);
        mActivity = activity;
        ((View)view.getParent()).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null == mChooseChanel) {
            mChooseChanel = new ChooseChannelDialog(mActivity);
            // Seeded before the config arrives so the chooser knows the current selection.
            mChooseChanel.initData(mView.getText().toString(), (String) getValue());
            mChooseChanel.setOnChooseListener(new ChooseChannelDialog.ChooseListener() {
                @Override
                public void done(String item_id, String item_value) {
                    // The text is set before the value, so listeners fired by setValue see the new
                    // text.
                    ChannelProperty.this.setText(item_value);
                    ChannelProperty.this.setValue(item_id);
                }
            });
            // The callback may come later. The dialog is shown only if it is still hidden and the
            // activity is alive. A null config shows a toast, but the dialog stays created, so
            // later clicks go to the else branch and show it without fetching again.
            SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {
                @Override
                public void onCallback(JSONObject json, boolean succ, boolean isnew) {
                    if (json != null) {
                        JSONArray client_channels = json.optJSONArray("client_channel");
                        if (mChooseChanel != null && mChooseChanel.getContext() != null && !mChooseChanel.isShowing()) {
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            mChooseChanel.setContent(client_channels);
                            mChooseChanel.show();
                        }
                    } else {
                        ToastUtil.toast_short("客户来源初始化失败，请重新登陆");
                    }
                }
            });
        } else {
            // Later clicks only re-show the existing dialog.
            if (mChooseChanel != null && mChooseChanel.getContext() != null) {
                if (!mChooseChanel.isShowing()) {
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    } else {
                        mChooseChanel.show();
                    }
                }
            }
        }
    }

    @Override
    public void setupValue(JSONObject entity) {
        // Reads the fixed fields "channel_id" and "channel" instead of mKey, trimmed, with "" when
        // missing. mValue is set before setValue, so isChanged is false right after loading.
        String id = entity.optString("channel_id", "").trim();
        String name = entity.optString("channel", "").trim();
        mValue = id;
        setText(name);
        setValue(id);
    }

}
