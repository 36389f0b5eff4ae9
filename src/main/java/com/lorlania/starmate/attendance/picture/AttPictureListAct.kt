/*
 * Shows a paged grid of attendance photos for one department and date, taken from Intent extras,
 * and finishes at once if any of them is missing. requestAttPicture posts the page, page size,
 * date type, formatted date and department id. Each successful response goes through updateList,
 * which rebuilds mPictures as day header sections, each followed by its photos, sorted by
 * descending serverTime. A swipe refresh or the first load resets to page 1 and replaces the list,
 * while load-more appends the next page. Tapping a photo opens ViewPhotoAct with every non-header
 * photo and the index of the tapped one.
 */
package com.lorlania.starmate.attendance.picture

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setupAppColor
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.UIUtils
import com.lorlania.data.Jackson
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.picture.adapter.AttPictureAdapter
import com.lorlania.starmate.attendance.picture.model.AttPictureInfo
import com.lorlania.starmate.attendance.picture.model.AttPictureSection
import com.lorlania.starmate.attendance.report.model.AttDateType
import com.lorlania.utils.photo.ViewPhotoAct

import java.io.Serializable

class AttPictureListAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mSwipeLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mPictureContent = getView<RecyclerView>(R.id.att_picture_content)

    private val mPictures = ArrayList<AttPictureSection>()
    /**
     * Built on first access, which happens in initListener. It sets up the grid with a span count
     * from UIUtils.spanCount for a quarter of the screen width, binds the empty view and enables
     * load-more.
     */
    private val mPictureAdapter by lazy {

        val pictureAdapter = AttPictureAdapter(mPictures)

        mPictureContent.loadGridLM(UIUtils.spanCount(mCtx, resources.displayMetrics.widthPixels / 4))

        pictureAdapter.bindEmptyView(mPictureContent)

        pictureAdapter.setEnableLoadMore(true)

        pictureAdapter
    }

    /**
     * One-based page number, raised only when a response shows the current page was full.
     */
    private var mCurrentPage = 1
    private val mPageSize = 20

    private var mDeptId = ""
    private var mDateType = "1"
    private var mDate = 0L

    /**
     * Starts equal to mDate and is the value formatted into the request's date parameter.
     */
    private var mCurDate = 0L

    private val mTypeData by lazy {
        arrayListOf(
                AttDateType("月", "1", "yyyy年M月", "yyyyMM"),
                AttDateType("天", "2", "yyyy年M月d日", "yyyyMMdd")
        )
    }

    /**
     * The !! throws when typeId matches no entry. Only "1" and "2" exist, and onCreate rejects
     * just an empty type.
     */
    private fun findType(typeId: String) = mTypeData.firstOrNull { it.id == typeId }!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDeptId = intent.getStringExtra("extra_dept_id") ?: ""
        mDate = intent.getLongExtra("extra_time", 0L)
        mDateType = intent.getStringExtra("extra_date_type") ?: ""
        // These checks run before setContentView, so an early finish never touches the views.
        if (mDate <= 0L || TextUtils.isEmpty(mDeptId) || TextUtils.isEmpty(mDateType)) {
            finish()
            return
        }
        mCurDate = mDate
        setContentView(R.layout.act_att_picture_list)
        mTitleTxt.setText("考勤照片")
        initViews()
        initListener()
        initData()
    }

    private fun initViews() {
        mSwipeLayout.setupAppColor()
    }

    private fun initListener() {

        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }

        mSwipeLayout.setOnRefreshListener {
            requestAttPicture(true)
        }

        // Load-more requests the next page without clearing the current photos.
        mPictureAdapter.setOnLoadMoreListener({ requestAttPicture(false) }, mPictureContent.value)

        // position counts header rows as well, so the tapped photo's index is found again in the
        // header-free list. For example, in [header, a, b, header, c], position 4 is c and
        // extra_select is 2.
        mPictureAdapter.setOnItemClickListener { adapter, view, position ->
            val clickPic = mPictures.getOrNull(position) ?: return@setOnItemClickListener
            val items = ArrayList(mPictures.filter { !it.isHeader }.map { it.t })

            val intent = Intent(mCtx, ViewPhotoAct::class.java)
            intent.putExtra("extra_photo_data", items as Serializable)
            intent.putExtra("extra_select", items.indexOf(clickPic.t))
            intent.putExtra("extra_show_photo_name", true)
            startActivity(intent)
        }
    }

    private fun initData() {
        requestAttPicture(true)
    }


    private fun requestAttPicture(init: Boolean) {

        // A refresh restarts paging; load-more keeps the current page number.
        if (init) mCurrentPage = 1

        val params = HashMap<String, String>()
        params["page"] = mCurrentPage.toString()
        params["pagesize"] = mPageSize.toString()
        params["date_type"] = mDateType
        params["date"] = findType(mDateType).getFormatDate(mCurDate)
        params["dept_id"] = mDeptId

        // Load-more stays disabled while a request is in flight and is enabled again in the
        // callback, so the same page is not requested twice.
        mPictureAdapter.setEnableLoadMore(false)

        if (init) {
            mSwipeLayout.setRefreshing(true)
        }

        workingPostRequest(true, API().queryAttPicture, params, HandleErrorCallback { json, error ->
            mSwipeLayout.setRefreshing(false)
            mPictureAdapter.setEnableLoadMore(true)

            val data = json?.optJSONArray("data")
            // On any failure the adapter reports loadMoreFail and mPictures stays as it was.
            if (error != null || json == null || data == null) {
                mPictureAdapter.loadMoreFail()
                return@HandleErrorCallback
            }

            val list = Jackson.parseArray(data, AttPictureInfo::class.java)
            if (list == null) {
                mPictureAdapter.loadMoreFail()
                return@HandleErrorCallback
            }

            if (init) {
                // The list is cleared only after a successful parse, so a failed refresh keeps the
                // old photos.
                mPictures.clear()
            }

            updateList(list)

            // Paging compares the photo count, not counting headers, with pageSize times page. On
            // page 2, 40 photos move to page 3; 35 photos end loading.
            val currentCount = mPictures.filter { !it.isHeader }.size

            if (currentCount >= (mPageSize * mCurrentPage)) {
                mCurrentPage++
                mPictureAdapter.loadMoreComplete()
            } else {
                mPictureAdapter.loadMoreEnd()
            }

        })
    }

    /**
     * Rebuilds the whole list: it drops the old headers, adds the new photos, sorts them and
     * groups them again under day headers.
     */
    private fun updateList(pictures: List<AttPictureInfo>? = null) {

        val items = ArrayList<AttPictureSection>()

        items.addAll(mPictures.filter { !it.isHeader })

        pictures?.forEach {
            items.add(AttPictureSection(it))
        }

        if (items.size > 1) {
            items.sortByDescending { it.t?.serverTime }
        }

        val payItems = ArrayList<AttPictureSection>()

        // 以日为单位算header
        items.forEach {

            // Grouping always uses the day display format from type "2", whatever mDateType is, so
            // a month request still shows one header per day.
            val payDateKey = it.t.getFormatDate(findType("2").displayFormat)

            // Each day key not yet seen adds a header followed by the current photo.
            val header = payItems.firstOrNull { section -> section.header == payDateKey }

            if (header == null) { // 新增

                payItems.add(AttPictureSection(true, payDateKey))
                payItems.add(it)

            } else { // 已存在

                // Position just after the matching header, where the search for the following
                // header begins.
                val index = payItems.indexOf(header) + 1

                // the next header after this date's header, if any
                val nextHeader = if (index < payItems.size) {
                    payItems.subList(index, payItems.size).firstOrNull { section -> section.isHeader }
                } else {
                    null
                }

                if (nextHeader == null) {
                    payItems.add(it)
                } else {
                    payItems.add(Math.max(0, payItems.indexOf(nextHeader) - 1), it)
                }

            }
        }

        // The contents are replaced in place because the adapter was built around this same list
        // object.
        mPictures.clear()
        mPictures.addAll(payItems)

        mPictureAdapter.notifyDataSetChangedWithEmpty()
    }
}
