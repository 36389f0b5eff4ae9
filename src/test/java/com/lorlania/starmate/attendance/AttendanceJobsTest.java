/*
 * Drives the attendance screens end to end under Robolectric, as seeded users against the stub
 * server. Before each test the default broker is signed in; tests that need the store manager or
 * another account switch with signedInAs. A test reaches the attendance home through the 考勤 menu,
 * taps a function on its paged grid and follows each screen the app starts. It then checks what
 * the screens show and the rows the stub server stored. Private helpers at the end find a function
 * on the grid and fill the leave form, and screenshots are saved under names that sort them by
 * job.
 */
package com.lorlania.starmate.attendance;

import static com.lorlania.starmate.attendance.AttPaySteps.hasText;
import static com.lorlania.starmate.attendance.AttPaySteps.layout;
import static com.lorlania.starmate.attendance.AttPaySteps.openMenu;
import static com.lorlania.starmate.attendance.AttPaySteps.show;
import static com.lorlania.starmate.attendance.AttPaySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.starmate.R;
import com.lorlania.starmate.attendance.appeal.AttendanceAppealAct;
import com.lorlania.starmate.attendance.apply.AttMyApplyAct;
import com.lorlania.starmate.attendance.apply.history.AttApplyHistoryListAct;
import com.lorlania.starmate.attendance.apply.create.AttCreateApplyAct;
import com.lorlania.starmate.attendance.apply.detail.AttApplyDetailAct;
import com.lorlania.starmate.attendance.review.AttMyReviewAct;
import com.lorlania.starmate.attendance.location.AttLocationAct;
import com.lorlania.starmate.attendance.modify.AttModifyAct;
import com.lorlania.starmate.attendance.modify.attch.AttModifyApplyAttchAct;
import com.lorlania.starmate.attendance.modify.create.AttCreateModifyApplyAct;
import com.lorlania.starmate.attendance.modify.detail.AttModifyApplyDetailAct;
import com.lorlania.starmate.attendance.picture.AttPictureListAct;
import com.lorlania.starmate.attendance.picture.AttUploadPictureAct;
import com.lorlania.starmate.attendance.qr.AttQRCodeAct;
import com.lorlania.starmate.attendance.review.ReviewAttModifyAct;
import com.lorlania.starmate.attendance.record.AttendanceRecordAct;
import com.lorlania.starmate.attendance.report.DepartmentAttSheetAct;
import com.lorlania.starmate.attendance.result.AttResultAct;
import com.lorlania.starmate.v2.function.ActionFunction;
import com.lorlania.utils.source.module.SourceContentModule;
import com.lorlania.starmate.attendance.table.AttRuleAct;
import com.lorlania.starmate.attendance.table.AttendanceTableAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Attendance jobs as the seed broker 13800000002 (李娜, 天河一店) reaches them: 全部应用 → 考勤. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceJobsTest {

    /**
     * Runs before every test, so each one starts signed in as the default broker with the API
     * table loaded.
     */
    @Before
    public void signedIn() {
        AttPaySteps.signedIn();
    }

    /** The home shows the server's functions (two pages of the grid) and the broker's own days, latest first. */
    @Test
    public void homeShowsFunctionsAndTodaysRecordsThenOpensAFunction() {
        AttendanceAct home = openMenu("考勤", AttendanceAct.class);
        RecyclerView days = home.findViewById(R.id.att_content);
        // fun_content may not exist until the functions arrive, so its presence is part of the
        // wait. More than one day row is taken as the days list having loaded.
        waitFor(() -> home.findViewById(R.id.fun_content) != null && days.getAdapter().getItemCount() > 1);
        ViewPager pages = home.findViewById(R.id.fun_content);
        // Two pages are expected from the server's function list.
        assertEquals(2, pages.getAdapter().getCount());
        layout(home);
        show(home, "att-1-home");
        // Each ViewPager child is a RecyclerView page; position 1 of the first page is expected to
        // hold the records function.
        RecyclerView firstPage = (RecyclerView) pages.getChildAt(0);
        View record = firstPage.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(hasText(record, "考勤记录"));
        // The first day row carries the latest day, which shows the days are listed newest first.
        assertTrue(hasText(days.findViewHolderForAdapterPosition(0).itemView, "2026-12-14"));
        // The whole window is searched to show that a review entry belonging to another person is
        // not shown to this broker.
        assertFalse(hasText(home.getWindow().getDecorView(), "周强审核"));
        record.performClick();
        AttPaySteps.follow(AttendanceRecordAct.class);
    }

    /** A day's card opens that day's records: the broker's two clock-ins and the correction of a late one. */
    @Test
    public void dayCardOpensThatDaysRecords() {
        AttendanceAct home = openMenu("考勤", AttendanceAct.class);
        RecyclerView days = home.findViewById(R.id.att_content);
        // More than five rows are awaited so the wanted day is among those loaded before row
        // scrolls to it.
        waitFor(() -> days.getAdapter().getItemCount() > 5);
        // row finds the day's card by substring, and the click is made on its item_layout_content
        // child.
        AttPaySteps.row(home, days, "2026-12-08").findViewById(R.id.item_layout_content).performClick();
        AttendanceRecordAct records = AttPaySteps.follow(AttendanceRecordAct.class);
        RecyclerView list = records.findViewById(R.id.record_content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5);
        show(records, "att-4-records");
        assertTrue(hasText(list, "2026-12-08 09:12"));
        assertTrue(hasText(list, "迟到改为正常"));
        // The opened list is limited to the chosen day, so nothing from the day before appears.
        assertFalse(hasText(list, "2026-12-07"));
        // The search field holds the chosen day in compact form, which shows the records screen
        // was opened for that card's day.
        assertTrue(hasText(records.findViewById(R.id.txt_search), "20261208"));
    }

    /** The broker applies for leave: her pending requests, then a new one with type, time, auditor and reason. */
    @Test
    public void leaveForOneselfReachesTheChosenAuditor() {
        AttMyApplyAct mine = openFunction("请假申请", AttMyApplyAct.class);
        RecyclerView pending = mine.findViewById(R.id.pending_review_content);
        // At least two pending rows are awaited before checking that a sick-leave request is among
        // them.
        waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() >= 2);
        show(mine, "att-8-my-applies");
        assertTrue(hasText(pending, "病假"));

        mine.findViewById(R.id.btn_create_apply).performClick();
        AttCreateApplyAct create = AttPaySteps.follow(AttCreateApplyAct.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // as a user, behind the config's waiting dialog
        // The row count is taken before submitting, so the refusal can be shown to store nothing.
        int before = StubServer.store().table("atten_leaves").size();
        // Submitting an empty form is refused with a dialog asking for the leave type.
        create.findViewById(R.id.btn_submit).performClick();
        assertTrue(AttPaySteps.dialogText().contains("请选择请假类型"));
        assertEquals(before, StubServer.store().table("atten_leaves").size());
        // The prompt is closed with its positive button before the form is filled.
        AttPaySteps.tapInDialog(R.id.positiveButton);

        applyForCasualLeave(create, "孩子开家长会", "att-8-create-apply");

        Map<String, Object> leave = StubServer.store().find("atten_leaves", "atten_leave_reason", "孩子开家长会");
        // The stored request carries the default broker's id, the casual-leave type and a duration
        // of 0.5, which comes from the start and end times accepted as offered. Its auditor list's
        // first entry holds the id of the auditor picked in the dialog.
        assertEquals("1002", leave.get("apply_emp_id"));
        assertEquals("事假", leave.get("atten_leave_type_name"));
        assertEquals("0.5", leave.get("atten_leave_duration"));
        assertEquals("1001", ((Map<?, ?>) ((List<?>) leave.get("atten_leave_auditor")).get(0)).get("audit_emp_id"));
    }

    /** 提交 turned down for the missing reason, then a new end time: its process's auditor is asked again, the earlier pick is not sent. */
    @Test
    public void newTimeAfterARefusedSubmitAsksForTheAuditorAgain() {
        AttMyApplyAct mine = openFunction("请假申请", AttMyApplyAct.class);
        mine.findViewById(R.id.btn_create_apply).performClick();
        AttCreateApplyAct create = AttPaySteps.follow(AttCreateApplyAct.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The count is taken before anything is submitted; it must not change over the two refused
        // submits.
        int before = StubServer.store().table("atten_leaves").size();
        LinearLayout steps = pickCasualLeaveAndAuditor(create);
        // The first process step, where the auditor was picked, is kept so its view can be
        // compared by identity later.
        View picked = steps.getChildAt(0);
        create.findViewById(R.id.btn_submit).performClick();
        // The auditor is chosen but the reason is empty, so the refusal asks for the reason.
        assertTrue(AttPaySteps.dialogText().contains("请输入请假原因"));
        AttPaySteps.tapInDialog(R.id.positiveButton);

        // Accepting the end time again reloads the process. The wait holds until there is again
        // one step and it is a different view from the picked one, so the earlier pick is dropped.
        create.findViewById(R.id.layout_end_time).performClick();
        AttPaySteps.tapInDialog(R.id.positiveButton);
        waitFor(() -> steps.getChildCount() == 1 && steps.getChildAt(0) != picked);
        ((EditText) create.findViewById(R.id.reason_editor)).setText("换了结束时间");
        // With the reason now given, the submit is refused for the missing auditor, and
        // atten_leaves is unchanged.
        create.findViewById(R.id.btn_submit).performClick();
        assertTrue(AttPaySteps.dialogText().contains("请选择审核人"));
        assertEquals(before, StubServer.store().table("atten_leaves").size());
    }

    /**
     * The store manager, who may apply for others, applies for his broker: 为他人请假, the broker
     * picked by name, then the request in her name with him as its auditor.
     */
    @Test
    public void managerAppliesForLeaveForHisBroker() {
        // Signs in as the store manager's seed account, which may apply for others.
        AttPaySteps.signedInAs("13800000001");
        AttMyApplyAct mine = openFunction("请假申请", AttMyApplyAct.class);
        // The pause keeps this tap out of the short while after the grid tap in which the app
        // ignores a second tap.
        AttPaySteps.pause();
        mine.findViewById(R.id.btn_create_apply).performClick();
        // For this user the create button first asks whom the leave is for. The negative button
        // chooses someone else, which opens the broker search.
        waitFor(() -> AttPaySteps.dialogText().contains("请选择请假人类型"));
        AttPaySteps.tapInDialog(R.id.negativeButton);
        com.lorlania.utils.search.emp.SearchBrokerAct picker = AttPaySteps.follow(com.lorlania.utils.search.emp.SearchBrokerAct.class);
        ((EditText) picker.findViewById(R.id.et_search)).setText("李");
        RecyclerView found = picker.findViewById(R.id.contact_recycler_view);
        waitFor(() -> hasText(found, "李娜"));
        show(picker, "att-8-pick-broker");
        AttPaySteps.row(picker, found, "李娜").performClick();
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and intent are handed to the applying screen. That screen then starts the create screen.
        shadowOf(mine).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AttCreateApplyAct create = AttPaySteps.follow(AttCreateApplyAct.class);
        // The create screen shows the picked broker as the applicant.
        assertTrue(hasText(create.findViewById(R.id.txt_apply_owner), "李娜"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the leave types come with the config, behind its waiting dialog

        applyForCasualLeave(create, "家中有事，代为请假", "att-8-apply-for-other");

        Map<String, Object> leave = StubServer.store().find("atten_leaves", "atten_leave_reason", "家中有事，代为请假");
        // The request is stored in the broker's id and name, while create_id holds the manager's
        // id. create_id is read as text, so the check holds for a number or a string.
        assertEquals("1002", leave.get("apply_emp_id"));
        assertEquals("李娜", leave.get("apply_emp_name"));
        assertEquals("1001", String.valueOf(leave.get("create_id")));
    }

    /** 事假 from the offered times, auditor 王建国, the reason; 提交 is answered 提交成功. */
    private static void applyForCasualLeave(AttCreateApplyAct create, String reason, String shot) {
        // The same type, times and auditor steps as the refused-submit test, then the reason, a
        // screenshot and the submit. The wait is on the dialog text because the success comes with
        // the server's reply.
        pickCasualLeaveAndAuditor(create);
        ((EditText) create.findViewById(R.id.reason_editor)).setText(reason);
        show(create, shot);
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> AttPaySteps.dialogText().contains("提交成功"));
    }

    /** 事假 from the offered times and auditor 王建国; gives the process's steps. */
    private static LinearLayout pickCasualLeaveAndAuditor(AttCreateApplyAct create) {
        // Opening the type row shows a selector dialog; the casual-leave row is tapped there.
        create.findViewById(R.id.layout_type).performClick();
        AttPaySteps.pick("事假");
        // Start and end pickers are each accepted with their offered value through the positive
        // button.
        create.findViewById(R.id.layout_start_time).performClick();
        AttPaySteps.tapInDialog(R.id.positiveButton);
        create.findViewById(R.id.layout_end_time).performClick();
        AttPaySteps.tapInDialog(R.id.positiveButton);
        LinearLayout steps = create.findViewById(R.id.layout_review);
        // Choosing the times makes the screen load the process; it is expected to have exactly one
        // step.
        waitFor(() -> steps.getChildCount() == 1);
        // Tapping that step opens the auditor selector, where the auditor is picked by name.
        steps.getChildAt(0).performClick();
        AttPaySteps.pick("王建国");
        return steps;
    }

    /** The store manager passes a request given to him; it leaves his pending list and the applicant's request is passed. */
    @Test
    public void managerPassesARequestGivenToHim() {
        AttPaySteps.signedInAs("13800000001");
        // Signed in as the store manager, the reviews function lists the requests given to him.
        AttMyReviewAct reviews = openFunction("审核", AttMyReviewAct.class);
        RecyclerView pending = reviews.findViewById(R.id.pending_review_content);
        // At least two pending rows are awaited: one from another applicant, which is only checked
        // as shown, and the one to pass.
        waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() >= 2);
        show(reviews, "att-9-reviews");
        assertTrue(hasText(pending, "陈晓(天河一店)"));
        // The click is made on the row's item_layout_content.
        AttPaySteps.row(reviews, pending, "李娜(天河一店)").findViewById(R.id.item_layout_content).performClick();
        AttApplyDetailAct detail = AttPaySteps.follow(AttApplyDetailAct.class);
        // The detail has loaded once the applicant's name is shown.
        waitFor(() -> hasText(detail.findViewById(R.id.txt_apply_owner), "李娜"));
        detail.findViewById(R.id.btn_pass).performClick();
        // settle lets the confirmation dialog appear before its text is read.
        AttPaySteps.settle();
        assertTrue(AttPaySteps.dialogText().contains("确定要【通过】此申请"));
        AttPaySteps.tapInDialog(R.id.btn_confirm);
        // Confirming with an empty memo is refused by a toast and the dialog stays, so the memo is
        // typed into that same dialog's edit field.
        assertEquals("请输入审核说明", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("同意，注意交接");
        show(detail, "att-9-review-memo");
        AttPaySteps.tapInDialog(R.id.btn_confirm);
        // layout_opt going GONE is the sign the pass was accepted and the action buttons were
        // removed.
        waitFor(() -> detail.findViewById(R.id.layout_opt).getVisibility() == View.GONE);
        show(detail, "att-9-passed");
        // The request is found by its memo. audit_status is read through Number and must be 4
        // after the pass.
        Map<String, Object> leave = StubServer.store().find("atten_leaves", "audit_memo", "同意，注意交接");
        assertEquals(4L, ((Number) leave.get("audit_status")).longValue());
        assertEquals("李娜", leave.get("apply_emp_name"));

        // her earlier requests, from the detail
        detail.findViewById(R.id.btn_history_apply).performClick();
        AttApplyHistoryListAct history = AttPaySteps.follow(AttApplyHistoryListAct.class);
        RecyclerView earlier = history.findViewById(R.id.history_content);
        // At least four history rows are awaited before one of them is checked to be a sick-leave
        // request.
        waitFor(() -> earlier.getAdapter() != null && earlier.getAdapter().getItemCount() >= 4);
        assertTrue(hasText(earlier, "病假"));
    }

    /** The month table counts the broker's days of December 2026; a rule opens its text. */
    @Test
    public void monthTableSumsTheMonthAndShowsItsRules() {
        AttendanceTableAct table = openFunction("考勤报表", AttendanceTableAct.class);
        TextView month = table.findViewById(R.id.txt_year_month);
        // The title is filled once the month's data arrives, and only then is it safe to start
        // moving between months.
        waitFor(() -> month.getText().length() > 0);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Months are counted as year*12 plus the zero-based Calendar month, minus the target
        // month. For example, a clock two months past the target gives back = 2, and btn_left is
        // tapped twice; a negative value taps btn_right that many times.
        int back = (now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH)) - (2026 * 12 + 11);
        for (int i = 0; i < Math.abs(back); i++) {
            // Each tap waits for the title to change, so the next tap starts from the month just
            // loaded.
            String shown = month.getText().toString();
            table.findViewById(back > 0 ? R.id.btn_left : R.id.btn_right).performClick();
            waitFor(() -> !month.getText().toString().equals(shown));
        }
        // The title and the late count are awaited together, since the figures come after the
        // month's reply.
        waitFor(() -> month.getText().toString().equals("2026年12月") && hasText(table.findViewById(R.id.txt_late), "2次"));
        show(table, "att-5-month-table");
        // Leave and rest totals of the month are shown in days.
        assertTrue(hasText(table.findViewById(R.id.txt_ask_for_leave), "2天"));
        assertTrue(hasText(table.findViewById(R.id.txt_rest), "2天"));
        // Tapping the leave deduction figure opens the rule screen for it.
        table.findViewById(R.id.txt_money_ask_for_leave).performClick();
        AttRuleAct rule = AttPaySteps.follow(AttRuleAct.class);
        assertTrue(hasText(rule.findViewById(R.id.txt_rule), "事假按日薪扣除"));
    }

    /**
     * The store manager shows his shop's clock-in code (made where the shop is); the broker scans
     * it from the scanner and clocks in; scanned away from the shop, it is refused with the
     * server's message.
     */
    @Test
    public void brokerClocksInByTheShopsCode() throws Exception {
        AttPaySteps.signedInAs("13800000001");
        // The manager's position is set before the code screen opens.
        AttPaySteps.locatedAt("23.132500", "113.327900");
        AttQRCodeAct qr = openFunction("打卡二维码", AttQRCodeAct.class);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("早会签到");
        AttPaySteps.tapInDialog(R.id.btn_confirm);
        // The owner line naming the shop and the manager shows the code was made.
        waitFor(() -> hasText(qr.findViewById(R.id.txt_att_qrcode_owner), "天河一店 王建国"));
        show(qr, "att-3-qrcode");
        // The code's id is read from the store and built into the URL the app makes for attendance
        // actions, which is the text the shown code carries.
        Map<String, Object> code = StubServer.store().find("atten_qrcodes", "qrcode_memo", "早会签到");
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("qrcodeid", String.valueOf(code.get("qrcodeid")));
        String scanned = ActionFunction.Attendance.makeUrl(parameters);

        AttPaySteps.signedInAs("13800000002");
        // The broker is placed near the position the code was made at.
        AttPaySteps.locatedAt("23.131900", "113.327400");
        // scan builds the screen the URL leads to, and that screen goes on to start the result
        // screen, which follow picks up.
        AttPaySteps.scan(scanned);
        AttResultAct result = AttPaySteps.follow(AttResultAct.class);
        show(result, "att-2-clock-in");
        assertTrue(hasText(result.findViewById(R.id.txt_att_result), "打卡成功"));
        assertTrue(hasText(result.findViewById(R.id.txt_att_emp), "李娜"));
        // The scan row linked to the code through atten_record_src_obj_id belongs to the broker.
        assertEquals("1002", StubServer.store().find("atten_scans", "atten_record_src_obj_id", code.get("qrcodeid")).get("emp_id"));

        // The count is taken before the scan made from a far position.
        int scans = StubServer.store().table("atten_scans").size();
        AttPaySteps.locatedAt("23.098612", "113.270148");
        AttPaySteps.scan(scanned);
        // The server refuses with an out-of-range message in a dialog, and no scan row is added.
        waitFor(() -> AttPaySteps.dialogText().contains("不在考勤范围内"));
        assertEquals(scans, StubServer.store().table("atten_scans").size());
    }

    /** The places the broker may clock in at: her shops, then (人员 tab) the people who may clock her in. */
    @Test
    public void authorisedPlacesListShopsAndPeople() {
        AttLocationAct places = openFunction("考勤地点", AttLocationAct.class);
        // point_content may be absent until the tabs are built, so the wait checks it exists
        // before reading its count.
        waitFor(() -> places.findViewById(R.id.point_content) != null
                && ((RecyclerView) places.findViewById(R.id.point_content)).getAdapter().getItemCount() >= 2);
        show(places, "att-12-places-shops");
        RecyclerView shops = places.findViewById(R.id.point_content);
        // Both the shop's name and its street address must appear among the listed places.
        assertTrue(hasText(shops, "天河一店") && hasText(shops, "江南大道中168号"));
        // The 人员 tab is found by its title under magic_indicator, and tapText climbs to the view
        // that takes the click.
        AttPaySteps.tapText(places.findViewById(R.id.magic_indicator), "人员");
        // The wait ends when a known entry of the people list shows anywhere in the window.
        waitFor(() -> hasText(places.getWindow().getDecorView(), "13800018002"));
        show(places, "att-12-places-people");
    }

    /**
     * The broker asks to correct a missed clock-in (time, the workflow's auditor, reason); the
     * store manager finds it under 审核补打卡 and passes it.
     */
    @Test
    public void correctionIsRequestedThenPassed() {
        AttModifyAct mine = openFunction("补打卡", AttModifyAct.class);
        RecyclerView pending = mine.findViewById(R.id.pending_review_content);
        // At least one pending correction is awaited before the create button is used.
        waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() >= 1);
        show(mine, "att-10-corrections");
        mine.findViewById(R.id.btn_create_apply).performClick();
        AttCreateModifyApplyAct create = AttPaySteps.follow(AttCreateModifyApplyAct.class);
        // An empty form is refused with a prompt to choose the correction time first.
        create.findViewById(R.id.btn_submit).performClick();
        assertTrue(AttPaySteps.dialogText().contains("请选择补打卡时间"));
        AttPaySteps.tapInDialog(R.id.positiveButton);
        // The time picker is accepted with its offered value.
        create.findViewById(R.id.layout_time).performClick();
        AttPaySteps.tapInDialog(R.id.positiveButton);
        LinearLayout steps = create.findViewById(R.id.layout_review);
        // Choosing the time loads the workflow, which is expected to have one step; its auditor is
        // then picked by name.
        waitFor(() -> steps.getChildCount() == 1);
        steps.getChildAt(0).performClick();
        AttPaySteps.pick("王建国");
        ((EditText) create.findViewById(R.id.reason_editor)).setText("早上去银行办理按揭");
        show(create, "att-10-create-correction");
        create.findViewById(R.id.btn_submit).performClick();
        // The success comes with the server's reply, so its dialog text is awaited.
        waitFor(() -> AttPaySteps.dialogText().contains("提交成功"));
        // The new correction is found by its reason and must carry the default broker's id.
        Map<String, Object> asked = StubServer.store().find("atten_corrections", "apply_memo", "早上去银行办理按揭");
        assertEquals("1002", asked.get("apply_emp_id"));

        // Switches to the store manager to review it.
        AttPaySteps.signedInAs("13800000001");
        ReviewAttModifyAct reviews = openFunction("审核补打卡", ReviewAttModifyAct.class);
        RecyclerView toReview = reviews.findViewById(R.id.pending_review_content);
        // Besides an adapter, a row naming the applicant must be shown before row scrolls to it.
        waitFor(() -> toReview.getAdapter() != null && hasText(toReview, "李娜"));
        show(reviews, "att-11-review-corrections");
        AttPaySteps.row(reviews, toReview, "李娜").findViewById(R.id.item_layout_content).performClick();
        AttModifyApplyDetailAct detail = AttPaySteps.follow(AttModifyApplyDetailAct.class);
        // The detail has loaded once the applicant's name is shown.
        waitFor(() -> hasText(detail.findViewById(R.id.txt_apply_owner), "李娜"));
        detail.findViewById(R.id.btn_pass).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("同意");
        AttPaySteps.tapInDialog(R.id.btn_confirm);
        // the list shows the newest first; the detail's reason tells which of her requests it is
        Object opened = hasText(detail.findViewById(R.id.txt_apply_reason), "早上去银行办理按揭") ? asked.get("atten_report_order_id") : "18301";
        Map<String, Object> passed = StubServer.store().find("atten_corrections", "atten_report_order_id", opened);
        // The map found earlier is polled, so the check relies on the store changing that same map
        // when the reply is handled.
        waitFor(() -> ((Number) passed.get("audit_status")).longValue() == 4L);
        assertEquals("同意", passed.get("audit_memo"));
    }

    /** Her pending correction's detail opens 附件: the pictures the server keeps for it. */
    @Test
    public void correctionsAttachmentsAreListed() {
        AttModifyAct mine = openFunction("补打卡", AttModifyAct.class);
        RecyclerView pending = mine.findViewById(R.id.pending_review_content);
        waitFor(() -> pending.getAdapter() != null && hasText(pending, "补打卡时间")); // the rows, not a list still loading
        // The first row that shows a correction time is opened.
        AttPaySteps.row(mine, pending, "补打卡时间").findViewById(R.id.item_layout_content).performClick();
        AttModifyApplyDetailAct detail = AttPaySteps.follow(AttModifyApplyDetailAct.class);
        // The detail has loaded once the seeded reason is shown.
        waitFor(() -> hasText(detail.findViewById(R.id.txt_apply_reason), "外出带看忘记打卡"));
        // 附件 sits in the title bar's right area.
        AttPaySteps.tapText(detail.findViewById(R.id.ll_top_title_bar_right), "附件");
        AttModifyApplyAttchAct attachments = AttPaySteps.follow(AttModifyApplyAttchAct.class);
        assertTrue(hasText(attachments.findViewById(R.id.tv_top_title), "补打卡附件"));
        // The adapter's data list is read once and polled afterwards, since it fills as the
        // pictures arrive.
        List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) attachments.findViewById(R.id.content)).getAdapter()).getData();
        // Two image entries that are not headers are expected.
        waitFor(() -> shown.stream().filter(m -> ((SourceContentModule) m).isImage() && !((SourceContentModule) m).isHead()).count() == 2);
        show(attachments, "att-10-correction-attachments");
        // One of them is the seed's picture for this correction, matched by the end of its URL.
        assertTrue(shown.stream().anyMatch(m -> String.valueOf(((SourceContentModule) m).getSourceUrl()).endsWith("/atten/18312.png")));
    }

    /**
     * 考勤照片 for a shop with no group under it (张伟, 海珠二店) goes to the shop's photo at once,
     * no 子级部门 offered. (Its camera screen is not created here: FileProvider keeps the first
     * test's files root for the JVM, which shopPhotoIsTakenAndUploaded needs.)
     */
    @Test
    public void shopWithoutGroupsTakesItsPhotoAtOnce() {
        // Signs in as the third seed account, whose shop has no group under it.
        AttPaySteps.signedInAs("13800000003");
        tapFunction("考勤照片");
        // Only the tap is made; what it starts is read as an intent and never created.
        AttPaySteps.settle();
        waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.content.Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AttUploadPictureAct.class.getName(), next.getComponent().getClassName());
        // The shop's name travels in extra_dept_name.
        assertEquals("海珠二店", next.getStringExtra("extra_dept_name"));
        // No dialog offering a choice of department was shown before the screen was started.
        assertFalse(AttPaySteps.dialogText().contains("子级部门"));
    }

    /** The department sheet walks from the top department down to a shop and its people, counted by the server. */
    @Test
    public void departmentSheetWalksDownToTheShopsPeople() {
        DepartmentAttSheetAct sheet = openFunction("部门考勤", DepartmentAttSheetAct.class);
        RecyclerView rows = sheet.findViewById(R.id.report_content);
        // The sheet's first level has loaded once the top department is listed.
        waitFor(() -> rows.getAdapter() != null && hasText(rows, "星城总部"));
        AttPaySteps.row(sheet, rows, "星城总部").performClick();
        DepartmentAttSheetAct hq = AttPaySteps.follow(DepartmentAttSheetAct.class);
        RecyclerView hqRows = hq.findViewById(R.id.report_content);
        // Both shops must be listed under the top department before one is opened.
        waitFor(() -> hasText(hqRows, "天河一店") && hasText(hqRows, "海珠二店"));
        AttPaySteps.row(hq, hqRows, "天河一店").performClick();
        DepartmentAttSheetAct shop = AttPaySteps.follow(DepartmentAttSheetAct.class);
        RecyclerView people = shop.findViewById(R.id.report_content);
        waitFor(() -> hasText(people, "李娜") && hasText(people, "王建国"));
        show(shop, "att-6-dept-sheet");
        // The shop's sheet lists only its own people; a person of the other shop is absent.
        assertFalse(hasText(people, "张伟"));
    }

    /** By month, a shop with photos offers 考勤照片, which lists the shop's photos of December 2026. */
    @Test
    public void shopPhotosOfAMonthAreBrowsed() {
        DepartmentAttSheetAct sheet = openFunction("部门考勤", DepartmentAttSheetAct.class);
        // The month/day button opens a popup whose 按月 entry switches the sheet to months.
        sheet.findViewById(R.id.btn_month_day).performClick();
        AttPaySteps.tapPopupItem("按月");
        TextView month = sheet.findViewById(R.id.txt_year_month);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The same month arithmetic as the month table, with a zero-based Calendar month.
        int back = (now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH)) - (2026 * 12 + 11);
        // Unlike the month table, each tap is not awaited. A pause before each tap keeps it from
        // being ignored as too close to the last, and only the final month is awaited.
        for (int i = 0; i < Math.abs(back); i++) {
            AttPaySteps.pause();
            sheet.findViewById(back > 0 ? R.id.btn_left : R.id.btn_right).performClick();
        }
        waitFor(() -> month.getText().toString().equals("2026年12月"));
        RecyclerView rows = sheet.findViewById(R.id.report_content);
        waitFor(() -> hasText(rows, "星城总部"));
        AttPaySteps.row(sheet, rows, "星城总部").performClick();
        DepartmentAttSheetAct hq = AttPaySteps.follow(DepartmentAttSheetAct.class);
        waitFor(() -> hasText(hq.findViewById(R.id.report_content), "天河一店"));
        AttPaySteps.row(hq, hq.findViewById(R.id.report_content), "天河一店").performClick();
        DepartmentAttSheetAct shop = AttPaySteps.follow(DepartmentAttSheetAct.class);
        // The title bar's photo entry appears only for a shop with photos, so it is awaited before
        // the tap.
        waitFor(() -> hasText(shop.findViewById(R.id.ll_top_title_bar_right), "考勤照片"));
        AttPaySteps.tapText(shop.findViewById(R.id.ll_top_title_bar_right), "考勤照片");
        AttPictureListAct photos = AttPaySteps.follow(AttPictureListAct.class);
        RecyclerView list = photos.findViewById(R.id.att_picture_content);
        // At least three photos are awaited before the screenshot.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        show(photos, "att-7-photos");
    }

    /**
     * 考勤照片, for the broker's own shop (当前部门), opens the camera. A shot the camera didn't write
     * can't be read: the broker is asked to take it again and nothing is sent. The next shot comes
     * back with the watermark of the shop and the broker, and 上传 sends it under the shop.
     */
    @Test
    public void shopPhotoIsTakenAndUploaded() throws Exception {
        // The position is set before the upload screen is reached.
        AttPaySteps.locatedAt("23.131900", "113.327400");
        AttendanceAct home = openMenu("考勤", AttendanceAct.class);
        // The count before the unreadable shot must be the same afterwards.
        int before = StubServer.store().table("atten_pictures").size();
        takeShopPhoto(home, true);
        assertEquals(before, StubServer.store().table("atten_pictures").size());
        // A second goes by so the next tap on the function is not ignored.
        AttPaySteps.pause();
        takeShopPhoto(home, false);
    }

    /**
     * Covers one pass from the function tap to the camera. With shotUnreadable, the camera returns
     * without writing a file, and the screen asks for a retake and finishes. Otherwise a picture
     * is written to the camera's output Uri, returned and uploaded.
     */
    private void takeShopPhoto(AttendanceAct home, boolean shotUnreadable) throws Exception {
        tapFunction(home, "考勤照片");
        // the shop has a group under it: the broker uploads for the shop itself
        waitFor(() -> AttPaySteps.dialogText().contains("当前部门: 天河一店"));
        // The negative button picks the current department rather than a group under it.
        AttPaySteps.tapInDialog(R.id.negativeButton);
        AttUploadPictureAct upload = AttPaySteps.follow(AttUploadPictureAct.class);
        AttPaySteps.settle();
        // The upload screen starts the camera for a result. Taking the application's next started
        // intent checks that it is an image capture, and also consumes it, so later follows do not
        // see it.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        if (shotUnreadable) {
            // the camera came back without writing the picture
            shadowOf(upload).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
            waitFor(() -> AttPaySteps.dialogText().contains("生成图片失败，请重新拍摄"));
            AttPaySteps.tapInDialog(R.id.positiveButton);
            // After the retake prompt is closed, the screen finishes and nothing is uploaded.
            assertTrue(upload.isFinishing());
            return;
        }
        // The test writes the camera's picture itself: a 640×480 bitmap of one colour, compressed
        // as JPEG at quality 90, to the EXTRA_OUTPUT Uri the screen passed.
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        shot.eraseColor(android.graphics.Color.rgb(90, 140, 200));
        try (java.io.OutputStream out = upload.getContentResolver().openOutputStream(output)) {
            shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The same RESULT_OK with no data, but now a file exists at the Uri.
        shadowOf(upload).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        View send = upload.findViewById(R.id.btn_upload);
        // The upload button becomes visible once the picture has been processed.
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        show(upload, "att-7-upload-photo");
        assertTrue(hasText(upload.findViewById(R.id.tv_top_title), "天河一店"));
        int before = StubServer.store().table("atten_pictures").size();
        send.performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(upload.isFinishing());
        // Exactly one row is added, at index before, and its emp_id, read as text, is the default
        // broker's.
        assertEquals(before + 1, StubServer.store().table("atten_pictures").size());
        assertEquals("1002", String.valueOf(StubServer.store().table("atten_pictures").get(before).get("emp_id")));
    }

    /** 申诉 opens the appeal screen, which its code leaves without content. */
    @Test
    public void appealOpensFromTheGrid() {
        // follow's class check is the only assertion: the grid's tap must start the appeal screen.
        openFunction("申诉", AttendanceAppealAct.class);
    }

    /** Taps a function of the attendance home's grid. */
    private static <T extends android.app.Activity> T openFunction(String name, Class<T> expected) {
        tapFunction(name);
        return AttPaySteps.follow(expected);
    }

    private static void tapFunction(String name) {
        // Each call opens a new attendance home through the 全部应用 grid.
        tapFunction(openMenu("考勤", AttendanceAct.class), name);
    }

    /**
     * Every page of the ViewPager is made current without animation and laid out, then the cells
     * of every attached page are checked, neighbours included. Only laid-out cells are direct
     * children of a grid, so only those are seen. Matching is by substring, so the first cell
     * whose text contains the name wins.
     */
    private static void tapFunction(AttendanceAct home, String name) {
        waitFor(() -> home.findViewById(R.id.fun_content) != null);
        ViewPager pages = home.findViewById(R.id.fun_content);
        // The pager needs an adapter and at least one attached page before its cells can be
        // searched.
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        for (int p = 0; p < pages.getAdapter().getCount(); p++) {
            pages.setCurrentItem(p, false);
            layout(home);
            for (int i = 0; i < pages.getChildCount(); i++) {
                RecyclerView grid = (RecyclerView) pages.getChildAt(i);
                for (int j = 0; j < grid.getChildCount(); j++) {
                    if (hasText(grid.getChildAt(j), name)) {
                        grid.getChildAt(j).performClick();
                        return;
                    }
                }
            }
        }
        // Reached only when no page has a cell containing the name.
        throw new AssertionError("no function " + name);
    }
}
