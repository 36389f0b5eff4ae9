package com.lorlania.broker.activities;

import static com.lorlania.starmate.push.FZBFeedTest.openHomeMenu;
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
import com.lorlania.cons.FXWHouseType;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.StubServerApp;
import com.lorlania.starmate.WebViewShareByBridgeActivity;
import com.lorlania.starmate.commend.HouseCommendEditAct;
import com.lorlania.starmate.share.FXWShareEditAct;
import com.lorlania.starmate.share.FXWShareType;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The H5 menus of Home: the server replacement serves each page; the page's button calls the
 * interface WebViewActivity adds (the test makes the call the page's onclick makes, with the
 * page's own data, as Robolectric's WebView runs no script), and the native side answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5PagesTest {

    @Before
    public void loggedIn() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
    }

    /** Opens the menu, checks the page the web view loads, and returns it with the served HTML's button. */
    private static ShadowWebView open(String menu, String path, String shot) {
        openHomeMenu(menu);
        WebViewActivity act = follow(WebViewActivity.class, shot);
        WebView page = (WebView) ((X5BridgeWebView) act.findViewById(R.id.wv_housewenview)).getView();
        ShadowWebView web = shadowOf(page);
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServerApp.host() + path + "?"));
        assertTrue(url, url.contains("user_id=1002&broker_name=李娜&broker_phone=13800000002"));
        return web;
    }

    private static Element served(String url, String query) throws Exception {
        Element button = Jsoup.connect(url).get().selectFirst(query);
        assertNotNull(button);
        return button;
    }

    private static Object call(ShadowWebView web, String name, String method, String arg) throws Exception {
        Object js = web.getJavascriptInterface(name);
        assertNotNull(name, js);
        return js.getClass().getMethod(method, String.class).invoke(js, arg);
    }

    @Test
    public void newHousePageSharesAPoster() throws Exception {
        ShadowWebView web = open("新房", "/h5/house/new", "msgs-4-h5-new");
        Element button = served(web.getLastLoadedUrl(), "button[data-share]");
        assertEquals("分享海报", button.text());
        call(web, "android_receive_share_img", "callShareImg", button.attr("data-share"));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FXWShareEditAct.class.getName(), edit.getComponent().getClassName());
        assertEquals("200301", edit.getStringExtra("extra_target_id"));
        assertEquals(FXWShareType.NewHouse, edit.getSerializableExtra("extra_share_type"));
    }

    /** The page's share button (once the page is read) sends its link to WeChat Moments through WeChat's SDK. */
    @Test
    public void newHousePageGoesToWeChatMoments() throws Exception {
        openHomeMenu("新房");
        WebViewActivity act = follow(WebViewActivity.class, "msgs-4-h5-new");
        WebView page = (WebView) ((X5BridgeWebView) act.findViewById(R.id.wv_housewenview)).getView();
        // the page starts in the web engine (Robolectric's WebView reports nothing itself)
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        View share = act.findViewById(R.id.share);
        // the button opens the sheet once the page has been read (WebViewActivity reads it itself, apart from the engine)
        waitFor(() -> {
            share.performClick();
            if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null) return true;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return false;
        });
        android.widget.PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.ll_share_quan).performClick();
        Intent[] toWeChat = new Intent[1];
        waitFor(() -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm/.plugin.base.stub.WXEntryActivity", toWeChat[0].getComponent().flattenToShortString());
        String link = String.valueOf(toWeChat[0].getExtras().get("_wxwebpageobject_webpageUrl"));
        assertTrue(link, link.startsWith(StubServerApp.host() + "/h5/house/new?") && link.contains("origin=app-android-zyzx"));
    }

    /** A link the broker taps on the page: one of this server opens with the broker's details, one of another host without them. */
    @Test
    public void tappedLinkCarriesTheBrokersDetailsToThisServerAlone() {
        openHomeMenu("新房");
        WebViewActivity act = follow(WebViewActivity.class, "msgs-4-h5-new");
        WebView page = (WebView) ((X5BridgeWebView) act.findViewById(R.id.wv_housewenview)).getView();
        tap(page, StubServerApp.host() + "/h5/house/dic");
        String own = shadowOf(page).getLastLoadedUrl();
        assertTrue(own, own.startsWith(StubServerApp.host() + "/h5/house/dic?user_id=1002&broker_name=李娜&broker_phone=13800000002"));
        tap(page, "http://outside.example/page");
        assertEquals("http://outside.example/page", shadowOf(page).getLastLoadedUrl());
    }

    /** The web engine asks the page's client about a link the user taps; true where the app takes the link. */
    public static boolean tap(WebView page, String link) {
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(link); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
    }

    @Test
    public void estatePageWritesACommend() throws Exception {
        ShadowWebView web = open("楼盘字典", "/h5/house/dic", "msgs-4-h5-dic");
        Element button = served(web.getLastLoadedUrl(), "button[data-commend]");
        call(web, "android_receive_house_commend", "onHouseCommend", button.attr("data-commend"));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseCommendEditAct.class.getName(), edit.getComponent().getClassName());
        assertEquals("对 珠江花园 发表点评", edit.getStringExtra("extra_commend_title"));
        assertEquals(FXWHouseType.Community, edit.getSerializableExtra("extra_commend_type"));
    }

    @Test
    public void inputPageOpensWithTheBrokersSecretAndShares() throws Exception {
        ShadowWebView web = open("房源录入", "/h5/house/input", "msgs-4-h5-input");
        assertTrue(web.getLastLoadedUrl().contains("login_u_id=1002"));
        assertTrue(web.getLastLoadedUrl().contains("&checksum="));
        Element button = served(web.getLastLoadedUrl(), "button[data-share]");
        call(web, "android_receive_share_img", "callShareImg", button.attr("data-share"));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("9001", edit.getStringExtra("extra_target_id"));
        assertEquals(FXWShareType.SecondHouse, edit.getSerializableExtra("extra_share_type"));
    }

    /** 房源资料 opens the JsBridge page at this server with the broker's id; the served page answers getShareData and calls goScanCode. */
    @Test
    public void houseInfoMenuOpensTheBridgePage() throws Exception {
        openHomeMenu("房源资料");
        WebViewShareByBridgeActivity act = follow(WebViewShareByBridgeActivity.class, "msgs-4-h5-info");
        WebView page = (WebView) ((X5BridgeWebView) act.findViewById(R.id.wv_webview)).getView();
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(StubServerApp.host() + "/h5/house/info?user_id=1002", url);
        String html = Jsoup.connect(url).get().html();
        assertTrue(html.contains("registerHandler(\"getShareData\""));
        assertTrue(html.contains("callHandler('goScanCode'"));
    }
}
