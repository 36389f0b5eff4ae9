/*
 * Stand-in for the app's server (stubs/server): the in-memory data of the stub server, loaded from
 * seed.json. Reads filter and page it, writes change it; nothing is written back to the file.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    /** Who asks (StarMateAppReally.resetCommonParameters, u_id) and paging: never a filter, never stored. */
    static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "api_key", "device", "deviceid", "device_type", "devicetype", "os_version", "osversion",
            "version", "carrieroperator", "user_id", "u_id", "phone", "hashcheckcode", "login_u_id",
            "customer_ispilot", "house_ispilot", "phone_time", "page", "pagesize", "page_size",
            "pageSize", "pageindex", "page_index", "pageNo", "limit", "rows", "sort", "order", "_",
            "timestamp", "random", "checksum"));

    /** Parameters that search every text field of a record. */
    static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "keyword", "keywords", "key_word", "key_words", "words", "search", "search_key", "kw", "q"));

    private final Map<String, Object> seed;
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private long nextId = 100000;

    @SuppressWarnings("unchecked")
    Store(String seedJson) {
        seed = (Map<String, Object>) Json.parse(seedJson);
        Map<String, Object> seeded = (Map<String, Object>) seed.getOrDefault("tables", new LinkedHashMap<>());
        for (Map.Entry<String, Object> e : seeded.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<Object>) e.getValue()) rows.add((Map<String, Object>) row);
            tables.put(e.getKey(), rows);
        }
    }

    /** A top-level object of the seed (apis, config, routes, ids, public). */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> section(String name) {
        Object v = seed.get(name);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /** The rows of a table; a table the seed lacks starts empty. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The id field of a table ("ids" in the seed), "id" where the seed names none. */
    synchronized String idField(String table) {
        Object f = section("ids").get(table);
        return f == null ? "id" : f.toString();
    }

    public synchronized Map<String, Object> find(String table, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> row : table(table)) {
            if (value.toString().equals(String.valueOf(row.get(field)))) return row;
        }
        return null;
    }

    synchronized List<Map<String, Object>> findAll(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) out.add(row);
        }
        return out;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds a row, giving it a new id unless it has one. Returns the id. */
    public synchronized String insert(String table, Map<String, Object> row) {
        String idField = idField(table);
        Object id = row.get(idField);
        if (id == null || id.toString().isEmpty()) {
            id = newId();
            row.put(idField, id);
        }
        row.putIfAbsent("create_time", Routes.now());
        table(table).add(row);
        return id.toString();
    }

    synchronized boolean update(String table, String id, Map<String, ?> fields) {
        Map<String, Object> row = find(table, idField(table), id);
        if (row == null) return false;
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            if (!e.getKey().equals(idField(table))) row.put(e.getKey(), e.getValue());
        }
        row.put("update_time", Routes.now());
        return true;
    }

    synchronized boolean delete(String table, String id) {
        return table(table).removeIf(row -> id.equals(String.valueOf(row.get(idField(table)))));
    }

    /**
     * Rows of a table that match the request: a parameter named like a field of the table keeps
     * the rows whose field equals it (a comma list matches any of its values), a keyword parameter
     * keeps the rows with that text in any field. Common parameters never filter.
     */
    synchronized List<Map<String, Object>> select(String table, Map<String, String> params) {
        List<Map<String, Object>> rows = table(table);
        Set<String> fields = new HashSet<>();
        for (Map<String, Object> row : rows) fields.addAll(row.keySet());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (matches(row, params, fields)) out.add(row);
        }
        return out;
    }

    /** Whether any of the parameters would filter the rows of a table. */
    synchronized boolean filters(String table, Map<String, String> params) {
        Set<String> fields = new HashSet<>();
        for (Map<String, Object> row : table(table)) fields.addAll(row.keySet());
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getValue() == null || p.getValue().trim().isEmpty() || COMMON.contains(p.getKey())) continue;
            if (KEYWORDS.contains(p.getKey()) || fields.contains(p.getKey())) return true;
        }
        return false;
    }

    private static boolean matches(Map<String, Object> row, Map<String, String> params, Set<String> fields) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            String name = p.getKey();
            String value = p.getValue() == null ? "" : p.getValue().trim();
            if (value.isEmpty() || COMMON.contains(name)) continue;
            if (KEYWORDS.contains(name)) {
                boolean any = false;
                for (Object v : row.values()) {
                    if (v instanceof String && ((String) v).contains(value)) any = true;
                }
                if (!any) return false;
            } else if (fields.contains(name)) {
                String actual = String.valueOf(row.get(name));
                if (!Arrays.asList(value.split(",")).contains(actual)) return false;
            }
        }
        return true;
    }

    /** One page of rows: page counts from 1; without a page size every row is one page. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page, int size) {
        if (size <= 0) return rows;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
