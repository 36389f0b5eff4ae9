/*
 * Binds each upload task to one list row. It parses the task's progress JSON into source info and
 * fills the name, target number, source type, preview, size, progress bar and status label. The
 * parsed subtype picks video or image styling. The progress status picks the label, its color and
 * the option button icon. Rows are rebound on refresh, so the defaults set before the status
 * switch undo what an earlier status left on a reused row. The option button's click is registered
 * as a child click.
 */
package com.lorlania.starmate.upload.adapter

import android.graphics.Color
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.telrevan.model.ExtraCompressImageInfo
import com.telrevan.model.ExtraCompressVideoInfo
import com.telrevan.model.ExtraSourceInfo
import com.telrevan.upload.StringResponseCompressUploadTask
import com.telrevan.upload.StringResponseUploadListener
import com.telrevan.upload.StringResponseUploadTask
import com.yh.jsonholder.Jackson
import com.yh.welbenor.model.Progress

class SourcesUploadAdapter(data: List<StringResponseUploadTask<StringResponseUploadListener>>)
    : BaseQuickAdapter<StringResponseUploadTask<StringResponseUploadListener>, BaseViewHolder>(R.layout.item_sources_upload_task, data as MutableList<StringResponseUploadTask<StringResponseUploadListener>>){
    override fun convert(helper: BaseViewHolder?, item: StringResponseUploadTask<StringResponseUploadListener>?) {
        if (helper == null || item == null) return
        // The JSON is parsed again on every bind. Which subtype the checks below see depends on
        // that JSON.
        val extraInfo = Jackson.get().readValue(item.progress.extraJsonData,ExtraSourceInfo::class.java)
        helper.setText(R.id.txt_file_name, extraInfo?.displayFileName)
        helper.setText(R.id.txt_file_target_no, extraInfo?.targetNo)
        if (extraInfo is ExtraCompressVideoInfo) {
            helper.setVisible(R.id.video_mark, true)
            helper.setVisible(R.id.video_duration, true)
            val videoInfo = extraInfo as ExtraCompressVideoInfo
            val duration = videoInfo.duration ?: 0L
            if (duration > 0) {
                // Duration is in milliseconds and formatElapsedTime takes seconds, so 65000
                // becomes 65 and shows as 01:05.
                helper.setText(R.id.video_duration, DateUtils.formatElapsedTime(duration / 1000))
            } else {
                // Clearing the text stops a reused row from showing an earlier video's duration.
                helper.setText(R.id.video_duration, "")
            }
            helper.setText(R.id.txt_file_src, videoInfo.extraSrcType.typeName)

            Glide.with(mContext).load(videoInfo.originFilePath)
                    .placeholder(R.drawable.default_pic)
                    .centerCrop()
                    .into(helper.getView<ImageView>(R.id.img_preview))
        } else if (extraInfo is ExtraCompressImageInfo) {
            helper.setVisible(R.id.video_mark, false)
            helper.setVisible(R.id.video_duration, false)
            val imageInfo = extraInfo as ExtraCompressImageInfo
            // Image rows add the source category name after the type, split by a bar.
            helper.setText(R.id.txt_file_src, imageInfo.extraSrcType.typeName + " | " + imageInfo.sourceCateName)


            Glide.with(mContext).load(imageInfo.originFilePath)
                    .placeholder(R.drawable.default_pic)
                    .centerCrop()
                    .into(helper.getView<ImageView>(R.id.img_preview))
        }

        // totalSize is a byte count, so 1536 displays as roughly 1.5 kB, depending on locale.
        helper.setText(R.id.txt_file_size, Formatter.formatFileSize(mContext, item.progress.totalSize))
        // These defaults undo what an earlier status may have left on a reused row: the red error
        // color and the hidden size or button.
        helper.setTextColor(R.id.txt_upload_time, Color.parseColor("#999999"))
        helper.setVisible(R.id.txt_file_size, true)
        helper.setVisible(R.id.btn_option, true)
        helper.addOnClickListener(R.id.btn_option)

        val progressBar = helper.getView<ProgressBar>(R.id.upload_progress)
        progressBar.isIndeterminate = false
        progressBar.visibility = View.VISIBLE
        // A max of 1000 gives tenth-of-a-percent steps, so a fraction of 0.4567 gives 456.
        progressBar.max = 1000
        // Exactly 1.0 is pinned to the max. Other fractions are truncated, so 0.9999 shows 999.
        if (item.progress.fraction == 1.0f) {
            progressBar.progress = 1000
        } else {
            progressBar.progress = (1000 * item.progress.fraction).toInt()
        }
        // Statuses not matched here keep only the defaults set above.
        when(item.progress.status) {
            Progress.NONE -> {
                helper.setVisible(R.id.txt_file_size, false)
                helper.setText(R.id.txt_upload_time, "已暂停")
                helper.setImageResource(R.id.btn_option, R.drawable.ic_play_gray)
            }
            Progress.WAITING -> {
                progressBar.isIndeterminate = false
                helper.setVisible(R.id.txt_file_size, false)
                helper.setText(R.id.txt_upload_time, "等待中")
                helper.setImageResource(R.id.btn_option, R.drawable.ic_cancel_red)
            }
            // Shows the same label as NONE, but keeps the file size visible unless the total
            // size is zero or negative.
            Progress.PAUSE -> {
                if (item.progress.totalSize <= 0) {
                    helper.setVisible(R.id.txt_file_size, false)
                }
                helper.setText(R.id.txt_upload_time, "已暂停")
                helper.setImageResource(R.id.btn_option, R.drawable.ic_play_gray)
            }
            Progress.ERROR -> {
                // The parsed info's message is shown if it is non-empty, otherwise the generic
                // failure label; both appear in red.
                helper.setText(R.id.txt_upload_time, if (extraInfo?.msg.isNullOrEmpty()) "上传失败" else extraInfo?.msg)
                helper.setTextColor(R.id.txt_upload_time, Color.parseColor("#ED4C4F"))
                helper.setImageResource(R.id.btn_option, R.drawable.ic_retry_gray)
            }
            Progress.FINISH -> {
                // INVISIBLE keeps the bar's space, so the row does not shift when the upload
                // finishes.
                progressBar.visibility = View.INVISIBLE
                helper.setText(R.id.txt_upload_time, "已完成")
                helper.setGone(R.id.btn_option, false)
            }
            // While preprocessing there is no fraction, so the bar spins; the reset above turns
            // this off again for other statuses.
            StringResponseCompressUploadTask.PRE_PROCESSING -> {
                progressBar.isIndeterminate = true
                helper.setVisible(R.id.txt_file_size, false)
                helper.setText(R.id.txt_upload_time, "预处理中")
                helper.setImageResource(R.id.btn_option, R.drawable.ic_cancel_red)
            }
            Progress.LOADING, StringResponseCompressUploadTask.PRE_PROCESS_DONE -> {
                // Both active states show the progress date in a compact year/month/day
                // hour:minute pattern.
                helper.setText(R.id.txt_upload_time, formatDate(item.progress.date, "yy/M/d H:m"))
                helper.setImageResource(R.id.btn_option, R.drawable.ic_cancel_red)
            }
        }
    }
}
