/*
 * Loads the paths of all image files from MediaStore into images, shows them in a three-column
 * grid, and keeps the picked paths in selected. Taps toggle a path, bounded by max. The camera
 * cell inserts an empty MediaStore row, lets the camera write into it, then adds and selects the
 * new photo. Preview hands selected to ScanBookActivity and keeps only what comes back, while
 * commit returns selected as the result and finishes. refresh redraws the counts and the grid
 * after every change.
 */
package gallery.picker

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import gallery.picker.databinding.ImagePickerBinding
import gallery.picker.databinding.ListItemCameraBinding
import gallery.picker.inject.ImgPickerManager
import java.io.File

/**
 * Picks up to "max" (default 9) photos from the phone's pictures, newest first, with a camera
 * cell first when "camera" is set. The paths come back as the string list "result"; the preview
 * button shows the chosen ones in [ScanBookActivity], where they may be unticked.
 */
class ImagePicker : AppCompatActivity() {

    private lateinit var binding: ImagePickerBinding
    private val images = ArrayList<String>()
    /**
     * A LinkedHashSet, so a path is held once and the result lists paths in the order they were
     * picked.
     */
    private val selected = LinkedHashSet<String>()
    private var withCamera = false
    private var max = 9
    /**
     * The MediaStore row the camera writes into; takePhoto sets it, and it is cleared when its
     * result arrives.
     */
    private var captureUri: Uri? = null

