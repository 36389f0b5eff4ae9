/*
 * A yes/no property. Clicking the text view's parent opens a single-choice dialog, built on the
 * first click from two items named 是 and 否 with values "1" and "0". Picking an item sets the text
 * and value from that item, then dismisses the dialog. Later clicks reuse the dialog and show it
 * only when it is not already showing and the activity is not finishing. setupValue maps the
 * loaded field to the same two texts.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorlania.broker.adapter.SimpleJsonAdapter;
import com.lorlania.broker.tools.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeProperty extends Property implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String YISHOUKEY = "nh_cust";
    public static final String ERSHOUKEY = "sh_cust";
    private static final String TAG = "TypeProperty";
    private final Activity mActivity;
    /**
     * The adapter and onItemClick share this list, so a clicked position indexes straight into it.
     */
    private ArrayList<JSONObject> list = new ArrayList<>();
    private Dialog mChooseDialog;

    public TypeProperty(String key, TextView view, Activity activity) {
        super(key, view);
        mActivity = activity;
        ((View) view.getParent()).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mChooseDialog == null) {
            // Clearing before filling keeps the list at exactly two items.
            list.clear();
            try {
                JSONObject object = new JSONObject();
                object.put("name", "是");
                object.put("value", "1");
                list.add(object);
                object = new JSONObject();
                object.put("name", "否");
                object.put("value", "0");
                list.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SimpleJsonAdapter adapter = Utils.createSingleChoiceAdapter(mActivity, list, "name");
            mChooseDialog = Utils.createSingleChoiceDialog(mActivity, adapter, this);

            mChooseDialog.show();
        } else if (mChooseDialog != null && mChooseDialog.getContext() != null) {
            if (!mChooseDialog.isShowing() && mActivity != null && !mActivity.isFinishing())
                mChooseDialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gives 是/"1" and position 1 gives 否/"0", in the order the items were added.
        JSONObject item = list.get(position);
        setText(item.optString("name"));
        setValue(item.optString("value"));
        if (mChooseDialog != null && mChooseDialog.getContext() != null) {
            if (mChooseDialog.isShowing() && mActivity != null && !mActivity.isFinishing())
                mChooseDialog.dismiss();
        }
    }

    /**
     * Sets text and value from outside, without going through the dialog.
     */
    public void onStateChange(String content, String value) {
        setText(content);
        setValue(value);
    }

    @Override
    public void setupValue(JSONObject json) {
        // A missing key defaults to "0", and surrounding spaces are trimmed. Any value other than
        // "1" shows 否, but the raw string is kept. For example, "2" shows 否 with value "2".
        String type = json.optString(mKey, "0").trim();
        // mValue is assigned directly before setValue, so both hold the same loaded string.
        mValue = type;
        if ("1".equals(type))
            setText("是");
        else
            setText("否");
        setValue(type);
    }

}
