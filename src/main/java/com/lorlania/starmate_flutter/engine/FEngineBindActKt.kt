package com.lorlania.starmate_flutter.engine

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import com.yh.sarl.IActResultRegistryProvider
import java.io.Serializable

/**
 * Builds a new provider on each call, and every one returns this activity's own registry.
 */
fun FEngineBindAct.actResultRegistryProvider(): IActResultRegistryProvider = object : IActResultRegistryProvider {
    override fun provider(): ActivityResultRegistry {
        return getActivityResultRegistry()
    }
}

/**
 * Failure also uses F_RESULT_OK, and FActResultInfo.result carries the outcome. With needFinish
 * false the Intent is only built, not set as the result.
 */
@JvmOverloads
fun Activity.flutterFailResultIntent(msg: String, data: Serializable? = null, needFinish: Boolean = true): Intent {
    return Intent().apply {
        putExtra(
            FEngineBindAct.EXTRA_RESULT_INFO,
            FActResultInfo.fail(msg, data)
        )
        if (needFinish) {
            setResult(FEngineBindAct.F_RESULT_OK, this)
            finish()
        }
    }
}


/**
 * 以成功的方式 结束, 给Flutter 路由节点
 */
@JvmOverloads
fun Activity.flutterSuccessResultIntent(msg: String, data: Serializable? = null, needFinish: Boolean = true): Intent {
    return Intent().apply {
        putExtra(
            FEngineBindAct.EXTRA_RESULT_INFO,
            FActResultInfo.success(
                msg,
                data
            )
        )
        if (needFinish) {
            setResult(FEngineBindAct.F_RESULT_OK, this)
            finish()
        }
    }
}
