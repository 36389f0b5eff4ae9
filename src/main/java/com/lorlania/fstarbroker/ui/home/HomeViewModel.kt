/*
 * Sends each link the home WebView tries to follow to WebAct. Returning true, even for a null url,
 * stops the embedded page from navigating itself.
 */
package com.lorlania.fstarbroker.ui.home

import android.net.Uri
import com.lorlania.fstarbroker.AppReally
import com.lorlania.fstarbroker.base.WebViewModel
import com.lorlania.fstarbroker.ui.web.WebAct

class HomeViewModel : WebViewModel() {
    override fun shouldOverrideUrlLoading(url: Uri?): Boolean {
        url?.let { WebAct.open(it.toString(), AppReally.context, true) }
        return true
    }
}
