/*
 * Holds a set of string values read from one JSON object, one value per IApi property, so a single
 * deserialized ApiInfo can answer every IApi lookup. Jackson creates the instance through the
 * no-argument constructor and then sets each property from the JSON member named in its
 * @JsonProperty annotation, so the Kotlin name a reader uses and the key the input carries are
 * separate. A property whose key is absent from the input keeps its empty-string initializer.
 * There are no methods and the properties share no state, so the only order that matters is
 * deserializing before reading.
 */
package com.lorlania.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The class takes no constructor parameters, which gives Jackson the no-argument constructor it
 * needs before it assigns any field. Every member is marked override, so IApi must declare a
 * String property with the same name. Renaming a Kotlin property here means renaming it in IApi
 * and wherever it is read. Its JSON key stays untouched by such a rename, because only the
 * annotation decides the wire name.
 */
class ApiInfo : IApi {
    @JsonProperty(value = "logout")
    override val logout: String = ""

    /**
     * Underscores in a key are literal characters, not a naming style that Jackson converts.
     * Camel-case input such as "queryVersionConfig" leaves this property at its default.
     */
    @JsonProperty(value = "query_version_config")
    override val queryVersionConfig: String = ""

    /**
     * GET_SYSTEM_CONFIG and getSystemConfiguration further down are separate entries.
     * "systemconfigure" sets this one and "getSystemConfiguration" sets the other, so a reader
     * must pick the property whose key the source actually sends.
     */
    @JsonProperty(value = "systemconfigure")
    override val GET_SYSTEM_CONFIG: String = ""

    /**
     * GET_VER_CODE reads "generate_verify_code", while get_verify_code further down reads
     * "getverifycodeforchangedevice". The names look alike, but they are filled from two unrelated
     * keys and can hold different values.
     */
    @JsonProperty(value = "generate_verify_code")
    override val GET_VER_CODE: String = ""

    @JsonProperty(value = "change_pwd")
    override val CHANGE_PASSWORD: String = ""

    @JsonProperty(value = "add_feedback")
    override val FEEDBACK: String = ""

    @JsonProperty(value = "refresh_member_info")
    override val GET_USER_INFO: String = ""

    /**
     * REQUEST_LOCAL, REQUEST_BUILDING, REQUEST_UNIT and REQUEST_ROOM take the unprefixed keys
     * "dict_query", "building_query", "unit_query" and "room_query". The "v2_" keys near the end
     * feed queryDicV2, queryBuildV2 and queryUnitV2, and the "keybox_" keys feed the key-box
     * properties, so each group is filled on its own.
     */
    @JsonProperty(value = "dict_query")
    override val REQUEST_LOCAL: String = ""

    @JsonProperty(value = "building_query")
    override val REQUEST_BUILDING: String = ""

    @JsonProperty(value = "unit_query")
    override val REQUEST_UNIT: String = ""

    @JsonProperty(value = "room_query")
    override val REQUEST_ROOM: String = ""

    @JsonProperty(value = "house_visit_add")
    override val ADD_WATCH_ROOM: String = ""

    @JsonProperty(value = "upload_pic")
    override val UPLOAD_PHOTO: String = ""

    @JsonProperty(value = "get_visithouselist_bydate")
    override val HOUSE_VISIT_LIST: String = ""

    @JsonProperty(value = "get_visithouselist_bycommunity")
    override val ESTATE_VISIT_LIST: String = ""

    @JsonProperty(value = "house_visit_detail")
    override val VISIT_DETAIL: String = ""

    @JsonProperty(value = "show_house_pics")
    override val VISIT_PICS: String = ""

    @JsonProperty(value = "house_visit_del")
    override val DELETE_VISIT: String = ""

    @JsonProperty(value = "delete_pic")
    override val DELETE_VISIT_PIC: String = ""

    @JsonProperty(value = "presearch")
    override val VISIT_SEARCH_INSTANT: String = ""

    @JsonProperty(value = "get_house_comment")
    override val VISIT_REMARK: String = ""

    @JsonProperty(value = "submit_house_comment")
    override val VISIT_REMARK_SUBMIT: String = ""

    @JsonProperty(value = "get_privacymark")
    override val VISIT_PRIVATE_REMARK: String = ""

    @JsonProperty(value = "submit_privacymark")
    override val VISIT_PRIVATE_REMARK_SUBMIT: String = ""

    @JsonProperty(value = "house_detail")
    override val VISIT_HOUSE_DETAIL: String = ""

    @JsonProperty(value = "share_statistics")
    override val VISIT_SHARE_COUNT: String = ""

    @JsonProperty(value = "housetype_list")
    override val HOUSE_CHART_LIST: String = ""

    @JsonProperty(value = "housetype_delete")
    override val DELETE_HOUSE_CHART: String = ""

    @JsonProperty(value = "houselatest_distributeinfo")
    override val LAST_DISTRIBUTED_INFO: String = ""

    @JsonProperty(value = "distribute_to_lorlania")
    override val HOUSE_DISTRIBUTE: String = ""

    @JsonProperty(value = "get_can_distributepic")
    override val CAN_DISTRIBUTE_IMG: String = ""

    @JsonProperty(value = "get_housedistributelist")
    override val PUBLISH_HISTORY: String = ""

    @JsonProperty(value = "auditdetail")
    override val VERIF_DETAIL: String = ""

    @JsonProperty(value = "get_distributeinfo")
    override val PUBLISHED: String = ""

    /**
     * "groupshare" is the start of the four keys that follow, such as "groupshare_brokerlist".
     * Jackson matches whole member names only, so a member called "groupshare_houselist" never
     * touches SHARE_SOURCE.
     */
    @JsonProperty(value = "groupshare")
    override val SHARE_SOURCE: String = ""

    @JsonProperty(value = "groupshare_brokerlist")
    override val SHARE_BROKER_LIST: String = ""

    @JsonProperty(value = "groupshare_houselist")
    override val SHARED_SOURCE_LIST: String = ""

