// Stands in for BackAES (com.mbl.base64): AES with the caller's key (its UTF-8 bytes, 16, 24 or 32 of them), the
// ciphertext carried as Base64 text. type 0 is ECB, 1 is CBC with the key as IV; both PKCS5 padding.
package com.mbl.base64;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackAES {

    private static Cipher cipher(int mode, String password, int type) throws Exception {
        byte[] key = password.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        Cipher cipher;
        if (type == 1) {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, spec, new IvParameterSpec(key, 0, 16));
        } else {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, spec);
        }
        return cipher;
    }

    /** The Base64 text (as bytes) of the encrypted UTF-8 content. */
    public static byte[] encrypt(String content, String password, int type) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, password, type).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encode(encrypted, Base64.NO_WRAP);
    }

    /** The content of Base64 text made by encrypt with the same key and type. */
    public static String decrypt(String content, String password, int type) throws Exception {
        byte[] encrypted = Base64.decode(content, Base64.DEFAULT);
        return new String(cipher(Cipher.DECRYPT_MODE, password, type).doFinal(encrypted), StandardCharsets.UTF_8);
    }
}
