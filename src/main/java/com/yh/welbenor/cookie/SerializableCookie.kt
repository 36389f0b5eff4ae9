/*
 * Pairs an okhttp Cookie with the host it was saved for, and converts that pair to and from
 * Jackson-serialized bytes, uppercase hex strings and database rows. Encoding builds a wrapper
 * from host and cookie, serializes it, then optionally hex-encodes it; decoding reverses each step
 * and returns the wrapper's cookie. Equality and hashing use only host, name and domain, so
 * wrappers for the same cookie slot match even when their values differ.
 */
package com.yh.welbenor.cookie

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils

import com.yh.jsonholder.Jackson

import java.util.Locale

import okhttp3.Cookie
import okhttp3.internal.and

class SerializableCookie() {
    /**
     * Only the secondary constructor sets this; the no-arg constructor leaves every field null.
     */
    var cookie: Cookie? = null
        private set
    var host: String? = null
    var name: String? = null
    var domain: String? = null

    constructor(host: String, cookie: Cookie) : this() {
        this.cookie = cookie
        this.host = host
        name = cookie.name
        domain = cookie.domain
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SerializableCookie) {
            return false
        }
        // TextUtils.equals treats two nulls as equal, so wrappers whose three fields are all null
        // compare equal.
        val cookie = other
        // 自定义的比较函数，只比较host、name和domain是否一样
        if (!TextUtils.equals(cookie.host, host)) {
            return false
        }
        if (!TextUtils.equals(cookie.name, name)) {
            return false
        }
        if (!TextUtils.equals(cookie.domain, domain)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, which stays consistent with equals accepting null pairs.
        var hashCode = host.hashCode()
        hashCode = 31 * hashCode + name.hashCode()
        hashCode = 31 * hashCode + domain.hashCode()
        return hashCode
    }

    companion object {
        const val HOST = "host"
        const val COOKIE = "cookie"
        const val NAME = "name"
        const val DOMAIN = "domain"

        @JvmStatic
        fun parseCursorToBean(cursor: Cursor): SerializableCookie? {
            val host = cursor.getString(cursor.getColumnIndex(HOST))
            val cookie = bytesToCookie(cursor.getBlob(cursor.getColumnIndex(COOKIE)))
            // A blob that yields no cookie gives null rather than a wrapper with a null cookie.
            return if (cookie == null) null else SerializableCookie(host, cookie)
        }

        @JvmStatic
        fun getContentValues(serializableCookie: SerializableCookie): ContentValues {
            val values = ContentValues()
            values.put(HOST, serializableCookie.host)
            values.put(NAME, serializableCookie.name)
            values.put(DOMAIN, serializableCookie.domain)
            // The blob re-serializes host and cookie together; if either is null, a null blob is
            // stored.
            values.put(COOKIE,
                    cookieToBytes(serializableCookie.host, serializableCookie.cookie))
            return values
        }

        /**
         * 将字符串反序列化成cookie对象
         *
         * @param cookieString cookieString
         * @return cookie
         */
        @JvmStatic
        fun decodeCookie(cookieString: String?): Cookie? {
            if (cookieString == null || cookieString.isEmpty()) return null
            return bytesToCookie(hexStringToByteArray(cookieString))
        }

        /**
         * 将cookie序列化成字符串
         *
         * @param host   host
         * @param cookie cookie
         * @return cookieString
         */
        @JvmStatic
        fun encodeCookie(host: String?, cookie: Cookie?): String? {
            return if (host == null || cookie == null) null else byteArrayToHexString(cookieToBytes(host, cookie))
        }

        @JvmStatic
        fun cookieToBytes(host: String?, cookie: Cookie?): ByteArray? {
            if (host == null || cookie == null) {
                return null
            }
            // A fresh wrapper takes name and domain from the cookie before it is serialized.
            val serializableCookie = SerializableCookie(host, cookie)
            return Jackson.get().writeValueAsBytes(serializableCookie)
        }

        @JvmStatic
        fun bytesToCookie(bytes: ByteArray?): Cookie? {
            if (bytes == null) {
                return null
            }
            val serializableCookie = Jackson.parse(bytes, SerializableCookie::class.java)
            // Returns null when Jackson yields no wrapper or the wrapper holds no cookie.
            return serializableCookie?.cookie
        }

        @JvmStatic
        private fun byteArrayToHexString(bytes: ByteArray?): String? {
            if (bytes == null) {
                return null
            }
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masks the signed byte to 0..255, so byte -1 becomes 255 and prints "ff". Values
                // under 16 get a leading zero, so 10 prints "0a", which is later uppercased to
                // "0A".
                val value = b and 0xff
                if (value < 0x10) {
                    sb.append('0')
                }
                sb.append(Integer.toHexString(value))
            }
            return sb.toString().uppercase(Locale.US)
        }

        @JvmStatic
        private fun hexStringToByteArray(hexString: String): ByteArray {
            val len = hexString.length
            // Expects an even length, since each pair of hex digits fills one byte; an odd length
            // would read past the end at i + 1.
            val data = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                // Shifts the high digit left by four and adds the low digit. For example, "FF"
                // gives 15 * 16 + 15 = 255, which toByte stores as -1.
                data[i / 2] = ((Character.digit(hexString[i], 16) shl 4)
                        + Character.digit(hexString[i + 1], 16)).toByte()
                i += 2
            }
            return data
        }
    }
}
