/*
 * Shows a paged grid of one house's videos, with that house's pending upload tasks kept after the
 * server videos in a single shared list. onCreate reads the house id, finishing at once if it is
 * missing, then builds the views and asks the server two permission questions that toggle deleting
 * and the upload button. Each onResume reloads page one through requestVideo. That call rebuilds
 * mVideos, appends upload tasks and decides from the video count whether another page exists. Item
 * clicks open the player on the server videos only, and deletes either remove a local upload task
 * or call the server and then drop the row.
 */
package com.lorlania.source.video

import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixbevan.bindEmptyView
import com.ixbevan.getItemAnimator
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.post
import com.ixbevan.removeCallbacks
import com.ixbevan.setHasFixedSize
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.source.video.adapter.VideoStoreAdapter
import com.lorlania.source.video.adapter.VideoStoreLoadMoreView
import com.lorlania.source.video.model.AbsVideoData
import com.lorlania.source.video.model.HouseVideoData
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.upload.SourcesUploadTasksAct
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.telrevan.model.ExtraSrcType
import com.telrevan.model.ExtraType
import com.telrevan.model.StringResponseUploadTaskVideoInfo
import com.telrevan.model.StringResponseUploadTaskVideoInfo.Companion.progressesConvertUTVI
import com.telrevan.upload.ExtUploadManager

class HouseVideoStoreAct : BaseActivity() {


    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mVideoContent = getView<RecyclerView>(R.id.video_content)

    /**
     * Backing list shared with the adapter. It mixes HouseVideoData rows with
     * StringResponseUploadTaskVideoInfo task rows, and requestVideo keeps every task after the
     * server videos.
     */
    private val mVideos = ArrayList<AbsVideoData>()

    private val mAttLoadMoreView = VideoStoreLoadMoreView("没有更多数据")
    /**
     * Built on first access, which happens in initViews after setContentView, so the bound views
     * exist by then. Change animations are turned off so that item refreshes do not flash.
     */
    private val mVideoStoreAdapter: VideoStoreAdapter<AbsVideoData> by lazy {
        VideoStoreAdapter(mVideos).apply {
            bindEmptyView(mVideoContent)
            mVideoContent.setHasFixedSize(true)
            (mVideoContent.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setEnableLoadMore(true)
            setLoadMoreView(mAttLoadMoreView)
        }
    }

    private val mUploadBtn = getView<View>(R.id.btn_upload)

    /**
     * Stays empty until onCreate accepts an intent id; every request sends it as hs_id.
     */
    private var mHouseId: String = ""
    private var mHouseData: HouseDataInfo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val houseId = intent.getStringExtra("house_id")
        // Returning before setContentView means no views, listeners or requests are set up for an
        // activity without a house.
        if (houseId == null || TextUtils.isEmpty(houseId)) {
            finish()
            return
        }
        mHouseId = houseId

        mHouseData = intent.getSerializableExtra("extra_house_data") as? HouseDataInfo

        setContentView(R.layout.act_video_store)
        mTitleTxt.setText("视频库")

        initViews()
        initListener()

        // Runs after initViews because both callbacks touch the adapter and the upload button.
        checkPermissions()
    }

    private fun checkPermissions() {
        val paramsMap = HashMap<String, String>()
        paramsMap["hs_id"] = mHouseId
        workingPostRequest(
            API().checkHouseVideoPermissions,
            paramsMap,
            DataCallback {
                // optBoolean gives false when "data" is missing or not a boolean, so any unclear
                // reply leaves deleting off.
                if (it.optBoolean("data")) {
                    mVideoStoreAdapter.setCanDel(true)
                } else {
                    mVideoStoreAdapter.setCanDel(false)
                }
            }
        )

        workingPostRequest(
            API().checkHasHouseEditPermissions,
            paramsMap,
            DataCallback {
                // The same false default applies here, so the upload button is hidden unless the
                // server clearly grants edit rights.
                if (it.optBoolean("data")) {
                    mUploadBtn.setVisibility(View.VISIBLE)
                } else {
                    mUploadBtn.setVisibility(View.GONE)
                }
            }
        )
    }

