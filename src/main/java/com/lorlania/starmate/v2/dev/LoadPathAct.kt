/*
 * Lets a developer pick a patch file with the system document picker, turn it into a local file
 * plus its MD5, check its meta signature with Tinker's ShareSecurityCheck, read its NEW_TINKER_ID
 * and pass it to VersionViewModel to install. Each step, and each observed installState, is
 * written to txtResult. The file lookup runs inside runWithLoading, and installPatch is called
 * only when that lookup produced a file.
 */
package com.lorlania.starmate.v2.dev

import android.app.runWithLoading
import android.net.Uri
import android.os.Bundle
import android.view.onClick
import com.ixbevan.appendLine
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActLoadPathBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.version.viewmodel.VersionViewModel
import com.lorlania.tinker.ext.tinkerCleanId
import com.lifecycle.createAppGlobalViewModelLazy
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil
import com.tencent.tinker.loader.shareutil.ShareSecurityCheck
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import com.yh.sarl.launcher.ContractType
import com.yh.sarl.launcher.SimpleLauncher
import java.io.File

class LoadPathAct : BaseViewBindingAct<ActLoadPathBinding>(R.layout.act_load_path) {

    private val openDocumentLauncher: SimpleLauncher<Array<String>, Uri> =
        SimpleLauncher.simpleLauncher(this, ContractType.OpenDocument, this)
    private val versionModule by createAppGlobalViewModelLazy(VersionViewModel::class)

    override fun binderCreator(savedInstanceState: Bundle?): ActLoadPathBinding =
        ActLoadPathBinding.inflate(layoutInflater)

    override fun ActLoadPathBinding.initView(savedInstanceState: Bundle?) {
        // Appends each state's name instead of replacing the text, so the log keeps every state
        // seen.
        versionModule.installState.observe(this@LoadPathAct) {
            txtResult.appendLine(it.name)
        }
        btnLoad.onClick {
            openDocumentLauncher.input(arrayOf("*/*")).checker { it != null }.launch()
                .onSuccess { uri ->
                    runWithLoading(false, { Utils.createWaitingDialog(mAct) }, { ->
                        changeBinder { txtResult.appendLine("patch uri: $uri") }
                        // resolve the picked document to a local file and compute its md5
                        FileUtils.url { getFilePath(uri) }.getOrNull().let {
                            // An empty or null path gives null, so the completion block reports a
                            // failure instead of using File("").
                            if (it.isNullOrEmpty()) null else {
                                File(it).let { it to SharePatchFileUtil.getMD5(it) }
                            }
                        }
                    }) {
                        // A failed Result and a null value both end in "patch load failed!".
                        it.getOrNull().let {
                            if (it != null) installPatch(it.first, it.second)
                            else changeBinder { txtResult.appendLine("patch load failed!") }
                        }
                    }
                }
                .onFailure {
                    // Launcher failures are only printed to the stack trace, and nothing is added
                    // to txtResult.
                    it.printStackTrace()
                }
        }
    }

    /**
     * Writes the file and MD5, verifies the signature, reads the cleaned Tinker id and starts the
     * install; any exception is logged and its stack trace appended.
     */
    private fun installPatch(patchF: File, md5: String) {
        changeBinder {
            txtResult.appendLine("patch file: ${patchF.absolutePath}")
            txtResult.appendLine("md5: $md5")
        }
        runCatching {
            val v = ShareSecurityCheck(AppBasicShare.context)
            if (!v.verifyPatchMetaSignature(patchF)) {
                changeBinder { txtResult.appendLine("patch file verify failed!") }
                // This return leaves installPatch from inside the inline runCatching block, so the
                // failure path is skipped.
                return
            }
            // The cast throws if the key is missing, which shows up as an ERROR line.
            val patchTinkerId = v.packagePropertiesIfPresent["NEW_TINKER_ID"].let {
                (it as String).tinkerCleanId()
            }
            changeBinder {
                txtResult.appendLine("patch id: $patchTinkerId")
                txtResult.appendLine("......")
            }
            versionModule.installPatch(null, null, null, patchF, patchTinkerId, md5, false)
        }.onFailure {
            Logs.logE("invoke block failed!", it)
        }.exceptionOrNull()?.let { e ->
            changeBinder { txtResult.appendLine("ERROR: ${e.stackTraceToString()}") }
        }
    }
}
