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
        importImAccounts();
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
        if (System.getenv("STUB_LOG") != null) System.err.println("STUB " + request.path + " " + request.params);
        if (request.path.startsWith(AUDIO_PATH)) return recording(request.path.substring(AUDIO_PATH.length()));
        if (request.path.startsWith(FILES_PATH)) {
            Map<String, Object> file = store.find("files", "id", request.path.substring(FILES_PATH.length()));
            return file == null ? Reply.notFound(request.path)
                    : Reply.bytes(String.valueOf(file.get("content_type")), (byte[]) file.get("bytes"));
        }
        if (request.path.startsWith(UNI_PATH)) return uniPackage(request.path.substring(UNI_PATH.length()));
        if (request.path.equals(SHARE_POSTER_PATH)) return sharePoster(request);
        Object page = store.section("pages").get(request.path);
        if (page != null) {
            return ranged(pageReply(request.path, String.valueOf(page)), request.range);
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
            case "query_version_config": return Reply.ok(withHost(request, store.section("config").get("version")));
            case "getAllParams": return Reply.ok(store.section("config").get("common"));
            case "get_params_by_keys": return paramsByKeys(request);
            // The server's clock: this machine's, moved by config "server_clock_offset" (seconds) where a test sets the two apart.
            case "nowTimestamp": return Reply.ok(System.currentTimeMillis() / 1000 + number(store.section("config").get("server_clock_offset")));
            case "query_child_menus": return hosted(childMenus(request), request);
            case "query_all_menus": return hosted(allMenus(request), request);
            case "get_deartmentandbrokerlist": return contacts(request, false);
            case "get_brokerlist": return contacts(request, true);
            // home
            case "getHomeConfig": return hosted(Reply.ok(withHost(request, store.section("config").get("home"))), request);
            case "get_adinfo": return Reply.list(withHost(request, store.table("ads")), store.table("ads").size());
            case "helper_unread_cnt": return Reply.ok(String.valueOf(unread(user)));
            // region calls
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
            // msgs: notices, FZB leads, menus' links
            case "get_noticelist": return notices("notices", request, user);
            case "get_confirmmessageList": return notices("confirm_messages", request, user);
            case "house_addpersonal_houselist": return pushHouses(request, user);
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
            // the order form's salesman search looks through every employee number
            case "hr_emp_pick_all_emps": return contacts(request, true);
            // region key box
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
            case "keybox_roomcheck": return keyRoomCheck(request);
            case "keybox_picupload": return keyPhotos(request);
            case "keybox_relationlist": return Reply.list((List<?>) keyboxConfig().get("relations"), ((List<?>) keyboxConfig().get("relations")).size());
            case "keybox_addkey": return addKey(request, user);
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
                List<Map<String, Object>> pics = picsWithHost(request, store.findAll("visit_pics", "house_visit_id", request.param("house_visit_id")));
                return Reply.list(pics, pics.size());
            }
            case "house_visit_add": return startVisit(request, user);
            case "v2_hs_visit_room_query": return surveyRooms(request);
            case "groupshare_brokerlist": case "groupshare_houselist": case "groupshare_visitdetail": case "groupshare_visitdetailphoto":
                return teamShares(key, request, user);
            case "get_house_comment": case "submit_house_comment": case "get_privacymark": case "submit_privacymark":
                return visitRemark(key, request, user);
            // endregion
            // look: bookings and viewings
            case "getseeinglist": return seeingList(request, user);
            case "getseeingdetail": return seeingDetail(request);
            // customers
            case "getServerCustomerList": case "getMyCustomerCount": case "managergetCustomerList": case "getCustomerCount":
                request.params.putIfAbsent("delete_flag", "0");
                needsWithin(request);
                return generic(key, request, user);
            case "checkcustomerisupdated": return customersUpdatedAt(user);
            case "get_publickey_forscanqrcode": return erpScan(request, "waiting", "scanned");
            case "loginbyscanqrcode": return erpScan(request, "scanned", "confirmed");
            case "cancelscanqrcode": return erpScan(request, "scanned", "cancelled");
            case "query_dept_with_key": return deptsWithKey(request);
            case "houseadd_detail": return hosted(pushHouseDetail(request, user), request);
            case "get_video_display_url": return videoPlayLink(request);
            case "fs_hs_share_callback": return shareCallback(request, user);
            case "housecallrecord": return pushHouseCall(request, user);
            case "houseviewerlist": return pushRanking("viewer", request, user);
            case "housecallerlist": return pushRanking("caller", request, user);
            case "noticestatus": return Reply.ok(pushSettings(user));
            case "inputhistory": return phoneHistory(request);
            case "query_house_news": return hosted(generic(key, request, user), request);
            case "query_fs_hs_share_img": return shareImage(request);
            case "query_fxw_share_data": return sharePreview(request);
            case "get_uni_app_node": return uniAppNode(request);
            case "change_noticestatus": return changePushSettings(request, user);
            case "getCustomerdistinctCount": return distinctCustomers(request, user);
            case "get_grouplist": return customerGroups(user);
            case "get_contactforgroup": return groupCustomers(request, user);
            case "removeCustomerFromgroup": return moveToGroup(request, user);
            case "addFollowRecord": return addCustomerFollow(request, user);
            case "addCustomer": return addCustomer(request, user);
            case "getlatestfollow": return latestFollow(request);
            case "submit_customerdetailmoreinfo": return saveCustomerDetail(request);
            case "get_customerfollowlist": return teamCustomerFollows(request, user);
            case "get_housefollowlist": return teamHouseFollows(request, user);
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
            case "searchdepartments": return searchDepartments(request, user);
            case "getdepartmentmembers": return departmentMembers(request, user);
            case "modifyCustomeravatar": return changeCustomerAvatar(request);
            case "get_all_estate_list": return estateChoices();
            case "v2_query_pub_cust_emp_list": return pubCustEmployees(request);
            case "v2_query_pub_cust_group_list": return pubCustGroups(request);
            case "v2_query_pub_cust_detail": return nextPubCustomer(request);
            case "getCustomerInfo": {
                // an unknown number is no error: the detail shows the message in place of the customer
                Map<String, Object> customer = store.find("customers", "contact_id", request.param("ct_id"));
                if (customer == null) return Reply.done("客户不存在", null);
                // the editor reads the source's id: a row without one has its name's
                Map<String, Object> data = new LinkedHashMap<>(customer);
                Map<String, Object> channel = channelItem("item_value", customer.get("channel"));
                data.putIfAbsent("channel_id", channel == null ? "" : channel.get("item_id"));
                return Reply.ok(data);
            }
            case "Writefollow": case "seenandconfirmfollow": case "systemfollow":
                request.params.put("kind", key.equals("Writefollow") ? "write" : key.equals("systemfollow") ? "system" : "look");
                return generic(key, request, user);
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
            // house area
            case "getmysecondhouselist": return houseList(request, user);
            case "getmysecondhousedetail": return houseDetail(request, user);
            case "house_detail": return surveyHouseDetail(request);
            case "setmysecondhousefavorite": return houseFavourite(request, user);
            case "getmysecondhousedetail_imgs": return houseImages(request);
            case "getmysecondhousedetail_follow": return houseFollows(request);
            case "getmysecondhousefollowlist": return houseFollowList(request);
            case "house_hasAuthToEditHouseImg": return houseImageAuth(request, user);
            case "gethouseimages": return houseImageList(request);
            case "uploadhouseimage": return request.param("house_visit_id").isEmpty() ? uploadHouseImage(request, user) : surveyPicture(request, user);
            case "hs_change_commend_publish_state": return takeDownCommend(request, user);
            case "hs_change_claim_state": return claimHouse(request, user);
            case "hs_check_commend_auth": return commendAuth(request, user, false);
            case "hs_get_commend_params": return commendAuth(request, user, true);
            case "hs_submit_commend": return submitCommend(request, user);
            case "upload_img": return uploadTmpImage(request, user);
            case "add_house_feedback": return addHouseFeedback(request, user);
            case "getmysecondhouseOwner": return houseOwners(request);
            case "getkeydetail": return houseKeys(request);
            case "gethandlepeople": return huapanHandler(request);
            case "getOwnpeoples": return brokersWithDept(request);
            case "requestchangeflat": return applyHuapan(request, user);
            case "house_hasAuthToAddCustomer": case "hs_video_check_del_auth": return houseImageAuth(request, user);
            case "hs_video_del": return deleteHouseVideo(request, user);
            // a survey's 实勘视频 names its category as house_video_type, the house's video store as video_cate
            case "hs_video_upload": return request.param("house_video_type").isEmpty() ? uploadHouseVideo(request, user) : houseVideo(request, user);
            case "house_hasAuthToUpdateChareOrCreator": return ownerChangeAuth(request, user);
            case "house_upd_chager_or_creator": return changeHouseOwners(request, user);
            case "house_get_charger_records": return houseOwnerRecords(request);
            case "add_house_customer": return addHouseOwner(request, user);
            case "houseOwnerinfo": case "gethouseOwnerphonevalue": return ownerPhone(key, request, user);
            case "addmysecondhousefollow": return addHouseFollow(request, user);
            case "updatecallfavorite": return ownerCallFavourite(request);
            case "atten_leave_my_list": return leaves(request, user, false, "atten_leaves", "atten_leave_auditor");
            case "atten_leave_my_audit": return leaves(request, user, true, "atten_leaves", "atten_leave_auditor");
            case "atten_leave_audit": return leaveAudit(request, user, "atten_leaves", "atten_leave_order_id", "atten_leave_auditor");
            case "get_atten_report_auditor": return correctionProcess(request, user);
            case "atten_report_apply": return correctionApply(request, user);
            case "my_atten_report_order_list": return leaves(request, user, false, "atten_corrections", "auditor");
            case "audit_atten_report_order_list": return leaves(request, user, true, "atten_corrections", "auditor");
            case "atten_report_order_detail": return correction(request);
            case "atten_report_order_attach": return hosted(generic(key, request, user), request);
            case "upload_atten_report_attach": return correctionAttach(request);
            case "audit_atten_report_order": return leaveAudit(request, user, "atten_corrections", "atten_report_order_id", "auditor");
            case "pay_order_list": return payOrders(request, user, "orders");
            case "np_order_list": return payOrders(request, user, "np_orders");
            case "pay_qrcode_generator": return payQrCode(request, user);
            case "pay_order_cancel": return payOrderCancel(request, user);
            case "pay_order_split": return payOrderSplit(request, user);
            case "pay_order_create": return payOrderSave(request, user, null);
            case "np_order_create": return npOrderSave(request, user, null);
            case "np_order_modify": return npOrderModify(request, user);
            case "np_order_companys": return receiptCompanies(request);
            case "common_multiple_img_upload": return uploadPictures(request);
            case "receipt_qrcode": return receiptQrCode(request);
            case "pay_order_reports": return dealReports(request);
            case "pay_order_entry_report": return linkReport(request, user);
            case "pay_modify_receipt": return receiptSave(request);
            case "pay_order_modify": return payOrderModify(request, user);
            default: return generic(key, request, user);
        }
    }

    // region calls

    /** Each broker with an IM id is imported into the IM service with their name as nick name, as the ERP registers them. */
    private void importImAccounts() {
        for (Map<String, Object> user : store.table("users")) {
            Object imId = user.get("im_id");
            if (imId != null && !String.valueOf(imId).isEmpty()) {
                com.tencent.imsdk.v2.IMAccountImport.importAccount(String.valueOf(imId), String.valueOf(user.get("user_name")), "");
            }
        }
    }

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
            // A house call's target is the house's owner (house_owners.customer_id), a customer call's the customer.
            Map<String, Object> row = "1".equals(from) ? store.find("house_owners", "customer_id", targetId)
                    : store.find("customers", "customer_id", targetId);
            if (row == null && !"1".equals(from)) row = store.find("customers", "contact_id", targetId);
            if (row == null) return Reply.fail("拨打对象不存在");
            target = String.valueOf(row.getOrDefault("1".equals(from) ? "mobile" : "customer_tel", ""));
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
     * house by its owner (owner_id, the owner's customer_id); a public customer by pub_contact_id. Each call is kept once, as a follow and a call record.
     */
    private Reply callFollow(Request request, Map<String, Object> user, String kind) {
        String uuid = request.param("call_uuid");
        if (uuid.isEmpty()) return Reply.fail("缺少call_uuid");
        Map<String, Object> target;
        Map<String, Object> owner = "house".equals(kind) ? store.find("house_owners", "customer_id", request.param("owner_id")) : null;
        if ("house".equals(kind)) {
            target = owner == null ? null : store.find("houses", "house_id", owner.get("house_id"));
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
            record.put("phone", "house".equals(kind) ? owner.get("mobile") : target.get("customer_tel"));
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
        String phone = request.first("user_name", "phone", "mobile");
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
        change.put("id_card", request.param("id_card"));
        change.put("reason", request.first("change_reason", "reason"));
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
            out.add(withHost(request, menu));
        }
        out.sort(Comparator.comparingLong(m -> number(m.get("m_sort"))));
        return Reply.list(out, out.size());
    }

    /** Every category with its menus, as MenuCategoryInfo reads them. */
    private Reply allMenus(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> category : store.table("menu_categories")) {
            Map<String, Object> c = new LinkedHashMap<>(category);
            List<Map<String, Object>> menus = new ArrayList<>(withHost(request, store.findAll("menus", "category_key", category.get("category_key"))));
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

    // region session: a served file asked from a byte on

    /**
     * The part of a served file that a Range header ("bytes=N-" or "bytes=N-M") asks for, as 206
     * with its Content-Range; 416 when it starts past the end. Without a range, the whole file.
     */
    static Reply ranged(Reply whole, String range) {
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches()) return whole;
        int length = whole.body.length;
        long from = Long.parseLong(m.group(1));
        long to = m.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(m.group(2)), length - 1);
        if (from >= length || from > to) {
            Reply refused = Reply.bytes(whole.contentType, new byte[0]);
            refused.status = 416;
            refused.contentRange = "bytes */" + length;
            return refused;
        }
        Reply part = Reply.bytes(whole.contentType, java.util.Arrays.copyOfRange(whole.body, (int) from, (int) to + 1));
        part.status = 206;
        part.contentRange = "bytes " + from + "-" + to + "/" + length;
        return part;
    }

    // endregion

    // region home

    private static final List<String> LINKS = Arrays.asList("link", "m_icon", "ad_url", "ad_img_url", "fxbd_url", "url", "pkg_url", "p_url", "p_base_pkg_url");

    /** A copy whose links on this server ("/path") name it in full, as the app opens them in a web page. */
    @SuppressWarnings("unchecked")
    private static <T> T withHost(Request request, T value) {
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object v : (List<Object>) value) out.add(withHost(request, v));
            return (T) out;
        }
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            Object v = e.getValue();
            if (LINKS.contains(e.getKey()) && v instanceof String && ((String) v).startsWith("/")) {
                v = "http://" + (request.host == null ? "127.0.0.1" : request.host) + v;
            }
            out.put(e.getKey(), withHost(request, v));
        }
        return (T) out;
    }

    /**
     * An ERP web log-in by QR code: the page's key (public_key) moves from one state to the next
     * for this phone; an expired key answers msg_type 1, as LoginForFserpActivity reads it.
     */
    private Reply erpScan(Request request, String from, String to) {
        synchronized (store) {
            Map<String, Object> code = store.find("erp_login_codes", "public_key", request.param("public_key"));
            if (code == null || "expired".equals(code.get("status"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("msg_type", "1");
                return Reply.json(Reply.envelope(0, "二维码已失效，请重新扫码", data, null, 0));
            }
            String phone = request.param("user_name");
            if (!from.equals(code.get("status")) || (!"waiting".equals(from) && !phone.equals(code.get("phone")))) {
                return Reply.fail("二维码状态有误，请刷新后重新扫码");
            }
            code.put("status", to);
            code.put("phone", phone);
            code.put(to + "_time", now());
        }
        return Reply.done("confirmed".equals(to) ? "登录成功" : "", null);
    }

    /** A served page: HTML as it is written, an image (.png) from its Base64 text. */
    private static Reply pageReply(String path, String page) {
        if (path.endsWith(".png")) return Reply.bytes("image/png", java.util.Base64.getDecoder().decode(page));
        return Reply.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The helper's messages to the user not read yet. */
    private int unread(Map<String, Object> user) {
        int count = 0;
        for (Map<String, Object> msg : store.findAll("helper_msgs", "emp_id", user.get("user_id"))) {
            if (number(msg.get("is_read")) == 0) count++;
        }
        return count;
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
        // the request's photos are its first attachments
        for (int i = 0; i < photos.size(); i++) attach(data.get("atten_report_order_id"), "1", String.valueOf(photos.get(i)), request.uploads.get(i).fileName);
        return Reply.done("提交成功", data);
    }

    /** A file added to a correction request (attach_type 1 a picture, 2 a video), listed on its 附件 screen. */
    private Reply correctionAttach(Request request) {
        String order = request.param("atten_report_order_id");
        String type = request.param("attach_type");
        if (store.find("atten_corrections", "atten_report_order_id", order) == null) return Reply.fail("申请不存在");
        if (!type.equals("1") && !type.equals("2")) return Reply.fail("附件类型不正确");
        if (request.uploads.isEmpty()) return Reply.fail("请选择附件");
        Upload upload = request.uploads.get(0);
        return Reply.done("上传成功", attach(order, type, saveFile(request, upload), upload.fileName));
    }

    private Map<String, Object> attach(Object order, String type, String url, String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("atten_report_order_id", order);
        row.put("attach_type", type);
        row.put("attach_name", name);
        row.put("attach_sort", store.select("atten_report_attachs", Map.of("atten_report_order_id", String.valueOf(order))).size());
        row.put("attach_date_key", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
        row.put("1".equals(type) ? "full_attach_url" : "full_video_img_url", url);
        store.insert("atten_report_attachs", row);
        return row;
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

    /** The receipt companies whose name has the word, paged, under the names the non-integrated order's picker reads. */
    private Reply receiptCompanies(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : store.table("receipt_companies")) {
            if (!String.valueOf(c.get("receipt_company_name")).contains(request.param("word"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("company_no", c.get("receipt_company_no"));
            row.put("company_name", c.get("receipt_company_name"));
            rows.add(row);
        }
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /** Pictures a form sends ahead of itself (a slip's photo): each kept as a file, answered with its name, link and key (obj). */
    private Reply uploadPictures(Request request) {
        if (request.uploads.isEmpty()) return Reply.fail("请选择图片");
        List<Object> photos = new ArrayList<>();
        for (Upload upload : request.uploads) {
            String url = saveFile(request, upload);
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("original_name", upload.fileName);
            photo.put("full_path", url);
            photo.put("obj", url.substring(url.indexOf(FILES_PATH) + 1));
            photo.put("c_value", "1");
            photos.add(photo);
        }
        return Reply.list(photos, photos.size());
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

    // region customers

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
        // bookings, viewings and not-viewed records are the look area's, not written follows
        boolean look = Arrays.asList(BOOKING, VIEWING, NOT_VIEWED).contains(request.param("follow_type"));
        if (!look && request.param("msg").isEmpty()) return Reply.fail("跟进内容不能为空");
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        // the request's own fields (ct_id, msg, a booking's seeing and reminder) as the booking screens send them
        Map<String, Object> follow = fields(request, store.idField("follows"));
        follow.put("contact_id", customer.get("contact_id"));
        follow.put("customer_id", customer.get("customer_id"));
        if (!look) follow.put("kind", "write");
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
        c.put("channel_id", request.param("channel"));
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
        g.put("cust_ready_cnt", String.valueOf(Math.max(0, pool - number(group.get("called")))));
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
                Map<String, Object> dept = user == null ? null : store.find("depts", "dept_id", user.get("u_d_id"));
                Map<String, Object> parent = dept == null ? null : store.find("depts", "dept_id", dept.get("dept_parent_id"));
                emp.put("dept_name_03", parent == null ? null : parent.get("dept_name"));
                emp.put("dept_name_04", null);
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
        needsWithin(request);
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
        // the contact the customer goes on under (the detail reloads by it)
        data.put("new_ct_id", customer.get("contact_id"));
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
        if (changes.containsKey("channel")) { // the source comes as its id: the row keeps id and name
            Map<String, Object> channel = channelItem("item_id", changes.remove("channel"));
            if (channel != null) changes.put("channel", channel.get("item_value"));
            if (channel != null) changes.put("channel_id", channel.get("item_id"));
        }
        store.update("customers", String.valueOf(customer.get("customer_id")), changes);
        return Reply.done("保存成功", null);
    }

    /** The names of a config list (customer_status, customer_request_type, ...) by item_id. */
    @SuppressWarnings("unchecked")
    private Map<String, String> configNames(String key) {
        Map<String, String> names = new LinkedHashMap<>();
        Object system = store.section("config").get("system");
        for (Object t : (List<Object>) ((Map<String, Object>) system).getOrDefault(key, new ArrayList<>())) {
            names.put(String.valueOf(((Map<String, Object>) t).get("item_id")), String.valueOf(((Map<String, Object>) t).get("item_name")));
        }
        return names;
    }

    /** The config's client_channel item whose field (item_id or item_value) holds that value, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> channelItem(String field, Object value) {
        Object system = store.section("config").get("system");
        for (Object group : (List<Object>) ((Map<String, Object>) system).getOrDefault("client_channel", new ArrayList<>())) {
            for (Object item : (List<Object>) ((Map<String, Object>) group).get("subs_item")) {
                if (String.valueOf(((Map<String, Object>) item).get(field)).equals(String.valueOf(value))) return (Map<String, Object>) item;
            }
        }
        return null;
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
        Map<String, String> requirements = configNames("customer_request_type"), states = configNames("customer_status");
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
            row.put("requirement_type_name", requirements.getOrDefault(String.valueOf(customer.get("requirement")), ""));
            row.put("customer_status_name", states.getOrDefault(String.valueOf(customer.get("status")), ""));
            row.put("follow_cate_name", "system".equals(f.get("kind")) ? "系统跟进" : "look".equals(f.get("kind")) ? "带看跟进" : "写跟进");
            row.put("exist_sound_file", f.getOrDefault("exist_sound_file", "0"));
            row.put("call_list_id", f.getOrDefault("call_uuid", ""));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(number(b.get("follow_time")), number(a.get("follow_time"))));
        return Reply.list(Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 0)), rows.size());
    }

    /**
     * 跟进管理's house tabs: the follows of houses written by the brokers of the user's department tree,
     * type 1 (房源跟进) or 2 (资料跟进, a row's follow_cate 2), narrowed like the customer tab and by
     * create_type (写入/电话/实勘, from the row) and house_bargin_type (the house's trade), newest first.
     */
    private Reply teamHouseFollows(Request request, Map<String, Object> user) {
        List<String> depts = deptTree(String.valueOf(user.get("u_d_id")));
        if (!request.param("department_id").isEmpty()) depts.retainAll(deptTree(request.param("department_id")));
        Map<String, String> createNames = configNames("house_follow_type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : store.table("follows")) {
            Map<String, Object> house = store.find("houses", "house_id", f.get("house_id"));
            Map<String, Object> broker = store.find("users", "user_id", f.get("emp_id"));
            if (house == null || broker == null || !depts.contains(String.valueOf(broker.get("u_d_id")))) continue;
            if (!String.valueOf(f.getOrDefault("follow_cate", "1")).equals(request.param("type").isEmpty() ? "1" : request.param("type"))) continue;
            if (!request.param("staff_id").isEmpty() && !request.param("staff_id").equals(String.valueOf(f.get("emp_id")))) continue;
            long time = number(seconds(f.get("create_time")));
            if (!within(time, request.param("start_time"), request.param("end_time"))) continue;
            String create = !String.valueOf(f.getOrDefault("call_uuid", "")).isEmpty() ? "2" : "实勘".equals(f.get("follow_type")) ? "3" : "1";
            if (!request.param("create_type").isEmpty() && !Arrays.asList(request.param("create_type").split(",")).contains(create)) continue;
            String trade = String.valueOf(house.get("house_trade_type"));
            String tradeName = trade.equals("1") ? "出售" : trade.equals("2") ? "出租" : trade;
            List<String> trades = Arrays.asList(request.param("house_bargin_type").split(","));
            if (!request.param("house_bargin_type").isEmpty() && !(trades.contains("1") && tradeName.contains("售") || trades.contains("2") && tradeName.contains("租"))) continue;
            Map<String, Object> dept = store.find("depts", "dept_id", broker.get("u_d_id"));
            Map<String, Object> chargeDept = store.find("depts", "dept_id", house.get("charge_dept_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("follow_id", f.get("follow_id"));
            row.put("follow_broker_name", broker.get("user_name"));
            row.put("follow_broker_group", dept == null ? "" : dept.get("dept_name"));
            row.put("follow_time", time);
            row.put("follow_content", f.get("follow_content"));
            row.put("follow_type", f.get("follow_type"));
            row.put("create_type", createNames.getOrDefault(create, ""));
            row.put("follow_flat", house.get("house_title"));
            row.put("authorization_type_name", tradeName);
            row.put("house_code", house.get("house_code"));
            row.put("house_status_name", "1".equals(String.valueOf(house.get("house_status"))) ? "有效" : "无效");
            row.put("charge_dept_name", chargeDept == null ? "" : chargeDept.get("dept_name"));
            row.put("charge_emp_name", house.get("charge_emp_name"));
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

    /**
     * A customer's avatar: one of the avatar list's (avatar_type 1, avatar_id) or a photo of the broker's (2,
     * avatar_photo uploaded), whose address comes back as avatar_url.
     */
    @SuppressWarnings("unchecked")
    private Reply changeCustomerAvatar(Request request) {
        Map<String, Object> customer = store.find("customers", "contact_id", request.param("contact_id"));
        if (customer == null) return Reply.fail("客户不存在");
        Object url = null;
        if ("2".equals(request.param("avatar_type"))) {
            if (request.uploads.isEmpty()) return Reply.fail("请选择头像图片");
            url = saveFile(request, request.uploads.get(0));
        } else {
            Map<String, Object> ages = (Map<String, Object>) ((Map<String, Object>) store.section("config").get("avatars")).get("avatar_list");
            for (Object age : ages.values()) {
                for (Object list : ((Map<String, Object>) age).values()) {
                    for (Map<String, Object> a : (List<Map<String, Object>>) list) {
                        if (request.param("avatar_id").equals(String.valueOf(a.get("avatar_id")))) url = a.get("avatar_url");
                    }
                }
            }
            if (url == null) return Reply.fail("头像不存在");
        }
        customer.put("avatar", url);
        customer.put("update_time", now());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar_url", url);
        return Reply.done("修改成功", data);
    }

    /**
     * The 跟进 and 筛选 panels' conditions, named to the list as customer_id: not followed for unfollowed_days
     * days or more; wanted area and price ranges that meet min_area/max_area (㎡), min_price/max_price (万);
     * one of the wanted estates (estate_ids) among the customer's.
     */
    private void needsWithin(Request request) {
        String[][] ranges = {{"area", "area_min", "area_max"}, {"price", "buy_price_min", "buy_price_max"}};
        List<String> ids = null;
        for (String[] r : ranges) {
            String min = request.param("min_" + r[0]), max = request.param("max_" + r[0]);
            if (min.isEmpty() && max.isEmpty()) continue;
            List<String> meet = new ArrayList<>();
            for (Map<String, Object> c : store.table("customers")) {
                String from = String.valueOf(c.getOrDefault(r[1], "")), to = String.valueOf(c.getOrDefault(r[2], ""));
                boolean above = !max.isEmpty() && from.matches("[\\d.]+") && Double.parseDouble(from) > Double.parseDouble(max);
                boolean below = !min.isEmpty() && to.matches("[\\d.]+") && Double.parseDouble(to) < Double.parseDouble(min);
                if (!below && !above) meet.add(String.valueOf(c.get("customer_id")));
            }
            if (ids == null) ids = meet; else ids.retainAll(meet);
        }
        // the customers' own estate_ids hold several ids: the list is narrowed here, not by the field's value
        String estates = String.valueOf(request.params.remove("estate_ids")).replace("null", "");
        if (!estates.isEmpty()) {
            List<String> meet = new ArrayList<>();
            for (Map<String, Object> c : store.table("customers")) {
                List<String> wanted = Arrays.asList(String.valueOf(c.getOrDefault("estate_ids", "")).split(","));
                for (String e : estates.split(",")) if (wanted.contains(e)) { meet.add(String.valueOf(c.get("customer_id"))); break; }
            }
            if (ids == null) ids = meet; else ids.retainAll(meet);
        }
        String days = request.param("unfollowed_days");
        if (days.matches("\\d+")) {
            String before = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - Long.parseLong(days) * 86_400_000L));
            List<String> meet = new ArrayList<>();
            for (Map<String, Object> c : store.table("customers")) {
                if (String.valueOf(c.getOrDefault("followed_date", "")).compareTo(before) <= 0) meet.add(String.valueOf(c.get("customer_id")));
            }
            if (ids == null) ids = meet; else ids.retainAll(meet);
        }
        if (ids != null) request.params.put("customer_id", ids.isEmpty() ? "-" : String.join(",", ids));
    }

    /** The estates the 意向楼盘 filter offers, by id (f_id) and name (f_name). */
    private Reply estateChoices() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.table("estates")) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("f_id", e.get("e_id"));
            f.put("f_name", e.get("e_name"));
            out.add(f);
        }
        return Reply.list(out, out.size());
    }

    /** The departments of the user's tree whose name or spelling holds search-key. */
    private Reply searchDepartments(Request request, Map<String, Object> user) {
        String key = request.param("search-key");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : deptTree(String.valueOf(user.get("u_d_id")))) {
            Map<String, Object> dept = store.find("depts", "dept_id", id);
            if (dept == null || !(String.valueOf(dept.get("dept_name")).contains(key) || String.valueOf(dept.get("dept_name_spell")).contains(key))) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("department_id", id);
            d.put("department_name", dept.get("dept_name"));
            out.add(d);
        }
        return Reply.list(out, out.size());
    }

    /**
     * Brokers of the user's tree: those of one department (department_id), or those whose name or
     * spelling holds name.
     */
    private Reply departmentMembers(Request request, Map<String, Object> user) {
        List<String> tree = deptTree(String.valueOf(user.get("u_d_id")));
        String dept = request.param("department_id");
        String name = request.param("name");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.table("users")) {
            String d = String.valueOf(u.get("u_d_id"));
            if (!tree.contains(d) || "locked".equals(u.get("status"))) continue;
            if (!dept.isEmpty() && !dept.equals(d)) continue;
            if (!name.isEmpty() && !(String.valueOf(u.get("user_name")).contains(name) || String.valueOf(u.getOrDefault("name_spell", "")).contains(name))) continue;
            Map<String, Object> row = store.find("depts", "dept_id", d);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("broker_id", u.get("user_id"));
            m.put("broker_name", u.get("user_name"));
            m.put("department_name", row == null ? "" : row.get("dept_name"));
            out.add(m);
        }
        return Reply.list(out, out.size());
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
                // select skips the common parameters' names, so an owner field named user_id filters here
                if (r.containsKey("mine") && user != null && Store.COMMON.contains(String.valueOf(r.get("mine")))) rows.removeIf(row -> !String.valueOf(user.get("user_id")).equals(String.valueOf(row.get(String.valueOf(r.get("mine"))))));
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

    /**
     * A video's play link, from its row's video_url at this server: cate 1 a house's video
     * (house_commends' commend_videos).
     */
    private Reply videoPlayLink(Request request) {
        String id = request.param("video_id");
        Map<String, Object> video = null;
        if ("1".equals(request.param("cate"))) video = store.find("house_videos", "hs_video_id", id);
        if ("3".equals(request.param("cate"))) {
            for (Map<String, Object> commend : store.table("house_commends")) {
                for (Object v : (List<?>) commend.getOrDefault("commend_videos", List.of())) {
                    if (id.equals(String.valueOf(((Map<?, ?>) v).get("video_id")))) video = (Map<String, Object>) v;
                }
            }
        }
        if (id.isEmpty() || video == null || String.valueOf(video.getOrDefault("video_url", "")).isEmpty()) return Reply.fail("视频不存在");
        return hosted(Reply.ok(video.get("video_url")), request);
    }

    /** A share sent to WeChat, kept: fs_hs_share_src 1 an ID-QR house share (fs_hs_shares), 2 a generated share document (fxw_shares). */
    private Reply shareCallback(Request request, Map<String, Object> user) {
        String id = request.param("fs_hs_share_id");
        boolean document = "2".equals(request.param("fs_hs_share_src"));
        if (store.find(document ? "fxw_shares" : "fs_hs_shares", document ? "share_id" : "fs_hs_share_id", id) == null) return Reply.fail("分享不存在或已失效");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("fs_hs_share_id", id);
        row.put("fs_hs_share_src", request.param("fs_hs_share_src"));
        row.put("emp_id", user.get("user_id"));
        row.put("shared_at", now());
        store.insert("fs_hs_share_logs", row);
        return Reply.done("分享成功", null);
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
        String dataUrl = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(
                poster(String.valueOf(share.getOrDefault("color", "#2979FF")), title));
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

    /** A poster: the words on a plain field of the colour, as a PNG. */
    private static byte[] poster(String color, String words) {
        java.awt.image.BufferedImage poster = new java.awt.image.BufferedImage(360, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = poster.createGraphics();
        g.setColor(java.awt.Color.decode(color));
        g.fillRect(0, 0, 360, 200);
        g.setColor(java.awt.Color.WHITE);
        g.drawString(words, 20, 100);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(poster, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    static final String SHARE_POSTER_PATH = "/h5/share/poster";

    /** The poster of an ID-QR house share: the shared house's title and price. */
    private Reply sharePoster(Request request) {
        Map<String, Object> share = store.find("fs_hs_shares", "fs_hs_share_id", request.param("fs_hs_share_id"));
        if (share == null) return Reply.notFound(request.path);
        Map<String, Object> house = store.find("houses", "house_id", share.get("house_id"));
        String words = house == null ? "房源" : house.get("house_title") + " " + house.getOrDefault("house_sell_price", "") + "万";
        return Reply.bytes("image/png", poster("#2979FF", words));
    }

    /** Departments under dept_id (all without one) whose name, spelling or number has key_word, paged. */
    private Reply deptsWithKey(Request request) {
        String root = request.param("dept_id");
        String word = request.param("key_word");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> scope = root.isEmpty() ? null : deptTree(root);
        if (scope != null) scope.remove(root);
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

    // region key box: keys move between the shop's cabinet, a broker, loss and other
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
        // a key taken before 18:00 goes back by 24:00 that day, one taken later by 10:30 the next
        java.time.ZonedDateTime taken = java.time.Instant.ofEpochSecond(borrowed).atZone(java.time.ZoneId.systemDefault());
        java.time.ZonedDateTime nextDay = taken.toLocalDate().plusDays(1).atStartOfDay(taken.getZone());
        data.put("overdue_at", borrowed == 0 ? 0 : (taken.getHour() < 18 ? nextDay : nextDay.plusMinutes(630)).toEpochSecond());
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

    /** A room picked for a new key: the house must exist and hold no key yet. */
    private Reply keyRoomCheck(Request request) {
        if (store.find("houses", "house_id", request.param("house_id")) == null) return Reply.fail("房源不存在");
        if (store.find("keys", "house_id", request.param("house_id")) != null) return Reply.fail("该房源已登记钥匙，请勿重复收钥匙");
        return Reply.done("", null);
    }

    /** Photos of a key or of its commission taken in: each file kept, named by its original name as the app matches them. */
    private Reply keyPhotos(Request request) {
        if (request.uploads.isEmpty()) return Reply.fail("请选择图片");
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Upload upload : request.uploads) {
            String url = saveFile(request, upload);
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("originalName", upload.fileName);
            photo.put("hs_key_img_url", url.substring(url.indexOf(FILES_PATH) + 1));
            photo.put("full_path", url);
            photo.put("img_size", upload.data.length);
            photos.add(photo);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oss_watermark_thumbnail", "");
        data.put("oss_watermark_full", "");
        data.put("img_array", photos);
        return Reply.ok(data);
    }

    /**
     * A key taken in (收钥匙): registered to the broker's shop without a tag (status 7). An owner's
     * entrusted key (source 1) needs its commission number and photos and the owner or a principal.
     */
    @SuppressWarnings("unchecked")
    private Reply addKey(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("house_id"));
        if (house == null) return Reply.fail("房源不存在");
        String source = request.param("key_source");
        if (!source.equals("1") && !source.equals("2")) return Reply.fail("请选择钥匙来源");
        if (!request.param("key_cnt").matches("[1-9]")) return Reply.fail("钥匙数量必须在1到9之间");
        List<Object> keyPhotos = request.param("key_photo").isEmpty() ? new ArrayList<>() : (List<Object>) Json.parse(request.param("key_photo"));
        if (keyPhotos.isEmpty()) return Reply.fail("请上传钥匙照片");
        if (source.equals("1")) {
            if (request.param("key_auth_doc_no").isEmpty()) return Reply.fail("请填写委托书编号");
            if (request.param("doc_photo").isEmpty()) return Reply.fail("请上传委托书照片");
            if (request.param("house_owner_name").isEmpty() && request.param("house_con_name").isEmpty()) return Reply.fail("业主或委托人必须填写一个");
        }
        synchronized (store) {
            if (store.find("keys", "house_id", house.get("house_id")) != null) return Reply.fail("该房源已登记钥匙，请勿重复收钥匙");
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("house_id", house.get("house_id"));
            for (String f : Arrays.asList("dic_name", "build_name", "room_num")) k.put(f, house.get(f));
            k.put("unit_name", String.valueOf(house.getOrDefault("unit_name", "")).isEmpty() ? "无" : house.get("unit_name"));
            k.put("key_status", 7);
            k.put("key_source", Integer.parseInt(source));
            k.put("rfid_card_show_no", "");
            k.put("dept_id", user.get("u_d_id"));
            k.put("holder_id", "");
            k.put("key_cnt", request.param("key_cnt"));
            k.put("key_can_lent_out", 1);
            k.put("door_card_desc", request.param("door_card_desc"));
            k.put("memo", request.param("memo"));
            long now = System.currentTimeMillis() / 1000;
            k.put("time", now);
            k.put("created_at", now);
            k.put("creator_id", user.get("user_id"));
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Object o : keyPhotos) {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("hs_key_img_url", ((Map<String, Object>) o).get("hs_key_img_url"));
                photo.put("full_path", "/" + ((Map<String, Object>) o).get("hs_key_img_url"));
                photos.add(photo);
            }
            k.put("key_photo", photos);
            if (source.equals("1")) {
                k.put("key_auth_doc_no", request.param("key_auth_doc_no"));
                k.put("doc_photo", Json.parse(request.param("doc_photo")));
                for (String f : Arrays.asList("house_owner_name", "house_owner_mobile", "house_con_name", "house_con_mobile")) k.put(f, request.param(f));
                k.put("contact_list", request.param("contact_list").isEmpty() ? new ArrayList<>() : Json.parse(request.param("contact_list")));
            }
            k.put("key_mgr_mode", 1);
            String id = store.insert("keys", k);
            keyRecord(k, String.valueOf(user.get("user_id")), "收钥匙");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hs_key_id", id);
            return Reply.done("收钥匙成功", data);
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

    // region look: bookings (follow_type 1695) and viewings (1702) are follows rows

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
            r.put("house_code", h.get("house_code"));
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
        data.put("stateName", configVal("customer_info", "status", customer.get("status")));
        data.put("channelName", customer.getOrDefault("channel", ""));
        data.put("intentName", configVal("customer_info", "intent_grade", customer.get("intent_grade")));
        data.put("purposeName", configVal("customer_detail", "purpose", customer.get("purpose")));
        data.put("follow_list", Store.page(follows, request.intParam("page", 1), request.intParam("pagesize", 0)));
        return Reply.ok(data);
    }

    /** The name (val) of an id in a list of the configuration (customer_info.intent_grade, ...), or "". */
    @SuppressWarnings("unchecked")
    private String configVal(String section, String key, Object id) {
        Map<String, Object> config = (Map<String, Object>) ((Map<String, Object>) store.section("config").get("configuration")).get("configuration");
        Map<String, Object> list = (Map<String, Object>) ((Map<String, Object>) config.getOrDefault(section, new LinkedHashMap<>())).getOrDefault(key, new LinkedHashMap<>());
        for (Object item : (List<Object>) list.getOrDefault("list", new ArrayList<>())) {
            if (String.valueOf(((Map<String, Object>) item).get("id")).equals(String.valueOf(id))) return String.valueOf(((Map<String, Object>) item).get("val"));
        }
        return "";
    }

    /** A booking of the user's for the customer not yet confirmed (viewed or not), or none. */
    private Map<String, Object> pending(Map<String, Object> user, Object contactId) {
        for (Map<String, Object> f : store.findAll("follows", "ct_id", contactId)) {
            if (BOOKING.equals(f.get("follow_type")) && String.valueOf(user.get("user_id")).equals(String.valueOf(f.get("emp_id")))
                    && "0".equals(seeing(f).get("is_looked"))) return f;
        }
        return null;
    }

    // endregion

    // region house area

    /** Keeps an owner call's recording among the favourites (collect_type 1) or drops it (0). */
    private Reply ownerCallFavourite(Request request) {
        String type = request.param("collect_type");
        if (!"0".equals(type) && !"1".equals(type)) return Reply.fail("collect_type错误");
        Map<String, Object> call = store.find("owner_call_records", "call_uuid", request.param("call_uuid"));
        if (call == null) return Reply.fail("通话记录不存在");
        store.update("owner_call_records", String.valueOf(call.get("record_id")), Map.of("is_favorite", type));
        return Reply.done("1".equals(type) ? "收藏成功" : "取消收藏成功", null);
    }

    /** Request parameters of the house list that name one value of a house's field. */
    private static final String[][] HOUSE_FILTERS = {{"f_id", "dic_id"}, {"build_id", "build_id"}, {"unit_id", "unit_id"},
            {"hs_id", "house_id"}, {"house_source", "house_source"}, {"house_key_status", "house_key_status"},
            {"house_use", "house_use"}, {"staff_id", "charge_emp_id"}, {"house_room_no", "room_num"},
            {"house_grounding_data", "house_status"}, {"house_authen_status", "house_authen_status"}, {"is_main_push", "is_main_push"}};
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

    /** A survey's 房源详情: the house's facts under house_detail, named as the survey screens name them. */
    private Reply surveyHouseDetail(Request request) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("house_id"));
        if (house == null) return Reply.fail("房源不存在");
        Map<String, Object> h = new LinkedHashMap<>();
        house.forEach((k, v) -> { if (!(v instanceof Map) && !(v instanceof List)) h.put(k, v); });
        String[][] names = {{"house_room_count", "house_room_cnt"}, {"house_hall_count", "house_living_room_cnt"}, {"house_toilet_count", "house_toliet_cnt"},
                {"house_floor", "floor"}, {"total_floors", "total_floor"}, {"orientation", "house_orientation_name"},
                {"house_decorate", "house_decoration_name"}, {"house_sell_price", "house_sell_total_price"}};
        for (String[] n : names) h.put(n[1], house.get(n[0]));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("house_detail", h);
        return Reply.ok(data);
    }

    private Map<String, Object> favourite(Object houseId, Map<String, Object> user) {
        for (Map<String, Object> f : store.findAll("house_favorites", "house_id", houseId)) {
            if (String.valueOf(user.get("user_id")).equals(String.valueOf(f.get("user_id")))) return f;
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
        List<Object> names = new ArrayList<>(), listed = new ArrayList<>();
        for (Object h : houses) {
            Map<String, Object> house = h instanceof Map ? new LinkedHashMap<>((Map<String, Object>) h) : new LinkedHashMap<>();
            names.add(house.containsKey("retrieval_name") ? house.get("retrieval_name") : house.get("dic_name"));
            // the app sends a house without its area and rooms: they are the house's
            Map<String, Object> row = store.find("houses", "house_id", house.get("hs_id"));
            if (row != null) house.putIfAbsent("house_area", row.get("house_area"));
            if (row != null) house.putIfAbsent("house_room_count", row.get("house_room_count"));
            listed.add(house);
        }
        out.put("house_list", listed);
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

    // region look: new-house reports (probes) and the site assistant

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

    /**
     * A self-visit by its own id, or by the id the client centre gives a site client (its report's
     * id), which a self-visit turned from that report keeps as o_id.
     */
    private Map<String, Object> visit(String id) {
        Map<String, Object> visit = store.find("autovisits", "c_id", id);
        return visit != null || id.isEmpty() ? visit : store.find("autovisits", "o_id", id);
    }

    /** A self-visit client: who added it, its site order and how far report, take-look and deal went. */
    @SuppressWarnings("unchecked")
    private Reply visitDetail(Request request, Map<String, Object> user) {
        Map<String, Object> visit = visit(request.param("c_id"));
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
        Map<String, Object> visit = visit(request.param("c_id"));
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
     * The site assistant scans a broker's customer code (b_id, c_id: the broker's customer) and
     * confirms the take-look at the site (f_id): the broker's report of that customer's phone, at
     * this site where there is one, must be still valid; one take-look per broker, client and day.
     */
    private Reply confirmTakeLook(Request request, Map<String, Object> user) {
        Map<String, Object> customer = store.find("customers", "customer_id", request.param("c_id"));
        Map<String, Object> report = null;
        for (Map<String, Object> p : customer == null ? new ArrayList<Map<String, Object>>() : store.findAll("probes", "c_phone", customer.get("customer_tel"))) {
            if (request.param("b_id").equals(String.valueOf(p.get("u_id"))) && (report == null || request.param("f_id").equals(String.valueOf(p.get("e_id"))))) report = p;
        }
        if (report == null) return Reply.fail("未找到该经纪人的报备记录");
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
        return hosted(Reply.ok(data), request);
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
        return hosted(Reply.list(rows, rows.size()), request);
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
        return Reply.done("上传成功", img);
    }

    /** A picture kept for a review or a share until it is published: its id, path, full and thumbnail address. */
    private Reply uploadTmpImage(Request request, Map<String, Object> user) {
        if (request.uploads.isEmpty()) return Reply.fail("请选择图片");
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("img_url", saveFile(request, request.uploads.get(0)));
        img.put("img_full_url", img.get("img_url"));
        img.put("img_thumbnail_url", img.get("img_url"));
        img.put("creator_id", user.get("user_id"));
        img.put("img_id", store.insert("upload_img", img));
        return Reply.done("上传成功", img);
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

    /** The brokers whose name or phone holds the keyword, with their departments, a page at a time (the broker picker of 划盘/封盘/特盘). */
    private Reply brokersWithDept(Request request) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.table("users")) {
            if ("locked".equals(u.get("status")) || !String.valueOf(u.get("user_name")).contains(request.param("keyword")) && !String.valueOf(u.get("phone")).contains(request.param("keyword"))) continue;
            Map<String, Object> dept = store.find("depts", "dept_id", u.get("u_d_id"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("broker_id", u.get("user_id"));
            b.put("broker_name", u.get("user_name"));
            b.put("dept_id", u.get("u_d_id"));
            b.put("dept_name", dept == null ? "" : dept.get("dept_name"));
            out.add(b);
        }
        return Reply.list(Store.page(out, request.intParam("page", 1), request.intParam("pagesize", 0)), out.size());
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

    /** A video of a house (hs_id) a broker of its department uploads (video_file); the server keeps the file and lists it. */
    private Reply uploadHouseVideo(Request request, Map<String, Object> user) {
        Map<String, Object> house = store.find("houses", "house_id", request.param("hs_id"));
        if (house == null) return Reply.fail("房源不存在");
        if (!deptTree(String.valueOf(user.get("u_d_id"))).contains(String.valueOf(house.get("charge_dept_id")))) {
            return Reply.fail("您没有上传该房源视频的权限");
        }
        Upload file = null;
        for (Upload u : request.uploads) if ("video_file".equals(u.field)) file = u;
        if (file == null || file.data.length == 0) return Reply.fail("请选择视频");
        Map<String, Object> dept = store.find("depts", "dept_id", user.get("u_d_id"));
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("hs_id", house.get("house_id"));
        video.put("video_name", file.fileName);
        video.put("video_desc", "");
        video.put("video_sort", store.findAll("house_videos", "hs_id", house.get("house_id")).size() + 1);
        video.put("video_status", "1");
        video.put("video_cate", request.param("video_cate"));
        video.put("video_cate_name", "视频");
        video.put("video_url", saveFile(request, file));
        video.put("create_dept_id", dept == null ? user.get("u_d_id") : dept.get("dept_id"));
        video.put("create_emp_name", user.get("user_name"));
        video.put("create_emp_no", user.getOrDefault("user_no", ""));
        video.put("created_at", now());
        String id = store.insert("house_videos", video);
        return Reply.done("上传成功", id);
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
                // the new owner's record is the valid one; the earlier ones of that role no longer are
                for (Map<String, Object> old : store.findAll("house_charger_records", "hs_id", house.get("house_id"))) if (role[2].equals(old.get("charger_cate_name"))) old.put("charger_status", 0);
                record.put("charger_status", 1);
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

    // region site survey: a broker's visits, newest first or by estate, with their counts.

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

    /** A photo taken on one of the broker's surveys (house_visit_id): a picture of the house, and a photo the survey shows and counts. */
    private Reply surveyPicture(Request request, Map<String, Object> user) {
        synchronized (store) {
            Map<String, Object> visit = store.find("visits", "house_visit_id", request.param("house_visit_id"));
            if (visit == null || !String.valueOf(user.get("user_id")).equals(String.valueOf(visit.get("user_id")))) return Reply.fail("看房记录不存在");
            if (!String.valueOf(visit.get("house_id")).equals(request.param("house_id"))) return Reply.fail("房源与看房记录不符");
            int before = store.table("images").size();
            Reply reply = uploadHouseImage(request, user);
            if (store.table("images").size() == before) return reply;
            Map<String, Object> img = store.table("images").get(before);
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("house_visit_id", visit.get("house_visit_id"));
            pic.put("house_id", visit.get("house_id"));
            pic.put("img_url", img.get("img_url"));
            pic.put("img_cate", img.get("img_cate"));
            pic.put("img_cate_name", img.get("img_cate_name"));
            pic.put("img_sort", img.get("img_sort"));
            store.insert("visit_pics", pic);
            visit.put("img_count", number(visit.get("img_count")) + 1);
            return reply;
        }
    }

    /** A video of a house (a survey's 实勘视频 among them): kept as the house's video of its category, by the broker who took it. */
    @SuppressWarnings("unchecked")
    private Reply houseVideo(Request request, Map<String, Object> user) {
        if (store.find("houses", "house_id", request.param("hs_id")) == null) return Reply.fail("房源不存在");
        Object name = null;
        for (Object c : (List<Object>) ((Map<String, Object>) store.section("config").get("common")).getOrDefault("HS_VIDEO_CATEIRES", new ArrayList<>())) {
            if (request.param("house_video_type").equals(String.valueOf(((Map<String, Object>) c).get("param_id")))) name = ((Map<String, Object>) c).get("param_name_cn");
        }
        if (name == null) return Reply.fail("视频类别不存在");
        if (request.uploads.isEmpty()) return Reply.fail("请选择视频");
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("hs_id", request.param("hs_id"));
        video.put("emp_id", user.get("user_id"));
        video.put("video_src", request.param("video_src"));
        video.put("video_name", request.uploads.get(0).fileName);
        video.put("video_cate", request.param("house_video_type"));
        video.put("video_cate_name", name);
        video.put("video_status", "1");
        video.put("video_url", saveFile(request, request.uploads.get(0)));
        video.put("create_dept_id", user.get("u_d_id"));
        video.put("create_emp_name", user.get("user_name"));
        video.put("created_at", now());
        store.insert("house_videos", video);
        return Reply.done("上传成功", video.get("video_url"));
    }

    /** Survey photos with their addresses on this server ("/visit/...") in full, as the app loads and shares them. */
    private static List<Map<String, Object>> picsWithHost(Request request, List<Map<String, Object>> pics) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> pic : pics) {
            Map<String, Object> p = new LinkedHashMap<>(pic);
            if (String.valueOf(p.get("img_url")).startsWith("/")) p.put("img_url", "http://" + (request.host == null ? "127.0.0.1" : request.host) + p.get("img_url"));
            out.add(p);
        }
        return out;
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
            List<Map<String, Object>> pics = picsWithHost(request, store.findAll("visit_pics", "house_visit_id", v.get("house_visit_id")));
            return Reply.list(pics, pics.size());
        }
        if (key.equals("groupshare_houselist") && request.param("emp_id").isEmpty()) return Reply.fail("缺少emp_id");
        // a colleague's shares need the colleague and the period (the list screens finish without them)
        if (key.equals("groupshare_houselist") && (request.param("emp_id").isEmpty() || request.param("date_type").isEmpty())) return Reply.fail("经纪人信息和时间类型不正确");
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
