/*
 * Collects feedback text and simulates sending it. An empty field shows a toast and stops.
 * Otherwise a spinner dialog appears while a background thread sleeps, and then the UI thread
 * shows a success toast and closes the activity. The text is not sent anywhere.
 */
package com.lorlania.fstarbroker.ui.feedback

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.fstarbroker.databinding.ActFeedbackBinding
import com.jaeger.library.StatusBarUtil
import kotlin.concurrent.thread

class FeedbackAct : AppCompatActivity() {

    private lateinit var binding: ActFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.root)
        StatusBarUtil.setLightMode(this)

        binding.titleLeftGroup.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener {
            val text = binding.editFeedback.text
            // The check runs on the raw Editable, so input made only of spaces passes and is
            // accepted.
            if (text.isEmpty()) {
                Toast.makeText(this, "请提交反馈!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val bar = ProgressBar(this)
            bar.isIndeterminate = true
            AlertDialog.Builder(this).setView(bar).show()
            // Simulated submission: waits a random time, then reports success
            thread {
                // Math.random() is in [0, 1), so the wait runs from 0 to just under 5000 ms; for
                // example, 0.42 gives 2100 ms.
                Thread.sleep((Math.random() * 5000).toLong())
                // Toasts and finish() have to run on the main thread, so the code switches back
                // from the worker thread here.
                runOnUiThread {
                    Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }
}
