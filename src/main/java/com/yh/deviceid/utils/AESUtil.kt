/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, taking the key and IV as strings and
 * reporting any failure as an empty array; each call builds its own Cipher.
 */
package com.yh.deviceid.utils

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the UTF-8 bytes of the given key and iv. A key or iv the cipher
 * refuses (an empty or wrong-length one) gives an empty array, which the device-ID callers treat
 * as "not encrypted" (nothing is written).
 */
object AESUtil {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encrypt(iv: String, key: String, data: ByteArray): ByteArray = run(Cipher.ENCRYPT_MODE, iv, key, data)

    @JvmStatic
    fun decrypt(iv: String, key: String, data: ByteArray): ByteArray = run(Cipher.DECRYPT_MODE, iv, key, data)

    private fun run(mode: Int, iv: String, key: String, data: ByteArray): ByteArray = try {
        Cipher.getInstance(TRANSFORMATION).apply {
            // The key is the string's UTF-8 bytes, so a 16-character ASCII key gives AES-128 and a
            // 32-character one AES-256; the IV must encode to 16 bytes.
            init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        }.doFinal(data)
    } catch (e: Exception) {
        e.printStackTrace()
        ByteArray(0)
    }
}
