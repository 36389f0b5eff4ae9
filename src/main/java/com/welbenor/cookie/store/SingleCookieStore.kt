/*
 * Keeps OkHttp cookies in a single file under the app's files directory, grouped per URL in
 * JacksonCookie entries held in the in-memory list mCookies. Every public operation first calls
 * ensure, which reads the file into that list only until a load succeeds. The operation then works
 * on the list while holding the shared LOCK. Operations that change cookies rewrite the whole file
 * through write. The file stores a Jackson map from cleaned URL string to a list of cookie
 * strings, and ensureCookieFile recreates the directory or file whenever either is missing.
 */
package com.welbenor.cookie.store

import com.lorlania.starmate.StarMateAppReally
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.cookie.store.AbsCookieStore
import com.yh.jsonholder.Jackson
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Instances built with different file names keep separate files, but all of them share the
 * companion LOCK.
 */
class SingleCookieStore @JvmOverloads constructor(private val fileName: String = COOKIE_FILE_NAME) : AbsCookieStore() {

    private val mCookies: ArrayList<JacksonCookie> by lazy { arrayListOf<JacksonCookie>() }

    /**
     * This is set only after a parse succeeds, so if loading throws, the next public call tries
     * again.
     */
    private var isLoaded: AtomicBoolean = AtomicBoolean(false)

    @Synchronized
    private fun ensure() {
        if (isLoaded.get()) return
        Logs.logD("ensure 1...")
        synchronized(LOCK) {
            // This second check is needed because another thread may have finished loading while
            // this one waited on LOCK.
            if (isLoaded.get()) {
                Logs.logD("ensure blocked")
                return
            }
            Logs.logD("ensure 2...")

            // Clearing first stops a retry after a failed, partial load from duplicating entries.
            mCookies.clear()

            try {
                inputStream {
                    val parsed = Jackson.parse(it, HashMap::class.java)

                    Logs.logD("ensure: $parsed")

                    parsed?.apply {
                        for ((url, cookies) in this) {
                            (url as String).toHttpUrlOrNull()?.let {
                                // Keys that do not parse as an HttpUrl are skipped, and
                                // findJtCookie creates an entry for each key that does parse.
                                findJtCookie(it)?.load(cookies as ArrayList<String>)
                            }
                        }
                    }

                    isLoaded.set(true)
                }
            } catch (t: Exception) {
                internalLog { t.printStackTrace(); }
            }
        }
    }

    @Synchronized
    private fun ensureCookieFile(): File {
        var directory: File = StarMateAppReally.context.filesDir

        // If the files-directory path exists but is not a directory, it is renamed with a _bak
        // suffix and looked up again.
        if (!directory.isDirectory) {
            directory.renameTo(File(directory.absolutePath + "_bak"))
            directory = StarMateAppReally.context.filesDir
        }

        if (!directory.exists()) directory.mkdirs()

        var cookieFile: File = File(directory, fileName)

        // A file that does not exist also fails isFile, so the rename has nothing to move, and
        // createNewFile below creates the file.
        if (!cookieFile.isFile) {
            cookieFile.renameTo(File(cookieFile.absolutePath + "_bak"))
            cookieFile = File(directory, fileName)
        }

        if (!cookieFile.exists()) cookieFile.createNewFile()

        return cookieFile
    }

    private inline fun inputStream(block: (BufferedReader) -> Unit) {
        BufferedReader(FileReader(ensureCookieFile())).use(block)
    }

    private inline fun outputStream(block: (BufferedWriter) -> Unit) {
        // Opening with append set to false means each write replaces the whole file.
        BufferedWriter(FileWriter(ensureCookieFile(), false)).use(block)
    }

    private inline fun internalLog(logFunction: () -> Unit) {
        if (ENABLE_LOG) logFunction.invoke()
    }

    @Synchronized
    private fun findJtCookie(url: HttpUrl, needCreate: Boolean = true): JacksonCookie? {
        synchronized(LOCK) {
            var jtCookie = mCookies.find { it.equals(url) }

            // Lookups pass needCreate as false so that reading never adds empty entries.
            if (jtCookie == null && needCreate) {
                jtCookie = JacksonCookie(url)
                mCookies.add(jtCookie)
            }

            return jtCookie
        }
    }