    @JsonProperty(value = "groupshare_visitdetail")
    override val SHARED_VISIT_DETAIL: String = ""

    @JsonProperty(value = "groupshare_visitdetailphoto")
    override val SHARED_VISIT_PIC: String = ""

    @JsonProperty(value = "house_addpersonal_houselist")
    override val PUSH_HOUSE_LIST: String = ""

    @JsonProperty(value = "houseadd_detail")
    override val PUSH_HOUSE_DETAIL: String = ""

    @JsonProperty(value = "houseviewerlist")
    override val PUSH_HOUSE_VIEWER_LIST: String = ""

    @JsonProperty(value = "housecallerlist")
    override val PUSH_HOUSE_CALLER_LIST: String = ""

    @JsonProperty(value = "reporthouse")
    override val PUSH_HOUSE_REPORT: String = ""

    @JsonProperty(value = "addphonefollow")
    override val PUSH_HOUSE_REMARK: String = ""

    @JsonProperty(value = "housecallrecord")
    override val PUSH_CALL_RECORD: String = ""

    @JsonProperty(value = "inputhistory")
    override val PUSH_INPUT_HISTORY: String = ""

    @JsonProperty(value = "noticestatus")
    override val GET_PUSH_SETTINGS: String = ""

    @JsonProperty(value = "change_noticestatus")
    override val SET_PUSH_SETTINGS: String = ""

    @JsonProperty(value = "get_adinfo")
    override val GET_AD_INFO: String = ""

    /**
     * HADOOP_BASEINFO is filled from "customer_hadloop", and the next two from keys built on
     * "hadloop". Property names are used exactly as written and do not have to resemble their
     * keys.
     */
    @JsonProperty(value = "customer_hadloop")
    override val HADOOP_BASEINFO: String = ""

    @JsonProperty(value = "customer_hadloopdetail")
    override val HADOOP_ACTIVITY_DETAIL: String = ""

    @JsonProperty(value = "rehadloop")
    override val REFRESH_CUSTOMER_HADLOOP: String = ""

    /**
     * QUERY_ALL_DICT reads "query_all_dict", which is a different member from "dict_query"
     * (REQUEST_LOCAL) and "v2_dic_query" (queryDicV2). Three separate dictionary-related values
     * can therefore arrive at once.
     */
    @JsonProperty(value = "query_all_dict")
    override val QUERY_ALL_DICT: String = ""

    @JsonProperty(value = "query_appointment_look")
    override val QUERY_ROOM: String = ""


    @JsonProperty(value = "getsubsdepartment")
    override val SEARCHDEPT: String = ""

    @JsonProperty(value = "appointmentblockdata")
    override val LEVEL4_APPOINTMENT_STATISTICS: String = ""

    @JsonProperty(value = "appointmentbygroup")
    override val APPOINTMENT_BY_GROUP: String = ""

    @JsonProperty(value = "takelookblockdata")
    override val LEVEL4_DAI_KAN_STATISTICS: String = ""

    @JsonProperty(value = "takelookbygroup")
    override val TAKE_LOOK_BY_GROUP: String = ""

    @JsonProperty(value = "takelookdetail")
    override val TAKE_LOOK_DETAIL: String = ""

    /**
     * Lower-case names with underscores, such as get_verify_code and apply_change_device, are
     * ordinary Kotlin identifiers. Because override binds by exact name, IApi must spell them the
     * same way, case and underscores included.
     */
    @JsonProperty(value = "getverifycodeforchangedevice")
    override val get_verify_code: String = ""

    @JsonProperty(value = "changedevice")
    override val apply_change_device: String = ""

    @JsonProperty(value = "getmysecondhouselist")
    override val getSecondhouseList: String = ""

    @JsonProperty(value = "getmysecondhouseparams")
    override val getSecondhandhouseFilterInit: String = ""

    @JsonProperty(value = "getmysecondhousedeptlist")
    override val getSecondhandhouseFilterSearchdepartment: String = ""

    @JsonProperty(value = "getmysecondhousestafflist")
    override val getSecondhandhouseFilterSearchstaff: String = ""

    /**
     * These three properties differ only by suffix. They read "getmysecondhousedetail" plus
     * "_follow", "_imgs" and "_recommendinfo". The bare key fills only getSecondhandhouseDetai and
     * never the suffixed entries.
     */
    @JsonProperty(value = "getmysecondhousedetail")
    override val getSecondhandhouseDetai: String = ""

    @JsonProperty(value = "getmysecondhousedetail_follow")
    override val getSecondhandhouseDetaiFollow: String = ""

    @JsonProperty(value = "getmysecondhousedetail_imgs")
    override val getSecondhandhouseDetaiImgs: String = ""

    @JsonProperty(value = "getmysecondhousedetail_recommendinfo")
    override val getSecondhandhouseDetaiRecommendInfo: String = ""

    @JsonProperty(value = "getmysecondhousefollowlist")
    override val getSecondhandhousefollowlist: String = ""

    @JsonProperty(value = "addmysecondhousefollow")
    override val addSecondhandhousefollow: String = ""

    @JsonProperty(value = "setmysecondhousefavorite")
    override val setSecondhandhousefavorite: String = ""

    @JsonProperty(value = "gethouseimages")
    override val getHousePictures: String = ""

    @JsonProperty(value = "uploadhouseimage")
    override val uploadHousePicture: String = ""

    @JsonProperty(value = "deletehouseimage")
    override val deleteHousePicture: String = ""

    @JsonProperty(value = "gethouseimagescalassify")
    override val getHousePictureTypes: String = ""

    /**
     * Jackson compares member names case-sensitively unless the mapper enables case-insensitive
     * matching. So this entry needs "getmysecondhouseOwner" with its capital O; an input member
     * "getmysecondhouseowner" would leave getHouseOwnerPhone empty.
     */
    @JsonProperty(value = "getmysecondhouseOwner")
    override val getHouseOwnerPhone: String = ""

