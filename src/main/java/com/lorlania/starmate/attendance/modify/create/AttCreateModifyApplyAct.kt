/*
 * Collects an attendance re-punch application and submits it with its photos. Picking a day and
 * half day stores them in mRequestParams and asks the server for the matching review process.
 * setupProcess then stores the workflow ids and adds one review row per level, each keeping an
 * AttReviewItemHolder in its tag. A row's auditor comes from a picker dialog or from a search
 * activity whose request code carries the level's sort. trySubmit checks the params in a fixed
 * order and uploads the same map with the picked photo files, so a day must be chosen before any
 * reviewers can exist.
 */
package com.lorlania.starmate.attendance.modify.create

import android.Manifest
import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixbevan.formatDate
import com.ixbevan.uploadPhotos
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.ProtocolError
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.create.AttSearchAuditorAct
import com.lorlania.starmate.attendance.apply.create.model.AttApplyProcessInfo
import com.lorlania.starmate.attendance.apply.create.model.AttAuditorInfo
import com.lorlania.starmate.attendance.model.AttReviewItemHolder
import com.lorlania.starmate.databinding.ActAttCreateModifyApplyBinding
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectYMDAMPMTimeDialog
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.kotlin.time2Second
import gallery.picker.ImagePicker
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import java.io.File
import java.util.Calendar

/**
 * 考勤修改 - 创建补打卡申请: the day and half day to re-punch, the reason, photos, and the
 * reviewers of the process that the server gives for that day. The params carry the names the
 * apply is read back under (AttModifyApplyInfo); the photos go with them in one upload.
 */
@RuntimePermissions
class AttCreateModifyApplyAct : BaseActivity() {

    companion object {
        private const val EXTRA_EMP_ID = "extra_emp_id"
        private const val EXTRA_EMP_NAME = "extra_emp_name"

        /**
         * Request parameter names; the first three also go to the process query.
         */
        private const val KEY_APPLY_EMP_ID = "apply_emp_id"
        private const val KEY_ATTEN_DATE_TIME = "atten_date_time"
        private const val KEY_ATTEN_DATE_TYPE = "atten_date_type"
        private const val KEY_APPLY_MEMO = "apply_memo"
        private const val KEY_ATTEN_LEAVE_WF_DEF_ID = "atten_leave_wf_def_id"
        private const val KEY_ATTEN_LEAVE_WF_CONDITION_ID = "atten_leave_wf_condition_id"
        private const val KEY_AUDIT_EMPS = "audit_emps"

        private const val MAX_PHOTO_COUNT = 5
        /**
         * Search results come back under this base plus the level's sort, e.g. sort 2 gives 514,
         * and onActivityResult subtracts the base again.
         */
        private const val REQUEST_IMAGE = 0x123
        private const val REQUEST_SEARCH_AUDITOR = 512
    }

    /**
     * Shared by the time picker, setupProcess and trySubmit, and sent whole with the upload.
     * apply_emp_id is present only when the activity was started with an employee.
     */
    private val mRequestParams = HashMap<String, String>()

    /**
     * Lazy, so the layout is first inflated by setContentView in onCreate.
     */
    private val mBinding by lazy { ActAttCreateModifyApplyBinding.inflate(layoutInflater) }

    /**
     * The picked photos, then the add item (no uri) while fewer than [MAX_PHOTO_COUNT] are picked.
     */
    private val mPhotos = arrayListOf(UploadFile(null))
    private val mPhotoClicker = object : ImgItem.OnImgItemClicker {
        override fun onPhotoClick(v: View) {
        }

        override fun onDeleteClick(v: View) {
            mPhotos.remove((v as ImgItem).uploadFile)
            // Deleting from a full list leaves no add item, so one is appended: 5 photos become 4
            // plus the add item.
            if (mPhotos.none { it.uri == null }) mPhotos.add(UploadFile(null))
            mPhotoAdapter.notifyDataSetChanged()
        }

        override fun onAddClick(v: View) {
            openImagePickerWithPermissionCheck()
        }
    }
    /**
     * Holds the same list as mPhotos, so edits to that list only need notifyDataSetChanged.
     */
    private val mPhotoAdapter: PhotoUploadAdapter by lazy { PhotoUploadAdapter(mPhotos, mPhotoClicker) }

