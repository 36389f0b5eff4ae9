/*
 * Keeps a most-recent-first history of DepartmentSearchInfo entries as one JSON string in SpTools
 * preferences, under a key the caller chooses. add drops any entry with the same department_id
 * through remove, reads the list again with getCache, puts the new entry at index 0 and writes it
 * back through save. An empty list is stored as an empty string, and getCache turns that into
 * null, so null means no history. A string that fails to parse, or any failure inside add, clears
 * the key. The list has no size limit.
 */
package com.lorlania.broker.cache;

import android.text.TextUtils;

import com.lorlania.broker.bean.DepartmentSearchInfo;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.util.SpTools;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSearchHistoryCache {
	
	public static void add(String key, DepartmentSearchInfo seachPreInfo) {
		if (seachPreInfo == null) {
			return;
		}
		try {
			String json = GsonJsonUtils.parseObj2Json(seachPreInfo);
			if (TextUtils.isEmpty(json)) {
				return;
			}
			// Removing first means a repeated department moves to the front instead of appearing
			// twice; remove saves its own result, which getCache then reads back.
			remove(key, seachPreInfo);
			List<DepartmentSearchInfo> cache = getCache(key);
			if (cache == null) {
				cache = new ArrayList<DepartmentSearchInfo>();
			}
			cache.add(0, seachPreInfo);
			save(key, cache);
		} catch (Exception e) {
			clear(key);
		}
	}
	
	public static void remove(String key, DepartmentSearchInfo seachPreInfo) {
		List<DepartmentSearchInfo> cache = getCache(key);
		if (cache == null || seachPreInfo == null) {
			return;
		}
		for (DepartmentSearchInfo item : cache) {
			// Only the first match is removed, and the loop breaks at once so the for-each
			// iterator never steps over the changed list.
			if (item.department_id.equals(seachPreInfo.department_id)) {
				cache.remove(item);
				break;
			}
		}
		save(key, cache);
	}
	
	public static void save(String key, List<DepartmentSearchInfo> datas) {
		// An empty list is stored as an empty string.
		if (datas == null || datas.size() <= 0) {
			clear(key);
			return;
		}
		try {
			SpTools.setString(key, GsonJsonUtils.parseObj2Json(datas));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void clear(String key) {
		SpTools.setString(key, "");
	}
	
	public static List<DepartmentSearchInfo> getCache(String key) {
		String history = SpTools.getString(key, "");
		if (TextUtils.isEmpty(history)) {
			return null;
		}
		List<DepartmentSearchInfo> list = null;
		try {
			list = GsonJsonUtils.parseJson2List(history, new TypeToken<List<DepartmentSearchInfo>>() {
            }.getType());
		} catch (Exception e) {
			list = null;
			clear(key);
		}
		return list;
	}
}
