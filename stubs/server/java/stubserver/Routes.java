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
            // house area (issue 16)
            case "getmysecondhouselist": return houseList(request, user);
            case "getmysecondhousedetail": case "house_detail": return houseDetail(request, user);
            case "setmysecondhousefavorite": return houseFavourite(request, user);
            case "getmysecondhousedetail_imgs": return houseImages(request);
            case "getmysecondhousedetail_follow": return houseFollows(request);
            case "getmysecondhousefollowlist": return houseFollowList(request);
            case "house_hasAuthToEditHouseImg": return houseImageAuth(request, user);
            case "gethouseimages": return houseImageList(request);
            case "uploadhouseimage": return uploadHouseImage(request, user);
            case "hs_change_commend_publish_state": return takeDownCommend(request, user);
            case "hs_change_claim_state": return claimHouse(request, user);
            case "hs_check_commend_auth": return commendAuth(request, user, false);
            case "hs_get_commend_params": return commendAuth(request, user, true);
            case "hs_submit_commend": return submitCommend(request, user);
            case "add_house_feedback": return addHouseFeedback(request, user);
            case "getmysecondhouseOwner": return houseOwners(request);
            case "getkeydetail": return houseKeys(request);
            case "gethandlepeople": return huapanHandler(request);
            case "requestchangeflat": return applyHuapan(request, user);
            case "house_hasAuthToAddCustomer": case "hs_video_check_del_auth": return houseImageAuth(request, user);
            case "hs_video_del": return deleteHouseVideo(request, user);
            case "house_hasAuthToUpdateChareOrCreator": return ownerChangeAuth(request, user);
            case "house_upd_chager_or_creator": return changeHouseOwners(request, user);
            case "house_get_charger_records": return houseOwnerRecords(request);
            case "add_house_customer": return addHouseOwner(request, user);
            case "houseOwnerinfo": case "gethouseOwnerphonevalue": return ownerPhone(key, request, user);
            case "addmysecondhousefollow": return addHouseFollow(request, user);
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

    // region house area (issue 16)

    /** Request parameters of the house list that name one value of a house's field. */
    private static final String[][] HOUSE_FILTERS = {{"f_id", "dic_id"}, {"build_id", "build_id"}, {"unit_id", "unit_id"},
            {"hs_id", "house_id"}, {"house_source", "house_source"}, {"house_key_status", "house_key_status"},
            {"house_use", "house_use"}, {"staff_id", "charge_emp_id"}, {"house_room_no", "room_num"},
            {"house_grounding_data", "house_status"}, {"house_authen_status", "house_authen_status"}};
    /** The trade types a house list for sale (1) or to let (2) shows, as codes or names. */
    private static final Map<String, List<String>> TRADE_TYPES = Map.of(
            "1", Arrays.asList("1", "3", "出售", "租售"), "2", Arrays.asList("2", "3", "出租", "租售"));
    /** Parameters of the house list that give a range "min-max" (either end may be left out). */
    private static final String[][] HOUSE_RANGES = {{"house_sell", "house_sell_price"}, {"house_hire", "house_rent_price"},
            {"house_proportion", "house_area"}, {"house_rooms", "house_room_count"}};

    /**
     * The houses of the user's department tree: for sale (search_house_type 1) or to let (2), a
     * house of trade type 3 being both; narrowed by estate, building, unit, house and the options
     * of the filter bar; paged.
     */
    private Reply houseList(Request request, Map<String, Object> user) {
        String trade = request.param("search_house_type");
        List<String> depts = deptTree(String.valueOf(user.get("u_d_id")));
        String askedDept = request.param("department_id");
        if (!askedDept.isEmpty()) depts.retainAll(Arrays.asList(askedDept.split(",")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> house : store.table("houses")) {
            String type = String.valueOf(house.get("house_trade_type"));
            if (!trade.isEmpty() && !TRADE_TYPES.getOrDefault(trade, Arrays.asList(trade)).contains(type)) continue;
            if (!depts.contains(String.valueOf(house.get("charge_dept_id")))) continue;
            boolean keep = true;
            for (String[] f : HOUSE_FILTERS) {
                String v = request.param(f[0]);
                if (!v.isEmpty() && !v.equals(String.valueOf(house.get(f[1])))) keep = false;
            }
            for (String[] f : HOUSE_RANGES) {
                String v = request.param(f[0]);
                if (v.isEmpty() || !v.contains("-")) continue;
                String actual = String.valueOf(house.getOrDefault(f[1], ""));
                if (actual.isEmpty()) { keep = false; continue; }
                double value = Double.parseDouble(actual);
                String[] ends = v.split("-", -1);
                if (!ends[0].isEmpty() && value < Double.parseDouble(ends[0])) keep = false;
                if (!ends[1].isEmpty() && value > Double.parseDouble(ends[1])) keep = false;
            }
            if (keep) rows.add(house);
        }
        List<Map<String, Object>> slice = Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("house_list", slice);
        data.put("house_count", rows.size());
        return Reply.json(Reply.envelope(1, "", data, rows.size(), 0));
    }

    /** One house as the detail reads it, with whether the user has it among the favourites. */
    private Reply houseDetail(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.first("house_id", "hs_id"));
        if (house == null) return Reply.fail("房源不存在");
        Map<String, Object> data = new LinkedHashMap<>(house);
        data.put("house_collect_state", favourite(house.get("house_id"), user) == null ? 0 : 1);
        data.put("sale_is_claim", claim(house.get("house_id"), "904", user) != null);
        data.put("rent_is_claim", claim(house.get("house_id"), "905", user) != null);
        Map<String, Object> latest = null;
        for (Map<String, Object> f : store.findAll("feedbacks", "house_id", house.get("house_id"))) {
            if (latest == null || number(f.get("hs_feedback_at")) > number(latest.get("hs_feedback_at"))) latest = f;
        }
        if (latest != null) data.put("hs_feedback_info", latest);
        return Reply.ok(data);
    }

    private Map<String, Object> favourite(Object houseId, Map<String, Object> user) {
        for (Map<String, Object> f : store.findAll("house_favorites", "house_id", houseId)) {
            if (String.valueOf(user.get("user_id")).equals(String.valueOf(f.get("user_id")))) return f;
        }
        return null;
    }

    /** house_collect 1 adds the house to the user's favourites, 0 takes it out. */
    private Reply houseFavourite(Request request, Map<String, Object> user) {
        String houseId = request.param("house_id");
        if (store.find("houses", "house_id", houseId) == null) return Reply.fail("房源不存在");
        synchronized (store) {
            Map<String, Object> had = favourite(houseId, user);
            if ("1".equals(request.param("house_collect"))) {
                if (had != null) return Reply.fail("已收藏");
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("house_id", houseId);
                f.put("user_id", user.get("user_id"));
                store.insert("house_favorites", f);
                return Reply.done("收藏成功", null);
            }
            if (had == null) return Reply.fail("未收藏");
            store.table("house_favorites").remove(had);
            return Reply.done("取消收藏成功", null);
        }
    }

    /** The addresses of a house's pictures. */
    private Reply houseImages(Request request) {
        String houseId = request.param("house_id");
        List<Object> urls = new ArrayList<>();
        for (Map<String, Object> img : houseImageRows(houseId)) urls.add(img.get("img_url"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("house_id", houseId);
        data.put("imgs", urls);
        return Reply.ok(data);
    }

    /** A house's follow-ups, newest first, as the detail and the follow list show them. */
    private List<Map<String, Object>> houseFollowItems(String houseId) {
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll("follows", "house_id", houseId));
        rows.sort(Comparator.comparing((Map<String, Object> f) -> String.valueOf(f.get("create_time"))).reversed());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> f : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            Map<String, Object> emp = store.find("users", "user_id", f.get("emp_id"));
            Map<String, Object> dept = emp == null ? null : store.find("depts", "dept_id", emp.get("u_d_id"));
            item.put("time", f.get("create_time"));
            item.put("name", f.get("emp_name") != null ? f.get("emp_name") : emp == null ? "" : emp.get("user_name"));
            item.put("department", dept == null ? "" : dept.get("dept_name"));
            item.put("content", f.get("follow_content"));
            item.put("type", f.get("follow_type"));
            item.put("create_type", f.getOrDefault("follow_type_id", ""));
            item.put("call_uuid", f.getOrDefault("call_uuid", ""));
            item.put("exist_sound_file", f.getOrDefault("exist_sound_file", 0));
            items.add(item);
        }
        return items;
    }

    private Reply houseFollows(Request request) {
        String houseId = request.param("house_id");
        List<Map<String, Object>> items = houseFollowItems(houseId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("house_id", houseId);
        data.put("f_list", items);
        data.put("follow_total_count", String.valueOf(items.size()));
        return Reply.ok(data);
    }

    private Reply houseFollowList(Request request) {
        List<Map<String, Object>> items = houseFollowItems(request.param("house_id"));
        return Reply.list(Store.page(items, request.intParam("page", 1), request.intParam("pagesize", 20)), items.size());
    }

    /** A follow-up of a house: a known type and some text; the house's last follow date moves to today. */
    private Reply addHouseFollow(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("house_id"));
        if (house == null) return Reply.fail("房源不存在");
        Map<String, Object> type = store.find("house_follow_types", "follow_type_id", request.param("follow_type_id"));
        if (type == null) return Reply.fail("请选择跟进方式");
        String content = request.param("follow_content").trim();
        if (content.isEmpty()) return Reply.fail("请填写跟进内容");
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("house_id", house.get("house_id"));
        follow.put("customer_id", "");
        follow.put("follow_type", type.get("follow_type_name"));
        follow.put("follow_type_id", type.get("follow_type_id"));
        follow.put("follow_content", content);
        follow.put("call_uuid", request.param("call_uuid"));
        follow.put("emp_id", user.get("user_id"));
        follow.put("emp_name", user.get("user_name"));
        synchronized (store) {
            store.insert("follows", follow);
            house.put("last_follow_date", now().substring(0, 10));
        }
        return Reply.done("添加跟进成功", null);
    }

    private List<Map<String, Object>> houseImageRows(String houseId) {
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll("images", "house_id", houseId));
        rows.sort(Comparator.comparingLong(r -> number(r.get("img_sort"))));
        return rows;
    }

    private Reply houseImageList(Request request) {
        List<Map<String, Object>> rows = houseImageRows(request.param("house_id"));
        return Reply.list(rows, rows.size());
    }

    /** Brokers of the department that keeps a house (or of one above it) edit its pictures and add its owners. */
    private Reply houseImageAuth(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.first("hs_id", "house_id"));
        if (house == null) return Reply.fail("房源不存在");
        boolean may = deptTree(String.valueOf(user.get("u_d_id"))).contains(String.valueOf(house.get("charge_dept_id")));
        return Reply.done(may ? "" : "您没有该房源的编辑权限", may);
    }

    /** A picture of a house under one of the configured picture categories; the file is kept by the server. */
    @SuppressWarnings("unchecked")
    private Reply uploadHouseImage(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("house_id"));
        if (house == null) return Reply.fail("房源不存在");
        String cate = request.param("house_pic_type");
        Object name = null;
        Map<String, Object> common = (Map<String, Object>) store.section("config").get("common");
        for (String group : Arrays.asList("HOUSE_PHONE_CATEIRES", "BIZ_IMG_CATEGORY", "PARKING_IMG_CATEGORY", "SHOP_IMG_CATEGORY")) {
            for (Object c : (List<Object>) common.getOrDefault(group, new ArrayList<>())) {
                if (cate.equals(String.valueOf(((Map<String, Object>) c).get("param_id")))) name = ((Map<String, Object>) c).get("param_name_cn");
            }
        }
        if (name == null) return Reply.fail("图片类别不存在");
        if (request.uploads.isEmpty()) return Reply.fail("请选择图片");
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("house_id", house.get("house_id"));
        img.put("img_url", saveFile(request, request.uploads.get(0)));
        img.put("img_cate", cate);
        img.put("img_cate_name", name);
        img.put("img_sort", number(cate));
        img.put("creator_id", user.get("user_id"));
        store.insert("images", img);
        return Reply.done("上传成功", img.get("img_url"));
    }

    /** A broker takes down a published review of their own; a review taken down stays down. */
    private Reply takeDownCommend(Request request, Map<String, Object> user) {
        Map<String, Object> commend = store.find("house_commends", "commend_id", request.param("commend_id"));
        if (commend == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(commend.get("user_id")))) {
            return Reply.fail("评论不存在");
        }
        if (!"2".equals(request.param("publish_state"))) return Reply.fail("下架以后将不能再次上架");
        if (!"1".equals(String.valueOf(commend.get("publish_state")))) return Reply.fail("该评论未发布，不能下架");
        synchronized (store) {
            commend.put("publish_state", "2");
            commend.put("update_time", now());
        }
        return Reply.done("下架成功", null);
    }

    private Map<String, Object> claim(Object houseId, String houseType, Map<String, Object> user) {
        for (Map<String, Object> c : store.findAll("house_claims", "house_id", houseId)) {
            if (houseType.equals(c.get("house_type")) && String.valueOf(user.get("user_id")).equals(String.valueOf(c.get("user_id")))) return c;
        }
        return null;
    }

    /** claim_state 1 claims a house for sale (904) or to let (905) that is traded so; 0 gives the claim up. */
    private Reply claimHouse(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("target_id"));
        if (house == null) return Reply.fail("房源不存在");
        String type = request.param("house_type");
        if (!Arrays.asList("904", "905").contains(type)) return Reply.fail("认领类型错误");
        if (!TRADE_TYPES.get("904".equals(type) ? "1" : "2").contains(String.valueOf(house.get("house_trade_type")))) {
            return Reply.fail("904".equals(type) ? "该房源不出售" : "该房源不出租");
        }
        synchronized (store) {
            Map<String, Object> had = claim(house.get("house_id"), type, user);
            if ("1".equals(request.param("claim_state"))) {
                if (had != null) return Reply.fail("已认领");
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("house_id", house.get("house_id"));
                c.put("house_type", type);
                c.put("user_id", user.get("user_id"));
                store.insert("house_claims", c);
                return Reply.done("认领成功", null);
            }
            if (had == null) return Reply.fail("未认领");
            store.table("house_claims").remove(had);
            return Reply.done("取消认领成功", null);
        }
    }

    /** The user's reviews created since this week's Monday, all or of one target. */
    private int weekCommends(Map<String, Object> user, String targetId) {
        String monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY) + " 00:00:00";
        int n = 0;
        for (Map<String, Object> c : store.findAll("house_commends", "user_id", user.get("user_id"))) {
            if (String.valueOf(c.get("create_time")).compareTo(monday) < 0) continue;
            if (targetId == null || targetId.equals(String.valueOf(c.get("target_id")))) n++;
        }
        return n;
    }

    /** Why the user may not review the target this week (the weekly quota of all reviews and of one house), or null. */
    @SuppressWarnings("unchecked")
    private String commendRefusal(Request request, Map<String, Object> user) {
        Map<String, Object> config = (Map<String, Object>) store.section("config").get("commend");
        String type = request.param("house_type");
        String target = request.param("target_id");
        if (("904".equals(type) || "905".equals(type)) && store.find("houses", "house_id", target) == null) return "房源不存在";
        if (weekCommends(user, null) >= number(config.get("week_max_total_cnt"))) return String.valueOf(config.get("week_max_total_cnt_msg"));
        if (weekCommends(user, target) >= number(config.get("week_max_cnt"))) return String.valueOf(config.get("week_max_cnt_msg"));
        return null;
    }

    /** Whether the user may review the target; with params, the editor's settings and how many reviews are left this week. */
    @SuppressWarnings("unchecked")
    private Reply commendAuth(Request request, Map<String, Object> user, boolean params) {
        String refusal = commendRefusal(request, user);
        if (refusal != null) return Reply.fail(refusal);
        if (!params) return Reply.done("", null);
        Map<String, Object> config = (Map<String, Object>) store.section("config").get("commend");
        Map<String, Object> data = new LinkedHashMap<>(config);
        data.put("remaining_count", number(config.get("week_max_total_cnt")) - weekCommends(user, null));
        return Reply.ok(data);
    }

    /** A review within the quota, of a known type, its text as long as the settings allow; it is published at once. */
    @SuppressWarnings("unchecked")
    private Reply submitCommend(Request request, Map<String, Object> user) {
        String refusal = commendRefusal(request, user);
        if (refusal != null) return Reply.fail(refusal);
        Map<String, Object> config = (Map<String, Object>) store.section("config").get("commend");
        String content = request.param("commend_content").trim();
        if (content.length() < number(config.get("min_content_size"))) return Reply.fail("房评内容至少" + config.get("min_content_size") + "字");
        if (content.length() > number(config.get("max_content_size"))) return Reply.fail("房评内容最多" + config.get("max_content_size") + "字");
        Object typeName = null;
        for (Object t : (List<Object>) config.get("commend_type")) {
            if (request.param("commend_type").equals(String.valueOf(((Map<String, Object>) t).get("type_id")))) typeName = ((Map<String, Object>) t).get("type_name");
        }
        if (typeName == null) return Reply.fail("请选择房评类型");
        String target = request.param("target_id");
        Map<String, Object> house = store.find("houses", "house_id", target);
        Map<String, Object> dic = store.find("dics", "dic_id", target);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_id", user.get("user_id"));
        c.put("house_type", request.param("house_type"));
        c.put("target_id", target);
        c.put("house_desc", house != null ? house.get("house_title") : dic != null ? dic.get("dic_name") : target);
        c.put("commend_content", content);
        c.put("commend_type", request.param("commend_type"));
        c.put("commend_type_name", typeName);
        Object imgs = request.param("commend_imgs").isEmpty() ? new ArrayList<>() : Json.parse(request.param("commend_imgs"));
        c.put("commend_imgs", imgs);
        c.put("commend_videos", request.param("commend_video").isEmpty() ? new ArrayList<>() : Json.parse(request.param("commend_video")));
        c.put("publish_state", "1");
        c.put("last_online_at", System.currentTimeMillis() / 1000);
        c.put("offline_memo", "");
        store.insert("house_commends", c);
        return Reply.done("发布成功", c);
    }

    /** A broker's feedback on a house under a configured category; it waits to be handled. */
    @SuppressWarnings("unchecked")
    private Reply addHouseFeedback(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.first("hs_id", "house_id"));
        if (house == null) return Reply.fail("房源不存在");
        Object cateName = null;
        Map<String, Object> config = (Map<String, Object>) ((Map<String, Object>) store.section("config").get("configuration")).get("configuration");
        for (Object c : (List<Object>) config.getOrDefault("hs_feedback_cates", new ArrayList<>())) {
            Map<String, Object> cate = (Map<String, Object>) c;
            if (request.param("hs_feedback_cate").equals(String.valueOf(cate.get("hs_feedback_cate_id")))) cateName = cate.get("hs_feedback_cate_name");
        }
        if (cateName == null) return Reply.fail("请选择反馈类型");
        String content = request.param("hs_feedback_content").trim();
        if (content.isEmpty()) return Reply.fail("请输入反馈内容");
        boolean anonymous = "1".equals(request.param("is_anonymous"));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("house_id", house.get("house_id"));
        f.put("dept_id", user.get("u_d_id"));
        f.put("hs_feedback_at", System.currentTimeMillis() / 1000);
        f.put("hs_feedback_cate", number(request.param("hs_feedback_cate")));
        f.put("hs_feedback_cate_name", cateName);
        f.put("hs_feedback_content", content);
        f.put("hs_feedback_emp_id", user.get("user_id"));
        f.put("hs_feedback_emp_name", anonymous ? "匿名" : user.get("user_name"));
        f.put("hs_feedback_status", 0);
        f.put("hs_feedback_status_name", "待处理");
        f.put("is_anonymous", anonymous ? 1 : 0);
        String id = store.insert("feedbacks", f);
        f.put("hs_feedback_id", id);
        return Reply.done("新增反馈成功", null);
    }

    private static String masked(Object mobile) {
        String m = String.valueOf(mobile);
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    /** A house's owners, their numbers masked. */
    private Reply houseOwners(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> owner : store.findAll("house_owners", "house_id", request.param("house_id"))) {
            Map<String, Object> o = new LinkedHashMap<>(owner);
            o.put("mobile", masked(owner.get("mobile")));
            o.put("protyle_mobile", masked(owner.get("mobile")));
            out.add(o);
        }
        return Reply.list(out, out.size());
    }

    /**
     * An owner's number, to see (houseOwnerinfo) or to call (gethouseOwnerphonevalue): only an
     * owner of that house; every look is recorded with who looked and why.
     */
    private Reply ownerPhone(String key, Request request, Map<String, Object> user) {
        Map<String, Object> owner = store.find("house_owners", "customer_id", request.param("owner_id"));
        if (owner == null || !String.valueOf(owner.get("house_id")).equals(request.param("house_id"))) return Reply.fail("业主不存在");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("house_id", owner.get("house_id"));
        view.put("owner_id", owner.get("customer_id"));
        view.put("user_id", user.get("user_id"));
        view.put("purpose", "gethouseOwnerphonevalue".equals(key) ? "call" : "view");
        store.insert("owner_phone_views", view);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("c_phone", owner.get("mobile"));
        data.put("customer_name", owner.get("customer_name"));
        data.put("gender", owner.get("gender"));
        data.put("follow_status", "0");
        data.put("need_order", 0);
        return Reply.ok(Json.write(data));
    }

    /** An owner of a house (data: one JSON object): a configured type, a name and a mobile number not yet among its owners. */
    @SuppressWarnings("unchecked")
    private Reply addHouseOwner(Request request, Map<String, Object> user) {
        Object parsed = request.param("data").startsWith("{") ? Json.parse(request.param("data")) : null;
        if (!(parsed instanceof Map)) return Reply.fail("缺少业主信息");
        Map<String, Object> in = (Map<String, Object>) parsed;
        Map<String, Object> house = store.find("houses", "house_id", in.get("house_id"));
        if (house == null) return Reply.fail("房源不存在");
        Map<String, Object> config = (Map<String, Object>) ((Map<String, Object>) store.section("config").get("configuration")).get("configuration");
        Object typeText = null;
        for (Object t : (List<Object>) config.getOrDefault("customerType", new ArrayList<>())) {
            if (String.valueOf(in.get("customer_type")).equals(String.valueOf(((Map<String, Object>) t).get("value")))) typeText = ((Map<String, Object>) t).get("text");
        }
        if (typeText == null) return Reply.fail("请选择类型");
        String name = String.valueOf(in.getOrDefault("person_name", "")).trim();
        String mobile = String.valueOf(in.getOrDefault("mobile", "")).trim();
        if (name.isEmpty()) return Reply.fail("请输入业主姓名");
        if (!mobile.matches("1\\d{10}")) return Reply.fail("请输入合法的手机号");
        for (Map<String, Object> o : store.findAll("house_owners", "house_id", house.get("house_id"))) {
            if (mobile.equals(o.get("mobile"))) return Reply.fail("该号码已是此房源的业主");
        }
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("house_id", house.get("house_id"));
        owner.put("customer_name", name);
        owner.put("gender", String.valueOf(in.getOrDefault("gender", "")));
        owner.put("mobile", mobile);
        owner.put("customer_type", String.valueOf(in.get("customer_type")));
        owner.put("customer_type_text", typeText);
        owner.put("created_at", System.currentTimeMillis() / 1000);
        owner.put("comments", String.valueOf(in.getOrDefault("comments", "")));
        owner.put("stereo_owner_status", 1);
        owner.put("warning_mobile_status", 0);
        owner.put("creator_id", user.get("user_id"));
        store.insert("house_owners", owner);
        return Reply.done("添加业主成功", null);
    }

    private static final Map<String, String> KEY_STATES = Map.of("1", "在店", "2", "借出", "3", "遗失");

    /** The keys of a house: where each is, who holds a lent one, whether it may be lent. */
    private Reply houseKeys(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> key : store.findAll("keys", "house_id", request.param("house_id"))) {
            String state = String.valueOf(key.get("key_status"));
            Map<String, Object> holder = store.find("users", "user_id", key.get("holder_id"));
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("hs_key_id", key.get("hs_key_id"));
            k.put("key_code", key.get("rfid_card_show_no"));
            k.put("key_status", KEY_STATES.getOrDefault(state, state));
            k.put("shop_name", key.get("shop_name"));
            k.put("box_no", key.getOrDefault("box_no", ""));
            k.put("emp_name", holder == null ? "" : holder.get("user_name"));
            k.put("emp_mobile", holder == null ? "" : holder.get("phone"));
            k.put("key_can_lent", "1".equals(state) ? "可借" : "不可借");
            k.put("key_can_lent_out", "1".equals(state) ? "1" : "0");
            out.add(k);
        }
        return out.isEmpty() ? Reply.done("当前房源无可查看的钥匙", out) : Reply.list(out, out.size());
    }

    private static final Map<String, String> HUAPAN_ACTIONS = Map.of("1", "划盘", "2", "封盘", "3", "特盘");

    /** Who handles a 划盘/封盘/特盘 of a house: the manager (店长) of the department that keeps it. */
    private Map<String, Object> huapanManager(Map<String, Object> house) {
        for (Map<String, Object> u : store.findAll("users", "u_d_id", house.get("charge_dept_id"))) {
            if ("1".equals(String.valueOf(u.get("role_id"))) && !"locked".equals(u.get("status"))) return u;
        }
        return null;
    }

    private Reply huapanHandler(Request request) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("hs_id"));
        Map<String, Object> manager = house == null ? null : huapanManager(house);
        List<Map<String, Object>> out = new ArrayList<>();
        if (manager != null) {
            Map<String, Object> dept = store.find("depts", "dept_id", manager.get("u_d_id"));
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("handle_broker_id", manager.get("user_id"));
            h.put("handle_broker_name", manager.get("user_name"));
            h.put("dept_id", manager.get("u_d_id"));
            h.put("dept_name", dept == null ? "" : dept.get("dept_name"));
            out.add(h);
        }
        return Reply.list(out, out.size());
    }

    /** An application to 划盘/封盘/特盘 a house, to its department's manager, with a reason of ten characters or more; one pending of a kind at a time. */
    private Reply applyHuapan(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("hs_id"));
        if (house == null) return Reply.fail("房源不存在");
        String action = request.param("action_type");
        if (!HUAPAN_ACTIONS.containsKey(action)) return Reply.fail("申请类型错误");
        Map<String, Object> manager = huapanManager(house);
        if (manager == null || !String.valueOf(manager.get("user_id")).equals(request.param("handle_broker_id"))) return Reply.fail("办理人不正确");
        if (request.param("description").trim().length() < 10) return Reply.fail("说明不能少于10个字符！");
        for (Map<String, Object> a : store.findAll("huapan_applies", "hs_id", house.get("house_id"))) {
            if (action.equals(a.get("action_type")) && "0".equals(a.get("status"))) return Reply.fail("该房源已有待审批的" + HUAPAN_ACTIONS.get(action) + "申请");
        }
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("hs_id", house.get("house_id"));
        apply.put("action_type", action);
        apply.put("broker_id", request.param("broker_id").isEmpty() ? user.get("user_id") : request.param("broker_id"));
        apply.put("handle_broker_id", manager.get("user_id"));
        apply.put("description", request.param("description").trim());
        apply.put("applicant_id", user.get("user_id"));
        apply.put("status", "0");
        store.insert("huapan_applies", apply);
        return Reply.done(HUAPAN_ACTIONS.get(action) + "申请已提交，等待" + manager.get("user_name") + "审批", null);
    }

    /** A video of a house, deleted by a broker of the department that keeps it. */
    private Reply deleteHouseVideo(Request request, Map<String, Object> user) {
        Map<String, Object> video = store.find("house_videos", "hs_video_id", request.param("hs_video_id"));
        if (video == null) return Reply.fail("视频不存在");
        Map<String, Object> house = store.find("houses", "house_id", video.get("hs_id"));
        if (house == null || !deptTree(String.valueOf(user.get("u_d_id"))).contains(String.valueOf(house.get("charge_dept_id")))) {
            return Reply.fail("您没有删除该视频的权限");
        }
        store.table("house_videos").remove(video);
        return Reply.done("删除成功", null);
    }

    /** Brokers of the department keeping a house change its entry person and maintainers. */
    private Reply ownerChangeAuth(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("hs_id"));
        if (house == null) return Reply.fail("房源不存在");
        boolean may = deptTree(String.valueOf(user.get("u_d_id"))).contains(String.valueOf(house.get("charge_dept_id")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("has_auth_change_create_id", may);
        data.put("has_auth_change_charge", may);
        return Reply.ok(data);
    }

    private static final String[][] OWNER_ROLES = {{"create_id", "create", "房源录入人"}, {"charge_emp_id", "charge", "维护人"},
            {"charge_second_emp_id", "charge_second", "第二维护人"}};

    /** New entry person, maintainer or second maintainer of a house (data: one JSON object); each change is kept in its history. */
    @SuppressWarnings("unchecked")
    private Reply changeHouseOwners(Request request, Map<String, Object> user) {
        Object parsed = request.param("data").startsWith("{") ? Json.parse(request.param("data")) : null;
        if (!(parsed instanceof Map)) return Reply.fail("缺少归属人");
        Map<String, Object> in = (Map<String, Object>) parsed;
        Map<String, Object> house = store.find("houses", "house_id", in.get("hs_id"));
        if (house == null) return Reply.fail("房源不存在");
        if (!deptTree(String.valueOf(user.get("u_d_id"))).contains(String.valueOf(house.get("charge_dept_id")))) return Reply.fail("无权限修改归属人");
        int changed = 0;
        synchronized (store) {
            for (String[] role : OWNER_ROLES) {
                String empId = String.valueOf(in.getOrDefault(role[0], ""));
                if (empId.isEmpty()) continue;
                Map<String, Object> emp = store.find("users", "user_id", empId);
                if (emp == null || "locked".equals(emp.get("status"))) return Reply.fail(role[2] + "不存在或已停用");
                Map<String, Object> dept = store.find("depts", "dept_id", emp.get("u_d_id"));
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("hs_id", house.get("house_id"));
                record.put("charger_cate_name", role[2]);
                record.put("old_charge_emp_id", house.getOrDefault(role[0], ""));
                record.put("old_charge_emp_dept_id", "charge".equals(role[1]) ? house.get("charge_dept_id") : "");
                record.put("charge_emp_name", emp.get("user_name"));
                record.put("charge_emp_dept_name", dept == null ? "" : dept.get("dept_name"));
                record.put("charge_operater_dept_name", String.valueOf(user.get("user_name")));
                record.put("change_at", System.currentTimeMillis() / 1000);
                record.put("charge_at", System.currentTimeMillis() / 1000);
                record.put("create_id", user.get("user_id"));
                store.insert("house_charger_records", record);
                house.put(role[0], emp.get("user_id"));
                house.put(role[1] + "_emp_name", emp.get("user_name"));
                house.put(role[1] + "_emp_dept_name", dept == null ? "" : dept.get("dept_name"));
                if ("charge".equals(role[1])) house.put("charge_dept_id", emp.get("u_d_id"));
                changed++;
            }
        }
        return changed == 0 ? Reply.fail("未修改任何归属人") : Reply.done("修改成功", null);
    }

    private Reply houseOwnerRecords(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll("house_charger_records", "hs_id", request.first("hs_id", "house_id")));
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> number(r.get("change_at"))).reversed());
        return Reply.list(rows, rows.size());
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