    private val mAuditorData = ArrayList<ISelectInfo>()
    /**
     * Built once and reused. The SelectorKey's key is the level's sort as text, and the pick goes
     * to each row whose sort prints the same, choosing that row's auditor with the matching empId.
     */
    private val mAuditorSelectDialog: SelectorDialog<ISelectInfo> by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    if (selectorKey == null) return
                    reviewHolders().filter { it.emp.sort.toString() == selectorKey.key }.forEach { holder ->
                        holder.selectedReviewer(holder.emp.auditors?.filterNotNull()?.find { it.empId == selection.id })
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.titleBar.tvTopTitle.text = "补打卡申请"

        // Without an employee the apply is for the current user, and the owner row stays hidden.
        val empId = intent.getStringExtra(EXTRA_EMP_ID)
        if (empId.isNullOrEmpty()) {
            mBinding.layoutOwner.visibility = View.GONE
        } else {
            // Also sent with the process query and passed to the auditor search.
            mRequestParams[KEY_APPLY_EMP_ID] = empId
            mBinding.txtApplyOwner.text = intent.getStringExtra(EXTRA_EMP_NAME)
        }

        mPhotoAdapter.bindToRecyclerView(mBinding.contentImage)
        // Four photo cells per row; the reason is cut off at 200 characters.
        mBinding.contentImage.layoutManager = GridLayoutManager(mCtx, 4)
        mBinding.reasonEditor.filters = arrayOf(InputFilter.LengthFilter(200))

        // Both cancel paths go through the confirm-exit dialog in onBackPressed.
        mBinding.titleBar.ivTopCancle.setOnClickListener { onBackPressed() }
        mBinding.btnCancel.setOnClickListener { onBackPressed() }
        mBinding.btnSubmit.setOnClickListener { trySubmit() }
        mBinding.layoutTime.setOnClickListener { selectTime() }
    }

