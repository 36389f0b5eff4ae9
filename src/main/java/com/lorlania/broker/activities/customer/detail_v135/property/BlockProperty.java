/*
 * Location picker for a customer: the value is a three-slot String array of district id, block id
 * and display text. Clicking the row opens a dialog that holds a district list and a block list.
 * Picking a district refills the block list from that district's nested array. Picking a block
 * stores the new array and closes the dialog. setDialog must be called first; until then, clicks
 * do nothing. Both lists must use SimpleJsonAdapter.
 */
package com.lorlania.broker.activities.customer.detail_v135.property;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.broker.adapter.SimpleJsonAdapter;
import com.lorlania.starmate.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地区和板块属性
 */
public class BlockProperty extends Property implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * These keys are read from the JSON items of the dialog lists, not from the customer entity.
	 */
	public static final String DISTRICT_NAME = "district_name";
	public static final String DISTRICT_ID = "district_id";
	//位置和板块数组
	public static final String BLOCKS = "district_block";
	public static final String BLOCK_ID = "block_id";
	public static final String BLOCK_NAME = "block_name";
	//位置标识符
	private String mDistrictKey;
	//板块标识符
	private String mBlockKey;
	//dialog
	private Dialog mDialog;

	/**
	 * blockNameKey becomes mKey, the entity key of the display text. The listener is set on the
	 * TextView's parent so the whole row is clickable, which means the view must already have a
	 * parent.
	 */
	public BlockProperty(String blockNameKey, String districtKey, String blockKey, TextView view) {
		super(blockNameKey, view);
		mDistrictKey = districtKey;
		mBlockKey = blockKey;
		((View) view.getParent()).setOnClickListener(this);
	}

	@Override
	protected Object parseValue(JSONObject entity) {
		// Each slot turns an empty string into null. Null is returned only when all three are
		// empty, so {district_id:"5"} gives ["5", null, null].
		String value[] = new String[3];
		value[0] = entity.optString(mDistrictKey);
		if (value[0] != null && value[0].length() == 0) {
			value[0] = null;
		}
		value[1] = entity.optString(mBlockKey);
		if (value[1] != null && value[1].length() == 0) {
			value[1] = null;
		}
		value[2] = entity.optString(mKey);
		if (value[2] != null && value[2].length() == 0) {
			value[2] = null;
		}
		if (value[0] == null && value[1] == null && value[2] == null) {
			return null;
		}
		return value;
	}

	/**
	 * Shows the loaded value (mValue) once the dialog is attached.
	 */
	public void setDialog(Dialog dialog) {
		mDialog = dialog;
		setText(mValue);
	}

	@Override
	public void setText(Object value) {
		// Only slot 2, the display text, is shown. A null value leaves the text as it is, unlike
		// the base class, which clears it.
		if (value != null) {
			String arr[] = (String[]) value;
			mView.setText(arr[2]);	
		}
	}

	@Override
	public boolean isChanged() {
		// Compares the current value in the tag with the loaded mValue. When both are the same
		// array reference, nothing has changed.
		String arr[] = (String[]) mView.getTag();
		String src[] = (String[]) mValue;
		if (arr == src) {
			return false;
		}
		if (arr == null || src == null) {
			return true;
		}
		// Only the district and block ids (slots 0 and 1) are compared, so a difference in display
		// text alone does not count as a change.
		for (int i = 0; i < 2; i++) {
			if (arr[i] == null) {
				if (src[i] != null) {
					return true;
				}
			} else if (!arr[i].equals(src[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void putParam(Map<String, String> map) {
		// The display text is sent only when a district id is also present.
		String arr[] = (String[]) getValue();
		if (arr != null) {
			if (arr[0] != null) {
				map.put(mDistrictKey, arr[0]);
			}
			if (arr[1] != null) {
				map.put(mBlockKey, arr[1]);
			}
			if (arr[2] != null && arr[0] != null) {
				map.put(mKey, arr[2]);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (mDialog == null) {
			return;
		}
		// Each time the dialog opens, the block list and both checked rows are cleared, then
		// rebuilt from the current value.
		String arr[] = (String[]) getValue();
		ListView lvDistricts = (ListView) mDialog
				.findViewById(R.id.lv_districts);
		lvDistricts.setOnItemClickListener(this);
		ListView lvBlocks = (ListView) mDialog.findViewById(R.id.lv_blocks);
		lvBlocks.setOnItemClickListener(this);
		SimpleJsonAdapter adapter = (SimpleJsonAdapter) lvBlocks.getAdapter();
		adapter.getList().clear();
		adapter.notifyDataSetChanged();
		int position = lvDistricts.getCheckedItemPosition();
		if (position != ListView.INVALID_POSITION) {
			lvDistricts.setItemChecked(position, false);
		}
		position = lvBlocks.getCheckedItemPosition();
		if (position != ListView.INVALID_POSITION) {
			lvBlocks.setItemChecked(position, false);
		}
		// With no district chosen, the first district is checked and its blocks are loaded, with
		// no block checked.
		if (arr == null || arr[0] == null) {
			lvDistricts.setItemChecked(0, true);
			JSONObject json = (JSONObject) lvDistricts.getItemAtPosition(0);
			if (json != null) {
				JSONArray jsonArray = json.optJSONArray(BLOCKS);
				buildBlockAdapter(jsonArray, adapter);
				adapter.notifyDataSetChanged();
			}
		} else {
			// Otherwise the saved district is found by id and its blocks are loaded before the
			// saved block is checked. If the id is not in the list, the block list stays empty.
			JSONObject json = setupCheck(lvDistricts, arr[0], DISTRICT_ID);
			if (json != null) {
				JSONArray jsonArray = json.optJSONArray(BLOCKS);
				buildBlockAdapter(jsonArray, adapter);
				adapter.notifyDataSetChanged();
				if (arr[1] != null) {
					setupCheck(lvBlocks, arr[1], BLOCK_ID);
				}
			}
		}
		mDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The district list is told apart from the block list by view id.
		if (parent.getId() == R.id.lv_districts) {
			((ListView) parent).setItemChecked(position, true);
			ListView lvBlocks = (ListView) mDialog
					.findViewById(R.id.lv_blocks);
			SimpleJsonAdapter adapter = (SimpleJsonAdapter) lvBlocks
					.getAdapter();
			JSONObject json= (JSONObject) parent.getItemAtPosition(position);
			JSONArray jsonArray = json.optJSONArray(BLOCKS);
			String districtID = json.optString(DISTRICT_ID);
			buildBlockAdapter(jsonArray, adapter);
			adapter.notifyDataSetChanged();
			String arr[] = (String[]) getValue();
			// The saved block is re-checked only when the tapped district is the saved one and a
			// block was saved. Otherwise any block check is cleared and the list scrolls to the
			// top.
			if (arr == null || !districtID.equals(arr[0]) || arr[1] == null) {
				int checkPosition = lvBlocks.getCheckedItemPosition();
				if (checkPosition != ListView.INVALID_POSITION) {
					lvBlocks.setItemChecked(checkPosition, false);
				}
				if (lvBlocks.getCount() > 0) {
					lvBlocks.setSelection(0);
				}
			} else {
				setupCheck(lvBlocks, arr[1], BLOCK_ID);
			}
		} else {
			// A block tap builds the new value from that block and the district checked at that
			// moment.
			ListView lvBlocks = (ListView) parent;
			lvBlocks.setItemChecked(position, true);
			JSONObject json = (JSONObject) lvBlocks.getItemAtPosition(position);
			String blockID = json.optString(BLOCK_ID);
			String blocksName = json.optString(BLOCK_NAME);
			ListView lvDestricts = (ListView) mDialog
					.findViewById(R.id.lv_districts);
			String districtID = null;
			String districtName = null;
			position = lvDestricts.getCheckedItemPosition();
			if (position != ListView.INVALID_POSITION) {
				json = (JSONObject) lvDestricts.getItemAtPosition(position);
				districtID =json.optString(DISTRICT_ID);
				districtName = json.optString(DISTRICT_NAME);
			}
			// The display text is the district name, two spaces, then the block name, for example
			// "A  B".
			String life = districtName + "  " + blocksName;
			String arr[] ={districtID,blockID,life};
			// setValue updates only the tag and fires listeners. mValue keeps the loaded array, so
			// isChanged reports the edit until commit.
			setValue(arr);
			setText(arr);
			mDialog.dismiss();
		}
	}

	/**
	 * Refills the adapter's own list in place, and the caller must call notifyDataSetChanged. A
	 * null array leaves the list empty.
	 */
	private void buildBlockAdapter(JSONArray blocks, SimpleJsonAdapter adapter) {
		ArrayList<JSONObject> list = adapter.getList();
		list.clear();
		if (blocks == null) {
			return;
		}
		JSONObject entity;
		for (int i = 0; i < blocks.length(); i++) {
			entity =  blocks.optJSONObject(i);
			list.add(entity);
		}
	}

	/**
	 * Linear search by id. It checks the match and scrolls so the row above stays visible: a match
	 * at 0 or 1 scrolls to 0, and a match at 4 scrolls to 3. It returns the matched object, or
	 * null.
	 */
	private JSONObject setupCheck(ListView lv, String ID, String key) {
		SimpleJsonAdapter adapter = (SimpleJsonAdapter) lv.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			JSONObject jsonObject = (JSONObject) lv.getItemAtPosition(i);
			String json = jsonObject.optString(key);
			if (ID.equals(json)) {
				lv.setItemChecked(i, true);
				lv.setSelection(Math.max(0, i - 1));
				return jsonObject;
			}
		}
		return null;
	}

}
