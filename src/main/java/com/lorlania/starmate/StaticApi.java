/*
 * Holds the server endpoint paths for the mobile client as public static String fields of a single
 * class that has no methods and no instance state. Each value is a path only, with no scheme or
 * host. Most paths start with a slash and fall under either the /mobile/api/ or the /v2/mobile/
 * prefix, and a few use other roots such as /app/probe/, /v2/common/ and /help/. Fields marked
 * final are compile-time constants whose text is compiled into every class that reads them, so
 * changing one means recompiling those readers. Fields without final are read from this class on
 * each access, and any code in the program can reassign them at run time. Banner comments split
 * the list by feature area, but a path's prefix, not its banner, shows which server family it
 * belongs to.
 */
package com.lorlania.starmate;

/**
 * 存放所有接口的类
 */
public class StaticApi {
	/**
	 * It is final and initialised with a literal, so it is a constant variable. Readers get its
	 * text baked in at compile time, and it can also serve as a switch case label or an annotation
	 * value, which the non-final fields cannot.
	 */
	public static final String LOGIN = "/v2/mobile/auth/login";
	/**
	 * Field names here mix upper snake case and lower camel case. The final modifier, not the case
	 * of the name, decides whether a field is a compile-time constant.
	 */
	public static final String nowTimestamp = "/v2/mobile/common/now";
	/**
	 * It is not final, so any code can assign a new path here and every later read from any class
	 * sees the new value. Unlike LOGIN, no copy of its text is compiled into callers.
	 */
	public static String LOGOUT = "/v2/mobile/auth/logout";
	/**
	 * It uses the /mobile/api prefix, while login, logout, change-pwd and the verify-code path use
	 * /v2/mobile/auth, so the account endpoints span both path families.
	 */
	public static String GET_USER_INFO = "/mobile/api/member/member-info";
	public static String CHANGE_PASSWORD = "/v2/mobile/auth/change-pwd";
	public static String FEEDBACK = "/mobile/api/member/add-feedback";
	/**
	 * The three pubcust paths share the prefix /v2/mobile/pubcust/scan/ and differ only in the
	 * last segment: query-pub-cust, query-group-list and query-group-emp-list.
	 */
	public static final String queryPubCustDetail = "/v2/mobile/pubcust/scan/query-pub-cust";
	public static final String queryPubCustGroupList = "/v2/mobile/pubcust/scan/query-group-list";
	public static final String queryPubCustEmpList = "/v2/mobile/pubcust/scan/query-group-emp-list";
	/**
	 * Its im segment puts it with getIMFastReplyList, getImDeptAndEmp and getImEmpsByWords further
	 * down, all under /v2/mobile/im/. Only this one is final.
	 */
	public static final String queryIMCustomMsgData = "/v2/mobile/im/get-fs-msg-content";
	// 获取图片验证码
	public static String GET_VER_CODE = "/v2/mobile/auth/get-verify-code";

	/**
	 * The seven upper-case PUSH_ fields live under /mobile/api/push/. SET_PUSH_SETTINGS and
	 * GET_PUSH_SETTINGS, declared much later, use the same prefix.
	 */
	public static String PUSH_CALL_RECORD = "/mobile/api/push/call-record";
	public static String PUSH_HOUSE_DETAIL = "/mobile/api/push/house-detail";
	public static String PUSH_HOUSE_REPORT = "/mobile/api/push/house-report";
	public static String PUSH_HOUSE_REMARK = "/mobile/api/push/house-remark";
	public static String PUSH_HOUSE_LIST = "/mobile/api/push/house-list";
	public static String PUSH_HOUSE_CALLER_LIST = "/mobile/api/push/house-caller-list";
	public static String PUSH_HOUSE_VIEWER_LIST = "/mobile/api/push/house-viewer-list";
	public static String PUSH_INPUT_HISTORY = "/mobile/api/push/input-history";
	/**
	 * This field and the five after it form the group under /v2/mobile/fs/hs-share/: push,
	 * publish, query, source listing, share image and share callback. The field names vary, but
	 * the path level stays hs-share.
	 */
	public static String pushFXWShareData = "/v2/mobile/fs/hs-share/push-fxw-share-data";
	public static String publishFXWShareData = "/v2/mobile/fs/hs-share/publish-fxw-share-data";
	public static String queryFXWShareData = "/v2/mobile/fs/hs-share/query-fxw-share-data";
	public static String queryFXWShareSources = "/v2/mobile/fs/hs-share/query-fxw-share-sources";
	public static String queryFsHsShareImg = "/v2/mobile/fs/hs-share/query-share-img";
	public static String postShareCallback = "/v2/mobile/fs/hs-share/share-callback";
	/**
	 * It follows the share group but belongs to the /v2/mobile/cust family, the same family as the
	 * estate and probe paths just below.
	 */
	public static String pushIMCustom = "/v2/mobile/cust/add-im-cust";

	/**
	 * The two estate lookups share /v2/mobile/cust/estate/ and differ only in the last segment,
	 * list-by-city versus list-by-assistant.
	 */
	public static String queryNewhouseProbeBuilding = "/v2/mobile/cust/estate/list-by-city";
	public static String getAssistantBuilds = "/v2/mobile/cust/estate/list-by-assistant";
	public static String pushNewHouseProbe = "/v2/mobile/cust/probe/add-record";
	/**
	 * It is final and points at an html file under /help/ rather than an api route, so it names a
	 * page, not a data endpoint. Like every other value here, it carries no host.
	 */
	public static final String HELP_PAGE_URL = "/help/index.html";
	// 多图上传
	public static String pushPubMultipleImg = "/v2/common/multiple-upload-img";
	/**
	 * The three upload paths here share /v2/mobile/pub/. pushPubMultipleImg just above uses
	 * /v2/common/, and it is the only path in the class under that prefix.
	 */
	public static String uploadImg = "/v2/mobile/pub/upload-img-to-tmp";
	public static String uploadLogFile = "/v2/mobile/pub/file-upload";
	public static String uploadVideo = "/v2/mobile/pub/upload-video";
	public static final String pushViewMobileOrder = "";
	/**
	 * It is final, so its literal is copied into any class that reads it. It shares
	 * /v2/mobile/auth/ with LOGIN, LOGOUT, CHANGE_PASSWORD and GET_VER_CODE.
	 */
	public static final String REQUEST_DYNAMIC_API = "/v2/mobile/auth/request_methods";

	// 统计
	public static String getStatisticsData = "/app/probe/statistic/index-asst/statistics-data";

