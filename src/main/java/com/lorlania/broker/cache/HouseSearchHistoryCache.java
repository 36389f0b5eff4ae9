/*
 * Same most-recent-first JSON history as the department cache, but for SeachPreInfo entries in
 * SpTools preferences under a caller-chosen key. Entries are matched by id and capped at twenty.
 * add serialises the entry first, then removes an older entry with the same id, prepends the new
 * one, trims the list and saves it. An empty list is stored as an empty string, and getCache
 * returns null for it. An unparsable stored string, or an exception inside add, clears the key.
 */
package com.lorlania.broker.cache;

import android.text.TextUtils;

import com.lorlania.broker.bean.SeachPreInfo;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.util.SpTools;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HouseSearchHistoryCache {
	
	public static void add(String key, SeachPreInfo seachPreInfo) {
		if (seachPreInfo == null) {
			return;
		}
		final int MAX_RECORD_COUNT = 20;
		try {
			String json = GsonJsonUtils.parseObj2Json(seachPreInfo);
			if (TextUtils.isEmpty(json)) {
				return;
			}
			// Moves a repeated search to the front; remove writes its result before getCache reads
			// it back.
			remove(key, seachPreInfo);
			List<SeachPreInfo> cache = getCache(key);
			if (cache == null) {
				cache = new ArrayList<SeachPreInfo>();
			}
			cache.add(0, seachPreInfo);
			// With twenty stored entries, the insert makes 21, and remove(20) drops the oldest,
			// which is the last one.
			if (cache.size() > MAX_RECORD_COUNT) {
				cache.remove(MAX_RECORD_COUNT);
			}
			save(key, cache);
		} catch (Exception e) {
			clear(key);
		}
	}
	
	public static void remove(String key, SeachPreInfo seachPreInfo) {
		List<SeachPreInfo> cache = getCache(key);
		if (cache == null || seachPreInfo == null) {
			return;
		}
		for (SeachPreInfo item : cache) {
			// Entries with an empty id are never matched, so they are never deduplicated.
			if (!TextUtils.isEmpty(item.id) && item.id.equals(seachPreInfo.id)) {
				cache.remove(item);
				break;
			}
		}
		save(key, cache);
	}
	
	public static void save(String key, List<SeachPreInfo> datas) {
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
	
	public static List<SeachPreInfo> getCache(String key) {
		String history = SpTools.getString(key, "");
		if (TextUtils.isEmpty(history)) {
			return null;
		}
		List<SeachPreInfo> list = null;
		try {
			list = GsonJsonUtils.parseJson2List(history, new TypeToken<List<SeachPreInfo>>() {
            }.getType());
		} catch (Exception e) {
			list = null;
			clear(key);
		}
		return list;
	}
}