    private fun initViews() {
        initRecyclerLM()
        initSwipe()
        initAdapter()
    }

    private fun initRecyclerLM() {
        // Grid of four columns.
        mVideoContent.loadGridLM(4)
    }

    private fun initSwipe() {
        mSwipeLayout.setupAppColor()
        mSwipeLayout.setOnRefreshListener {
            requestVideo(true)
        }
    }


    private fun initAdapter() {
        with(mVideoStoreAdapter) {
            // Loads the page held in mCurrentPage, which the previous successful response has
            // already advanced.
            setOnLoadMoreListener({
                requestVideo(false)
            }, mVideoContent.value)
            // item click
            setOnItemClickListener { _, _, pos ->
                val item = mVideos.getOrNull(pos) ?: return@setOnItemClickListener
                // Upload tasks are not playable, so a click on one only shows the upload-tasks
                // tip.
                if (item is StringResponseUploadTaskVideoInfo) {
                    SourcesUploadTasksAct.showOpenSourcesUploadTasksTip(this@HouseVideoStoreAct)
                    return@setOnItemClickListener
                }

                // The exact class match keeps only server videos in list order. If mVideos is [A,
                // B, task] and B is clicked, clickPos is 1.
                val dataList = ArrayList(mVideos.filterNotNull().filter {
                    it::class.java == HouseVideoData::class.java
                })
                val clickPos = dataList.indexOf(item)
                val intent = Intent(mCtx, VideoPickerAct::class.java)
                intent.putExtra("extra_play_position", clickPos)
                intent.putExtra("extra_net_data", dataList)
                // The share button is shown unless the trade type equals that literal; null house
                // data also shows it.
                intent.putExtra("extra_show_share_btn", "出租" != mHouseData?.houseTradeType )
                startActivity(intent)
            }
            // item child click
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.btn_del -> {
                        // Only the positive button deletes; the negative callback does nothing.
                        Utils.createDialog(mAct, "确定删除该视频？", object : Mycallback {
                            override fun exePositivemethod(dialog: Dialog) {
                                delVideo(position)
                            }

                            override fun exeNegativemethod(dialog: Dialog) {
                            }
                        }).open()
                    }


                }
            }
        }
    }

    /**
     * Called with the adapter position of the clicked row, which matches the index in mVideos.
     */
    internal fun delVideo(position: Int) {
        val item = mVideos.getOrNull(position) ?: return
        if (item is StringResponseUploadTaskVideoInfo) {
            // This branch acts on the upload task itself and leaves mVideos unchanged.
            item.task.remove()
        } else {

            val videoId = mVideos.getOrNull(position)?.videoId()
            // A row without a usable id sends no request.
            if (videoId == null || TextUtils.isEmpty(videoId)) {
                return
            }

            val paramsMap = HashMap<String, String>()
            paramsMap["hs_video_id"] = videoId
            workingPostRequest(
                API().delHouseVideo,
                paramsMap,
                DataCallback {
                    mVideos.removeAt(position)
                    // Animates just the one row; the full refresh below runs only when the list
                    // becomes empty, so that the empty view appears.
                    mVideoStoreAdapter.notifyItemRemoved(position)
                    if (mVideos.isEmpty()) {
                        mVideoStoreAdapter.notifyDataSetChangedWithEmpty()
                    }
                }
            )
        }
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        // Opens the picker with the house id and data instead of playback extras.
        findViewById<View>(R.id.btn_upload).onClick {
            val intent = Intent(mCtx, VideoPickerAct::class.java)
            intent.putExtra("house_id", mHouseId)
            intent.putExtra("extra_house_data", mHouseData)
            startActivity(intent)
        }
    }


    override fun onResume() {
        super.onResume()

        // Reloads from page one on every resume, so returning from the picker or from playback
        // rebuilds the list.
        requestVideo(true)
    }


    /**
     * Saves the house id and data so the restore step below can put them back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("house_id", mHouseId)
        outState.putSerializable("extra_house_data", mHouseData)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mHouseId = savedInstanceState.getString("house_id") ?: ""
        mHouseData = savedInstanceState.getSerializable("extra_house_data") as? HouseDataInfo
    }

    /**
     * Next page to request, counted from 1. requestVideo raises it only when a full page of videos
     * has arrived.
     */
    private var mCurrentPage: Int = 1
    /**
     * Kept as one instance so that removeCallbacks can cancel a pending hide when a newer request
     * starts.
     */
    private val mHideSwipeRunnable = Runnable {
        mSwipeLayout.setRefreshing(false)
    }

    private fun requestVideo(isInit: Boolean) {
        mSwipeLayout.setRefreshing(true)
        mSwipeLayout.removeCallbacks(mHideSwipeRunnable)
        // Load-more stays off while a request is in flight, which prevents a second page fetch
        // from overlapping this one.
        mVideoStoreAdapter.setEnableLoadMore(false)
        if (isInit) mCurrentPage = 1
        val paramsMap = HashMap<String, String>()
        paramsMap["hs_id"] = mHouseId
        // The page size has to match the 50 in the completeness check below.
        paramsMap["pagesize"] = "50"
        paramsMap["page"] = "$mCurrentPage"
        workingRequest(
            true,
            API().queryHouseVideoList,
            paramsMap,
            HandleErrorCallback { jsonObject, error ->

                mSwipeLayout.post(mHideSwipeRunnable, 500L)
                // The spinner is hidden 500 ms later by the posted runnable, and load-more is
                // re-enabled on success and on error alike.
                mVideoStoreAdapter.setEnableLoadMore(true)

                if (error != null) {
                    // On error the list is not touched, even for a refresh, so the old rows stay
                    // visible.
                    mVideoStoreAdapter.loadMoreFail()
                    return@HandleErrorCallback
                }

                if (isInit) {
                    // Clearing only after a reply has arrived means a failed refresh keeps the old
                    // data.
                    mVideos.clear()
                }

                if (jsonObject != null) {
                    val dataArray = jsonObject.optJSONArray("data")
                    if (dataArray != null && dataArray.length() > 0) {
                        // 新数据插在上传task之前，上传task保持在后
                        val pos = mVideos.indexOfFirst {
                            it is StringResponseUploadTaskVideoInfo
                        }
                        // New rows go before the first upload task. On a refresh the list was just
                        // cleared, so pos is -1 and the rows are appended; loadVideoTasks then
                        // adds the tasks after them.
                        if (pos >= 0) {
                            mVideos.addAll(pos, Jackson.parseArray(dataArray, HouseVideoData::class.java))
                        } else {
                            mVideos.addAll(Jackson.parseArray(dataArray, HouseVideoData::class.java))
                        }
                    }
                }

                // Tasks are fetched only on a refresh, after the videos, so paging never adds them
                // twice.
                if (isInit) loadVideoTasks()
                mVideoStoreAdapter.notifyDataSetChangedWithEmpty()
                // Only server videos are counted. For example, page 1 returns 50, and 50 >= 50
                // moves on to page 2; page 2 returns 20, and 70 < 100 ends paging. With exactly
                // 100 videos, one extra request comes back empty.
                if (mVideos.filterNotNull().filter {
                            it::class.java == HouseVideoData::class.java
                        }.size >= mCurrentPage * 50) {
                    mCurrentPage++
                    mVideoStoreAdapter.loadMoreComplete()
                } else {
                    mVideoStoreAdapter.loadMoreEnd()
                }

            },
            ignoreNotCrashError = true
        )
    }


    private fun loadVideoTasks() {
        // Finds the upload progress entries for this house with video type and house-video source,
        // then appends them as task rows after the videos.
        ExtUploadManager.findProgressWithUser(mHouseId, ExtraType.Video, ExtraSrcType.HOUSE_VIDEO)
                .run {
                    if (this.isNotEmpty()) {
                        progressesConvertUTVI().forEach {
                            mVideos.add(it)
                        }
                    }
                }
    }
}
