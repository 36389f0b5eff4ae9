/*
 * Single-choice field whose value is an option id taken from a list in the locally stored system
 * config, located by a key path. The text shows the matching option's "val". The option adapter is
 * built once in the constructor. If the config or list is missing, clicks do nothing and the text
 * stays blank. Picking the option whose label is "有效" also fires a separate state listener.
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
import com.lorlania.starmate.util.SystemConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfiguredProperty extends Property implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Exposed to subclasses: the activity is used for dialogs and the adapter holds the filtered
	 * options.
	 */
	protected Activity mActivity;
	protected SimpleJsonAdapter mAdapter;

    /**
     * Fired only when the picked option's label is "有效".
     */
    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener{
        public void onStateChange();
    }

	/**
	 * Options go through Utils.filterNullId before the adapter is built.
	 */
	public ConfiguredProperty(String key, TextView view, String[] path, Activity activity) {
		super(key, view);
		mActivity = activity;
		((View) view.getParent()).setOnClickListener(this);
		JSONObject json = SystemConfig.getLocalSystemConfig();
		if (json == null) {
			return;
		}
		JSONArray jsonArray = Utils.getArrayFromConfiguration(json, path);
		if (jsonArray != null) {
			JSONArray list = Utils.filterNullId(jsonArray);
			mAdapter = Utils.createSingleChoiceAdapter(activity, list, "val");
		}
	}

	/**
	 * Looks the id up among the options. A null value or an unknown id clears the text.
	 */
	@Override
	public void setText(Object value) {
		String key = null;
		if (mAdapter != null && value != null) {
			JSONObject entity;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				entity = (JSONObject) mAdapter.getItem(i);
				if (value.equals(entity.optString("id"))) {
					key = entity.optString("val");
					break;
				}
			}
		}
		mView.setText(key);
	}

	@Override
	public void setValue(Object value) {
		// Values are compared as strings, so "3" against "3", or null against null, returns early
		// without firing listeners.
		if (TextUtils.equals(getValue()+ "",value+ ""))
			return;
		// Only an id found among the options is stored in the tag. An unknown id leaves the tag as
		// it was and clears the text.
		String key = null;
		if (mAdapter != null && value != null) {
			JSONObject entity;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				entity = (JSONObject) mAdapter.getItem(i);
				String temp = entity.optString("id");
				if (value.equals(temp)) {
					super.setValue(temp);
					if (mConfigChangeListener != null) {
						mConfigChangeListener.onChange(this);
					}
					key = entity.optString("val");
					break;
				}
			}
		}
		mView.setText(key);
	}

	@Override
	public void onClick(View v) {
		if (mAdapter == null) {
			return;
		} 
		// A new dialog is created on every click, always listing the same adapter.
		Utils.createSingleChoiceDialog(mActivity, mAdapter, this).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// If the list's tag holds a Dialog, it is dismissed before the value is applied.
		Object dialog = parent.getTag();
		if (dialog instanceof Dialog) {
			((Dialog) dialog).dismiss();
		}
		JSONObject entity = (JSONObject) parent.getItemAtPosition(position);
        String key = entity.optString("val");
        // The state listener runs before the new value is stored.
        if ("有效".equals(key)){
            if (null != onStateChangeListener){
                onStateChangeListener.onStateChange();
            }
        }
		mView.setText(key);
		// setValue looks the id up again and sets the same text.
		setValue(entity.optString("id"));
	}

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }
}
