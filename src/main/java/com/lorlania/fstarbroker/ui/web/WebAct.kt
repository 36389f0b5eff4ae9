/*
 * Shows a single web page whose address arrives in the intent under EXTRA_URL. open builds that
 * intent, and the two shortcuts open fixed pages through it. onCreate gives the WebView and the
 * address to the activity's PageViewModel. onDestroy hands the same WebView back to it before the
 * activity finishes tearing down.
 */
package com.lorlania.fstarbroker.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.fstarbroker.R
import com.lorlania.fstarbroker.base.WebViewModel

/**
 * One web page under a back bar. Links on the page open in the same page.
 */
class WebAct : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "extra_url"

        /**
         * [newTask] is needed when [context] is not an activity.
         */
        @JvmStatic
        @JvmOverloads
        fun open(url: String, context: Context, newTask: Boolean = false) {
            val intent = Intent(context, WebAct::class.java).putExtra(EXTRA_URL, url)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun userAgreement(context: Context) = open("https://m.estate.example/user-agreement", context)

        @JvmStatic
        fun privacyPolicy(context: Context) = open("https://m.estate.example/privacy-policy", context)
    }

    class PageViewModel : WebViewModel() {
        /**
         * Returns false for every address, null included, so the WebView loads each link itself.
         */
        override fun shouldOverrideUrlLoading(url: Uri?): Boolean = false
    }

    private val vm by viewModels<PageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_web)
        findViewById<View>(R.id.title_left_group).setOnClickListener { finish() }
        // A missing extra becomes an empty address rather than null.
        vm.setupWebView(findViewById(R.id.web_view), intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onDestroy() {
        // The WebView is looked up by id again, so destroy gets the same view that setupWebView
        // was given.
        vm.destroy(findViewById<WebView>(R.id.web_view))
        super.onDestroy()
    }
}