    @JsonProperty(value = "gethouseOwnerphonevalue")
    override val getPhoneForHouse: String = ""

    @JsonProperty(value = "getforcefollowstate")
    override val getAddFollowConfig: String = ""

    @JsonProperty(value = "getfollowOrrecordpermission")
    override val getFollowRecordPermission: String = ""

    @JsonProperty(value = "gethousecallinfo")
    override val getHouseCallInfo: String = ""

    @JsonProperty(value = "getkeydetail")
    override val getKeyDetail: String = ""

    @JsonProperty(value = "houseOwnerinfo")
    override val getHouseOwnerInfo: String = ""

    @JsonProperty(value = "gethousedetailpermission")
    override val getHouseDetailPermission: String = ""

    @JsonProperty(value = "getavatarList")
    override val getAvatarList: String = ""

    /**
     * getCustomerDetail is fed by "getCustomerInfo", while getCustormerInfo further down reads
     * "getclientinfo_byphone". A rename that lines one property's name up with the other's key
     * would change which value callers receive.
     */
    @JsonProperty(value = "getCustomerInfo")
    override val getCustomerDetail: String = ""

    @JsonProperty(value = "submit_customerdetailmoreinfo")
    override val saveCustomerDetail: String = ""

    @JsonProperty(value = "getdistrictList")
    override val getBusinessAreas: String = ""

    @JsonProperty(value = "addCustomer")
    override val addCustomer: String = ""

    @JsonProperty(value = "deleteCustomer")
    override val deleteCustomer: String = ""

    /**
     * updateCustomerGroupName, getCustomerGroups, getCustomerGroupList and moveCustomerGroup read
     * four distinct keys. getCustomerGroups takes "get_grouplist" and getCustomerGroupList takes
     * "get_contactforgroup", so the similar Kotlin names do not share input.
     */
    @JsonProperty(value = "modify_groupname")
    override val updateCustomerGroupName: String = ""

    @JsonProperty(value = "get_grouplist")
    override val getCustomerGroups: String = ""

    @JsonProperty(value = "get_contactforgroup")
    override val getCustomerGroupList: String = ""

    @JsonProperty(value = "removeCustomerFromgroup")
    override val moveCustomerGroup: String = ""

    @JsonProperty(value = "modifyCustomeravatar")
    override val changeCustomerAvatar: String = ""

    @JsonProperty(value = "getServerCustomerList")
    override val getServerCustomerList: String = ""

    @JsonProperty(value = "transferCustomer")
    override val distributeCustomer: String = ""

    @JsonProperty(value = "addFollowRecord")
    override val addFollowRecord: String = ""

    @JsonProperty(value = "query_houselist")
    override val queryHouseList: String = ""

    @JsonProperty(value = "getContactList")
    override val getContactList: String = ""

    /**
     * getloupankangxinginfo and updataloupankangxinginfo read the "query_" and "modify_" forms of
     * "customerestateresistant". initkangxinginfo further down reads "get_estateresistantlist", a
     * third key that does not overlap with these two.
     */
    @JsonProperty(value = "query_customer_estateresistant")
    override val getloupankangxinginfo: String = ""

    @JsonProperty(value = "modify_customerestateresistant")
    override val updataloupankangxinginfo: String = ""

    @JsonProperty(value = "syncCalltime")
    override val synccalltime: String = ""

    @JsonProperty(value = "confirm_probecustomerrecord")
    override val confirmProbeCustomerRecord: String = ""

    @JsonProperty(value = "get_publickey_forscanqrcode")
    override val getPublicKeyForScanQRCode: String = ""

    @JsonProperty(value = "loginbyscanqrcode")
    override val loginByScanQRCode: String = ""

    @JsonProperty(value = "cancelscanqrcode")
    override val cancleLoginByScanQRCode: String = ""

    @JsonProperty(value = "searchdepartments")
    override val searchDepartment: String = ""

    @JsonProperty(value = "getdepartmentmembers")
    override val getDepartmentMembers: String = ""

    @JsonProperty(value = "getmysecondhousefollowtype")
    override val getSecondhandhousefollowtype: String = ""

    @JsonProperty(value = "getclientinfo_byphone")
    override val getCustormerInfo: String = ""

    @JsonProperty(value = "getappointmentnotifylist")
    override val getAppointmentNotifications: String = ""

    /**
     * requestCall ("requestcall"), requestComingCall ("callinrequestcall"), requestCall_house
     * ("requestcallhouse") and callHelpRequestCall ("requestcallhelper") all contain
     * "requestcall". Each one still reads only its own full key.
     */
    @JsonProperty(value = "requestcall")
    override val requestCall: String = ""

    @JsonProperty(value = "callinrequestcall")
    override val requestComingCall: String = ""

    @JsonProperty(value = "uploadcallparams")
    override val uploadCallParam: String = ""

    @JsonProperty(value = "getcallrecordfromnet")
    override val getCallRecord: String = ""

    @JsonProperty(value = "query_call_record_by_c_id")
    override val getCallDetail: String = ""

    @JsonProperty(value = "getrecordlist")
    override val getCallAudio: String = ""

    @JsonProperty(value = "gettelphone")
    override val getTelPhone: String = ""

    @JsonProperty(value = "requestcallhouse")
    override val requestCall_house: String = ""

    @JsonProperty(value = "getcallinfo")
    override val getCallInfo: String = ""

    @JsonProperty(value = "getfreezeconfig")
    override val getFreezeConfig: String = ""

    @JsonProperty(value = "listenendinfo")
    override val listenEndInfo: String = ""

    /**
     * checkCallConnStatus is filled from "checkcallstatus", and the next property, cheekCallData,
     * from "checkcallconnstatus". The key containing "conn" belongs to cheekCallData, so callers
     * must choose by property rather than by how the key reads.
     */
    @JsonProperty(value = "checkcallstatus")
    override val checkCallConnStatus: String = ""

