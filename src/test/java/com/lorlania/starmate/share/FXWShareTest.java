/*
 * Makes a poster from the 新房 H5 page and publishes it against the stub server. The page's share
 * payload is read from its HTML with jsoup and handed to the page's JavaScript interface, as its
 * button would. The share editor then gets an ERP picture through a picker started for result, a
 * title and a preview; the preview's creation is checked in fxw_shares. The preview page is driven
 * by hand the same way, and publishing marks the stored share published and adds a share log row.
 */
package com.lorlania.starmate.share;

import static com.lorlania.starmate.push.FZBFeedTest.openHomeMenu;
import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;
import com.lorlania.api.APIManager;
import com.lorlania.broker.activities.WebViewActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * A poster from the 新房 page: its 分享海报 button (callShareImg) opens the share editor with the
 * server's sources; an ERP picture, a title, the preview the server draws, then publish.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FXWShareTest {

    /**
     * Both screens hold an X5 bridge WebView. Its getView is the platform WebView, whose
     * Robolectric shadow keeps the loaded URL, the client and the registered JavaScript
     * interfaces.
     */
    private static ShadowWebView web(Activity act, int id) {
        return shadowOf((WebView) ((X5BridgeWebView) act.findViewById(id)).getView());
    }

    /**
     * Looks up the object registered under name and calls its one-String method by reflection;
     * setAccessible lets the call reach a method of a class that is not public.
     */
    private static void callJs(ShadowWebView web, String name, String method, String arg) throws Exception {
        Object js = web.getJavascriptInterface(name);
        java.lang.reflect.Method call = js.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(js, arg);
    }

    @Test
    public void newHousePosterIsMadeAndPublished() throws Exception {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        openHomeMenu("新房");
        WebViewActivity page = follow(WebViewActivity.class, "msgs-12-h5-new");
        ShadowWebView pageWeb = web(page, R.id.wv_housewenview);
        // The shadowed WebView loads nothing, so the page is fetched again from its URL. The
        // data-share attribute of its first share button is the argument the page would pass.
        String share = Jsoup.connect(pageWeb.getLastLoadedUrl()).get().selectFirst("button[data-share]").attr("data-share");
        callJs(pageWeb, "android_receive_share_img", "callShareImg", share);

        // follow builds the editor from its started intent, so the editor receives the share
        // payload.
        FXWShareEditAct edit = follow(FXWShareEditAct.class, "msgs-12-share-edit");
        // The option rows come from a reply, and the row labelled 经纪人电话 marks them loaded. The
        // content field is already filled from the server's source.
        waitFor(() -> textView(edit.findViewById(R.id.content_option), "经纪人电话") != null);
        assertEquals("星河湾二期12月20日开盘，均价38000元/㎡", ((EditText) edit.findViewById(R.id.edit_content)).getText().toString());
        RecyclerView images = edit.findViewById(R.id.content_image);
        // The first image slot opens a chooser popup, and btn_one starts the ERP picker for a
        // result.
        images.getChildAt(0).performClick();
        PopupWindow choose = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.btn_one).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The same start also sits in the application's started list. Taking it off lets follow
        // below find the photo viewer, not the picker.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FXWShareERPSourceSelectAct erp = Robolectric.buildActivity(FXWShareERPSourceSelectAct.class, pick).setup().get();
        RecyclerView erpImages = erp.findViewById(R.id.content);
        show(erp, "msgs-12-share-erp");
        // a picture is looked at first, in the photo viewer, at its place among the ERP pictures
        erpImages.getChildAt(1).performClick();
        com.lorlania.utils.photo.ViewPhotoAct photos = follow(com.lorlania.utils.photo.ViewPhotoAct.class, "msgs-12-share-erp-photo");
        // Tapping the second picture shows 2/2: the viewer opens at its place among the two ERP
        // pictures.
        assertEquals("2/2", ((android.widget.TextView) photos.findViewById(R.id.txt_index)).getText().toString());
        erpImages.getChildAt(0).findViewById(R.id.btn_select).performClick();
        erp.findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erp).getResultCode());
        // Robolectric does not deliver results by itself, so the picker's result intent is passed
        // to the editor by hand.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(erp).getResultIntent());

        ((EditText) edit.findViewById(R.id.edit_title)).setText("星河湾二期开盘");
        show(edit, "msgs-12-share-edit");
        // Preview first stores the share on the server; the new row is the last of fxw_shares,
        // matched by the title just typed.
        edit.findViewById(R.id.btn_preview).performClick();
        List<Map<String, Object>> shares = StubServer.store().table("fxw_shares");
        waitFor(() -> !shares.isEmpty() && "星河湾二期开盘".equals(shares.get(shares.size() - 1).get("share_title")));
        Map<String, Object> made = shares.get(shares.size() - 1);
        // target_id is the page's source and emp_id the signed-in broker.
        assertEquals("200301", made.get("target_id"));
        assertEquals("1002", made.get("emp_id"));

        FXWSharePreviewAct preview = follow(FXWSharePreviewAct.class, "msgs-12-share-preview");
        ShadowWebView previewWeb = web(preview, R.id.web_share);
        // The preview starts on about:blank; the real page loads only after that blank page
        // finishes.
        assertEquals("about:blank", previewWeb.getLastLoadedUrl());
        // the blank page finishes (Robolectric's WebView loads nothing itself), then the preview loads
        previewWeb.getWebViewClient().onPageFinished((WebView) ((X5BridgeWebView) preview.findViewById(R.id.web_share)).getView(), "about:blank");
        waitFor(() -> previewWeb.getLastLoadedUrl() != null && previewWeb.getLastLoadedUrl().contains("share_id="));
        String poster = Jsoup.connect(previewWeb.getLastLoadedUrl()).get().getElementById("poster").attr("src");
        // The poster image's src goes to getShareImg, as the page would pass it once drawn; the
        // share controls then become visible.
        callJs(previewWeb, "android_receive_share_img", "getShareImg", poster);
        View controls = preview.findViewById(R.id.share_control);
        waitFor(() -> controls.getVisibility() == View.VISIBLE);
        show(preview, "msgs-12-share-preview");
        preview.findViewById(R.id.ll_share_weixin).performClick();
        Dialog publish = ShadowDialog.getLatestDialog();
        assertNotNull(publish);
        // The positive button publishes. made is the stored row the wait keeps reading, so it sees
        // share_status change.
        publish.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "published".equals(made.get("share_status")));
        // once published the poster goes through WeChat's SDK to WeChat's entry screen, and the share is reported
        List<Map<String, Object>> shared = StubServer.store().table("fs_hs_share_logs");
        waitFor(() -> !shared.isEmpty());
        // The log refers to the share by its id as a string, with share source 2.
        assertEquals(String.valueOf(made.get("share_id")), shared.get(0).get("fs_hs_share_id"));
        assertEquals("2", shared.get(0).get("fs_hs_share_src"));
    }
}
