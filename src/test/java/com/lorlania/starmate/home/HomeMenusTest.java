package com.lorlania.starmate.home;

import static org.junit.Assert.assertArrayEquals;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.starmate.pay.nonintegrated.NonIntegratedPayAct;
import com.drake.brv.BindingAdapter;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.HomeMenuSteps;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.StarMateWebViewActivity;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.StubServerApp;
import com.lorlania.starmate.fxbd.FXBDAct;
import com.lorlania.starmate.news.HouseNewsAct;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.lorlania.starmate.v2.main.MainAct;
import androidx.lifecycle.ViewModelProvider;
import com.google.zxing.Result;
import com.lorlania.broker.activities.LoginForFserpActivity;
import com.lorlania.starmate.WebViewShareByBridgeActivity;
import com.lorlania.starmate.keybox.box.KeyInventoryAct;
import com.lorlania.starmate.keybox.detail.TagDetailAct;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.v2.function.impl.AttendanceAction;
import com.zxing.activity.ScanQRCodeAct2;
import com.zxing.viewmodel.ScanQrCodeViewModel2;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.lorlania.broker.activities.NewsBoxActivity;
import com.lorlania.record.SysCallRecordListAct;
import com.lorlania.starmate.basic.FeedbackActivity;
import com.lorlania.starmate.upload.SourcesUploadTasksAct;
import com.lorlania.starmate.v2.assistant.ui.AssistantChooseAct;
import com.lorlania.starmate.v2.jpush.FSJPushMessageReceiver;
import cn.jpush.android.api.NotificationMessage;
import com.lorlania.model.CustomerInfo;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.starmate.v2.cust.my.MyCustomerAct;
import com.lorlania.starmate.v2.menu.AllMenuAct;
import com.lorlania.starmate.v2.menu.adapter.AllMenuAdapter;
import com.lorlania.starmate.v2.menu.bean.MenuInfo;
import com.lorlania.starmate.v2.menu.bean.MenuOpenType;
import com.nornefen.model.UniPkgInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Home, its menus, All menus, the Customers and Me tabs and the scanner, from MainAct as a user taps them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMenusTest {

    private Application app;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        // the department tree the red rules read, loaded by a login
        StarMateAppReally.getDeptNodeVM().loadNodes();
        waitFor(() -> StarMateAppReally.getDeptNodeVM().isChild("11", "10", true));
    }

    /**
     * Home shows the server's banners, the FXBD card with its unread count, the app_home menus,
     * the hot line and the main-push houses of the broker's department, the one past its red rule
     * flagged; each banner type opens its target and the hot line dials.
     */
    @Test
    public void homeShowsBannersMenusHotLineAndHotHouses() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView menus = main.findViewById(R.id.home_fun_content);
        RecyclerView houses = main.findViewById(R.id.home_content);
        ViewPager2 banners = main.findViewById(R.id.banner_content);
        TextView hotLine = main.findViewById(R.id.txt_cust_service_sub_title);
        TextView unread = main.findViewById(R.id.txt_fxbd_unread_count);
        waitFor(() -> count(menus) > 0 && count(houses) > 0 && count(banners.getChildAt(0)) == StubServer.store().table("ads").size()
                && hotLine.isShown() && unread.isShown());
        show(main, "home-1-home");
        assertEquals(StubServer.store().table("menus").stream().filter(m -> "app_home".equals(m.get("category_key"))).count(), (long) count(menus));
        assertEquals("星城客服 4000123456", hotLine.getText().toString());
        assertEquals("(有2条新消息)", unread.getText().toString());
        // main-push houses of dept 11, among them 9001 (red rule: no follow within 30 days) and 160003 (no rule), both for sale
        assertEquals(StubServer.store().table("houses").stream().filter(h -> "1".equals(h.get("is_main_push"))
                && "11".equals(h.get("charge_dept_id"))).count(), (long) count(houses));
        layout(main);
        assertTrue(rowOf(houses, "9001").isRed());
        assertFalse(rowOf(houses, "160003").isRed());
        assertTrue(houseRow(houses, 0).isShown());

        // type 2: the in-app web page of the ad's link on the server
        clickBanner(banners, 0);
        Intent web = next();
        assertEquals(StarMateWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/ads/1\\.html"));
        // type 1: the link in the phone's browser
        clickBanner(banners, 1);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/ads/2.html"));
        // type 3: the news
        clickBanner(banners, 2);
        assertEquals(HouseNewsAct.class.getName(), next().getComponent().getClassName());

        hotLine.performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());
        main.findViewById(R.id.baidu_card).performClick();
        assertEquals(FXBDAct.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Home's 更多 opens All menus (query_all_menus: the categories with their menus); each menu of
     * each kind opens its screen (NATIVE and H5 through MenuNativeMapping, FLUTTER through
     * MenuFlutterMapping, UNI-APP after its start_before_svc call), and a menu opened there shows
     * under 最近使用 the next time.
     */
    @Test
    public void allMenusOpenEachMenuAndKeepRecentOnes() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView homeMenus = main.findViewById(R.id.home_fun_content);
        waitFor(() -> count(homeMenus) > 0);
        layout(main);
        View more = homeMenus.findViewHolderForAdapterPosition(count(homeMenus) - 1).itemView;
        assertEquals("更多", ((TextView) more.findViewById(R.id.txt_menu)).getText().toString());
        more.performClick();
        Intent all = next();
        assertEquals(AllMenuAct.class.getName(), all.getComponent().getClassName());

        AllMenuAct menus = Robolectric.buildActivity(AllMenuAct.class, all).setup().get();
        RecyclerView grid = menus.findViewById(R.id.all_menu_content);
        List<Map<String, Object>> seed = StubServer.store().table("menus");
        waitFor(() -> count(grid) >= seed.size() + 3);
        show(menus, "home-2-all-menus");
        AllMenuAdapter adapter = (AllMenuAdapter) grid.getAdapter();
        assertTrue(adapter.getData().stream().anyMatch(section -> "首页".equals(section.header)));
        for (int i = 0; i < adapter.getData().size(); i++) {
            MenuInfo menu = adapter.getData().get(i).t;
            if (menu == null) continue;
            grid.scrollToPosition(i);
            layout(menus);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            if (menu.getOpenType() == MenuOpenType.UNI_APP) {
                waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            }
            Intent opened = next();
            String target = String.valueOf(((Map<?, ?>) menu.getMData()).get(menu.getOpenType() == MenuOpenType.FLUTTER ? "path" : "android"));
            if (menu.getOpenType() == MenuOpenType.UNI_APP) target = "uni-app";
            assertEquals(menu.getName(), OPENS.get(target), opened.getComponent().getClassName());
            if (menu.getOpenType() == MenuOpenType.H5) {
                assertTrue(opened.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+" + target + "\\?.*user_id=1002.*"));
            }
            if (menu.getOpenType() == MenuOpenType.UNI_APP) {
                // the broker's member info that start_before_svc fetched goes to the mini program
                UniPkgInfo pkg = (UniPkgInfo) opened.getSerializableExtra("extra_uni_info");
                assertEquals("take_look", pkg.getAppId());
                assertEquals("李娜", pkg.getParams().get("user_name"));
            }
        }

        AllMenuAct again = Robolectric.buildActivity(AllMenuAct.class, all).setup().get();
        RecyclerView grid2 = again.findViewById(R.id.all_menu_content);
        waitFor(() -> count(grid2) > seed.size() + 3);
        List<AllMenuAdapter.Section> sections = ((AllMenuAdapter) grid2.getAdapter()).getData();
        assertEquals("最近使用", sections.get(0).header);
        // the last menu opened is the first of the recent ones
        assertEquals("带看小程序", sections.get(1).t.getName());
        show(again, "home-3-all-menus-recent");
    }

    /**
     * The Customers tab: the app_cust menus, and the department's important A/B customers
     * (getCustomerListForManager), those past their red rule flagged; a row opens the detail.
     */
    @Test
    public void customersTabShowsMenusAndTopCustomers() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.cust).performClick();
        RecyclerView menus = main.findViewById(R.id.cust_fun_content);
        RecyclerView custs = main.findViewById(R.id.cust_content);
        waitFor(() -> count(menus) > 0 && count(custs) > 0);
        show(main, "home-4-customers");
        assertEquals(StubServer.store().table("menus").stream().filter(m -> "app_cust".equals(m.get("category_key"))).count(),
                (long) count(menus));
        // important, valid, grade 430/431 as the tab asks (A级, B级), in dept 11: among them 3001, 2201 (cate 1: past 15 days, red) and 2202 (cate 3: no rule)
        List<Object> rows = ((BindingAdapter) custs.getAdapter()).getModels();
        assertEquals(StubServer.store().table("customers").stream().filter(c -> "1".equals(c.get("is_important_customer"))
                && "639".equals(c.get("status")) && ("430".equals(c.get("intent_grade")) || "431".equals(c.get("intent_grade")))
                && "11".equals(c.get("user_deptid"))).count(), (long) rows.size());
        Map<String, Boolean> red = new HashMap<>();
        for (Object row : rows) red.put(((CustomerInfo) row).getContactID(), ((CustomerInfo) row).isRed());
        assertEquals(Boolean.TRUE, red.get("4001"));
        assertEquals(Boolean.TRUE, red.get("2211"));
        assertEquals(Boolean.FALSE, red.get("2212"));

        layout(main);
        custs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        Intent detail = next();
        assertEquals(CustomerDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(((CustomerInfo) rows.get(0)).getContactID(), detail.getStringExtra("contact_id"));
        menus.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MyCustomerAct.class.getName(), next().getComponent().getClassName());

        // a new MainAct within the minute has the menus from the response cache, and they open as before
        MainAct again = Robolectric.buildActivity(MainAct.class).setup().get();
        again.findViewById(R.id.cust).performClick();
        RecyclerView cached = again.findViewById(R.id.cust_fun_content);
        waitFor(() -> count(cached) > 0);
        layout(again);
        cached.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MyCustomerAct.class.getName(), next().getComponent().getClassName());
    }

    /**
     * A broker whose department has no main-push houses and no important A/B customers sees Home's
     * and the Customers tab's menus, with the empty lists' words under them.
     */
    @Test
    public void emptyListsLeaveTheMenusOfHomeAndCustomersShown() {
        for (Map<String, Object> h : StubServer.store().table("houses")) h.put("is_main_push", "0");
        for (Map<String, Object> c : StubServer.store().table("customers")) c.put("is_important_customer", "0");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView homeMenus = main.findViewById(R.id.home_fun_content);
        waitFor(() -> count(homeMenus) > 0 && shown(main, "暂无主推盘"));
        show(main, "home-4a-home-no-hot-houses");
        assertTrue(homeMenus.isShown());
        main.findViewById(R.id.cust).performClick();
        RecyclerView custMenus = main.findViewById(R.id.cust_fun_content);
        waitFor(() -> count(custMenus) > 0 && shown(main, "请对客户进行分级"));
        show(main, "home-4b-customers-none-graded");
        assertTrue(custMenus.isShown());
    }

    /**
     * The Me tab: the broker's card, the message box with the count the pushes left, and each row
     * opening its screen: upload queue, local call records, the site switch (the new site shown on
     * return), feedback (sent to the server), the hot line, help (the server's page).
     */
    @Test
    public void meTabRowsOpenTheirScreens() {
        FSJPushMessageReceiver push = new FSJPushMessageReceiver();
        for (int i = 0; i < 2; i++) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = "{\"m_type\":1}";
            push.onNotifyMessageArrived(app, message);
        }
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        settle();
        main.findViewById(R.id.mime).performClick(); // a double tap asks the Me page (not a bar position) to scroll to its top
        settle();
        show(main, "home-5-me");
        View me = main.getSupportFragmentManager().findFragmentByTag("f3").requireView();
        assertEquals("李娜", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) me.findViewById(R.id.tv_msg_box)).getText().toString());
        int[][] rows = {{R.id.ll_msg_box}, {R.id.layout_sources_upload_task}, {R.id.layout_sys_call_record}};
        String[] opens = {NewsBoxActivity.class.getName(), SourcesUploadTasksAct.class.getName(), SysCallRecordListAct.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            View row = me.findViewById(rows[i][0]);
            assertTrue(row.getHeight() > 0);
            row.performClick();
            assertEquals(opens[i], next().getComponent().getClassName());
        }

        me.findViewById(R.id.tv_feedback_phone).performClick();
        assertEquals("tel:4000123456", next().getDataString());
        me.findViewById(R.id.tv_help).performClick();
        Intent help = next();
        assertEquals(StarMateWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/help/index\\.html"));

        // switch site: the chooser answers, and Me shows the site picked
        me.findViewById(R.id.ll_qiehuan_anchang).performClick();
        Intent choose = next();
        Activity chooser = Robolectric.buildActivity(AssistantChooseAct.class, choose).setup().get();
        RecyclerView sites = chooser.findViewById(R.id.rv);
        waitFor(() -> count(sites) == StubServer.store().table("estates").size());
        layout(chooser);
        sites.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item).performClick();
        settle();
        chooser.findViewById(R.id.btn_commit).performClick();
        settle();
        assertTrue(chooser.isFinishing());
        shadowOf(main).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
        assertEquals("天河公馆", ((TextView) me.findViewById(R.id.tv_anchang)).getText().toString());
    }

    /**
     * Me's 检查更新: an upgrade left with 取消 and, before its download has noticed, opened again
     * with 升级 goes on from the bytes kept; the package is whole and shows 下载完成. (Not in
     * UpgradeResumeTest: one installer hand-over a test class.)
     */
    @Test
    public void upgradeResumedAtOnceAfterCancelIsWhole() throws Exception {
        String served = UpgradeResumeTest.offerFullPackage("p2203");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        settle();
        android.app.Dialog upgrade = UpgradeResumeTest.openUpgrade(main);
        File apk = new File(com.yh.appbasic.util.FileUtils.INSTANCE.getInternalSubDirByName(app, "apk"), "p2203.apk");
        // the download is held on the record of its first bytes while 取消 and 升级 are tapped
        android.database.sqlite.SQLiteDatabase records = UpgradeResumeTest.upgradeHeldAfterItsFirstBytes(upgrade, apk);
        upgrade.findViewById(R.id.btn_option).performClick(); // 取消
        android.app.Dialog again = UpgradeResumeTest.openUpgrade(main);
        again.findViewById(R.id.btn_upgrade).performClick();
        records.setTransactionSuccessful();
        records.endTransaction();
        waitFor(() -> apk.length() >= served.length() && com.yh.telrevan.FastDownload.getThreadPool().getActiveCount() == 0);
        settle();
        assertEquals("下载完成", ((TextView) again.findViewById(R.id.txt_state)).getText().toString());
        assertEquals(served, new String(java.nio.file.Files.readAllBytes(apk.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        again.findViewById(R.id.btn_option).performClick(); // 取消
    }

    /**
     * The centre button's scanner: each kind of scanned text (handed over where the camera would
     * give it) goes where the code sends it, through the server where it asks it.
     */
    @Test
    public void scannerDispatchesEachKindOfCode() {
        Account.prePutScanConfirmPermission(true); // the seed broker's role may confirm take-looks, as a login saves it
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.scan_qr).performClick();
        Intent scanner = next();
        assertEquals(ScanQRCodeAct2.class.getName(), scanner.getComponent().getClassName());
        show(scan(scanner, null), "home-7-scanner");

        // a function code: json (a customer's detail) and https (attendance)
        scan(scanner, "json://{\"cate\":\"cust_detail\",\"data\":\"4002\"}");
        Intent detail = next();
        assertEquals(CustomerDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("4002", detail.getStringExtra("contact_id"));
        scan(scanner, "https://a.lorlania.net/qrcode_jump.html?cate=atten&qrcodeid=2201");
        assertEquals(AttendanceAction.Act.class.getName(), next().getComponent().getClassName());

        // a key tag in the key box's stock (status 1, consume status 2): its tag detail; a bound one (K00001) opens its key
        scan(scanner, "K00021");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(TagDetailAct.class.getName(), next().getComponent().getClassName());
        // a key transfer
        scan(scanner, "keybox://transfer?emp_id=1001");
        Intent inventory = next();
        assertEquals(KeyInventoryAct.class.getName(), inventory.getComponent().getClassName());
        assertEquals("1001", inventory.getStringExtra("extra_transfer_emp_id"));
        // a non-integrated payment slip ("n;n"): the broker may record one (APP_INDEX_MONEY_RECORD), and its screen opens with it
        scan(scanner, "6222020000001234;20261215");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = next();
        assertEquals(NonIntegratedPayAct.class.getName(), pay.getComponent().getClassName());
        assertArrayEquals(new String[] {"6222020000001234", "20261215"}, pay.getStringArrayExtra("extra_pos_data"));
        // any other link: the web page, with the broker's signed parameters on a page of the app's server alone
        scan(scanner, StubServerApp.host() + "/page?id=7");
        Intent web = next();
        assertEquals(WebViewShareByBridgeActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(StubServerApp.host() + "/page?id=7&"));
        scan(scanner, "https://news.example/page?id=7");
        assertEquals("https://news.example/page?id=7", next().getStringExtra("url"));
        // an unknown text: the code's own message
        Activity unknown = scan(scanner, "hello");
        assertEquals("扫码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    /**
     * An ERP web log-in code: the scan tells the server, the confirm screen logs the web page in
     * (or turns down); an expired code shows the expired state and its rescan button.
     */
    @Test
    public void erpWebLoginIsConfirmedFromTheScanner() {
        Intent scanner = new Intent(app, ScanQRCodeAct2.class);
        Activity scan = scan(scanner, "https://erp.example/login?pk=PK2201WEB");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(scan.isFinishing());
        Map<String, Object> code = StubServer.store().find("erp_login_codes", "public_key", "PK2201WEB");
        assertEquals("scanned", code.get("status"));
        Intent confirm = next();
        assertEquals(LoginForFserpActivity.class.getName(), confirm.getComponent().getClassName());
        Activity login = show(Robolectric.buildActivity(LoginForFserpActivity.class, confirm).setup().get(), "home-8-erp-login");
        login.findViewById(R.id.tv_login_fserp_log).performClick();
        waitFor(login::isFinishing);
        assertEquals("confirmed", code.get("status"));
        assertEquals("13800000002", code.get("phone"));

        // an expired code: the server answers msg_type 1 and the screen offers a rescan
        Intent old = new Intent(app, LoginForFserpActivity.class).putExtra("pk", "PK2202OLD");
        Activity expired = Robolectric.buildActivity(LoginForFserpActivity.class, old).setup().get();
        expired.findViewById(R.id.tv_login_fserp_log).performClick();
        View again = expired.findViewById(R.id.tv_login_fserp_again);
        waitFor(again::isShown);
        assertEquals("二维码已失效，请重新扫码登录", ((TextView) expired.findViewById(R.id.tv_login_fserp_note_one)).getText().toString());
        assertFalse(expired.findViewById(R.id.tv_login_fserp_log).isShown());
    }

    /** Opens the scanner as its caller does and hands it a scanned text, as the camera would. */
    private Activity scan(Intent scanner, String text) {
        ScanQRCodeAct2 act = Robolectric.buildActivity(ScanQRCodeAct2.class, new Intent(scanner)).setup().get();
        if (text != null) {
            new ViewModelProvider(act).get(ScanQrCodeViewModel2.class).handleResult(new Result(text, null, null, null));
            settle();
        }
        return act;
    }

    /** Where each menu target opens. */
    private static final Map<String, String> OPENS = new HashMap<>();

    static {
        String[][] opens = {
                {"/house/second", "com.lorlania.broker.activities.houseresource.HouseListActivity"},
                {"/house/rent", "com.lorlania.broker.activities.houseresource.HouseListActivity"},
                {"/house/key", "com.lorlania.starmate.keybox.KeyBoxAct"},
                {"/house/commends", "com.lorlania.starmate.commend.HouseCommendListAct"},
                {"/house/siteSurvey", "com.lorlania.starmate.visit.ListActivity"},
                {"/house/increment", "com.lorlania.starmate.push.HouseListActivity"},
                {"/h5/house/new", "com.lorlania.broker.activities.WebViewActivity"},
                {"/h5/house/info", "com.lorlania.starmate.WebViewShareByBridgeActivity"},
                {"/h5/house/input", "com.lorlania.broker.activities.WebViewActivity"},
                {"/h5/house/dic", "com.lorlania.broker.activities.WebViewActivity"},
                {"/cust/my", "com.lorlania.starmate.v2.cust.my.MyCustomerAct"},
                {"/cust/manage", "com.lorlania.broker.activities.manager.CustomerListActivity_V135"},
                {"/cust/look", "com.lorlania.broker.activities.appointment.AppointmentListActivity"},
                {"/cust/deptLook", "com.lorlania.broker.activities.appointment.AppointmentLookActivity"},
                {"/cust/newHouse", "com.lorlania.broker.activities.probe.ProbeActivity"},
                {"/cust/center", "com.lorlania.broker.activities.assistant.AssistantClientcenterActivity"},
                {"/cust/selfLook", "com.lorlania.broker.activities.assistant.AutoVisitListActivity"},
                {"/cust/input", "com.lorlania.broker.activities.customer.AddCustomerActivity"},
                {"/cust/public", "com.lorlania.starmate.v2.pubcust.ui.PubCustEmpListAct"},
                {"/cust/followManage", "com.lorlania.starmate.follow.FollowManagerActivity"},
                {"/cust/searchByCustId", "com.lorlania.starmate.v2.cust.search.CustSearchByIdAct"},
                {"/pay/nonIntegrated", "com.lorlania.starmate.pay.nonintegrated.NonIntegratedPayAct"},
                {"/pay/integrated", "com.lorlania.starmate.pay.integrated.IntegratedPayAct"},
                {"/scan", "com.zxing.activity.ScanQRCodeTransferStationAct"},
                {"/contact", "com.lorlania.broker.activities.ContactListAct"},
                {"/attendance", "com.lorlania.starmate.attendance.AttendanceAct"},
                {"/menus", "com.lorlania.starmate.v2.menu.AllMenuAct"},
                {"/call_records", "com.lorlania.starmate_flutter.module.callRecord.FCallRecordsAct"},
                {"uni-app", "com.nornefen.OpenUniAppAct"},
        };
        for (String[] o : opens) OPENS.put(o[0], o[1]);
    }

    // ---- helpers ----

    /** Whether a shown text view of the screen reads text. */
    private static boolean shown(Activity act, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    static int count(View list) {
        RecyclerView.Adapter<?> adapter = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static HouseDataInfo rowOf(RecyclerView houses, String id) {
        for (Object m : ((BindingAdapter) houses.getAdapter()).getModels()) {
            if (id.equals(((HouseDataInfo) m).getHouseId())) return (HouseDataInfo) m;
        }
        throw new AssertionError("no house " + id);
    }

    private static View houseRow(RecyclerView houses, int position) {
        return houses.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickBanner(ViewPager2 banners, int position) {
        banners.setCurrentItem(position, false);
        settle();
        RecyclerView pages = (RecyclerView) banners.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 240);
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    Intent next() {
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    static void settle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    static void layout(Activity act) {
        View root = act.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    static void waitFor(BooleanSupplier condition) {
        HomeMenuSteps.waitForMovingClock(condition);
    }

    static Activity show(Activity act, String name) {
        settle();
        layout(act);
        // the first frame starts the cross-fade (300 ms) of each picture just loaded; the shot is of the frame after it
        draw(act.getWindow().getDecorView().getRootView(), name);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        draw(act.getWindow().getDecorView().getRootView(), name);
        return act;
    }

    /** Saves a PNG of a window (an Activity's or a dialog's) as it is laid out. */
    static void draw(View root, String name) {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/screenshots", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
