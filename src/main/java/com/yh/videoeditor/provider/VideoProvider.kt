/*
 * Loads the device's video list from MediaStore off the main thread, through one lazily created
 * instance. loadAllVideo posts query onto a private HandlerThread, so all queries run one after
 * another on that thread. query gets an unstable provider client for "media", asks for every
 * external video row and closes the cursor through the local use helper. A missing cursor or one
 * with no rows ends in failAction; otherwise the column indexes for each video field are looked
 * up.
 */
package com.yh.videoeditor.provider

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.videoeditor.VideoEditorMgr
import com.yh.videoeditor.entity.VideoInfo

class VideoProvider private constructor(){
    private val mThread = HandlerThread("VideoProvider:Thread")
    private val mHandler: Handler
    private val mMainHandler: Handler
    /**
     * start() has to come before mThread.looper, because a HandlerThread has no looper until its
     * thread is running.
     */
    init {
        mThread.start()
        mHandler = Handler(mThread.looper)
        mMainHandler = Handler(Looper.getMainLooper())
    }

    companion object{
        @JvmStatic
        fun get(): VideoProvider = mInstance
        @JvmStatic
        private val mInstance by lazy {
            VideoProvider()
        }
    }

    fun loadAllVideo(successAction: ((ArrayList<VideoInfo>) -> Unit)? = null,
                     failAction: (() -> Unit)? = null){
        // The query, and any callback it invokes, runs on the background thread, not the main
        // thread.
        mHandler.post {
            query(successAction, failAction)
        }
    }
    fun query(successAction: ((ArrayList<VideoInfo>) -> Unit)?,
              failAction: (() -> Unit)?){
        val cr = AppBasicShare.getContext().contentResolver
        // The client for the "media" authority can be null; the ?. call then yields a null cursor,
        // and use closes nothing.
        val cursor = cr.acquireUnstableContentProviderClient("media").use {
            it?.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    /*selection0*/null,/*selectionArgs0*/ null, null)
        }
        cursor.use { cursor->
            Logs.logW("query: ${cursor?.count}", VideoEditorMgr.get())
            // A null cursor, a count of zero or a failed move to the first row all lead to
            // failAction and an early return; the enclosing use still closes the cursor.
            if(cursor == null
                    || cursor.count <= 0
                    || !cursor.moveToFirst()) {
                failAction?.invoke()
                return
            }
            // getColumnIndex returns -1 for any column the cursor does not contain.
            val idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID)
            val nameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
            val mimeTypeColumn = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
            val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            val resolutionColumn = cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION)
            val widthColumn = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
            val heightColumn = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
            val artistColumn = cursor.getColumnIndex(MediaStore.Video.Media.ARTIST)

        }
    }

    // Closes the receiver after the block; a failure while closing after an error is ignored
    private inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
        // The block's exception is recorded so finally can choose: after success a close failure
        // propagates, after a failure the original exception is rethrown and a close error is
        // dropped.
        var exception: Throwable? = null
        try {
            return block(this)
        } catch (e: Throwable) {
            exception = e
            throw e
        } finally {
            if (exception == null) {
                this?.close()
            } else {
                try {
                    this?.close()
                } catch (closeException: Throwable) {
                }
            }
        }
    }
}
