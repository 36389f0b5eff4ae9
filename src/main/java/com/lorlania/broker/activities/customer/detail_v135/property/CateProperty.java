/*
 * Maps a stored category code, "1" or "2", to one of two labels and back. The label is kept in the
 * text, the tag and mValue, while getValue turns it back into a code for requests. The chooser
 * dialog is built on the first click and reused after that.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorlania.broker.adapter.SimpleJsonAdapter;
import com.lorlania.broker.tools.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CateProperty extends Property implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Used both as the entity field name and as the request parameter name.
     */
    public static final String KEY = "contact_cate";
    //默认值
    private final String TAG_SK = "私客";
    private final String TAG_GK = "公客";
    /**
     * Used when the code is missing or unknown.
     */
    private final String TAG_DEFAULT = TAG_SK;
    private final String TYPE_SK = "1";
    private final String TYPE_GK = "2";
    private final Activity mActivity;
    private Dialog mChooseDialog;
    /**
     * Option rows, in the same order as the dialog rows, so onItemClick can index this list by
     * position.
     */
    private ArrayList<JSONObject> list = new ArrayList<>();

    public CateProperty(TextView view, Activity activity) {
        super(KEY, view);
        mActivity = activity;
        ((View)view.getParent()).setOnClickListener(this);
    }

    @Override
    protected Object parseValue(JSONObject entity) {
        // Trace: "2" gives TAG_GK, while "", a missing key or "3" all give the default TAG_SK.
        Object o = super.parseValue(entity);
        if (!TextUtils.isEmpty((String)o)) {
            String tag = (String) o;
            if (TextUtils.equals(TYPE_SK, tag)) {
                return TAG_SK;
            } else if (TextUtils.equals(TYPE_GK, tag)) {
                return TAG_GK;
            }
        }
        return TAG_DEFAULT;
    }

    @Override
    public Object getValue() {
        // The TAG_SK label gives "1". Anything else, including a null tag, gives "2", so putParam
        // always sends a code.
        String key = (String) super.getValue();
        Object o = TextUtils.equals(TAG_SK, key) ? TYPE_SK : TYPE_GK;
        return o;
    }

    @Override
    public void onClick(View v) {
        // The first click builds the two options and the dialog. Later clicks re-show the dialog
        // only if it is hidden and the activity is still alive.
        if (mChooseDialog == null) {
            list.clear();
            try {
                JSONObject jsonSk = new JSONObject();
                jsonSk.put("name", TAG_SK);
                jsonSk.put(KEY, "1");
                list.add(jsonSk);

                JSONObject jsonGk = new JSONObject();
                jsonGk.put("name", TAG_GK);
                jsonGk.put(KEY, "2");
                list.add(jsonGk);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Rows show each option's "name" field.
            SimpleJsonAdapter simpleJsonAdapter = Utils.createSingleChoiceAdapter(mActivity, list, "name");
            mChooseDialog = Utils.createSingleChoiceDialog(mActivity, simpleJsonAdapter, this);
            mChooseDialog.show();
        } else {
            if (!mChooseDialog.isShowing()) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                } else {
                    mChooseDialog.show();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setupValue runs the option through parseValue, so its code becomes a label in the text,
        // tag and mValue alike.
        JSONObject json = list.get(position);
        setupValue(json);
        // The dialog is dismissed only when the activity is not finishing.
        if (mChooseDialog != null && mChooseDialog.isShowing()) {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            mChooseDialog.dismiss();
        }
    }
}
