/*
 * Checks CommonAdapter with a real list row layout under Robolectric. An anonymous subclass's
 * convert writes the holder's position and the item into the row's text. getView is then called
 * twice: once with no view to reuse, and once with the view it returned. This reads back both a
 * fresh binding and a recycled one.
 */
package com.lorlania.starmate.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    /** Each row is bound to its own item, and a recycled row keeps its holder with the new position. */
    @Test
    public void rowsAreBoundToTheirItemsAndRecycled() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> names = Arrays.asList("张三", "李四");
        // convert takes the position from the holder rather than from the list. The expected texts
        // "0:…" and then "1:…" therefore also prove that getView moves the reused holder to the
        // new position.
        CommonAdapter<String> adapter = new CommonAdapter<String>(app, names, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(android.R.id.text1, helper.getPosition() + ":" + item);
            }
        };
        FrameLayout parent = new FrameLayout(app);
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        assertEquals("0:张三", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());

        View recycled = adapter.getView(1, first, parent);
        // assertSame shows the adapter handed back the convertView it was given instead of
        // inflating another row.
        assertSame(first, recycled);
        assertEquals("1:李四", ((TextView) recycled.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("李四", adapter.getItem(1));
    }
}
