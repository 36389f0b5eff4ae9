/*
 * Shows developer info in a dialog. onViewCreated gathers label/value pairs about the Tinker base
 * id, the device and the build, plus patch ids and ROM space when a patch is loaded, and
 * printLines joins them into one aligned text block. updateDebugViews shows or hides the debug
 * action rows based on DebugController's status. It runs once during setup and again whenever the
 * controller reports true. The version module's patch install state is observed separately, and
 * onResume sizes the dialog window.
 */
package com.lorlania.starmate.v2.dev

import android.app.close
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.onClick
import androidx.fragment.app.DialogFragment
import com.ixbevan.ExtBuildConfig
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.DialogDevInfoBinding
import com.lorlania.starmate.util.ScreenUtil
import com.lorlania.starmate.v2.version.viewmodel.VersionViewModel
import com.lorlania.tinker.TinkerManager
import com.lorlania.tinker.ext.tinkerBaseId
import com.lorlania.tinker.ext.tinkerIdByManifest
import com.lorlania.tinker.ext.tinkerNewId
import com.lorlania.utils.PreferencesUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.tinker.lib.tinker.Tinker
import com.yh.appbasic.share.AppBasicShare
import com.yh.debugger.DebugController
import com.yh.deviceid.id.PhysicsInfo

class DevInfoDialog : DialogFragment() {
    /**
     * Inflated lazily from the fragment's context on first access, which happens in onCreateView;
     * every later view lookup uses this same binding.
     */
    private val binding: DialogDevInfoBinding by lazy {
        DialogDevInfoBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context none of the Tinker or device lookups below can run, so the dialog
        // closes and setup stops.
        val context = context
            ?: run {
                close()
                return
            }
        val tinker = Tinker.with(context)
        // Each pair is a label and its value; addEmptyLine adds a marker pair that printLines
        // turns into a blank line between groups.
        val lines = arrayListOf<Pair<String, Any?>>()
        lines.addLine("base", tinkerIdByManifest(context))
        lines.addEmptyLine()
        lines.addLine("manufacturer", PhysicsInfo.manufacturer)
        lines.addLine("model", PhysicsInfo.model)
        lines.addLine("board", PhysicsInfo.board)
        lines.addEmptyLine()
        lines.addLine("flavor", "public")
        lines.addLine("build", "release")
        lines.addLine("time", "20230803-152533")
        // The patch-specific lines are only meaningful for a loaded patch, so Tinker's loaded flag
        // gates them.
        if (tinker.isTinkerLoaded || "".isNotEmpty()) {
            lines.addEmptyLine()
            lines.addLine("f.id", tinker.tinkerBaseId())
            lines.addLine("t.id", tinker.tinkerNewId())
            lines.addEmptyLine()
            lines.addLine("p.ver", "0e08f14d")
            lines.addLine("p.branch", "release")
            lines.addLine("p.time", "")
            lines.addLine("space", tinker.tinkerRomSpace)
        }
        binding.txtInfo.text = printLines(lines)
        if (ExtBuildConfig.isDeveloper) {
            // When the controller reports true, the debug views are rebuilt through runOnUiThread
            // so the view changes happen on the UI thread.
            DebugController.get().observe(viewLifecycleOwner) { status, cnt ->
                if (status) {
                    AppBasicShare.runOnUiThread({
                        updateDebugViews(Tinker.with(this@DevInfoDialog.context))
                    })
                }
            }
            DebugController.get().holdTarget(binding.txtInfo)
        }
        binding.btnOk.onClick {
            close()
        }
        // Applies the current debug status right away instead of waiting for the controller to
        // report a change.
        updateDebugViews(tinker)
        StarMateAppReally.versionModule.installState.observe(viewLifecycleOwner) { state ->
            if (VersionViewModel.PatchInstallState.IDLE != state) {
                binding.txtInstallState.visibility = View.VISIBLE
                binding.txtInstallState.text = state.name
            } else {
                binding.txtInstallState.visibility = View.GONE
            }
        }
    }

