/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding. The key is the UTF-8 bytes
 * of a string, and ciphertext travels as Base64 without line breaks. Both methods return null on
 * any failure instead of throwing, so callers cannot tell a bad key from bad input.
 */
package com.lorlania.starmate.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 加密
     */
    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key's UTF-8 length must be 16, 24 or 32 bytes, or init throws and null is
            // returned; a null key or content also ends in null.
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);

            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);

            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));

            return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String content, String key) {
        try {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // Input must come from encrypt with the same key; a wrong key normally fails the
            // padding check in doFinal and yields null.
            byte[] decode = Base64.decode(content, Base64.NO_WRAP);
            byte[] decrypted = cipher.doFinal(decode);

            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
