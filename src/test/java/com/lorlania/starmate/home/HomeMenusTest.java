package com.lorlania.starmate.home;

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

import com.drake.brv.BindingAdapter;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateWebViewActivity;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.fxbd.FXBDAct;
import com.lorlania.starmate.news.HouseNewsAct;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.lorlania.starmate.v2.main.MainAct;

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
        waitFor(() -> count(menus) > 0 && count(houses) > 0 && count(banners.getChildAt(0)) == 3
                && hotLine.isShown() && unread.isShown());
        show(main, "home-1-home");
        assertEquals((long) StubServer.store().table("menus").stream().filter(m -> "app_home".equals(m.get("category_key"))).count(), (long) count(menus));
        assertEquals("星城客服 4000123456", hotLine.getText().toString());
        assertEquals("(有2条新消息)", unread.getText().toString());
        // main-push houses of dept 11: 9001 (red rule: no follow within 30 days) and 9002 (no rule)
        assertEquals(2, count(houses));
        layout(main);
        assertTrue(rowOf(houses, "9001").isRed());
        assertFalse(rowOf(houses, "9002").isRed());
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

    // ---- helpers ----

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
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Activity show(Activity act, String name) {
        settle();
        layout(act);
        View root = act.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/screenshots", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return act;
    }
}
