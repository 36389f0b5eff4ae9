/*
 * Handles the two buttons of a confirmation dialog on the customer detail screen. The positive
 * button posts the contact id to the activate-customer endpoint and reloads the screen's data once
 * the request finishes. The negative button does nothing here.
 */
package com.lorlania.broker.activities.customer.detail

import android.app.Dialog
import com.lorlania.broker.tools.Mycallback
import com.lorlania.starmate.API
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.AnyCommonResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.request.PostRequest

class ActiveCustCallback(private val act: CustomerDetailAct) : Mycallback {
    override fun exePositivemethod(dialog: Dialog) {
        // The dialog is closed before the request starts, so it stays closed whatever the outcome.
        dialog.dismiss()
        act.apply {
            val params = HttpParams()
            params.put("contact_id", mContactId)
            WelbeNor.post<AnyCommonResponse>(API().activeCustById).params(params)
                .execute(object : HttpLifecycleOwnerCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>(mAct) {
                    // The reload happens in the callback's end() hook, after super.end() runs the
                    // base finishing steps.
                    override fun end() {
                        super.end()
                        initData(true)
                    }
                }.enableErrorDialog())
        }
    }

    override fun exeNegativemethod(dialog: Dialog) {
        // do nothing.
    }
}
