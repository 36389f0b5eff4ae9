/*
 * Base field that binds one entity key to a TextView. The loaded value is kept in mValue, the
 * current value in the view's tag, and the shown text separately. setupValue loads all three,
 * setValue changes the tag and notifies listeners, and isChanged compares tag with mValue.
 * putParam writes the tag into request parameters, and commit makes the tag the new loaded value.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.widget.TextView;

import java.util.Map;

import org.json.JSONObject;

public class Property {

	protected String mKey;
	TextView mView;
	Object mValue;
	OnConfigChangeListener mConfigChangeListener;
	OnChangeListener mListener;

	public Property(String key, TextView view) {
		mKey = key;
		mView = view;
	}

	public String getKey() {
		return mKey;
	}

	public void setupValue(JSONObject entity) {
		// mValue is set before setValue so that listeners fired by it see no change.
		Object value = parseValue(entity);
		mValue = value;
		setText(value);
		setValue(value);
	}

	protected Object parseValue(JSONObject entity) {
		// org.json's optString gives "" for a missing key, and this is turned into null.
		String value = entity.optString(mKey);
		if (value != null && value.length() == 0) {
			value = null;
		}
		return value;
	}

	public void setText(Object value) {
		if (value != null) {
			mView.setText(String.valueOf(value));
		} else {
			mView.setText(null);
		}
	}

	public void setValue(Object value) {
		mView.setTag(value);
		if(mListener != null){
			mListener.onChange(this);
		}
		if (mConfigChangeListener != null) {
			mConfigChangeListener.onChange(this);
		}
	}

	public String getText() {
		return mView.getText().toString();
	}
	
	public Object getValue() {
		return mView.getTag();
	}

	/**
	 * Null-safe comparison of the current tag against the loaded value.
	 */
	public boolean isChanged() {
		Object value = getValue();
		if (value == null) {
			if (mValue == null) {
				return false;
			} else {
				return true;
			}
		} else {
			return !value.equals(mValue);
		}
	}

	public void putParam(Map<String, String> params) {
		Object value = getValue();
		// A null value adds no parameter.
		if (value != null && value != "") {
			params.put(mKey, value.toString());
		}
	}
	 
	public void commit() {
		mValue = getValue();
	}
	
	public void setOnChangeListener(OnChangeListener listener) {
		mListener = listener;
	}

	public void setConfigListener(OnConfigChangeListener l) {
		mConfigChangeListener = l;
	}

	public interface OnChangeListener {
		void onChange(Property property);
	}
	
	/**
	 * Marker subtype that gives configuration listeners their own slot, separate from mListener.
	 */
	public interface OnConfigChangeListener extends OnChangeListener {
	}
	
}
