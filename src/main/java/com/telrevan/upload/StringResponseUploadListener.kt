/*
 * Gives upload listeners for string responses empty error, finish, progress, remove and start
 * callbacks, so subclasses override only the events they need. The tag is passed unchanged to
 * UploadListener, and no other behaviour is added.
 */
package com.telrevan.upload

import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.upload.UploadListener

abstract class StringResponseUploadListener(tag: Any?) : UploadListener<StringCommonResponse, PostRequest<StringCommonResponse>>(tag)
{
    override fun onError(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
    }

    override fun onFinish(t: StringCommonResponse, progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
    }

    override fun onProgress(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
    }

    override fun onRemove(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
    }

    override fun onStart(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
    }


}
