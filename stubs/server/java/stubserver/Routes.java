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
            case "query_child_menus": return childMenus(request);
            case "query_all_menus": return allMenus();
            case "get_deartmentandbrokerlist": return contacts(request, false);
            case "get_brokerlist": return contacts(request, true);
            // look (issue 15): bookings and viewings
            case "getseeinglist": return seeingList(request, user);
            case "getseeingdetail": return seeingDetail(request);
            case "contactnewestappiontment": return pendingBooking(request, user);
            case "query_appointment_look": return bookableRooms(request);
            case "getappointmentnotifylist": return bookingReminders(user);
            case "getcustomertelbypermission": return customerTel(request, user);
            case "appointmentblockdata": return seeingStats(request, user, false, true);
            case "appointmentbygroup": return seeingStats(request, user, false, false);
            case "takelookblockdata": return seeingStats(request, user, true, true);
            case "takelookbygroup": return seeingStats(request, user, true, false);
            case "takelookdetail": return takeLookDetail(request);
            case "getsubsdepartment": return statsDepartments(request, user);
            case "getclientinfo_byphone": return clientByPhone(request, user);
            case "nhs_probe": return probe(request, user);
            case "get_proberecord_forassistant": return siteClient(request, user);
            case "dealconfim": return dealConfirm(request, user);
            case "cancellook": return cancelLook(request, user);
            case "confirm_probecustomerrecord": return confirmTakeLook(request, user);
            case "getcustomer_dealhistorylist": return dealList(request);
            case "get_customerdeal_historydetail": return dealDetail(request, user);
            case "modify_dealtime": return dealChange(request, user, false);
            case "canceldeal": return dealChange(request, user, true);
            case "get_customers_byflatsandserch": return visitList(request);
            case "addvisit": return addVisit(request, user, null);
            case "turntovisit": return addVisit(request, user, store.find("probes", "probe_id", request.param("o_id")));
            case "search_customerdetail": return visitDetail(request, user);
            case "searchbrokerslist": return visitBrokers(request);
            case "createclaim": return claimVisit(request, user);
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

    // region look (issue 15): bookings (follow_type 1695) and viewings (1702) are follows rows

    static final String BOOKING = "1695";
    static final String VIEWING = "1702";
    static final String NOT_VIEWED = "6500";

    /** My bookings (request_type -1) or viewings and not-viewed records (1), newest first, with customer, broker and state. */
    private Reply seeingList(Request request, Map<String, Object> user) {
        List<String> types = "1".equals(request.param("request_type")) ? Arrays.asList(VIEWING, NOT_VIEWED) : Arrays.asList(BOOKING);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> follow : store.findAll("follows", "emp_id", user.get("user_id"))) {
            if (types.contains(String.valueOf(follow.get("follow_type")))) rows.add(seeing(follow));
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> number(m.get("appointment_date"))).reversed());
        List<Map<String, Object>> page = Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0));
        return Reply.list(page, rows.size());
    }

    private Reply seeingDetail(Request request) {
        Map<String, Object> follow = store.find("follows", "follow_id", request.param("follow_id"));
        return follow == null ? Reply.fail("记录不存在") : Reply.ok(seeing(follow));
    }

    /**
     * Department statistics of bookings (or viewings) between min_time and max_time (seconds):
     * per block (the area above the stores) or per group (store), counted from the follows rows of
     * each store's brokers. The area is the user's, or the department (query_type 1) or broker
     * (query_type 2) department_id names.
     */
    private Reply seeingStats(Request request, Map<String, Object> user, boolean viewings, boolean blocks) {
        long from = number(request.param("min_time"));
        long to = request.param("max_time").isEmpty() ? Long.MAX_VALUE : number(request.param("max_time"));
        String asked = request.param("department_id");
        boolean oneBroker = "2".equals(request.param("query_type")) && !asked.isEmpty();
        Map<String, Object> own = store.find("depts", "dept_id", oneBroker ? String.valueOf(store.find("users", "user_id", asked) == null ? "" : store.find("users", "user_id", asked).get("u_d_id")) : asked.isEmpty() ? user.get("u_d_id") : asked);
        if (own == null) return Reply.fail("部门不存在");
        // a store's area is its parent; an area is its own
        Map<String, Object> area = number(own.get("dept_level")) >= 2 && asked.isEmpty() ? store.find("depts", "dept_id", own.get("dept_parent_id")) : own;
        if (area == null) area = own;
        List<Map<String, Object>> groups = new ArrayList<>();
        for (String id : deptTree(String.valueOf(area.get("dept_id")))) {
            Map<String, Object> d = store.find("depts", "dept_id", id);
            if (d != null && "1".equals(String.valueOf(d.get("is_biz_dept")))) groups.add(d);
        }
        String prefix = viewings ? "take_look" : "appointment";
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            List<Map<String, Object>> brokers = store.findAll("users", "u_d_id", group.get("dept_id"));
            if (oneBroker) brokers.removeIf(b -> !asked.equals(String.valueOf(b.get("user_id"))));
            List<Map<String, Object>> seen = new ArrayList<>();
            List<Object> idle = new ArrayList<>();
            for (Map<String, Object> broker : brokers) {
                int before = seen.size();
                for (Map<String, Object> f : store.findAll("follows", "emp_id", broker.get("user_id"))) {
                    if (!(viewings ? VIEWING : BOOKING).equals(f.get("follow_type"))) continue;
                    long at = number(viewings ? f.get("look_date") : f.get("appointment_date"));
                    if (at >= from && at <= to) seen.add(seeing(f));
                }
                if (seen.size() == before) idle.add(broker.get("user_name"));
            }
            Map<String, Object> g = figures(prefix, viewings, brokers.size(), seen);
            g.put("group_id", group.get("dept_id"));
            g.put("group_name", group.get("dept_name"));
            g.put(viewings ? "broker_no_take_look" : "broker_no_appointment", idle);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : seen) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("customer_id", s.get("contact_id"));
                c.put("contact_id", s.get("contact_id"));
                c.put("customer_name", s.get("customer_alias"));
                c.put("customer_phone", s.get("customer_tel"));
                c.put("follow_id", s.get("follow_id"));
                c.put(prefix + "_time", s.get("appointment_date"));
                c.put(prefix + "_status", "1".equals(s.get("is_looked")) ? "1" : "-1".equals(s.get("is_looked")) ? "2" : "0");
                c.put(prefix + "_house", s.get("look_houses"));
                c.put("follow_time", s.get("date_time"));
                c.put("broker_group_name", s.get("dept_name"));
                c.put("broker_name", s.get("broker_name"));
                list.add(c);
            }
            g.put(prefix + "_list", list);
            out.add(g);
            all.addAll(seen);
            rows.addAll(brokers);
        }
        if (!blocks) {
            List<Map<String, Object>> page = Store.page(out, request.intParam("page", 1), request.intParam("pagesize", 0));
            return Reply.list(page, out.size());
        }
        Map<String, Object> b = figures(prefix, viewings, rows.size(), all);
        b.put("block_id", area.get("dept_id"));
        b.put("block_name", area.get("dept_name"));
        return Reply.list(Arrays.asList(b), 1);
    }

    /** Counts of a set of bookings or viewings: sale/rent by the first house, viewed, per broker, repeat viewings. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> figures(String prefix, boolean viewings, int brokers, List<Map<String, Object>> seen) {
        int sale = 0, rent = 0, saleSeen = 0, rentSeen = 0;
        Map<Object, Integer> perCustomer = new LinkedHashMap<>();
        for (Map<String, Object> s : seen) {
            List<Object> houses = (List<Object>) s.get("house_list");
            Object rentPrice = houses.isEmpty() ? null : ((Map<String, Object>) houses.get(0)).get("house_rent_price");
            boolean renting = rentPrice != null && !String.valueOf(rentPrice).isEmpty();
            boolean looked = "1".equals(s.get("is_looked"));
            if (renting) { rent++; if (looked) rentSeen++; } else { sale++; if (looked) saleSeen++; }
            perCustomer.merge(s.get("contact_id"), 1, Integer::sum);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("broker_count", String.valueOf(brokers));
        m.put(prefix + "_sale", String.valueOf(sale));
        m.put(prefix + "_rent", String.valueOf(rent));
        m.put(prefix + "_average", brokers == 0 ? "-" : String.format(Locale.ROOT, "%.1f", seen.size() / (double) brokers));
        if (viewings) {
            int one = 0, two = 0, more = 0;
            for (int n : perCustomer.values()) { if (n == 1) one++; else if (n == 2) two++; else more++; }
            m.put("one_look_count", String.valueOf(one));
            m.put("two_look_count", String.valueOf(two));
            m.put("three_look_count", String.valueOf(more));
        } else {
            m.put("appointment_sale_looked", String.valueOf(saleSeen));
            m.put("appointment_rent_looked", String.valueOf(rentSeen));
        }
        return m;
    }

    /** The rooms of a building (and unit) that hold a house on the market, as a booking picks them. */
    private Reply bookableRooms(Request request) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        String unit = request.param("unit_id");
        String word = request.param("keyword");
        for (Map<String, Object> h : store.findAll("houses", "build_id", request.param("build_id"))) {
            if (!unit.isEmpty() && !unit.equals(String.valueOf(h.get("unit_id")))) continue;
            if (!word.isEmpty() && !String.valueOf(h.get("room_num")).contains(word)) continue;
            boolean rent = "2".equals(String.valueOf(h.get("house_trade_type")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("hs_id", h.get("house_id"));
            r.put("room_num", h.get("room_num"));
            r.put("house_status", h.get("house_status"));
            r.put("house_status_name", "1".equals(String.valueOf(h.get("house_status"))) ? "有效" : "无效");
            r.put("authorization_type", "381");
            r.put("authorization_type_name", "代理");
            r.put("house_sell_total_price", h.get("house_sell_price"));
            r.put("house_rent_price", h.get("house_rent_price"));
            r.put("house_rent_unit", rent ? "1" : "");
            r.put("house_rent_unit_name", rent ? "元/月" : "");
            r.put("house_area", h.get("house_area"));
            r.put("house_room_count", h.get("house_room_count"));
            rooms.add(r);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("room_list", Store.page(rooms, request.intParam("page", 1), request.intParam("pagesize", 0)));
        return Reply.ok(data);
    }

    /**
     * The statistics' department picker: at the top the user's area; under a department "全部"
     * (that department), its departments (with what lies under them) and its brokers; search_key
     * keeps the names that hold it.
     */
    private Reply statsDepartments(Request request, Map<String, Object> user) {
        String parent = request.param("department_id");
        String word = request.param("search_key");
        List<Map<String, Object>> out = new ArrayList<>();
        if (parent.isEmpty()) {
            Map<String, Object> own = store.find("depts", "dept_id", user.get("u_d_id"));
            Map<String, Object> area = own == null ? null : store.find("depts", "dept_id", own.get("dept_parent_id"));
            Map<String, Object> top = area != null ? area : own;
            if (top != null) out.add(department(String.valueOf(top.get("dept_id")), String.valueOf(top.get("dept_name")), true, "1"));
        } else {
            out.add(department(parent, "全部", false, "1"));
            for (Map<String, Object> d : store.findAll("depts", "dept_parent_id", parent)) {
                String id = String.valueOf(d.get("dept_id"));
                boolean below = !store.findAll("depts", "dept_parent_id", id).isEmpty() || !store.findAll("users", "u_d_id", id).isEmpty();
                out.add(department(id, String.valueOf(d.get("dept_name")), below, "1"));
            }
            for (Map<String, Object> u : store.findAll("users", "u_d_id", parent)) {
                out.add(department(String.valueOf(u.get("user_id")), String.valueOf(u.get("user_name")), false, "2"));
            }
        }
        if (!word.isEmpty()) out.removeIf(d -> !String.valueOf(d.get("department_name")).contains(word));
        return Reply.list(out, out.size());
    }

    private static Map<String, Object> department(String id, String name, boolean below, String type) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("department_id", id);
        d.put("department_name", name);
        d.put("is_has_child_department", below ? "1" : "0");
        d.put("data_type", type);
        return d;
    }

    /** A customer with its bookings, viewings and not-viewed records, newest first, paged. */
    private Reply takeLookDetail(Request request) {
        Map<String, Object> customer = store.find("customers", "contact_id", request.param("contact_id"));
        if (customer == null) return Reply.fail("客户不存在");
        List<Map<String, Object>> follows = new ArrayList<>();
        for (Map<String, Object> f : store.findAll("follows", "ct_id", customer.get("contact_id"))) {
            if (!Arrays.asList(BOOKING, VIEWING, NOT_VIEWED).contains(String.valueOf(f.get("follow_type")))) continue;
            Map<String, Object> s = seeing(f);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("follow_id", f.get("follow_id"));
            item.put("followable_id", customer.get("contact_id"));
            item.put("follow_type", BOOKING.equals(f.get("follow_type")) ? "预约" : VIEWING.equals(f.get("follow_type")) ? "带看" : "未带看");
            item.put("follow_content", f.getOrDefault("msg", ""));
            item.put("follow_time", s.get("date_time"));
            item.put("follow_people", s.get("broker_name"));
            item.put("follow_people_group", s.get("dept_name"));
            item.put(BOOKING.equals(f.get("follow_type")) ? "appointment_house" : "take_look_house", s.get("look_houses"));
            item.put("appointment_date", String.valueOf(s.get("appointment_time")));
            item.put("appointment_notify", String.valueOf(f.getOrDefault("appointment_notify", "")));
            follows.add(item);
        }
        follows.sort(Comparator.comparingLong((Map<String, Object> m) -> number(m.get("follow_time"))).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customer_name", customer.get("customer_alias"));
        data.put("customer_id", customer.get("customer_id"));
        data.put("customer_phone", customer.get("customer_tel"));
        data.put("customer_avator", "");
        data.put("c_broker_name", customer.get("c_broker_name"));
        data.put("broker_dept_name", customer.get("broker_dept_name"));
        data.put("propertyName", customer.get("property_type"));
        data.put("area_min", customer.get("area_min"));
        data.put("area_max", customer.get("area_max"));
        data.put("price_min", customer.get("buy_price_min"));
        data.put("price_max", customer.get("buy_price_max"));
        data.put("price_unit", "万");
        data.put("follow_list", Store.page(follows, request.intParam("page", 1), request.intParam("pagesize", 0)));
        return Reply.ok(data);
    }

    /** A booking of the user's for the customer not yet confirmed (viewed or not), or none. */
    private Map<String, Object> pending(Map<String, Object> user, Object contactId) {
        for (Map<String, Object> f : store.findAll("follows", "ct_id", contactId)) {
            if (BOOKING.equals(f.get("follow_type")) && String.valueOf(user.get("user_id")).equals(String.valueOf(f.get("emp_id")))
                    && "0".equals(seeing(f).get("is_looked"))) return f;
        }
        return null;
    }

    /** The customer's unconfirmed booking (seeing_id), no data when there is none. */
    private Reply pendingBooking(Request request, Map<String, Object> user) {
        Map<String, Object> f = pending(user, request.param("contact_id"));
        if (f == null) return Reply.ok(null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("seeing_id", f.get("follow_id"));
        return Reply.ok(data);
    }

    /** The user's pending bookings still to come that asked for a reminder, as the reminder store keeps them. */
    private Reply bookingReminders(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> f : store.findAll("follows", "emp_id", user.get("user_id"))) {
            if (!BOOKING.equals(f.get("follow_type")) || number(f.get("appointment_notify")) <= 0) continue;
            Map<String, Object> s = seeing(f);
            if (!"0".equals(s.get("is_looked")) || number(s.get("appointment_date")) <= now) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", f.get("follow_id"));
            r.put("appointment_date", s.get("appointment_date"));
            r.put("appointment_notify", number(f.get("appointment_notify")));
            r.put("c_name", s.get("customer_alias"));
            r.put("msg", f.getOrDefault("msg", ""));
            r.put("contact_id", s.get("contact_id"));
            out.add(r);
        }
        return Reply.list(out, out.size());
    }

    /** A customer's phone for an SMS invite: the broker's own customers only. */
    private Reply customerTel(Request request, Map<String, Object> user) {
        Map<String, Object> customer = store.find("customers", "contact_id", request.param("contact_id"));
        if (customer == null) return Reply.fail("客户不存在");
        if (!String.valueOf(user.get("user_id")).equals(String.valueOf(customer.get("c_broker_id")))) return Reply.fail("无权查看该客户电话");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("c_phone", customer.get("customer_tel"));
        return Reply.ok(data);
    }

    /**
     * A booking or viewing as the lists and details read it. A booking is viewed (is_looked 1) once
     * a viewing names it as seeing_id, not viewed (-1) once a 6500 record does, else pending (0).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> seeing(Map<String, Object> follow) {
        Map<String, Object> out = new LinkedHashMap<>(follow);
        Map<String, Object> customer = store.find("customers", "contact_id", follow.get("ct_id"));
        if (customer != null) {
            out.put("contact_id", customer.get("contact_id"));
            out.put("customer_alias", customer.get("customer_alias"));
            out.put("customer_tel", customer.get("customer_tel"));
        }
        Map<String, Object> broker = store.find("users", "user_id", follow.get("emp_id"));
        Map<String, Object> dept = broker == null ? null : store.find("depts", "dept_id", broker.get("u_d_id"));
        out.put("broker_name", broker == null ? "" : broker.get("user_name"));
        out.put("dept_name", dept == null ? "" : dept.get("dept_name"));
        out.put("operator_name", out.get("broker_name"));
        out.put("operator_dept_name", out.get("dept_name"));
        Object type = follow.get("follow_type");
        boolean booking = BOOKING.equals(type);
        // a viewing or a not-viewed record names its booking as seeing_id
        Map<String, Object> booked = booking ? follow : store.find("follows", "follow_id", follow.get("seeing_id"));
        long bookedAt = booked == null ? number(follow.get("look_date")) : number(booked.get("appointment_date"));
        long followedAt = VIEWING.equals(type) ? number(follow.get("look_date")) : bookedAt;
        out.put("appointment_date", booking ? bookedAt : followedAt);
        out.put("appointment_time", bookedAt);
        out.put("date_time", followedAt);
        out.put("follow_remark", follow.getOrDefault("msg", ""));
        out.put("follow_content", booked == null ? "" : booked.getOrDefault("msg", ""));
        out.put("content", follow.getOrDefault("msg", ""));
        List<Object> houses = follow.get("house_param") instanceof List ? (List<Object>) follow.get("house_param") : new ArrayList<>();
        List<Object> names = new ArrayList<>();
        for (Object h : houses) {
            Map<?, ?> house = h instanceof Map ? (Map<?, ?>) h : new LinkedHashMap<>();
            names.add(house.containsKey("retrieval_name") ? house.get("retrieval_name") : house.get("dic_name"));
        }
        out.put("house_list", houses);
        out.put("look_houses", names);
        out.put("is_follow", VIEWING.equals(type) ? 1 : 0);
        String state = VIEWING.equals(type) ? "1" : NOT_VIEWED.equals(type) ? "-1" : "0";
        for (Map<String, Object> f : booking ? store.findAll("follows", "seeing_id", follow.get("follow_id")) : new ArrayList<Map<String, Object>>()) {
            if (VIEWING.equals(f.get("follow_type"))) state = "1";
            else if (NOT_VIEWED.equals(f.get("follow_type"))) state = "-1";
        }
        out.put("is_looked", state);
        return out;
    }

    // endregion

    // region look (issue 15): new-house reports (probes) and the site assistant

    /** The customer a broker reports by phone: name and channel when one of the data has that phone. */
    private Reply clientByPhone(Request request, Map<String, Object> user) {
        String phone = request.param("c_phone");
        Map<String, Object> probe = store.find("probes", "c_phone", phone);
        Map<String, Object> customer = store.find("customers", "customer_tel", phone);
        if (probe == null && customer == null) return Reply.fail("未找到该客户");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("c_name", probe != null ? probe.get("c_name") : customer.get("customer_alias"));
        data.put("channel", probe != null ? probe.get("c_channel_name") : "");
        data.put("channel_id", probe != null ? probe.get("c_channel") : "");
        data.put("avatar", "");
        return Reply.ok(data);
    }

    /**
     * A report of a customer to estates: phone of 11 digits, a name, one to the user's
     * probe_building_max_count estates that exist, and a channel. An estate that already holds a
     * valid report of that phone refuses it. One probes row per estate.
     */
    @SuppressWarnings("unchecked")
    private Reply probe(Request request, Map<String, Object> user) {
        String phone = request.param("c_phone");
        String name = request.param("c_name");
        if (!phone.matches("1\\d{10}")) return Reply.fail("客户电话号码格式错误");
        if (name.isEmpty()) return Reply.fail("请输入客户姓名");
        if (request.param("c_channel").isEmpty()) return Reply.fail("请选择客户来源");
        // a report from a call names the call it comes from
        if (Arrays.asList("1", "3").contains(request.param("probe_type")) && request.param("call_id").isEmpty()) return Reply.fail("缺少通话记录");
        List<Object> ids = request.param("e_ids").startsWith("[") ? (List<Object>) Json.parse(request.param("e_ids")) : new ArrayList<>();
        long max = number(user.get("probe_building_max_count"));
        if (ids.isEmpty()) return Reply.fail("请选择楼盘");
        if (ids.size() > max) return Reply.fail("不能选择超过" + max + "个楼盘");
        List<Map<String, Object>> estates = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> estate = store.find("estates", "e_id", id);
            if (estate == null) return Reply.fail("楼盘不存在");
            for (Map<String, Object> old : store.findAll("probes", "c_phone", phone)) {
                if (String.valueOf(id).equals(String.valueOf(old.get("e_id"))) && !"-1".equals(String.valueOf(old.get("status")))) {
                    return Reply.fail(estate.get("e_name") + "已有该客户的报备");
                }
            }
            estates.add(estate);
        }
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        List<Object> created = new ArrayList<>();
        for (Map<String, Object> estate : estates) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("c_name", name);
            row.put("c_phone", phone);
            row.put("c_channel", request.param("c_channel"));
            row.put("probe_type", request.param("probe_type"));
            row.put("call_id", request.param("call_id"));
            row.put("e_id", estate.get("e_id"));
            row.put("e_name", estate.get("e_name"));
            row.put("u_id", user.get("user_id"));
            row.put("u_name", user.get("user_name"));
            row.put("u_phone", user.get("phone"));
            row.put("d_name", dept == null ? "" : dept.get("dept_name"));
            row.put("status", "1");
            row.put("status_name", "已报备");
            created.add(store.insert("probes", row));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("probe_ids", created);
        data.put("probe_state", 2);
        data.put("probe_msg", "报备成功");
        Map<String, Object> customer = store.find("customers", "customer_tel", phone);
        if (customer != null && String.valueOf(user.get("user_id")).equals(String.valueOf(customer.get("c_broker_id")))) {
            data.put("contact_id", customer.get("contact_id"));
        }
        return Reply.done("报备成功", data);
    }

    /** Unix seconds of a "yyyy-MM-dd HH:mm:ss" time, as the assistant screens show them. */
    static String seconds(Object time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(String.valueOf(time)).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return String.valueOf(time);
        }
    }

    /** Days left of the 30 a report or take-look protects the broker, "0" once they are over. */
    static String protection(Object time) {
        long left = number(seconds(time)) + 30L * 24 * 3600 - System.currentTimeMillis() / 1000;
        return String.valueOf(Math.max(0, (left + 86399) / 86400));
    }

    /** The reports of a phone at one site (f_id), earliest first. */
    private List<Map<String, Object>> siteProbes(String phone, String site) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store.findAll("probes", "c_phone", phone)) {
            if (site.equals(String.valueOf(p.get("e_id")))) out.add(p);
        }
        out.sort(Comparator.comparing(p -> String.valueOf(p.get("create_time"))));
        return out;
    }

    /**
     * The client centre's record of a phone at the user's site: the client (its first report is
     * the order o_id), every broker's report, the confirmed take-looks, and what the user's role
     * may do there.
     */
    @SuppressWarnings("unchecked")
    private Reply siteClient(Request request, Map<String, Object> user) {
        String phone = request.param("c_phone");
        String site = request.param("f_id");
        List<Map<String, Object>> probes = siteProbes(phone, site);
        if (probes.isEmpty()) {
            Map<String, Object> none = Reply.envelope(0, "该客户不存在", null, null, 0);
            none.put("msg_type", 1);
            return Reply.json(none);
        }
        Map<String, Object> first = probes.get(0);
        String orderId = String.valueOf(first.get("probe_id"));
        List<Map<String, Object>> deals = new ArrayList<>();
        for (Map<String, Object> d : store.findAll("deals", "c_phone", phone)) {
            if (site.equals(String.valueOf(d.get("e_id"))) && !"-1".equals(String.valueOf(d.get("status")))) deals.add(d);
        }
        Map<String, Object> contact = store.find("customers", "customer_tel", phone);
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("o_id", orderId);
        customer.put("c_id", orderId);
        customer.put("c_name", first.get("c_name"));
        customer.put("c_phone", phone);
        customer.put("c_fname", first.get("e_name"));
        customer.put("c_avatar", "");
        customer.put("contact_id", contact == null ? "" : contact.get("contact_id"));
        customer.put("protyle_mobile", "");
        customer.put("c_dealstatus", deals.isEmpty() ? 0 : 1);
        customer.put("c_dealnumber", String.valueOf(deals.size()));
        customer.put("can_trans", store.find("autovisits", "o_id", orderId) == null ? 1 : 0);
        Map<String, Object> role = store.find("roles", "role_id", user.get("role_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customer", customer);
        data.put("brokerList", brokerList(probes));
        data.put("lookList", lookList(phone, site));
        data.put("auth_status", role == null ? new LinkedHashMap<>() : role.get("auth_status"));
        return Reply.ok(data);
    }

    private List<Map<String, Object>> brokerList(List<Map<String, Object>> probes) {
        List<Map<String, Object>> brokers = new ArrayList<>();
        for (Map<String, Object> p : probes) {
            Map<String, Object> first = probes.get(0);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("b_first", p == first ? "1" : "0");
            b.put("b_id", p.get("u_id"));
            b.put("b_name", p.get("u_name"));
            b.put("b_phone", p.get("u_phone"));
            b.put("b_stores", p.get("d_name"));
            b.put("b_status", p.get("status"));
            b.put("b_protection", protection(p.get("create_time")));
            b.put("r_time", seconds(p.get("create_time")));
            b.put("r_type", p.get("probe_type"));
            brokers.add(b);
        }
        return brokers;
    }

    private List<Map<String, Object>> lookList(String phone, String site) {
        List<Map<String, Object>> looks = new ArrayList<>();
        for (Map<String, Object> l : store.findAll("site_looks", "c_phone", phone)) {
            if (!site.equals(String.valueOf(l.get("e_id")))) continue;
            Map<String, Object> look = new LinkedHashMap<>(l);
            look.put("l_time", seconds(l.get("create_time")));
            look.put("l_protection", protection(l.get("create_time")));
            look.put("cancel_date", l.containsKey("cancel_time") ? seconds(l.get("cancel_time")) : "");
            looks.add(look);
        }
        return looks;
    }

    /** Every deal of the client (c_id: its order at a site), at any site, newest first. */
    private Reply dealList(Request request) {
        Map<String, Object> order = store.find("probes", "probe_id", request.param("c_id"));
        if (order == null) return Reply.fail("客户不存在");
        List<Map<String, Object>> deals = new ArrayList<>();
        for (Map<String, Object> d : store.findAll("deals", "c_phone", order.get("c_phone"))) {
            if ("-1".equals(String.valueOf(d.get("status")))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("f_id", d.get("e_id"));
            row.put("f_name", d.get("e_name"));
            row.put("c_deal_time", d.get("deal_date"));
            row.put("c_order_id", d.get("c_order_id"));
            deals.add(row);
        }
        deals.sort(Comparator.comparingLong((Map<String, Object> m) -> number(m.get("c_deal_time"))).reversed());
        Map<String, Object> contact = store.find("customers", "customer_tel", order.get("c_phone"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("c_name", order.get("c_name"));
        data.put("c_phone", order.get("c_phone"));
        data.put("contact_id", contact == null ? "" : contact.get("contact_id"));
        data.put("c_avatar", "");
        data.put("c_deal_list", deals);
        return Reply.ok(data);
    }

    /** One deal with the reports and take-looks behind it, and what the user's role may change. */
    @SuppressWarnings("unchecked")
    private Reply dealDetail(Request request, Map<String, Object> user) {
        Map<String, Object> deal = store.find("deals", "c_order_id", request.param("c_order_id"));
        if (deal == null) return Reply.fail("成交记录不存在");
        String phone = String.valueOf(deal.get("c_phone"));
        String site = String.valueOf(deal.get("e_id"));
        Map<String, Object> contact = store.find("customers", "customer_tel", phone);
        Map<String, Object> role = store.find("roles", "role_id", user.get("role_id"));
        Map<String, Object> roleAuth = role == null ? new LinkedHashMap<>() : (Map<String, Object>) role.get("auth_status");
        Map<String, Object> auth = new LinkedHashMap<>();
        boolean mayChange = Boolean.TRUE.equals(roleAuth.get("deal_confirm")) && !"-1".equals(String.valueOf(deal.get("status")));
        auth.put("deal_cancel", mayChange);
        auth.put("deal_time_update", mayChange);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("c_avatar", "");
        data.put("c_name", deal.get("c_name"));
        data.put("c_phone", phone);
        data.put("contact_id", contact == null ? "" : contact.get("contact_id"));
        data.put("c_dealtime", number(deal.get("deal_date")));
        data.put("c_fname", deal.get("e_name"));
        data.put("brokerList", brokerList(siteProbes(phone, site)));
        data.put("lookList", lookList(phone, site));
        data.put("auth_status", auth);
        return Reply.ok(data);
    }

    /** A new deal time (deal_date, seconds) or the deal's cancellation, each with a remark. */
    private Reply dealChange(Request request, Map<String, Object> user, boolean cancel) {
        Map<String, Object> deal = store.find("deals", "c_order_id", request.param("o_id"));
        if (deal == null) return Reply.fail("成交记录不存在");
        if ("-1".equals(String.valueOf(deal.get("status")))) return Reply.fail("该成交已取消");
        if (request.param("remark").isEmpty()) return Reply.fail(cancel ? "请输入取消成交的原因" : "请输入修改原因");
        if (cancel) {
            deal.put("status", "-1");
            for (Map<String, Object> p : siteProbes(String.valueOf(deal.get("c_phone")), String.valueOf(deal.get("e_id")))) {
                p.put("status", "1");
                p.put("status_name", "已报备");
            }
        } else {
            long date = number(request.param("deal_date"));
            if (date <= 0) return Reply.fail("请选择成交时间");
            if (date > System.currentTimeMillis() / 1000) return Reply.fail("成交时间不能晚于现在");
            deal.put("deal_date", String.valueOf(date));
        }
        deal.put("remark", request.param("remark"));
        deal.put("update_name", user.get("user_name"));
        return Reply.done(cancel ? "取消成功" : "修改成功", null);
    }

    /** The site's (e_id) self-visit clients not yet handed to a broker, by phone or name when c_phone is given. */
    private Reply visitList(Request request) {
        String word = request.param("c_phone");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : store.findAll("autovisits", "e_id", request.param("e_id"))) {
            if ("-1".equals(String.valueOf(v.get("status")))) continue;
            if (!word.isEmpty() && !String.valueOf(v.get("c_phone")).contains(word) && !String.valueOf(v.get("c_name")).contains(word)) continue;
            rows.add(v);
        }
        return Reply.list(rows, rows.size());
    }

    /**
     * A self-visit client of the site, added by the assistant or turned from a report (o_id):
     * phone of 11 digits, a name, a remark; one active self-visit per phone and site.
     */
    private Reply addVisit(Request request, Map<String, Object> user, Map<String, Object> report) {
        String phone = request.param("c_phone");
        String site = report == null ? request.param("e_id") : String.valueOf(report.get("e_id"));
        if (report == null && !request.param("o_id").isEmpty()) return Reply.fail("报备记录不存在");
        if (!phone.matches("1\\d{10}")) return Reply.fail("客户电话号码格式错误");
        if (request.param("c_name").isEmpty()) return Reply.fail("姓名不能为空");
        if (request.param("v_remark").length() < 2) return Reply.fail("备注至少为2位");
        for (Map<String, Object> v : store.findAll("autovisits", "c_phone", phone)) {
            if (site.equals(String.valueOf(v.get("e_id"))) && !"-1".equals(String.valueOf(v.get("status")))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("c_id", v.get("c_id"));
                data.put("isOwnVisitClient", 1);
                return Reply.done("该客户已是自访客户，是否查看？", data);
            }
        }
        Map<String, Object> estate = store.find("estates", "e_id", site);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("c_name", request.param("c_name"));
        row.put("c_phone", phone);
        row.put("c_avatar", "");
        row.put("e_id", site);
        row.put("e_name", estate == null ? "" : estate.get("e_name"));
        row.put("o_id", report == null ? "" : report.get("probe_id"));
        row.put("v_remark", request.param("v_remark"));
        row.put("emp_name", user.get("user_name"));
        row.put("u_a_id", user.get("user_id"));
        row.put("status", "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("c_id", store.insert("autovisits", row));
        data.put("isOwnVisitClient", 0);
        return Reply.done(report == null ? "添加自访客户成功" : "转为自访成功", data);
    }

    /** A self-visit client: who added it, its site order and how far report, take-look and deal went. */
    @SuppressWarnings("unchecked")
    private Reply visitDetail(Request request, Map<String, Object> user) {
        Map<String, Object> visit = store.find("autovisits", "c_id", request.param("c_id"));
        if (visit == null) return Reply.fail("自访客户不存在");
        String phone = String.valueOf(visit.get("c_phone"));
        String site = String.valueOf(visit.get("e_id"));
        List<Map<String, Object>> probes = siteProbes(phone, site);
        List<Map<String, Object>> looks = lookList(phone, site);
        boolean dealt = false;
        for (Map<String, Object> d : store.findAll("deals", "c_phone", phone)) {
            if (site.equals(String.valueOf(d.get("e_id"))) && !"-1".equals(String.valueOf(d.get("status")))) dealt = true;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("emp_name", visit.get("emp_name"));
        info.put("c_name", visit.get("c_name"));
        info.put("c_phone", phone);
        info.put("c_avatar", "");
        info.put("protyle_mobile", "");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("f_name", visit.get("e_name"));
        order.put("c_order_id", String.valueOf(visit.get("o_id")).isEmpty() ? visit.get("c_id") : visit.get("o_id"));
        order.put("c_validDays", probes.isEmpty() ? 0 : number(protection(probes.get(0).get("create_time"))));
        order.put("c_lookValidDays", looks.isEmpty() ? 0 : number(looks.get(0).get("l_protection")));
        order.put("remark", visit.get("v_remark"));
        order.put("c_probeStatus", probes.isEmpty() ? 0 : 1);
        order.put("c_probeMsg", probes.isEmpty() ? "未报备" : "已报备");
        order.put("c_lookStatus", looks.isEmpty() ? 0 : 1);
        order.put("c_lookMsg", looks.isEmpty() ? "未带看" : "已带看");
        order.put("c_dealStatus", dealt ? 1 : 0);
        Map<String, Object> role = store.find("roles", "role_id", user.get("role_id"));
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("visit_cancel", role != null && Boolean.TRUE.equals(((Map<String, Object>) role.get("auth_status")).get("change_to_visit")) && !dealt);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("c_info", info);
        data.put("o_info", Arrays.asList(order));
        data.put("auth_status", auth);
        return Reply.ok(data);
    }

    /** Brokers a self-visit client may be handed to: those who reported it at the site, or one found by phone (k_phone). */
    private Reply visitBrokers(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        String phone = request.param("k_phone");
        List<Map<String, Object>> users = new ArrayList<>();
        if (!phone.isEmpty()) {
            Map<String, Object> u = store.find("users", "phone", phone);
            if (u != null) users.add(u);
        } else {
            Map<String, Object> visit = store.find("autovisits", "o_id", request.param("o_id"));
            Map<String, Object> order = store.find("probes", "probe_id", request.param("o_id"));
            String clientPhone = String.valueOf((order != null ? order : visit == null ? new LinkedHashMap<>() : visit).get("c_phone"));
            String site = String.valueOf((order != null ? order : visit == null ? new LinkedHashMap<>() : visit).get("e_id"));
            for (Map<String, Object> p : siteProbes(clientPhone, site)) {
                Map<String, Object> u = store.find("users", "user_id", p.get("u_id"));
                if (u != null && !users.contains(u)) users.add(u);
            }
        }
        for (Map<String, Object> u : users) {
            Map<String, Object> dept = store.find("depts", "dept_id", u.get("u_d_id"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("dept_id", u.get("u_d_id"));
            b.put("dept_name", dept == null ? "" : dept.get("dept_name"));
            b.put("u_id", u.get("user_id"));
            b.put("u_name", u.get("user_name"));
            b.put("u_tel", u.get("phone"));
            out.add(b);
        }
        if (out.isEmpty()) return Reply.fail(phone.isEmpty() ? "暂无可选经纪人" : "未找到该经纪人");
        return Reply.list(out, out.size());
    }

    /** The self-visit is cancelled and the client handed to the chosen broker, as that broker's report at the site. */
    private Reply claimVisit(Request request, Map<String, Object> user) {
        Map<String, Object> visit = store.find("autovisits", "c_id", request.param("c_id"));
        Map<String, Object> broker = store.find("users", "user_id", request.param("u_id"));
        if (visit == null) return Reply.fail("自访客户不存在");
        if (broker == null) return Reply.fail("请选择一个经纪人");
        if ("-1".equals(String.valueOf(visit.get("status")))) return Reply.fail("该自访已取消");
        visit.put("status", "-1");
        visit.put("claim_u_id", broker.get("user_id"));
        visit.put("cancel_assistant", user.get("user_name"));
        boolean reported = false;
        for (Map<String, Object> p : siteProbes(String.valueOf(visit.get("c_phone")), String.valueOf(visit.get("e_id")))) {
            if (String.valueOf(broker.get("user_id")).equals(String.valueOf(p.get("u_id")))) reported = true;
        }
        if (!reported) {
            Map<String, Object> dept = store.find("depts", "dept_id", broker.get("u_d_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("c_name", visit.get("c_name"));
            row.put("c_phone", visit.get("c_phone"));
            row.put("c_channel", "");
            row.put("probe_type", "2");
            row.put("e_id", visit.get("e_id"));
            row.put("e_name", visit.get("e_name"));
            row.put("u_id", broker.get("user_id"));
            row.put("u_name", broker.get("user_name"));
            row.put("u_phone", broker.get("phone"));
            row.put("d_name", dept == null ? "" : dept.get("dept_name"));
            row.put("status", "1");
            row.put("status_name", "已报备");
            store.insert("probes", row);
        }
        return Reply.done("取消自访成功", null);
    }

    /** The assistant confirms the deal of a site order once: a deals row, the reports marked dealt. */
    private Reply dealConfirm(Request request, Map<String, Object> user) {
        Map<String, Object> order = store.find("probes", "probe_id", request.param("o_id"));
        if (order == null) return Reply.fail("订单不存在");
        String phone = String.valueOf(order.get("c_phone"));
        for (Map<String, Object> d : store.findAll("deals", "c_phone", phone)) {
            if (String.valueOf(order.get("e_id")).equals(String.valueOf(d.get("e_id"))) && !"-1".equals(String.valueOf(d.get("status")))) {
                return Reply.fail("该客户已确认成交");
            }
        }
        Map<String, Object> deal = new LinkedHashMap<>();
        deal.put("o_id", order.get("probe_id"));
        deal.put("c_name", order.get("c_name"));
        deal.put("c_phone", phone);
        deal.put("e_id", order.get("e_id"));
        deal.put("e_name", order.get("e_name"));
        deal.put("u_id", order.get("u_id"));
        deal.put("u_name", order.get("u_name"));
        deal.put("u_phone", order.get("u_phone"));
        deal.put("d_name", order.get("d_name"));
        deal.put("deal_date", String.valueOf(System.currentTimeMillis() / 1000));
        deal.put("assistant_name", user.get("user_name"));
        deal.put("status", "1");
        store.insert("deals", deal);
        for (Map<String, Object> p : siteProbes(phone, String.valueOf(order.get("e_id")))) {
            p.put("status", "3");
            p.put("status_name", "已成交");
        }
        return Reply.done("确认成交成功", null);
    }

    /**
     * The site assistant scans a broker's customer code (b_id, c_id: the broker's report) and
     * confirms the take-look at the site (f_id): the report must be the broker's at this site and
     * still valid; one take-look per broker, client and day.
     */
    private Reply confirmTakeLook(Request request, Map<String, Object> user) {
        Map<String, Object> report = store.find("probes", "probe_id", request.param("c_id"));
        if (report == null || !request.param("b_id").equals(String.valueOf(report.get("u_id")))) return Reply.fail("未找到该经纪人的报备记录");
        if (!request.param("f_id").equals(String.valueOf(report.get("e_id")))) return Reply.fail("该客户未在本案场报备");
        if ("-1".equals(String.valueOf(report.get("status")))) return Reply.fail("该报备已失效");
        String phone = String.valueOf(report.get("c_phone"));
        String today = now().substring(0, 10);
        boolean first = true;
        for (Map<String, Object> l : store.findAll("site_looks", "c_phone", phone)) {
            if (!String.valueOf(report.get("e_id")).equals(String.valueOf(l.get("e_id")))) continue;
            first = false;
            if (String.valueOf(report.get("u_id")).equals(String.valueOf(l.get("b_id"))) && String.valueOf(l.get("create_time")).startsWith(today)) {
                return Reply.fail("今日已确认过该客户的带看");
            }
        }
        Map<String, Object> look = new LinkedHashMap<>();
        look.put("c_phone", phone);
        look.put("e_id", report.get("e_id"));
        look.put("b_id", report.get("u_id"));
        look.put("b_name", report.get("u_name"));
        look.put("b_phone", report.get("u_phone"));
        look.put("b_stores", report.get("d_name"));
        look.put("l_first", first ? "1" : "0");
        look.put("assistant_name", user.get("user_name"));
        look.put("has_canceled", "0");
        look.put("cancel_assistant", "");
        look.put("cancel_reason", "");
        store.insert("site_looks", look);
        if ("1".equals(String.valueOf(report.get("status")))) {
            report.put("status", "2");
            report.put("status_name", "已带看");
        }
        return Reply.done("确认带看成功：" + report.get("c_name"), null);
    }

    /** The assistant cancels a confirmed take-look, with a reason; a cancelled one stays cancelled. */
    private Reply cancelLook(Request request, Map<String, Object> user) {
        Map<String, Object> look = store.find("site_looks", "confirm_id", request.param("confirm_id"));
        if (look == null) return Reply.fail("带看记录不存在");
        if ("1".equals(String.valueOf(look.get("has_canceled")))) return Reply.fail("该带看已取消");
        if (request.param("apply_reason").isEmpty()) return Reply.fail("申请理由不能为空");
        look.put("has_canceled", "1");
        look.put("cancel_reason", request.param("apply_reason"));
        look.put("cancel_assistant", user.get("user_name"));
        look.put("cancel_time", now());
        return Reply.done("取消带看成功", null);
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