	/**
	 * This starts the visit group: every field from here through DELETE_VISIT_PIC sits under
	 * /mobile/api/visit/, and the fields after that move to /mobile/api/customer/.
	 */
	public static String REQUEST_LOCAL = "/mobile/api/visit/dic-query";
	/**
	 * It differs from REQUEST_LOCAL only by the -total suffix on the same dic-query stem.
	 */
	public static String QUERY_ALL_DICT = "/mobile/api/visit/dic-query-total";
	public static String REQUEST_BUILDING = "/mobile/api/visit/building-query";
	public static String REQUEST_UNIT = "/mobile/api/visit/unit-query";
	public static String REQUEST_ROOM = "/mobile/api/visit/room-query";
	/**
	 * QUERY_ROOM and REQUEST_ROOM share the room-query stem, and this one adds -appointment.
	 */
	public static String QUERY_ROOM = "/mobile/api/visit/room-query-appointment";
	public static String ADD_WATCH_ROOM = "/mobile/api/visit/house-visit-add";
	public static String VISIT_DETAIL = "/mobile/api/visit/house-visit-detail";
	/**
	 * All of the share-related paths (share-visit-detail, show-share-pics, share-count,
	 * group-share-list and group-share) stay under the visit prefix rather than a separate share
	 * route.
	 */
	public static String SHARED_VISIT_DETAIL = "/mobile/api/visit/share-visit-detail";
	public static String SHARED_VISIT_PIC = "/mobile/api/visit/show-share-pics";
	public static String VISIT_HOUSE_DETAIL = "/mobile/api/visit/house-detail";
	public static String VISIT_PICS = "/mobile/api/visit/show-pics";
	public static String VISIT_SHARE_COUNT = "/mobile/api/visit/share-count";
	public static String VISIT_REMARK = "/mobile/api/visit/show-comment";
	/**
	 * Personal remarks use this query path and personal-remark-edit to submit. Public remarks use
	 * the separate show-comment and commit-comment paths.
	 */
	public static String VISIT_PRIVATE_REMARK = "/mobile/api/visit/personal-remark-query";
	public static String VISIT_PRIVATE_REMARK_SUBMIT = "/mobile/api/visit/personal-remark-edit";
	public static String SHARED_SOURCE_LIST = "/mobile/api/visit/group-share-list";
	public static String SHARE_BROKER_LIST = "/mobile/api/visit/group-emp-list";
	public static String SHARE_SOURCE = "/mobile/api/visit/group-share";
	public static String VISIT_REMARK_SUBMIT = "/mobile/api/visit/commit-comment";
	/**
	 * Visit photo upload stays under the visit prefix, separate from the general uploads under
	 * /v2/mobile/pub/ and from the keybox pic-upload path.
	 */
	public static String UPLOAD_PHOTO = "/mobile/api/visit/upload-pic";
	public static String HOUSE_VISIT_LIST = "/mobile/api/visit/house-visit-list";
	public static String ESTATE_VISIT_LIST = "/mobile/api/visit/house-visit-list-by-dic";
	public static String VISIT_SEARCH_INSTANT = "/mobile/api/visit/house-visit-query";
	/**
	 * The two delete paths differ in scope: house-visit-del removes a visit record, while
	 * delete-pic targets a picture, paired with the show-pics and upload-pic paths above.
	 */
	public static String DELETE_VISIT = "/mobile/api/visit/house-visit-del";
	public static String DELETE_VISIT_PIC = "/mobile/api/visit/delete-pic";
	/**
	 * The three fields from here use /mobile/api/customer/ directly, while the six after them add
	 * the extra yydk level.
	 */
	public static String HADOOP_BASEINFO = "/mobile/api/customer/hadoop-base-info";
	public static String HADOOP_ACTIVITY_DETAIL = "/mobile/api/customer/hadoop-activity-detail";
	public static String REFRESH_CUSTOMER_HADLOOP = "/mobile/api/customer/refresh-customer-hadloop";
	/**
	 * The six fields from here to SEARCHDEPT share /mobile/api/customer/yydk/. SEARCHDEPT is the
	 * only one whose last segment, searchDept, is camel case, and URL paths are case sensitive.
	 */
	public static String LEVEL4_APPOINTMENT_STATISTICS = "/mobile/api/customer/yydk/level4-appointment-statistics";
	public static String LEVEL4_DAI_KAN_STATISTICS = "/mobile/api/customer/yydk/level4-dai-kan-statistics";
	public static String APPOINTMENT_BY_GROUP = "/mobile/api/customer/yydk/appointment-by-group";
	public static String TAKE_LOOK_BY_GROUP = "/mobile/api/customer/yydk/take-look-by-group";
	public static String TAKE_LOOK_DETAIL = "/mobile/api/customer/yydk/take-look-detail";
	public static String SEARCHDEPT = "/mobile/api/customer/yydk/searchDept";

	/********************** call list ***********************/
	public static String CALLED_LIST = "/mobile/api/call-list/called-list";
	/**
	 * CALLED_LIST, CALLED_DETAIL, CALL_MANAGE and the four fields after checkHouseVideoPermissions
	 * all use /mobile/api/call-list/.
	 */
	public static String CALLED_DETAIL = "/mobile/api/call-list/called-detail";
	public static String CALL_MANAGE = "/mobile/api/call-list/call-manage";
	/**
	 * It is declared inside the call list block but routed to /v2/mobile/hs/video/, the same
	 * prefix as uploadHouseVideo, queryHouseVideoList, queryHouseVideoPlayer and delHouseVideo
	 * further down.
	 */
	public static String checkHouseVideoPermissions = "/v2/mobile/hs/video/check-del-auth";

	public static String CALL_DETAIL = "/mobile/api/call-list/call-detail";
	public static String requestComingCall = "/mobile/api/call-list/called-call";
	/**
	 * fee_list and fee_detail use lower snake case names. Their paths are call-bill-list and
	 * call-bill-monthly-detail under the call-list prefix.
	 */
	public static String fee_list = "/mobile/api/call-list/call-bill-list";
	public static String fee_detail = "/mobile/api/call-list/call-bill-monthly-detail";

