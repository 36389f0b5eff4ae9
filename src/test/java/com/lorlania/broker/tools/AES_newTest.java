/*
 * Round-trips a phone number through AES_new.encrypt and decrypt. It also checks that
 * decrypt_catch returns null, rather than throwing, for text that is not cipher text.
 */
package com.lorlania.broker.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AES_newTest {

    @Test
    public void encryptedTextHidesTheTextAndDecryptsBack() throws Exception {
        String secret = AES_new.encrypt("13800138000");

        // The cipher text must not contain the plain number.
        assertFalse(secret.contains("13800138000"));
        assertEquals("13800138000", AES_new.decrypt(secret));
    }

    @Test
    public void textThatIsNoCipherTextDecryptsToNull() {
        assertNull(AES_new.decrypt_catch("13800138000"));
    }
}
