package probe;

import android.app.Activity;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServedLibsProbeTest {
    private void run(String name, Runnable r) {
        try { r.run(); System.out.println("PROBE OK " + name); } catch (Throwable t) { System.out.println("PROBE FAIL " + name + ": " + t); t.printStackTrace(System.out); }
    }

    @Test
    public void probe() {
        Context app = RuntimeEnvironment.getApplication();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        run("bugly", () -> {
            com.tencent.bugly.crashreport.CrashReport.UserStrategy s = new com.tencent.bugly.crashreport.CrashReport.UserStrategy(app);
            com.tencent.bugly.crashreport.CrashReport.initCrashReport(app, "", false, s);
            com.tencent.bugly.crashreport.CrashReport.setUserId(app, "u1");
        });
        run("umeng", () -> { com.umeng.analytics.MobclickAgent.onEvent(app, "x", "y"); com.umeng.analytics.MobclickAgent.onProfileSignIn("u1"); });
        run("umconfigure", () -> { com.umeng.commonsdk.UMConfigure.preInit(app, "k", "c"); com.umeng.commonsdk.UMConfigure.init(app, "k", "c", 1, ""); com.umeng.analytics.MobclickAgent.onEvent(app, "x", "y"); });
        run("x5 init", () -> { com.tencent.smtt.sdk.QbSdk.setDownloadWithoutWifi(true); com.tencent.smtt.sdk.QbSdk.initX5Environment(app, null); });
        run("x5 webview", () -> { com.tencent.smtt.sdk.WebView w = new com.tencent.smtt.sdk.WebView(act); w.getSettings().setJavaScriptEnabled(true); w.loadUrl("javascript:1"); });
        run("jsbridge", () -> { com.github.lzyzsd.jsbridge.x5.X5BridgeWebView w = new com.github.lzyzsd.jsbridge.x5.X5BridgeWebView(act); w.callHandler("a", "b", d -> {}); });
        run("wechat", () -> { com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(app, "wx", false); api.registerApp("wx"); System.out.println("installed=" + api.isWXAppInstalled()); });
        run("badger", () -> me.leolin.shortcutbadger.ShortcutBadger.applyCount(app, 3));
        ShadowLooper.idleMainLooper();
    }
}
