/*
 * Declares the request paths of a backend service as read-only string properties on one interface,
 * with no defaults, so each implementation must supply a value for every property. Callers read a
 * path from an instance and send their request to it; the interface holds no logic or state of its
 * own. A property typed String? may be null in an implementation, so any caller that uses it must
 * check for null first. A property typed String is non-null, and callers can use it directly.
 */
package com.lorlania.api

/** Request paths of the backend service, one property per endpoint. */
interface IApi {
    /**
     * The two non-null query properties here and the two nullable constants below show that
     * upper-case and camel-case names are mixed throughout. Naming style says nothing about
     * nullability, so check each declared type rather than the name.
     */
    val queryVersionConfig: String
    val queryCommonConfig: String
    /**
     * An upper-case name does not make this a constant: an interface cannot hold const values, so
     * this is an abstract property like the rest. It is also nullable, so callers must handle a
     * null value.
     */
    val GET_SYSTEM_CONFIG: String?
    val GET_AD_INFO: String?

    val getKeyBoxList: String
    val getKeyBoxRecord: String
    val getKeyBoxSelfTag: String
    val getKeyBoxSearchBroker: String
    val getKeyBoxTransfer: String
    val getKeyBoxDetail4KeyId: String
    val getKeyBoxBuildQuery: String
    val getKeyBoxUnitQuery: String
    val getKeyBoxRoomQuery: String
    val getKeyBoxCustomerQuery: String
    val getKeyBoxRelationQuery: String
    val getKeyBoxDel: String
    val getKeyBoxAddKey: String
    val getKeyBoxLabelDetail: String
    val getKeyBoxReplaceTag: String
    val getKeyBoxReleaseTag: String
    val getKeyBoxBindTag: String
    val getKeyBoxLendOut: String
    val getKeyBoxLendKey: String
    val getKeyBoxRestoreShop: String
    val getKeyBoxRestoreKey: String
    val getKeyBoxTagDetail: String
    val getKeyBoxGetPos: String
    val getKeyBoxChangeKeyPos: String
    /**
     * This is the only nullable property among the getKeyBox entries in this block. A caller that
     * treats it like its neighbours will not compile unless it handles null. Changing it to String
     * forces every implementation to return a non-null value.
     */
    val getKeyBoxPosDetail: String?
    val getKeyBoxFunctions: String
    val getKeyBoxChangeRoom: String
    val getKeyBoxPosList: String

    /**
     * All properties from here through payForFreeListen are non-null, including the upper-case
     * REQUEST_BUILDING, REQUEST_UNIT and REQUEST_ROOM.
     */
    val requestPayOrderQrCode: String
    val cancelPayOrder: String
    val getPOSPayOrderList: String
    val pushPayOrderInfo: String
    val updatePayOrder: String
    val REQUEST_BUILDING: String
    val REQUEST_UNIT: String
    val REQUEST_ROOM: String
    val getKeyBoxDicQuery: String
    val getKeyBoxTagFreezePos: String
    val getKeyBoxTagUnFreezePos: String
    val getKeyBoxTagTransfer: String
    val getKeyBoxTagBanKey: String
    val getKeyBoxTagFreeKey: String
    val getKeyBoxLendOutCompany: String
    val getKeyBoxLostKey: String
    val getKeyBoxOtherTagMgr: String
    val getKeyBoxSendVCode: String
    val getKeyBoxCheckVCode: String
    val getKeyBoxPicUpload: String
    val getKeyBoxTotal: String
    val payForFreeListen: String

