/*
 * Runs the key-receiving form: the user picks a key source, a house location from the search
 * screen, optional associated contacts, and up to five key photos and five commission-document
 * photos, then confirms to post the record. Selections go into mKeyInfo and the edit fields, and
 * results from the search, contact and picker screens come back through onActivityResult, routed
 * by request code. Picked photos flow from savePhoto through tryCompressPhotos, compressFiles and
 * compressFile; once every file in the batch has compressed or failed, tryUploadPhotos sends them
 * and stores the returned PhotoInfo entries in mAllUploadedPhoto. On confirm, checkValue must pass
 * before trySaveTheKey builds the request from mKeyInfo, the edit fields, the contacts and
 * mAllUploadedPhoto.
 */
package com.lorlania.starmate.keybox.saveKey

import android.app.close
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.defCacheDir
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.indexOfChild
import com.ixbevan.setLayoutManager
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.uploadPhotos
import com.ixbevan.workingPostRequest
import com.lorlania.broker.Constants
import com.lorlania.broker.activities.houseresource.HouseSeachPreActivity2
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.model.PhotoInfo
import com.lorlania.starmate.keybox.selecter.AssociatedAct
import com.lorlania.starmate.keybox.selecter.model.AssociatedInfo
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.cons.BaseField
import com.lorlania.utils.cons.HouseField
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.kotlin.isInitialized
import gallery.picker.ImagePicker
import java.io.File
import java.io.Serializable
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Implements View.OnClickListener so the buttons and rows registered in initListener all go
 * through the single onClick dispatcher.
 */
class SaveKeyAct : BaseActivity(), View.OnClickListener {

    companion object {
        private const val LOG_TAG = "SaveKeyAct"
        /**
         * Request codes that onActivityResult dispatches on; PHOTO_PERMISSION is the code used
         * when opening the associated-contacts screen, and its result goes to saveAssociated.
         */
        private const val REQUEST_DIC = 342
        private const val REQUEST_IMAGE = 530
        private const val PHOTO_PERMISSION = 289
        /**
         * Bundle key under which mCurrentPhotoCate is kept across instance-state save and restore.
         */
        private const val EXTRA_PHOTO_CATE = "extra_photo_cate"
        /**
         * Category tags stored in UploadFile.img_cate and PhotoInfo.cate; most photo code compares
         * against them to choose between the key list and the document list.
         */
        private const val CATE_KEY_PHOTO = "key_photo"
        private const val CATE_DOC_PHOTO = "doc_photo"
        /**
         * Per-category photo limit and also the grid column count; setDefData uses the literals 5
         * and 6 that go with this value.
         */
        private const val MAX_PHOTO_COUNT = 5
    }

    /**
     * Created lazily on first use; the same dialog is reused each time the key-source row is
     * tapped, and onItemClick only acts on selections made under the KeySource selector.
     */
    private val mDialog by lazy { SelectorDialog<ISelectInfo>(mAct).apply { setSelectEvent(object : ISelectorEvent<ISelectInfo> {
        override fun onItemClick(key: SelectorKey?, info: ISelectInfo) {
            if (KeyField.KeySource == (key?.autoTransformObj() as BaseField?)) {
                // The chosen option id is stored under the KeySource key, so it later reaches the
                // request through params.putAll(mKeyInfo) and drives the "1" branches in
                // checkValue and trySaveTheKey.
                mKeyInfo[KeyField.KeySource.key] = info.id
                mObtainKeyChannelTxt.setText(info.name)

                // Option id "1" shows every view in mPrincipalViews (commission number, owner,
                // principal, associated contacts and the document photos); any other id hides them
                // all.
                mPrincipalViews.forEach {
                    it.setVisibility(if (TextUtils.equals(info.id, "1")) View.VISIBLE else View.GONE)
                }
            }
        }
    }) } }
    private val mTitleTxt = this.getView<TextView>(R.id.tv_top_title)

    private val mObtainKeyChannelTxt = this.getView<TextView>(R.id.txt_obtain_key_channel)
    /**
     * Option ids "1" and "2" are the only values the key source can take; id "1" is the one that
     * needs the commission fields.
     */
    private val mObtainKeyChannelData by lazy { arrayListOf<ISelectInfo>(SelectInfo<String>("业主委托", "1"),
            SelectInfo<String>("自配钥匙", "2")) }

    private val mCommissionLayout = this.getView<View>(R.id.commission_layout)
    private val mCommissionEd = this.getView<EditText>(R.id.txt_commission)

    private val mFloorTxt = this.getView<TextView>(R.id.txt_floor)
    private val mBuildingTxt = this.getView<TextView>(R.id.txt_building)
    private val mUnitTxt = this.getView<TextView>(R.id.txt_unit)
    private val mRoomTxt = this.getView<TextView>(R.id.txt_room)
    private val mNumberingLayout = this.getView<View>(R.id.numbering_layout)
    private val mNumberingTxt = this.getView<TextView>(R.id.txt_numbering)

