/*
 * Lets the user pick up to five photos for a key, compress and upload them, and then post the
 * uploaded image URLs with the key id to a release endpoint. The add tile opens ImagePicker.
 * onActivityResult passes the picked paths to savePhoto, which inserts them into mKeyPhotoData.
 * tryCompressPhotos then builds a batch, and each Luban callback counts toward completion. When
 * every file has reported, tryUploadPhotos stores the server's PhotoInfo records, which the
 * confirm button sends through tryReleaseKey. The UploadFile state numbers drive the flow: -2
 * queued, 0 compressing, 5 compressed, 4 failed, -1 missing, and 1 for the add tile or an uploaded
 * photo.
 */
package com.lorlania.starmate.keybox.unbindTag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixbevan.getView
import com.ixbevan.indexOfChild
import com.ixbevan.setLayoutManager
import com.ixbevan.setText
import com.ixbevan.uploadPhotos
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.model.PhotoInfo
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.photo.adapter.PhotoUploadAdapter
import com.lorlania.utils.photo.ViewPhotoAct

import gallery.picker.ImagePicker

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ReleaseTagAct : BaseActivity() {

  companion object {
    private const val LOG_TAG = "ReleaseTagAct"
    /**
     * Request code for the picker; onActivityResult only acts on this code.
     */
    private const val REQUEST_IMAGE = 530
    /**
     * Both the photo limit and the grid column count, so the list holds at most this many photos
     * plus the add tile.
     */
    private const val MAX_PHOTO_COUNT = 5
    /**
     * Callers must supply a non-empty key id here, or onCreate finishes at once.
     */
    const val EXTRA_KEY_ID = "extra_key_id"
    const val REQUEST_CODE = 562
  }

  private var mKeyId: String = ""
  private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
  internal val mReleaseKeyPhotoPhotoContent = getView<RecyclerView>(R.id.release_key_photo_content)

  /**
   * The add tile, with a null path and state 1. contains, indexOf and remove find it by identity,
   * so this one instance must stay the same.
   */
  private val mDefaultKeyPhoto: UploadFile by lazy {
    val uf = UploadFile(null)
    uf.state = 1
    uf
  }

  internal val mKeyPhotoData: ArrayList<UploadFile> by lazy { arrayListOf(mDefaultKeyPhoto) }

  /**
   * The first access binds the adapter to the grid. onCreate touches it only after setContentView,
   * so the views exist by then.
   */
  internal val mKeyPhotoUploadAdapter: PhotoUploadAdapter by lazy {
    val adapter = PhotoUploadAdapter(mKeyPhotoData, mPhotoItemClicker)
    adapter.bindToRecyclerView(mReleaseKeyPhotoPhotoContent.value)
    mReleaseKeyPhotoPhotoContent.setLayoutManager(GridLayoutManager(mCtx, MAX_PHOTO_COUNT))
    adapter
  }

  private val mPhotoItemClicker: ImgItem.OnImgItemClicker by lazy {
    object : ImgItem.OnImgItemClicker {
      override fun onPhotoClick(v: View) {
        // The preview shows server photos, and its start index is the tapped child's position in
        // the grid.
        if (mAllUploadedPhoto.size > 0) {
          val intent = Intent(mCtx, ViewPhotoAct::class.java)
          intent.putExtra("extra_photo_data", mAllUploadedPhoto)
          intent.putExtra("extra_select", mReleaseKeyPhotoPhotoContent.indexOfChild(v))
          startActivity(intent)
        }
      }

      override fun onDeleteClick(v: View) {
        val imgItem = v as ImgItem
        val uploadFile = imgItem.uploadFile
        if (uploadFile != null) {
          val itr = mAllUploadedPhoto.iterator()
          while (itr.hasNext()) {
            val photo = itr.next()
            // Matches the server's originalName against the entry's fileName, which holds the
            // compressed file's name after onSuccess, and removes only the first match.
            if (TextUtils.equals(photo.originalName, uploadFile.fileName)) {
              itr.remove()
              break
            }
          }
          mKeyPhotoData.remove(imgItem.uploadFile)
          // Restores the add tile, so deleting one of five photos leaves four entries and the tile
          // is appended again.
          setDefData()
          mKeyPhotoUploadAdapter.notifyDataSetChanged()
        }
      }

      override fun onAddClick(v: View) {
        val intent = Intent(mCtx, ImagePicker::class.java)
        // Remaining slots, counting the add tile: two photos plus the tile give size 3, so 5 - (3
        // - 1) = 3.
        intent.putExtra("max", MAX_PHOTO_COUNT - (mKeyPhotoData.size - 1))
        startActivityForResult(intent, REQUEST_IMAGE)
      }
    }
  }

  /**
   * Entries in the current compress-and-upload batch, rebuilt by each tryCompressPhotos call.
   */
  private val mAllUploadFile: ArrayList<UploadFile> by lazy { arrayListOf<UploadFile>() }

  /**
   * Compressed output files that are sent together in one upload.
   */
  private val mCompressFiles: ArrayList<File> by lazy { arrayListOf<File>() }

  private val mFailFiles: ArrayList<UploadFile> by lazy { arrayListOf<UploadFile>() }

  /**
   * Server records gathered across batches; preview, delete and the release request all read this
   * list.
   */
  internal val mAllUploadedPhoto: ArrayList<PhotoInfo> by lazy { arrayListOf<PhotoInfo>() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing or empty key id ends the screen before any layout is set.
    this.intent.getStringExtra(EXTRA_KEY_ID)?.let { mKeyId = it }
    if (TextUtils.isEmpty(mKeyId)) {
      DevLogUtils.e(LOG_TAG, "onCreate: keyId is null!!")
      finish()
      return
    }

    setContentView(R.layout.act_release_tag)
    mTitleTxt.setText("上传图片")
    initListener()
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
    findViewById<View>(R.id.btn_confirm).setOnClickListener { tryReleaseKey() }
  }

  private fun tryReleaseKey() {
    if (mAllUploadedPhoto.size <= 0) {
      toast_Short("请上传图片")
      return
    }
    // key_photo is a JSON array of objects, each holding one hs_key_img_url in upload order; two
    // photos give [{"hs_key_img_url":a},{"hs_key_img_url":b}].
    val params = hashMapOf(KeyField.HsKeyId.key to mKeyId)
    val keyPhoto = JSONArray()
    var i = 0
    mAllUploadedPhoto.forEach {
      val oj = JSONObject()
      oj.put("hs_key_img_url", it.hsKeyImgUrl)
      keyPhoto.put(i++, oj)
    }
    if (keyPhoto.length() > 0) {
      val value = keyPhoto.toString()
      params.put("key_photo", value)
    }
    // Only a result of 1 closes the screen with RESULT_OK; any other response leaves it open.
    this.workingPostRequest(API().getKeyBoxReleaseTag, params, DataCallback{
      if (1 == it.optInt("result")) {
        toast_Short(it.optString("msg", "解绑成功"))
        setResult(Activity.RESULT_OK)
        finish()
      }
    })
  }

  private fun tryCompressPhotos() {
    mAllUploadFile.clear()
    mCompressFiles.clear()
    mKeyPhotoData.forEach {
      // Entries with an empty uri or a state of -1, 4, 1 or 2 are skipped, so the add tile and
      // uploaded photos are not sent again.
      if (checkIsInvaild(it)) return@forEach
      //已压缩
      if (5 == it.state && !TextUtils.isEmpty(it.fileName)) {
        mAllUploadFile.add(it)
        mCompressFiles.add(File(it.uri))
        return@forEach
      }
      var pic = it.uri
      if (pic.startsWith("file://")) {
        pic = pic.substring(7)
      }
      val f = File(pic)
      // A path that no longer exists is marked -1, and checkIsInvaild excludes it from every later
      // pass.
      if (!f.exists()) {
        it.state = -1
        return@forEach
      }
      it.state = -2
      mAllUploadFile.add(it)
    }
    // With nothing queued, no dialog is shown and no upload starts.
    if (mAllUploadFile.size <= 0) {
      DevLogUtils.w(LOG_TAG, "Not find any file to need upload")
      return
    }
    mKeyPhotoUploadAdapter.notifyDataSetChanged()
    compressFiles()
  }

  private fun checkIsInvaild(uf: UploadFile): Boolean {
    if (TextUtils.isEmpty(uf.uri))
      return true
    return when (uf.state) {
      -1,             //文件不存在
      4,              //压缩失败
      1,              //默认加号/已上传
      2 -> true
      else -> false
    }
  }

  private fun compressFiles() {
    mFailFiles.clear()
    // Entries already in state 5 are counted through mCompressFiles, so only the others go to
    // Luban.
    mAllUploadFile.forEach { if (5 != it.state) compressFile(it) }
  }

  private fun compressFile(uf: UploadFile) {
    Luban.with(mCtx)
        .load(uf.uri)
        .ignoreBy(1000)
        .setCompressListener(object : OnCompressListener {
          override fun onError(e: Throwable?) {
            // Only this file is marked 4, so checkIsInvaild skips it on later passes.
            uf.state = 4
            toast_Short("钥匙图片处理失败: ${uf.fileName}")
            DevLogUtils.e(LOG_TAG, "钥匙图片压缩错误: ${uf.fileName}", e)
            mKeyPhotoUploadAdapter.notifyDataSetChanged()
            mFailFiles.add(uf)
            // Once every batch file has reported, the upload starts if at least one file
            // compressed; otherwise only the waiting dialog is closed.
            if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size) {
              if (mCompressFiles.size > 0) tryUploadPhotos() else dismissWaitingDialog()
            }
          }

          override fun onSuccess(p0: File?) {
            DevLogUtils.d(LOG_TAG, "Compress success: $p0")
            p0?.let {
              uf.uri = it.absolutePath
              uf.fileName = it.name
              uf.state = 5
              mCompressFiles.add(it)
              mKeyPhotoUploadAdapter.notifyDataSetChanged()
              // The sum matches once every batch file has reported, so the upload starts after the
              // last report. If the last report is a failure, onError starts the upload of the
              // compressed files.
              if (mFailFiles.size + mCompressFiles.size == mAllUploadFile.size)
                tryUploadPhotos()
            }
          }

          // Runs at the start of each file's compression and sets the whole batch to state 0.
          override fun onStart() {
            showWaitingDialog()
            mAllUploadFile.forEach { it.state = 0 }
            mKeyPhotoUploadAdapter.notifyDataSetChanged()
          }
        }).launch()
  }

  private fun tryUploadPhotos() {
    // Sends all compressed files of the batch in one request.
    this.uploadPhotos(API().getKeyBoxPicUpload, mCompressFiles, DataCallback{
      it.optJSONObject("data")?.let {
        val thumbnail = it.optString("oss_watermark_thumbnail")
        val full = it.optString("oss_watermark_full")
        // Each parsed record gets the batch's watermark thumbnail and full-size styles.
        val photoInfos = Jackson.parseArray<PhotoInfo>(it.optJSONArray("img_array"), PhotoInfo::class.java)
        photoInfos
            .forEach { it.setStyleMarking(thumbnail, full) }
        mAllUploadedPhoto.addAll(mAllUploadedPhoto.size, photoInfos)
        // The whole batch moves to state 1 so later passes skip it. An entry's uri becomes the
        // server thumbnail when its fileName equals a record's originalName.
        mAllUploadFile.forEach {
          it.state = 1
          photoInfos.forEach { p ->
            if (TextUtils.equals(p.originalName, it.fileName)) {
              it.uri = p.minImgUri
            }
          }
        }
        mKeyPhotoUploadAdapter.notifyDataSetChanged()
      }
    })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled picker is ignored.
    if (Activity.RESULT_OK == resultCode) {
      when (requestCode) {
        REQUEST_IMAGE -> savePhoto(data)
      }
    }
  }

  private fun savePhoto(data: Intent?) {
    data?.let {
      // The picker returns the chosen file paths under "result".
      val result = it.getStringArrayListExtra("result")
      result?.let {
        it.forEach {
          val uploadFile = UploadFile(it)
          uploadFile._id = Utils.createUUID()
          // New picks go in before the add tile, in pick order, so the tile stays the last cell.
          val pos = mKeyPhotoData.indexOf(mDefaultKeyPhoto)
          mKeyPhotoData.add(if (pos < 0) mKeyPhotoData.size else pos, uploadFile)
        }
        setDefData()
        mKeyPhotoUploadAdapter.notifyDataSetChanged()
        // The new picks are compressed right away; upload follows once all of them report.
        tryCompressPhotos()
      }
    }
  }

  internal fun setDefData() {
    // A size of 6 means five photos plus the tile, so the tile is dropped. Otherwise the tile is
    // re-added only if it is absent and fewer than five entries remain.
    if (mKeyPhotoData.size >= MAX_PHOTO_COUNT + 1) {
      if (mKeyPhotoData.contains(mDefaultKeyPhoto)) {
        mKeyPhotoData.remove(mDefaultKeyPhoto)
      }
    } else {
      if (!mKeyPhotoData.contains(mDefaultKeyPhoto) && mKeyPhotoData.size < MAX_PHOTO_COUNT) {
        mKeyPhotoData.add(mDefaultKeyPhoto)
      }
    }
  }
}