	/******************** house distribute ***********************/
	public static final String getParamsByKeys = "/v2/mobile/pub/conf/get-params-by-keys";
	/**
	 * The six distribute fields from here share /mobile/api/distribute/. The final getParamsByKeys
	 * just above belongs to /v2/mobile/pub/conf/ instead.
	 */
	public static String HOUSE_DISTRIBUTE = "/mobile/api/distribute/house-distribute";
	public static String PUBLISHED = "/mobile/api/distribute/house-distributed-info";
	public static String VERIF_DETAIL = "/mobile/api/distribute/house-distribute-detail";
	public static String LAST_DISTRIBUTED_INFO = "/mobile/api/distribute/last-distributed-info";
	public static String CAN_DISTRIBUTE_IMG = "/mobile/api/distribute/can-distribute-img";
	public static String PUBLISH_HISTORY = "/mobile/api/distribute/house-distribute-list";
	/**
	 * The two house chart fields are the only paths in this class under /mobile/api/tool/.
	 */
	public static String HOUSE_CHART_LIST = "/mobile/api/tool/housetype-list";
	public static String DELETE_HOUSE_CHART = "/mobile/api/tool/housetype-del";

	/******************** customer follow ************************/
	public static String CUST_FOLLOW_LIST = "/mobile/api/follow-manage/cust-follow-list";
	/**
	 * The customer and house follow lists share /mobile/api/follow-manage/ and differ only in the
	 * cust or house word of the last segment.
	 */
	public static String HOUSE_FOLLOW_LIST = "/mobile/api/follow-manage/house-follow-list";

	/******************** help call ***************************/
	public static final String callBindRelObj = "";
	/**
	 * This path and the later call-helper fields (addCallHelper, searchHelper, getDefaultHelper,
	 * and the help-call list and detail paths) all live under /mobile/api/customer/.
	 */
	public static String callHelpRequestCall = "/mobile/api/customer/help-call";

	/**
	 * The field name is all lower case, and the field is not final, so a value assigned at run
	 * time replaces the sync path for every later read.
	 */
	public static String synccalltime = "/mobile/api/pub/sync-call-time";

	/********************* 补录 ************************************/
	public static String addHouseFeedback = "/mobile/api/house/add-feedback";
	/**
	 * This path and addHouseFeedback above use /mobile/api/house/, separate from the member
	 * FEEDBACK path near the top.
	 */
	public static String getHouseFeedbackList = "/mobile/api/house/get-feedback-by-houseid";
	public static String getCustomerGroups = "/mobile/api/customer/contact-index-group";
	public static String getCustomerCount = "/mobile/api/customer/customer-count";
	/**
	 * getServerCustomerList and getMyCustomerList hold equal strings. Since neither is final, they
	 * are separate variables, so reassigning one leaves the other on the original path.
	 */
	public static String getServerCustomerList = "/mobile/api/customer/server-customer-list";
	public static String getMyCustomerList = "/mobile/api/customer/server-customer-list";
	/**
	 * The three IM fields here share /v2/mobile/im/ with the final queryIMCustomMsgData near the
	 * top.
	 */
	public static String getIMFastReplyList = "/v2/mobile/im/query-quick-reply";// IM 快捷回复
	public static String getImDeptAndEmp = "/v2/mobile/im/query-emp-and-dept";
	public static String getImEmpsByWords = "/v2/mobile/im/find-emps";
	// 发送验证码
	public static String getKeyBoxSendVCode = "/v2/mobile/keybox/box/send-vcode";
	// 校验验证码
	public static String getKeyBoxCheckVCode = "/v2/mobile/keybox/box/vcode-check";
	// 直接借钥匙(非外借公司)
	public static String getKeyBoxLendKey = "/v2/mobile/keybox/box/borrow-key";
	// 钥匙外借
	public static String getKeyBoxLendOut = "/v2/mobile/keybox/box/agent-borrow";
	// 钥匙遗失申报
	public static String getKeyBoxLostKey = "/v2/mobile/keybox/box/loss-report";

	public static final String queryAllDept = "v2/mobile/pub/conf/query-all-dept";
	/**
	 * This path and queryChildMenus, declared much later, both live under /v2/mobile/pub/conf/ and
	 * differ as app-menu versus app-sub-menu.
	 */
	public static String queryAllMenus = "/v2/mobile/pub/conf/app-menu";
	/**
	 * The qrcode read path is under /v2/mobile/pub/qrcode/. The scan-to-login paths further down
	 * use /mobile/api/pub/ instead.
	 */
	public static String queryQRDetail = "/v2/mobile/pub/qrcode/read";
	/**
	 * It shares /v2/mobile/gotone/ with sipGotoneCallback, getHouseCallAddFollow and
	 * custCallAddfollow, declared further down.
	 */
	public static String queryPhoneByTargetId = "/v2/mobile/gotone/sip-call";
	public static final String queryCallRecords = "";// 查询呼叫记录
	public static final String queryCallRecordDetail = "";// 查询呼叫记录详情
	public static final String queryAudioDisplayUrl = "";
	/**
	 * The four rfid fields from here, along with getKeyBoxBindTag, getKeyBoxTagDetail and
	 * getKeyBoxTagTransfer near the end of the class, use /v2/mobile/keybox/rfid/.
	 */
	public static String getKeyBoxReleaseTag = "/v2/mobile/keybox/rfid/unbind-label";
	public static String getKeyBoxReplaceTag = "/v2/mobile/keybox/rfid/change-label";
	public static String getKeyBoxOtherTagMgr = "/v2/mobile/keybox/rfid/manager-list";
	public static String getKeyBoxSelfTag = "/v2/mobile/keybox/rfid/my-label";
	// 升级
	public static final String queryVersionConfig = "/v2/mobile/upgrade/check-version";
	// 查询客户信息
	public static final String queryCallCanBindCust = "";
	/**
	 * find-all-emps sits under /v2/mobile/hr/emp-pick/, as do queryEmpWithKey, getDeptAndEmp and
	 * getEmpPickEmps further down. The phone-book paths use a sibling hr level instead.
	 */
	public static String queryAllEmpWithKey = "/v2/mobile/hr/emp-pick/find-all-emps";// 查询所有工号

	/********************** 预约大客***************************/
	public static String getAppointmentList = "/mobile/api/customer/seeing/seeing-list";
	/**
	 * These fields and getAppointmentList just above use /mobile/api/customer/seeing/, with one
	 * last segment each.
	 */
	public static String getAppointmentNotifications = "/mobile/api/customer/seeing/appointment-notify-list";
	public static String getAppointmentDetail = "/mobile/api/customer/seeing/show-seeing-detail";
	public static String checkPendingAppointment = "/mobile/api/customer/seeing/contact-newest-appointment";