    private val mKeynumberLayout = this.getView<View>(R.id.key_number_layout)
    private val mKeynumberEd = this.getView<EditText>(R.id.txt_key_number)
    private val mAccessCodeLayout = this.getView<View>(R.id.access_code_layout)
    private val mAccessCodeEd = this.getView<EditText>(R.id.txt_access_code)
    private val mRemarksLayout = this.getView<View>(R.id.remarks_layout)
    private val mRemarksEd = this.getView<EditText>(R.id.txt_remarks)

    private val mOwnerLayout = this.getView<View>(R.id.owner_layout)
    private val mOwnerEd = this.getView<EditText>(R.id.txt_owner)
    private val mOwnerPhoneLayout = this.getView<View>(R.id.owner_phone_layout)
    private val mOwnerPhoneEd = this.getView<EditText>(R.id.et_owner_phone)

    private val mPrincipalerLayout = this.getView<View>(R.id.principal_layout)
    private val mPrincipalerEd = this.getView<EditText>(R.id.et_principal)
    private val mPrincipalPhoneLayout = this.getView<View>(R.id.principal_phone_layout)
    private val mPrincipalPhoneEd = this.getView<EditText>(R.id.et_principal_phone)

    private val mAssociatedLayout = this.getView<View>(R.id.associated_layout)
    private val mAssociatedTxt = this.getView<TextView>(R.id.txt_associated)

    private val mKeyPhotoNoticeLayout = this.getView<TextView>(R.id.lab_notice2)
    private val mKeyPhotoPhotoContent = this.getView<RecyclerView>(R.id.key_photo_content)
    /**
     * Placeholder item that renders as the add-photo slot; setDefData adds or removes this same
     * instance, so identity checks with contains and remove work on it.
     */
    private val mDefaultKeyPhoto by lazy { this.loadInitPhoto(CATE_KEY_PHOTO) }
    private val mKeyPhotoData by lazy { arrayListOf<UploadFile>(mDefaultKeyPhoto) }
    /**
     * First access creates the adapter, binds it to the RecyclerView and sets a grid with
     * MAX_PHOTO_COUNT columns; the document adapter below does the same for its own list.
     */
    private val mKeyPhotoUploadAdapter by lazy {
        PhotoUploadAdapter(mKeyPhotoData, mPhotoItemClicker).apply {
            bindToRecyclerView(mKeyPhotoPhotoContent.value)
            mKeyPhotoPhotoContent.setLayoutManager(GridLayoutManager(mCtx, MAX_PHOTO_COUNT))
        }
    }

    private val mPrincipalPhotoNoticeLayout = this.getView<TextView>(R.id.lab_notice3)
    private val mPrincipalPhotoContent = this.getView<RecyclerView>(R.id.principal_content)
    private val mDefaultPrincipalPhoto by lazy { this.loadInitPhoto(CATE_DOC_PHOTO) }
    private val mPrincipalPhotoData by lazy { arrayListOf<UploadFile>(mDefaultPrincipalPhoto) }
    private val mPrincipalPhotoUploadAdapter by lazy {
        PhotoUploadAdapter(mPrincipalPhotoData, mPhotoItemClicker).apply {
            bindToRecyclerView(mPrincipalPhotoContent.value)
            mPrincipalPhotoContent.setLayoutManager(GridLayoutManager(mCtx, MAX_PHOTO_COUNT))
        }
    }

    // 添加图片的占位项
    private fun loadInitPhoto(cate: String): UploadFile {
        // The null uri makes the empty-uri filters in onPhotoClick and checkIsInvaild skip this
        // item, and state 1 is also among the states checkIsInvaild skips.
        val file = UploadFile(null)
        file.img_cate = cate
        file.state = 1
        return file
    }

