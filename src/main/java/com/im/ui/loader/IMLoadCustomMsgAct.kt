/*
 * Works as a loader screen with no layout of its own: it reads serialized HttpParams from the
 * launching intent, posts them to the custom-message query endpoint and finishes right away. The
 * caller gets RESULT_OK with the IMCustomMsgInfo under EXTRA_MSG_DATA, or RESULT_CANCELED when the
 * parameters are missing, the response has no data, or the error-dialog hook fires.
 */
package com.im.ui.loader

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.starmate.API
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonResponse
import com.im.bean.IMCustomMsgInfo
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest

/**
 * 根据请求参数加载自定义消息数据，并通过 setResult 返回
 */
class IMLoadCustomMsgAct : AppCompatActivity() {
    companion object {
        const val EXTRA_REQ_PARAMS = "extra_req_params"

        const val EXTRA_MSG_DATA = "extra_msg_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast turns an absent or differently typed extra into null, which takes the
        // cancel path below.
        val reqParams = intent.getSerializableExtra(EXTRA_REQ_PARAMS) as? HttpParams
        if (reqParams == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        WelbeNor.post<CommonResponse<IMCustomMsgInfo>>(API().queryIMCustomMsgData)
            .params(reqParams)
            .execute(object : HttpLifecycleOwnerCallback<CommonResponse<IMCustomMsgInfo>, PostRequest<CommonResponse<IMCustomMsgInfo>>>(this@IMLoadCustomMsgAct) {

                override fun success(response: Response<CommonResponse<IMCustomMsgInfo>>) {
                    super.success(response)
                    val data = response.body().data
                    // An HTTP success whose body carries null data still counts as a failure for
                    // the caller.
                    if (data == null) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    } else {
                        val intent = Intent()
                        intent.putExtra(EXTRA_MSG_DATA, data)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }.enableErrorDialog {
                // Request errors end the same way as missing data: canceled, then finished.
                setResult(Activity.RESULT_CANCELED)
                finish()
            })
    }
}
