/*
 * Callback contract that receives a LocResp for each failed or successful location attempt.
 */
package com.yh.location.event

import com.yh.location.entity.LocResp

interface ILocListener {

    fun onLocationFail(locResp: LocResp)

    fun onLocationSuccess(locResp: LocResp)
}
