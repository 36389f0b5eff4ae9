/*
 * Builds the Intent that opens a flutter page for a menu item. loadIntent reads the flutter target
 * from IMenuFlutterData and looks it up in a fixed path table. The matched entry's class becomes
 * the Intent's component, and the entry may then add extras.
 */
package com.lorlania.starmate.v2.menu.utils

import android.content.Context
import android.content.Intent
import com.lorlania.starmate.v2.menu.bean.IMenuFlutterData
import com.lorlania.starmate_flutter.engine.FEngineBindAct
import com.lorlania.starmate_flutter.module.callRecord.FCallRecordsAct

// Maps a menu's flutter target path to the flutter page that opens it
internal class MenuFlutterMapping(private val context: Context, private val flutterData: IMenuFlutterData) {

    /**
     * Insertion-ordered path table; any path missing from it makes loadIntent return null.
     */
    private val mapping = linkedMapOf(
        "/call_records" to FlutterInfo(FCallRecordsAct::class.java)
    )

    fun loadIntent(): Intent? {
        val target = flutterData.flutterTarget()
        if (target.isNullOrEmpty()) {
            return null
        }
        // Paths not in the table return null just like empty ones, so callers must handle null.
        val info: FlutterInfo = mapping[target] ?: return null
        val intent = Intent(context, info.clazz)
        info.handleParams(intent, flutterData)
        return intent
    }

    /**
     * Extras come only from paramInvoke; flutterData is passed in but not read. The one entry has
     * no paramInvoke, so its Intent carries no extras.
     */
    private class FlutterInfo(val clazz: Class<out FEngineBindAct>, private val paramInvoke: ((intent: Intent) -> Unit)? = null) {
        fun handleParams(intent: Intent, flutterData: IMenuFlutterData) {
            paramInvoke?.invoke(intent)
        }
    }
}
