/*
 * Static helpers that wrap BackAES with a fixed key and mode 0. The plain methods pass exceptions
 * on to the caller. The _catch methods print the stack trace and return null, so a caller such as
 * CallLog sees null for both a null input and a failure.
 */
package com.lorlania.broker.tools;

import com.mbl.base64.BackAES;

public class AES_new {

    public static String encrypt(String cleartext)
            throws Exception {

        if(cleartext == null)
                return null;
        byte[] result = BackAES.encrypt(cleartext, "YOUR_AES_KEY_16B", 0);
        // new String(byte[]) decodes the bytes with the platform default charset.
        return new String(result);

    }

    public static String decrypt(String encrypted)
            throws Exception {

        if(encrypted == null)
            return null;
        return BackAES.decrypt(encrypted, "YOUR_AES_KEY_16B", 0);
    }

    public static String encrypt_catch(String cleartext) {
        if (cleartext == null)
            return null;
        try {
            byte[] result = BackAES.encrypt(cleartext, "YOUR_AES_KEY_16B", 0);
            return new String(result);
        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt_catch(String encrypted) {
        if (encrypted == null)
            return null;
        try {
            return BackAES.decrypt(encrypted, "YOUR_AES_KEY_16B", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
