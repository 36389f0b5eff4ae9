/*
 * The department filter in a detail-criteria screen: a summary row shows the chosen department,
 * and getEditPanel opens a search panel for picking one. The panel starts on a list of up to five
 * recently picked department names kept in the "cache" preferences. Typing runs a search 500 ms
 * after the last keystroke, and the request's callback swaps the list to the results. Picking a
 * result stores its id in mParams and on the Member, saves the name to the recent list, and hides
 * the panel before updating the criteria. mAdapter tracks which of the two adapters is on the
 * list, so the empty-view indicators are switched only when the adapter changes.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.adapter.SimpleJsonAdapter;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Department extends DetailItem<String> implements TextWatcher,
		TextView.OnEditorActionListener, View.OnClickListener, Runnable,
		AdapterView.OnItemClickListener, Callback {

	public static final String TITLE = "部门";
	public static final String KEY = "broker_dept_id";
	private Member mMember;

	private String mName;

	/**
	 * Loaded lazily from preferences and kept newest first; null means not loaded yet.
	 */
	private ArrayList<String> mRecent;
	private static final String SP_KEY_RECENT = "dept_recent";
	private static final int MAX_HISTORY_SIZE = 5;

	private ListView mListView;
	private View mEmptyView;
	private View mDeptPanel;

	private String mSearchKey;

	private BaseAdapter mAdapter;
	private HistoryAdapter mHistoryAdapter;
	private SimpleJsonAdapter mDeptAdapter;

	public Department(DetailCriteriaForMgr criteria, View view,Member member) {
		super(criteria, view);
		mParams = new HashMap<String, String>(1);
		mView = view;
		mMember=member;
		TextView tv = (TextView) view.findViewById(com.norvodor.imsdk.R.id.tv_title);
		tv.setText(TITLE);
		mHistoryAdapter = new HistoryAdapter(mView.getContext());
		mDeptAdapter = new SimpleJsonAdapter(mView.getContext(),
				"department_name", R.layout.item_crieteria_list);
		tv = (TextView) mView.findViewById(R.id.tv_content);
		tv.setHint("不限");
	}

	@Override
	public void setParams(String name,Object... params) {
		String id = null;
		if (params == null || params.length == 0) {
			mName = null;
		} else {
			// setParams(null) passes a null name and no varargs, so it takes the branch above and
			// clears both the name and the id, leaving the hint to show.
			mName = name.length() == 0 ? null : name;
			id = (String) params[0];
		}
		// The id is written to both mParams and the Member, so both always hold the same value,
		// null included.
		mParams.put(KEY, id);
		mMember.setDeptId(id);
		TextView tv = (TextView) mView.findViewById(R.id.tv_content);
		tv.setText(mName);
	}

	public ArrayList<String> getRecentQueries() {
		if (mRecent == null) {
			SharedPreferences sp = mView.getContext().getSharedPreferences(
					"cache", Context.MODE_PRIVATE);
			String queries = sp.getString(SP_KEY_RECENT, null);
			// Returns null both when nothing was saved and when the loaded list is empty, so
			// callers never receive an empty list.
			if (queries == null) {
				return null;
			}
			mRecent = new ArrayList<String>();
			String[] dept = queries.split(",");
			Collections.addAll(mRecent, dept);
		}
		if (mRecent.size() == 0) {
			return null;
		}
		return mRecent;
	}

	private void addRecent(String dept) {
		if (mRecent == null && (mRecent = getRecentQueries()) == null) {
			mRecent = new ArrayList<String>();
		}
		// Moves the name to the front, for example [A, B, C] plus C gives [C, A, B]; a new name is
		// put at the front and the oldest entries are dropped past five.
		int index = mRecent.indexOf(dept);
		if (index != -1) {
			if (index == 0) {
				// Already first, so the order and the saved string are unchanged and the write is
				// skipped.
				return;
			}
			mRecent.remove(dept);
			mRecent.add(0, dept);
		} else {
			mRecent.add(0, dept);
			while (mRecent.size() > MAX_HISTORY_SIZE) {
				mRecent.remove(mRecent.size() - 1);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String s : mRecent) {
			sb.append(s).append(',');
		}
		// Stored as one comma-joined string, which getRecentQueries splits back on commas.
		String queries = sb.substring(0, sb.length() - 1);
		SharedPreferences sp = mView.getContext().getSharedPreferences("cache",
				Context.MODE_PRIVATE);
		sp.edit().putString(SP_KEY_RECENT, queries).commit();
	}

	private void clearRecent() {
		SharedPreferences sp = mView.getContext().getSharedPreferences("cache",
				Context.MODE_PRIVATE);
		sp.edit().putString(SP_KEY_RECENT, null).commit();
		mRecent.clear();
		mEmptyView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
		mEmptyView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
	}

	@Override
	public View getEditPanel() {
		// The panel is inflated and wired only once; later calls reuse it and only reset its state
		// through setupView.
		if (mDeptPanel == null) {
			LayoutInflater inflater = LayoutInflater.from(mView.getContext());
			mDeptPanel = inflater.inflate(
					R.layout.panel_criteria_detail_dept, null, false);
			TextView tv = (TextView) mDeptPanel
					.findViewById(R.id.tv_top_title);
			tv.setText(TITLE);
			LinearLayout gp = (LinearLayout) mDeptPanel
					.findViewById(R.id.ll_top_title_bar_right);
			tv = (TextView) inflater.inflate(R.layout.top_title_bar_button, gp,
					false);
			tv.setId(R.id.tv_reset);
			tv.setText("不限");
			tv.setOnClickListener(this);
			gp.addView(tv);
			mListView = (ListView) mDeptPanel.findViewById(R.id.lv_content);
			mListView.setOnItemClickListener(this);
			mEmptyView = mDeptPanel.findViewById(R.id.fl_empty);
			mListView.setEmptyView(mEmptyView);
			EditText et = (EditText) mDeptPanel
					.findViewById(R.id.et_search_box);
			et.addTextChangedListener(this);
			et.setOnEditorActionListener(this);
			et.setHint("请输入拼音或部门简称查找");
			View btn = mDeptPanel.findViewById(R.id.iv_clear);
			btn.setOnClickListener(this);
			mDeptPanel.findViewById(R.id.iv_top_cancle).setOnClickListener(
					this);
		}
		setupView(mDeptPanel);
		return mDeptPanel;
	}

	@Override
	public void setupView(View panel) {
		// setup history list
		mHistoryAdapter.setList(getRecentQueries());
		// mAdapter is set to the history adapter before the search box is cleared, so the
		// text-change callback that follows finds the history list already in place and changes
		// nothing.
		mAdapter = mHistoryAdapter;
		mListView.setAdapter(mAdapter);
		mEmptyView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
		mEmptyView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
		((EditText) mDeptPanel.findViewById(R.id.et_search_box)).setText(null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// do nothing
	}

	@Override
	public void afterTextChanged(Editable s) {
		mSearchKey = s.toString().trim();
		// Cancels any pending search so that only the last keystroke within 500 ms sends a
		// request.
		StarMateAppReally.removeRunnable(this);
		if (mSearchKey.length() != 0) {
			StarMateAppReally.runOnUiThread(this, 500L);
		} else {
			// An empty box goes back to the history list at once, without waiting.
			run();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String search = v.getText().toString().trim();
		// Submitting an empty search from the keyboard clears the department and closes the panel;
		// a non-empty one returns false so the default editor action proceeds.
		if ((search.length() == 0)) {
			this.setParams(null);
			mCriteria.hideItem(this);
			mCriteria.updateCriteria();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_top_cancle:
			// clear up pending asynchronous callback
			StarMateAppReally.removeRunnable(this);
			mCriteria.hideItem(this);
			break;
		case R.id.iv_clear:
			((EditText) mDeptPanel.findViewById(R.id.et_search_box))
					.setText(null);
			break;
		case R.id.tv_reset:
			this.setParams(null);
			mCriteria.hideItem(this);
			mCriteria.updateCriteria();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {

		if (adapterView.getAdapter() == mHistoryAdapter) {
			// The last row of the history list is treated as the clear-history action, not as a
			// name.
			if (pos == (adapterView.getCount() - 1)) {
				clearRecent();
				mHistoryAdapter.notifyDataSetChanged();
			} else {
				String dept = (String) adapterView.getItemAtPosition(pos);
				EditText et = (EditText) mDeptPanel
						.findViewById(R.id.et_search_box);
				// Filling the box with a recent name goes through afterTextChanged, so it starts
				// the same delayed search as typing.
				et.setText(dept);
			}
		} else {
			JSONObject obj = (JSONObject) adapterView.getItemAtPosition(pos);
			String id2 = obj.optString("department_id");
			String name = obj.optString("department_name");
			setParams(name,id2);
			// optString returns an empty string for a missing key, so the name is saved to the
			// recent list only when both id and name are non-empty.
			if (id2 != null && id2.length() > 0 && name != null
					&& name.length() > 0) {
				addRecent(name);
			}
			mCriteria.hideItem(this);
			mCriteria.updateCriteria();
		}
	}

	@Override
	public void run() {
		if (mSearchKey == null || mSearchKey.length() == 0) {
			if (mAdapter != mHistoryAdapter) {
				mAdapter = mHistoryAdapter;
				mListView.setAdapter(mAdapter);
			mEmptyView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
			mEmptyView.findViewById(R.id.tv_empty).setVisibility(View.GONE);
			}
		} else {
			Map<String, String> params = new HashMap<String, String>(1);
			params.put("search-key", mSearchKey);
			params.put("u_id", Account.getUserId());
			Network.request(new API().getSearchDepartment(), params, this);
		}
	}

	@Override
	public void onResponse(JSONObject obj, Map<String, String> headers,
			VolleyError error) {
		// A failed request is dropped, and the list keeps showing whatever it showed before.
		if (error != null) {
			return;
		}
		JSONArray ary = obj.optJSONArray("data");
		List<JSONObject> list = mDeptAdapter.getList();
		list.clear();
		for (int i = 0; i < ary.length(); i++) {
			list.add(ary.optJSONObject(i));
		}
		// The empty view shows its icon for the history list and its text for search results, so
		// the two are switched together with the adapter.
		if (mAdapter != mDeptAdapter) {
			mAdapter = mDeptAdapter;
			mListView.setAdapter(mAdapter);
			mEmptyView.findViewById(R.id.iv_empty).setVisibility(View.GONE);
			mEmptyView.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
	}
}
