/*
 * Drives one FZB lead end to end against the stub server. The test opens the feed, taps a lead
 * row, and on the detail screen checks the contact, the viewed and called counts, the source page,
 * a phone call, a report and the callers' ranking. A second test runs the feed's phone search.
 * Both begin the same way: load the dynamic API, wait for it, then restore the saved session, so
 * stored rows carry the signed-in broker's id. Server-side effects are read from
 * StubServer.store() tables, and screens are reached and photographed through UserSteps' follow
 * and show.
 */
package com.lorlania.starmate.push;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A lead's detail from the FZB feed: the owner's contact, who viewed and called it, a call, a report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FZBDetailTest {

    /**
     * Wraps textView but fails with the missing text as the message instead of returning null, so
     * a following performClick never meets null.
     */
    private static View viewWithText(View root, String text) {
        View v = textView(root, text);
        assertNotNull(text, v);
        return v;
    }

    /** The text of the last toast, plain or in the modules' own toast view. */
    private static String toast() {
        // Null means no toast has been shown yet. A toast with no custom view holds plain text;
        // otherwise the text is read from tv_title inside its custom view.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void leadDetailCallsAndReports() throws Exception {
        APIManager.loadDynamicAPI();
        // getIApi stays null until the work started by loadDynamicAPI is done, so nothing that
        // sends requests runs before it is set.
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Counting the rows first lets the new call be found at index calls, whatever the table
        // already held.
        int calls = StubServer.store().table("push_calls").size();
        HouseListActivity feed = FZBFeedTest.openFeed();
        ListView pushed = ((ViewPager) feed.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.lv_list);
        // The matching text sits inside the row, so the loop below climbs parents to the
        // ListView's direct child, which getPositionForView and performItemClick need.
        View row = viewWithText(pushed, "珠江花园 三房 业主急售");
        while (row.getParent() != pushed) row = (View) row.getParent();
        int position = pushed.getPositionForView(row);
        // performItemClick goes through the list's item-click listener with the row's own position
        // and id, the same path as a tap.
        pushed.performItemClick(row, position, pushed.getItemIdAtPosition(position));

        PushDetailActivity detail = follow(PushDetailActivity.class, "msgs-9-fzb-detail");
        TextView phone = detail.findViewById(R.id.tv_phone_num);
        // The phone number appears only when the detail reply arrives, so the screenshot and text
        // checks wait for it.
        waitFor(() -> "13711110001".contentEquals(phone.getText()));
        show(detail, "msgs-9-fzb-detail");
        assertEquals("个人出售", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("联系人：陈先生", ((TextView) detail.findViewById(R.id.tv_contact)).getText().toString());
        // two brokers viewed it before, now this one; two called it
        assertNotNull(textView(detail.getWindow().getDecorView(), "3个人浏览过该房源"));
        assertNotNull(textView(detail.getWindow().getDecorView(), "2个人拨打过该号码"));

        // the lead's source: its page where it was published
        viewWithText(detail.getWindow().getDecorView(), "查看原帖").performClick();
        PushSourceActivity source = follow(PushSourceActivity.class, "msgs-9-fzb-source");
        // The source screen holds an X5 WebView. Its getView is the platform WebView, whose
        // Robolectric shadow records the last URL it was asked to load.
        String page = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) source.findViewById(R.id.webview)).getView()).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + StubServer.port() + "/fzb/source/200101", page);
        // The shadowed WebView loads nothing itself, so jsoup fetches the page from the stub
        // server to check it is the lead's page.
        assertEquals("珠江花园 三房 业主急售", org.jsoup.Jsoup.connect(page).get().title());
        source.findViewById(R.id.tv_close).performClick();
        assertTrue(source.isFinishing());
        // Lets the source screen's finish run on the main looper before the detail is tapped
        // again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        detail.findViewById(R.id.iv_phone).performClick();
        // The phone icon asks first in a dialog, and only its 是 button leads to the dial intent
        // read next.
        Dialog ask = ShadowDialog.getLatestDialog();
        viewWithText(ask.getWindow().getDecorView(), "是").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13711110001", dial.getDataString());
        // The call is recorded on the server after the intent, so the new row is awaited rather
        // than read at once.
        waitFor(() -> StubServer.store().table("push_calls").size() == calls + 1);
        // The new row sits at the old size and carries the lead's id and the signed-in broker's
        // id.
        Map<String, Object> call = StubServer.store().table("push_calls").get(calls);
        assertEquals("200101", call.get("house_id"));
        assertEquals("1002", call.get("emp_id"));

        detail.findViewById(R.id.tv_jubao).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Committing with no reason picked is refused with a toast. The second commit, after a
        // reason is picked, goes through.
        report.findViewById(R.id.tv_commit).performClick();
        assertEquals("举报内容不能为空", toast());
        GridView reasons = report.findViewById(R.id.gridview);
        // Position 0 is the first reason in the grid; its text is what the stored report holds as
        // content.
        reasons.performItemClick(null, 0, 0);
        report.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "提交成功".equals(toast()));
        List<Map<String, Object>> reports = StubServer.store().table("push_reports");
        // The last row is read because the table may already hold earlier reports.
        assertEquals("中介冒充个人", reports.get(reports.size() - 1).get("content"));
        assertEquals("200101", reports.get(reports.size() - 1).get("house_id"));

        // who called this number first
        detail.findViewById(R.id.fl_caller_tag).findViewById(R.id.rl_root).performClick();
        RankingListActivity ranking = follow(RankingListActivity.class, "msgs-9-fzb-callers");
        TextView mine = ranking.findViewById(R.id.tv_my_rank);
        // The broker's own place is filled from the reply, so it is awaited before the list is
        // counted.
        waitFor(() -> "第2名".contentEquals(mine.getText()));
        ListView callers = ranking.findViewById(R.id.observableListView);
        // With headers or footers a ListView wraps its adapter, so getCount includes them; taking
        // both off leaves the two caller rows.
        assertEquals(2, callers.getAdapter().getCount() - callers.getHeaderViewsCount() - callers.getFooterViewsCount());
        show(ranking, "msgs-9-fzb-callers");
        assertNotNull(textView(callers, "王建国"));
    }

    /** The feed's phone search: eleven digits are needed; the owner's ERP entries and leads come back. */
    @Test
    public void phoneSearchShowsTheOwnersEntriesAndLeads() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        HouseListActivity feed = FZBFeedTest.openFeed();
        feed.findViewById(R.id.fl_search).performClick();
        SearchPhoneActivity search = follow(SearchPhoneActivity.class, "msgs-9-fzb-phone");
        android.widget.EditText phone = search.findViewById(R.id.et_search_phone);
        View go = search.findViewById(R.id.tv_search);
        // Ten digits keep the search button disabled; the eleventh digit enables it.
        phone.setText("1371111000");
        assertEquals(false, go.isEnabled());
        phone.setText("13711110001");
        go.performClick();
        View results = search.findViewById(R.id.fl_search_result_tag);
        // Results land under fl_search_result_tag once the reply is in. The contact line marks
        // that they have been drawn, and the owner's ERP entry and both leads are checked after
        // it.
        waitFor(() -> textView(results, "联系人：陈先生") != null);
        show(search, "msgs-9-fzb-phone");
        assertNotNull(textView(results, "2026-11-02    出售    在售    珠江花园"));
        assertNotNull(textView(results, "珠江花园 三房 业主急售"));
        assertNotNull(textView(results, "江南西 两房 业主重复"));
    }
}