    /**
     * From getPublicCustomerCount through FEEDBACK every property is nullable. The run ends at
     * LEVEL4_APPOINTMENT_STATISTICS, which is non-null.
     */
    val getPublicCustomerCount: String?
    val getPublicContactList: String?
    val GET_VER_CODE: String?
    val get_verify_code: String?
    val CHANGE_PASSWORD: String?
    val GET_USER_INFO: String?
    val assistantchosebroker: String?
    val UPLOAD_PHOTO: String?
    val get_emp_info_with_dept: String?
    val FEEDBACK: String?
    val LEVEL4_APPOINTMENT_STATISTICS: String
    val LEVEL4_DAI_KAN_STATISTICS: String
    val HOUSE_VISIT_LIST: String
    val HOUSE_FOLLOW_LIST: String
    val VISIT_DETAIL: String
    val HOUSE_DISTRIBUTE: String
    val HOUSE_CHART_LIST: String
    val DELETE_HOUSE_CHART: String
    /**
     * PUBLISHED is nullable, although the properties on either side of it are not.
     */
    val PUBLISHED: String?
    val CAN_DISTRIBUTE_IMG: String
    val VISIT_REMARK: String
    val VISIT_REMARK_SUBMIT: String
    val VISIT_PRIVATE_REMARK: String
    val VISIT_PRIVATE_REMARK_SUBMIT: String
    val QUERY_ALL_DICT: String
    val VISIT_SEARCH_INSTANT: String
    val VISIT_HOUSE_DETAIL: String
    val DELETE_VISIT: String
    /**
     * get_handler_with_dept is nullable, and so is VERIF_DETAIL further down. The other properties
     * between them are non-null.
     */
    val get_handler_with_dept: String?
    val PUSH_HOUSE_LIST: String
    val PUSH_INPUT_HISTORY: String
    val PUSH_HOUSE_REPORT: String
    val PUSH_HOUSE_VIEWER_LIST: String
    val PUSH_HOUSE_CALLER_LIST: String
    val PUSH_CALL_RECORD: String
    val PUSH_HOUSE_DETAIL: String
    val PUSH_HOUSE_REMARK: String
    val VISIT_PICS: String
    val DELETE_VISIT_PIC: String
    val VERIF_DETAIL: String?
    val VISIT_SHARE_COUNT: String
    val SHARE_SOURCE: String
    val LAST_DISTRIBUTED_INFO: String
    val SHARED_VISIT_PIC: String
    val SHARED_SOURCE_LIST: String
    val SHARED_VISIT_DETAIL: String
    val SHARE_BROKER_LIST: String

    /**
     * uploadImg stands alone and is nullable.
     */
    val uploadImg: String?

    val getPublicContactInfo: String?
    val getPublicContactCallList: String?
    val getPublicContactCall: String?
    val queryPubCustGroupList: String?
    val getPublicContact2Private: String?
    val queryPubCustEmpList: String?
    val getPublicContactTel: String?
    val getAssistantBuilds: String?
    val getLookFollowList: String?
    val getListenRecordInfoControl: String?
    val getListenRecordInfo: String?
    val listenEndInfo: String?
    val getHouseFeedbackList: String?
    val getHouseOwnerInfo: String?

    val getdeallist: String
    val getdealdetail: String
    val getDealCancel: String
    val getDealUpdate: String

    /**
     * Each property from addCallHelper through checkPendingAppointment is non-null.
     */
    val addCallHelper: String
    val requestCall: String
    val getCallRecord: String
    val getCallDetail: String
    val requestComingCall: String
    val getCallhelperCreatorList: String
    val getCallhelperReceiveList: String
    val queryCallCanBindCust: String
    val queryCallCanBind_hs: String
    val queryCallRecords: String
    val getCallHelpeDetail: String
    val getCallInfo: String
    val getCustomerLatestFollow: String
    val getCustomerLatestProbe: String
    val checkHasAuthToAddCustomer: String
    val checkPendingAppointment: String

    /**
     * logout, HADOOP_BASEINFO, HADOOP_ACTIVITY_DETAIL and getAppointmentList are nullable.
     * getAppointmentDetail, which follows them, is non-null.
     */
    val logout: String?
    val HADOOP_BASEINFO: String?
    val HADOOP_ACTIVITY_DETAIL: String?
    val getAppointmentList: String?
    val getAppointmentDetail: String
    val cancelLook: String
    val confirmProbeCustomerRecord: String
    val getAppointmentNotifications: String
    val favoriteList: String
    val getNoticeList: String
    val getCustomerListForManager: String
    val getloupankangxinginfo: String
    val updataloupankangxinginfo: String
    val queryHouseRedRule: String
    val APPOINTMENT_BY_GROUP: String
    val ADD_WATCH_ROOM: String
    val TAKE_LOOK_DETAIL: String
    val changeCustomerAvatar: String
    val getParamsByKeys: String
    val getNpOrderList: String
    val pushPosNpOrder: String
    val pushModifyPosNpOrder: String
    val queryPayNpOrderDetail: String
    val scanAttQRCode: String
    val getAttList: String
    val pushAttApply: String
    val pushAttModifyApply: String
    val getAttMyReview: String
    val getAttMyApply: String
    val getAttDeptReport: String
    val getApplyAttShopList: String
    val getApplyAttOwnerList: String
    val getAttConfig: String
    val getMyAttRecord: String
    val getAttendanceFunctions: String
    val queryAttenLeaveHistoryApplyList: String
    val queryAttModifyReviewList: String
    val postAttModifyReview: String
    val queryAttModifyProcess: String
    val queryAttModifyApplyList: String
    val queryAttModifyApplyDetail: String
    val uploadAttModifyAttch: String
    val queryAttModifyAttchListByType: String
    val getAttAuditor: String
    val queryOrderPayMethods: String
    val queryOrderCompany: String
    val queryPayOrderReceiptList: String
    val queryReceiptCompanyFromReport: String
    val queryPayReceiptQRCode: String
    val pushPosPayReceipt: String
    val getPosReceiptItems: String
    val getPosPayReports: String
    val pushPosPayReport: String
    val queryPayOrderDetail: String
    val querySiteSurveyHouseV2: String
    val queryAllEmpWithKey: String?
    val queryEmpWithKey: String?
   val queryUniApp:String

