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
            // region key box (issue 17)
            case "keybox_conf": return Reply.ok(keyboxConfig().get("functions"));
            case "keybox_keylist": return keyList(user);
            case "keybox_keydetail": case "keybox_rfidquery": case "keybox_bind_labeldetail": return keyDetail(request, user);
            case "keybox_delkey": case "keybox_borrow": case "keybox_loss": case "keybox_returnkey":
            case "keybox_manage_changepos": return keyAction(key, request, user);
            case "keybox_getbox": return keyBoxes(request, user);
            case "keybox_manage_poslist": case "keybox_manage_keystat": case "keybox_manage_posdetail": case "keybox_manage_freezepos":
            case "keybox_manage_unfreezepos": case "keybox_manage_bankey": case "keybox_manage_freekey": case "keybox_manage_transfer":
                return inventory(key, request, user);
            case "keybox_keyrecord": return keyRecords(request, user);
            case "keybox_empsearch": return keyBrokers(request);
            case "housekey_messagelist": {
                List<Map<String, Object>> mine = new ArrayList<>(store.findAll("key_messages", "emp_id", user.get("user_id")));
                mine.sort(Comparator.comparingLong(m -> -number(m.get("created_at"))));
                return Reply.list(Store.page(mine, request.intParam("page", 1), request.intParam("pagesize", 20)), mine.size());
            }
            case "keybox_mylabel": case "keybox_managerlist": case "keybox_labeldetail": case "keybox_labeltransfer":
                return tags(key, request, user);
            case "keybox_agencycode": case "keybox_vcodecheck": case "keybox_agentborrow": return lendOut(key, request, user);
            case "keybox_agencylist": {
                List<Map<String, Object>> names = new ArrayList<>();
                for (Map<String, Object> a : store.table("agents")) {
                    if (names.stream().noneMatch(n -> n.get("agent_name").equals(a.get("company_name")))) {
                        Map<String, Object> n = new LinkedHashMap<>();
                        n.put("agent_name", a.get("company_name"));
                        names.add(n);
                    }
                }
                return Reply.list(names, names.size());
            }
            case "keybox_rfidbind": case "keybox_rfidchange": case "keybox_rfidunbind": return keyTag(key, request, user);
            case "get_visithouselist_bydate": case "get_visithouselist_bycommunity": return visits(key, request, user);
            case "groupshare": return shareVisit(request, user);
            case "presearch": return visitWords(request, user);
            case "delete_pic": {
                Map<String, Object> pic = store.find("visit_pics", "img_id", request.param("img_id"));
                Map<String, Object> visit = pic == null ? null : store.find("visits", "house_visit_id", pic.get("house_visit_id"));
                if (visit == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(visit.get("user_id")))) return Reply.fail("图片不存在");
                store.delete("visit_pics", String.valueOf(pic.get("img_id")));
                visit.put("img_count", Math.max(0, number(visit.get("img_count")) - 1));
                return Reply.done("图片已删除", null);
            }
            case "show_house_pics": {
                if (request.param("house_visit_id").isEmpty()) return Reply.fail("缺少house_visit_id");
                List<Map<String, Object>> pics = store.findAll("visit_pics", "house_visit_id", request.param("house_visit_id"));
                return Reply.list(pics, pics.size());
            }
            case "house_visit_add": return startVisit(request, user);
            case "v2_hs_visit_room_query": return surveyRooms(request);
            case "groupshare_brokerlist": case "groupshare_houselist": case "groupshare_visitdetail": case "groupshare_visitdetailphoto":
                return teamShares(key, request, user);
            case "get_house_comment": case "submit_house_comment": case "get_privacymark": case "submit_privacymark":
                return visitRemark(key, request, user);
            // endregion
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

    // region key box (issue 17): keys move between the shop's cabinet, a broker, loss and other
    // agencies; each move checks the key's state and who asks, and is written to key_records.

    @SuppressWarnings("unchecked")
    private Map<String, Object> keyboxConfig() {
        return (Map<String, Object>) store.section("config").get("keybox");
    }

    private boolean keyboxAdmin(String list, Map<String, Object> user) {
        return user != null && ((List<?>) keyboxConfig().get(list)).contains(String.valueOf(user.get("user_id")));
    }

    /** The signed-in broker's key activity: keys they have received, and their shop's unbound and lent-out keys. */
    private Reply keyList(Map<String, Object> user) {
        String me = String.valueOf(user.get("user_id"));
        List<String> depts = deptTree(String.valueOf(user.get("u_d_id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : store.table("keys")) {
            long status = number(k.get("key_status"));
            if ((status == 2 && me.equals(String.valueOf(k.get("holder_id"))))
                    || ((status == 6 || status == 7) && depts.contains(String.valueOf(k.get("dept_id"))))) out.add(k);
        }
        out.sort(Comparator.comparingLong(k -> -number(k.get("time"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_box_admin", keyboxAdmin("box_admins", user));
        data.put("is_label_admin", keyboxAdmin("label_admins", user));
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        data.put("shop_name", dept == null ? "" : dept.get("dept_name"));
        data.put("key_list", out);
        return Reply.json(Reply.envelope(1, "", data, out.size(), 0));
    }

    /** A key by hs_key_id or by its tag (rfid_card_show_no), with what the asking broker may do with it. */
    private Reply keyDetail(Request request, Map<String, Object> user) {
        String id = request.param("hs_key_id");
        String tag = request.param("rfid_card_show_no");
        Map<String, Object> k = !id.isEmpty() ? store.find("keys", "hs_key_id", id)
                : tag.isEmpty() ? null : store.find("keys", "rfid_card_show_no", tag.toUpperCase(Locale.ROOT));
        if (k == null) return Reply.fail(id.isEmpty() && tag.isEmpty() ? "缺少钥匙编号" : "钥匙不存在");
        return Reply.ok(keyDetailData(k, user));
    }

    private Map<String, Object> keyDetailData(Map<String, Object> k, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(k);
        long status = number(k.get("key_status"));
        boolean holder = String.valueOf(user.get("user_id")).equals(String.valueOf(k.get("holder_id")));
        boolean tagged = !String.valueOf(k.getOrDefault("rfid_card_show_no", "")).isEmpty();
        boolean labelAdmin = keyboxAdmin("label_admins", user);
        Map<String, Object> can = new LinkedHashMap<>();
        can.put("show_borrow", status == 1);
        can.put("show_return", status == 2 || status == 4 || status == 6);
        can.put("show_overdue_time", status == 2);
        can.put("show_door_card_desc", !String.valueOf(k.getOrDefault("door_card_desc", "")).isEmpty());
        can.put("show_loss", status == 2 && holder);
        can.put("show_other_intermediary", status == 1 && number(k.get("key_can_lent_out")) == 1);
        can.put("show_relieve_label", labelAdmin && tagged);
        can.put("show_replace_label", labelAdmin && tagged);
        data.put("status", can);
        data.put("is_box_admin", keyboxAdmin("box_admins", user));
        data.put("is_label_admin", labelAdmin);
        long now = System.currentTimeMillis() / 1000;
        data.put("now", now);
        long borrowed = number(k.get("last_borrow_at"));
        data.put("overdue_at", borrowed == 0 ? 0 : borrowed + 86400);
        // Who has it: the holder while it is out, the shop's cabinet keeper while it is in.
        Map<String, Object> who = status == 1 || status == 3 ? null : store.find("users", "user_id", k.get("holder_id"));
        if (who == null) {
            for (Map<String, Object> u : store.table("users")) {
                if (keyboxAdmin("box_admins", u) && String.valueOf(u.get("u_d_id")).equals(String.valueOf(k.get("dept_id")))) who = u;
            }
        }
        if (who != null) {
            Map<String, Object> dept = store.find("depts", "dept_id", who.get("u_d_id"));
            data.put("emp_id", who.get("user_id"));
            data.put("emp_name", who.get("user_name"));
            data.put("mobile", who.get("phone"));
            data.put("dept_name", dept == null ? "" : dept.get("dept_name"));
        }
        Map<String, Object> box = store.find("key_boxes", "hs_key_box_id", k.get("hs_key_box_id"));
        Map<String, Object> pos = store.find("key_pos", "hs_key_pos_id", k.get("hs_key_pos_id"));
        if (status == 1 && box != null && pos != null) {
            data.put("box_no", box.get("box_no"));
            data.put("shop_name", box.get("shop_name"));
            data.put("key_pos_show_no", pos.get("key_pos_show_no"));
        }
        return data;
    }

    /** Delete an unbound key, receive a key from the cabinet, report a held key lost, return a key to a free slot, move a key to another slot. */
    private Reply keyAction(String key, Request request, Map<String, Object> user) {
        String me = String.valueOf(user.get("user_id"));
        synchronized (store) {
            Map<String, Object> k = store.find("keys", "hs_key_id", request.param("hs_key_id"));
            if (k == null) return Reply.fail("钥匙不存在");
            long status = number(k.get("key_status"));
            Map<String, Object> changes = new LinkedHashMap<>();
            String done;
            switch (key) {
                case "keybox_delkey":
                    if (status != 7) return Reply.fail("只能删除未绑定标签的钥匙");
                    store.delete("keys", String.valueOf(k.get("hs_key_id")));
                    keyRecord(k, me, "删除钥匙");
                    return Reply.done("删除成功", null);
                case "keybox_borrow":
                    if (status != 1) return Reply.fail("钥匙不在店，无法接收");
                    freeSlot(k);
                    changes.put("key_status", 2);
                    changes.put("holder_id", me);
                    changes.put("last_borrow_at", System.currentTimeMillis() / 1000);
                    done = "接收成功";
                    break;
                case "keybox_loss":
                    if (status != 2 || !me.equals(String.valueOf(k.get("holder_id")))) return Reply.fail("只有钥匙持有人才能挂失");
                    changes.put("key_status", 4);
                    done = "挂失成功";
                    break;
                default: {
                    boolean move = key.equals("keybox_manage_changepos");
                    if (move ? status != 1 : !(status == 2 || status == 4 || status == 6)) {
                        return Reply.fail(move ? "钥匙不在店，无法更换钥匙位" : "钥匙在店，无需入箱");
                    }
                    Map<String, Object> pos = store.find("key_pos", "hs_key_pos_id", request.param("hs_key_pos_id"));
                    if (pos == null || (!move && !String.valueOf(pos.get("hs_key_box_id")).equals(request.param("hs_key_box_id")))) {
                        return Reply.fail("钥匙位不存在");
                    }
                    if (number(pos.get("key_pos_carry_status")) != 1 || number(pos.get("key_pos_status")) != 1) return Reply.fail("该钥匙位已被占用");
                    freeSlot(k);
                    pos.put("key_pos_carry_status", 2);
                    pos.put("hs_key_id", k.get("hs_key_id"));
                    Map<String, Object> box = store.find("key_boxes", "hs_key_box_id", pos.get("hs_key_box_id"));
                    changes.put("key_status", 1);
                    changes.put("holder_id", "");
                    changes.put("hs_key_box_id", pos.get("hs_key_box_id"));
                    changes.put("hs_key_pos_id", pos.get("hs_key_pos_id"));
                    changes.put("dept_id", box.get("shop_id"));
                    done = move ? "更换成功" : "入箱成功";
                }
            }
            changes.put("time", System.currentTimeMillis() / 1000);
            store.update("keys", String.valueOf(k.get("hs_key_id")), changes);
            keyRecord(k, me, done.substring(0, 2));
            return Reply.done(done, null);
        }
    }

    /** Brokers to hand a key's charge to, found by name, phone or number. */
    private Reply keyBrokers(Request request) {
        String word = request.param("search_keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.table("users")) {
            if (word.isEmpty() || !(String.valueOf(u.get("user_name")).contains(word) || String.valueOf(u.get("phone")).contains(word)
                    || String.valueOf(u.get("emp_no")).contains(word))) continue;
            Map<String, Object> dept = store.find("depts", "dept_id", u.get("u_d_id"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("emp_id", u.get("user_id"));
            b.put("emp_name", u.get("user_name"));
            b.put("dept_name", dept == null ? "" : dept.get("dept_name"));
            b.put("mobile", u.get("phone"));
            b.put("emp_check_status_name", "locked".equals(u.get("status")) ? "离职" : "在职");
            out.add(b);
        }
        return Reply.list(out, out.size());
    }

    /** What the broker did with keys, newest first. */
    private Reply keyRecords(Request request, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll("key_records", "emp_id", user.get("user_id")));
        rows.sort(Comparator.comparingLong(r -> -number(r.get("time"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("key_list", Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 20)));
        return Reply.json(Reply.envelope(1, "", data, rows.size(), 0));
    }

    /**
     * Key tags (rfid_cards): consume status 1 in stock, 2 taken by a tag keeper (holder_id), 3 on
     * a key. A keeper's own stock, the other keepers with what they hold, one tag by its number,
     * and a taken tag handed over to the broker who scanned it.
     */
    private Reply tags(String key, Request request, Map<String, Object> user) {
        String me = String.valueOf(user.get("user_id"));
        switch (key) {
            case "keybox_mylabel": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> t : store.findAll("rfid_cards", "holder_id", me)) {
                    if (number(t.get("rfid_card_consume_status")) == 2) mine.add(t);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("emp_name", user.get("user_name"));
                info.put("position_name", keyboxAdmin("label_admins", user) ? "标签管理员" : "经纪人");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("user_info", info);
                data.put("label_list", mine);
                data.put("label_count", mine.size());
                return Reply.ok(data);
            }
            case "keybox_managerlist": {
                List<Map<String, Object>> keepers = new ArrayList<>();
                for (Map<String, Object> u : store.table("users")) {
                    if (u == user || !keyboxAdmin("label_admins", u)) continue;
                    long count = store.findAll("rfid_cards", "holder_id", u.get("user_id")).stream()
                            .filter(t -> number(t.get("rfid_card_consume_status")) == 2).count();
                    Map<String, Object> dept = store.find("depts", "dept_id", u.get("u_d_id"));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("emp_name", u.get("user_name"));
                    m.put("mobile", u.get("phone"));
                    m.put("position_name", "标签管理员");
                    m.put("dept_name", dept == null ? "" : dept.get("dept_name"));
                    m.put("label_cnt", count);
                    keepers.add(m);
                }
                return Reply.list(keepers, keepers.size());
            }
            case "keybox_labeldetail": {
                Map<String, Object> t = store.find("rfid_cards", "rfid_card_show_no", request.param("rfid_card_show_no").toUpperCase(Locale.ROOT));
                if (t == null) return Reply.fail("标签不存在");
                Map<String, Object> data = new LinkedHashMap<>(t);
                Map<String, Object> keeper = store.find("users", "user_id", t.get("holder_id"));
                if (keeper != null) {
                    Map<String, Object> dept = store.find("depts", "dept_id", keeper.get("u_d_id"));
                    data.put("last_consume_emp_name", keeper.get("user_name") + "（" + (dept == null ? "" : dept.get("dept_name")) + "）");
                    data.put("last_consume_dept_name", dept == null ? "" : dept.get("dept_name"));
                }
                return Reply.ok(data);
            }
            default: {
                Map<String, Object> t = store.find("rfid_cards", "rfid_card_id", request.param("rfid_card_id"));
                if (t == null || number(t.get("rfid_card_consume_status")) != 2) return Reply.fail("该标签不能移交");
                if (!keyboxAdmin("label_admins", user)) return Reply.fail("您不是标签管理员，无法接收标签");
                if (me.equals(String.valueOf(t.get("holder_id")))) return Reply.fail("标签已在您名下");
                t.put("holder_id", me);
                t.put("dept_id", user.get("u_d_id"));
                return Reply.done("标签已成功移交", null);
            }
        }
    }

    /**
     * Binds a tag of the broker's stock to a registered key (which goes to the broker who took it
     * in), puts another of their tags on a key in place of its old one, or takes a key's tag off
     * (the key leaves the box's books until it is registered again).
     */
    private Reply keyTag(String key, Request request, Map<String, Object> user) {
        String me = String.valueOf(user.get("user_id"));
        if (!keyboxAdmin("label_admins", user)) return Reply.fail("您不是标签管理员");
        synchronized (store) {
            Map<String, Object> k = store.find("keys", "hs_key_id", request.param("hs_key_id"));
            if (k == null) return Reply.fail("钥匙不存在");
            long status = number(k.get("key_status"));
            Map<String, Object> old = store.find("rfid_cards", "rfid_card_show_no", k.get("rfid_card_show_no"));
            if (key.equals("keybox_rfidunbind")) {
                if (old == null) return Reply.fail("钥匙没有绑定标签");
                old.put("rfid_card_consume_status", 2);
                old.put("holder_id", me);
                old.put("hs_key_id", "");
                freeSlot(k);
                k.put("rfid_card_show_no", "");
                k.put("key_status", 7);
                k.put("holder_id", "");
                if (request.params.containsKey("key_photo")) k.put("key_photo", photos(request.param("key_photo")));
                keyRecord(k, me, "解绑标签");
                return Reply.done("解绑成功", null);
            }
            Map<String, Object> t = store.find("rfid_cards", "rfid_card_show_no", request.param("rfid_card_show_no").toUpperCase(Locale.ROOT));
            if (t == null) return Reply.fail("标签不存在");
            if (number(t.get("rfid_card_consume_status")) != 2 || !me.equals(String.valueOf(t.get("holder_id")))) {
                return Reply.fail("该标签不在您的标签库存中");
            }
            boolean bind = key.equals("keybox_rfidbind");
            if (bind ? status != 7 : old == null) return Reply.fail(bind ? "钥匙已绑定标签" : "钥匙没有绑定标签");
            if (old != null) {
                old.put("rfid_card_consume_status", 1);
                old.put("holder_id", "");
                old.put("hs_key_id", "");
            }
            t.put("rfid_card_consume_status", 3);
            t.put("hs_key_id", k.get("hs_key_id"));
            k.put("rfid_card_show_no", t.get("rfid_card_show_no"));
            if (bind) {
                for (String f : Arrays.asList("key_cnt", "key_can_lent_out", "key_mgr_mode", "charge_emp_id", "door_card_desc")) {
                    if (request.params.containsKey(f)) k.put(f, request.param(f));
                }
                k.put("key_photo", photos(request.param("key_photo")));
                k.put("key_status", 2);
                k.put("holder_id", request.param("emp_id").isEmpty() ? me : request.param("emp_id"));
                k.put("last_borrow_at", System.currentTimeMillis() / 1000);
            }
            keyRecord(k, me, bind ? "绑定标签" : "更换标签");
            return Reply.done(bind ? "绑定成功" : "替换标签成功", null);
        }
    }

    /** The photos a form sends as [{"hs_key_img_url": …}], as the key keeps them. */
    @SuppressWarnings("unchecked")
    private static List<Object> photos(String json) {
        List<Object> out = new ArrayList<>();
        if (!json.startsWith("[")) return out;
        for (Object o : (List<?>) Json.parse(json)) {
            Map<String, Object> p = new LinkedHashMap<>((Map<String, Object>) o);
            p.put("full_path", "/" + p.get("hs_key_img_url"));
            out.add(p);
        }
        return out;
    }

    /**
     * Lending a key to another agency: a box keeper sends a code to the agent's phone (kept in
     * verify_codes, as an SMS gateway would send it), the agent tells it, the checked code names
     * the agent (known agents come back with their papers), and the key goes out to them.
     */
    private Reply lendOut(String key, Request request, Map<String, Object> user) {
        String mobile = request.param("mobile");
        synchronized (store) {
            if (key.equals("keybox_vcodecheck")) {
                String code = request.param("code");
                Map<String, Object> sent = null;
                for (Map<String, Object> c : store.findAll("verify_codes", "phone", mobile)) {
                    if ("lend_out".equals(c.get("purpose")) && code.equals(c.get("code"))) sent = c;
                }
                if (sent == null) return Reply.fail("验证码错误");
                sent.put("checked", true);
                Map<String, Object> agent = store.find("agents", "mobile", mobile);
                Map<String, Object> data = agent == null ? new LinkedHashMap<>() : new LinkedHashMap<>(agent);
                data.put("mobile", mobile);
                return Reply.ok(data);
            }
            Map<String, Object> k = store.find("keys", "hs_key_id", request.param("hs_key_id"));
            if (k == null) return Reply.fail("钥匙不存在");
            if (!keyboxAdmin("box_admins", user)) return Reply.fail("非钥匙管理员不可外借其他中介");
            if (number(k.get("key_status")) != 1 || number(k.get("key_can_lent_out")) != 1) return Reply.fail("该钥匙不能外借其他中介");
            if (!mobile.matches("1\\d{10}")) return Reply.fail("请输入正确的电话号码");
            if (key.equals("keybox_agencycode")) {
                store.table("verify_codes").removeIf(c -> mobile.equals(c.get("phone")) && "lend_out".equals(c.get("purpose")));
                Map<String, Object> code = new LinkedHashMap<>();
                code.put("phone", mobile);
                code.put("purpose", "lend_out");
                code.put("hs_key_id", k.get("hs_key_id"));
                code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
                store.table("verify_codes").add(code);
                return Reply.done("验证码已发送", null);
            }
            boolean checked = store.table("verify_codes").removeIf(c -> mobile.equals(c.get("phone"))
                    && "lend_out".equals(c.get("purpose")) && Boolean.TRUE.equals(c.get("checked"))
                    && String.valueOf(k.get("hs_key_id")).equals(String.valueOf(c.get("hs_key_id"))));
            if (!checked) return Reply.fail("请先验证对方手机");
            if (request.param("agent_name").isEmpty() || request.param("company_name").isEmpty()) return Reply.fail("请填写中介信息");
            Map<String, Object> agent = store.find("agents", "mobile", mobile);
            if (agent == null) {
                agent = new LinkedHashMap<>();
                agent.put("mobile", mobile);
                store.insert("agents", agent);
            }
            agent.put("agent_name", request.param("agent_name"));
            agent.put("company_name", request.param("company_name"));
            agent.put("img", photos(request.param("hs_key_img")));
            freeSlot(k);
            k.put("key_status", 6);
            k.put("out_hs_agent_id", agent.get("out_hs_agent_id"));
            k.put("agent_name", agent.get("agent_name"));
            k.put("company_name", agent.get("company_name"));
            k.put("out_agent_mobile", mobile);
            k.put("last_borrow_at", System.currentTimeMillis() / 1000);
            keyRecord(k, String.valueOf(user.get("user_id")), "外借其他中介");
            return Reply.done("外借成功", null);
        }
    }

    /**
     * A keeper's cabinets (or, for a hand-over, those of the keeper named by transfer_emp_id):
     * every slot on its grid with the key in it, counts by key state, one slot in detail with what
     * may be done there; an empty slot frozen or freed, a key in the box barred from lending or
     * freed, and the cabinets handed over to the broker who takes them.
     */
    private Reply inventory(String key, Request request, Map<String, Object> user) {
        String me = String.valueOf(user.get("user_id"));
        synchronized (store) {
            switch (key) {
                case "keybox_manage_poslist": {
                    String keeper = request.param("transfer_emp_id").isEmpty() ? me : request.param("transfer_emp_id");
                    List<Object> boxes = new ArrayList<>();
                    for (Map<String, Object> box : store.findAll("key_boxes", "manager_id", keeper)) {
                        List<Object> slots = new ArrayList<>();
                        for (Map<String, Object> pos : store.findAll("key_pos", "hs_key_box_id", box.get("hs_key_box_id"))) {
                            Map<String, Object> slot = new LinkedHashMap<>(box);
                            slot.putAll(pos);
                            Map<String, Object> k = store.find("keys", "hs_key_id", pos.get("hs_key_id"));
                            if (k != null) {
                                slot.put("key_status", k.get("key_status"));
                                slot.put("house_id", k.get("house_id"));
                            }
                            slots.add(slot);
                        }
                        boxes.add(slots);
                    }
                    return Reply.list(boxes, boxes.size());
                }
                case "keybox_manage_keystat": {
                    long[] n = new long[6];
                    for (Map<String, Object> k : store.table("keys")) {
                        String box = request.param("hs_key_box_id");
                        boolean in = box.equals(String.valueOf(k.get("hs_key_box_id")));
                        Map<String, Object> pos = store.find("key_pos", "hs_key_id", k.get("hs_key_id"));
                        if (!in && (pos == null || !box.equals(String.valueOf(pos.get("hs_key_box_id"))))) continue;
                        int s = (int) number(k.get("key_status"));
                        n[0]++;
                        if (s == 1) n[1]++;
                        if (s == 2) n[2]++;
                        if (s == 6) n[3]++;
                        if (s == 4) n[4]++;
                        if (s == 3) n[5]++;
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    String[] names = {"total", "in_shop", "borrow", "borrow_out", "loss", "ban_borrow"};
                    for (int i = 0; i < names.length; i++) data.put(names[i], String.valueOf(n[i]));
                    return Reply.ok(data);
                }
                case "keybox_manage_posdetail": {
                    Map<String, Object> pos = store.find("key_pos", "hs_key_pos_id", request.param("hs_key_pos_id"));
                    if (pos == null) return Reply.fail("钥匙位不存在");
                    Map<String, Object> box = store.find("key_boxes", "hs_key_box_id", pos.get("hs_key_box_id"));
                    Map<String, Object> data = new LinkedHashMap<>();
                    Map<String, Object> k = store.find("keys", "hs_key_id", pos.get("hs_key_id"));
                    if (k != null) data.putAll(keyDetailData(k, user));
                    data.putAll(pos);
                    data.put("shop_name", box.get("shop_name"));
                    long s = number(data.get("key_status"));
                    Map<String, Object> checks = new LinkedHashMap<>();
                    checks.put("borrow_check", k != null && s == 1);
                    checks.put("loss_check", false);
                    checks.put("freeze_check", k == null && me.equals(String.valueOf(box.get("manager_id"))));
                    checks.put("free_check", k != null && (s == 1 || s == 3));
                    data.put("status", checks);
                    return Reply.ok(data);
                }
                case "keybox_manage_freezepos": case "keybox_manage_unfreezepos": {
                    Map<String, Object> pos = store.find("key_pos", "hs_key_pos_id", request.param("hs_key_pos_id"));
                    if (pos == null) return Reply.fail("钥匙位不存在");
                    Map<String, Object> box = store.find("key_boxes", "hs_key_box_id", pos.get("hs_key_box_id"));
                    if (!me.equals(String.valueOf(box.get("manager_id")))) return Reply.fail("非钥匙箱管理员不能操作");
                    if (number(pos.get("key_pos_carry_status")) != 1) return Reply.fail("钥匙位上有钥匙，不能冻结");
                    boolean freeze = key.endsWith("_freezepos");
                    pos.put("key_pos_status", freeze ? 2 : 1);
                    return Reply.done(freeze ? "钥匙位已冻结" : "钥匙位已设为有效", null);
                }
                case "keybox_manage_bankey": case "keybox_manage_freekey": {
                    Map<String, Object> k = store.find("keys", "hs_key_id", request.param("hs_key_id"));
                    if (k == null) return Reply.fail("钥匙不存在");
                    boolean ban = key.endsWith("bankey");
                    if (number(k.get("key_status")) != (ban ? 1 : 3)) return Reply.fail(ban ? "只有在店的钥匙才能禁止借出" : "钥匙不是禁止借出状态");
                    k.put("key_status", ban ? 3 : 1);
                    keyRecord(k, me, ban ? "禁止借出" : "允许借出");
                    return Reply.done(ban ? "已禁止借出" : "已允许借出", null);
                }
                default: {
                    String old = request.param("old_manager_id");
                    if (old.isEmpty() || old.equals(me)) return Reply.fail("不能交接给自己");
                    if (!keyboxAdmin("box_admins", user)) return Reply.fail("非钥匙管理员不能接收钥匙箱");
                    List<Map<String, Object>> boxes = store.findAll("key_boxes", "manager_id", old);
                    if (boxes.isEmpty()) return Reply.fail("没有可交接的钥匙箱");
                    for (Map<String, Object> box : boxes) box.put("manager_id", me);
                    return Reply.done("交接成功", null);
                }
            }
        }
    }

    private void freeSlot(Map<String, Object> k) {
        Map<String, Object> old = store.find("key_pos", "hs_key_pos_id", k.get("hs_key_pos_id"));
        if (old != null) {
            old.put("key_pos_carry_status", 1);
            old.put("hs_key_id", "");
        }
        k.put("hs_key_box_id", "");
        k.put("hs_key_pos_id", "");
    }

    private void keyRecord(Map<String, Object> k, String empId, String action) {
        Map<String, Object> record = new LinkedHashMap<>(k);
        record.remove("hs_key_pos_id");
        record.put("emp_id", empId);
        record.put("extra_info", action);
        record.put("time", System.currentTimeMillis() / 1000);
        store.insert("key_records", record);
    }

    /**
     * The cabinets of the asking broker's shop with their free slots; type 2 when the key is
     * another shop's, type 1 (with the other shops that have room) when this shop is full.
     */
    private Reply keyBoxes(Request request, Map<String, Object> user) {
        Map<String, Object> k = store.find("keys", "hs_key_id", request.param("hs_key_id"));
        if (k == null) return Reply.fail("钥匙不存在");
        String shop = String.valueOf(user.get("u_d_id"));
        List<Map<String, Object>> boxes = new ArrayList<>();
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> box : store.table("key_boxes")) {
            List<Map<String, Object>> free = new ArrayList<>();
            for (Map<String, Object> pos : store.findAll("key_pos", "hs_key_box_id", box.get("hs_key_box_id"))) {
                if (number(pos.get("key_pos_carry_status")) == 1 && number(pos.get("key_pos_status")) == 1) free.add(pos);
            }
            if (free.isEmpty()) continue;
            if (shop.equals(String.valueOf(box.get("shop_id")))) {
                Map<String, Object> b = new LinkedHashMap<>(box);
                b.put("pos_list", free);
                boxes.add(b);
            } else if (store.find("depts", "dept_id", box.get("shop_id")) != null
                    && shops.stream().noneMatch(s -> s.get("shop_id").equals(box.get("shop_id")))) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("shop_id", box.get("shop_id"));
                s.put("shop_name", box.get("shop_name"));
                shops.add(s);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("box_pos", boxes);
        data.put("shop_list", shops);
        data.put("type", boxes.isEmpty() ? 1 : shop.equals(String.valueOf(k.get("dept_id"))) ? 0 : 2);
        return Reply.ok(data);
    }

    // endregion

    // region site survey (issue 17): a broker's visits, newest first or by estate, with their counts.

    private List<Map<String, Object>> myVisits(Request request, Map<String, Object> user) {
        List<Map<String, Object>> rows = store.select("visits", request.params);
        rows.removeIf(v -> !String.valueOf(user.get("user_id")).equals(String.valueOf(v.get("user_id"))));
        rows.sort(Comparator.comparing((Map<String, Object> v) -> String.valueOf(v.get("visit_at"))).reversed());
        return rows;
    }

    private Reply visits(String key, Request request, Map<String, Object> user) {
        List<Map<String, Object>> rows = myVisits(request, user);
        int size = request.intParam("pagesize", 20);
        int page = request.intParam("page", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_count", rows.size());
        if (key.equals("get_visithouselist_bydate")) {
            String weekAgo = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 7 * 86400_000L));
            data.put("weekly_count", rows.stream().filter(v -> String.valueOf(v.get("visit_at")).compareTo(weekAgo) > 0).count());
            data.put("visit_list", Store.page(rows, page, size));
            return Reply.ok(data);
        }
        Map<String, Map<String, Object>> estates = new LinkedHashMap<>();
        for (Map<String, Object> v : rows) {
            Map<String, Object> e = estates.computeIfAbsent(String.valueOf(v.get("dic_id")), id -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dic_id", id);
                m.put("dic_name", v.get("dic_name"));
                m.put("sale_count", 0L);
                m.put("rent_count", 0L);
                m.put("img_count", 0L);
                m.put("cover_list", new ArrayList<>());
                return m;
            });
            String count = number(v.get("authorization_type")) == 382 ? "rent_count" : "sale_count";
            e.put(count, number(e.get(count)) + 1);
            e.put("img_count", number(e.get("img_count")) + number(v.get("img_count")));
            @SuppressWarnings("unchecked")
            List<Object> covers = (List<Object>) e.get("cover_list");
            for (Map<String, Object> pic : store.findAll("visit_pics", "house_visit_id", v.get("house_visit_id"))) {
                if (covers.size() < 3) covers.add(pic);
            }
        }
        data.put("dic_count", estates.size());
        data.put("dic_list", Store.page(new ArrayList<>(estates.values()), page, size));
        return Reply.ok(data);
    }

    /**
     * The broker's public remark on a house (house_comments, one per broker and house) and their
     * private note on one survey (visit_remarks); writing one marks the surveys that show it.
     */
    private Reply visitRemark(String key, Request request, Map<String, Object> user) {
        String me = String.valueOf(user.get("user_id"));
        boolean comment = key.endsWith("house_comment");
        String table = comment ? "house_comments" : "visit_remarks";
        String field = comment ? "house_id" : "house_visit_id";
        String ref = request.param(field);
        synchronized (store) {
            Map<String, Object> row = null;
            for (Map<String, Object> r : store.findAll(table, field, ref)) {
                if (me.equals(String.valueOf(r.get("emp_id")))) row = r;
            }
            if (key.startsWith("get_")) {
                Map<String, Object> data = row == null ? new LinkedHashMap<>() : new LinkedHashMap<>(row);
                if (row == null) data.put(comment ? "comment_content" : "remark", "");
                return Reply.ok(data);
            }
            String text = request.param(comment ? "comment_content" : "remark").trim();
            if (ref.isEmpty()) return Reply.fail("缺少" + field);
            if (comment && store.find("houses", "house_id", ref) == null) return Reply.fail("房源不存在");
            if (!comment && store.find("visits", "house_visit_id", ref) == null) return Reply.fail("看房记录不存在");
            if (text.isEmpty()) return Reply.fail(comment ? "请填写房源评价" : "请填写备注");
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put(field, ref);
                row.put("emp_id", me);
                store.insert(table, row);
            }
            row.put(comment ? "comment_content" : "remark", text);
            row.put("updated_at", System.currentTimeMillis() / 1000);
            for (Map<String, Object> v : store.findAll("visits", field, ref)) {
                if (me.equals(String.valueOf(v.get("user_id")))) v.put(comment ? "is_comment" : "is_remarked", 1);
            }
            return Reply.done(comment ? "评价已保存" : "备注已保存", null);
        }
    }

    /**
     * What the broker's colleagues (their department and those under it) shared with the team:
     * who shared in a period (date_type 1 today, 2 yesterday, 3 the last 7 days, else all), one
     * colleague's shared surveys, and one shared survey with its photos.
     */
    private Reply teamShares(String key, Request request, Map<String, Object> user) {
        if (key.startsWith("groupshare_visit")) {
            Map<String, Object> v = store.find("visits", "house_visit_id", request.param("house_visit_id"));
            if (v == null || number(v.get("is_share")) != 1) return Reply.fail("该看房记录未共享");
            if (key.equals("groupshare_visitdetail")) return Reply.ok(v);
            List<Map<String, Object>> pics = store.findAll("visit_pics", "house_visit_id", v.get("house_visit_id"));
            return Reply.list(pics, pics.size());
        }
        if (key.equals("groupshare_houselist") && request.param("emp_id").isEmpty()) return Reply.fail("缺少emp_id");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        String type = request.param("date_type");
        String from = type.equals("1") ? day.format(new Date(now)) : type.equals("2") ? day.format(new Date(now - 86400_000L))
                : type.equals("3") ? day.format(new Date(now - 6 * 86400_000L)) : "";
        String to = type.equals("2") ? from : "9999";
        List<String> depts = deptTree(String.valueOf(user.get("u_d_id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.table("users")) {
            if (u == user || !depts.contains(String.valueOf(u.get("u_d_id")))) continue;
            if (key.equals("groupshare_houselist") && !request.param("emp_id").equals(String.valueOf(u.get("user_id")))) continue;
            long[] counts = new long[4];
            for (Map<String, Object> v : store.findAll("visits", "user_id", u.get("user_id"))) {
                String at = String.valueOf(v.get("visit_at"));
                if (at.compareTo(from) < 0 || at.compareTo(to) > 0) continue;
                boolean rent = number(v.get("authorization_type")) == 382;
                counts[rent ? 1 : 0]++;
                if (number(v.get("is_share")) != 1) continue;
                counts[rent ? 3 : 2]++;
                if (key.equals("groupshare_houselist")) {
                    Map<String, Object> item = new LinkedHashMap<>(v);
                    item.put("house_visit_at", at);
                    out.add(item);
                }
            }
            if (key.equals("groupshare_brokerlist") && counts[2] + counts[3] > 0) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("emp_id", u.get("user_id"));
                b.put("emp_name", u.get("user_name"));
                b.put("avatar", u.get("avatar"));
                b.put("sale_count", counts[0]);
                b.put("rent_count", counts[1]);
                b.put("share_sale_count", counts[2]);
                b.put("share_rent_count", counts[3]);
                out.add(b);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.getOrDefault("house_visit_at", ""))).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key.equals("groupshare_brokerlist") ? "emp_list" : "visit_list",
                Store.page(out, request.intParam("page", 1), request.intParam("pagesize", 20)));
        return Reply.json(Reply.envelope(1, "", data, out.size(), 0));
    }

    /** The houses of a building (and unit) to survey, each with its state and entrustment as the room picker shows them. */
    private Reply surveyRooms(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : store.select("houses", request.params)) {
            Map<String, Object> room = new LinkedHashMap<>(h);
            long trade = number(h.get("house_trade_type"));
            room.put("house_status_name", number(h.get("house_status")) == 1 ? "有效" : "无效");
            room.put("authorization_type", trade == 2 ? 382 : trade == 3 ? 383 : 381);
            room.put("authorization_type_name", trade == 2 ? "出租" : trade == 3 ? "租售" : "出售");
            out.add(room);
        }
        return Reply.list(Store.page(out, request.intParam("page", 1), request.intParam("pagesize", 20)), out.size());
    }

    /**
     * Starts a survey of a house for the broker: one a day per house (a second one answers with
     * the day's survey to open), with the house's facts copied for the lists.
     */
    private Reply startVisit(Request request, Map<String, Object> user) {
        Map<String, Object> h = store.find("houses", "house_id", request.param("house_id"));
        if (h == null) return Reply.fail("请选择房号");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        synchronized (store) {
            for (Map<String, Object> v : store.findAll("visits", "house_id", h.get("house_id"))) {
                if (String.valueOf(user.get("user_id")).equals(String.valueOf(v.get("user_id"))) && today.equals(v.get("visit_at"))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("house_visit_id", v.get("house_visit_id"));
                    return Reply.json(Reply.envelope(0, "今天已空看过该房源，是否继续编辑？", data, null, 0));
                }
            }
            boolean rent = "2".equals(String.valueOf(h.get("house_trade_type")));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("user_id", user.get("user_id"));
            for (String f : Arrays.asList("house_id", "dic_id", "dic_name", "build_name", "unit_name", "room_num", "house_area")) v.put(f, h.get(f));
            v.put("visit_at", today);
            v.put("authorization_type", rent ? 382 : 381);
            v.put("house_sell_total_price", String.valueOf(h.getOrDefault("house_sell_price", "0")));
            v.put("house_rent_price", String.valueOf(h.getOrDefault("house_rent_price", "0")));
            v.put("house_rent_unit_name", "元/月");
            v.put("house_orientation_name", h.get("orientation"));
            v.put("house_room_cnt", number(h.get("house_room_count")));
            v.put("house_living_room_cnt", number(h.get("house_hall_count")));
            v.put("house_toliet_cnt", number(h.get("house_toilet_count")));
            v.put("floor", number(h.get("house_floor")));
            v.put("total_floor", number(h.get("total_floors")));
            v.put("latitude", request.param("latitude"));
            v.put("longitude", request.param("longitude"));
            for (String f : Arrays.asList("img_count", "share_count", "view_count", "is_share", "is_comment", "is_remarked")) v.put(f, 0);
            v.put("cover_img_url", "");
            String id = store.insert("visits", v);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("house_visit_id", id);
            data.put("property_use", h.get("house_use"));
            return Reply.done("看房记录已创建", data);
        }
    }

    /** Words to search the broker's surveys by as they type: the estates and buildings that hold it. */
    private Reply visitWords(Request request, Map<String, Object> user) {
        String word = request.param("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> v : myVisits(request, user)) {
            for (String w : Arrays.asList(String.valueOf(v.get("dic_name")), String.valueOf(v.get("build_name")))) {
                if (!w.contains(word) || seen.contains(w)) continue;
                seen.add(w);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("keyword", w);
                out.add(m);
            }
        }
        return Reply.list(out, out.size());
    }

    /** Shares a visit with the team (operate_type 1) or takes it back (0); only its broker may. */
    private Reply shareVisit(Request request, Map<String, Object> user) {
        Map<String, Object> visit = store.find("visits", "house_visit_id", request.param("house_visit_id"));
        if (visit == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(visit.get("user_id")))) {
            return Reply.fail("看房记录不存在");
        }
        boolean share = "1".equals(request.param("operate_type"));
        visit.put("is_share", share ? 1 : 0);
        if (share) visit.put("share_count", number(visit.get("share_count")) + 1);
        return Reply.done(share ? "已分享到团队" : "已取消分享", null);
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
