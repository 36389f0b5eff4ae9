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
            // customers (issue 14)
            case "getServerCustomerList": case "getMyCustomerCount": case "managergetCustomerList": case "getCustomerCount":
                request.params.putIfAbsent("delete_flag", "0");
                return generic(key, request, user);
            case "checkcustomerisupdated": return customersUpdatedAt(user);
            case "getCustomerdistinctCount": return distinctCustomers(request, user);
            case "get_grouplist": return customerGroups(user);
            case "get_contactforgroup": return groupCustomers(request, user);
            case "removeCustomerFromgroup": return moveToGroup(request, user);
            case "addFollowRecord": return addCustomerFollow(request, user);
            case "addCustomer": return addCustomer(request, user);
            case "getlatestfollow": return latestFollow(request);
            case "submit_customerdetailmoreinfo": return saveCustomerDetail(request);
            case "get_customerfollowlist": return teamCustomerFollows(request, user);
            case "query_customer_estateresistant": return estateObjections(request);
            case "rehadloop": {
                // a refresh stamps the customer's big-data profile with the time it was asked for
                Map<String, Object> profile = store.find("hadoop_profiles", "customer_id", request.param("customer_id"));
                if (profile == null) return Reply.fail("暂无该客户的大数据");
                profile.put("up_info_at", System.currentTimeMillis() / 1000);
                return Reply.done("数据已刷新", null);
            }
            case "modify_customerestateresistant": return saveEstateObjections(request);
            case "getContactList": return contactList();
            case "transferCustomer": return transferCustomer(request, user);
            case "v2_query_pub_cust_emp_list": return pubCustEmployees(request);
            case "v2_query_pub_cust_group_list": return pubCustGroups(request);
            case "v2_query_pub_cust_detail": return nextPubCustomer(request);
            case "getCustomerInfo": {
                // an unknown number is no error: the detail shows the message in place of the customer
                Map<String, Object> customer = store.find("customers", "contact_id", request.param("ct_id"));
                return customer == null ? Reply.done("客户不存在", null) : Reply.ok(customer);
            }
            case "Writefollow": case "seenandconfirmfollow": case "systemfollow":
                request.params.put("kind", key.equals("Writefollow") ? "write" : key.equals("systemfollow") ? "system" : "look");
                return generic(key, request, user);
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

    // region customers (issue 14)

    /** When the broker's customers last changed: the latest create or update time of their rows. */
    private Reply customersUpdatedAt(Map<String, Object> user) {
        String last = "";
        for (Map<String, Object> c : store.findAll("customers", "c_broker_id", user.get("user_id"))) {
            for (String field : Arrays.asList("created_at", "create_time", "update_time")) {
                String v = String.valueOf(c.getOrDefault(field, ""));
                if (v.compareTo(last) > 0) last = v;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("last_updated_at", last);
        return Reply.ok(data);
    }

    /**
     * The broker's customer groups, each with the number of its customers; first the system group
     * "0" (未分组) of the customers in none.
     */
    private Reply customerGroups(Map<String, Object> user) {
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("c_group_id", "0");
        none.put("c_group_name", "未分组");
        none.put("is_sys", 1);
        groups.add(none);
        groups.addAll(store.findAll("customer_groups", "emp_id", user.get("user_id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            Map<String, Object> g = new LinkedHashMap<>(group);
            g.put("c_group_total", customersOf(user, String.valueOf(group.get("c_group_id"))).size());
            out.add(g);
        }
        return Reply.list(out, out.size());
    }

    /** The broker's customers (not deleted) of one group; group "0" holds those in none. */
    private List<Map<String, Object>> customersOf(Map<String, Object> user, String groupId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.findAll("customers", "c_broker_id", user.get("user_id"))) {
            String group = String.valueOf(c.getOrDefault("group_id", ""));
            if ("1".equals(String.valueOf(c.get("delete_flag")))) continue;
            if (groupId.equals("0") ? group.isEmpty() || group.equals("0") : groupId.equals(group)) out.add(c);
        }
        return out;
    }

    private Reply groupCustomers(Request request, Map<String, Object> user) {
        List<Map<String, Object>> rows = customersOf(user, request.param("c_group_id"));
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /** operate_type 1 puts the customers c_ids into group c_group_id, 2 takes them out of it. */
    private Reply moveToGroup(Request request, Map<String, Object> user) {
        String group = request.param("c_group_id");
        boolean add = "1".equals(request.param("operate_type"));
        if (add && !group.equals("0") && store.find("customer_groups", "c_group_id", group) == null) {
            return Reply.fail("分组不存在");
        }
        int moved = 0;
        for (String id : request.param("c_ids").split(",")) {
            Map<String, Object> c = store.find("customers", "customer_id", id.trim());
            if (c == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(c.get("c_broker_id")))) continue;
            if (!add && !group.equals(String.valueOf(c.get("group_id")))) continue;
            c.put("group_id", add ? group : "");
            moved++;
        }
        return moved == 0 ? Reply.fail("没有可移动的客户") : Reply.done(add ? "已移入分组" : "已移出分组", null);
    }

    /**
     * A written follow of a customer (ct_id): kept with its broker and department as the follow
     * lists read them, and the customer's last follow date moves to today.
     */
    private Reply addCustomerFollow(Request request, Map<String, Object> user) {
        Map<String, Object> customer = store.find("customers", "contact_id", request.first("ct_id", "contact_id"));
        if (customer == null) return Reply.fail("客户不存在");
        if (request.param("msg").isEmpty()) return Reply.fail("跟进内容不能为空");
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("contact_id", customer.get("contact_id"));
        follow.put("customer_id", customer.get("customer_id"));
        follow.put("kind", "write");
        follow.put("follow_type", request.param("follow_type"));
        follow.put("content", request.param("msg"));
        follow.put("call_uuid", request.param("call_uuid"));
        follow.put("emp_id", user.get("user_id"));
        follow.put("broker_name", user.get("user_name"));
        follow.put("dept_name", dept == null ? "" : dept.get("dept_name"));
        follow.put("date_time", System.currentTimeMillis() / 1000);
        store.insert("follows", follow);
        customer.put("followed_date", now().substring(0, 10));
        return Reply.done("添加跟进成功", null);
    }

    /**
     * A new private customer of the broker: name, phone, requirement (c_request_id) and source
     * channel (an item_id of the system config's client_channel). A phone the broker's customers
     * already have is refused.
     */
    @SuppressWarnings("unchecked")
    private Reply addCustomer(Request request, Map<String, Object> user) {
        String name = request.param("c_name");
        String phone = request.param("c_phone");
        if (name.isEmpty()) return Reply.fail("名称不能为空");
        if (!phone.matches("1\\d{10}")) return Reply.fail("电话号码格式不正确");
        for (Map<String, Object> c : store.findAll("customers", "c_broker_id", user.get("user_id"))) {
            if (phone.equals(c.get("customer_tel")) && !"1".equals(String.valueOf(c.get("delete_flag")))) {
                return Reply.fail("客户已存在：" + c.get("customer_alias"));
            }
        }
        String channel = "";
        Object system = store.section("config").get("system");
        for (Object group : (List<Object>) ((Map<String, Object>) system).getOrDefault("client_channel", new ArrayList<>())) {
            for (Object item : (List<Object>) ((Map<String, Object>) group).get("subs_item")) {
                Map<String, Object> i = (Map<String, Object>) item;
                if (String.valueOf(i.get("item_id")).equals(request.param("channel"))) channel = String.valueOf(i.get("item_value"));
            }
        }
        if (channel.isEmpty()) return Reply.fail("客户来源不能为空");
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("customer_alias", name);
        c.put("customer_tel", phone);
        c.put("requirement", request.param("c_request_id"));
        c.put("channel", channel);
        c.put("status", "639");
        c.put("state", "639");
        c.put("intent_grade", "");
        c.put("group_id", "");
        c.put("is_important_customer", "0");
        c.put("c_broker_id", user.get("user_id"));
        c.put("c_broker_name", user.get("user_name"));
        c.put("user_deptid", user.get("u_d_id"));
        c.put("user_deptname", dept == null ? "" : dept.get("dept_name"));
        c.put("broker_dept_name", dept == null ? "" : dept.get("dept_name"));
        c.put("created_at", now());
        c.put("delete_flag", "0");
        String id = store.insert("customers", c);
        c.put("contact_id", id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customer_id", id);
        data.put("contact_id", id);
        return Reply.done("客户添加成功", data);
    }

    /** The public customers of a pool group; those no broker holds yet are its pool. */
    private List<Map<String, Object>> pubCustomersOf(Object groupId, boolean poolOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.findAll("customers", "pub_cust_group_id", groupId)) {
            if (!poolOnly || String.valueOf(c.getOrDefault("c_broker_id", "")).isEmpty()) out.add(c);
        }
        return out;
    }

    /** A pool group with its counts and its charger's name and department. */
    private Map<String, Object> pubCustGroup(Map<String, Object> group) {
        Map<String, Object> g = new LinkedHashMap<>(group);
        int total = pubCustomersOf(group.get("pub_cust_group_id"), false).size();
        int pool = pubCustomersOf(group.get("pub_cust_group_id"), true).size();
        Map<String, Object> charger = store.find("users", "user_id", group.get("charger_emp_id"));
        Map<String, Object> dept = charger == null ? null : store.find("depts", "dept_id", charger.get("u_d_id"));
        g.put("charger_emp_name", charger == null ? "" : charger.get("user_name"));
        g.put("charger_dept_name", dept == null ? "" : dept.get("dept_name"));
        g.put("cust_total_cnt", String.valueOf(total));
        g.put("cust_pool_cnt", String.valueOf(pool));
        g.put("cust_distribute_cnt", String.valueOf(total - pool));
        g.put("cust_called_cnt", String.valueOf(number(group.get("called"))));
        g.put("cust_hist_conversion_rate", String.valueOf(total == 0 ? 0 : (total - pool) * 100 / total));
        return g;
    }

    /** The brokers in charge of pool groups, each with the counts of their groups. */
    private Reply pubCustEmployees(Request request) {
        Map<String, Map<String, Object>> byEmp = new LinkedHashMap<>();
        for (Map<String, Object> group : store.table("pub_cust_groups")) {
            Map<String, Object> g = pubCustGroup(group);
            Map<String, Object> emp = byEmp.get(String.valueOf(group.get("charger_emp_id")));
            if (emp == null) {
                Map<String, Object> user = store.find("users", "user_id", group.get("charger_emp_id"));
                emp = new LinkedHashMap<>();
                emp.put("emp_id", group.get("charger_emp_id"));
                emp.put("emp_name", g.get("charger_emp_name"));
                emp.put("emp_no", user == null ? "" : user.get("emp_no"));
                emp.put("dept_name", g.get("charger_dept_name"));
                emp.put("group_cnt", "0");
                emp.put("cust_total_cnt", "0");
                emp.put("cust_pool_cnt", "0");
                byEmp.put(String.valueOf(group.get("charger_emp_id")), emp);
            }
            for (String field : Arrays.asList("group_cnt", "cust_total_cnt", "cust_pool_cnt")) {
                long add = field.equals("group_cnt") ? 1 : number(g.get(field));
                emp.put(field, String.valueOf(number(emp.get(field)) + add));
            }
            long total = number(emp.get("cust_total_cnt"));
            emp.put("cust_hist_conversion_rate", String.valueOf(total == 0 ? 0 : (total - number(emp.get("cust_pool_cnt"))) * 100 / total));
        }
        List<Map<String, Object>> rows = new ArrayList<>(byEmp.values());
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    private Reply pubCustGroups(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> group : store.findAll("pub_cust_groups", "charger_emp_id", request.param("emp_id"))) {
            rows.add(pubCustGroup(group));
        }
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /** Scanning a group: each ask shows the next customer of its pool, round the pool. */
    private Reply nextPubCustomer(Request request) {
        Map<String, Object> group = store.find("pub_cust_groups", "pub_cust_group_call_record_id", request.param("pub_cust_group_call_record_id"));
        if (group == null) return Reply.fail("公客组不存在");
        List<Map<String, Object>> pool = pubCustomersOf(group.get("pub_cust_group_id"), true);
        if (pool.isEmpty()) return Reply.fail("该公客组暂无可扫的客户");
        int cursor = (int) (number(group.get("cursor")) % pool.size());
        group.put("cursor", cursor + 1);
        return Reply.ok(pool.get(cursor));
    }

    /** How many different phones the manager's customers (as the team list filters them) have. */
    @SuppressWarnings("unchecked")
    private Reply distinctCustomers(Request request, Map<String, Object> user) {
        request.params.putIfAbsent("delete_flag", "0");
        request.params.remove("page");
        request.params.remove("pagesize");
        Map<String, Object> listed = (Map<String, Object>) Json.parse(
                new String(generic("managergetCustomerList", request, user).body, StandardCharsets.UTF_8));
        java.util.Set<Object> phones = new java.util.HashSet<>();
        for (Object c : (List<Object>) listed.get("data")) phones.add(((Map<String, Object>) c).get("customer_tel"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customer_distinct_count", phones.size());
        return Reply.ok(data);
    }

    /** The company's brokers (accounts not locked) as the contact picker reads them. */
    private Reply contactList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.table("users")) {
            if ("locked".equals(u.get("status"))) continue;
            Map<String, Object> dept = store.find("depts", "dept_id", u.get("u_d_id"));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("contacts_id", u.get("user_id"));
            c.put("contacts_name", u.get("user_name"));
            c.put("contacts_phone", u.get("phone"));
            c.put("contacts_department_id", u.get("u_d_id"));
            c.put("contacts_department_name", dept == null ? "" : dept.get("dept_name"));
            c.put("name_spell", u.getOrDefault("name_spell", ""));
            out.add(c);
        }
        return Reply.list(out, out.size());
    }

    /**
     * 划拨: the customer c_id goes from before_broker_id to after_broker_id, who must be another
     * broker; a customer that moved meanwhile is refused.
     */
    private Reply transferCustomer(Request request, Map<String, Object> user) {
        Map<String, Object> customer = store.find("customers", "customer_id", request.param("c_id"));
        if (customer == null) return Reply.fail("客户不存在");
        String before = String.valueOf(customer.getOrDefault("c_broker_id", ""));
        if (!before.equals(request.param("before_broker_id"))) return Reply.fail("客户的维护人已变更，请刷新后重试");
        Map<String, Object> to = store.find("users", "user_id", request.param("after_broker_id"));
        if (to == null || "locked".equals(to.get("status"))) return Reply.fail("经纪人不存在");
        if (before.equals(to.get("user_id"))) return Reply.fail("同一个经纪人，无效的划拨");
        Map<String, Object> dept = store.find("depts", "dept_id", to.get("u_d_id"));
        customer.put("c_broker_id", to.get("user_id"));
        customer.put("c_broker_name", to.get("user_name"));
        customer.put("user_deptid", to.get("u_d_id"));
        customer.put("user_deptname", dept == null ? "" : dept.get("dept_name"));
        customer.put("broker_dept_name", dept == null ? "" : dept.get("dept_name"));
        customer.put("c_broker_deptname", dept == null ? "" : dept.get("dept_name"));
        customer.put("group_id", "");
        customer.put("update_time", now());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customer_id", customer.get("customer_id"));
        data.put("c_broker_id", to.get("user_id"));
        return Reply.done("已划拨给" + to.get("user_name"), data);
    }

    /** A customer's newest written follow, with how many viewings it has had (look_count). */
    private Reply latestFollow(Request request) {
        Map<String, Object> latest = null;
        int looks = 0;
        for (Map<String, Object> f : store.findAll("follows", "contact_id", request.param("contact_id"))) {
            if ("look".equals(f.get("kind"))) looks++;
            if ("write".equals(f.get("kind")) && (latest == null || number(f.get("date_time")) > number(latest.get("date_time")))) latest = f;
        }
        Map<String, Object> data = latest == null ? new LinkedHashMap<>() : new LinkedHashMap<>(latest);
        data.put("look_count", looks);
        return Reply.ok(data);
    }

    /** The editor's fields of a customer (contact_id); its state is also the status the lists filter. */
    private Reply saveCustomerDetail(Request request) {
        Map<String, Object> customer = store.find("customers", "contact_id", request.param("contact_id"));
        if (customer == null) return Reply.fail("客户不存在");
        Map<String, Object> changes = fields(request, "contact_id");
        changes.remove("broker_id");
        if (String.valueOf(changes.getOrDefault("customer_alias", "x")).trim().isEmpty()) return Reply.fail("客户姓名不能为空");
        if (changes.containsKey("state")) changes.put("status", changes.get("state"));
        store.update("customers", String.valueOf(customer.get("customer_id")), changes);
        return Reply.done("保存成功", null);
    }

    /** Whether a time (epoch seconds) lies in [start, end], each epoch seconds or yyyy-MM-dd; an empty bound is open. */
    private static boolean within(long seconds, String start, String end) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
        if (!start.isEmpty() && (start.matches("\\d+") ? seconds < number(start) : day.compareTo(start) < 0)) return false;
        return end.isEmpty() || (end.matches("\\d+") ? seconds <= number(end) : day.compareTo(end) <= 0);
    }

    /**
     * 跟进管理's customer tab: the follows of customers written by the brokers of the user's
     * department tree (department_id and staff_id narrow it, so do follow_type, start_time/end_time and the
     * customer's status and requirement), newest first, as the manager list reads them.
     */
    @SuppressWarnings("unchecked")
    private Reply teamCustomerFollows(Request request, Map<String, Object> user) {
        List<String> depts = deptTree(String.valueOf(user.get("u_d_id")));
        if (!request.param("department_id").isEmpty()) depts.retainAll(deptTree(request.param("department_id")));
        Map<String, String> typeNames = new LinkedHashMap<>();
        Object system = store.section("config").get("system");
        for (Object t : (List<Object>) ((Map<String, Object>) system).getOrDefault("customer_follow_type", new ArrayList<>())) {
            typeNames.put(String.valueOf(((Map<String, Object>) t).get("item_id")), String.valueOf(((Map<String, Object>) t).get("item_name")));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : store.table("follows")) {
            if (String.valueOf(f.getOrDefault("contact_id", "")).isEmpty()) continue;
            Map<String, Object> broker = store.find("users", "user_id", f.get("emp_id"));
            if (broker == null || !depts.contains(String.valueOf(broker.get("u_d_id")))) continue;
            if (!request.param("staff_id").isEmpty() && !request.param("staff_id").equals(String.valueOf(f.get("emp_id")))) continue;
            if (!request.param("follow_type").isEmpty() && !request.param("follow_type").equals(String.valueOf(f.get("follow_type")))) continue;
            if (!within(number(f.get("date_time")), request.param("start_time"), request.param("end_time"))) continue;
            Map<String, Object> customer = store.find("customers", "contact_id", f.get("contact_id"));
            if (customer == null) continue;
            if (!request.param("customer_status").isEmpty()
                    && !Arrays.asList(request.param("customer_status").split(",")).contains(String.valueOf(customer.get("status")))) continue;
            if (!request.param("customer_bargin_type").isEmpty()
                    && !Arrays.asList(request.param("customer_bargin_type").split(",")).contains(String.valueOf(customer.get("requirement")))) continue;
            Map<String, Object> dept = store.find("depts", "dept_id", broker.get("u_d_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("follow_id", f.get("follow_id"));
            row.put("contact_id", f.get("contact_id"));
            row.put("follow_customer", customer.get("customer_alias"));
            row.put("follow_broker_name", broker.get("user_name"));
            row.put("follow_broker_group", dept == null ? "" : dept.get("dept_name"));
            row.put("follow_time", number(f.get("date_time")));
            row.put("follow_content", f.get("content"));
            row.put("follow_type", typeNames.getOrDefault(String.valueOf(f.get("follow_type")), String.valueOf(f.get("follow_type"))));
            row.put("exist_sound_file", f.getOrDefault("exist_sound_file", "0"));
            row.put("call_list_id", f.getOrDefault("call_uuid", ""));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(number(b.get("follow_time")), number(a.get("follow_time"))));
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /** The estate-objection tags of the config, as groups of {tag_id, name}. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> estateTagGroups() {
        Object tags = store.section("config").get("estate_tags");
        return tags instanceof List ? (List<Map<String, Object>>) tags : new ArrayList<>();
    }

    /** A customer's objections to a new-house order's estate (o_id, ct_id), grouped as the tags are. */
    @SuppressWarnings("unchecked")
    private Reply estateObjections(Request request) {
        Map<String, Object> saved = null;
        for (Map<String, Object> r : store.findAll("estate_objections", "o_id", request.param("o_id"))) {
            if (request.param("ct_id").equals(String.valueOf(r.get("ct_id")))) saved = r;
        }
        List<String> chosen = saved == null ? new ArrayList<>() : Arrays.asList(String.valueOf(saved.get("tag_id")).split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> group : estateTagGroups()) {
            List<Object> childs = new ArrayList<>();
            for (Object tag : (List<Object>) group.get("childs")) {
                if (chosen.contains(String.valueOf(((Map<String, Object>) tag).get("tag_id")))) childs.add(tag);
            }
            if (childs.isEmpty()) continue;
            Map<String, Object> g = new LinkedHashMap<>(group);
            g.put("childs", childs);
            out.add(g);
        }
        return Reply.list(out, out.size());
    }

    /** Keeps the objections chosen for an order: every tag_id must be one of the config's tags. */
    @SuppressWarnings("unchecked")
    private Reply saveEstateObjections(Request request) {
        if (store.find("customer_probes", "c_order_id", request.param("o_id")) == null) return Reply.fail("报备单不存在");
        List<String> known = new ArrayList<>();
        for (Map<String, Object> group : estateTagGroups()) {
            for (Object tag : (List<Object>) group.get("childs")) known.add(String.valueOf(((Map<String, Object>) tag).get("tag_id")));
        }
        String tags = request.param("tag_id");
        for (String tag : tags.isEmpty() ? new String[0] : tags.split(",")) {
            if (!known.contains(tag.trim())) return Reply.fail("抗性标签不存在：" + tag);
        }
        store.table("estate_objections").removeIf(r -> request.param("o_id").equals(String.valueOf(r.get("o_id")))
                && request.param("ct_id").equals(String.valueOf(r.get("ct_id"))));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("o_id", request.param("o_id"));
        row.put("ct_id", request.param("ct_id"));
        row.put("tag_id", tags);
        store.insert("estate_objections", row);
        return Reply.done("保存成功", null);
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