    private val adapter = object : BaseAdapter() {
        // The camera cell shifts positions by one: 10 images give 11 cells.
        override fun getCount() = images.size + if (withCamera) 1 else 0
        override fun getItem(position: Int): Any? = if (isCamera(position)) null else images[imageIndex(position)]
        override fun getItemId(position: Int) = position.toLong()
        override fun getViewTypeCount() = 2
        // Two view types keep a camera view from being reused as an image cell, and the other way
        // round.
        override fun getItemViewType(position: Int) = if (isCamera(position)) 0 else 1

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A third of the grid width, matching the three columns, so cells are square.
            val size = parent.width / 3
            if (isCamera(position)) {
                return (convertView ?: ListItemCameraBinding.inflate(layoutInflater, parent, false).root).apply {
                    layoutParams = AbsListView.LayoutParams(size, size)
                }
            }
            // A recycled image cell is reused as it is; its thumbnail and mark are rebound below.
            val cell = (convertView as? FrameLayout) ?: newCell(size)
            val path = images[imageIndex(position)]
            val thumb = cell.getChildAt(0) as ImageView
            Glide.with(this@ImagePicker).load(File(path)).placeholder(ImgPickerManager.get().placeholderRes).centerCrop().into(thumb)
            (cell.getChildAt(1) as ImageView).setImageResource(
                if (path in selected) R.drawable.photo_sel_photo_mark else R.drawable.photo_no_sel_mark
            )
            return cell
        }
    }

    private fun isCamera(position: Int) = withCamera && position == 0

    /**
     * Example: with the camera cell, position 5 shows images[4]; without it, position 5 shows
     * images[5].
     */
    private fun imageIndex(position: Int) = if (withCamera) position - 1 else position

    private fun newCell(size: Int) = FrameLayout(this).apply {
        layoutParams = AbsListView.LayoutParams(size, size)
        setBackgroundColor(Color.LTGRAY)
        addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Child 0 is the thumbnail filling the cell, and child 1 is the selection mark, a quarter
        // of the cell wide at the top end; getView relies on this order.
        addView(ImageView(context), FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP or Gravity.END))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        withCamera = intent.getBooleanExtra(EXTRA_CAMERA, false)
        // A missing extra gives 9, and zero or negative values become 1.
        max = intent.getIntExtra(EXTRA_MAX, 9).coerceAtLeast(1)
        // Restores the selection saved by onSaveInstanceState, which uses the same key as the
        // result.
        savedInstanceState?.getStringArrayList(EXTRA_RESULT)?.let { selected.addAll(it) }
        binding.tvMiddleTitle.text = "选择图片"
        binding.tvCategory.text = "全部图片"
        binding.gvImages.numColumns = 3
        binding.gvImages.adapter = adapter
        binding.gvImages.setOnItemClickListener { _, _, position, _ ->
            if (isCamera(position)) takePhoto() else toggle(images[imageIndex(position)])
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.btnScan.setOnClickListener {
            if (selected.isEmpty()) return@setOnClickListener
            startActivityForResult(Intent(this, ScanBookActivity::class.java)
                .putStringArrayListExtra(ScanBookActivity.EXTRA_SCAN_BOOK, ArrayList(selected)), REQUEST_PREVIEW)
        }
        binding.btCommit.setOnClickListener { commit(ArrayList(selected)) }
        loadImages()
        refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(EXTRA_RESULT, ArrayList(selected))
    }

    private fun toggle(path: String) {
        // remove returns true for a selected path, which unticks it; otherwise the path is added
        // only while fewer than max are selected.
        if (!selected.remove(path)) {
            if (selected.size >= max) {
                ImgPickerManager.get().showTipMsg("最多选择${max}张图片")
                return
            }
            selected.add(path)
        }
        refresh()
    }

    private fun refresh() {
        binding.btCommit.text = "完成(${selected.size}/$max)"
        // Disabled with no selection, so this button never reaches commit with an empty list.
        binding.btCommit.isEnabled = selected.isNotEmpty()
        binding.btnScan.text = "预览(${selected.size})"
        adapter.notifyDataSetChanged()
    }

    private fun loadImages() {
        images.clear()
        // A failed query leaves images empty, and rows whose file no longer exists are skipped;
        // DATE_ADDED DESC puts the newest first.
        runCatching {
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA), null, null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    cursor.getString(0)?.takeIf { File(it).isFile }?.let { images.add(it) }
                }
            }
        }
    }

    private fun takePhoto() {
        // Checked before the camera opens, so the photo added on return cannot push the selection
        // past max.
        if (selected.size >= max) {
            ImgPickerManager.get().showTipMsg("最多选择${max}张图片")
            return
        }
        val uri = runCatching {
            // The row is inserted first so the camera has a uri to write into through
            // EXTRA_OUTPUT.
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            })
        }.getOrNull() ?: return
        captureUri = uri
        runCatching {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA)
        }.onFailure { ImgPickerManager.get().showTipMsg("无法打开相机") }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CAMERA -> {
                // With no pending uri the result is ignored; clearing the uri first means each
                // result is handled only once.
                val uri = captureUri ?: return
                captureUri = null
                if (resultCode != Activity.RESULT_OK) {
                    // A cancelled or failed capture deletes the row that takePhoto inserted.
                    runCatching { contentResolver.delete(uri, null, null) }
                    return
                }
                val path = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                } ?: return
                // Inserted at the front to match the newest-first order, and selected straight
                // away.
                images.add(0, path)
                selected.add(path)
                refresh()
            }
            REQUEST_PREVIEW -> if (resultCode == Activity.RESULT_OK) {
                val kept = data?.getStringArrayListExtra(ScanBookActivity.EXTRA_SCAN_BOOK) ?: return
                // Only removals happen here: returned paths that are not already selected are not
                // added.
                selected.retainAll(kept.toSet())
                refresh()
            }
        }
    }

    private fun commit(paths: ArrayList<String>) {
        // paths is a copy of selected, so it keeps the order in which paths were picked.
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_RESULT, paths))
        finish()
    }

    companion object {
        const val EXTRA_CAMERA = "camera"
        const val EXTRA_MAX = "max"
        const val EXTRA_RESULT = "result"
        private const val REQUEST_CAMERA = 0x701
        private const val REQUEST_PREVIEW = 0x702
    }
}
