/*
 * Opens the camera screen and returns the captured file's path as a String. The path does not
 * travel in the result intent: createIntent clears mPath and installs a static callback on
 * CameraActivity, onSuccess stores the path in mPath, and parseResult reads it once the screen
 * closes. The callback clears itself on success or error, and onDestroy clears it as well so the
 * static field stops holding this launcher.
 */
package com.welrovan

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LifecycleOwner
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity
import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher

class TakePictureLauncher (provider: IActResultRegistryProvider) : BaseLauncher<Int, String>(provider) {

    var mPath: String? = null

    init {
        input(257)
        checker { !it.isNullOrBlank() }
    }

    override fun createContract(): ActivityResultContract<Int, String> {
        return object : ActivityResultContract<Int, String>() {
            override fun createIntent(context: Context, input: Int): Intent {
                // Resetting here makes a cancelled or failed capture yield an empty result instead
                // of the previous photo's path.
                mPath = null
                // The camera screen reports the captured file path through this static callback
                CameraActivity.mCallBack = object : IUIKitCallback<Any>() {
                    override fun onSuccess(data: Any?) {
                        CameraActivity.mCallBack = null
                        mPath = data?.toString()
                    }
                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        CameraActivity.mCallBack = null
                    }
                }
                return Intent(context, CameraActivity::class.java)
                    .putExtra("camera_type", input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): String {
                // The result is an empty string when no path arrived, and the checker set in init
                // rejects it.
                return mPath ?: ""
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        CameraActivity.mCallBack = null
        super.onDestroy(owner)
    }
}
