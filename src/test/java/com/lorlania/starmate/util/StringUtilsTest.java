/*
 * Pins StringUtils' text rules under Robolectric: house layout text, phone masking, what counts as
 * empty, and a value with a default and a unit.
 */
package com.lorlania.starmate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void houseAndPhoneTextRules() {
        assertEquals("3室2卫", StringUtils.getHuxin(3, 0, 2));
        // An 11-digit number keeps its first three and last four digits; the 7-digit one below is
        // returned unchanged.
        assertEquals("138****5678", StringUtils.hidePhone("13812345678"));
        assertEquals("1381234", StringUtils.hidePhone("1381234"));
        assertTrue(StringUtils.isEmpty("null"));
        assertFalse(StringUtils.isEmpty(" null"));
        assertEquals("90m", StringUtils.defultNullStr("90", "-", "m"));
        assertEquals("-", StringUtils.defultNullStr("", "-", "m"));
    }
}
