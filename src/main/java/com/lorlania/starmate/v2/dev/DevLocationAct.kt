/*
 * Drives a developer screen for trying out the location manager from `LocMgr.get()`. On start it
 * registers itself as the state listener and asks for coarse and fine location permission. The
 * three buttons either restore the app defaults or force the System or Baidu source, and each then
 * starts a location request. Every response, success or failure, is printed into `txtResult`. The
 * state callback shows or hides the active-source label. Stopping happens in `onPause`, and
 * `onDestroy` unregisters and reinitialises the shared manager.
 */
package com.lorlania.starmate.v2.dev

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.onClick
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.ActDevLocationBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.kotlin.getTimeCurMillisecond
import com.kotlin.timeFormatDate
import com.yh.appbasic.logger.logE
import com.yh.location.LocMgr
import com.yh.location.entity.LocConfig
import com.yh.location.entity.LocReq
import com.yh.location.entity.LocResp
import com.yh.location.event.ILocListener
import com.yh.location.event.ILocStateListener
import com.yh.sarl.launcher.ContractType
import com.yh.sarl.launcher.SimpleLauncher

class DevLocationAct :
    BaseViewBindingAct<ActDevLocationBinding>(R.layout.act_dev_location),
    ILocStateListener {

    override fun binderCreator(savedInstanceState: Bundle?): ActDevLocationBinding {
        return ActDevLocationBinding.inflate(layoutInflater)
    }

    private val permissionsLauncher = SimpleLauncher.simpleLauncher(
        this,
        ContractType.RequestMultiplePermissions,
        this
    )

    override fun ActDevLocationBinding.initView(savedInstanceState: Bundle?) {
        // Registered before the permission request, so `onStateChange` can update `txtLoc` from
        // the first state change on; `onDestroy` removes it.
        LocMgr.get().registerLocStateListener(this@DevLocationAct)

        // The dialog's callback finishes the activity, so the screen cannot be used once
        // permission is refused.
        fun showPermissionDenied() {
            Utils.createAlertDialog(
                mAct,
                "定位权限未开启",
                Utils.IAlertDialogCallback { finish() }
            ).show()
        }

        // granted only when every requested permission was allowed
        val result = permissionsLauncher.input(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ).checker { it != null && it.values.all { granted -> granted } }.launch()
        // The result can be success, failure or neither. In the last case the dialog is deferred
        // through `setFailureAction` rather than shown now.
        if (!result.isSuccess) {
            if (result.isFailure) {
                showPermissionDenied()
            } else {
                result.setFailureAction {
                    showPermissionDenied()
                }
            }
        }

        btnLoc.onClick {
            defaultLocation()
        }

        btnSys.onClick {
            focusSys()
        }

        btnBaidu.onClick {
            focusBaidu()
        }
    }

    /**
     * Rebuilds the manager's default configuration through `StarMateAppReally.initLocMgr()` before
     * requesting, undoing any source forced by the other two buttons.
     */
    private fun defaultLocation() {
        StarMateAppReally.initLocMgr()
        startLocation()
    }

    /**
     * Uses the same timeout and cache time as `focusBaidu`, so the two buttons differ only in
     * `firstFromType`. The values stay on the shared manager until `initLocMgr` runs again.
     */
    private fun focusSys() {
        LocMgr.get().apply {
            isMixMode = false //混合模式
            timeout = 5000
            firstFromType = LocConfig.LocFromType.System
            cacheTime = 25000
        }
        startLocation()
    }

    private fun focusBaidu() {
        LocMgr.get().apply {
            isMixMode = false //混合模式
            timeout = 5000
            firstFromType = LocConfig.LocFromType.Baidu
            cacheTime = 25000
        }
        startLocation()
    }

    /**
     * Success and failure print the same fields, so `failCount` and `CODE` are what tell them
     * apart. When `rawLoc` is null, Kotlin templates print the three RAW lines as "null".
     */
    private fun displayLocation(act: DevLocationAct, resp: LocResp) {
        act.changeBinder(
            block = {
                txtResult.text = """
                        当前时间: ${getTimeCurMillisecond().timeFormatDate(
                    "yyyy-MM-dd HH:mm:ss"
                )}
                        回调时间: ${resp.time.timeFormatDate(
                    "yyyy-MM-dd HH:mm:ss"
                )}
                        坐标类型: ${resp.locReq.locConfig.coorType.name}
                        定位场景: ${resp.locReq.locConfig.scenesType.name}
                        定位模式: ${resp.locReq.locConfig.locationMode.name}
                        经度:    ${resp.longitude}
                        纬度:    ${resp.latitude}
                        坐标类型(RAW): ${resp.rawLoc?.coorType?.name}
                        经度(RAW): ${resp.rawLoc?.longitude}
                        纬度(RAW): ${resp.rawLoc?.latitude}
                        结果来源: ${resp.locFromType.name}
                        定位描述: ${resp.desc}
                        失败计数: ${resp.failCount}
                        CODE: ${resp.resultCode}
                    """.trimIndent()
            }
        )
    }

    /**
     * Each tap sends a new request. An exception thrown by `requestLocation` is only logged, so
     * the result text stays unchanged.
     */
    private fun startLocation() {
        runCatching {
            LocMgr.get().requestLocation(
                LocReq(listener = object : ILocListener {
                    override fun onLocationSuccess(locResp: LocResp) {
                        displayLocation(this@DevLocationAct, locResp)
                    }

                    override fun onLocationFail(locResp: LocResp) {
                        displayLocation(this@DevLocationAct, locResp)
                    }
                })
            )
        }.onFailure {
            logE("invoke block failed!", it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Location stops whenever the screen leaves the foreground, and resuming does not restart
        // it; a button must be tapped again.
        LocMgr.get().stopLocation()
    }

    /**
     * A false state hides the label. Otherwise it reads the source name plus "(mix)" when mix mode
     * is on, for example "Baidu(mix)", or "unknown" when `fromType` is null.
     */
    override fun onStateChange(fromType: LocConfig.LocFromType?, state: Boolean) {
        changeBinder(
            block = {
                txtLoc.apply {
                    visibility = if (state) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    text = "${fromType?.name ?: "unknown"}${
                        if (LocMgr.get().isMixMode) {
                            "(mix)"
                        } else {
                            ""
                        }
                    }"
                }
            }
        )
    }

    override fun onDestroy() {
        LocMgr.get().unRegisterLocStateListener()
        // Restores the default configuration so a forced System or Baidu setup does not outlive
        // this screen.
        StarMateAppReally.initLocMgr()
        super.onDestroy()
    }
}
