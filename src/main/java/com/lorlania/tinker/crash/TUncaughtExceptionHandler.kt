/*
 * Adds crash-time safeguards for an app patched with Tinker. When an uncaught exception reaches
 * this handler, it first counts crashes that happen soon after start and cleans the patch once
 * that count reaches a limit. It then walks the exception's cause chain for the Xposed pre-verify
 * IllegalAccessError; if that is found, it kills the other processes, cleans the patch and
 * disables Tinker. Both checks read the same applicationLike from TinkerManager and do nothing
 * unless Tinker loaded successfully. The exception then goes on to the handler that was the
 * default when this object was built.
 */
package com.lorlania.tinker.crash

import android.content.Context
import android.os.SystemClock
import com.lorlania.tinker.TinkerManager
import com.lorlania.tinker.reporter.TReport
import com.lorlania.tinker.util.TinkerUtils
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import com.yh.appbasic.logger.Logs

internal class TUncaughtExceptionHandler:Thread.UncaughtExceptionHandler {

    companion object {
        /**
         * A crash counts as quick when it happens less than this many milliseconds (10 s) after
         * applicationStartElapsedTime.
         */
        const val QUICK_CRASH_ELAPSE = 10000
        /**
         * Number of quick crashes per patch version at which the patch is cleaned: with 3, the
         * third quick crash cleans it.
         */
        const val MAX_CRASH_COUNT = 3

        /**
         * Message fragment that marks an IllegalAccessError as the Xposed pre-verify conflict; it
         * is matched with contains, not equality.
         */
        const val DALVIK_XPOSED_CRASH = "Class ref in pre-verified class resolved to unexpected implementation"

    }

    /**
     * Read once, when this handler is constructed, so it holds the previous default handler; if it
     * is null, no further handler is called.
     */
    private val systemUEH = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * The quick-crash count is updated before the Xposed check, and the previous handler runs
     * last, so the earlier handling still happens after the patch bookkeeping.
     */
    override fun uncaughtException(t: Thread?, e: Throwable?) {
        Logs.logE("uncaughtException", e)

        //补偿机制
        tinkerFastCrashProtect()
        //pre-verified
        tinkerPreVerifiedCrashHandler(e)
        systemUEH?.uncaughtException(t,e)
    }


    /**
     * Acts only when the chain holds an IllegalAccessError with DALVIK_XPOSED_CRASH, at or below
     * the first throwable that TinkerUtils.isXposedExists flags, and returns after the first
     * match.
     */
    private fun tinkerPreVerifiedCrashHandler(e:Throwable?) {
        val tinkerApplicationLike = TinkerManager.applicationLike

        if (tinkerApplicationLike != null && tinkerApplicationLike.application != null) {

            if (!TinkerApplicationHelper.isTinkerLoadSuccess(tinkerApplicationLike)) {
                Logs.logW("tinker is not loaded")
                return
            }

            var throwable = e
            var hasXposed = false

            // walk the cause chain looking for the xposed pre-verify error
            while (throwable != null) {

                // Once any throwable in the chain is flagged, the flag stays set for all deeper
                // causes.
                if (!hasXposed) {
                    hasXposed = TinkerUtils.isXposedExists(throwable)
                }

                if (hasXposed) {

                    if (throwable is IllegalAccessError) {

                        val isXposedCrash = throwable.message.let {
                            it!=null && it.contains(DALVIK_XPOSED_CRASH)
                        }

                        if (isXposedCrash) {
                            TReport.onXposedCrash()
                            Logs.logE("have xposed: just clean tinker")

                            //1. kill all other process
                            ShareTinkerInternals.killAllOtherProcess(tinkerApplicationLike.application)
                            //2. clean patch
                            TinkerApplicationHelper.cleanPatch(tinkerApplicationLike)
                            //3. disable tinker
                            ShareTinkerInternals.setTinkerDisableWithSharedPreferences(tinkerApplicationLike.application)

                            return
                        }
                    }
                }

                throwable = throwable.cause
            }

        } else {
            Logs.logW("applicationLike is null")
        }
    }

    /**
     * Returns true only when this call cleaned the patch. The counter is keyed by the current
     * patch version in tinker_share_config, so each new version starts counting from zero.
     */
    private fun tinkerFastCrashProtect():Boolean {
        val applicationLike = TinkerManager.applicationLike

        if (applicationLike != null && applicationLike.application != null) {

            if (!TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
                return false
            }

            // Milliseconds since the start time recorded by applicationLike, measured on the same
            // elapsedRealtime clock.
            val elapsedTime = SystemClock.elapsedRealtime() - applicationLike.applicationStartElapsedTime


            if (elapsedTime < QUICK_CRASH_ELAPSE) {
                val curVersion = TinkerApplicationHelper.getCurrentVersion(applicationLike)

                // Tinker Loaded but crash again quickly,roll back patch version
                if (ShareTinkerInternals.isNullOrNil(curVersion)) {
                    return false
                }

                val sp = applicationLike.application.getSharedPreferences(
                    "tinker_share_config",
                    Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS
                )

                // Example: a stored 1 gives 2, which is below 3 and is written back; a stored 2
                // gives 3, which cleans the patch without writing.
                val fastCrashCount = sp.getInt(curVersion, 0) + 1

                if (fastCrashCount >= MAX_CRASH_COUNT) {
                    // reach the max limit, just clean patch
                    TReport.onFastCrashProtect()
                    TinkerApplicationHelper.cleanPatch(applicationLike)
                    Logs.logE("tinker has fast crash more than $fastCrashCount, we just clean patch!")
                    return true
                } else {
                    // not reach the max limit, just update fast crash count
                    sp.edit().putInt(curVersion, fastCrashCount).commit()
                    Logs.logE("tinker has fast crash $fastCrashCount times")
                }
            }
        }

        return false
    }

}