    @JsonProperty(value = "checkcallconnstatus")
    override val cheekCallData: String = ""

    @JsonProperty(value = "getlistenrecordinfo")
    override val getListenRecordInfo: String = ""

    @JsonProperty(value = "getOwnerrecordlist")
    override val getOwnerRecordList: String = ""

    @JsonProperty(value = "updatecallfavorite")
    override val updateCallFavorite: String = ""

    @JsonProperty(value = "getlistenrecordinfocontrol")
    override val getListenRecordInfoControl: String = ""

    @JsonProperty(value = "payforfreelisten")
    override val payForFreeListen: String = ""

    @JsonProperty(value = "checkcustomerisupdated")
    override val getCustomerTime: String = ""

    @JsonProperty(value = "getlatestfollow")
    override val getCustomerLatestFollow: String = ""

    @JsonProperty(value = "seenandconfirmfollow")
    override val getLookFollowList: String = ""

    /**
     * "Writefollow" begins with a capital W. Under case-sensitive matching, a member "writefollow"
     * would not set getWrittenFollowList.
     */
    @JsonProperty(value = "Writefollow")
    override val getWrittenFollowList: String = ""

    @JsonProperty(value = "systemfollow")
    override val getSystemFollowList: String = ""

    @JsonProperty(value = "getseeingdetail")
    override val getAppointmentDetail: String = ""

    @JsonProperty(value = "contactnewestappiontment")
    override val checkPendingAppointment: String = ""

    /**
     * getCustomerCount reads "getMyCustomerCount", while the member literally named
     * "getCustomerCount" fills getCustomerCountForManager below. Reading one in place of the other
     * gives the wrong value and raises no error.
     */
    @JsonProperty(value = "getMyCustomerCount")
    override val getCustomerCount: String = ""

    @JsonProperty(value = "getdefaulthelpcallreceiver")
    override val getDefaultHelper: String = ""

    @JsonProperty(value = "helpcallreceiverlist")
    override val searchHelper: String = ""

    @JsonProperty(value = "applyhelpcall")
    override val addCallHelper: String = ""

    @JsonProperty(value = "applyhelpcalllist")
    override val getCallhelperCreatorList: String = ""

    @JsonProperty(value = "receivehelpcalllist")
    override val getCallhelperReceiveList: String = ""

    @JsonProperty(value = "helpcalldetail")
    override val getCallHelpeDetail: String = ""

    @JsonProperty(value = "requestcallhelper")
    override val callHelpRequestCall: String = ""

    @JsonProperty(value = "gotonecustomercallfollowinfo")
    override val gotoneCustomerCallFollowInfo: String = ""

    @JsonProperty(value = "getcustomertelbypermission")
    override val getCustomerTelByPermission: String = ""

    @JsonProperty(value = "getseeinglist")
    override val getAppointmentList: String = ""

    @JsonProperty(value = "getfavoritelist")
    override val favoriteList: String = ""

    @JsonProperty(value = "getSystemConfiguration")
    override val getSystemConfiguration: String = ""

    @JsonProperty(value = "getHomeConfig")
    override val getHomeConfiguration: String = ""

    @JsonProperty(value = "managergetCustomerList")
    override val getCustomerListForManager: String = ""

    @JsonProperty(value = "getCustomerCount")
    override val getCustomerCountForManager: String = ""

    /**
     * The key carries a lower-case d in "distinct" between upper-case segments. Any change to its
     * letters or their case stops getCustomerCountDistinctlyForManager from being filled until the
     * source sends the same text.
     */
    @JsonProperty(value = "getCustomerdistinctCount")
    override val getCustomerCountDistinctlyForManager: String = ""

    /**
     * get_emp_info_with_dept and get_handler_with_dept read "getOwnpeoples" and "gethandlepeople".
     * Their Kotlin names carry no part of those keys, so searching the input for "emp" or
     * "handler" will not find them.
     */
    @JsonProperty(value = "getOwnpeoples")
    override val get_emp_info_with_dept: String = ""

    @JsonProperty(value = "gethandlepeople")
    override val get_handler_with_dept: String = ""

    @JsonProperty(value = "requestchangeflat")
    override val hua_pan_apply: String = ""

    @JsonProperty(value = "get_proberecord_forassistant")
    override val getProbeRecordForAssistant: String = ""

    @JsonProperty(value = "addvisit")
    override val addautovisitclient: String = ""

    @JsonProperty(value = "turntovisit")
    override val changetoautovisit: String = ""

    @JsonProperty(value = "get_flatlist_byassistant")
    override val getAssistantBuilds: String = ""

    @JsonProperty(value = "dealconfim")
    override val dealConfirm: String = ""

    @JsonProperty(value = "cancellook")
    override val cancelLook: String = ""

    @JsonProperty(value = "get_customerdeal_historydetail")
    override val getdealdetail: String = ""

    @JsonProperty(value = "getcustomer_dealhistorylist")
    override val getdeallist: String = ""

    @JsonProperty(value = "search_customerdetail")
    override val getautovisitdetail: String = ""

    @JsonProperty(value = "get_customers_byflatsandserch")
    override val getautovisitlist: String = ""

    @JsonProperty(value = "searchbrokerslist")
    override val getbrokerlist: String = ""

    @JsonProperty(value = "createclaim")
    override val assistantchosebroker: String = ""

    @JsonProperty(value = "get_estateresistantlist")
    override val initkangxinginfo: String = ""

    @JsonProperty(value = "check_newproberecord")
    override val checkNewProbeRecord: String = ""

    @JsonProperty(value = "get_confirmmessageList")
    override val getConfirmMessageList: String = ""

    @JsonProperty(value = "get_noticelist")
    override val getNoticeList: String = ""

    @JsonProperty(value = "get_customerprobeinfolist")
    override val getCustomerRecord: String = ""

    @JsonProperty(value = "get_latestprobeinfo")
    override val getCustomerLatestProbe: String = ""

