package com.yh.welbenor.cookie.store

import com.yh.appbasic.share.AppBasicShare
import com.yh.welbenor.cookie.ext.isCookieExpired
import com.yh.welbenor.utils.WelbeNorLog
import com.yh.jsonholder.Jackson
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 功能: jackson 保存cookie
 */
class JacksonCookieStore(private val fileName: String = COOKIE_FILE_NAME) : AbsCookieStore() {
    private class CookieSet:HashSet<Cookie>()
    class JacksonSaveMap:HashMap<String,ArrayList<String>>()
    private class JacksonCookieList:ConcurrentSkipListSet<JacksonCookie>()
    /**
     * Entries are identified by host alone, because equals and compareTo look only at the host.
     * Set membership and findJtCookie lookups therefore ignore scheme and port.
     */
    private class JacksonCookie(httpUrl: HttpUrl) : Comparable<JacksonCookie> {
        val cleanUrl: HttpUrl
        val cookies by lazy { CookieSet() }

        init {
            cleanUrl = HttpUrl.Builder().apply {
                scheme(httpUrl.scheme)
                host(httpUrl.host)
                port(httpUrl.port)
            }.build()
        }

        /**
         * Works on a copy so the set is not changed while it is being iterated; only cookies that
         * isCookieExpired rejects are put back.
         */
        fun cleanup() {
            val set = cookies.toHashSet()
            cookies.clear()
            cookies.addAll(set.filter {
                !it.isCookieExpired()
            }.sortedByDescending { it.expiresAt })
        }

        fun load(cookieFormatList: ArrayList<*>) {
            // Each element is turned into text and parsed against cleanUrl; strings that
            // Cookie.parse rejects give null and are skipped.
            cookies.addAll(cookieFormatList.mapNotNull {
               Cookie.parse(cleanUrl,it.toString())
            })
            cleanup()
        }

        /**
         * Runs cleanup first, so expired cookies are never serialized.
         */
        fun asStrList():Collection<String> {
            cleanup()
            return cookies.map {
                it.toString()
            }.toMutableList()
        }

        override fun equals(other:Any? ):Boolean{
            if(other == null) return false
            // An entry also equals an HttpUrl with the same host, which lets findJtCookie search
            // mCookies with a plain URL.
            return  when(other){
                is JacksonCookie -> other.cleanUrl.host == cleanUrl.host
                is HttpUrl -> other.host == cleanUrl.host
                else -> false
            }
        }

        override fun hashCode(): Int {
            var result = 17
            result = result * 31 + cleanUrl.hashCode()
            result = result * 31 + cookies.hashCode()
            return result
        }

        override fun toString(): String {
            return Jackson.asString(mapOf(cleanUrl.host to asStrList()))
        }

        /**
         * The skip-list set uses this ordering, so a second entry with an existing host counts as
         * a duplicate and add ignores it.
         */
        override fun compareTo(other: JacksonCookie): Int {
            return cleanUrl.host.compareTo(other.cleanUrl.host)
        }
    }

    private val mCookies by lazy { JacksonCookieList() }

    private val lock = ReentrantLock(false)

    init {
        lock.lock()
        mCookies.clear()
        try {
            inputStream {
                // Keys that toHttpUrlOrNull cannot parse are skipped. A failed read is logged, so
                // construction continues with whatever entries loaded, and finally always releases
                // the lock.
                Jackson.parse(it,JacksonSaveMap::class.java)?.forEach {
                    val httpUrl = it.key.toHttpUrlOrNull()?:return@forEach
                    findJtCookie(httpUrl)?.load(it.value)
                }
            }
        }catch (e:Exception){
            WelbeNorLog.logE(e)
        }finally {
            WelbeNorLog.logW("cookie: $mCookies")
            lock.unlock()
        }
    }

    @Synchronized
    private fun ensureCookieFile(): File {
        var folderFile = AppBasicShare.getContext().filesDir
        // If filesDir exists but is not a directory, it is moved aside with a _bak suffix and
        // fetched again; it is then created if absent.
        if (!folderFile.isDirectory) {
            val f1 = File(folderFile.absolutePath + "_bak")
            folderFile.renameTo(f1)
            folderFile = AppBasicShare.getContext().filesDir
        }
        if (!folderFile.exists()) {
            folderFile.mkdirs()
        }

        var cookieFile = File(folderFile, fileName)
        // isFile is also false when nothing exists yet; the rename then has nothing to move, and
        // createNewFile makes the file.
        if (!cookieFile.isFile) {
            val f1 = File(cookieFile.absolutePath + "_bak")
            cookieFile.renameTo(f1)

            cookieFile = File(folderFile, fileName)
        }
        if(!cookieFile.exists()){
            cookieFile.createNewFile()
        }
        return cookieFile
    }

