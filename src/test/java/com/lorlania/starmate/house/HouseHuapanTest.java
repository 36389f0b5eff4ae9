/*
 * Applies for a 划盘 of house 160001. It waits for the handler the server names, picks the new owner
 * in the broker picker by searching 张伟, and checks that a too-short reason is refused. It then
 * submits and checks the stored application. The picker is its own activity built from the
 * for-result intent, and its result code and intent are handed back to the apply screen by hand
 * with receiveResult. String.valueOf makes the id checks hold whether the store keeps ids as
 * numbers or as strings.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.broker.activities.houseresource.ApplyForHuapanActivity;
import com.lorlania.broker.activities.houseresource.SelectBrokerActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The detail's 申请划盘: the server names the handler (the keeping department's manager), the new owner is picked from the brokers; a reason of ten characters or more is sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseHuapanTest {

    @Test
    public void aHuapanIsAppliedForToTheManager() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        waitFor(() -> texts(page).contains("申请划盘"));
        HouseFollowTest.clickText(page, "申请划盘");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ApplyForHuapanActivity apply = follow(ApplyForHuapanActivity.class, "huapan");
        TextView handler = apply.findViewById(R.id.tv_transactor);
        // The handler line is filled from the server, so its exact text is waited for before
        // anything is picked.
        waitFor(() -> "王建国[天河一店]".contentEquals(handler.getText()));

        // 新归属人: the broker picker lists the brokers with their shops; one found by name is picked
        apply.findViewById(R.id.tv_select_broker).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(apply).getNextStartedActivityForResult();
        SelectBrokerActivity picker = Robolectric.buildActivity(SelectBrokerActivity.class, toPicker.intent).setup().get();
        ListView brokers = picker.findViewById(R.id.lv_list);
        // Only data rows are counted, by taking header and footer views off getCount(): more than
        // five before the search, exactly one after it.
        waitFor(() -> brokers.getCount() - brokers.getHeaderViewsCount() - brokers.getFooterViewsCount() > 5);
        ((EditText) picker.findViewById(R.id.et_search)).setText("张伟");
        waitFor(() -> brokers.getCount() - brokers.getHeaderViewsCount() - brokers.getFooterViewsCount() == 1);
        show(picker, "huapan-broker-picker");
        assertEquals("选择归属人", ((TextView) picker.findViewById(R.id.tv_top_title)).getText().toString());
        // The one remaining row must show both the broker's name and the shop 海珠二店.
        assertTrue(texts(brokers).contains("张伟\n") && texts(brokers).contains("海珠二店"));
        // The first data row sits at the header count, since performItemClick counts header views.
        brokers.performItemClick(null, brokers.getHeaderViewsCount(), 0);
        shadowOf(apply).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("张伟[海珠二店]", ((TextView) apply.findViewById(R.id.tv_select_broker)).getText().toString());
        // the handler is asked again for the broker picked
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        ((EditText) apply.findViewById(R.id.et_description)).setText("业主要求");
        apply.findViewById(R.id.tv_submit).performClick();
        // "业主要求" has four characters, below the ten required, so the tap only shows this toast and
        // sends nothing.
        assertEquals("说明不能少于10个字符！", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_description)).setText("业主委托我独家代理，申请划到我名下维护");
        show(apply, "huapan");
        apply.findViewById(R.id.tv_submit).performClick();
        waitFor(apply::isFinishing);
        // The success toast names the handler found earlier, and the screen has finished.
        assertEquals("划盘申请已提交，等待王建国审批", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = StubServer.store().find("huapan_applies", "hs_id", "160001");
        assertNotNull(sent);
        // handle_broker_id and broker_id are separate fields: 1001 for the handler and 1003 for
        // broker_id, with action_type "1".
        assertEquals("1001", String.valueOf(sent.get("handle_broker_id")));
        assertEquals("1", sent.get("action_type"));
        assertEquals("1003", String.valueOf(sent.get("broker_id")));
    }
}
