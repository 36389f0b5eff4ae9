/*
 * Binds rows of the source content list and keeps their upload progress in step with the adapter.
 * convert draws the shared parts of each row (add placeholder, delete and select buttons,
 * thumbnail, upload status) from the isEdit, deleteEnable and selectEnable flags, then hands the
 * row to the subclass through internalConvert; head rows go straight to internalConvert. While a
 * local item is drawn in edit mode, its upload task gets this provider's UploadTaskListener. That
 * listener finds the row by the task's progress tag and refreshes, replaces or removes it in the
 * adapter's data. The adapter sets the three flags right after building each provider, before any
 * binding.
 */
package com.lorlania.utils.source.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lorlania.source.image.model.AbsImageData
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.starmate.R
import com.lorlania.utils.source.module.SourceContentModule
import com.welbenor.model.StringCommonResponse
import com.telrevan.upload.StringResponseCompressUploadListener
import com.telrevan.upload.StringResponseCompressUploadTask
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.jsonholder.Jackson

abstract class BaseSourceContentProvider<VD : AbsVideoData, ID : AbsImageData>(
    val itemType: SourceContentAdapter.ItemType,
    protected val adapter: SourceContentAdapter<VD, ID>,
    private val absVideoDataClazz: Class<VD>,
    private val absImageDataClazz: Class<ID>
) : BaseItemProvider<SourceContentModule, BaseViewHolder>() {

    /**
     * These flags are read on every bind: edit mode shows the add placeholder, the delete button
     * and the upload overlay, while the select button appears only outside edit mode.
     */
    var isEdit = true
    var deleteEnable = true
    var selectEnable = true

    /**
     * One listener per provider, created on the first bind of a local item in edit mode and
     * registered on each such task, so events from every task reach the same adapter.
     */
    private val mListener : UploadTaskListener<VD, ID> by lazy {
        UploadTaskListener(adapter, absVideoDataClazz, absImageDataClazz)
    }

    /**
     * The overlay shows only for local items while editing, with its label set from the task's
     * current status; with no task it shows whatever label the view held before. Otherwise it is
     * set gone so a reused view does not keep it.
     */
    private fun loadTaskStatus(data: SourceContentModule, helper: BaseViewHolder) {
        when {
            data.isLocalSource && isEdit -> {
                helper.setVisible(R.id.layout_upload_mark, true)
                data.uploadTask?.let { task ->
                    task.register(mListener)
                    when(task.progress.status) {
                        // LOADING and PRE_PROCESS_DONE share one label, as do PAUSE and NONE. An
                        // unknown code leaves the text from the view's previous binding.
                        Progress.WAITING -> helper.setText(R.id.txt_upload_status, "等待中")
                        Progress.LOADING,
                        StringResponseCompressUploadTask.PRE_PROCESS_DONE -> helper.setText(R.id.txt_upload_status, "正在上传")
                        Progress.ERROR -> helper.setText(R.id.txt_upload_status, "上传失败")
                        Progress.PAUSE,
                        Progress.NONE -> helper.setText(R.id.txt_upload_status, "已暂停")
                        Progress.FINISH -> helper.setText(R.id.txt_upload_status, "已完成")
                        StringResponseCompressUploadTask.PRE_PROCESSING -> helper.setText(R.id.txt_upload_status, "预处理中")
                        else -> {}
                    }
                }
            }
            else -> helper.setGone(R.id.layout_upload_mark, false)
        }
    }

    /**
     * Loads sourceUrl into the thumbnail with center crop, showing default_img until the image
     * arrives.
     */
    protected fun loadThumb(helper: BaseViewHolder, data: SourceContentModule) {
        Glide
            .with(mContext)
            .load(data.sourceUrl)
            .centerCrop()
            .placeholder(R.drawable.default_img)
            .into(helper.getView<ImageView>(R.id.img_thumb))
    }

    /**
     * Must equal the adapter's getViewType result, which is also itemType.typeId, so the delegate
     * picks this provider for rows of its kind.
     */
    override fun viewType(): Int = itemType.typeId

    override fun layout(): Int = itemType.itemLayout

    /**
     * Final so every subclass keeps the shared visibility rules and adds its own views in
     * internalConvert; a null helper or null data draws nothing.
     */
    final override fun convert(helper: BaseViewHolder?, data: SourceContentModule?, position: Int) {
        if (null != helper && null != data) {
            // Head rows have none of the shared views, so they skip straight to the subclass.
            if (SourceContentAdapter.ItemType.HEAD == itemType) {
                internalConvert(helper, data, position)
                return
            }
            when {
                // Both branches set both the content and add views because a reused holder may
                // last have shown the other kind of row; an add row outside edit mode falls to the
                // else branch and is drawn like content.
                data.isAdd && isEdit -> {
                    helper.setGone(R.id.layout_content, false)
                    helper.setVisible(R.id.img_add, true)
                    // The add row has no delete action, so a click id left from an earlier binding
                    // is dropped.
                    helper.removeClickListener(R.id.btn_del)
                }
                else -> {
                    helper.setVisible(R.id.layout_content, true)
                    helper.setGone(R.id.img_add, false)
                    // For example isEdit true with deleteEnable false gives no delete button and
                    // also no select button, since that one needs isEdit false.
                    when {
                        isEdit && deleteEnable -> {
                            helper.addOnClickListener(R.id.btn_del)
                            helper.setVisible(R.id.btn_del, true)
                        }
                        else -> {
                            helper.setGone(R.id.btn_del, false)
                        }
                    }
                    // Looked up as nullable because a layout may lack btn_select, in which case
                    // the select step is skipped.
                    val btnSel = helper.getView<ImageView?>(R.id.btn_select)
                    btnSel?.let { sel ->
                        val showSel = !isEdit && selectEnable
                        when {
                            showSel -> {
                                sel.visibility = View.VISIBLE
                                sel.setImageResource(
                                    when {
                                        data.isSelected -> R.drawable.photo_sel_photo_mark
                                        else -> R.drawable.photo_no_sel_mark
                                    }
                                )
                                helper.addOnClickListener(R.id.btn_select)
                            }
                            else -> {
                                sel.visibility = View.GONE
                            }
                        }
                    }
                    loadThumb(helper, data)
                    // The label is a snapshot at bind time; later status changes arrive through
                    // mListener, which rebinds the row.
                    loadTaskStatus(data, helper)
                }
            }
            // Runs for content and add rows alike, after the shared state is set, so subclass
            // settings take the last word.
            internalConvert(helper, data, position)
        }
    }

    protected abstract fun internalConvert(helper: BaseViewHolder, data: SourceContentModule, position: Int)

    /**
     * Maps upload events back to rows by comparing each row's task progress tag with the event's
     * tag, taking the first match in adapter.data.
     */
    protected class UploadTaskListener<VD : AbsVideoData, ID: AbsImageData>
        (private val adapter: SourceContentAdapter<VD, ID>,
         private val absVideoDataClazz: Class<VD>,
         private val absImageDataClazz: Class<ID>) : StringResponseCompressUploadListener(adapter) {

        // Start, progress, error and preprocessing events only rebind the matching row, so
        // loadTaskStatus rereads the status.
        override fun onProgress(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            changed(progress)
        }

        override fun onError(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            changed(progress)
        }

        override fun onStart(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            changed(progress)
        }

        override fun onPreProcessing(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            changed(progress)
        }

        override fun onPreProcessDone(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            changed(progress)
        }

        override fun onFinish(t: StringCommonResponse, progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            // On success the local row is swapped for a new module built from the parsed response,
            // holding the returned url, id, name and parsed object; only local rows are matched
            // here, unlike changed and remove.
            val index = adapter.data.indexOfFirst { module ->
                module.isLocalSource && module.uploadTask.let { task ->
                    task != null && task.progress.tag == progress.tag
                }
            }
            if (index < 0) {
                return
            }
            val type = adapter.data[index].itemType
            when(type) {
                // Head rows are neither replaced nor refreshed.
                SourceContentAdapter.ItemType.HEAD -> return
                SourceContentAdapter.ItemType.VIDEO -> {
                    // If parsing gives null, the local row stays as it was but is still refreshed
                    // below.
                    Jackson.parse(t.data, absVideoDataClazz)?.let { videoData ->
                        val newVideo = SourceContentModule.video(videoData.getSourceCate())
                        newVideo.sourceUrl = videoData.sourceUrl()
                        newVideo.sourceId = videoData.videoId()
                        newVideo.sourceName = videoData.videoName()
                        newVideo.sourceOriginInfo = videoData
                        adapter.data[index] = newVideo
                    }
                }
                SourceContentAdapter.ItemType.IMAGE -> {
                    Jackson.parse(t.data, absImageDataClazz)?.let { imgData ->
                        val newImg = SourceContentModule.image(imgData.getSourceCate())
                        newImg.sourceUrl = imgData.sourceUrl()
                        newImg.sourceId = imgData.imgId()
                        newImg.sourceName = imgData.getSourceCateName()
                        newImg.sourceOriginInfo = imgData
                        adapter.data[index] = newImg
                    }
                }
                else -> {
                }
            }
            adapter.refreshNotifyItemChanged(index)
        }

        override fun onRemove(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            val index = remove(progress)
            if (index < 0) {
                return
            }
            // notifyItemRemoved takes adapter positions, which count header views, so the data
            // index is shifted: with one header and a match at data index 2, position 3 is
            // removed.
            adapter.notifyItemRemoved(index + adapter.headerLayoutCount)
        }

        private fun changed(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            val index = adapter.data.indexOfFirst { module ->
                module.uploadTask.let { upload -> upload != null && upload.progress?.tag == progress.tag }
            }
            if (index < 0) {
                return
            }
            adapter.refreshNotifyItemChanged(index)
        }

        // Drops the first matching row from adapter.data and returns its data index, or -1 with
        // nothing removed.
        private fun remove(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) : Int {
            val index = adapter.data.indexOfFirst { module ->
                module.uploadTask.let { upload -> upload != null && upload.progress?.tag == progress.tag }
            }
            if (index < 0) {
                return index
            }
            adapter.data.removeAt(index)
            return index
        }

    }
}