    @JsonProperty(value = "housekey_messagelist")
    override val keyinfoMsgList: String = ""

    /**
     * This block mixes upper-case names (CALL_MANAGE, CALLED_LIST) with snake-case ones (fee_list,
     * fee_detail). Naming style has no effect on mapping; each property is still filled only from
     * its "get_my..." key.
     */
    @JsonProperty(value = "get_mycalllist")
    override val CALL_MANAGE: String = ""

    @JsonProperty(value = "get_mycalldetail")
    override val CALL_DETAIL: String = ""

    @JsonProperty(value = "get_housefollowlist")
    override val HOUSE_FOLLOW_LIST: String = ""

    @JsonProperty(value = "get_customerfollowlist")
    override val CUST_FOLLOW_LIST: String = ""

    @JsonProperty(value = "get_mycallfee")
    override val fee_list: String = ""

    @JsonProperty(value = "get_mycallfeedetail")
    override val fee_detail: String = ""

    @JsonProperty(value = "get_mycallinlist")
    override val CALLED_LIST: String = ""

    @JsonProperty(value = "get_mycallindetail")
    override val CALLED_DETAIL: String = ""

    /**
     * The "publiccustomer_" and "query_publiccustomer" keys in this block are separate from the
     * "v2_query_pub_cust_" keys near the end. Both generations can be present in one input, and
     * each fills its own property.
     */
    @JsonProperty(value = "query_publiccustomercount")
    override val getPublicCustomerCount: String = ""

    @JsonProperty(value = "get_topbrokerlist")
    override val getPublicContactList: String = ""

    @JsonProperty(value = "query_publiccustomer")
    override val getPublicContactInfo: String = ""

    @JsonProperty(value = "publiccustomer_call")
    override val getPublicContactCall: String = ""

    @JsonProperty(value = "publiccustomer_queryphone")
    override val getPublicContactTel: String = ""

    @JsonProperty(value = "publiccustomer_callrecord")
    override val getPublicContactCallList: String = ""

    @JsonProperty(value = "publiccustomer_toprivate")
    override val getPublicContact2Private: String = ""

    @JsonProperty(value = "publiccustomer_addcallrecord")
    override val getPublicContactAddMobileCall: String = ""

    @JsonProperty(value = "canceldeal")
    override val getDealCancel: String = ""

    @JsonProperty(value = "modify_dealtime")
    override val getDealUpdate: String = ""

    @JsonProperty(value = "get_deartmentandbrokerlist")
    override val getDeptConact: String = ""

    @JsonProperty(value = "get_brokerlist")
    override val getFindConact: String = ""

    @JsonProperty(value = "house_call_addfollow")
    override val getHouseCallAddFollow: String = ""

    /**
     * Each key in the key-box block, from "keybox_conf" to "keybox_manage_transfer", belongs to
     * exactly one property. Keys such as "keybox_buildquery" differ from "building_query", so
     * key-box lookups never take their value from REQUEST_BUILDING.
     */
    @JsonProperty(value = "keybox_conf")
    override val getKeyBoxFunctions: String = ""

    @JsonProperty(value = "keybox_keylist")
    override val getKeyBoxList: String = ""

    @JsonProperty(value = "keybox_keyrecord")
    override val getKeyBoxRecord: String = ""

    @JsonProperty(value = "keybox_keydetail")
    override val getKeyBoxDetail4KeyId: String = ""

    @JsonProperty(value = "keybox_rfidquery")
    override val getKeyBoxDetail4TagId: String = ""

    /**
     * getKeyBoxLabelDetail takes "keybox_bind_labeldetail", while getKeyBoxTagDetail further down
     * takes "keybox_labeldetail". The member without "bind_" fills the tag-detail property, not
     * this one.
     */
    @JsonProperty(value = "keybox_bind_labeldetail")
    override val getKeyBoxLabelDetail: String = ""

    @JsonProperty(value = "keybox_delkey")
    override val getKeyBoxDel: String = ""

    @JsonProperty(value = "keybox_dicquery")
    override val getKeyBoxDicQuery: String = ""

    @JsonProperty(value = "keybox_buildquery")
    override val getKeyBoxBuildQuery: String = ""

    @JsonProperty(value = "keybox_unitquery")
    override val getKeyBoxUnitQuery: String = ""

    @JsonProperty(value = "keybox_roomquery")
    override val getKeyBoxRoomQuery: String = ""

    @JsonProperty(value = "keybox_relationlist")
    override val getKeyBoxRelationQuery: String = ""

    @JsonProperty(value = "keybox_picupload")
    override val getKeyBoxPicUpload: String = ""

    @JsonProperty(value = "keybox_addkey")
    override val getKeyBoxAddKey: String = ""

    @JsonProperty(value = "keybox_rfidbind")
    override val getKeyBoxBindTag: String = ""

    @JsonProperty(value = "keybox_returnshop")
    override val getKeyBoxRestoreShop: String = ""

    @JsonProperty(value = "keybox_rfidchange")
    override val getKeyBoxReplaceTag: String = ""

    @JsonProperty(value = "keybox_returnkey")
    override val getKeyBoxRestoreKey: String = ""

    @JsonProperty(value = "keybox_getbox")
    override val getKeyBoxGetPos: String = ""

    @JsonProperty(value = "keybox_custquery")
    override val getKeyBoxCustomerQuery: String = ""

    @JsonProperty(value = "keybox_addfollow")
    override val getKeyBoxAddFollow: String = ""

    @JsonProperty(value = "keybox_borrow")
    override val getKeyBoxLendKey: String = ""

    @JsonProperty(value = "keybox_rfidunbind")
    override val getKeyBoxReleaseTag: String = ""

    @JsonProperty(value = "keybox_loss")
    override val getKeyBoxLostKey: String = ""

    @JsonProperty(value = "keybox_agencycode")
    override val getKeyBoxSendVCode: String = ""

    @JsonProperty(value = "keybox_vcodecheck")
    override val getKeyBoxCheckVCode: String = ""

