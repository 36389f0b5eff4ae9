/*
 * Holds a tag key constant and two view resource ids for status bar handling.
 */
package com.ixbevan

import com.lorlania.starmate.R

object ExtStatusBar {
    const val TAG_KEY_HAVE_SET_OFFSET = -123
    @JvmStatic
    val FAKE_STATUS_BAR_VIEW_ID = R.id.statusbarutil_fake_status_bar_view
    @JvmStatic
    val FAKE_TRANSLUCENT_VIEW_ID = R.id.statusbarutil_translucent_view
}
