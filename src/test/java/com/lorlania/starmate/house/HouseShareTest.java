/*
 * Opens house 160001's detail and checks two ways of sharing it. The QR card dialog is found by
 * its 分享 text. Tapping 分享 must queue a ShareActivity Intent carrying exactly one local picture
 * path, and 取消 must close the dialog. Then fl_share leads to the share screen, where the QQ entry
 * answers with a toast and the SMS entry starts an smsto: Intent with the house's text in
 * sms_body.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorlania.broker.activities.houseresource.HouseShareActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The detail's QR card and 分享: the card's picture goes to the share sheet; the sheet sends the house's text by SMS; QQ, not installed here, says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseShareTest {

    @Test
    public void theHouseIsSharedBySms() {
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        View page = HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");

        // 二维码: the house's QR card; its 分享 hands the card's picture to the share sheet, 取消 closes it
        page.findViewById(R.id.iv_make_qrcode).performClick();
        View card = dialogWith("分享");
        showView(card, "qrcode-card");
        // Non-zero widths show that the save and close buttons were laid out within the card,
        // which dialogWith measured at 480 wide.
        assertTrue(card.findViewById(R.id.bt_save).getWidth() > 0 && card.findViewById(R.id.iv_close).getWidth() > 0);
        HouseFollowTest.clickText(card, "分享");
        // The Intent is read straight from the detail's queue with no wait: the card's 分享 starts
        // the share sheet during the click.
        Intent pictures = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(1, pictures.getStringArrayListExtra("share_local_pic_list").size());
        HouseFollowTest.clickText(card, "取消");
        // The card is still the latest dialog, so this checks that 取消 dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        page.findViewById(R.id.fl_share).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        HouseShareActivity share = follow(HouseShareActivity.class, "share");

        share.findViewById(R.id.ll_qq).performClick();
        // The toast is read right after the click; the check relies on it being shown during the
        // click.
        assertEquals("您的手机未安装QQ", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.ll_sms).performClick();
        Intent sms = shadowOf(share).getNextStartedActivity();
        // The smsto: Uri carries no number, so only the message body is filled in.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("【星伙伴】星河湾 89㎡ 320万，欢迎致电李娜看房", sms.getStringExtra("sms_body"));
    }
}