	/****************** POS机 ****************************/
	public static String getOwnerRecordList = "/mobile/api/house/get-owner-record-list";// 房源业主变更历史
	/**
	 * The device-change pair sits under /v2/mobile/user-imei/ and uses lower snake case names,
	 * unlike the pay fields that follow.
	 */
	public static String get_verify_code = "/v2/mobile/user-imei/get-verify-code";// 获取短信验证码
	public static String apply_change_device = "/v2/mobile/user-imei/apply-change-device";// 申请设备变更
	/**
	 * It is final, so readers get its text compiled in. Every other /v2/mobile/pay/ field in this
	 * block is a plain static that is read afresh on each access.
	 */
	public static final String queryOrderPayMethods = "/v2/mobile/pay/pay-methods";// 查询订单支付方式
	public static String pushPayOrderInfo = "/v2/mobile/pay/create-order";// 下订单
	public static String queryPayOrderDetail = "/v2/mobile/pay/order-detail";// pos机交易详情
	public static String getPOSPayOrderList = "/v2/mobile/pay/order-list";// 交易记录
	public static String queryOrderCompany = "/v2/mobile/pay/company-list";// 查询公司列表
	/**
	 * It is the only field in this block under /mobile/api/order/, the prefix it shares with
	 * getDealUpdate and getDealCancel further down.
	 */
	public static String dealConfirm = "/mobile/api/order/deal-order";// 保存已成交订单
	public static String requestPayOrderQrCode = "/v2/mobile/pay/qrcode-generator";// pos机生成二维码
	public static String getPosPayReports = "/v2/mobile/pay/reports";// pos机二维码收款汇总
	public static String getPosReceiptItems = "/v2/mobile/pay/payment-type";// pos机二维码收款分类(微信/支付宝)
	public static String getPosPayReceipt = "/v2/mobile/pay/order-receipt";// pos机收款单(微信/支付宝)
	public static String updatePayOrder = "/v2/mobile/pay/modify-order";// 修改订单
	public static String pushPosPayReport = "/v2/mobile/pay/entry-report";// 提现汇报
	public static String pushPosPayReceipt = "/v2/mobile/pay/modify-receipt";// 修改收款单
	public static final String queryCallCanBind_hs = "";
	/**
	 * The np fields from here through getNpOrderList mirror the create, modify, detail and list
	 * paths of the regular orders, each with np added to the last segment, for example
	 * create-order becomes create-np-order.
	 */
	public static String pushPosNpOrder = "/v2/mobile/pay/create-np-order";// 新房成交
	public static String pushModifyPosNpOrder = "/v2/mobile/pay/modify-np-order";// 新房修改订单
	public static String queryPayNpOrderDetail = "/v2/mobile/pay/np-order-detail";// 查询新房订单详情
	public static String getNpOrderList = "/v2/mobile/pay/np-order-list";// 查询新房订单列表
	public static String queryPayOrderReceiptList = "/v2/mobile/pay/order-receipt-list";// 查询order收据列表
	/**
	 * It adds a pos-pay level that no other pay path uses: /v2/mobile/pay/pos-pay/split-order.
	 */
	public static String splitPosOrder = "/v2/mobile/pay/pos-pay/split-order";// 拆分pos机订单
	public static String queryPayReceiptQRCode = "/v2/mobile/pay/receipt-qrcode";// 根据收据bizkey获取二维码
	public static final String queryReceiptCompanyFromReport = "";
	public static String cancelPayOrder = "/v2/mobile/pay/cancel-order";
	/**
	 * This final attendance path sits at the end of the pay block. It shares
	 * /v2/mobile/atten/leave/ with pushAttApply and the leave list, detail, auditor and audit
	 * fields near the end of the class.
	 */
	public static final String queryAttenLeaveHistoryApplyList = "/v2/mobile/atten/leave/history-apply-list";

	// 楼栋搜索
	public static String queryBuildV2 = "/v2/mobile/city/build/query-by-dic-id-and-key-word";
	/**
	 * Unlike every other value here, it ends with a slash, so text appended to it lands right
	 * after that slash. It shares /v2/mobile/common/ with nowTimestamp and queryCommonConfig.
	 */
	public static String queryUnitV2 = "/v2/mobile/common/";
	// 楼盘字典搜索
	public static String queryDicV2 = "/v2/mobile/city/hs-dic/query-name-by-key-word-or-position";

	public static final String queryCustRedRule = "v2/mobile/cust/index/get-to-red-rule";
	public static final String queryHouseRedRule = "v2/mobile/hs/get-to-red-rule";

	public static final String activeCustById = "v2/mobile/cust/active-cust-by-id";

	/**
	 * The three scan-login fields share /mobile/api/pub/ and name cancel, public key and login in
	 * their last segments.
	 */
	public static String cancleLoginByScanQRCode = "/mobile/api/pub/cancel-scan-qrcode";
	public static String getPublicKeyForScanQRCode = "/mobile/api/pub/public-key-for-scan-qrcode";
	public static String loginByScanQRCode = "/mobile/api/pub/login-by-scan-qrcode";

	/**
	 * It sits under /v2/mobile/pub/conf/ with queryDeptWithKey, queryEmpPositions, queryUniApp and
	 * the menu config paths.
	 */
	public static String queryGotoneCallTip = "/v2/mobile/pub/conf/query-gotone-call-tip";
	/**
	 * Despite its name, it uses /mobile/api/customer/ rather than the /mobile/api/distribute/
	 * family used by HOUSE_DISTRIBUTE.
	 */
	public static String distributeCustomer = "/mobile/api/customer/distribute-customer";

	/**
	 * Its last segment is camel case, as are updateChareOrCreator, addCustomer and the hasAuthTo
	 * segments. URL paths are case sensitive, so keep the case exactly when editing.
	 */
	public static String queryFxbdUnreadCount = "/v2/mobile/helper/unreadHelperEmpMsgCount";

	/**
	 * It is final, unlike the employee, dept and position lookups right after it, which can be
	 * reassigned at run time.
	 */
	public static final String queryUniApp = "/v2/mobile/pub/conf/uni-app-node";// 查询UniAPP配置
	public static String queryEmpWithKey = "/v2/mobile/hr/emp-pick/find-notxs-emps";
	public static String queryDeptWithKey = "/v2/mobile/pub/conf/query-dept-with-key";
	public static String queryEmpPositions = "/v2/mobile/pub/conf/query-position-config";
	/**
	 * This path and the other report-order fields near the end of the class (audit, audit-list,
	 * detail, get-auditor, attach, upload-attach, apply-report) share
	 * /v2/mobile/atten/report-order/.
	 */
	public static String queryAttModifyApplyList = "/v2/mobile/atten/report-order/my-order-list";// 查询出勤汇报列表

