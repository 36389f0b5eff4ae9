/*
 * Test steps shared by the look tests, run against Robolectric activities and the in-process
 * StubServer store. signedIn writes a session row into the store and copies its token, permissions
 * and account into the app, so it must run before any activity that calls the server is built. The
 * navigation steps (openCustomerMenu, follow, pickCustomer, pickHouse) take the intent that the
 * last tap recorded on the shadow application or activity and build that Activity with
 * Robolectric. Results between separately built activities are never delivered by themselves, so
 * these steps hand them back by hand. show and draw render each step's window into a PNG as a
 * record of the run.
 */
package com.lorlania.starmate.look;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.HomeMenuSteps;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.v2.main.MainAct;
import com.lorlania.utils.PreferencesUtils;
import com.welbenor.token.TokenInterceptor;
import com.yh.deviceid.DeviceIDManager;

import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.RecordConfigure;
import com.yh.recordlib.TelephonyCenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Steps of the bookings, viewings and reports tests: the seed broker's saved session, menus of the Customers tab, waiting and screenshots. */
final class LookFlow {

    private LookFlow() {
    }

    /** The app at the server StubServerApp started, signed in as seed broker 13800000002 (李娜, 天河一店). */
    static void signedIn() {
        // Tests that need another role or user call the one-argument form with that user's phone
        // instead.
        signedIn("13800000002");
    }

    /**
     * What a login of that seed user leaves (LoginActivity, behind the blanked password key): the
     * server's session bound to this phone, the token, the account, the role's permissions, the
     * report limit and the broker's call-record store.
     */
    @SuppressWarnings("unchecked")
    static void signedIn(String phone) {
        // Waits until loading has produced an IApi, so the activities built after this call find
        // one set.
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        // Writes this device's id into the server's user row, which is what a login leaves.
        Map<String, Object> user = StubServer.store().find("users", "phone", phone);
        user.put("device_id", DeviceIDManager.get().getDeviceID());
        // Each call makes a fresh 32-hex-digit token, so signing in again adds a second session
        // row rather than replacing the first.
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", token);
        session.put("user_id", user.get("user_id"));
        StubServer.store().table("sessions").add(session);
        // The token goes both to the interceptor's memory and to the common preferences; commit
        // writes it synchronously, so it is stored before any activity reads it.
        TokenInterceptor.INSTANCE.setMToken(token);
        PreferencesUtils.getCommonPref().edit().putString(TokenInterceptor.TOKEN_KEY, token).commit();
        // A permission missing from the role's auth_status map reads as null, and
        // Boolean.TRUE.equals turns that into false, so an absent key counts as denied.
        Map<String, Object> auth = (Map<String, Object>) StubServer.store().find("roles", "role_id", user.get("role_id")).get("auth_status");
        Account.prePutSelectEstatePermission(Boolean.TRUE.equals(auth.get("select_estate")));
        Account.prePutScanConfirmPermission(Boolean.TRUE.equals(auth.get("scan_confirm")));
        Account.prePutVisitAddPermission(Boolean.TRUE.equals(auth.get("visit_add")));
        Account.prePutViewEstateBeforeDeal(Boolean.TRUE.equals(auth.get("view_estate_before_deal")));
        // The store holds this count as a Long: the cast unboxes it and then narrows it to int,
        // and a row without the field fails here with a NullPointerException.
        Account.setProbeBuildingMaxCount((int) (long) (Long) user.get("probe_building_max_count"));
        Account.prePutUserDeptId(String.valueOf(user.get("u_d_id")));
        Account.saveAccount(String.valueOf(user.get("user_name")), phone, "", String.valueOf(user.get("user_id")),
                "", 1, "", String.valueOf(user.get("emp_no")), "");
        Account.setImInfo(String.valueOf(user.get("im_id")), String.valueOf(user.get("im_token")));
        StarMateAppReally.resetCommonParameters();
        // One configuration, rooted in a look directory under the app's files dir, is given to
        // both TelephonyCenter and CallRecordController, so both use the same settings.
        RecordConfigure configure = StarMateAppReally.makeBaseRecordConfigure(RuntimeEnvironment.getApplication().getFilesDir() + "/look");
        TelephonyCenter.get().setupRecordConfigure(configure);
        CallRecordController.initialization(configure);
    }