    /**
     * Category of the last add-photo tap; savePhoto, tryCompressPhotos and the compress and upload
     * callbacks all rely on it to know which list and adapter the current batch belongs to.
     */
    private var mCurrentPhotoCate = ""
    private val mPhotoItemClicker: ImgItem.OnImgItemClicker by lazy {
        object : ImgItem.OnImgItemClicker {
            override fun onPhotoClick(v: View) {
                // The clicked item's category selects the list; an item with any other category
                // leaves data null and nothing opens.
                val uploadFile = (v as ImgItem).uploadFile ?: return
                var data: ArrayList<UploadFile>? = null
                var index = 0
                if (CATE_DOC_PHOTO.equals(uploadFile.img_cate)) {
                    data = mPrincipalPhotoData
                    // indexOfChild gives the tapped view's position among the RecyclerView's
                    // children; because new photos are inserted at the front and the placeholder
                    // stays at the end, this matches the position in the filtered list built
                    // below.
                    index = mPrincipalPhotoContent.indexOfChild(v)
                } else if (CATE_KEY_PHOTO.equals(uploadFile.img_cate)) {
                    data = mKeyPhotoData
                    index = mKeyPhotoPhotoContent.indexOfChild(v)
                }
                if (data != null) {
                    // 转换数据格式
                    val photoData = ArrayList(data.filter { uploadFile ->
                        !TextUtils.isEmpty(uploadFile.uri)
                    }.map {
                        val info = PhotoInfo()
                        info.bigImgUri = it.uri
                        info
                    })

                    // The viewer gets the big-image uris of every non-placeholder item in the list
                    // plus the tapped index under extra_select.
                    startActivity(Intent(mCtx, ViewPhotoAct::class.java).
                            apply { (photoData as? Serializable)?.let { putExtra("extra_photo_data", it) } }.
                            apply { putExtra("extra_select", index) })
                }
                return
            }

            override fun onDeleteClick(v: View) {
                val uploadFile = (v as ImgItem).uploadFile ?: return
                // Drops the first uploaded PhotoInfo whose originalName matches this item's
                // fileName and whose category matches, so the photo is no longer sent by
                // loadPhotos; items never uploaded find no match and only leave the list.
                val iterator = mAllUploadedPhoto.iterator()
                while (iterator.hasNext()) {
                    val photo = iterator.next()
                    if (TextUtils.equals(photo.originalName, uploadFile.fileName) &&
                            TextUtils.equals(photo.cate, uploadFile.img_cate)) {
                        iterator.remove()
                        break
                    }
                }

                // 删除图片
                if (CATE_DOC_PHOTO.equals(v.uploadFile.img_cate)) {
                    // After removal setDefData puts the placeholder back if the list fell below
                    // five; for example deleting one of five photos leaves four, and the
                    // placeholder is re-added to make five items.
                    mPrincipalPhotoData.remove(v.uploadFile)
                    setDefData(CATE_DOC_PHOTO)
                    mPrincipalPhotoUploadAdapter.notifyDataSetChanged()
                } else if (CATE_KEY_PHOTO.equals(v.uploadFile.img_cate)) {
                    mKeyPhotoData.remove(v.uploadFile)
                    setDefData(CATE_KEY_PHOTO)
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()
                }
                return
            }

            override fun onAddClick(v: View) {
                // Remembers which category is being added to so the picker result in savePhoto
                // lands in the right list.
                mCurrentPhotoCate = (v as ImgItem).uploadFile.img_cate

                val pickIntent = Intent(mCtx, ImagePicker::class.java)
                if (CATE_DOC_PHOTO.equals(mCurrentPhotoCate)) {
                    // Size includes the placeholder, so the picker limit is the room left; for
                    // example two photos plus the placeholder give 5 - (3 - 1) = 3.
                    pickIntent.putExtra("max",
                            (MAX_PHOTO_COUNT - (mPrincipalPhotoData.size - 1)))
                } else if (CATE_KEY_PHOTO.equals(mCurrentPhotoCate)) {
                    pickIntent.putExtra("max",
                            (MAX_PHOTO_COUNT - (mKeyPhotoData.size - 1)))
                }
                startActivityForResult(pickIntent, REQUEST_IMAGE)
            }
        }
    }

    /**
     * Views that are shown or hidden together by the key-source choice, held as Lazy handles the
     * same way as the fields above.
     */
    private val mPrincipalViews by lazy { arrayListOf<Lazy<View>>(mCommissionLayout,
                        mOwnerLayout, mOwnerPhoneLayout, mPrincipalerLayout, mPrincipalPhoneLayout,
                        mAssociatedLayout, mPrincipalPhotoNoticeLayout, mPrincipalPhotoContent) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_save_key)

        mTitleTxt.setText("收钥匙")

