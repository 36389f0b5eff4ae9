/*
 * Inflates one media grid cell under the picker theme, binds an MP4 item to it and checks both
 * directions. A tap on the thumbnail must report the bound item through the click listener, and
 * the pick number and duration must show as text. preBindMedia runs before bindMedia and hands
 * over the holder the listener later receives.
 */
package com.yh.videoeditor.view

import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaGridTest {
    @Test
    fun aTapOnTheThumbnailReportsTheBoundItemAndThePickNumberShows() {
        // The theme wrapper supplies the attributes the item layout's styles resolve.
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Matisse_YH)
        val parent = FrameLayout(ctx)
        val grid = LayoutInflater.from(ctx).inflate(R.layout.media_grid_item, parent, false) as MediaGrid
        val holder = object : RecyclerView.ViewHolder(grid) {}
        val item = MediaItem(5L, MimeType.MP4.toString(), 10L, 65000L, Uri.parse("content://media/external/video/media/5"))
        grid.preBindMedia(MediaGrid.PreBindInfo(100, null, true, holder))
        grid.bindMedia(item, MediaSearchConfig())
        var got: MediaItem? = null
        grid.setOnMediaGridClickListener(object : MediaGrid.OnMediaGridClickListener {
            override fun onThumbnailClicked(thumbnail: ImageView?, i: MediaItem, h: RecyclerView.ViewHolder) { got = i }
        })
        grid.findViewById<ImageView>(R.id.media_thumbnail).performClick()
        assertSame(item, got)
        grid.setCheckedNum(3)
        assertEquals("3", grid.findViewById<TextView>(R.id.check_view).text.toString())
        // 65000 ms is 65 s, which shows as one minute and five seconds.
        assertEquals("01:05", grid.findViewById<TextView>(R.id.video_duration).text.toString())
    }
}