    private fun ArrayList<Pair<String, Any?>>.addLine(key: String, value: Any?) {
        add(key to value)
    }

    private fun ArrayList<Pair<String, Any?>>.addEmptyLine() {
        // The key is exactly "\n", which printLines checks to write a bare newline instead of a
        // bracketed line.
        addLine("\n", null)
    }

    // Renders "[key] value" lines, padding keys to the length of the longest one
    private fun printLines(lines: ArrayList<Pair<String, Any?>>): String {
        if (lines.isNullOrEmpty()) return ""
        // The longest key sets the padding width; marker entries count with length 1, which is
        // shorter than any real label here.
        val fKey = lines.maxByOrNull {
            it.first.length
        }
        val fKeyLength = fKey?.first?.length ?: 0
        val builder = StringBuffer()
        for (line in lines) {
            var key: String = line.first
            val value = line.second
            if (key == "\n") {
                builder.append(key)
                continue
            }
            val keyLength = key.length
            // With a longest key of "manufacturer" (12 chars), "base" (4) gets 8 spaces, so the
            // result is "[base        ] value" and the values line up.
            val spaceLen = if (keyLength < fKeyLength) (fKeyLength - keyLength) else 0
            for (i in 0 until spaceLen) {
                key += " "
            }
            // A null value is rendered as the text "null" by the string template.
            builder.append("[${key}] ${value}")
            builder.append("\n")
        }
        if (lines.size > 0) {
            // Drops the final newline so the text does not end with a blank line.
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    private fun updateDebugViews(tinker: Tinker) {
        // One read of the status drives all three blocks; each call replaces the previous click
        // listeners and visibilities.
        val debugStatus = DebugController.get().getDebugStatus()
        if (debugStatus) {
            binding.btnCleanPatch.onClick {
                // commit writes synchronously, so both lock keys are cleared before the patch is
                // cleaned and the process is killed.
                PreferencesUtils.getCommonPref().edit().remove("tinker_patch_lock").commit()
                PreferencesUtils.getCommonPref().edit().remove("tinker_patch_check_patch_id_lock").commit()
                tinker.cleanPatch()
                TinkerManager.kill()
                close()
                StarMateAppReally.showTipMsg("补丁已清除，重启生效")
            }
            binding.layoutCleanPatch.visibility = View.VISIBLE
        } else {
            binding.layoutCleanPatch.visibility = View.GONE
        }

        if (debugStatus) {
            binding.btnReboot.onClick {
                TinkerManager.kill(true)
            }
            binding.layoutReboot.visibility = View.VISIBLE
        } else {
            binding.layoutReboot.visibility = View.GONE
        }

        if (debugStatus) {
            binding.btnLoadPatch.onClick {
                startActivity(Intent(this.context, LoadPathAct::class.java))
            }
            binding.btnReportError.onClick {
                // Throws a test Java crash so Bugly crash reporting can be checked.
                CrashReport.testJavaCrash()
            }
            binding.btnScanWifi.onClick {
                startActivity(Intent(this.context, DevScanWifiAct::class.java))
            }
            binding.btnAuth.onClick {
                startActivity(Intent(this.context, DevAuthAct::class.java))
            }
            binding.btnLocation.onClick {
                startActivity(Intent(this.context, DevLocationAct::class.java))
            }
            binding.layoutLoadPatch.visibility = View.VISIBLE
            binding.layoutReportError.visibility = View.VISIBLE
            binding.layoutScanWifi.visibility = View.VISIBLE
            binding.layoutAuth.visibility = View.VISIBLE
            binding.layoutLocation.visibility = View.VISIBLE
        } else {
            binding.layoutLoadPatch.visibility = View.GONE
            binding.layoutReportError.visibility = View.GONE
            binding.layoutScanWifi.visibility = View.GONE
            binding.layoutAuth.visibility = View.GONE
            binding.layoutLocation.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Width wraps the content and height is fixed at 75% of the screen, so a 2000 px screen
        // gives 1500 px. Both the dialog and its window are asserted non-null here.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (ScreenUtil.screenHeight * 0.75f).toInt(),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
