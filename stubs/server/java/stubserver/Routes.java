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
    /** Call recordings: /call-audio/{record_id}.wav */
    static final String AUDIO_PATH = "/call-audio/";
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
        if (request.path.startsWith(AUDIO_PATH)) return recording(request.path.substring(AUDIO_PATH.length()));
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
            // The server's clock: this machine's, moved by config "server_clock_offset" (seconds) where a test sets the two apart.
            case "nowTimestamp": return Reply.ok(System.currentTimeMillis() / 1000 + number(store.section("config").get("server_clock_offset")));
            case "query_child_menus": return childMenus(request);
            case "query_all_menus": return allMenus();
            case "get_deartmentandbrokerlist": return contacts(request, false);
            case "get_brokerlist": return contacts(request, true);
            // region calls (issue 19)
            case "has_permission": return hasPermission(request, user);
            case "sip_gotone_call": return gotoneCall(request, user);
            case "SIP_GOTONE_CALLBACK": return gotoneCallback(request, user);
            case "cust_call_addfollow": return callFollow(request, user, "customer");
            case "house_call_addfollow": return callFollow(request, user, "house");
            case "publiccustomer_addcallrecord": return callFollow(request, user, "public");
            case "query_call_records": return callRecords(request, user);
            case "im_get_fs_msg": return imCardData(request, user);
            case "getrecordlist": return customerRecordings(request);
            case "getlistenrecordinfo": return listenUrl(request);
            // the employee pickers read the address book
            case "hr_emp_pick_depts_and_emps": case "im_query_depts_emps_by_dept_id": return contacts(request, false);
            case "hr_emp_pick_emps": case "im_query_emps_by_words": return contacts(request, true);
            // endregion
            default: return generic(key, request, user);
        }
    }

    // region calls (issue 19)

    /** Whether the employee (emp_id, else the signed-in user) holds permission_key, by employee or by role. */
    private Reply hasPermission(Request request, Map<String, Object> user) {
        String empId = request.param("emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("emp_id");
        if (store.find("users", "user_id", empId) == null) return Reply.fail("员工不存在");
        return Reply.ok(holds(empId, request.param("permission_key")));
    }

    private boolean holds(String empId, String key) {
        Map<String, Object> emp = store.find("users", "user_id", empId);
        for (Map<String, Object> grant : store.findAll("permissions", "permission_key", key)) {
            if (empId.equals(String.valueOf(grant.get("emp_id"))) || String.valueOf(emp.get("role_id")).equals(String.valueOf(grant.get("role_id")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A call through the broker's virtual number: the target (a number from the dial pad, else the
     * customer's or house owner's phone by target_id) is bound to the broker's line, the call kept
     * in gotone_calls under a new call_uuid. An AX line is dialled as its virtual number, a SIP
     * line calls the target over SIP.
     */
    private Reply gotoneCall(Request request, Map<String, Object> user) {
        String asked = request.param("call_from");
        if ("18".equals(asked) || "19".equals(asked)) return customerPhone(request, user);
        Map<String, Object> line = store.find("virtual_numbers", "emp_id", user.get("user_id"));
        if (line == null) return Reply.fail("未开通小号，请联系管理员");
        String from = request.param("call_from");
        String target = request.param("target_phone");
        String targetId = request.param("target_id");
        if (target.isEmpty()) {
            Map<String, Object> row = "1".equals(from) ? store.find("houses", "house_id", targetId)
                    : store.find("customers", "customer_id", targetId);
            if (row == null && !"1".equals(from)) row = store.find("customers", "contact_id", targetId);
            if (row == null) return Reply.fail("拨打对象不存在");
            target = String.valueOf(row.getOrDefault("1".equals(from) ? "owner_tel" : "customer_tel", ""));
        }
        if (!target.matches("\\d{7,12}")) return Reply.fail("号码有误");
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("call_uuid", UUID.randomUUID().toString());
        call.put("emp_id", user.get("user_id"));
        call.put("call_from", from);
        call.put("target_id", targetId);
        call.put("target_phone", target);
        call.put("x_phone", line.get("x_phone"));
        call.put("state", "calling");
        call.put("create_time", now());
        store.table("gotone_calls").add(call);
        boolean sip = "1".equals(String.valueOf(line.get("bind_type")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bind_type", sip ? 1 : 2);
        data.put("call_uuid", call.get("call_uuid"));
        data.put("phone", sip ? target : line.get("x_phone"));
        data.put("need_order", 0);
        return Reply.ok(data);
    }

    /**
     * The call records of one broker (emp_id, the signed-in one by default), newest first, paged; another broker's
     * only for a holder of APP_VIEW_OTHER_EMP_CALLRECORDS.
     */
    private Reply callRecords(Request request, Map<String, Object> user) {
        String owner = request.param("emp_id").isEmpty() ? String.valueOf(user.get("user_id")) : request.param("emp_id");
        if (!owner.equals(String.valueOf(user.get("user_id")))) {
            if (!holds(String.valueOf(user.get("user_id")), "APP_VIEW_OTHER_EMP_CALLRECORDS")) return Reply.fail("无权查看他人通话记录");
        }
        List<Map<String, Object>> rows = new ArrayList<>(store.findAll("call_records", "emp_id", owner));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("start_time"))).reversed());
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /**
     * The data of an IM card (msg_type, obj_id): a house for sale or to rent from the houses, with the sending
     * broker; a request for the customer's phone (obj_id the broker's IM id, receiver_im_id the customer's), kept in
     * im_phone_requests for the customer's answer.
     */
    private Reply imCardData(Request request, Map<String, Object> user) {
        String type = request.param("msg_type");
        Map<String, Object> card = new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        card.put("msg_type", type);
        if ("hs_sale".equals(type) || "hs_rent".equals(type)) {
            Map<String, Object> house = store.find("houses", "house_id", request.param("obj_id"));
            if (house == null) return Reply.fail("房源不存在");
            boolean sale = "hs_sale".equals(type);
            data.put("house_id", house.get("house_id"));
            data.put("title", house.get("house_title"));
            data.put("area", house.get("house_area"));
            data.put("desc", house.get("house_area") + "㎡ " + house.get("house_room_count") + "室" + house.get("house_hall_count") + "厅 "
                    + house.getOrDefault("orientation", ""));
            data.put("price", sale ? house.get("house_sell_price") : house.get("house_rent_price"));
            data.put("price_unit", sale ? "万" : "元/月");
            data.put("img", "");
            data.put("broker_name", user.get("user_name"));
            data.put("broker_phone", user.get("phone"));
            card.put(type + "_msg_data", data);
        } else if ("req_cust_phone".equals(type)) {
            if (request.param("receiver_im_id").isEmpty()) return Reply.fail("缺少接收人");
            data.put("sender_im_id", request.param("obj_id"));
            data.put("receiver_im_id", request.param("receiver_im_id"));
            data.put("emp_id", user.get("user_id"));
            data.put("state", "asked");
            String id = store.insert("im_phone_requests", data);
            Map<String, Object> ask = new LinkedHashMap<>();
            ask.put("msg_id", id);
            ask.put("title", "获取手机号");
            ask.put("desc", "经纪人" + user.get("user_name") + "想获取您的手机号，以便为您提供服务");
            ask.put("agent_msg", "已发送获取手机号申请");
            ask.put("confirm_text", "同意");
            ask.put("cancel_text", "拒绝");
            card.put("req_cust_phone_data", ask);
        } else {
            return Reply.fail("不支持的消息类型");
        }
        return Reply.ok(card);
    }

    /** The recorded calls with a customer (contact_id), newest first, paged, as CallRecordingActivity reads them. */
    private Reply customerRecordings(Request request) {
        Map<String, Object> customer = store.find("customers", "contact_id", request.param("contact_id"));
        if (customer == null) return Reply.fail("客户不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.findAll("call_records", "customer_id", customer.get("customer_id"))) {
            Map<String, Object> caller = store.find("users", "user_id", r.get("emp_id"));
            Map<String, Object> dept = caller == null ? null : store.find("depts", "dept_id", caller.get("u_d_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("call_list_id", r.getOrDefault("call_uuid", r.get("record_id")));
            row.put("call_list_no", r.get("record_id"));
            row.put("call_emp_id", r.get("emp_id"));
            row.put("user_name_creator", caller == null ? "" : caller.get("user_name"));
            row.put("creator_dept_name", dept == null ? "" : dept.get("dept_name"));
            row.put("dept_id", caller == null ? "" : caller.get("u_d_id"));
            row.put("callee_phone", r.get("phone"));
            row.put("created_at", r.get("start_time"));
            row.put("call_cast", r.get("duration"));
            row.put("duration_status", number(r.get("duration")) > 0 ? "1" : "0");
            row.put("exist_sound_file", String.valueOf(r.getOrDefault("audio_url", "")).isEmpty() ? "0" : "1");
            out.add(row);
        }
        out.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("created_at"))).reversed());
        return Reply.list(Store.page(out, request.intParam("page", 1), request.intParam("pagesize", 0)), out.size());
    }

    /** The address a recorded call (call_uuid) plays from; a call without a recording has none. */
    private Reply listenUrl(Request request) {
        Map<String, Object> r = store.find("call_records", "call_uuid", request.param("call_uuid"));
        if (r == null) return Reply.fail("通话记录不存在");
        if (String.valueOf(r.getOrDefault("audio_url", "")).isEmpty()) return Reply.fail("该通话没有录音");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signedUrl", "http://" + (request.host == null ? "127.0.0.1" : request.host) + AUDIO_PATH + r.get("record_id") + ".wav");
        data.put("recordId", r.get("record_id"));
        return Reply.ok(data);
    }

    /** A recording: a WAV (8 kHz, 8 bit, mono) as long as the call, of silence. */
    private Reply recording(String name) {
        Map<String, Object> r = store.find("call_records", "record_id", name.replace(".wav", ""));
        if (r == null || String.valueOf(r.getOrDefault("audio_url", "")).isEmpty()) return Reply.notFound(AUDIO_PATH + name);
        int size = (int) number(r.get("duration")) * 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        for (int i = 0; i < size; i++) wav.put((byte) 0x80);
        return Reply.bytes("audio/wav", wav.array());
    }

    /** A customer's own number for a text or a look (call_from 18, 19): only the customer's broker gets it. */
    private Reply customerPhone(Request request, Map<String, Object> user) {
        Map<String, Object> customer = store.find("customers", "contact_id", request.param("target_id"));
        if (customer == null) return Reply.fail("客户不存在");
        if (!String.valueOf(user.get("user_id")).equals(String.valueOf(customer.get("c_broker_id")))) return Reply.fail("非本人客户，无法获取电话");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bind_type", 3);
        data.put("call_uuid", UUID.randomUUID().toString());
        data.put("phone", customer.get("customer_tel"));
        data.put("need_order", 0);
        return Reply.ok(data);
    }

    /** The app reports a SIP call that never connected: the call of that call_uuid ends unanswered. */
    private Reply gotoneCallback(Request request, Map<String, Object> user) {
        Map<String, Object> call = store.find("gotone_calls", "call_uuid", request.param("call_uuid"));
        if (call == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(call.get("emp_id")))) return Reply.fail("通话不存在");
        call.put("state", "unanswered");
        return Reply.done("已回传", null);
    }

    /**
     * A call the app recorded (call_uuid, call_cast in seconds, start and end in seconds), uploaded as the follow of
     * what was called: a customer by contact_id or, from the dial pad, the broker's customer of that customer_tel; a
     * house by owner_id; a public customer by pub_contact_id. Each call is kept once, as a follow and a call record.
     */
    private Reply callFollow(Request request, Map<String, Object> user, String kind) {
        String uuid = request.param("call_uuid");
        if (uuid.isEmpty()) return Reply.fail("缺少call_uuid");
        Map<String, Object> target;
        if ("house".equals(kind)) {
            target = store.find("houses", "house_id", request.param("owner_id"));
        } else if ("public".equals(kind)) {
            target = store.find("customers", "contact_id", request.param("pub_contact_id"));
        } else if (!request.param("contact_id").isEmpty()) {
            target = store.find("customers", "contact_id", request.param("contact_id"));
            if (target == null) target = store.find("customers", "customer_id", request.param("contact_id"));
        } else {
            target = null;
            for (Map<String, Object> c : store.findAll("customers", "customer_tel", request.param("customer_tel"))) {
                if (String.valueOf(user.get("user_id")).equals(String.valueOf(c.get("c_broker_id")))) target = c;
            }
        }
        if (target == null) return Reply.fail("house".equals(kind) ? "未找到房源" : "未找到客户");
        synchronized (store) {
            if (store.find("call_records", "call_uuid", uuid) != null) return Reply.done("话单已上传", null);
            long cast = number(request.param("call_cast"));
            long start = number(request.param("called_start_call_time"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String startTime = start > 0 ? format.format(new Date(start * 1000)) : now();
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("house_id", "house".equals(kind) ? target.get("house_id") : "");
            follow.put("customer_id", "house".equals(kind) ? "" : target.get("customer_id"));
            follow.put("contact_id", "house".equals(kind) ? "" : target.get("contact_id"));
            follow.put("follow_type", "电话");
            follow.put("follow_content", cast > 0 ? "电话沟通，通话" + cast + "秒" : "电话未接通");
            follow.put("emp_id", user.get("user_id"));
            follow.put("emp_name", user.get("user_name"));
            follow.put("create_time", now());
            follow.put("call_uuid", uuid);
            String followId = store.insert("follows", follow);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("emp_id", user.get("user_id"));
            record.put("phone", "house".equals(kind) ? target.getOrDefault("owner_tel", "") : target.get("customer_tel"));
            record.put("call_type", "1");
            record.put("duration", cast);
            record.put("customer_id", follow.get("customer_id"));
            record.put("house_id", follow.get("house_id"));
            record.put("start_time", startTime);
            record.put("call_uuid", uuid);
            record.put("follow_id", followId);
            store.insert("call_records", record);
        }
        return Reply.done("跟进已添加", null);
    }

    // endregion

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
     * without one); with search, the people whose name, its pinyin, phone or number has the word, paged.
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
            if (search && !(String.valueOf(user.get("user_name")).contains(word) || String.valueOf(user.get("phone")).contains(word)
                    || String.valueOf(user.get("emp_no")).contains(word)
                    || String.valueOf(user.getOrDefault("name_spell", "")).contains(word.toLowerCase(Locale.ROOT)))) continue;
            Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
            Map<String, Object> role = store.find("roles", "role_id", user.get("role_id"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("emp_id", user.get("user_id"));
            b.put("im_id", user.get("im_id"));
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
