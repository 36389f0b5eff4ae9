/*
 * Pins the behaviour of Utils' static helpers. These cover phone checks and normalising, time
 * formatting and parsing, duration text, URL building and parsing, arrays read from the
 * configuration JSON and the two-button confirm dialog. The time helpers use the default zone, so
 * that test sets GMT+8 and restores the previous zone in a finally block for the other tests in
 * the JVM.
 */
package com.lorlania.broker.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lorlania.starmate.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void phoneRules() {
        assertTrue(Utils.isMobile("13812345678"));
        // A second digit of 2 is refused, ten digits are too few, and null gives false rather than
        // throwing.
        assertFalse(Utils.isMobile("12812345678"));
        assertFalse(Utils.isMobile("1381234567"));
        assertFalse(Utils.isMobile(null));
        // the probe screens take any 11 digits that start with 1
        assertTrue(Utils.CheckPhoneForProbe("12812345678"));
        assertFalse(Utils.CheckPhoneForProbe("2381234567a"));
        // fixPhoneNum strips dashes and spaces, FormatPhoneNum also drops the +86 prefix, and null
        // becomes an empty string.
        assertEquals("13800001111", Utils.fixPhoneNum("138-0000 1111"));
        assertEquals("13800001111", Utils.FormatPhoneNum("+86 138 0000 1111"));
        assertEquals("", Utils.fixPhoneNum(null));
    }

    @Test
    public void dateAndDurationRules() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            checkDates();
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    private void checkDates() {
        // inittime reads epoch seconds and formats to the minute; input it cannot parse comes back
        // unchanged.
        assertEquals("2021-01-01 08:00", Utils.inittime("1609459200"));
        assertEquals("not a time", Utils.inittime("not a time"));
        // A seconds-precision string parses to milliseconds, while a string in another pattern
        // yields 0 instead of an exception.
        assertEquals(1609459200000L, Utils.inittime_get_long("2021-01-01 08:00:00"));
        assertEquals(0L, Utils.inittime_get_long("2021/01/01"));
        // These two read milliseconds: the same instant as the seconds above times 1000.
        assertEquals("2021-01-01 08:00", Utils.getDateFromMiliSec2("1609459200000"));
        assertEquals("2021-01-01 08:00:00", Utils.formart_data_record("1609459200000"));
        // 65 seconds is 1 minute and 5 seconds, with the seconds padded to two digits. Under a
        // minute, the minute part is left out.
        assertEquals("1分05秒", Utils.S2M("65"));
        assertEquals("45秒", Utils.S2M("45"));
        // S2M_for_assistant returns 12 with the day unit, where S2M would read the input as
        // seconds.
        assertEquals("12天", Utils.S2M_for_assistant("12"));
    }

    @Test
    public void urlRules() {
        // Parameters join with & after an existing query and with ? when there is none, and a
        // trailing ? gets no extra &.
        assertEquals("http://h/a?x=1&y=2&z=3", Utils.urlAppendParams("http://h/a?x=1", "y=2", "z=3"));
        assertEquals("http://h/a?y=2", Utils.urlAppendParams("http://h/a", "y=2"));
        assertEquals("http://h/a?y=2", Utils.urlAppendParams("http://h/a?", "y=2"));
        // getClearUrl cuts both the query and the fragment.
        assertEquals("http://h/a", Utils.getClearUrl("http://h/a?x=1#top"));
        // Values are percent-decoded, so %20 becomes a space, and a custom scheme parses too.
        Map<String, String> params = Utils.urlDecodeParameters("fx://scan?app_userId=7&app_customerId=a%20b");
        assertEquals("7", params.get("app_userId"));
        assertEquals("a b", params.get("app_customerId"));
    }

    @Test
    public void configurationArraysDropEntriesWithoutId() throws Exception {
        JSONObject config = new JSONObject(
                "{\"customer_info\":{\"requirement\":{\"list\":[{\"id\":\"1\",\"val\":\"a\"},{\"id\":null,\"val\":\"b\"},{\"val\":\"c\"}]}}}");
        // The keys are walked as a path, and the array comes back unfiltered with all 3 entries.
        JSONArray list = Utils.getArrayFromConfiguration(config, "customer_info", "requirement", "list");
        assertEquals(3, list.length());
        // A missing key anywhere on the path gives null.
        assertNull(Utils.getArrayFromConfiguration(config, "customer_info", "missing", "list"));
        // Entries whose id is JSON null and entries with no id are both dropped, leaving only the
        // first.
        JSONArray filtered = Utils.filterNullId(list);
        assertEquals(1, filtered.length());
        assertEquals("a", filtered.getJSONObject(0).getString("val"));
    }

    @Test
    public void confirmDialogLeavesClosingToTheCallbackAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array lets the anonymous callback count the calls of each button.
        final int[] calls = new int[2];
        Dialog dialog = Utils.createDialog(activity, "是否发送？", "确定", "取消", new Mycallback() {
            @Override
            public void exePositivemethod(Dialog d) {
                calls[0]++;
            }

            @Override
            public void exeNegativemethod(Dialog d) {
                calls[1]++;
            }
        });
        dialog.show();
        assertEquals("是否发送？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The positive button runs the callback but leaves the dialog open, so closing is left to
        // the callback.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals(1, calls[0]);
        assertTrue(dialog.isShowing());
        // The negative button runs its callback and also dismisses the dialog.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals(1, calls[1]);
        assertFalse(dialog.isShowing());
    }
}