    @JsonProperty(value = "keybox_agentborrow")
    override val getKeyBoxLendOut: String = ""

    @JsonProperty(value = "keybox_agencylist")
    override val getKeyBoxLendOutCompany: String = ""

    @JsonProperty(value = "keybox_empsearch")
    override val getKeyBoxSearchBroker: String = ""

    @JsonProperty(value = "keybox_mylabel")
    override val getKeyBoxSelfTag: String = ""

    @JsonProperty(value = "keybox_managerlist")
    override val getKeyBoxOtherTagMgr: String = ""

    @JsonProperty(value = "keybox_manage_poslist")
    override val getKeyBoxPosList: String = ""

    @JsonProperty(value = "keybox_manage_keystat")
    override val getKeyBoxTotal: String = ""

    @JsonProperty(value = "keybox_manage_posdetail")
    override val getKeyBoxPosDetail: String = ""

    /**
     * Alongside the "keybox_manage_" group, this key has no "manage" segment. A member named
     * "keybox_manage_labeldetail" would not fill getKeyBoxTagDetail.
     */
    @JsonProperty(value = "keybox_labeldetail")
    override val getKeyBoxTagDetail: String = ""

    @JsonProperty(value = "keybox_labeltransfer")
    override val getKeyBoxTagTransfer: String = ""

    @JsonProperty(value = "keybox_manage_bankey")
    override val getKeyBoxTagBanKey: String = ""

    @JsonProperty(value = "keybox_manage_freekey")
    override val getKeyBoxTagFreeKey: String = ""

    @JsonProperty(value = "keybox_manage_freezepos")
    override val getKeyBoxTagFreezePos: String = ""

    @JsonProperty(value = "keybox_manage_unfreezepos")
    override val getKeyBoxTagUnFreezePos: String = ""

    @JsonProperty(value = "keybox_manage_changepos")
    override val getKeyBoxChangeKeyPos: String = ""

    @JsonProperty(value = "keybox_roomcheck")
    override val getKeyBoxChangeRoom: String = ""

    @JsonProperty(value = "keybox_manage_transfer")
    override val getKeyBoxTransfer: String = ""

    @JsonProperty(value = "get_feedback_by_houseid")
    override val getHouseFeedbackList: String = ""

    @JsonProperty(value = "add_house_feedback")
    override val addHouseFeedback: String = ""

    @JsonProperty(value = "add_house_customer")
    override val addHouseOwner: String = ""

    @JsonProperty(value = "house_get_charger_records")
    override val getHouseSourceOwnerRecord: String = ""

    @JsonProperty(value = "hr_emp_pick_emps")
    override val getEmpPickEmps: String = ""

    @JsonProperty(value = "hr_emp_pick_depts_and_emps")
    override val getDeptAndEmp: String = ""

    @JsonProperty(value = "house_upd_chager_or_creator")
    override val updateHouseSourceOwner: String = ""

    @JsonProperty(value = "house_hasAuthToEditHouseImg")
    override val checkHasHouseEditPermissions: String = ""

    @JsonProperty(value = "house_hasAuthToAddCustomer")
    override val checkHasAuthToAddCustomer: String = ""

    @JsonProperty(value = "house_hasAuthToUpdateChareOrCreator")
    override val checkHasAuthToUpdateChareOrCreator: String = ""

    /**
     * The pay-order properties use the "pay_order_" prefix, while related receipt values further
     * down come from "order_receipt_list" and "receipt_qrcode" without that prefix. Lookups by
     * prefix in the input would miss them.
     */
    @JsonProperty(value = "pay_order_list")
    override val getPOSPayOrderList: String = ""

    @JsonProperty(value = "pay_order_create")
    override val pushPayOrderInfo: String = ""

    @JsonProperty(value = "pay_order_modify")
    override val updatePayOrder: String = ""

    @JsonProperty(value = "pay_order_cancel")
    override val cancelPayOrder: String = ""

    @JsonProperty(value = "pay_qrcode_generator")
    override val requestPayOrderQrCode: String = ""

    @JsonProperty(value = "cust_call_addfollow")
    override val custCallAddfollow: String = ""

    @JsonProperty(value = "query_atten_config")
    override val getAttConfig: String = ""

    @JsonProperty(value = "get_atten_app_menu")
    override val getAttendanceFunctions: String = ""

    @JsonProperty(value = "query_my_atten_daily")
    override val getAttList: String = ""

    @JsonProperty(value = "get_atten_qrcord")
    override val getAttQRCord: String = ""

    @JsonProperty(value = "query_my_atten_record")
    override val getMyAttRecord: String = ""

    @JsonProperty(value = "scan_atten_qrcode")
    override val scanAttQRCode: String = ""

    @JsonProperty(value = "query_atten_daily_report")
    override val getAttDeptReport: String = ""

    @JsonProperty(value = "query_my_auth_shop")
    override val getApplyAttShopList: String = ""

    @JsonProperty(value = "query_my_auth_emp")
    override val getApplyAttOwnerList: String = ""

    @JsonProperty(value = "atten_leave_my_list")
    override val getAttMyApply: String = ""

    @JsonProperty(value = "atten_leave_my_audit")
    override val getAttMyReview: String = ""

    @JsonProperty(value = "atten_leave_daily_table")
    override val getAttTable: String = ""

    @JsonProperty(value = "atten_leave_auditor_and_wf")
    override val getAttApplyProcess: String = ""

    @JsonProperty(value = "atten_leave_get_auditor")
    override val getAttAuditor: String = ""

    @JsonProperty(value = "atten_leave_apply")
    override val pushAttApply: String = ""

    @JsonProperty(value = "atten_leave_detail")
    override val getAttApplyDetail: String = ""

    @JsonProperty(value = "atten_leave_audit")
    override val attReviewApply: String = ""