    /** The server's rows of a table that hold a field's value (tests share one server, so lists are counted from it). */
    static int count(String table, String field, Object value, String otherField, Object... others) {
        // Both sides go through String.valueOf, so a Long 1002 in a row matches "1002", and a
        // missing field matches only the text "null". With otherField null the second filter is
        // off; otherwise the row's otherField, as a string, must equal one of others. A non-String
        // in others therefore never matches. For example count("site_looks", "c_phone", p, "b_id",
        // "1002") counts the looks at p whose b_id is 1002.
        int n = 0;
        for (Map<String, Object> row : StubServer.store().table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))
                    && (otherField == null || java.util.Arrays.asList(others).contains(String.valueOf(row.get(otherField))))) n++;
        }
        return n;
    }

    /** MainAct, the Customers tab, a tap on the menu of that name: the Activity it starts. */
    static <T extends Activity> T openCustomerMenu(String name, Class<T> expected, String shot) {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.cust).performClick();
        // The Customers grid fills from a reply on another thread, so it is waited on before it is
        // searched.
        RecyclerView grid = main.findViewById(R.id.cust_fun_content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        layout(main);
        View item = null;
        // RecyclerView binds holders only for positions on screen, and
        // findViewHolderForAdapterPosition returns null for the rest. Each position is therefore
        // scrolled to and laid out before it is read. The loop ends at the first menu whose label
        // equals name exactly.
        for (int i = 0; i < grid.getAdapter().getItemCount() && item == null; i++) {
            grid.scrollToPosition(i);
            layout(main);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.txt_menu)).getText().toString())) {
                // The tap goes to the item's content view, not to its root.
                item = holder.itemView.findViewById(R.id.content);
            }
        }
        assertNotNull("no menu " + name, item);
        item.performClick();
        return follow(expected, shot);
    }

    /** The Activity the last tap started, created as Android creates it. */
    static <T extends Activity> T follow(Class<T> expected, String shot) {
        // getNextStartedActivity removes the intent from the shadow application's queue, so each
        // started intent is returned once. Only the first one still queued is checked against
        // expected.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the recorded intent passes its extras on to the new Activity, as a real
        // start would.
        return show(Robolectric.buildActivity(expected, next).setup().get(), shot);
    }

    /** The next Activity intent of that action the app started (waiting for a reply that starts it). */
    static Intent nextStarted(String action) {
        // The one-slot array lets the lambda hand out what it found.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the whole queue: intents with another action are dropped, and the
            // last match is kept. An intent drained here is no longer there for a later follow.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (action.equals(next.getAction())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) {
        HomeMenuSteps.waitForMovingClock(condition);
    }

    static void layout(Activity act) {
        HomeMenuSteps.layout(act);
    }

    /** The texts of a view's subtree, in order, joined by spaces. */
    static String texts(View view) {
        // For example, a visible row showing "A" above "B" yields "A B ", with the trailing space
        // kept.
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are GONE or INVISIBLE are skipped together with their whole subtree. EditText
        // and Button are TextViews, so typed text and button labels count too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Saves a PNG of the Activity's window under target/screenshots. */
    static <T extends Activity> T show(T act, String name) {
        // Five idle passes let work posted during setup, such as adapter updates, run before the
        // layout and the drawing.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
        layout(act);
        draw(act.getWindow().getDecorView().getRootView(), name);
        return act;
    }

    /** Saves a PNG of a window (an Activity's or a dialog's) under target/screenshots. */
    static void draw(View root, String name) {
        // A window that was never laid out, such as a dialog's, has width 0, so it is measured 480
        // wide and at most 800 tall before drawing. A window that is already laid out keeps its
        // size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the test JVM's working directory. mkdirs
        // does nothing when the directory already exists.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // Reusing a name overwrites the earlier file. For example, follow and a later show both
        // write new-house-pick-estates, and the later image is the one kept.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "look-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // I/O failures become an AssertionError, so a failed screenshot fails the test and
            // callers declare no checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the view showing that text, or the nearest clickable one holding it. */
    static void clickText(View root, String text) {
        // Matches the whole text exactly. From the match it climbs to the first clickable
        // ancestor, or to the topmost View if none is clickable.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View target = root;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            // The recursion does not stop at a match, so every TextView showing the text in the
            // tree is tapped.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) clickText(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * The customer picker the caller just opened for a result (CustomerPickActivity, the broker's
     * customers from the server): the row of that customer tapped, its result handed back to the caller.
     */
    static void pickCustomer(Activity caller, String name, String shot) {
        // Takes the caller's next start-for-result, removing it from the queue, and checks that it
        // opened the customer picker.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(com.lorlania.broker.activities.customer.CustomerPickActivity.class.getName(), opened.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(com.lorlania.broker.activities.customer.CustomerPickActivity.class, opened.intent).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.lv_content);
        // The list counts as loaded once it has more items than its headers plus footers, that is,
        // at least one data row.
        waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        show(picker, shot);
        int position = -1;
        // Only data positions are scanned. getView with a null convertView builds a fresh row just
        // to read its texts, and contains picks the first row whose texts include name anywhere.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount() && position < 0; i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) position = i;
        }
        if (position < 0) throw new AssertionError("no customer " + name + " in " + texts(list));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        waitFor(picker::isFinishing);
        // receiveResult matches opened.intent against the caller's requests and calls its
        // onActivityResult with the picker's code and data.
        shadowOf(caller).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The house picker the caller just opened for a result (SelectHouseActivity: estate, building,
     * unit, room, one screen each), driven row by row; each screen's result is handed back to the
     * one that opened it, the last to the caller.
     */
    static void pickHouse(Activity caller, String... rows) {
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        // Which picker screen this is depends only on the caller's intent; unlike pickCustomer,
        // its class is not checked.
        Activity picker = Robolectric.buildActivity(com.lorlania.broker.activities.customer.detail_v135.SelectHouseActivity.class, opened.intent).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.lv_list);
        waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        layout(picker);
        int position = -1;
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount() && position < 0; i++) {
            // Unlike pickCustomer, a row must start with the given text: with rows "A", "B", a row
            // reading "AB ..." matches "A", but "BA ..." does not.
            if (texts(list.getAdapter().getView(i, null, list)).startsWith(rows[0])) position = i;
        }
        if (position < 0) throw new AssertionError("no row " + rows[0] + " in " + texts(list));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The tap opens the next level from this picker, and the recursion drives that level with
        // the rest of the rows. For estate, building, unit and room, the room screen's result
        // reaches the unit screen first, and the estate screen's result reaches the caller last.
        // Each screen is waited on to finish only after its own child has handed back its result.
        if (rows.length > 1) pickHouse(picker, java.util.Arrays.copyOfRange(rows, 1, rows.length));
        waitFor(picker::isFinishing);
        // by its request code: the screens' intents differ in extras only, which receiveResult can't tell apart
        shadowOf(caller).callOnActivityResult(opened.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