	/**
	 * The four hs/video fields here pair with checkHouseVideoPermissions in the call list block.
	 * queryVideoPlayLink uses the separate /v2/mobile/video/ prefix.
	 */
	public static String uploadHouseVideo = "/v2/mobile/hs/video/upload";
	public static String queryHouseVideoList = "/v2/mobile/hs/video/list";
	public static String queryHouseVideoPlayer = "/v2/mobile/hs/video/signed-url";
	public static String delHouseVideo = "/v2/mobile/hs/video/del";
	public static String queryVideoPlayLink = "/v2/mobile/video/get-video-display-url";
	/**
	 * get-all-param sits under /v2/mobile/common/, the same prefix as nowTimestamp and
	 * queryUnitV2.
	 */
	public static String queryCommonConfig = "/v2/mobile/common/get-all-param";// 公用配置
	// 拜访
	public static String querySiteSurveyHouseV2 = "/v2/mobile/hs/visit/query-hs-by-build-unit-keyword";
	// 房源业主变更
	public static String updateHouseSourceOwner = "/v2/mobile/hs/updateChareOrCreator";
	/**
	 * This owner record read uses /mobile/api/house/, while the update and add fields on either
	 * side use /v2/mobile/hs/. getOwnerRecordList in the pay block is a different house path.
	 */
	public static String getHouseSourceOwnerRecord = "/mobile/api/house/getChargerRecords";
	public static String addHouseOwner = "/v2/mobile/hs/addCustomer";

	// 获取所在部门
	public static String getDeptConact = "/v2/mobile/hr/phone-book/depts-and-emps";
	// 根据经纪人名称或工号名称查询
	public static String getFindConact = "/v2/mobile/hr/phone-book/find-emps";
	// 选择员工：部门及员工
	public static String getDeptAndEmp = "/v2/mobile/hr/emp-pick/depts-and-emps";
	// 查询员工
	public static String getEmpPickEmps = "/v2/mobile/hr/emp-pick/find-emps";

	// sip
	public static String sipGotoneCallback = "/v2/mobile/gotone/app-callback";
	// 房源动态
	public static String queryHouseNews = "/v2/mobile/dicTime/query_house_news";
	// 权限判断
	public static String checkHasHouseEditPermissions = "/v2/mobile/hs/hasAuthToEditHouseImg";
	/**
	 * This field, checkHasHouseEditPermissions above it and the field below share /v2/mobile/hs/
	 * with camel case last segments. checkPermissions uses the general /v2/mobile/pub/permission/
	 * path.
	 */
	public static String checkHasAuthToUpdateChareOrCreator = "/v2/mobile/hs/hasAuthToUpdateChareOrCreator";
	public static String checkHasAuthToAddCustomer = "/v2/mobile/hs/hasAuthToAddCustomer";
	public static String checkPermissions = "/v2/mobile/pub/permission/has-permission";

	// 看了转已确认
	public static String confirmProbeCustomerRecord = "/mobile/api/confirm/store-confirm";
	/**
	 * check-record and latest-record-detail both use /mobile/api/record/, as does
	 * getCustomerRecord below. confirmProbeCustomerRecord above uses /mobile/api/confirm/.
	 */
	public static String checkNewProbeRecord = "/mobile/api/record/check-record";
	// 最新看房记录
	public static String getCustomerLatestProbe = "/mobile/api/record/latest-record-detail";

	// 管理者的查看
	public static String getCustomerListForManager = "/mobile/api/customer/manager/customer-list";
	/**
	 * The manager fields here share /mobile/api/customer/manager/, as does getCustomerTime further
	 * down.
	 */
	public static String getCustomerCountForManager = "/mobile/api/customer/manager/customer-count";
	public static String getCustomerCountDistinctlyForManager = "/mobile/api/customer/manager/customer-distinct-count";

	// 具体客户的看了和确认记录
	public static String getCustomerRecord = "/mobile/api/record/record-detail";

	// 助理查询
	public static String getProbeRecordForAssistant = "/mobile/api/customer/user-list-for-assistant";

	/**
	 * The three fields here, all with lower snake case names, share /mobile/api/hua-pan/.
	 */
	public static String hua_pan_apply = "/mobile/api/hua-pan/apply";// 申请花盘代注册
	public static String get_emp_info_with_dept = "/mobile/api/hua-pan/get-emp-info-with-dept";// 获取经纪人信息（带部门）
	public static String get_handler_with_dept = "/mobile/api/hua-pan/get-handler-with-dept";// 获取经处理人信息（带部门）

	/********************* 获取系统默认的配数据(系统配置) ************************/
	public static String getHomeConfiguration = "/mobile/api/pub/home-configuration";
	/**
	 * Of the three estate tag paths, one is under /mobile/api/estate/ and two are under
	 * /mobile/api/contact/, one to read and one to update.
	 */
	public static String initkangxinginfo = "/mobile/api/estate/estate-tags";
	public static String getloupankangxinginfo = "/mobile/api/contact/contact-estate-tags";
	public static String updataloupankangxinginfo = "/mobile/api/contact/update-estate-tags";
	public static String getSystemConfiguration = "/mobile/api/pub/system-configuration";
	/**
	 * Of the four visit-customer fields, add-visit and turn-to-visit carry an extra store level,
	 * while the list and detail reads do not.
	 */
	public static String addautovisitclient = "/mobile/api/visit-customer/store/add-visit";// 手机傻瓜添加拜访
	public static String getautovisitlist = "/mobile/api/visit-customer/visit-customer-list";// 手机傻瓜拜访列表
	public static String getautovisitdetail = "/mobile/api/visit-customer/visit-customer-detail";
	public static String changetoautovisit = "/mobile/api/visit-customer/store/turn-to-visit";
	/**
	 * Every field from here through deleteHousePicture uses /mobile/api/house/.
	 */
	public static String getSecondhandhousefollowtype = "/mobile/api/house/follow-house-type";// 右侧跟进
	public static String getSecondhandhouseFilterInit = "/mobile/api/house/init-indexparam";// 初始化筛选值
	public static String getSecondhandhouseFilterSearchdepartment = "/mobile/api/house/dept-search";// 门店
	public static String getSecondhandhouseFilterSearchstaff = "/mobile/api/house/staff-search";// 员工
	public static String getSecondhouseList = "/mobile/api/house/index-erp-house";// 获取二手房源列表
	public static String getSecondhandhouseDetai = "/mobile/api/house/show-erp-house";// 获取二手房源详情
	public static String getSecondhandhousefollowlist = "/mobile/api/house/get-follow-list";// 获取二手房源跟进列表
	public static String addSecondhandhousefollow = "/mobile/api/house/store-house-follow";// 二手房源添加跟进
	public static String setSecondhandhousefavorite = "/mobile/api/house/update-house-favorite";// 收藏房源
	public static String getSecondhandhouseDetaiImgs = "/mobile/api/house/show-erp-house-imgs";// 房源图片
	public static String getSecondhandhouseDetaiFollow = "/mobile/api/house/show-erp-house-follow";// 房源跟进
	public static String getSecondhandhouseDetaiRecommendInfo = "/mobile/api/house/show-erp-house-recommendinfo";// 房源推荐信息
	public static String getHousePictures = "/mobile/api/house/index-erp-houseimg";
	public static String getHousePictureTypes = "/mobile/api/house/house-img-type-list";
	public static String uploadHousePicture = "/mobile/api/house/store-erphouse-img";
	public static String deleteHousePicture = "/mobile/api/house/delete-erphouse-img";

