/*
 * Runs two end-to-end paths that open a mini program: one from the all-apps menu grid and one from
 * a push payload. Each path restores a session, follows the chain of started activities to
 * OpenUniAppAct, waits for it to finish, and checks that the SDK is running "take_look". The menu
 * path also checks that the package was released to disk and that the program's start event opens
 * the house comment editor. The push path checks the start page and the download link the server
 * returned.
 */
package com.nornefen;

import static com.lorlania.starmate.push.FZBFeedTest.openHomeMenu;
import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.commend.HouseCommendEditAct;
import com.lorlania.starmate.v2.menu.AllMenuAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import io.dcloud.feature.sdk.DCUniMPSDK;

/** 带看小程序 from 全部应用: the package comes from the server, is released and started; the event it sends reaches the app's invoker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UniAppMenuTest {

    @Test
    public void workMenuOpensTheMiniProgram() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        openHomeMenu("更多");
        AllMenuAct all = follow(AllMenuAct.class, "msgs-5-all-menus");
        RecyclerView grid = all.findViewById(R.id.all_menu_content);
        // Waits until the grid's adapter holds more than three items, so the scan below has a list
        // to walk.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 3);
        View item = null;
        // A RecyclerView only keeps views for items on screen, so the loop scrolls four positions
        // at a time and renders each time until the item appears.
        for (int i = 0; item == null && i < grid.getAdapter().getItemCount(); i += 4) {
            grid.scrollToPosition(i);
            show(all, "msgs-5-all-menus");
            item = textView(grid, "带看小程序");
        }
        assertNotNull(item);
        while (item.getParent() != grid) item = (View) item.getParent();
        item.performClick();
        // the menu fetches its start_before_svc (member info) before it opens the program
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        OpenUniAppAct open = follow(OpenUniAppAct.class, "msgs-5-uni-opening");
        // OpenUniAppAct finishes itself once the program has been handed to the SDK.
        waitFor(() -> open.isFinishing());
        assertEquals("take_look", DCUniMPSDK.getInstance().getRuningAppid());
        // The manifest under the SDK's base path shows that the downloaded package was released to
        // disk.
        File manifest = new File(DCUniMPSDK.getInstance().getAppBasePath(open), "take_look/www/manifest.json");
        assertTrue(manifest.isFile());

        // the program's start event opens the house comment editor
        // (MainAct's record sync, started with the Home tab, may report its own crash screen meanwhile)
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the loop skips crash screens
        // and keeps the first other activity.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !started[0].getComponent().getClassName().endsWith("ShowCrashAct"));
        Intent edit = started[0];
        assertEquals(HouseCommendEditAct.class.getName(), edit.getComponent().getClassName());
        assertEquals("对 珠江花园 发表点评", edit.getStringExtra("extra_commend_title"));
        assertEquals("house_commend", edit.getStringExtra("extra_uni_app_event"));
    }

    /** A req_uni_app payload (a push here, an IM card or QR alike) asks the server for its node's program, which then opens at the page named. */
    @Test
    public void nodePayloadOpensTheProgramTheServerNames() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setClass(app, com.lorlania.starmate.v2.jpush.FSJPushMessageReceiver.class)
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE,
                        "json://{\"cate\":\"req_uni_app\",\"data\":{\"node_key\":\"look_detail\",\"open_page\":\"pages/look/detail\"}}"));
        // The payload passes through two action activities before OpenUniAppAct starts.
        follow(com.lorlania.starmate.v2.function.impl.ReqUniAppAction.Act.class, "msgs-5-uni-node");
        follow(com.lorlania.starmate.v2.function.impl.UniAppAction.Act.class, "msgs-5-uni-action");
        OpenUniAppAct open = follow(OpenUniAppAct.class, "msgs-5-uni-node-opening");
        waitFor(open::isFinishing);
        assertEquals("take_look", DCUniMPSDK.getInstance().getRuningAppid());
        // The package info handed to OpenUniAppAct is the one the server named for the node.
        com.nornefen.model.UniPkgInfo opened = (com.nornefen.model.UniPkgInfo) open.getIntent().getSerializableExtra("extra_uni_info");
        assertEquals("pages/look/detail", opened.getInitPage());
        // The link must point at a local server; the link itself is the failure message, so a
        // mismatch shows the actual value.
        assertTrue(opened.getDownloadLink(), opened.getDownloadLink().startsWith("http://127.0.0.1:"));
    }
}