    /**
     * Called through openImagePickerWithPermissionCheck, which the PermissionsDispatcher
     * annotations generate; the result is routed back in onRequestPermissionsResult.
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openImagePicker() {
        val intent = Intent(this, ImagePicker::class.java)
        intent.putExtra("camera", true)
        // Only the free slots may be picked: with 3 photos chosen, the picker allows 2.
        intent.putExtra("max", MAX_PHOTO_COUNT - mPhotos.count { it.uri != null })
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun deniedOpenImagePicker() {
        Utils.createAlertDialog(mAct, "请打开存储及相机权限!").open()
    }

    /**
     * The day is picked from the last two years up to today; the picked day and half day fetch the
     * process again.
     */
    private fun selectTime() {
        val minCalendar = Calendar.getInstance()
        minCalendar.add(Calendar.YEAR, -2)
        SelectYMDAMPMTimeDialog(mAct, "请选择补打卡日期", Calendar.getInstance(), minCalendar, Calendar.getInstance(),
                object : SelectYMDAMPMTimeDialog.ISelectTimeCallBack {
                    override fun onSelected(year: Int, month: Int, day: Int, ampm: Int) {
                        val calendar = Calendar.getInstance()
                        // Midnight of the picked day in the device's time zone, so the half day is
                        // carried only in the date type.
                        calendar.set(year, month, day, 0, 0, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val isAm = ampm == SelectYMDAMPMTimeDialog.AM
                        mRequestParams[KEY_ATTEN_DATE_TIME] = calendar.timeInMillis.time2Second.toString()
                        mRequestParams[KEY_ATTEN_DATE_TYPE] = if (isAm) "AM" else "PM"
                        mBinding.txtTime.text = "${calendar.timeInMillis.formatDate("yyyy-MM-dd")} ${if (isAm) "上午" else "下午"}"
                        // Every new pick re-queries, which rebuilds the rows and drops the
                        // reviewers chosen for the previous day.
                        requestProcess()
                    }
                }).open()
    }

    private fun requestProcess() {
        // A separate map, so only the employee, day and half day go to the query, not the memo or
        // the reviewers.
        val params = HashMap<String, String>()
        mRequestParams[KEY_APPLY_EMP_ID]?.let { params[KEY_APPLY_EMP_ID] = it }
        params[KEY_ATTEN_DATE_TIME] = mRequestParams[KEY_ATTEN_DATE_TIME] ?: ""
        params[KEY_ATTEN_DATE_TYPE] = mRequestParams[KEY_ATTEN_DATE_TYPE] ?: ""
        workingRequest(true, API().queryAttModifyProcess, params, HandleErrorCallback { response, error ->
            when {
                // A refused request drops the process, so stale reviewers cannot be submitted.
                error is ProtocolError -> {
                    Utils.createAlertDialog(mAct, error.msg ?: "获取申请流程失败!").open()
                    setupProcess(null)
                }
                response == null -> {
                    Utils.createAlertDialog(mAct, "获取申请流程失败!").open()
                    setupProcess(null)
                }
                else -> setupProcess(Jackson.parse(response, AttApplyProcessInfo::class.java))
            }
        }, true)
    }

    /**
     * Null only clears the workflow ids and the review rows.
     */
    private fun setupProcess(processInfo: AttApplyProcessInfo?) {
        // Cleared first, so a failed or incomplete process leaves empty ids, which trySubmit
        // rejects with a prompt to pick the day again.
        mRequestParams[KEY_ATTEN_LEAVE_WF_DEF_ID] = ""
        mRequestParams[KEY_ATTEN_LEAVE_WF_CONDITION_ID] = ""
        mBinding.layoutReview.removeAllViews()

        val data = processInfo?.data ?: return
        // Either missing id stops the method before any review row is added.
        if (data.attenLeaveWfDefId.isNullOrEmpty()) return toast_Short("流程定义ID 获取失败")
        if (data.attenLeaveWfConditionId.isNullOrEmpty()) return toast_Short("流程条件ID 获取失败")
        mRequestParams[KEY_ATTEN_LEAVE_WF_DEF_ID] = data.attenLeaveWfDefId
        mRequestParams[KEY_ATTEN_LEAVE_WF_CONDITION_ID] = data.attenLeaveWfConditionId

        // Null levels are dropped and the rest are sorted by sort, nulls first. The index is both
        // the holder's index and the row's place in the layout.
        data.auditEmps?.filterNotNull()?.sortedBy { it.sort }?.forEachIndexed { index, emp ->
            val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_att_apply_review_item, mBinding.layoutReview, false)
            view.tag = AttReviewItemHolder(index, view, emp, this::selectAuditor)
            mBinding.layoutReview.addView(view, index)
        }
    }

    /**
     * Reads the holders back from the row tags in layout order; a child without one is skipped.
     */
    private fun reviewHolders(): List<AttReviewItemHolder> =
            (0 until mBinding.layoutReview.childCount).mapNotNull { mBinding.layoutReview.getChildAt(it).tag as? AttReviewItemHolder }

    /**
     * The process's own auditors are offered in a picker; a level without them is searched by its
     * position ids, and the result comes back under [REQUEST_SEARCH_AUDITOR] plus the level's sort.
     */
    private fun selectAuditor(auditEmp: AttApplyProcessInfo.Data.AuditEmp) {
        val auditors = auditEmp.auditors?.filterNotNull()
        if (!auditors.isNullOrEmpty()) {
            mAuditorData.clear()
            auditors.forEach {
                // Auditors without an empId cannot be offered and are skipped; the label is "name
                // (dept)".
                it.empId?.let { id -> mAuditorData.add(SelectInfo(it.empName + " (" + it.deptName + ")", id)) }
            }
            // A null sort gives the key "null", which matches rows whose sort is null.
            mAuditorSelectDialog.setNewData(SelectorKey("${auditEmp.sort}", auditEmp.positionName ?: ""), mAuditorData).open()
        } else {
            val intent = Intent(mCtx, AttSearchAuditorAct::class.java)
            intent.putExtra("extra_pos_id", Jackson.toJsonString(auditEmp.positionIds))
            mRequestParams[KEY_APPLY_EMP_ID]?.let { intent.putExtra("atten_leave_apply_emp_id", it) }
            // A level without a sort uses the bare base code, 512.
            startActivityForResult(intent, REQUEST_SEARCH_AUDITOR + (auditEmp.sort ?: 0))
        }
    }