	/**
	 * getAvatarList, getEstateList, searchDepartment and getDepartmentMembers share
	 * /mobile/api/pub/, and the fields between them move to house and customer paths.
	 */
	public static String getAvatarList = "/mobile/api/pub/avatar-list";// 头像列表
	public static String getEstateList = "/mobile/api/pub/get-all-estate-list";// 楼盘列表
	/**
	 * getCallInfo and getHouseCallInfo differ only by the house word in get-house-call-info, and
	 * both sit under /mobile/api/house/.
	 */
	public static String getCallInfo = "/mobile/api/house/get-call-info";
	public static String getHouseCallInfo = "/mobile/api/house/get-house-call-info";
	public static String getSystemFollowList = "/mobile/api/customer/follow/sys-follow";// 客户详情系统记录
	public static String searchDepartment = "/mobile/api/pub/search-department";// 搜索部门
	public static String changeCustomerAvatar = "/mobile/api/customer/modify-customer-avatar";// 修改客户头像
	public static String moveCustomerGroup = "/mobile/api/customer/update-group-customer";
	public static String listenEndInfo = "/mobile/api/customer/listen-end-info";// 听录音截取的接口
	public static String getDepartmentMembers = "/mobile/api/pub/department-member";// 部门人员获取
	/**
	 * This field and the group starting at getPublicContactList all use /mobile/api/pub-contact/.
	 */
	public static String getPublicContactTel = "/mobile/api/pub-contact/customer-tel";// 公共联系人电话
	public static String addCallHelper = "/mobile/api/customer/apply-help-call";
	public static String checkCallConnStatus = "/mobile/api/customer/get-call-state";
	public static String searchHelper = "/mobile/api/customer/help-call-receiver-list";
	public static String gotoneCustomerCallFollowInfo = "/mobile/api/customer/gotone-customer-call-follow-info";
	public static String queryHouseList = "/mobile/api/customer/house-search";
	public static String getNoticeList = "/mobile/api/message/notice-list";
	public static String getContactList = "/mobile/api/customer/contact-list";
	public static String getWrittenFollowList = "/mobile/api/customer/follow/write-follow";
	// 跟进相关记录
	public static String getLookFollowList = "/mobile/api/customer/follow/seen-and-confirm-follow";
	/**
	 * The customer follow paths (sys-follow, write-follow, seen-and-confirm-follow, this latest
	 * record path, and add-follow further down) share /mobile/api/customer/follow/.
	 */
	public static String getCustomerLatestFollow = "/mobile/api/customer/follow/latest-follow-record-and-confirm-num";
	public static String getTelPhone = "/mobile/api/customer/get-customer-tel";
	public static String getCallRecord = "/mobile/api/customer/get-call-record";
	public static String getCallDetail = "/mobile/api/customer/get-call-detail";
	/**
	 * requestCall and requestCall_house both end in /call and differ only in the customer or house
	 * segment before it. getPublicContactCall adds a third call route under pub-contact.
	 */
	public static String requestCall = "/mobile/api/customer/call";
	public static String requestCall_house = "/mobile/api/house/call";
	public static String getCustomerTime = "/mobile/api/customer/manager/get-customer-newest-record";
	public static String uploadCallParam = "/mobile/api/customer/upload-call";
	public static String getCallAudio = "/mobile/api/customer/get-call-audio-list";
	// 菜单配置
	public static String getMenuConfig = "/v2/mobile/pub/conf/home-v2";
	/**
	 * It reads from /mobile/api/house/, although the menu config above it lives under
	 * /v2/mobile/pub/conf/home-v2.
	 */
	public static String getAddFollowConfig = "/mobile/api/house/get-force-follow-state";
	// 未确认电话
	public static String getConfirmMessageList = "/mobile/api/confirm/confirm-message-list";
	/**
	 * cancelLook shares /mobile/api/confirm/ with the confirm message list and with store-confirm.
	 */
	public static String cancelLook = "/mobile/api/confirm/cancel-confirm";

	public static String getPublicContactList = "/mobile/api/pub-contact/emp-pub-contact-list";
	public static String getPublicCustomerCount = "/mobile/api/pub-contact/pub-contact-cnt";
	public static String getPublicContactCall = "/mobile/api/pub-contact/call";
	public static String getPublicContact2Private = "/mobile/api/pub-contact/to-private";
	public static String getPublicContactAddMobileCall = "/mobile/api/pub-contact/add-mobile-call";
	public static String getPublicContactCallList = "/mobile/api/pub-contact/call-list";
	public static String getPublicContactInfo = "/mobile/api/pub-contact/pub-contact-info";

