/*
 * Builds CustomerHadoopHousesActivity from an intent carrying a HadoopBaseinfo in extra_data, then
 * checks the title, the first row and the back button. The title counts house_count, not the list
 * size: one listed house with a count of 7 shows (7). A row joins the name, the room count with 室
 * and the area with ㎡ by middle dots; house_status does not appear in that text.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lorlania.broker.activities.customer.detail_v135.hadoop.bean.HadoopBaseinfo;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CustomerHadoopHousesActivityTest {

    /** Opened as the customer screen opens it: ButterKnife binds the views, rows show, the back button closes. */
    @Test
    public void housesShowAndTheBackButtonReachesClose() {
        HadoopBaseinfo.HouseInfo house = new HadoopBaseinfo.HouseInfo();
        house.house_name = "A";
        house.house_room_cnt = 3;
        house.house_area = "89";
        house.house_status = "有效";
        HadoopBaseinfo info = new HadoopBaseinfo();
        info.house_list = Collections.singletonList(house);
        info.house_count = 7;
        // This putExtra overload resolves only because HadoopBaseinfo is Serializable or
        // Parcelable.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CustomerHadoopHousesActivity.class)
                .putExtra("extra_data", info);
        CustomerHadoopHousesActivity activity =
                Robolectric.buildActivity(CustomerHadoopHousesActivity.class, intent).setup().get();

        assertEquals("房源明细(7)", ((TextView) activity.findViewById(com.norvodor.imsdk.R.id.tv_title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_list);
        // Row 0 is built straight from the adapter with no convertView, so no layout pass is
        // needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("A·3室·89㎡", ((TextView) row.findViewById(io.dcloud.base.R.id.tv_name)).getText().toString());

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ll_title_left).performClick();
        // A click on the left title area finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
