package com.lorlania.starmate.fxbd;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;
import com.lorlania.api.APIManager;
import com.lorlania.broker.activities.H5PagesTest;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.StubServerApp;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.v2.main.MainAct;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIChatActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/** Home's 房星问答 card: the unread count, the portal page this server serves, and its starmate:// IM link taken by the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FXBDTest {

    @Test
    public void homeCardOpensThePortalAndItsChatLink() throws Exception {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // the Chat tab logs IM in, as the app does on its first visit
        main.findViewById(R.id.chat).performClick();
        waitFor(() -> Account.getImId().equals(V2TIMManager.getInstance().getLoginUser()));
        main.findViewById(R.id.home).performClick();
        TextView unread = main.findViewById(R.id.txt_fxbd_unread_count);
        waitFor(() -> "(有2条新消息)".contentEquals(unread.getText()));
        show(main, "msgs-13-home-fxbd");
        main.findViewById(R.id.baidu_card).performClick();

        FXBDAct portal = follow(FXBDAct.class, "msgs-13-fxbd");
        WebView page = (WebView) ((X5BridgeWebView) portal.findViewById(R.id.x5_web_view)).getView();
        ShadowWebView web = shadowOf(page);
        assertEquals(StubServerApp.host() + "/h5/fxbd/index", web.getLastLoadedUrl());
        String link = Jsoup.connect(web.getLastLoadedUrl()).get().selectFirst("a").attr("href");
        assertTrue(link, link.startsWith("starmate://link_jump?from=fxbd&to=im&im_id=im1001"));
        // the user taps the question's link: the app takes it instead of the page
        assertTrue(H5PagesTest.tap(page, link));
        Intent[] chat = new Intent[1];
        // (other screens' late starts, as a crash report of MainAct's record sync, are passed over)
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && chat[0].getComponent().getClassName().equals(TUIChatActivity.class.getName()));
        // the asker's chat opens, with the question sent first
        assertEquals(TUIChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertTrue(String.valueOf(chat[0].getExtras()), String.valueOf(chat[0].getExtras()).contains("im1001"));
    }
}
