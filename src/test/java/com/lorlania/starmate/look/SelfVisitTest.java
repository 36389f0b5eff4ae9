/*
 * Drives the site assistant's self-visit screens under Robolectric against the in-process stub
 * server, and checks both what the screens show and the rows the server stores. Each test opens
 * the list from the Customers menu, picks up every newly started activity with LookFlow.follow,
 * waits on asynchronous loads and toasts with waitFor, and records the screen with show. The
 * @Before method signs in and presets the chosen site, so the add form's building field and each
 * stored row's site id both come from that preset. The three tests add a client, turn a broker's
 * report into a self-visit, and cancel a self-visit to a broker.
 */
package com.lorlania.starmate.look;

import static com.lorlania.starmate.look.LookFlow.follow;
import static com.lorlania.starmate.look.LookFlow.openCustomerMenu;
import static com.lorlania.starmate.look.LookFlow.show;
import static com.lorlania.starmate.look.LookFlow.texts;
import static com.lorlania.starmate.look.LookFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlania.broker.activities.assistant.AddAutoVisitClientActivity;
import com.lorlania.broker.activities.assistant.AutoVisitClientdetailActivity;
import com.lorlania.broker.activities.assistant.AutoVisitListActivity;
import com.lorlania.broker.activities.assistant.ChooseBrokerForCancleAutoVisitActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Self-visit (自访) clients of the site assistant's site, from the Customers tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfVisitTest {

    /**
     * Runs before every test, so the site id and name are set before any screen opens; the list
     * filters on that site id and the add form fills in its name.
     */
    @Before
    public void assistantAtSite() {
        // The server later writes the name of this signed-in employee into emp_name on every
        // self-visit row the tests create.
        LookFlow.signedIn("13800000015");
        // the site the assistant chose after log-in (AssistantChooseAct)
        Account.prePutF_id("501");
        Account.prePutF_name("珠江花园");
    }

    /** The site's self-visit clients; a new one added (remark required), then its detail. */
    @Test
    public void listAndAddSelfVisitClient() {
        // The second argument is the activity the menu entry must open.
        AutoVisitListActivity list = openCustomerMenu("自访客户", AutoVisitListActivity.class, "self-visit-self-visits");
        ListView rows = list.findViewById(R.id.lv_autovisitlist);
        // The row count must equal the stub store's count of autovisits rows with e_id 501 and
        // status 1, so the list shows exactly this site's active self-visits; waiting on the count
        // keeps the checks below from running before the load finishes.
        waitFor(() -> rows.getCount() == LookFlow.count("autovisits", "e_id", "501", "status", "1"));
        show(list, "self-visit-self-visits");
        // Both seeded clients must be among the row texts.
        assertTrue(texts(rows).contains("冯先生") && texts(rows).contains("何小姐"));
        // the title bar's add art carries its word (添加): no second word is drawn over it
        assertEquals(1, ((android.view.ViewGroup) list.findViewById(R.id.iv_top_right).getParent()).getChildCount());

        // The title bar's right icon opens the add form.
        list.findViewById(R.id.iv_top_right).performClick();
        AddAutoVisitClientActivity add = follow(AddAutoVisitClientActivity.class, "self-visit-add");
        // The building field is prefilled from the site name put in assistantAtSite.
        assertEquals("珠江花园", ((EditText) add.findViewById(R.id.et_addautovisit_build)).getText().toString());
        ((EditText) add.findViewById(R.id.et_addautovisit_name)).setText("罗女士");
        ((EditText) add.findViewById(R.id.et_addautovisit_phone)).setText("13900000041");
        // This first submit leaves the remark empty, and the toast is read at once with no wait,
        // so the form rejects the input itself, before any request.
        add.findViewById(R.id.tv_addautovisit_sub).performClick();
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_addautovisit_remark)).setText("自己来看两房");
        show(add, "self-visit-add");
        // Second submit, now with a remark; this one goes to the server.
        add.findViewById(R.id.tv_addautovisit_sub).performClick();
        // Success is only known once the server replies, so the toast is waited for.
        waitFor(() -> "添加自访客户成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new row is found by phone; e_id comes from the preset site and emp_name from the
        // signed-in account.
        Map<String, Object> made = StubServer.store().find("autovisits", "c_phone", "13900000041");
        assertEquals("罗女士", made.get("c_name"));
        assertEquals("501", made.get("e_id"));
        assertEquals("周敏", made.get("emp_name"));

        // After a successful add the form goes on to the new client's detail.
        AutoVisitClientdetailActivity detail = follow(AutoVisitClientdetailActivity.class, "self-visit-detail");
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("罗女士"));
        show(detail, "self-visit-detail");
        // The remark typed in the form must reach the detail screen.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("自己来看两房"));
    }

    /** A client a broker reported at the site is turned into a self-visit: 继续 opens the client, 转自访 the form, the server turns the report. */
    @Test
    public void turnAReportIntoASelfVisit() {
        AutoVisitListActivity list = openCustomerMenu("自访客户", AutoVisitListActivity.class, "self-visit-self-visits-3");
        list.findViewById(R.id.iv_top_right).performClick();
        AddAutoVisitClientActivity add = follow(AddAutoVisitClientActivity.class, "self-visit-add-reported");
        ((EditText) add.findViewById(R.id.et_addautovisit_name)).setText("孙小姐");
        ((EditText) add.findViewById(R.id.et_addautovisit_phone)).setText("13900000011");
        ((EditText) add.findViewById(R.id.et_addautovisit_remark)).setText("客户自己到场");
        // This phone already belongs to a broker's report in the stub data, so submitting brings a
        // question dialog instead of a success toast.
        add.findViewById(R.id.tv_addautovisit_sub).performClick();
        // The dialog is checked for both being shown and carrying the question, because it appears
        // only after the server answers.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该客户已被报备，是否将该客户转为自访？"));
        // Confirming opens the reported client's detail rather than saving the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        com.lorlania.broker.activities.assistant.AssistantClientDetailActivity client =
                follow(com.lorlania.broker.activities.assistant.AssistantClientDetailActivity.class, "self-visit-reported-client");
        // The detail is loaded from the server and shows the broker who made the report.
        waitFor(() -> texts(client.getWindow().getDecorView()).contains("李娜"));
        show(client, "self-visit-reported-client");
        // The visit row opens the add form again, this time to turn the report, with the client's
        // phone already filled in.
        client.findViewById(R.id.ll_clientdetail_visit).performClick();
        AddAutoVisitClientActivity turn = follow(AddAutoVisitClientActivity.class, "self-visit-turn");
        assertEquals("13900000011", ((EditText) turn.findViewById(R.id.et_addautovisit_phone)).getText().toString());
        ((EditText) turn.findViewById(R.id.et_addautovisit_remark)).setText("客户自己到场");
        show(turn, "self-visit-turn");
        turn.findViewById(R.id.tv_addautovisit_sub).performClick();
        // The turn's own success text tells it apart from a plain add.
        waitFor(() -> "转为自访成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> made = StubServer.store().find("autovisits", "c_phone", "13900000011");
        // o_id links the new self-visit to the report it was turned from.
        assertEquals("150102", made.get("o_id"));
        assertEquals("501", made.get("e_id"));
        assertEquals("周敏", made.get("emp_name"));
        // As with a plain add, the form goes on to the detail of the resulting self-visit.
        AutoVisitClientdetailActivity detail = follow(AutoVisitClientdetailActivity.class, "self-visit-turned");
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("孙小姐"));
        show(detail, "self-visit-turned");
    }

    /** A self-visit cancelled and handed to a broker found by phone: the broker now holds the report. */
    @Test
    public void cancelSelfVisitToABroker() {
        AutoVisitListActivity list = openCustomerMenu("自访客户", AutoVisitListActivity.class, "self-visit-self-visits-2");
        ListView rows = list.findViewById(R.id.lv_autovisitlist);
        // Same wait as in the first test: all of the site's active self-visits must be loaded
        // before a row is clicked.
        waitFor(() -> rows.getCount() == LookFlow.count("autovisits", "e_id", "501", "status", "1"));
        // The adapter builds the view for position 0 to pass to the click, so the first row is
        // opened without a laid-out list.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AutoVisitClientdetailActivity detail = follow(AutoVisitClientdetailActivity.class, "self-visit-detail-2");
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("冯先生"));
        // Cancelling a self-visit first asks which broker takes the client over.
        detail.findViewById(R.id.tv_cancel).performClick();
        ChooseBrokerForCancleAutoVisitActivity choose = follow(ChooseBrokerForCancleAutoVisitActivity.class, "self-visit-choose-broker");
        // Before any search the chooser has no brokers to offer and says so.
        waitFor(() -> "暂无可选经纪人".equals(ShadowToast.getTextOfLatestToast()));
        choose.findViewById(R.id.tv_choosebroker_submit).performClick();
        // With nothing chosen, submit answers at once with a toast, so no request is made.
        assertEquals("请选择一个经纪人", ShadowToast.getTextOfLatestToast());

        EditText search = choose.findViewById(R.id.et_layout_search);
        // The search field is made the current focus first, as it would be after a user typed into
        // it.
        shadowOf(choose).setCurrentFocus(search);
        search.setText("13800000002");
        // The IME search action starts the lookup by phone; exactly one broker must come back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView brokers = choose.findViewById(R.id.lv_choosebroker_cancle_choose);
        waitFor(() -> brokers.getCount() == 1);
        // Selecting that broker lets submit proceed.
        brokers.performItemClick(brokers.getAdapter().getView(0, null, brokers), 0, 0);
        show(choose, "self-visit-choose-broker");
        choose.findViewById(R.id.tv_choosebroker_submit).performClick();
        // Submit asks for confirmation, and the positive button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "取消自访成功".equals(ShadowToast.getTextOfLatestToast()));
        // Status -1 is what the stored self-visit holds once cancelled.
        assertEquals("-1", StubServer.store().find("autovisits", "c_id", "150401").get("status"));
        // The cancel also creates a report row for the client's phone, owned by the chosen broker
        // (u_id 1002) at this site (e_id 501).
        Map<String, Object> report = StubServer.store().find("probes", "c_phone", "13900000031");
        assertEquals("1002", report.get("u_id"));
        assertEquals("501", report.get("e_id"));
    }
}
