/*
 * Feeds a checkable ListView of numeric ranges, such as price or area bands, that come from a JSON
 * array of objects with optional "min" and "max". Position 0 is always a null entry meaning no
 * limit, the configured ranges follow, and one extra position after them is a footer view with min
 * and max fields for a custom range. getItem turns any position into an Integer pair with null for
 * an open end. Focusing either field checks the footer row through the ListView passed to setup,
 * so setup must run before the fields can take focus.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.starmate.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChoiceAdapter extends JsonAdapter implements View.OnFocusChangeListener {

	private View mCustomerRangeView;
	private String mUnit;
	/**
	 * The min or max field that last took focus; getView gives it focus again whenever the footer
	 * is rebound.
	 */
	private View mFocused;
	private ListView mListView;

	public ChoiceAdapter(View listFooter) {
		super();
		mCustomerRangeView = listFooter;
		listFooter.findViewById(R.id.et_min)
				.setOnFocusChangeListener(this);
		listFooter.findViewById(R.id.et_max)
				.setOnFocusChangeListener(this);
	}

	public void setup(JSONArray ary, String unit, ListView lv) {
		// Labels drop the per-month part of this unit, while the footer's unit label still shows
		// the full unit string.
		if ("元/月".equals(unit)) {
			mUnit = "元";
		} else {
			mUnit = unit;
		}
		mListView = lv;
		mList.clear();
		mList.add(null);// 不限
		for (int i = 0; i < ary.length(); i++) {
			mList.add(ary.optJSONObject(i));
		}

		((TextView) mCustomerRangeView.findViewById(R.id.tv_unit))
				.setText(unit);
	}



	@Override
	public int getCount() {
		// One position more than mList, for the custom-range footer.
		return mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		Integer[] range = new Integer[2];
		if (position < mList.size()) {
			JSONObject item = mList.get(position);
			if (item != null) {
				// optInt falls back to -1 when a bound is absent, and -1 is then read as an open
				// end.
				Integer min = item.optInt("min", -1);
				if (min == -1) {
					min = null;
				}
				Integer max = item.optInt("max", -1);
				if (max == -1) {
					max = null;
				}
				range[0] = min;
				range[1] = max;
			}
		} else {
			String value = ((EditText) mCustomerRangeView
					.findViewById(R.id.et_min)).getText().toString();
			Integer min = null;
			if (value.length() > 0) {
				try {
					// Text that does not parse, such as a value too large for an int, leaves that
					// bound null with no error shown.
					min = Integer.parseInt(value);
				} catch (NumberFormatException e) {
				}
			}
			value = ((EditText) mCustomerRangeView.findViewById(R.id.et_max))
					.getText().toString();
			Integer max = null;
			if (value.length() > 0) {
				try {
					max = Integer.parseInt(value);
				} catch (NumberFormatException e) {
				}
			}
			range[0] = min;
			range[1] = max;
		}
		return range;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == mList.size())
			return -1;
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case -1:
			if (mFocused != null) {
				mFocused.requestFocus();
			}
			return mCustomerRangeView;
		default:
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_crieteria_list_checkable, parent, false);
			}
			((TextView) convertView).setText(toString(mList.get(position)));
			return convertView;
		}

	}

	private String toString(JSONObject item) {
		if (item == null) {
			return "不限";
		}
		Integer min = item.optInt("min", -1);
		if (min == -1) {
			min = null;
		}
		Integer max = item.optInt("max", -1);
		if (max == -1) {
			max = null;
		}
		if (min == null) {
			if (max == null) {
				return "不限";
			} else {
				// Builds the row label from the bounds, for example min 100 and max 200 give "100
				// - 200 元", min 100 with no max gives "100 元以上", and equal bounds show one number.
				return String.format("%d %s以下", max, mUnit);
			}
		} else {
			if (max == null) {
				return String.format("%d %s以上", min, mUnit);
			} else {
				if (max.equals(min)) {
					return String.format("%d %s", min, mUnit);
				}
				return String.format("%d - %d %s", min, max, mUnit);
			}
		}
	}

	public void setCustomerRange(Integer[] range) {
		Integer min, max;
		if (range != null) {
			min = range[0];
			max = range[1];
		} else {
			min = max = null;
		}
		// Clearing mFocused stops getView from pulling focus back to a field after the range is
		// set from code.
		mFocused = null;
		((EditText) mCustomerRangeView.findViewById(R.id.et_min)).setText(min == null ? null
				: String.valueOf(min));
		((EditText) mCustomerRangeView.findViewById(R.id.et_max)).setText(max == null ? null
				: String.valueOf(max));
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			int currentFocused = mListView.getCheckedItemPosition();
			// The footer is always the last position, getCount() - 1.
			int customViewPosition = getCount() - 1;
			mFocused = view;
			if (currentFocused != customViewPosition) {
				mListView.setItemChecked(customViewPosition, true);
			}
		}
	}
}