	/**
	 * update-call-favorite, favoriteList's get-favorite-list and payForFreeListen all sit under
	 * /mobile/api/house/call/.
	 */
	public static String updateCallFavorite = "/mobile/api/house/call/update-call-favorite";
	/**
	 * It differs from checkCallConnStatus's get-call-state by the conn word, and both are under
	 * /mobile/api/customer/.
	 */
	public static String cheekCallData = "/mobile/api/customer/get-call-conn-state";
	public static String updateCustomerGroupName = "/mobile/api/customer/update-group";
	public static String getCustomerGroupList = "/mobile/api/customer/group-contact";
	// PUSH配置
	public static String SET_PUSH_SETTINGS = "/mobile/api/push/change-notice-status";
	public static String getHouseCallAddFollow = "/v2/mobile/gotone/hs/call-by-mobile";
	public static String GET_PUSH_SETTINGS = "/mobile/api/push/notice-status";
	/**
	 * The six hs-comment fields share /v2/mobile/hs/hs-comment/, and hsChangeClaimState moves to
	 * the sibling hs-claim level.
	 */
	public static String hsCheckCommendAuth="/v2/mobile/hs/hs-comment/hs-check-comment-auth";
	public static String hsGetCommendParams="/v2/mobile/hs/hs-comment/hs-get-comment-params";
	public static String hsSubmitCommend="/v2/mobile/hs/hs-comment/hs-submit-comment";
	public static String hsQueryCommendList="/v2/mobile/hs/hs-comment/hs-query-commend-list";
	public static String hsQueryCommendDetail="/v2/mobile/hs/hs-comment/hs-query-commend-detail";
	public static String hsChangeCommendPublishState="/v2/mobile/hs/hs-comment/hs-change-commend-publish-state";
	public static String hsChangeClaimState="/v2/mobile/hs/hs-claim/hs-change-claim-state";

	/**
	 * GET_SYSTEM_CONFIG (sys-config) and getSystemConfiguration (system-configuration) are
	 * separate paths under /mobile/api/pub/.
	 */
	public static String GET_SYSTEM_CONFIG = "/mobile/api/pub/sys-config";
	public static String GET_AD_INFO = "/mobile/api/pub/ad-info";
	public static String queryChildMenus="/v2/mobile/pub/conf/app-sub-menu";

	// 获取业务区域
	public static String getBusinessAreas = "/mobile/api/pub/district-block-config";

	public static String getDefaultHelper = "/mobile/api/customer/get-default-help-call-receiver";

	// 收藏房源列表
	public static String favoriteList = "/mobile/api/house/call/get-favorite-list";
	public static String getFreezeConfig = "/mobile/api/house/get-freeze-config";
	public static String payForFreeListen = "/mobile/api/house/call/pay-for-free-listen";
	public static String getFollowRecordPermission = "/mobile/api/house/get-follow-record-permission";
	public static String getHouseDetailPermission = "/mobile/api/house/get-house-detail-permission";
	public static String getKeyDetail = "/mobile/api/house/key-detail";
	public static String keyinfoMsgList = "/mobile/api/keyinfo/msg-list";
	public static String getCallhelperReceiveList = "/mobile/api/customer/receive-help-call-list";
	public static String getCallhelperCreatorList = "/mobile/api/customer/apply-help-call-list";
	public static String getCallHelpeDetail = "/mobile/api/customer/help-call-detail";

	// 获取产权信息
	public static String getHouseOwnerInfo = "/mobile/api/house/get-house-owner";
	/**
	 * get-houseowner-phone and getPhoneForHouse's get-houseowner-phone-value differ only by the
	 * -value suffix.
	 */
	public static String getHouseOwnerPhone = "/mobile/api/house/get-houseowner-phone";

	// 获取业主电话
	public static String getPhoneForHouse = "/mobile/api/house/get-houseowner-phone-value";

	/**
	 * The control variant adds -control to the same get-listen-record-info stem, and both share
	 * /mobile/api/customer/ with the by-permission tel path.
	 */
	public static String getListenRecordInfo = "/mobile/api/customer/get-listen-record-info";
	public static String getListenRecordInfoControl = "/mobile/api/customer/get-listen-record-info-control";
	public static String getCustomerTelByPermission = "/mobile/api/customer/customer-tel-by-permission";

	/**
	 * getCustormerInfo reads /mobile/api/customer/customer-info, while getCustomerDetail uses
	 * /v2/mobile/cust/detail.
	 */
	public static String getCustormerInfo = "/mobile/api/customer/customer-info";
	public static String getCustomerDetail = "/v2/mobile/cust/detail";
	// 再次跟进客源
	public static String custCallAddfollow = "/v2/mobile/gotone/cust-call-by-mobile";

