/*
 * Checks how the selection model numbers, limits and filters picked media. Picks are numbered from
 * 1 in the order added, an item never picked gives Int.MIN_VALUE, and maxSelectableReached turns
 * true at the limit. The GIF test writes real GIF files of a given pixel size into a temporary
 * folder so the size filter has something to read.
 */
package com.yh.videoeditor.model

import android.content.Context
import android.net.Uri
import com.yh.appbasic.share.AppBasicShare
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.entity.MediaItem
import com.yh.mediaprovider.filter.Filter
import com.yh.videoeditor.filter.GifSizeFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SelectedItemModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * An MP4 of size 1000 and duration 5000 ms whose content Uri ends with its id.
     */
    private fun video(id: Long) = MediaItem(id, MimeType.MP4.toString(), 1000L, 5000L, Uri.parse("content://media/external/video/media/$id"))

    private fun gif(name: String, width: Int, height: Int): MediaItem {
        val file = folder.newFile(name)
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "gif", file)
        // The file's length becomes the item's size and its duration is 0; the id comes from the
        // name's hash.
        return MediaItem(name.hashCode().toLong(), MimeType.GIF.toString(), file.length(), 0L, Uri.fromFile(file))
    }

    @Test
    fun picksAreNumberedInTheirOrderUpToTheLimit() {
        val model = SelectedItemModel(MediaSearchConfig().apply { maxSelectable = 2 })
        val first = video(1)
        val second = video(2)

        model.add(first)
        assertFalse(model.maxSelectableReached())
        model.add(second)

        assertEquals(1, model.checkedNumOf(first))
        assertEquals(2, model.checkedNumOf(second))
        // video(3) was never added, so it has no pick number.
        assertEquals(Int.MIN_VALUE, model.checkedNumOf(video(3)))
        assertTrue(model.maxSelectableReached())
        assertEquals(listOf(first.uri, second.uri), model.asListOfUri())
    }

    @Test
    fun aGifUnderTheFilterSizeIsRefusedWhileOtherItemsPass() {
        val context: Context = RuntimeEnvironment.getApplication()
        AppBasicShare.install(context)
        val model = SelectedItemModel(MediaSearchConfig().apply { filters = listOf<Filter>(GifSizeFilter(320, 320, 5 * 1024 * 1024)) })

        // A 100×100 GIF is smaller than 320 on both sides and is refused with a non-null result. A
        // 400×400 GIF passes with null, as does a video.
        assertNotNull(model.isAcceptable(gif("small.gif", 100, 100)))
        assertNull(model.isAcceptable(gif("large.gif", 400, 400)))
        assertNull(model.isAcceptable(video(1)))
    }
}
