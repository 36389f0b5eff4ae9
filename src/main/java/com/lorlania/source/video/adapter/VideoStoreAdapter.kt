/*
 * Binds video items to rows, with one branch for items that are upload tasks and one for plain
 * videos. The delete button appears only after setCanDel(true). Upload rows show the task's
 * duration and a status label, and each bind registers one shared listener on that row's task. The
 * listener changes the adapter's data list directly: on progress it refreshes the matching row, on
 * finish it swaps in parsed HouseVideoData, and on remove it drops the row. Rows are matched by
 * progress tag, so it must be unique per task.
 */
package com.lorlania.source.video.adapter

import android.text.format.DateUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.source.video.model.HouseVideoData
import com.welbenor.model.StringCommonResponse
import com.telrevan.model.StringResponseUploadTaskVideoInfo
import com.telrevan.upload.StringResponseCompressUploadListener
import com.telrevan.upload.StringResponseCompressUploadTask
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.jsonholder.Jackson
import com.lorlania.starmate.R

class VideoStoreAdapter<VD : AbsVideoData>(data: ArrayList<VD>) : BaseQuickAdapter<VD, BaseViewHolder>(R.layout.item_video_store, data) {

    /**
     * Only convert reads this, so a change shows only after setCanDel triggers a rebind.
     */
    private var mCanDel = false

    /**
     * A single instance serves every task in the list, since each callback finds its own row by
     * tag.
     */
    private val mListener: UploadTaskListener<VD> by lazy { UploadTaskListener(this) }

    fun setCanDel(canDel: Boolean) {
        mCanDel = canDel
        // Rebinds every row so each one picks up the new delete-button state.
        this.notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: VD?) {
        if (helper == null || item == null) return
        if (mCanDel) {
            // Clicks on the delete button go to the adapter's child-click listener. They are wired
            // only while deletion is enabled.
            helper.addOnClickListener(R.id.btn_del)
            helper.setGone(R.id.btn_del, true)
        } else {
            helper.setGone(R.id.btn_del, false)
        }

        val view = helper.getView<ImageView>(R.id.img_thumb)
        if (item is StringResponseUploadTaskVideoInfo) {
            Glide.with(mContext)
                    .load(item.getSourceUrl())
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .into(view)
            // formatElapsedTime expects seconds, so the duration is divided by 1000; for example,
            // 65000 becomes 65 and shows as 01:05.
            helper.setText(R.id.video_duration, DateUtils.formatElapsedTime(item.videoDuration / 1000))
            helper.setVisible(R.id.layout_upload_mark, true)
            helper.setGone(R.id.play_btn, false)
            loadTaskStatus(item, helper)
        } else {
            Glide.with(mContext)
                    .load(item.getSourceUrl())
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .into(view)
            // Plain videos show no duration, hide the upload overlay and show the play button.
            helper.setText(R.id.video_duration, "")
            helper.setGone(R.id.layout_upload_mark, false)
            helper.setVisible(R.id.play_btn, true)
            helper.setGone(R.id.layout_upload_mark, false)
        }
    }

    private fun loadTaskStatus(data: StringResponseUploadTaskVideoInfo, helper: BaseViewHolder) {
        helper.setVisible(R.id.layout_upload_mark, true)
        val task = data.task
        // The same listener is registered every time this row is bound.
        task.register(mListener)
        // This has no else branch, so a status not listed here leaves the text from the view's
        // previous binding.
        when (task.progress.status) {
            Progress.NONE, Progress.PAUSE -> {
                helper.setText(R.id.txt_upload_status, "已暂停")
            }
            Progress.WAITING -> {
                helper.setText(R.id.txt_upload_status, "等待中")
            }
            Progress.LOADING, StringResponseCompressUploadTask.PRE_PROCESS_DONE -> {
                helper.setText(R.id.txt_upload_status, "正在上传")
            }
            Progress.ERROR -> {
                helper.setText(R.id.txt_upload_status, "上传失败")
            }
            Progress.FINISH -> {
                helper.setText(R.id.txt_upload_status, "已完成")
            }
            StringResponseCompressUploadTask.PRE_PROCESSING -> {
                helper.setText(R.id.txt_upload_status, "预处理中")
            }
        }
    }

    private class UploadTaskListener<VD : AbsVideoData>(private val adapter: VideoStoreAdapter<VD>) : StringResponseCompressUploadListener(adapter) {
        override fun onProgress(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            changed(progress)
        }

        override fun onError(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            changed(progress)
        }

        override fun onFinish(t: StringCommonResponse, progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            // If parsing gives null, the list is not changed and the row keeps showing its upload
            // task.
            val data = Jackson.parse(t.data, HouseVideoData::class.java)?: return
            val index = adapter.data.indexOfFirst {
                // The first upload item whose task tag equals the finished progress tag is
                // replaced. If no item matches, nothing happens.
                it is StringResponseUploadTaskVideoInfo && progress.tag == it.task.progress.tag
            }
            if (index >= 0) {
                @Suppress("UNCHECKED_CAST")
                (adapter.data as MutableList<AbsVideoData>)[index] = data
                adapter.refreshNotifyItemChanged(index)
            }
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

        override fun onRemove(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            val index = remove(progress)
            if (index < 0) return
            // Data indices don't count header rows; for example, with one header, data index 2 is
            // adapter position 3.
            adapter.notifyItemRemoved(index + adapter.headerLayoutCount)
        }

        private fun changed(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            val index = adapter.data.indexOfFirst {
                it is StringResponseUploadTaskVideoInfo && progress.tag == it.task.progress.tag
            }
            // A result of -1 means this task's row is no longer in the list, so the callback
            // returns without redrawing.
            Logs.logW("$index -> ${progress.tag} -> ${progress.fraction}")
            if (index < 0) return
            adapter.refreshNotifyItemChanged(index)
        }

        private fun remove(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>): Int {
            val index = adapter.data.indexOfFirst {
                it is StringResponseUploadTaskVideoInfo && progress.tag == it.task.progress.tag
            }
            Logs.logW("$index -> ${progress.tag}")
            if (index < 0) return -1
            // The item is removed before onRemove sends its notification, so the item count
            // already matches the removal.
            adapter.data.removeAt(index)
            return index
        }
    }

}
