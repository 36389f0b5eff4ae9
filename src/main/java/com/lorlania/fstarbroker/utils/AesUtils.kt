/*
 * Gives symmetric text encryption helpers: encrypt turns a string's UTF-8 bytes into AES
 * ciphertext encoded as single-line Base64, and decrypt reverses both steps with the same key and
 * transformation. Both return null for null or empty input and for any exception, so callers
 * cannot tell a bad key from bad data.
 */
package com.lorlania.fstarbroker.utils

import android.text.TextUtils
import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesUtils {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    // 替换为您的 24 位 AES 密钥
    private val key = "REPLACE_WITH_AES_KEY_24B".toByteArray()

    @JvmStatic
    fun encrypt(input: String?): String? {
        if (TextUtils.isEmpty(input)) {
            return null
        }
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val secretKeySpec = SecretKeySpec(key, "AES")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            val encryptedBytes = cipher.doFinal(input!!.toByteArray())
            // NO_WRAP keeps line breaks out of the Base64 output, and decrypt decodes with the
            // same flag.
            String(Base64.encode(encryptedBytes, Base64.NO_WRAP))
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun decrypt(input: String?): String? {
        if (TextUtils.isEmpty(input)) {
            return null
        }
        return try {
            val secretKeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            val decryptedBytes = Base64.decode(input, Base64.NO_WRAP)
            // Kotlin's String(ByteArray) decodes as UTF-8, which matches toByteArray in encrypt.
            String(cipher.doFinal(decryptedBytes))
        } catch (e: Exception) {
            null
        }
    }
}