	// 直接添加客源
	public static String addCustomer = "/mobile/api/customer/add-customer";
	/**
	 * The add, delete and update-contact-detail paths all sit directly under
	 * /mobile/api/customer/.
	 */
	public static String deleteCustomer = "/mobile/api/customer/del-customer";
	public static String saveCustomerDetail = "/mobile/api/customer/update-contact-detail";
	// 新增跟进
	public static String addFollowRecord = "/mobile/api/customer/follow/add-follow";
	/**
	 * getDealUpdate and getDealCancel share /mobile/api/order/ with dealConfirm in the pay block.
	 */
	public static String getDealUpdate = "/mobile/api/order/deal-update";// 更新订单
	public static String getDealCancel = "/mobile/api/order/deal-cancel";// 取消成交
	/**
	 * The deal list and detail reads sit under /mobile/api/customer/, not the order prefix above.
	 */
	public static String getdeallist = "/mobile/api/customer/user-deal-list";
	public static String getdealdetail = "/mobile/api/customer/user-deal-detail";
	// 钥匙箱相关接口
	public static String getKeyBoxList = "/v2/mobile/keybox/key/list";
	/**
	 * Fields from getKeyBoxList through getKeyBoxDetail4TagId use /v2/mobile/keybox/key/. Those
	 * with add/ in the path form an add sub-level, from add-key to pic-upload.
	 */
	public static String getKeyBoxFunctions = "/v2/mobile/keybox/key/conf";
	public static String getKeyBoxAddKey = "/v2/mobile/keybox/key/add/add-key";
	public static String getKeyBoxDel = "/v2/mobile/keybox/key/del-key";
	public static String getKeyBoxRecord = "/v2/mobile/keybox/key/record";
	public static String getKeyBoxLabelDetail = "/v2/mobile/keybox/key/label-detail";
	public static String getKeyBoxSearchBroker = "/v2/mobile/keybox/key/search-employee";
	public static String getKeyBoxRoomQuery = "/v2/mobile/keybox/key/add/room-query";
	public static String getKeyBoxChangeRoom = "/v2/mobile/keybox/key/add/room-check";
	public static String getKeyBoxUnitQuery = "/v2/mobile/keybox/key/add/unit-query";
	public static String getKeyBoxBuildQuery = "/v2/mobile/keybox/key/add/build-query";
	public static String getKeyBoxRelationQuery = "/v2/mobile/keybox/key/add/relation-list";
	public static String getKeyBoxDicQuery = "/v2/mobile/keybox/key/add/dic-query";
	public static String getKeyBoxPicUpload = "/v2/mobile/keybox/key/add/pic-upload";
	public static String getKeyBoxDetail4KeyId = "/v2/mobile/keybox/key/detail";
	public static String getKeyBoxDetail4TagId = "/v2/mobile/keybox/key/rfid-query";
	/**
	 * The nine fields from here through getKeyBoxTagUnFreezePos share
	 * /v2/mobile/keybox/box/manage/.
	 */
	public static String getKeyBoxChangeKeyPos = "/v2/mobile/keybox/box/manage/change-key-pos";
	public static String getKeyBoxPosList = "/v2/mobile/keybox/box/manage/pos-list";
	public static String getKeyBoxPosDetail = "/v2/mobile/keybox/box/manage/pos-detail";
	public static String getKeyBoxTotal = "/v2/mobile/keybox/box/manage/key-statistic";
	public static String getKeyBoxTransfer = "/v2/mobile/keybox/box/manage/transfer";
	public static String getKeyBoxTagBanKey = "/v2/mobile/keybox/box/manage/ban-key";
	public static String getKeyBoxTagFreeKey = "/v2/mobile/keybox/box/manage/free-key";
	public static String getKeyBoxTagFreezePos = "/v2/mobile/keybox/box/manage/freeze-pos";
	public static String getKeyBoxTagUnFreezePos = "/v2/mobile/keybox/box/manage/unfreeze-pos";
	/**
	 * From here to getKeyBoxRestoreShop the paths sit directly under /v2/mobile/keybox/box/, as do
	 * the vcode, borrow, agent-borrow and loss-report paths declared earlier.
	 */
	public static String getKeyBoxGetPos = "/v2/mobile/keybox/box/get-keybox";
	public static String getKeyBoxAddFollow = "/v2/mobile/keybox/box/add-follow";
	public static String getKeyBoxCustomerQuery = "/v2/mobile/keybox/box/customer-query";
	public static String getKeyBoxLendOutCompany = "/v2/mobile/keybox/box/agency-list";
	public static String getKeyBoxRestoreKey = "/v2/mobile/keybox/box/return-key";
	public static String getKeyBoxRestoreShop = "/v2/mobile/keybox/box/return-shop";
	public static String getKeyBoxBindTag = "/v2/mobile/keybox/rfid/bind-label";
	public static String getKeyBoxTagDetail = "/v2/mobile/keybox/rfid/label-detail";
	public static String getKeyBoxTagTransfer = "/v2/mobile/keybox/rfid/label-transfer";

	/**
	 * The atten fields from here mix leave, atten-daily, atten-qrcode, atten-record, atten-photo
	 * and report-order levels under /v2/mobile/atten/.
	 */
	public static String pushAttApply = "/v2/mobile/atten/leave/apply";
	public static String getAttList = "/v2/mobile/atten/atten-daily/query-my-atten-daily";
	public static String getAttTable = "/v2/mobile/atten/atten-daily/query-atten-table";
	public static String getAttDeptReport = "/v2/mobile/atten/atten-daily/query-atten-daily-report";
	public static String getAttendanceFunctions = "/v2/mobile/atten/query-app-menu";
	/**
	 * getAttDeptReport, getApplyAttOwnerList and getApplyAttShopList hold equal strings. As
	 * separate non-final fields, each can be reassigned without affecting the other two.
	 */
	public static String getApplyAttOwnerList = "/v2/mobile/atten/atten-daily/query-atten-daily-report";
	public static String getApplyAttShopList = "/v2/mobile/atten/atten-daily/query-atten-daily-report";
	/**
	 * The two attendance qrcode fields share /v2/mobile/atten/atten-qrcode/ and differ as
	 * get-shop-atten-qrcode-key versus scan-atten-qrcode.
	 */
	public static String getAttQRCord = "/v2/mobile/atten/atten-qrcode/get-shop-atten-qrcode-key";
	public static String scanAttQRCode = "/v2/mobile/atten/atten-qrcode/scan-atten-qrcode";
	public static String getMyAttRecord = "/v2/mobile/atten/atten-record/query-my-atten-record";
	public static String pushAttPicture = "/v2/mobile/atten/atten-photo/upload-atten-photo";
	public static String queryAttPicture = "/v2/mobile/atten/atten-photo/query-atten-photo";
	public static String getAttConfig = "/v2/mobile/atten/query-atten-conf";
	/**
	 * Audit and audit-list here belong to report-order, while attReviewApply and getAttMyReview
	 * below use the leave level instead.
	 */
	public static String postAttModifyReview = "/v2/mobile/atten/report-order/audit";
	public static String queryAttModifyReviewList = "/v2/mobile/atten/report-order/audit-list";
	public static String queryAttModifyApplyDetail = "/v2/mobile/atten/report-order/detail";
	public static String queryAttModifyProcess = "/v2/mobile/atten/report-order/get-auditor";
	public static String queryAttModifyAttchListByType = "/v2/mobile/atten/report-order/attach";
	public static String uploadAttModifyAttch = "/v2/mobile/atten/report-order/upload-attach";
	/**
	 * These leave fields and pushAttApply share /v2/mobile/atten/leave/, covering my-list,
	 * my-audit-list, detail and audit.
	 */
	public static String getAttMyApply = "/v2/mobile/atten/leave/my-list";
	public static String getAttMyReview = "/v2/mobile/atten/leave/my-audit-list";
	public static String getAttApplyDetail = "/v2/mobile/atten/leave/detail";
	/**
	 * get-auditor and get-auditor-and-wf share the leave prefix. queryAttModifyProcess uses a
	 * get-auditor path under report-order instead.
	 */
	public static String getAttAuditor="/v2/mobile/atten/leave/get-auditor";
	public static String getAttApplyProcess="/v2/mobile/atten/leave/get-auditor-and-wf";
	public static String pushAttModifyApply = "/v2/mobile/atten/report-order/apply-report";
	public static String attReviewApply = "/v2/mobile/atten/leave/audit";

	// 找经纪人
	public static String assistantchosebroker="/mobile/api/claim/create-claim";
	/**
	 * The claim pair uses /mobile/api/claim/. hsChangeClaimState is a separate claim path under
	 * /v2/mobile/hs/hs-claim/.
	 */
	public static String getbrokerlist="/mobile/api/claim/broker-list";
}