        initListener()
        // Touching both adapters here creates them and binds them to their RecyclerViews, which
        // has to happen after setContentView.
        initPhotoContent()
    }

    /**
     * Holds the key-source id and the house ids filled by saveKeyInfo; goSearch checks for keys in
     * it and trySaveTheKey copies all of it into the request.
     */
    private val mKeyInfo by lazy { HashMap<String, String>() }
    /**
     * Records the field of the last search screen opened, set in goSearch.
     */
    private var mCurrentKey: BaseField = HouseField.DicId

    private fun initPhotoContent() {
        mKeyPhotoUploadAdapter.notifyDataSetChanged()
        mPrincipalPhotoUploadAdapter.notifyDataSetChanged()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }

        findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<View>(R.id.obtain_key_channel_layout).setOnClickListener(this)
        findViewById<View>(R.id.floor_layout).setOnClickListener(this)
        findViewById<View>(R.id.building_layout).setOnClickListener(this)
        findViewById<View>(R.id.unit_layout).setOnClickListener(this)
        findViewById<View>(R.id.room_layout).setOnClickListener(this)
        findViewById<View>(R.id.associated_layout).setOnClickListener(this)
        return
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cancel -> finish()
            R.id.btn_confirm -> {
                // Nothing is posted unless every check in checkValue passes; each failing check
                // has already shown its own toast.
                if (!checkValue()) return else trySaveTheKey()
                return
            }

            // Loads the two key-source options into the shared dialog under the KeySource selector
            // and shows it.
            R.id.obtain_key_channel_layout -> mDialog.setNewData(KeyField.KeySource.selector, mObtainKeyChannelData).open()

            // Each location row requires the rows before it: floor has no prerequisite, while room
            // needs DicId, BuildId and UnitId to be present in mKeyInfo.
            R.id.floor_layout -> goSearch(HouseField.DicId, Intent())
            R.id.building_layout -> goSearch(HouseField.BuildId, HouseField.DicId)
            R.id.unit_layout -> goSearch(HouseField.UnitId, HouseField.DicId, HouseField.BuildId)
            R.id.room_layout -> goSearch(HouseField.RoomNum, HouseField.DicId, HouseField.BuildId, HouseField.UnitId)

            R.id.associated_layout -> goAddAssociated()
            else -> { }
        }
        return
    }

    private fun tryCompressPhotos() {
        // Both batch lists are rebuilt from scratch for each picker result, so only the current
        // category's list is processed.
        mAllUploadFile.clear()
        mCompressFiles.clear()
        // Any category other than the document one, including an empty value, falls back to the
        // key list.
        var data = if (CATE_DOC_PHOTO.equals(mCurrentPhotoCate)) mPrincipalPhotoData else mKeyPhotoData
        data.forEach {
            // Skips the placeholder, items with no uri and items in states -1, 4, 1 or 2.
            if (checkIsInvaild(it)) return@forEach

            // A photo compressed in an earlier round (state 5) is reused as-is: it joins the batch
            // and its file is counted in mCompressFiles before compression starts, so it is not
            // compressed again.
            if (5 == it.state && // 已经压缩过的图片
                    !TextUtils.isEmpty(it.fileName)) {
                mAllUploadFile.add(it)
                mCompressFiles.add(File(it.uri))
                return@forEach
            }

            // 本次新添加的图片
            // 本地图片不存在
            var filePath = it.uri
            if (filePath.startsWith("file://")) {
                filePath = filePath.substring("file://".length)
            }
            // A missing local file is marked -1 and left out of the batch, and checkIsInvaild
            // skips it from then on.
            if (!File(filePath).exists()) {
                it.state = -1
                return@forEach
            }

            // 本地存在的图片
            it.state = -2
            // State -2 marks a file that still needs compressing.
            mAllUploadFile.add(it)
        }

        // 不存在待上传的图片
        if (mAllUploadFile.size <= 0) {
            // With nothing in the batch there is no compression or upload.
            DevLogUtils.w(LOG_TAG, "Not find any file to need upload")
            return
        }
        // Both adapters refresh so state changes such as -1 and -2 show up before compression
        // begins.
        mKeyPhotoUploadAdapter.notifyDataSetChanged()
        mPrincipalPhotoUploadAdapter.notifyDataSetChanged()

        // 压缩图片
        compressFiles()
        return
    }

    private fun checkIsInvaild(uploadFile: UploadFile): Boolean {
        // 排除数据格式错误的图片
        if (TextUtils.isEmpty(uploadFile.uri)) return true

        // State 1 covers both the placeholder and photos already uploaded by tryUploadPhotos, and
        // state 4 is a failed compression, so none of these join a new batch.
        return (uploadFile.state == -1
                || uploadFile.state == 4
                || uploadFile.state == 1
                || uploadFile.state == 2)
    }

    /**
     * Current batch of list items to upload, rebuilt by tryCompressPhotos; its size is the target
     * the compress callbacks count toward.
     */
    private val mAllUploadFile by lazy { ArrayList<UploadFile>() }
    /**
     * Compressed files ready to send, seeded with files reused from earlier rounds;
     * tryUploadPhotos uploads exactly this list.
     */
    private val mCompressFiles by lazy { ArrayList<File>() }
    private fun compressFiles() {
        mFailFiles.clear()

        // 压缩图片
        mAllUploadFile.forEach {
            // Reused files are already counted in mCompressFiles, so only the rest are compressed.
            if (5 == it.state) return@forEach
            compressFile(it)
        }
        return
    }

    /**
     * Batch items whose compression failed; each one counts toward completion just like a success.
     */
    private val mFailFiles by lazy { ArrayList<UploadFile>() }

    private fun compressFile(uf: UploadFile) {
        // Compression runs asynchronously through the listener below; Luban's ignoreBy leaves
        // files under 1000 KB uncompressed.
        Luban.with(mCtx).defCacheDir().load(uf.uri).ignoreBy(1000)
                .setCompressListener(object: OnCompressListener {
                    override fun onStart() {
                        // Each compression start shows the waiting dialog and sets every item in
                        // the batch to state 0.
                        showWaitingDialog()
                        // 上传中
                        mAllUploadFile.forEach {
                            it.state = 0
                        }
                        if (CATE_DOC_PHOTO.equals(mCurrentPhotoCate)) {
                            mPrincipalPhotoUploadAdapter.notifyDataSetChanged()
                        } else if (CATE_KEY_PHOTO.equals(mCurrentPhotoCate)) {
                            mKeyPhotoUploadAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // 压缩失败
                        uf.state = 4
                        if (CATE_DOC_PHOTO.equals(mCurrentPhotoCate)) {
                            toast_Short("委托书图片处理失败: ${uf.fileName}")
                            DevLogUtils.e(LOG_TAG, "委托书图片压缩错误: ${uf.fileName}", e)
                            mPrincipalPhotoUploadAdapter.notifyDataSetChanged()
                        } else if (CATE_KEY_PHOTO.equals(mCurrentPhotoCate)) {
                            toast_Short("钥匙图片处理失败: ${uf.fileName}")
                            DevLogUtils.e(LOG_TAG, "钥匙图片压缩错误: ${uf.fileName}", e)
                            mKeyPhotoUploadAdapter.notifyDataSetChanged()
                        }

                        // Once failures plus compressed files equal the batch size, the batch is
                        // finished: with nothing compressed only the dialog is dismissed,
                        // otherwise the files that did compress are uploaded.
                        mFailFiles.add(uf)
                        if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {
                            if (mCompressFiles.isEmpty()) dismissWaitingDialog() else tryUploadPhotos()
                        }
                    }

                    override fun onSuccess(file: File?) {
                        DevLogUtils.d(LOG_TAG, "Compress success: $file")
                        if (file != null) {
                            // The item now points at the compressed file; its new fileName is what
                            // tryUploadPhotos and onDeleteClick match against
                            // PhotoInfo.originalName.
                            uf.uri = file.absolutePath
                            uf.fileName = file.name
                            uf.state = 5
                            mCompressFiles.add(file)
                            if (CATE_DOC_PHOTO.equals(mCurrentPhotoCate)) {
                                mPrincipalPhotoUploadAdapter.notifyDataSetChanged()
                            } else if (CATE_KEY_PHOTO.equals(mCurrentPhotoCate)) {
                                mKeyPhotoUploadAdapter.notifyDataSetChanged()
                            }

                            // 所有的都压缩完成, 开始上传
                            if ((mFailFiles.size + mCompressFiles.size) == mAllUploadFile.size) {
                                // The same completion count as in onError; for example three items
                                // with one reused file upload after the other two both report
                                // back, whatever their outcome.
                                tryUploadPhotos()
                            }
                        }
                        return
                    }
                }).launch()
        return
    }

    private fun tryUploadPhotos() {
        // Sends every file in mCompressFiles in one request and reads the result from the
        // response's data object.
        uploadPhotos(API().getKeyBoxPicUpload, mCompressFiles, DataCallback {
            it.optJSONObject("data")?.let {
                val thumbImg = it.optString("oss_watermark_thumbnail")
                val fullImg = it.optString("oss_watermark_full")
                // Each returned photo is given the shared thumbnail and full watermark values from
                // the response and tagged with the current category, so loadPhotos can later split
                // them by category.
                val photos = Jackson.parseArray(it.optJSONArray("img_array"), PhotoInfo::class.java)
                photos.forEach {
                    it.setStyleMarking(thumbImg, fullImg)
                    it.cate = mCurrentPhotoCate
                }
                // Appends to the uploaded photos gathered over earlier rounds and both categories;
                // the whole list is what checkValue and loadPhotos look at.
                mAllUploadedPhoto.addAll(mAllUploadedPhoto.size, photos)

                // 设置UI状态信息
                mAllUploadFile.forEach { uf ->
                    uf.state = 1
                    // Every item in the batch is set to state 1, failed ones included, and takes
                    // the server's small-image uri when a returned photo has the same originalName
                    // and category.
                    photos.forEach {
                        if (TextUtils.equals(it.originalName, uf.fileName) &&
                                TextUtils.equals(it.cate, uf.img_cate)) {
                            uf.uri = it.minImgUri
                        }
                    }
                }
                if (CATE_DOC_PHOTO.equals(mCurrentPhotoCate)) {
                    mPrincipalPhotoUploadAdapter.notifyDataSetChanged()
                } else if (CATE_KEY_PHOTO.equals(mCurrentPhotoCate)) {
                    mKeyPhotoUploadAdapter.notifyDataSetChanged()
                }
            }
        })
        return
    }

    /**
     * Contacts returned by the associated-contacts screen; the list is replaced whole each time in
     * saveAssociated.
     */
    private val mAssociatedData by lazy { ArrayList<AssociatedInfo>() }
    private val mAllUploadedPhoto by lazy { ArrayList<PhotoInfo>() }
    private val mKeyPhoto by lazy { ArrayList<HashMap<String, String>>() }
    private val mDocPhoto by lazy { ArrayList<HashMap<String, String>>() }
    private fun trySaveTheKey() {
        // Request parameters; optional fields are added only when they hold text, so blank inputs
        // are left out rather than sent as empty strings.
        val params = HashMap<String, String>()
        // 基本信息
        params.putAll(mKeyInfo)
        // The commission number is sent only for key source "1", while key_cnt is always sent
        // because checkValue requires it.
        if (TextUtils.equals(mKeyInfo[KeyField.KeySource.key], "1")) {
            params["key_auth_doc_no"] = mCommissionEd.getText().toString().trim()
        }
        params["key_cnt"] = mKeynumberEd.getText().toString().trim()
        loadParam(mAccessCodeEd, "door_card_desc", params)
        loadParam(mRemarksEd, "memo", params)

        // 联系人信息
        loadParam(mOwnerEd, "house_owner_name", params)
        // Contact fields are added whenever they hold text, whatever the key source.
        loadParam(mOwnerPhoneEd, "house_owner_mobile", params)
        loadParam(mPrincipalerEd, "house_con_name", params)
        loadParam(mPrincipalPhoneEd, "house_con_mobile", params)
        // Photos are sent as two separate JSON fields, one per category, built from the uploaded
        // PhotoInfo list.
        loadAssociated(params)

        // 照片信息
        loadPhotos(CATE_KEY_PHOTO, "key_photo", params)
        loadPhotos(CATE_DOC_PHOTO, "doc_photo", params)

        // Only a response code of 0 returns RESULT_OK and closes the screen; any other code leaves
        // the form open.
        workingPostRequest(API().getKeyBoxAddKey, params, DataCallback {
            if (0 == it.optInt("code")) {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    private fun loadAssociated(params: HashMap<String, String>) {
        // Nothing is added when the list is empty; otherwise contact_list is a JSON array string
        // of relationship, name and mobile objects in list order.
        mAssociatedData.takeIf { it.size > 0 }?.let {
            val json = JSONArray().apply { mAssociatedData.forEachIndexed { index, info ->
                val obj = JSONObject().apply {
                    put("family_relationship", info.relationId)
                    put("auth_contact_name", info.name)
                    put("auth_contact_mobile", info.phone)
                }
                this.put(index, obj)
            } }.toString()
            params["contact_list"] = json
        }
    }

    private fun loadPhotos(photoCate: String, fieldName: String, params: HashMap<String, String>) {
        // Keeps only photos of the requested category, tagging each with img_cate 1 for key photos
        // or 2 for document photos next to its hs_key_img_url.
        mAllUploadedPhoto.takeIf { it.size > 0 }?.let {
            val json = JSONArray().apply { mAllUploadedPhoto.filter {
                TextUtils.equals(it.cate, photoCate)
            }.forEachIndexed { index, info ->
                val obj = JSONObject().apply {
                    if (CATE_KEY_PHOTO == photoCate) {
                        put("img_cate", 1)
                    } else if (CATE_DOC_PHOTO == photoCate) {
                        put("img_cate", 2)
                    }
                    put("hs_key_img_url", info.hsKeyImgUrl)
                }
                this.put(index, obj)
            } }
            // The field is set only if at least one photo of this category was uploaded; an empty
            // array is left out.
            if (json.length() > 0) params[fieldName] = json.toString()
        }
    }

    private fun loadParam(data: Lazy<EditText>, field: String, params: HashMap<String, String>) {
        // The trimmed text is stored only when it is non-empty; whitespace-only input is skipped.
        data.getText().toString().trim().takeIf { it.length > 0 }?.let {
            params[field] = it
        }
        return
    }

    private fun checkValue(): Boolean {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast at
        // a time.
        if (TextUtils.isEmpty(mKeyInfo[KeyField.KeySource.key])) {
            toast_Short("请选择${KeyField.KeySource.tag}")
            return false
        }

        // Commission checks apply only to key source "1", the case where the related views are
        // shown.
        if (TextUtils.equals(mKeyInfo[KeyField.KeySource.key], "1")) {
            if (TextUtils.isEmpty(mCommissionEd.getText().toString().trim())) {
                toast_Short("您必须填写委托书编号")
                return false
            }

            // The pattern is tested on the untrimmed text and allows only ASCII letters, digits,
            // underscore and hyphen, so a stray space also fails here.
            if (!Pattern.matches("^[a-zA-Z0-9_-]+$", mCommissionEd.getText())) {
                toast_Short("委托书编号不能包含中文字符")
                return false
            }

            // mAllUploadedPhoto counts uploads of both categories, while the list size above 1
            // means at least one item besides the placeholder has been added to the document list.
            if (mAllUploadedPhoto.size < 1 || mPrincipalPhotoData.size <= 1) {
                toast_Short("您必须添加至少一张委托书照片")
                return false
            }

            // At least one of owner or principal must be named; if the owner is named, only the
            // owner phone is required, and otherwise the principal phone is.
            if (TextUtils.isEmpty(mOwnerEd.getText().toString()) && TextUtils.isEmpty(mPrincipalerEd.getText().toString())) {
                toast_Short("业主或委托人必须填写一个")
                return false
            }

            if (!TextUtils.isEmpty(mOwnerEd.getText().toString())) {
                if (TextUtils.isEmpty(mOwnerPhoneEd.getText().toString())) {
                    toast_Short("请输入业主电话")
                    return false
                }
            } else if (!TextUtils.isEmpty(mPrincipalerEd.getText().toString())) {
                if (TextUtils.isEmpty(mPrincipalPhoneEd.getText().toString())) {
                    toast_Short("请输入委托人电话")
                    return false
                }
            }

            if (!TextUtils.isEmpty(mOwnerEd.getText().toString()) &&
                    !TextUtils.isEmpty(mPrincipalerEd.getText().toString())) {
                // When both names are filled, the two phone fields compared as raw text must
                // differ.
                if (TextUtils.equals(mOwnerPhoneEd.getText().toString(), mPrincipalPhoneEd.getText().toString())) {
                    toast_Short("业主电话，委托人电话不能重复")
                    return false
                }
            }
        }

        // House location fields are required in this order; UnitId is not checked here.
        if (TextUtils.isEmpty(mKeyInfo[HouseField.DicId.key])) {
            toast_Short("请选择${HouseField.DicId.tag}")
            return false
        }

        if (TextUtils.isEmpty(mKeyInfo[HouseField.BuildId.key])) {
            toast_Short("请选择${HouseField.BuildId.tag}")
            return false
        }

        if (TextUtils.isEmpty(mKeyInfo[HouseField.RoomNum.key])) {
            toast_Short("请选择${HouseField.RoomNum.tag}")
            return false
        }

        if (TextUtils.isEmpty(mKeyInfo[HouseField.HouseId.key])) {
            toast_Short("请选择${HouseField.HouseId.tag}")
            return false
        }

        if (TextUtils.isEmpty(mKeynumberEd.getText().toString())) {
            toast_Short("请输入钥匙数量")
            return false
        }

        // The key count must be a single digit from 1 to 9, for example "3" passes while "0", "10"
        // or " 3" fail.
        if (!Pattern.matches("^[1-9]$", mKeynumberEd.getText())) {
            toast_Short("钥匙数量必须在1到9之间")
            return false
        }

        // Same rule as for the document photos, applied to the key photo list.
        if (mAllUploadedPhoto.size < 1 || mKeyPhotoData.size <= 1) {
            toast_Short("您必须添加至少一张钥匙照片")
            return false
        }

        return true
    }

    private fun goAddAssociated() {
        // Adding contacts needs the owner's name and phone first, both trimmed, and they are
        // passed to AssociatedAct along with the current contact list.
        val owner = mOwnerEd.getText().toString().trim()
        val phone = mOwnerPhoneEd.getText().toString().trim()
        if (owner.isEmpty()) {
            toast_Short("请输入业主")
            return
        }

        if (phone.isEmpty()) {
            toast_Short("请输入业主电话")
            return
        }

        // Opened under PHOTO_PERMISSION, so onActivityResult sends its result to saveAssociated.
        startActivityForResult(Intent(mCtx, AssociatedAct::class.java).
                putExtra("extra_owner_name", owner).
                putExtra("extra_owner_phone", phone).
                putExtra("extra_associated", mAssociatedData as Serializable),
                PHOTO_PERMISSION)
        return
    }

    private fun goSearch(key: BaseField, vararg needChecks: BaseField) {
        needChecks.forEach {
            // containsKey is enough, so a key stored as an empty string by saveKeyInfo still
            // counts as selected.
            if (!mKeyInfo.containsKey(it.key)) {
                toast_Short("请先选择 ${it.tag}")
                return
            }
        }

        // All location rows open the same search screen; only mCurrentKey differs.
        goSearch(key, Intent())
        return
    }

    private fun goSearch(key: BaseField, intent: Intent) {
        // Every row uses the same extras; the result always fills all five location values in
        // saveKeyInfo.
        mCurrentKey = key

        intent.putExtra("extra_house_open_from", Constants.HOUSE_OPEN_FROM_KEY_BOX)
        intent.addCategory("category_hide_top_right")
        intent.addCategory("category_get_room_id")
        intent.putExtra("check_result_url", API().getKeyBoxChangeRoom)
        intent.putExtra("type_extra", HouseSeachPreActivity2.TYPE_KEY_BOX_DIC)
        intent.setClass(mCtx, HouseSeachPreActivity2::class.java)
        startActivityForResult(intent, REQUEST_DIC)
        return
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored; others go to the handler for their request
        // code.
        if (RESULT_OK == resultCode) {
            when(requestCode) {
                REQUEST_DIC -> saveKeyInfo(data)
                PHOTO_PERMISSION -> saveAssociated(data)
                REQUEST_IMAGE -> savePhoto(data)
                else -> { }
            }
        }
        return
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // mCurrentPhotoCate must survive recreation because savePhoto uses it to route the picker
        // result.
        outState.putString(EXTRA_PHOTO_CATE, mCurrentPhotoCate)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to empty, in which case savePhoto adds nothing to either list.
        mCurrentPhotoCate = savedInstanceState.getString(EXTRA_PHOTO_CATE, "")
    }

    private fun savePhoto(data: Intent?) {
        if (data != null) {
            // The picker returns its chosen paths under "result"; they are added to the list for
            // mCurrentPhotoCate and then compressed and uploaded right away.
            val files = data.getStringArrayListExtra("result")
            if (CATE_DOC_PHOTO.equals(mCurrentPhotoCate)) {
                savePhoto(files, mPrincipalPhotoData, CATE_DOC_PHOTO)
                mPrincipalPhotoUploadAdapter.notifyDataSetChanged()
            } else if (CATE_KEY_PHOTO.equals(mCurrentPhotoCate)) {
                savePhoto(files, mKeyPhotoData, CATE_KEY_PHOTO)
                mKeyPhotoUploadAdapter.notifyDataSetChanged()
            }

            // 压缩图片
            tryCompressPhotos()
        }
        return
    }

    private fun savePhoto(files: ArrayList<String>?, data: ArrayList<UploadFile>, cate: String) {
        files?.forEach {
            // Each path is inserted at index 0 with a fresh UUID, so picking a then b gives [b, a,
            // older photos, placeholder].
            data.add(0, UploadFile(it).apply { this.img_cate = cate; set_id(Utils.createUUID()); })
        }

        // Runs after the inserts so the placeholder is dropped once the list reaches five photos.
        setDefData(cate)
        return
    }

    internal fun setDefData(cate: String) {
        var data = if (CATE_DOC_PHOTO.equals(cate)) mPrincipalPhotoData else mKeyPhotoData
        var defImg = if (CATE_DOC_PHOTO.equals(cate)) mDefaultPrincipalPhoto else mDefaultKeyPhoto
        // Six items with the placeholder means five real photos, so the add slot is removed; with
        // no placeholder and fewer than five items it is added back at the end, for example four
        // photos become four plus the placeholder.
        if (data.size >= 6 && data.contains(defImg)) {
            data.remove(defImg)
        } else if (!data.contains(defImg) && data.size < 5) {
            data.add(defImg)
        }
    }

    private fun saveAssociated(data: Intent?) {
        if (data != null) {
            // The returned list replaces the current contacts only when result_data is an
            // ArrayList; otherwise the old list is kept.
            data.getSerializableExtra("result_data")?.let { (it as? ArrayList<*>)?.let { list ->
                mAssociatedData.clear()
                mAssociatedData.addAll(list as ArrayList<AssociatedInfo>)
                DevLogUtils.d(LOG_TAG, Jackson.toJsonString(mAssociatedData))
            } }
        }
    }

    private fun saveKeyInfo(data: Intent?) {
        if (data != null) {
            // 获取楼栋信息
            data.getStringExtra("f_name")?.apply { takeIf {
                !TextUtils.isEmpty(this)
            }?.split("-split_char-")?.takeIf { arrayList -> 5 == arrayList.size }?.let {
                mFloorTxt.setText(it[0])
                mBuildingTxt.setText(it[1])
                mUnitTxt.setText(it[2])
                mRoomTxt.setText(it[3])
                mNumberingTxt.setText(it[4])

                // Missing id extras are stored as empty strings, which goSearch treats as present
                // but checkValue rejects as empty.
                mKeyInfo[HouseField.DicId.key] = data.getStringExtra("dic_id") ?: ""
                mKeyInfo[HouseField.BuildId.key] = data.getStringExtra("build_id") ?: ""
                mKeyInfo[HouseField.UnitId.key] = data.getStringExtra("unit_id") ?: ""
                mKeyInfo[HouseField.RoomNum.key] = data.getStringExtra("room_num") ?: ""
                mKeyInfo[HouseField.HouseId.key] = data.getStringExtra("hs_id") ?: ""
            } }

            DevLogUtils.d(LOG_TAG, "data: $mKeyInfo")
        }
        return
    }

    override fun onDestroy() {
        // mDialog is lazy, so closing it is guarded by the isInitialized check rather than reading
        // the property directly.
        if (::mDialog.isInitialized) mDialog.close()
        super.onDestroy()
    }
}
