/*
 * Checks paging in the visit list against the stub server. The @Before step stores a fresh session
 * token for a seed broker in both the server's store and the app. The test then seeds 25 visits,
 * opens ListActivity, expects a first page of 20, scrolls to the end and drags upward on the
 * pull-to-refresh frame. It expects a load-more that brings the list up to all of that user's
 * visits, after which the frame's mode drops from BOTH to REFRESH. Waiting goes through
 * HomeMenuSteps.waitForMovingClock, so delayed work in the list and the frame gets to run.
 */
package com.lorlania.starmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.lorlania.api.APIManager;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.visit.ListActivity;
import com.lorlania.utils.PreferencesUtils;
import com.welbenor.token.TokenInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.StubServer;

/** Paged lists of the app over the server replacement: the visit list (ultra-ptr load-more). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox of StartChainTest, whose loads finish
public class PagedListsTest {

    /**
     * The seed broker's id, set in savedSession and used both to own the seeded visits and to
     * count them.
     */
    private String userId;

    /** The app at the server StubServerApp started, with a saved session of a seed broker, as StartChainTest leaves it. */
    @Before
    public void savedSession() {
        // Starts APIManager's API loading, which the wait below waits out.
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        Map<String, Object> user = StubServer.store().find("users", "phone", "13800000001");
        userId = String.valueOf(user.get("user_id"));
        // No phone is bound to the broker yet, so the server takes this app's device id.
        user.put("device_id", "");
        // A random 32-hex-digit token for each test, so each run adds a new session row.
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", token);
        session.put("user_id", userId);
        StubServer.store().table("sessions").add(session);
        TokenInterceptor.INSTANCE.setMToken(token);
        // commit writes synchronously, so the token is stored before any Activity starts.
        PreferencesUtils.getCommonPref().edit().putString(TokenInterceptor.TOKEN_KEY, token).commit();
        Account.saveAccount(String.valueOf(user.get("user_name")), "13800000001", "", userId,
                "", 1, "", String.valueOf(user.get("emp_no")), "");
        // Runs after the account is saved, in the same order StartChainTest.savedSession uses.
        StarMateAppReally.resetCommonParameters();
    }

    /** The visit list loads its first page of 20 on opening; a pull-up at the list's end loads the rest of the user's visits. */
    @Test
    public void visitListLoadsMoreWhenPulledUpAtItsEnd() {
        // 25 visits, one more page than 20 holds, so exactly 5 are left for the load-more; the day
        // part is 10 + i/10, so visits 1–9, 10–19 and 20–25 share three days.
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> visit = new LinkedHashMap<>();
            visit.put("user_id", userId);
            visit.put("house_id", "h" + i);
            visit.put("dic_name", "阳光小区" + i);
            visit.put("visit_at", "2024-03-" + (10 + i / 10));
            StubServer.store().insert("visits", visit);
        }
        // setup() runs create through resume, which starts the request for the first page.
        Activity act = Robolectric.buildActivity(ListActivity.class).setup().get();
        PtrFrameLayout ptr = act.findViewById(R.id.ptr);
        ListView list = act.findViewById(R.id.lv);
        // Waits for a finished refresh and at least 20 rows besides headers; the assertion then
        // pins the count to exactly 20.
        waitFor(() -> !ptr.isRefreshing() && list.getCount() - list.getHeaderViewsCount() >= 20);
        assertEquals(20, list.getCount() - list.getHeaderViewsCount());
        // BOTH lets the frame both refresh and load more while further pages may remain.
        assertEquals(PtrFrameLayout.Mode.BOTH, ptr.getMode());

        // Lay out, select the last row, lay out again: the second pass scrolls to the selection,
        // so the list cannot scroll further down, which is the end position the pull-up needs.
        layout(act);
        list.setSelection(list.getCount() - 1);
        layout(act);
        assertFalse(list.canScrollVertically(1));
        // Every event shares down time t, and each event's time grows with the distance travelled.
        long t = SystemClock.uptimeMillis();
        // The touch starts at (240, 600), halfway across the 480-pixel-wide window.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 600, 0));
        // Thirteen moves of 40 pixels, from 580 up to 100, a 480-pixel drag; event times run from
        // t + 20 to t + 500.
        for (int y = 580; y >= 100; y -= 40) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - y, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        // Releasing at t + 600 where the last move ended; the next assertion expects the frame to
        // be loading more by then.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 240, 100, 0));
        assertTrue(ptr.isLoadingMore());
        // Waits until the frame reports no refresh in progress before counting rows.
        waitFor(() -> !ptr.isRefreshing());
        // The expected count comes from the server's own table filtered by user, 25 here;
        // String.valueOf matches ids stored as either numbers or strings.
        assertEquals(StubServer.store().table("visits").stream().filter(v -> userId.equals(String.valueOf(v.get("user_id")))).count(), (long) (list.getCount() - list.getHeaderViewsCount()));
        // REFRESH after the last page: load-more is off.
        assertEquals(PtrFrameLayout.Mode.REFRESH, ptr.getMode());
    }

    /**
     * The same 480×800 layout as HomeMenuSteps.layout.
     */
    private static void layout(Activity act) {
        View root = act.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Moves the looper's clock, so the frame's delayed work runs while waiting.
        HomeMenuSteps.waitForMovingClock(condition);
    }
}
