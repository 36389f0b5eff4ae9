/*
 * Full-screen viewer that pages through a list of BasePhotoInfo passed as a serializable intent
 * extra, loading each large image with Glide into a zoomable PhotoView. onCreate reads the extras,
 * sets the layout, wires the close button and page listener, then fills the pager and jumps to the
 * requested page. A header text shows either the photo's name or a position/total counter, set
 * once in onCreate and again on every page change. The inner adapter recycles item views through a
 * pool and uses each page's position as its key.
 */
package com.lorlania.utils.photo

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixbevan.addOnPageChangeListener
import com.ixbevan.getView
import com.ixbevan.removeOnPageChangeListener
import com.ixbevan.setAdapter
import com.ixbevan.setCurrentItem
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.photo.model.BasePhotoInfo
import com.github.chrisbanes.photoview.PhotoView

class ViewPhotoAct : BaseActivity() {

    companion object {
        private const val LOG_TAG = "ViewPhotoAct"
        //照片列表数据
        const val EXTRA_PHOTO_DATA = "extra_photo_data"

        //是否展示图片名字而不展示图片下标
        const val EXTRA_SHOW_PHOTO_NAME = "extra_show_photo_name"

        //选中查看的图片下标
        const val EXTRA_SELECT = "extra_select"
    }

    private var mShowPhotoName = false
    /**
     * Filled once in onCreate from the extra; its size is the page count for both the adapter and
     * the header.
     */
    private val mAllPhoto = arrayListOf<BasePhotoInfo>()
    private val mIndexTxt = getView<TextView>(R.id.txt_index)
    private val mPhotoVP = getView<ViewPager>(io.dcloud.base.R.id.pager)
    /**
     * First access attaches the adapter to the pager, which needs the layout in place; onCreate
     * touches it only after setContentView.
     */
    private val mAdapter by lazy {
        Adapter().apply {
            mPhotoVP.setAdapter(this)
        }
    }
    private val mPageChangeEvent by lazy {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                if (mShowPhotoName) {
                    val name = mAllPhoto.getOrNull(position)?.getName()
                    // A missing or empty name keeps the previous header text instead of blanking
                    // it.
                    if (name != null && !TextUtils.isEmpty(name)) mIndexTxt.setText(name)
                } else {
                    // Pages are zero-based, so the first of four reads 1/4.
                    mIndexTxt.setText("${position + 1}/${mAllPhoto.size}")
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getSerializableExtra(EXTRA_PHOTO_DATA)
        mShowPhotoName = intent.getBooleanExtra(EXTRA_SHOW_PHOTO_NAME, false)
        // Anything but an ArrayList closes the screen; elements that are not BasePhotoInfo are
        // dropped.
        if (data != null && data is ArrayList<*>) {
            mAllPhoto += data.filterIsInstance<BasePhotoInfo>()
            setContentView(R.layout.act_view_photo)
            initListener()
            mAdapter.notifyDataSetChanged()

            // A negative index is treated as the first page; a larger index goes to the pager
            // unchanged.
            var selectedPosition = intent.getIntExtra(EXTRA_SELECT, 0)
            if (selectedPosition < 0) {
                mPhotoVP.setCurrentItem(0)
            } else {
                mPhotoVP.setCurrentItem(selectedPosition)
            }
            if (mShowPhotoName) {
                val name =
                    if (selectedPosition < 0) mAllPhoto.getOrNull(0)?.getName() else mAllPhoto.getOrNull(
                        selectedPosition
                    )?.getName()
                if (name != null && !TextUtils.isEmpty(name)) mIndexTxt.setText(name)
            } else {
                if (selectedPosition < 0) {
                    mIndexTxt.setText("1/${mAllPhoto.size}")
                } else {
                    // Turns the zero-based index into the one-based label, e.g. index 2 of 5 shows
                    // 3/5.
                    mIndexTxt.setText("${++selectedPosition}/${mAllPhoto.size}")
                }

            }

        } else {
            DevLogUtils.e(LOG_TAG, "data type is error: $data")
            finish()
        }

    }

    private fun initListener() {
        findViewById<View>(R.id.img_close).setOnClickListener {
            finish()
        }
        mPhotoVP.addOnPageChangeListener(mPageChangeEvent)

    }

    override fun onDestroy() {
        // Unregisters the lazily created listener added in initListener.
        mPhotoVP.removeOnPageChangeListener(mPageChangeEvent)
        super.onDestroy()
    }

    inner class Adapter : PagerAdapter() {

        /**
         * Holders released by destroyItem wait here and are reused before any new view is
         * inflated.
         */
        private val mViewPool = arrayListOf<ViewHolder>()
        /**
         * Live pages keyed by position, matching the position Int that instantiateItem returns as
         * the page object.
         */
        private val mMap = SparseArray<ViewHolder>()

        private fun getViewHolder(): ViewHolder {
            return if (mViewPool.size > 0) {
                mViewPool.removeAt(0)
            } else {
                ViewHolder(View.inflate(mCtx, R.layout.item_view_photo, null))
            }
        }

        override fun getCount(): Int = mAllPhoto.size

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The page object is its position, so this looks up that holder and compares views by
            // identity.
            return view === mMap.get(obj as Int).itemView
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoInfo = mAllPhoto[position]

            val viewHolder = getViewHolder()
            container.addView(viewHolder.itemView)
            mMap.put(position, viewHolder)

            // Each bind starts a new load and shows the spinner until Glide reports back.
            viewHolder.setPhotoUri(photoInfo.getBigImgUrl())

            return position
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Positions with no live holder are ignored; otherwise the holder returns to the pool
            // and its view leaves the container.
            val viewHolder = mMap.get(position)
            if (viewHolder != null) {
                mMap.remove(position)
                mViewPool.add(viewHolder)
                container.removeView(viewHolder.itemView)
            }
        }

        inner class ViewHolder(val itemView: View) : RequestListener<Drawable> {
            private val photoView: PhotoView = itemView.findViewById(com.norvodor.imsdk.R.id.photo_view)
            private val progressBar: ContentLoadingProgressBar = itemView.findViewById(com.yh.videoeditor.R.id.progress)

            fun setPhotoUri(url: String?) {
                progressBar.show()
                Glide.with(photoView)
                    .load(url)
                    .fitCenter()
                    .listener(this)
                    .into(photoView)
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                progressBar.hide()
                // Returning false lets Glide carry on with its own failure handling on the target;
                // the spinner hides on failure as well as success.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                progressBar.hide()
                // Returning false lets Glide set the drawable on the PhotoView itself.
                return false
            }
        }

    }
}
