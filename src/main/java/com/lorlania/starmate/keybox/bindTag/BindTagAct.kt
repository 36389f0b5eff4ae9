/*
 * Lets a user bind a tag to one key record: it fills a form and a photo grid from the key's
 * details, uploads key photos, and then posts the bind request. onCreate takes the key id or the
 * full detail from the intent, and it fetches the detail with initData when only the id came in.
 * loadData then fills mTagEditorData and loadPhoto fills mKeyPhotoData, which keeps an add tile
 * after the photos. Picked photos go through savePhoto, tryCompressPhotos, compressFile and
 * tryUploadPhotos, which adds the server results to mAllUploadedPhoto. On confirm, tryBindTag has
 * checkValue check the required rows and gather the request params, including the list of uploaded
 * photos.
 */
package com.lorlania.starmate.keybox.bindTag

import android.app.Activity
import android.app.close
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixbevan.bindToRecyclerView
import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.indexOfChild
import com.ixbevan.safeGet
import com.ixbevan.setLayoutManager
import com.ixbevan.setText
import com.ixbevan.uploadPhotos
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.bindTag.adapter.TagEditorAdapter
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.model.PhotoInfo
import com.lorlania.starmate.keybox.selecter.SearchBrokerAct
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.cons.HouseField
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.OptionInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.lorlania.utils.selector.model.ValueType
import com.kotlin.isInitialized
import com.zxing.opener.openWithIntent

import gallery.picker.ImagePicker

