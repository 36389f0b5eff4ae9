/*
 * Base for location backends that holds the request and the result callback; subclasses override
 * request and destroy and call super to log.
 */
package com.yh.location.service

import com.yh.appbasic.logger.logI
import com.yh.location.LocMgr
import com.yh.location.entity.LocReq
import com.yh.location.entity.LocResp

abstract class AbsLocService(val locReq: LocReq, val onCallback: (LocResp) -> Unit) {

    open fun request() {
        logI("request", LocMgr.get())
    }

    open fun destroy() {
        logI("destroy", LocMgr.get())
    }
}
