/*
 * Changes a house's maintainer from the detail's 归属人 row, then checks both the saved house and the
 * change history. The change screen opens the broker search only once the server has answered
 * whether the broker may change owners, so the test retries the tap until a SearchBrokerAct
 * request appears. The search is built from that request, a broker is picked by name, and its
 * result is handed back before saving. After the 修改成功 toast, the house row in the store carries
 * the new broker's id and name. The history must mark the new record 有效 and the earlier one 无效,
 * read through statusOfRow.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.broker.activities.houseresource.owner.ChangeSourceOwnerAct;
import com.lorlania.broker.activities.houseresource.owner.SourceOwnerRecordAct;
import com.lorlania.starmate.R;
import com.lorlania.utils.search.emp.SearchBrokerAct;
import com.lorlania.utils.search.emp.model.SearchBrokerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The detail's 归属人: a new maintainer picked from the broker search is saved, and the history shows the change. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseOwnerChangeTest {

    @Test
    public void theMaintainerIsChangedAndRecorded() throws Exception {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        // Waits for the 归属人 label itself, which may show later than the title waited for above.
        waitFor(() -> texts(page).contains("归属人"));
        HouseFollowTest.clickText(page, "归属人");
        // follow needs a started activity, so the start caused by the tap is awaited first.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ChangeSourceOwnerAct change = follow(ChangeSourceOwnerAct.class, "owner-change");
        // the row opens the broker search once the server has answered whether the broker may change owners
        org.robolectric.shadows.ShadowActivity.IntentForResult[] search = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // Each try taps, settles and drains the change screen's started-for-result queue; other
        // requests are skipped, and the loop stops at the first SearchBrokerAct request.
        waitFor(() -> {
            pause();
            change.findViewById(R.id.maintain_owner_layout).performClick();
            settle();
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(change).getNextStartedActivityForResult();
                 next != null && search[0] == null; next = shadowOf(change).getNextStartedActivityForResult()) {
                if (SearchBrokerAct.class.getName().equals(next.intent.getComponent().getClassName())) search[0] = next;
            }
            return search[0] != null;
        });
        org.robolectric.shadows.ShadowActivity.IntentForResult toSearch = search[0];
        // the broker search: 张伟 of 海珠二店 found by his name
        SearchBrokerAct searchAct = org.robolectric.Robolectric.buildActivity(SearchBrokerAct.class, toSearch.intent).setup().get();
        ((android.widget.EditText) searchAct.findViewById(R.id.et_search)).setText("张");
        // Only one character is typed, and the results are then searched for the full name.
        androidx.recyclerview.widget.RecyclerView found = searchAct.findViewById(R.id.contact_recycler_view);
        // Lays out inside the wait so results bound since the last check have views before
        // withText looks for them.
        waitFor(() -> { layout(searchAct); return com.lorlania.starmate.HomeMenuSteps.withText(found, "张伟") != null; });
        // withText returns the text view; climbing to the RecyclerView's direct child gives the
        // row that takes the click.
        View row = com.lorlania.starmate.HomeMenuSteps.withText(found, "张伟");
        while (row.getParent() != found) row = (View) row.getParent();
        row.performClick();
        // The search screen sets its result on the row tap; the picked broker's department shows
        // the right entry was chosen before the result goes back.
        SearchBrokerInfo picked = (SearchBrokerInfo) shadowOf(searchAct).getResultIntent().getSerializableExtra(SearchBrokerAct.EXTRA_DATA);
        assertEquals("海珠二店", picked.getDeptName());
        shadowOf(change).receiveResult(toSearch.intent, shadowOf(searchAct).getResultCode(), shadowOf(searchAct).getResultIntent());
        show(change, "owner-change");
        pause();
        change.findViewById(R.id.btn_save).performClick();
        // The toast is the sign the server has answered, so the store is read only after it.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> house = StubServer.store().find("houses", "house_id", "160001");
        // String.valueOf lets the id match whether the store holds it as a number or as a string.
        assertEquals("1003", String.valueOf(house.get("charge_emp_id")));
        assertEquals("张伟", house.get("charge_emp_name"));

        HouseFollowTest.clickText(change.getWindow().getDecorView(), "变更记录");
        SourceOwnerRecordAct records = follow(SourceOwnerRecordAct.class, "owner-records");
        waitFor(() -> texts(records.getWindow().getDecorView()).contains("张伟"));
        show(records, "owner-records");
        // 张伟's record is the valid one now, 李娜's no longer
        assertEquals("有效", statusOfRow(records, "张伟(海珠二店)"));
        assertEquals("无效", statusOfRow(records, "李娜(天河一店)"));
    }

    /** The 有效/无效 word of the history row that names this broker. */
    private static String statusOfRow(Activity records, String broker) {
        // Finds the text naming the broker, climbs to the view whose parent is a RecyclerView (the
        // history row), and reads the status there, so the status always comes from the same row
        // as the name.
        View row = com.lorlania.starmate.HomeMenuSteps.withText(records.getWindow().getDecorView(), broker);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return ((android.widget.TextView) row.findViewById(R.id.txt_record_status)).getText().toString();
    }
}
