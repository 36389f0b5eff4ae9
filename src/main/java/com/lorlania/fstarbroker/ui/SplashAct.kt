/*
 * Shows the splash image as the root background and starts MainActivity at once. It then finishes
 * itself about one second later, so it briefly stays beneath the incoming screen. When it pauses,
 * transition animations are suppressed.
 */
package com.lorlania.fstarbroker.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lorlania.fstarbroker.R
import com.lorlania.fstarbroker.databinding.ActSplashBinding

import kotlin.concurrent.thread

class SplashAct : AppCompatActivity() {
    private lateinit var binding: ActSplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A bitmap compiled as nine-patch carries a chunk and is drawn stretchable; otherwise it
        // is drawn as a plain bitmap.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.splash)
        val p9 = bitmap.ninePatchChunk
        val drawable: Drawable
        drawable = if (NinePatch.isNinePatchChunk(p9)) {
            NinePatchDrawable(resources, bitmap, p9, Rect(), null)
        } else {
            BitmapDrawable(resources, bitmap)
        }
        // Below API 16 the view only offers setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            binding.root.setBackgroundDrawable(drawable)
        } else {
            binding.root.background = drawable
        }
        startActivity(
            Intent(
                this,
                MainActivity::class.java
            )
        )
        // The delay runs off the main thread so onCreate returns immediately; finish is posted
        // back to the UI thread.
        thread {
            Thread.sleep(1000)
            runOnUiThread {
                finish()
            }
        }
    }

    override fun onPause() {
        // Passing zero for both animations removes the transition as MainActivity comes to the
        // front.
        overridePendingTransition(0, 0)
        super.onPause()
    }
}
