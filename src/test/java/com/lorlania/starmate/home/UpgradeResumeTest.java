/*
 * One Robolectric test pauses an optional package download partway through and checks that
 * resuming goes on from the bytes already on disk. offerFullPackage puts a 64 KB text package and
 * a patch entry that isn't forced into StubServer. openUpgrade taps the version row and returns
 * the dialog. upgradeHeldAfterItsFirstBytes holds back both the server and the download's records
 * so that 取消 lands mid-download. The kept bytes are then upper-cased on disk, so the finished file
 * shows which part was kept and which part the server sent after resuming.
 */
package com.lorlania.starmate.home;

import static com.lorlania.starmate.home.HomeMenusTest.draw;
import static com.lorlania.starmate.home.HomeMenusTest.settle;
import static com.lorlania.starmate.home.HomeMenusTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * An upgrade's download paused and resumed. A class of its own: FileProvider keeps
 * the first test's data folder for the JVM, so one installer hand-over a test class (SessionTest has the other).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpgradeResumeTest {

    /**
     * A package that isn't forced (the full package of a patch) can be left with 取消, which pauses
     * its download; opened again from the version row, 升级 goes on from the bytes kept, the server
     * answering the range with the rest, and the package goes to the installer.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void pausedDownloadGoesOnFromTheBytesKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same API table set-up as SessionTest's apiTable, done inline because this class has
        // no @Before.
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        String served = offerFullPackage("p2202");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        settle();
        Dialog upgrade = openUpgrade(main);
        TextView option = upgrade.findViewById(R.id.btn_option);
        assertTrue(option.isShown());
        assertEquals("取消", option.getText().toString());
        assertTrue(shadowOf(upgrade).isCancelable());

        // The download's target: the app's internal apk folder, with the file named after the
        // patch id.
        File apk = new File(com.yh.appbasic.util.FileUtils.INSTANCE.getInternalSubDirByName(app, "apk"), "p2202.apk");
        // The returned database is inside an open transaction, which holds the database's lock, so
        // the download thread's record writes wait; 取消 is tapped while they wait, then the
        // transaction is committed so the paused download can finish.
        android.database.sqlite.SQLiteDatabase records = upgradeHeldAfterItsFirstBytes(upgrade, apk);
        option.performClick();
        records.setTransactionSuccessful();
        records.endTransaction();
        // The pause counts as complete only when FastDownload's pool has no active thread; before
        // that the file may still grow.
        waitFor(() -> com.yh.telrevan.FastDownload.getThreadPool().getActiveCount() == 0);
        assertFalse(upgrade.isShowing());
        byte[] kept = java.nio.file.Files.readAllBytes(apk.toPath());
        byte[] whole = served.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // Some but not all of the package must be on disk: no bytes would mean the hold came too
        // early, and the whole length would mean 取消 came too late.
        assertTrue(kept.length > 0 && kept.length < whole.length);
        // the kept bytes are marked: a download that started over would fetch them again unmarked
        java.nio.file.Files.write(apk.toPath(), new String(kept, java.nio.charset.StandardCharsets.UTF_8).toUpperCase().getBytes(java.nio.charset.StandardCharsets.UTF_8));

        Dialog again = openUpgrade(main);
        draw(again.getWindow().getDecorView(), "home-13-upgrade-paused");
        // The reopened dialog offers the paused package again; 升级 now resumes it.
        again.findViewById(R.id.btn_upgrade).performClick();
        waitFor(() -> "下载完成".contentEquals(((TextView) again.findViewById(R.id.txt_state)).getText()));
        draw(again.getWindow().getDecorView(), "home-14-upgrade-resumed");
        String resumed = new String(java.nio.file.Files.readAllBytes(apk.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        // For example, if 20,000 bytes were kept, the file must be those bytes upper-cased
        // followed by served from index 20,000, which only a range answer can give. The text is
        // ASCII, so byte and character offsets agree.
        assertEquals(new String(kept, java.nio.charset.StandardCharsets.UTF_8).toUpperCase() + served.substring(kept.length), resumed);
        Intent install;
        do {
            install = shadowOf(app).getNextStartedActivity();
            assertNotNull("the installer was not opened", install);
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        assertTrue(install.getData().toString().endsWith("p2202.apk"));
    }

    /** The server offers the full package of patch [id] (64 KB of numbered lines), which isn't forced; returns its text. */
    @SuppressWarnings("unchecked")
    static String offerFullPackage(String id) {
        StringBuilder served = new StringBuilder();
        // Lines are appended until the text reaches 64 × 1024 = 65,536 characters, so the last
        // line can run a little past that; each line number is padded to five digits, as in block
        // 00007.
        for (int i = 0; served.length() < 64 * 1024; i++) served.append(String.format("starmate 4.28.1 " + id + " block %05d%n", i));
        // The text is served at the path the patch entry gives as its base package.
        StubServer.store().section("pages").put("/apk/starmate-4.28.1-" + id + ".apk", served.toString());
        Map<String, Object> patch = new LinkedHashMap<>();
        patch.put("p_id", id);
        patch.put("p_version", "2");
        patch.put("p_info", "修复房源图片加载");
        patch.put("p_base_pkg_url", "/apk/starmate-4.28.1-" + id + ".apk");
        patch.put("p_base_pkg_md5", "5d2b8f0e1c3a4b6d7e8f9a0b1c2d3e4f");
        // With p_is_silent 0 and a full base package, the test expects a dialog that shows 取消 and
        // can be cancelled.
        patch.put("p_is_silent", "0");
        Map<String, Object> release = (Map<String, Object>) StubServer.store().section("config").get("version");
        // base_id and patch are written into the version config map the server already holds.
        release.put("base_id", "2201");
        release.put("patch", patch);
        return served.toString();
    }

    /** Me's 检查更新 row tapped; the upgrade dialog it opens. */
    static Dialog openUpgrade(MainAct main) {
        ((View) main.findViewById(R.id.tv_version).getParent()).performClick();
        // The dialog appears only after the server answers, so it is polled for.
        waitFor(() -> SessionTest.upgradeDialog() != null);
        return SessionTest.upgradeDialog();
    }

    /**
     * 升级 tapped, the download held after its first bytes: loopback is too fast to tap 取消 halfway, so this holds the
     * server's answer until the download is under way, then the download's record of its first bytes (the database
     * returned, in a transaction the caller ends).
     */
    static android.database.sqlite.SQLiteDatabase upgradeHeldAfterItsFirstBytes(Dialog upgrade, File apk) {
        TextView state = upgrade.findViewById(R.id.txt_state);
        android.database.sqlite.SQLiteDatabase records = com.yh.telrevan.db.TelrevanDB.Companion.getInstance().getWritableDatabase();
        // Holding StubServer.store()'s monitor keeps the server from answering while the click
        // starts the download and the state turns to 下载中.
        synchronized (StubServer.store()) {
            upgrade.findViewById(R.id.btn_upgrade).performClick();
            waitFor(() -> state.getText().toString().startsWith("下载中"));
            // Advances the main looper's clock by one second and runs the work that falls due
            // before the records are locked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // The transaction begins before the store's monitor is released, so the record of the
            // first bytes is held back as soon as the server answers.
            records.beginTransaction();
        }
        // The method returns only once some bytes are on disk, so the caller's 取消 comes
        // mid-download.
        waitFor(() -> apk.length() > 0);
        return records;
    }
}