    /**
     * getImEmpsByWords and getImDeptAndEmp read "im_" keys, while getEmpPickEmps and getDeptAndEmp
     * earlier read "hr_emp_pick_" keys. Employee-picking values can therefore arrive under two
     * separate groups of keys.
     */
    @JsonProperty(value = "im_query_emps_by_words")
    override val getImEmpsByWords: String = ""

    @JsonProperty(value = "im_query_depts_emps_by_dept_id")
    override val getImDeptAndEmp: String = ""

    @JsonProperty(value = "pay_order_split")
    override val splitPosOrder: String = ""

    @JsonProperty(value = "pay_receipt_items")
    override val getPosReceiptItems: String = ""

    @JsonProperty(value = "has_permission")
    override val checkPermissions: String = ""

    @JsonProperty(value = "helper_unread_cnt")
    override val queryFxbdUnreadCount: String = ""

    @JsonProperty(value = "pay_order_receipt")
    override val getPosPayReceipt: String = ""

    @JsonProperty(value = "pay_modify_receipt")
    override val pushPosPayReceipt: String = ""

    @JsonProperty(value = "pay_order_reports")
    override val getPosPayReports: String = ""

    @JsonProperty(value = "pay_order_entry_report")
    override val pushPosPayReport: String = ""

    @JsonProperty(value = "np_order_list")
    override val getNpOrderList: String = ""

    @JsonProperty(value = "common_multiple_img_upload")
    override val pushPubMultipleImg: String = ""

    @JsonProperty(value = "np_order_create")
    override val pushPosNpOrder: String = ""

    @JsonProperty(value = "np_order_modify")
    override val pushModifyPosNpOrder: String = ""

    @JsonProperty(value = "im_query_quick_reply")
    override val getIMFastReplyList: String = ""

    @JsonProperty(value = "im_cust_add")
    override val pushIMCustom: String = ""

    /**
     * queryPhoneByTargetId reads "sip_gotone_call", while sipGotoneCallback further down reads the
     * upper-case "SIP_GOTONE_CALLBACK". A member "sip_gotone_callback" fills neither, because it
     * matches neither the text nor the case.
     */
    @JsonProperty(value = "sip_gotone_call")
    override val queryPhoneByTargetId: String = ""

    @JsonProperty(value = "hs_video_check_del_auth")
    override val checkHouseVideoPermissions: String = ""

    @JsonProperty(value = "hs_video_list")
    override val queryHouseVideoList: String = ""

    @JsonProperty(value = "hs_video_upload")
    override val uploadHouseVideo: String = ""

    @JsonProperty(value = "hs_video_del")
    override val delHouseVideo: String = ""

    @JsonProperty(value = "hs_video_signed_url")
    override val queryHouseVideoPlayer: String = ""

    @JsonProperty(value = "hr_emp_pick_all_emps")
    override val queryAllEmpWithKey: String = ""

    @JsonProperty(value = "hr_emp_pick_notxs_emps")
    override val queryEmpWithKey: String = ""

    @JsonProperty(value = "query_position_config")
    override val queryEmpPositions: String = ""

    @JsonProperty(value = "query_dept_with_key")
    override val queryDeptWithKey: String = ""

    @JsonProperty(value = "np_order_companys")
    override val queryOrderCompany: String = ""

    @JsonProperty(value = "query_atten_picture")
    override val queryAttPicture: String = ""

    @JsonProperty(value = "order_receipt_list")
    override val queryPayOrderReceiptList: String = ""

    @JsonProperty(value = "receipt_qrcode")
    override val queryPayReceiptQRCode: String = ""

    @JsonProperty(value = "push_atten_picture")
    override val pushAttPicture: String = ""

    @JsonProperty(value = "np_order_detail")
    override val queryPayNpOrderDetail: String = ""

    @JsonProperty(value = "pay_order_detail")
    override val queryPayOrderDetail: String = ""

    @JsonProperty(value = "SIP_GOTONE_CALLBACK")
    override val sipGotoneCallback: String = ""

    /**
     * queryCommonConfig is filled from "getAllParams", and getParamsByKeys from
     * "get_params_by_keys". These are two independent values even though both keys mention params.
     */
    @JsonProperty(value = "getAllParams")
    override val queryCommonConfig: String = ""

    /**
     * The four "v2_" keys in this run fill their own V2 properties. The older unprefixed keys stay
     * bound to the REQUEST_ properties, so both versions can be read from one instance.
     */
    @JsonProperty(value = "v2_dic_query")
    override val queryDicV2: String = ""

    @JsonProperty(value = "v2_building_query")
    override val queryBuildV2: String = ""

    @JsonProperty(value = "v2_unit_query")
    override val queryUnitV2: String = ""

    @JsonProperty(value = "v2_hs_visit_room_query")
    override val querySiteSurveyHouseV2: String = ""

    /**
     * The "atten_report" keys in this run fill the Att-modify properties. The "atten_leave_" keys
     * earlier fill the leave-apply properties, so the two kinds of request never share a property.
     */
    @JsonProperty(value = "get_atten_report_auditor")
    override val queryAttModifyProcess: String = ""

    @JsonProperty(value = "my_atten_report_order_list")
    override val queryAttModifyApplyList: String = ""

    @JsonProperty(value = "atten_report_apply")
    override val pushAttModifyApply: String = ""

    @JsonProperty(value = "atten_report_order_detail")
    override val queryAttModifyApplyDetail: String = ""

    @JsonProperty(value = "audit_atten_report_order")
    override val postAttModifyReview: String = ""

    @JsonProperty(value = "audit_atten_report_order_list")
    override val queryAttModifyReviewList: String = ""

    @JsonProperty(value = "upload_atten_report_attach")
    override val uploadAttModifyAttch: String = ""

    @JsonProperty(value = "atten_report_order_attach")
    override val queryAttModifyAttchListByType: String = ""

    @JsonProperty(value = "get_video_display_url")
    override val queryVideoPlayLink: String = ""

    @JsonProperty(value = "query_fs_hs_share_img")
    override val queryFsHsShareImg : String = ""

