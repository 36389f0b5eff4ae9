/*
 * Shared constants for the app: string keys, table names, preference keys, intent extra keys,
 * paging sizes and small integer codes. All are constant expressions, so the compiler copies their
 * values into every class that reads them, and changing a value means rebuilding those classes
 * too.
 */
package com.lorlania.broker;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers on each line
 * add nothing, and a class that implements this interface can use the names without qualifying
 * them.
 */
public interface Constants {

	public static final String Seed_AES = "YOUR_AES_SEED_16"; //加密盐

    public final static String VALUE = "val";     //请求到的json里关键字 val
    public final static String ID = "id";
    public final static String U_ID = "u_id";
    public final static String CONTACT_ID = "contact_id";
    public final static String CUSTOMER_ID = "customer_id";
    public static final String QUERY_DATA = "query_data";
    public static final String LOCK_ID = "lock_id";


    /**
     * Table names are plain strings, so any code that builds queries from them reaches tables only
     * under exactly these spellings; renaming one here points that code at a different table.
     */
    public static final String TABLE_NOTIFICATION = "notification";
    public static final String TABLE_CALL_LOG = "call_log";
    public static final String TABLE_UPDATA_RECORD_DATA = "callparams";
    public static final String TABLE_CALLAUDIOSTATUS = "callAudioStatus"; //通话录音状态
    public static final String Table_name_callRecords = "callRecords";
    public static final String Table_name_latestCallRecords = "latestCallRecords"; // 通话记录表
    public static final String Table_name_customers = "customers"; // 客户表
    public static final String Table_name_department = "department"; // 部门表
    public static final String Table_name_contacts = "contacts";  // 联系人表
    public static final String TABLE_UPLOAD_HOUSE_PIC = "upload_house_pic";  // 上传图片表


    public static final String CALL_OPTION = "call_option";
    public static final String DEPT = "dept";
    public static final String NAME = "name";
    /**
     * The two option codes are the ints 18 and 19, compared by value, so they must stay distinct
     * from each other.
     */
    public static final int OPTION_SYSTEM = 18;
    public static final int OPTION_SERVER = 19;

    // 网络请求相关的
    public static final String AES_KEY = "YOUR_AES_KEY_16B";  //AES加密KEY
    public static final String USER_AGENT = "FSWeb StarMate FSAndroid/FSN_4.28.1";
    public final static String TAG = "LorlaniaBroker";
    public final static String JSON_TAG_DATA = "data";

    /**
     * PAGE_SIZE and DB_PAGE_SIZE are separate constants that both hold 20, so changing one leaves
     * the other at 20.
     */
    public final static int PAGE_SIZE = 20;//一页20条
    public final static int PAGE_SIZE_50 = 50;
    public final static int DB_PAGE_SIZE = 20;
    public final static int DB_GROUP_PAGE_SIZE = 10; //分组DB查询


    public static final String SP_CACHE_NAME = "cache";
    public final static String SP_CUSTOMER_SETTING_HIDE_PHONE = "customer_setting_hide_phone";
    public static final String SP_MANAGER_SETTING_SHOW_BROKER = "manager_setting_show_broker";
    public static final String SP_MANAGER_SETTING_ATTR1 = "manager_setting_attr1";
    public static final String SP_MANAGER_SETTING_ATTR2 = "manager_setting_attr2";
    /**
     * By name, this is the fallback for SP_CUSTOMER_SETTING_HIDE_PHONE; being true, phone numbers
     * count as hidden until a false value is stored.
     */
    public static final boolean DEFAULT_CUSTOMER_SETTING_HIDE_PHONE = true;
    public static final String SP_NOTIFY_SOUND = "notify_sound";
    public static final String SP_NOTIFY_VIBRATE = "notify_vibrate";


    public static final String EXTRA_NEW_HOUSE_DATA = "extra_new_house_data";
    public static final String EXTRA_HOUSE_OPEN_FROM = "extra_house_open_from";

    /**
     * 录音播放场景和类型
     */
    public static final String AUDIO_PLAY_SCENE_HOUSE_DATA_FOLLOW = "1";
    /**
     * Scene codes are Strings, not ints, so they must be compared with equals rather than ==.
     */
    public static final String AUDIO_PLAY_SCENE_HOUSE_DATA_PHONE_RECORD = "2";
    public static final String AUDIO_PLAY_SCENE_CUSTOMER_DATA_FOLLOW = "3";
    public static final String AUDIO_PLAY_SCENE_CUSTOMER_DATA_PHONE_RECORD = "4";

    public static final String AUDIO_PLAY_SCENE_HOUSE_FOLLOW = "5";
    public static final String AUDIO_PLAY_SCENE_HOUSE_PHONE_RECORD = "6";
    public static final String AUDIO_PLAY_SCENE_CUSTOMER_FOLLOW = "7";

    public static final String AUDIO_PLAY_SCENE_CUSTOMER_PHONE_RECORD = "8";

    /**
     * The scene numbering jumps from "8" to "11", so no scene here uses "9" or "10".
     */
    public static final String AUDIO_PLAY_SCENE_CUSTOMER_CALLIN = "11";   //工作圈-呼入电话

    public static final String AUDIO_PLAY_SCENE_CUSTOMER_CALLOUT = "12";   //工作圈-呼出电话



    /**
     * This category code is also the string "2", the same text as
     * AUDIO_PLAY_SCENE_HOUSE_DATA_PHONE_RECORD, so the value alone does not say whether it is a
     * category or a scene.
     */
    public static final String AUDIO_PLAY_CATE_NORMAL = "2";

    public static final String Error_Contacts_AES = "请联系客服，错误代码   10001"; //AES加密错误


    /**
     * The sell and hire price types are the ints 1 and 2.
     */
    public final static int TYPE_SELL_PRICE = 1;
    public final static int TYPE_HIRE_PRICE = 2;


    /**
     * The four customer codes run from 6 to 9 in a row, so a range check from 6 to 9 covers all of
     * them.
     */
    public static final int CUSTOMER_STATUS = 6;
    public static final int CUSTOMER_REQUIREMENT = 7;
    public static final int CUSTOMER_INTENTION = 8;
    public static final int CUSTOMER_FOLLOW = 9;


    /**
     * By name, these house-open sources from 1 to 8 are the values for the EXTRA_HOUSE_OPEN_FROM
     * extra, one for each screen a house can be opened from.
     */
    public static final int HOUSE_OPEN_FROM_SECOND_HOUSE = 1;
    public static final int HOUSE_OPEN_FROM_RENT = 2;
    public static final int HOUSE_OPEN_FROM_SUXIAO  = 3;
    public static final int HOUSE_OPEN_FROM_KEY_BOX = 4;
    public static final int HOUSE_OPEN_FROM_POS_PAY = 5;
    public static final int HOUSE_OPEN_FROM_CHAT_WITH_SECOND_HOUSE = 6;
    public static final int HOUSE_OPEN_FROM_CHAT_WITH_RENT = 7;
    public static final int HOUSE_OPEN_FROM_CHAT_WITH_NEW = 8;  //新房子


    public static final String AVATAR = "avatar";

    public final static int PAGE_TYPE_NEW = 0x111;  //273
    public final static int PAGE_TYPE_NEW_CHAT = 0x112;  //274
    public final static int PAGE_TYPE_ADD_HOUSE = 0x112;
    /**
     * 0x113 is 275, and PAGE_TYPE_DIC below is 0x114, which is 276.
     */
    public final static int PAGE_TYPE_GO_LORLANIA = 0x113;
    public final static int PAGE_TYPE_DIC = 0x114;

}
