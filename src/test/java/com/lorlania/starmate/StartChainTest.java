package com.lorlania.starmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.home.fragment.MeFragment;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.LoginUtils;
import com.lorlania.starmate.v2.assistant.ui.AssistantChooseAct;
import com.lorlania.starmate.v2.chat.ChatFragment;
import com.lorlania.starmate.v2.cust.CustFragment;
import com.lorlania.starmate.v2.home.HomeFragment;
import com.lorlania.starmate.v2.main.MainAct;
import com.lorlania.utils.PreferencesUtils;
import com.welbenor.token.TokenInterceptor;
import com.yh.bottomnavigationex.BottomNavigationViewEx;
import com.yh.deviceid.DeviceIDManager;
import com.zxing.activity.ScanQRCodeAct2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.RecordConfigure;
import com.yh.recordlib.TelephonyCenter;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The start chain as a user meets it: the manifest's Application (Robolectric creates it), the
 * launcher WelcomeActivity, LoginActivity, the site chooser, MainAct and its tabs, log out.
 * The app talks to the server replacement of stubs/server, which the app as the tests start it
 * (StubServerApp) runs on loopback; its key_api_host setting points the app at it. Each screen is
 * printed and saved as a PNG under target/screenshots.
 * <p>
 * The password step is behind a blanked secret: LoginActivity encrypts the password with the key
 * "AES_KEY_PLACEHOLDER", which is no valid AES key, so AES.encrypt gives null and no login request
 * can leave the app (a tap on login ends in URLEncoder's NullPointerException; nothing shows).
 * The steps after it begin from a saved session, as an earlier login leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartChainTest {

    /** A broker of the server's seed data with the site-choice permission. */
    private static final String SEED_PHONE = "13800000002";

    private Application app;

    @Before
    public void appStartedWithPermissions() {
        app = RuntimeEnvironment.getApplication();
        // The user allows every permission WelcomeActivity asks for.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        waitFor(() -> APIManager.getIApi() != null, 10_000);
    }

    @Test
    public void launchShowsWelcomeThenLogin() {
        Activity welcome = show(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), "1-welcome");
        assertTrue(welcome instanceof WelcomeActivity);
        // The welcome screen waits one second before it opens the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(welcome.isFinishing());
        Activity login = follow(LoginActivity.class, "2-login");
        assertNotNull(login.findViewById(R.id.et_name));
    }

    @Test
    public void loginNeedsAnElevenDigitNameAndAPassword() {
        Activity login = show(Robolectric.buildActivity(LoginActivity.class).setup().get(), "3-login-typing");
        View button = login.findViewById(R.id.bt_login);
        type(login, R.id.et_name, "1380000000");
        type(login, R.id.et_password, "wrong-password");
        assertFalse(button.isEnabled());
        type(login, R.id.et_name, SEED_PHONE);
        assertTrue(button.isEnabled());
        show(login, "3-login-typed");
    }

    @Test
    public void sessionLeadsThroughSiteChoiceToMainHome() {
        savedSession();
        // LoginActivity, after a login with the site-choice permission, opens the chooser so.
        Intent choose = new Intent(app, AssistantChooseAct.class).putExtra(AssistantChooseAct.EXTRA_FROM_LOGIN, true);
        Activity chooser = Robolectric.buildActivity(AssistantChooseAct.class, choose).setup().get();
        RecyclerView sites = chooser.findViewById(R.id.rv);
        waitFor(() -> sites.getAdapter() != null && sites.getAdapter().getItemCount() > 0, 10_000);
        show(chooser, "4-site-choice");
        layout(chooser);
        sites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        View commit = chooser.findViewById(R.id.btn_commit);
        ShadowLooper.idleMainLooper();
        assertTrue(commit.isEnabled());
        commit.performClick();
        assertFalse(Account.preGetF_id().isEmpty());
        MainAct main = (MainAct) follow(MainAct.class, "5-main-home");
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(currentTab(main) instanceof HomeFragment);
    }

    @Test
    public void eachTabOpens() {
        savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        BottomNavigationViewEx bar = main.findViewById(R.id.bottom_navi_bar);
        ViewPager2 vp = main.findViewById(R.id.vp);

        bar.findViewById(R.id.cust).performClick();
        settle();
        assertEquals(1, vp.getCurrentItem());
        assertTrue(currentTab(main) instanceof CustFragment);
        show(main, "6-tab-customers");

        bar.findViewById(R.id.chat).performClick();
        waitFor(() -> vp.getCurrentItem() == 2, 10_000);
        assertTrue(currentTab(main) instanceof ChatFragment);
        show(main, "7-tab-chat");

        bar.findViewById(R.id.mime).performClick();
        settle();
        assertEquals(3, vp.getCurrentItem());
        assertTrue(currentTab(main) instanceof MeFragment);
        show(main, "8-tab-me");

        bar.findViewById(R.id.home).performClick();
        settle();
        assertTrue(currentTab(main) instanceof HomeFragment);

        // The centre button opens the scanner and leaves the pages where they are.
        bar.findViewById(R.id.scan_qr).performClick();
        settle();
        follow(ScanQRCodeAct2.class, "9-scan");
    }

    @Test
    public void logOutFromMeReturnsToLogin() {
        savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        settle();
        main.findViewById(R.id.tv_exit).performClick();
        settle();
        // the confirm dialog (a dialog of a late start-up reply may have shown after it)
        android.app.Dialog confirm = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.positiveButton) != null) confirm = d;
        }
        assertNotNull(confirm);
        show(main, "10-logout-confirm");
        confirm.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !LoginUtils.isLogin(), 10_000);
        follow(LoginActivity.class, "11-after-logout");
        assertFalse(LoginUtils.isLogin());
    }

    // ---- helpers ----

    /**
     * What a successful login leaves behind: the server's session for the seed broker, its token
     * in the app, and the account the login screen saves.
     */
    public static void savedSession() {
        Map<String, Object> user = StubServer.store().find("users", "phone", SEED_PHONE);
        // the login binds the account to this phone (the server answers another phone with code 4)
        user.put("device_id", DeviceIDManager.get().getDeviceID());
        // the seed's session of the broker: a request an earlier test's app left in flight carries it too, so
        // it reaches this test's server (fresh from the seed) as the same broker's and logs no one out
        String token = "seed-session-" + user.get("user_id");
        if (StubServer.store().find("sessions", "token", token) == null) {
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", token);
            session.put("user_id", user.get("user_id"));
            session.put("login_time", System.currentTimeMillis() / 1000);
            StubServer.store().table("sessions").add(session);
        }
        TokenInterceptor.INSTANCE.setMToken(token);
        PreferencesUtils.getCommonPref().edit().putString(TokenInterceptor.TOKEN_KEY, token).commit();
        Account.prePutSelectEstatePermission(true);
        Account.prePutUserDeptId(String.valueOf(user.get("u_d_id")));
        Account.saveAccount(String.valueOf(user.get("user_name")), SEED_PHONE, "", String.valueOf(user.get("user_id")),
                "", 1, "", String.valueOf(user.get("emp_no")), "");
        Account.setImInfo(String.valueOf(user.get("im_id")), String.valueOf(user.get("im_token")));
        StarMateAppReally.resetCommonParameters();
        // and the broker's call-record store, opened as LoginActivity opens it: MainAct's record check reads it
        RecordConfigure configure = StarMateAppReally.makeBaseRecordConfigure(
                StarMateAppReally.getApp().getFilesDir().getAbsolutePath() + File.separator + user.get("user_id"));
        TelephonyCenter.get().setupRecordConfigure(configure);
        CallRecordController.initialization(configure);
        assertTrue(LoginUtils.isLogin());
    }

    private Fragment currentTab(FragmentActivity act) {
        int item = ((ViewPager2) act.findViewById(R.id.vp)).getCurrentItem();
        // FragmentStateAdapter tags each page "f" + its item id (the position).
        return act.getSupportFragmentManager().findFragmentByTag("f" + item);
    }

    private Activity follow(Class<? extends Activity> expected, String shot) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return show(Robolectric.buildActivity(expected, next).setup().get(), shot);
    }

    private static void type(Activity act, int id, String text) {
        EditText field = act.findViewById(id);
        field.setText(text);
    }

    private static void settle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    private static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void layout(Activity act) {
        View root = act.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Prints the Activity now showing and saves a PNG of its window. */
    private static Activity show(Activity act, String name) {
        settle();
        System.out.println("[start chain] " + name + ": " + act.getClass().getName());
        View root = act.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0) layout(act);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return act;
    }
}