    private fun trySubmit() {
        mRequestParams[KEY_APPLY_MEMO] = mBinding.reasonEditor.text.toString()
        // The reviewers are sent only when every level has one.
        val holders = reviewHolders()
        val reviews = holders.mapNotNull { it.getSelectedReviewer() }
        // All or nothing: with 3 levels and 2 chosen the value is empty, as it is with no levels
        // at all, and the check below then asks for a reviewer.
        mRequestParams[KEY_AUDIT_EMPS] =
                if (reviews.isNotEmpty() && reviews.size == holders.size) Jackson.toJsonString(reviews) else ""

        // The first failing check shows its message and stops the submit, so a missing day is
        // reported before ids, reviewers and reason.
        when {
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_DATE_TIME]) -> return showErrorDialog("请选择补打卡时间")
            TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_WF_DEF_ID]) ||
                    TextUtils.isEmpty(mRequestParams[KEY_ATTEN_LEAVE_WF_CONDITION_ID]) ->
                return showErrorDialog("流程ID错误，请重新选择补打卡时间")
            TextUtils.isEmpty(mRequestParams[KEY_AUDIT_EMPS]) -> return showErrorDialog("请选择审核人")
            TextUtils.isEmpty(mRequestParams[KEY_APPLY_MEMO]) -> return showErrorDialog("请输入补打卡原因")
        }

        // The add item has no uri and is left out; each uri is used as a file path.
        val photos = ArrayList(mPhotos.mapNotNull { it.uri }.map { File(it) })
        uploadPhotos(true, API().pushAttModifyApply, mRequestParams, photos, HandleErrorCallback { response, error ->
            when {
                // Only a ProtocolError shows a message here; an empty error message falls back to
                // a default.
                error is ProtocolError -> showErrorDialog(if (TextUtils.isEmpty(error.msg)) "创建申请失败" else error.msg)
                response != null -> {
                    // The result is set before the dialog, so the caller sees RESULT_OK even if
                    // the activity is closed another way.
                    setResult(RESULT_OK)
                    Utils.createAlertDialog(mAct, "提交成功") { finish() }.open()
                }
            }
        })
    }

    private fun showErrorDialog(msg: String) {
        Utils.createAlertDialog(mAct, msg).open()
    }

    override fun onBackPressed() {
        // Asks for confirmation on every exit; declining does nothing.
        Utils.createDialog(mAct, "还未提交补打卡申请，确定退出吗？", object : Mycallback {
            override fun exePositivemethod(dialog: Dialog) {
                finish()
            }

            override fun exeNegativemethod(dialog: Dialog) {
            }
        }).open()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or search, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == REQUEST_IMAGE) {
            // A picked photo has an id, so it shows with its delete button; the add item stays
            // last while there is room.
            val paths = data.getStringArrayListExtra("result") ?: return
            mPhotos.removeAll { it.uri == null }
            // Only free slots are filled: 3 kept photos and 4 returned paths take 2, reaching 5,
            // so no add item follows.
            paths.take(MAX_PHOTO_COUNT - mPhotos.size).forEach { mPhotos.add(UploadFile(it).apply { set_id(it) }) }
            if (mPhotos.size < MAX_PHOTO_COUNT) mPhotos.add(UploadFile(null))
            mPhotoAdapter.notifyDataSetChanged()
            return
        }
        // Every other request code is taken as an auditor search, and the level's sort is written
        // onto the auditor before it is chosen.
        val auditor = data.getSerializableExtra("extra_data") as? AttAuditorInfo ?: return
        val sort = requestCode - REQUEST_SEARCH_AUDITOR
        reviewHolders().filter { it.emp.sort == sort }.forEach {
            auditor.sort = it.emp.sort
            it.selectedReviewer(auditor)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated permission dispatcher, which opens the picker or calls
        // deniedOpenImagePicker.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
