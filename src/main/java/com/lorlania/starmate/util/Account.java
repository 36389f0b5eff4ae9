/*
 * Keeps the logged-in user's profile in static fields, backed by the common SharedPreferences from
 * StarMateAppReally. The getters load every profile field at once from preferences when their
 * guard field is null, and return the cached value after that. saveAccount writes only the values
 * that changed and commits them, then calls and drops the one-shot login listeners, and copies
 * name and phone into the IMManager config. clearLoginUserInfo removes the profile keys and
 * several call and IM keys, then resets the cache. The remaining get/set pairs pass single values
 * through SpTools and read storage on every call, with false, 0 or "" defaults.
 */
package com.lorlania.starmate.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvodor.imsdk.IMManager;
import com.lorlania.starmate.StarMateAppReally;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Account {
    /**
     * Preference keys for the profile fields that saveAccount writes and readLocalInfo reads back.
     */
    private static final String KEY_NAME = "account_name";
    private static final String KEY_PHONE = "account_phone";
    private static final String KEY_PASSWORD = "account_pwd";
    private static final String KEY_ID = "account_id";
    private static final String KEY_AVATAR = "account_avatar";
    private static final String KEY_GENDER = "account_gender";
    private static final String KEY_U_GROUP_NAME = "account_u_group_name";
    private static final String KEY_EMP_NO = "key_emp_no";
    private static final String KEY_CITY_ID = "key_city_id";
    private static final String KEY_PROBE_BUILDING_MAX_COUNT = "key_probe_building_max_count";

    /**
     * Values stored under KEY_GENDER; readLocalInfo falls back to 0, so a missing gender reads as
     * MALE.
     */
    public static final int FEMALE = 1;
    public static final int MALE = 0;


    /**
     * In-memory cache of the profile; null means not loaded yet or cleared, and the getters use
     * that to trigger readLocalInfo.
     */
    private static String name;
    private static String phone;
    private static String password;
    private static String id;
    private static String avatar;
    private static int gender;
    private static String u_group_name;
    private static String empNo;
    private static String cityId;


    public interface LoginListener {
        void success();
    }

    /**
     * Listeners are held weakly, so registering one does not keep it reachable; entries whose
     * referent was collected are skipped in saveAccount.
     */
    private static List<WeakReference<LoginListener>> loginListenerList = new ArrayList<>();

    /**
     * A null listener is ignored; adding the same listener twice creates two entries, and it is
     * called twice.
     */
    public static void addLoginListener(LoginListener openMessage) {
        if (openMessage != null) {
            loginListenerList.add(new WeakReference<>(openMessage));
        }
    }

    public static String getCityId() {
        // readLocalInfo defaults cityId to null, so while no city is stored, every call reads
        // preferences again.
        if (cityId == null) {
            readLocalInfo();
        }
        return cityId;
    }

    public static String getPhone() {
        if (phone == null) {
            readLocalInfo();
        }
        return phone;
    }

    public static String getName() {
        // name, password, avatar, gender and dept name use phone as their guard; readLocalInfo
        // sets phone to "" when it is absent, so one read is enough even if these fields stay
        // null.
        if (phone == null) {
            readLocalInfo();
        }
        return name;
    }

    public static String getPassword() {
        if (phone == null) {
            readLocalInfo();
        }
        return password;
    }

    public static String getUserId() {
        // isEmpty reloads for both null and ""; id defaults to null, so a missing id is read again
        // on every call.
        if (TextUtils.isEmpty(id)) {
            readLocalInfo();
        }
        return id;
    }

    public static String getAvatar() {
        if (phone == null) {
            readLocalInfo();
        }
        return avatar;
    }

    public static int getGender() {
        if (phone == null) {
            readLocalInfo();
        }
        return gender;
    }

    public static String getDeptName() {
        if (phone == null) {
            readLocalInfo();
        }
        return u_group_name;
    }

    public static String getEmpNo() {
        // readLocalInfo defaults empNo to "", so after one load this guard no longer triggers.
        if (empNo == null) {
            readLocalInfo();
        }
        return empNo;
    }

    /**
     * password, id and phone must be non-null, because equals is called on them; a null name,
     * avatar, group name, empNo or cityId is skipped and keeps the previous value.
     */
    public static void saveAccount(String name, String phone, String password, String id, String avatar, int gender, String u_group_name, String empNo, String cityId) {
        // One editor collects every change, and they are committed together at the end.
        SharedPreferences.Editor editor = StarMateAppReally.getCommonPref().edit();
        // Each field is compared with the cached value and written only if it differs, so an
        // unchanged field costs no preference write.
        if (name != null && !name.equals(Account.name)) {
            editor.putString(KEY_NAME, name);
            Account.name = name;
        }
        if (!password.equals(Account.password)) {
            editor.putString(KEY_PASSWORD, password);
            Account.password = password;
        }
        if (!id.equals(Account.id)) {
            editor.putString(KEY_ID, id);
            Account.id = id;
        }
        if (!phone.equals(Account.phone)) {
            editor.putString(KEY_PHONE, phone);
            Account.phone = phone;
        }

        if (avatar != null && !avatar.equals(Account.avatar)) {
            editor.putString(KEY_AVATAR, avatar);
            Account.avatar = avatar;
        }

        if (gender != Account.gender) {
            editor.putInt(KEY_GENDER, gender);
            Account.gender = gender;
        }
        if (u_group_name != null && !u_group_name.equals(Account.u_group_name)) {
            editor.putString(KEY_U_GROUP_NAME, u_group_name);
            Account.u_group_name = u_group_name;
        }

        if (empNo != null && !empNo.equals(Account.empNo)) {
            editor.putString(KEY_EMP_NO, empNo);
            Account.empNo = empNo;
        }

        if (cityId != null && !cityId.equals(Account.cityId)) {
            editor.putString(KEY_CITY_ID, cityId);
            Account.cityId = cityId;
        }
        // commit writes synchronously before the listeners run, so a listener that reads
        // preferences sees the new values.
        editor.commit();
        if (!loginListenerList.isEmpty()) {
            // The loop runs over a copy, so a listener that registers another during success()
            // does not change the list being iterated. The clear() afterwards means each
            // registration fires at most once; one added during a callback is dropped without
            // being called.
            for (WeakReference<LoginListener> loginListener : new ArrayList<>(loginListenerList)) {
                if (loginListener != null) {
                    LoginListener listener = loginListener.get();
                    if (listener != null) listener.success();
                }
            }
            loginListenerList.clear();
        }

        // phone is non-null at this point, so getName and getPhone return the cached values
        // without reloading.
        IMManager.get().getConfig().setDefaultBrokerName(getName());
        IMManager.get().getConfig().setDefaultBrokerMobile(getPhone());

    }

    /**
     * Overwrites every cached field in one pass. phone, group name and empNo default to "", gender
     * to 0, and the rest to null.
     */
    private static void readLocalInfo() {
        SharedPreferences sp = StarMateAppReally.getCommonPref();
        name = sp.getString(KEY_NAME, null);
        password = sp.getString(KEY_PASSWORD, null);
        id = sp.getString(KEY_ID, null);
        avatar = sp.getString(KEY_AVATAR, null);
        phone = sp.getString(KEY_PHONE, "");
        gender = sp.getInt(KEY_GENDER, 0);
        u_group_name = sp.getString(KEY_U_GROUP_NAME, "");
        empNo = sp.getString(KEY_EMP_NO, "");
        cityId = sp.getString(KEY_CITY_ID, null);
    }

    public static void clearLoginUserInfo() {
        // Removes keys by name; the string literals below match the KEY_F_ID, KEY_F_NAME,
        // KEY_U_D_ID, KEY_M_IM_ID and KEY_M_IM_TOKEN constants.
        SharedPreferences.Editor commonPref = StarMateAppReally.getCommonPref().edit();
        commonPref.remove(KEY_NAME);
        commonPref.remove(KEY_PHONE);
        commonPref.remove(KEY_PASSWORD);
        commonPref.remove(KEY_ID);
        commonPref.remove(KEY_AVATAR);
        commonPref.remove(KEY_GENDER);
        commonPref.remove(KEY_U_GROUP_NAME);
        commonPref.remove(KEY_EMP_NO);
        // These constants are declared further down, which is legal inside a method body.
        commonPref.remove(KEY_SIP_CONFIG);
        commonPref.remove(KEY_HS_SYS_CALL);
        commonPref.remove(KEY_CUST_SYS_CALL);
        commonPref.remove(KEY_CUST_GOTONE_CALL);
        commonPref.remove(KEY_HS_GOTONE_CALL);
        commonPref.remove(KEY_DIAL_GOTONE_CALL);
        commonPref.remove(KEY_PUB_CUST_SYS_CALL);
        commonPref.remove("F_id");
        commonPref.remove("F_name");
        commonPref.remove("U_D_id");
        commonPref.remove("m_im_id");
        commonPref.remove("m_im_token");
        commonPref.commit();
        // With phone null again, the next getter reloads from preferences. The keys are gone by
        // then, so phone comes back as "" and gender as 0, replacing the -1 set here.
        name = null;
        password = null;
        id = null;
        phone = null;
        gender = -1;
        avatar = null;
        u_group_name = null;
        empNo = null;
        StarMateAppReally.resetCommonParameters();
        // Blanks the broker name and mobile in the IM config, the reverse of what saveAccount
        // sets.
        IMManager.get().getConfig().setDefaultBrokerName("");
        IMManager.get().getConfig().setDefaultBrokerMobile("");
    }

    /**
     * Keys for values stored through SpTools; clearLoginUserInfo also removes several of them by
     * name from the common preferences.
     */
    private static final String KEY_HS_SYS_CALL = "key_hs_sys_call";
    private static final String KEY_CUST_SYS_CALL = "key_cust_sys_call";
    private static final String KEY_PUB_CUST_SYS_CALL = "key_pub_cust_sys_call";
    private static final String KEY_SIP_CONFIG = "sip_config";
    private static final String KEY_CUST_GOTONE_CALL = "key_cust_gotone_call";
    private static final String KEY_PUB_CUST_GOTONE_CALL = "key_pub_cust_gotone_call";
    private static final String KEY_HS_GOTONE_CALL = "key_hs_gotone_call";
    private static final String KEY_DIAL_GOTONE_CALL = "key_dial_gotone_call";
    private static final String KEY_F_ID = "F_id";
    private static final String KEY_F_NAME = "F_name";
    private static final String KEY_U_D_ID = "U_D_id";
    private static final String KEY_M_IM_ID = "m_im_id";
    private static final String KEY_M_IM_TOKEN = "m_im_token";

    public static void setHsSysCall(boolean sysCall) {
        // These pairs do no caching; each getter reads storage on every call and returns false
        // when the key was never set.
        SpTools.setBoolean(KEY_HS_SYS_CALL, sysCall);
    }

    public static boolean getHsSysCall() {
        return SpTools.getBoolean(KEY_HS_SYS_CALL, false);
    }

    public static void setCustSysCall(boolean sysCall) {
        SpTools.setBoolean(KEY_CUST_SYS_CALL, sysCall);
    }

    public static boolean getCustSysCall() {
        return SpTools.getBoolean(KEY_CUST_SYS_CALL, false);
    }

    public static void setSipConfig(String sipConfig) {
        SpTools.setString(KEY_SIP_CONFIG, sipConfig);
    }

    public static String getSipConfig() {
        // Returns "" when no SIP config has been stored.
        return SpTools.getString(KEY_SIP_CONFIG, "");
    }

    public static void setCustGotoneEnable(boolean isOpen) {
        SpTools.setBoolean(KEY_CUST_GOTONE_CALL, isOpen);
    }

    public static boolean getCustGotoneEnable() {
        return SpTools.getBoolean(KEY_CUST_GOTONE_CALL, false);
    }

    public static void setPubCustGotoneEnable(boolean isOpen) {
        SpTools.setBoolean(KEY_PUB_CUST_GOTONE_CALL, isOpen);
    }

    public static boolean getPubCustGotoneEnable() {
        return SpTools.getBoolean(KEY_PUB_CUST_GOTONE_CALL, false);
    }

    public static void setHsGotoneEnable(boolean isOpen) {
        SpTools.setBoolean(KEY_HS_GOTONE_CALL, isOpen);
    }

    public static boolean getHsGotoneEnable() {
        return SpTools.getBoolean(KEY_HS_GOTONE_CALL, false);
    }

    public static void setDialGotoneEnable(boolean isOpen) {
        SpTools.setBoolean(KEY_DIAL_GOTONE_CALL, isOpen);
    }

    public static boolean getDialGotoneEnable() {
        return SpTools.getBoolean(KEY_DIAL_GOTONE_CALL, false);
    }

    //探楼盘
    public static void setProbeBuildingMaxCount(int probeBuildingMaxCount) {
        // Reads back as 0 when no limit has been stored.
        SpTools.setInt(KEY_PROBE_BUILDING_MAX_COUNT, probeBuildingMaxCount);
    }
    public static int getProbeBuildingMaxCount() {
        return SpTools.getInt(KEY_PROBE_BUILDING_MAX_COUNT, 0);
    }

    public static void prePutkangxininfo_user(String str) {
        // Stored under its own literal key, separate from the "kangxin" value below.
        SpTools.setString("kangxin_user", str);
    }

    public static void prePutkangxininfo(String str) {
        SpTools.setString("kangxin", str);
    }

    public static String preGetkangxininfo() {
        return SpTools.getString("kangxin", "");
    }

    // 员工角色
    public static String preGetRole_Type() {
        // Returns "" when no role is stored.
        return SpTools.getString("Role_Type", "");
    }

    public static void prePutIsUnderstand(boolean str) {
        SpTools.setBoolean("IsUnderstand", str);
    }

    public static boolean preGetIsUnderstand() {
        return SpTools.getBoolean("IsUnderstand", false);
    }

    public static void prePutF_name(String str) {
        SpTools.setString(KEY_F_NAME, str);
    }

    public static String preGetF_name() {
        return SpTools.getString(KEY_F_NAME, "");
    }

    public static void prePutF_id(String str) {
        SpTools.setString(KEY_F_ID, str);
    }

    public static String preGetF_id() {
        return SpTools.getString(KEY_F_ID, "");
    }

    public static void prePutSearchManagerGuide(Boolean isGuide) {
        SpTools.setBoolean("SearchManagerGuide", isGuide);
    }

    public static boolean preGetSearchManagerGuide() {
        return SpTools.getBoolean("SearchManagerGuide", false);
    }

    public static void prePutUserDeptId(String user_dept_id) {
        SpTools.setString(KEY_U_D_ID, user_dept_id);
    }

    public static String preGetUserDeptId() {
        return SpTools.getString(KEY_U_D_ID, "");
    }

    public static void setImInfo(String m_id, String m_token) {
        // Both IM values are written separately; clearLoginUserInfo removes both keys from the
        // common preferences.
        SpTools.setString(KEY_M_IM_ID, m_id);
        SpTools.setString(KEY_M_IM_TOKEN, m_token);
    }

    public static String getImId() {
        return SpTools.getString(KEY_M_IM_ID, "");
    }

    public static String getImToken() {
        return SpTools.getString(KEY_M_IM_TOKEN, "");
    }

    public static void setPubCustSysCall(boolean sysCall) {
        SpTools.setBoolean(KEY_PUB_CUST_SYS_CALL, sysCall);
    }

    public static boolean getPubCustSysCall() {
        return SpTools.getBoolean(KEY_PUB_CUST_SYS_CALL, false);
    }

    public static void prePutSelectEstatePermission(boolean phoneLookHousePrivacy) {
        // Permission flags default to false, so a flag that was never stored reads as not granted.
        SpTools.setBoolean("SELECT_ESTATE", phoneLookHousePrivacy);
    }

    public static boolean preGetSelectEstatePermission() {
        return SpTools.getBoolean("SELECT_ESTATE", false);
    }

    public static void prePutScanConfirmPermission(boolean scanConfirmPrivacy) {
        SpTools.setBoolean("SCAN_CONFIRM", scanConfirmPrivacy);
    }

    public static boolean preGetScanConfirmPermission() {
        return SpTools.getBoolean("SCAN_CONFIRM", false);
    }

    public static void prePutVisitAddPermission(boolean scanConfirmPrivacy) {
        SpTools.setBoolean("VISIT_ADD", scanConfirmPrivacy);
    }

    public static boolean preGetVisitAddPermission() {
        return SpTools.getBoolean("VISIT_ADD", false);
    }

    public static void prePutViewEstateBeforeDeal(boolean viewEstateBeforeDeal) {
        SpTools.setBoolean("VIEW_ESTATE_BEFORE_DEAL", viewEstateBeforeDeal);
    }

    public static boolean preGetViewEstateBeforeDeal() {
        return SpTools.getBoolean("VIEW_ESTATE_BEFORE_DEAL", false);
    }
}