    /**
     * Every property in this block, from queryHouseNews to attReviewApply, is nullable.
     */
    val queryHouseNews: String?
    val callBindRelObj: String?
    val queryGotoneCallTip: String?
    val checkHouseVideoPermissions: String?
    val delHouseVideo: String?
    val queryHouseVideoPlayer: String?
    val queryHouseVideoList: String?
    val getAddFollowConfig: String?
    val custCallAddfollow: String?
    val sipGotoneCallback: String?
    val synccalltime: String?
    val checkCallConnStatus: String?
    val getCallAudio: String?
    val pushViewMobileOrder: String?
    val attReviewApply : String?

    val updateHouseSourceOwner:String?
    val hua_pan_apply:String?

    val cheekCallData: String
    val getCustormerInfo: String
    val addCustomer: String
    val saveCustomerDetail: String
    val updateCallFavorite: String
    val updateCustomerGroupName: String
    val moveCustomerGroup: String
    val getCustomerGroupList: String

    /**
     * Every property from queryQRDetail to getSecondhandhouseFilterInit is non-null.
     * queryPubCustDetail below is the exception, and getCustomerTelByPermission after it is
     * non-null again.
     */
    val queryQRDetail: String
    val cancleLoginByScanQRCode: String
    val checkNewProbeRecord: String
    val getProbeRecordForAssistant: String
    val getSecondhandhousefollowlist: String
    val getServerCustomerList: String
    val getSecondhouseList: String
    val getTelPhone: String
    val addSecondhandhousefollow: String
    val getSecondhandhouseDetai: String
    val getSecondhandhouseDetaiFollow: String
    val getSecondhandhouseDetaiImgs: String
    val getSecondhandhouseDetaiRecommendInfo: String
    val getWrittenFollowList: String
    val getSystemFollowList: String
    val addFollowRecord: String
    val activeCustById: String
    val getCustomerRecord: String
    val getFollowRecordPermission: String
    val getCustomerDetail: String
    val getSecondhandhousefollowtype: String
    val deleteCustomer: String
    val loginByScanQRCode: String
    val setSecondhandhousefavorite: String
    val getFindConact: String
    val getSecondhandhouseFilterSearchstaff: String
    val getSecondhandhouseFilterSearchdepartment: String
    val getSecondhandhouseFilterInit: String
    /**
     * This single nullable entry sits among non-null neighbours, so callers must handle null here
     * even though the surrounding properties need no check.
     */
    val queryPubCustDetail: String?
    val getCustomerTelByPermission: String

    /**
     * The six properties in this block are non-null.
     */
    val addHouseFeedback: String
    val getImEmpsByWords: String
    val getImDeptAndEmp: String
    val getIMFastReplyList: String
    val pushIMCustom: String
    val getFreezeConfig: String

    /**
     * getBusinessAreas is non-null, while getDepartmentMembers is nullable.
     */
    val getBusinessAreas: String
    val getDepartmentMembers: String?

    val getKeyDetail: String
    val checkHasAuthToUpdateChareOrCreator: String
    val checkHasHouseEditPermissions: String
    val REFRESH_CUSTOMER_HADLOOP: String

    /**
     * All three properties here are non-null.
     */
    val uploadLogFile: String
    val getHouseSourceOwnerRecord: String
    val checkPermissions: String

