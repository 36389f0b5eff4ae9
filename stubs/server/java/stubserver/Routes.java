/*
 * Stand-in for the app's server (stubs/server): what each path of the API table does. The start
 * chain (log in, device binding and lock, verify codes, member info, configs, menus, params) has
 * its own handlers; every other key of the table reads or writes the seed table its route names,
 * the operation following the key's verb (query/get: list or detail, add/push/upload: insert,
 * update/modify: update, del/cancel: delete).
 */
package stubserver;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Upload;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Routes {

    static final String LOGIN_PATH = "/v2/mobile/auth/login";
    static final String API_TABLE_PATH = "/v2/mobile/auth/request_methods";
    static final String FILES_PATH = "/files/";
    /** Wrong passwords in a row that lock an account. */
    static final int MAX_FAILS = 5;

    private static final Random RANDOM = new Random();

    private final Store store;
    private final Map<String, String> keyByPath = new LinkedHashMap<>();

    Routes(Store store) {
        this.store = store;
        keyByPath.put(LOGIN_PATH, "login");
        keyByPath.put(API_TABLE_PATH, "request_methods");
        for (Map.Entry<String, Object> e : store.section("apis").entrySet()) {
            keyByPath.putIfAbsent(normalize(String.valueOf(e.getValue())), e.getKey());
        }
        // Paths the app only ever takes from StaticApi, never from the table.
        for (Map.Entry<String, Object> e : store.section("static").entrySet()) {
            keyByPath.putIfAbsent(normalize(String.valueOf(e.getValue())), e.getKey());
        }
    }

    static String normalize(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    Reply route(Request request) {
        if (request.path.startsWith(FILES_PATH)) {
            Map<String, Object> file = store.find("files", "id", request.path.substring(FILES_PATH.length()));
            return file == null ? Reply.notFound(request.path)
                    : Reply.bytes(String.valueOf(file.get("content_type")), (byte[]) file.get("bytes"));
        }
        if (request.path.startsWith(UNI_PATH)) return uniPackage(request.path.substring(UNI_PATH.length()));
        Object page = store.section("pages").get(request.path);
        if (page != null) {
            return Reply.bytes("text/html; charset=utf-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
        }
        String key = keyByPath.get(request.path);
        if (key == null) {
            return Reply.notFound(request.path);
        }
        Map<String, Object> user = null;
        if (!store.section("public").containsKey(key)) {
            Map<String, Object> session = request.token == null || request.token.isEmpty()
                    ? null : store.find("sessions", "token", request.token);
            if (session == null) {
                return Reply.code(2, "登录已失效，请重新登录");
            }
            user = store.find("users", "user_id", session.get("user_id"));
            if (user == null) {
                return Reply.code(1, "账号不存在，请重新登录");
            }
            if ("locked".equals(user.get("status"))) {
                return Reply.code(999, "账号已锁定");
            }
            // The session is the device's that logged in: parcel_id binds the account, and the
            // common parameter deviceid (another id of the same device) names it on each request.
            String device = request.first("deviceid", "device");
            String bound = String.valueOf(session.getOrDefault("device", ""));
            if (!device.isEmpty() && !bound.isEmpty() && !device.equals(bound)) {
                return Reply.code(4, "账号已在其他手机登录，请重新登录");
            }
        }
        switch (key) {
            case "request_methods": return apiTable();
            case "login": return login(request);
            case "logout": return logout(request);
            case "generate_verify_code": return verifyCode(request, true);
            case "getverifycodeforchangedevice": return verifyCode(request, false);
            case "change_pwd": return changePassword(request);
            case "changedevice": return changeDevice(request);
            case "refresh_member_info": return Reply.ok(profile(user));
            case "systemconfigure": return Reply.ok(store.section("config").get("system"));
            case "query_version_config": return Reply.ok(store.section("config").get("version"));
            case "getAllParams": return Reply.ok(store.section("config").get("common"));
            case "get_params_by_keys": return paramsByKeys(request);
            case "nowTimestamp": return Reply.ok(System.currentTimeMillis() / 1000);
            case "query_child_menus": return hosted(childMenus(request), request);
            case "query_all_menus": return hosted(allMenus(), request);
            case "get_deartmentandbrokerlist": return contacts(request, false);
            case "get_brokerlist": return contacts(request, true);
            // msgs: notices, FZB leads, menus' links
            case "get_noticelist": return notices("notices", request, user);
            case "get_confirmmessageList": return notices("confirm_messages", request, user);
            case "house_addpersonal_houselist": return pushHouses(request, user);
            case "hr_emp_pick_depts_and_emps": return contacts(request, false);
            case "hr_emp_pick_emps": return contacts(request, true);
            case "query_dept_with_key": return deptsWithKey(request);
            case "houseadd_detail": return pushHouseDetail(request, user);
            case "housecallrecord": return pushHouseCall(request, user);
            case "houseviewerlist": return pushRanking("viewer", request, user);
            case "housecallerlist": return pushRanking("caller", request, user);
            case "noticestatus": return Reply.ok(pushSettings(user));
            case "inputhistory": return phoneHistory(request);
            case "query_house_news": return hosted(generic(key, request, user), request);
            case "query_fs_hs_share_img": return shareImage(request);
            case "query_fxw_share_data": return sharePreview(request);
            case "get_uni_app_node": return uniAppNode(request);
            case "getHomeConfig": return hosted(generic(key, request, user), request);
            case "helper_unread_cnt": return Reply.ok(String.valueOf(store.findAll("fxbd_msgs", "u_id", user.get("user_id"))
                    .stream().filter(m -> number(m.get("is_read")) == 0).count()));
            case "change_noticestatus": return changePushSettings(request, user);
            default: return generic(key, request, user);
        }
    }

    // region start chain

    private Reply apiTable() {
        return Reply.ok(apiTableMap());
    }

    /** user_name is the phone; pwd is the encrypted password as the app sends it (URL-encoded once more). */
    private Reply login(Request request) {
        String phone = request.param("user_name");
        String pwd = decodeOnce(request.param("pwd"));
        String device = request.first("parcel_id", "deviceid", "device");
        synchronized (store) {
            Map<String, Object> user = store.find("users", "phone", phone);
            if (user == null) {
                return Reply.fail("账号不存在");
            }
            if ("locked".equals(user.get("status"))) {
                return Reply.code(999, "账号已锁定，请联系管理员");
            }
            if (pwd.isEmpty() || !pwd.equals(user.get("pwd"))) {
                long fails = number(user.get("fail_count")) + 1;
                user.put("fail_count", fails);
                if (fails >= MAX_FAILS) {
                    user.put("status", "locked");
                    return Reply.code(999, "密码错误次数过多，账号已锁定");
                }
                return Reply.fail("密码错误，还可尝试" + (MAX_FAILS - fails) + "次");
            }
            String bound = String.valueOf(user.getOrDefault("device_id", ""));
            if (device.isEmpty()) {
                return Reply.fail("缺少设备标识");
            }
            if (bound.isEmpty()) {
                user.put("device_id", device);
            } else if (!bound.equals(device)) {
                return Reply.fail("该账号已绑定其他手机，如需在本机登录请申请更换手机");
            }
            user.put("fail_count", 0L);
            // One device per account: a new login ends the sessions before it.
            store.table("sessions").removeIf(s -> String.valueOf(user.get("user_id")).equals(String.valueOf(s.get("user_id"))));
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", UUID.randomUUID().toString().replace("-", ""));
            session.put("user_id", user.get("user_id"));
            session.put("device", request.first("deviceid", "device"));
            session.put("login_time", now());
            store.table("sessions").add(session);
            Map<String, Object> data = profile(user);
            data.put("request_methods", apiTableMap());
            Reply reply = Reply.ok(data);
            reply.token = String.valueOf(session.get("token"));
            return reply;
        }
    }

    private Map<String, Object> apiTableMap() {
        Map<String, Object> table = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : store.section("apis").entrySet()) {
            table.put(e.getKey(), normalize(String.valueOf(e.getValue())));
        }
        return table;
    }

    private Reply logout(Request request) {
        store.table("sessions").removeIf(s -> String.valueOf(s.get("token")).equals(request.token));
        return Reply.done("已退出登录", null);
    }

    /**
     * A code for a password change (checked against the bound phone, as LoginActivity's device
     * check) or for a device change (any device). The code is kept in table verify_codes, as an
     * SMS gateway would send it.
     */
    private Reply verifyCode(Request request, boolean forPassword) {
        String phone = request.first("user_name", "phone", "mobile");
        Map<String, Object> user = store.find("users", "phone", phone);
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        String device = request.first("deviceid", "device");
        String bound = String.valueOf(user.getOrDefault("device_id", ""));
        if (forPassword && !bound.isEmpty() && !bound.equals(device)) {
            return Reply.fail("当前手机不是该账号绑定的手机，请申请更换手机");
        }
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("phone", phone);
        code.put("purpose", forPassword ? "change_pwd" : "change_device");
        code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        code.put("create_time", now());
        synchronized (store) {
            store.table("verify_codes").removeIf(c -> phone.equals(c.get("phone")) && code.get("purpose").equals(c.get("purpose")));
            store.table("verify_codes").add(code);
        }
        return Reply.done("验证码已发送至" + phone, null);
    }

    private boolean takeCode(String phone, String purpose, String given) {
        synchronized (store) {
            return store.table("verify_codes").removeIf(c -> phone.equals(c.get("phone"))
                    && purpose.equals(c.get("purpose")) && !given.isEmpty() && given.equals(c.get("code")));
        }
    }

    private Reply changePassword(Request request) {
        String phone = request.param("user_name");
        Map<String, Object> user = store.find("users", "phone", phone);
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        String pwd = decodeOnce(request.param("pwd"));
        if (pwd.isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        if (!takeCode(phone, "change_pwd", request.param("verify_code"))) {
            return Reply.fail("验证码错误");
        }
        synchronized (store) {
            user.put("pwd", pwd);
            user.put("fail_count", 0L);
        }
        return Reply.done("密码修改成功", null);
    }

    /** Binds the account to the device that asks, once the code sent for it is given. */
    private Reply changeDevice(Request request) {
        String phone = request.first("phone", "user_name", "mobile");
        Map<String, Object> user = store.find("users", "phone", phone);
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        String device = request.first("parcel_id", "deviceid", "device");
        if (device.isEmpty()) {
            return Reply.fail("缺少设备标识");
        }
        if (!takeCode(phone, "change_device", request.first("verify_code", "code"))) {
            return Reply.fail("验证码错误");
        }
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("user_id", user.get("user_id"));
        change.put("old_device", user.get("device_id"));
        change.put("new_device", device);
        change.put("reason", request.param("reason"));
        synchronized (store) {
            user.put("device_id", device);
            store.table("sessions").removeIf(s -> String.valueOf(user.get("user_id")).equals(String.valueOf(s.get("user_id"))));
            store.insert("device_changes", change);
        }
        return Reply.done("更换手机成功，请重新登录", null);
    }

    /** The user as LoginResultInfo and member info read it: secrets and counters left out. */
    private Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("pwd");
        data.remove("fail_count");
        data.remove("device_id");
        data.remove("status");
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        if (dept != null) {
            data.put("u_d_name", dept.get("dept_name"));
            data.put("city_id", dept.get("city_id"));
        }
        Map<String, Object> role = store.find("roles", "role_id", user.get("role_id"));
        if (role != null) {
            data.put("role_name", role.get("role_name"));
            data.put("auth_status", role.get("auth_status"));
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    private Reply paramsByKeys(Request request) {
        Map<String, Object> all = (Map<String, Object>) store.section("config").getOrDefault("params", new LinkedHashMap<>());
        Map<String, Object> out = new LinkedHashMap<>();
        String raw = request.param("keys");
        List<Object> keys = raw.startsWith("[") ? (List<Object>) Json.parse(raw) : new ArrayList<>(Arrays.asList((Object[]) raw.split(",")));
        for (Object k : keys) {
            if (all.containsKey(String.valueOf(k))) out.put(String.valueOf(k), all.get(String.valueOf(k)));
        }
        return Reply.ok(out);
    }

    /** Menus of one category (category_key) or under one menu (parent_m_id), by m_sort. */
    private Reply childMenus(Request request) {
        String category = request.param("category_key");
        String parent = request.param("parent_m_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> menu : store.table("menus")) {
            if (!category.isEmpty() && !category.equals(menu.get("category_key"))) continue;
            if (!parent.isEmpty() && !parent.equals(String.valueOf(menu.get("parent_m_id")))) continue;
            if (category.isEmpty() && parent.isEmpty()) continue;
            out.add(menu);
        }
        out.sort(Comparator.comparingLong(m -> number(m.get("m_sort"))));
        return Reply.list(out, out.size());
    }

    /** Every category with its menus, as MenuCategoryInfo reads them. */
    private Reply allMenus() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> category : store.table("menu_categories")) {
            Map<String, Object> c = new LinkedHashMap<>(category);
            List<Map<String, Object>> menus = new ArrayList<>(store.findAll("menus", "category_key", category.get("category_key")));
            menus.sort(Comparator.comparingLong(m -> number(m.get("m_sort"))));
            c.put("menus", menus);
            out.add(c);
        }
        out.sort(Comparator.comparingLong(m -> number(m.get("sort"))));
        return Reply.list(out, out.size());
    }

    /**
     * The address book: under dept_id its sub-departments and its people (the top departments
     * without one); with search, the people whose name, phone or number has the word, paged.
     */
    private Reply contacts(Request request, boolean search) {
        String word = request.first("word", "keyword");
        String deptId = request.param("dept_id");
        List<Map<String, Object>> depts = new ArrayList<>();
        List<Map<String, Object>> brokers = new ArrayList<>();
        if (!search) {
            for (Map<String, Object> dept : store.findAll("depts", "dept_parent_id", deptId.isEmpty() ? "0" : deptId)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("dept_id", dept.get("dept_id"));
                d.put("dept_name", dept.get("dept_name"));
                depts.add(d);
            }
        }
        for (Map<String, Object> user : store.table("users")) {
            if (!search && (deptId.isEmpty() || !deptId.equals(user.get("u_d_id")))) continue;
            if (search && !(String.valueOf(user.get("user_name")).contains(word)
                    || String.valueOf(user.get("phone")).contains(word) || String.valueOf(user.get("emp_no")).contains(word))) continue;
            Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
            Map<String, Object> role = store.find("roles", "role_id", user.get("role_id"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("emp_name", user.get("user_name"));
            b.put("mobile", user.get("phone"));
            b.put("emp_no", user.get("emp_no"));
            b.put("emp_img_url", user.get("avatar"));
            b.put("dept_id", user.get("u_d_id"));
            b.put("dept_name", dept == null ? "" : dept.get("dept_name"));
            b.put("position_name", role == null ? "" : role.get("role_name"));
            brokers.add(b);
        }
        if (search) {
            brokers = Store.page(brokers, request.intParam("page", 1), request.intParam("pagesize", 0));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dep_array", depts);
        data.put("broker_array", brokers);
        return Reply.ok(data);
    }

    // endregion

    // region every other key

    enum Op { LIST, DETAIL, INSERT, UPDATE, DELETE }

    private static final List<String> READS = Arrays.asList("get", "query", "qurey", "list", "search", "presearch",
            "check", "show", "find", "has", "load", "count", "detail", "info", "statistics", "report", "reports", "my");
    private static final List<String> INSERTS = Arrays.asList("add", "create", "push", "submit", "upload", "save",
            "insert", "apply", "publish", "entry", "send", "scan", "probe", "feedback", "addfollow", "synccalltime");
    private static final List<String> UPDATES = Arrays.asList("update", "upd", "updata", "modify", "edit", "change",
            "set", "audit", "bind", "transfer", "distribute", "split", "active", "lend", "lost", "release", "return",
            "freeze", "unfreeze", "ban", "free", "changepos", "callback", "claim");
    private static final List<String> DELETES = Arrays.asList("del", "delete", "remove", "cancel", "unbind");

    /** The operation a key's verb names; the first verb wins, and a key without one reads. */
    static Op operation(String key) {
        String spaced = key.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
        if (spaced.endsWith("_list")) return Op.LIST;
        for (String token : spaced.split("[_\\-]")) {
            if (DELETES.contains(token)) return Op.DELETE;
            if (READS.contains(token)) return token.equals("detail") || token.equals("info") ? Op.DETAIL : readKind(spaced);
            if (INSERTS.contains(token)) return Op.INSERT;
            if (UPDATES.contains(token)) return Op.UPDATE;
            for (String verb : DELETES) if (token.startsWith(verb)) return Op.DELETE;
            for (String verb : Arrays.asList("get", "query")) if (token.startsWith(verb)) return readKind(spaced);
            for (String verb : Arrays.asList("add", "upload", "push", "submit", "create")) if (token.startsWith(verb)) return Op.INSERT;
            for (String verb : Arrays.asList("update", "modify", "set", "change")) if (token.startsWith(verb)) return Op.UPDATE;
        }
        return readKind(spaced);
    }

    private static Op readKind(String spaced) {
        return spaced.contains("list") ? Op.LIST : spaced.contains("detail") ? Op.DETAIL : Op.LIST;
    }

    /**
     * The table a key works on ("routes" in the seed: a table name, or an object with table, op,
     * wrap), else a table named after the key, empty until written.
     */
    @SuppressWarnings("unchecked")
    private Reply generic(String key, Request request, Map<String, Object> user) {
        Object route = store.section("routes").get(key);
        Map<String, Object> r = route instanceof Map ? (Map<String, Object>) route : new LinkedHashMap<>();
        if (r.containsKey("config")) {
            return Reply.ok(store.section("config").get(String.valueOf(r.get("config"))));
        }
        String table = route instanceof String ? (String) route : String.valueOf(r.getOrDefault("table", key));
        Op op = r.containsKey("op") ? Op.valueOf(String.valueOf(r.get("op")).toUpperCase(Locale.ROOT)) : operation(key);
        String wrap = (String) r.get("wrap");
        String idField = store.idField(table);
        // "param": the request parameter that names the row; "field": the row's field it matches.
        String matchField = String.valueOf(r.getOrDefault("field", idField));
        String id = request.first(String.valueOf(r.getOrDefault("param", matchField)), idField, "id");
        Map<String, String> filters = new LinkedHashMap<>(request.params);
        // "alias": request parameters that filter a field of another name, as {"staff_id": "charge_emp_id"}.
        if (r.get("alias") instanceof Map) {
            for (Map.Entry<String, Object> a : ((Map<String, Object>) r.get("alias")).entrySet()) {
                if (filters.containsKey(a.getKey())) filters.put(String.valueOf(a.getValue()), filters.remove(a.getKey()));
            }
        }
        // "mine": the field that holds the owner, so a list shows the signed-in user's rows only.
        if (r.containsKey("mine") && user != null && op == Op.LIST) {
            filters.put(String.valueOf(r.get("mine")), String.valueOf(user.get("user_id")));
        }
        // "dept": the field that holds a row's department; a list shows the rows of the user's
        // department and the departments under it.
        if (r.containsKey("dept") && user != null && op == Op.LIST) {
            String field = String.valueOf(r.get("dept"));
            List<String> tree = deptTree(String.valueOf(user.get("u_d_id")));
            String asked = filters.getOrDefault(field, "");
            if (!asked.isEmpty()) tree.retainAll(Arrays.asList(asked.split(",")));
            filters.put(field, tree.isEmpty() ? "-" : String.join(",", tree));
        }
        if (!matchField.equals(idField) && !id.isEmpty()) {
            Map<String, Object> row = store.find(table, matchField, id);
            if (row != null) id = String.valueOf(row.get(idField));
        }
        // "refs": parameters that must name an existing row, as {"house_id": "houses"}.
        if (r.get("refs") instanceof Map && (op == Op.INSERT || op == Op.UPDATE)) {
            for (Map.Entry<String, Object> ref : ((Map<String, Object>) r.get("refs")).entrySet()) {
                String value = request.param(ref.getKey());
                if (!value.isEmpty() && store.find(String.valueOf(ref.getValue()), ref.getKey(), value) == null) {
                    return Reply.fail(ref.getKey() + "=" + value + " 不存在");
                }
            }
        }
        switch (op) {
            case DETAIL: {
                if (id.isEmpty() && !store.filters(table, filters)) {
                    return Reply.fail("缺少" + r.getOrDefault("param", matchField));
                }
                Map<String, Object> row = id.isEmpty() ? first(store.select(table, filters)) : store.find(table, idField, id);
                return row == null ? Reply.fail("记录不存在") : Reply.ok(row);
            }
            case INSERT: {
                Map<String, Object> row = fields(request, idField);
                if (user != null) row.putIfAbsent(String.valueOf(r.getOrDefault("mine", "creator_id")), user.get("user_id"));
                Map<String, Object> data = new LinkedHashMap<>();
                List<Object> urls = new ArrayList<>();
                for (Upload upload : request.uploads) urls.add(saveFile(request, upload));
                if (!urls.isEmpty()) {
                    row.put("urls", urls);
                    row.put("url", urls.get(0));
                    data.put("url", urls.get(0));
                    data.put("urls", urls);
                }
                String newId = store.insert(table, row);
                data.put(idField, newId);
                data.put("id", newId);
                return Reply.done("提交成功", data);
            }
            case UPDATE: {
                if (id.isEmpty()) return Reply.fail("缺少" + idField);
                Map<String, Object> changes = fields(request, idField);
                // "set": fields the key itself changes (a borrowed key's status); "mine" takes the user.
                if (r.get("set") instanceof Map) changes.putAll((Map<String, Object>) r.get("set"));
                if (r.containsKey("mine") && user != null) changes.put(String.valueOf(r.get("mine")), user.get("user_id"));
                return store.update(table, id, changes) ? Reply.done("修改成功", null) : Reply.fail("记录不存在");
            }
            case DELETE: {
                String ids = id.isEmpty() ? request.param("ids") : id;
                if (ids.isEmpty()) return Reply.fail("缺少" + idField);
                int removed = 0;
                for (String one : ids.split(",")) if (store.delete(table, one.trim())) removed++;
                return removed > 0 ? Reply.done("删除成功", null) : Reply.fail("记录不存在");
            }
            default: {
                List<Map<String, Object>> rows = store.select(table, filters);
                int size = request.intParam("pagesize", request.intParam("page_size", request.intParam("pageSize", request.intParam("limit", 0))));
                int page = request.intParam("page", request.intParam("page_index", request.intParam("pageindex", 1)));
                List<Map<String, Object>> slice = Store.page(rows, page, size);
                if (wrap == null) return Reply.list(slice, rows.size());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put(wrap, slice);
                data.put(String.valueOf(r.getOrDefault("count", "total")), rows.size());
                return Reply.json(Reply.envelope(1, "", data, rows.size(), 0));
            }
        }
    }

    /** A department and every department under it. */
    private List<String> deptTree(String root) {
        List<String> ids = new ArrayList<>();
        ids.add(root);
        for (int i = 0; i < ids.size(); i++) {
            for (Map<String, Object> child : store.findAll("depts", "dept_parent_id", ids.get(i))) {
                ids.add(String.valueOf(child.get("dept_id")));
            }
        }
        return ids;
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The request's own fields (common parameters left out), JSON values parsed. */
    private static Map<String, Object> fields(Request request, String idField) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (Store.COMMON.contains(e.getKey()) || e.getKey().equals(idField)) continue;
            String v = e.getValue();
            Object value = v;
            if (v != null && (v.startsWith("{") || v.startsWith("["))) {
                try {
                    value = Json.parse(v);
                } catch (IllegalArgumentException notJson) {
                    value = v;
                }
            }
            row.put(e.getKey(), value);
        }
        if (request.json instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) request.json).entrySet()) {
                if (!e.getKey().equals(idField)) row.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return row;
    }

    private String saveFile(Request request, Upload upload) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("field", upload.field);
        file.put("name", upload.fileName);
        file.put("size", upload.data.length);
        file.put("bytes", upload.data);
        String lower = upload.fileName.toLowerCase(Locale.ROOT);
        file.put("content_type", lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? "image/jpeg" : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        String id = store.insert("files", file);
        return "http://" + (request.host == null ? "127.0.0.1" : request.host) + FILES_PATH + id;
    }

    // endregion

    // region msgs: notices, FZB leads

    /** A user's notices, newest first, paged; the ones sent are read from then on. */
    private Reply notices(String table, Request request, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll(table, "u_id", user.get("user_id")));
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> number(m.get("m_date"))).reversed());
        List<Map<String, Object>> slice = Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0));
        for (Map<String, Object> row : slice) row.put("is_read", 1);
        return Reply.list(slice, rows.size());
    }

    /**
     * FZB leads: query_type 1 those pushed, 2 those the user called, 3 all; house_type 1 sale
     * (381), 2 rent (382), 3 both; filter_type 1 the ones the system filtered out (filter_type
     * below 0: -1 a suspicious owner, -2 an owner's duplicate), else the others, with the counts
     * filtered; query_phone the owner's phone; block_ids, rent_type; order time/view/call/calltime.
     */
    private Reply pushHouses(Request request, Map<String, Object> user) {
        String queryType = request.param("query_type");
        String houseType = request.param("house_type");
        String phone = request.param("query_phone");
        String blocks = request.param("block_ids");
        String rentType = request.param("rent_type");
        boolean filtered = "1".equals(request.param("filter_type"));
        List<Map<String, Object>> rows = new ArrayList<>();
        int brokers = 0;
        int owners = 0;
        for (Map<String, Object> h : store.table("push_houses")) {
            boolean called = !store.select("push_calls", Map.of("house_id", String.valueOf(h.get("house_id")),
                    "emp_id", String.valueOf(user.get("user_id")))).isEmpty();
            if ("1".equals(queryType) && number(h.get("is_push")) != 1) continue;
            if ("2".equals(queryType) && !called) continue;
            if ("1".equals(houseType) && number(h.get("house_type")) != 381) continue;
            if ("2".equals(houseType) && number(h.get("house_type")) != 382) continue;
            if (!phone.isEmpty() && !String.valueOf(h.get("owner_phone")).contains(phone)) continue;
            if (!blocks.isEmpty() && !Arrays.asList(blocks.split(",")).contains(String.valueOf(h.get("block_id")))) continue;
            if (!rentType.isEmpty() && !rentType.equals(String.valueOf(h.get("house_rent_type")))) continue;
            long filter = number(h.get("filter_type"));
            if (filter == -1) brokers++;
            if (filter == -2) owners++;
            if (phone.isEmpty() && filtered != (filter < 0)) continue;
            rows.add(h);
        }
        String order = request.param("order");
        String field = order.equals("view") ? "view_cnt" : order.equals("call") ? "call_cnt" : "published_at";
        Comparator<Map<String, Object>> by = field.equals("published_at")
                ? Comparator.comparing(m -> String.valueOf(m.get(field))) : Comparator.comparingLong(m -> number(m.get(field)));
        rows.sort("0".equals(request.param("sort")) ? by : by.reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("house_list", Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)));
        if (!filtered) {
            data.put("filter_broker_house", brokers);
            data.put("filter_owner_house", owners);
        }
        data.put("total", rows.size());
        return Reply.ok(data);
    }

    /** Links the seed writes as "{host}/path" point at this server, as the app reached it. */
    private static Reply hosted(Reply reply, Request request) {
        String host = "http://" + (request.host == null ? "127.0.0.1" : request.host);
        reply.body = new String(reply.body, StandardCharsets.UTF_8).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    /**
     * One FZB lead with its owner's contact, the brokers who viewed and called it; the asking
     * broker's view is counted once and the lead is read from then on.
     */
    private Reply pushHouseDetail(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("push_houses", "house_id", request.param("house_id"));
        if (house == null) return Reply.fail("房源不存在");
        Map<String, String> mine = Map.of("house_id", String.valueOf(house.get("house_id")), "emp_id", String.valueOf(user.get("user_id")));
        if (store.select("push_views", mine).isEmpty()) {
            Map<String, Object> view = new LinkedHashMap<>(mine);
            view.put("emp_name", user.get("user_name"));
            view.put("view_at", now());
            store.insert("push_views", view);
            house.put("view_cnt", number(house.get("view_cnt")) + 1);
        }
        house.put("is_read", 1);
        Map<String, Object> data = new LinkedHashMap<>(house);
        data.put("contact_name", house.get("owner_name"));
        data.put("contact_phone", house.get("owner_phone"));
        data.put("rent_type", house.get("house_rent_type"));
        for (String kind : Arrays.asList("viewer", "caller")) {
            List<Map<String, Object>> rows = store.findAll(kind.equals("viewer") ? "push_views" : "push_calls", "house_id", house.get("house_id"));
            List<Map<String, Object>> avatars = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> emp = store.find("users", "user_id", row.get("emp_id"));
                avatars.add(new LinkedHashMap<>(Map.of("gender", emp == null ? 0 : emp.get("gender"), "emp_img_url", emp == null ? "" : emp.get("avatar"))));
            }
            data.put(kind + "_count", rows.size());
            data.put(kind + "_avatar", avatars);
        }
        return Reply.ok(data);
    }

    /**
     * Who viewed or called a lead first: the first 20 by time, and the asking broker's place
     * (0 when the broker hasn't).
     */
    private Reply pushRanking(String kind, Request request, Map<String, Object> user) {
        boolean viewer = kind.equals("viewer");
        String time = viewer ? "view_at" : "call_time";
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll(viewer ? "push_views" : "push_calls", "house_id", request.param("house_id")));
        rows.sort(Comparator.comparing(m -> String.valueOf(m.get(time))));
        List<Map<String, Object>> list = new ArrayList<>();
        int myRank = 0;
        for (Map<String, Object> row : rows) {
            if (myRank == 0 && String.valueOf(user.get("user_id")).equals(String.valueOf(row.get("emp_id")))) myRank = list.size() + 1;
            if (list.size() >= 20 || list.stream().anyMatch(r -> r.get(kind + "_id").equals(row.get("emp_id")))) continue;
            Map<String, Object> emp = store.find("users", "user_id", row.get("emp_id"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(kind + "_id", row.get("emp_id"));
            item.put(kind + "_name", row.get("emp_name"));
            item.put(kind + "_avatar", emp == null ? "" : emp.get("avatar"));
            item.put("gender", emp == null ? 0 : emp.get("gender"));
            item.put(viewer ? "view_at" : "call_at", row.get(time));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("my_rank", myRank);
        data.put("gender", user.get("gender"));
        data.put("avatar", user.get("avatar"));
        data.put(kind + "_list", list);
        return Reply.ok(data);
    }

    /** A broker calls a lead's owner: the call is kept and counted. */
    private Reply pushHouseCall(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("push_houses", "house_id", request.param("house_id"));
        if (house == null) return Reply.fail("房源不存在");
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("house_id", house.get("house_id"));
        call.put("emp_id", user.get("user_id"));
        call.put("emp_name", user.get("user_name"));
        call.put("call_time", now());
        store.insert("push_calls", call);
        house.put("call_cnt", number(house.get("call_cnt")) + 1);
        return Reply.done("已记录", null);
    }

    /** A broker's FZB push settings (sale and rent pushes, both on until changed). */
    private Map<String, Object> pushSettings(Map<String, Object> user) {
        Map<String, Object> row = store.find("push_settings", "user_id", user.get("user_id"));
        if (row == null) {
            row = new LinkedHashMap<>(Map.of("user_id", user.get("user_id"), "sell_notice", 1, "rent_notice", 1));
            store.insert("push_settings", row);
        }
        return row;
    }

    /** notice_type 1 sale, 2 rent; operate 1 on, 0 off. */
    private Reply changePushSettings(Request request, Map<String, Object> user) {
        String type = request.param("notice_type");
        String operate = request.param("operate");
        if (!Arrays.asList("1", "2").contains(type) || !Arrays.asList("0", "1").contains(operate)) {
            return Reply.fail("参数错误");
        }
        pushSettings(user).put(type.equals("1") ? "sell_notice" : "rent_notice", Integer.parseInt(operate));
        return Reply.done("设置成功", null);
    }

    /** What the ERP knows of an owner's phone: the contact, whether a broker, and the houses entered with it. */
    private Reply phoneHistory(Request request) {
        String phone = request.param("query_phone");
        if (phone.length() != 11) return Reply.fail("请输入11位手机号");
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> owner = store.find("phone_histories", "phone", phone);
        data.put("contact_people", owner == null ? "" : owner.get("contact_people"));
        data.put("filter_type", owner == null ? 0 : owner.get("filter_type"));
        data.put("input_list", store.findAll("phone_inputs", "phone", phone));
        return Reply.ok(data);
    }

    /** The poster of a house share (an ID QR names it). */
    private Reply shareImage(Request request) {
        Map<String, Object> share = store.find("fs_hs_shares", "fs_hs_share_id", request.param("fs_hs_share_id"));
        if (share == null) return Reply.fail("分享不存在或已失效");
        return hosted(Reply.ok(share.get("img_url")), request);
    }

    /**
     * The page of a generated share document: its title, content and pictures, and the poster
     * this server draws from them, which the page hands the app (getShareImg) as a PNG data URL.
     */
    private Reply sharePreview(Request request) {
        // A web view sends no token: the page is the signed-in broker's when login_u_id has a session.
        if (store.find("sessions", "user_id", request.param("login_u_id")) == null) return Reply.code(2, "登录已失效，请重新登录");
        Map<String, Object> share = store.find("fxw_shares", "share_id", request.param("share_id"));
        if (share == null) return Reply.fail("分享文档不存在");
        String title = String.valueOf(share.get("share_title"));
        java.awt.image.BufferedImage poster = new java.awt.image.BufferedImage(360, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = poster.createGraphics();
        g.setColor(java.awt.Color.decode(String.valueOf(share.getOrDefault("color", "#2979FF"))));
        g.fillRect(0, 0, 360, 200);
        g.setColor(java.awt.Color.WHITE);
        g.drawString(title, 20, 100);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(poster, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String dataUrl = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3><p>")
                .append(share.getOrDefault("share_content", "")).append("</p>");
        Object images = share.get("images");
        if (images instanceof List) {
            for (Object image : (List<?>) images) {
                if (image instanceof Map) html.append("<img src=\"").append(((Map<?, ?>) image).get("img_url")).append("\">");
            }
        }
        html.append("<img id=\"poster\" src=\"").append(dataUrl).append("\" onload=\"android_receive_share_img.getShareImg(this.src)\">")
                .append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Departments at and under dept_id (all without one) whose name, spelling or number has key_word, paged. */
    private Reply deptsWithKey(Request request) {
        String root = request.param("dept_id");
        String word = request.param("key_word");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> scope = root.isEmpty() ? null : deptTree(root);
        for (Map<String, Object> dept : store.table("depts")) {
            if (scope != null && !scope.contains(String.valueOf(dept.get("dept_id")))) continue;
            if (!word.isEmpty() && !(String.valueOf(dept.get("dept_name")).contains(word)
                    || String.valueOf(dept.get("dept_name_spell")).contains(word) || String.valueOf(dept.get("dept_no")).contains(word))) continue;
            rows.add(dept);
        }
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /**
     * The open payload of the mini program that serves a node, at the page asked for or its own.
     * Its JSON escapes each slash with a backslash, so the package link's "://" doesn't split the payload's own scheme.
     */
    private Reply uniAppNode(Request request) {
        Map<String, Object> app = store.find("uni_apps", "node_key", request.param("node_key"));
        if (app == null) return Reply.fail("小程序节点不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("app_id", app.get("app_id"));
        data.put("ver", app.get("ver"));
        data.put("link", "http://" + (request.host == null ? "127.0.0.1" : request.host) + UNI_PATH + app.get("app_id") + ".wgt");
        String page = request.param("open_page");
        data.put("init_page", page.isEmpty() ? ((List<?>) app.get("pages")).get(0) : page);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("cate", "uni_app");
        payload.put("data", data);
        return Reply.ok("json://" + Json.write(payload).replace("/", "\\/"));
    }

    static final String UNI_PATH = "/uni/";

    /**
     * A mini program's wgt package (a zip) built from its row of uni_apps: www/manifest.json
     * with its id, name, version, pages and the events it sends the app on start.
     */
    private Reply uniPackage(String file) {
        Map<String, Object> app = store.find("uni_apps", "app_id", file.replaceAll("\\.wgt$", ""));
        if (app == null) return Reply.notFound(UNI_PATH + file);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("www/manifest.json"));
            zip.write(Json.write(app).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.bytes("application/octet-stream", bytes.toByteArray());
    }

    // endregion

    static long number(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The app URL-encodes the encrypted password before the form encodes it again. */
    private static String decodeOnce(String value) {
        return value.contains("%") ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value;
    }
}
