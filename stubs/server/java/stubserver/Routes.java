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
            // attendance and payments (attpay)
            case "query_my_atten_record": return attenRecords(request, user);
            case "atten_leave_auditor_and_wf": return leaveProcess(request, user);
            case "atten_leave_daily_table": return attenTable(request, user);
            case "get_atten_qrcord": return attenQrCode(request, user);
            case "query_atten_daily_report": return deptReport(request, user);
            case "push_atten_picture": return pictureUpload(request, user);
            case "query_atten_picture": return pictures(request);
            case "scan_atten_qrcode": return attenScan(request, user);
            case "atten_leave_apply": return leaveApply(request, user);
            case "atten_leave_my_list": return leaves(request, user, false, "atten_leaves", "atten_leave_auditor");
            case "atten_leave_my_audit": return leaves(request, user, true, "atten_leaves", "atten_leave_auditor");
            case "atten_leave_audit": return leaveAudit(request, user, "atten_leaves", "atten_leave_order_id", "atten_leave_auditor");
            case "get_atten_report_auditor": return correctionProcess(request, user);
            case "atten_report_apply": return correctionApply(request, user);
            case "my_atten_report_order_list": return leaves(request, user, false, "atten_corrections", "auditor");
            case "audit_atten_report_order_list": return leaves(request, user, true, "atten_corrections", "auditor");
            case "atten_report_order_detail": return correction(request);
            case "audit_atten_report_order": return leaveAudit(request, user, "atten_corrections", "atten_report_order_id", "auditor");
            case "pay_order_list": return payOrders(request, user, "orders");
            case "np_order_list": return payOrders(request, user, "np_orders");
            case "pay_qrcode_generator": return payQrCode(request, user);
            case "pay_order_cancel": return payOrderCancel(request, user);
            case "pay_order_split": return payOrderSplit(request, user);
            case "pay_order_create": return payOrderSave(request, user, null);
            case "np_order_create": return npOrderSave(request, user, null);
            case "np_order_modify": return npOrderModify(request, user);
            case "receipt_qrcode": return receiptQrCode(request);
            case "pay_order_reports": return dealReports(request);
            case "pay_order_entry_report": return linkReport(request, user);
            case "pay_modify_receipt": return receiptSave(request);
            case "pay_order_modify": return payOrderModify(request, user);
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

    // region attendance and payments (attpay)

    /**
     * One broker's record days (emp_id, else the signed-in user) between atten_record_at_start and
     * atten_record_at_end (yyyyMMdd, both included), by day in sort_direction, paged.
     */
    private Reply attenRecords(Request request, Map<String, Object> user) {
        String emp = request.param("emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("emp_id");
        String from = request.param("atten_record_at_start");
        String to = request.param("atten_record_at_end");
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map<String, Object> day : store.findAll("atten_records", "emp_id", emp)) {
            String key = String.valueOf(day.get("atten_date_key"));
            if ((from.isEmpty() || key.compareTo(from) >= 0) && (to.isEmpty() || key.compareTo(to) <= 0)) days.add(day);
        }
        Comparator<Map<String, Object>> byDay = Comparator.comparing(d -> String.valueOf(d.get("atten_date_key")));
        days.sort("asc".equals(request.param("sort_direction")) ? byDay : byDay.reversed());
        return Reply.list(Store.page(days, request.intParam("page", 1), request.intParam("pagesize", 0)), days.size());
    }

    /**
     * The department sheet of a day (date_type 2, date yyyyMMdd) or a month (1, yyyyMM): under
     * dept_id (the top departments without one) its departments, and its people (key_word: whose
     * name or number has it) with their counts of each state from atten_daily, paged.
     */
    private Reply deptReport(Request request, Map<String, Object> user) {
        String deptId = request.param("dept_id");
        String date = request.param("date");
        String prefix = date.length() >= 8 ? date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8)
                : date.length() >= 6 ? date.substring(0, 4) + "-" + date.substring(4, 6) : "";
        List<Map<String, Object>> depts = new ArrayList<>();
        for (Map<String, Object> dept : store.findAll("depts", "dept_parent_id", deptId.isEmpty() ? "0" : deptId)) {
            Map<String, Object> d = new LinkedHashMap<>(dept);
            d.put("has_picture", !store.findAll("atten_pictures", "dept_id", dept.get("dept_id")).isEmpty());
            depts.add(d);
        }
        List<Map<String, Object>> emps = new ArrayList<>();
        String word = request.param("key_word");
        for (Map<String, Object> u : store.table("users")) {
            if (deptId.isEmpty() || !deptId.equals(u.get("u_d_id"))) continue;
            if (!word.isEmpty() && !(String.valueOf(u.get("user_name")).contains(word) || String.valueOf(u.get("emp_no")).contains(word))) continue;
            int normal = 0, late = 0, early = 0, absent = 0, rest = 0, leave = 0, holiday = 0, amChecks = 0, pmChecks = 0;
            String dayStatus = "未打卡";
            for (Map<String, Object> day : store.findAll("atten_daily", "emp_id", u.get("user_id"))) {
                if (prefix.isEmpty() || !String.valueOf(day.get("date")).startsWith(prefix)) continue;
                long am = number(day.get("am_status")), pm = number(day.get("pm_status"));
                if (am == 2 && pm == 2) normal++;
                if (am == 6) late++;
                if (pm == 7) early++;
                if (am == 8 || pm == 8) absent++;
                if (am == 4) rest++;
                if (am == 3) leave++;
                if (am == 9) holiday++;
                if (Boolean.TRUE.equals(day.get("is_checkin"))) amChecks++;
                if (Boolean.TRUE.equals(day.get("is_checkout"))) pmChecks++;
                dayStatus = String.valueOf(day.get("am_desc"));
            }
            Map<String, Object> dept = store.find("depts", "dept_id", u.get("u_d_id"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("emp_id", u.get("user_id"));
            e.put("emp_name", u.get("user_name"));
            e.put("emp_no", u.get("emp_no"));
            e.put("dept_id", u.get("u_d_id"));
            e.put("dept_name", dept == null ? "" : dept.get("dept_name"));
            e.put("normal_cnt", normal);
            e.put("late_cnt", late);
            e.put("early_cnt", early);
            e.put("absenteeism_cnt", absent);
            e.put("rest_cnt", rest);
            e.put("leave_cnt", leave);
            e.put("holiday_cnt", holiday);
            e.put("emp_check_status_name", dayStatus);
            e.put("am_att_count", amChecks);
            e.put("pm_att_count", pmChecks);
            emps.add(e);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dept_array", request.intParam("page", 1) > 1 ? new ArrayList<>() : depts);
        data.put("emp_array", Store.page(emps, request.intParam("page", 1), request.intParam("pagesize", 0)));
        return Reply.ok(data);
    }

    /**
     * An attendance photo of the user's department or one under it (dept_id), taken (photo_time,
     * seconds) no later than now: the photo file is kept and listed under the department.
     */
    private Reply pictureUpload(Request request, Map<String, Object> user) {
        if (request.uploads.isEmpty()) return Reply.fail("请拍摄考勤照片");
        if (!deptTree(String.valueOf(user.get("u_d_id"))).contains(request.param("dept_id"))) return Reply.fail("只能上传本部门及下级部门的考勤照片");
        long taken = number(request.param("photo_time"));
        if (taken <= 0 || taken > System.currentTimeMillis() / 1000 + 60) return Reply.fail("拍摄时间不正确");
        String url = saveFile(request, request.uploads.get(0));
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("dept_id", request.param("dept_id"));
        picture.put("emp_id", user.get("user_id"));
        picture.put("photo_time", taken);
        picture.put("photo_day", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(taken * 1000)));
        picture.put("photo_url", url);
        picture.put("full_url", url);
        picture.put("full_big_url", url);
        picture.put("server_time", System.currentTimeMillis() / 1000);
        store.insert("atten_pictures", picture);
        return Reply.done("上传成功", null);
    }

    /** The photos of a department (dept_id) of a day (date_type 2, yyyyMMdd) or month (1, yyyyMM), newest first, paged. */
    private Reply pictures(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> picture : store.findAll("atten_pictures", "dept_id", request.param("dept_id"))) {
            if (String.valueOf(picture.get("photo_day")).startsWith(request.param("date"))) out.add(picture);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> pic) -> number(pic.get("photo_time"))).reversed());
        return Reply.list(Store.page(out, request.intParam("page", 1), request.intParam("pagesize", 0)), out.size());
    }

    /** Metres between two points (lat/lng in degrees), on a sphere of the earth's mean radius. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The shop place of a department (atten_places) that a point lies within, or null. */
    private Map<String, Object> placeAround(Object deptId, String lat, String lng) {
        try {
            double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
            for (Map<String, Object> place : store.findAll("atten_places", "dept_id", deptId)) {
                if (metres(la, ln, Double.parseDouble(String.valueOf(place.get("lat"))), Double.parseDouble(String.valueOf(place.get("lng"))))
                        <= number(place.get("radius"))) return place;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    /**
     * A clock-in code of the user's shop, made where the shop is (qrcode_lat/qrcode_lng within
     * its place), valid for config atten_qrcode_ttl seconds.
     */
    private Reply attenQrCode(Request request, Map<String, Object> user) {
        Map<String, Object> place = placeAround(user.get("u_d_id"), request.param("qrcode_lat"), request.param("qrcode_lng"));
        if (place == null) return Reply.fail("当前位置不在门店考勤范围内，不能生成打卡二维码");
        long ttl = number(store.section("config").get("atten_qrcode_ttl"));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("qrcodeid", UUID.randomUUID().toString().replace("-", ""));
        code.put("qrcode_type", 1);
        code.put("qrcode_memo", request.param("qrcode_memo"));
        code.put("src_obj_memo", place.get("place_name") + " " + user.get("user_name"));
        code.put("dept_id", user.get("u_d_id"));
        code.put("place_id", place.get("place_id"));
        code.put("qrcode_lat", request.param("qrcode_lat"));
        code.put("qrcode_lng", request.param("qrcode_lng"));
        code.put("creator_id", user.get("user_id"));
        code.put("expire_at", System.currentTimeMillis() / 1000 + ttl);
        code.put("ttl", ttl);
        store.insert("atten_qrcodes", code);
        return Reply.ok(code);
    }

    /**
     * A clock-in by a scanned code: a code this server made and still valid, scanned within the
     * place of its shop; the user's record of it is kept (atten_scans) and returned.
     */
    private Reply attenScan(Request request, Map<String, Object> user) {
        Map<String, Object> code = store.find("atten_qrcodes", "qrcodeid", request.param("qrcodeid"));
        if (code == null) return Reply.fail("无效的考勤二维码");
        if (number(code.get("expire_at")) < System.currentTimeMillis() / 1000) return Reply.fail("考勤二维码已过期，请刷新二维码");
        Map<String, Object> place = store.find("atten_places", "place_id", code.get("place_id"));
        if (place == null || placeAround(place.get("dept_id"), request.param("atten_lat"), request.param("atten_lng")) == null) {
            return Reply.fail("不在考勤范围内，请到" + (place == null ? "门店" : place.get("place_name")) + "打卡");
        }
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("emp_id", user.get("user_id"));
        record.put("emp_name", user.get("user_name"));
        record.put("emp_no", user.get("emp_no"));
        record.put("dept_id", user.get("u_d_id"));
        record.put("dept_name", dept == null ? "" : dept.get("dept_name"));
        record.put("atten_record_at", request.param("atten_at"));
        record.put("atten_record_lat", request.param("atten_lat"));
        record.put("atten_record_lng", request.param("atten_lng"));
        record.put("atten_record_src_obj_id", code.get("qrcodeid"));
        record.put("atten_record_src_obj_memo", code.get("src_obj_memo"));
        record.put("atten_record_qrcode_lat", code.get("qrcode_lat"));
        record.put("atten_record_qrcode_lng", code.get("qrcode_lng"));
        record.put("atten_record_type", "扫码打卡");
        record.put("atten_record_status", 1);
        record.put("atten_record_memo", "打卡成功");
        store.insert("atten_scans", record);
        return Reply.ok(record);
    }

    /**
     * A broker's month (emp_id, else the user; atten_month yyyy-MM): the days of atten_daily, and
     * their sum: days of each state (am_status/pm_status of AttStatus), late and early times, with
     * the rules and fines of config atten_rules.
     */
    @SuppressWarnings("unchecked")
    private Reply attenTable(Request request, Map<String, Object> user) {
        String emp = request.param("emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("emp_id");
        String month = request.param("atten_month");
        List<Map<String, Object>> days = new ArrayList<>();
        int normal = 0, late = 0, early = 0, absent = 0, rest = 0, leave = 0, holiday = 0;
        for (Map<String, Object> row : store.findAll("atten_daily", "emp_id", emp)) {
            String date = String.valueOf(row.get("date"));
            if (month.isEmpty() || !date.startsWith(month)) continue;
            long am = number(row.get("am_status")), pm = number(row.get("pm_status"));
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("atten_daily_date", date);
            day.put("atten_daily_date_key", Long.parseLong(date.replace("-", "")));
            day.put("am_status", am);
            day.put("pm_status", pm);
            day.put("am_desc", row.get("am_desc"));
            day.put("pm_desc", row.get("pm_desc"));
            day.put("is_checkin", row.get("is_checkin"));
            day.put("is_checkout", row.get("is_checkout"));
            day.put("atten_daily_late", am == 6 ? 1 : 0);
            day.put("atten_daily_leaveearly", pm == 7 ? 1 : 0);
            days.add(day);
            if (am == 2 && pm == 2) normal++;
            if (am == 6) late++;
            if (pm == 7) early++;
            if (am == 8 || pm == 8) absent++;
            if (am == 4) rest++;
            if (am == 3) leave++;
            if (am == 9) holiday++;
        }
        days.sort(Comparator.comparing(d -> String.valueOf(d.get("atten_daily_date"))));
        Map<String, Object> sum = new LinkedHashMap<>((Map<String, Object>) store.section("config").get("atten_rules"));
        sum.put("normal_str", normal + "天");
        sum.put("late_times", late);
        sum.put("late_str", late + "次");
        sum.put("leaveearly_times", early);
        sum.put("leaveearly_str", early + "次");
        sum.put("neglect_work_str", absent + "天");
        sum.put("rest_str", rest + "天");
        sum.put("ask_leave_str", leave + "天");
        sum.put("holiday_str", holiday + "天");
        if (!days.isEmpty()) {
            sum.put("atten_daily_start", days.get(0).get("atten_daily_date"));
            sum.put("atten_daily_end", days.get(days.size() - 1).get("atten_daily_date"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("atten_daily_record", days);
        data.put("atten_daily_sum", sum);
        return Reply.ok(data);
    }

    /** The correction process for a clock-in time (atten_date_time, AM/PM): config atten_report_wf. */
    private Reply correctionProcess(Request request, Map<String, Object> user) {
        if (number(request.param("atten_date_time")) <= 0) return Reply.fail("请选择补打卡时间");
        if (number(request.param("atten_date_time")) > System.currentTimeMillis() / 1000) return Reply.fail("不能为将来的时间补打卡");
        String applicant = request.param("apply_emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("apply_emp_id");
        return workflow("atten_report_wf", 0.5, applicant);
    }

    /**
     * A correction request: a past time, a known workflow, one auditor per step and a reason; its
     * photos are kept with it; the first step waits.
     */
    @SuppressWarnings("unchecked")
    private Reply correctionApply(Request request, Map<String, Object> user) {
        long at = number(request.param("atten_date_time"));
        if (at <= 0 || at > System.currentTimeMillis() / 1000) return Reply.fail("补打卡时间不正确");
        Map<String, Object> wf = null;
        for (Object o : (List<Object>) store.section("config").get("atten_report_wf")) {
            Map<String, Object> w = (Map<String, Object>) o;
            if (w.get("wf_def_id").equals(request.param("atten_leave_wf_def_id")) && w.get("condition_id").equals(request.param("atten_leave_wf_condition_id"))) wf = w;
        }
        if (wf == null) return Reply.fail("流程不存在，请重新选择补打卡时间");
        List<Object> emps = request.param("audit_emps").startsWith("[") ? (List<Object>) Json.parse(request.param("audit_emps")) : new ArrayList<>();
        if (emps.size() != ((List<Object>) wf.get("audit_emps")).size()) return Reply.fail("请选择审核人");
        if (request.param("apply_memo").isEmpty()) return Reply.fail("请输入补打卡原因");
        String applicantId = request.param("apply_emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("apply_emp_id");
        Map<String, Object> applicant = store.find("users", "user_id", applicantId);
        if (applicant == null) return Reply.fail("申请人不存在");
        List<Object> steps = new ArrayList<>();
        for (Object e : emps) {
            Map<String, Object> auditor = store.find("users", "user_id", ((Map<String, Object>) e).get("emp_id"));
            if (auditor == null) return Reply.fail("审核人不存在");
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("audit_emp_id", auditor.get("user_id"));
            step.put("audit_emp_name", auditor.get("user_name"));
            step.put("audit_emp_mobile", auditor.get("phone"));
            step.put("audit_emp_no", auditor.get("emp_no"));
            step.put("audit_dept_name", ((Map<String, Object>) e).get("dept_name"));
            step.put("audit_position_name", ((Map<String, Object>) e).get("position_name"));
            step.put("audit_sort", steps.size() + 1);
            step.put("audit_status", steps.isEmpty() ? 1 : 0);
            steps.add(step);
        }
        Map<String, Object> dept = store.find("depts", "dept_id", applicant.get("u_d_id"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("apply_emp_id", applicantId);
        row.put("apply_emp_name", applicant.get("user_name"));
        row.put("apply_emp_no", applicant.get("emp_no"));
        row.put("apply_mobile", applicant.get("phone"));
        row.put("apply_dept_id", applicant.get("u_d_id"));
        row.put("apply_dept_name", dept == null ? "" : dept.get("dept_name"));
        row.put("atten_date_time", at);
        row.put("atten_date_type", request.param("atten_date_type"));
        row.put("atten_date_type_name", "PM".equals(request.param("atten_date_type")) ? "下午" : "上午");
        row.put("atten_leave_wf_def_id", wf.get("wf_def_id"));
        row.put("atten_leave_wf_condition_id", wf.get("condition_id"));
        row.put("apply_memo", request.param("apply_memo"));
        row.put("audit_status", 1);
        row.put("apply_at", System.currentTimeMillis() / 1000);
        row.put("create_id", user.get("user_id"));
        List<Object> photos = new ArrayList<>();
        for (Upload upload : request.uploads) photos.add(saveFile(request, upload));
        row.put("attach", photos);
        row.put("auditor", steps);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("atten_report_order_id", store.insert("atten_corrections", row));
        return Reply.done("提交成功", data);
    }

    /** A correction request as its detail reads it: the request and its auditor steps. */
    private Reply correction(Request request) {
        Map<String, Object> row = store.find("atten_corrections", "atten_report_order_id", request.param("atten_report_order_id"));
        if (row == null) return Reply.fail("申请不存在");
        Map<String, Object> order = new LinkedHashMap<>(row);
        order.remove("auditor");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order", order);
        data.put("auditor", row.get("auditor"));
        return Reply.ok(data);
    }

    /** Half days between a start and an end (seconds and AM/PM), counting both ends; 0 when the end is before the start. */
    static double leaveDays(long start, String startType, long end, String endType) {
        long halves = ((end - start) / 86400) * 2 + ("PM".equals(endType) ? 2 : 1) - ("PM".equals(startType) ? 1 : 0);
        return halves <= 0 ? 0 : halves / 2.0;
    }

    /**
     * The leave process for an applicant (atten_leave_apply_emp_id, else the user) and a time: the
     * workflow (config atten_leave_wf) whose max_days the duration fits, with the auditors of each
     * step (people of the step's positions, the applicant left out).
     */
    @SuppressWarnings("unchecked")
    private Reply leaveProcess(Request request, Map<String, Object> user) {
        double days = leaveDays(number(request.param("atten_leave_start_at")), request.param("atten_leave_start_type"),
                number(request.param("atten_leave_end_at")), request.param("atten_leave_end_type"));
        if (days <= 0) return Reply.fail("结束时间不能早于开始时间");
        String applicant = request.param("atten_leave_apply_emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("atten_leave_apply_emp_id");
        return workflow("atten_leave_wf", days, applicant);
    }

    /** The workflow of config wfKey whose max_days the days fit, with each step's auditors (the applicant left out). */
    @SuppressWarnings("unchecked")
    private Reply workflow(String wfKey, double days, String applicant) {
        for (Object o : (List<Object>) store.section("config").get(wfKey)) {
            Map<String, Object> wf = (Map<String, Object>) o;
            if (days > number(wf.get("max_days"))) continue;
            List<Object> steps = new ArrayList<>();
            for (Object st : (List<Object>) wf.get("audit_emps")) {
                Map<String, Object> step = new LinkedHashMap<>((Map<String, Object>) st);
                List<Object> auditors = new ArrayList<>();
                for (Map<String, Object> u : store.table("users")) {
                    if (u.get("user_id").equals(applicant) || !((List<Object>) step.get("position_ids")).contains(u.get("role_id"))) continue;
                    Map<String, Object> dept = store.find("depts", "dept_id", u.get("u_d_id"));
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("emp_id", u.get("user_id"));
                    a.put("emp_name", u.get("user_name"));
                    a.put("emp_no", u.get("emp_no"));
                    a.put("dept_id", u.get("u_d_id"));
                    a.put("dept_name", dept == null ? "" : dept.get("dept_name"));
                    a.put("position_id", u.get("role_id"));
                    a.put("position_name", step.get("position_name"));
                    a.put("sort", step.get("sort"));
                    auditors.add(a);
                }
                step.put("auditors", auditors);
                steps.add(step);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("atten_leave_wf_def_id", wf.get("wf_def_id"));
            data.put("atten_leave_wf_condition_id", wf.get("condition_id"));
            data.put("atten_leave_tips", wf.get("tips"));
            data.put("audit_emps", steps);
            return Reply.ok(data);
        }
        return Reply.fail("请假天数超出可申请范围");
    }

    /** A leave request: its workflow known, its time in order, one auditor for each step; the first step waits. */
    @SuppressWarnings("unchecked")
    private Reply leaveApply(Request request, Map<String, Object> user) {
        long start = number(request.param("atten_leave_start_at"));
        long end = number(request.param("atten_leave_end_at"));
        double days = leaveDays(start, request.param("atten_leave_start_type"), end, request.param("atten_leave_end_type"));
        Map<String, Object> wf = null;
        for (Object o : (List<Object>) store.section("config").get("atten_leave_wf")) {
            Map<String, Object> w = (Map<String, Object>) o;
            if (w.get("wf_def_id").equals(request.param("atten_leave_wf_def_id"))
                    && w.get("condition_id").equals(request.param("atten_leave_wf_condition_id"))) wf = w;
        }
        if (wf == null) return Reply.fail("流程不存在，请重新创建申请");
        if (days <= 0 || days > number(wf.get("max_days"))) return Reply.fail("请假时间与流程不符，请重新选择时间");
        List<Object> emps = request.param("audit_emps").startsWith("[") ? (List<Object>) Json.parse(request.param("audit_emps")) : new ArrayList<>();
        if (emps.size() != ((List<Object>) wf.get("audit_emps")).size()) return Reply.fail("请选择审核人");
        String applicantId = request.param("atten_leave_apply_emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("atten_leave_apply_emp_id");
        Map<String, Object> applicant = store.find("users", "user_id", applicantId);
        if (applicant == null) return Reply.fail("请假人不存在");
        String typeName = "";
        for (Object t : (List<Object>) ((Map<String, Object>) store.section("config").get("atten")).get("atten_leave_type")) {
            if (String.valueOf(((Map<String, Object>) t).get("value")).equals(request.param("atten_leave_type"))) typeName = String.valueOf(((Map<String, Object>) t).get("name"));
        }
        if (typeName.isEmpty()) return Reply.fail("请假类型不存在");
        List<Object> steps = new ArrayList<>();
        for (Object e : emps) {
            Map<String, Object> a = (Map<String, Object>) e;
            Map<String, Object> auditor = store.find("users", "user_id", a.get("emp_id"));
            if (auditor == null) return Reply.fail("审核人不存在");
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("audit_emp_id", auditor.get("user_id"));
            step.put("audit_emp_name", auditor.get("user_name"));
            step.put("audit_emp_mobile", auditor.get("phone"));
            step.put("audit_emp_no", auditor.get("emp_no"));
            step.put("audit_dept_name", a.get("dept_name"));
            step.put("audit_position_name", a.get("position_name"));
            step.put("audit_sort", steps.size() + 1);
            step.put("audit_status", steps.isEmpty() ? 1 : 0);
            steps.add(step);
        }
        Map<String, Object> dept = store.find("depts", "dept_id", applicant.get("u_d_id"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("apply_emp_id", applicantId);
        row.put("apply_emp_name", applicant.get("user_name"));
        row.put("apply_emp_no", applicant.get("emp_no"));
        row.put("apply_mobile", applicant.get("phone"));
        row.put("apply_dept_id", applicant.get("u_d_id"));
        row.put("apply_dept_name", dept == null ? "" : dept.get("dept_name"));
        row.put("atten_leave_wf_def_id", wf.get("wf_def_id"));
        row.put("atten_leave_wf_condition_id", wf.get("condition_id"));
        row.put("atten_leave_type", request.param("atten_leave_type"));
        row.put("atten_leave_type_name", typeName);
        row.put("atten_leave_start_at", start);
        row.put("atten_leave_start_type", request.param("atten_leave_start_type"));
        row.put("atten_leave_start_type_name", "PM".equals(request.param("atten_leave_start_type")) ? "下午" : "上午");
        row.put("atten_leave_end_at", end);
        row.put("atten_leave_end_type", request.param("atten_leave_end_type"));
        row.put("atten_leave_end_type_name", "PM".equals(request.param("atten_leave_end_type")) ? "下午" : "上午");
        row.put("atten_leave_duration", String.valueOf(days).replace(".0", ""));
        row.put("atten_leave_reason", request.param("atten_leave_reason"));
        row.put("audit_status", 1);
        row.put("create_id", user.get("user_id"));
        row.put("apply_at", System.currentTimeMillis() / 1000);
        row.put("atten_leave_auditor", steps);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("atten_leave_order_id", store.insert("atten_leaves", row));
        return Reply.done("提交成功", data);
    }

    /**
     * A broker's own requests (mine) or those given to the user to review (review), pending
     * (audit_status 1: the order waits; for review, at the user's step) or done (2), newest first, paged.
     */
    @SuppressWarnings("unchecked")
    private Reply leaves(Request request, Map<String, Object> user, boolean review, String table, String steps) {
        String me = String.valueOf(user.get("user_id"));
        boolean pending = !"2".equals(request.param("audit_status"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> leave : store.table(table)) {
            long status = number(leave.get("audit_status"));
            if (review) {
                Map<String, Object> mine = null;
                for (Object st : (List<Object>) leave.get(steps)) {
                    if (me.equals(((Map<String, Object>) st).get("audit_emp_id"))) mine = (Map<String, Object>) st;
                }
                if (mine == null) continue;
                long step = number(mine.get("audit_status"));
                if (pending ? step != 1 : step < 2) continue;
            } else {
                if (!me.equals(leave.get("apply_emp_id"))) continue;
                if (pending != (status == 1 || status == 2)) continue;
            }
            out.add(leave);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> l) -> number(l.get("apply_at"))).reversed());
        return Reply.list(Store.page(out, request.intParam("page", 1), request.intParam("pagesize", 0)), out.size());
    }

    /**
     * The user's step of a request passes (2) or rejects (3) it: a rejection ends the request, a
     * pass hands it to the next step, or passes it at the last.
     */
    @SuppressWarnings("unchecked")
    private Reply leaveAudit(Request request, Map<String, Object> user, String table, String idField, String stepsField) {
        Map<String, Object> leave = store.find(table, idField, request.param(idField));
        if (leave == null) return Reply.fail("申请不存在");
        String status = request.param("audit_status");
        if (!"2".equals(status) && !"3".equals(status)) return Reply.fail("审核状态错误");
        synchronized (store) {
            List<Object> steps = (List<Object>) leave.get(stepsField);
            for (int i = 0; i < steps.size(); i++) {
                Map<String, Object> step = (Map<String, Object>) steps.get(i);
                if (number(step.get("audit_status")) != 1) continue;
                if (!String.valueOf(user.get("user_id")).equals(step.get("audit_emp_id"))) return Reply.fail("当前不是您审核");
                step.put("audit_status", Long.parseLong(status));
                step.put("audit_memo", request.param("audit_memo"));
                step.put("audit_at", now());
                boolean last = i == steps.size() - 1;
                if ("3".equals(status)) {
                    leave.put("audit_status", 3);
                } else if (last) {
                    leave.put("audit_status", 4);
                } else {
                    ((Map<String, Object>) steps.get(i + 1)).put("audit_status", 1);
                    leave.put("audit_status", 2);
                }
                leave.put("audit_emp_name", user.get("user_name"));
                leave.put("audit_memo", request.param("audit_memo"));
                leave.put("audit_at", now());
                return Reply.done("审核成功", null);
            }
        }
        return Reply.fail("该申请已审核");
    }

    /** The user's integrated (orders) or non-integrated (np_orders) orders, newest deal first, paged. */
    private Reply payOrders(Request request, Map<String, Object> user, String table) {
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll(table, "emp_id", user.get("user_id")));
        rows.sort(Comparator.comparingLong((Map<String, Object> o) -> number(o.get("deal_at"))).reversed());
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /** One of the user's orders that order_id names, or null. */
    private Map<String, Object> ownOrder(Request request, Map<String, Object> user) {
        Map<String, Object> order = store.find("orders", "order_id", request.param("order_id"));
        return order == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(order.get("emp_id"))) ? null : order;
    }

    /**
     * The pay code of an order waiting to be scanned or paid, for a pay method of config
     * pay_methods: this server's address for the order and method; the order then waits for its
     * payment (1). No payment is taken here.
     */
    @SuppressWarnings("unchecked")
    private Reply payQrCode(Request request, Map<String, Object> user) {
        Map<String, Object> order = ownOrder(request, user);
        if (order == null) return Reply.fail("订单不存在");
        long status = number(order.get("order_status"));
        if (status != 0 && status != 1) return Reply.fail("该订单当前状态不能支付");
        boolean known = false;
        for (Object m : (List<Object>) store.section("config").get("pay_methods")) {
            if (String.valueOf(((Map<String, Object>) m).get("pm_id")).equals(request.param("pay_type"))) known = true;
        }
        if (!known) return Reply.fail("不支持的支付方式");
        synchronized (store) {
            order.put("order_status", 1);
            order.put("pay_type", request.param("pay_type"));
            order.put("scan_at", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return Reply.ok("http://" + (request.host == null ? "127.0.0.1" : request.host) + "/pay/qr/" + order.get("order_no") + "?pm=" + request.param("pay_type"));
    }

    /**
     * Creates an integrated order, or changes one: its order type (1 new house, 2 sale, 3 rent), a
     * payment type of pos_receipt_items that the type and integrated payment allow, a broker, the
     * house (for a sale or a rent), a receipt company of receipt_companies (for a sale or a rent)
     * and an amount above nothing (yuan; kept in fen). The reply holds the order as saved.
     */
    private Reply payOrderSave(Request request, Map<String, Object> user, Map<String, Object> existing) {
        if (!Arrays.asList("1", "3").contains(paymentPos(request))) return Reply.fail("该订单类型不支持此收款类型");
        synchronized (store) {
            Map<String, Object> order = existing == null ? new LinkedHashMap<>() : existing;
            String refused = fillOrder(request, order);
            if (refused != null) return Reply.fail(refused);
            if (existing == null) {
                long now = System.currentTimeMillis() / 1000;
                order.put("order_no", "PO" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%05d", store.table("orders").size() + 1));
                order.put("order_status", 0);
                order.put("has_qrc_btn", 1);
                order.put("emp_id", user.get("user_id"));
                order.put("payee_id", user.get("user_id"));
                order.put("payee_name", user.get("user_name"));
                order.put("deal_at", now);
                order.put("created_at", String.valueOf(now));
                store.insert("orders", order);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", order);
            return Reply.done(existing == null ? "订单已生成" : "订单已修改", data);
        }
    }

    /** Changes one of the user's orders not yet confirmed or cancelled (states 0-3). */
    private Reply payOrderModify(Request request, Map<String, Object> user) {
        Map<String, Object> order = ownOrder(request, user);
        if (order == null) return Reply.fail("订单不存在");
        if (number(order.get("order_status")) > 3) return Reply.fail("该订单当前状态不能修改");
        return payOrderSave(request, user, order);
    }

    /** Changes one of the user's non-integrated orders while it is paid and not yet confirmed (1). */
    private Reply npOrderModify(Request request, Map<String, Object> user) {
        Map<String, Object> np = store.find("np_orders", "np_order_id", request.param("np_order_id"));
        if (np == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(np.get("emp_id")))) return Reply.fail("订单不存在");
        if (number(np.get("np_order_status")) != 1) return Reply.fail("该订单当前状态不能修改");
        return npOrderSave(request, user, np);
    }

    /** The pos_type of the payment type the request names ("" when it names none the order type allows). */
    private String paymentPos(Request request) {
        Map<String, Object> item = store.find("pos_receipt_items", "receipt_item_id", request.param("payment_type"));
        if (item == null || !Arrays.asList(String.valueOf(item.get("type")).split(",")).contains(request.param("order_type"))) return "";
        return String.valueOf(item.get("pos_type"));
    }

    /**
     * Writes the order fields a form sends (checked: order type, payment type, broker, house and
     * receipt company for a sale or rent, an amount above nothing in yuan, kept in fen) into the
     * order; the refusal's message, or null.
     */
    private String fillOrder(Request request, Map<String, Object> order) {
        String type = request.param("order_type");
        if (!Arrays.asList("1", "2", "3").contains(type)) return "请选择订单类型";
        Map<String, Object> item = store.find("pos_receipt_items", "receipt_item_id", request.param("payment_type"));
        Map<String, Object> broker = store.find("users", "user_id", request.param("broker_id"));
        if (broker == null) return "业务员不存在";
        Map<String, Object> house = store.find("houses", "house_id", request.param("house_id"));
        if (!"1".equals(type) && house == null) return "请选择房源";
        Map<String, Object> company = store.find("receipt_companies", "receipt_company_no", request.param("receipt_company_no"));
        if (!"1".equals(type) && company == null) return "请选择收据公司";
        long money;
        try {
            money = new java.math.BigDecimal(request.param("order_money")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return "收款金额不合法";
        }
        if (money <= 0) return "收款金额不合法";
        Map<String, Object> dept = store.find("depts", "dept_id", broker.get("u_d_id"));
        order.put("order_type", Long.parseLong(type));
        order.put("payment_type", item.get("receipt_item_id"));
        order.put("payment_type_name", item.get("receipt_item_name"));
        order.put("order_money", String.valueOf(money));
        order.put("broker_id", broker.get("user_id"));
        order.put("broker_name", broker.get("user_name"));
        order.put("broker_emp_no", broker.get("emp_no"));
        order.put("broker_dept_id", broker.get("u_d_id"));
        order.put("broker_dept_name", dept == null ? "" : dept.get("dept_name"));
        for (String f : Arrays.asList("house_id", "house_code", "dic_id", "dic_name", "build_id", "build_name", "unit_id", "unit_name", "room_num")) {
            order.put(f, house == null ? request.param(f) : house.get(f));
        }
        order.put("receipt_company_no", company == null ? "" : company.get("receipt_company_no"));
        order.put("receipt_company_name", company == null ? "" : company.get("receipt_company_name"));
        order.put("remark", request.param("remark"));
        order.put("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
        return null;
    }

    /** The printable code of a complete receipt: this server's address for it. */
    private Reply receiptQrCode(Request request) {
        Map<String, Object> receipt = store.find("pos_receipts", "receipt_no", request.param("receipt_no"));
        if (receipt == null) return Reply.fail("收据不存在");
        if (String.valueOf(receipt.getOrDefault("payer_name", "")).isEmpty() || String.valueOf(receipt.getOrDefault("receipt_director", "")).isEmpty()) {
            return Reply.fail("收据信息不完整，请先补全收据信息");
        }
        return Reply.ok("http://" + (request.host == null ? "127.0.0.1" : request.host) + "/pay/receipt/" + receipt.get("receipt_no") + ".png");
    }

    /**
     * Completes a receipt: a trade type of PosTradeType (1-4), the payer's name and an 11-digit
     * mobile, a supervisor who is a user. The reply holds the receipt as saved.
     */
    private Reply receiptSave(Request request) {
        Map<String, Object> receipt = store.find("pos_receipts", "receipt_no", request.param("receipt_no"));
        if (receipt == null) return Reply.fail("收据不存在");
        if (!Arrays.asList("1", "2", "3", "4").contains(request.param("trade_type"))) return Reply.fail("请选择交易类型");
        if (request.param("payer_name").isEmpty()) return Reply.fail("请输入付款人姓名");
        if (!request.param("payer_mobile").matches("1\\d{10}")) return Reply.fail("电话不符合规则，请重新输入");
        Map<String, Object> director = store.find("users", "user_id", request.param("receipt_director"));
        if (director == null) return Reply.fail("请选择主管");
        synchronized (store) {
            receipt.put("trade_type", Long.parseLong(request.param("trade_type")));
            receipt.put("payer_name", request.param("payer_name"));
            receipt.put("payer_mobile", request.param("payer_mobile"));
            receipt.put("receipt_director", director.get("user_id"));
            receipt.put("receipt_director_name", director.get("user_name"));
            receipt.put("receipt_director_no", director.get("emp_no"));
            receipt.put("receipt_director_phone", director.get("phone"));
            receipt.put("director_dept_id", director.get("u_d_id"));
            receipt.put("receipt_remark", request.param("receipt_remark"));
            receipt.put("updated_at", now());
        }
        return Reply.done("收据已保存", receipt);
    }

    /** The deal reports of a broker (broker_id) on a house (house_id), of a report type. */
    private Reply dealReports(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> report : store.findAll("deal_reports", "broker_id", request.param("broker_id"))) {
            if (!request.param("house_id").isEmpty() && !request.param("house_id").equals(report.get("house_id"))) continue;
            if (!request.param("report_type").isEmpty() && !request.param("report_type").equals(String.valueOf(report.get("report_type")))) continue;
            out.add(report);
        }
        return Reply.list(out, out.size());
    }

    /**
     * Links an order (order_id; is_pos 1 integrated, else non-integrated) and its receipt to a
     * deal report of the same broker and house; an order is linked once.
     */
    private Reply linkReport(Request request, Map<String, Object> user) {
        boolean pos = "1".equals(request.param("is_pos"));
        Map<String, Object> order = store.find(pos ? "orders" : "np_orders", pos ? "order_id" : "np_order_id", request.param("order_id"));
        if (order == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(order.get("emp_id")))) return Reply.fail("订单不存在");
        if (!String.valueOf(order.getOrDefault("report_id", "")).isEmpty()) return Reply.fail("该订单已关联成交报告");
        Map<String, Object> report = store.find("deal_reports", "report_id", request.param("report_id"));
        if (report == null || !report.get("broker_id").equals(order.get("broker_id")) || !report.get("house_id").equals(order.get("house_id"))) {
            return Reply.fail("成交报告与订单的业务员或房源不符");
        }
        synchronized (store) {
            order.put("report_id", report.get("report_id"));
            order.put("report_no", report.get("report_no"));
            order.put("report_memo", request.param("memo"));
            Map<String, Object> receipt = store.find("pos_receipts", "receipt_no", request.param("receipt_no"));
            if (receipt != null) receipt.put("report_no", report.get("report_no"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("report_id", report.get("report_id"));
        data.put("report_no", report.get("report_no"));
        return Reply.done("录入成功", data);
    }

    /**
     * Creates or changes a non-integrated order: the integrated order's rules (type, payment type
     * of non-integrated or universal payment, broker, house, receipt company, amount) plus the
     * slip's reference number, the payer's name and 11-digit mobile, the card's first six and last
     * four digits and at least one photo of the slip (attach).
     */
    @SuppressWarnings("unchecked")
    private Reply npOrderSave(Request request, Map<String, Object> user, Map<String, Object> existing) {
        if (!Arrays.asList("2", "3").contains(paymentPos(request))) return Reply.fail("该订单类型不支持此收款类型");
        if (request.param("pos_no").isEmpty()) return Reply.fail("请扫码录入POS参考号");
        if (request.param("payer_name").isEmpty()) return Reply.fail("请输入付款人姓名");
        if (!request.param("payer_mobile").matches("1\\d{10}")) return Reply.fail("付款人电话不符合规则");
        if (!request.param("bank_card_prefix").matches("\\d{6}") || !request.param("bank_card_suffix").matches("\\d{4}")) return Reply.fail("银行卡号不符合规则");
        List<Object> attach = request.param("attach").startsWith("[") ? (List<Object>) Json.parse(request.param("attach")) : new ArrayList<>();
        if (attach.isEmpty()) return Reply.fail("请上传收款凭证附件");
        synchronized (store) {
            Map<String, Object> order = existing == null ? new LinkedHashMap<>() : existing;
            String refused = fillOrder(request, order);
            if (refused != null) return Reply.fail(refused);
            order.put("pos_no", request.param("pos_no"));
            order.put("payer_name", request.param("payer_name"));
            order.put("payer_mobile", request.param("payer_mobile"));
            order.put("bank_card_prefix", request.param("bank_card_prefix"));
            order.put("bank_card_suffix", request.param("bank_card_suffix"));
            List<Object> photos = new ArrayList<>();
            for (Object obj : attach) {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("obj", obj);
                photo.put("full_path", "");
                photos.add(photo);
            }
            order.put("attach", photos);
            if (existing == null) {
                order.put("np_order_no", "NP" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%05d", store.table("np_orders").size() + 1));
                order.put("np_order_status", 1);
                order.put("emp_id", user.get("user_id"));
                order.put("deal_at", System.currentTimeMillis() / 1000);
                store.insert("np_orders", order);
            }
            return Reply.done(existing == null ? "订单已生成" : "订单已修改", order);
        }
    }

    /** Cancels an order not yet paid (waiting to be scanned, 0, or failed, 3). */
    private Reply payOrderCancel(Request request, Map<String, Object> user) {
        Map<String, Object> order = ownOrder(request, user);
        if (order == null) return Reply.fail("订单不存在");
        long status = number(order.get("order_status"));
        if (status != 0 && status != 3) return Reply.fail("该订单当前状态不能取消");
        synchronized (store) {
            order.put("order_status", 4);
            order.put("has_qrc_btn", 0);
            order.put("cancel_at", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return Reply.done("订单已取消", null);
    }

    /**
     * Splits split_money (yuan) off an unpaid order into a new order of its own: the part must be
     * more than nothing and less than the order, and the two together are the order's amount.
     */
    private Reply payOrderSplit(Request request, Map<String, Object> user) {
        Map<String, Object> order = ownOrder(request, user);
        if (order == null) return Reply.fail("订单不存在");
        long status = number(order.get("order_status"));
        if (status != 0 && status != 3) return Reply.fail("该订单当前状态不能拆分");
        long part;
        try {
            part = new java.math.BigDecimal(request.param("split_money")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return Reply.fail("无效的拆分金额");
        }
        long money = number(order.get("order_money"));
        if (part <= 0 || part >= money) return Reply.fail("拆分金额须大于0且小于订单金额");
        synchronized (store) {
            Map<String, Object> split = new LinkedHashMap<>(order);
            split.remove("order_id");
            split.put("order_no", order.get("order_no") + "-" + (store.findAll("orders", "split_order_id", order.get("order_id")).size() + 1));
            split.put("order_money", String.valueOf(part));
            split.put("order_status", 0);
            split.put("has_qrc_btn", 1);
            split.put("split_order_id", order.get("order_id"));
            split.put("deal_at", System.currentTimeMillis() / 1000);
            order.put("order_money", String.valueOf(money - part));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", store.insert("orders", split));
            return Reply.done("拆分成功", data);
        }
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