    /**
     * Every property from addautovisitclient through uploadHousePicture is non-null.
     */
    val addautovisitclient: String
    val addHouseOwner: String
    val getautovisitdetail: String
    val getautovisitlist: String
    val changetoautovisit: String
    val getbrokerlist: String
    val gotoneCustomerCallFollowInfo: String
    val getCustomerTime: String
    val getPhoneForHouse: String
    val getHouseOwnerPhone: String
    val getHousePictures: String
    val deleteHousePicture: String
    val uploadHousePicture: String

    /**
     * All properties from uploadVideo through queryNewhouseProbeBuilding are non-null.
     */
    val uploadVideo: String
    val getPublicKeyForScanQRCode: String
    val getHousePictureTypes: String
    val requestCall_house: String
    val queryVideoPlayLink: String
    val uploadHouseVideo: String
    val getEmpPickEmps: String
    val getOwnerRecordList: String
    val pushNewHouseProbe: String
    val queryNewhouseProbeBuilding: String
    /**
     * Nullability alternates in this block: getCustomerGroups is non-null, while the three
     * properties before it and the four after it are nullable.
     */
    val getCustomerCountDistinctlyForManager: String?
    val getContactList: String?
    val getCustomerCount: String?
    val getCustomerGroups: String
    val distributeCustomer: String?
    val getConfirmMessageList : String?
    val getAttQRCord: String?
    val getAttTable: String?

    val getMenuConfig :String?

    val queryAllMenus: String?

    val queryChildMenus: String?

    val apply_change_device: String
    val CALLED_DETAIL: String
    val CALLED_LIST: String
    val CALL_DETAIL: String
    val CALL_MANAGE: String
    val CUST_FOLLOW_LIST: String
    val callHelpRequestCall: String
    val dealConfirm: String
    val ESTATE_VISIT_LIST: String
    val fee_detail: String
    val fee_list: String
    val GET_PUSH_SETTINGS: String
    val SET_PUSH_SETTINGS: String
    val getAttApplyDetail: String
    val getAttApplyProcess: String
    val getAvatarList: String
    val getCustomerCountForManager: String
    val getDefaultHelper: String
    val getDeptAndEmp: String
    val getDeptConact: String
    val getHomeConfiguration: String
    val getHouseCallAddFollow: String
    val getHouseCallInfo: String
    val getHouseDetailPermission: String
    val getKeyBoxAddFollow: String
    val getKeyBoxDetail4TagId: String
    val getPosPayReceipt: String
    val getPublicContactAddMobileCall: String
    val getSystemConfiguration: String
    val hsChangeClaimState: String
    val hsChangeCommendPublishState: String
    val hsCheckCommendAuth: String
    val hsGetCommendParams: String
    val hsQueryCommendDetail: String
    val hsQueryCommendList: String
    val hsSubmitCommend: String
    val initkangxinginfo: String
    val keyinfoMsgList: String
    /**
     * nowTimestamp is declared like every other entry, as a string property an implementation must
     * supply. Nothing in the interface itself produces a time value.
     */
    val nowTimestamp: String
    val PUBLISH_HISTORY: String
    val postShareCallback: String
    val publishFXWShareData: String
    val pushAttPicture: String
    val pushFXWShareData: String
    val pushPubMultipleImg: String
    val QUERY_ROOM: String
    val queryAllDept: String
    val queryAttPicture: String
    val queryAudioDisplayUrl: String
    val queryBuildV2: String
    val queryCallRecordDetail: String
    val queryCustRedRule: String
    val queryDeptWithKey: String
    val queryDicV2: String
    val queryEmpPositions: String
    val queryFXWShareData: String
    val queryFXWShareSources: String
    val queryFsHsShareImg: String
    val queryFxbdUnreadCount: String
    val queryHouseList: String
    val queryIMCustomMsgData: String
    val queryPhoneByTargetId: String
    val queryUnitV2: String
    val REQUEST_LOCAL: String
    val SEARCHDEPT: String
    val searchDepartment: String
    val searchHelper: String
    val splitPosOrder: String
    val TAKE_LOOK_BY_GROUP: String
    /**
     * uploadCallParam is the last member. A new property added after it, or anywhere else, becomes
     * a further abstract member that every implementation must override.
     */
    val uploadCallParam: String

}
