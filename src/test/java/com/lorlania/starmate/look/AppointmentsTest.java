/*
 * Drives the booking and viewing screens reached from the customer menu under Robolectric. Each
 * test opens the list activity through LookFlow, then acts on its views, dialogs and popups. It
 * checks both what the screen shows and the rows that StubServer's store holds afterwards. Screens
 * started by a click are picked up with LookFlow.follow, and loads that finish later are awaited
 * with waitFor rather than assumed done. The private helpers at the end turn a data-row index into
 * a ListView position by adding the header count, so tests count only data rows.
 */
package com.lorlania.starmate.look;

import static com.lorlania.starmate.look.LookFlow.layout;
import static com.lorlania.starmate.look.LookFlow.openCustomerMenu;
import static com.lorlania.starmate.look.LookFlow.show;
import static com.lorlania.starmate.look.LookFlow.texts;
import static com.lorlania.starmate.look.LookFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import android.widget.EditText;
import android.widget.TextView;

import com.lorlania.broker.activities.appointment.AppointmentConfirmActivity;
import com.lorlania.broker.activities.appointment.AppointmentDetailActivity;
import com.lorlania.broker.activities.appointment.AppointmentListActivity;
import com.lorlania.broker.activities.appointment.module.SendMsgDialog;
import com.lorlania.broker.activities.customer.detail_v135.AddAppointmentActivity;
import com.lorlania.broker.activities.customer.detail_v135.AddLookActivity;
import com.lorlania.starmate.commend.HouseLookCommendListAct;
import com.lorlania.broker.view.WheelView;
import com.lorlania.starmate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** Bookings and viewings: each job from the Customers tab's menus, over the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppointmentsTest {

    @Before
    public void signedIn() {
        // Runs before every @Test method, so each flow begins from the signed-in state LookFlow
        // sets up.
        LookFlow.signedIn();
    }

    /** 带看预约 opens on my viewings; the bookings tab lists my bookings, each in its state. */
    @Test
    public void myBookingsAndViewings() {
        // The list opens on its viewings tab, so that tab's fragment is read first; the bookings
        // tab is switched to later through ll_appointment.
        Activity act = openCustomerMenu("带看预约", AppointmentListActivity.class, "appointments-my-viewings");
        ListView looks = list(act, "fragment_tag_look");
        // The expected count comes from the store instead of a fixed number: LookFlow.count over
        // the follows rows of employee 1002 with the follow_type values given, which include those
        // the confirm tests below write. Waiting on it keeps the text check from running on a
        // half-loaded list.
        waitFor(() -> rows(looks) == LookFlow.count("follows", "emp_id", "1002", "follow_type", "1702", "6500"));
        String shown = texts(looks);
        // Both a viewed and a not-viewed label must appear; passing shown as the message prints
        // the whole list text if this fails.
        assertTrue(shown, shown.contains("陈先生") && shown.contains("刘女士") && shown.contains("已带看") && shown.contains("未带看"));

        // a viewing's detail, its booking and the houses seen
        clickRow(looks, 1);
        // Row 1 is the second data row, after any headers; follow picks up the activity that the
        // click started.
        Activity detail = LookFlow.follow(AppointmentDetailActivity.class, "details-viewing-detail");
        // The houses section fills after its own load, so its text is awaited before the page's
        // customer line is checked.
        waitFor(() -> texts(detail.findViewById(R.id.ll_houses)).contains("江南苑 大三房 送车位"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("刘女士 (13900000002)"));

        // act is still the list activity underneath the detail screen, so its tab switch works on
        // the same fragments.
        act.findViewById(R.id.ll_appointment).performClick();
        ListView bookings = list(act, "fragment_tag_appointment");
        waitFor(() -> rows(bookings) == LookFlow.count("follows", "emp_id", "1002", "follow_type", "1695"));
        show(act, "appointments-my-bookings");
        // newest first, ending with the 12-08 booking viewed and the 12-05 one not viewed
        int n = rows(bookings);
        // The last two rows are checked as n - 2 and n - 1, and the list is newest first, so newer
        // bookings in the data do not move them.
        assertTrue(texts(bookings).contains("12月20日"));
        assertTrue(texts(rowView(bookings, n - 2)).contains("12月8日") && texts(rowView(bookings, n - 2)).contains("已带看"));
        assertTrue(texts(rowView(bookings, n - 1)).contains("12月5日") && texts(rowView(bookings, n - 1)).contains("未带看"));
    }

    /** A pending booking confirmed as viewed, at the time picked, with the booked houses; the list then shows it viewed. */
    @Test
    public void confirmBookingAsViewed() {
        Activity act = openCustomerMenu("带看预约", AppointmentListActivity.class, "pending-list");
        act.findViewById(R.id.ll_appointment).performClick();
        ListView bookings = list(act, "fragment_tag_appointment");
        waitFor(() -> rows(bookings) == LookFlow.count("follows", "emp_id", "1002", "follow_type", "1695"));
        // The booking's row is found by follow_id 150001 in the adapter items, offset by the
        // header count, so the data's order does not matter; the loop stops only on a match, so
        // that booking must be in the list.
        int row = 0; // the 12-20 booking of 陈先生 (150001), pending
        while (!"150001".equals(((org.json.JSONObject) bookings.getAdapter().getItem(bookings.getHeaderViewsCount() + row)).optString("follow_id"))) row++;
        // The row text is name, phone and state separated by spaces, so a pending booking's empty
        // state leaves two spaces; after confirming, the same prefix is followed by 已带看.
        assertTrue(texts(rowView(bookings, row)).startsWith("陈先生 (13900000001)  ")); // pending: its state is empty
        clickRow(bookings, row);
        Activity confirm = LookFlow.follow(AppointmentConfirmActivity.class, "pending-confirm-viewed");
        waitFor(() -> texts(confirm.findViewById(R.id.ll_house_container)).contains("珠江花园"));
        // the message the customer gets names the house with its rooms and area
        waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_sms_msg)).getText().toString().contains("珠江花园 3房108㎡"));
        // The size is taken before the empty submit, so the next two checks show the validation
        // toast came without any write.
        int follows = StubServer.store().table("follows").size();
        confirm.findViewById(R.id.tv_ok).performClick();
        assertEquals("带看时间不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(follows, StubServer.store().table("follows").size());
        // Opens the date-and-time dialog; its wheels are set directly and then confirmed with
        // positiveButton.
        confirm.findViewById(R.id.tv_time_right).performClick();
        android.app.Dialog when = ShadowDialog.getLatestDialog();
        ((WheelView) when.findViewById(R.id.date_day)).setSelection(0); // yesterday
        ((WheelView) when.findViewById(R.id.date_hour)).setSelection(9);
        when.findViewById(R.id.positiveButton).performClick();
        ((EditText) confirm.findViewById(R.id.et_content)).setText("客户满意");
        show(confirm, "pending-confirm-viewed");
        // The second submit has a time and a note, and the activity finishes once the save
        // completes.
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor(confirm::isFinishing);
        // The viewing written is found by seeing_id, which ties it to booking 150001. Its msg
        // carries the note after the 其他备注： prefix, and house_param holds the booked house 9001.
        Map<String, Object> viewing = StubServer.store().find("follows", "seeing_id", "150001");
        assertEquals("1702", viewing.get("follow_type"));
        assertEquals("其他备注：客户满意", viewing.get("msg"));
        assertEquals("9001", ((Map<?, ?>) ((java.util.List<?>) viewing.get("house_param")).get(0)).get("hs_id"));

        ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("fragment_tag_appointment").onResume();
        // onResume was called by hand just above to reload the list; row is copied because a
        // lambda can capture only effectively final locals, and the loop changed row.
        int shown = row;
        waitFor(() -> texts(rowView(bookings, shown)).startsWith("陈先生 (13900000001) 已带看"));
    }

    /** A pending booking confirmed as not viewed, with its reason; the list then shows it so. */
    @Test
    public void confirmBookingAsNotViewed() {
        Activity act = openCustomerMenu("带看预约", AppointmentListActivity.class, "pending-list");
        act.findViewById(R.id.ll_appointment).performClick();
        ListView bookings = list(act, "fragment_tag_appointment");
        waitFor(() -> rows(bookings) == LookFlow.count("follows", "emp_id", "1002", "follow_type", "1695"));
        int row = 0; // the 12-20 booking of 陈先生 (150001)
        while (!"150001".equals(((org.json.JSONObject) bookings.getAdapter().getItem(bookings.getHeaderViewsCount() + row)).optString("follow_id"))) row++;
        clickRow(bookings, row);
        Activity confirm = LookFlow.follow(AppointmentConfirmActivity.class, "pending-confirm");
        waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString().contains("陈先生"));
        // cb_no switches the form to not viewed, so the empty submit now fails on the reason, not
        // the time.
        confirm.findViewById(R.id.cb_no).performClick();
        int follows = StubServer.store().table("follows").size();
        confirm.findViewById(R.id.tv_ok).performClick();
        assertEquals("未带看原因不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(follows, StubServer.store().table("follows").size());

        ((EditText) confirm.findViewById(R.id.et_content)).setText("客户改期");
        show(confirm, "pending-confirm-not-viewed");
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The same booking now yields a follow_type 6500 record, whose msg is the reason as typed,
        // without the prefix the viewed confirmation adds.
        Map<String, Object> record = StubServer.store().find("follows", "seeing_id", "150001");
        assertEquals("6500", record.get("follow_type"));
        assertEquals("客户改期", record.get("msg"));
        assertEquals("1002", record.get("emp_id"));

        ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("fragment_tag_appointment").onResume();
        // Same capture rule as in the viewed test.
        int shown = row;
        waitFor(() -> texts(rowView(bookings, shown)).startsWith("陈先生 (13900000001) 未带看"));
    }

    /** A booking for a customer, tomorrow at 10, reminded an hour before by its alarm; the invite follows. */
    @Test
    public void bookAViewing() throws Exception {
        Activity list = openCustomerMenu("带看预约", AppointmentListActivity.class, "booking-list");
        // New bookings start from an item in the title menu's popup.
        addFromTitleMenu(list, "新增预约");
        Activity add = LookFlow.follow(AddAppointmentActivity.class, "booking-add");
        // An empty submit checks the first rule, the customer.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("客户不能为空", ShadowToast.getTextOfLatestToast());

        // the customer picker lists the broker's customers; the row tapped comes back to the booking,
        // unless the customer has a booking not yet confirmed, which is offered instead
        add.findViewById(R.id.ll_customer).performClick();
        LookFlow.pickCustomer(add, "陈先生", "booking-pick-customer");
        // The first customer picked already has pending booking 150001, so instead of filling the
        // field the screen asks whether to handle that booking.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该客户有未确认预约，是否前往处理？"));
        // Accepting starts the confirm screen for 150001 and leaves the customer field empty, as
        // the next three checks show.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        android.content.Intent pending = shadowOf(add).getNextStartedActivity();
        assertEquals(AppointmentConfirmActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals("150001", pending.getStringExtra("follow_id"));
        assertEquals("", ((TextView) add.findViewById(R.id.tv_customer)).getText().toString());
        add.findViewById(R.id.ll_customer).performClick();
        // The second customer has no pending booking, so the pick fills the field.
        LookFlow.pickCustomer(add, "刘女士", "booking-pick-customer");
        waitFor(() -> "刘女士".contentEquals(((TextView) add.findViewById(R.id.tv_customer)).getText()));

        // With a customer set, the next rule checked is the time.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("预约时间不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ll_extra).performClick();
        android.app.Dialog when = ShadowDialog.getLatestDialog();
        ((WheelView) when.findViewById(R.id.date_day)).setSelection(1); // tomorrow
        ((WheelView) when.findViewById(R.id.date_hour)).setSelection(10);
        when.findViewById(R.id.positiveButton).performClick();
        add.findViewById(R.id.iv_house_add).performClick();
        // pickHouse takes the estate, building, unit and room; the assertion on house_param shows
        // the house resolves to 9001.
        LookFlow.pickHouse(add, "珠江花园", "1栋", "1单元", "1201");
        add.findViewById(R.id.tv_notify).performClick();
        // The notify dialog's first content child is taken as its ListView.
        ListView choices = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 is the one-hour option, saved as appointment_notify 3600, the value the
        // search below matches on.
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2); // 提前1小时
        ((EditText) add.findViewById(R.id.et_content)).setText("看两房");
        show(add, "booking-add");

        add.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The booking is found by customer 4002, follow_type 1695 and notify 3600, keeping the
        // last match; with no match booking stays null and the first get throws.
        Map<String, Object> booking = null;
        for (Map<String, Object> f : StubServer.store().table("follows")) {
            if ("4002".equals(f.get("ct_id")) && "1695".equals(f.get("follow_type")) && "3600".equals(f.get("appointment_notify"))) booking = f;
        }
        assertEquals("其他备注：看两房", booking.get("msg"));
        assertEquals("9001", ((Map<?, ?>) ((java.util.List<?>) booking.get("house_param")).get(0)).get("hs_id"));
        assertEquals("1002", booking.get("emp_id"));
        // appointment_date is stored in seconds, so it is multiplied by 1000; the hour is read in
        // the default time zone, matching hour wheel index 10.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(Long.parseLong(String.valueOf(booking.get("appointment_date"))) * 1000);
        assertEquals(10, at.get(java.util.Calendar.HOUR_OF_DAY));
        // the invite dialog, and the reminder the booking set with the alarm
        assertTrue(ShadowDialog.getLatestDialog() instanceof SendMsgDialog);
        // The next alarm must fire 3600_000 ms before the booking, so a booking at 10:00 gives
        // 09:00 the same day; the wait allows the alarm to be set after the save.
        android.app.AlarmManager alarms = (android.app.AlarmManager) add.getSystemService(android.content.Context.ALARM_SERVICE);
        // the nearest reminder of the broker's bookings, which MainAct's sync had set to the 12-20 one before
        waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null
                && shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() == at.getTimeInMillis() - 3600_000L);

        // the invite: by SMS to the phone the server gives for the customer, then by WeChat once it is installed
        SendMsgDialog invite = (SendMsgDialog) ShadowDialog.getLatestDialog();
        // Draws the dialog's own window, since it is not part of the activity's view tree.
        LookFlow.draw(invite.getWindow().getDecorView(), "booking-invite");
        EditText message = invite.findViewById(R.id.et_sms_msg);
        // The invite text names the estate picked and its house count.
        assertTrue(message.getText().toString(), message.getText().toString().contains("珠江花园的1套好房"));
        invite.findViewById(R.id.ll_send_sms).performClick();
        android.content.Intent sms = LookFlow.nextStarted(android.content.Intent.ACTION_SENDTO);
        // The SMS intent addresses the customer's phone, and its sms_body is exactly the dialog's
        // current text.
        assertEquals("smsto:13900000002", sms.getDataString());
        assertEquals(message.getText().toString(), sms.getStringExtra("sms_body"));

        invite.findViewById(R.id.ll_send_wechat).performClick();
        // With no package of that name installed, the WeChat button only shows a toast.
        assertEquals("您的手机未安装微信", ShadowToast.getTextOfLatestToast());
        // A bare PackageInfo, with its ApplicationInfo's package name set to match, is installed
        // on the shadow package manager; the next click then shares.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(add.getPackageManager()).installPackage(weChat);
        invite.findViewById(R.id.ll_send_wechat).performClick();
        android.content.Intent share = LookFlow.nextStarted(android.content.Intent.ACTION_SEND);
        // The share targets a fixed component in that package and carries the same text as
        // EXTRA_TEXT.
        assertEquals("com.tencent.mm/.ui.tools.ShareImgUI", share.getComponent().flattenToShortString());
        assertEquals(message.getText().toString(), share.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    /** A quick flick of the booking's hour wheel runs on after the finger lifts; the hour picked is where it stops. */
    @Test
    public void flickTheHourWheel() {
        Activity list = openCustomerMenu("带看预约", AppointmentListActivity.class, "booking-list");
        addFromTitleMenu(list, "新增预约");
        Activity add = LookFlow.follow(AddAppointmentActivity.class, "booking-add");
        add.findViewById(R.id.ll_extra).performClick();
        android.app.Dialog when = ShadowDialog.getLatestDialog();
        ((WheelView) when.findViewById(R.id.date_day)).setSelection(1); // tomorrow
        WheelView hours = when.findViewById(R.id.date_hour);
        // Starting at index 0 leaves the fling room to move forward.
        hours.setSelection(0);
        // 100 ms of frames lay out and draw the dialog, so the wheel has a height before any
        // touch.
        frames(when, 100);

        // the finger runs up 150 px in 50 ms and lifts
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 180, makes five 30 px moves 10 ms apart, and lifts at y 30 at
        // 50 ms: 150 px upward in 50 ms, or 3 px per ms.
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 180, 0));
        for (int i = 1; i <= 5; i++) {
            // The clock is advanced with each move, so event times and uptime agree.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, 180 - 30 * i, 0));
        }
        hours.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 30, 0));
        // The wheel shows 2 × offset + 1 rows, so a row's height is the wheel's height divided by
        // that; for example, offset 1 and height 150 px give 50 px rows.
        int row = hours.getHeight() / (2 * hours.getOffset() + 1);
        frames(when, 150);
        // passing is the row at the centre 150 ms after the lift; for example, scrollY 260 with 50
        // px rows rounds to row 5.
        int passing = Math.round((float) hours.getScrollY() / row);
        frames(when, 1000);
        // Once the wheel has had a second to stop, the selection must be past that row, showing
        // that it moved on after the lift; scrollY must then sit exactly on a row boundary.
        assertTrue(hours.getSelectedIndex() + " after " + passing, hours.getSelectedIndex() > passing);
        assertEquals(hours.getSelectedIndex() * row, hours.getScrollY());
        when.findViewById(R.id.positiveButton).performClick();
        // The hour shows in tv_extra as two digits and :00, the selected index being the hour, so
        // index 7 gives " 07:00".
        assertTrue(((TextView) add.findViewById(R.id.tv_extra)).getText().toString()
                .endsWith(String.format(" %02d:00", hours.getSelectedIndex())));
    }

    /** Runs the clock on by that many ms, a frame at a time, drawing the window each frame as the screen does. */
    private static void frames(android.app.Dialog window, long ms) {
        android.view.View root = window.getWindow().getDecorView();
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** Taps the list's title menu and, in the menu it pops up, the item. */
    private static void addFromTitleMenu(Activity list, String item) {
        // Opens the popup; the application shadow hands back the popup window that was shown last.
        list.findViewById(R.id.ll_title_right).performClick();
        android.view.View items = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content has no laid-out window here, so it is measured at 320 px wide and at
        // most 400 px tall and laid out by hand; only then can clickText find and click the item.
        items.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 320, items.getMeasuredHeight());
        LookFlow.clickText(items, item);
    }

    /** A viewing recorded for a customer with the house seen; the houses are then offered for review. */
    @Test
    public void recordAViewingThenReviewHouses() throws Exception {
        Activity list = openCustomerMenu("带看预约", AppointmentListActivity.class, "viewing-list");
        addFromTitleMenu(list, "新增带看");
        Activity add = LookFlow.follow(AddLookActivity.class, "viewing-add-viewing");
        // The rules are checked in order: customer first, then, once a time is set, the house.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择带看客户", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_customer).performClick();
        LookFlow.pickCustomer(add, "郭先生", "viewing-pick-customer");
        waitFor(() -> "郭先生".contentEquals(((TextView) add.findViewById(R.id.tv_customer)).getText()));
        add.findViewById(R.id.tv_time_right).performClick();
        android.app.Dialog when = ShadowDialog.getLatestDialog();
        ((WheelView) when.findViewById(R.id.date_day)).setSelection(0); // yesterday
        ((WheelView) when.findViewById(R.id.date_hour)).setSelection(15);
        when.findViewById(R.id.positiveButton).performClick();
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("带看房源不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.iv_house_add).performClick();
        // A building without units takes 无 as the unit; the house resolves to 9003.
        LookFlow.pickHouse(add, "江南苑", "A座", "无", "1502");
        ((EditText) add.findViewById(R.id.et_content)).setText("客户喜欢大三房");
        show(add, "viewing-add-viewing");

        add.findViewById(R.id.tv_ok).performClick();
        waitFor(add::isFinishing);
        // The viewing is found by customer 150012 and follow_type 1702, keeping the last match.
        Map<String, Object> viewing = null;
        for (Map<String, Object> f : StubServer.store().table("follows")) {
            if ("150012".equals(f.get("ct_id")) && "1702".equals(f.get("follow_type"))) viewing = f;
        }
        assertEquals("9003", ((Map<?, ?>) ((java.util.List<?>) viewing.get("house_param")).get(0)).get("hs_id"));
        assertEquals("1002", viewing.get("emp_id"));
        assertEquals("其他备注：客户喜欢大三房", viewing.get("msg"));
        // Saving the viewing opens the review list, which shows the one house seen.
        Activity review = LookFlow.follow(HouseLookCommendListAct.class, "viewing-review-houses");
        androidx.recyclerview.widget.RecyclerView houses = review.findViewById(R.id.house_content);
        waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getItemCount() == 1);
        assertTrue(texts(houses).contains("江南苑"));

        // 开始点评: the editor publishes a review of the house seen; the list then offers it as written
        layout(review);
        // Rows are read from child views, so the layout call before this line creates them.
        android.widget.Button start = houses.getChildAt(0).findViewById(R.id.btn_commend);
        assertEquals("开始点评", start.getText().toString());
        start.performClick();
        // The editor is started for a result but not launched by Robolectric, so it is built from
        // the captured intent and set up directly.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(review).getNextStartedActivityForResult();
        Activity editor = org.robolectric.Robolectric.buildActivity(com.lorlania.starmate.commend.HouseCommendEditAct.class, opened.intent).setup().get();
        android.widget.Button publish = editor.findViewById(R.id.btn_publish);
        // The publish button's text gains a weekly remainder once the editor's data has loaded, so
        // waiting on it waits for the editor to be ready.
        waitFor(() -> publish.getText().toString().contains("本周还剩"));
        androidx.recyclerview.widget.RecyclerView types = editor.findViewById(R.id.rv_sub_commend_type);
        layout(editor);
        // The sub-type items exist only after the layout call, and then the first one is tapped.
        types.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.ed_commend)).setText("大三房采光好，车位方便，适合三代同住。");
        show(editor, "viewing-review-write");
        publish.performClick();
        waitFor(editor::isFinishing);
        Map<String, Object> written = StubServer.store().find("house_commends", "commend_content", "大三房采光好，车位方便，适合三代同住。");
        assertEquals("9003", String.valueOf(written.get("target_id")));
        // The editor's result code and intent are delivered back by hand, as the system would on
        // return; the list is then laid out again before its button text is read.
        shadowOf(review).callOnActivityResult(opened.requestCode, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        layout(review);
        waitFor(() -> "已点评，查看我的点评".contentEquals(((android.widget.Button) houses.getChildAt(0).findViewById(R.id.btn_commend)).getText()));
        show(review, "viewing-review-written");
    }

    /**
     * Builds a fresh view for a data row straight from the adapter, skipping headers, so its text
     * reflects the current data even for rows off screen.
     */
    private static android.view.View rowView(ListView list, int row) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    /**
     * Clicks as the ListView itself would, with the full position including headers and that
     * position's item id.
     */
    private static void clickRow(ListView list, int row) {
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(rowView(list, row), position, list.getItemIdAtPosition(position));
    }

    /** The list of the tab whose fragment has that tag (AppointmentListActivity's FRAGMENT_TAG_*). */
    private static ListView list(Activity act, String tag) {
        // Five idles of the main looper let fragment transactions and posted work settle before
        // layout. findFragmentByTag returns null for a tag not yet added, so the tab's fragment
        // must already exist and have a view.
        for (int i = 0; i < 5; i++) org.robolectric.shadows.ShadowLooper.idleMainLooper();
        layout(act);
        return ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag(tag)
                .getView().findViewById(R.id.list_view);
    }

    private static int rows(ListView list) {
        // Counts data rows only; with no adapter yet it gives 0, so waitFor conditions comparing
        // counts keep waiting.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
