/*
 * Collects an agent name, a chosen agency and up to five key photos, then posts a lend-out request
 * for the key id and phone passed in the launch intent. Optional history data pre-fills the form
 * and the photo grid. Newly picked images pass through tryCompressPhotos, compressFiles,
 * compressFile and tryUploadPhotos, and each UploadFile's state field tracks its progress.
 * mKeyPhotoData backs the grid and keeps an add placeholder while fewer than five photos are
 * shown. mAllUploadedPhoto holds the photos the server already has, which the request, the viewer
 * and deletes all use.
 */
package com.lorlania.starmate.keybox.lendOut

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.indexOfChild
import com.ixbevan.setLayoutManager
import com.ixbevan.setText
import com.ixbevan.textNoNull
import com.ixbevan.uploadPhotos
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.lendOut.model.LendOutOwnerInfo
import com.lorlania.starmate.keybox.model.PhotoInfo
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.starmate.view.edit.AutoMoveLastEditText
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter
import gallery.picker.ImagePicker
import java.io.File
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/** 外借申请 (业主) */
class LendOutOwnerAct : BaseActivity() {

    /**
     * The key id and the phone are both required. If either extra is missing or empty, the screen
     * finishes before any layout is set, so initListener and initData never run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getStringExtra(EXTRA_KEY_ID)?.let {
            mKeyId = it
        }

        if (TextUtils.isEmpty(mKeyId)) {
            DevLogUtils.e(LendOutOwnerAct.LOG_TAG, "onCreate: keyId is null!!")
            finish()
            return
        }
        intent.getStringExtra(EXTRA_MOBILE_DATA)?.let {
            mPhone = it
        }
        if (TextUtils.isEmpty(mPhone)) {
            DevLogUtils.e(LendOutOwnerAct.LOG_TAG, "onCreate: phone is null!!")
            finish()
            return
        }
        // Owner data is optional. Without it, initData shows nothing until a company is chosen.
        val tmpData = intent.getSerializableExtra(EXTRA_OWNER_DATA)
        if (tmpData is LendOutOwnerInfo) {
            mOwnerData = tmpData
        }
        DevLogUtils.d(LOG_TAG, "History out lend owner: ${mOwnerData?.data}")
        // The layout must be set before initListener and initData, because both reach views, and
        // the lazy adapter binds to the grid the first time it is used.
        setContentView(R.layout.act_lent_out_owner)
        mTitleTxt.setText("中介信息")

        initListener()
        initData()
    }

    /**
     * Fills the form from mOwnerData and turns each history image into two things: a PhotoInfo in
     * mAllUploadedPhoto and a state-1 tile whose netId links the two for viewing and deleting. The
     * watermark URLs come from the owner data, not from each image entry. The final notify is the
     * first use of the lazy adapter, so the adapter is created and bound there.
     */
    private fun initData() {
        val ownerData = mOwnerData?.data

        ownerData?.also {
            mBrokerNameEt.textNoNull(false, it.agentName)
            mBrokerCompanyTxt.textNoNull(false, it.companyName)
            mCompanyName = it.companyName

            it.img?.also { imgArr ->
                if (imgArr.isNotEmpty()) {
                    // When there are five or more history images, the list (holding only the
                    // placeholder at this point) is emptied so no add tile remains. For example, 5
                    // images give exactly five tiles.
                    if (imgArr.size >= (LendOutOwnerAct.MAX_PHOTO_COUNT)) {
                        mKeyPhotoData.clear()
                    }
                    imgArr.forEachIndexed { index, data ->
                        data?.apply {
                            val photoInfo = PhotoInfo()
                            photoInfo.fullPath = data.fullPath
                            photoInfo.hsKeyImgUrl = data.hsKeyImgUrl
                            photoInfo.hsKeyImgId = data.hsKeyImgId
                            photoInfo.setStyleMarking(it.ossWatermarkThumbnail, it.ossWatermarkFull)

                            // The tile shows minImgUri when it is non-null, else fullPath. State 1
                            // makes checkIsInvalid skip the tile, so it is never compressed or
                            // uploaded again.
                            val uf = UploadFile(photoInfo.minImgUri ?: photoInfo.fullPath)
                            uf.state = 1
                            uf.netId = hsKeyImgId
                            uf._id = Utils.createUUID()
                            // Inserting after the images placed so far keeps the placeholder
                            // last. For example, 3 history images give [img0, img1, img2,
                            // placeholder].
                            mKeyPhotoData.add(mAllUploadedPhoto.size, uf)
                            mAllUploadedPhoto.add(photoInfo)
                        }
                    }
                }
            }
        }
        mKeyPhotoUploadAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Request 291 is handled in onActivityResult, which reads the chosen agency name from the
        // result.
        findViewById<View>(R.id.choose_broker_layout).setOnClickListener {
            startActivityForResult(Intent(mCtx, LendOutCompanyAct::class.java)
                    .putExtra("extract_key_id", mKeyId), 291)
        }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            tryLentOut()
        }
    }

    /**
     * Nothing is sent unless checkValue passes. Each uploaded photo becomes an object holding only
     * its hs_key_img_url, in mAllUploadedPhoto order, and the array is sent as one JSON string.
     */
    private fun tryLentOut() {
        if (checkValue()) {
            // 提交外借申请
            val params = HashMap<String, String>()
            val jsonArray = JSONArray()
            for (index in 0.until(mAllUploadedPhoto.size)) {
                val photoInfo= mAllUploadedPhoto[index]
                val item = JSONObject()
                item.put("hs_key_img_url", photoInfo.hsKeyImgUrl)
                jsonArray.put(index, item)
            }
            if (jsonArray.length() > 0) {
                params["hs_key_img"] = jsonArray.toString()
            }
            params[KeyField.HsKeyId.key] = mKeyId
            params["mobile"] = mPhone
            params["agent_name"] = mBrokerNameEt.getText().toString().trim()
            params["company_name"] = mCompanyName ?: ""

            workingPostRequest(this, API().getKeyBoxLendOut, params, DataCallback {
                // Only result 1 closes the screen with RESULT_OK. Any other reply leaves the form
                // open for another try.
                if (1 == it.optInt("result")) {
                    toast_Short(it.optString("msg", "外借成功"))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows: name,
     * then agency, then at least one uploaded photo. Picked tiles that are not yet uploaded do not
     * count.
     */
    private fun checkValue(): Boolean {
        if (TextUtils.isEmpty(mBrokerNameEt.getText().toString().trim())) {
            toast_Short("请填写姓名")
            return false
        }
        if (TextUtils.isEmpty(mCompanyName)) {
            toast_Short("请选择中介")
            return false
        }
        if (mAllUploadedPhoto.size <= 0) {
            toast_Short("请上传图片")
            return false
        }
        return true
    }

    /**
     * Reads the picker's paths from the "result" extra and inserts each at index 0, so a batch [a,
     * b] becomes [b, a, older tiles, placeholder]. setDefData then drops the placeholder if the
     * grid is full, and compression starts at once.
     */
    private fun savePhoto(intent: Intent?) {
        if (intent != null) {
            val paths = intent.getStringArrayListExtra("result")
            if (paths != null) {
                var index = 0
                val count = paths.size

                while (count > index) {
                    val path = paths[index]
                    val fileInfo = UploadFile(path)
                    fileInfo._id = Utils.createUUID()

                    mKeyPhotoData.add(0, fileInfo)
                    ++index
                }
                setDefData()
                mKeyPhotoUploadAdapter.notifyDataSetChanged()
                tryCompressPhotos()
            }

        }
    }

    /**
     * Rebuilds the upload round by scanning every tile. A tile already compressed (state 5 with a
     * file name) joins both lists, so it is uploaded without being compressed again. Any other
     * valid tile whose file exists is queued with state -2. A missing file gets state -1, so later
     * rounds skip it.
     */
    private fun tryCompressPhotos() {

        mAllUploadFile.clear()
        mCompressFiles.clear()
        for (index in 0.until(mKeyPhotoData.size)) {
            val uf = mKeyPhotoData[index]
            if (checkIsInvalid(uf)) {
                continue
            }
            if (5 == uf.state && !TextUtils.isEmpty(uf.fileName)) {
                mAllUploadFile.add(uf)
                mCompressFiles.add(File(uf.uri))
                continue
            }
            uf.uri.let {
                val filePath = if (it.startsWith("file://")) {
                    it.substring("file://".length)
                } else {
                    it
                }
                if (!File(filePath).exists()) {
                    uf.state = -1
                } else {
                    uf.state = -2
                    mAllUploadFile.add(uf)
                }
            }
        }
        // With nothing queued, the method returns before the adapter refresh and before
        // compression.
        if (mAllUploadFile.size <= 0) {
            DevLogUtils.w(LendOutOwnerAct.LOG_TAG, "Not find any file to need upload")
            return
        }
        mKeyPhotoUploadAdapter.notifyDataSetChanged()
        compressFiles()
    }

    /**
     * Clears the failure list for this round, then compresses each queued tile that is not already
     * at state 5.
     */
    private fun compressFiles() {
        mFailFiles.clear()
        mAllUploadFile.forEachIndexed { _, uf ->
            if (5 != uf.state) compressFile(uf)
        }
    }

    private fun compressFile(uf: UploadFile) {

        // ignoreBy(1000) tells Luban to leave images under 1000 KB uncompressed. Each tile gets
        // its own run and listener, and all of them share the round's lists.
        Luban.with(mCtx).load(uf.uri).ignoreBy(1000 /* KB */).setCompressListener(object : OnCompressListener {
            // Each run's start shows the waiting dialog and sets every file of the round to state
            // 0, not only uf.
            override fun onStart() {
                showWaitingDialog()
                mAllUploadFile.forEach {
                    it.state = 0
                }
                mKeyPhotoUploadAdapter.notifyDataSetChanged()
            }

            override fun onSuccess(t: File?) {
                DevLogUtils.d(LendOutOwnerAct.LOG_TAG, "Compress success: $t")
                t?.let {
                    // The tile now points at the compressed file. tryUploadPhotos later matches
                    // this file's name against the server's originalName.
                    uf.uri = it.absolutePath
                    uf.fileName = it.name
                    uf.state = 5
                    // mCompressFiles may already hold files carried over at state 5. For example,
                    // with one carried file and two new ones, the count reaches 3 of 3 only after
                    // both new files report.
                    mCompressFiles.add(it)
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()

                    // Upload starts only once every queued file has reported, successes plus
                    // failures. An error callback that completes the set starts the upload too.
                    if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {
                        tryUploadPhotos()
                    }
                }
            }

            override fun onError(e: Throwable?) {
                // Only uf is marked failed (4). After that, tryCompressPhotos skips it.
                uf.state = 4
                toast_Short("钥匙图片处理失败: ${uf.fileName}")
                DevLogUtils.e(LendOutOwnerAct.LOG_TAG, "钥匙图片压缩错误: ${uf.fileName}", e)
                mKeyPhotoUploadAdapter.notifyDataSetChanged()
                mFailFiles.add(uf)
                // If the last report is a failure, the upload still runs when anything compressed.
                // If every file failed, the dialog is closed here instead.
                if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {
                    if (mCompressFiles.isNotEmpty()) {
                        tryUploadPhotos()
                    } else {
                        dismissWaitingDialog()
                    }
                }
            }
        }).launch()
    }

    /**
     * Sends all of mCompressFiles in one request. Each returned PhotoInfo gets the shared
     * watermark URLs and is appended to mAllUploadedPhoto. Every file of the round is then set to
     * state 1, and a tile whose fileName equals a photo's originalName switches to that photo's
     * minImgUri. If the reply has no data object, nothing changes.
     */
    private fun tryUploadPhotos() {
        uploadPhotos(this, API().getKeyBoxPicUpload, mCompressFiles, DataCallback {
            it.optJSONObject("data")?.also { dataObj ->
                val thumbUrl = dataObj.optString("oss_watermark_thumbnail")
                val fullUrl = dataObj.optString("oss_watermark_full")
                val photoList = Jackson.parseArray(dataObj.optJSONArray("img_array"), PhotoInfo::class.java)

                photoList.forEach {
                    it.setStyleMarking(thumbUrl, fullUrl)
                }

                mAllUploadedPhoto.addAll(mAllUploadedPhoto.size, photoList)
                mAllUploadFile.forEach { uf ->
                    uf.state = 1
                    photoList.forEach { pinfo ->
                        if (TextUtils.equals(pinfo.originalName, uf.fileName)) {
                            uf.uri = pinfo.minImgUri
                        }
                    }
                }
                mKeyPhotoUploadAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Tells tryCompressPhotos which tiles to leave alone: the placeholder (empty URI) and tiles in
     * states -1, 4, 1 or 2.
     */
    private fun checkIsInvalid(uf: UploadFile): Boolean {
        if (TextUtils.isEmpty(uf.uri)) {
            return true
        }
        return when (uf.state) {
            -1,
            4,
            1,
            2 -> true
            else -> false
        }
    }

    private val mPhotoItemClicker: ImgItem.OnImgItemClicker by lazy {
        object : ImgItem.OnImgItemClicker {
            override fun onPhotoClick(v: View) {
                // With no uploaded photos the viewer does not open, even if tiles are shown.
                if (mAllUploadedPhoto.size > 0) {
                    val intent = Intent(mCtx, ViewPhotoAct::class.java)
                    intent.putExtra("extra_photo_data", mAllUploadedPhoto as Serializable)
                    // The tile's photo is looked up in mAllUploadedPhoto the same way a delete
                    // matches it, falling back to the tile's position in the grid.
                    val uploadFile = (v as? ImgItem)?.uploadFile
                    val selected = uploadFile?.let { f ->
                        mAllUploadedPhoto.indexOfFirst { photoInfo ->
                            if (!TextUtils.isEmpty(photoInfo.hsKeyImgId)) {
                                TextUtils.equals(photoInfo.hsKeyImgId, f.netId)
                            } else {
                                TextUtils.equals(photoInfo.originalName, f.fileName)
                            }
                        }
                    } ?: -1
                    intent.putExtra("extra_select", if (selected >= 0) selected else mLentOutOwnerPhotoPhotoContent.indexOfChild(v))
                    startActivity(intent)
                }
            }

            /**
             * Removes the first mAllUploadedPhoto entry that matches the tile, by server id when
             * the photo has one and by file name otherwise, then removes the tile itself.
             * setDefData restores the placeholder once the grid drops below five entries. Only
             * local lists change, and nothing is sent to the server here.
             */
            override fun onDeleteClick(v: View) {
                val item = v as ImgItem
                item.uploadFile?.also { uploadFile ->
                    val iterator = mAllUploadedPhoto.iterator()
                    while (iterator.hasNext()) {
                        val photoInfo = iterator.next()
                        if (!TextUtils.isEmpty(photoInfo.hsKeyImgId)) {
                            if (TextUtils.equals(photoInfo.hsKeyImgId, uploadFile.netId)) {
                                iterator.remove()
                                break
                            }
                        } else if (TextUtils.equals(photoInfo.originalName, uploadFile.fileName)) {
                            iterator.remove()
                            break
                        }
                    }
                    mKeyPhotoData.remove(item.uploadFile)
                    setDefData()
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()
                }
            }

            override fun onAddClick(v: View) {
                val intent = Intent(mCtx, ImagePicker::class.java)
                // The minus 1 discounts the placeholder. For example, two photos plus the
                // placeholder make 3 entries, allowing 5 - 2 = 3 more picks.
                val remaining = MAX_PHOTO_COUNT - (mKeyPhotoData.size - 1)
                intent.putExtra("max", remaining)

                startActivityForResult(intent, 530)
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick or agency choice leaves everything
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                291 -> {
                    data?.also {
                        val companyName = it.getStringExtra("extract_company")
                        mBrokerCompanyTxt.textNoNull(false, companyName)
                        // The chosen name is kept in mCompanyName, which checkValue and tryLentOut
                        // read, and on mOwnerData when present. An empty name is stored as null,
                        // so checkValue rejects it.
                        mCompanyName = if (TextUtils.isEmpty(companyName)) null else companyName
                        mOwnerData?.data?.companyName = if (TextUtils.isEmpty(companyName)) null else companyName
                    }
                }
                // REQUEST_IMAGE matches the 530 used in onAddClick.
                REQUEST_IMAGE -> {
                    savePhoto(data)
                }
            }
        }
    }

    /**
     * Keeps the placeholder in step with the tile count. With five photos plus the placeholder (6
     * entries), the placeholder is removed. If it is absent and fewer than five entries remain,
     * such as 4 after a delete, it is appended at the end, giving 5.
     */
    internal fun setDefData() {
        if (mKeyPhotoData.size >= MAX_PHOTO_COUNT + 1 && mKeyPhotoData.contains(mDefaultKeyPhoto)) {
            mKeyPhotoData.remove(mDefaultKeyPhoto)
            return
        }
        if (!mKeyPhotoData.contains(mDefaultKeyPhoto) && mKeyPhotoData.size < MAX_PHOTO_COUNT) {
            mKeyPhotoData.add(mDefaultKeyPhoto)
            return
        }
    }

    private var mOwnerData: LendOutOwnerInfo? = null
    private var mCompanyName: String? = null
    /**
     * Both ids are set from the launch extras, and onCreate finishes if either stays empty.
     */
    private var mKeyId: String = ""
    private var mPhone: String = ""

    private val mTitleTxt: Lazy<TextView> = getView(this, R.id.tv_top_title)
    private val mBrokerNameEt: Lazy<AutoMoveLastEditText> = getView(this, R.id.ed_broker_name)
    private val mBrokerCompanyTxt: Lazy<TextView> = getView(this, R.id.txt_choose_broker)
    internal val mLentOutOwnerPhotoPhotoContent: Lazy<RecyclerView> = getView(this, R.id.lent_out_owner_photo_content)

    /**
     * The add tile. Its null URI and state 1 make checkIsInvalid skip it, and setDefData looks up
     * this instance with contains and remove.
     */
    private val mDefaultKeyPhoto: UploadFile by lazy {
        UploadFile(null).also {
            it.state = 1
        }
    }
    /**
     * The list handed to the adapter. It starts with only the placeholder, and the code calls
     * notifyDataSetChanged after every change to it.
     */
    internal val mKeyPhotoData: ArrayList<UploadFile> by lazy {
        arrayListOf(mDefaultKeyPhoto)
    }
    /**
     * The first use binds the adapter to the grid and sets a grid layout with MAX_PHOTO_COUNT
     * columns.
     */
    internal val mKeyPhotoUploadAdapter: PhotoUploadAdapter by lazy {
        PhotoUploadAdapter(mKeyPhotoData, mPhotoItemClicker).also {
            it.bindToRecyclerView(mLentOutOwnerPhotoPhotoContent.value)
            mLentOutOwnerPhotoPhotoContent.setLayoutManager(GridLayoutManager(mCtx, MAX_PHOTO_COUNT))
        }
    }
    /**
     * The files of the current compress-and-upload round, rebuilt by each tryCompressPhotos call.
     */
    private val mAllUploadFile: ArrayList<UploadFile> by lazy { ArrayList<UploadFile>() }
    /**
     * The compressed files of the round, which tryUploadPhotos sends together.
     */
    private val mCompressFiles: ArrayList<File> by lazy { ArrayList<File>() }
    /**
     * The files whose compression failed this round. Failures plus compressed files are compared
     * with the round size to detect when the round ends.
     */
    private val mFailFiles: ArrayList<UploadFile> by lazy { ArrayList<UploadFile>() }
    /**
     * The photos the server already has, history ones included. checkValue, tryLentOut, the viewer
     * and deletes all read this list.
     */
    internal val mAllUploadedPhoto: ArrayList<PhotoInfo> by lazy { ArrayList<PhotoInfo>() }

    companion object {
        private const val LOG_TAG = "LendOutOwnerAct"
        /**
         * Caps the photo count and also sets the grid's column count.
         */
        private const val MAX_PHOTO_COUNT: Int = 5
        private const val REQUEST_IMAGE: Int = 530

        const val REQUEST_CODE = 1333
        const val EXTRA_MOBILE_DATA = "extra_mobile_data"
        const val EXTRA_KEY_ID = "extra_key_id"
        const val EXTRA_OWNER_DATA = "extra_owner_data"

    }
}
