/*
 * Robolectric tests drive real screens against StubServer and check both what the screens show and
 * the rows the server keeps: a refused password reset that leads to a device change, a forced
 * upgrade download, a patch fetch, and a session ended by the server. Before each test, apiTable
 * loads the API table and waits until APIManager has an API, because every request goes through
 * it. Dialogs are found by a view they hold through showing, since waiting dialogs can be shown
 * after them. After each test, closeUpgrade closes the version view model's upgrade module, which
 * is a singleton that outlives the test.
 */
package com.lorlania.starmate.home;

import static com.lorlania.starmate.home.HomeMenusTest.draw;
import static com.lorlania.starmate.home.HomeMenusTest.settle;
import static com.lorlania.starmate.home.HomeMenusTest.show;
import static com.lorlania.starmate.home.HomeMenusTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.ChangeDeviceActivity;
import com.lorlania.starmate.LoginActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.version.viewmodel.UpgradeModule;
import com.lorlania.starmate.v2.version.viewmodel.VersionViewModel;
import com.lorlania.starmate.util.LoginUtils;
import com.lorlania.starmate.basic.FeedbackActivity;
import com.lorlania.starmate.v2.main.MainAct;
import com.tencent.tinker.lib.tinker.Tinker;
import com.yh.deviceid.DeviceIDManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The rest of the start and the session: device change, forced log-out, version, patch (the crash screen: CrashScreenTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SessionTest {

    /**
     * Set in apiTable before each test; shadowOf(app) reads the activities the screens start from
     * it.
     */
    private Application app;

    @Before
    public void apiTable() {
        app = RuntimeEnvironment.getApplication();
        APIManager.loadDynamicAPI();
        // getIApi can still be null after loadDynamicAPI returns, so the test polls; a click made
        // before this could send a request with no API in place.
        waitFor(() -> APIManager.getIApi() != null);
    }

    /**
     * A reset code refused because the account is bound to another phone offers 申请更换手机;
     * the application needs the code the server sent, an ID card and a reason, and the server
     * binds this phone.
     */
    @Test
    public void refusedResetCodeLeadsToADeviceChange() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        // The forgot-password tap shows the reset dialog, taken here as the latest dialog shown.
        Dialog reset = ShadowDialog.getLatestDialog();
        ((TextView) reset.findViewById(R.id.et_phone)).setText("13800000001");
        reset.findViewById(R.id.tv_verify).performClick();
        // The refusal comes back off the main thread, so the offer dialog is polled for by its
        // positive button rather than taken as the latest dialog.
        waitFor(() -> showing(R.id.positiveButton) != null);
        Dialog offer = showing(R.id.positiveButton);
        assertEquals("申请更换手机", ((TextView) offer.findViewById(R.id.positiveButton)).getText().toString());
        offer.findViewById(R.id.positiveButton).performClick();
        // The positive button only starts ChangeDeviceActivity, so its intent is taken from the
        // application's shadow and the activity is built by hand from it; the phone check below
        // shows the intent carries the number typed.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeDeviceActivity.class.getName(), next.getComponent().getClassName());

        Activity change = Robolectric.buildActivity(ChangeDeviceActivity.class, next).setup().get();
        assertEquals("13800000001", ((TextView) change.findViewById(R.id.tv_phone)).getText().toString());
        change.findViewById(R.id.tv_get_identify_code).performClick();
        // The code is created by StubServer and read back from its verify_codes table, so the test
        // types exactly what the server will accept.
        waitFor(() -> !StubServer.store().table("verify_codes").isEmpty());
        String code = String.valueOf(StubServer.store().find("verify_codes", "phone", "13800000001").get("code"));
        TextView submit = change.findViewById(R.id.tv_sub);
        ((TextView) change.findViewById(R.id.et_identifying_code)).setText(code);
        ((TextView) change.findViewById(R.id.et_id_card)).setText("440106199001011234");
        // With the code and ID card filled but no reason, submit stays disabled; typing the reason
        // is what enables it.
        assertFalse(submit.isEnabled()); // no reason yet
        ((TextView) change.findViewById(R.id.et_change_reason)).setText("旧手机丢失");
        show(change, "home-9-change-device");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(change::isFinishing); // the reply came back (the row is stored before it is sent)
        assertEquals("更换手机成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // The server must have stored the application with this device's ID and the reason typed,
        // and moved user 1001's device to that ID; the last check compares with the stored row.
        Map<String, Object> applied = StubServer.store().find("device_changes", "user_id", "1001");
        assertEquals(DeviceIDManager.get().getDeviceID(), applied.get("new_device"));
        assertEquals("旧手机丢失", applied.get("reason"));
        assertEquals(applied.get("new_device"), StubServer.store().find("users", "user_id", "1001").get("device_id"));

        // the screen's 返回 leaves it without applying
        Activity left = Robolectric.buildActivity(ChangeDeviceActivity.class, next).setup().get();
        // A second instance is built from the same intent because the first has finished; tapping
        // the top cancel view finishes it without submitting anything.
        left.findViewById(R.id.iv_top_cancle).performClick();
        assertTrue(left.isFinishing());
    }

    /**
     * Me's version row asks the server's version config: a newer base version offers a forced
     * upgrade (no cancel, not cancellable); 升级 downloads the package from the server with its
     * progress and hands it to the installer.
     */
    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        StartChainTest.savedSession();
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("base_id", "2201");
        release.put("version", "4.29.0");
        release.put("info", "1. 首页新增热门房源\n2. 修复已知问题");
        release.put("pkg_url", "/apk/starmate-4.29.0.apk");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        settle();
        waitFor(() -> !versionChecking()); // MainAct's own check at start, before the release is out
        // The release goes into the config only after MainAct's own start-up check is done, so
        // only the tap on the version row can see it and open the dialog.
        StubServer.store().section("config").put("version", release);
        ((View) main.findViewById(R.id.tv_version).getParent()).performClick(); // the 检查更新 row
        waitFor(() -> upgradeDialog() != null);
        Dialog upgrade = upgradeDialog();
        draw(upgrade.getWindow().getDecorView(), "home-10-upgrade");
        assertTrue(((TextView) upgrade.findViewById(R.id.txt_version)).getText().toString().startsWith("4.29.0"));
        // Forced upgrade: the option button is hidden and the dialog can't be cancelled, so the
        // user has no way to dismiss it.
        assertFalse(upgrade.findViewById(R.id.btn_option).isShown());
        assertFalse(shadowOf(upgrade).isCancelable());

        upgrade.findViewById(R.id.btn_upgrade).performClick();
        // The download runs off the main thread; the state reading 下载完成 marks the end, after which
        // the upgrade button reads 安装.
        waitFor(() -> "下载完成".contentEquals(((TextView) upgrade.findViewById(R.id.txt_state)).getText()));
        assertEquals("安装", ((TextView) upgrade.findViewById(R.id.btn_upgrade)).getText().toString());
        draw(upgrade.getWindow().getDecorView(), "home-11-upgrade-done");
        Intent install;
        // Other activities may have been started first, so started intents are taken one by one
        // until an ACTION_VIEW; running out of intents fails the test.
        do {
            install = shadowOf(app).getNextStartedActivity();
            assertNotNull("the installer was not opened", install);
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved package is named after base_id, not after the file name in pkg_url.
        assertTrue(install.getData().toString().endsWith("2201.apk"));
    }

    /**
     * A patch that the server's version config names for this base version is fetched from the
     * server and handed to Tinker, whose stand-in stores it (and loads none).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void patchOfTheVersionConfigIsFetchedAndHandedToTinker() {
        StartChainTest.savedSession();
        Map<String, Object> patch = new LinkedHashMap<>();
        patch.put("p_id", "p2201");
        patch.put("p_version", "4.28.1.1");
        patch.put("p_info", "修复客户列表排序");
        patch.put("p_md5", "acc2c3f1f25f4d3d92d82cecd83ae74a");
        patch.put("p_url", "/patch/p2201.patch");
        patch.put("p_is_silent", "1");
        ((Map<String, Object>) StubServer.store().section("config").get("version")).put("patch", patch);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        settle();
        ((View) main.findViewById(R.id.tv_version).getParent()).performClick(); // the 检查更新 row
        waitFor(() -> upgradeDialog() != null);
        Dialog upgrade = upgradeDialog();
        // The version line shows the patch version, a [patch] tag and the patch id, so the dialog
        // offers the patch and not a full package.
        assertTrue(((TextView) upgrade.findViewById(R.id.txt_version)).getText().toString().startsWith("4.28.1.1 [patch] (p2201)"));
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        TextView state = upgrade.findViewById(R.id.txt_state);
        // 补丁安装中... appears once the patch has been fetched and handed over; the file check below
        // depends on that hand-over having happened.
        waitFor(() -> "补丁安装中...".contentEquals(state.getText()));
        draw(upgrade.getWindow().getDecorView(), "home-12-patch");
        // the stand-in keeps it in Tinker's patch directory (of the context Tinker was installed with)
        File stored = new File(Tinker.with(app).getPatchDirectory(), "patch-acc2c3f1/patch-acc2c3f1.apk");
        assertTrue(stored.isFile());
    }

    /**
     * The server ending the session (another phone logged in) takes the user from the screen in
     * use back to log-in, the session cleared.
     */
    @Test
    public void endedSessionReturnsToLogin() {
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        settle();
        main.findViewById(R.id.tv_feedback).performClick();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Emptying the sessions table makes the server reject the next request, and that rejection
        // is how the session ends.
        StubServer.store().table("sessions").clear();
        ((TextView) feedback.findViewById(R.id.et_remark)).setText("列表加载慢");
        feedback.findViewById(R.id.bt_commit).performClick();
        // the reply is filtered on the network thread, which opens the log-in screen
        waitFor(() -> {
            // Each poll takes one started intent, so any earlier ones are passed over until
            // LoginActivity's comes.
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The log-in state is gone and no feedback row was stored, so the rejected request changed
        // nothing on the server.
        assertFalse(LoginUtils.isLogin());
        assertNull(StubServer.store().find("app_feedbacks", "feedback_content", "列表加载慢"));
    }

    /**
     * The version view model is a process-wide singleton: a new process starts without the
     * upgrade a test left open, so each test ends by closing it.
     */
    @After
    public void closeUpgrade() throws ReflectiveOperationException {
        // The name is the field Kotlin gives the delegate of a by-lazy property; getValue creates
        // the module if the test never touched it, and the module is then closed.
        java.lang.reflect.Field field = VersionViewModel.class.getDeclaredField("upgradeModule$delegate");
        field.setAccessible(true);
        ((UpgradeModule) ((kotlin.Lazy<?>) field.get(StarMateAppReally.INSTANCE.getVersionModule())).getValue()).close();
    }

    /** Whether the version view model's check is waiting for the server. */
    private static boolean versionChecking() {
        try {
            java.lang.reflect.Field field = VersionViewModel.class.getDeclaredField("isLoading");
            field.setAccessible(true);
            // The flag is read from the singleton by reflection; a missing field is turned into an
            // AssertionError, so it fails the test instead of needing a checked exception.
            return ((java.util.concurrent.atomic.AtomicBoolean) field.get(StarMateAppReally.INSTANCE.getVersionModule())).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The upgrade dialog showing (other dialogs, such as a request's waiting one, may come after it). */
    static Dialog upgradeDialog() {
        return showing(R.id.btn_upgrade);
    }

    /** The showing dialog that holds the view (a request's waiting dialog may come after it). */
    private static Dialog showing(int viewId) {
        // Shown dialogs are scanned in order and the first one still showing that holds the view
        // is returned, so a later waiting dialog can't hide it; null when none match, which
        // waitFor callers poll on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }
}