    @JsonProperty(value = "fs_hs_share_callback")
    override val postShareCallback : String = ""

    @JsonProperty(value = "upload_log_file")
    override val uploadLogFile : String = ""

    @JsonProperty(value = "query_house_news")
    override val queryHouseNews : String = ""

    /**
     * queryFXWShareSources, pushFXWShareData, publishFXWShareData and queryFXWShareData each take
     * one of four "fxw_share" keys. "query_fxw_share_sources" and "query_fxw_share_data" differ
     * only in their last word and fill different properties.
     */
    @JsonProperty(value = "query_fxw_share_sources")
    override val queryFXWShareSources : String = ""

    @JsonProperty(value = "upload_img")
    override val uploadImg : String = ""

    @JsonProperty(value = "push_fxw_share_data")
    override val pushFXWShareData : String = ""

    @JsonProperty(value = "publish_fxw_share_data")
    override val publishFXWShareData : String = ""

    @JsonProperty(value = "query_fxw_share_data")
    override val queryFXWShareData : String = ""

    @JsonProperty(value = "query_gotone_call_tip")
    override val queryGotoneCallTip : String = ""

    @JsonProperty(value = "hs_change_claim_state")
    override val hsChangeClaimState : String = ""

    @JsonProperty(value = "hs_check_commend_auth")
    override val hsCheckCommendAuth : String = ""

    @JsonProperty(value = "hs_get_commend_params")
    override val hsGetCommendParams : String = ""

    @JsonProperty(value = "hs_submit_commend")
    override val hsSubmitCommend : String = ""

    @JsonProperty(value = "hs_change_commend_publish_state")
    override val hsChangeCommendPublishState : String = ""

    @JsonProperty(value = "hs_query_commend_list")
    override val hsQueryCommendList : String = ""

    @JsonProperty(value = "hs_query_commend_detail")
    override val hsQueryCommendDetail : String = ""

    @JsonProperty(value = "upload_video")
    override val uploadVideo : String = ""

    @JsonProperty(value = "query_newhouse_probe_building")
    override val queryNewhouseProbeBuilding : String = ""

    @JsonProperty(value = "nhs_probe")
    override val pushNewHouseProbe : String = ""

    @JsonProperty(value = "getMenuConfig")
    override val getMenuConfig : String = ""

    /**
     * Keys on the wire mix camel case, such as "getMenuConfig", with snake case, such as
     * "query_all_menus". Each key must be copied exactly into the annotation rather than derived
     * from a naming rule.
     */
    @JsonProperty(value = "query_qr_detail")
    override val queryQRDetail : String = ""

    @JsonProperty(value = "query_all_menus")
    override val queryAllMenus : String = ""

    @JsonProperty(value = "query_child_menus")
    override val queryChildMenus : String = ""

    /**
     * nowTimestamp is a String like every other property here. Whatever arrives under
     * "nowTimestamp" is kept as text and is not parsed into a number or a date by this class.
     */
    @JsonProperty(value = "nowTimestamp")
    override val nowTimestamp : String = ""

    @JsonProperty(value = "get_params_by_keys")
    override val getParamsByKeys : String = ""

    @JsonProperty(value = "atten_leave_history_apply_list")
    override val queryAttenLeaveHistoryApplyList : String = ""

    @JsonProperty(value = "qurey_order_pay_methods")
    override val queryOrderPayMethods : String = ""

    @JsonProperty(value = "query_call_records")
    override val queryCallRecords : String = ""

    @JsonProperty(value = "query_call_record_detail")
    override val queryCallRecordDetail : String = ""

    @JsonProperty(value = "query_audio_display_url")
    override val queryAudioDisplayUrl : String = ""

    /**
     * The trailing _hs is part of the Kotlin name queryCallCanBind_hs, unlike its neighbour
     * queryCallCanBindCust. IApi has to declare this mixed form for the override to compile.
     */
    @JsonProperty(value = "query_call_can_bind_hs")
    override val queryCallCanBind_hs: String = ""

    @JsonProperty(value = "query_call_can_bind_cust")
    override val queryCallCanBindCust: String = ""

    @JsonProperty(value = "call_bind_rel_obj")
    override val callBindRelObj: String = ""

    @JsonProperty(value = "add_view_mobile_order")
    override val pushViewMobileOrder : String = ""

    @JsonProperty(value = "qurey_order_report_contract")
    override val queryReceiptCompanyFromReport : String = ""

    @JsonProperty(value = "v2_query_pub_cust_emp_list")
    override val queryPubCustEmpList : String = ""

    @JsonProperty(value = "v2_query_pub_cust_group_list")
    override val queryPubCustGroupList : String = ""

    @JsonProperty(value = "v2_query_pub_cust_detail")
    override val queryPubCustDetail : String = ""

    /**
     * queryIMCustomMsgData reads "im_get_fs_msg", and pushIMCustom earlier reads "im_cust_add".
     * Despite the shared Custom in their names, they come from unrelated keys.
     */
    @JsonProperty(value = "im_get_fs_msg")
    override val queryIMCustomMsgData : String = ""

    @JsonProperty(value = "get_uni_app_node")
    override val queryUniApp : String = ""

    @JsonProperty(value = "query_all_dept")
    override val queryAllDept : String = ""

    /**
     * queryCustRedRule and queryHouseRedRule read "get_cust_to_red_rule" and "get_hs_to_red_rule".
     * Here "hs" in the key matches the house property, and "cust" matches the customer property.
     */
    @JsonProperty(value = "get_cust_to_red_rule")
    override val queryCustRedRule : String = ""

    @JsonProperty(value = "get_hs_to_red_rule")
    override val queryHouseRedRule : String = ""

    /**
     * A new entry needs a property here with its own key and a matching declaration in IApi. Keys
     * must stay unique, because Jackson rejects a class in which two properties claim the same
     * JSON name.
     */
    @JsonProperty(value = "active_cust_by_id")
    override val activeCustById : String = ""

}
