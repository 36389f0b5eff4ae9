/*
 * Follows the path from Home's banner to the new-estate news list and on to both share targets.
 * The API is loaded and a saved session restored before MainAct is built, because the home screen
 * asks the server for its banners. One news row is selected, the share sheet opened, and the
 * intents Robolectric records for the in-app chat screen and for WeChat are read to check that
 * each carries the news text.
 */
package com.lorlania.starmate.news;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.im.IMQuickSendAct;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** New-estate news from Home's 新盘动态 banner (type 3): the server's news, one picked and forwarded to chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseNewsTest {

    /**
     * One test covers both shares, because the second reuses the selection and the share sheet
     * found during the first.
     */
    @Test
    public void bannerOpensNewsAndForwardsOne() {
        APIManager.loadDynamicAPI();
        // The API is loaded asynchronously; the session and activity below need it in place.
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ViewPager2 banners = main.findViewById(R.id.banner_content);
        // The banner adapter must hold three pages before the third one can be chosen.
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 3);
        banners.setCurrentItem(2, false);
        show(main, "msgs-10-home-banner");
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) banners.getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null);
        // The page's view holder exists only once the RecyclerView has bound it, hence the wait
        // above.
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();

        HouseNewsAct news = follow(HouseNewsAct.class, "msgs-10-house-news");
        RecyclerView list = news.findViewById(R.id.result_content);
        waitFor(() -> textView(list, "星河湾") != null);
        show(news, "msgs-10-house-news");
        assertNotNull(textView(list, "珠江帝景四房大平层加推30套"));
        // The matched view is a TextView inside a row, and the loop below climbs to the list's
        // direct child, the view that takes the row click.
        View row = textView(list, "星河湾");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        // One selected row shows the count as (1).
        assertEquals("(1)", ((TextView) news.findViewById(R.id.txt_selected_count)).getText().toString());
        news.findViewById(R.id.btn_share).performClick();
        Dialog share = null;
        // The last shown SelectorDialog is taken as the share sheet; any other dialog is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof com.lorlania.utils.selector.dialog.SelectorDialog) share = d;
        View sheet = share.getWindow().getDecorView();
        // The sheet is measured and laid out at a fixed size so its RecyclerView creates the item
        // views that textView searches.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 480, 800);
        View toChat = textView(sheet, "转发至微聊");
        assertNotNull(toChat);
        while (!(toChat.getParent() instanceof RecyclerView)) toChat = (View) toChat.getParent();
        toChat.performClick();
        // Chat opens as a started activity whose extra_data holds the forwarded news.
        Intent sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IMQuickSendAct.class.getName(), sent.getComponent().getClassName());
        // the news's line ends with the day it was written
        String dated = "星河湾二期12月20日开盘，均价38000元/㎡-" + new java.text.SimpleDateFormat("yyyy/M/d").format(new java.util.Date(1796875200000L));
        assertTrue(sent.getStringExtra("extra_data"), sent.getStringExtra("extra_data").contains(dated));

        // to WeChat: the SDK hands the text to WeChat's entry screen
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        news.findViewById(R.id.btn_share).performClick();
        // The same sheet view is searched again, since it was found only once.
        View toWeChat = textView(sheet, "转发至微信");
        while (!(toWeChat.getParent() instanceof RecyclerView)) toWeChat = (View) toWeChat.getParent();
        toWeChat.performClick();
        Intent wx = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The WeChat SDK starts WeChat's entry activity by component name, and its text object
        // goes in the _wxtextobject_text extra.
        assertEquals("com.tencent.mm/.plugin.base.stub.WXEntryActivity", wx.getComponent().flattenToShortString());
        assertTrue(String.valueOf(wx.getExtras().get("_wxtextobject_text")).contains("星河湾二期12月20日开盘"));
    }
}
