/*
 * Tells whether the current process is the app's main one by finding its own pid in the
 * running-process list.
 */
package android.content

import android.app.ActivityManager
import android.os.Process

/**
 * True in the app's main process, whose name is the package name.
 */
val Context.isMainProcess: Boolean
    get() {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processName = manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        // No list or no entry gives null, which counts as main.
        return processName == null || processName == packageName
    }

object ExtContext {
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = context.isMainProcess
}
