/*
 * Checks that decimal strings become Chinese capital money text: "整" when there is no fraction,
 * one "零" for each run of skipped zero places, and an empty string for input that is not a number.
 */
package com.lorlania.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyConvertorTest {

    @Test
    public void capitalAmounts() {
        assertEquals("零元整", new MoneyConvertor("0").convert());
        assertEquals("壹佰元整", new MoneyConvertor("100").convert());
        assertEquals("壹仟零壹元伍角", new MoneyConvertor("1001.5").convert());
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", new MoneyConvertor("1234.56").convert());
        // In 100010 the zeros between the 万 and 拾 places collapse into a single 零.
        assertEquals("壹拾万零壹拾元整", new MoneyConvertor("100010").convert());
        assertEquals("壹拾万伍仟元整", new MoneyConvertor("105000").convert());
        assertEquals("壹亿零壹元整", new MoneyConvertor("100000001").convert());
        // A zero 角 between the yuan and the fen is written as 零.
        assertEquals("叁元零伍分", new MoneyConvertor("3.05").convert());
        // rounded to the fen
        assertEquals("壹元零壹分", new MoneyConvertor("1.005").convert());
        // Non-numeric input gives an empty string rather than an exception.
        assertEquals("", new MoneyConvertor("abc").convert());
    }
}
