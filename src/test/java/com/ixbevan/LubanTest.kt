/*
 * Writes two JPEGs of random pixels, one 2400x1800 and one 40x30, and runs both through Luban with
 * the default cache directory and a threshold of 100. It checks that results come back in load
 * order, that the large photo is replaced by a smaller file in the cache directory, and that the
 * small one is returned as the same file.
 */
package com.ixbevan

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.yh.appbasic.share.AppBasicShare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.zibin.luban.Luban
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class LubanTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun photo(name: String, width: Int, height: Int): File {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // A fixed seed gives the same pixels on every run, and noise compresses poorly, so the
        // large JPEG stays far above the threshold.
        val random = Random(7)
        for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, random.nextInt())
        return folder.newFile(name).also { ImageIO.write(image, "jpg", it) }
    }

    @Test
    fun aLargePhotoIsCompressedIntoTheAppsLubanCacheAndASmallOneIsKept() {
        val context: Context = RuntimeEnvironment.getApplication()
        AppBasicShare.install(context)
        val large = photo("large.jpg", 2400, 1800)
        val small = photo("small.jpg", 40, 30)

        // Luban's ignoreBy is in kilobytes, so the tiny 40x30 file falls under 100 and is passed
        // through unchanged.
        val out = Luban.with(context).defCacheDir().ignoreBy(100).load(large).load(small).get()

        assertEquals(defLubanCompressCacheDir(), out[0].parentFile)
        assertTrue(out[0].length() < large.length())
        // The small photo comes back as the very input file, not a copy in the cache directory.
        assertEquals(small, out[1])
    }
}
