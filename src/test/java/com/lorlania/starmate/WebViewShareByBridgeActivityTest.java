/*
 * Drives WebViewShareByBridgeActivity through a JsBridge exchange without any script engine. The
 * test plays the page's side by feeding the web view client the URLs the page's bridge script
 * would send. It reads the native side's messages back from the last URL the shadow web view
 * loaded. It checks that the share control appears only after the page answers getShareData, and
 * that a goScanCode call starts the scanner for a result.
 */
package com.lorlania.starmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;
import com.lorlania.broker.activities.houseresource.HouseShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebViewShareByBridgeActivityTest {

    /**
     * The bridge web page (JsBridge over X5): when a page has loaded the screen asks it for its share data, and the
     * page's answer shows the share button; the page's goScanCode call opens the scanner.
     */
    @Test
    public void pageAnswersShareDataAndCallsTheScanner() {
        String url = "https://news.example/n/1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShareByBridgeActivity.class).putExtra("url", url);
        WebViewShareByBridgeActivity act = Robolectric.buildActivity(WebViewShareByBridgeActivity.class, intent).setup().get();
        X5BridgeWebView bridge = act.findViewById(R.id.wv_webview);
        WebView page = (WebView) bridge.getView();
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());
        // an outside page gets no session token
        assertFalse(shadow.getLastAdditionalHttpHeaders().containsKey("token"));
        View share = act.findViewById(R.id.iv_title_right_img);

        WebViewClient client = shadow.getWebViewClient();
        // A finished page makes the native side send a getShareData request. The bridge delivers
        // it by loading a javascript: URL that calls _handleMessageFromNative with the message
        // JSON, and the pattern below captures that JSON.
        client.onPageFinished(page, url);
        Matcher call = Pattern.compile("_handleMessageFromNative\\('(.*)'\\);").matcher(shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastLoadedUrl(), call.find());
        assertTrue(call.group(1).contains("\"handlerName\":\"getShareData\""));
        // The page's reply must carry this callbackId as its responseId, so it is kept for the
        // answer below.
        Matcher id = Pattern.compile("\"callbackId\":\"([^\"]+)\"").matcher(call.group(1));
        assertTrue(id.find());
        assertEquals(View.GONE, share.getVisibility());

        // The page answers: it queues the reply, the bridge fetches the queue, the page returns it.
        client.shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        // The queue notice makes the bridge ask the page for its queued messages by loading
        // _fetchQueue.
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadow.getLastLoadedUrl());
        // The page's return is a URL-encoded JSON array holding one response. Its responseData is
        // itself a JSON string with title, link and news id, which is why the quotes are escaped
        // twice.
        client.shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + Uri.encode("[{\"responseId\":\"" + id.group(1)
                + "\",\"responseData\":\"{\\\"share_title\\\":\\\"新盘开售\\\",\\\"share_url\\\":\\\"https://news.example/n/1\\\",\\\"news_id\\\":\\\"n1\\\"}\"}]"));
        assertEquals(View.VISIBLE, share.getVisibility());
        // the page's share sheet: WeChat, not on this phone, says so
        act.findViewById(R.id.rl_right).performClick();
        // The share control starts HouseShareActivity. Robolectric only records the intent, so the
        // test builds the sheet from it.
        Intent sheet = shadowOf(act).getNextStartedActivity();
        HouseShareActivity shareSheet = Robolectric.buildActivity(HouseShareActivity.class, sheet).setup().get();
        shareSheet.findViewById(R.id.ll_wechat).performClick();
        assertEquals("您的手机未安装微信", ShadowToast.getTextOfLatestToast());

        client.shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        // This time the page queues a call rather than a response: handlerName goScanCode, an
        // empty payload and its own callbackId cb_1.
        client.shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/"
                + Uri.encode("[{\"handlerName\":\"goScanCode\",\"data\":\"\",\"callbackId\":\"cb_1\"}]"));
        Intent scan = shadowOf(act).getNextStartedActivity();
        assertNotNull(scan);
        // The scanner is started for a result, marked by the is_for_result_extra flag.
        assertTrue(scan.getBooleanExtra("is_for_result_extra", false));
    }
}
