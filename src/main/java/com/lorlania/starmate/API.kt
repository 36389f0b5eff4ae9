/*
 * Builds full request URLs for the app's server endpoints by joining a path to a host through
 * APIManager.hostWith. Almost every property first asks APIManager.getIApi() for a path of the
 * same name and uses it when it is non-null and non-empty. Otherwise it falls back to the matching
 * StaticApi constant. A few properties skip that lookup: three use hard-coded path literals and
 * three always use their StaticApi constant. Nothing is cached, so each read is resolved again
 * against APIManager's current state.
 */
package com.lorlania.starmate

import com.lorlania.api.APIManager

/**
 * Holds no fields and takes no constructor arguments; every property is a computed getter with no
 * backing field. Two instances therefore always return the same strings at the same moment. The
 * `val` only means there is no setter; the returned value can change between reads whenever
 * APIManager.getIApi() or the host used by hostWith changes. Nothing here catches exceptions, so
 * any exception from getIApi(), hostWith or a StaticApi member reaches whoever read the property.
 */
class API {

    /**
     * One of only three properties built from a string literal written in this class. It never
     * consults getIApi(), so a server-supplied path cannot replace it. It still goes through
     * withHost, so it follows the same host as every other endpoint.
     */
    val HELP_PAGE_URL: String
        get() = withHost("/help/index.html")

    /**
     * Fixed literal path, resolved without touching APIManager.getIApi(). It therefore yields a
     * URL even while getIApi() returns null. Changing this path means editing this line, not any
     * IApi or StaticApi member.
     */
    val LOGIN: String
        get() = withHost("/v2/mobile/auth/login")

    /**
     * The last of the three literal paths. Like LOGIN, its value never depends on whatever
     * getIApi() currently returns.
     */
    val REQUEST_DYNAMIC_API: String
        get() = withHost("/v2/mobile/auth/request_methods")

    /**
     * Shows the pattern nearly every property below follows. If getIApi() returns null, the safe
     * call `?.` turns the whole argument into null. Suppose getIApi() returns an object whose
     * queryVersionConfig is "/v3/x". The result is then hostWith("/v3/x"). If that member is null
     * or "", the result is hostWith(StaticApi.queryVersionConfig) instead.
     */
    val queryVersionConfig: String
        get() = loadWithHost(APIManager.getIApi()?.queryVersionConfig) { StaticApi.queryVersionConfig }

    /**
     * The IApi member read here is `logout` in lower case, while the fallback is
     * `StaticApi.LOGOUT`. This is the one getter where the two sources use different member names.
     * A rename on either side has to keep this pairing.
     */
    val LOGOUT: String
        get() = loadWithHost(APIManager.getIApi()?.logout) { StaticApi.LOGOUT }

    /**
     * The fallback is passed as a lambda, so StaticApi.GET_SYSTEM_CONFIG is read only when the
     * IApi value is null or empty. When a dynamic path is present, the StaticApi member is never
     * touched.
     */
    val GET_SYSTEM_CONFIG: String
        get() = loadWithHost(APIManager.getIApi()?.GET_SYSTEM_CONFIG) { StaticApi.GET_SYSTEM_CONFIG }

    val GET_VER_CODE: String
        get() = loadWithHost(APIManager.getIApi()?.GET_VER_CODE) { StaticApi.GET_VER_CODE }

    val CHANGE_PASSWORD: String
        get() = loadWithHost(APIManager.getIApi()?.CHANGE_PASSWORD) { StaticApi.CHANGE_PASSWORD }

    val FEEDBACK: String
        get() = loadWithHost(APIManager.getIApi()?.FEEDBACK) { StaticApi.FEEDBACK }

    /**
     * An empty string counts as absent. If IApi.GET_USER_INFO is "", the URL is built from
     * StaticApi.GET_USER_INFO, exactly as it is when the member is null.
     */
    val GET_USER_INFO: String
        get() = loadWithHost(APIManager.getIApi()?.GET_USER_INFO) { StaticApi.GET_USER_INFO }

    /**
     * This getter and the building, unit and room getters below each resolve on their own; there
     * is no all-or-nothing switch. If IApi supplies REQUEST_BUILDING but leaves REQUEST_UNIT null,
     * reading both gives one server path and one StaticApi path.
     */
    val REQUEST_LOCAL: String
        get() = loadWithHost(APIManager.getIApi()?.REQUEST_LOCAL) { StaticApi.REQUEST_LOCAL }

    val REQUEST_BUILDING: String
        get() = loadWithHost(APIManager.getIApi()?.REQUEST_BUILDING) { StaticApi.REQUEST_BUILDING }

    val REQUEST_UNIT: String
        get() = loadWithHost(APIManager.getIApi()?.REQUEST_UNIT) { StaticApi.REQUEST_UNIT }

    val REQUEST_ROOM: String
        get() = loadWithHost(APIManager.getIApi()?.REQUEST_ROOM) { StaticApi.REQUEST_ROOM }

    val ADD_WATCH_ROOM: String
        get() = loadWithHost(APIManager.getIApi()?.ADD_WATCH_ROOM) { StaticApi.ADD_WATCH_ROOM }

    /**
     * Only null and "" trigger the fallback. A value made only of spaces is neither, so it would
     * be handed to hostWith unchanged.
     */
    val UPLOAD_PHOTO: String
        get() = loadWithHost(APIManager.getIApi()?.UPLOAD_PHOTO) { StaticApi.UPLOAD_PHOTO }