import java.io.File
import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class BindTagAct : BaseActivity(), View.OnClickListener {
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)

    /**
     * Assigned either from the intent detail in onCreate or from the server response in initData.
     * loadData, loadPhoto and the item click handlers all read it.
     */
    private lateinit var mDetail: KeyDetailInfo.Data
    /**
     * Holds the detail passed in the intent. When it is non-null, onCreate uses it directly and
     * makes no server fetch.
     */
    private var mTmpDetail: KeyDetailInfo.Data? = null

    /**
     * Options for the CHOOSE rows, keyed by field. loadData takes its display names from index 0
     * and 1. The third KeyMgrMode entry has an empty id, so picking it sets the row's data to ""
     * and shows the note text. checkValue then rejects that row as empty if the row is required.
     */
    private val mSelectData: HashMap<KeyField, ArrayList<ISelectInfo>> by lazy {
        hashMapOf(
            KeyField.KeyCanLentOut to arrayListOf<ISelectInfo>(
                SelectInfo("可外借", "1"),
                SelectInfo("不可外借", "0")
            ),
            KeyField.KeyMgrMode to arrayListOf<ISelectInfo>(
                SelectInfo("店面统一管理", "1"),
                SelectInfo("经纪人单独管理", "2"),
                SelectInfo("备注：业主指定或特殊情况下,才能允许钥匙由钥匙归属人自己保管钥匙!", "")
            )
        )
    }
    /**
     * Created on the first CHOOSE click. The key that comes back is matched against each row's
     * field through autoTransformObj(). The row's data is set to the option id, and its display
     * value is set only when the option has a name. If no row matches, nothing changes, but the
     * list is still refreshed.
     */
    private val mSelectorDialog: SelectorDialog<ISelectInfo> by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    if (selectorKey != null) {
                        mTagEditorData.find { it.field == selectorKey.autoTransformObj() }.let { info ->
                            info?.setData(selection.id)
                            if (!selection.name.isNullOrEmpty()) info?.setDisplayValue(selection.name.safeGet())
                        }
                        mTagEditorAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    private val mKeyPhotoPhotoContent: Lazy<RecyclerView> = getView(R.id.photo_content)
    /**
     * The add tile. State 1 makes checkIsInvaild skip it, so tryCompressPhotos never treats it as
     * a file to compress. setDefData decides whether the tile is in the list.
     */
    private val mDefaultKeyPhoto: UploadFile by lazy {
        UploadFile(null)
            .apply { state = 1 }
    }
    /**
     * The placeholder stays last: loaded photos are inserted before it, and picked photos are
     * also inserted before it, in pick order.
     */
    private val mKeyPhotoData: ArrayList<UploadFile> by lazy { arrayListOf(mDefaultKeyPhoto) }
    /**
     * The first access binds the adapter and sets a grid with MAX_PHOTO_COUNT columns. onCreate
     * touches it right after setContentView so that the tile shows before any data arrives.
     */
    private val mKeyPhotoUploadAdapter: PhotoUploadAdapter by lazy {
        PhotoUploadAdapter(mKeyPhotoData, mPhotoItemClicker).apply {
            bindToRecyclerView(mKeyPhotoPhotoContent.value)
            mKeyPhotoPhotoContent.setLayoutManager(GridLayoutManager(mCtx, MAX_PHOTO_COUNT))
        }
    }
    private val mPhotoItemClicker: ImgItem.OnImgItemClicker by lazy {
        object : ImgItem.OnImgItemClicker {
            override fun onPhotoClick(v: View) {
                // Opens the viewer only when uploaded photos exist. It passes the whole uploaded
                // list and uses the tapped view's child index in the grid as the start position.
                if (mAllUploadedPhoto.size > 0) {
                    startActivity(
                        Intent(mCtx, ViewPhotoAct::class.java)
                            .putExtra("extra_photo_data", mAllUploadedPhoto)
                            .putExtra("extra_select", mKeyPhotoPhotoContent.indexOfChild(v))
                    )
                }
            }

            /**
             * Removes the tapped photo from two places: the first matching entry in
             * mAllUploadedPhoto, and the tile entry in mKeyPhotoData. Afterwards setDefData brings
             * the add tile back if the grid has dropped below the limit.
             */
            override fun onDeleteClick(v: View) {
                (v as ImgItem).uploadFile?.let { uf ->
                    mAllUploadedPhoto.iterator().let { uit ->
                        while (uit.hasNext()) {
                            val pic = uit.next()
                            // Entries with a server image id are matched on that id against netId,
                            // which loadPhoto sets. The other entries are matched on the original
                            // file name, the same name tryUploadPhotos uses to link a picked file
                            // to its result.
                            if (pic.hsKeyImgId?.isNotEmpty() == true) {
                                if (TextUtils.equals(pic.hsKeyImgId, uf.netId)) {
                                    uit.remove()
                                    break
                                }
                            } else {
                                if (TextUtils.equals(pic.originalName, uf.fileName)) {
                                    uit.remove()
                                    break
                                }
                            }
                        }
                    }
                    mKeyPhotoData.remove(v.uploadFile)
                    setDefData()
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()
                }
            }

            /**
             * Asks the picker for only the free slots, which assumes the tile is in the list. For
             * example, 2 photos plus the tile gives size 3, so max is 5 - 2 = 3.
             */
            override fun onAddClick(v: View) {
                startActivityForResult(
                    Intent(mCtx, ImagePicker::class.java).putExtra("max", MAX_PHOTO_COUNT - (mKeyPhotoData.size - 1)),
                    REQUEST_IMAGE
                )
            }
        }
    }
    /**
     * Filled from EXTRA_KEY_ID, then replaced by the detail's hsKeyId when a detail extra is
     * present. If it is still empty, onCreate finishes.
     */
    private var mKeyId = ""

    private val mTagEditorContent: Lazy<RecyclerView> = getView(R.id.content_view)
    /**
     * Form rows in display order. loadData may remove the two ACT_CHOOSE rows, so both click
     * handlers look up rows by adapter position in this list, not by a fixed index.
     */
    private val mTagEditorData: ArrayList<OptionInfo<*>> by lazy {
        arrayListOf<OptionInfo<*>>(
            OptionInfo("房源地址", ValueType.NON_EDIT, false, false, false, HouseField.DicId),
            OptionInfo("登记时间", ValueType.NON_EDIT, false, false, false, KeyField.CreatedAt),
            OptionInfo("委托方式", ValueType.NON_EDIT, false, false, false, KeyField.KeySource),
            OptionInfo("钥匙数量", ValueType.EDIT, true, true, false, KeyField.KeyCnt)
                .setDisplayValue("请输入钥匙数量"),
            OptionInfo("门禁密码", ValueType.EDIT, false, false, false, KeyField.DoorCardDesc)
                .setDisplayValue("密码锁的密码请填写在这里"),
            OptionInfo("标签5位编号", ValueType.SCAN_AND_EDIT, true, true, true, KeyField.rFidCardShowNo)
                .setDisplayValue("扫描或输入标签编号"),
            OptionInfo("外借其他中介", ValueType.CHOOSE, true, false, true, KeyField.KeyCanLentOut),
            OptionInfo("钥匙管理方式", ValueType.CHOOSE, true, false, true, KeyField.KeyMgrMode),
            OptionInfo("收钥匙人员", ValueType.ACT_CHOOSE, true, true, true, KeyField.KeyHoldEmpId),
            OptionInfo("房源钥匙归属人", ValueType.ACT_CHOOSE, true, true, true, KeyField.ChargeEmpId)
        )
    }
    /**
     * Bound to its RecyclerView on first access. A child click starts the scanner only for the
     * right-hand area of a SCAN_AND_EDIT row. A row click opens the option dialog for CHOOSE rows
     * and the broker search for ACT_CHOOSE rows.
     */
    private val mTagEditorAdapter: TagEditorAdapter by lazy {
        TagEditorAdapter(mTagEditorData).bindToRecyclerView(mTagEditorContent).apply {
            setOnItemChildClickListener { adapter, view, position ->
                val info = mTagEditorData[position]

                when (info.valueType) {
                    ValueType.SCAN_AND_EDIT -> {
                        when (view.id) {
                            R.id.layout_right -> {
                                // The extra asks the scanner to return its result. saveScanResult
                                // then reads the code from the returned intent.
                                this@BindTagAct.openWithIntent({
                                    putExtra("is_for_result_extra", true)
                                }, REQUEST_SCAN_CODE)
                            }
                        }
                    }
                    else -> {}
                }
            }
            setOnItemClickListener { adapter, view, position ->
                val info = mTagEditorData[position]
                when (info.valueType) {
                    ValueType.CHOOSE -> {
                        mSelectData.get(info.field)?.let { datas ->
                            if (KeyField.KeyCanLentOut == info.field && mDetail.keySource == 2) return@setOnItemClickListener
                            mSelectorDialog.setNewData(info.field.selector, datas).open()
                        }
                    }
                    ValueType.ACT_CHOOSE -> {
                        // Null history entries are dropped. The ArrayList goes into the intent as
                        // a Serializable extra, to be offered as default brokers.
                        val historyChargers = arrayListOf<KeyDetailInfo.Data.HistoryCharger>().apply {
                            mDetail.historyCharger?.forEach { it?.let { hc -> add(hc) } }
                        }
                        startActivityForResult(
                            Intent(mCtx, SearchBrokerAct::class.java)
                                .putExtra("extract_search_type", info.field as Serializable)
                                .putExtra("extract_def_broker", historyChargers),
                            REQUEST_BROKER
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The detail extra wins over the id extra, and its hsKeyId must be non-null because of the !!.
     * An empty key id is logged and the activity finishes before any layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getStringExtra(EXTRA_KEY_ID))?.let { mKeyId = it }
        (intent.getSerializableExtra(EXTRA_DETAIL_INFO) as KeyDetailInfo.Data?)?.let {
            mTmpDetail = it
            mKeyId = it.hsKeyId!!
        }
        if (TextUtils.isEmpty(mKeyId)) {
            DevLogUtils.e(LOG_TAG, "onCreate: keyId is null!!")
            finish()
            return
        }
        setContentView(R.layout.act_bind_tag)
        mTitleTxt.setText("绑定标签")
        // Disables the confirm button until loadData attaches its listener, so the form can't be
        // submitted before it is filled.
        initListener()
        mKeyPhotoUploadAdapter.notifyDataSetChanged()
        if (mTmpDetail == null) {
            initData()
        } else {
            mDetail = mTmpDetail!!
            loadData()
            loadPhoto()
        }
    }

    /**
     * Fetches the detail by hs_key_id. The form and photos are loaded only when isLabelAdmin is
     * true; otherwise Utils.createAlertDialog gets a callback that finishes. If the response has
     * no data, nothing happens, and confirm stays unclickable.
     */
    private fun initData() {
        workingRequest(
            API().getKeyBoxLabelDetail,
            hashMapOf("hs_key_id" to mKeyId),
            DataCallback { json ->
                val info = Jackson.parse(json, KeyDetailInfo::class.java)
                if (info?.data != null) {
                    mDetail = info.data!!
                    if (true == mDetail.isLabelAdmin) {
                        loadData()
                        loadPhoto()
                    } else {
                        Utils.createAlertDialog(mAct, "您不是标签管理员,无法绑定标签") { finish() }
                    }
                }
            }
        )
    }

    private fun loadPhoto() {
        // With no keyPhoto list there is no insert and no refresh, so the grid keeps only the add
        // tile.
        mDetail.keyPhoto?.let { keyPhoto ->
            keyPhoto.forEachIndexed { index, pic ->
                pic?.let {
                    val info = PhotoInfo()
                    info.fullPath = pic.fullPath
                    info.hsKeyImgUrl = pic.hsKeyImgUrl
                    info.hsKeyImgId = pic.hsKeyImgId
                    // Applies the detail's thumbnail and full watermark styles, the same call
                    // tryUploadPhotos makes with the values from the upload response.
                    info.setStyleMarking(mDetail.ossWatermarkThumbnail, mDetail.ossWatermarkFull)
                    // Inserting before the last entry keeps the placeholder after the loaded
                    // photos. State 1 marks them as uploaded so they are never compressed again.
                    // netId is what onDeleteClick matches against.
                    mKeyPhotoData.add(mKeyPhotoData.size - 1, UploadFile(info.minImgUri ?: info.fullPath).apply {
                        state = 1
                        netId = pic.hsKeyImgId
                        _id = Utils.createUUID()
                    })
                    mAllUploadedPhoto.add(info)
                }
            }
            // Takes the tile out once five photos are loaded: five photos plus the tile gives size
            // 6.
            setDefData()
            mKeyPhotoUploadAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The holder and charger rows are removed only when isSetCharger is explicitly false; a null
     * value keeps them. Each remaining row then gets its value from mDetail.
     */
    private fun loadData() {
        if (false == mDetail.isSetCharger) {
            mTagEditorData.removeAll { it.field == KeyField.KeyHoldEmpId || it.field == KeyField.ChargeEmpId }
        }
        mTagEditorData.forEach { info ->
            when (info.field) {
                HouseField.DicId -> {
                    val address =
                        String.format(
                            "%s%s%s%s",
                            mDetail.dicName,
                            mDetail.buildName ?: "",
                            mDetail.unitName ?: "",
                            mDetail.roomNum ?: ""
                        )
                    info.setDisplayValue(address)
                }
                KeyField.CreatedAt -> {
                    info.setDisplayValue(mDetail.createdAt.formatDate())
                }
                KeyField.KeySource -> {
                    // A key source other than 1 or 2 shows an empty value.
                    var source = ""
                    when (mDetail.keySource) {
                        1 -> source = "业主委托"
                        2 -> source = "自配钥匙"
                    }
                    info.setDisplayValue(source)
                }
                KeyField.KeyCnt -> {
                    mDetail.keyCnt?.let { info.setData(it) }
                }
                KeyField.DoorCardDesc -> {
                    mDetail.doorCardDesc?.let { info.setData(it) }
                }
                KeyField.rFidCardShowNo -> {
                    //默认不填入
                }
                // Source 1 preselects "1" and shows the chooser icon. Source 2 fixes the value to
                // "0" with no icon, and the row click ignores it. Any other source leaves the row
                // untouched.
                KeyField.KeyCanLentOut -> {
                    when (mDetail.keySource) {
                        1 -> {
                            info.setData("1").setDisplayValue(mSelectData[KeyField.KeyCanLentOut]!![0].name!!)
                            info.isShowEndIcon = true
                        }
                        2 -> {
                            info.setData("0").setDisplayValue(mSelectData[KeyField.KeyCanLentOut]!![1].name!!)
                            info.isShowEndIcon = false
                        }
                    }
                }
                KeyField.KeyMgrMode -> {
                    // Only modes 1 and 2 preselect an option; any other mode leaves the row empty.
                    when (mDetail.keyMgrMode) {
                        1 -> info.setData("1").setDisplayValue(mSelectData[KeyField.KeyMgrMode]!![0].name!!)
                        2 -> info.setData("2").setDisplayValue(mSelectData[KeyField.KeyMgrMode]!![1].name!!)
                    }
                }
                KeyField.KeyHoldEmpId -> {
                    // Full-width parentheses are changed to ASCII ones, so a dept of "A（B）" shows
                    // as "A(B)".
                    info.setData(mDetail.empId ?: "").setDisplayValue(
                            "${mDetail.empName ?: ""}(${mDetail.deptName ?: ""})".replace("（", "(").replace("）", ")"))
                }
                KeyField.ChargeEmpId -> {
                    // Uses only the first history charger. Unlike the holder row, the display puts
                    // a space before the parenthesis.
                    mDetail.historyCharger?.let { chargers ->
                        if (chargers.size > 0) {
                            chargers[0]?.let { charger ->
                                info.setData(charger.empId ?: "").setDisplayValue(
                                        "${charger.empName} (${charger.deptName})".replace("（", "(").replace("）", ")"))
                            }
                        }
                    }
                }
            }
        }
        // setOnClickListener makes the view clickable again, so confirm works only after loadData
        // has run.
        findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
        mTagEditorAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<View>(R.id.btn_confirm).isClickable = false   //初始化之前暂时禁止点击
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                tryBindTag()
            }
            R.id.btn_cancel -> {
                finish()
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    /**
     * checkValue fills params and stops the request at the first failed check. The door card text
     * is not a required row, so it is sent only when non-empty. If the request errors, an alert
     * shows the message. A result of 1 returns RESULT_OK and finishes; any other result leaves the
     * screen open with no message.
     */
    private fun tryBindTag() {
        val params = HashMap<String, String>()
        if (!checkValue(params)) return
        params["hs_key_id"] = mKeyId
        mTagEditorData.firstOrNull { it.field == KeyField.DoorCardDesc }?.let { info ->
            if (!TextUtils.isEmpty(info.data)) params[KeyField.DoorCardDesc.key] = info.data
        }
        workingPostRequest(
            true,
            API().getKeyBoxBindTag,
            params,
            HandleErrorCallback { json, error ->
                if (null != error) {
                    Utils.createAlertDialog(mAct, error.message ?: "").open()
                    return@HandleErrorCallback
                }
                if (1 == json?.optInt("result")) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            },
            true
        )
    }

    /**
     * Checks only rows with isMust set. The first empty one toasts the value type's tip plus the
     * field tag and returns false; params may then be partly filled, but tryBindTag discards them.
     * At least one uploaded photo is required: picked photos that are not yet uploaded don't
     * count.
     */
    private fun checkValue(params: HashMap<String, String>): Boolean {
        if (mTagEditorData.size <= 0) return false
        mTagEditorData.filter { it.isMust }.forEach { info ->
            when (info.valueType) {
                ValueType.EDIT -> {
                    if (TextUtils.isEmpty(info.data)) {
                        toast_Short("${info.valueType.optionTipMsg} ${info.field.tag}")
                        return false
                    } else {
                        params[info.field.key] = info.data
                    }
                }
                ValueType.CHOOSE, ValueType.ACT_CHOOSE -> {
                    if (TextUtils.isEmpty(info.data)) {
                        toast_Short("${info.valueType.optionTipMsg} ${info.field.tag}")
                        return false
                    } else {
                        params[info.field.key] = info.data
                    }
                }
                ValueType.SCAN_AND_EDIT -> {
                    if (TextUtils.isEmpty(info.data)) {
                        toast_Short("${info.valueType.optionTipMsg} ${info.field.tag}")
                        return false
                    } else {
                        // The scanned code is stored without its leading K, so one is added back
                        // here, ignoring case. For example, "12345" is sent as "K12345", while
                        // "k12345" is sent as is.
                        var data = if (info.data.startsWith("K", true))
                            info.data
                        else
                            "K${info.data}"
                        params[info.field.key] = data
                    }
                }
                else -> {}
            }
        }
        if (mAllUploadedPhoto.size < 1) {
            toast_Short("请上传钥匙照片")
            return false
        } else {
            loadPhotos("key_photo", params)
        }
        return true
    }

    /**
     * Writes one object per uploaded photo, in list order, with only its image URL. For example,
     * two photos give a JSON array of two objects under "key_photo". Nothing is added when there
     * are no photos.
     */
    private fun loadPhotos(paramsName: String, params: HashMap<String, String>) {
        if (mAllUploadedPhoto.size > 0) {
            val ja = JSONArray()
            mAllUploadedPhoto.forEachIndexed { index, pic ->
                ja.put(index, JSONObject().apply {
                    this.put("hs_key_img_url", pic.hsKeyImgUrl)
                })
            }
            if (ja.length() > 0) params[paramsName] = ja.toString()
        }
    }

    /**
     * The files in the current compress and upload batch; tryCompressPhotos rebuilds it for every
     * batch.
     */
    private val mAllUploadFile: ArrayList<UploadFile> by lazy { ArrayList<UploadFile>() }
    /**
     * Compressed files for the batch, which are the files sent to uploadPhotos. Files already in
     * state 5 are added up front.
     */
    private val mCompressFiles: ArrayList<File> by lazy { ArrayList<File>() }
    /**
     * Photos the server knows: loaded ones and upload results. The viewer, delete, checkValue and
     * loadPhotos all read this list.
     */
    val mAllUploadedPhoto: ArrayList<PhotoInfo> by lazy { ArrayList<PhotoInfo>() }

    private fun tryCompressPhotos() {
        mAllUploadFile.let {
            it.clear()
            mCompressFiles.clear()
        }
        mKeyPhotoData.forEach {
            if (checkIsInvaild(it)) return@forEach
            if (5 == it.state && !TextUtils.isEmpty(it.fileName)) {
                mAllUploadFile.add(it)
                mCompressFiles.add(File(it.uri))
            } else {
                val path = if (it.uri.startsWith("file://"))
                    it.uri.substring(7) else it.uri
                if (!File(path).exists()) it.state = -1
                else {
                    it.state = -2
                    mAllUploadFile.add(it)
                }
            }
        }
        if (mAllUploadFile.size <= 0) {
            DevLogUtils.w(LOG_TAG, "Not find any file to need upload")
            return
        } else {
            mKeyPhotoUploadAdapter.notifyDataSetChanged()
        }
        compressFiles()
    }

    /**
     * Skips tiles with an empty uri or state -1, 4, 1 or 2. Only states such as 0, -2 and 5 can
     * join a batch.
     */
    private fun checkIsInvaild(uf: UploadFile): Boolean {
        return if (TextUtils.isEmpty(uf.uri)) {
            true
        } else (-1 == uf.state) || (4 == uf.state) || (1 == uf.state) || (2 == uf.state)
    }

    /**
     * Files that failed to compress in the current batch; compressFiles clears the list for each
     * batch.
     */
    private val mFailFiles: ArrayList<UploadFile> by lazy { ArrayList<UploadFile>() }

    /**
     * Starts one Luban job per file that is not yet compressed. Each job reports back through the
     * listener in compressFile.
     */
    private fun compressFiles() {
        mFailFiles.clear()
        mAllUploadFile.forEach { if (5 != it.state) compressFile(it) }
    }

    /**
     * ignoreBy sets Luban's size threshold, below which an image is left uncompressed.
     */
    private fun compressFile(uf: UploadFile) {
        Luban.with(mCtx)
            .load(uf.uri)
            .ignoreBy(1000)
            .setCompressListener(object : OnCompressListener {
                // Shows the waiting dialog and sets every file in the batch to state 0, then
                // refreshes the grid.
                override fun onStart() {
                    showWaitingDialog()
                    mAllUploadFile.forEach { it.state = 0 }
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()
                }

                // Records the compressed path and name. State 5 lets a later tryCompressPhotos
                // reuse the file without compressing it again. For example, with 3 files where 1
                // fails, the upload starts when 1 + 2 reaches 3.
                override fun onSuccess(file: File?) {
                    DevLogUtils.d(LOG_TAG, "Compress success: $file")
                    file?.let {
                        uf.uri = it.absolutePath
                        uf.fileName = it.name
                        uf.state = 5
                        mCompressFiles.add(it)
                        mKeyPhotoUploadAdapter.notifyDataSetChanged()
                        // The upload starts after the last report, even if earlier files failed. If
                        // the last report is an error, onError starts the upload.
                        if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {
                            tryUploadPhotos()
                        }
                    }
                }

                override fun onError(t: Throwable?) {
                    // Only this file is marked 4, so checkIsInvaild skips it in later batches.
                    uf.state = 4
                    toast_Short("钥匙图片处理失败: ${uf.fileName}")
                    DevLogUtils.e(LOG_TAG, "钥匙图片压缩错误: ${uf.fileName}", t)
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()
                    mFailFiles.add(uf)
                    // When every file has failed, nothing is uploaded and the waiting dialog is
                    // closed. For example, 2 files with 2 failures gives 2 + 0 = 2.
                    if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {
                        if (mCompressFiles.size > 0) tryUploadPhotos() else dismissWaitingDialog()
                    }
                }
            })
            .launch()
    }

    /**
     * Uploads the batch's compressed files. The parsed results get the response's watermark styles
     * and are appended to mAllUploadedPhoto. If the response has no "data" object, no state
     * changes.
     */
    private fun tryUploadPhotos() {
        uploadPhotos(
            API().getKeyBoxPicUpload,
            mCompressFiles,
            DataCallback { json ->
                json.optJSONObject("data")?.let { data ->
                    var ossWatermarkThumbnail = data.optString("oss_watermark_thumbnail")
                    var ossWatermarkFull = data.optString("oss_watermark_full")
                    var ks = Jackson.parseArray<PhotoInfo>(data.optJSONArray("img_array"), PhotoInfo::class.java)
                    ks.forEach { it.setStyleMarking(ossWatermarkThumbnail, ossWatermarkFull) }
                    mAllUploadedPhoto.addAll(mAllUploadedPhoto.size, ks)
                    mAllUploadFile.forEach {
                        // Every batch file is marked uploaded so later batches skip it. Its uri
                        // becomes the thumbnail of the result whose original name equals the
                        // compressed file name.
                        it.state = 1
                        ks.forEach { k ->
                            if (TextUtils.equals(k.originalName, it.fileName)) {
                                it.uri = k.minImgUri
                            }
                        }
                    }
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled picker, scan or search changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_IMAGE -> {
                    savePhoto(data)
                }
                REQUEST_SCAN_CODE -> {
                    saveScanResult(data)
                }
                REQUEST_BROKER -> {
                    saveBroker(data)
                }
            }
        }
    }

    /**
     * Both the field and the broker extras must be present. The matching row gets the broker's
     * employee id and a "name (dept)" label.
     */
    private fun saveBroker(data: Intent?) {
        data ?: return
        val field = data.getSerializableExtra("extract_search_type") as KeyField? ?: return
        val broker = data.getSerializableExtra("extract_broker") as KeyDetailInfo.Data.HistoryCharger? ?: return
        mTagEditorData.find { it.field == field }?.let { info ->
            info.setData(broker.empId ?: "").setDisplayValue(
                    "${broker.empName} (${broker.deptName})".replace("（", "(").replace("）", ")"))
            mTagEditorAdapter.notifyDataSetChanged()
        }
    }

    /**
     * An empty scan clears the row and shows the scan prompt again. Otherwise the first K is
     * removed wherever it is, ignoring case, so "K12345" becomes "12345" and "AK1" becomes "A1".
     */
    private fun saveScanResult(data: Intent?) {
        data ?: return
        val qrCode = data.getStringExtra("capture_result_extra")
        val info = mTagEditorData.find { it.valueType == ValueType.SCAN_AND_EDIT }
        if (qrCode.isNullOrEmpty()) {
            info?.setData("")?.setDisplayValue("扫描标签条码")
        } else {
            info?.setData(qrCode.replaceFirst("K", "", true))
        }
        mTagEditorAdapter.notifyDataSetChanged()
    }

    /**
     * The tile may be gone, in which case pos is -1 and the photo is appended. After the inserts,
     * setDefData trims the tile if needed, and the new files go straight to compression.
     */
    private fun savePhoto(data: Intent?) {
        data ?: return
        data.getStringArrayListExtra("result")?.let { paths ->
            paths.forEach {
                // Each path is inserted before the add tile, so picks keep their order after the
                // photos already shown: [a, b] ends up as [… , a, b, tile].
                val pos = mKeyPhotoData.indexOf(mDefaultKeyPhoto)
                mKeyPhotoData.add(if (pos < 0) mKeyPhotoData.size else pos, UploadFile(it).apply { _id = Utils.createUUID() })
            }
            setDefData()
            mKeyPhotoUploadAdapter.notifyDataSetChanged()
            tryCompressPhotos()
        }
    }

    /**
     * The tile is removed only when it is present and the list has 6 or more entries, and it is
     * appended at the end only when it is absent and fewer than 5 entries remain. For example, 4
     * photos plus the tile (size 5) stay as they are. Deleting one of 5 photos with no tile leaves
     * 4, so the tile comes back.
     */
    fun setDefData() {
        if (mKeyPhotoData.size >= MAX_PHOTO_COUNT + 1 //已经上传的图片数量 超过或正好=5 个 (包括 defData)
            && mKeyPhotoData.contains(mDefaultKeyPhoto)) {
            mKeyPhotoData.remove(mDefaultKeyPhoto)
        } else if (!mKeyPhotoData.contains(mDefaultKeyPhoto) //没有超过 5 个,但是还没有上传默认的 defData
            && mKeyPhotoData.size < MAX_PHOTO_COUNT) {
            mKeyPhotoData.add(mDefaultKeyPhoto)
        }
    }

    override fun onDestroy() {
        // Checks whether the lazy dialog was ever created, so the dialog is not built just to be
        // closed.
        if (::mSelectorDialog.isInitialized) {
            mSelectorDialog.close()
        }
        super.onDestroy()
    }

    companion object {
        private const val LOG_TAG = "BindTagAct"

        /**
         * Used for the grid column count, the picker limit and the tile rule in setDefData.
         */
        private const val MAX_PHOTO_COUNT = 5
        const val EXTRA_KEY_ID = "extra_key_id"
        const val EXTRA_DETAIL_INFO = "extra_detail_info"
        const val REQUEST_CODE: Int = 291
        /**
         * The three request codes must differ because onActivityResult dispatches on them.
         */
        private const val REQUEST_IMAGE = 530
        private const val REQUEST_BROKER = 561
        private const val REQUEST_SCAN_CODE = 531
    }
}
