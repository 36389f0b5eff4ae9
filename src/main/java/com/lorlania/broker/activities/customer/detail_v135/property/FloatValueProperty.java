/*
 * Numeric text field that normalizes values to two decimal places or to a whole number, depending
 * on whether the EditText accepts decimals.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

public class FloatValueProperty extends TextProperty {
	private boolean isDecimal;
	
	public FloatValueProperty(String key, TextView view) {
		super(key, view);
		// The view must be an EditText, or this cast throws ClassCastException.
		isDecimal = (((EditText) view).getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0;
	}
	
	@Override
	protected Object parseValue(JSONObject entity) {
		double val = entity.optDouble(mKey);
		if (Double.isNaN(val)) {
			return null;
		}
		if (isDecimal) {
			// For example, 3.456 becomes "3.46". Without the decimal flag, 3.9 is truncated to
			// "3".
			return String.format("%.2f", val);
		} else {
			return String.valueOf((int) val);
		}
	}
	
	private String roundDecimal(String value) {
		try {
			double v = Double.parseDouble(value);
			if (isDecimal) {
				return String.format("%.2f", v);
			} else {
				return String.valueOf(((int) v));
			}
		} catch (NumberFormatException ex) {
			// Text that does not parse gives null.
			return null;
		}
	}

	@Override
	public Object getValue() {
		String value = (String) super.getValue();
		if (value == null) {
			return null;
		} else {
			return roundDecimal(value);
		}
	}
	
	@Override
	public void commit() {
		super.commit();
		// Rewrites the field with the normalized value, so "3" is shown as "3.00".
		mView.setText((String) mValue);
	}
	
}
