/*
 * A single-choice sort panel built from a JSON array of options, each with an "id" and a display
 * "val". The constructor hides the reset row and calls setup, which fills the panel with tappable
 * rows and selects the first one as the default. A tap goes through setSelect, which records the
 * chosen id under mKey in mCriteria and marks the button active for any non-default pick, and then
 * applies it at once by passing the OK row to the inherited click processor.
 */
package com.lorlania.broker.activities.customer.criteria;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The backup and rollback hooks are left empty, so a selection is never undone when the panel is
 * cancelled.
 */
public class SortCriteria extends Criteria implements View.OnClickListener {

	private static final String VALUE = "val";

	protected String mKey;

	protected View mDefaultItem;
	protected View mActiveItem;

	/**
	 * Holds at most one entry, mKey mapped to the id of the selected row; getCriteria returns this
	 * map itself, not a copy.
	 */
	protected LinkedHashMap<String, String> mCriteria = new LinkedHashMap<String, String>();

	public SortCriteria(String key, JSONArray conf, LinearLayout panel,
			TextView button) {
		super(panel, button);
		mKey = key;
		// The reset row's parent is hidden because selecting a row applies the sort immediately.
		View v = panel.findViewById(R.id.ll_reset);
		((View)v.getParent()).setVisibility(View.GONE);
		setup(conf);
	}

	@Override
	public void onClick(View view) {
		setSelect(view);
		if ("customer_name".equals(view.getTag())) {
		}
		// Simulates a press on the OK row, so picking an option also confirms it and the panel
		// needs no separate confirm step.
		mClickProcessor.onClick(mPanel.findViewById(R.id.ll_ok));
	}

	protected void setup(JSONArray conf) {

		LinearLayout p = (LinearLayout) mPanel.findViewById(R.id.ll_panel);
		p.setPadding(0, Utils.dp2px(20), 0, 0);
		Context c = p.getContext();
		LayoutInflater inflater = LayoutInflater.from(c);
		int color = c.getResources()
				.getColor(gallery.picker.R.color.version_color_four);
		// Dividers are one pixel high, not one dp; one goes above the first row and one after
		// every row.
		View divider = new View(c);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		divider.setBackgroundColor(color);
		p.addView(divider, dividerParams);
		int len = conf.length();

		for (int i = 0; i < len; i++) {
			TextView tv = (TextView) inflater.inflate(
					R.layout.panel_criteria_text, p, false);
			p.addView(tv);

			JSONObject item = conf.optJSONObject(i);
			tv.setText(item.optString(VALUE));
			tv.setTag(item.optString("id"));
			tv.setOnClickListener(this);
			Drawable icon = c.getResources()
					.getDrawable(R.drawable.criteria_tick);
			// Scales the tick to three quarters of its natural size, for example a 40x40 drawable
			// is drawn at 30x30, placed at the right edge; the selected state decides whether it
			// shows.
			icon.setBounds(0, 0, icon.getIntrinsicWidth() * 3 / 4,
					icon.getIntrinsicHeight() * 3 / 4);
			tv.setCompoundDrawables(null, null, icon, null);
			// The first option becomes the default; setSelect is called here so mCriteria holds a
			// value before any tap.
			if (i == 0) {
				mDefaultItem = tv;
				setSelect(tv);
			}

			divider = new View(c);
			dividerParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			divider.setBackgroundColor(color);
			p.addView(divider, dividerParams);

		}
		ImageView bottomBar = new ImageView(c);
		bottomBar.setImageResource(R.drawable.bottom_bar);
		bottomBar.setId(R.id.v_padding);
		// The bottom bar is sent to the inherited click processor with id v_padding, which lets
		// that processor tell it apart from the option rows.
		bottomBar.setOnClickListener(mClickProcessor);
		int padding = Utils.dp2px(5);
		bottomBar.setPadding(0, padding, 0, padding);
		LinearLayout.LayoutParams bottomBarParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		p.addView(bottomBar, bottomBarParams);
	}

	private void setSelect(View v) {
		// Tapping the row that is already active does nothing, so the criteria map is not
		// rewritten.
		if (v != mActiveItem) {
			if (mActiveItem != null) {
				mActiveItem.setSelected(false);
			}
			v.setSelected(true);
			mActiveItem = v;
			// The button shows as activated only while a non-default option is chosen.
			mButton.setActivated(v != mDefaultItem);

			String id = (String) v.getTag();
			mCriteria.put(mKey, id);
		}
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	protected void backup() {
	}

	@Override
	public void rollback() {
	}

	@Override
	public Map<String, String> getCriteria() {
		return mCriteria;
	}
}
