/*
 * Holds the steps the attendance and payment tests share, run under Robolectric against an
 * in-process stub server. The steps sign in a seed user, set the phone's position and a scanned
 * code, open screens from the 全部应用 grid and follow the activity each tap starts. They also find or
 * tap views by their text in screens, dialogs and popups. Server replies arrive on other threads,
 * so every tap is followed by settle, waitFor or follow, which drive the main looper. follow
 * consumes the next started intent, so each tap that starts a screen must be followed exactly
 * once. View lookups walk the tree depth-first and take the first match.
 */
package com.lorlania.starmate.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.HomeMenuSteps;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.util.Account;
import com.lorlania.utils.PreferencesUtils;
import com.welbenor.token.TokenInterceptor;
import com.yh.deviceid.DeviceIDManager;
import com.lorlania.starmate.v2.main.MainAct;
import com.lorlania.starmate.v2.menu.AllMenuAct;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ywy.zxinglib.view.ZXingScannerView;
import com.zxing.activity.ScanQRCodeAct2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What a user of the attendance and payment screens does: open a menu of 全部应用, tap, wait, look. */
public final class AttPaySteps {

    /**
     * Only static steps; never instantiated.
     */
    private AttPaySteps() {
    }

    /** The seed broker 13800000002 signed in, with the API table loaded, as StartChainTest leaves the app. */
    public static void signedIn() {
        APIManager.loadDynamicAPI();
        // Nothing below may call the server before the API object exists, so the main looper runs
        // until getIApi is non-null.
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        // The phone and user id come from what Account already holds after savedSession; the store
        // is read only for the department name.
        Map<String, Object> user = StubServer.store().find("users", "phone", Account.getPhone());
        Account.saveAccount(null, Account.getPhone(), "", Account.getUserId(), null, 1, deptName(user), null, null);
    }

    /** The name of the user's department, which a login keeps as the account's group (u_d_name). */
    private static String deptName(Map<String, Object> user) {
        // Two lookups: the user's u_d_id, turned into text, selects the depts row, and that row's
        // dept_name is returned as text.
        return String.valueOf(StubServer.store().find("depts", "dept_id", String.valueOf(user.get("u_d_id"))).get("dept_name"));
    }

    /** Another seed broker signed in on this phone, as a login of that account leaves the app. */
    public static void signedInAs(String phone) {
        // Starts from the default sign-in so the API table is loaded, then replaces the session
        // with one for the given phone.
        signedIn();
        Map<String, Object> user = StubServer.store().find("users", "phone", phone);
        // The stored user row gets this phone's device id, so it matches the id the app reports on
        // its requests.
        user.put("device_id", DeviceIDManager.get().getDeviceID());
        // A fresh random token with its hyphens removed becomes a new row of the store's sessions
        // table, keyed to this user's id.
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", token);
        session.put("user_id", user.get("user_id"));
        StubServer.store().table("sessions").add(session);
        // The same token is set on the interceptor in memory and written to the shared
        // preferences, so both point at the new session.
        TokenInterceptor.INSTANCE.setMToken(token);
        PreferencesUtils.getCommonPref().edit().putString(TokenInterceptor.TOKEN_KEY, token)
                .putString("att_config", "").commit();
        // The department id is put first, because saveAccount receives only the department name.
        Account.prePutUserDeptId(String.valueOf(user.get("u_d_id")));
        Account.saveAccount(String.valueOf(user.get("user_name")), phone, "", String.valueOf(user.get("user_id")),
                "", 1, deptName(user), String.valueOf(user.get("emp_no")), "");
        // Runs last, after every Account and token change above.
        StarMateAppReally.resetCommonParameters();
    }

    /** The phone's position, as the location stand-in reports it (its "baidu_location" setting). */
    public static void locatedAt(String latitude, String longitude) {
        // Location and camera are both granted, so screens that ask for either do not stop on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA);
        // The coordinates are stored as strings in the named preferences file, and commit makes
        // them readable at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", android.content.Context.MODE_PRIVATE)
                .edit().putString("latitude", latitude).putString("longitude", longitude).commit();
    }

