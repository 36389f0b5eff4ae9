/*
 * Base for actions that need no query keys and build no action object.
 */
package com.lorlania.url.action

import android.net.Uri

abstract class AbsRealUrlAction(mUri: Uri) : IUrlAction(mUri) {
    override fun getRequirementKey(): List<String> {
        return emptyList()
    }

    override fun makeAction(): Any? {
        return null
    }
}
