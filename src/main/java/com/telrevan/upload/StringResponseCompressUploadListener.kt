/*
 * Adds two empty, overridable hooks to the string-response upload listener, named for the start
 * and end of preprocessing; the tag passes straight to the superclass.
 */
package com.telrevan.upload

import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest

open class StringResponseCompressUploadListener(tag: Any) : StringResponseUploadListener(tag) {

    open fun onPreProcessing(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {

    }

    open fun onPreProcessDone(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {

    }
}