    /**
     * MainAct's scan button opens the scanner, whose camera reads the text: the scanner view hands
     * it to its result handler, as a decoded code.
     */
    public static void scan(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The tap on MainAct's scan button must start the scanner, which follow builds and
        // returns.
        main.findViewById(R.id.scan_qr).performClick();
        ScanQRCodeAct2 scanner = follow(ScanQRCodeAct2.class);
        ZXingScannerView camera = find(scanner.getWindow().getDecorView(), ZXingScannerView.class);
        // The handler sits in a private field, so it is read by reflection. It then gets a QR_CODE
        // Result carrying only the text, with no raw bytes or points, as a camera decode would
        // deliver it.
        java.lang.reflect.Field handler = ZXingScannerView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(camera)).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // The scanned text decides which screen opens, so the started intent's own class is built
        // with that intent instead of an expected class.
        settle();
        // the screen the code leads to (an action's screen) takes over
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the code opened nothing", next);
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** Opens 全部应用 (Home's 更多), taps the menu of that name and returns the screen it opens. */
    public static <T extends Activity> T openMenu(String name, Class<T> expected) {
        // The grid fills from a server reply; more than three items is taken as the menus having
        // arrived.
        AllMenuAct all = Robolectric.buildActivity(AllMenuAct.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.all_menu_content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 3);
        // a menu opens once for taps close together
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View menu = null;
        // RecyclerView only creates holders for positions that are laid out, so each position is
        // scrolled to and laid out before its holder is asked for. The loop stops at the first row
        // with a TextView whose whole text equals the name.
        for (int i = 0; i < grid.getAdapter().getItemCount() && menu == null; i++) {
            grid.scrollToPosition(i);
            layout(all);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder != null && withText(holder.itemView, name) != null) menu = holder.itemView;
        }
        assertNotNull("no menu " + name, menu);
        menu.performClick();
        return follow(expected);
    }

    /** The first row of a list that shows the text, scrolled into view. */
    public static View row(Activity act, RecyclerView list, String text) {
        layout(act);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(act);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && hasText(holder.itemView, text)) return holder.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The screen the last tap started (once the server's reply it waits for came), created as Android creates it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        // settle comes first so that a start made directly by the tap is recorded. waitFor then
        // covers starts that happen only after a server reply.
        settle();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a second follow for the same tap would
        // find nothing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started, expected " + expected.getSimpleName(), next);
        // The class name must match exactly; a subclass of the expected screen fails here.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Taps the row of the latest dialog's list (a SelectorDialog) that shows the text. */
    public static void pick(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is showing", dialog);
        View root = dialog.getWindow().getDecorView();
        // The decor view is measured exactly 480 wide and at most 800 high, then laid out, so the
        // list creates holders for the rows that fit. There is no scrolling, so a row below that
        // height is never found.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        RecyclerView list = find(root, RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && hasText(holder.itemView, text)) {
                holder.itemView.performClick();
                settle();
                return;
            }
        }
        // Reached when no laid-out row contains the text.
        throw new AssertionError("the dialog offers no " + text);
    }

    /** Taps the entry of the popup menu showing now that reads the text. */
    public static void tapPopupItem(String text) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup is showing", popup);
        View root = popup.getContentView();
        // The popup's content is measured exactly 320 wide and at most 800 high, then laid out
        // before it is searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 320, root.getMeasuredHeight());
        View item = withText(root, text);
        assertNotNull("the popup offers no " + text, item);
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) item = (View) item.getParent();
        item.performClick();
        settle();
    }

    /** Taps the view under root that reads the text (a tab title, a link). */
    public static void tapText(View root, String text) {
        View item = withText(root, text);
        assertNotNull("nothing reads " + text, item);
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) item = (View) item.getParent();
        item.performClick();
        settle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the text; a label with
     * extra characters does not match, unlike hasText.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view of the latest dialog. */
    public static void tapInDialog(int id) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is showing", dialog);
        dialog.findViewById(id).performClick();
        settle();
    }

    /** The text of the latest dialog, all its words. */
    public static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string rather than null when no dialog was shown, so callers can call contains
        // on the result directly.
        if (dialog == null) return "";
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return allText(root);
    }

    /**
     * Each visible TextView adds its text and a space, in depth-first order. Only each view's own
     * visibility is checked, not that of its parents.
     */
    public static String allText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A substring test over the whole subtree; unlike allText, it does not check visibility.
     */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A second goes by (the app takes one tap of a button in a short while). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Five rounds of idling run tasks that earlier tasks posted, up to five levels deep. This does
     * not wait for other threads; that is waitFor's job.
     */
    public static void settle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; the server's replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        HomeMenuSteps.waitForMovingClock(condition);
    }

    public static void layout(Activity act) {
        HomeMenuSteps.layout(act);
    }

    /** Saves a PNG of the screen under target/screenshots. */
    public static void show(Activity act, String name) {
        HomeMenuSteps.shot(act, name);
    }
}
