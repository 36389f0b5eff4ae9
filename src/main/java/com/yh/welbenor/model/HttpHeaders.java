/*
 * Keeps headers in an insertion-ordered map and scans the names so that every lookup, replacement
 * and removal ignores case.
 */
package com.yh.welbenor.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

/**
 * Request or response headers by name, one value each. Names are looked up without regard to case.
 */
public class HttpHeaders implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String HEAD_KEY_DATE = "Date";

    /**
     * Read directly by CacheManager to store headers; writing to it directly skips the
     * case-insensitive replacement that put does.
     */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    /** The headers of an OkHttp request or response; a repeated name keeps its last value. */
    public static HttpHeaders of(Headers headers) {
        HttpHeaders result = new HttpHeaders();
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                result.put(headers.name(i), headers.value(i));
            }
        }
        return result;
    }

    public void put(String key, String value) {
        if (key == null || value == null) return;
        // Removing first keeps one entry per name: put("Date", "a") then put("date", "b") leaves
        // only date=b, now at the end of the order.
        remove(key);
        headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    public String get(String key) {
        // A linear scan that returns the first case-insensitive match, or null.
        for (Map.Entry<String, String> e : headersMap.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return null;
    }

    public String remove(String key) {
        String found = null;
        for (String name : headersMap.keySet()) {
            if (name.equalsIgnoreCase(key)) {
                found = name;
                break;
            }
        }
        // Returns the removed value, or null when no name matches.
        return found == null ? null : headersMap.remove(found);
    }

    public Set<String> getNames() {
        // A live view of the map's names; removing a name from it removes that header.
        return headersMap.keySet();
    }

    public void clear() {
        headersMap.clear();
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    @Override
    public String toString() {
        return "HttpHeaders" + headersMap;
    }
}
