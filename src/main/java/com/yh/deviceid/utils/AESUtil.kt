package com.yh.deviceid.utils

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the UTF-8 bytes of the given key and iv. A key or iv of the wrong
 * length makes the cipher throw.
 */
object AESUtil {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encrypt(iv: String, key: String, data: ByteArray): ByteArray = cipher(Cipher.ENCRYPT_MODE, iv, key).doFinal(data)

    @JvmStatic
    fun decrypt(iv: String, key: String, data: ByteArray): ByteArray = cipher(Cipher.DECRYPT_MODE, iv, key).doFinal(data)

    private fun cipher(mode: Int, iv: String, key: String): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
        init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
    }
}
