/*
 * Lets the user pick a numeric min/max range for one search criterion from a list built from the
 * JSON "list" entries; the last row is a custom range the user types in. The constructor stores
 * the two parameter keys and labels the row. getEditPanel inflates the list panel once into the
 * shared mPanel slot, and setupView rebinds the listeners, title, checked row and custom values
 * each time it is shown. A tap on a preset row commits at once through onItemClick, while the
 * custom row is committed only by the confirm button in onClick. Both paths go through setParams,
 * then hide the panel and ask the criteria to refresh.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvodor.imsdk.R;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Range extends DetailItem<Integer> implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Single-slot array supplied by the caller; the inflated panel is cached in it and reused
	 * instead of being inflated again on each getEditPanel call.
	 */
	private View[] mPanel;
	/**
	 * Index of the checked list row: 0 is the position set when both bounds are cleared, and the
	 * last row means a custom range.
	 */
	private int mSelectedItem = 0;

	public final JSONArray mChoices;
	public final String mTitle;
	public final String mUnit;
	public final String mKeyMin;
	public final String mKeyMax;

	public Range(DetailCriteria criteria, View parent, View[] panel, JSONObject json, String keyMin,
			String keyMax) {
		super(criteria, parent);
		mView = parent;
		mPanel = panel;
		mChoices = json.optJSONArray("list");
		mTitle = json.optString("show_name");
		mUnit = json.optString("unit");
		// Insertion-ordered map with the min key first; both values start as null, meaning no
		// limit.
		mParams = new LinkedHashMap<>(2);
		mKeyMin = keyMin;
		mKeyMax = keyMax;
		mParams.put(keyMin, null);
		mParams.put(keyMax, null);

		((TextView) parent.findViewById(R.id.tv_title)).setText(mTitle);
		((TextView) mView.findViewById(com.lorlania.starmate.R.id.tv_content)).setHint("不限");
	}

	/**
	 * @param text
	 *            要显示的内容
	 * @param params
	 *            第一个元素是相应的min参数，第二个元素是相应的max参数
	 */
	@Override
	public void setParams(String text, Object... params) {
		Integer min = null;
		Integer max = null;
		if (null != params && params.length >= 2) {
			min = (Integer) params[0];
			max = (Integer) params[1];
		}
		// Reversed bounds are swapped, so min 120 and max 80 are stored as 80 and 120; the
		// selected row is reset to 0 only when both are null.
		if (min != null && max != null) {
			if (min > max) {
				Integer tmp = min;
				min = max;
				max = tmp;
			}
		} else if (min == null && max == null) {
			setSelectedItem(0);
		}
		mParams.put(mKeyMin, min);
		mParams.put(mKeyMax, max);

		((TextView) mView.findViewById(com.lorlania.starmate.R.id.tv_content)).setText(text);
	}

	/**
	 * Builds the display text: a max alone gives the value and unit with the 以下 suffix, a min
	 * alone gets the 以上 suffix, equal bounds give a single value, otherwise "min - max unit"; both
	 * null gives null.
	 */
	public String toString(Integer min, Integer max) {
		if (min == null) {
			if (max == null) {
				return null;
			} else {
				return String.format("%d %s以下", max, mUnit);
			}
		} else {
			if (max == null) {
				return String.format("%d %s以上", min, mUnit);
			}
			if (min.equals(max)) {
				return String.format("%d %s", min, mUnit);
			}
			return String.format("%d - %d %s", min, max, mUnit);
		}
	}

	public int getSelectedItem() {
		return mSelectedItem;
	}

	public void setSelectedItem(int position) {
		mSelectedItem = position;
	}

	@Override
	public View getEditPanel() {
		View panel = mPanel[0];
		if (null == panel) {
			LayoutInflater inflater = LayoutInflater.from(mView.getContext());
			panel = inflater.inflate(com.lorlania.starmate.R.layout.panel_criteria_detail_list,
					(ViewGroup) mCriteria.getPanel().findViewById(com.lorlania.starmate.R.id.fl_content), false);
			LinearLayout parent = (LinearLayout) panel.findViewById(com.lorlania.starmate.R.id.ll_top_title_bar_right);
			// 确定按钮
			TextView tv = (TextView) inflater.inflate(com.lorlania.starmate.R.layout.top_title_bar_button, parent, false);
			tv.setId(com.lorlania.starmate.R.id.tv_ok);
			tv.setText("确定");
			parent.addView(tv);
			// 列表
			ListView content = (ListView) panel.findViewById(com.lorlania.starmate.R.id.lv_content);
			View item = inflater.inflate(com.lorlania.starmate.R.layout.item_criteria_range, content, false);
			content.setAdapter(new ChoiceAdapter(item));

			mPanel[0] = panel;
		}
		setupView(panel);
		return panel;
	}

	@Override
	public void setupView(View panel) {
		// 返回和保存事件
		panel.findViewById(com.lorlania.starmate.R.id.iv_top_cancle).setOnClickListener(this);
		panel.findViewById(com.lorlania.starmate.R.id.tv_ok).setOnClickListener(this);
		((TextView) panel.findViewById(com.lorlania.starmate.R.id.tv_top_title)).setText(mTitle);
		// 列表选项
		ListView content = (ListView) panel.findViewById(com.lorlania.starmate.R.id.lv_content);
		content.setOnItemClickListener(this);
		ChoiceAdapter adapter = (ChoiceAdapter) content.getAdapter();
		adapter.setup(mChoices, mUnit, content);
		int position = getSelectedItem();
		content.setItemChecked(position, true);
		// The stored bounds are pushed into the adapter only when the remembered row is the custom
		// one, so the custom inputs show the last committed values.
		if ((adapter.getCount() - 1) == position) {
			adapter.setCustomerRange(new Integer[] { getParams().get(mKeyMin),
					getParams().get(mKeyMax) });
		} else {
			adapter.setCustomerRange(null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.lorlania.starmate.R.id.iv_top_cancle:
			mCriteria.hideItem(this);
			break;
		case com.lorlania.starmate.R.id.tv_ok:
			ListView content = (ListView) mCriteria.getPanel().findViewById(com.lorlania.starmate.R.id.ll_range)
					.findViewById(com.lorlania.starmate.R.id.lv_content);
			ChoiceAdapter adapter = (ChoiceAdapter) content.getAdapter();
			int position = content.getCheckedItemPosition();
			// The custom row needs a non-empty range before it is committed; preset rows were
			// already committed in onItemClick, so confirming on one just closes the panel.
			if (position == adapter.getCount() - 1) {
				// 自定义范围
				Integer[] range = (Integer[]) adapter.getItem(position);
				// 确定自定义内容是否为空
				if (range[0] == null && range[1] == null) {
					Toast.makeText(v.getContext(), "自定义内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				setParams(toString(range[0], range[1]), range[0], range[1]);
				// At least one bound is non-null here, so setParams has not reset the selection
				// and it can safely be set to the custom row.
				setSelectedItem(content.getAdapter().getCount() - 1);
				mCriteria.hideItem(this);
				mCriteria.updateCriteria();
			} else {
				mCriteria.hideItem(this);

			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView lv = (ListView) parent;
		lv.setItemChecked(position, true);
		// 自定义范围由确定按钮提交
		if (position == lv.getCount() - 1) {
			return;
		}

		Integer[] data = (Integer[]) lv.getItemAtPosition(position);
		// Selection is set before setParams, so a preset whose bounds are both null still ends up
		// at row 0.
		setSelectedItem(position);
		setParams(toString(data[0], data[1]), data[0], data[1]);
		mCriteria.hideItem(this);
		mCriteria.updateCriteria();
	}
}