    private inline fun <T : Any> inputStream(block: (BufferedReader) -> T?): T? {
        return BufferedReader(FileReader(ensureCookieFile())).use { block(it) }
    }

    private inline fun <T : Any> outputStream(block: (BufferedWriter) -> T?): T? {
        // The false flag opens the file for truncation, so each write replaces the entire content.
        return BufferedWriter(FileWriter(ensureCookieFile(), false)).use { block(it) }
    }

    @Synchronized
    private fun findJtCookie(url: HttpUrl, needCreate: Boolean = true): JacksonCookie? {
        var jacksonCookie = mCookies.firstOrNull { it == url }
        if (jacksonCookie == null && needCreate) {
            jacksonCookie = JacksonCookie(url)
            mCookies.add(jacksonCookie)
        }
        return jacksonCookie
    }

    @Synchronized
    private fun cleanup() {
        lock.lock()
        try {
            mCookies.forEach {
                it.cleanup()
            }
            // Hosts left with no cookies are dropped and are not written out.
            mCookies.removeAll { it.cookies.isEmpty() }
        }catch (e:Exception){
            WelbeNorLog.logE(e)
        }finally {
            lock.unlock()
        }
    }

    @Synchronized
    private fun write() {
        lock.lock()
        try {
            outputStream { writer ->
                val jacksonSaveMap = JacksonSaveMap()
                mCookies.forEach {
                    jacksonSaveMap.getOrPut(it.cleanUrl.toString()){ ArrayList() }.addAll(it.asStrList())
                }
                if(jacksonSaveMap.isNotEmpty())
                    writer.write(Jackson.asString(jacksonSaveMap))
                else {
                    // With no cookies, a single newline is written instead of a JSON object.
                    writer.newLine()
                }
                writer.flush()
            }
        }catch (e:Exception){
            WelbeNorLog.logE(e)
        }finally {
            lock.unlock()
        }
    }

    @Synchronized
    override fun saveCookie(url: HttpUrl?, vararg cookies: Cookie?) {
        if (url != null) {
            lock.lock()
            val newCookies = cookies.filterNotNull()
            findJtCookie(url)?.cookies?.apply {
                // An incoming cookie replaces a stored one with the same name, domain and path;
                // for example, sid=2 on path / replaces sid=1 on path /.
                removeAll { old -> newCookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
                addAll(newCookies)
            }
            // Running cleanup before write removes cookies that arrived already expired.
            cleanup()
            write()
            lock.unlock()
        }

    }

    @Synchronized
    override fun loadCookie(url: HttpUrl?): MutableList<Cookie> {
        if (url != null) {
            lock.lock()
            cleanup()
            val jtc = findJtCookie(url, false)
            val list = mutableListOf<Cookie>().apply {
                // Only cookies whose domain, path and secure rules match the requested URL are
                // returned.
                jtc?.let { jt -> addAll(jt.cookies.filter { it.matches(url) }) }
            }
            lock.unlock()
            return list
        }

        return mutableListOf()
    }

    @Synchronized
    override fun getAllCookies(): MutableList<Cookie> {
        lock.lock()
        val list = mCookies.flatMap {
            it.cookies
        }.toMutableList()
        lock.unlock()
        return list
    }

    @Synchronized
    override fun removeCookie(url: HttpUrl?, cookie: Cookie?): Boolean {
        if (url != null) {
            lock.lock()
            cleanup()
            val jtc = findJtCookie(url, false)
            // A null cookie removes the whole host entry; otherwise only that cookie is removed.
            // The result is false when the host has no entry.
            val ret = jtc?.run {
                cookie?.let {
                    jtc.cookies.remove(it)
                } ?: mCookies.remove(jtc)
            } ?: false
            write()
            lock.unlock()
            return ret
        }
        return false
    }

    @Synchronized
    override fun removeAll(): Boolean {
        lock.lock()
        // After clear, write finds nothing to save and leaves only a newline in the file.
        mCookies.clear()
        write()
        lock.unlock()
        return true
    }

    companion object {
        private const val COOKIE_FILE_NAME = "fast_http_cookie.jackson"
    }


}