    @Synchronized
    private fun cleanup() {
        synchronized(LOCK) {
            try {
                mCookies.forEach { it.cleanup() }
                // Dropping entries that cleanup left empty keeps them out of the file and lets
                // loadCookie call first() without a check.
                mCookies.removeAll { it.cookies.isEmpty() }
            } catch (t: Exception) {
                internalLog { t.printStackTrace(); }
            }
        }
    }

    @Synchronized
    private fun write() {
        synchronized(LOCK) {
            try {
                outputStream {
                    val map = HashMap<String, ArrayList<String>>()

                    for (cookie in mCookies) {
                        val key = cookie.cleanUrl.toString()
                        var l = map[key]
                        if (l == null) {
                            l = arrayListOf()
                            map[key] = l
                        }
                        l.addAll(cookie.asStrList())
                    }

                    if (!map.isEmpty()) {
                        it.write(Jackson.asString(map))
                    } else it.newLine() //just save a line

                    it.flush()
                }
            } catch (t: Exception) {
                internalLog { t.printStackTrace(); }
            }
        }
    }

    @Synchronized
    override fun saveCookie(url: HttpUrl?, vararg cookies: Cookie?) {
        ensure()
        synchronized(LOCK) {
            // ensure runs before this null check, so even a null url triggers loading.
            url ?: return

            var jtCookie = findJtCookie(url)

            jtCookie ?: return

            jtCookie.cleanup()

            // cookies are only stored when none are held for this url
            if (jtCookie.cookies.size <= 0) {
                // Null cookies are dropped. The file is written only in this branch, so a call for
                // a url that already holds cookies leaves the disk unchanged.
                jtCookie.cookies.addAll(cookies.filterNotNull().map { SingleCookie(it) })
                jtCookie.cleanup()
                write()
            }
        }
    }

    @Synchronized
    override fun loadCookie(url: HttpUrl?): List<Cookie> {
        ensure()
        synchronized(LOCK) {
            url ?: return emptyList()
            cleanup()
            val jtCookie = findJtCookie(url, false)

            return mutableListOf<Cookie>().apply {
                if (jtCookie != null)
                    // Only the entry's first cookie is returned, and the cleanup above guarantees
                    // the entry is not empty.
                    add(jtCookie.cookies.first().cookie)
            }
        }
    }

    @Synchronized
    override fun getAllCookies(): MutableList<Cookie> {
        // Unlike loadCookie, this returns what is held without calling cleanup first.
        ensure()
        synchronized(LOCK) {
            val cookies = mutableListOf<Cookie>()
            mCookies.forEach {
                cookies.addAll(it.cookies.map { it.cookie })
            }
            return cookies
        }
    }

    @Synchronized
    override fun removeCookie(url: HttpUrl?, cookie: Cookie?): Boolean {
        ensure()
        synchronized(LOCK) {
            url ?: return false
            cleanup()
            val jtCookie = findJtCookie(url, false)
            var r = false

            if (jtCookie != null) {
                if (cookie == null) {
                    // A null cookie removes the url's whole entry; otherwise only cookies equal to
                    // the given one are removed.
                    r = mCookies.remove(jtCookie)
                } else {
                    r = jtCookie.cookies.removeAll(jtCookie.cookies.filter { it.cookie.equals(cookie) })
                }
            }

            // The file is rewritten even when nothing was removed.
            write()
            return r
        }
    }

    @Synchronized
    override fun removeAll(): Boolean {
        ensure()
        synchronized(LOCK) {
            mCookies.clear()
            write()
            return true
        }
    }

    companion object {
        private val ENABLE_LOG = false
        private val COOKIE_FILE_NAME = "sm_single_cookie.jackson"
        /**
         * This lock is held in the companion, so it is shared by every instance.
         */
        private val LOCK = Object()
    }
}
