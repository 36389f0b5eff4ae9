/*
 * Every public entry point ends in logP. logP picks the owner and returns early when that owner is
 * not loggable at the priority. It then builds the message by applying the format args and
 * appending any stack trace, joins the owner tag with the optional tag, and hands the result to
 * the owner's strategy. logJSON, logXML and logCursor only turn their input into text first, and
 * they always log at DEBUG.
 */
package com.yh.appbasic.logger

import android.database.Cursor
import android.database.DatabaseUtils
import android.util.Log
import com.yh.appbasic.logger.owner.AppLogger
import com.yh.appbasic.logger.owner.LibLogger
import org.json.JSONArray
import org.json.JSONObject
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

/**
 * Log entry points. [config] names the [ILogger] whose owner decides whether and how the log is
 * written; without one the app's [AppLogger] is used, or [LibLogger] when only a tag is given.
 * [args] fill the message as a format string.
 */
object Logs {

    @JvmStatic
    @JvmOverloads
    fun logE(msg: Any?, throwable: Throwable? = null, config: ILogger? = null, tag: String? = null, vararg args: Any?) {
        logP(Log.ERROR, msg, throwable, config, tag, *args)
    }

    /**
     * Two-argument form for Java; with no config or tag, the message goes out under AppLogger.
     */
    @JvmStatic
    fun logE(msg: Any?, e: Throwable?) {
        logP(Log.ERROR, msg, e)
    }

    /**
     * The LogOwner passed as tag goes in as config; getLogOwner returns it unchanged, and no extra
     * tag is appended.
     */
    @JvmStatic
    fun logE(msg: Any?, throwable: Throwable? = null, tag: LogOwner?) {
        logP(Log.ERROR, msg, throwable, tag, null)
    }

    @JvmStatic
    @JvmOverloads
    fun logW(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) {
        logP(Log.WARN, msg, null, config, tag, *args)
    }

    @JvmStatic
    @JvmOverloads
    fun logI(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) {
        logP(Log.INFO, msg, null, config, tag, *args)
    }

    @JvmStatic
    @JvmOverloads
    fun logD(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) {
        logP(Log.DEBUG, msg, null, config, tag, *args)
    }

    @JvmStatic
    @JvmOverloads
    fun logV(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) {
        logP(Log.VERBOSE, msg, null, config, tag, *args)
    }

    @JvmStatic
    @JvmOverloads
    fun logWTF(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) {
        logP(Log.ASSERT, msg, null, config, tag, *args)
    }

    /**
     * A JSON object or array is indented; anything else is logged as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun logJSON(json: Any?, config: ILogger? = null, tag: String? = null) {
        // A null value logs as an empty string; trimming lets leading whitespace still reach the
        // brace checks.
        val text = json?.toString()?.trim() ?: ""
        val pretty = runCatching {
            when {
                // Malformed JSON throws in the constructor and falls back to the raw text; for
                // example "{oops" is logged unchanged.
                text.startsWith("{") -> JSONObject(text).toString(2)
                text.startsWith("[") -> JSONArray(text).toString(2)
                else -> text
            }
        }.getOrDefault(text)
        logP(Log.DEBUG, pretty, null, config, tag)
    }

    @JvmStatic
    @JvmOverloads
    fun logXML(xml: Any?, config: ILogger? = null, tag: String? = null) {
        val text = xml?.toString() ?: ""
        val pretty = runCatching {
            // A new identity transformer is made for each call; any parse error, including for
            // plain non-XML text, leaves the original text.
            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            // A namespaced output property that asks for an indent width of two spaces where the
            // transformer honours it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
            val out = StringWriter()
            transformer.transform(StreamSource(StringReader(text)), StreamResult(out))
            out.toString()
        }.getOrDefault(text)
        logP(Log.DEBUG, pretty, null, config, tag)
    }

    /**
     * Dumps the whole cursor, or only its current row; the cursor position is kept.
     */
    @JvmStatic
    @JvmOverloads
    fun logCursor(cursor: Cursor?, justCurRow: Boolean = false, config: ILogger? = null, tag: String? = null) {
        val text = when {
            cursor == null -> "cursor: null"
            justCurRow -> DatabaseUtils.dumpCurrentRowToString(cursor)
            else -> {
                // dumpCursorToString moves through the rows, so the saved position is restored
                // afterwards and the caller stays on the row it was on.
                val position = cursor.position
                DatabaseUtils.dumpCursorToString(cursor).also { cursor.moveToPosition(position) }
            }
        }
        logP(Log.DEBUG, text, null, config, tag)
    }

    @JvmStatic
    @JvmOverloads
    fun logP(priority: Int, msg: Any?, throwable: Throwable? = null, config: ILogger? = null, tag: String? = null, vararg args: Any?) {
        // The config's own owner comes first. Otherwise any non-null tag, even an empty one, picks
        // LibLogger, and no tag picks AppLogger.
        val owner = config?.getLogOwner() ?: if (tag != null) LibLogger else AppLogger
        // Checked before any formatting, so a disabled owner costs no String.format or stack-trace
        // work.
        if (!owner.isLoggable(priority)) return
        var message = msg?.toString() ?: ""
        if (args.isNotEmpty()) {
            // A format error, such as "%d" with a String arg, keeps the unformatted message
            // instead of throwing.
            message = runCatching { String.format(message, *args) }.getOrDefault(message)
        }
        if (throwable != null) {
            // With an empty message only the trace is logged; otherwise the trace starts on a new
            // line.
            message = if (message.isEmpty()) Log.getStackTraceString(throwable)
            else message + "\n" + Log.getStackTraceString(throwable)
        }
        // For example, no config with tag "Net" gives "Lib-Net"; an empty tag also picks LibLogger
        // but leaves just "Lib".
        val fullTag = if (tag.isNullOrEmpty()) owner.logTag() else "${owner.logTag()}-$tag"
        owner.formatStrategy().log(priority, fullTag, message)
    }
}