    val HOUSE_VISIT_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.HOUSE_VISIT_LIST) { StaticApi.HOUSE_VISIT_LIST }

    val ESTATE_VISIT_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.ESTATE_VISIT_LIST) { StaticApi.ESTATE_VISIT_LIST }

    val VISIT_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_DETAIL) { StaticApi.VISIT_DETAIL }

    val VISIT_PICS: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_PICS) { StaticApi.VISIT_PICS }

    val DELETE_VISIT: String
        get() = loadWithHost(APIManager.getIApi()?.DELETE_VISIT) { StaticApi.DELETE_VISIT }

    val DELETE_VISIT_PIC: String
        get() = loadWithHost(APIManager.getIApi()?.DELETE_VISIT_PIC) { StaticApi.DELETE_VISIT_PIC }

    val VISIT_SEARCH_INSTANT: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_SEARCH_INSTANT) { StaticApi.VISIT_SEARCH_INSTANT }

    val VISIT_REMARK: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_REMARK) { StaticApi.VISIT_REMARK }

    val VISIT_REMARK_SUBMIT: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_REMARK_SUBMIT) { StaticApi.VISIT_REMARK_SUBMIT }

    val VISIT_PRIVATE_REMARK: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_PRIVATE_REMARK) { StaticApi.VISIT_PRIVATE_REMARK }

    val VISIT_PRIVATE_REMARK_SUBMIT: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_PRIVATE_REMARK_SUBMIT) { StaticApi.VISIT_PRIVATE_REMARK_SUBMIT }

    val VISIT_HOUSE_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_HOUSE_DETAIL) { StaticApi.VISIT_HOUSE_DETAIL }

    val VISIT_SHARE_COUNT: String
        get() = loadWithHost(APIManager.getIApi()?.VISIT_SHARE_COUNT) { StaticApi.VISIT_SHARE_COUNT }

    /**
     * Each read calls getIApi() again. If APIManager switches its IApi between two reads, reading
     * HOUSE_CHART_LIST and then DELETE_HOUSE_CHART can give paths from different sources. Callers
     * that need a matching pair should read both once and keep the strings.
     */
    val HOUSE_CHART_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.HOUSE_CHART_LIST) { StaticApi.HOUSE_CHART_LIST }

    val DELETE_HOUSE_CHART: String
        get() = loadWithHost(APIManager.getIApi()?.DELETE_HOUSE_CHART) { StaticApi.DELETE_HOUSE_CHART }

    val LAST_DISTRIBUTED_INFO: String
        get() = loadWithHost(APIManager.getIApi()?.LAST_DISTRIBUTED_INFO) { StaticApi.LAST_DISTRIBUTED_INFO }

    val HOUSE_DISTRIBUTE: String
        get() = loadWithHost(APIManager.getIApi()?.HOUSE_DISTRIBUTE) { StaticApi.HOUSE_DISTRIBUTE }

    val CAN_DISTRIBUTE_IMG: String
        get() = loadWithHost(APIManager.getIApi()?.CAN_DISTRIBUTE_IMG) { StaticApi.CAN_DISTRIBUTE_IMG }

    val PUBLISH_HISTORY: String
        get() = loadWithHost(APIManager.getIApi()?.PUBLISH_HISTORY) { StaticApi.PUBLISH_HISTORY }

    val VERIF_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.VERIF_DETAIL) { StaticApi.VERIF_DETAIL }

    val PUBLISHED: String
        get() = loadWithHost(APIManager.getIApi()?.PUBLISHED) { StaticApi.PUBLISHED }

    val SHARE_SOURCE: String
        get() = loadWithHost(APIManager.getIApi()?.SHARE_SOURCE) { StaticApi.SHARE_SOURCE }

    val SHARE_BROKER_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.SHARE_BROKER_LIST) { StaticApi.SHARE_BROKER_LIST }

    val SHARED_SOURCE_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.SHARED_SOURCE_LIST) { StaticApi.SHARED_SOURCE_LIST }

    val SHARED_VISIT_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.SHARED_VISIT_DETAIL) { StaticApi.SHARED_VISIT_DETAIL }

    val SHARED_VISIT_PIC: String
        get() = loadWithHost(APIManager.getIApi()?.SHARED_VISIT_PIC) { StaticApi.SHARED_VISIT_PIC }

    val PUSH_HOUSE_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_HOUSE_LIST) { StaticApi.PUSH_HOUSE_LIST }

    val PUSH_HOUSE_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_HOUSE_DETAIL) { StaticApi.PUSH_HOUSE_DETAIL }

    val PUSH_HOUSE_VIEWER_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_HOUSE_VIEWER_LIST) { StaticApi.PUSH_HOUSE_VIEWER_LIST }

    val PUSH_HOUSE_CALLER_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_HOUSE_CALLER_LIST) { StaticApi.PUSH_HOUSE_CALLER_LIST }

    val PUSH_HOUSE_REPORT: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_HOUSE_REPORT) { StaticApi.PUSH_HOUSE_REPORT }

    val PUSH_HOUSE_REMARK: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_HOUSE_REMARK) { StaticApi.PUSH_HOUSE_REMARK }

    val PUSH_CALL_RECORD: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_CALL_RECORD) { StaticApi.PUSH_CALL_RECORD }

    val PUSH_INPUT_HISTORY: String
        get() = loadWithHost(APIManager.getIApi()?.PUSH_INPUT_HISTORY) { StaticApi.PUSH_INPUT_HISTORY }

    val GET_PUSH_SETTINGS: String
        get() = loadWithHost(APIManager.getIApi()?.GET_PUSH_SETTINGS) { StaticApi.GET_PUSH_SETTINGS }

    val SET_PUSH_SETTINGS: String
        get() = loadWithHost(APIManager.getIApi()?.SET_PUSH_SETTINGS) { StaticApi.SET_PUSH_SETTINGS }

    val GET_AD_INFO: String
        get() = loadWithHost(APIManager.getIApi()?.GET_AD_INFO) { StaticApi.GET_AD_INFO }

    val HADOOP_BASEINFO: String
        get() = loadWithHost(APIManager.getIApi()?.HADOOP_BASEINFO) { StaticApi.HADOOP_BASEINFO }

    val HADOOP_ACTIVITY_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.HADOOP_ACTIVITY_DETAIL) { StaticApi.HADOOP_ACTIVITY_DETAIL }

    val REFRESH_CUSTOMER_HADLOOP: String
        get() = loadWithHost(APIManager.getIApi()?.REFRESH_CUSTOMER_HADLOOP) { StaticApi.REFRESH_CUSTOMER_HADLOOP }

    val QUERY_ALL_DICT: String
        get() = loadWithHost(APIManager.getIApi()?.QUERY_ALL_DICT) { StaticApi.QUERY_ALL_DICT }

    val QUERY_ROOM: String
        get() = loadWithHost(APIManager.getIApi()?.QUERY_ROOM) { StaticApi.QUERY_ROOM }

    val SEARCHDEPT: String
        get() = loadWithHost(APIManager.getIApi()?.SEARCHDEPT) { StaticApi.SEARCHDEPT }

    val LEVEL4_APPOINTMENT_STATISTICS: String
        get() = loadWithHost(APIManager.getIApi()?.LEVEL4_APPOINTMENT_STATISTICS) { StaticApi.LEVEL4_APPOINTMENT_STATISTICS }

    val APPOINTMENT_BY_GROUP: String
        get() = loadWithHost(APIManager.getIApi()?.APPOINTMENT_BY_GROUP) { StaticApi.APPOINTMENT_BY_GROUP }

    val LEVEL4_DAI_KAN_STATISTICS: String
        get() = loadWithHost(APIManager.getIApi()?.LEVEL4_DAI_KAN_STATISTICS) { StaticApi.LEVEL4_DAI_KAN_STATISTICS }

    val TAKE_LOOK_BY_GROUP: String
        get() = loadWithHost(APIManager.getIApi()?.TAKE_LOOK_BY_GROUP) { StaticApi.TAKE_LOOK_BY_GROUP }

    val TAKE_LOOK_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.TAKE_LOOK_DETAIL) { StaticApi.TAKE_LOOK_DETAIL }

    /**
     * The lower-case and underscore names are referenced with exactly this spelling on IApi and
     * StaticApi. Renaming the member on either side breaks this line until all three spellings
     * agree again.
     */
    val get_verify_code: String
        get() = loadWithHost(APIManager.getIApi()?.get_verify_code) { StaticApi.get_verify_code }

    val apply_change_device: String
        get() = loadWithHost(APIManager.getIApi()?.apply_change_device) { StaticApi.apply_change_device }

    /**
     * Spellings such as getSecondhandhouseDetai, used a few lines below, are matched character for
     * character on IApi and StaticApi. Any spelling change has to be made in all three places at
     * once.
     */
    val getSecondhouseList: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhouseList) { StaticApi.getSecondhouseList }

    val getSecondhandhouseFilterInit: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhouseFilterInit) { StaticApi.getSecondhandhouseFilterInit }

    val getSecondhandhouseFilterSearchdepartment: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhouseFilterSearchdepartment) { StaticApi.getSecondhandhouseFilterSearchdepartment }

    val getSecondhandhouseFilterSearchstaff: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhouseFilterSearchstaff) { StaticApi.getSecondhandhouseFilterSearchstaff }

    val getSecondhandhouseDetai: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhouseDetai) { StaticApi.getSecondhandhouseDetai }

    val getSecondhandhouseDetaiFollow: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhouseDetaiFollow) { StaticApi.getSecondhandhouseDetaiFollow }

    val getSecondhandhouseDetaiImgs: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhouseDetaiImgs) { StaticApi.getSecondhandhouseDetaiImgs }

    val getSecondhandhouseDetaiRecommendInfo: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhouseDetaiRecommendInfo) { StaticApi.getSecondhandhouseDetaiRecommendInfo }

    val getSecondhandhousefollowlist: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhousefollowlist) { StaticApi.getSecondhandhousefollowlist }

    val addSecondhandhousefollow: String
        get() = loadWithHost(APIManager.getIApi()?.addSecondhandhousefollow) { StaticApi.addSecondhandhousefollow }

    val setSecondhandhousefavorite: String
        get() = loadWithHost(APIManager.getIApi()?.setSecondhandhousefavorite) { StaticApi.setSecondhandhousefavorite }

    /**
     * Adding an endpoint follows the same shape. The StaticApi member must be a non-null String,
     * because the fallback lambda must return String. The IApi member may be String or String?,
     * since it is passed as String?.
     */
    val getHousePictures: String
        get() = loadWithHost(APIManager.getIApi()?.getHousePictures) { StaticApi.getHousePictures }

    val uploadHousePicture: String
        get() = loadWithHost(APIManager.getIApi()?.uploadHousePicture) { StaticApi.uploadHousePicture }

    val deleteHousePicture: String
        get() = loadWithHost(APIManager.getIApi()?.deleteHousePicture) { StaticApi.deleteHousePicture }

    val getHousePictureTypes: String
        get() = loadWithHost(APIManager.getIApi()?.getHousePictureTypes) { StaticApi.getHousePictureTypes }

    val getHouseOwnerPhone: String
        get() = loadWithHost(APIManager.getIApi()?.getHouseOwnerPhone) { StaticApi.getHouseOwnerPhone }

    val getPhoneForHouse: String
        get() = loadWithHost(APIManager.getIApi()?.getPhoneForHouse) { StaticApi.getPhoneForHouse }

    val getAddFollowConfig: String
        get() = loadWithHost(APIManager.getIApi()?.getAddFollowConfig) { StaticApi.getAddFollowConfig }

    val getFollowRecordPermission: String
        get() = loadWithHost(APIManager.getIApi()?.getFollowRecordPermission) { StaticApi.getFollowRecordPermission }

    val getHouseCallInfo: String
        get() = loadWithHost(APIManager.getIApi()?.getHouseCallInfo) { StaticApi.getHouseCallInfo }

    val getKeyDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyDetail) { StaticApi.getKeyDetail }

    val getHouseOwnerInfo: String
        get() = loadWithHost(APIManager.getIApi()?.getHouseOwnerInfo) { StaticApi.getHouseOwnerInfo }

    val getHouseDetailPermission: String
        get() = loadWithHost(APIManager.getIApi()?.getHouseDetailPermission) { StaticApi.getHouseDetailPermission }

    val getAvatarList: String
        get() = loadWithHost(APIManager.getIApi()?.getAvatarList) { StaticApi.getAvatarList }

    /**
     * Ignores getIApi() entirely and always builds the URL from StaticApi.getMyCustomerList, so a
     * server-supplied path cannot change it. This is one of three such static-only getters, with
     * getEstateList and getStatisticsData.
     */
    val getMyCustomerList: String
        get() = withHost(StaticApi.getMyCustomerList)

    /**
     * Returns to the usual lookup: the IApi value is tried first and StaticApi.getCustomerDetail
     * is used only when it is null or empty. This differs from getMyCustomerList just above.
     */
    val getCustomerDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerDetail) { StaticApi.getCustomerDetail }

    val saveCustomerDetail: String
        get() = loadWithHost(APIManager.getIApi()?.saveCustomerDetail) { StaticApi.saveCustomerDetail }

    val getBusinessAreas: String
        get() = loadWithHost(APIManager.getIApi()?.getBusinessAreas) { StaticApi.getBusinessAreas }

    val addCustomer: String
        get() = loadWithHost(APIManager.getIApi()?.addCustomer) { StaticApi.addCustomer }

    val deleteCustomer: String
        get() = loadWithHost(APIManager.getIApi()?.deleteCustomer) { StaticApi.deleteCustomer }

    val updateCustomerGroupName: String
        get() = loadWithHost(APIManager.getIApi()?.updateCustomerGroupName) { StaticApi.updateCustomerGroupName }

    val getCustomerGroups: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerGroups) { StaticApi.getCustomerGroups }

    val getCustomerGroupList: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerGroupList) { StaticApi.getCustomerGroupList }

    val moveCustomerGroup: String
        get() = loadWithHost(APIManager.getIApi()?.moveCustomerGroup) { StaticApi.moveCustomerGroup }

    val changeCustomerAvatar: String
        get() = loadWithHost(APIManager.getIApi()?.changeCustomerAvatar) { StaticApi.changeCustomerAvatar }

    val getServerCustomerList: String
        get() = loadWithHost(APIManager.getIApi()?.getServerCustomerList) { StaticApi.getServerCustomerList }

    val distributeCustomer: String
        get() = loadWithHost(APIManager.getIApi()?.distributeCustomer) { StaticApi.distributeCustomer }

    val addFollowRecord: String
        get() = loadWithHost(APIManager.getIApi()?.addFollowRecord) { StaticApi.addFollowRecord }

    val queryHouseList: String
        get() = loadWithHost(APIManager.getIApi()?.queryHouseList) { StaticApi.queryHouseList }

    val getContactList: String
        get() = loadWithHost(APIManager.getIApi()?.getContactList) { StaticApi.getContactList }

    val getloupankangxinginfo: String
        get() = loadWithHost(APIManager.getIApi()?.getloupankangxinginfo) { StaticApi.getloupankangxinginfo }

    val updataloupankangxinginfo: String
        get() = loadWithHost(APIManager.getIApi()?.updataloupankangxinginfo) { StaticApi.updataloupankangxinginfo }

    /**
     * Static-only, like getMyCustomerList. It always uses StaticApi.getEstateList and never reads
     * getIApi().
     */
    val getEstateList: String
        get() = withHost(StaticApi.getEstateList)

    /**
     * Back to the IApi-first lookup with the StaticApi fallback, from this getter onward.
     */
    val synccalltime: String
        get() = loadWithHost(APIManager.getIApi()?.synccalltime) { StaticApi.synccalltime }

    val confirmProbeCustomerRecord: String
        get() = loadWithHost(APIManager.getIApi()?.confirmProbeCustomerRecord) { StaticApi.confirmProbeCustomerRecord }

    val getPublicKeyForScanQRCode: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicKeyForScanQRCode) { StaticApi.getPublicKeyForScanQRCode }

    val loginByScanQRCode: String
        get() = loadWithHost(APIManager.getIApi()?.loginByScanQRCode) { StaticApi.loginByScanQRCode }

    val cancleLoginByScanQRCode: String
        get() = loadWithHost(APIManager.getIApi()?.cancleLoginByScanQRCode) { StaticApi.cancleLoginByScanQRCode }

    val searchDepartment: String
        get() = loadWithHost(APIManager.getIApi()?.searchDepartment) { StaticApi.searchDepartment }

    val getDepartmentMembers: String
        get() = loadWithHost(APIManager.getIApi()?.getDepartmentMembers) { StaticApi.getDepartmentMembers }

    val getSecondhandhousefollowtype: String
        get() = loadWithHost(APIManager.getIApi()?.getSecondhandhousefollowtype) { StaticApi.getSecondhandhousefollowtype }

    val getCustormerInfo: String
        get() = loadWithHost(APIManager.getIApi()?.getCustormerInfo) { StaticApi.getCustormerInfo }

    val getAppointmentNotifications: String
        get() = loadWithHost(APIManager.getIApi()?.getAppointmentNotifications) { StaticApi.getAppointmentNotifications }

    val requestCall: String
        get() = loadWithHost(APIManager.getIApi()?.requestCall) { StaticApi.requestCall }

    val requestComingCall: String
        get() = loadWithHost(APIManager.getIApi()?.requestComingCall) { StaticApi.requestComingCall }

    val uploadCallParam: String
        get() = loadWithHost(APIManager.getIApi()?.uploadCallParam) { StaticApi.uploadCallParam }

    val getCallRecord: String
        get() = loadWithHost(APIManager.getIApi()?.getCallRecord) { StaticApi.getCallRecord }

    val getCallDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getCallDetail) { StaticApi.getCallDetail }

    val getCallAudio: String
        get() = loadWithHost(APIManager.getIApi()?.getCallAudio) { StaticApi.getCallAudio }

    val getTelPhone: String
        get() = loadWithHost(APIManager.getIApi()?.getTelPhone) { StaticApi.getTelPhone }

    val requestCall_house: String
        get() = loadWithHost(APIManager.getIApi()?.requestCall_house) { StaticApi.requestCall_house }

    val getCallInfo: String
        get() = loadWithHost(APIManager.getIApi()?.getCallInfo) { StaticApi.getCallInfo }

    val getFreezeConfig: String
        get() = loadWithHost(APIManager.getIApi()?.getFreezeConfig) { StaticApi.getFreezeConfig }

    val listenEndInfo: String
        get() = loadWithHost(APIManager.getIApi()?.listenEndInfo) { StaticApi.listenEndInfo }

    val checkCallConnStatus: String
        get() = loadWithHost(APIManager.getIApi()?.checkCallConnStatus) { StaticApi.checkCallConnStatus }

    val cheekCallData: String
        get() = loadWithHost(APIManager.getIApi()?.cheekCallData) { StaticApi.cheekCallData }

    val getListenRecordInfo: String
        get() = loadWithHost(APIManager.getIApi()?.getListenRecordInfo) { StaticApi.getListenRecordInfo }

    val getOwnerRecordList: String
        get() = loadWithHost(APIManager.getIApi()?.getOwnerRecordList) { StaticApi.getOwnerRecordList }

    val updateCallFavorite: String
        get() = loadWithHost(APIManager.getIApi()?.updateCallFavorite) { StaticApi.updateCallFavorite }

    val getListenRecordInfoControl: String
        get() = loadWithHost(APIManager.getIApi()?.getListenRecordInfoControl) { StaticApi.getListenRecordInfoControl }

    val payForFreeListen: String
        get() = loadWithHost(APIManager.getIApi()?.payForFreeListen) { StaticApi.payForFreeListen }

    val getCustomerTime: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerTime) { StaticApi.getCustomerTime }

    val getCustomerLatestFollow: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerLatestFollow) { StaticApi.getCustomerLatestFollow }

    val getLookFollowList: String
        get() = loadWithHost(APIManager.getIApi()?.getLookFollowList) { StaticApi.getLookFollowList }

    val getWrittenFollowList: String
        get() = loadWithHost(APIManager.getIApi()?.getWrittenFollowList) { StaticApi.getWrittenFollowList }

    val getSystemFollowList: String
        get() = loadWithHost(APIManager.getIApi()?.getSystemFollowList) { StaticApi.getSystemFollowList }

    val getAppointmentDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getAppointmentDetail) { StaticApi.getAppointmentDetail }

    val checkPendingAppointment: String
        get() = loadWithHost(APIManager.getIApi()?.checkPendingAppointment) { StaticApi.checkPendingAppointment }

    val getCustomerCount: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerCount) { StaticApi.getCustomerCount }

    val getDefaultHelper: String
        get() = loadWithHost(APIManager.getIApi()?.getDefaultHelper) { StaticApi.getDefaultHelper }

    val searchHelper: String
        get() = loadWithHost(APIManager.getIApi()?.searchHelper) { StaticApi.searchHelper }

    val addCallHelper: String
        get() = loadWithHost(APIManager.getIApi()?.addCallHelper) { StaticApi.addCallHelper }

    val getCallhelperCreatorList: String
        get() = loadWithHost(APIManager.getIApi()?.getCallhelperCreatorList) { StaticApi.getCallhelperCreatorList }

    val getCallhelperReceiveList: String
        get() = loadWithHost(APIManager.getIApi()?.getCallhelperReceiveList) { StaticApi.getCallhelperReceiveList }

    val getCallHelpeDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getCallHelpeDetail) { StaticApi.getCallHelpeDetail }

    val callHelpRequestCall: String
        get() = loadWithHost(APIManager.getIApi()?.callHelpRequestCall) { StaticApi.callHelpRequestCall }

    val gotoneCustomerCallFollowInfo: String
        get() = loadWithHost(APIManager.getIApi()?.gotoneCustomerCallFollowInfo) { StaticApi.gotoneCustomerCallFollowInfo }

    val getCustomerTelByPermission: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerTelByPermission) { StaticApi.getCustomerTelByPermission }

    val getAppointmentList: String
        get() = loadWithHost(APIManager.getIApi()?.getAppointmentList) { StaticApi.getAppointmentList }

    val favoriteList: String
        get() = loadWithHost(APIManager.getIApi()?.favoriteList) { StaticApi.favoriteList }

    val getSystemConfiguration: String
        get() = loadWithHost(APIManager.getIApi()?.getSystemConfiguration) { StaticApi.getSystemConfiguration }

    val getHomeConfiguration: String
        get() = loadWithHost(APIManager.getIApi()?.getHomeConfiguration) { StaticApi.getHomeConfiguration }

    val getCustomerListForManager: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerListForManager) { StaticApi.getCustomerListForManager }

    val getCustomerCountForManager: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerCountForManager) { StaticApi.getCustomerCountForManager }

    val getCustomerCountDistinctlyForManager: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerCountDistinctlyForManager) { StaticApi.getCustomerCountDistinctlyForManager }

    val get_emp_info_with_dept: String
        get() = loadWithHost(APIManager.getIApi()?.get_emp_info_with_dept) { StaticApi.get_emp_info_with_dept }

    val get_handler_with_dept: String
        get() = loadWithHost(APIManager.getIApi()?.get_handler_with_dept) { StaticApi.get_handler_with_dept }

    val hua_pan_apply: String
        get() = loadWithHost(APIManager.getIApi()?.hua_pan_apply) { StaticApi.hua_pan_apply }

    val getProbeRecordForAssistant: String
        get() = loadWithHost(APIManager.getIApi()?.getProbeRecordForAssistant) { StaticApi.getProbeRecordForAssistant }

    val addautovisitclient: String
        get() = loadWithHost(APIManager.getIApi()?.addautovisitclient) { StaticApi.addautovisitclient }

    val changetoautovisit: String
        get() = loadWithHost(APIManager.getIApi()?.changetoautovisit) { StaticApi.changetoautovisit }

    val getAssistantBuilds: String
        get() = loadWithHost(APIManager.getIApi()?.getAssistantBuilds) { StaticApi.getAssistantBuilds }

    val dealConfirm: String
        get() = loadWithHost(APIManager.getIApi()?.dealConfirm) { StaticApi.dealConfirm }

    val cancelLook: String
        get() = loadWithHost(APIManager.getIApi()?.cancelLook) { StaticApi.cancelLook }

    /**
     * The third and last static-only getter. It always resolves to
     * hostWith(StaticApi.getStatisticsData), whatever getIApi() returns.
     */
    val getStatisticsData: String
        get() = withHost(StaticApi.getStatisticsData)

    /**
     * Every getter from here to the end of the class uses loadWithHost again, each with an IApi
     * member and a StaticApi member of the same name.
     */
    val getdealdetail: String
        get() = loadWithHost(APIManager.getIApi()?.getdealdetail) { StaticApi.getdealdetail }

    val getdeallist: String
        get() = loadWithHost(APIManager.getIApi()?.getdeallist) { StaticApi.getdeallist }

    val getautovisitdetail: String
        get() = loadWithHost(APIManager.getIApi()?.getautovisitdetail) { StaticApi.getautovisitdetail }

    val getautovisitlist: String
        get() = loadWithHost(APIManager.getIApi()?.getautovisitlist) { StaticApi.getautovisitlist }

    val getbrokerlist: String
        get() = loadWithHost(APIManager.getIApi()?.getbrokerlist) { StaticApi.getbrokerlist }

    val assistantchosebroker: String
        get() = loadWithHost(APIManager.getIApi()?.assistantchosebroker) { StaticApi.assistantchosebroker }

    val initkangxinginfo: String
        get() = loadWithHost(APIManager.getIApi()?.initkangxinginfo) { StaticApi.initkangxinginfo }

    val checkNewProbeRecord: String
        get() = loadWithHost(APIManager.getIApi()?.checkNewProbeRecord) { StaticApi.checkNewProbeRecord }

    val getConfirmMessageList: String
        get() = loadWithHost(APIManager.getIApi()?.getConfirmMessageList) { StaticApi.getConfirmMessageList }

    val getNoticeList: String
        get() = loadWithHost(APIManager.getIApi()?.getNoticeList) { StaticApi.getNoticeList }

    val getCustomerRecord: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerRecord) { StaticApi.getCustomerRecord }

    val getCustomerLatestProbe: String
        get() = loadWithHost(APIManager.getIApi()?.getCustomerLatestProbe) { StaticApi.getCustomerLatestProbe }

    val keyinfoMsgList: String
        get() = loadWithHost(APIManager.getIApi()?.keyinfoMsgList) { StaticApi.keyinfoMsgList }

    val CALL_MANAGE: String
        get() = loadWithHost(APIManager.getIApi()?.CALL_MANAGE) { StaticApi.CALL_MANAGE }

    val CALL_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.CALL_DETAIL) { StaticApi.CALL_DETAIL }

    val HOUSE_FOLLOW_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.HOUSE_FOLLOW_LIST) { StaticApi.HOUSE_FOLLOW_LIST }

    val CUST_FOLLOW_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.CUST_FOLLOW_LIST) { StaticApi.CUST_FOLLOW_LIST }

    val fee_list: String
        get() = loadWithHost(APIManager.getIApi()?.fee_list) { StaticApi.fee_list }

    val fee_detail: String
        get() = loadWithHost(APIManager.getIApi()?.fee_detail) { StaticApi.fee_detail }

    val CALLED_LIST: String
        get() = loadWithHost(APIManager.getIApi()?.CALLED_LIST) { StaticApi.CALLED_LIST }

    val CALLED_DETAIL: String
        get() = loadWithHost(APIManager.getIApi()?.CALLED_DETAIL) { StaticApi.CALLED_DETAIL }

    val getPublicCustomerCount: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicCustomerCount) { StaticApi.getPublicCustomerCount }

    val getPublicContactList: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicContactList) { StaticApi.getPublicContactList }

    val getPublicContactInfo: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicContactInfo) { StaticApi.getPublicContactInfo }

    val getPublicContactCall: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicContactCall) { StaticApi.getPublicContactCall }

    val getPublicContactTel: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicContactTel) { StaticApi.getPublicContactTel }

    val getPublicContactCallList: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicContactCallList) { StaticApi.getPublicContactCallList }

    val getPublicContact2Private: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicContact2Private) { StaticApi.getPublicContact2Private }

    val getPublicContactAddMobileCall: String
        get() = loadWithHost(APIManager.getIApi()?.getPublicContactAddMobileCall) { StaticApi.getPublicContactAddMobileCall }

    val getDealCancel: String
        get() = loadWithHost(APIManager.getIApi()?.getDealCancel) { StaticApi.getDealCancel }

    val getDealUpdate: String
        get() = loadWithHost(APIManager.getIApi()?.getDealUpdate) { StaticApi.getDealUpdate }

    val getDeptConact: String
        get() = loadWithHost(APIManager.getIApi()?.getDeptConact) { StaticApi.getDeptConact }

    val getFindConact: String
        get() = loadWithHost(APIManager.getIApi()?.getFindConact) { StaticApi.getFindConact }

    val getHouseCallAddFollow: String
        get() = loadWithHost(APIManager.getIApi()?.getHouseCallAddFollow) { StaticApi.getHouseCallAddFollow }

    /**
     * The getKeyBox getters that start here each follow the same IApi-first rule, one member at a
     * time. A missing override for one of them falls back alone and does not affect its
     * neighbours.
     */
    val getKeyBoxFunctions: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxFunctions) { StaticApi.getKeyBoxFunctions }

    val getKeyBoxList: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxList) { StaticApi.getKeyBoxList }

    val getKeyBoxRecord: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxRecord) { StaticApi.getKeyBoxRecord }

    val getKeyBoxDetail4KeyId: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxDetail4KeyId) { StaticApi.getKeyBoxDetail4KeyId }

    val getKeyBoxDetail4TagId: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxDetail4TagId) { StaticApi.getKeyBoxDetail4TagId }

    val getKeyBoxLabelDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxLabelDetail) { StaticApi.getKeyBoxLabelDetail }

    val getKeyBoxDel: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxDel) { StaticApi.getKeyBoxDel }

    val getKeyBoxDicQuery: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxDicQuery) { StaticApi.getKeyBoxDicQuery }

    val getKeyBoxBuildQuery: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxBuildQuery) { StaticApi.getKeyBoxBuildQuery }

    val getKeyBoxUnitQuery: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxUnitQuery) { StaticApi.getKeyBoxUnitQuery }

    val getKeyBoxRoomQuery: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxRoomQuery) { StaticApi.getKeyBoxRoomQuery }

    val getKeyBoxRelationQuery: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxRelationQuery) { StaticApi.getKeyBoxRelationQuery }

    val getKeyBoxPicUpload: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxPicUpload) { StaticApi.getKeyBoxPicUpload }

    val getKeyBoxAddKey: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxAddKey) { StaticApi.getKeyBoxAddKey }

    val getKeyBoxBindTag: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxBindTag) { StaticApi.getKeyBoxBindTag }

    val getKeyBoxRestoreShop: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxRestoreShop) { StaticApi.getKeyBoxRestoreShop }

    val getKeyBoxReplaceTag: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxReplaceTag) { StaticApi.getKeyBoxReplaceTag }

    val getKeyBoxRestoreKey: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxRestoreKey) { StaticApi.getKeyBoxRestoreKey }

    val getKeyBoxGetPos: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxGetPos) { StaticApi.getKeyBoxGetPos }

    val getKeyBoxCustomerQuery: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxCustomerQuery) { StaticApi.getKeyBoxCustomerQuery }

    val getKeyBoxAddFollow: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxAddFollow) { StaticApi.getKeyBoxAddFollow }

    val getKeyBoxLendKey: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxLendKey) { StaticApi.getKeyBoxLendKey }

    val getKeyBoxReleaseTag: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxReleaseTag) { StaticApi.getKeyBoxReleaseTag }

    val getKeyBoxLostKey: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxLostKey) { StaticApi.getKeyBoxLostKey }

    val getKeyBoxSendVCode: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxSendVCode) { StaticApi.getKeyBoxSendVCode }

    val getKeyBoxCheckVCode: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxCheckVCode) { StaticApi.getKeyBoxCheckVCode }

    val getKeyBoxLendOut: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxLendOut) { StaticApi.getKeyBoxLendOut }

    val getKeyBoxLendOutCompany: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxLendOutCompany) { StaticApi.getKeyBoxLendOutCompany }

    val getKeyBoxSearchBroker: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxSearchBroker) { StaticApi.getKeyBoxSearchBroker }

    val getKeyBoxSelfTag: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxSelfTag) { StaticApi.getKeyBoxSelfTag }

    val getKeyBoxOtherTagMgr: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxOtherTagMgr) { StaticApi.getKeyBoxOtherTagMgr }

    val getKeyBoxPosList: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxPosList) { StaticApi.getKeyBoxPosList }

    val getKeyBoxTotal: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTotal) { StaticApi.getKeyBoxTotal }

    val getKeyBoxPosDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxPosDetail) { StaticApi.getKeyBoxPosDetail }

    val getKeyBoxTagDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTagDetail) { StaticApi.getKeyBoxTagDetail }

    val getKeyBoxTagTransfer: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTagTransfer) { StaticApi.getKeyBoxTagTransfer }

    val getKeyBoxTagBanKey: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTagBanKey) { StaticApi.getKeyBoxTagBanKey }

    val getKeyBoxTagFreeKey: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTagFreeKey) { StaticApi.getKeyBoxTagFreeKey }

    val getKeyBoxTagFreezePos: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTagFreezePos) { StaticApi.getKeyBoxTagFreezePos }

    val getKeyBoxTagUnFreezePos: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTagUnFreezePos) { StaticApi.getKeyBoxTagUnFreezePos }

    val getKeyBoxChangeKeyPos: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxChangeKeyPos) { StaticApi.getKeyBoxChangeKeyPos }

    val getKeyBoxChangeRoom: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxChangeRoom) { StaticApi.getKeyBoxChangeRoom }

    val getKeyBoxTransfer: String
        get() = loadWithHost(APIManager.getIApi()?.getKeyBoxTransfer) { StaticApi.getKeyBoxTransfer }

    val getHouseFeedbackList: String
        get() = loadWithHost(APIManager.getIApi()?.getHouseFeedbackList) { StaticApi.getHouseFeedbackList }

    val addHouseFeedback: String
        get() = loadWithHost(APIManager.getIApi()?.addHouseFeedback) { StaticApi.addHouseFeedback }

    val addHouseOwner: String
        get() = loadWithHost(APIManager.getIApi()?.addHouseOwner) { StaticApi.addHouseOwner }

    val getHouseSourceOwnerRecord: String
        get() = loadWithHost(APIManager.getIApi()?.getHouseSourceOwnerRecord) { StaticApi.getHouseSourceOwnerRecord }

    val getEmpPickEmps: String
        get() = loadWithHost(APIManager.getIApi()?.getEmpPickEmps) { StaticApi.getEmpPickEmps }

    val getDeptAndEmp: String
        get() = loadWithHost(APIManager.getIApi()?.getDeptAndEmp) { StaticApi.getDeptAndEmp }

    val updateHouseSourceOwner: String
        get() = loadWithHost(APIManager.getIApi()?.updateHouseSourceOwner) { StaticApi.updateHouseSourceOwner }

    val checkHasHouseEditPermissions: String
        get() = loadWithHost(APIManager.getIApi()?.checkHasHouseEditPermissions) { StaticApi.checkHasHouseEditPermissions }

    val checkHasAuthToAddCustomer: String
        get() = loadWithHost(APIManager.getIApi()?.checkHasAuthToAddCustomer) { StaticApi.checkHasAuthToAddCustomer }

    val checkHasAuthToUpdateChareOrCreator: String
        get() = loadWithHost(APIManager.getIApi()?.checkHasAuthToUpdateChareOrCreator) { StaticApi.checkHasAuthToUpdateChareOrCreator }

    /**
     * As with every loadWithHost getter, a failing getIApi() or hostWith call is not caught here.
     * The exception surfaces at the point where this property is read.
     */
    val getPOSPayOrderList: String
        get() = loadWithHost(APIManager.getIApi()?.getPOSPayOrderList) { StaticApi.getPOSPayOrderList }

    val pushPayOrderInfo: String
        get() = loadWithHost(APIManager.getIApi()?.pushPayOrderInfo) { StaticApi.pushPayOrderInfo }

    val updatePayOrder: String
        get() = loadWithHost(APIManager.getIApi()?.updatePayOrder) { StaticApi.updatePayOrder }

    val cancelPayOrder: String
        get() = loadWithHost(APIManager.getIApi()?.cancelPayOrder) { StaticApi.cancelPayOrder }

    val requestPayOrderQrCode: String
        get() = loadWithHost(APIManager.getIApi()?.requestPayOrderQrCode) { StaticApi.requestPayOrderQrCode }

    val custCallAddfollow: String
        get() = loadWithHost(APIManager.getIApi()?.custCallAddfollow) { StaticApi.custCallAddfollow }

    val getAttConfig: String
        get() = loadWithHost(APIManager.getIApi()?.getAttConfig) { StaticApi.getAttConfig }

    val getAttendanceFunctions: String
        get() = loadWithHost(APIManager.getIApi()?.getAttendanceFunctions) { StaticApi.getAttendanceFunctions }

    val getAttList: String
        get() = loadWithHost(APIManager.getIApi()?.getAttList) { StaticApi.getAttList }

    val getAttQRCord: String
        get() = loadWithHost(APIManager.getIApi()?.getAttQRCord) { StaticApi.getAttQRCord }

    val getMyAttRecord: String
        get() = loadWithHost(APIManager.getIApi()?.getMyAttRecord) { StaticApi.getMyAttRecord }

    val scanAttQRCode: String
        get() = loadWithHost(APIManager.getIApi()?.scanAttQRCode) { StaticApi.scanAttQRCode }

    val getAttDeptReport: String
        get() = loadWithHost(APIManager.getIApi()?.getAttDeptReport) { StaticApi.getAttDeptReport }

    val getApplyAttShopList: String
        get() = loadWithHost(APIManager.getIApi()?.getApplyAttShopList) { StaticApi.getApplyAttShopList }

    val getApplyAttOwnerList: String
        get() = loadWithHost(APIManager.getIApi()?.getApplyAttOwnerList) { StaticApi.getApplyAttOwnerList }

    val getAttMyApply: String
        get() = loadWithHost(APIManager.getIApi()?.getAttMyApply) { StaticApi.getAttMyApply }

    val getAttMyReview: String
        get() = loadWithHost(APIManager.getIApi()?.getAttMyReview) { StaticApi.getAttMyReview }

    val getAttTable: String
        get() = loadWithHost(APIManager.getIApi()?.getAttTable) { StaticApi.getAttTable }

    val getAttApplyProcess: String
        get() = loadWithHost(APIManager.getIApi()?.getAttApplyProcess) { StaticApi.getAttApplyProcess }

    val getAttAuditor: String
        get() = loadWithHost(APIManager.getIApi()?.getAttAuditor) { StaticApi.getAttAuditor }

    val pushAttApply: String
        get() = loadWithHost(APIManager.getIApi()?.pushAttApply) { StaticApi.pushAttApply }

    val getAttApplyDetail: String
        get() = loadWithHost(APIManager.getIApi()?.getAttApplyDetail) { StaticApi.getAttApplyDetail }

    val attReviewApply: String
        get() = loadWithHost(APIManager.getIApi()?.attReviewApply) { StaticApi.attReviewApply }

    val getImEmpsByWords: String
        get() = loadWithHost(APIManager.getIApi()?.getImEmpsByWords) { StaticApi.getImEmpsByWords }

    val getImDeptAndEmp: String
        get() = loadWithHost(APIManager.getIApi()?.getImDeptAndEmp) { StaticApi.getImDeptAndEmp }

    val splitPosOrder: String
        get() = loadWithHost(APIManager.getIApi()?.splitPosOrder) { StaticApi.splitPosOrder }

    val getPosReceiptItems: String
        get() = loadWithHost(APIManager.getIApi()?.getPosReceiptItems) { StaticApi.getPosReceiptItems }

    val checkPermissions: String
        get() = loadWithHost(APIManager.getIApi()?.checkPermissions) { StaticApi.checkPermissions }

    val queryFxbdUnreadCount: String
        get() = loadWithHost(APIManager.getIApi()?.queryFxbdUnreadCount) { StaticApi.queryFxbdUnreadCount }

    val getPosPayReceipt: String
        get() = loadWithHost(APIManager.getIApi()?.getPosPayReceipt) { StaticApi.getPosPayReceipt }

    val pushPosPayReceipt: String
        get() = loadWithHost(APIManager.getIApi()?.pushPosPayReceipt) { StaticApi.pushPosPayReceipt }

    val getPosPayReports: String
        get() = loadWithHost(APIManager.getIApi()?.getPosPayReports) { StaticApi.getPosPayReports }

    val pushPosPayReport: String
        get() = loadWithHost(APIManager.getIApi()?.pushPosPayReport) { StaticApi.pushPosPayReport }

    val getNpOrderList: String
        get() = loadWithHost(APIManager.getIApi()?.getNpOrderList) { StaticApi.getNpOrderList }

    val pushPubMultipleImg: String
        get() = loadWithHost(APIManager.getIApi()?.pushPubMultipleImg) { StaticApi.pushPubMultipleImg }

    val pushPosNpOrder: String
        get() = loadWithHost(APIManager.getIApi()?.pushPosNpOrder) { StaticApi.pushPosNpOrder }

    val pushModifyPosNpOrder: String
        get() = loadWithHost(APIManager.getIApi()?.pushModifyPosNpOrder) { StaticApi.pushModifyPosNpOrder }

    val getIMFastReplyList: String
        get() = loadWithHost(APIManager.getIApi()?.getIMFastReplyList) { StaticApi.getIMFastReplyList }

    val pushIMCustom: String
        get() = loadWithHost(APIManager.getIApi()?.pushIMCustom) { StaticApi.pushIMCustom }

    val queryPhoneByTargetId: String
        get() = loadWithHost(APIManager.getIApi()?.queryPhoneByTargetId) { StaticApi.queryPhoneByTargetId }

    val checkHouseVideoPermissions: String
        get() = loadWithHost(APIManager.getIApi()?.checkHouseVideoPermissions) { StaticApi.checkHouseVideoPermissions }

    val queryHouseVideoList: String
        get() = loadWithHost(APIManager.getIApi()?.queryHouseVideoList) { StaticApi.queryHouseVideoList }

    val uploadHouseVideo: String
        get() = loadWithHost(APIManager.getIApi()?.uploadHouseVideo) { StaticApi.uploadHouseVideo }

    val delHouseVideo: String
        get() = loadWithHost(APIManager.getIApi()?.delHouseVideo) { StaticApi.delHouseVideo }

    val queryHouseVideoPlayer: String
        get() = loadWithHost(APIManager.getIApi()?.queryHouseVideoPlayer) { StaticApi.queryHouseVideoPlayer }

    val queryAllEmpWithKey: String
        get() = loadWithHost(APIManager.getIApi()?.queryAllEmpWithKey) { StaticApi.queryAllEmpWithKey }

    val queryEmpWithKey: String
        get() = loadWithHost(APIManager.getIApi()?.queryEmpWithKey) { StaticApi.queryEmpWithKey }

    val queryEmpPositions: String
        get() = loadWithHost(APIManager.getIApi()?.queryEmpPositions) { StaticApi.queryEmpPositions }

    val queryDeptWithKey: String
        get() = loadWithHost(APIManager.getIApi()?.queryDeptWithKey) { StaticApi.queryDeptWithKey }

    val queryOrderCompany: String
        get() = loadWithHost(APIManager.getIApi()?.queryOrderCompany) { StaticApi.queryOrderCompany }

    val queryAttPicture: String
        get() = loadWithHost(APIManager.getIApi()?.queryAttPicture) { StaticApi.queryAttPicture }

    val queryPayOrderReceiptList: String
        get() = loadWithHost(APIManager.getIApi()?.queryPayOrderReceiptList) { StaticApi.queryPayOrderReceiptList }

    val queryPayReceiptQRCode: String
        get() = loadWithHost(APIManager.getIApi()?.queryPayReceiptQRCode) { StaticApi.queryPayReceiptQRCode }

    val pushAttPicture: String
        get() = loadWithHost(APIManager.getIApi()?.pushAttPicture) { StaticApi.pushAttPicture }

    val queryPayNpOrderDetail: String
        get() = loadWithHost(APIManager.getIApi()?.queryPayNpOrderDetail) { StaticApi.queryPayNpOrderDetail }

    val queryPayOrderDetail: String
        get() = loadWithHost(APIManager.getIApi()?.queryPayOrderDetail) { StaticApi.queryPayOrderDetail }

    val sipGotoneCallback: String
        get() = loadWithHost(APIManager.getIApi()?.sipGotoneCallback) { StaticApi.sipGotoneCallback }

    val queryCommonConfig: String
        get() = loadWithHost(APIManager.getIApi()?.queryCommonConfig) { StaticApi.queryCommonConfig }

    val queryDicV2: String
        get() = loadWithHost(APIManager.getIApi()?.queryDicV2) { StaticApi.queryDicV2 }

    val queryBuildV2: String
        get() = loadWithHost(APIManager.getIApi()?.queryBuildV2) { StaticApi.queryBuildV2 }

    val queryUnitV2: String
        get() = loadWithHost(APIManager.getIApi()?.queryUnitV2) { StaticApi.queryUnitV2 }

    val querySiteSurveyHouseV2: String
        get() = loadWithHost(APIManager.getIApi()?.querySiteSurveyHouseV2) { StaticApi.querySiteSurveyHouseV2 }

    val queryAttModifyProcess: String
        get() = loadWithHost(APIManager.getIApi()?.queryAttModifyProcess) { StaticApi.queryAttModifyProcess }

    val queryAttModifyApplyList: String
        get() = loadWithHost(APIManager.getIApi()?.queryAttModifyApplyList) { StaticApi.queryAttModifyApplyList }

    val pushAttModifyApply: String
        get() = loadWithHost(APIManager.getIApi()?.pushAttModifyApply) { StaticApi.pushAttModifyApply }

    val queryAttModifyApplyDetail: String
        get() = loadWithHost(APIManager.getIApi()?.queryAttModifyApplyDetail) { StaticApi.queryAttModifyApplyDetail }

    val postAttModifyReview: String
        get() = loadWithHost(APIManager.getIApi()?.postAttModifyReview) { StaticApi.postAttModifyReview }

    val queryAttModifyReviewList: String
        get() = loadWithHost(APIManager.getIApi()?.queryAttModifyReviewList) { StaticApi.queryAttModifyReviewList }

    val uploadAttModifyAttch: String
        get() = loadWithHost(APIManager.getIApi()?.uploadAttModifyAttch) { StaticApi.uploadAttModifyAttch }

    val queryAttModifyAttchListByType: String
        get() = loadWithHost(APIManager.getIApi()?.queryAttModifyAttchListByType) { StaticApi.queryAttModifyAttchListByType }

    val queryVideoPlayLink: String
        get() = loadWithHost(APIManager.getIApi()?.queryVideoPlayLink) { StaticApi.queryVideoPlayLink }

    val queryFsHsShareImg: String
        get() = loadWithHost(APIManager.getIApi()?.queryFsHsShareImg) { StaticApi.queryFsHsShareImg }

    val postShareCallback: String
        get() = loadWithHost(APIManager.getIApi()?.postShareCallback) { StaticApi.postShareCallback }

    val uploadLogFile: String
        get() = loadWithHost(APIManager.getIApi()?.uploadLogFile) { StaticApi.uploadLogFile }

    val queryHouseNews: String
        get() = loadWithHost(APIManager.getIApi()?.queryHouseNews) { StaticApi.queryHouseNews }

    val queryFXWShareSources: String
        get() = loadWithHost(APIManager.getIApi()?.queryFXWShareSources) { StaticApi.queryFXWShareSources }

    val uploadImg: String
        get() = loadWithHost(APIManager.getIApi()?.uploadImg) { StaticApi.uploadImg }

    val pushFXWShareData: String
        get() = loadWithHost(APIManager.getIApi()?.pushFXWShareData) { StaticApi.pushFXWShareData }

    val publishFXWShareData: String
        get() = loadWithHost(APIManager.getIApi()?.publishFXWShareData) { StaticApi.publishFXWShareData }

    val queryFXWShareData: String
        get() = loadWithHost(APIManager.getIApi()?.queryFXWShareData) { StaticApi.queryFXWShareData }

    val queryGotoneCallTip: String
        get() = loadWithHost(APIManager.getIApi()?.queryGotoneCallTip) { StaticApi.queryGotoneCallTip }

    val hsChangeClaimState: String
        get() = loadWithHost(APIManager.getIApi()?.hsChangeClaimState) { StaticApi.hsChangeClaimState }

    val hsCheckCommendAuth: String
        get() = loadWithHost(APIManager.getIApi()?.hsCheckCommendAuth) { StaticApi.hsCheckCommendAuth }

    val hsGetCommendParams: String
        get() = loadWithHost(APIManager.getIApi()?.hsGetCommendParams) { StaticApi.hsGetCommendParams }

    val hsSubmitCommend: String
        get() = loadWithHost(APIManager.getIApi()?.hsSubmitCommend) { StaticApi.hsSubmitCommend }

    val hsChangeCommendPublishState: String
        get() = loadWithHost(APIManager.getIApi()?.hsChangeCommendPublishState) { StaticApi.hsChangeCommendPublishState }

    val hsQueryCommendList: String
        get() = loadWithHost(APIManager.getIApi()?.hsQueryCommendList) { StaticApi.hsQueryCommendList }

    val hsQueryCommendDetail: String
        get() = loadWithHost(APIManager.getIApi()?.hsQueryCommendDetail) { StaticApi.hsQueryCommendDetail }

    val uploadVideo: String
        get() = loadWithHost(APIManager.getIApi()?.uploadVideo) { StaticApi.uploadVideo }

    val queryNewhouseProbeBuilding: String
        get() = loadWithHost(APIManager.getIApi()?.queryNewhouseProbeBuilding) { StaticApi.queryNewhouseProbeBuilding }

    val pushNewHouseProbe: String
        get() = loadWithHost(APIManager.getIApi()?.pushNewHouseProbe) { StaticApi.pushNewHouseProbe }

    val getMenuConfig: String
        get() = loadWithHost(APIManager.getIApi()?.getMenuConfig) { StaticApi.getMenuConfig }

    val queryQRDetail: String
        get() = loadWithHost(APIManager.getIApi()?.queryQRDetail) { StaticApi.queryQRDetail }

    val queryAllMenus: String
        get() = loadWithHost(APIManager.getIApi()?.queryAllMenus) { StaticApi.queryAllMenus }

    val queryChildMenus: String
        get() = loadWithHost(APIManager.getIApi()?.queryChildMenus) { StaticApi.queryChildMenus }

    /**
     * Despite the name, this returns a URL string built like every other property, not a time
     * value. The result is hostWith applied to the IApi path, or to StaticApi.nowTimestamp when
     * that path is null or empty.
     */
    val nowTimestamp: String
        get() = loadWithHost(APIManager.getIApi()?.nowTimestamp) { StaticApi.nowTimestamp }

    val getParamsByKeys: String
        get() = loadWithHost(APIManager.getIApi()?.getParamsByKeys) { StaticApi.getParamsByKeys }

    val queryAttenLeaveHistoryApplyList: String
        get() = loadWithHost(APIManager.getIApi()?.queryAttenLeaveHistoryApplyList) { StaticApi.queryAttenLeaveHistoryApplyList }

    val queryOrderPayMethods: String
        get() = loadWithHost(APIManager.getIApi()?.queryOrderPayMethods) { StaticApi.queryOrderPayMethods }

    val queryCallRecords: String
        get() = loadWithHost(APIManager.getIApi()?.queryCallRecords) { StaticApi.queryCallRecords }

    val queryCallRecordDetail: String
        get() = loadWithHost(APIManager.getIApi()?.queryCallRecordDetail) { StaticApi.queryCallRecordDetail }

    val queryAudioDisplayUrl: String
        get() = loadWithHost(APIManager.getIApi()?.queryAudioDisplayUrl) { StaticApi.queryAudioDisplayUrl }

    val queryCallCanBind_hs: String
        get() = loadWithHost(APIManager.getIApi()?.queryCallCanBind_hs) { StaticApi.queryCallCanBind_hs }

    val queryCallCanBindCust: String
        get() = loadWithHost(APIManager.getIApi()?.queryCallCanBindCust) { StaticApi.queryCallCanBindCust }

    val callBindRelObj: String
        get() = loadWithHost(APIManager.getIApi()?.callBindRelObj) { StaticApi.callBindRelObj }

    val pushViewMobileOrder: String
        get() = loadWithHost(APIManager.getIApi()?.pushViewMobileOrder) { StaticApi.pushViewMobileOrder }

    val queryReceiptCompanyFromReport: String
        get() = loadWithHost(APIManager.getIApi()?.queryReceiptCompanyFromReport) { StaticApi.queryReceiptCompanyFromReport }

    val queryPubCustEmpList: String
        get() = loadWithHost(APIManager.getIApi()?.queryPubCustEmpList) { StaticApi.queryPubCustEmpList }

    val queryPubCustGroupList: String
        get() = loadWithHost(APIManager.getIApi()?.queryPubCustGroupList) { StaticApi.queryPubCustGroupList }

    val queryPubCustDetail: String
        get() = loadWithHost(APIManager.getIApi()?.queryPubCustDetail) { StaticApi.queryPubCustDetail }

    val queryIMCustomMsgData: String
        get() = loadWithHost(APIManager.getIApi()?.queryIMCustomMsgData) { StaticApi.queryIMCustomMsgData }

    val queryUniApp: String
        get() = loadWithHost(APIManager.getIApi()?.queryUniApp) { StaticApi.queryUniApp }

    val queryAllDept: String
        get() = loadWithHost(APIManager.getIApi()?.queryAllDept) { StaticApi.queryAllDept }

    val queryCustRedRule: String
        get() = loadWithHost(APIManager.getIApi()?.queryCustRedRule) { StaticApi.queryCustRedRule }

    val queryHouseRedRule: String
        get() = loadWithHost(APIManager.getIApi()?.queryHouseRedRule) { StaticApi.queryHouseRedRule }

    /**
     * The last endpoint getter. It uses the same IApi-then-StaticApi resolution as the ones above
     * it.
     */
    val activeCustById: String
        get() = loadWithHost(APIManager.getIApi()?.activeCustById) { StaticApi.activeCustById }

    /**
     * Every property in the class ends up here, whether its path is a literal, a StaticApi
     * constant or an IApi value. This makes it the single place where paths are joined to a host.
     * The result is whatever APIManager.hostWith returns for the given path; this method adds
     * nothing of its own.
     */
    private fun withHost(api: String): String {
        return APIManager.hostWith(api)
    }

    // Uses the server-provided path when present, otherwise the built-in fallback path.
    private fun loadWithHost(dynamicApi: String?, safeApiBlock: () -> String): String {
        // isNullOrEmpty is what makes "" and null equivalent here. safeApiBlock runs only in that
        // case, so the fallback is evaluated lazily. For example, with dynamicApi = "/a" the
        // result is hostWith("/a") and the block is never run. With dynamicApi = null, the result
        // is hostWith(safeApiBlock()).
        return withHost(if (dynamicApi.isNullOrEmpty()) safeApiBlock() else dynamicApi)
    }
}
